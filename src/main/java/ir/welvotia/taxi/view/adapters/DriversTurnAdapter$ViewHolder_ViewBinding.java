/*
 * Assigns txtTurn and txtDriverCode of a DriversTurnAdapter.ViewHolder from the row view and nulls
 * them again on unbind. StationListAdapter inflates the same item_turn layout and looks up these
 * two ids by hand, so both classes depend on them.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.welvotia.taxi.driver.shahrekord.R;

public class DriversTurnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DriversTurnAdapter.ViewHolder target;

  public DriversTurnAdapter$ViewHolder_ViewBinding(DriversTurnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTurn = Utils.findRequiredViewAsType(source, R.id.txtTurn, "field 'txtTurn'", AppCompatTextView.class);
    target.txtDriverCode = Utils.findRequiredViewAsType(source, R.id.txtDriverCode, "field 'txtDriverCode'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DriversTurnAdapter.ViewHolder target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTurn = null;
    target.txtDriverCode = null;
  }
}
