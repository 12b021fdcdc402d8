/*
 * Binds the four text fields of TripBillAdapter.ViewHolder to the matching ids in a row and clears
 * them on unbind. unbind is single-use: it nulls the target first and throws if called again.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TripBillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripBillAdapter.ViewHolder target;

  public TripBillAdapter$ViewHolder_ViewBinding(TripBillAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view must exist under its id and be an AppCompatTextView, or the lookup fails naming
    // the quoted field.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", AppCompatTextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", AppCompatTextView.class);
    target.txtStopTime = Utils.findRequiredViewAsType(source, R.id.txtStopTime, "field 'txtStopTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TripBillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the holder no longer keeps the row's views.
    target.txtPrice = null;
    target.txtPosition = null;
    target.txtDistance = null;
    target.txtStopTime = null;
  }
}
