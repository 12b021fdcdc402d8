package ir.welvotia.taxi.controller.webSocket;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b1.d_2;
import b1.k_2;
import b1.s_2;

import ir.welvotia.taxi.controller.MyApp;

import java.util.concurrent.TimeUnit;

import util.Logger;
import connection.ConnectionHelper;

public class DingiWorkerStableConnection extends Worker {
    private Context context;

    public DingiWorkerStableConnection(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public Result doWork() {
        Logger.log("Worker do work", MyApp.prefManager.getLoginInfo());

        scheduleStableConnection(getApplicationContext());

        return Result.c();
    }

    public static void scheduleStableConnection(Context context) {
        try {

            if (MyApp.prefManager.getLoginInfo() == null)
                return;
            Logger.log("Start Worker");

            ConnectionHelper.prepare();
            // re-run this worker after a delay, replacing any pending run
            k_2 originalRequest = new k_2.a_2(DingiWorkerStableConnection.class)
                    .j(120, TimeUnit.SECONDS)
                    .a();

            s_2.e(context).a("stableConnection",
                    d_2.REPLACE ,
                    originalRequest).a();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
