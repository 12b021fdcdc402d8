/*
 * Shows a trip offer in a transparent, untitled dialog on MyApp.currentActivity. The dialog is
 * filled from a Trip with price, origin, description, tag chips and destination rows, and the
 * passenger strip and accept area are coloured by the passenger star level. Pressing accept sends
 * acceptTrip with the trip code through Retrofit. A successful response dismisses the dialog and
 * runs onAccepted, while an error status or a network failure only shows a message and leaves the
 * dialog open. showTrip must run before dismiss or the click handlers, because it creates the
 * Dialog and the ButterKnife binding that dismiss later releases.
 */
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

import utils.NumberFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import taxi.api.ApiClient;

public class AcceptGetTripDialog {

	private Dialog dialog;

	@BindView(R.id.btnAccept)
	AppCompatTextView btnAccept;
	@BindView(R.id.flexBoxTags)
	FlexboxLayout flexBoxTags;
	@BindView(R.id.llDests)
	LinearLayout llDests;
	@BindView(R.id.llPassengerColor)
	LinearLayout llPassengerColor;
	@BindView(R.id.rlAccept)
	RelativeLayout rlAccept;
	@BindView(R.id.txtDesc)
	AppCompatTextView txtDesc;
	@BindView(R.id.txtOriginAddress)
	AppCompatTextView txtOriginAddress;
	@BindView(R.id.txtPrice)
	AppCompatTextView txtPrice;
	@BindView(R.id.txtPriceDesc)
	AppCompatTextView txtPriceDesc;

	/**
	 * Set by showTrip when the views are bound; dismiss uses it to null the view fields.
	 */
	Unbinder unbinder;

	@OnClick(R.id.btnClose)
	void onClose() {

		dismiss();
	}

	public void dismiss() {

		try {
			// When dialog is already null nothing is dismissed or unbound, and the field is nulled
			// at the end, so repeat calls do nothing. Any exception from dismissing or unbinding
			// is printed and swallowed, so dialog is still reset.
			if (dialog != null) {
				dialog.dismiss();
				unbinder.unbind();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog = null;
	}

	public void showTrip(final Trip trip, final Runnable onAccepted) {

		// With no foreground activity there is no window to attach the dialog to, so the call
		// returns without showing anything.
		if (MyApp.currentActivity == null)
			return;
		final Context mContext = MyApp.context;

		dialog = new Dialog(MyApp.currentActivity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_get_trip_accept);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		dialog.getWindow().setAttributes(wmlp);

		unbinder = ButterKnife.bind(this, dialog);

		txtPrice.setText(trip.getPriceStr());
		txtPriceDesc.setText(trip.getPriceDesc());
		txtOriginAddress.setText(trip.getOrigin().getAddress());
		txtDesc.setText(trip.getDescription());
		// The three views are made visible first and then hidden one by one, so each shows only
		// when NumberFormatter.isEmpty does not reject its text.
		txtPriceDesc.setVisibility(View.VISIBLE);
		txtDesc.setVisibility(View.VISIBLE);
		txtPrice.setVisibility(View.VISIBLE);

		if (NumberFormatter.isEmpty(trip.getPriceDesc())) {
			txtPriceDesc.setVisibility(View.GONE);
		}
		if (NumberFormatter.isEmpty(trip.getPriceStr())) {
			txtPrice.setVisibility(View.GONE);
		}
		if (NumberFormatter.isEmpty(trip.getDescription())) {
			txtDesc.setVisibility(View.GONE);
		}

		// Star values 0 to 3 pick blue, bronze, silver or gold for both the passenger strip and
		// the accept area; any other value keeps the layout's own background.
		switch (trip.getPassengerStar()) {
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
		// Tags arrive as one comma-separated string, so "a,b" gives two chips; entries that
		// NumberFormatter.isEmpty rejects are skipped.
		String[] tags = trip.getTags().split(",");

		// Existing children are removed before adding, so the containers hold only this trip's
		// tags, and the destination list below is cleared the same way.
		flexBoxTags.removeAllViews();
		for (String tag : tags) {
			if (NumberFormatter.isEmpty(tag))
				continue;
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

				// A new ApiClient is built on each press. The dialog stays open until the server
				// answers, and every press sends its own request.
				new ApiClient().getDriverApi().acceptTrip(trip.getTripCode()).enqueue(new Callback<ResponseBody>() {

					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						if (response.isSuccessful()) {
							// dismiss runs before onAccepted, so the callback runs with the dialog
							// already closed and its view fields unbound.
							dismiss();
							if (onAccepted != null)
								onAccepted.run();
						} else {
							MyApp.showMessage("پذیرش سفر انجام نشد");
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						MyApp.showMessage("خطا در ارتباط با سرور");
					}
				});

			}
		});

		dialog.show();

	}
}
