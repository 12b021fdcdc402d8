/*
 * Binds a report section whose root is a LinearLayout holding an arrow image and a turnover list.
 * It has no inflate or getRoot, so an instance is only obtained by calling bind on an already
 * existing view, as FinancialBinding does. rootView is private, and the public layout field is the
 * only way a holder reaches the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class ReportBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgArrow;

    /**
     * This is the same object as rootView, since it is produced by casting the root rather than by
     * a lookup.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RecyclerView rcvTurnover;

    private ReportBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgArrow,
            @NonNull LinearLayout layout, @NonNull RecyclerView rcvTurnover) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.layout = layout;
        this.rcvTurnover = rcvTurnover;
    }

    @NonNull
    public static ReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgArrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow != null) {
                // findChildViewById never matches the view it is called on, so the root is taken
                // by a cast. A root that is not a LinearLayout fails here with a
                // ClassCastException.
                LinearLayout layout = (LinearLayout) rootView;
                id = R.id.rcvTurnover;
                RecyclerView rcvTurnover = ViewBindings.findChildViewById(rootView, id);
                if (rcvTurnover != null) {
                    // Both lookups succeeded. The cast repeats the one above, so rootView and
                    // layout refer to one view.
                    return new ReportBinding((LinearLayout) rootView, imgArrow, layout, rcvTurnover);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
