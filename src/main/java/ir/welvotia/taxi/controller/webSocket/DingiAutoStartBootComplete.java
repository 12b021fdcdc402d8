/*
 * Starts the DingiWorkerStableConnection scheduling chain whenever this receiver gets a broadcast;
 * any failure is printed and swallowed so onReceive returns normally.
 */
package ir.welvotia.taxi.controller.webSocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import utils.Logger;

public class DingiAutoStartBootComplete extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent){
        try{
            Logger.log( "start worker from broadcast");
            DingiWorkerStableConnection.scheduleStableConnection(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
