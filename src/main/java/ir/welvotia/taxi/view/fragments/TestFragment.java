/*
 * Lists the location records stored in the local TaxiDatabase in a RecyclerView. The records are
 * read synchronously while the view is created. The ViewFlipper shows child 0 when there are
 * records and child 1 when there are none. The bindings made in onCreateView are released in
 * onDestroyView.
 */
package ir.welvotia.taxi.view.fragments;

import app.adapter.LocationAdapter;
import app.db.TaxiDatabase;
import app.model.GeoAddress;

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

import java.util.ArrayList;

public class TestFragment extends Fragment {

    @BindView(R.id.rcvNews)
    RecyclerView rcvNews;

    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;

    Unbinder unbinder;

    public TestFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_test, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        // size() is called on the result directly, so getLocationRecords must return a list,
        // possibly empty.
        ArrayList<GeoAddress> results = TaxiDatabase.getInstance(getContext()).getLocationRecords();
        LocationAdapter locationAdapter = new LocationAdapter(MyApp.context, results);
        rcvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // set recyclerView's adapter
        rcvNews.setAdapter(locationAdapter);
        // An empty result shows child 1, otherwise child 0. The empty case shows the opposite
        // child to the one the history screen uses for its empty state.
        if (results.size() == 0)
            vfLoader.setDisplayedChild(1);
        else
            vfLoader.setDisplayedChild(0);


        return view;
    }


    @OnClick(R.id.btnBack)
    void onBackPress() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
