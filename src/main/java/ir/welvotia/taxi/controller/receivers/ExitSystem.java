/*
 * Handles the location notification's exit broadcast by passing the receiving context to
 * MyApp.exitApp, whatever the intent's action.
 */
package ir.welvotia.taxi.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.welvotia.taxi.controller.MyApp;

public class ExitSystem extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        MyApp.exitApp(context);

    }
}
