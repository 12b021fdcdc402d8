/*
 * Binds the price dialog to its layout with ButterKnife: the constructor finds the price field and
 * the confirm and close buttons in the given view, and wires each button to its dialog method;
 * unbind reverses this and may run only once.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripPriceDialog_ViewBinding implements Unbinder {
  private TripPriceDialog target;

  private View confirmView;

  private View closeView;

  public TripPriceDialog_ViewBinding(final TripPriceDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it is not an edit text, so layout and
    // dialog must stay in step.
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edtPrice, "field 'edtPrice'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onConfirmPress'");
    confirmView = view;
    // The debouncing listener drops a click that comes before the main thread has handled the
    // previous one, so a double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmPress();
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
    TripPriceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPrice = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
