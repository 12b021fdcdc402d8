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

import api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import dialog.MessageDialog;

import progress.LoadingHelper;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.dialogs.BillDialog;
import ir.welvotia.taxi.view.dialogs.CallPassengerDialog;
import ir.welvotia.taxi.view.dialogs.PlayVoiceDialog;
import ir.welvotia.taxi.view.dialogs.TripCancelDialog;
import ir.welvotia.taxi.view.fragments.MessengerFragment;
import ir.welvotia.taxi.view.fragments.TaxiMeterFragment;
import ir.welvotia.taxi.view.fragments.TripTransactionsFragment;

import java.util.ArrayList;
import java.util.Date;

import utils.DateFormatter;
import utils.FragmentNavigator;
import utils.NumberFormatter;
import utils.SoundPlayer;
import utils.SupportCaller;

import r9.b0_2;
import r9.b_2;
import r9.d_2;

import tools.MapNavigator;
import tools.PhoneCaller;
import tools.TrackLoader;

import t7.e0_2;

public class TripManageAdapter extends RecyclerView.Adapter<TripManageAdapter.ViewHolder> {

    private ArrayList<Trip> trips;
    private Context context;

    public TripManageAdapter(Context context, ArrayList<Trip> trips) {
        this.trips = trips;
        this.context = context;
    }

    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Trip trip = trips.get(position);

        holder.txtCustName.setText(trip.getCustomerName());
        holder.txtPrice.setText(trip.getPrice());
        holder.txtPriceDesc.setText(trip.getPriceDesc());
        holder.txtTripCount.setText(trip.getTripCount() + "");
        if (!NumberFormatter.isEmpty(trip.getTrackingCode()))
            holder.txtTrackingCode.setText(trip.getTrackingCode().toUpperCase());

        if (!NumberFormatter.isEmpty(trip.getUuid()))
            holder.txtUUID.setText(trip.getUuid().toUpperCase());

        holder.txtCallTime.setText("تماس در " + DateFormatter.format(trip.getCallTime()));
        holder.txtSendTime.setText("اعزام در " + DateFormatter.format(trip.getSendTime()));
        holder.txtOriginAddress.setText(trip.getOrigin().getAddress());
        holder.txtDesc.setText(trip.getDescription());
        holder.txtPriceDesc.setVisibility(View.VISIBLE);
        holder.llDesc.setVisibility(View.VISIBLE);

        if (NumberFormatter.isEmpty(trip.getPriceDesc()))
            holder.txtPriceDesc.setVisibility(View.GONE);

        if (NumberFormatter.isEmpty(trip.getDescription()))
            holder.llDesc.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(context);

        // init trip tags
        String[] tags = trip.getTags().split(",");
        holder.flexBoxTags.removeAllViews();
        for (String tag : tags) {
            View view = inflater.inflate(R.layout.item_trip_tags, holder.flexBoxTags, false);

            AppCompatTextView txtTag = view.findViewById(R.id.txtTag);
            txtTag.setText(tag);

            holder.flexBoxTags.addView(view);
        }

        // init trip dests
        holder.llDests.removeAllViews();
        for (GeoAddress dest : trip.getDestinations()) {
            if (NumberFormatter.isEmpty(dest.getAddress()))
                continue;

            View view = inflater.inflate(R.layout.item_dest_address, holder.llDests, false);

            AppCompatTextView txtDestAddress = view.findViewById(R.id.txtDestAddress);
            txtDestAddress.setText(dest.getAddress());

            holder.llDests.addView(view);
        }

