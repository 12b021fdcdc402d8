/*
 * Chained builder for one fragment in one activity: set the container, back-stack flag and
 * arguments, then commit a replace transaction, or use the same settings to find that fragment's
 * class in the container to test visibility or remove it. replace and forFragment build identical
 * objects. The container is shared by commit and the lookup, so into must name the same container
 * for both.
 */
package utils;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.welvotia.taxi.driver.shahrekord.R;

public class FragmentNavigator {
    private final FragmentActivity activity;
    private final Fragment fragment;
    /**
     * Defaults: the main frame, added to the back stack.
     */
    private int container = R.id.mainFrame;
    private boolean addToBackStack = true;
    private Bundle arguments;

    private FragmentNavigator(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static FragmentNavigator replace(FragmentActivity activity, Fragment fragment) {
        return new FragmentNavigator(activity, fragment);
    }

    // the fragment only names the class to look for in the container
    public static FragmentNavigator forFragment(FragmentActivity activity, Fragment fragment) {
        return new FragmentNavigator(activity, fragment);
    }

    public FragmentNavigator into(@IdRes int container) {
        this.container = container;
        return this;
    }

    public FragmentNavigator setAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
        return this;
    }

    public FragmentNavigator setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public void commit() {
        // Null arguments leave the fragment's current arguments in place.
        if (arguments != null)
            fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The class name serves as both tag and back-stack name, so every instance of a class
        // shares one tag.
        transaction.replace(container, fragment, fragment.getClass().getName());
        if (addToBackStack)
            transaction.addToBackStack(fragment.getClass().getName());
        // commit runs asynchronously, so findShown may not see the fragment right after; it throws
        // IllegalStateException once the activity has saved its state.
        transaction.commit();
    }

    public boolean isVisible() {
        Fragment shown = findShown();
        return shown != null && shown.isVisible();
    }

    public void remove() {
        Fragment shown = findShown();
        if (shown != null)
            activity.getSupportFragmentManager().beginTransaction().remove(shown).commit();
    }

    private Fragment findShown() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment shown = manager.findFragmentById(container);
        // Only an exact class match counts; a subclass instance in the container yields null.
        if (shown != null && shown.getClass() == fragment.getClass())
            return shown;
        return null;
    }
}
