/*
 * Binds TripPathFragment's map field and back-button handler to views from the inflated layout and
 * releases them on unbind. unbind may be called only once, because it clears the target it checks.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.osmdroid.views.MapView;

public class TripPathFragment_ViewBinding implements Unbinder {
  private TripPathFragment target;

  /**
   * Kept so unbind can remove the listener that points back to the fragment.
   */
  private View backButton;

  public TripPathFragment_ViewBinding(final TripPathFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming field 'map' if the layout has no MapView under this id.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    TripPathFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;

    // Removing the listener drops the button's reference to the fragment, and clearing the field
    // releases the button itself.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
