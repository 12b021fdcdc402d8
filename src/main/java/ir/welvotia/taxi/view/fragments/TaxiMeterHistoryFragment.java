/*
 * Shows the driver's past taxi-meter trips, fetched as a list of Passenger from the driver API, in
 * a vertical RecyclerView. A ViewFlipper shows child 0 while the request is pending, 1 when trips
 * came back, and 2 when the result is empty or the request failed. onCreateView creates one list,
 * gives it to the adapter and starts loadHistory. The asynchronous callback refills that same list
 * and notifies the adapter.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.Passenger;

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

import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.TaxiMeterHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class TaxiMeterHistoryFragment extends Fragment {


    /**
     * The single list shared with the adapter. It is refilled in place and never replaced, because
     * the adapter keeps this reference.
     */
    private ArrayList<Passenger> trips;
    private TaxiMeterHistoryAdapter adapter;

    @BindView(R.id.rcvTrip)
    RecyclerView rcvTrip;

    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;

    Unbinder unbinder;

    public TaxiMeterHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_trip_share_history, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);

        // Must exist before the adapter is built, since the adapter is handed this exact list.
        trips = new ArrayList<Passenger>();

        adapter = new TaxiMeterHistoryAdapter(getContext(), trips);

        rcvTrip.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcvTrip.setLayoutManager(linearLayoutManager);

        loadHistory();

        return view;
    }

    /**
     * Switches to child 0, then queues the request. The callbacks update the list and choose child
     * 1 or 2.
     */
    private void loadHistory() {
        vfLoader.setDisplayedChild(0);
        new ApiClient().getDriverApi().getTaxiMeterHistory().enqueue(new Callback<List<Passenger>>() {
            @Override
            public void onResponse(Call<List<Passenger>> call, Response<List<Passenger>> response) {
                if (response.isSuccessful()) {
                    // Clears first so a repeated load does not duplicate rows. A null body leaves
                    // the list empty, which then shows child 2.
                    trips.clear();
                    if (response.body() != null)
                        trips.addAll(response.body());
                    if (trips.size() > 0)
                        vfLoader.setDisplayedChild(1);
                    else
                        vfLoader.setDisplayedChild(2);

                    // The list was changed directly, so the adapter must be told in order to
                    // redraw.
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success HTTP status shows the same child as an empty result.
                    vfLoader.setDisplayedChild(2);
                    Logger.log("hello");
                }
            }

            @Override
            public void onFailure(Call<List<Passenger>> call, Throwable t) {
                // A network or parsing failure also lands on child 2. The stack trace is printed
                // and nothing is retried.
                vfLoader.setDisplayedChild(2);
                t.printStackTrace();
            }
        });
    }


    /**
     * Hands the back button over to the host activity's back handling.
     */
    @OnClick(R.id.btnBack)
    void onBackPress() {
        getActivity().onBackPressed();
    }
}
