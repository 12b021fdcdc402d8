/*
 * Wires a QrDialog to its content view: it assigns the amount text and QR image fields and routes
 * close-button clicks to onClosePress. unbind clears all of these and may run only once.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrDialog_ViewBinding implements Unbinder {
  private QrDialog target;

  private View closeView;

  public QrDialog_ViewBinding(final QrDialog target, View source) {
    this.target = target;

    View view;
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", AppCompatTextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClosePress'");
    closeView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // calls onClosePress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosePress();
      }
    });
  }

  @Override
  public void unbind() {
    QrDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.imgQrCode = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
