package ir.welvotia.taxi.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.db.TaxiDatabase;
import app.model.Passenger;
import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.services.LocationFinder;
import ir.welvotia.taxi.driver.shahrekord.R;
import socket.SocketManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Services.class)
public class MainActivityTest {
    Backend backend;

    /** the device's part for the location service: once the app starts it, it runs (getRunningServices) until
     *  stopped, is created and started on the main thread, and binding it gives its binder */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Services extends ShadowContextImpl {
        static ServiceController<LocationFinder> running;

        @Implementation
        protected ComponentName startForegroundService(Intent intent) {
            ComponentName name = super.startForegroundService(intent);
            ServiceController<LocationFinder> service = running = Robolectric.buildService(LocationFinder.class, intent);
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            setRunning(Collections.singletonList(info));
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service.get().onBind(intent));
            new Handler(Looper.getMainLooper()).post(() -> service.create().startCommand(0, 1));
            return name;
        }

        @Implementation
        protected boolean stopService(Intent intent) {
            if (running != null) {
                running.destroy();
                running = null;
                setRunning(Collections.emptyList());
            }
            return super.stopService(intent);
        }

        static void setRunning(List<ActivityManager.RunningServiceInfo> services) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setServices(services);
        }
    }

    @Before
    public void setUp() {
        Services.running = null;
        Services.setRunning(Collections.emptyList());
        backend = Backend.start();
        TaxiHost.prepareDevice(backend);
        validatedNetwork(RuntimeEnvironment.getApplication());
        SocketManager.getInstance().disconnect();
        closeMeterTrips();
    }

    @After
    public void tearDown() {
        SocketManager.getInstance().disconnect();
        closeMeterTrips();
        backend.stop();
    }

    /** no taximeter trip left open in the app's store (it outlives a test) */
    static void closeMeterTrips() {
        TaxiDatabase db = TaxiDatabase.getInstance(RuntimeEnvironment.getApplication());
        for (Passenger p : db.getOpenTripsByCode(null))
            db.deleteTrip(p.getId());
    }

    /** the device's network reaches the internet (WorkManager's CONNECTED constraint asks for a validated network) */
    static void validatedNetwork(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** the app from its start, signed in as driver 1021, until it is online */
    static MainActivity startOnline(Backend backend) {
        TaxiHost.signIn(backend, 1021);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TaxiHost.waitUntil(splash::isFinishing);
        MainActivity main = TaxiHost.follow(splash, MainActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> backend.isOnline(1021) && Services.running != null));
        TaxiHost.run(Duration.ofSeconds(1));
        return main;
    }

    /** the GPS reports the car at lat, lng */
    static void drive(MainActivity main, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? Collections.emptyList() : TaxiHost.texts(d.getWindow().getDecorView());
    }

    @Test
    public void mainScreenShowsTheDriversAccountAndShortcuts() {
        ComponentName telegram = new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(telegram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(telegram, launcher);
        pm.setApplicationIcon(telegram.getPackageName(), new ColorDrawable(Color.BLUE));
        MainActivity main = startOnline(backend);
        ListView shortcuts = main.findViewById(R.id.lstShortcutApp);
        assertTrue(TaxiHost.waitUntil(() -> shortcuts.getChildCount() == 3));

        List<String> texts = TaxiHost.texts(main.getWindow().getDecorView());
        assertEquals(85000, backend.balance(1021));
        assertTrue(texts.containsAll(Arrays.asList("85,000 تومان بدهکار", "1021", "تاکسی اینترنتی شهرکرد")));
        assertEquals(View.GONE, shortcuts.getChildAt(0).findViewById(R.id.rlRoot).getVisibility());
        assertEquals(View.VISIBLE, shortcuts.getChildAt(1).findViewById(R.id.rlRoot).getVisibility());
        shortcuts.getChildAt(1).findViewById(R.id.imgMyLocation).performClick();
        assertEquals(telegram, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void goingOnlineSyncsTheLocationAndGoingOfflineEndsIt() {
        MainActivity main = startOnline(backend);
        drive(main, 32.3301, 50.8602);
        assertTrue(TaxiHost.waitUntil(() -> backend.lastLocation(1021) != null));
        assertEquals(32.3301, backend.lastLocation(1021)[0], 1e-6);
        assertEquals(50.8602, backend.lastLocation(1021)[1], 1e-6);
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("آماده دریافت سفر"));

        main.findViewById(R.id.rlExitSystem).performClick();
        assertTrue(TaxiHost.waitUntil(() -> !backend.isOnline(1021) && Services.running == null));
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("ورود به سیستم"));
    }

    @Test
    public void exitIsRefusedWhileATaximeterTripIsOpen() {
        MainActivity main = startOnline(backend);
        Passenger p = new Passenger();
        p.setTmCode(501);
        TaxiDatabase.getInstance(main).insertTrip(p, 0);

        main.findViewById(R.id.rlExitSystem).performClick();
        TaxiHost.run(Duration.ofSeconds(1));
        assertEquals("شما سفر پایان نیافته دارید", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.isOnline(1021));
        assertNotNull(Services.running);
    }

    @Test
    public void theSocketConnectsWithTheTokenAndShowsATextMessage() {
        startOnline(backend);
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        assertTrue(backend.sendText(1021, "جلسه رانندگان فردا ساعت ۱۰"));
        assertTrue(TaxiHost.waitUntil(() -> dialogTexts().contains("جلسه رانندگان فردا ساعت ۱۰")));
        assertEquals(1, backend.receipts().size());
    }

    @Test
    public void sosReachesTheBackend() {
        MainActivity main = startOnline(backend);
        main.findViewById(R.id.txtSos).performClick();
        assertTrue(TaxiHost.waitUntil(() -> dialogTexts().contains("درخواست کمک شما با موفقیت ثبت گردید")));
        assertEquals(1, backend.sosCount(1021));
    }
}
