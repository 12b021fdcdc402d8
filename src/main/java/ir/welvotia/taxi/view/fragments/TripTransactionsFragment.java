/*
 * Lists the direct-payment transactions of one trip. The trip id travels in the arguments under
 * tripId, so it is restored if the fragment is recreated. onCreateView wires an empty list to the
 * adapter and requests the transactions once, and the callback refills that same list. The view
 * bindings are released in onDestroyView.
 */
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class TripTransactionsFragment extends Fragment {

    Unbinder unbinder;

    TransactionAdapter adapter;

    @BindView(R.id.rcvTransactions)
    RecyclerView rcvTransactions;

    ArrayList<Transaction> transactions;
    /**
     * Starts null. It is set by the one-argument constructor and again from the arguments in
     * onCreate.
     */
    private String tripId=null;


    /**
     * Stores the id both in the field and in the arguments, because a recreated fragment receives
     * only the arguments.
     */
    public TripTransactionsFragment(String tripId) {
        this.tripId = tripId;
        Bundle bundle = new Bundle();
        bundle.putString("tripId", tripId);
        setArguments(bundle);
    }


    public TripTransactionsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            tripId = getArguments().getString("tripId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_transactions, container, false);
        unbinder = ButterKnife.bind(this, view);
        transactions = new ArrayList<>();
        // The adapter gets MyApp.context rather than this fragment's context.
        adapter = new TransactionAdapter(MyApp.context, transactions);
        rcvTransactions.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcvTransactions.setAdapter(adapter);

        loadTransactions();

        return view;
    }


    private void loadTransactions() {
        // Sends whatever tripId holds, which is null if the fragment was created without
        // arguments.
        new ApiClient().getDriverApi().getDirectPaymentTransactions(tripId).enqueue(new Callback<List<Transaction>>() {
            // On failure nothing changes: the list stays as it was and no message is shown.
            @Override
            public void onFailure(Call<List<Transaction>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<List<Transaction>> call, Response<List<Transaction>> response) {
                // Only a 2xx response replaces the list. Other statuses leave it unchanged, and a
                // null body leaves it empty.
                if(response.isSuccessful()){
                    transactions.clear();
                    if (response.body() != null)
                        transactions .addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the view goes away. The binding's unbind throws if
        // called a second time, so this must run once per bind.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btnBack)
    void onBackPress() {
        requireActivity().onBackPressed();
    }

}
