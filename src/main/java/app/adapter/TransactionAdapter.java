/*
 * Lists wallet transactions with their tracking code, status text and an amount. The amount is
 * converted by the driver's exchange rate and followed by the driver's currency unit. Both values
 * are read from the global MyApp.driver at bind time, so a rate change shows only on rows bound
 * after it.
 */
package app.adapter;

import app.model.Transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import utils.NumberFormatter;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Transaction> transactions;

    public TransactionAdapter(Context context, ArrayList<Transaction> transactions) {
        inflater = LayoutInflater.from(context);
        this.transactions = transactions;
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        Transaction t = transactions.get(position);
        // For example, an amount of 1000 at a rate of 10 gives the product 10000. That product is
        // turned into a string, formatted by NumberFormatter, and followed by the unit with no
        // space between them.
        holder.amountView.setText(NumberFormatter.format("" + (t.getAmount() * MyApp.driver.getExchangeRate())) + MyApp.driver.getCurrencyUnit());
        holder.statusView.setText(t.getStatusStr());
        holder.trackingCodeView.setText(t.getTrackingCode());
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_transaction, parent, false);

        return new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Holds the three text views looked up once from item_transaction and reused on every bind.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView trackingCodeView;
        AppCompatTextView statusView;
        AppCompatTextView amountView;

        TransactionViewHolder(View view) {
            super(view);
            trackingCodeView = view.findViewById(R.id.txtTrackingCode);
            statusView = view.findViewById(R.id.txtStatus);
            amountView = view.findViewById(R.id.txtAmount);
        }
    }
}
