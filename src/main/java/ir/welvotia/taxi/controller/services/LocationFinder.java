/*
 * Runs a foreground service that tracks the device position and reports it to the driver API.
 * onStartCommand picks a source: the fused provider when Google Play services is available,
 * otherwise the best enabled LocationManager provider. Both sources feed each fix into
 * updateLocation, which filters small moves and implausible jumps, notifies a listener bound
 * through LocationBinder, stores the fix in TaxiDatabase, and calls fetchData once the static
 * nextSyncTime has passed. fetchData sends the fix with syncLocation, schedules a follow-up check
 * on MyApp.handler, and applies the returned StationStatus to the notification, the listener and
 * preferences.
 */
package ir.welvotia.taxi.controller.services;

import app.model.StationStatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.controller.receivers.ExitSystem;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.activities.SplashActivity;

import java.util.Calendar;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;

import dialog.MessageDialog;

import utils.Logger;
import utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import filters.LocationFilter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import listeners.LocationServiceListener;

import taxi.api.ApiClient;

import app.db.TaxiDatabase;

import socket.SocketManager;

public class LocationFinder extends Service {

    private final IBinder binder = new LocationBinder();

    /**
     * Last accepted fix; updateLocation replaces it only when a new fix passes its distance and
     * jump checks, and fetchIfDue and syncFromUser read it.
     */
    private Location currentLocation;
    private Location previousLocation;
    private FusedLocationProviderClient fusedClient;
    private Notification notification;
    /**
     * Single slot set and cleared through LocationBinder; a new setListener replaces the previous
     * listener, and callers always check it for null first.
     */
    private LocationServiceListener listener = null;
    private LocationListener gpsListener;
    /**
     * These timestamps are static, so they are shared by every instance of the service.
     * nextSyncTime starts at 0, so the first fix after the process starts syncs at once.
     */
    private static long nextSyncTime;
    private static long lastFetchTime;
    private static long serviceStartTime;

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel ID passed to NotificationCompat.Builder in buildNotification,
            // or the notification has no channel on API 26+.
            String id = "A_LOCATION_CHANNEL_ID";
            CharSequence name = "Location service";
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void buildNotification(String title) {

        // Tapping the notification opens SplashActivity, and the exit action sends an explicit
        // broadcast to ExitSystem.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);

        Intent exitIntent = new Intent(getApplicationContext(), ExitSystem.class);
        exitIntent.setAction("ir.welvotia.taxi.driver.ExitSystem");

        PendingIntent exitPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, exitIntent, PendingIntent.FLAG_IMMUTABLE);

        // Rebuilt on every call and stored in the field, because startForeground and
        // postNotification both read the field rather than a return value.
        notification = new NotificationCompat.Builder(this, "A_LOCATION_CHANNEL_ID")

