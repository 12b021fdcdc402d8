/*
 * Shows a driver's active trips in a RecyclerView and lets each row move its trip through the
 * stages seen, arrived, picked up and ended. onBindViewHolder fills the row from one Trip and
 * wires listeners that send driver API calls through ApiClient; on success they update the Trip's
 * times and switch the row's ViewFlipper to the next stage. Ending a trip runs through
 * EndTripListener, an optional TripPriceDialog, then finishTrip, which fetches the bill, shows
 * BillDialog and, once the end request succeeds, removes the trip from the list. The list passed
 * to the constructor is stored as is, not copied.
 */
package ir.welvotia.taxi.view.adapters;

import app.db.TaxiDatabase;
import app.model.BillResponse;
import app.model.GeoAddress;
import app.model.Passenger;
import app.model.Trip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import taxi.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import dialog.MessageDialog;

import helper.LoadingHelper;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.dialogs.BillDialog;
import ir.welvotia.taxi.view.dialogs.CallPassengerDialog;
import ir.welvotia.taxi.view.dialogs.PlayVoiceDialog;
import ir.welvotia.taxi.view.dialogs.TripCancelDialog;
import ir.welvotia.taxi.view.dialogs.TripPriceDialog;
import ir.welvotia.taxi.view.fragments.MessengerFragment;
import ir.welvotia.taxi.view.fragments.TaxiMeterFragment;
import ir.welvotia.taxi.view.fragments.TripTransactionsFragment;

import java.util.ArrayList;
import java.util.Date;

import utils.DateFormatter;
import utils.FragmentNavigator;
import utils.NumberFormatter;
import utils.SoundPlayer;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.geo.MapNavigator;
import tools.PhoneCaller;
import app.geo.TrackLoader;

import okhttp3.ResponseBody;

public class TripManageAdapter extends RecyclerView.Adapter<TripManageAdapter.ViewHolder> {

    /**
     * Rows are read from this list by index; finishTrip removes ended trips from it, so the
     * caller's list shrinks too.
     */
    private ArrayList<Trip> trips;
    private Context context;

    public TripManageAdapter(Context context, ArrayList<Trip> trips) {
        this.trips = trips;
        this.context = context;
    }

    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Every listener below captures this Trip and holder, so callbacks that stamp the Trip's
        // times also change what a later bind of this trip shows.
        Trip trip = trips.get(position);

        holder.txtCustName.setText(trip.getGuestName());
        holder.txtPrice.setText(trip.getPriceStr());
        holder.txtPriceDesc.setText(trip.getPriceDesc());
        // Concatenating with an empty string turns the count into its decimal text; passing the
        // int straight to setText would make TextView treat it as a string resource id.
        holder.txtTripCount.setText(trip.getTripCount() + "");
        if (!NumberFormatter.isEmpty(trip.getEncryptId()))
            holder.txtTrackingCode.setText(trip.getEncryptId().toUpperCase());

        if (!NumberFormatter.isEmpty(trip.getUuid()))
            holder.txtUUID.setText(trip.getUuid().toUpperCase());

        holder.txtCallTime.setText("تماس در " + DateFormatter.format(trip.getCallTime()));
        holder.txtSendTime.setText("اعزام در " + DateFormatter.format(trip.getSendTime()));
        holder.txtOriginAddress.setText(trip.getOrigin().getAddress());
        holder.txtDesc.setText(trip.getDescription());
        // Both views are made visible first because holders are reused: a row hidden for an
        // earlier trip would otherwise stay hidden for a trip whose price note or description is
        // present.
        holder.txtPriceDesc.setVisibility(View.VISIBLE);
        holder.llDesc.setVisibility(View.VISIBLE);

        if (NumberFormatter.isEmpty(trip.getPriceDesc()))
            holder.txtPriceDesc.setVisibility(View.GONE);

        if (NumberFormatter.isEmpty(trip.getDescription()))
            holder.llDesc.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(context);

        // init trip tags
        String[] tags = trip.getTags().split(",");
        // Old tag views are cleared first so a reused holder does not keep the previous trip's
        // tags. Splitting on commas can yield empty pieces; for example "a,,b" gives "a", an empty
        // piece and "b". Pieces that NumberFormatter.isEmpty reports as empty are skipped.
        holder.flexBoxTags.removeAllViews();
        for (String tag : tags) {
            if (NumberFormatter.isEmpty(tag))
                continue;
            // Inflating with the parent but attachToRoot false gives the tag view the flexbox's
            // layout params, and addView then attaches it exactly once.
            View view = inflater.inflate(R.layout.item_trip_tags, holder.flexBoxTags, false);

            AppCompatTextView txtTag = view.findViewById(R.id.txtTag);
            txtTag.setText(tag);

            holder.flexBoxTags.addView(view);
        }

