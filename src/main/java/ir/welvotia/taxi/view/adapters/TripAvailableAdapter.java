/*
 * Lists Trip records in a RecyclerView and lets the driver accept one. Each row is inflated from
 * the trip layout and bound through ButterKnife. onBindViewHolder fills the price, notes and
 * origin, colours the row by passenger star level, rebuilds the tag chips and destination lines,
 * and sets the accept handler. Accepting opens a dialog whose callback removes the trip from the
 * shared list, refreshes the adapter and replaces the main frame with the trip management
 * fragment.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.GeoAddress;
import app.model.Trip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.dialogs.AcceptGetTripDialog;
import ir.welvotia.taxi.view.fragments.TripManageFragment;

import java.util.ArrayList;

import utils.FragmentNavigator;
import utils.NumberFormatter;

public class TripAvailableAdapter extends RecyclerView.Adapter<TripAvailableAdapter.ViewHolder> {

    /**
     * Held by reference: the accept callback removes from this same list, so the caller's list
     * shrinks too.
     */
    private ArrayList<Trip> items;
    private Context context;

    public TripAvailableAdapter(Context context, ArrayList<Trip> items) {
        this.items = items;
        this.context = context;
    }


    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Trip trip = items.get(position);

        holder.txtPrice.setText(trip.getPriceStr());
        holder.txtPriceDesc.setText(trip.getPriceDesc());
        holder.txtOriginAddress.setText(trip.getOrigin().getAddress());
        holder.txtDesc.setText(trip.getDescription());

        // Views are reset to visible first because holders are recycled. Without this, a row
        // hidden for one trip would stay hidden for the next.
        holder.txtPriceDesc.setVisibility(View.VISIBLE);
        holder.txtDesc.setVisibility(View.VISIBLE);
        holder.txtPrice.setVisibility(View.VISIBLE);

        // Each text view is hidden when its value is empty according to NumberFormatter.isEmpty.
        if (NumberFormatter.isEmpty(trip.getPriceDesc())) {
            holder.txtPriceDesc.setVisibility(View.GONE);
        }
        if (NumberFormatter.isEmpty(trip.getPriceStr())) {
            holder.txtPrice.setVisibility(View.GONE);
        }
        if (NumberFormatter.isEmpty(trip.getDescription())) {
            holder.txtDesc.setVisibility(View.GONE);
        }

        // Star levels 0 to 3 pick blue, bronze, silver and gold for both the stripe and the accept
        // area. Any other value sets no colour, so the row keeps the background it already had.
        switch (trip.getPassengerStar()) {
            case 0: {
                holder.llPassengerColor.setBackgroundColor(context.getResources().getColor(R.color.blue));
                holder.rlAccept.setBackgroundColor(context.getResources().getColor(R.color.blue));
            }
            break;
            case 1: {
                holder.llPassengerColor.setBackgroundColor(context.getResources().getColor(R.color.bronze));
                holder.rlAccept.setBackgroundColor(context.getResources().getColor(R.color.bronze));
            }
            break;
            case 2: {
                holder.llPassengerColor.setBackgroundColor(context.getResources().getColor(R.color.silver));
                holder.rlAccept.setBackgroundColor(context.getResources().getColor(R.color.silver));
            }
            break;
            case 3: {
                holder.llPassengerColor.setBackgroundColor(context.getResources().getColor(R.color.gold));
                holder.rlAccept.setBackgroundColor(context.getResources().getColor(R.color.gold));
            }
            break;
        }


        LayoutInflater inflater = LayoutInflater.from(context);
        // Tags arrive as one comma-separated string, and blank entries are skipped, so "a,,b"
        // yields two chips.
        String[] tags = trip.getTags().split(",");
        // Old chips are removed first, since the recycled holder may still show another trip's
        // tags.
        holder.flexBoxTags.removeAllViews();
        for (String tag : tags) {
            if (NumberFormatter.isEmpty(tag))
                continue;
            // The flexbox is passed as parent for layout params, but the view is not attached
            // until the addView call below.
            View view = inflater.inflate(R.layout.item_trip_tags, holder.flexBoxTags, false);
            AppCompatTextView txtTag = view.findViewById(R.id.txtTag);

            txtTag.setText(tag);

            holder.flexBoxTags.addView(view);
        }


        // Destinations are rebuilt the same way; entries with an empty address get no line.
        holder.llDests.removeAllViews();
        for (GeoAddress destPoint : trip.getDests()) {

            if (NumberFormatter.isEmpty(destPoint.getAddress())){
                continue;
            }

            View view = inflater.inflate(R.layout.item_dest_address, holder.llDests, false);
            AppCompatTextView txtDestAddress = view.findViewById(R.id.txtDestAddress);
            txtDestAddress.setText(destPoint.getAddress());


            holder.llDests.addView(view);
        }

        holder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AcceptGetTripDialog dialog = new AcceptGetTripDialog();
                // The adapter changes nothing until the dialog invokes this Runnable.
                dialog.showTrip(trip, new Runnable() {
                    @Override
                    public void run() {

                        // Removes by the position captured at bind time, then redraws the whole
                        // list.
                        TripAvailableAdapter.this.items.remove(position);
                        TripAvailableAdapter.this.notifyDataSetChanged();

                        // Navigation goes through MyApp.currentActivity, replacing whatever is in
                        // the main frame.
                        FragmentNavigator.replace(MyApp.currentActivity, new TripManageFragment()).into(R.id.mainFrame).commit();
                    }
                });
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_trip_get, parent, false);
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
        @BindView(R.id.txtPriceDesc)
        AppCompatTextView txtPriceDesc;
        @BindView(R.id.txtDesc)
        AppCompatTextView txtDesc;
        @BindView(R.id.rlAccept)
        RelativeLayout rlAccept;
        @BindView(R.id.txtOriginAddress)
        AppCompatTextView txtOriginAddress;
        @BindView(R.id.llDests)
        LinearLayout llDests;
        @BindView(R.id.flexBoxTags)
        FlexboxLayout flexBoxTags;
        @BindView(R.id.btnAccept)
        AppCompatTextView btnAccept;
        @BindView(R.id.llPassengerColor)
        LinearLayout llPassengerColor;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
