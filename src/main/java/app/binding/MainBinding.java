/*
 * Binds the wallet summary panel to typed fields. These are a back image, card-to-card and payment
 * buttons, balance, balance-status and unit texts, and a ViewFlipper used as a loader. There is
 * only a bind method and no inflate, so it always wraps a view tree that was created elsewhere.
 * bind checks seven children in a fixed order and builds the binding only when every one is
 * present under a RelativeLayout root. The fields are public and final, so callers update the
 * views directly through them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class MainBinding {
    /**
     * Kept private and exposed only through getRoot(), so the root reference cannot be replaced
     * through this field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatButton btnCardToCard;

    @NonNull
    public final AppCompatButton btnPayment;

    @NonNull
    public final AppCompatTextView txtBalance;

    @NonNull
    public final AppCompatTextView txtBalanceStatus;

    @NonNull
    public final AppCompatTextView txtUnit;

    @NonNull
    public final ViewFlipper vfLoader;

    private MainBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView btnBack,
            @NonNull AppCompatButton btnCardToCard, @NonNull AppCompatButton btnPayment,
            @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtBalanceStatus,
            @NonNull AppCompatTextView txtUnit, @NonNull ViewFlipper vfLoader) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCardToCard = btnCardToCard;
        this.btnPayment = btnPayment;
        this.txtBalance = txtBalance;
        this.txtBalanceStatus = txtBalanceStatus;
        this.txtUnit = txtUnit;
        this.vfLoader = vfLoader;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        // The nested ifs check btnBack, btnCardToCard, btnPayment, txtBalance, txtBalanceStatus,
        // txtUnit, then vfLoader, and stop at the first null. For example, if only txtUnit is
        // absent, the first five are found, id is set to R.id.txtUnit, and vfLoader is never
        // searched. The thrown message names txtUnit.
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btnCardToCard;
                AppCompatButton btnCardToCard = ViewBindings.findChildViewById(rootView, id);
                if (btnCardToCard != null) {
                    id = R.id.btnPayment;
                    AppCompatButton btnPayment = ViewBindings.findChildViewById(rootView, id);
                    if (btnPayment != null) {
                        id = R.id.txtBalance;
                        AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
                        if (txtBalance != null) {
                            id = R.id.txtBalanceStatus;
                            AppCompatTextView txtBalanceStatus = ViewBindings.findChildViewById(rootView, id);
                            if (txtBalanceStatus != null) {
                                id = R.id.txtUnit;
                                AppCompatTextView txtUnit = ViewBindings.findChildViewById(rootView, id);
                                if (txtUnit != null) {
                                    id = R.id.vfLoader;
                                    ViewFlipper vfLoader = ViewBindings.findChildViewById(rootView, id);
                                    if (vfLoader != null) {
                                        return new MainBinding((RelativeLayout) rootView, btnBack, btnCardToCard,
                                                btnPayment, txtBalance, txtBalanceStatus, txtUnit, vfLoader);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message joins a fixed prefix with the resource name of the id that failed. The id
        // number is turned back into its package:type/entry name so the missing view can be found
        // in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