                .setContentText(title)
                .setContentTitle(getString(R.string.app_name)+" فعال")
                .setSmallIcon(R.drawable.ic_taxi)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_taxi, "خروج از سیستم", exitPendingIntent)
                .setOngoing(true)
                .build();

        // Together with setOngoing this keeps the notification from being cleared by the user
        // while the service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;

    }

    private void fetchIfDue(Location location) {
        // With an interval of 10000 ms and a last fetch at t=0, a check at t=15000 fetches because
        // 0+10000 <= 15000. If a fetch happened at t=12000, the same check skips it.
        if (lastFetchTime + MyApp.prefManager.getLocationIntervalMillis() <= Calendar.getInstance().getTimeInMillis()) {
            fetchData(location);
        }
    }

    // Trigger new location updates at interval
    private void requestFusedUpdates() {

        // High accuracy with a 1000 ms interval. If either location permission is missing, no
        // updates are requested and no error is reported.
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
                .build();


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            fusedClient = LocationServices.getFusedLocationProviderClient(this);
            // Looper.myLooper() is the main looper when this runs from onStartCommand, so fused
            // results arrive on the main thread.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * Runs for a "STOP" action. It only removes fused updates; the GPS listener and the handler
     * callbacks are removed in onDestroy.
     */
    private void stopTracking() {
        if (fusedClient != null)
            fusedClient.removeLocationUpdates(locationCallback);

        stopForeground(true);
        stopSelf();
    }

    LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (locationResult != null)
                updateLocation(locationResult.getLastLocation());
        }
    };

    private void postNotification(final String text) {
        // Rebuilds the notification with the new text and re-posts it under the foreground ID
        // 1373, replacing the text shown. The field is updated even when the permission check
        // returns early.
        MyApp.handler.post(new Runnable() {
            @Override
            public void run() {
                buildNotification(text);
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                notificationManagerCompat.notify(1373, notification);
            }
        });
    }


    public void fetchData(Location currentLocation) {


        // Each call posts another delayed fetchIfDue tagged with this service as token, so the
        // sync keeps repeating without location updates. onDestroy removes these callbacks by that
        // token. fetchIfDue reads the field, not this parameter.
        HandlerCompat.postDelayed(MyApp.handler, () -> fetchIfDue(this.currentLocation), this, MyApp.prefManager.getLocationIntervalMillis() + 5000);

        // Set before the location-enabled check, so a run that only shows the GPS dialog still
        // counts as a fetch for fetchIfDue.
        lastFetchTime = Calendar.getInstance().getTimeInMillis();

        // With location turned off and an activity in front, a non-cancelable dialog pointing to
        // location settings is shown and nothing is sent to the server.
        if (MyApp.currentActivity != null && !NetworkUtils.isLocationEnabled(MyApp.currentActivity)) {

            try {

                if (MyApp.currentActivity == null)
                    return;

                new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE)
                        .setMessageText("موقعیت مکانی شما خاموش میباشد. برای ادامه فعالیت در برنامه باید GPS دستگاه خود را روشن نمایید.")
                        .setTitleText("خطای موقعیت").setPositiveButton("فعال سازی", new MessageDialog.DialogButtonListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                NetworkUtils.openLocationSettings(MyApp.currentActivity);
                            }
                        }).setDialogCancelable(false).show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return;

        }

        try {
            ApiClient client = new ApiClient();
            client.getDriverApi().syncLocation(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    currentLocation.getSpeed(),
                    currentLocation.getBearing(),
                    false,
                    currentLocation.getAccuracy()).enqueue(new Callback<StationStatus>() {
                // A non-successful response is ignored. Any exception while reading the body,
                // including a null body, is caught and printed.
                @Override
                public void onResponse(Call<StationStatus> call, Response<StationStatus> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A socketStatus of 0 from the server leads to a
                            // SocketManager.getInstance() call.
                            if (response.body().getSocketStatus() == 0)
                                SocketManager.getInstance();

                            // The notification text is replaced with the server's status text only
                            // when online is 1.
                            if (response.body().getOnline() == 1) {
                                postNotification(response.body().getStatusText());
                            }

                            if (listener != null)
                                listener.onStatusReceived(response.body(), LocationFinder.this.currentLocation);


                            MyApp.prefManager.setManualRegister(response.body().getManualRegister());

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<StationStatus> call, Throwable throwable) {
                    throwable.printStackTrace();
                }

            });
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other code is logged with its error
     * string, and the caller falls back to LocationManager.
     */
    public boolean checkPlayServices() {
        int result;


        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        result = googleApiAvailability.isGooglePlayServicesAvailable(LocationFinder.this);
        Logger.log("UOP", result);

        if (result != ConnectionResult.SUCCESS) {
            Logger.log("UOP", googleApiAvailability.getErrorString(result));
            return false;
        }


        return true;
    }

    public void requestGpsUpdates() {

        final LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Passing true limits the choice to enabled providers. A null result means none is
        // enabled, and only a message is shown.
        String provider = locationManager.getBestProvider(new Criteria(), true);

        if (provider != null) {


            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The last known fix is fed in at once, so there is a position before the first
                // live update.
                Location location = locationManager.getLastKnownLocation(provider);

                if (location != null) {
                    updateLocation(location);
                }

                // Removes the earlier listener before registering a new one, so repeated calls
                // never leave two listeners delivering the same fixes.
                if (gpsListener != null)
                    locationManager.removeUpdates(gpsListener);
                locationManager.requestLocationUpdates(provider, 1000, 0, gpsListener = new LocationListener() {

                    @Override
                    public void onLocationChanged(Location location) {
                        updateLocation(location);
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        Logger.log("Gps Provider InActive : ", provider);
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        Logger.log("Gps Provider Active : ", provider);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status,
                                                Bundle extras) {
                        Logger.log("Gps Provider changed : ", provider, status);
                    }
                });
            }
        } else {

            MyApp.showMessage("امکان دریافت موقعیت وجود ندارد");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    @SuppressLint({"RemoteViewLayout"})
    public void onCreate() {
        super.onCreate();

        // Builds the channel and a default notification here because onStartCommand calls
        // startForeground with the notification field and needs it to be non-null.
        serviceStartTime= Calendar.getInstance().getTimeInMillis();
        createNotificationChannel();

        Logger.log("create Location finder service");
        buildNotification("شما فعال هستید");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.log("onDestroy Location finder service");

        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        if (gpsListener != null)
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(gpsListener);
        // Removes only messages posted with this service as token, which is the fetchData
        // rescheduling; postNotification's posts carry no token.
        MyApp.handler.removeCallbacksAndMessages(this);

        stopForeground(true);
        stopSelf(1373);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Location updates are requested even when the intent carries "STOP"; stopTracking below
        // removes the fused ones.
        if (checkPlayServices()) {
            {
                Logger.log("==========> Find Location from fused Location Provider");
                requestFusedUpdates();
            }
        } else {
            Logger.log("==========> Find Location from Gps Location Provider");

            requestGpsUpdates();
        }

        startForeground(1373, notification);
        SocketManager.getInstance();

        Logger.log("onStartCommand Location finder service");
        try {

        // START_STICKY lets the system restart the service with a null intent, so both the intent
        // and its action are checked before comparing.
        if(intent !=null)
            if (intent.getAction() != null)
                if (intent.getAction().equals("STOP")) {

                    stopTracking();
                }
        } catch (Exception exception){exception.printStackTrace();}

        return START_STICKY;
    }


    /**
     * A null argument reuses the current fix, so the listener, database and sync steps still run.
     * Without any fix the method returns early.
     */
    void updateLocation(Location location) {
        if (location == null)
            location = currentLocation;

        if (location == null)
            return;

        if (currentLocation != null) {

            float distance = currentLocation.distanceTo(location);

            // A fix within 3 m of the current one is dropped, and the current fix is kept.
            if (distance > 3.0F) {

                // If the current fix is accurate to under 20 m, any move over 3 m is accepted.
                // Otherwise the move is checked as a jump.
                if (currentLocation.getAccuracy() < 20.0F) {
                    previousLocation = currentLocation;
                    currentLocation = location;
                } else {
                    // Distance is in meters and time in milliseconds, so 0.070 is 70 m/s. A 100 m
                    // move in 1000 ms gives 0.1 and is rejected. A 30 m move is accepted at any
                    // speed, because a fix is rejected only when it is both faster and more than
                    // 35 m away. A zero time gap divides to Infinity, so such a move counts as too
                    // fast.
                    float speed = Math.abs(currentLocation.distanceTo(location) / (location.getTime() - currentLocation.getTime()));

                    // ignore jumps that imply an unrealistic speed
                    if (!(speed > 0.070 && currentLocation.distanceTo(location) > 35)) {
                        previousLocation = currentLocation;
                        currentLocation = location;
                    }
                }
            }
        } else currentLocation = location;

        if (listener != null) listener.onLocationChanged(currentLocation);

        // Each call stores the current fix, even when the new fix was rejected and the stored one
        // is unchanged.
        TaxiDatabase.getInstance(this).saveLocation(currentLocation, 0);

        if (nextSyncTime < Calendar.getInstance().getTimeInMillis() && currentLocation != null)

        {
            Logger.log("sync data from update location");
            fetchData(currentLocation);
            // With an interval of 10000 ms and a sync at t=5000, fixes arriving before t=15000 do
            // not sync from here, though fetchIfDue may still fetch.
            nextSyncTime = Calendar.getInstance().getTimeInMillis() + MyApp.prefManager.getLocationIntervalMillis();
        }

    }

    private int failCount = 0;
    LocationFilter locationFilter = new LocationFilter(0.0001, 0.01);


    /**
     * Returned from onBind. It gives bound components the single listener slot and an on-demand
     * sync.
     */
    public class LocationBinder extends Binder {
        public void setListener(LocationServiceListener serviceListener) {
            listener = serviceListener;
        }

        /**
         * Does nothing until a first fix exists. Otherwise it calls fetchData directly, ignoring
         * nextSyncTime but resetting lastFetchTime.
         */
        public void syncFromUser() {
            if (currentLocation != null) {
                Logger.log("sync data from user action");
                fetchData(currentLocation);
            }
        }

        public void clearListener() {
            listener = null;
        }
    }

}
