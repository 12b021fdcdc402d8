/*
 * Drives the taximeter and trip-history screens of an online driver and checks each outcome in
 * both the local TaxiDatabase and the backend. open clicks an entry and returns the fragment then
 * in the main frame, and inDialog finds a view in the newest showing dialog. startSeat opens the
 * shared taximeter and seats a man in the first seat, leaving one open meter both locally and on
 * the backend. Tests then move the GPS with drive, ask for the bill through askBill and end,
 * cancel or refuse meters, or follow history lists to drawn paths and payment amounts.
 */
package ir.welvotia.taxi.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.db.TaxiDatabase;
import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TaxiMeterTest {
    Backend backend;
    MainActivity main;
    /**
     * The app's database, read through countOpenTrips to count the open meters on the device.
     */
    TaxiDatabase db = TaxiDatabase.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        backend = TaxiHost.start();
        main = TaxiHost.startOnline(backend);
    }

    @After
    public void tearDown() {
        TaxiHost.close();
    }

    Fragment open(View button, Class<? extends Fragment> type) {
        button.performClick();
        // The fragment returned is whatever holds the main frame after the wait for the requested
        // type.
        TaxiHost.waitUntil(() -> type.isInstance(screen()));
        return screen();
    }

    Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /** the view in the latest showing dialog that holds it */
    View inDialog(int id) {
        // The one-element array lets the lambda hand back the view it finds.
        View[] found = new View[1];
        TaxiHost.waitUntil(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Scans dialogs from newest to oldest, skips hidden ones, and stops at the first
            // showing dialog that contains the view.
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--)
                found[0] = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            return found[0] != null;
        });
        return found[0];
    }

    View seat(Fragment meter) {
        RecyclerView seats = meter.getView().findViewById(R.id.rcvTrip);
        // Waits for the first seat's holder to be bound, then returns its background view, which
        // is the tap target.
        TaxiHost.waitUntil(() -> seats.findViewHolderForAdapterPosition(0) != null);
        return seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llBackground);
    }

    /** a man takes the front seat of the taximeter */
    Fragment startSeat() {
        Fragment meter = open(main.findViewById(R.id.llShareTaximeter), TaxiMeterFragment.class);
        seat(meter).performClick();
        inDialog(R.id.txtMen).performClick();
        // The seat counts as started once the database holds one open trip; the backend must then
        // hold one open meter for 1021.
        TaxiHost.waitUntil(() -> db.countOpenTrips() == 1);
        assertEquals(1, backend.openMeters(1021).size());
        return meter;
    }

    void drive(double lat) {
        // Only latitude changes between fixes, since longitude stays at 50.8640; each fix gets two
        // seconds to be processed.
        TaxiHost.gps(lat, 50.8640, 12f);
        TaxiHost.run(Duration.ofSeconds(2));
    }

    /** the selected seat is marked and its bill asked for */
    void askBill(Fragment meter) {
        seat(meter).performClick();
        // Tapping the seat selects it; the action bar must be visible before its end button is
        // clicked.
        TaxiHost.waitUntil(() -> meter.getView().findViewById(R.id.llAction).getVisibility() == View.VISIBLE);
        meter.getView().findViewById(R.id.btnEndShareTrip).performClick();
    }

    @Test
    public void seatDrivenFiveKilometresEndsWithItsFare() {
        Fragment meter = startSeat();
        drive(32.3250);
        // The two fixes are 0.045 degrees of latitude apart, about 0.045 × 111 km ≈ 5 km. This
        // fits the 4990 m ± 5 checked below and the 32,000 fare.
        drive(32.3700);
        TextView price = meter.getView().findViewById(R.id.txtPrice);
        assertTrue(TaxiHost.waitUntil(() -> price.getText().toString().equals("32,000")));
        assertTrue(TaxiHost.waitUntil(() -> ((TextView) seat(meter).findViewById(R.id.txtPrice)).getText().toString().equals("32,000")));
        askBill(meter);
        assertEquals("32,000", ((TextView) inDialog(R.id.txtTotalPrice)).getText().toString());
        inDialog(R.id.btnEndShareTrip).performClick();

        // Two ended passengers are expected: the seat just billed at index 0, plus one the backend
        // already holds, as the cancel test's count of 1 shows.
        assertTrue(TaxiHost.waitUntil(() -> backend.endedPassengers(1021).size() == 2));
        JsonObject ended = backend.endedPassengers(1021).get(0);
        assertEquals(32000, ended.get("price").getAsInt());
        assertEquals(4990, ended.get("distance").getAsFloat(), 5);
        assertTrue(backend.openMeters(1021).isEmpty());
        assertTrue(TaxiHost.waitUntil(() -> db.countOpenTrips() == 0));
    }

    @Test
    public void cancelledSeatLeavesNoMeter() {
        Fragment meter = startSeat();
        askBill(meter);
        inDialog(R.id.imgMore).performClick();
        // The popup's listener is called directly with the cancel item, as a tap on that entry
        // would do.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.cancelTrip));
        // The confirm button belongs to the SweetAlert library's layout, so its id comes from that
        // library's R class.
        inDialog(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        assertTrue(TaxiHost.waitUntil(() -> backend.cancelledPassengers(1021).size() == 1));
        // Cancelling adds nothing to the ended passengers; the count stays at the one already
        // present.
        assertEquals(1, backend.endedPassengers(1021).size());
        assertTrue(backend.openMeters(1021).isEmpty());
        assertTrue(TaxiHost.waitUntil(() -> db.countOpenTrips() == 0));
    }

    @Test
    public void wholeCarMeterIsRefusedWhileASeatIsOpen() {
        Fragment meter = startSeat();
        // Closing the whole car while a seat is open only shows a toast; that seat's meter stays
        // open on both sides.
        meter.getView().findViewById(R.id.llCloseTrip).performClick();
        TaxiHost.run(Duration.ofSeconds(1));
        assertEquals("ابتدا تاکسیمترهای فعال را تمام کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.openMeters(1021).size());
        assertEquals(1, db.countOpenTrips());
    }

    @Test
    public void historiesListEndedTripsAndDrawTheirPath() {
        Fragment trips = open(main.findViewById(R.id.llTripCloseHistory), TripHistoryFragment.class);
        RecyclerView list = trips.getView().findViewById(R.id.rcvTrip);
        // Two trips are in the history; the wait also needs a bound row before its texts are read.
        TaxiHost.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(TaxiHost.texts(list).contains("مهدی شریفی"));
        MapView map = open(list.getChildAt(0).findViewById(R.id.btnTripPath), TripPathFragment.class).getView().findViewById(R.id.map);
        Polyline line = (Polyline) map.getOverlays().stream().filter(o -> o instanceof Polyline).findFirst().get();
        // The drawn path has four points, starting at latitude 32.324 and ending at longitude
        // 50.87.
        assertEquals(4, line.getActualPoints().size());
        assertEquals(32.324, line.getActualPoints().get(0).getLatitude(), 1e-6);
        assertEquals(50.87, line.getActualPoints().get(3).getLongitude(), 1e-6);

        Fragment meter = open(main.findViewById(R.id.llShareTaximeter), TaxiMeterFragment.class);
        Fragment meters = open(meter.getView().findViewById(R.id.llTripShareHistory), TaxiMeterHistoryFragment.class);
        RecyclerView rows = meters.getView().findViewById(R.id.rcvTrip);
        TaxiHost.waitUntil(() -> rows.getChildCount() > 0);
        assertTrue(TaxiHost.texts(rows).contains("28,000 تومان"));
        rows.getChildAt(0).findViewById(R.id.imgQrCode).performClick();
        // The QR dialog shows the amount in rials: 28,000 toman × 10 = 280,000.
        assertEquals("280,000 ریال", ((TextView) inDialog(R.id.txtAmount)).getText().toString());
    }

    @Test
    public void inPersonTripIsPosted() {
        View form = open(main.findViewById(R.id.llInPerson), InPersonFragment.class).getView();
        ((EditText) form.findViewById(R.id.edtMobile)).setText("09137654321");
        // Searching by mobile number fills the name field from the backend.
        form.findViewById(R.id.btnSearch).performClick();
        EditText name = form.findViewById(R.id.edtName);
        TaxiHost.waitUntil(() -> name.getText().length() > 0);
        assertEquals("سارا محمدی", name.getText().toString());
        ((EditText) form.findViewById(R.id.edtDest)).setText("بیمارستان هاجر");
        open(form.findViewById(R.id.btnSubmit), TripManageFragment.class);

        assertEquals("سفر حضوری ثبت شد", ShadowToast.getTextOfLatestToast());
        // the stand-in's next trip code after its seed
        assertEquals("pickedUp", backend.tripState(504));
        assertEquals(1021, backend.tripDriver(504));
        // The trip's JSON holds the guest name, and the typed text as its first destination's
        // address.
        JsonObject trip = backend.tripJson(504);
        assertEquals("سارا محمدی", trip.get("guestName").getAsString());
        assertEquals("بیمارستان هاجر", trip.getAsJsonArray("dests").get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void tripPathIsDrawnAgainWhenTheActivityIsRecreated() {
        Fragment trips = open(main.findViewById(R.id.llTripCloseHistory), TripHistoryFragment.class);
        RecyclerView list = trips.getView().findViewById(R.id.rcvTrip);
        TaxiHost.waitUntil(() -> list.getChildCount() > 0);
        open(list.getChildAt(0).findViewById(R.id.btnTripPath), TripPathFragment.class);
        // After recreate, MyApp.currentActivity points to the new instance, and main is replaced
        // with it.
        main.recreate();
        assertTrue(TaxiHost.waitUntil(() -> MyApp.currentActivity != main));
        main = (MainActivity) MyApp.currentActivity;
        assertTrue(TaxiHost.waitUntil(() -> screen() instanceof TripPathFragment));
        MapView map = screen().getView().findViewById(R.id.map);
        Polyline line = (Polyline) map.getOverlays().stream().filter(o -> o instanceof Polyline).findFirst().get();
        // The restored path fragment draws the same four-point line again.
        assertEquals(4, line.getActualPoints().size());
    }
}
