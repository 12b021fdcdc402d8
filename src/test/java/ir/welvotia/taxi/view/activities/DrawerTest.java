/*
 * Each test starts the Backend and brings the app online as driver 1021 through
 * TaxiHost.startOnline, then works the drawer's screens by clicking views on MainActivity. It
 * reads the visible texts of the fragment in mainFrame and checks them, along with the toasts,
 * dialogs, started intents and what the Backend recorded. The helpers share the main field, which
 * is reassigned when a test recreates or restarts the activity. tearDown closes every opened
 * activity, the service, the socket and the Backend.
 */
package ir.welvotia.taxi.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.db.NewsActions;
import backend.Backend;
import host.TaxiHost;
import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.fragments.LoginFragment;

/** the screens of the main screen's drawer, against the backend stand-in (seed driver 1021) */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    Backend backend;
    /**
     * Reassigned after recreate() or a second startOnline, so the helpers always act on the
     * current screen.
     */
    MainActivity main;

    @Before
    public void setUp() {
        backend = TaxiHost.start();
        main = TaxiHost.startOnline(backend);
    }

    @After
    public void tearDown() {
        TaxiHost.close();
    }

    /** clicks a view of the main screen and waits until the screen in its frame shows the text */
    private List<String> open(int id, String shown) {
        main.findViewById(id).performClick();
        // The wait's result is ignored; the screen's texts are returned either way, so a failing
        // assertion prints what was actually there.
        TaxiHost.waitUntil(() -> screen().contains(shown));
        return screen();
    }

    private List<String> screen() {
        // Precondition: mainFrame holds a fragment with a view; texts skips views that are not
        // VISIBLE.
        return TaxiHost.texts(main.getSupportFragmentManager().findFragmentById(R.id.mainFrame).getView());
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private String toastAfter(int id) {
        main.findViewById(id).performClick();
        // Idling runs the posted click handling, so a validation toast exists before it is read;
        // the latest toast is returned, whichever screen made it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsTheDriverAndLogoutClearsTheStore() {
        List<String> shown = open(R.id.llAccountMenu, "علی رضایی");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1021", "09131234567", "سواری سفید", "12ب345-71")));

        main.findViewById(R.id.llExitApp).performClick();
        // Drops earlier queued starts so that follow sees the start made by the logout.
        shadowOf(main).clearNextStartedActivities();
        // The logout asks for confirmation in a dialog; its confirm button clears the stored
        // tokens and finishes MainActivity.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertNull(MyApp.prefManager.getAccessToken());
        assertTrue(main.isFinishing());
        // the cleared store falls back to the built-in server address, which the stand-in stands for here
        MyApp.prefManager.setServerUrl(backend.restUrl());
        // follow returns null unless the next started activity is SplashActivity; with no token,
        // the splash settles on the LoginFragment.
        SplashActivity splash = TaxiHost.follow(main, SplashActivity.class);
        assertTrue(TaxiHost.waitUntil(() -> splash.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof LoginFragment));
    }

    @Test
    public void mapTypeChosenInSettingsIsTheMainScreensMap() {
        open(R.id.llAccountMenu, "تنظیمات");
        // The settings screen first shows the OSM map type, so the test starts from the other
        // choice.
        open(R.id.llSettings, "نقشه OSM");
        main.findViewById(R.id.llMapType).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rbGoogle).performClick();
        // Idling applies the radio choice before the settings text is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen().contains("نقشه گوگل"));

        // A second full start reads the stored choice; in vfMainMap, child 1 is the Google map
        // that was picked.
        main = TaxiHost.startOnline(backend);
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.vfMainMap)).getDisplayedChild());
    }

    @Test
    public void contactsAreListedAndATapDials() {
        List<String> shown = open(R.id.imgSupport, "امور رانندگان");
        assertTrue(shown.containsAll(Arrays.asList("پشتیبانی", "پاسخگویی ۷ تا ۲۳", "وب سایت")));
        ((RecyclerView) main.findViewById(R.id.rcvContacts)).getChildAt(1).performClick();
        assertEquals("tel:03832224455", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void newsAreListedReadAndTheirLinkOpens() {
        // Waits until the three news items are stored locally; opening the screen then marks them
        // read, hence zero unread.
        TaxiHost.waitUntil(() -> NewsActions.getNews(main, false).size() == 3);
        List<String> shown = open(R.id.llNews, "معاینه فنی");
        assertTrue(shown.containsAll(Arrays.asList("تغییر نرخ کرایه", "ساعت کاری پشتیبانی")));
        assertEquals(0, NewsActions.countUnread(main));
        // Cleared so the link click's intent is the next one read.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.txtLink).performClick();
        assertEquals("https://welvotia.ir/news/1", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void weeklyReportTotalsTheEndedTrips() {
        // the stand-in's ended trips of driver 1021: 490 and 491 (42,000 + 55,000; 18 + 25 min; 5.4 + 8.1 km)
        List<String> shown = open(R.id.llReportSummary, "2 سفر");
        // 18 + 25 min gives 0:43 hours, 5.4 + 8.1 = 13.5 km is shown rounded as 14, and 42,000 +
        // 55,000 gives 97,000.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("0:43 ساعت", "14 KM", "97,000 تومان")));
    }

    @Test
    public void walletShowsTheBalanceAndTurnover() {
        // The wait targets the row for trip 491, so the list has loaded before the other rows and
        // the balance are checked.
        List<String> shown = open(R.id.llFinancialMenu, "کمیسیون سفر 491");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("بدهکار", "85,000", "کمیسیون سفر 490", "4,200", "5,500")));
        assertEquals(2, backend.turnover(1021).size());
    }

    @Test
    public void cardReceiptReachesTheStandInButNotWithAnEmptyField() {
        open(R.id.llFinancialMenu, "کارت به کارت");
        open(R.id.btnCardToCard, "6037997512345678");
        type(R.id.edtLast4CardNum, "5678");
        type(R.id.edtTrackingCode, "771234");
        type(R.id.edtAmount, "50000");
        // With all fields filled but the bank name, the toast blocks sending and the Backend
        // records no receipt.
        assertEquals("نام بانک را وارد نمایید", toastAfter(R.id.btnAccept));
        assertTrue(backend.cardReceipts(1021).isEmpty());

        type(R.id.edtBankName, "ملت");
        main.findViewById(R.id.btnAccept).performClick();
        assertTrue(TaxiHost.waitUntil(() -> backend.cardReceipts(1021).size() == 1));
        JsonObject receipt = backend.cardReceipts(1021).get(0);
        // Joining the four fields checks in one assertion that each reached the Backend as typed,
        // amount as a number.
        assertEquals("5678 ملت 771234 50000", receipt.get("last4CardNum").getAsString() + " " + receipt.get("bankName").getAsString()
                + " " + receipt.get("trackingCode").getAsString() + " " + receipt.get("amount").getAsInt());
        TaxiHost.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TaxiHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ثبت موفق"));
    }

    @Test
    public void paymentUnderTheMinimumIsRefused() {
        open(R.id.llFinancialMenu, "پرداخت آنلاین");
        open(R.id.btnPayment, "50,000تومان");
        shadowOf(main).clearNextStartedActivities();
        type(R.id.edtAmount, "19000");
        // 19000 is refused with a toast and no browser start, while 20000 below goes through, so
        // the minimum lies above 19000 and at most 20000.
        assertEquals("مبلغ وارد شده کمتر از حد مجاز است", toastAfter(R.id.btnPayment));
        assertNull(shadowOf(main).getNextStartedActivity());

        type(R.id.edtAmount, "20000");
        main.findViewById(R.id.btnPayment).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://pay.welvotia.ir/driver/20000"));
    }

    @Test
    public void cardScreenComesBackAfterARotation() {
        open(R.id.llFinancialMenu, "کارت به کارت");
        open(R.id.btnCardToCard, "6037997512345678");
        // recreate() makes a new MainActivity that sets MyApp.currentActivity; the old instance is
        // kept in rotated to detect the change.
        main.recreate();
        MainActivity rotated = main;
        assertTrue(TaxiHost.waitUntil(() -> MyApp.currentActivity != rotated));
        main = (MainActivity) MyApp.currentActivity;
        // The card screen, identified by its card number, must be restored into the new activity's
        // mainFrame.
        assertTrue(TaxiHost.waitUntil(() -> screen().contains("6037997512345678")));
    }

    @Test
    public void weeklyReportSaysSoWhenTheServerFails() {
        // Only the next GET to the summary path gets the 500 reply.
        backend.answerNext("GET /api/driver/v3/private/report/summary", 500, "{\"status\":0,\"message\":\"خطای سرور\"}");
        assertTrue(open(R.id.llReportSummary, "گزارش دریافت نشد").contains("گزارش دریافت نشد"));
    }

    @Test
    public void paymentScreenComesBackWhenTheActivityIsRecreated() {
        open(R.id.llFinancialMenu, "پرداخت آنلاین");
        open(R.id.btnPayment, "50,000تومان");
        main.recreate();
        // main is read inside the lambda before it is reassigned, so the wait ends once the new
        // instance is current.
        assertTrue(TaxiHost.waitUntil(() -> MyApp.currentActivity != main));
        main = (MainActivity) MyApp.currentActivity;
        assertTrue(TaxiHost.waitUntil(() -> screen().contains("50,000تومان")));
        shadowOf(main).clearNextStartedActivities();
        type(R.id.edtAmount, "20000");
        main.findViewById(R.id.btnPayment).performClick();
        // The amount typed after recreation must drive the payment link, showing the restored
        // screen's button is wired to the new activity.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://pay.welvotia.ir/driver/20000"));
    }
}
