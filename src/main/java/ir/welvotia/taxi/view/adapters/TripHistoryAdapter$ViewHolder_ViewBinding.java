/*
 * Fills the view fields of a TripHistoryAdapter.ViewHolder from an inflated row view, and later
 * clears them again. The constructor looks up each field's id under the given root view and casts
 * it to the field's declared type, using Butterknife's required lookup. unbind drops every one of
 * those references and may run only once: a second call throws because the target was already
 * cleared.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TripHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it becomes null once unbind has run, which is how
   * a repeated unbind is detected.
   */
  private TripHistoryAdapter.ViewHolder target;

  /**
   * The root view must contain every id below with the matching widget type, because each lookup
   * here is a required one.
   */
  public TripHistoryAdapter$ViewHolder_ViewBinding(TripHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error that the required lookup raises when the view is
    // missing or has a different type.
    target.txtCustName = Utils.findRequiredViewAsType(source, R.id.txtCustName, "field 'txtCustName'", AppCompatTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.txtPriceDesc = Utils.findRequiredViewAsType(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", AppCompatTextView.class);
    target.txtTrackingCode = Utils.findRequiredViewAsType(source, R.id.txtTrackingCode, "field 'txtTrackingCode'", AppCompatTextView.class);
    target.txtCallTime = Utils.findRequiredViewAsType(source, R.id.txtCallTime, "field 'txtCallTime'", AppCompatTextView.class);
    target.txtSendTime = Utils.findRequiredViewAsType(source, R.id.txtSendTime, "field 'txtSendTime'", AppCompatTextView.class);
    target.txtOriginAddress = Utils.findRequiredViewAsType(source, R.id.txtOriginAddress, "field 'txtOriginAddress'", AppCompatTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", AppCompatTextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    target.llDests = Utils.findRequiredViewAsType(source, R.id.llDests, "field 'llDests'", LinearLayout.class);
    target.txtUUID = Utils.findRequiredViewAsType(source, R.id.txtUUID, "field 'txtUUID'", AppCompatTextView.class);
    target.flexBoxTags = Utils.findRequiredViewAsType(source, R.id.flexBoxTags, "field 'flexBoxTags'", FlexboxLayout.class);
    target.btnTripPath = Utils.findRequiredViewAsType(source, R.id.btnTripPath, "field 'btnTripPath'", AppCompatButton.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    TripHistoryAdapter.ViewHolder target = this.target;
    // Unbinding twice is a usage error, so it throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a later call hits the guard above even if
    // nulling the fields below fails.
    this.target = null;

    // Nulling each field lets the holder stop referring to the views of a row that is going away.
    target.txtCustName = null;
    target.txtPrice = null;
    target.txtPriceDesc = null;
    target.txtStatus = null;
    target.txtTrackingCode = null;
    target.txtCallTime = null;
    target.txtSendTime = null;
    target.txtOriginAddress = null;
    target.txtDesc = null;
    target.llDesc = null;
    target.llDests = null;
    target.txtUUID = null;
    target.flexBoxTags = null;
    target.btnTripPath = null;
    target.imgQrCode = null;
  }
}
