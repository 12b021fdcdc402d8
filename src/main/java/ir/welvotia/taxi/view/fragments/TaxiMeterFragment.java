/*
 * Runs the driver's taxi-meter screen. Open trips are read from TaxiDatabase into a grid of seats,
 * and a one-second Timer refreshes the clock and the selected trip's fare, distance and times.
 * Start, end and cancel actions go through the driver API first, and the local rows change only
 * after a successful reply. refreshTrips rebuilds the list the adapter shows; updateDisplay calls
 * it on a forced refresh, and every sixth tick while a trip is selected. A trip with chair
 * position 100 switches the screen to a single-trip mode, with an end-trip button in place of the
 * grid. The bottom-sheet menu and the action bar swap places as the adapter selection fills and
 * empties.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.BillResponse;
import app.model.Passenger;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skyfishjy.library.RippleBackground;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;

import helper.LoadingHelper;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.MainActivity;
import ir.welvotia.taxi.view.adapters.ItemSwipeCallback;
import ir.welvotia.taxi.view.adapters.TaxiMeterAdapter;
import ir.welvotia.taxi.view.dialogs.BillDialog;
import ir.welvotia.taxi.view.dialogs.TariffDialog;

import app.db.TaxiDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import utils.DateFormatter;
import utils.FragmentNavigator;
import utils.Logger;
import utils.NumberFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import taxi.api.ApiClient;

import eightbitlab.com.blurview.RenderScriptBlur;

public class TaxiMeterFragment extends Fragment {

    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them.
     */
    Unbinder bindings;

    @BindView(R.id.rcvTrip)
    RecyclerView rcvTrip;
    @BindView(R.id.txtPrice)
    AppCompatTextView txtPrice;
    @BindView(R.id.txtDistance)
    AppCompatTextView txtDistance;
    @BindView(R.id.txtStopTime)
    AppCompatTextView txtStopTime;
    @BindView(R.id.txtDuration)
    AppCompatTextView txtDuration;
    @BindView(R.id.txtClock)
    AppCompatTextView txtClock;
    @BindView(R.id.btnEndTrip)
    AppCompatButton btnEndTrip;
    @BindView(R.id.btnEndShareTrip)
    AppCompatButton btnEndShareTrip;
    @BindView(R.id.llCloseTrip)
    LinearLayout llCloseTrip;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.txtIncreasePercent)
    AppCompatTextView txtIncreasePercent;
    @BindView(R.id.rbContent)
    RippleBackground rbContent;
    @BindView(R.id.txtPh)
    AppCompatTextView txtPh;
    @BindView(R.id.txtP2)
    AppCompatTextView txtP2;
    @BindView(R.id.txtP3)
    AppCompatTextView txtP3;
    @BindView(R.id.txtPIran)
    AppCompatTextView txtPIran;
    @BindView(R.id.txtDriverName)
    AppCompatTextView txtDriverName;
    @BindView(R.id.imgMenuArrow)
    AppCompatImageView imgMenuArrow;
    @BindView(R.id.btnPause)
    AppCompatImageView btnPause;
    @BindView(R.id.blurView)
    BlurView blurView;
    @BindView(R.id.blurViewMenu)
    BlurView blurViewMenu;
    @BindView(R.id.txtCurrencyUnit)
    AppCompatTextView txtCurrencyUnit;

    /**
     * Timer and task behind the one-second tick. clockTimer is null whenever the clock is stopped,
     * and startClock uses that as its guard.
     */
    private TimerTask clockTask;
    private Timer clockTimer;
    BottomSheetBehavior menuBehavior;
    /**
     * Seat slots shown by the adapter: one entry per seat of the driver's capacity, with null for
     * an empty seat. In close-trip mode it holds only that one trip.
     */
    ArrayList<Passenger> trips = new ArrayList<>();
    /**
     * Snapshot of the adapter selection, taken when the shared bill is requested and again on the
     * bill dialog's refresh.
     */
    ArrayList<Passenger> selectedTrips = new ArrayList<>();
    TaxiMeterAdapter adapter;
    /**
     * -1 means there is no trip to start. The two-argument constructor sets both values, so
     * onCreateView starts a close trip at once.
     */
    private int startTripId = -1;
    private int startTariffCode = -1;
    /**
     * Set from the selected trip's stored millisecond times on each reload. elapsedSeconds then
     * grows by one per tick until the next reload.
     */
    long movingSeconds, stopSeconds, elapsedSeconds = 0;
    int price;
    /**
     * Ticks left until updateDisplay reloads from the database; 0 makes the next call reload.
     */
    int refreshCounter = 0;


    public TaxiMeterFragment() {

    }

    public TaxiMeterFragment(int tripCode, int tariffCode) {
        // tripCode is later passed to insertTrip along with the trip returned by the server.
        this.startTripId = tripCode;
        this.startTariffCode = tariffCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taximeter, container, false);
        bindings = ButterKnife.bind(this, view);

        // Ticking starts as soon as views are bound, since every tick writes to txtClock and the
        // meter readouts.
        startClock();

        txtCurrencyUnit.setText(MyApp.driver.getCurrencyUnit());

        final Drawable background = view.getBackground();

        // API 31 and up blur with RenderEffect, and older versions use RenderScript. Both blur the
        // root view behind the overlay shown while paused, with radius 3, and clear frames with
        // this fragment's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurView.setupWith((ViewGroup) view.getRootView(), new RenderEffectBlur())
                    .setFrameClearDrawable(background)
                    .setBlurRadius(3f);
        } else {
            blurView
                    .setupWith((ViewGroup) view.getRootView(), new RenderScriptBlur(requireContext()))
                    .setFrameClearDrawable(background)
                    .setBlurRadius(3f);


        }

        initBottomSheet();

        bindDriverInfo();


        adapter = new TaxiMeterAdapter(getContext(), trips);
        adapter.setListener(new TaxiMeterAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(ArrayList<Passenger> selected) {
                super.onSelectionChanged(selected);
                // The bar and menu change is posted 100 ms later on MyApp.handler. With a
                // selection, the action bar replaces the menu; with none, the menu comes back
                // collapsed.
                MyApp.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (selected.size() > 0) {
                                llAction.setVisibility(View.VISIBLE);
                                hideMenu();
                            } else {
                                llAction.setVisibility(View.GONE);
                                collapseMenu();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
            }

            @Override
            public void onPassengerSelected(Passenger passenger) {
                // Picking a passenger forces a reload, so the meter shows that trip at once
                // instead of waiting out the tick countdown.
                updateDisplay(true);
            }
        });

        rbContent.startRippleAnimation();

        // Three seats per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rcvTrip.setLayoutManager(layoutManager);

        // Swipe gestures on the grid are handed to the adapter through ItemSwipeCallback.
        ItemTouchHelper.Callback callback = new ItemSwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rcvTrip);

        rcvTrip.setAdapter(adapter);

        // A trip code passed to the constructor starts a new close trip; otherwise the grid is
        // filled from the trips already stored.
        if (startTripId != -1) {
            startTrip(startTariffCode);
            showEndTripMode();

        } else {
            refreshTrips();
            Logger.log("BBBBBB4");
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        // Stopping the clock here ends the ticks that write to views this fragment no longer
        // holds. startClock builds a fresh Timer when the view is created again.
        bindings.unbind();
        stopClock();
        super.onDestroyView();
    }


    private void initBottomSheet() {
        menuBehavior = BottomSheetBehavior.from(llMenu);
        menuBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                try {

                    // The arrow has rotation 0 only when the sheet is collapsed, and 180 in every
                    // other state.
                    if (menuBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        imgMenuArrow.setRotation(0f);
                    } else {
                        imgMenuArrow.setRotation(180f);
                    }

                    // The menu may stay hidden only while the action bar is showing. If it is
                    // hidden with no action bar, it is put back to collapsed.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN && llAction.getVisibility() == View.GONE)
                        collapseMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });


    }


    private void expandMenu() {
        menuBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }


    private void hideMenu() {
        menuBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void collapseMenu() {
        menuBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    private void startTrip(int tariffCode) {
        // Only one close trip may run at a time. Any open trip in the database, seat or close,
        // blocks a new one and shows a message instead.
        if (TaxiDatabase.getInstance(getContext()).countOpenTrips() > 0) {
            MyApp.showMessage("\u0627\u0628\u062a\u062f\u0627 \u062a\u0627\u06a9\u0633\u06cc\u0645\u062a\u0631\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u0631\u0627 \u062a\u0645\u0627\u0645 \u06a9\u0646\u06cc\u062f");
            return;
        }

        LoadingHelper.show();

        // The server's passenger is stored with chair position 100, which refreshTrips treats as
        // close-trip mode. It is inserted under startTripId as given, then marked started by its
        // meter code.
        new ApiClient().getDriverApi().startTaxiMeter(1, tariffCode, 100, 2).enqueue(new Callback<Passenger>() {
            @Override
            public void onResponse(Call<Passenger> call, Response<Passenger> response) {
                if (response.isSuccessful()) {
                    Passenger passenger = response.body();
                    passenger.setChairPosition(100);
                    TaxiDatabase.getInstance(MyApp.context).insertTrip(passenger, startTripId);
                    TaxiDatabase.getInstance(MyApp.context).startTripByCode(passenger.getTmCode() + "");

                    refreshTrips();

                    MainActivity.syncLocationNow();

                    showEndTripMode();
                }

                // refreshTrips runs again here, after the loader is hidden and whether or not the
                // start succeeded, so the screen matches the database.
                LoadingHelper.hide();

                refreshTrips();
            }

            @Override
            public void onFailure(Call<Passenger> call, Throwable t) {
                LoadingHelper.hide();
            }
        });
    }

    @OnClick(R.id.llTripShareHistory)
    void onShareHistoryOpen() {
        FragmentNavigator.replace(MyApp.currentActivity, new TaxiMeterHistoryFragment())
                .into(R.id.mainFrame)
                .commit();
    }

    @OnClick(R.id.imgMenuArrow)
    void onOpenMenu() {
        // Any state other than collapsed, including hidden, collapses the sheet.
        if (menuBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            expandMenu();
        } else {
            collapseMenu();
        }

    }

    @OnClick(R.id.btnCancel)
    void cancelSelected() {
        // Clears the adapter selection and puts the menu back in place of the action bar.
        // finishTrips and cancelTrips call this after a successful server update.
        adapter.clearSelection();
        collapseMenu();
        llAction.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnBack)
    void onBackPress() {
        MyApp.currentActivity.onBackPressed();
    }

    @OnClick(R.id.btnEndShareTrip)
    void onEndPress() {
        selectedTrips.clear();
        selectedTrips.addAll(adapter.getSelectedItems());

        int totalBill = 0;

        // Each passenger is billed at least its minimum. For example, rounded 45000 with minimum
        // 50000 adds 50000, and rounded 80000 with minimum 50000 adds 80000, for a total of
        // 130000.
        for (int i = 0; i < selectedTrips.size(); i++) {
            totalBill += selectedTrips.get(i).getRoundedPrice() < selectedTrips.get(i).getMinPrice() ? selectedTrips.get(i).getMinPrice() : selectedTrips.get(i).getRoundedPrice();
        }

        // The shared bill is priced with no trip uuid and the summed fare. The bill dialog opens
        // only on a successful reply.
        new ApiClient().getDriverApi().getFinalPrice(null, totalBill).enqueue(new Callback<BillResponse>() {
            @Override
            public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                if (response.isSuccessful()) {
                    BillDialog dialog = new BillDialog(response.body());
                    dialog.show(selectedTrips, true, new BillDialog.BillActionListener() {
                        @Override
                        public void onEndTrip(ArrayList<Passenger> passengers) {

                            // The bill price sent on ending is each passenger's raw price, not the
                            // clamped figure used for the total above.
                            for (Passenger passenger : passengers)
                                passenger.setBillPrice(passenger.getPrice());

                            finishTrips(passengers);
                        }

                        @Override
                        public void onCancelTrip(ArrayList<Passenger> passengers) {
                            cancelTrips(passengers);
                        }

                        @Override
                        public void onRefresh() {
                            // Refresh takes a new snapshot of the adapter selection and redraws
                            // the dialog's bills from it.
                            selectedTrips.clear();
                            selectedTrips.addAll(adapter.getSelectedItems());

                            dialog.updateBills(selectedTrips);
                        }
                    });


                }


                LoadingHelper.hide();

            }

            @Override
            public void onFailure(Call<BillResponse> call, Throwable t) {
                LoadingHelper.hide();
            }
        });


    }


    @OnClick(R.id.btnPause)
    void onPausePress() {
        // Pausing marks the stored trips paused and stops the tick, so the duration freezes. The
        // blur overlay then shows in place of the pause button.
        TaxiDatabase.getInstance(getContext()).pauseTrips();

        blurView.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);

        stopClock();
    }

    @OnClick(R.id.btnPlay)
    void onPlayPress() {
        // Resuming reverses the pause. startClock's null check keeps this from adding a second
        // timer.
        TaxiDatabase.getInstance(getContext()).resumeTrips();

        blurView.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);

        startClock();
    }


    @OnClick(R.id.llCloseTrip)
    void onCloseTripStart() {
        // A close trip started from the menu uses the driver's own tariff code.
        startTrip(MyApp.driver.getTariffCode());
    }

    @OnClick(R.id.btnEndTrip)
    void onCloseTripFinished() {
        // Only the first open trip is priced, at its rounded price raised to its minimum when
        // lower. For example, rounded 38000 with minimum 40000 bills 40000.
        ArrayList<Passenger> closedTrips = TaxiDatabase.getInstance(getContext()).getOpenTripsByCode(null);

        if (closedTrips.size() > 0) {
            int price = closedTrips.get(0).getRoundedPrice();

            if (price < closedTrips.get(0).getMinPrice())
                price = closedTrips.get(0).getMinPrice();


            new ApiClient().getDriverApi().getFinalPrice(closedTrips.get(0).getUuid(), price).enqueue(new Callback<BillResponse>() {
                @Override
                public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
                    if (response.isSuccessful()) {
                        BillDialog dialog = new BillDialog(response.body());
                        dialog.show(closedTrips, true, new BillDialog.BillActionListener() {
                            @Override
                            public void onEndTrip(ArrayList<Passenger> passengers) {

                                for (Passenger passenger : passengers)
                                    passenger.setBillPrice(passenger.getPrice());


                                // A single passenger with a positive trip code is closed through
                                // endTrip rather than endTaxiMeter. On success its local row is
                                // deleted and this fragment is replaced into the activity again to
                                // rebuild its views.
                                if (passengers.size() == 1) {
                                    if (passengers.get(0).getTripCode() > 0) {
                                        LoadingHelper.show();
                                        new ApiClient().getDriverApi().endTrip(passengers.get(0)).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                if (response.isSuccessful()) {
                                                    stopClock();
                                                    TaxiDatabase.getInstance(getContext()).deleteTrip(passengers.get(0).getId());
                                                    FragmentNavigator.replace(MyApp.currentActivity, TaxiMeterFragment.this).commit();

                                                }
                                                LoadingHelper.hide();
                                            }

                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                LoadingHelper.hide();
                                            }
                                        });
                                    } else {
                                        // Every other case goes through finishTrips and shows the
                                        // seat grid again, with the close-trip button.
                                        finishTrips(passengers);
                                        rcvTrip.setVisibility(View.VISIBLE);
                                        btnEndTrip.setVisibility(View.GONE);
                                        llCloseTrip.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    finishTrips(passengers);
                                    rcvTrip.setVisibility(View.VISIBLE);
                                    btnEndTrip.setVisibility(View.GONE);
                                    llCloseTrip.setVisibility(View.VISIBLE);
                                }


                            }

                            @Override
                            public void onCancelTrip(ArrayList<Passenger> passengers) {
                                cancelTrips(passengers);
                            }

                            @Override
                            public void onRefresh() {
                                // Refresh re-reads the open trips from the database rather than
                                // reusing the list the dialog opened with.
                                ArrayList<Passenger> closedTrips = TaxiDatabase.getInstance(getContext()).getOpenTripsByCode(null);
                                dialog.updateBills(closedTrips);
                            }
                        });


                    }

                    LoadingHelper.hide();

                }

                @Override
                public void onFailure(Call<BillResponse> call, Throwable t) {
                    LoadingHelper.hide();
                }
            });
        }
    }

    private void refreshTrips() {
        // Starts with one null slot per seat so every seat index exists. A capacity of 4 gives
        // four nulls before stored trips are placed.
        trips.clear();
        for (int i = 0; i < MyApp.driver.getCapacity(); i++)
            trips.add(null);


        ArrayList<Passenger> newTrips = TaxiDatabase.getInstance(getContext()).getOpenTripsByCode(null);

        for (int i = 0; i < newTrips.size(); i++) {
            Passenger passenger = newTrips.get(i);

            // Chair position 100 marks a close trip. The grid is replaced by that single trip and
            // the method returns, so no later trip is placed.
            if (passenger.getChairPosition() == 100) {
                showEndTripMode();
                trips.clear();

                trips.add(newTrips.get(i));
                adapter.notifyDataSetChanged();
                return;
            } else {
                Logger.log("BBBBBB5");

                showTripList();
                llCloseTrip.setVisibility(View.VISIBLE);
                // Seat trips go to the slot of their chair position, which must be in
                // 0..capacity-1 because set() only replaces an existing slot. A later trip with
                // the same position overwrites an earlier one.
                trips.set(passenger.getChairPosition(), passenger);
            }
        }

        // With no open trips, the meter readouts reset to zero and the grid is shown.
        if (newTrips.size() == 0) {
            txtPrice.setText("0");
            txtDistance.setText("0");
            txtStopTime.setText("0");
            txtDuration.setText("00:00");
            Logger.log("BBBBBB6");


            showTripList();
        }


        adapter.notifyDataSetChanged();

    }


    private void finishTrips(ArrayList<Passenger> passengers) {
        LoadingHelper.show();

        // Local rows are deleted only after the server accepts the end. On failure they stay in
        // the database and the loader is just hidden.
        new ApiClient().getDriverApi().endTaxiMeter(passengers).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    for (Passenger passenger : passengers) {
                        TaxiDatabase.getInstance(MyApp.context).deleteTrip(passenger.getId());
                    }

                    MainActivity.syncLocationNow();

                    // A forced reload, so the finished seats empty out at once.
                    updateDisplay(true);

                    cancelSelected();
                }

                LoadingHelper.hide();
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingHelper.hide();
            }

        });
    }


    private void cancelTrips(ArrayList<Passenger> passengers) {
        LoadingHelper.show();

        // Works like finishTrips but calls cancelTaxiMeter. The local rows are removed only on a
        // successful reply.
        new ApiClient().getDriverApi().cancelTaxiMeter(passengers).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    for (Passenger passenger : passengers) {
                        TaxiDatabase.getInstance(MyApp.context).deleteTrip(passenger.getId());
                    }

                    MainActivity.syncLocationNow();

                    updateDisplay(true);

                    cancelSelected();
                }

                LoadingHelper.hide();
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingHelper.hide();
            }

        });
    }

    private void showTripList() {
        rcvTrip.setVisibility(View.VISIBLE);
        btnEndTrip.setVisibility(View.GONE);
    }

    /**
     * Close-trip mode hides the grid, shows the end-trip button and collapses the menu.
     */
    private void showEndTripMode() {
        rcvTrip.setVisibility(View.GONE);
        btnEndTrip.setVisibility(View.VISIBLE);
        collapseMenu();
    }

    public void startClock() {
        // already running
        if (clockTimer != null) {
            return;
        }

        // A cancelled Timer cannot schedule tasks again, so each start builds a new one; stopClock
        // nulls the field to allow this.
        clockTimer = new Timer();

        clockTask = new TimerTask() {
            public void run() {
                // Timer runs the task on its own background thread, so the view updates are posted
                // to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    Date date;

                    @Override
                    public void run() {
                        try {


                            date = new Date();

                            txtClock.setText(DateFormatter.format(date));
                            updateDisplay(false);

                            System.gc();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };

        // The first tick comes after one second, then one every second at a fixed rate.
        clockTimer.scheduleAtFixedRate(clockTask, 1000, 1000);
    }

    public void stopClock() {
        try {
            if (clockTimer == null)
                return;

            clockTask.cancel();
            clockTimer.cancel();
            clockTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDisplay(boolean loadLocal) {
        if (loadLocal) {
            // A forced reload resets the countdown so the branch below runs now.
            refreshCounter = 0;
        }


        try {
            // The counter is set to 6 and the decrement below leaves 5. The next five ticks count
            // it down to 0, and the seventh call reloads again, so a reload happens every sixth
            // tick.
            if (refreshCounter == 0) {
                refreshCounter = 6;

                refreshTrips();


                Passenger selectedTrip = adapter.getSelectedItem();

                // With nothing selected, the counter goes back to 0, so every tick reloads until a
                // trip is selected. The duration is left unchanged.
                if (selectedTrip == null) {
                    refreshCounter = 0;
                    return;
                }

                // A trip stored as paused shows the overlay and stops the clock, so ticks end
                // until play is pressed.
                if (selectedTrip.getPause() == 1) {
                    blurView.setVisibility(View.VISIBLE);
                    btnPause.setVisibility(View.GONE);

                    stopClock();
                } else {
                    blurView.setVisibility(View.GONE);
                    btnPause.setVisibility(View.VISIBLE);

                }


                // Stored times are in milliseconds. For example, stop 30000 and moving 90000 give
                // 120 seconds; the increment below makes 121, shown as "02:01".
                elapsedSeconds = (selectedTrip.getStopTime() / 1000) + (selectedTrip.getMovingTime() / 1000);

                movingSeconds = selectedTrip.getMovingTime() / 1000;
                stopSeconds = selectedTrip.getStopTime() / 1000;


                txtPrice.setText(NumberFormatter.format(selectedTrip.getPrice() + ""));
                txtDistance.setText(NumberFormatter.format(selectedTrip.getDistance() + "") + " M");


                // The rounded price replaces the raw price just written to txtPrice.
                price = selectedTrip.getRoundedPrice();


                txtPrice.setText(NumberFormatter.format(price + ""));

                String stopTime = String.format(new Locale("fa_IR"), "%02d:%02d", (stopSeconds) / 60, (stopSeconds) % 60);
                txtStopTime.setText(stopTime);

                try {
                    // A null description leaves txtIncreasePercent as it was; a blank one hides
                    // it.
                    if (selectedTrip.getIncreasePercentDesc() != null) {
                        if (!selectedTrip.getIncreasePercentDesc().trim().isEmpty()) {
                            txtIncreasePercent.setVisibility(View.VISIBLE);
                            txtIncreasePercent.setText(selectedTrip.getIncreasePercentDesc());
                        } else {
                            txtIncreasePercent.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Between reloads, the duration advances by one second per tick from the last stored
            // value.
            elapsedSeconds += 1;
            --refreshCounter;

            String time = String.format(new Locale("fa_IR"), "%02d:%02d", (elapsedSeconds) / 60, (elapsedSeconds) % 60);
            txtDuration.setText(time);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llTaxiMeterTariff)
    void onTariffPress() {
        new TariffDialog().show();
    }

    private void bindDriverInfo() {
        // Fills the plate parts and driver name from MyApp.driver each time the view is created.
        txtPh.setText(MyApp.driver.getPlaqueStart());
        txtP2.setText(MyApp.driver.getP2Value());
        txtP3.setText(MyApp.driver.getP3Value());
        txtPIran.setText(MyApp.driver.getPIranCode());
        txtDriverName.setText(MyApp.driver.getDriverName());
    }
}
