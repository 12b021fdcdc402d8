/*
 * Checks the background connection worker that a boot broadcast sets going for a signed-in driver.
 * The first test checks that the worker reconnects a dropped socket and replaces its own unique
 * work with a new request. The second checks that its log lines never carry the access token.
 * Instrumenting androidx.work lets TaxiHost.run move WorkManager's delays along with the looper
 * clock.
 */
package ir.welvotia.taxi.controller.webSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import backend.Backend;
import host.TaxiHost;
import socket.SocketManager;

// androidx.work instrumented: WorkManager's delays then follow the looper's clock
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class DingiWorkerStableConnectionTest {
    Backend backend;

    @Before
    public void setUp() {
        backend = TaxiHost.start();
    }

    @After
    public void tearDown() {
        TaxiHost.close();
    }

    @Test
    public void afterBootTheWorkerKeepsTheSocketUpAndReenqueuesItself() throws Exception {
        TaxiHost.signIn(backend, 1021);
        Application app = RuntimeEnvironment.getApplication();
        // The boot broadcast is the only trigger here, with tokens already stored by signIn.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        WorkManager wm = WorkManager.getInstance(app);
        // Assumes the unique work "stableConnection" already has at least one entry once the
        // socket is up.
        WorkInfo first = wm.getWorkInfosForUniqueWork("stableConnection").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, first.getState());

        SocketManager.getInstance().disconnect();
        assertTrue(TaxiHost.waitUntil(() -> !backend.isSocketConnected(1021)));
        // 121 s of looper time, with androidx.work instrumented, also carries WorkManager past its
        // pending delay so the worker runs again.
        TaxiHost.run(Duration.ofSeconds(121));
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        List<WorkInfo> next = wm.getWorkInfosForUniqueWork("stableConnection").get();
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
        // A different id with a single entry shows the worker enqueued a fresh request in place of
        // the first.
        assertNotEquals(first.getId(), next.get(0).getId());
    }

    @Test
    public void theWorkerKeepsTheTokenOutOfTheLog() {
        TaxiHost.signIn(backend, 1021);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        TaxiHost.run(Duration.ofSeconds(121));
        assertTrue(TaxiHost.waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Worker do work"))));
        // Scans every captured log line for the driver's actual access token.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(backend.accessToken(1021))));
    }
}
