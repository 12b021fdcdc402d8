/*
 * Covers trip offers that reach the driver over the socket and as activities started by a push,
 * plus the drawer's list of available trips. setUp starts the backend, brings driver 1021 online
 * and waits for its socket, so every test begins able to receive offers. Backend calls such as
 * offerTrip, takeTrip and cancelTripByPassenger trigger the pushes. pushed turns the next started
 * intent into a real activity. Tests then check offer pages, dialogs and fragments against the
 * trip's driver and state on the backend.
 */
package ir.welvotia.taxi.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.fragments.ToastFragment;
import ir.welvotia.taxi.view.fragments.TripAvailableFragment;
import ir.welvotia.taxi.view.fragments.TripManageFragment;

/** trip offers pushed by the stand-in's dispatcher through the socket and the push worker, and the available trips */
@RunWith(RobolectricTestRunner.class)
public class TripOfferTest {
    Backend backend;
    /**
     * This main screen is opened online in setUp; tests read its fragments and open its drawer
     * list.
     */
    MainActivity main;

    @Before
    public void setUp() {
        backend = TaxiHost.start();
        main = TaxiHost.startOnline(backend);
        // Offers travel over the socket, so no test may start before the connection exists.
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
    }

    @After
    public void tearDown() {
        TaxiHost.close();
    }

    /** the activity the push worker started, created as the system would */
    private <T extends Activity> T pushed(Class<T> type) {
        // peek only looks at the queue; get then removes the intent, so a later call sees the next
        // one.
        assertTrue(TaxiHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test if the push started a different screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return TaxiHost.open(type, next);
    }

    private static int pages(GetTripActivity offers) {
        // Each pending offer is one page, so the ViewPager2 adapter's item count is the number of
        // offers shown.
        return ((ViewPager2) offers.findViewById(R.id.viewPager)).getAdapter().getItemCount();
    }

    private static String screen(Activity a) {
        // Joins every text under the decor view into one string, so contains can match substrings.
        return TaxiHost.texts(a.getWindow().getDecorView()).toString();
    }

    private Fragment shown(int frame) {
        return main.getSupportFragmentManager().findFragmentById(frame);
    }

    /** the drawer's available trips */
    private RecyclerView availableTrips() {
        main.findViewById(R.id.imgAvailableTrip).performClick();
        assertTrue(TaxiHost.waitUntil(() -> main.findViewById(R.id.rcvTrip) != null
                && ((RecyclerView) main.findViewById(R.id.rcvTrip)).getChildCount() > 0));
        return main.findViewById(R.id.rcvTrip);
    }

    @Test
    public void offeredTripIsAcceptedOnTheOfferScreen() {
        backend.offerTrip(501, 1021);
        GetTripActivity offers = pushed(GetTripActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> screen(offers).contains("35,000")));
        assertTrue(screen(offers).contains("میدان آزادی، جنب بانک ملی"));
        offers.findViewById(R.id.rlAccept).performClick();
        // Accepting finishes the offer screen and starts SplashActivity; the started intent is
        // read from the finished activity's shadow.
        assertTrue(TaxiHost.waitUntil(offers::isFinishing));
        assertEquals(1021, backend.tripDriver(501));
        assertEquals("accepted", backend.tripState(501));
        assertEquals(SplashActivity.class.getName(), shadowOf(offers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenTripLeavesTheOfferScreen() {
        backend.offerTrip(501, 1021);
        GetTripActivity offers = pushed(GetTripActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> pages(offers) == 1));
        backend.offerTrip(503, 1021);
        // Two offers give two pages; once 1022 takes 501, its page goes and only 503's 60,000 fare
        // remains.
        assertTrue(TaxiHost.waitUntil(() -> pages(offers) == 2));
        backend.takeTrip(501, 1022);
        assertTrue(TaxiHost.waitUntil(() -> pages(offers) == 1 && !screen(offers).contains("35,000")));
        assertTrue(screen(offers).contains("60,000"));
        assertEquals(1022, backend.tripDriver(501));
    }

    @Test
    public void passengerCancelOpensTheCancelScreen() {
        backend.takeTrip(501, 1021);
        backend.cancelTripByPassenger(501, null);
        CancelTripActivity cancel = pushed(CancelTripActivity.class);
        assertTrue(screen(cancel).contains("سفر 501 توسط مسافر لغو شد"));
        assertEquals("cancelled", backend.tripState(501));
        cancel.findViewById(R.id.btnClose).performClick();
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void nearbyTripShowsTheToastThatOpensAvailableTrips() {
        backend.offerNearbyTrip(503, 1021);
        // A nearby trip shows a ToastFragment in the toast frame instead of starting the offer
        // screen.
        assertTrue(TaxiHost.waitUntil(() -> shown(R.id.toastFrame) instanceof ToastFragment));
        assertTrue(TaxiHost.texts(shown(R.id.toastFrame).requireView()).contains("بلوار آیت الله کاشانی، پارک ملت"));
        main.findViewById(R.id.getService).performClick();
        assertTrue(TaxiHost.waitUntil(() -> shown(R.id.mainFrame) instanceof TripAvailableFragment));
        // The list's item count must equal backend.availableTrips(), so every available trip is
        // listed.
        assertTrue(TaxiHost.waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rcvTrip)).getAdapter().getItemCount() == backend.availableTrips().size()));
    }

