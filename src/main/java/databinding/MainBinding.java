/*
 * Binds activity_main, whose root is a CoordinatorLayout, by finding two included layouts by id.
 * The drawer view is wrapped in DrawerMenuBinding and the screen view in MainScreenBinding, so
 * callers reach nested views through binding.drawer and binding.screen. A missing drawer or screen
 * id throws NullPointerException naming that id. A name clash with app.binding.MainBinding is
 * avoided only by the package.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.DrawerMenuBinding;
import app.binding.MainScreenBinding;

import ir.welvotia.taxi.driver.shahrekord.R;

public final class MainBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final DrawerMenuBinding drawer;

    @NonNull
    public final MainScreenBinding screen;

    private MainBinding(@NonNull CoordinatorLayout rootView, @NonNull DrawerMenuBinding drawer,
            @NonNull MainScreenBinding screen) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.screen = screen;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.drawer;
            // Found as a plain View and handed to DrawerMenuBinding.bind before screen is
            // searched. The nested drawer binding is therefore built first.
            View drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer != null) {
                DrawerMenuBinding binding_drawer = DrawerMenuBinding.bind(drawer);
                id = R.id.screen;
                View screen = ViewBindings.findChildViewById(rootView, id);
                if (screen != null) {
                    MainScreenBinding binding_screen = MainScreenBinding.bind(screen);
                    // Cast only once both nested bindings exist. A root other than
                    // CoordinatorLayout throws ClassCastException.
                    return new MainBinding((CoordinatorLayout) rootView, binding_drawer, binding_screen);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
