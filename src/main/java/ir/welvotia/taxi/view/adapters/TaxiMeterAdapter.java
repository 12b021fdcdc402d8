/*
 * Shows passenger chairs for the taxi meter; each list entry is a Passenger, or null for an empty
 * chair. Two pieces of state are shared by all methods: selectedPosition, the single current
 * chair, which is saved in preferences, and the selected flags used for multi-selection. Adapter
 * positions 1 and 2 are hidden, so every entry point maps positions to item indexes. Tapping an
 * empty chair requests a new meter trip through the driver API and fills the chair, and drag
 * callbacks swap chairs and save their new positions.
 */
package ir.welvotia.taxi.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Passenger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.skyfishjy.library.RippleBackground;

import helper.LoadingHelper;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.MainActivity;
import ir.welvotia.taxi.view.dialogs.GenderDialog;

import java.util.ArrayList;
import java.util.Arrays;

import utils.NumberFormatter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.db.TaxiDatabase;

import taxi.api.ApiClient;

public class TaxiMeterAdapter extends RecyclerView.Adapter<TaxiMeterAdapter.ViewHolder>
        implements ItemSwipeCallback.TouchActionListener {

    /**
     * One entry per chair, in order. The list is shared with the caller and is changed in place by
     * swaps and new trips.
     */
    private ArrayList<Passenger> items;
    private Context context;
    private SelectionListener listener;
    /**
     * Multi-select flags are indexed by item index, not by adapter position. The array has ten
     * entries whatever the list size.
     */
    private boolean[] selected;
    /**
     * Item index of the current chair. Every change goes through setSelectedPosition, so the saved
     * preference stays in step.
     */
    private int selectedPosition;

    public TaxiMeterAdapter(Context context, ArrayList<Passenger> items) {
        this.items = items;
        this.context = context;

        selected = new boolean[10];
        Arrays.fill(selected, false);

        // Restores the chair saved earlier. It is kept if it indexes an occupied chair; otherwise
        // the first occupied chair becomes current. If no chair is occupied, the restored value is
        // left as it is.
        selectedPosition = MyApp.prefManager.getSelectedChair();

        if (selectedPosition < items.size() && items.get(selectedPosition) != null)
            return;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Writes the preference and then the field, so the saved chair and the in-memory chair match.
     * Callers refresh the view themselves.
     */
    private void setSelectedPosition(int position) {
        MyApp.prefManager.setSelectedChair(position);
        selectedPosition = position;
    }

    /**
     * Flips one chair's flag and reports every flagged passenger in list order. The listener is
     * called without a null check, so one must be set before any toggle.
     */
    private void toggleSelection(int position) {
        selected[position] = !selected[position];
        ArrayList<Passenger> passengers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i])
                passengers.add(items.get(i));
        }

        listener.onSelectionChanged(passengers);
    }

    /**
     * Falls back to the first occupied chair when the current one is empty, and makes it current.
     * For example, with chairs [null, A, null, B] and selectedPosition 2, the scan records 1 as
     * firstItem, never matches 2, saves 1 and returns A. Returns null only when every chair is
     * empty.
     */
    public Passenger getSelectedItem() {
        int firstItem = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                if (selectedPosition == i)
                    return items.get(i);
                else if (firstItem == -1)
                    firstItem = i;
            }
        }

        if (firstItem == -1)
            return null;

        setSelectedPosition(firstItem);
        return items.get(selectedPosition);
    }

    public ArrayList<Passenger> getSelectedItems() {
        ArrayList<Passenger> passengers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i])
                passengers.add(items.get(i));
        }

        return passengers;
    }

    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists", "SetTextI18n"})
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        // adapter positions 1 and 2 are hidden slots; position 0 is item 0, later positions are item i - 2
        if (i == 1 || i == 2)
            holder.rlRoot.setVisibility(View.GONE);
        else {
            // With four chairs there are six positions, and positions 0, 3, 4 and 5 show items 0,
            // 1, 2 and 3.
            i = i == 0 ? 0 : i - 2;
            holder.rlRoot.setVisibility(View.VISIBLE);
            holder.txtId.setText((i + 1) + "");
            // The overlay starts hidden and is shown again below only for flagged chairs, because
            // recycled holders keep their last state.
            holder.rlSelect.setVisibility(View.GONE);

            // This case is reached with an empty list, where position 0 still exists and maps to
            // item 0; the row then shows only its number.
            if (items.size() <= i)
                return;

            Passenger passenger = items.get(i);
            // The ripple is stopped on every bind so a recycled holder drops another chair's
            // ripple; it restarts only for the current chair.
            holder.rbContent.stopRippleAnimation();
            if (passenger != null) {
                if (passenger.getGender() == 1) {
                    holder.imgGender.setBackgroundResource(R.color.blue);
                    holder.llBackground.setBackgroundResource(R.drawable.bg_tm_man);
                } else {
                    holder.imgGender.setBackgroundResource(R.color.pink);
                    holder.llBackground.setBackgroundResource(R.drawable.bg_tm_woman);
                }
                holder.imgGender.setVisibility(View.VISIBLE);
                holder.txtPrice.setTextColor(context.getResources().getColor(R.color.black));
                holder.txtPrice.setVisibility(View.VISIBLE);
                holder.txtEmpty.setVisibility(View.GONE);

                holder.txtPrice.setText(NumberFormatter.format(passenger.getRoundedPrice() + ""));

                // The current chair overrides the gender background and turns the price white,
                // replacing the black set above.
                if (selectedPosition == i) {
                    holder.rbContent.startRippleAnimation();
                    holder.llBackground.setBackgroundResource(R.drawable.bg_tm_select);
                    holder.txtPrice.setTextColor(context.getResources().getColor(R.color.white));
                }

                if (selected.length > i && selected[i])
                    holder.rlSelect.setVisibility(View.VISIBLE);

                final int position = i;
                holder.llBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once any flag is set, taps only toggle flags. With no flag set, tapping
                        // the current chair starts multi-selection by flagging it, and tapping
                        // another occupied chair makes it current and reports it. The whole list
                        // is redrawn afterwards because the old and new current chairs both
                        // change.
                        boolean anySelected = false;
                        for (boolean b : selected)
                            anySelected |= b;
                        if (anySelected)
                            toggleSelection(position);
                        else if (selectedPosition == position)
                            toggleSelection(position);
                        else {
                            setSelectedPosition(position);
                            if (listener != null)
                                listener.onPassengerSelected(items.get(selectedPosition));
                        }
                        TaxiMeterAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                holder.llBackground.setBackgroundResource(R.color.gray);
                holder.txtPrice.setTextColor(context.getResources().getColor(R.color.black));
                holder.txtPrice.setVisibility(View.GONE);
                holder.txtEmpty.setVisibility(View.VISIBLE);
                holder.imgGender.setVisibility(View.GONE);

                final int position = i;
                holder.llBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The API request sends the one-based chair number, while the stored chair
                        // position stays zero-based.
                        new GenderDialog().show(new GenderDialog.GenderSelectedListener() {
                            @Override
                            public void onSelect(int genderId) {
                                LoadingHelper.show();
                                new ApiClient().getDriverApi().startTaxiMeter(
                                        genderId,
                                        MyApp.driver.getTariffCode(),
                                        position + 1,
                                        1
                                ).enqueue(new Callback<Passenger>() {
                                    @Override
                                    public void onFailure(Call<Passenger> call, Throwable t) {
                                        LoadingHelper.hide();
                                    }

                                    @Override
                                    public void onResponse(Call<Passenger> call, Response<Passenger> response) {
                                        // On success the passenger is saved locally and its trip
                                        // is started by its meter code; then it is placed into the
                                        // empty slot and made current before the redraw. Any other
                                        // response only hides the loading indicator.
                                        if (response.isSuccessful()) {
                                            Passenger newPassenger = response.body();
                                            newPassenger.setChairPosition(position);
                                            TaxiDatabase.getInstance(context).saveTrip(newPassenger);
                                            TaxiDatabase.getInstance(context).startTripByCode(newPassenger.getTmCode() + "");
                                            items.set(position, newPassenger);
                                            setSelectedPosition(position);
                                            notifyDataSetChanged();

                                            if (listener != null)
                                                listener.onPassengerSelected(newPassenger);

                                            MainActivity.syncLocationNow();
                                        }

                                        LoadingHelper.hide();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chair_taximeter, parent, false);
        return new ViewHolder(view);
    }

    public void clearSelection() {
        Arrays.fill(selected, false);
        notifyDataSetChanged();
    }

    public TaxiMeterAdapter setListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * These fields hold the item indexes of the drag in progress. onItemSelected and onItemMove
     * set them and onItemDrop reads them, so a drop relies on those calls having run for the same
     * drag.
     */
    int fromPosition;
    int toPosition;

    @Override
    public void onItemSelected(ViewHolder holder) {
        // Uses the same mapping as binding: position 0 stays 0 and every other position loses 2.
        fromPosition = holder.getAdapterPosition() - 2;
        toPosition = holder.getAdapterPosition() - 2;

        if (holder.getAdapterPosition() == 0) {
            fromPosition = 0;
            toPosition = 0;
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The parameters are adapter positions and shadow the fields, so the converted indexes are
        // stored through this. A drag from position 3 to position 5 stores item indexes 1 and 3.
        fromPosition = fromPosition == 0 ? 0 : fromPosition - 2;
        // moving onto a hidden slot keeps the item where it was
        toPosition = toPosition == 1 || toPosition == 2 ? fromPosition : toPosition == 0 ? 0 : toPosition - 2;

        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void onItemDrop(ViewHolder holder) {

        try {
            // A drop back on the same chair acts as a tap that toggles its flag if the chair is
            // occupied.
            if (fromPosition == toPosition) {
                if (items.get(fromPosition) != null)
                    toggleSelection(fromPosition);
            } else {
                // Swaps the two chairs and saves each occupied chair's new position by passenger
                // id; an empty chair has nothing to save.
                Passenger fromItem = items.get(fromPosition);
                Passenger toItem = items.get(toPosition);
                items.set(toPosition, fromItem);
                items.set(fromPosition, toItem);

                if (fromItem != null)
                    TaxiDatabase.getInstance(context).setChairPosition(fromItem.getId(), toPosition);
                if (toItem != null)
                    TaxiDatabase.getInstance(context).setChairPosition(toItem.getId(), fromPosition);
            }

            // The current chair and the flags move with their passengers. When both indexes are
            // equal, these steps change nothing.
            if (selectedPosition == fromPosition)
                setSelectedPosition(toPosition);
            else if (selectedPosition == toPosition)
                setSelectedPosition(fromPosition);

            boolean from = selected[fromPosition];
            boolean to = selected[toPosition];
            selected[fromPosition] = to;
            selected[toPosition] = from;

            notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception during the drop is printed and dropped, and the list is then not
            // redrawn.
            e.printStackTrace();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtPrice)
        AppCompatTextView txtPrice;

        @BindView(R.id.txtEmpty)
        AppCompatTextView txtEmpty;

        @BindView(R.id.txtId)
        AppCompatTextView txtId;

        @BindView(R.id.imgGender)
        AppCompatImageView imgGender;

        @BindView(R.id.llBackground)
        LinearLayout llBackground;

        @BindView(R.id.rbContent)
        RippleBackground rbContent;

        @BindView(R.id.rlRoot)
        RelativeLayout rlRoot;

        @BindView(R.id.rlSelect)
        RelativeLayout rlSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A class with empty bodies rather than an interface, so a caller overrides only the callbacks
     * it needs.
     */
    public static class SelectionListener {
        // subclasses are expected to override this
        public void onPassengerSelected(Passenger item) {
        }

        /**
         * Receives the flagged passengers after each toggle, including an empty list once the last
         * flag is cleared.
         */
        public void onSelectionChanged(ArrayList<Passenger> items) {
        }
    }

}
