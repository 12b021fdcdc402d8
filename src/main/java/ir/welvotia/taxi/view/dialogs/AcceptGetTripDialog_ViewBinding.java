package ir.welvotia.taxi.view.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.driver.shahrekord.R;

import l1.b_2;
import l1.c_2;

public class AcceptGetTripDialog_ViewBinding implements Unbinder {
	private AcceptGetTripDialog target;
	private View sourceView;

	@Override
	@CallSuper
	public void a() {
		AcceptGetTripDialog target = this.target;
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

        sourceView.setOnClickListener(null);
        sourceView = null;
    }

    public AcceptGetTripDialog_ViewBinding(final AcceptGetTripDialog target, View source) {
        this.target = target;

        target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
        target.txtPriceDesc = c_2.c(source, R.id.txtPriceDesc, "field 'txtPriceDesc'", AppCompatTextView.class);
        target.txtDesc = c_2.c(source, R.id.txtDesc, "field 'txtDesc'", AppCompatTextView.class);
        target.rlAccept = c_2.c(source, R.id.rlAccept, "field 'rlAccept'", RelativeLayout.class);
        target.txtOriginAddress = c_2.c(source, R.id.txtOriginAddress, "field 'txtOriginAddress'", AppCompatTextView.class);
        target.llDests = c_2.c(source, R.id.llDests, "field 'llDests'", LinearLayout.class);
        target.flexBoxTags = c_2.c(source, R.id.flexBoxTags, "field 'flexBoxTags'", FlexboxLayout.class);
        target.btnAccept = c_2.c(source, R.id.btnAccept, "field 'btnAccept'", AppCompatTextView.class);
        target.llPassengerColor = c_2.c(source, R.id.llPassengerColor, "field 'llPassengerColor'", LinearLayout.class);
        View view;
        view = c_2.b(source, R.id.btnClose, "method 'onClose'");
        sourceView=view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onClose();
            }
        });
    }
}
