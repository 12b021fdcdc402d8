package host;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.TaxiDatabase;
import backend.Backend;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.controller.services.LocationFinder;
import ir.welvotia.taxi.view.activities.MainActivity;
import ir.welvotia.taxi.view.activities.SplashActivity;
import socket.SocketManager;

/** the host's part around the app under Robolectric: the device it runs on, the user's waiting, the screen */
public class TaxiHost {
    /**
     * set by prepareDevice; close() stops it, so close() needs a prepareDevice before it
     */
    static Backend backend;
    /**
     * the controllers of this test's screens in opening order; close() closes them last first and
     * empties the list
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** the device's part for started services (registered for all tests in robolectric.properties): a started
     *  service is created and started on the main thread, runs (getRunningServices) and binds until stopped */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Services extends ShadowContextImpl {
        /**
         * at most one started service at a time; null while none runs
         */
        public static ServiceController<? extends Service> running;

        @Implementation
        protected ComponentName startForegroundService(Intent intent) {
            ComponentName name = super.startForegroundService(intent);
            // read before the build below, so the first start creates the service and a later
            // start only delivers another start command
            boolean created = running != null;
            if (!created) {
                running = Robolectric.buildService(ReflectionHelpers.loadClass(TaxiHost.class.getClassLoader(),
                        name.getClassName()).asSubclass(Service.class), intent);
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = name;
                setRunning(Collections.singletonList(info));
                // the service's binder is registered once, so bindService from the app connects to
                // this same instance
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, running.get().onBind(intent));
            }
            ServiceController<? extends Service> service = running;
            // posted rather than run at once: the caller returns before onCreate and
            // onStartCommand run on the main thread, and every start passes start id 1
            new Handler(Looper.getMainLooper()).post(() -> (created ? service : service.create()).startCommand(0, 1));
            return name;
        }

        /** as on a device, a connection that is not bound can't be unbound */
        @Implementation
        protected void unbindService(ServiceConnection connection) {
            // throws IllegalArgumentException like the platform does when a connection was never
            // bound or is already unbound
            if (!shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(connection)) {
                throw new IllegalArgumentException("Service not registered: " + connection);
            }
            super.unbindService(connection);
        }

        @Implementation
        protected boolean stopService(Intent intent) {
            // the service is destroyed and the running list emptied before the system's own
            // handling of the stop
            stop();
            return super.stopService(intent);
        }

        /**
         * does nothing when no service runs, so close() may call it after the app already stopped
         * the service
         */
        static void stop() {
            if (running != null) {
                running.destroy();
                running = null;
                setRunning(Collections.emptyList());
            }
        }

