/*
 * Binds the get-trip layout to typed fields. There are previous and next controls (both
 * LinearLayouts), a close image, a ViewPager2, and two price texts shown beside the controls.
 * inflate creates the tree from activity_get_trip and hands it to bind. bind requires all six
 * children and a RelativeLayout root, and otherwise throws before any binding object exists. The
 * public fields are final, so one binding always refers to the same view instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class ActivityGetTripBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnPrev;

    @NonNull
    public final LinearLayout btnNext;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppCompatTextView txtNextPrice;

    @NonNull
    public final AppCompatTextView txtPrevPrice;

    private ActivityGetTripBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnPrev,
            @NonNull LinearLayout btnNext, @NonNull AppCompatImageView btnClose, @NonNull ViewPager2 viewPager,
            @NonNull AppCompatTextView txtNextPrice, @NonNull AppCompatTextView txtPrevPrice) {
        this.rootView = rootView;
        this.btnPrev = btnPrev;
        this.btnNext = btnNext;
        this.btnClose = btnClose;
        this.viewPager = viewPager;
        this.txtNextPrice = txtNextPrice;
        this.txtPrevPrice = txtPrevPrice;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetTripBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns a detached tree. The caller
        // attaches getRoot(), for example through setContentView.
        View root = inflater.inflate(R.layout.activity_get_trip, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityGetTripBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: btnPrev, btnNext, btnClose, viewPager, txtNextPrice, then
        // txtPrevPrice. Each one is attempted only if the previous one succeeded. If viewPager is
        // missing, id equals R.id.viewPager when the block breaks, and the two price texts are
        // never looked up.
        missingId: {
            id = R.id.btnPrev;
            LinearLayout btnPrev = ViewBindings.findChildViewById(rootView, id);
            if (btnPrev != null) {
                id = R.id.btnNext;
                LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
                if (btnNext != null) {
                    id = R.id.btnClose;
                    AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
                    if (btnClose != null) {
                        id = R.id.viewPager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            id = R.id.txtNextPrice;
                            AppCompatTextView txtNextPrice = ViewBindings.findChildViewById(rootView, id);
                            if (txtNextPrice != null) {
                                id = R.id.txtPrevPrice;
                                AppCompatTextView txtPrevPrice = ViewBindings.findChildViewById(rootView, id);
                                if (txtPrevPrice != null) {
                                    // The root is cast only after every child is found. A
                                    // non-RelativeLayout root therefore throws ClassCastException,
                                    // not the NullPointerException below.
                                    return new ActivityGetTripBinding((RelativeLayout) rootView, btnPrev, btnNext,
                                            btnClose, viewPager, txtNextPrice, txtPrevPrice);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the full package:type/entry name of the id that failed, and this
        // is appended to the message. This means the error identifies the exact view rather than a
        // bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
