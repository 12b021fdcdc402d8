package ir.welvotia.taxi.view.fragments;

import app.model.Transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.adapter.TransactionAdapter;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;
import java.util.List;

import http.Call;
import http.Callback;
import http.Response;

import api.ApiClient;

public class TripTransactionsFragment extends Fragment {

    Unbinder unbinder;

    TransactionAdapter adapter;

    @BindView(R.id.rcvTransactions)
    RecyclerView rcvTransactions;

    ArrayList<Transaction> transactions;
    private String tripId=null;


    public TripTransactionsFragment(String tripId) {
        this.tripId = tripId;
    }


    public TripTransactionsFragment() {

    }

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_transactions, container, false);
        unbinder = ButterKnife.bind(this, view);
        transactions = new ArrayList<>();
        adapter = new TransactionAdapter(MyApp.context, transactions);
        rcvTransactions.setLayoutManager(new LinearLayoutManager(n()));
        rcvTransactions.setAdapter(adapter);

        loadTransactions();

        return view;
    }


    private void loadTransactions() {
        new ApiClient().getService().getTripTransactions(tripId).enqueue(new Callback<List<Transaction>>() {
            @Override
            public void onFailure(Call<List<Transaction>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<List<Transaction>> call, Response<List<Transaction>> response) {
                if(response.isSuccessful()){
                    transactions.clear();
                    transactions .addAll(response.body());
                    adapter.m();
                }
            }
        });
    }



    @Override
    public void y0() {
        unbinder.unbind();
        super.y0();
    }

    @OnClick
    void onBackPress() {
        n().onBackPressed();
    }

}
