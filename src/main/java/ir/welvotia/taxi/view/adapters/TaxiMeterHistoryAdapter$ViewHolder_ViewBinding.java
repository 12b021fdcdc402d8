/*
 * Wires each view field of TaxiMeterHistoryAdapter.ViewHolder to the view with the matching id
 * inside a row, and later clears those fields. The constructor runs once per holder and fills all
 * ten fields from the source view. unbind releases them and works at most once, because it clears
 * the target reference first.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TaxiMeterHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it, so null means the bindings
   * are already released.
   */
  private TaxiMeterHistoryAdapter.ViewHolder target;

  public TaxiMeterHistoryAdapter$ViewHolder_ViewBinding(TaxiMeterHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name only describes the failure if the view is missing or of another type.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", AppCompatTextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", AppCompatTextView.class);
    target.txtStopTime = Utils.findRequiredViewAsType(source, R.id.txtStopTime, "field 'txtStopTime'", AppCompatTextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", AppCompatTextView.class);
    target.txtUUID = Utils.findRequiredViewAsType(source, R.id.txtUUID, "field 'txtUUID'", AppCompatTextView.class);
    target.txtChairPosition = Utils.findRequiredViewAsType(source, R.id.txtChairPosition, "field 'txtChairPosition'", AppCompatTextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.imgGender, "field 'imgGender'", AppCompatImageView.class);
    target.btnTripPath = Utils.findRequiredViewAsType(source, R.id.btnTripPath, "field 'btnTripPath'", AppCompatButton.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    TaxiMeterHistoryAdapter.ViewHolder target = this.target;
    // A second call finds the target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.txtPrice = null;
    target.txtStartDate = null;
    target.txtDistance = null;
    target.txtStopTime = null;
    target.txtDuration = null;
    target.txtUUID = null;
    target.txtChairPosition = null;
    target.imgGender = null;
    target.btnTripPath = null;
    target.imgQrCode = null;
  }
}
