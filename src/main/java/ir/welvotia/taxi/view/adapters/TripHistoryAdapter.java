/*
 * A RecyclerView adapter that shows past trips, one row per Trip in the list it was given.
 * onCreateViewHolder inflates the row layout, and the ViewHolder constructor binds its fields
 * through Butterknife. onBindViewHolder then fills those fields from the trip at that position,
 * rebuilds the tag and destination child views, and installs click handlers for the path screen
 * and the QR dialog. The list is read directly rather than copied, both for the item count and for
 * binding.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.dialogs.QrDialog;
import ir.welvotia.taxi.view.fragments.TripPathFragment;

import java.util.ArrayList;

import utils.DateFormatter;
import utils.FragmentNavigator;
import utils.NumberFormatter;

public class TripHistoryAdapter extends RecyclerView.Adapter<TripHistoryAdapter.ViewHolder> {
    /**
     * Used in onBindViewHolder to inflate the tag and destination rows.
     */
    private Context context;
    /**
     * Kept by reference: getItemCount and onBindViewHolder read this same list.
     */
    private ArrayList<Trip> trips;

    public TripHistoryAdapter(Context context, ArrayList<Trip> trips) {
        this.trips = trips;
        this.context = context;
    }

    @Override
    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position comes from the RecyclerView and lies between 0 and trips.size() - 1.
        Trip trip = trips.get(position);

        holder.txtCustName.setText(trip.getGuestName());

        // For a canceled trip, the price field shows a fixed notice instead of the price string.
        if (trip.isCanceled()) {
            holder.txtPrice.setText("سفر لغو شده است");
        } else {
            holder.txtPrice.setText(trip.getPriceStr());
        }

        holder.txtPriceDesc.setText(trip.getPriceDesc());
        // The encrypted id must be non-null, because it is upper-cased without a check.
        holder.txtTrackingCode.setText(trip.getEncryptId().toUpperCase());
        if (!NumberFormatter.isEmpty(trip.getUuid())) {
            holder.txtUUID.setText(trip.getUuid().toUpperCase());
        } else {
            // Clear text left over from a recycled holder
            holder.txtUUID.setText("");
        }
        // DateFormatter's result is prefixed with a fixed label, one for call time and one for
        // dispatch time.
        holder.txtCallTime.setText("تماس در " + DateFormatter.format(trip.getCallTime()));
        holder.txtSendTime.setText("اعزام در " + DateFormatter.format(trip.getSendTime()));
        holder.txtOriginAddress.setText(trip.getOrigin().getAddress());
        holder.txtDesc.setText(trip.getDescription());

        // Holders are recycled, so both views are made visible again before the checks below.
        // Without this reset, a row hidden for one trip would stay hidden for the next trip bound
        // to the same holder.
        holder.txtPriceDesc.setVisibility(View.VISIBLE);
        holder.llDesc.setVisibility(View.VISIBLE);

        if (NumberFormatter.isEmpty(trip.getPriceDesc()))
            holder.txtPriceDesc.setVisibility(View.GONE);
        if (NumberFormatter.isEmpty(trip.getDescription()))
            holder.llDesc.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Splitting on commas yields empty pieces for repeated commas, which the loop skips. For
        // example, "a,,b" gives "a", "" and "b", and only two tag views are added. An empty tags
        // string gives one empty piece, so no tags are shown.
        String[] tags = trip.getTags().split(",");
        // Old tag views from a recycled holder are removed first; otherwise tags would pile up on
        // each rebind.
        holder.flexBoxTags.removeAllViews();

        for (String tag : tags) {
            if (NumberFormatter.isEmpty(tag))
                continue;
            // Inflating with the parent but without attaching supplies the right layout params,
            // and addView then attaches the view exactly once.
            View view = inflater.inflate(R.layout.item_trip_tags, holder.flexBoxTags, false);
            ((AppCompatTextView) view.findViewById(R.id.txtTag)).setText(tag);
            holder.flexBoxTags.addView(view);
        }

        // Destinations are rebuilt the same way, and entries with a blank address get no row.
        holder.llDests.removeAllViews();
        for (GeoAddress address : trip.getDests()) {
            if (NumberFormatter.isEmpty(address.getAddress()))
                continue;
            View view = inflater.inflate(R.layout.item_dest_address, holder.llDests, false);
            ((AppCompatTextView) view.findViewById(R.id.txtDestAddress)).setText(address.getAddress());
            holder.llDests.addView(view);
        }

        // The listeners are replaced on every bind and capture this trip, so a click acts on the
        // trip that is currently shown.
        holder.btnTripPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty path shows a message and leaves the screen unchanged instead of opening
                // the path fragment.
                if (trip.getPath().isEmpty()) {
                    MyApp.showMessage("مسیری برای سفر وجود ندارد");
                    return;
                }
                // Swaps the main frame of the current activity for a fragment built from this
                // trip's path.
                FragmentNavigator.replace(MyApp.currentActivity, new TripPathFragment(trip.getPath())).into(R.id.mainFrame).commit();
            }
        });

        holder.imgQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog amount is computed at click time from the captured trip's price.
                new QrDialog().show(trip.getPrice() * 10);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_close_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    /**
     * Its fields stay null until ButterKnife.bind runs in the constructor.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCustName)
        AppCompatTextView txtCustName;
        @BindView(R.id.txtPrice)
        AppCompatTextView txtPrice;
        @BindView(R.id.txtPriceDesc)
        AppCompatTextView txtPriceDesc;
        @BindView(R.id.txtStatus)
        AppCompatTextView txtStatus;
        @BindView(R.id.txtTrackingCode)
        AppCompatTextView txtTrackingCode;
        @BindView(R.id.txtCallTime)
        AppCompatTextView txtCallTime;
        @BindView(R.id.txtSendTime)
        AppCompatTextView txtSendTime;
        @BindView(R.id.txtOriginAddress)
        AppCompatTextView txtOriginAddress;
        @BindView(R.id.txtDesc)
        AppCompatTextView txtDesc;
        @BindView(R.id.llDesc)
        LinearLayout llDesc;
        @BindView(R.id.llDests)
        LinearLayout llDests;
        @BindView(R.id.txtUUID)
        AppCompatTextView txtUUID;
        @BindView(R.id.flexBoxTags)
        FlexboxLayout flexBoxTags;
        @BindView(R.id.btnTripPath)
        AppCompatButton btnTripPath;
        @BindView(R.id.imgQrCode)
        AppCompatImageButton imgQrCode;

        public ViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so the fields stay bound for the holder's whole
            // lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}
