/*
 * Shows the driver's past trips in a vertical list. onCreateView binds the views, creates one trip
 * list that it shares with the adapter, and requests the history once. The asynchronous callback
 * refills that same list in place and switches the loader between its loading, list and
 * empty/error children. The back button hands control to the activity's back handling.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.Trip;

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
import ir.welvotia.taxi.view.adapters.TripHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class TripHistoryFragment extends Fragment {

    /**
     * Owned by this fragment and passed by reference to the adapter. It is cleared and refilled,
     * never replaced, so the adapter keeps seeing the current trips.
     */
    private ArrayList<Trip> trips;

    private TripHistoryAdapter adapter;

    Unbinder unbinder;

    @BindView(R.id.rcvTrip)
    RecyclerView rcvTrip;

    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_close_history, container, false);
        // Must run before the views are touched below, because it assigns rcvTrip and vfLoader and
        // wires the back button. The returned Unbinder can later release those bindings.
        unbinder = ButterKnife.bind(this, view);

        // Created before the adapter because the adapter receives this exact instance.
        trips  = new ArrayList<>();
        adapter= new TripHistoryAdapter(requireContext(), trips);
        rcvTrip.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false);
        rcvTrip.setLayoutManager(layoutManager);

        // Runs after the adapter and layout manager are set, so the callback can notify the
        // adapter. It runs once per view creation.
        loadTrips();

        return view;

    }

    // Loader children: 0 = loading, 1 = list, 2 = empty or error
    private void loadTrips() {
        vfLoader.setDisplayedChild(0);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which lets them update views directly.
        new ApiClient().getDriverApi().getTripHistory().enqueue(new Callback<List<Trip>>() {
            @Override
            public void onFailure(Call<List<Trip>> call, Throwable t) {
                // A network or parsing failure shows child 2 and leaves the current list
                // untouched.
                vfLoader.setDisplayedChild(2);
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<List<Trip>> call, Response<List<Trip>> response) {
                // Only a 2xx response replaces the list. Any other status goes to the else branch.
                if (response.isSuccessful()) {
                    trips.clear();
                    // A successful response with a null body leaves the list empty, so child 2 is
                    // chosen below.
                    if (response.body() != null)
                        trips.addAll(response.body());
                    if(trips.size()>0){
                        vfLoader.setDisplayedChild(1);
                    }else{
                        vfLoader.setDisplayedChild(2);
                    }
                    // Called in every successful case, including when the list became empty, so
                    // old rows are removed.
                    adapter.notifyDataSetChanged();
                } else {
                    vfLoader.setDisplayedChild(2);
                    Logger.error("hello");
                }
            }
        });
    }


    @OnClick(R.id.btnBack)
    void onBackPress() {
        requireActivity().onBackPressed();
    }

}
