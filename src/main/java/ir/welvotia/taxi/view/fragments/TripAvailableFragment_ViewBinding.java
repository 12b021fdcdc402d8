/*
 * Connects TripAvailableFragment's annotated fields and click handlers to the views in its
 * inflated layout, and undoes that in unbind. The constructor looks up every required id in source
 * and casts each view to its field's type. It keeps the reload and back views so their listeners
 * can be detached later.
 */
package ir.welvotia.taxi.view.fragments;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class TripAvailableFragment_ViewBinding implements Unbinder {
  private TripAvailableFragment target;

  private View reloadView;

  private View backView;

  public TripAvailableFragment_ViewBinding(final TripAvailableFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnReload, "field 'btnReload' and method 'onReloadPress'");
    target.btnReload = Utils.castView(view, R.id.btnReload, "field 'btnReload'", AppCompatImageView.class);
    reloadView = view;
    // The debouncing listener forwards a click to onReloadPress and ignores further clicks that
    // arrive before the main thread's next pass, so a fast double tap starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadPress();
      }
    });
    target.rcvTrip = Utils.findRequiredViewAsType(source, R.id.rcvTrip, "field 'rcvTrip'", RecyclerView.class);
    target.swFreeTripAlarmEnable = Utils.findRequiredViewAsType(source, R.id.swFreeTripAlarmEnable, "field 'swFreeTripAlarmEnable'", SwitchCompat.class);
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    TripAvailableFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // touching views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReload = null;
    target.rcvTrip = null;
    target.swFreeTripAlarmEnable = null;
    target.vfLoader = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
