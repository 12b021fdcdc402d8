/*
 * Application subclass that, when the process starts, fills the static state other classes read
 * directly: the application context, a settings store, a main-thread Handler and a voice directory
 * under the app's external files directory. It applies the stored night mode, counts resumed
 * activities to tell whether the UI is in the foreground, and supplies a WorkManager
 * configuration. Static helpers post toasts on the main thread and tear down the location service
 * and the socket connection, either to exit or to reset the session.
 */
package ir.welvotia.taxi.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import java.io.File;

import app.geo.AppSignatureHelper;
import app.model.AppConfig;
import app.model.DriverInfo;
import ir.welvotia.taxi.controller.services.LocationFinder;
import settings.SettingsStore;
import socket.SocketManager;

public class MyApp extends Application implements Configuration.Provider {
    public static Context context;
    public static AppCompatActivity currentActivity;
    public static Handler handler;
    public static SettingsStore prefManager;
    public static DriverInfo driver;
    public static AppConfig appConfig;
    // seconds a trip offer stays open
    public static int tripAcceptTime = 30;
    public static String voiceDir;
    /**
     * Goes up on each resume and down on each pause, so it counts activities currently between
     * those two callbacks. For example, when activity A opens B it goes A resumed 1, A paused 0, B
     * resumed 1.
     */
    private static int resumedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        prefManager = new SettingsStore(this);
        // Set in onCreate, before any activity exists, so the first screen already uses the saved
        // mode.
        AppCompatDelegate.setDefaultNightMode(prefManager.getNightMode());
        handler = new Handler(Looper.getMainLooper());
        // Appends "/voice/" to the string form of the external files directory. mkdirs creates the
        // folder when it is absent, and its boolean result is not checked.
        voiceDir = getExternalFilesDir(null) + "/voice/";
        new File(voiceDir).mkdirs();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                resumedActivities++;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                resumedActivities--;
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    /**
     * Posts to the main-looper handler so a caller on any thread can show a toast. It needs
     * onCreate to have run, since handler and context are set there.
     */
    public static void showMessage(String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean isAppVisible() {
        return resumedActivities > 0;
    }

    public static Intent createLocationIntent(Context ctx) {
        return new Intent(ctx, LocationFinder.class);
    }

    /**
     * Stops the location service and disconnects the shared socket, then finishes the current
     * activity if there is one. Unlike resetSession, it leaves the stored driver state untouched.
     */
    public static void exitApp(Context ctx) {
        ctx.stopService(createLocationIntent(ctx));
        SocketManager.getInstance().disconnect();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    /**
     * Same teardown as exitApp, but no activity is finished and driver state 0 is written to
     * settings.
     */
    public static void resetSession(Context ctx) {
        ctx.stopService(createLocationIntent(ctx));
        SocketManager.getInstance().disconnect();
        prefManager.setDriverState(0);
    }

    /**
     * Returns the first entry of the signature list; if that list is empty, get(0) throws.
     */
    public static String getAppSignature() {
        return new AppSignatureHelper(context).getAppSignatures().get(0);
    }
}
