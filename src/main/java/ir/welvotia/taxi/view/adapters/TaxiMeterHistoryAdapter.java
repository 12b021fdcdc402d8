/*
 * Shows a list of Passenger records in a RecyclerView, one per row. onCreateViewHolder inflates
 * the row layout, and its ViewHolder binds the ten views through ButterKnife. onBindViewHolder
 * fills them with the formatted price, start date, distance, times, id, seat and gender, then
 * attaches two click handlers. The path button replaces the main frame with a path fragment, and
 * the QR button opens a dialog for the price. The list passed in is read by position, and its size
 * drives getItemCount.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.Passenger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.dialogs.QrDialog;
import ir.welvotia.taxi.view.fragments.TripPathFragment;

import java.util.ArrayList;

import utils.DateFormatter;
import utils.FragmentNavigator;
import utils.NumberFormatter;

public class TaxiMeterHistoryAdapter extends RecyclerView.Adapter<TaxiMeterHistoryAdapter.ViewHolder> {

    /**
     * Held by reference; rows and the count read it directly, so changes show only after the
     * adapter is notified.
     */
    private ArrayList<Passenger> items;
    private Context context;


    public TaxiMeterHistoryAdapter(Context context, ArrayList<Passenger> items) {
        this.items = items;
        this.context = context;
    }


    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Passenger passenger = items.get(position);
        try {

            holder.txtStartDate.setText(DateFormatter.format(passenger.getStartTime()));
            // The price becomes a string before formatting, then the currency unit from the shared
            // MyApp.driver is appended after a space.
            holder.txtPrice.setText(NumberFormatter.format("" + passenger.getPrice()) + " " + MyApp.driver.getCurrencyUnit());
            // The unit suffix is added before formatting, so NumberFormatter.format receives the
            // distance together with its suffix.
            holder.txtDistance.setText(NumberFormatter.format(passenger.getDistance() + " متر"));
            // Times are in milliseconds and integer division truncates to whole minutes: 150000 ms
            // gives 150, then 2.
            holder.txtStopTime.setText((passenger.getStopTime() / 1000 / 60) + " دقیقه");
            // Stop and moving time are added before converting, so two 90000 ms parts give 180000
            // ms, which is 3 minutes rather than 1 + 1.
            holder.txtDuration.setText(((passenger.getStopTime() + passenger.getMovingTime()) / 1000 / 60) + " دقیقه");
            holder.txtUUID.setText(passenger.getUuid());

            // A chair position of 100 shows a fixed label instead of a seat number. Other
            // positions are zero-based and shown plus one, so 0 reads as 1.
            if (passenger.getChairPosition() == 100) {
                holder.txtChairPosition.setText("دربستی");
            } else {
                holder.txtChairPosition.setText((passenger.getChairPosition() + 1) + "");
            }

            // Only gender 1 gets the man icon; every other value, including 0, gets the woman
            // icon.
            if (passenger.getGender() == 1) {
                holder.imgGender.setImageResource(R.drawable.ic_man);
            } else {
                holder.imgGender.setImageResource(R.drawable.ic_woman);
            }

            holder.btnTripPath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty path shows a message instead of opening the path screen.
                    if (passenger.getPath().isEmpty()) {
                        MyApp.showMessage("مسیری برای سفر وجود ندارد");
                    } else {
                        FragmentNavigator.replace(MyApp.currentActivity, new TripPathFragment(passenger.getPath())).into(R.id.mainFrame).commit();
                    }
                }
            });

            holder.imgQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrDialog qrDialog = new QrDialog();
                    // The dialog receives ten times the stored price, so 500 becomes 5000.
                    qrDialog.show(passenger.getPrice() * 10);
                }
            });

        } catch (Exception e) {
            // Any failure while filling the row is printed and not rethrown. The remaining steps
            // for that row are skipped, but the list keeps running.
            e.printStackTrace();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_share_history, parent, false);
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
        @BindView(R.id.txtStartDate)
        AppCompatTextView txtStartDate;
        @BindView(R.id.txtDistance)
        AppCompatTextView txtDistance;
        @BindView(R.id.txtStopTime)
        AppCompatTextView txtStopTime;
        @BindView(R.id.txtDuration)
        AppCompatTextView txtDuration;
        @BindView(R.id.txtUUID)
        AppCompatTextView txtUUID;
        @BindView(R.id.txtChairPosition)
        AppCompatTextView txtChairPosition;
        @BindView(R.id.imgGender)
        AppCompatImageView imgGender;
        @BindView(R.id.btnTripPath)
        AppCompatButton btnTripPath;
        @BindView(R.id.imgQrCode)
        AppCompatImageButton imgQrCode;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }

}
