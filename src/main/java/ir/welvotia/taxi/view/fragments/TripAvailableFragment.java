/*
 * Shows the driver a list of available trips fetched from the driver API, using a ViewFlipper
 * whose child 0 is shown while loading, child 1 when trips exist and child 2 when there are none
 * or the request fails. onCreateView binds the views, hands the shared trips list to the adapter
 * and starts the first load. Between onStart and onStop, a local broadcast with action newTrip
 * triggers a quiet reload. A reload button refetches and then hides itself for ten seconds. A
 * switch stores the free-trip alarm preference and recolors itself.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.Trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.TripAvailableAdapter;

import java.util.ArrayList;
import java.util.List;

import utils.Logger;
import utils.NetworkUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import taxi.api.ApiClient;

public class TripAvailableFragment extends Fragment {
    @BindView(R.id.rcvTrip)
    RecyclerView rcvTrip;
    @BindView(R.id.swFreeTripAlarmEnable)
    SwitchCompat swFreeTripAlarmEnable;
    @BindView(R.id.btnReload)
    AppCompatImageView btnReload;
    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;

    /**
     * Created in onCreateView and handed to the adapter; loadTrips changes it in place, so the
     * adapter keeps seeing the same instance.
     */
    private ArrayList<Trip> trips;
    private TripAvailableAdapter adapter;

    Unbinder binding;

    /**
     * Reloads without switching the flipper to its loading child, so the current list stays
     * visible until the response arrives.
     */
    BroadcastReceiver tripReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadTrips(false);
        }
    };

    /**
     * With no network this returns early and leaves the flipper on whatever child it already
     * shows. Results arrive through Retrofit's asynchronous callback, which on Android runs on the
     * main thread, so the callback can touch views directly.
     */
    private void loadTrips(boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(MyApp.context))
            return;
        if (showLoading)
            vfLoader.setDisplayedChild(0);
        ApiClient apiClient = new ApiClient();
        apiClient.getDriverApi().getAvailableTrips().enqueue(new Callback<List<Trip>>() {
            @Override
            public void onResponse(Call<List<Trip>> call, Response<List<Trip>> response) {
                if (response.isSuccessful()) {
                    // The list is cleared only on success, so a failed request keeps the old rows
                    // behind child 2. A null or empty body leaves zero trips, which selects child
                    // 2.
                    trips.clear();
                    if (response.body() != null)
                        trips.addAll(response.body());
                    if (trips.size() > 0)
                        vfLoader.setDisplayedChild(1);
                    else
                        vfLoader.setDisplayedChild(2);
                    // Needed because the adapter holds this same list object; without the notify
                    // call the RecyclerView would keep drawing stale rows.
                    adapter.notifyDataSetChanged();
                } else {
                    vfLoader.setDisplayedChild(2);
                    Logger.log("hello");
                }
            }

            @Override
            public void onFailure(Call<List<Trip>> call, Throwable t) {
                vfLoader.setDisplayedChild(2);
                t.printStackTrace();
            }
        });
    }

    /**
     * Listens only for the action newTrip, and is paired with unregisterTripReceiver in onStop, so
     * reloads happen only while the fragment is started.
     */
    private void registerTripReceiver() {
        LocalBroadcastManager.getInstance(MyApp.currentActivity).registerReceiver(tripReceiver, new IntentFilter("newTrip"));
    }

    private void unregisterTripReceiver() {
        LocalBroadcastManager.getInstance(MyApp.currentActivity).unregisterReceiver(tripReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTripReceiver();
    }

    @OnClick(R.id.btnBack)
    void onBackPress() {
        requireActivity().onBackPressed();
    }

    @OnClick(R.id.btnReload)
    void onReloadPress() {
        loadTrips(true);
        btnReload.setVisibility(View.GONE);
        MyApp.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    btnReload.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }
        }, 10000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_available, container, false);
        binding = ButterKnife.bind(this, view);
        // The list and adapter must exist before loadTrips runs, because its callback clears the
        // list and notifies the adapter.
        trips = new ArrayList<>();
        adapter = new TripAvailableAdapter(requireContext(), trips);
        rcvTrip.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        rcvTrip.setLayoutManager(linearLayoutManager);
        loadTrips(true);

        // The checked state is restored before the listener is attached, so restoring it from
        // preferences neither fires the listener nor writes the preference back.
        swFreeTripAlarmEnable.setChecked(MyApp.prefManager.isTripAlarmEnabled());
        if (MyApp.prefManager.isTripAlarmEnabled()) {
            swFreeTripAlarmEnable.setText("هشدار سفرهای آزاد فعال");
            swFreeTripAlarmEnable.setBackgroundColor(getResources().getColor(R.color.blueLite));
        } else {
            swFreeTripAlarmEnable.setText("هشدار سفرهای آزاد غیر فعال");
            swFreeTripAlarmEnable.setBackgroundColor(getResources().getColor(R.color.pink));
        }

        swFreeTripAlarmEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the new state first, then applies the label and color for checked or
                // unchecked, matching the branch used at creation.
                MyApp.prefManager.setTripAlarmEnabled(isChecked);
                swFreeTripAlarmEnable.setText(isChecked ? "هشدار سفرهای آزاد فعال" : "هشدار سفرهای آزاد غیر فعال");
                if (isChecked) {
                    swFreeTripAlarmEnable.setText("هشدار سفرهای آزاد فعال");
                    swFreeTripAlarmEnable.setBackgroundColor(getResources().getColor(R.color.blueLite));
                } else {
                    swFreeTripAlarmEnable.setText("هشدار سفرهای آزاد غیر فعال");
                    swFreeTripAlarmEnable.setBackgroundColor(getResources().getColor(R.color.pink));
                }
            }
        });
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterTripReceiver();
    }
}
