/*
 * Connects the nine view fields of TripAvailableAdapter.ViewHolder to the views with matching ids
 * in a row, and later releases them. The constructor fills every field from the source view once
 * per holder. unbind nulls the target reference first, so it works only once.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TripAvailableAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the fields are still bound.
   */
  private TripAvailableAdapter.ViewHolder target;

  public TripAvailableAdapter$ViewHolder_ViewBinding(TripAvailableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails binding when the id is missing or the view is not of the given class. The
    // quoted text names the field in that error.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.txtPriceDesc = Utils.findRequiredViewAsType(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", AppCompatTextView.class);
    target.rlAccept = Utils.findRequiredViewAsType(source, R.id.rlAccept, "field 'rlAccept'", RelativeLayout.class);
    target.txtOriginAddress = Utils.findRequiredViewAsType(source, R.id.txtOriginAddress, "field 'txtOriginAddress'", AppCompatTextView.class);
    target.llDests = Utils.findRequiredViewAsType(source, R.id.llDests, "field 'llDests'", LinearLayout.class);
    target.flexBoxTags = Utils.findRequiredViewAsType(source, R.id.flexBoxTags, "field 'flexBoxTags'", FlexboxLayout.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", AppCompatTextView.class);
    target.llPassengerColor = Utils.findRequiredViewAsType(source, R.id.llPassengerColor, "field 'llPassengerColor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TripAvailableAdapter.ViewHolder target = this.target;
    // Repeated unbind calls throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the holder from holding the row views.
    target.txtPrice = null;
    target.txtPriceDesc = null;
    target.txtDesc = null;
    target.rlAccept = null;
    target.txtOriginAddress = null;
    target.llDests = null;
    target.flexBoxTags = null;
    target.btnAccept = null;
    target.llPassengerColor = null;
  }
}
