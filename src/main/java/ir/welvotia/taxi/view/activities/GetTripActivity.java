/*
 * Shows incoming trip offers as swipeable cards in a ViewPager2 over an osmdroid map, waking the
 * device over the lock screen. Trips arrive through the launching intent (300 ms after creation),
 * through onNewIntent, or through a local "newTrip" broadcast. Each one goes through addTrip,
 * which appends it to the trips list shared with TripPagerAdapter, plays the new-trip sound and
 * schedules its removal after MyApp.tripAcceptTime seconds. A "closeTrip" broadcast removes a trip
 * by its code. Scrolling the pager redraws the route markers, arrow buttons and neighbouring price
 * labels, and the screen finishes once the list becomes empty.
 */
package ir.welvotia.taxi.view.activities;

import app.adapter.TripPagerAdapter;
import app.binding.ActivityGetTripBinding;
import app.model.GeoAddress;
import app.model.Trip;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.HandlerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import utils.Logger;
import utils.NumberFormatter;
import utils.TextResolver;
import utils.TripStateManager;

public class GetTripActivity extends AppCompatActivity {
    private ActivityGetTripBinding binding;
    private String    TAG = GetTripActivity.class.getSimpleName();
    private MapView mapView;
    private IMapController mapController;
    TripPagerAdapter pagerAdapter;
    /**
     * Set true in onResume and false in onPause, so other code can check whether this screen is in
     * front.
     */
    public static boolean isInForeground=false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGetTripBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnPrev.setOnClickListener(this::onPrevClicked);
        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        setupWindow();
        setupPager();
        setupMap();