    @Test
    public void tripAcceptedFromAvailableTrips() {
        RecyclerView list = availableTrips();
        // The row's accept button only opens a confirmation dialog; the dialog's own accept button
        // sends the request.
        list.getChildAt(0).findViewById(R.id.btnAccept).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAccept).performClick();
        assertTrue(TaxiHost.waitUntil(() -> shown(R.id.mainFrame) instanceof TripManageFragment));
        // Success closes the dialog and switches the main frame to trip management.
        assertFalse(dialog.isShowing());
        assertEquals(1021, backend.tripDriver(501));
        assertEquals("accepted", backend.tripState(501));
    }

    @Test
    public void tripGivenAwayIsNotTaken() {
        RecyclerView list = availableTrips();
        // 1022 takes trip 501 after the list has loaded, so the row still offers it.
        backend.takeTrip(501, 1022);
        list.getChildAt(0).findViewById(R.id.btnAccept).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAccept).performClick();
        // the refusal has come back (the app's network log) and its callback has run
        assertTrue(TaxiHost.waitUntil(() -> ShadowLog.getLogsForTag("Taxi").stream().anyMatch(l -> l.msg.startsWith("<-- 400") && l.msg.contains("/trip/accept"))));
        TaxiHost.run(Duration.ofSeconds(1));
        assertTrue(dialog.isShowing());
        assertTrue(shown(R.id.mainFrame) instanceof TripAvailableFragment);
        assertEquals(1022, backend.tripDriver(501));
    }

    @Test
    public void timeoutDropsItsOwnOfferOnly() {
        backend.offerTrip(501, 1021);
        GetTripActivity offers = pushed(GetTripActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> pages(offers) == 1));
        // Ten seconds pass before 503 arrives, so 501's timer runs ten seconds ahead of 503's.
        TaxiHost.run(Duration.ofSeconds(10));
        backend.offerTrip(503, 1021);
        assertTrue(TaxiHost.waitUntil(() -> pages(offers) == 2));
        backend.takeTrip(501, 1022);
        assertTrue(TaxiHost.waitUntil(() -> pages(offers) == 1));
        // 501's 30 s have passed, 503's not yet
        TaxiHost.run(Duration.ofSeconds(21));
        assertEquals(1, pages(offers));
        assertTrue(screen(offers).contains("60,000"));
        assertFalse(offers.isFinishing());
    }

    @Test
    public void bothDestinationsAreMarkedOnTheMap() {
        backend.offerTrip(502, 1021);
        GetTripActivity offers = pushed(GetTripActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> pages(offers) == 1));
        TaxiHost.run(Duration.ofSeconds(1));
        List<String> marked = new ArrayList<>();
        for (Overlay o : ((MapView) offers.findViewById(R.id.map)).getOverlays())
            if (o instanceof Marker)
                marked.add(((Marker) o).getPosition().toDoubleString());
        // Three markers in all, two of them the destination points of trip 502.
        assertEquals(3, marked.size());
        assertTrue(marked.toString(), marked.contains(new GeoPoint(32.33, 50.865).toDoubleString()));
        assertTrue(marked.toString(), marked.contains(new GeoPoint(32.334, 50.86).toDoubleString()));
    }

    @Test
    public void cancelScreenTurnedKeepsItsPlace() {
        backend.takeTrip(501, 1021);
        backend.cancelTripByPassenger(501, null);
        assertTrue(TaxiHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // The activity is built by hand from the pushed intent, so the test drives its lifecycle
        // through the controller.
        ActivityController<CancelTripActivity> cancel = Robolectric.buildActivity(CancelTripActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Recreating must start no other activity and must keep the cancel text.
        cancel.recreate();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(screen(cancel.get()).contains("سفر 501 توسط مسافر لغو شد"));
        cancel.get().findViewById(R.id.btnClose).performClick();
        // The splash start is checked only after pause, stop and destroy, once the close click has
        // ended the activity.
        cancel.pause().stop().destroy();
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
