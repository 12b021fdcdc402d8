/*
 * Connects TripHistoryFragment's annotated fields and its back-button handler to views in an
 * inflated layout, and undoes that on unbind. The constructor writes the found views straight into
 * the target's fields. unbind clears them and the listener, and it may be called only once.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripHistoryFragment_ViewBinding implements Unbinder {
  private TripHistoryFragment target;

  /**
   * Kept so unbind can detach the click listener that holds a reference to the fragment.
   */
  private View backButton;

  public TripHistoryFragment_ViewBinding(final TripHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or it has the wrong type. The quoted text names the
    // field in that error.
    target.rcvTrip = Utils.findRequiredViewAsType(source, R.id.rcvTrip, "field 'rcvTrip'", RecyclerView.class);
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    backButton = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    TripHistoryFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTrip = null;
    target.vfLoader = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
