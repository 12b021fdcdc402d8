/*
 * Binds the seven view fields of a StationListAdapter.ViewHolder to views inside the
 * item_turns_station row and clears them on unbind. Each lookup names its field in the exception
 * thrown when an id is missing or has another type. A layout edit therefore shows up as a crash on
 * the first row created, not as a null field later. flexBoxTurn must be a FlexboxLayout in the
 * layout.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.driver.shahrekord.R;

public class StationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StationListAdapter.ViewHolder target;

  public StationListAdapter$ViewHolder_ViewBinding(StationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtStCode = Utils.findRequiredViewAsType(source, R.id.txtStCode, "field 'txtStCode'", AppCompatTextView.class);
    target.txtLWTime = Utils.findRequiredViewAsType(source, R.id.txtLWTime, "field 'txtLWTime'", AppCompatTextView.class);
    // The adapter fills this container with one item_turn child per driver code.
    target.flexBoxTurn = Utils.findRequiredViewAsType(source, R.id.flexBoxTurn, "field 'flexBoxTurn'", FlexboxLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.llStation = Utils.findRequiredViewAsType(source, R.id.llStation, "field 'llStation'", LinearLayout.class);
    target.txtStName = Utils.findRequiredViewAsType(source, R.id.txtStName, "field 'txtStName'", AppCompatTextView.class);
    target.txtStDrvCount = Utils.findRequiredViewAsType(source, R.id.txtStDrvCount, "field 'txtStDrvCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    StationListAdapter.ViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStCode = null;
    target.txtLWTime = null;
    target.flexBoxTurn = null;
    target.llView = null;
    target.llStation = null;
    target.txtStName = null;
    target.txtStDrvCount = null;
  }
}
