/*
 * Binds rcvTrip and vfLoader of a TaxiMeterHistoryFragment from its root view and sends btnBack
 * taps to onBackPress. unbind clears those fields and the listener.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaxiMeterHistoryFragment_ViewBinding implements Unbinder {
  private TaxiMeterHistoryFragment target;

  /**
   * btnBack has no fragment field, so this reference is what lets unbind reach it.
   */
  private View btnBackView;

  public TaxiMeterHistoryFragment_ViewBinding(final TaxiMeterHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.rcvTrip = Utils.findRequiredViewAsType(source, R.id.rcvTrip, "field 'rcvTrip'", RecyclerView.class);
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    TaxiMeterHistoryFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTrip = null;
    target.vfLoader = null;

    // The listener captures the fragment, so removing it releases that reference.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
