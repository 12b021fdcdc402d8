/*
 * Binds the three text views of a station-trip row holder by resource id and clears them on
 * unbind. The constructor throws if a view is missing or has another type, so the row layout must
 * contain all three ids.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class StationTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StationTripAdapter.ViewHolder target;

  public StationTripAdapter$ViewHolder_ViewBinding(StationTripAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtCallTime = Utils.findRequiredViewAsType(source, R.id.txtCallTime, "field 'txtCallTime'", AppCompatTextView.class);
    target.txtDriverCode = Utils.findRequiredViewAsType(source, R.id.txtDriverCode, "field 'txtDriverCode'", AppCompatTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    StationTripAdapter.ViewHolder target = this.target;
    // Unbind works once: the target is nulled before the fields are cleared, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCallTime = null;
    target.txtDriverCode = null;
    target.txtDescription = null;
  }
}
