/*
 * Lists station turns fetched from the driver API. The adapter is built once over the stations
 * list, which is cleared and refilled in place and then notified, so the fragment and adapter
 * share one ArrayList. The flipper shows child 1 while loading; after a response or failure, child
 * 0 if the list is empty and child 2 otherwise. Bindings are released in onDestroy inside a try
 * that ignores errors.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.StationInfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.StationListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

import utils.Logger;

public class StationDriverTurnsFragment extends Fragment {

    View rootView;
    @BindView(R.id.rcvStations)
    RecyclerView rcvStations;
    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;

    private Unbinder unbinder;
    /**
     * The adapter holds this same instance; it is never replaced, only cleared and refilled, and
     * it keeps its contents across view recreation on this fragment instance.
     */
    private ArrayList<StationInfo> stations = new ArrayList<>();
    private StationListAdapter stationAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_station_driver_turns, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        stationAdapter = new StationListAdapter(MyApp.context, stations);
        rcvStations.setAdapter(stationAdapter);
        rcvStations.setLayoutManager(new LinearLayoutManager(MyApp.currentActivity));
        stationAdapter.notifyDataSetChanged();

        loadStations();

        return rootView;

    }

    private void showLoading() {

        vfLoader.setDisplayedChild(1);

    }

    /**
     * Posts the flipper change through MyApp.handler instead of setting it directly; an exception
     * inside the posted task is printed and the flipper stays as it was.
     */
    private void updateLoaderState() {

        MyApp.handler.post(new Runnable() {

            @Override
            public void run() {

                try {

                    // The choice follows the list's current size, so a failed request still shows
                    // the list if this instance loaded stations earlier.
                    if (stations.size() == 0)
                        vfLoader.setDisplayedChild(0);
                    else
                        vfLoader.setDisplayedChild(2);

                } catch (Exception x) {
                    x.printStackTrace();
                }

            }

        });
    }

    private void loadStations() {

        showLoading();

        new ApiClient().getDriverApi().getStationTurns().enqueue(new Callback<List<StationInfo>>() {

            @Override
            public void onFailure(Call<List<StationInfo>> call, Throwable t) {

                try {

                    t.printStackTrace();
                    Logger.log("sssssssssssssssss FAILDE");

                    updateLoaderState();

                } catch (Exception x) {
                    x.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call<List<StationInfo>> call, Response<List<StationInfo>> response) {

                try {

                    if (response.isSuccessful()) {

                        // A successful response replaces the list, and a null body leaves it
                        // empty, which gives child 0. An unsuccessful response leaves the list
                        // untouched.
                        stations.clear();
                        if (response.body() != null)
                            stations.addAll(response.body());
                        stationAdapter.notifyDataSetChanged();

                    }

                    updateLoaderState();

                    // Runs after updateLoaderState has been posted, so an exception here is
                    // printed but does not stop the flipper update.
                    Logger.log("sssssssssssssssss SUCCESS", response.isSuccessful(), stations.size(), response.body().size());

                } catch (Exception x) {
                    x.printStackTrace();
                }

            }

        });

    }

    @OnClick(R.id.btnBack)
    void onBackPress() {
        MyApp.currentActivity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The try ignores any error from unbind, such as the IllegalStateException a second unbind
        // throws.
        try {
            unbinder.unbind();
        } catch (Exception x) {
        }
    }
}
