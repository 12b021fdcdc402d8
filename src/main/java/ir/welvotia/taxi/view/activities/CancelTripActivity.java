/*
 * Shows a full-screen notice that a trip was cancelled. It wakes the screen over the lock screen,
 * plays an animation and shows the text passed in the "pushMessage" extra. While resumed it
 * registers itself as MyApp.currentActivity and starts TripStateManager and SoundPlayer. On
 * destroy it stops both, and if the screen is finishing it launches SplashActivity.
 */
package ir.welvotia.taxi.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityCancelTripBinding;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import utils.SoundPlayer;
import utils.TextResolver;
import utils.TripStateManager;

public class CancelTripActivity extends AppCompatActivity {
    private String    TAG = CancelTripActivity.class.getSimpleName();
    private ActivityCancelTripBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(  WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.red));
        binding = ActivityCancelTripBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnClose.setOnClickListener(this::onCloseClicked);
        binding.animationView.playAnimation();

        // The launching intent must carry extras; a missing "pushMessage" key gives null text.
        String message = getIntent().getExtras().getString("pushMessage");
        binding.txtMessage.setText(message);


    }

    private void onCloseClicked(View view) {
        finishCurrentActivity();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApp.currentActivity                          = this;
        // Resolves the cancel sound chosen in preferences, and is called again on every resume,
        // not just the first.
        TripStateManager.start(this, TextResolver.resolve(this, MyApp.prefManager.getCancelSound()));
        SoundPlayer.play(MyApp.context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundPlayer.stop();
        TripStateManager.stop(this);
        // a configuration change recreates this screen: the app is started again only when it closes
        if (isFinishing())
            startActivity(new Intent(this , SplashActivity.class));
    }
    void finishCurrentActivity(){
        // Finishes MyApp.currentActivity rather than this; onResume set it to this screen while it
        // is in front.
        MyApp.currentActivity.finish();
    }
}
