/*
 * Binds AcceptGetTripDialog's view fields to views found in a source view, and wires the close
 * button to onClose through a debouncing listener. The constructor throws if any required view is
 * missing or has the wrong type. unbind nulls all nine fields and the close listener. It may run
 * only once: a second call throws IllegalStateException.
 */
package ir.welvotia.taxi.view.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.driver.shahrekord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcceptGetTripDialog_ViewBinding implements Unbinder {
	private AcceptGetTripDialog target;
	private View closeView;

	@Override
	@CallSuper
	public void unbind() {
		AcceptGetTripDialog target = this.target;
		// A null target means unbind already ran, so this guard makes a second call fail with an
		// exception before any field is touched.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.txtPrice = null;
		target.txtPriceDesc = null;
		target.txtDesc = null;
		target.rlAccept = null;
		target.txtOriginAddress = null;
		target.llDests = null;
		target.flexBoxTags = null;
		target.btnAccept = null;
		target.llPassengerColor = null;

        // Removing the listener drops the click handler's reference to the dialog object captured
        // as target.
        closeView.setOnClickListener(null);
        closeView = null;
    }

    public AcceptGetTripDialog_ViewBinding(final AcceptGetTripDialog target, View source) {
        this.target = target;

        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
        target.txtPriceDesc = Utils.findRequiredViewAsType(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", AppCompatTextView.class);
        target.rlAccept = Utils.findRequiredViewAsType(source, R.id.rlAccept, "field 'rlAccept'", RelativeLayout.class);
        target.txtOriginAddress = Utils.findRequiredViewAsType(source, R.id.txtOriginAddress, "field 'txtOriginAddress'", AppCompatTextView.class);
        target.llDests = Utils.findRequiredViewAsType(source, R.id.llDests, "field 'llDests'", LinearLayout.class);
        target.flexBoxTags = Utils.findRequiredViewAsType(source, R.id.flexBoxTags, "field 'flexBoxTags'", FlexboxLayout.class);
        target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", AppCompatTextView.class);
        target.llPassengerColor = Utils.findRequiredViewAsType(source, R.id.llPassengerColor, "field 'llPassengerColor'", LinearLayout.class);
        View view;
        // btnClose has no field; only its view is kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
        closeView=view;
        // DebouncingOnClickListener ignores taps that follow in quick succession, so one quick
        // double tap calls onClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }
}
