/*
 * Binds a list of GeoAddress records into RecyclerView rows inflated from item_test, one row per
 * list element. The constructor keeps the caller's list reference, so getItemCount and
 * onBindViewHolder read whatever that list holds at call time. Each holder looks up its four
 * TextViews once when the row is inflated and reuses them on every bind.
 */
package app.adapter;

import app.model.GeoAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<GeoAddress> locations;

    public LocationAdapter(Context context, ArrayList<GeoAddress> locations) {
        inflater = LayoutInflater.from(context);
        this.locations = locations;
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // The position indexes straight into the caller's list, so it must stay within 0..size-1;
        // changing the list without notifying the adapter can break that.
        GeoAddress location = locations.get(position);

        holder.latView.setText("" + location.getLat());
        holder.lngView.setText("" + location.getLng());

        // The views named dist and time receive the street code and the address text. The "" +
        // prefix turns any value, including a null reference, into a string.
        holder.distanceView.setText("" + location.getStCode());
        holder.timeView.setText("" + location.getAddress());
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_test, parent, false);

        return new LocationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView latView, lngView, distanceView, timeView;

        /**
         * The view ids looked up here must exist in item_test; otherwise the fields stay null and
         * binding fails.
         */
        LocationViewHolder(View view) {
            super(view);
            latView = view.findViewById(R.id.lat);
            lngView = view.findViewById(R.id.lng);
            distanceView = view.findViewById(R.id.dist);
            timeView = view.findViewById(R.id.time);
        }
    }
}
