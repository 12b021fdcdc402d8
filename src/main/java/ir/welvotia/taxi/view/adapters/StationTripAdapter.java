/*
 * Shows a list of trips as RecyclerView rows, each with the driver code, the formatted call time
 * and the description. The adapter keeps the list reference it is given, so the row count and
 * contents follow that list. Each row is inflated from one layout, and ButterKnife injects the
 * views into its holder.
 */
package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Trip;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.List;

import utils.DateFormatter;

public class StationTripAdapter extends RecyclerView.Adapter<StationTripAdapter.ViewHolder> {

    private List<Trip> trips;
    private Context context;

    public StationTripAdapter(Context context, List<Trip> trips) {
        this.trips = trips;
        this.context = context;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position is used directly as a list index; unlike the taxi-meter adapter there are
        // no hidden rows here.
        Trip trip = this.trips.get(position);

        // String concatenation converts the code to text before it reaches setText.
        holder.txtDriverCode.setText(trip.getDriverCode() + "");
        holder.txtCallTime.setText(DateFormatter.formatTime(trip.getCallTime()));
        holder.txtDescription.setText(trip.getDescription());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_trip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtDriverCode)
        AppCompatTextView txtDriverCode;

        @BindView(R.id.txtCallTime)
        AppCompatTextView txtCallTime;

        @BindView(R.id.txtDescription)
        AppCompatTextView txtDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
