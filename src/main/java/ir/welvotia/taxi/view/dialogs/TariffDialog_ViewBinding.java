/*
 * Binds a TariffDialog's loader flipper and tariff list to views found by id in the dialog
 * content, failing fast when either is missing or of the wrong type. It routes close clicks to
 * onClosePress. unbind clears the fields and the click listener once; a repeat call throws.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TariffDialog_ViewBinding implements Unbinder {
  private TariffDialog target;

  private View closeView;

  public TariffDialog_ViewBinding(final TariffDialog target, View source) {
    this.target = target;

    View view;
    target.vfLoader = Utils.findRequiredViewAsType(source, R.id.vfLoader, "field 'vfLoader'", ViewFlipper.class);
    target.rcvTariff = Utils.findRequiredViewAsType(source, R.id.rcvTariff, "field 'rcvTariff'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClosePress'");
    // Kept so unbind can remove the listener from the same view.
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
    TariffDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vfLoader = null;
    target.rcvTariff = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
