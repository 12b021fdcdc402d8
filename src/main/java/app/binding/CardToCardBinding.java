/*
 * Binds the root and eighteen child views of the card-to-card layout to final public fields. These
 * cover the action buttons, five text inputs, two containers and six account or card text views.
 * inflate creates the tree from the layout resource, optionally adds it to a parent, and passes
 * the root to bind. bind checks every id in a fixed sequence and constructs the binding only when
 * all are present. Otherwise it throws, naming the first id it failed to find. The fields never
 * change after construction, so the binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class CardToCardBinding {
    /**
     * This is the root of the bound tree, the same object bind was given, cast to RelativeLayout.
     * It is exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnAccept and btnTrackingPayment are AppCompatButton while btnBack and btnMoreInfo are
     * AppCompatImageView. The layout must use matching types for each id, or the assignment in
     * bind throws a ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnAccept;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnMoreInfo;

    @NonNull
    public final AppCompatButton btnTrackingPayment;

    /**
     * The five inputs are Material TextInputEditText views. The binding only holds them, so
     * reading and validating what the user typed happens in callers.
     */
    @NonNull
    public final TextInputEditText edtAmount;

    @NonNull
    public final TextInputEditText edtBankName;

    @NonNull
    public final TextInputEditText edtDesc;

    @NonNull
    public final TextInputEditText edtLast4CardNum;

    @NonNull
    public final TextInputEditText edtTrackingCode;

    /**
     * llActionButton and llForm are bound as containers in their own right. Their contents are
     * also looked up individually from the root, so a view inside them is reachable both through
     * its own field and as a child of the container.
     */
    @NonNull
    public final LinearLayout llActionButton;

    @NonNull
    public final LinearLayout llForm;

    @NonNull
    public final RelativeLayout rlHeader;

    /**
     * These six text views are display fields. As with the inputs, nothing here sets their text.
     */
    @NonNull
    public final AppCompatTextView txtAccBankName;

    @NonNull
    public final AppCompatTextView txtAccName;

    @NonNull
    public final AppCompatTextView txtAccNum;

    @NonNull
    public final AppCompatTextView txtCardAccName;

    @NonNull
    public final AppCompatTextView txtCardAccNum;

    @NonNull
    public final AppCompatTextView txtCardBankName;

    /**
     * The constructor is private and assigns its arguments unchecked. The non-null guarantee on
     * every field comes from bind verifying each lookup before it calls the constructor.
     */
    private CardToCardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnAccept,
            @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnMoreInfo,
            @NonNull AppCompatButton btnTrackingPayment, @NonNull TextInputEditText edtAmount,
            @NonNull TextInputEditText edtBankName, @NonNull TextInputEditText edtDesc,
            @NonNull TextInputEditText edtLast4CardNum, @NonNull TextInputEditText edtTrackingCode,
            @NonNull LinearLayout llActionButton, @NonNull LinearLayout llForm,
            @NonNull RelativeLayout rlHeader, @NonNull AppCompatTextView txtAccBankName,
            @NonNull AppCompatTextView txtAccName, @NonNull AppCompatTextView txtAccNum,
            @NonNull AppCompatTextView txtCardAccName, @NonNull AppCompatTextView txtCardAccNum,
            @NonNull AppCompatTextView txtCardBankName) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnBack = btnBack;
        this.btnMoreInfo = btnMoreInfo;
        this.btnTrackingPayment = btnTrackingPayment;
        this.edtAmount = edtAmount;
        this.edtBankName = edtBankName;
        this.edtDesc = edtDesc;
        this.edtLast4CardNum = edtLast4CardNum;
        this.edtTrackingCode = edtTrackingCode;
        this.llActionButton = llActionButton;
        this.llForm = llForm;
        this.rlHeader = rlHeader;
        this.txtAccBankName = txtAccBankName;
        this.txtAccName = txtAccName;
        this.txtAccNum = txtAccNum;
        this.txtCardAccName = txtCardAccName;
        this.txtCardAccNum = txtCardAccNum;
        this.txtCardBankName = txtCardBankName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardToCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation is detached so that parent contributes only layout parameters. Adding to
        // parent is done explicitly below, when requested.
        View root = inflater.inflate(R.layout.fragment_card_2_card, parent, false);
        // If attachToParent is true, parent must be non-null, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardToCardBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup a single path to the throw. id always holds
        // the id of the lookup currently being tried. For example, if edtDesc and txtAccNum are
        // both missing, the message names edtDesc, because edtDesc is checked seventh and
        // txtAccNum fifteenth.
        missingId: {
            id = R.id.btnAccept;
            // findChildViewById returns null when no descendant of rootView has this id. A root
            // that is not a ViewGroup has no children, so the first lookup fails for it.
            AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept != null) {
                id = R.id.btnBack;
                AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                if (btnBack != null) {
                    id = R.id.btnMoreInfo;
                    AppCompatImageView btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
                    if (btnMoreInfo != null) {
                        id = R.id.btnTrackingPayment;
                        AppCompatButton btnTrackingPayment = ViewBindings.findChildViewById(rootView, id);
                        if (btnTrackingPayment != null) {
                            id = R.id.edtAmount;
                            TextInputEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
                            if (edtAmount != null) {
                                id = R.id.edtBankName;
                                TextInputEditText edtBankName = ViewBindings.findChildViewById(rootView, id);
                                if (edtBankName != null) {
                                    id = R.id.edtDesc;
                                    TextInputEditText edtDesc = ViewBindings.findChildViewById(rootView, id);
                                    if (edtDesc != null) {
                                        id = R.id.edtLast4CardNum;
                                        TextInputEditText edtLast4CardNum = ViewBindings.findChildViewById(rootView, id);
                                        if (edtLast4CardNum != null) {
                                            id = R.id.edtTrackingCode;
                                            TextInputEditText edtTrackingCode = ViewBindings.findChildViewById(rootView, id);
                                            if (edtTrackingCode != null) {
                                                id = R.id.llActionButton;
                                                LinearLayout llActionButton = ViewBindings.findChildViewById(rootView, id);
                                                if (llActionButton != null) {
                                                    id = R.id.llForm;
                                                    LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
                                                    if (llForm != null) {
                                                        id = R.id.rlHeader;
                                                        RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
                                                        if (rlHeader != null) {
                                                            id = R.id.txtAccBankName;
                                                            AppCompatTextView txtAccBankName = ViewBindings.findChildViewById(rootView, id);
                                                            if (txtAccBankName != null) {
                                                                id = R.id.txtAccName;
                                                                AppCompatTextView txtAccName = ViewBindings.findChildViewById(rootView, id);
                                                                if (txtAccName != null) {
                                                                    id = R.id.txtAccNum;
                                                                    AppCompatTextView txtAccNum = ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtAccNum != null) {
                                                                        id = R.id.txtCardAccName;
                                                                        AppCompatTextView txtCardAccName = ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtCardAccName != null) {
                                                                            id = R.id.txtCardAccNum;
                                                                            AppCompatTextView txtCardAccNum = ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtCardAccNum != null) {
                                                                                id = R.id.txtCardBankName;
                                                                                AppCompatTextView txtCardBankName = ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtCardBankName != null) {
                                                                                    // This is reached only after all eighteen lookups
                                                                                    // succeeded. The root must be a RelativeLayout or
                                                                                    // this cast throws a ClassCastException.
                                                                                    return new CardToCardBinding((RelativeLayout) rootView,
                                                                                            btnAccept, btnBack, btnMoreInfo,
                                                                                            btnTrackingPayment, edtAmount, edtBankName,
                                                                                            edtDesc, edtLast4CardNum, edtTrackingCode,
                                                                                            llActionButton, llForm, rlHeader,
                                                                                            txtAccBankName, txtAccName, txtAccNum,
                                                                                            txtCardAccName, txtCardAccNum, txtCardBankName);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The break runs only after some lookup returned null. It leaves id pointing at that
            // lookup's id.
            break missingId;
        }
        // A missing view is reported as a NullPointerException whose message carries the full
        // resource name. Callers cannot tell it apart by type from other null dereferences.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
