/*
 * Drives the main screen under Robolectric through the trip-manage list of driver 1021's active
 * trip, and checks both the screen and the in-memory backend's state after each step. Each test
 * gets a fresh backend in setUp and closes it in tearDown, then hands the trip over and opens its
 * card through openTripManage. From there the tests work the card's buttons, its overflow menu and
 * the dialogs those open. The helpers poll with TaxiHost.waitUntil because the screen loads over
 * HTTP and socket.io, so views appear some time after the click. The tests press the end-trip
 * button only after pickUp has run the three pickup steps.
 */
package ir.welvotia.taxi.view.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.MainActivity;

/** the active trip's card on trip manage, against a trip the stand-in gave driver 1021 */
@RunWith(RobolectricTestRunner.class)
public class TripManageFragmentTest {
    /**
     * A new backend for each test; its tripState, calls and tripJson readers are how the tests see
     * what the app sent.
     */
    Backend backend;
    /**
     * Set by openTripManage and replaced by the new instance in the recreate test, so list()
     * searches the activity now on screen.
     */
    MainActivity main;

    @Before
    public void setUp() {
        // A new backend per test, so trips added or ended in one test don't carry into the next.
        backend = TaxiHost.start();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the backend started in setUp is closed either
        // way.
        TaxiHost.close();
    }