        if (trip.isMessengerEnabled()) {
            holder.btnMessenger.setAlpha(1);

            holder.btnMessenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentNavigator.of(MyApp.currentActivity, new MessengerFragment(trip.getUuid())).setContainer(R.id.mainFrame).commit();
                }
            });

        } else {
            holder.btnMessenger.setAlpha(0.5f);
        }

        if (trip.getSeenStatus() == 0)
            holder.vfAction.setDisplayedChild(0);
        else if (trip.getArrivedAt() == null)
            holder.vfAction.setDisplayedChild(1);
        else if (trip.getPickedUpAt() == null)
            holder.vfAction.setDisplayedChild(2);
        else if (trip.getMeterMode() == 0)
            holder.vfAction.setDisplayedChild(4);
        else {
            // look up the stored record for this trip's id
            Object t = TaxiDatabase.getInstance(context).findTripByCode(trip.getId() + "");
            if (t == null)
                holder.vfAction.setDisplayedChild(2);
            else
                holder.vfAction.setDisplayedChild(3);
        }

        holder.btnSeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ApiClient().getService().markSeen(trip.getId()).G(new d_2<e0_2>() {
                    @Override
                    public void a(b_2<e0_2> call, Throwable throwable) {
                    }

                    @Override
                    public void b(b_2<e0_2> call, b0_2<e0_2> response) {
                        if (response.d()) {
                            holder.vfAction.setDisplayedChild(1);
                        }
                    }
                });
            }
        });

        holder.btnArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ApiClient().getService().markArrived(trip.getId()).G(new d_2<e0_2>() {
                    @Override
                    public void a(b_2<e0_2> call, Throwable throwable) {
                    }

                    @Override
                    public void b(b_2<e0_2> call, b0_2<e0_2> response) {
                        if (response.d()) {
                            trip.setArrivedAt(new Date());
                            holder.vfAction.setDisplayedChild(2);
                        }
                    }
                });
            }
        });

        holder.btnPickUpGuest.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SoundPlayer.vibrate(MyApp.appContext, new long[]{500, 300, 500});

                new ApiClient().getService().markPickedUp(trip.getId()).G(new d_2<e0_2>() {
                    @Override
                    public void a(b_2<e0_2> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void b(b_2<e0_2> call, b0_2<e0_2> response) {
                        if (response.d()) {
                            trip.setPickedUpAt(new Date());

                            if (trip.getMeterMode() == 1) {
                                if (TaxiDatabase.getInstance(context).countOpenTrips() > 0) {
                                    MessageDialog messageDialog = new MessageDialog(MyApp.currentActivity, 3);
                                    messageDialog.title("خطا").message("لطفا ابتدا تاکسیمترهای فعال خود را تمام کنید").positiveButton("بازکردن تاکسیمتر", new MessageDialog.DialogButtonListener() {
                                        @Override
                                        public void onClick(MessageDialog dialog) {
                                            FragmentNavigator.of(MyApp.currentActivity, new TaxiMeterFragment()).setContainer(R.id.mainFrame).commit();
                                        }
                                    }).negativeButton("باشه", null).show();

                                } else {
                                    FragmentNavigator.of(MyApp.currentActivity, new TaxiMeterFragment(trip.getId(), trip.getMeterSettings())).setContainer(R.id.mainFrame).commit();
                                    holder.vfAction.setDisplayedChild(3);
                                }

                            } else {
                                holder.vfAction.setDisplayedChild(4);
                            }
                        }
                    }
                });

                return false;
            }
        });

        holder.btnPickUpGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.showToast("لطفا چند لحظه فشار دهید و نگه دارید");
            }
        });

        holder.btnShowTaxiMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.of(MyApp.currentActivity, new TaxiMeterFragment()).setContainer(R.id.mainFrame).commit();
            }
        });

        if (trip.getOrigin().getLatitude() < 10) {
            holder.btnNavigation.setAlpha(0.5f);

        } else {
            holder.btnNavigation.setAlpha(1f);

            holder.btnNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (trip.getArrivedAt() == null)
                            MapNavigator.navigate(trip.getOrigin().getLatitude(), trip.getOrigin().getLongitude());
                        else if (trip.getDestinations().size() > 0)
                            MapNavigator.navigate(trip.getDestinations().get(0).getLatitude(), trip.getDestinations().get(0).getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        holder.imbCallGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trip.getPhone().equals(trip.getMobile()))
                    PhoneCaller.call(MyApp.currentActivity, trip.getPhone());
                else if (trip.getPhone().trim().isEmpty())
                    PhoneCaller.call(MyApp.currentActivity, trip.getMobile());
                else if (trip.getMobile().trim().isEmpty())
                    PhoneCaller.call(MyApp.currentActivity, trip.getPhone());
                else {
                    CallPassengerDialog dialog = new CallPassengerDialog();

                    dialog.show(new CallPassengerDialog.TypeSelectedListener() {
                        @Override
                        public void onSelect(int type) {
                            if (type == 0)
                                PhoneCaller.call(MyApp.currentActivity, trip.getPhone());

                            else
                                PhoneCaller.call(MyApp.currentActivity, trip.getMobile());
                        }
                    });
                }
            }
        });

        holder.btnEndTrip.setOnClickListener(new TripManageAdapter$EndTripListener(this, trip, position));
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu(holder.btnMore, trip);
            }
        });
    }

    // entry point for the end-trip listeners, which live outside this class
    static void finishTripWithPrice(TripManageAdapter adapter, Trip trip, int position, int price) {
        adapter.finishTrip(trip, position, price);
    }

    private void finishTrip(Trip trip, int position, int price) {
        Passenger passenger = new Passenger(trip);

        String routes = null;
        try {
            routes = TrackLoader.serialize(TaxiDatabase.getInstance(context).getLocationsBetween(trip.getPickedUpAt().getTime(), 0));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        passenger.setRoutes(routes);
        passenger.setDestAddress(trip.getDestinations().size() > 0 ? trip.getDestinations().get(trip.getDestinations().size() - 1).getAddress() : "");

        new ApiClient().getService().getBill(trip.getUuid(), price).G(new d_2<BillResponse>() {
            @Override
            public void a(b_2<BillResponse> call, Throwable t) {
                LoadingHelper.hide();
            }

            @Override
            public void b(b_2<BillResponse> call, b0_2<BillResponse> response) {
                if (response.d()) {
                    BillDialog billDialog = new BillDialog(response.a());
                    ArrayList<Passenger> passengers = new ArrayList<>();
                    passengers.add(passenger);

                    billDialog.display(passengers, false, new BillDialog.BillActionListener() {
                        @Override
                        public void onConfirm(ArrayList<Passenger> passengers) {
                            LoadingHelper.show();

                            new ApiClient().getService().submitBill(passengers.get(0)).G(new d_2<e0_2>() {
                                @Override
                                public void a(b_2<e0_2> call, Throwable t) {
                                    LoadingHelper.hide();
                                }

                                @Override
                                public void b(b_2<e0_2> call, b0_2<e0_2> response) {
                                    if (response.d()) {
                                        trips.remove(position);
                                        notifyDataSetChanged();
                                    }
                                    LoadingHelper.hide();
                                }
                            });
                        }

                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onPassengersChanged(ArrayList<Passenger> passengers) {
                        }
                    });
                }

                LoadingHelper.hide();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trip_manege, parent, false);

        return new ViewHolder(view);
    }

    public void showMoreMenu(View view, Trip trip) {
        final PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.menu_active_service_item, popup.getMenu());

        utils.Logger.log(trip.getVoice());
        popup.getMenu().findItem(R.id.playVoice).setVisible(false);
        if (!trip.getVoice().isEmpty()) {
            popup.getMenu().findItem(R.id.playVoice).setVisible(true);
        }
        if (trip.getPickedUpAt() == null)
            popup.getMenu().findItem(R.id.cancelTrip).setVisible(true);
        else
            popup.getMenu().findItem(R.id.cancelTrip).setVisible(false);


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.callSupport:
                        SupportCaller.call(MyApp.currentActivity, MyApp.appConfig.getSupportPhone());
                        return true;

                    case R.id.cancelTrip:
                        new TripCancelDialog().display(trip.getId());

                        return true;

                    case R.id.playVoice:
                        utils.Logger.log("AAAAAAAAAAAAAAAAAAA1");
                        new PlayVoiceDialog().showVoiceDialog(trip.getId() + "", trip.getVoice());

                        return true;
                    case R.id.transactions:
                        FragmentNavigator.of(MyApp.currentActivity, new TripTransactionsFragment(trip.getUuid())).setContainer(R.id.mainFrame).commit();

                        return true;

                    default:
                        return false;
                }
            }
        });

        if (Build.VERSION.SDK_INT >= 29) {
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

        @BindView
        AppCompatTextView txtCustName;

        @BindView
        AppCompatTextView txtPrice;

        @BindView
        AppCompatTextView txtPriceDesc;

        @BindView
        AppCompatTextView txtTripCount;

        @BindView
        AppCompatTextView txtTrackingCode;

        @BindView
        AppCompatTextView txtCallTime;

        @BindView
        AppCompatTextView txtSendTime;

        @BindView
        AppCompatTextView txtOriginAddress;

        @BindView
        AppCompatTextView txtDesc;

        @BindView
        LinearLayout llDesc;

        @BindView
        LinearLayout llDests;

        @BindView
        AppCompatTextView txtUUID;

        @BindView
        FlexboxLayout flexBoxTags;

        @BindView
        AppCompatImageButton btnMessenger;

        @BindView
        AppCompatButton btnSeen;

        @BindView
        ViewFlipper vfAction;

        @BindView
        AppCompatButton btnArrived;

        @BindView
        AppCompatButton btnPickUpGuest;

        @BindView
        AppCompatButton btnShowTaxiMeter;

        @BindView
        AppCompatButton btnEndTrip;

        @BindView
        AppCompatImageButton imbCallGuest;

        @BindView
        AppCompatImageButton btnMore;

        @BindView
        LinearLayout btnNavigation;
    }
}
