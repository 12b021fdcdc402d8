package ir.welvotia.taxi.view.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import socket.SocketManager;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.MainActivity;
import ir.welvotia.taxi.view.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class TripManageFragmentTest {
    Backend backend;
    MainActivity main;

    @Before
    public void setUp() {
        backend = Backend.start();
        TaxiHost.prepareDevice(backend);
        SocketManager.getInstance().disconnect(); // no socket left to an earlier test's stand-in
        // the network is up and validated (WorkManager's CONNECTED constraint for the push worker reads this)
        ConnectivityManager cm = (ConnectivityManager) MyApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks stay off until the looper runs after the last one
        backend.stop();
    }

    /** the app from the start, on trip manage (drawer "active trip") with the trip the stand-in gave the driver */
    private View openTripManage(int tripCode) {
        backend.takeTrip(tripCode, 1021);
        TaxiHost.signIn(backend, 1021);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TaxiHost.waitUntil(splash::isFinishing);
        main = TaxiHost.follow(splash, MainActivity.class);
        TaxiHost.waitUntil(() -> shadowOf(main.getApplication()).peekNextStartedService() != null);
        // the device lists the location service the app started as running
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = shadowOf(main.getApplication()).peekNextStartedService().getComponent();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        main.findViewById(R.id.imgActiveTrip).performClick();
        TaxiHost.waitUntil(() -> main.findViewById(R.id.rcvTrip) != null && ((RecyclerView) main.findViewById(R.id.rcvTrip)).getChildCount() > 0);
        return ((RecyclerView) main.findViewById(R.id.rcvTrip)).getChildAt(0);
    }

    private void walkToPickUp(View card, int trip) {
        ViewFlipper action = card.findViewById(R.id.vfAction);
        card.findViewById(R.id.btnSeen).performClick();
        assertTrue(TaxiHost.waitUntil(() -> action.getDisplayedChild() == 1));
        assertEquals("seen", backend.tripState(trip));
        card.findViewById(R.id.btnArrived).performClick();
        assertTrue(TaxiHost.waitUntil(() -> action.getDisplayedChild() == 2));
        assertEquals("arrived", backend.tripState(trip));
        card.findViewById(R.id.btnPickUpGuest).performLongClick();
        assertTrue(TaxiHost.waitUntil(() -> action.getDisplayedChild() == 4));
        assertEquals("pickedUp", backend.tripState(trip));
    }

    private static Dialog dialogWith(int viewId) {
        TaxiHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void menu(View card, int itemId) {
        card.findViewById(R.id.btnMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private static String texts(View v) {
        return String.join("|", TaxiHost.texts(v));
    }

    @Test
    public void walksTheTripToItsEndWithTheBill() {
        int trip = backend.addTrip("میدان آزادی", 32.3277, 50.8533, "بیمارستان هاجر", 32.337, 50.848, 0);
        View card = openTripManage(trip);
        walkToPickUp(card, trip);
        card.findViewById(R.id.btnEndTrip).performClick();
        Dialog price = dialogWith(R.id.edtPrice);
        ((TextView) price.findViewById(R.id.edtPrice)).setText("47500");
        price.findViewById(R.id.btnConfirm).performClick();
        Dialog bill = dialogWith(R.id.btnEndShareTrip);
        assertEquals("47,500", ((TextView) bill.findViewById(R.id.txtTotalPrice)).getText().toString());
        bill.findViewById(R.id.btnEndShareTrip).performClick();
        assertTrue(TaxiHost.waitUntil(() -> backend.tripState(trip).equals("ended")));
        assertEquals(47500, backend.tripJson(trip).get("price").getAsInt());
        RecyclerView list = main.findViewById(R.id.rcvTrip);
        assertTrue(TaxiHost.waitUntil(() -> list.getChildCount() == 0));
    }

    @Test
    public void endingWithAnEmptyOrZeroPriceIsRefused() {
        int trip = backend.addTrip("میدان آزادی", 32.3277, 50.8533, "بیمارستان هاجر", 32.337, 50.848, 0);
        View card = openTripManage(trip);
        walkToPickUp(card, trip);
        card.findViewById(R.id.btnEndTrip).performClick();
        Dialog price = dialogWith(R.id.edtPrice);
        for (String typed : new String[]{"", "۰"}) {
            ((TextView) price.findViewById(R.id.edtPrice)).setText(typed);
            price.findViewById(R.id.btnConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("مبلغ سفر را وارد کنید", ShadowToast.getTextOfLatestToast());
            assertTrue(price.isShowing());
        }
        ((TextView) price.findViewById(R.id.edtPrice)).setText("30000");
        price.findViewById(R.id.btnConfirm).performClick();
        dialogWith(R.id.btnEndShareTrip);
        assertEquals(1, java.util.Collections.frequency(backend.calls(), "GET /api/driver/v3/private/final-price"));
        assertEquals("pickedUp", backend.tripState(trip));
    }

    @Test
    public void cancelsWithAReason() {
        View card = openTripManage(501);
        menu(card, R.id.cancelTrip);
        Dialog dialog = dialogWith(R.id.rcvReasons);
        RecyclerView reasons = dialog.findViewById(R.id.rcvReasons);
        assertTrue(TaxiHost.waitUntil(() -> reasons.getChildCount() == 4));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("لغو سفر 501"));
        reasons.getChildAt(1).findViewById(R.id.btnCancel).performClick();
        assertTrue(TaxiHost.waitUntil(() -> backend.tripState(501).equals("cancelled")));
        assertEquals(2, backend.tripCancelReason(501));
        TaxiHost.waitUntil(() -> !dialog.isShowing());
        assertEquals("سفر لغو شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatsWithThePassenger() {
        View card = openTripManage(501);
        String room = backend.tripUuid(501);
        card.findViewById(R.id.btnMessenger).performClick();
        TaxiHost.waitUntil(() -> main.findViewById(R.id.rcvDefMessages) != null
                && ((RecyclerView) main.findViewById(R.id.rcvDefMessages)).getChildCount() > 0);
        RecyclerView replies = main.findViewById(R.id.rcvDefMessages);
        assertEquals("در مسیر هستم", texts(replies.getChildAt(0)));
        replies.getChildAt(0).findViewById(R.id.txtMessage).performClick();
        assertTrue(TaxiHost.waitUntil(() -> backend.chatMessages(room).size() == 1));
        assertEquals("در مسیر هستم", backend.chatMessages(room).get(0).get("msg").getAsString());
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        assertTrue(backend.sendChat(room, null, "کنار پارک منتظرم"));
        RecyclerView messages = main.findViewById(R.id.rcvMessages);
        assertTrue(TaxiHost.waitUntil(() -> texts(messages).contains("کنار پارک منتظرم")));
        assertTrue(texts(messages).startsWith("در مسیر هستم"));
    }

    @Test
    public void listsTheTripsTransactions() {
        backend.addPayment(501, 20000, "پرداخت موفق", "PY-90001");
        View card = openTripManage(501);
        menu(card, R.id.transactions);
        assertTrue(TaxiHost.waitUntil(() -> main.findViewById(R.id.rcvTransactions) != null
                && ((RecyclerView) main.findViewById(R.id.rcvTransactions)).getChildCount() == 1));
        String row = texts(((RecyclerView) main.findViewById(R.id.rcvTransactions)).getChildAt(0));
        assertTrue(row, row.startsWith("20,000") && row.endsWith("|پرداخت موفق|PY-90001"));
    }

    @Test
    public void downloadsAndPlaysThePassengersVoice() throws Exception {
        View card = openTripManage(501);
        menu(card, R.id.playVoice);
        Dialog dialog = dialogWith(R.id.vfDownload);
        assertTrue(TaxiHost.waitUntil(() -> ((ViewFlipper) dialog.findViewById(R.id.vfPlayPause)).getDisplayedChild() == 1));
        assertEquals(1, ((ViewFlipper) dialog.findViewById(R.id.vfDownload)).getDisplayedChild());
        File[] files = new File(MyApp.voiceDir).listFiles();
        assertEquals(1, files.length);
        try (InputStream served = new URL(backend.tripJson(501).get("voipUrl").getAsString()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(files[0].toPath()));
        }
        dialog.findViewById(R.id.imgClose).performClick();
    }
}
