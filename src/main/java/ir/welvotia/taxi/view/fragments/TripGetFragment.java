/*
 * Presents one offered trip taken from the fragment arguments and lets the driver accept it within
 * a time limit. onCreateView starts a countdown that widens a timer bar across the accept button.
 * It fills in price, origin, description, star-based colors, tags and destinations, and hides text
 * fields that are empty. A tap or long press on the accept area calls acceptTrip, depending on the
 * driver's long-click setting. On a successful response, the current activity is finished and
 * SplashActivity is started. The timer is cancelled on accept or when the view is destroyed.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.GeoAddress;
import app.model.Trip;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.SplashActivity;

import utils.NumberFormatter;
import utils.SoundPlayer;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.ResponseBody;

import taxi.api.ApiClient;

public class TripGetFragment extends Fragment {

    /**
     * Computed once when the class is initialized, so a later change to MyApp.tripAcceptTime has
     * no effect here; for example, 15 gives 15000 ms.
     */
    private static int timeoutMs = MyApp.tripAcceptTime * 1000;
    private CountDownTimer countDownTimer;
    @BindView(R.id.flexBoxTags)
    FlexboxLayout flexBoxTags;
    @BindView(R.id.btnAcceptTimer)
    AppCompatTextView btnAcceptTimer;
    @BindView(R.id.btnAccept)
    AppCompatTextView btnAccept;
    @BindView(R.id.txtPriceDesc)
    AppCompatTextView txtPriceDesc;
    @BindView(R.id.txtOriginAddress)
    AppCompatTextView txtOriginAddress;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.llDests)
    LinearLayout llDests;
    @BindView(R.id.llPassengerColor)
    LinearLayout llPassengerColor;
    @BindView(R.id.rlAccept)
    RelativeLayout rlAccept;

    private Trip trip;

    Unbinder binding;

    /**
     * Cancels the countdown right after enqueueing, before the server answers, so the bar stops
     * even if the request then fails. A failure only shows a message, and an unsuccessful response
     * does nothing.
     */
    private void acceptTrip() {
        SoundPlayer.vibrate(MyApp.context, new long[]{500, 300, 500});
        ApiClient apiClient = new ApiClient();
        apiClient.getDriverApi().acceptTrip(trip.getTripCode()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyApp.showMessage("خطا در ارتباط با سرور");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Intent intent = new Intent(MyApp.currentActivity, SplashActivity.class);
                    MyApp.currentActivity.finish();
                    startActivity(intent);
                }
            }
        });
        countDownTimer.cancel();
    }

    /**
     * Ticks every 20 ms until timeoutMs has passed. It must be called after binding, because
     * onTick reads btnAccept and btnAcceptTimer.
     */
    public void startCountdown() {
        countDownTimer = new CountDownTimer(timeoutMs, 20) {
            // Widens the timer bar in step with the elapsed part of the accept time
            public void onTick(long millisUntilFinished) {
                // percentWidth is the accept button's width divided by 100, rounded down, plus
                // one. For a 450 px button that is 5; 7500 ms into a 15000 ms timeout, timerWidth
                // = 100 * 0.5 * 5 = 250, and at the end it reaches 500, slightly wider than the
                // button.
                int percentWidth = btnAccept.getWidth() / 100 + 1;
                int timerWidth = (int) (100 * ((float) (timeoutMs - millisUntilFinished) / timeoutMs) * percentWidth);
                ViewGroup.LayoutParams params = btnAcceptTimer.getLayoutParams();
                params.width = timerWidth;
                btnAcceptTimer.setLayoutParams(params);
            }

            public void onFinish() {
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }
        }.start();
    }

    @OnClick(R.id.rlAccept)
    void onAcceptPress() {
        // When the driver requires long-click accept, a short tap only shows a hint, and the
        // long-press handler performs the accept.
        if (MyApp.driver.isLongClickAccept())
            MyApp.showMessage("برای قبول سفر چند لحظه دکمه را نگه دارید");
        else
            acceptTrip();
    }

    @OnLongClick(R.id.rlAccept)
    void onLongAcceptPress() {
        acceptTrip();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_get, container, false);
        binding = ButterKnife.bind(this, view);
        startCountdown();

        // Starts the bar 10 px wide until the first tick resizes it.
        btnAcceptTimer.setWidth(10);
        // The trip arrives serialized under tripInfo; requireArguments throws if the fragment was
        // created without arguments.
        trip = (Trip) requireArguments().getSerializable("tripInfo");
        requireArguments().getInt("position");

        txtPrice.setText(trip.getPriceStr());
        txtPriceDesc.setText(trip.getPriceDesc());
        txtOriginAddress.setText(trip.getOrigin().getAddress());
        txtDesc.setText(trip.getDescription());

        // Each field is first made visible and then hidden if its text is empty, so visibility is
        // set explicitly whichever way it turns out.
        txtPriceDesc.setVisibility(View.VISIBLE);
        txtDesc.setVisibility(View.VISIBLE);
        txtPrice.setVisibility(View.VISIBLE);

        if (NumberFormatter.isEmpty(trip.getPriceDesc()))
            txtPriceDesc.setVisibility(View.GONE);
        if (NumberFormatter.isEmpty(trip.getPriceStr()))
            txtPrice.setVisibility(View.GONE);
        if (NumberFormatter.isEmpty(trip.getDescription()))
            txtDesc.setVisibility(View.GONE);

        // Star values 0 to 3 set matching colors on the passenger strip and the accept area; any
        // other value leaves their layout backgrounds unchanged.
        switch (trip.getPassengerStar()) {
            case 0:
                llPassengerColor.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rlAccept.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                llPassengerColor.setBackgroundColor(getResources().getColor(R.color.bronze));
                rlAccept.setBackgroundColor(getResources().getColor(R.color.bronze));
                break;
            case 2:
                llPassengerColor.setBackgroundColor(getResources().getColor(R.color.silver));
                rlAccept.setBackgroundColor(getResources().getColor(R.color.silver));
                break;
            case 3:
                llPassengerColor.setBackgroundColor(getResources().getColor(R.color.gold));
                rlAccept.setBackgroundColor(getResources().getColor(R.color.gold));
                break;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        // String.split drops trailing empty entries, so "a,b," yields two tags; entries that
        // NumberFormatter.isEmpty rejects, such as the middle one in "a,,b", are skipped below.
        String[] tags = trip.getTags().split(",");
        flexBoxTags.removeAllViews();
        for (String tag : tags) {
            if (NumberFormatter.isEmpty(tag))
                continue;
            View tripTagsView = layoutInflater.inflate(R.layout.item_trip_tags, flexBoxTags, false);
            ((AppCompatTextView) tripTagsView.findViewById(R.id.txtTag)).setText(tag);
            flexBoxTags.addView(tripTagsView);
        }

        // Any children already in the layout are removed, then one row is added for each
        // destination whose address is not empty.
        llDests.removeAllViews();
        for (GeoAddress destAddress : trip.getDests()) {
            if (NumberFormatter.isEmpty(destAddress.getAddress())) {
                continue;
            }
            View tripDestAddressView = layoutInflater.inflate(R.layout.item_dest_address, llDests, false);
            ((AppCompatTextView) tripDestAddressView.findViewById(R.id.txtDestAddress)).setText(destAddress.getAddress());
            llDests.addView(tripDestAddressView);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }
}
