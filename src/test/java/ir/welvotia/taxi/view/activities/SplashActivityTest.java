/*
 * Drives the splash screen end to end under Robolectric, against a backend that TaxiHost starts
 * before each test and closes after it. Each test opens SplashActivity and waits on the fragment
 * in the main frame or on a dialog. It fills fields through the type helper, then checks the
 * screen, the backend's recorded calls and the tokens stored in prefManager. The cases are
 * national-code sign-in, the forced-update and blocked-app refusals, input errors, and token
 * renewal at startup, both when it succeeds and when it fails.
 */
package ir.welvotia.taxi.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.fragments.LoginFragment;
import ir.welvotia.taxi.view.fragments.VerifyFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Tests use this backend to set config, read the verification code it issued, and compare
     * tokens and the list of requests it received.
     */
    Backend backend;

    @Before
    public void setUp() {
        // A new backend is started for every test, so calls() and tokens never carry over from an
        // earlier test.
        backend = TaxiHost.start();
    }

    @After
    public void tearDown() {
        TaxiHost.close();
    }

    /**
     * Returns the fragment now in R.id.mainFrame, or null before one is added; tests tell the
     * login, verify and empty states apart by its type.
     */
    private static Fragment shown(Activity a) {
        return ((SplashActivity) a).getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /**
     * The text is set before the click, so the button's handler reads the value just typed.
     */
    private static void type(Activity a, int edit, String text, int button) {
        ((EditText) a.findViewById(edit)).setText(text);
        a.findViewById(button).performClick();
    }

    @Test
    public void signInFromNationalCodeReachesMainScreen() {
        SplashActivity splash = TaxiHost.open(SplashActivity.class);
        // The version label is already on screen while startup checks run, before the login form
        // appears.
        assertTrue(TaxiHost.texts(splash.getWindow().getDecorView()).contains("نسخه 1.0"));
        assertTrue(TaxiHost.waitUntil(() -> shown(splash) instanceof LoginFragment));
        type(splash, R.id.edtNationalCode, "4620123455", R.id.btnLogin);
        assertTrue(TaxiHost.waitUntil(() -> shown(splash) instanceof VerifyFragment));
        assertTrue(TaxiHost.texts(splash.getWindow().getDecorView()).contains("کد تایید ارسال شده برای کد ملی 4620123455 را وارد نمایید"));
        // The code is read from the backend's record for this national code, so the test needs no
        // fixed value.
        type(splash, R.id.edtCode, backend.lastCode("4620123455"), R.id.btnVerify);
        // A correct code finishes this splash; the new SplashActivity it launches is picked up
        // next.
        assertTrue(TaxiHost.waitUntil(splash::isFinishing));

        // The second splash already has stored tokens, so it finishes on its own and leads to
        // MainActivity without a login form.
        SplashActivity again = TaxiHost.follow(splash, SplashActivity.class);
        assertTrue(TaxiHost.waitUntil(again::isFinishing));
        MainActivity main = TaxiHost.follow(again, MainActivity.class);
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("1021"));
        // Token and driver code must equal what the backend issued for 1021, and the basic-info
        // request must appear in its call log.
        assertEquals(backend.accessToken(1021), MyApp.prefManager.getAccessToken());
        assertEquals(1021, MyApp.prefManager.getDriverCode());
        assertTrue(backend.calls().contains("GET /api/driver/v3/private/basic-info"));
    }

    @Test
    public void forcedUpdateShowsUpdateDialogOnly() {
        // A minimum of 2 is above the running 1.0, so check-app answers with a required update.
        backend.setConfig("minVersion", 2);
        SplashActivity splash = TaxiHost.open(SplashActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        List<String> texts = TaxiHost.dialogTexts();
        assertTrue(texts.contains("به روزرسانی جدید"));
        assertTrue(texts.contains("به روز رسانی"));
        // The later-reminder button is missing, which is what makes the update forced.
        assertFalse(texts.contains("بعدا یاداوری کن"));
        // Two seconds give any delayed navigation time to happen; the null fragment and the single
        // recorded call show startup stopped after check-app.
        TaxiHost.run(java.time.Duration.ofSeconds(2));
        assertNull(shown(splash));
        assertEquals(List.of("GET /api/driver/v3/check-app"), backend.calls());
    }

    @Test
    public void installedBlockedAppIsRefused() {
        // A PackageInfo with only a package name is enough for the shadow package manager to list
        // the app as installed.
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.lexa.fakegps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fake);
        SplashActivity splash = TaxiHost.open(SplashActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        List<String> texts = TaxiHost.dialogTexts();
        assertTrue(texts.contains("ورود ممنوع"));
        assertTrue(texts.contains("جهت ورود لطفا نرم افزار راننده مکان یاب جعلی را حذف نمایید."));
        TaxiHost.run(java.time.Duration.ofSeconds(2));
        assertNull(shown(splash));
        assertEquals(List.of("GET /api/driver/v3/check-app"), backend.calls());
    }

    @Test
    public void emptyNationalCodeAndWrongCodeAreRefused() {
        SplashActivity splash = TaxiHost.open(SplashActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> shown(splash) instanceof LoginFragment));
        // A lone space is refused like an empty field: a toast appears and no login request is
        // sent.
        type(splash, R.id.edtNationalCode, " ", R.id.btnLogin);
        TaxiHost.run(java.time.Duration.ofSeconds(1));
        assertEquals("کد ملی را وارد نمایید", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls().contains("GET /api/driver/v3/login"));

        type(splash, R.id.edtNationalCode, "4620123455", R.id.btnLogin);
        assertTrue(TaxiHost.waitUntil(() -> shown(splash) instanceof VerifyFragment));
        // Always sends a code different from the issued one: "11111" when the backend issued
        // "00000", otherwise "00000".
        String wrong = backend.lastCode("4620123455").equals("00000") ? "11111" : "00000";
        type(splash, R.id.edtCode, wrong, R.id.btnVerify);
        assertTrue(TaxiHost.waitUntil(() -> "کد تایید وارد شده صحیح نیست".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(splash) instanceof VerifyFragment);
        assertNull(backend.accessToken(1021));
        assertNull(MyApp.prefManager.getAccessToken());
        // the way back to the national code, for a new code
        splash.findViewById(R.id.txtChangeNationalCode).performClick();
        assertTrue(TaxiHost.waitUntil(() -> shown(splash) instanceof LoginFragment));
        // Going back also clears the pending-verify flag in prefManager.
        assertFalse(MyApp.prefManager.isVerifyPending());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallGoesOn() {
        // Tokens for 1021 are stored before the splash opens, so startup skips the login form.
        TaxiHost.signIn(backend, 1021);
        String oldRefresh = MyApp.prefManager.getRefreshToken();
        // Only the access token expires; the refresh token stays valid, so the pair can be
        // renewed.
        backend.expireAccessToken(1021);
        SplashActivity splash = TaxiHost.open(SplashActivity.class);
        assertTrue(TaxiHost.waitUntil(splash::isFinishing));
        MainActivity main = TaxiHost.follow(splash, MainActivity.class);
        assertTrue(TaxiHost.texts(main.getWindow().getDecorView()).contains("1021"));
        // the refresh token went out and the new pair is stored each under its own name
        assertTrue(backend.calls().contains("GET /api/driver/v3/verify"));
        assertFalse(oldRefresh.equals(backend.refreshToken(1021)));
        assertEquals(backend.accessToken(1021), MyApp.prefManager.getAccessToken());
        assertEquals(backend.refreshToken(1021), MyApp.prefManager.getRefreshToken());
        assertEquals(1021, MyApp.prefManager.getDriverCode());
    }

    @Test
    public void refusedDriverInfoOffersARetry() {
        TaxiHost.signIn(backend, 1021);
        backend.expireAccessToken(1021);
        // A refresh token the backend does not know makes renewal fail as well, so the request for
        // driver info cannot succeed.
        MyApp.prefManager.setRefreshToken("revoked");
        SplashActivity splash = TaxiHost.open(SplashActivity.class);
        // The splash stays open and offers a retry instead of moving on.
        assertTrue(TaxiHost.waitUntil(() -> TaxiHost.texts(splash.getWindow().getDecorView()).contains("تلاش مجدد")));
        assertTrue(backend.calls().contains("GET /api/driver/v3/private/basic-info"));
        assertFalse(splash.isFinishing());
    }
}
