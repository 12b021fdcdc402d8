package ir.welvotia.taxi.view.dialogs;

import app.model.GeoAddress;
import app.model.Trip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import util.NumberFormatter;

import r9.b0_2;
import r9.b_2;
import r9.d_2;

import t7.e0_2;

import api.ApiClient;

public class AcceptGetTripDialog {

	private Dialog dialog;

	@BindView
	AppCompatTextView btnAccept;
	@BindView
	FlexboxLayout flexBoxTags;
	@BindView
	LinearLayout llDests;
	@BindView
	LinearLayout llPassengerColor;
	@BindView
	RelativeLayout rlAccept;
	@BindView
	AppCompatTextView txtDesc;
	@BindView
	AppCompatTextView txtOriginAddress;
	@BindView
	AppCompatTextView txtPrice;
	@BindView
	AppCompatTextView txtPriceDesc;

	Unbinder unbinder;

	@OnClick
	void onClose() {

		dismiss();
	}

	public void dismiss() {

		try {
			if (dialog != null) {
				dialog.dismiss();
				unbinder.a();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog = null;
	}

	public void showTrip(final Trip trip, final Runnable onAccepted) {

		if (MyApp.currentActivity == null)
			return;
		final Context mContext = MyApp.context;

		dialog = new Dialog(MyApp.currentActivity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_get_trip_accept);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		dialog.getWindow().setAttributes(wmlp);

		unbinder = ButterKnife.a(this, dialog);

		txtPrice.setText(trip.getPrice());
		txtPriceDesc.setText(trip.getPriceDesc());
		txtOriginAddress.setText(trip.getOrigin().getAddress());
		txtDesc.setText(trip.getDesc());
		txtPriceDesc.setVisibility(View.VISIBLE);
		txtDesc.setVisibility(View.VISIBLE);
		txtPrice.setVisibility(View.VISIBLE);

		if (NumberFormatter.isEmpty(trip.getPriceDesc())) {
			txtPriceDesc.setVisibility(View.GONE);
		}
		if (NumberFormatter.isEmpty(trip.getPrice())) {
			txtPrice.setVisibility(View.GONE);
		}
		if (NumberFormatter.isEmpty(trip.getDesc())) {
			txtDesc.setVisibility(View.GONE);
		}

		switch (trip.getPassengerClass()) {
		case 3:
		//গোল্ড ক্লাস
			llPassengerColor.setBackgroundColor(mContext.getResources().getColor(R.color.gold));
			rlAccept.setBackgroundColor(mContext.getResources().getColor(R.color.gold));
			break;
		case 2:
		// সিলভার ক্লাস
			llPassengerColor.setBackgroundColor(mContext.getResources().getColor(R.color.silver));
			rlAccept.setBackgroundColor(mContext.getResources().getColor(R.color.silver));
			break;
		case 1:
		//ব্রোঞ্জ ক্লাস
			llPassengerColor.setBackgroundColor(mContext.getResources().getColor(R.color.bronze));
			rlAccept.setBackgroundColor(mContext.getResources().getColor(R.color.bronze));
			break;
		case 0:
		// بلو کلاس
			llPassengerColor.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
			rlAccept.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
			break;
		}

		LayoutInflater inflater = LayoutInflater.from(mContext);
		String[] tags = trip.getTags().split(",");

		flexBoxTags.removeAllViews();
		for (String tag : tags) {
			View view = inflater.inflate(R.layout.item_trip_tags, flexBoxTags, false);
			((AppCompatTextView) view.findViewById(R.id.txtTag)).setText(tag);
			flexBoxTags.addView(view);
		}

		llDests.removeAllViews();
		for (GeoAddress geoAddress : trip.getDests()) {

			if (NumberFormatter.isEmpty(geoAddress.getAddress()))
				continue;
			View view = inflater.inflate(R.layout.item_dest_address, llDests, false);
			((AppCompatTextView) view.findViewById(R.id.txtDestAddress)).setText(geoAddress.getAddress());
			llDests.addView(view);

		}

		btnAccept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new ApiClient().getService().acceptTrip(trip.getId()).G(new d_2<e0_2>() {

					@Override
					public void b(b_2<e0_2> call, b0_2<e0_2> response) {
						if (response.d()) {
							dismiss();
							if (onAccepted != null)
								onAccepted.run();
						}
					}

					@Override
					public void a(b_2<e0_2> call, Throwable t) {}
				});

			}
		});

		dialog.show();

	}
}
