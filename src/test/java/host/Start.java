/*
 * Starts the Backend and a prepared device through TaxiHost, opens SplashActivity and lets it run
 * until its main frame holds a fragment or a dialog appears. It then prints the current activity's
 * name and the visible texts of whatever lies on top, saves that view as a PNG and closes
 * everything.
 */
package host;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.view.activities.SplashActivity;

/** the start: the backend stand-in, the app's server address pointed at it, SplashActivity until it waits for the user */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TaxiHost.start();
        SplashActivity splash = TaxiHost.open(SplashActivity.class);
        // Either outcome ends the wait; if neither comes within 15 s, waitUntil returns false and
        // the test goes on without failing.
        TaxiHost.waitUntil(() -> splash.getSupportFragmentManager().findFragmentById(
                ir.welvotia.taxi.driver.shahrekord.R.id.mainFrame) != null || ShadowDialog.getLatestDialog() != null);
        TaxiHost.run(java.time.Duration.ofSeconds(1));
        View screen = splash.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so its window is the one printed and captured.
        if (dialog != null && dialog.isShowing()) {
            screen = dialog.getWindow().getDecorView();
        }
        System.out.println("== screen: " + MyApp.currentActivity.getClass().getSimpleName());
        for (String text : TaxiHost.texts(screen)) {
            System.out.println(text);
        }
        File png = new File("target/start.png");
        TaxiHost.screenshot(screen, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
        TaxiHost.close();
    }
}
