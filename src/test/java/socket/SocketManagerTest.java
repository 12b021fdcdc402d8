package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;

@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {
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
    public void pushedMessageIsQueuedForTheWorkerAndReceipted() throws Exception {
        TaxiHost.signIn(backend, 1021);
        SocketManager.getInstance();
        assertTrue(TaxiHost.waitUntil(() -> backend.isSocketConnected(1021)));
        int queued = workers();
        assertTrue(backend.sendText(1021, "سلام"));
        assertTrue(TaxiHost.waitUntil(() -> backend.receipts().contains("r1")));
        assertEquals(queued + 1, workers());
    }

    private static int workers() throws Exception {
        return WorkManager.getInstance(MyApp.context).getWorkInfosByTag(
                "ir.welvotia.taxi.controller.webSocket.DingiWorkerBack2Front").get().size();
    }
}
