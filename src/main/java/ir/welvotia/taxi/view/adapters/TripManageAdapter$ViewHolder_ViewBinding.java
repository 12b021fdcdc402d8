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

import l1.c_2;

public class TripManageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TripManageAdapter.ViewHolder target;

    public TripManageAdapter$ViewHolder_ViewBinding(TripManageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtCustName = c_2.c(source, R.id.txtCustName, "field 'txtCustName'", AppCompatTextView.class);
        target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
        target.txtPriceDesc = c_2.c(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
        target.txtTripCount = c_2.c(source, R.id.txtTripCount, "field 'txtTripCount'", AppCompatTextView.class);
        target.txtTrackingCode = c_2.c(source, R.id.txtTrackingCode, "field 'txtTrackingCode'", AppCompatTextView.class);
        target.txtCallTime = c_2.c(source, R.id.txtCallTime, "field 'txtCallTime'", AppCompatTextView.class);
        target.txtSendTime = c_2.c(source, R.id.txtSendTime, "field 'txtSendTime'", AppCompatTextView.class);
        target.txtOriginAddress = c_2.c(source, R.id.txtOriginAddress, "field 'txtOriginAddress'", AppCompatTextView.class);
        target.txtDesc = c_2.c(source, R.id.txtDesc, "field 'txtDesc'", AppCompatTextView.class);
        target.llDesc = c_2.c(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
        target.llDests = c_2.c(source, R.id.llDests, "field 'llDests'", LinearLayout.class);
        target.txtUUID = c_2.c(source, R.id.txtUUID, "field 'txtUUID'", AppCompatTextView.class);
        target.flexBoxTags = c_2.c(source, R.id.flexBoxTags, "field 'flexBoxTags'", FlexboxLayout.class);
        target.btnMessenger = c_2.c(source, R.id.btnMessenger, "field 'btnMessenger'", AppCompatImageButton.class);
        target.btnSeen = c_2.c(source, R.id.btnSeen, "field 'btnSeen'", AppCompatButton.class);
        target.vfAction = c_2.c(source, R.id.vfAction, "field 'vfAction'", ViewFlipper.class);
        target.btnArrived = c_2.c(source, R.id.btnArrived, "field 'btnArrived'", AppCompatButton.class);
        target.btnPickUpGuest = c_2.c(source, R.id.btnPickUpGuest, "field 'btnPickUpGuest'", AppCompatButton.class);
        target.btnShowTaxiMeter = c_2.c(source, R.id.btnShowTaxiMeter, "field 'btnShowTaxiMeter'", AppCompatButton.class);
        target.btnEndTrip = c_2.c(source, R.id.btnEndTrip, "field 'btnEndTrip'", AppCompatButton.class);
        target.imbCallGuest = c_2.c(source, R.id.imbCallGuest, "field 'imbCallGuest'", AppCompatImageButton.class);
        target.btnMore = c_2.c(source, R.id.btnMore, "field 'btnMore'", AppCompatImageButton.class);
        target.btnNavigation = c_2.c(source, R.id.btnNavigation, "field 'btnNavigation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TripManageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
