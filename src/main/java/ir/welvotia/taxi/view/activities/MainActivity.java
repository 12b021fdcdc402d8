/*
 * Drives the driver's main map screen. It switches the driver online or offline, and into or out
 * of a station, through ApiClient calls, and it renders every StationStatus that comes back as
 * status colours, flipper pages, a map area, passenger markers and station turns. Statuses arrive
 * either from those calls or pushed by the bound LocationFinder service. Map work goes through a
 * MapProvider that setupMap creates at once for OSM but only in onMapReady for Google, so early
 * map code has to tolerate a null provider. Location fixes flow into updateMyLocation, which
 * redraws one car marker whose icon applyStatus picks. Menu entries open fragments into
 * R.id.mainFrame, several only while LocationFinder is running, and preference flags decide which
 * entries are shown.
 */
package ir.welvotia.taxi.view.activities;

import app.adapter.ShortcutAdapter;
import taxi.api.ApiClient;
import databinding.MainBinding;
import app.db.NewsActions;
import app.db.TaxiDatabase;
import dialog.MessageDialog;
import app.ui.fragments.ContactsFragment;
import fragment.HomeFragment;
import app.ui.fragments.ProfileFragment;
import app.geo.LatLng;
import app.geo.MapNavigator;
import helper.ProfileInfoFormatter;
import listeners.LocationServiceListener;
import app.map.GoogleMapProvider;
import app.map.LongClickListener;
import app.map.MapClickListener;
import app.map.MapProvider;
import app.map.MarkerClickListener;
import app.map.MarkerInfo;
import app.map.OsmMapProvider;
import app.model.GeoAddress;
import app.model.InstalledApp;
import app.model.FreePassenger;
import app.model.NewsItem;
import app.model.Passenger;
import app.model.ResponseStatus;
import app.model.StationInfo;
import app.model.StationStatus;
import utils.BitmapLabeler;
import utils.FragmentNavigator;
import utils.Logger;
import utils.NetworkUtils;
import utils.NumberFormatter;
import utils.ServiceUtils;
import utils.SoundPlayer;
import utils.TextResolver;
import utils.TripStateManager;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.controller.services.LocationFinder;
import ir.welvotia.taxi.controller.webSocket.DingiWorkerStableConnection;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.DriversTurnAdapter;
import ir.welvotia.taxi.view.dialogs.NewsDialog;
import ir.welvotia.taxi.view.dialogs.StationDialog;
import ir.welvotia.taxi.view.fragments.InPersonFragment;
import ir.welvotia.taxi.view.fragments.NewsFragment;
import ir.welvotia.taxi.view.fragments.ReportSummaryFragment;
import ir.welvotia.taxi.view.fragments.StationDriverTurnsFragment;
import ir.welvotia.taxi.view.fragments.TaxiMeterFragment;
import ir.welvotia.taxi.view.fragments.TripAvailableFragment;
import ir.welvotia.taxi.view.fragments.TripHistoryFragment;
import ir.welvotia.taxi.view.fragments.TripManageFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.osmdroid.views.MapView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by enterSystem from its withEngineSound argument; applyStatus plays the engine-starting
     * sound once when it finds this true and then clears it, so the sound follows the next status
     * applied after the flag is set.
     */
    private boolean engineSoundPending = false;

    private int pollCount = 0;

    /**
     * Static so other code can ask whether a MainActivity is in the foreground; onResume sets it
     * and onPause clears it, so with more than one instance the most recent call wins.
     */
    public static boolean isResumed;

    /**
     * Epoch millisecond time before which non-forced showTaxiMeterPrice calls do nothing; it
     * starts at 0, so the first call runs, and each successful display moves it 8000 ms ahead of
     * the current time.
     */
    private long taxiMeterPriceExpiry;
    MainBinding binding;

    /**
     * Null until setupMap assigns it; for Google that happens only inside the asynchronous
     * onMapReady, and a stored map type other than OSM or GOOGLE leaves it null.
     */
    private MapProvider mapProvider; // OSM or Google

    /**
     * Created in setupBottomSheet, which onCreate runs after loadHomeData; toggle, collapse,
     * expand and the expanded check all dereference it.
     */
    BottomSheetBehavior bottomSheet;

    /**
     * Main-looper handler used in this class only for the screen-dim runnable, so removeCallbacks
     * on it cancels dimming without touching work queued on MyApp.handler.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private Runnable screenDimRunnable;
    /**
     * True for 2000 ms after a back press that found nothing to pop or collapse; a second press
     * inside that window reaches super.onBackPressed.
     */
    private boolean backPressedOnce;

    private AppCompatTextView driverCodeText;

    private AppCompatTextView versionText;

    private ImageView alertImage;

    private ViewFlipper mapFlipper;

    //news count badge
    private AppCompatTextView badgeText;
    private LinearLayout tripHistoryLayout;

    private AppCompatTextView statusText;

    private ViewFlipper locationFlipper;
    private AppCompatTextView taxiMeterPriceText;
    private ListView shortcutList;

    //نوبت ها
    private RecyclerView turnsRecycler;

    //bottom sheet
    private CardView bottomSheetCard;
    private AppCompatImageView arrowIcon;
    private RelativeLayout activeTripLayout;
    private LinearLayout inPersonLayout;
    private LinearLayout menuBackLayout;
    private LinearLayout sosMenuLayout;
    private LinearLayout shareTaximeterLayout;
    private LinearLayout availableTripLayout;
    private LinearLayout tripManageLayout;
    private LinearLayout shortTaxiMeterLayout;

    private ProgressBar loadingBar;
    private AppCompatButton enterStationButton;
    private ViewFlipper statusFlipper;

    private AppCompatTextView subtitleText;

    private LinearLayout chairPositionLayout;

    private AppCompatTextView balanceText;

    private DriversTurnAdapter turnAdapter;
    private ShortcutAdapter shortcutAdapter;

    private ViewFlipper lockStatusFlipper;
    private AppCompatTextView chairPositionText;
    private AppCompatTextView lockDescriptionText;

    /**
     * Static binder stored when the service connects, so the static syncLocationNow can use it;
     * nothing in this class resets it on disconnect, and callers only check it for null before
     * syncing.
     */
    private static LocationFinder.LocationBinder locationService;

    private void onProfileButtonClick(View view) {
        openProfileFragment();
    }

    private void onProfileIconClick(View view) {
        openProfileFragment();
    }

    private void onInPersonButtonClick(View view) {
        openInPersonFragment();
    }

    private void onReportClick(View view) {
        openReportSummary();
    }

    private void onAssistanceClick(View view) {
        triggerAssistance();
    }

    private void onExitSystemClick(View view) {
        exitSystem();
    }

    private void onEnterSystemClick(View view) {
        enterSystemWithSound();
    }

    private void onWalletClick(View view) {
        openWallet();
    }

    private void onExitStationClick(View view) {
        exitStation();
    }

    private void onEnterStationClick(View view) {
        enterCurrentStation();
    }

    private void onBottomSheetButtonClick(View view) {
        toggleBottomSheet();
    }

    private void onTaxiMeterClick(View view) {
        openTaxiMeter();
    }

    private void onNewsIconClick(View view) {
        openNews();
    }

    private void onAvailableTripsClick(View view) {
        openTripAvailable();
    }

    private void onTripAvailableClick(View view) {
        showAvailableTrips();
    }

    private void onTripManageClick(View view) {
        openTripManage();
    }

    private void onNewsImageClick(View view) {
        showNewsPage();
    }

    private void onMyLocationClick(View view) {
        refreshLocationOnce();
    }

    private void onMeterButtonClick(View view) {
        openMeterOrSync();
    }

    private void onHelpButtonClick(View view) {
        callForHelp();
    }

    private void onActiveTripClick(View view) {
        showTripManage();
    }

    private void onTripHistoryClick(View view) {
        openTripHistory();
    }

    private void onTurnsClick(View view) {
        openStationTurns();
    }

    private void onSupportClick(View view) {
        openContacts();
    }

    private void onBalanceClick(View view) {
        openWalletFromBalance();
    }

    private void onShortTaxiMeterClick(View view) {
        onTaxiMeterRequested();
    }

    /**
     * Bound with BIND_AUTO_CREATE from bindLocationServiceIfEnabled and unbound in applyStatus on
     * an offline status and in onDestroy. On connect it installs a listener that turns pushed
     * statuses into applyStatus calls and location fixes into a car-marker redraw plus a taxi
     * meter price refresh; each handler catches and prints its own exceptions so one bad update
     * does not break the listener.
     */
    public ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = (LocationFinder.LocationBinder) service;
            locationService.setListener(new LocationServiceListener() {
                @Override
                public void onStatusReceived(StationStatus status, Location location) {
                    try {

                        MainActivity.this.applyStatus(status, location);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLocationChanged(Location location) {
                    try {
                        // Passing false keeps the camera where the driver left it and lets the
                        // 15-second redraw throttle in updateMyLocation apply.
                        updateMyLocation(location, false);

                        // Non-forced, so however often fixes arrive the price text is recomputed
                        // at most once per 8 seconds after a successful display.
                        showTaxiMeterPrice(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            isLocationServiceBound = true;

            // Starts the one-second sync loop; it keeps going only if the loading bar is visible
            // right now, as it is while enterSystem waits for its status.
            syncWhileLoading();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isLocationServiceBound = false;
        }

    };
    /**
     * Static flag written only by locationConnection's two callbacks.
     */
    public static boolean isLocationServiceBound;

    /**
     * Asks the service for a sync and re-posts itself on MyApp.handler every 1000 ms for as long
     * as loadingBar stays visible. The loop ends by itself once applyStatus or a failed call hides
     * the bar, so there is no handle to cancel; calling it while the bar is hidden does nothing.
     */
    private void syncWhileLoading() {

        try {

            if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {

                if (locationService != null) {
                    locationService.syncFromUser();
                }

                // keep syncing every second while the progress bar is shown
                MyApp.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncWhileLoading();
                    }
                }, 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry for a one-off sync used after back navigation and from the meter button; it
     * does nothing until a service has connected once, and swallows any exception thrown by the
     * binder.
     */
    public static void syncLocationNow() {
        try {
            if (locationService != null) {

                locationService.syncFromUser();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // shows the taxi meter price and chair position of the open trips
    private void showTaxiMeterPrice(boolean force) {
        try {
            // Runs only when the 8-second window has passed or force is true. Example: a price
            // shown at time 10000 sets the expiry to 18000, so a fix at 15000 is ignored and one
            // at 19000 recomputes the price.
            if (taxiMeterPriceExpiry < Calendar.getInstance().getTimeInMillis() || force) {
                // Open trips are read from the local database on every run; the first passenger
                // matching chair 100 or the selected chair wins, and if none matches both the text
                // and the expiry stay unchanged, so the next fix tries again.
                for (Passenger passenger : TaxiDatabase.getInstance(getApplicationContext()).getOpenTripsByCode(null)) {
                    // Chair position 100 is tested before the selected chair on each passenger and
                    // hides the chair badge instead of showing a number.
                    if (passenger.getChairPosition() == 100) {
                        taxiMeterPriceText.setText(NumberFormatter.format("" + passenger.getRoundedPrice()));
                        taxiMeterPriceExpiry = Calendar.getInstance().getTimeInMillis() + 8000;
                        chairPositionLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (passenger.getChairPosition() == MyApp.prefManager.getSelectedChair()) {
                        taxiMeterPriceText.setText(NumberFormatter.format("" + passenger.getRoundedPrice()));
                        taxiMeterPriceExpiry = Calendar.getInstance().getTimeInMillis() + 8000;
                        // Chair positions are shown one-based: a selected chair of 2 is displayed
                        // as 3.
                        chairPositionText.setText("" + (passenger.getChairPosition() + 1));
                        chairPositionLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Station code of the most recently tapped station marker, 0 before any tap; a second tap on a
     * marker with the same code opens the station dialog instead of redrawing the area.
     */
    int selectedStationId = 0;

    /**
     * Wires long-click, map-click and marker-click handlers and the map style onto the current
     * mapProvider, and requests one location fix that centres the camera. It dereferences
     * mapProvider directly, so it must run only after the provider is assigned; both branches of
     * setupMap call it right after setupMap on the new provider.
     */
    private void initMapListeners() {


        mapProvider.setLongClickListener(new LongClickListener() {
            @Override
            public void onLongClick(double latitude, double longitude) {
                try {
                    // Vibrate
                    long[] pattern = {500, 300, 500};
                    SoundPlayer.vibrate(MyApp.context, pattern
                    );

                    // The dialog is built on MyApp.currentActivity, which onResume keeps pointing
                    // at the foreground activity; only the positive button has a listener, and it
                    // starts navigation to the long-pressed coordinates.
                    new MessageDialog(MyApp.currentActivity, MessageDialog.NORMAL_TYPE)
                            .setTitleText("مسیریابی")
                            .setMessageText("آیا مسیریابی به این نقطه انجام شود؟")
                            .setPositiveButton("شروع مسیریابی", new MessageDialog.DialogButtonListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    MapNavigator.navigateTo(latitude, longitude);
                                }
                            })
                            .setNegativeButton("خیر", null)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        mapProvider.setMapClickListener(new MapClickListener() {
            @Override
            public void onMapClick() {
                // This class re-evaluates zoom-based marker visibility only here, on map taps, so
                // zooming alone leaves station and driver-count markers as they were.
                updateStationVisibility();
            }
        });

        // One location request at map setup; the result is posted to MyApp.handler and drawn with
        // auto-zoom, which bypasses the 15-second throttle and moves the camera to the driver.
        NetworkUtils.requestLocation(MainActivity.this, new NetworkUtils.LocationListener() {
            @Override
            public void onLocation(Location l) {
                MyApp.handler.post(() -> applyLocation(l));
            }

            private void applyLocation(Location l) {
                updateMyLocation(l, true);
            }
        });


        mapProvider.setMarkerClickListener(new MarkerClickListener() {
            @Override
            public void onMarkerClick(Object rawMarker, MarkerInfo markerInfo, String type) {

                try {
                    // The station and driver-count groups hold markers at the same spots with the
                    // same zIndex, the station code set in loadStationMarkers, so both branches
                    // act alike. Example: tapping station 12 fetches and draws its area; tapping
                    // 12 again opens StationDialog; tapping 7 next switches the selection and
                    // draws the area of 7.
                    if (type != null && type.equals("stations")) {


                        if (selectedStationId == markerInfo.getZIndex()) {

                            // The dialog's enter action passes the tapped station code to
                            // enterStation, which hides the loading bar on every outcome.
                            new StationDialog().setEnterStationListener(new Runnable() {
                                @Override
                                public void run() {

                                    enterStation(markerInfo.getZIndex());

                                }
                            }).show(markerInfo.getZIndex());


                        } else {
                            selectedStationId = markerInfo.getZIndex();

                            fetchStationArea(selectedStationId);
                        }
                    }
                    if (type != null && type.equals("driverCount")) {


                        if (selectedStationId == markerInfo.getZIndex()) {

                            new StationDialog().setEnterStationListener(new Runnable() {
                                @Override
                                public void run() {

                                    enterStation(markerInfo.getZIndex());

                                }
                            }).show(markerInfo.getZIndex());


                        } else {
                            selectedStationId = markerInfo.getZIndex();

                            fetchStationArea(selectedStationId);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });

        // The style is applied last, after the listeners, with this activity as the context.
        mapProvider.applyMapStyle(MainActivity.this);
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, as the Activity Result API requires it before the activity is started; the
     * callback only reports the outcome in a toast.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        if (granted) {
            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    });


    /**
     * Binds only if ServiceUtils reports LocationFinder running; otherwise the activity stays
     * unbound and receives no pushed statuses or location fixes.
     */
    private void bindLocationServiceIfEnabled(Intent serviceIntent) {
        if (isLocationServiceEnabled()) {
            bindService(serviceIntent, locationConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Copies views from the generated binding into fields; onCreate runs it right after
     * setContentView and before bindClickListeners, loadHomeData and every other step that reads
     * these fields.
     */
    private void bindViews() {
        badgeText = binding.drawer.newsCountText;
        tripHistoryLayout = binding.drawer.tripCloseHistoryLayout;
        activeTripLayout = binding.drawer.activeTripLayout;
        arrowIcon = binding.drawer.menuArrowImage;
        bottomSheetCard = binding.drawer.card;
        inPersonLayout = binding.drawer.inPersonLayout;
        tripManageLayout = binding.drawer.closeTripsLayout;
        availableTripLayout = binding.drawer.availableTripLayout;
        shareTaximeterLayout = binding.drawer.shareTaximeterLayout;
        alertImage = binding.drawer.alertImage;
        sosMenuLayout = binding.drawer.sosMenuLayout;
        menuBackLayout = binding.drawer.menuBackLayout;
        versionText = binding.drawer.versionText;
        statusText = binding.drawer.statusText;
        locationFlipper = binding.screen.findLocationFlipper;
        taxiMeterPriceText = binding.screen.taxiMeterPriceText;
        shortcutList = binding.screen.shortcutAppList;
        turnsRecycler = binding.screen.turnRecyclerView;
        shortTaxiMeterLayout = binding.screen.shortTaxiMeterLayout;
        mapFlipper = binding.screen.mainMapFlipper;
        balanceText = binding.screen.balanceText;
        driverCodeText = binding.screen.driverCodeText;
        lockDescriptionText = binding.screen.lockDescriptionText;
        lockStatusFlipper = binding.screen.lockStatusFlipper;
        chairPositionLayout = binding.screen.chairPositionLayout;
        chairPositionText = binding.screen.chairPositionText;
        enterStationButton = binding.screen.enterStationButton;
        loadingBar = binding.screen.statusProgressBar;
        subtitleText = binding.screen.lineNameText;
        statusFlipper = binding.screen.enterExitSystemFlipper;


    }

    private void collapseBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Marker objects kept per map group so updateStationVisibility can add them back after the
     * user zooms in again; each list stays null until loadStationMarkers or loadPassengers first
     * creates it.
     */
    ArrayList<MarkerInfo> stationMarkers = null;
    ArrayList<MarkerInfo> passengerMarkers = null;

    ArrayList<MarkerInfo> driverCountMarkers = null;
    /**
     * Whether each group is currently on the map; starting as true means freshly loaded markers
     * stay visible whatever the zoom until a map tap checks it.
     */
    boolean stationsVisible = true;
    boolean driverCountVisible = true;

    private int retryCount = 0;

    /**
     * Lets applyStatus open the trip manage screen automatically only for the first status with an
     * active trip in this activity instance.
     */
    boolean firstLoadPending = true;


    /**
     * Filled by fetchStations and read by loadStationMarkers; while it is null the rebuild only
     * clears both marker groups.
     */
    private ArrayList<StationInfo> stationList = null;

    /**
     * Redraws the passengers group from a status: the group is cleared first, so a null list
     * removes every passenger marker and an empty list draws none. With the queue preference off
     * nothing happens at all, leaving any earlier passenger markers in place.
     */
    private void loadPassengers(ArrayList<FreePassenger> list) {


        if (!MyApp.prefManager.isQueueEnabled()) return;

        try {
            if (passengerMarkers == null) {
                passengerMarkers = new ArrayList<>();
            }
            mapProvider.clearGroup("passengers");

            if (list == null) return;

            for (int i = 0; i < list.size(); i++) {


                final FreePassenger passenger = list.get(i);

                final MarkerInfo marker = new MarkerInfo(passenger.getLat(), passenger.getLng());
                // Each free passenger gets the same icon; the markers differ only in their
                // coordinates.
                marker.setIcon(getDrawable(R.drawable.passenger_men));

                mapProvider.addMarker("passengers", marker);
                passengerMarkers.add(marker);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears both station groups and builds two markers per station at the station's coordinates:
     * a black circle labelled with the station code and a red circle labelled with the driver
     * count. Both carry the station code as zIndex, which the marker click handler reads back to
     * know which station was tapped.
     */
    private void loadStationMarkers() {
        try {
            if (stationMarkers == null) {
                stationMarkers = new ArrayList<>();
            }
            mapProvider.clearGroup("stations");

            if (driverCountMarkers == null) {
                driverCountMarkers = new ArrayList<>();
            }
            mapProvider.clearGroup("driverCount");


            if (stationList == null) return;

            for (int i = 0; i < stationList.size(); i++) {


                final StationInfo station = stationList.get(i);

                Typeface typedFont = null;
                // Resources.getFont exists only from API 26, so on older devices a null typeface
                // is passed to BitmapLabeler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    typedFont = getResources().getFont(R.font._iransans_black);

                final Bitmap blackCircle = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_black);
                // Bitmaps decoded from resources are immutable, so the label is drawn onto a
                // mutable ARGB_8888 copy and the decoded original is left as it is.
                final Bitmap stationIcon = BitmapLabeler.drawLabel(MainActivity.this, blackCircle.copy(Bitmap.Config.ARGB_8888, true), station.getStationCode() + "", typedFont, 16, 0, 0, Color.WHITE);
                Typeface typedFont2 = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    typedFont2 = getResources().getFont(R.font._iransans_black);

                final Bitmap redCircle = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_red);
                // Labelled the same way as the station icon but with the driver count and the
                // arguments 60 and 37 in place of 0 and 0.
                final Bitmap driverCountIcon = BitmapLabeler.drawLabel(MainActivity.this, redCircle.copy(Bitmap.Config.ARGB_8888, true), station.getDriverCount() + "", typedFont2, 16, 60, 37, Color.WHITE);


                final MarkerInfo stationMarker = new MarkerInfo(station.getLatitude(), station.getLongitude());

                stationMarker.setIcon(new BitmapDrawable(getResources(), stationIcon));
                stationMarker.setZIndex(station.getStationCode());

                stationMarker.setVisible(true);
                mapProvider.addMarker("stations", stationMarker);
                stationMarkers.add(stationMarker);


                final MarkerInfo driverCountMarker = new MarkerInfo(station.getLatitude(), station.getLongitude());
                driverCountMarker.setIcon(new BitmapDrawable(getResources(), driverCountIcon));
                driverCountMarker.setZIndex(station.getStationCode());
                mapProvider.addMarker("driverCount", driverCountMarker);
                driverCountMarkers.add(driverCountMarker);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the highlighted area: whatever was drawn under id 5 is removed first, then two or
     * more points become a polyline through them, exactly one point becomes a circle with that
     * point's radius, and an empty list leaves no area at all. Both applyStatus and
     * fetchStationArea call it, so whichever of them runs last decides what stays drawn.
     */
    private void drawArea(List<GeoAddress> pointList) {
        mapProvider.removePolyline(5);
        mapProvider.removeCircle(5);

        if (pointList.size() > 1) {


            List<LatLng> coordinateList = new ArrayList<>();

            for (GeoAddress p : pointList) {
                coordinateList.add(new LatLng(p.getLat(), p.getLng()));
            }


            mapProvider.addPolyline(coordinateList, getResources().getColor(R.color.blue), Color.parseColor("#052196F3"), 5, 5);
        }

        if (pointList.size() == 1) {

            mapProvider.addCircle(new LatLng(pointList.get(0).getLat(), pointList.get(0).getLng()), pointList.get(0).getRadius(), getResources().getColor(R.color.blue), Color.parseColor("#052196F3"), 5, 5);

        }

    }

    /**
     * Asks the server to put the driver into a station with updateStation(1, stationId);
     * enterCurrentStation passes 0 as the id. Without a network it only hides the loading bar.
     * When the body status is 1 the enter button hides, flipper page 2 shows and the service is
     * asked to sync; any other status shows the server's message in a warning dialog. The loading
     * bar is hidden after every response or failure.
     */
    private void enterStation(int stationId) {


        if (!NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            loadingBar.setVisibility(View.GONE);
            return;
        }


        ApiClient client = new ApiClient();

        client.getDriverApi().updateStation(1, stationId).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        enterStationButton.setVisibility(View.GONE);
                        statusFlipper.setDisplayedChild(2);

                        if (locationService != null)
                            locationService.syncFromUser();


                    } else {
                        new MessageDialog(MyApp.currentActivity, MessageDialog.WARNING_TYPE).setMessageText(response.body().getMessage()).setTitleText("خطا").setPositiveButton("باشه", null).show();
                    }
                }

                loadingBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {

                loadingBar.setVisibility(View.GONE);

                t.printStackTrace();

            }
        });

    }

    /**
     * Saves the fetched news locally only when the HTTP status is successful, but then always
     * refreshes the badge and opens NewsDialog with what NewsActions.getNews returns, so an error
     * status still shows news saved earlier. A network failure does nothing.
     */
    private void fetchNews() {

        ApiClient client = new ApiClient();

        client.getDriverApi().getNews().enqueue(new Callback<List<NewsItem>>() {
            @Override
            public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                if (response.isSuccessful())
                    NewsActions.saveNews(MyApp.context, response.body());

                updateNotificationBadge();


                ArrayList<NewsItem> news = NewsActions.getNews(MyApp.currentActivity, true);


                NewsDialog dialog = new NewsDialog();
                dialog.setNewsAndShow(news);


            }

            @Override
            public void onFailure(Call<List<NewsItem>> call, Throwable t) {

            }
        });

    }

    /**
     * Draws one station's area when the server answers successfully; failures are silent and leave
     * the current area on the map.
     */
    private void fetchStationArea(int stationId) {

        ApiClient client = new ApiClient();

        client.getDriverApi().getStationAreas(stationId).enqueue(new Callback<List<GeoAddress>>() {
            @Override
            public void onResponse(Call<List<GeoAddress>> call, Response<List<GeoAddress>> response) {
                if (response.isSuccessful()) {
                    drawArea(response.body());
                }

            }

            @Override
            public void onFailure(Call<List<GeoAddress>> call, Throwable t) {

            }
        });

    }

    /**
     * Skipped when trips are disabled. Appends the server's stations to stationList and rebuilds
     * both marker groups; onCreate runs it once, 2 seconds after start.
     */
    private void fetchStations() {

        if (!MyApp.prefManager.isTripsEnabled()) return;

        ApiClient client = new ApiClient();

        client.getDriverApi().getStations().enqueue(new Callback<List<StationInfo>>() {
            @Override
            public void onResponse(Call<List<StationInfo>> call, Response<List<StationInfo>> response) {
                if (response.isSuccessful()) {


                    if (stationList == null)
                        stationList = new ArrayList<>();

                    stationList.addAll(response.body());

                    loadStationMarkers();


                }
            }

            @Override
            public void onFailure(Call<List<StationInfo>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Most recent value passed to updateMyLocation, which also saves it to preferences.
     */
    private Location lastLocation;



    /**
     * Icon for the car marker; applyStatus sets it to a status colour, and updateMyLocation picks
     * gray or red only while it is still null.
     */
    private Drawable carIcon = null;

    private long lastCarIconTime = 0L; // time of the last car marker update

    private Drawable lastShownIcon = null; // icon of the last car marker update

    /**
     * Draws the single car marker for a fix: the myLocation group is cleared first so only one car
     * is shown, the marker is rotated to the fix's bearing, and with autoZoomToLocation the camera
     * moves to zoom 17 over 1000 ms. The location is stored before the null check, and a null
     * location draws nothing.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateMyLocation(Location location, boolean autoZoomToLocation) {


        lastLocation = location;
        MyApp.prefManager.saveLocation(lastLocation);

        try {

            Logger.log("EEEEEEEEEEEEEEEEEEEEEEEE7");
            // Fallback used before any status has set an icon: gray when LocationFinder is
            // running, red otherwise.
            if(carIcon==null) {

                if (isLocationServiceEnabled()) {
                    carIcon = getApplicationContext().getDrawable(R.mipmap.car_gray);
                } else {
                    carIcon = getApplicationContext().getDrawable(R.mipmap.car_red);
                }

            }

            Logger.log("EEEEEEEEEEEEEEEEEEEEEEEE6");
            if(location==null) return;
            Logger.log("EEEEEEEEEEEEEEEEEEEEEEEE5");
            // skip the redraw if the icon is unchanged and the last update is less than 15 seconds old
            if (lastShownIcon == carIcon && !autoZoomToLocation) if (Calendar.getInstance().getTimeInMillis() - lastCarIconTime < 15000)
                return;
            Logger.log("EEEEEEEEEEEEEEEEEEEEEEEE4");
            // Example: with the same icon object, a fix 10 seconds after one drawn at 10 s is
            // skipped, while one at 26 s is drawn; a different icon object or autoZoomToLocation
            // draws at once. The check compares by reference, so it only throttles while carIcon
            // is the very object last drawn.
            lastShownIcon = carIcon;
            lastCarIconTime = Calendar.getInstance().getTimeInMillis();
            mapProvider.clearGroup("myLocation");


            final MarkerInfo marker = new MarkerInfo(location.getLatitude(), location.getLongitude());
            marker.setRotation(location.getBearing());
            marker.setIcon(carIcon);

            Logger.log("EEEEEEEEEEEEEEEEEEEEEEEE1");
            if (autoZoomToLocation) {

                // The camera move is posted to MyApp.handler while the marker itself is added
                // right away below.
                MyApp.handler.post(new Runnable() {
                    @Override
                    public void run() {

                        mapProvider.moveCamera(location.getLatitude(), location.getLongitude(), 17f, 1000L);

                    }
                });

            }

            mapProvider.addMarker("myLocation", marker);


        } catch (Exception e) {
            Logger.log("EEEEEEEEEEEEEEEEEEEEEEEE2");
            e.printStackTrace();
        }
    }

    /**
     * Routes each drawer, screen and bottom-sheet view to its on...Click handler; several
     * listeners are set on cached fields, so bindViews must have run first.
     */
    private void bindClickListeners() {
        binding.screen.profileImage.setOnClickListener(v -> onProfileButtonClick(v));


        binding.drawer.accountMenuLayout.setOnClickListener(v -> onProfileIconClick(v));

        binding.drawer.newsLayout.setOnClickListener(v -> onNewsIconClick(v));

        binding.screen.sosText.setOnClickListener(v -> onHelpButtonClick(v));

        activeTripLayout.setOnClickListener(v -> onActiveTripClick(v));

        tripHistoryLayout.setOnClickListener(v -> onTripHistoryClick(v));

        binding.drawer.stationTurnsLayout.setOnClickListener(v -> onTurnsClick(v));

        binding.drawer.supportImage.setOnClickListener(v -> onSupportClick(v));

        balanceText.setOnClickListener(v -> onBalanceClick(v));

        shortTaxiMeterLayout.setOnClickListener(v -> onShortTaxiMeterClick(v));

        inPersonLayout.setOnClickListener(v -> onInPersonButtonClick(v));

        binding.drawer.reportSummaryLayout.setOnClickListener(v -> onReportClick(v));

        sosMenuLayout.setOnClickListener(v -> onAssistanceClick(v));

        binding.screen.exitSystemLayout.setOnClickListener(v -> onExitSystemClick(v));

        binding.screen.enterSystemLayout.setOnClickListener(v -> onEnterSystemClick(v));

        binding.drawer.financialMenuLayout.setOnClickListener(v -> onWalletClick(v));

        binding.screen.exitStationLayout.setOnClickListener(v -> onExitStationClick(v));

        enterStationButton.setOnClickListener(v -> onEnterStationClick(v));

        arrowIcon.setOnClickListener(v -> onBottomSheetButtonClick(v));

        shareTaximeterLayout.setOnClickListener(v -> onTaxiMeterClick(v));

        availableTripLayout.setOnClickListener(v -> onAvailableTripsClick(v));

        binding.drawer.availableTripImage.setOnClickListener(v -> onTripAvailableClick(v));

        tripManageLayout.setOnClickListener(v -> onTripManageClick(v));

        binding.drawer.newsImage.setOnClickListener(v -> onNewsImageClick(v));

        binding.screen.myLocationLayout.setOnClickListener(v -> onMyLocationClick(v));

        binding.screen.taxiMeterLayout.setOnClickListener(v -> onMeterButtonClick(v));

    }

    void showAvailableTrips() {
        openTripAvailable();
    }

    void showTripManage() {
        openTripManage();
    }

    /**
     * Shows the loading bar and enters station 0; enterStation hides the bar again on every
     * outcome.
     */
    void enterCurrentStation() {
        loadingBar.setVisibility(View.VISIBLE);
        enterStation(0);
    }

    void enterSystemWithSound() {
        enterSystem(true);
    }

    /**
     * Only delegates to the default dispatch; brightness is reset in onUserInteraction, not here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Sends updateStation(0, 0). On a successful HTTP status the enter button and flipper page 1
     * come back without the body being checked; a sync is requested after any response, while a
     * network failure only hides the loading bar.
     */
    void exitStation() {

        loadingBar.setVisibility(View.VISIBLE);

        ApiClient client = new ApiClient();

        client.getDriverApi().updateStation(0, 0).enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {

                if (response.isSuccessful()) {

                    enterStationButton.setVisibility(View.VISIBLE);
                    statusFlipper.setDisplayedChild(1);
                }

                loadingBar.setVisibility(View.GONE);


                if (locationService != null)
                    locationService.syncFromUser();


            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {

                loadingBar.setVisibility(View.GONE);

                t.printStackTrace();

            }
        });

    }

    /**
     * Refuses while the local database holds any open trip, showing a message instead. Otherwise
     * sends updateSystemStatus(0) and applies the returned status, which for an offline status
     * unbinds the service, resets the session and clears the location table.
     */
    void exitSystem() {

        if (TaxiDatabase.getInstance(getApplicationContext()).countOpenTrips() > 0) {
            MyApp.showMessage("شما سفر پایان نیافته دارید");
            return;
        }

        loadingBar.setVisibility(View.VISIBLE);


        ApiClient client = new ApiClient();

        client.getDriverApi().updateSystemStatus(0).enqueue(new Callback<StationStatus>() {
            @Override
            public void onResponse(Call<StationStatus> call, Response<StationStatus> response) {
                if (response.isSuccessful()) {


                    if (locationService != null)
                        locationService.syncFromUser();

                    StationStatus status = response.body();



                   // The status is applied with the location saved in preferences, not with a
                   // fresh fix.
                   applyStatus(status, MyApp.prefManager.getLastKnownLocation());


                }

                loadingBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<StationStatus> call, Throwable t) {

                loadingBar.setVisibility(View.GONE);

                t.printStackTrace();

            }
        });


    }

    /**
     * Replaces the main frame with HomeFragment; both the wallet menu entry and the balance text
     * lead here.
     */
    void openWallet() {

        FragmentNavigator.replace(this, new HomeFragment()).into(R.id.mainFrame).commit();
    }

    /**
     * Sends updateSystemStatus(1); on success starts LocationFinder as a foreground service, binds
     * to it if it is reported running, and applies the returned status. The engine-sound flag is
     * stored before the success check and applyStatus consumes it. The enter button calls this
     * with sound; loadHomeData calls it without.
     */
    void enterSystem(boolean withEngineSound) {

        loadingBar.setVisibility(View.VISIBLE);

        ApiClient client = new ApiClient();

        client.getDriverApi().updateSystemStatus(1).enqueue(new Callback<StationStatus>() {
            @Override
            public void onResponse(Call<StationStatus> call, Response<StationStatus> response) {


                try {

                    engineSoundPending = withEngineSound;

                    if (response.isSuccessful()) {


                        Intent serviceIntent = MyApp.createLocationIntent(MainActivity.this);
                        // ContextCompat.startForegroundService falls back to startService below
                        // API 26, so one call covers every supported version.
                        ContextCompat.startForegroundService(MainActivity.this, serviceIntent);

                        bindLocationServiceIfEnabled(serviceIntent);

                        StationStatus status = response.body();

                        applyStatus(status, MyApp.prefManager.getLastKnownLocation());

                    } else {
                        loadingBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StationStatus> call, Throwable t) {

                loadingBar.setVisibility(View.GONE);

                t.printStackTrace();

            }
        });

    }

    /**
     * Plays an alert sound and fades alertImage in and out, hiding it again when the animation
     * ends; applyStatus calls it for each status whose getPeriodNewTripAlarm() is 1.
     */
    private void playAlertAnimation() {


        try {

            TripStateManager.playSound(getApplicationContext(), TextResolver.resolve(getApplicationContext(), R.raw.al));

            alertImage.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(MyApp.context, R.anim.fade_in_out);
            // تعیین تعداد تکرار
            anim.setRepeatCount(3);
            // With a repeat count of 3 the fade runs four times in total before onAnimationEnd
            // hides the image.
            alertImage.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    alertImage.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens InPersonFragment only while LocationFinder is running; otherwise shows the
     * enter-system message.
     */
    void openInPersonFragment() {
        if (isLocationServiceEnabled())
            FragmentNavigator.replace(this, new InPersonFragment()).into(R.id.mainFrame).commit();
        else
            MyApp.showMessage("ابتدا وارد سیستم شوید");
    }

    /**
     * Shows locationFlipper page 1 while a single fix is requested, then on the main handler draws
     * it with auto-zoom and switches back to page 0; if no fix is ever delivered, page 1 stays
     * shown.
     */
    void refreshLocationOnce() {

        locationFlipper.setDisplayedChild(1);

        NetworkUtils.requestLocation(MainActivity.this, new NetworkUtils.LocationListener() {
            @Override
            public void onLocation(final Location loc) {


                MyApp.handler.post(new Runnable() {
                    @Override
                    public void run() {


                        updateMyLocation(loc, true);


                        locationFlipper.setDisplayedChild(0);

                    }
                });
            }
        });
    }

    /**
     * Any state other than collapsed, including dragging or settling, leads to collapsing.
     */
    void toggleBottomSheet() {
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            expandBottomSheet();
        } else {
            collapseBottomSheet();
        }
    }

    void showNewsPage() {

        openNews();
    }

    void openReportSummary() {
        FragmentNavigator.replace(this, new ReportSummaryFragment()).into(R.id.mainFrame).commit();
    }

    void onTaxiMeterRequested() {
        openTaxiMeter();
    }

    /**
     * The menu entry and the on-screen SOS text send the same request through requestAssistance.
     */
    void triggerAssistance() {
        requestAssistance();
    }

    void callForHelp() {
        requestAssistance();
    }

    /**
     * Uses MyApp.currentActivity rather than this, so the fragment goes into the main frame of
     * whichever activity last resumed.
     */
    void openContacts() {

        FragmentNavigator.replace(MyApp.currentActivity, new ContactsFragment()).into(R.id.mainFrame).commit();
    }

    /**
     * Forces a taxi meter price refresh, then handles back in order of priority: pop a fragment,
     * else collapse an expanded sheet, else the double-press exit. Example: two presses 1.5 s
     * apart with nothing to pop or collapse both get past the first checks, and the second reaches
     * super.onBackPressed; presses 3 s apart each only show the exit hint.
     */
    @Override
    public void onBackPressed() {
        showTaxiMeterPrice(true);

        Logger.log("BACKSTACK", getSupportFragmentManager().getBackStackEntryCount());

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            // After a fragment is popped the service is asked to sync.
            syncLocationNow();
            return;
        }


        if (isBottomSheetExpanded()) {
            collapseBottomSheet();
            return;
        }
        if (backPressedOnce)
            super.onBackPressed();
        backPressedOnce = true;
        MyApp.showMessage("برای خروج دوباره کلید بازگشت را بزنید");
        // A plain Handler binds to the calling thread's looper, here the main thread, and re-arms
        // the double-press check after 2000 ms.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }

    /**
     * Order matters: views are bound before listeners and data loading read them, and setupMap
     * runs before loadHomeData can trigger enterSystem and applyStatus. Stations are fetched 2
     * seconds later; loadStationMarkers needs mapProvider, which for Google is assigned only in
     * onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        bindClickListeners();
        setupScreenDim();
        setupMap();

        loadHomeData();

        updateBalanceText();


        // Crash reports get the driver code, national code and driver name from preferences as
        // custom keys; each value is concatenated with a string, so a null is recorded as the text
        // null.
        FirebaseCrashlytics.getInstance().setCustomKey("taxiCode", "" + MyApp.prefManager.getDriverCode());
        FirebaseCrashlytics.getInstance().setCustomKey("natCode", "" + MyApp.prefManager.getNationalCode());
        FirebaseCrashlytics.getInstance().setCustomKey("driverName", "" + MyApp.prefManager.getDriverName());


        // Passes the application context rather than the activity.
        DingiWorkerStableConnection.scheduleStableConnection(getApplicationContext());


        setupBottomSheet();

        fetchNews();

        MyApp.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchStations();
            }
        }, 2000);


        versionText.setText(new ProfileInfoFormatter(MainActivity.this).format());


    }


    /**
     * Cancels pending dimming and unbinds; unbindService throws IllegalArgumentException when
     * nothing is bound, for example after applyStatus already unbound on an offline status, and
     * any exception here is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            uiHandler.removeCallbacks(screenDimRunnable);
            unbindService(locationConnection);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Makes this the MyApp.currentActivity that dialogs and fragment navigation in this class use,
     * then marks the activity resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MyApp.currentActivity = this;

        isResumed = true;
    }


    /**
     * Keeps the screen on while this window is shown and schedules the first dimming 10 seconds
     * after creation; onUserInteraction restores brightness and restarts the countdown on each
     * touch or key.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void setupScreenDim() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // dims the screen when enabled in the settings
        screenDimRunnable = new Runnable() {
            @Override
            public void run() {
                // The preference is read each time the runnable fires, so a change takes effect at
                // the next countdown without rescheduling.
                if (MyApp.prefManager.isKeepScreenOn()) return;
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

                // Window brightness runs from 0 to 1, so 0.1 is a tenth of full brightness,
                // applied to this window only and not to the system setting.
                layoutParams.screenBrightness = 0.1f;
                getWindow().setAttributes(layoutParams);
            }
        };

        // run after 10 seconds
        uiHandler.postDelayed(screenDimRunnable, 10 * 1000);


    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Reset brightness to normal when the user interacts with the app
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;  // Reset to system brightness
        getWindow().setAttributes(layoutParams);

        // Remove any pending callbacks that might be dimming the screen
        uiHandler.removeCallbacks(screenDimRunnable);

        // Reschedule the brightness dimming after 10 seconds of no interaction
        uiHandler.postDelayed(screenDimRunnable, 10 * 1000);  // 10 seconds
    }


    /**
     * With at least one open trip in the local database the taxi meter opens, still subject to the
     * service check in openTaxiMeter; with none the button only triggers a sync.
     */
    void openMeterOrSync() {
        ArrayList<Passenger> openedPassengers = TaxiDatabase.getInstance(MainActivity.this).getOpenTripsByCode(null);

        if (openedPassengers.size() > 0) {
            openTaxiMeter();
        } else {
            syncLocationNow();
        }
    }

    /**
     * With trips disabled the same menu entry opens trip history instead.
     */
    void openStationTurns() {
        if (MyApp.prefManager.isTripsEnabled()) {

            FragmentNavigator.replace(this, new StationDriverTurnsFragment()).into(R.id.mainFrame).commit();

            return;

        }
        openTripHistory();
    }

    void openWalletFromBalance() {
        openWallet();
    }

    void openProfileFragment() {

        FragmentNavigator.replace(this, new ProfileFragment()).into(R.id.mainFrame).commit();
    }

    /**
     * Needs both a running LocationFinder and a network; if either is missing it shows the
     * enter-system message.
     */
    void openTripAvailable() {


        if (!isLocationServiceEnabled() || !NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            MyApp.showMessage("ابتدا وارد سیستم شوید");
            return;
        }

        FragmentNavigator.replace(this, new TripAvailableFragment()).into(R.id.mainFrame).commit();
    }

    /**
     * Also opened automatically by applyStatus on the first status with an active trip, where the
     * same service check applies.
     */
    void openTripManage() {
        if (!isLocationServiceEnabled()) {
            MyApp.showMessage("ابتدا وارد سیستم شوید");
            return;
        }

        FragmentNavigator.replace(this, new TripManageFragment()).into(R.id.mainFrame).commit();
    }

    void openNews() {
        FragmentNavigator.replace(this, new NewsFragment()).into(R.id.mainFrame).commit();


    }

    void openTaxiMeter() {

        if (!isLocationServiceEnabled()) {
            MyApp.showMessage("ابتدا وارد سیستم شوید");
            return;
        }

        FragmentNavigator.replace(this, new TaxiMeterFragment()).into(R.id.mainFrame).commit();
    }

    void openTripHistory() {

        FragmentNavigator.replace(this, new TripHistoryFragment()).into(R.id.mainFrame).commit();
    }

    private boolean isBottomSheetExpanded() {
        return bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Judges entry into the system by whether LocationFinder is running, not by whether this
     * activity is bound; several feature screens and the car icon fallback depend on it.
     */
    private boolean isLocationServiceEnabled() {
        return ServiceUtils.isServiceRunning(getApplicationContext(), LocationFinder.class);
    }

    /**
     * Sends the SOS request and reports the outcome in a dialog on this activity; an error HTTP
     * status and a network failure show the same error dialog.
     */
    private void requestAssistance() {
        ApiClient client = new ApiClient();
        client.getDriverApi().sendSos().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    MyApp.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            new MessageDialog(MainActivity.this, MessageDialog.SUCCESS_TYPE).setTitleText("موفق").setMessageText("درخواست کمک شما با موفقیت ثبت گردید").setPositiveButton("باشه", null).show();

                        }
                    });
                } else {
                    new MessageDialog(MainActivity.this, MessageDialog.WARNING_TYPE).setTitleText("خطا").setMessageText("خطا در ارتباط با سرور").setPositiveButton("باشه", null).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                new MessageDialog(MainActivity.this, MessageDialog.WARNING_TYPE).setTitleText("خطا").setMessageText("خطا در ارتباط با سرور").setPositiveButton("باشه", null).show();
            }
        });
    }

    /**
     * Hides the badge at zero unread items and otherwise shows the count as plain text.
     */
    private void updateNotificationBadge() {
        int count = NewsActions.countUnread(MainActivity.this);

        if (count == 0) {
            badgeText.setVisibility(View.GONE);
        } else {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(count + "");
        }


    }

    /**
     * Renders one StationStatus. The colour, car icon and flipper page are set in steps where
     * later steps override earlier ones: online gives green and page 1, anything else gives red,
     * page 0 and an offline reset; a non-zero socket status with trips enabled gives blue and page
     * 2; an active trip with the queue enabled gives yellow and hides the flipper. Example: online
     * 1, socket 3, trip 77 with both flags on ends yellow.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void applyStatus(StationStatus status, Location location) {


        // Shown first; the online and yellow branches below may hide it again when trips are open
        // or active.
        statusFlipper.setVisibility(View.VISIBLE);


        Logger.log(status.getOnline(), status.getSocketStatus(), status.getActiveTripCode());

        // Hiding the bar here also ends the syncWhileLoading loop at its next tick.
        loadingBar.setVisibility(View.GONE);

        // the google map may not be ready yet
        if (mapProvider != null)
            drawArea(status.getPolygon());

        if (status.getPeriodNewTripAlarm() == 1) {
            playAlertAnimation();
        }

        if (engineSoundPending) {
            TripStateManager.playSound(MainActivity.this, TextResolver.resolve(MainActivity.this, R.raw.car_engine_starting));
            engineSoundPending = false;
        }

        if (status.getOnline() == 1) {
            //Green
            menuBackLayout.setBackgroundTintList(getResources().getColorStateList(R.color.green));
            carIcon = getApplicationContext().getDrawable(R.mipmap.car_green);

            statusFlipper.setDisplayedChild(1);

            if (MyApp.prefManager.isTripsEnabled())
                enterStationButton.setVisibility(View.VISIBLE);

            // While online, any open trip stored locally hides the enter and exit controls.
            if (TaxiDatabase.getInstance(getApplicationContext()).countOpenTrips() > 0) {
                statusFlipper.setVisibility(View.INVISIBLE);
            } else {
                statusFlipper.setVisibility(View.VISIBLE);
            }

        } else {
            //red
            if (locationService != null)
                locationService.clearListener();

            // Going offline first detaches the listener and then unbinds; the session reset and
            // the cleared location table follow on every offline status, bound or not.
            try {
                unbindService(locationConnection);
            } catch (IllegalArgumentException e) {
                // not bound any more, e.g. a repeated offline status
            }
            MyApp.resetSession(MainActivity.this);
            statusFlipper.setDisplayedChild(0);
            enterStationButton.setVisibility(View.GONE);
            menuBackLayout.setBackgroundTintList(getResources().getColorStateList(R.color.red));
            carIcon = getApplicationContext().getDrawable(R.mipmap.car_red);

            TaxiDatabase.getInstance(MainActivity.this).resetLocationTable();

        }


        // Runs after the online or offline step, so a non-zero socket status replaces green or red
        // with blue and page 2.
        if (MyApp.prefManager.isTripsEnabled() && status.getSocketStatus() != 0) {

            //blue
            menuBackLayout.setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            carIcon = getApplicationContext().getDrawable(R.mipmap.car_blue);


            enterStationButton.setVisibility(View.GONE);
            statusFlipper.setDisplayedChild(2);


        }


        // Checked last, so an active trip replaces every earlier colour and page choice.
        if (MyApp.prefManager.isQueueEnabled() && status.getActiveTripCode() != 0) {
            //yellow
            menuBackLayout.setBackgroundTintList(getResources().getColorStateList(R.color.yellow));
            carIcon = getApplicationContext().getDrawable(R.mipmap.car_yellow);


            enterStationButton.setVisibility(View.GONE);
            statusFlipper.setVisibility(View.INVISIBLE);


            if (MyApp.prefManager.isQueueEnabled())
                if (firstLoadPending == true) {
                    // Cleared before opening, so later statuses with the same active trip leave
                    // the current screen alone.
                    firstLoadPending = false;
                    openTripManage();
                }


        }

        statusText.setText(status.getStatusText());


        // Called after carIcon has been chosen, so the marker is redrawn in the new colour unless
        // the icon is the same object as last drawn and under 15 seconds have passed.
        updateMyLocation(location, false);


        // A locked driver gets flipper page 1 with the server's reason and, if LocationFinder is
        // running, exitSystem starts, whose response comes back through applyStatus; exitSystem
        // itself refuses while trips are open. Unlocked, page 2 marks open trips and page 0 none.
        if (status.getLockStatus() == 1) {

            lockStatusFlipper.setDisplayedChild(1);
            enterStationButton.setVisibility(View.GONE);
            lockDescriptionText.setText(status.getLockDescription());

            if (isLocationServiceEnabled())
                exitSystem();

        } else {
            if (TaxiDatabase.getInstance(getApplicationContext()).countOpenTrips() > 0) {
                lockStatusFlipper.setDisplayedChild(2);
            } else {
                lockStatusFlipper.setDisplayedChild(0);
            }
        }
        enterStationButton.setText("ورود به صف ایستگاه ");


        // Passenger markers and station turns are refreshed last from the same status.
        loadPassengers(status.getFreePassengers());

        updateStationTurns(status.getDriverInStation());
    }


    /**
     * Backing list for turnAdapter; updateStationTurns clears and refills this same object rather
     * than replacing it.
     */
    private ArrayList<String> stationDriverCodes = new ArrayList<>();

    /**
     * Expects a non-null comma-separated string of driver codes. Example: "12,7" yields the
     * entries 12 and 7. An empty or blank string splits into one blank entry, which the trim check
     * then removes, leaving the list empty before the adapter is notified.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateStationTurns(String driverCodes) {
        stationDriverCodes.clear();

        final String[] split = driverCodes.split(",");

        for (int i = 0; i < split.length; i++) {
            stationDriverCodes.add(split[i]);
        }

        if (driverCodes.trim().isEmpty())
            stationDriverCodes.clear();

        turnAdapter.notifyDataSetChanged();
    }

    /**
     * Backing list given to ShortcutAdapter in loadHomeData and refilled in place when
     * getShortcuts succeeds.
     */
    private ArrayList<InstalledApp> shortcutApps = new ArrayList<InstalledApp>();


    // hides station markers below zoom 14 and driver count markers below zoom 15
    private void updateStationVisibility() {

        try {
            // With trips disabled fetchStations never loads markers, so nothing is changed.
            if (!MyApp.prefManager.isTripsEnabled()) {
                return;
            }

            // Example: at zoom 14.5 hidden stations are added back while driver counts are
            // cleared, since 14.5 is below 15; at zoom 13 both groups are cleared. The visible
            // flags keep markers from being added twice while already shown.
            if (mapProvider.getZoomLevel() < 14f) {
                mapProvider.clearGroup("stations");
                stationsVisible = false;

            } else {

                if (stationsVisible == false) {
                    for (int i = 0; i < stationMarkers.size(); i++) {

                        mapProvider.addMarker("stations", stationMarkers.get(i));

                    }
                    stationsVisible = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {


            if (mapProvider.getZoomLevel() < 15f) {
                mapProvider.clearGroup("driverCount");
                driverCountVisible = false;
            } else {

                if (driverCountVisible == false) {
                    for (int i = 0; i < driverCountMarkers.size(); i++) {

                        mapProvider.addMarker("driverCount", driverCountMarkers.get(i));
                    }
                    driverCountVisible = true;
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Reads the balance from preferences: zero and negative values use green, positive values use
     * red, and the amount shown is the absolute value, so balances of -2500 and 2500 both show the
     * formatted 2500 with the currency and differ in label and colour.
     */
    private void updateBalanceText() {
        try {


            String text = "";
            if (MyApp.prefManager.getBalance() == 0) {
                text = "بی حساب";

                balanceText.setTextColor(getResources().getColor(R.color.white));
                balanceText.setBackgroundColor(getResources().getColor(R.color.green));


            } else if (MyApp.prefManager.getBalance() > 0) {
                text = "بدهکار";

                balanceText.setTextColor(getResources().getColor(R.color.white));
                balanceText.setBackgroundColor(getResources().getColor(R.color.red));


            } else {
                text = "بستانکار";

                balanceText.setTextColor(getResources().getColor(R.color.white));
                balanceText.setBackgroundColor(getResources().getColor(R.color.green));


            }


            balanceText.setText(NumberFormatter.format(Math.abs(MyApp.prefManager.getBalance()) + "") + " " + MyApp.prefManager.getCurrency() + " " + text);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the map by the stored map type. OSM shows flipper page 0 and wires listeners at once;
     * GOOGLE shows page 1 and wires them only in onMapReady. Any other value leaves mapProvider
     * null with no map listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupMap() {
        String mapType = MyApp.prefManager.getMapType();

        switch (mapType) {


            case "OSM":

                mapFlipper.setDisplayedChild(0);

                MapView osm = findViewById(R.id.osmMap);

                mapProvider = new OsmMapProvider(osm);

                mapProvider.setupMap();

                initMapListeners();

                break;
            case "GOOGLE":

                mapFlipper.setDisplayedChild(1);

                // The fragment comes from the layout inflated in onCreate; getMapAsync delivers
                // onMapReady on the main thread.
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
                mapFragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
                    @Override
                    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {


                        mapProvider = new GoogleMapProvider(googleMap);
                        mapProvider.setupMap();
                        initMapListeners();
                    }
                });
                break;
        }


    }

    /**
     * The callback's View parameter shadows the field, so the behaviour's state is read through
     * MainActivity.this.bottomSheet. The arrow is rotated 180 degrees in any state but collapsed,
     * and a hidden sheet is set back to collapsed so the arrow can reopen it.
     */
    private void setupBottomSheet() {

        bottomSheet = BottomSheetBehavior.from(bottomSheetCard);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float v) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {



                if (MainActivity.this.bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    arrowIcon.setRotation(0F);
                } else {
                    arrowIcon.setRotation(180F);
                }

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    collapseBottomSheet();
                }

            }
        });

    }

    /**
     * If LocationFinder is already running, the activity re-enters the system without sound to
     * fetch the current status and bind; otherwise it shows page 0 and, with auto-start on, enters
     * after 1 second. It then fills the header texts, sets up the turn and shortcut lists,
     * requests the shortcuts and shows or hides menu entries by preference flags.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadHomeData() {

        if (isLocationServiceEnabled()) {
            enterSystem(false);


        } else {
            statusFlipper.setDisplayedChild(0);

            if (MyApp.prefManager.isAutoStart()) {

                MyApp.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterSystem(false);
                    }
                }, 1000);

            }
        }


        driverCodeText.setText(MyApp.prefManager.getDriverCode() + "");
        subtitleText.setText(MyApp.prefManager.getSubtitle());


        {
            // The subtitle is hidden when it is blank after trimming.
            if (MyApp.prefManager.getSubtitle().trim().isEmpty()) {
                subtitleText.setVisibility(View.GONE);
            } else {
                subtitleText.setVisibility(View.VISIBLE);
            }

        }
        turnAdapter = new DriversTurnAdapter(MainActivity.this, stationDriverCodes);

        turnsRecycler.setAdapter(turnAdapter);

        // Turns are laid out in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);

        turnsRecycler.setLayoutManager(layoutManager);

        turnAdapter.notifyDataSetChanged();


        shortcutAdapter = new ShortcutAdapter(MyApp.currentActivity, shortcutApps);
        this.shortcutList.setAdapter(shortcutAdapter);

        ApiClient client = new ApiClient();

        client.getDriverApi().getShortcuts().enqueue(new Callback<List<InstalledApp>>() {
            @Override
            public void onResponse(Call<List<InstalledApp>> call, Response<List<InstalledApp>> response) {
                if (response.isSuccessful()) {
                    shortcutApps.clear();
                    shortcutApps.addAll(response.body());

                    Logger.log(shortcutApps.size(), "KAVEHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");

                    shortcutAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<InstalledApp>> call, Throwable t) {

            }
        });

        // The queue flag shows or hides all four trip-related entries together.
        if (MyApp.prefManager.isQueueEnabled()) {
            activeTripLayout.setVisibility(View.VISIBLE);
            tripManageLayout.setVisibility(View.VISIBLE);
            availableTripLayout.setVisibility(View.VISIBLE);
            tripHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            activeTripLayout.setVisibility(View.GONE);
            tripManageLayout.setVisibility(View.GONE);
            availableTripLayout.setVisibility(View.GONE);
            tripHistoryLayout.setVisibility(View.GONE);
        }


        if (MyApp.prefManager.isTripsEnabled()) {
            turnsRecycler.setVisibility(View.VISIBLE);
        } else {
            turnsRecycler.setVisibility(View.GONE);
        }

        // The stations flag, not the trips flag, controls both taxi meter entries.
        if (MyApp.prefManager.isStationsEnabled()) {
            shareTaximeterLayout.setVisibility(View.VISIBLE);
            shortTaxiMeterLayout.setVisibility(View.VISIBLE);

        } else {
            shareTaximeterLayout.setVisibility(View.GONE);
            shortTaxiMeterLayout.setVisibility(View.GONE);
        }


        if (MyApp.prefManager.isReportEnabled()) {
            inPersonLayout.setVisibility(View.VISIBLE);
        } else {
            inPersonLayout.setVisibility(View.GONE);
        }


        if (MyApp.prefManager.isExtraEnabled()) {
            sosMenuLayout.setVisibility(View.VISIBLE);
        } else {
            sosMenuLayout.setVisibility(View.GONE);
        }
    }


    private void expandBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
