/*
 * Binding for TripDestAdapter$ViewHolder. The constructor requires a txtCustName text view in the
 * source row, while unbind keeps no target and always throws IllegalStateException.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TripDestAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TripDestAdapter$ViewHolder_ViewBinding(TripDestAdapter$ViewHolder target, View source) {
    AppCompatTextView txtCustName = Utils.findRequiredViewAsType(source, R.id.txtCustName, "field 'txtCustName'", AppCompatTextView.class);
    // The holder declares no field to receive this view.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
