/*
 * Connects each view field of TripManageAdapter.ViewHolder to the view with the matching id inside
 * one item layout, and clears those fields again later through ButterKnife's Unbinder. The
 * constructor runs every lookup at once, so every listed id must exist in the layout by the time
 * the holder is created. unbind releases the holder and its views and may run only once per
 * binding.
 */
package ir.welvotia.taxi.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.Utils;

public class TripManageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private TripManageAdapter.ViewHolder target;

    /**
     * Looks up each view under source by id and stores it in the matching holder field; the quoted
     * field name is used only in the error message.
     */
    public TripManageAdapter$ViewHolder_ViewBinding(TripManageAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing from source or the view found is not of the requested class. A layout lacking
        // any of these ids therefore fails when the holder is built, not on first use.
        target.txtCustName = Utils.findRequiredViewAsType(source, R.id.txtCustName, "field 'txtCustName'", AppCompatTextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
        target.txtPriceDesc = Utils.findRequiredViewAsType(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
        target.txtTripCount = Utils.findRequiredViewAsType(source, R.id.txtTripCount, "field 'txtTripCount'", AppCompatTextView.class);
        target.txtTrackingCode = Utils.findRequiredViewAsType(source, R.id.txtTrackingCode, "field 'txtTrackingCode'", AppCompatTextView.class);
        target.txtCallTime = Utils.findRequiredViewAsType(source, R.id.txtCallTime, "field 'txtCallTime'", AppCompatTextView.class);
        target.txtSendTime = Utils.findRequiredViewAsType(source, R.id.txtSendTime, "field 'txtSendTime'", AppCompatTextView.class);
        target.txtOriginAddress = Utils.findRequiredViewAsType(source, R.id.txtOriginAddress, "field 'txtOriginAddress'", AppCompatTextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", AppCompatTextView.class);
        target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
        target.llDests = Utils.findRequiredViewAsType(source, R.id.llDests, "field 'llDests'", LinearLayout.class);
        target.txtUUID = Utils.findRequiredViewAsType(source, R.id.txtUUID, "field 'txtUUID'", AppCompatTextView.class);
        target.flexBoxTags = Utils.findRequiredViewAsType(source, R.id.flexBoxTags, "field 'flexBoxTags'", FlexboxLayout.class);
        target.btnMessenger = Utils.findRequiredViewAsType(source, R.id.btnMessenger, "field 'btnMessenger'", AppCompatImageButton.class);
        target.btnSeen = Utils.findRequiredViewAsType(source, R.id.btnSeen, "field 'btnSeen'", AppCompatButton.class);
        // vfAction is the ViewFlipper whose displayed child the adapter switches to show the
        // trip's current step.
        target.vfAction = Utils.findRequiredViewAsType(source, R.id.vfAction, "field 'vfAction'", ViewFlipper.class);
        target.btnArrived = Utils.findRequiredViewAsType(source, R.id.btnArrived, "field 'btnArrived'", AppCompatButton.class);
        target.btnPickUpGuest = Utils.findRequiredViewAsType(source, R.id.btnPickUpGuest, "field 'btnPickUpGuest'", AppCompatButton.class);
        target.btnShowTaxiMeter = Utils.findRequiredViewAsType(source, R.id.btnShowTaxiMeter, "field 'btnShowTaxiMeter'", AppCompatButton.class);
        target.btnEndTrip = Utils.findRequiredViewAsType(source, R.id.btnEndTrip, "field 'btnEndTrip'", AppCompatButton.class);
        target.imbCallGuest = Utils.findRequiredViewAsType(source, R.id.imbCallGuest, "field 'imbCallGuest'", AppCompatImageButton.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", AppCompatImageButton.class);
        target.btnNavigation = Utils.findRequiredViewAsType(source, R.id.btnNavigation, "field 'btnNavigation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is copied into a local before the field is cleared, so the fields below can
        // still be nulled.
        TripManageAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be collected even if the holder object
        // itself stays reachable.
        target.txtCustName = null;
        target.txtPrice = null;
        target.txtPriceDesc = null;
        target.txtTripCount = null;
        target.txtTrackingCode = null;
        target.txtCallTime = null;
        target.txtSendTime = null;
        target.txtOriginAddress = null;
        target.txtDesc = null;
        target.llDesc = null;
        target.llDests = null;
        target.txtUUID = null;
        target.flexBoxTags = null;
        target.btnMessenger = null;
        target.btnSeen = null;
        target.vfAction = null;
        target.btnArrived = null;
        target.btnPickUpGuest = null;
        target.btnShowTaxiMeter = null;
        target.btnEndTrip = null;
        target.imbCallGuest = null;
        target.btnMore = null;
        target.btnNavigation = null;
    }
}
