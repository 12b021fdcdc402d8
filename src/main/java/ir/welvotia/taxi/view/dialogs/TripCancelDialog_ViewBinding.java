/*
 * Attaches a TripCancelDialog to its content view. The loader flipper, title and content texts and
 * reason list are looked up by id and type, failing if any is absent. The close button calls
 * onClosePress through a debouncing listener. Reason rows are not bound here, since the adapter
 * handles their clicks. unbind clears all of this once and throws on a second call.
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

public class TripCancelDialog_ViewBinding implements Unbinder {
  private TripCancelDialog target;

  private View closeView;

  public TripCancelDialog_ViewBinding(final TripCancelDialog target, View source) {
    this.target = target;

    View view;
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", AppCompatTextView.class);
    target.rcvReasons = Utils.findRequiredViewAsType(source, R.id.rcvReasons, "field 'rcvReasons'", RecyclerView.class);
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
    TripCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of touching views that are
    // already nulled.
    this.target = null;

    target.vfLoader = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.rcvReasons = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
