/*
 * Keeps a chain of WorkManager runs going. scheduleStableConnection touches SocketManager and
 * enqueues this worker with a 120-second delay, and each run calls it again. Runs therefore repeat
 * about every two minutes while an access token is stored.
 */
package ir.welvotia.taxi.controller.webSocket;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ir.welvotia.taxi.controller.MyApp;

import java.util.concurrent.TimeUnit;

import utils.Logger;
import socket.SocketManager;

public class DingiWorkerStableConnection extends Worker {
    private Context context;

    public DingiWorkerStableConnection(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public Result doWork() {
        Logger.log("Worker do work");

        scheduleStableConnection(getApplicationContext());

        return Result.success();
    }

    public static void scheduleStableConnection(Context context) {
        try {

            // Without an access token nothing is enqueued, so the chain stops until a later call,
            // such as from the broadcast receiver, restarts it.
            if (MyApp.prefManager.getAccessToken() == null)
                return;
            Logger.log("Start Worker");

            SocketManager.getInstance();
            // re-run this worker after a delay, replacing any pending run
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DingiWorkerStableConnection.class)
                    .setInitialDelay(120, TimeUnit.SECONDS)
                    .build();

            // The fixed name means calls from the receiver and from doWork share one slot, each
            // restarting the 120-second wait.
            WorkManager.getInstance(context).beginUniqueWork("stableConnection",
                    ExistingWorkPolicy.REPLACE ,
                    workRequest).enqueue();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
