/*
 * Builds a full-screen bill dialog for one or more passengers. The totals come from a BillResponse
 * given at construction, and the passenger list comes from show. In online mode the dialog shows
 * the more menu and the detail section and fills the trip list. For each passenger with no path,
 * it derives an encoded path, start and end points and a fare from locations stored in
 * TaxiDatabase. Offline mode shows only the totals. Button presses go to a BillActionListener:
 * end, cancel after a confirmation alert, and refresh, after which updateBills can refill the
 * list. show must run first, since it creates the Dialog, binds the views and stores the listener.
 */
package ir.welvotia.taxi.view.dialogs;

import app.db.TaxiDatabase;
import app.model.BillResponse;
import app.model.Passenger;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.TripBillAdapter;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

import utils.Logger;
import tools.PhoneCaller;

import app.geo.TrackLoader;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

public class BillDialog {

    private Dialog dialog;

    @BindView(R.id.imgMore)
    AppCompatImageView imgMore;
    @BindView(R.id.imgQrCode)
    AppCompatImageView imgQrCode;
    @BindView(R.id.imgRefresh)
    AppCompatImageView imgRefresh;
    @BindView(R.id.llExpandMoreDetails)
    LinearLayout llExpandMoreDetails;
    @BindView(R.id.llMoreDetails)
    LinearLayout llMoreDetails;
    @BindView(R.id.rcvTrip)
    RecyclerView rcvTrip;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.txtPriceDesc)
    AppCompatTextView txtPriceDesc;
    @BindView(R.id.txtTotalPrice)
    AppCompatTextView txtTotalPrice;
    @BindView(R.id.txtTxtDetails)
    AppCompatTextView txtTxtDetails;
    @BindView(R.id.txtUnit)
    AppCompatTextView txtUnit;
    /**
     * Holds the total, price text, unit, QR text and tariff used by show and bindPrices; it is
     * fixed by the constructor.
     */
    private BillResponse bill;

    private BillActionListener listener = null;
    TripBillAdapter adapter;
    /**
     * The same list passed to show or updateBills; it is changed in place and handed to the
     * listener on end or cancel.
     */
    private ArrayList<Passenger> bills;

    private Unbinder unbinder;

    public BillDialog(BillResponse bill) {
        this.bill = bill;
    }

    @OnClick(R.id.imgClose)
    void onClosePress() {

        // dialog is only set by show, so the click handlers rely on show having run.
        dialog.dismiss();
    }

    @OnClick(R.id.btnEndShareTrip)
    void onEndPress() {

        // listener is null until show sets it. The list passed here carries the tariff codes set
        // in show and, when online, the paths and fares from setupTrips.
        listener.onEndTrip(bills);
        dialog.dismiss();
    }

    @OnClick(R.id.llExpandMoreDetails)
    void onMoreDetails() {

        // The visibility of llMoreDetails is the only toggle state; collapseDetails and
        // expandDetails set the label text to match it.
        if (llMoreDetails.getVisibility() == View.VISIBLE) {
            collapseDetails();
        } else {
            expandDetails();

        }
    }

    private void collapseDetails() {
        txtTxtDetails.setText("نمایش جزییات");
        llMoreDetails.setVisibility(View.GONE);
    }

    private void expandDetails() {
        txtTxtDetails.setText("بستن جزییات");
        llMoreDetails.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgMore)
    void onMorePress() {
        showMoreMenu(imgMore);
    }

    @OnClick(R.id.imgRefresh)
    void onRefreshPress() {
        listener.onRefresh();
    }

    public void show(ArrayList<Passenger> bills, boolean isOnline, BillActionListener listener) {

        // A missing or finishing activity cannot host a new window, so show returns before storing
        // the listener or the bills.
        if (MyApp.currentActivity == null || MyApp.currentActivity.isFinishing())
            return;

        this.listener = listener;
        // The fullscreen theme together with MATCH_PARENT width and height below makes the dialog
        // fill the screen.
        dialog = new Dialog(MyApp.currentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_trip_bill);
        dialog.setCancelable(true);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wmlp);

        unbinder = ButterKnife.bind(this, dialog);

        this.bills = bills;

        if (isOnline) {
            imgMore.setVisibility(View.VISIBLE);
            llExpandMoreDetails.setVisibility(View.VISIBLE);
            setupTrips();
            bindPrices();
        } else {
            imgMore.setVisibility(View.GONE);
            llExpandMoreDetails.setVisibility(View.GONE);
            bindPrices();
        }

        // This runs after setupTrips and bindPrices, so the list is changed after the adapter
        // already holds it.
        for (int i = 0; i < bills.size(); i++) {
            bills.get(i).setTariffCode(bill.getTariff());
        }

        // With a single passenger, the price is overwritten with the tariff value, replacing any
        // fare computed in setupTrips.
        if (bills.size() == 1) {
            bills.get(0).setPrice(bill.getTariff());
        }

        dialog.show();
    }

    private void setupTrips() {
        // Details start collapsed on each fill, including refills through updateBills.
        collapseDetails();

        for (int i = 0; i < bills.size(); i++) {

            // Only passengers with no path are rebuilt; getTmCode is turned into a string key to
            // look up the stored locations of that trip.
            if (bills.get(i).getPath() == null) {
                ArrayList<Location> locations = TaxiDatabase.getInstance(dialog.getContext()).getLocationsOfTrip("" + bills.get(i).getTmCode());
                String encodedPath = TrackLoader.encode(locations);
                bills.get(i).setPath(encodedPath);

                // With no stored locations, the path is still set from the encoded list, but the
                // start and end coordinates stay as they were.
                if (locations.size() > 0) {
                    bills.get(i).setStartLat(locations.get(0).getLatitude());
                    bills.get(i).setStartLng(locations.get(0).getLongitude());
                    // The end point is the last stored location, so with one location the start
                    // and end are the same point.
                    bills.get(i).setEndLat(locations.get(locations.size() - 1).getLatitude());
                    bills.get(i).setEndLng(locations.get(locations.size() - 1).getLongitude());
                }


                // The fare is recomputed only for passengers whose path was missing; entries that
                // already carry a path keep their price.
                int fare = bills.get(i).getRoundedPrice();
                bills.get(i).setPrice(fare);
            }


        }

        // A new adapter is built on each call, so updateBills replaces the whole list shown.
        adapter = new TripBillAdapter(MyApp.currentActivity, bills);
        rcvTrip.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.currentActivity, LinearLayoutManager.VERTICAL, false);
        rcvTrip.setLayoutManager(layoutManager);

    }

    private void showQrCode(String code) {

        // 300 is the size passed to the encoder, and the colours are set to black on white.
        final QRGEncoder qrWriter = new QRGEncoder(code, null, QRGContents.Type.TEXT, 300);
        qrWriter.setColorBlack(Color.BLACK);
        qrWriter.setColorWhite(Color.WHITE);

        Logger.log(code);
        // Drawing waits 500 ms so that imgQrCode has been laid out before getWidth is read; that
        // width then becomes its height, keeping the image square.
        MyApp.handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    imgQrCode.getLayoutParams().height = imgQrCode.getWidth();
                    Bitmap bitmap = qrWriter.getBitmap(0);
                    imgQrCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 500);

    }

    private void bindPrices() {

        try {
            txtTotalPrice.setText(bill.getTotalPrice());
            txtPriceDesc.setText(bill.getPriceDesc());
            txtUnit.setText(bill.getUnit());

            // The QR image is hidden by default and shown only when the QR text has non-whitespace
            // content.
            imgQrCode.setVisibility(View.GONE);

            if (bill.getQrCode() != null && !bill.getQrCode().trim().isEmpty()) {

                showQrCode(bill.getQrCode());
                imgQrCode.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // A failure in any setter is printed, and the fields after it stay unset.
            e.printStackTrace();
        }
    }

    public interface BillActionListener {

        void onEndTrip(ArrayList<Passenger> bills);

        void onCancelTrip(ArrayList<Passenger> bills);

        void onRefresh();

    }

    public void showMoreMenu(View view) {

        try {
            PopupMenu popup = new PopupMenu(view.getContext(), view);

            MenuInflater inflater = popup.getMenuInflater();

            inflater.inflate(R.menu.menu_bill, popup.getMenu());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                public boolean onMenuItemClick(MenuItem item) {
                    // callSupport dials the support number from preferences. cancelTrip asks for
                    // confirmation and, only on yes, calls onCancelTrip and closes the dialog.
                    // Other items are not consumed.
                    switch (item.getItemId()) {
                        case R.id.callSupport:
                            PhoneCaller.call(MyApp.currentActivity, MyApp.prefManager.getSupportPhone());
                            return true;
                        case R.id.cancelTrip:

                            new SweetAlertDialog(dialog.getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText("هشدار")
                                    .setContentText("آیا از لغو این تاکسیمتر مطمئن هستید؟")
                                    .setConfirmButton("بله", new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog alert) {
                                            listener.onCancelTrip(bills);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelButton("خیر", null)
                                    .show();

                            return true;
                        default:
                            return false;
                    }
                }
            });
            // setForceShowIcon exists only from API level Q, so older devices show the menu
            // without icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popup.setForceShowIcon(true);
            }
            popup.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBills(ArrayList<Passenger> bills) {
        // Replaces the list and refills the trip list without repeating the tariff assignment or
        // the price binding done in show.
        this.bills = bills;
        setupTrips();
    }

}
