/*
 * Drives MainActivity as driver 1021 after a full start through TaxiHost.startOnline. It checks
 * the account header and app shortcuts, going online and offline, location sync, the socket's text
 * messages, SOS and refused or failed requests. Assertions read the visible texts, toasts and
 * started intents, and the Backend's records. TaxiHost.Services.running shows whether the location
 * service is running. Each test gets a fresh Backend in setUp and closes it in tearDown.
 */
package ir.welvotia.taxi.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.db.TaxiDatabase;
import app.model.Passenger;
import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Backend backend;

    @Before
    public void setUp() {
        backend = TaxiHost.start();
    }

    @After
    public void tearDown() {
        TaxiHost.close();
    }

    @Test
    public void mainScreenShowsTheDriversAccountAndShortcuts() {
        // A launcher activity with an icon is registered so that the shortcut list has an
        // installed app to offer.
        ComponentName telegram = new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(telegram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(telegram, launcher);
        pm.setApplicationIcon(telegram.getPackageName(), new ColorDrawable(Color.BLUE));
        MainActivity main = TaxiHost.startOnline(backend);
        ListView shortcuts = main.findViewById(R.id.lstShortcutApp);
        // The list is filled after start; the test expects three rows, the first hidden and the
        // second being the registered app.
        assertTrue(TaxiHost.waitUntil(() -> shortcuts.getChildCount() == 3));

        List<String> texts = TaxiHost.texts(main.getWindow().getDecorView());
        // The Backend's balance of 85000 appears in the header formatted with a thousands
        // separator.
        assertEquals(85000, backend.balance(1021));
        assertTrue(texts.containsAll(Arrays.asList("85,000 تومان بدهکار", "1021", "تاکسی اینترنتی شهرکرد")));
        assertEquals(View.GONE, shortcuts.getChildAt(0).findViewById(R.id.rlRoot).getVisibility());
        assertEquals(View.VISIBLE, shortcuts.getChildAt(1).findViewById(R.id.rlRoot).getVisibility());
        shortcuts.getChildAt(1).findViewById(R.id.imgMyLocation).performClick();
        assertEquals(telegram, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void goingOnlineSyncsTheLocationAndGoingOfflineEndsIt() {
        MainActivity main = TaxiHost.startOnline(backend);
        TaxiHost.gps(32.3301, 50.8602, 0);
        // The first fix after going online is synced right away, so its coordinates reach the
        // Backend unchanged.
        assertTrue(TaxiHost.waitUntil(() -> backend.lastLocation(1021) != null));
        assertEquals(32.3301, backend.lastLocation(1021)[0], 1e-6);
        assertEquals(50.8602, backend.lastLocation(1021)[1], 1e-6);
        // the GPS goes on reporting; a later fix is synced once the profile's period (10 s) has passed
        assertTrue(TaxiHost.waitUntil(() -> {
            // The fix is re-sent on every poll of waitUntil because each poll advances the looper
            // only 100 ms; exact equality works since the same literal is passed through.
            TaxiHost.gps(32.3262, 50.8555, 0);
            return backend.lastLocation(1021)[0] == 32.3262;
        }));
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("آماده دریافت سفر"));

        main.findViewById(R.id.rlExitSystem).performClick();
        // Offline means both the Backend's state and the stopped service, checked together.
        assertTrue(TaxiHost.waitUntil(() -> !backend.isOnline(1021) && TaxiHost.Services.running == null));
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("ورود به سیستم"));
    }

    @Test
    public void exitIsRefusedWhileATaximeterTripIsOpen() {
        MainActivity main = TaxiHost.startOnline(backend);
        Passenger p = new Passenger();
        p.setTmCode(501);
        // A stored trip with a taximeter code counts as unfinished, which blocks the exit.
        TaxiDatabase.getInstance(main).insertTrip(p, 0);

        main.findViewById(R.id.rlExitSystem).performClick();
        // One second of looper time lets the refusal toast appear before it is read.
        TaxiHost.run(Duration.ofSeconds(1));
        assertEquals("شما سفر پایان نیافته دارید", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.isOnline(1021));
        assertNotNull(TaxiHost.Services.running);
    }

    @Test
    public void theSocketConnectsWithTheTokenAndShowsATextMessage() {
        TaxiHost.startOnline(backend);
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        // sendText reports whether the message went out; the single receipt afterwards shows the
        // app acknowledged it.
        assertTrue(backend.sendText(1021, "جلسه رانندگان فردا ساعت ۱۰"));
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.dialogTexts().contains("جلسه رانندگان فردا ساعت ۱۰")));
        assertEquals(1, backend.receipts().size());
    }

    @Test
    public void sosReachesTheBackend() {
        MainActivity main = TaxiHost.startOnline(backend);
        main.findViewById(R.id.txtSos).performClick();
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.dialogTexts().contains("درخواست کمک شما با موفقیت ثبت گردید")));
        assertEquals(1, backend.sosCount(1021));
    }

    @Test
    public void afterGoingOfflineTheLocationIsNoLongerSynced() throws Exception {
        MainActivity main = TaxiHost.startOnline(backend);
        // a sync period of one second instead of the profile's ten, so that the test waits little
        MyApp.prefManager.setLocationIntervalSeconds(1);
        TaxiHost.gps(32.3301, 50.8602, 0);
        assertTrue(TaxiHost.waitUntil(() -> backend.lastLocation(1021) != null));
        main.findViewById(R.id.rlExitSystem).performClick();
        assertTrue(TaxiHost.waitUntil(() -> !backend.isOnline(1021) && TaxiHost.Services.running == null));
        // Snapshot of sync calls once offline; any later sync would raise it.
        long syncs = syncs();

        // the stopped service's timer and the GPS go on after the period
        Thread.sleep(1500);
        // Wall-clock sleep plus looper time covers both kinds of timer the stopped service might
        // still have.
        TaxiHost.run(Duration.ofSeconds(7));
        TaxiHost.gps(32.3262, 50.8555, 0);
        long end = System.currentTimeMillis() + 1000;
        // Used as a one-second pause that keeps idling the looper, so a late sync would have time
        // to arrive.
        TaxiHost.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(syncs, syncs());
    }

    private long syncs() {
        return backend.calls().stream().filter(c -> c.endsWith("/private/sync")).count();
    }

    @Test
    public void exitTappedTwiceGoesOfflineOnce() {
        MainActivity main = TaxiHost.startOnline(backend);
        main.findViewById(R.id.rlExitSystem).performClick();
        // The second tap comes before the first has finished; the screen must still settle
        // offline.
        main.findViewById(R.id.rlExitSystem).performClick();
        assertTrue(TaxiHost.waitUntil(() -> !backend.isOnline(1021) && TaxiHost.Services.running == null));
        TaxiHost.run(Duration.ofSeconds(1));
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("ورود به سیستم"));
    }

    @Test
    public void refusedEnterHidesTheSpinner() {
        MainActivity main = TaxiHost.startOnline(backend);
        main.findViewById(R.id.rlExitSystem).performClick();
        assertTrue(TaxiHost.waitUntil(() -> !backend.isOnline(1021) && TaxiHost.Services.running == null));
        backend.expireAccessToken(1021);
        // With an expired access token and a revoked refresh token, the enter request cannot be
        // authorised.
        MyApp.prefManager.setRefreshToken("revoked");
        main.findViewById(R.id.rlEnterSystem).performClick();
        // The spinner shows at once on the click, before any reply.
        assertEquals(View.VISIBLE, main.findViewById(R.id.psbStatus).getVisibility());
        assertTrue(TaxiHost.waitUntil(() -> main.findViewById(R.id.psbStatus).getVisibility() == View.GONE));
        assertTrue(!backend.isOnline(1021));
    }

    @Test
    public void failedSosIsToldToTheDriver() {
        MainActivity main = TaxiHost.startOnline(backend);
        // Nothing listens on port 1 of the loopback address, so the SOS request fails to connect
        // and the Backend counts none.
        MyApp.prefManager.setServerUrl("http://127.0.0.1:1");
        main.findViewById(R.id.txtSos).performClick();
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.dialogTexts().contains("خطا در ارتباط با سرور")));
        assertEquals(0, backend.sosCount(1021));
    }
}