        // By the time this runs, setupPager and setupMap have already created the adapter and
        // markers that addTrip and the scroll callback use.
        MyApp.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTripReceived(getIntent());
            }
        },300);




    }

    /**
     * Runs when a trip's accept time has passed. The contains check skips trips already removed by
     * a close broadcast. indexOf finds the trip's current position, since earlier removals may
     * have shifted it; both use Trip's equality.
     */
    private void onTripTimeout(Trip trip) {
        if (trips.contains(trip))
            removeTrip(trips.indexOf(trip));
    }

    private void onPrevClicked(View view) {
        showPreviousTrip();
    }

    private void onNextClicked(View view) {
        showNextTrip();
    }

    private void onCloseClicked(View view) {
        closeActivity();
    }
    Marker startMarker;
    Marker endMarker;
    Marker secondEndMarker;

    /**
     * Moves the three reusable markers to the trip's origin and first two destinations, collects
     * the points it placed, then fits the camera to them. Each marker is removed first, so a
     * marker left from the previous trip disappears when the new trip lacks that point. A latitude
     * of zero or less counts as missing: that point gets no marker and does not affect the zoom.
     */
    private void drawTripRoute(Trip trip){
        Logger.log("ssssssssssssssssss222222222222222");
        Logger.log("sssss"+trip.getOrigin().getLat(),"sssss"+trip.getOrigin().getLng());
        List<GeoPoint> points=new ArrayList<>();
        if(startMarker !=null) {
            startMarker.remove(mapView);
            if(trip.getOrigin().getLat() >0){
                final GeoPoint startPoint = new GeoPoint( trip.getOrigin().getLat(), trip.getOrigin().getLng());
                points.add(startPoint);
                startMarker.setPosition(startPoint);
                mapView.getOverlays().add( startMarker);

            }
        }
        if( endMarker !=null) {
            endMarker.remove(mapView);
            // setupMap creates secondEndMarker together with endMarker, so it is non-null whenever
            // endMarker is.
            secondEndMarker.remove(mapView);
                if(  trip.getDests().size() > 0 ){
                    GeoAddress firstDest = trip.getDests().get(0);
                    if(firstDest.getLat() >0){
                        final GeoPoint firstEndPoint = new GeoPoint( firstDest.getLat(), firstDest.getLng());
                        points.add(firstEndPoint);
                        endMarker.setPosition(firstEndPoint);
                        mapView.getOverlays().add( endMarker);
                    }
                }

            if(  trip.getDests().size() > 1 ){
                GeoAddress secondDest = trip.getDests().get(1);
                if(secondDest.getLat() >0){
                    final GeoPoint secondEndPoint = new GeoPoint( secondDest.getLat(), secondDest.getLng());
                    points.add(secondEndPoint);
                    secondEndMarker.setPosition(secondEndPoint);
                    mapView.getOverlays().add( secondEndMarker);
                }
            }
        }


        //fit map
        if(points.size()==1){
          mapController = mapView.getController();
            mapController.animateTo(points.get(0), 15.0, 10L);
        }else if(points.size()>1){
            BoundingBox bb= BoundingBox.fromGeoPoints(points);
            mapView.zoomToBoundingBox(bb,true,100);
        }
        mapView.invalidate();


    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onTripReceived(intent);
    }
    private void onTripReceived(Intent intent) {

        // In close broadcasts the same "tripInfo" key carries an int trip code, not a Trip.
        Trip trip = (Trip)intent.getSerializableExtra("tripInfo");

        addTrip(trip);
    }

    BroadcastReceiver newTripReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTripReceived(intent);
        }
    };
    BroadcastReceiver closeTripReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the extra is absent. Only the first trip with a matching code is
            // removed before the loop breaks. Emptying the list finishes the screen; otherwise the
            // adapter, which shares this list, is refreshed.
            int tripCode=intent.getIntExtra("tripInfo",0);
            for (int i = 0 ; i < trips.size()  ; i++) {
                if(trips.get(i).getTripCode() ==tripCode) {
                    trips.remove(i);
                    if(trips.size()==0){
                        finish();
                    }
                    else {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }

        }
    };


    /**
     * This list is handed to TripPagerAdapter in setupPager, so changes made here show in the
     * pager once the adapter is notified.
     */
    ArrayList<Trip> trips=new ArrayList<>();

    /**
     * Resets the view to zero scale and alpha and makes it visible when the animation starts, then
     * grows it to full size over 200 ms. An already visible view therefore pops in again.
     */
    private void showView(View view) {
        view.animate()
                .scaleY(1f).scaleX(1f).alpha(1f)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setScaleY(.0f);
                        view.setScaleX(.0f);
                        view.setAlpha(.0f);
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    ViewPager2.OnPageChangeCallback pageChangeCallback=new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Runs on every scroll step, recomputing arrows, route and prices for the first
            // visible page. Any exception, such as a stale index after a removal, is printed and
            // ignored so scrolling continues.
            try {

                setArrowVisibility(position);

                    drawTripRoute(trips.get(position));

                updatePriceLabels(position);
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    };

    /**
     * Example with three trips: position 0 hides Prev and shows Next; position 1 shows both;
     * position 2 hides Next and shows Prev. With a single trip both arrows are hidden.
     */
    private void setArrowVisibility(int position) {


        if (position == 0) {

            if(trips.size()==1){
                hideView(binding.btnNext);
            }
            else {
                showView(binding.btnNext);
            }
            hideView(binding.btnPrev);
        } else if (position == trips.size() - 1) {

            hideView(binding.btnNext);
            showView(binding.btnPrev);
        } else {
            showView(binding.btnNext);
            showView(binding.btnPrev);
        }
    }
    /**
     * Shrinks and fades the view over 200 ms and sets INVISIBLE only at the end, so the button
     * keeps its layout space.
     */
    private void hideView(View view) {
        view.animate()
                .scaleY(.0f).scaleX(.0f).alpha(.0f)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Fills the side labels with the neighbouring trips' prices. With fewer than two trips the
     * labels are left as they are. A missing neighbour is given 0, and any 0 price, including a
     * real zero-priced trip, shows the plain next or previous word instead. Example: prices 5000,
     * 7000, 9000 at position 1 give next 9000 and prev 5000, formatted by NumberFormatter with the
     * currency suffix.
     */
    private void updatePriceLabels(int position) {

        if (trips.size() <= 1)
            return;

        int next,prev;
        if (position == 0) {
            //first
            next = trips.get(1).getPrice();
            prev = 0;
        } else if (position == trips.size() - 1) {

            next = 0;
            prev = trips.get(position - 1).getPrice();
        } else {
            next = trips.get(position + 1).getPrice();
            prev = trips.get( position - 1 ).getPrice();
        }
        binding.txtNextPrice.setText( NumberFormatter.format("" + next) + " تومان");
        binding.txtPrevPrice.setText(NumberFormatter.format("" + prev) + " تومان");

        if(next==0){
            binding.txtNextPrice.setText( "بعدی");
        }
        if(prev==0){
            binding.txtPrevPrice.setText( "قبلی");
        }
    }

    private void setupMap(){
        // Tile URLs are built as base URL + zoom/x/y + ".png" plus a query string, with zoom
        // levels 0 to 18 and 256 px tiles.
        XYTileSource tileSource = new XYTileSource( "Thunderforest" ,0,18,256 ,".png",new String[]{"https://b.tile.thunderforest.com/transport/" }){
            @Override
            public String getTileURLString( long tileIndex) {
                return getBaseUrl() + MapTileIndex.getZoom(tileIndex) + "/" + MapTileIndex.getX(tileIndex) + "/" + MapTileIndex.getY(tileIndex) + mImageFilenameEnding+
                        "?apikey=YOUR_THUNDERFOREST_API_KEY";
            }
        };
        mapView = findViewById(R.id.map);
        mapView.setTileSource(tileSource);
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapView.setMultiTouchControls( true);
        mapController = mapView.getController();
        mapController.setZoom(14.0);
        // A fixed default centre, shown at zoom 14 until a trip's route is drawn.
        final GeoPoint startPoint=new GeoPoint(36.3124350, 59.564129);
        mapController.setCenter(startPoint);
        // The null checks create the markers only once. Both destination markers share the
        // end-point icon.
        if(startMarker==null){
            startMarker =new Marker( mapView);
            Drawable icon =getApplicationContext().getDrawable( R.mipmap.start_point);
            startMarker.setIcon(icon);
        }


        if(endMarker==null){
            endMarker =new Marker( mapView);
            Drawable icon =getApplicationContext().getDrawable( R.mipmap.end_point);
            endMarker.setIcon(icon);
            secondEndMarker =new Marker( mapView);
            secondEndMarker.setIcon(icon);
        }

    }
    /**
     * Colours the status and navigation bars, lets the window show over the lock screen and turn
     * the screen on, then disables the keyguard through KeyguardManager.
     */
    private void  setupWindow(){
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        getWindow().addFlags(  WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock =  km.newKeyguardLock("abc");

        keyguardLock.disableKeyguard();

    };

    private void setupPager() {
        pagerAdapter = new TripPagerAdapter(this, trips);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one page alive on each side. The transformer shrinks a page's height by 40% per
        // page of distance and shifts it 50 px back, so neighbouring cards peek in. Example: at
        // position 1 a page gets scaleY 0.6 and translationX -50.
        binding.viewPager.setOffscreenPageLimit(1);

        ViewPager2.PageTransformer transformer = new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                page.setScaleY(1 - Math.abs(position) *.4f);
                page.setTranslationX(-50 * position);
            }
        };
        binding.viewPager.setPageTransformer(transformer);
        binding.viewPager.addItemDecoration(new TripItemSpacingDecoration(this,25));

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);

    }

    /**
     * Adds the same pixel offset (25 here) to the left and right of every page.
     */
    private class TripItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private Context context;

        public TripItemSpacingDecoration(Context context, int spacing) {
            this.context  = context;
            this.spacing  = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left  = this.spacing;
            outRect.right = this.spacing;
        }
    }

    /**
     * Stopping TripStateManager silences the new-trip sound. Unregistering both receivers means
     * broadcasts sent while the screen is not in front are not received here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isInForeground=false;

            TripStateManager.stop(this);
        unregisterNewTripReceiver();
        unregisterCloseReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the receivers are registered, because the register methods take
        // MyApp.currentActivity as their context. LocalBroadcastManager works through the
        // application context, so pause and resume reach the same manager.
        MyApp.currentActivity                          = this;
        isInForeground=true;
        registerCloseReceiver();
        registerNewTripReceiver();
    }

    /**
     * Starts the new-trip sound on every arrival, appends the trip and refreshes the whole
     * adapter.
     */
    void addTrip(Trip trip){
        TripStateManager.start(this, TextResolver.resolve(this, MyApp.prefManager.getNewTripSound()));

        trips.add(trip);

        pagerAdapter.notifyDataSetChanged();
        // drop this offer once its timeout has passed
        HandlerCompat.postDelayed(MyApp.handler, ()-> onTripTimeout(trip), this, MyApp.tripAcceptTime*1000);
    }


    void closeActivity(){
        finish();
    }
    void showPreviousTrip(){
        int index = binding.viewPager.getCurrentItem();
        index--;
        if (index>=0) {
            binding.viewPager.setCurrentItem(index);
        }
    }
    void showNextTrip(){
        int index = binding.viewPager.getCurrentItem();
        index++;
        // Stops at the last page, because index equals trips.size() only one step past it.
        if (index != trips.size()) {
            binding.viewPager.setCurrentItem(index);
        }
    }
    /**
     * Removal goes through the adapter. The screen finishes when the shared list is then empty.
     */
    void removeTrip(int index){
        pagerAdapter.removeItem(index);
        if (trips.size() == 0) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Drops every pending message posted with this activity as the token, which covers the
        // trip timeouts.
        MyApp.handler.removeCallbacksAndMessages(this);
    }

    private void registerNewTripReceiver(){
        // Receives trips broadcast with the "newTrip" action and passes them to onTripReceived;
        // registered only while the screen is resumed.
        LocalBroadcastManager.getInstance(MyApp.currentActivity).registerReceiver(newTripReceiver, new IntentFilter("newTrip"));
    }
    private void unregisterNewTripReceiver(){
        LocalBroadcastManager.getInstance(MyApp.currentActivity).unregisterReceiver(newTripReceiver);
    }

    private void registerCloseReceiver(){
        LocalBroadcastManager.getInstance(MyApp.currentActivity).registerReceiver(closeTripReceiver, new IntentFilter("closeTrip"));
    }

    private void unregisterCloseReceiver(){
        LocalBroadcastManager.getInstance(MyApp.currentActivity).unregisterReceiver(closeTripReceiver);
    }
}
