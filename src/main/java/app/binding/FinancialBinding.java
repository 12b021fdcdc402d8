/*
 * Binds a coordinator-layout root that contains two included sub-layouts. Each sub-layout is
 * wrapped in its own binding object rather than exposed as raw views. inflate creates and
 * optionally attaches the tree, then calls bind. bind finds each sub-layout root by id and binds
 * it before moving on. Any failure, here or inside a nested bind, stops construction with an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class FinancialBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This is a nested binding built by MainBinding.bind from the child view with id main.
     */
    @NonNull
    public final MainBinding main;

    @NonNull
    public final ReportBinding report;

    private FinancialBinding(@NonNull CoordinatorLayout rootView, @NonNull MainBinding main,
            @NonNull ReportBinding report) {
        this.rootView = rootView;
        this.main = main;
        this.report = report;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FinancialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_financial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FinancialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.main;
            // The view is kept untyped here because its contents are resolved by the nested
            // binding's own bind.
            View main = ViewBindings.findChildViewById(rootView, id);
            if (main != null) {
                // The nested bind runs before report is looked up. If it throws, the report lookup
                // never happens, and the error comes from the nested binding's own checks.
                MainBinding mainBinding = MainBinding.bind(main);
                id = R.id.report;
                View report = ViewBindings.findChildViewById(rootView, id);
                if (report != null) {
                    // ReportBinding.bind casts this view to LinearLayout and looks up its own
                    // children. A missing child there raises that class's exception, naming its
                    // id, not one from this file.
                    ReportBinding reportBinding = ReportBinding.bind(report);
                    // The outer root must be a CoordinatorLayout, or this cast throws a
                    // ClassCastException.
                    return new FinancialBinding((CoordinatorLayout) rootView, mainBinding, reportBinding);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
