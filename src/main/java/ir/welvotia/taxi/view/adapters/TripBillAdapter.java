/*
 * Lists Passenger entries as bill rows in a RecyclerView. Each row is inflated from the bill item
 * layout and its four text views are bound through ButterKnife. onBindViewHolder fills them with
 * price, distance, stop minutes and seat number. No units, click handlers or exception handling
 * are added here.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.Passenger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import utils.NumberFormatter;

public class TripBillAdapter extends RecyclerView.Adapter<TripBillAdapter.ViewHolder> {

    private ArrayList<Passenger> items;
    private Context context;

    public TripBillAdapter(Context context, ArrayList<Passenger> items) {
        this.items = items;
        this.context = context;
    }


    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Passenger passenger = items.get(position);
        // Numbers are converted to strings before NumberFormatter.format, and no unit is appended.
        holder.txtPrice.setText(NumberFormatter.format(passenger.getPrice() + ""));
        holder.txtDistance.setText(NumberFormatter.format(passenger.getDistance() + ""));
        // Stop time in milliseconds becomes whole minutes by integer division: 59999 gives 0 and
        // 60000 gives 1.
        holder.txtStopTime.setText(passenger.getStopTime() / 60 / 1000 + "");

        // Chair positions are zero-based, so adding one shows seat 0 as 1. The value 100 gets no
        // special case here and shows as 101.
        holder.txtPosition.setText((passenger.getChairPosition() + 1) + "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtPrice)
        AppCompatTextView txtPrice;
        @BindView(R.id.txtPosition)
        AppCompatTextView txtPosition;
        @BindView(R.id.txtDistance)
        AppCompatTextView txtDistance;
        @BindView(R.id.txtStopTime)
        AppCompatTextView txtStopTime;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }

}
