/*
 * Checks SettingsStore against the Robolectric application: values outlive the instance that wrote
 * them, are not kept as plain strings in the app-named preferences, and fall back after clearAll.
 * A second test checks that TokenRefresher runs its task with the newly issued access token.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    @Test
    public void encryptedValuesOutliveTheInstanceUntilClearAll() {
        Context ctx = RuntimeEnvironment.getApplication();
        SettingsStore store = new SettingsStore(ctx);
        store.setAccessToken("access-1");
        store.setRefreshToken("refresh-1");
        store.setServerUrl("http://127.0.0.1:8080");

        SettingsStore again = new SettingsStore(ctx);
        assertEquals("access-1", again.getAccessToken());
        assertEquals("refresh-1", again.getRefreshToken());
        assertEquals("http://127.0.0.1:8080", again.getServerUrl());
        // The token string must not appear among the stored preference values, so it is not kept
        // as plain text.
        assertFalse(ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE).getAll()
                .containsValue("access-1"));

        again.clearAll();
        SettingsStore cleared = new SettingsStore(ctx);
        assertNull(cleared.getAccessToken());
        assertNull(cleared.getRefreshToken());
        // After clearAll the server URL reads as its default, not as null.
        assertEquals("https://server.example", cleared.getServerUrl());
    }

    @Test
    public void aTokenRefreshRunsTheGivenTaskWithTheNewToken() {
        Backend backend = TaxiHost.start();
        try {
            TaxiHost.signIn(backend, 1021);
            // Only the access token is dropped; the refresh token still maps to the driver, so the
            // refresh can succeed.
            backend.expireAccessToken(1021);
            String[] seen = new String[1];
            TokenRefresher.getInstance().refreshToken(() -> seen[0] = MyApp.prefManager.getAccessToken());
            assertNotNull(seen[0]);
            // The task must see the token the backend issued on refresh, so it runs after the new
            // token is stored.
            assertEquals(backend.accessToken(1021), seen[0]);
        } finally {
            TaxiHost.close();
        }
    }
}