        // init trip dests
        holder.llDests.removeAllViews();
        // Destinations are listed in the trip's own order. Entries with an empty address get no
        // row, but navigation and finishTrip read getDests directly, so those entries still count
        // there.
        for (GeoAddress dest : trip.getDests()) {
            if (NumberFormatter.isEmpty(dest.getAddress()))
                continue;

            View view = inflater.inflate(R.layout.item_dest_address, holder.llDests, false);

            AppCompatTextView txtDestAddress = view.findViewById(R.id.txtDestAddress);
            txtDestAddress.setText(dest.getAddress());

            holder.llDests.addView(view);
        }

        // Both branches set alpha and the click listener so that a reused holder never keeps the
        // state of the previous trip; when chat is off, the button is dimmed and does nothing.
        if (trip.isChatEnable()) {
            holder.btnMessenger.setAlpha(1);

            holder.btnMessenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentNavigator.replace(MyApp.currentActivity, new MessengerFragment(trip.getUuid())).into(R.id.mainFrame).commit();
                }
            });

        } else {
            holder.btnMessenger.setAlpha(0.5f);
            holder.btnMessenger.setOnClickListener(null);
        }

        // Picks the ViewFlipper child from the trip's progress: child 0 until the trip is seen,
        // child 1 until arrival, child 2 until pickup, and child 4 after pickup when the software
        // taxi meter is off. When the meter is on, child 3 is shown only if the local database
        // holds a record for the trip code. For example, a picked-up trip with getSoftTMEnable()
        // equal to 1 and no stored record lands back on child 2.
        if (trip.getIsSeen() == 0)
            holder.vfAction.setDisplayedChild(0);
        else if (trip.getArrivedTime() == null)
            holder.vfAction.setDisplayedChild(1);
        else if (trip.getPugTime() == null)
            holder.vfAction.setDisplayedChild(2);
        else if (trip.getSoftTMEnable() == 0)
            holder.vfAction.setDisplayedChild(4);
        else {
            // look up the stored record for this trip's id
            if (TaxiDatabase.getInstance(context).findTripByCode(trip.getTripCode() + "") == null)
                holder.vfAction.setDisplayedChild(2);
            else
                holder.vfAction.setDisplayedChild(3);
        }

        holder.btnSeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the row moves to child 1; a failed call leaves the flipper where it
                // was. Only the view changes here, and the Trip's seen flag is not updated.
                new ApiClient().getDriverApi().markTripSeen(trip.getTripCode()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            holder.vfAction.setDisplayedChild(1);
                        }
                    }
                });
            }
        });

        holder.btnArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ApiClient().getDriverApi().markTripArrived(trip.getTripCode()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Stamping the arrival time locally makes later binds pick child 2,
                            // and makes navigation target the first destination instead of the
                            // origin, without reloading the trip.
                            trip.setArrivedTime(new Date());
                            holder.vfAction.setDisplayedChild(2);
                        }
                    }
                });
            }
        });

        // The pickup request is sent only on a long press. Returning true consumes the gesture, so
        // the short-press listener below does not fire as well.
        holder.btnPickUpGuest.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SoundPlayer.vibrate(MyApp.context, new long[]{500, 300, 500});

                new ApiClient().getDriverApi().markTripPickedUp(trip.getTripCode()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // This pickup time later marks the start of the recorded route in
                            // finishTrip.
                            trip.setPugTime(new Date());

                            // With the software meter on, a new meter opens only when the database
                            // reports no open trips. Otherwise a warning dialog offers to open the
                            // existing meter screen, and the row stays on its current child.
                            if (trip.getSoftTMEnable() == 1) {
                                if (TaxiDatabase.getInstance(context).countOpenTrips() > 0) {
                                    MessageDialog messageDialog = new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE);
                                    messageDialog.setTitleText("خطا").setMessageText("لطفا ابتدا تاکسیمترهای فعال خود را تمام کنید").setPositiveButton("بازکردن تاکسیمتر", new MessageDialog.DialogButtonListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            FragmentNavigator.replace(MyApp.currentActivity, new TaxiMeterFragment()).into(R.id.mainFrame).commit();
                                        }
                                    }).setNegativeButton("باشه", null).show();

                                } else {
                                    // The new meter starts with the trip code and tariff, and the
                                    // row switches to child 3.
                                    FragmentNavigator.replace(MyApp.currentActivity, new TaxiMeterFragment(trip.getTripCode(), trip.getTariff())).into(R.id.mainFrame).commit();
                                    holder.vfAction.setDisplayedChild(3);
                                }

                            } else {
                                holder.vfAction.setDisplayedChild(4);
                            }
                        }
                    }
                });

                return true;
            }
        });

        holder.btnPickUpGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A short press only shows a hint message; the pickup request is sent from the
                // long-press listener above.
                MyApp.showMessage("لطفا چند لحظه فشار دهید و نگه دارید");
            }
        });

        holder.btnShowTaxiMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.replace(MyApp.currentActivity, new TaxiMeterFragment()).into(R.id.mainFrame).commit();
            }
        });

        // A latitude below 10 is treated as having no usable origin position, so navigation is
        // dimmed and disabled. Both branches reset alpha and listener because holders are reused.
        if (trip.getOrigin().getLat() < 10) {
            holder.btnNavigation.setAlpha(0.5f);
            holder.btnNavigation.setOnClickListener(null);

        } else {
            holder.btnNavigation.setAlpha(1f);

            holder.btnNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Before arrival the route leads to the origin; after arrival it leads to
                        // the first destination, and with no destinations the click does nothing.
                        // Errors from the navigator are printed and swallowed.
                        if (trip.getArrivedTime() == null)
                            MapNavigator.navigateTo(trip.getOrigin().getLat(), trip.getOrigin().getLng());
                        else if (trip.getDests().size() > 0)
                            MapNavigator.navigateTo(trip.getDests().get(0).getLat(), trip.getDests().get(0).getLng());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        holder.imbCallGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls directly when the choice is clear: if the two numbers are identical, or
                // one of them is blank, the other one is called. For example, a blank tel with a
                // filled mobile calls the mobile. Only when both are filled and differ does
                // CallPassengerDialog ask; type 0 means the mobile number and any other type means
                // the tel number.
                if (trip.getGuestTel().equals(trip.getGuestMobile()))
                    PhoneCaller.call(MyApp.currentActivity, trip.getGuestTel());
                else if (trip.getGuestTel().trim().isEmpty())
                    PhoneCaller.call(MyApp.currentActivity, trip.getGuestMobile());
                else if (trip.getGuestMobile().trim().isEmpty())
                    PhoneCaller.call(MyApp.currentActivity, trip.getGuestTel());
                else {
                    CallPassengerDialog dialog = new CallPassengerDialog();

                    dialog.show(new CallPassengerDialog.TypeSelectedListener() {
                        @Override
                        public void onSelect(int type) {
                            if (type == 0)
                                PhoneCaller.call(MyApp.currentActivity, trip.getGuestMobile());

                            else
                                PhoneCaller.call(MyApp.currentActivity, trip.getGuestTel());
                        }
                    });
                }
            }
        });

        // The listener carries this adapter, trip and position into the end-trip flow.
        holder.btnEndTrip.setOnClickListener(new EndTripListener(this, trip, position));
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu(holder.btnMore, trip);
            }
        });
    }

    /**
     * Builds a Passenger from the trip, attaches the route recorded since pickup and asks the
     * server for the final bill at the given price. The driver then confirms in BillDialog before
     * the end request is sent.
     */
    private void finishTrip(Trip trip, int position, int price) {
        Passenger passenger = new Passenger(trip);

        String routes = null;
        // If the trip has no pickup time, getPugTime().getTime() throws inside the try; the error
        // is printed and the passenger's path stays null.
        try {
            routes = TrackLoader.encode(TaxiDatabase.getInstance(context).getLocationsBetween(trip.getPugTime().getTime(), 0));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        passenger.setPath(routes);
        // Sends the last destination's address, or an empty string when the trip has no
        // destinations.
        passenger.setLastDistAddress(trip.getDests().size() > 0 ? trip.getDests().get(trip.getDests().size() - 1).getAddress() : "");

        // The price here is either the trip's stored price or the one accepted in TripPriceDialog.
        new ApiClient().getDriverApi().getFinalPrice(trip.getUuid(), price).enqueue(new Callback<BillResponse>() {
            @Override
            public void onFailure(Call<BillResponse> call, Throwable t) {
                LoadingHelper.hide();
            }

            @Override
            public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                if (response.isSuccessful()) {
                    // BillDialog works on a list, so the single passenger is wrapped in a
                    // one-element list, and onEndTrip sends its first entry.
                    BillDialog billDialog = new BillDialog(response.body());
                    ArrayList<Passenger> passengers = new ArrayList<>();
                    passengers.add(passenger);

                    billDialog.show(passengers, false, new BillDialog.BillActionListener() {
                        @Override
                        public void onEndTrip(ArrayList<Passenger> passengers) {
                            LoadingHelper.show();

                            new ApiClient().getDriverApi().endTrip(passengers.get(0)).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    LoadingHelper.hide();
                                }

                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.isSuccessful()) {
                                        // Removing by object rather than by the bound position
                                        // finds the right trip even if the list has shifted
                                        // meanwhile; notifyDataSetChanged then rebinds every row.
                                        trips.remove(trip);
                                        notifyDataSetChanged();
                                    }
                                    LoadingHelper.hide();
                                }
                            });
                        }

                        @Override
                        public void onCancelTrip(ArrayList<Passenger> passengers) {
                        }

                        @Override
                        public void onRefresh() {
                        }
                    });
                }

                // This runs for both successful and failed bill responses, so the indicator does
                // not stay up after this call; a failed response simply shows no dialog.
                LoadingHelper.hide();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trip_manege, parent, false);

        return new ViewHolder(view);
    }

    public void showMoreMenu(View view, Trip trip) {
        final PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.menu_active_service_item, popup.getMenu());

        utils.Logger.log(trip.getVoipUrl());
        // Play voice is hidden first and shown only for a non-empty voip URL; cancel is offered
        // only while the trip has no pickup time.
        popup.getMenu().findItem(R.id.playVoice).setVisible(false);
        if (!trip.getVoipUrl().isEmpty()) {
            popup.getMenu().findItem(R.id.playVoice).setVisible(true);
        }
        if (trip.getPugTime() == null)
            popup.getMenu().findItem(R.id.cancelTrip).setVisible(true);
        else
            popup.getMenu().findItem(R.id.cancelTrip).setVisible(false);


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each handled item returns true to consume the click; any other id returns false.
                switch (item.getItemId()) {
                    case R.id.callSupport:
                        PhoneCaller.call(MyApp.currentActivity, MyApp.appConfig.getSupportNumber());
                        return true;

                    case R.id.cancelTrip:
                        new TripCancelDialog().display(trip.getTripCode());

                        return true;

                    case R.id.playVoice:
                        utils.Logger.log("AAAAAAAAAAAAAAAAAAA1");
                        new PlayVoiceDialog().showVoiceDialog(trip.getTripCode() + "", trip.getVoipUrl());

                        return true;
                    case R.id.transactions:
                        FragmentNavigator.replace(MyApp.currentActivity, new TripTransactionsFragment(trip.getUuid())).into(R.id.mainFrame).commit();

                        return true;

                    default:
                        return false;
                }
            }
        });

        // setForceShowIcon exists only from API 29 (Android 10), so older devices show the menu
        // without icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popup.setForceShowIcon(true);
        }

        popup.show();
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.txtCustName)
        AppCompatTextView txtCustName;

        @BindView(R.id.txtPrice)
        AppCompatTextView txtPrice;

        @BindView(R.id.txtPriceDesc)
        AppCompatTextView txtPriceDesc;

        @BindView(R.id.txtTripCount)
        AppCompatTextView txtTripCount;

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

        @BindView(R.id.btnMessenger)
        AppCompatImageButton btnMessenger;

        @BindView(R.id.btnSeen)
        AppCompatButton btnSeen;

        /**
         * Holds the per-stage action views; onBindViewHolder and the API callbacks select its
         * child by index, 0 to 4.
         */
        @BindView(R.id.vfAction)
        ViewFlipper vfAction;

        @BindView(R.id.btnArrived)
        AppCompatButton btnArrived;

        @BindView(R.id.btnPickUpGuest)
        AppCompatButton btnPickUpGuest;

        @BindView(R.id.btnShowTaxiMeter)
        AppCompatButton btnShowTaxiMeter;

        @BindView(R.id.btnEndTrip)
        AppCompatButton btnEndTrip;

        @BindView(R.id.imbCallGuest)
        AppCompatImageButton imbCallGuest;

        @BindView(R.id.btnMore)
        AppCompatImageButton btnMore;

        @BindView(R.id.btnNavigation)
        LinearLayout btnNavigation;
    }

    /**
     * Click listener for ending a trip. It keeps the adapter, trip and position so the price
     * dialog's callback can still reach finishTrip.
     */
    static class EndTripListener implements View.OnClickListener {

        final TripManageAdapter adapter;
        final Trip trip;
        final int position;

        EndTripListener(TripManageAdapter adapter, Trip trip, int position) {
            this.adapter = adapter;
            this.trip = trip;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A zero price, or a trip whose price may be changed, opens TripPriceDialog prefilled
            // with the current price. For example, price 0 always asks, while price 5000 with
            // getEnableChangePrice() equal to 0 finishes at 5000 directly.
            if (trip.getPrice() == 0 || trip.getEnableChangePrice() == 1) {
                TripPriceDialog tripPriceDialog = new TripPriceDialog();
                tripPriceDialog.show(new EndTripPriceListener(this), trip.getPrice());
            } else {
                adapter.finishTrip(trip, position, trip.getPrice());
            }
        }

        /**
         * Passes the price accepted in TripPriceDialog to finishTrip with the enclosing listener's
         * trip and position.
         */
        static class EndTripPriceListener implements TripPriceDialog.PriceCallback {

            final EndTripListener listener;

            EndTripPriceListener(EndTripListener listener) {
                this.listener = listener;
            }

            @Override
            public void onPriceAccepted(int price) {
                listener.adapter.finishTrip(listener.trip, listener.position, price);
            }
        }
    }
}