        static void setRunning(List<ActivityManager.RunningServiceInfo> services) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setServices(services);
        }
    }

    /** the stand-in started and a device prepared for it, as a fresh install */
    public static Backend start() {
        Backend started = Backend.start();
        prepareDevice(started);
        return started;
    }

    /** a device as the driver sets it up: permissions granted, GPS on, a validated network, a signed package,
     *  the server address set; the app's singletons as in a fresh process */
    public static void prepareDevice(Backend backend) {
        TaxiHost.backend = backend;
        Application app = RuntimeEnvironment.getApplication();
        // singletons outlive the test that made them: a socket to a stopped stand-in is closed first
        SocketManager.getInstance().disconnect();
        // forgets a controller left from an earlier test, so the next startForegroundService
        // builds and creates a new service
        Services.running = null;
        // statics the screens' and the service's lifecycle leave behind, as a new process starts them
        MyApp.currentActivity = null;
        MainActivity.isLocationServiceBound = false;
        // a private static field, so it is cleared through reflection
        ReflectionHelpers.setStaticField(MainActivity.class, "locationService", null);
        // 0 in all three, as in a new process, so no wait set by an earlier test carries into this
        // one
        for (String time : new String[]{"nextSyncTime", "lastFetchTime", "serviceStartTime"}) {
            ReflectionHelpers.setStaticField(LocationFinder.class, time, 0L);
        }
        freshStore();
        Configuration config = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // setDelegate replaces the instance WorkManager.getInstance returns, so work enqueued by
        // an earlier test is not seen here
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // WorkManager's CONNECTED constraint asks for a validated network
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // a fixed signature, so code that reads the package's signatures finds exactly one
        info.signatures = new Signature[]{new Signature("3082016a30820113a003020102")};
        // a fixed ANDROID_ID, so anything the app derives from it is the same in every run
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // on a device retrofit answers on the main thread; under Robolectric it only does so when it sees Dalvik
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            // Platform is chosen in the class's static initializer, so forcing it to load now,
            // while the property says Dalvik, fixes the choice for the rest of the run; if the
            // class was already loaded, this has no effect
            Class.forName("retrofit2.Platform", true, TaxiHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // restored even when loading fails, so nothing else sees the changed VM name
            System.setProperty("java.vm.name", vm);
        }
        // last, after the store and singletons are reset, so the app's first request goes to this
        // backend
        MyApp.prefManager.setServerUrl(backend.restUrl());
    }

    /** the app's store (a singleton that keeps its tables across tests) as on a fresh install */
    public static TaxiDatabase freshStore() {
        // only the trip and location tables are emptied; other tables keep their rows
        TaxiDatabase db = TaxiDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.resetTripTable();
        db.resetLocationTable();
        return db;
    }

    /** stores the tokens a sign-in would have left, for jobs that begin behind it */
    public static void signIn(Backend backend, int driverCode) {
        // tokens[0] is stored as the access token and tokens[1] as the refresh token
        String[] tokens = backend.signIn(driverCode);
        MyApp.prefManager.setAccessToken(tokens[0]);
        MyApp.prefManager.setRefreshToken(tokens[1]);
    }

    /** the end of a test: the screens closed as the system closes them, the service stopped, the socket and the
     *  stand-in closed */
    public static void close() {
        try {
            // ButterKnife's clicks stay off until the looper runs after the last one
            ShadowLooper.idleMainLooper();
            // last opened first, as the system finishes the top screen before the ones under it
            for (int i = opened.size() - 1; i >= 0; i--) {
                opened.get(i).close();
            }
            Services.stop();
            // runs what closing the screens and destroying the service posted, before the socket
            // and the backend go away
            ShadowLooper.idleMainLooper();
        } finally {
            // done even when closing a screen throws, so the next test starts with no screens and
            // a stopped backend
            opened.clear();
            SocketManager.getInstance().disconnect();
            backend.stop();
        }
    }

    /** the activity created and resumed as the system would; closed at the end of the test */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        // an explicit intent naming the class itself
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** the app from its start, signed in as driver 1021, until it is online and its location service runs */
    public static MainActivity startOnline(Backend backend) {
        signIn(backend, 1021);
        SplashActivity splash = open(SplashActivity.class);
        // splash finishes once it has started its next screen; follow returns null if that screen
        // is not MainActivity
        waitUntil(splash::isFinishing);
        MainActivity main = follow(splash, MainActivity.class);
        // both must hold: the backend sees 1021 online and the app's started service runs
        assertTrue(waitUntil(() -> backend.isOnline(1021) && Services.running != null));
        run(Duration.ofSeconds(1));
        return main;
    }

    /** the GPS reports the car at lat, lng */
    public static void gps(double lat, double lng, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setSpeed(speed);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
    }

    /** the texts of the showing dialog, if one shows */
    public static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // an empty list when no dialog was shown or the latest one is dismissed
        return d == null || !d.isShowing() ? Collections.emptyList() : texts(d.getWindow().getDecorView());
    }

    /** lets the app run (main looper and its clock) until the condition holds or 15 s pass */
    public static boolean waitUntil(BooleanSupplier condition) {
        // 15 s of wall time, not of the app's clock: each round takes at least 20 ms and moves the
        // looper 100 ms, so up to 750 rounds can move the app's clock up to 75 s
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // gives the network threads time to deliver answers that the looper then runs
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // the interrupt flag is kept set and the loop goes on until the deadline
                Thread.currentThread().interrupt();
            }
        }
        // callers that need the condition assert this result
        return false;
    }

    /** lets the app run for a while of its own clock */
    public static void run(Duration d) {
        // moves the looper's clock by d and runs what falls due; no wall time passes, so
        // wall-clock timers and network threads do not move
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** the activity the given one started, created and resumed as the system would */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // taking the next started intent removes it, so a second call sees the one after
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            return null;
        }
        return open(type, next);
    }

    /**
     * depth first in child order; EditText and Button count as TextView, so typed and button texts
     * appear too
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // a view that is not VISIBLE hides its whole subtree, which is skipped
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static void screenshot(View v, File file) throws Exception {
        // at least 1 x 1, as createBitmap throws on a zero width or height, e.g. for a view not
        // yet laid out
        Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(bitmap));
        // creates the target directory when it is not there
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
