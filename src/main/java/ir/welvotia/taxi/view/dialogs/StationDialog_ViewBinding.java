/*
 * Connects a StationDialog to its content view. It finds the title, loader flipper and trip list
 * by id, failing when any of them is absent or of the wrong type, and routes the enter and close
 * buttons to their handlers. unbind nulls those fields and listeners, and throws if called twice.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StationDialog_ViewBinding implements Unbinder {
  private StationDialog target;

  private View enterStationView;

  private View closeView;

  public StationDialog_ViewBinding(final StationDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    target.rcvTrips = Utils.findRequiredViewAsType(source, R.id.rcvTrips, "field 'rcvTrips'", RecyclerView.class);
    // The view variable is reused for each button. Each reference is kept in its own field so
    // unbind can detach the listener from that same view.
    view = Utils.findRequiredView(source, R.id.btnEnterStation, "method 'onEnterPress'");
    enterStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClosePress'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosePress();
      }
    });
  }

  @Override
  public void unbind() {
    StationDialog target = this.target;
    // target is nulled right after this check, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.vfLoader = null;
    target.rcvTrips = null;

    enterStationView.setOnClickListener(null);
    enterStationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
