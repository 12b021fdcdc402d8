/*
 * Binds BillDialog's eleven view fields to views found in a source view. It attaches debounced
 * click listeners that forward to onMorePress, onRefreshPress, onMoreDetails, onEndPress and
 * onClosePress. Three of the clicked views also back fields, so each is found once, cast and kept;
 * the end and close buttons are kept only as views. unbind nulls the target's fields and removes
 * all five listeners, and a second call throws IllegalStateException because target is already
 * null.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BillDialog_ViewBinding implements Unbinder {
    private BillDialog target;

    /**
     * Each clicked view is kept so that unbind can remove its listener.
     */
    private View imgMoreView;
    private View imgRefreshView;
    private View expandMoreView;
    private View endShareView;
    private View closeView;

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the method keep clearing fields while the nulled field already marks
        // the binding as cleared.
        BillDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTotalPrice = null;
        target.txtPriceDesc = null;
        target.txtUnit = null;
        target.imgMore = null;
        target.imgRefresh = null;
        target.llExpandMoreDetails = null;
        target.llMoreDetails = null;
        target.rcvTrip = null;
        target.imgQrCode = null;
        target.txtTxtDetails = null;
        target.rlRoot = null;

        // Removing the listeners means the views no longer reach the dialog object through their
        // click handlers.
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        imgRefreshView.setOnClickListener(null);
        imgRefreshView = null;
        expandMoreView.setOnClickListener(null);
        expandMoreView = null;
        endShareView.setOnClickListener(null);
        endShareView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }

    /**
     * The constructor throws on the first missing or mistyped view, leaving any fields assigned
     * before it already set on target.
     */
    public BillDialog_ViewBinding(final BillDialog target, View source) {
        this.target = target;

        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", AppCompatTextView.class);
        target.txtPriceDesc = Utils.findRequiredViewAsType(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
        target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", AppCompatTextView.class);
        View view;
        // Views that are both a field and a click source are found first and then cast, and the
        // description names both uses for the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'onMorePress'");
        target.imgMore = Utils.castView(view, R.id.imgMore, "field 'imgMore'", AppCompatImageView.class);
        imgMoreView=view;
        // Debouncing drops extra taps in quick succession, so a double tap opens one popup menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMorePress();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onRefreshPress'");
        target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", AppCompatImageView.class);
        imgRefreshView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.llExpandMoreDetails, "field 'llExpandMoreDetails' and method 'onMoreDetails'");
        target.llExpandMoreDetails = Utils.castView(view, R.id.llExpandMoreDetails, "field 'llExpandMoreDetails'", LinearLayout.class);
        expandMoreView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreDetails();
            }
        });
        target.llMoreDetails = Utils.findRequiredViewAsType(source, R.id.llMoreDetails, "field 'llMoreDetails'", LinearLayout.class);
        target.rcvTrip = Utils.findRequiredViewAsType(source, R.id.rcvTrip, "field 'rcvTrip'", RecyclerView.class);
        target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", AppCompatImageView.class);
        target.txtTxtDetails = Utils.findRequiredViewAsType(source, R.id.txtTxtDetails, "field 'txtTxtDetails'", AppCompatTextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        // btnEndShareTrip and imgClose have no fields; only their click handlers are bound, and
        // their views are kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnEndShareTrip, "method 'onEndPress'");
        endShareView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEndPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClosePress'");
        closeView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClosePress();
            }
        });
    }
}