    /** from the start to trip manage (drawer "active trip"); the trip's card */
    private View openTripManage(int tripCode) {
        // The trip must belong to driver 1021 before the app starts: takeTrip marks it accepted,
        // which Backend.active counts as active, so the app has a trip to show.
        backend.takeTrip(tripCode, 1021);
        main = TaxiHost.startOnline(backend);
        main.findViewById(R.id.imgActiveTrip).performClick();
        // The null check comes first because rcvTrip exists only once the fragment is attached,
        // and list() looks it up again on each poll.
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTrip) != null && list(R.id.rcvTrip).getChildCount() > 0));
        return list(R.id.rcvTrip).getChildAt(0);
    }

    /**
     * Looks the view up on main each time instead of caching it, so a freshly attached fragment or
     * a recreated activity is found; it gives null while no shown view has that id.
     */
    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /**
     * Runs the three pickup steps in order and checks the flipper page and the backend state after
     * each; seen and arrived take a click, the pickup takes a long click.
     */
    private void pickUp(View card, int trip) {
        ViewFlipper action = card.findViewById(R.id.vfAction);
        int[] buttons = {R.id.btnSeen, R.id.btnArrived, R.id.btnPickUpGuest};
        String[] states = {"seen", "arrived", "pickedUp"};
        for (int i = 0; i < 3; i++) {
            if (i < 2)
                card.findViewById(buttons[i]).performClick();
            else
                card.findViewById(buttons[i]).performLongClick();
            // The flipper goes to page 1 after seen and page 2 after arrived, but to page 4 after
            // the pickup, e.g. i=2 gives next=4, not 3.
            int next = i < 2 ? i + 1 : 4;
            assertTrue(TaxiHost.waitUntil(() -> action.getDisplayedChild() == next));
            // Each step must reach the backend before the next press; states[i] lines up with
            // buttons[i].
            assertEquals(states[i], backend.tripState(trip));
        }
    }

    /**
     * Waits until the newest dialog is showing and contains viewId, which tells apart dialogs that
     * follow one another (price entry, then bill), and returns that dialog.
     */
    private static Dialog dialogWith(int viewId) {
        assertTrue(TaxiHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the card's overflow menu and calls its item listener directly with the chosen item, in
     * place of a click on a view; itemId has to be an item of that menu.
     */
    private static void menu(View card, int itemId) {
        card.findViewById(R.id.btnMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * Joins the texts under v with "|" in the order TaxiHost.texts gives them, so assertions can
     * match an ordered run of labels.
     */
    private static String texts(View v) {
        return String.join("|", TaxiHost.texts(v));
    }

    /**
     * Types into the price dialog, confirms, then drains the main looper so the toast or the next
     * dialog is posted before the caller asserts.
     */
    private static void type(Dialog price, String text) {
        ((TextView) price.findViewById(R.id.edtPrice)).setText(text);
        price.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walksTheTripToItsEndWithTheBill() {
        // The trip is made with price 0, so the total on the bill can only come from the typed
        // amount.
        int trip = backend.addTrip("میدان آزادی", 32.3277, 50.8533, "بیمارستان هاجر", 32.337, 50.848, 0);
        View card = openTripManage(trip);
        pickUp(card, trip);
        card.findViewById(R.id.btnEndTrip).performClick();
        // The typed 47500 comes back on the bill with a thousands separator, 47,500.
        type(dialogWith(R.id.edtPrice), "47500");
        Dialog bill = dialogWith(R.id.btnEndShareTrip);
        assertEquals("47,500", ((TextView) bill.findViewById(R.id.txtTotalPrice)).getText().toString());
        bill.findViewById(R.id.btnEndShareTrip).performClick();
        // The list empties once the trip ends, since driver 1021 has no other active trip in this
        // test.
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTrip).getChildCount() == 0));
        assertEquals("ended", backend.tripState(trip));
        // tripJson swaps in finalPrice once the state is ended, so 47500 here, against the 0 the
        // trip was made with, shows the typed price was stored.
        assertEquals(47500, backend.tripJson(trip).get("price").getAsInt());
    }

    @Test
    public void endingWithAnEmptyOrZeroPriceIsRefused() {
        int trip = backend.addTrip("میدان آزادی", 32.3277, 50.8533, "بیمارستان هاجر", 32.337, 50.848, 0);
        View card = openTripManage(trip);
        pickUp(card, trip);
        card.findViewById(R.id.btnEndTrip).performClick();
        Dialog price = dialogWith(R.id.edtPrice);
        // An empty field and a Persian-digit zero are both refused the same way: a toast, and the
        // dialog stays open for another try.
        for (String typed : new String[]{"", "۰"}) {
            type(price, typed);
            assertEquals("مبلغ سفر را وارد کنید", ShadowToast.getTextOfLatestToast());
            assertTrue(price.isShowing());
        }
        type(price, "30000");
        dialogWith(R.id.btnEndShareTrip);
        // The final-price endpoint is called exactly once, so the two refused entries sent nothing
        // to the server.
        assertEquals(1, Collections.frequency(backend.calls(), "GET /api/driver/v3/private/final-price"));
    }

    @Test
    public void cancelsWithAReason() {
        // Trip 501 comes from the seed data and is handed to driver 1021 by openTripManage.
        View card = openTripManage(501);
        menu(card, R.id.cancelTrip);
        Dialog dialog = dialogWith(R.id.rcvReasons);
        RecyclerView reasons = dialog.findViewById(R.id.rcvReasons);
        // The reason rows load after the dialog shows, so the test waits for all four.
        assertTrue(TaxiHost.waitUntil(() -> reasons.getChildCount() == 4));
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith("لغو سفر 501|لطفا دلیل لغو سفر را انتخاب کنید."));
        // The second row (index 1) must reach the backend as reason 2, which tripCancelReason
        // checks below.
        reasons.getChildAt(1).findViewById(R.id.btnCancel).performClick();
        assertTrue(TaxiHost.waitUntil(() -> !dialog.isShowing()));
        assertEquals("سفر لغو شد", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", backend.tripState(501));
        assertEquals(2, backend.tripCancelReason(501));
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTrip).getChildCount() == 0));
    }

    @Test
    public void callsThePassengersMobileWhenChosen() {
        View card = openTripManage(501);
        card.findViewById(R.id.imbCallGuest).performClick();
        dialogWith(R.id.txtCallMobile).findViewById(R.id.txtCallMobile).performClick();
        // Robolectric records the dialer intent instead of starting it; its data must be tel:
        // followed by the trip's guestMobile.
        assertEquals("tel:" + backend.tripJson(501).get("guestMobile").getAsString(),
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void chatsWithThePassenger() {
        View card = openTripManage(501);
        // A trip's chat room code is its uuid, as Backend.roomOwner finds trips by uuid.
        String room = backend.tripUuid(501);
        card.findViewById(R.id.btnMessenger).performClick();
        // The quick replies load after the chat opens, so the test waits for at least one row.
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvDefMessages) != null && list(R.id.rcvDefMessages).getChildCount() > 0));
        View reply = list(R.id.rcvDefMessages).getChildAt(0);
        assertEquals("در مسیر هستم", texts(reply));
        reply.findViewById(R.id.txtMessage).performClick();
        assertTrue(TaxiHost.waitUntil(() -> texts(list(R.id.rcvMessages)).startsWith("در مسیر هستم")));
        // The tapped reply must be stored as the room's first message.
        assertEquals("در مسیر هستم", backend.chatMessages(room).get(0).get("msg").getAsString());
        // sendChat pushes over the driver's socket and returns false when there is none, so the
        // test waits for the app to connect first.
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        // A null sender makes the backend name the trip's guest as the sender.
        assertTrue(backend.sendChat(room, null, "کنار پارک منتظرم"));
        assertTrue(TaxiHost.waitUntil(() -> texts(list(R.id.rcvMessages)).contains("کنار پارک منتظرم")));
    }

    @Test
    public void listsTheTripsTransactions() {
        // The payment is added before the app opens, so the first transactions request already
        // returns it.
        backend.addPayment(501, 20000, "پرداخت موفق", "PY-90001");
        menu(openTripManage(501), R.id.transactions);
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTransactions) != null && list(R.id.rcvTransactions).getChildCount() == 1));
        String row = texts(list(R.id.rcvTransactions).getChildAt(0));
        // The row starts with the formatted amount and ends with status and tracking code; the
        // row's text is the failure message.
        assertTrue(row, row.startsWith("20,000") && row.endsWith("|پرداخت موفق|PY-90001"));
    }

    @Test
    public void downloadsAndPlaysThePassengersVoice() throws Exception {
        // the device plays the voice the stand-in serves
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each player as it is created, since the test has no other handle
        // on the dialog's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        menu(openTripManage(501), R.id.playVoice);
        Dialog dialog = dialogWith(R.id.vfDownload);
        // Waits for the play/pause flipper to move to page 1, then checks that the download
        // flipper is on page 1 as well.
        assertTrue(TaxiHost.waitUntil(() -> ((ViewFlipper) dialog.findViewById(R.id.vfPlayPause)).getDisplayedChild() == 1));
        assertEquals(1, ((ViewFlipper) dialog.findViewById(R.id.vfDownload)).getDisplayedChild());
        // Exactly one file must be in the voice folder, and below it must match the served bytes.
        File[] files = new File(MyApp.voiceDir).listFiles();
        assertEquals(1, files.length);
        // Reads the voice straight from the trip's voipUrl to compare byte for byte with the saved
        // file.
        try (InputStream served = new URL(backend.tripJson(501).get("voipUrl").getAsString()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(files[0].toPath()));
        }
        // The player must be given a content URI of the app's provider for trip 501, not the HTTP
        // URL.
        DataSource played = DataSource.toDataSource("content://ir.welvotia.taxi.driver.shahrekord.provider/voice/501.mp3");
        // Several players may exist, so the one with this source is picked; get() fails the test
        // if none has it.
        ShadowMediaPlayer player = players.stream().filter(p -> played.equals(p.getDataSource())).findFirst().get();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // closing the dialog releases its player
        dialog.findViewById(R.id.imgClose).performClick();
        // Lets the close click's posted work run before checking that the player reached END, the
        // released state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void transactionsAreListedAgainWhenTheActivityIsRecreated() {
        backend.addPayment(501, 20000, "پرداخت موفق", "PY-90001");
        menu(openTripManage(501), R.id.transactions);
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTransactions) != null && list(R.id.rcvTransactions).getChildCount() == 1));
        // recreate swaps in a new MainActivity, so the test waits until MyApp.currentActivity
        // points to it before using it.
        main.recreate();
        assertTrue(TaxiHost.waitUntil(() -> MyApp.currentActivity != main));
        main = (MainActivity) MyApp.currentActivity;
        // the recreated main screen opens trip manage over it on its first status, as at the start
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTrip) != null && list(R.id.rcvTrip).getChildCount() > 0));
        // Back leaves trip manage and must land on the transactions list, restored with its one
        // row.
        main.onBackPressed();
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTransactions) != null && list(R.id.rcvTransactions).getChildCount() == 1));
        assertTrue(texts(list(R.id.rcvTransactions).getChildAt(0)).endsWith("|پرداخت موفق|PY-90001"));
    }

    @Test
    public void chatWorksWhenTheServerSendsNoQuickReplies() {
        View card = openTripManage(501);
        // Only the next def-msg request gets 204 with an empty body, since answerNext's reply is
        // removed once used.
        backend.answerNext("GET /api/driver/v3/private/def-msg", 204, "");
        card.findViewById(R.id.btnMessenger).performClick();
        // Waits until the chat is shown and the app has asked for quick replies, so the empty
        // answer is handled before typing.
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvDefMessages) != null && backend.calls().contains("GET /api/driver/v3/private/def-msg")));
        ((TextView) main.findViewById(R.id.edtMessage)).setText("رسیدم");
        main.findViewById(R.id.btnSend).performClick();
        assertTrue(TaxiHost.waitUntil(() -> texts(list(R.id.rcvMessages)).contains("رسیدم")));
        // An empty answer leaves no quick-reply rows, yet sending still works.
        assertEquals(0, list(R.id.rcvDefMessages).getChildCount());
    }

    @Test
    public void theNextTripsCardDoesNotOpenTheEndedTripsChat() {
        // Driver 1021 holds two trips; 503 is handed over first, yet the card checked below must
        // be 501's, by its passenger name.
        backend.takeTrip(503, 1021);
        View card = openTripManage(501);
        assertEquals("سارا محمدی", ((TextView) card.findViewById(R.id.txtCustName)).getText().toString());
        pickUp(card, 501);
        card.findViewById(R.id.btnEndTrip).performClick();
        // Unlike the trip added in the first test, 501 goes straight to the bill here, with no
        // price entry.
        dialogWith(R.id.btnEndShareTrip).findViewById(R.id.btnEndShareTrip).performClick();
        // After 501 ends, the list must drop to one card, the one for 503.
        assertTrue(TaxiHost.waitUntil(() -> list(R.id.rcvTrip).getChildCount() == 1 && texts(list(R.id.rcvTrip)).contains("زهرا حیدری")));
        // trip 503 has no chat
        list(R.id.rcvTrip).getChildAt(0).findViewById(R.id.btnMessenger).performClick();
        // Drains the looper so that any chat screen would have opened before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list(R.id.rcvDefMessages));
        // The quick replies must not have been requested either.
        assertEquals(0, Collections.frequency(backend.calls(), "GET /api/driver/v3/private/def-msg"));
    }
}
