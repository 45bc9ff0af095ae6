/*
 * Robolectric tests for the home screens, the new tabbed home and the legacy MainActivity, run
 * against the stub backend through the AppStart helpers. A test signs in, waits until the home
 * data has been drawn, then checks texts, icons, started activities, toasts and dialogs. Several
 * tests feed the home directly by posting MyEvents on the default EventBus: a HomeBean built by
 * bean() from an order status and an 8-digit certification string, or a bare refresh trigger.
 * Tests that change the backend's offered version or prices set them back in finally blocks, so
 * that other tests still see price 500 and the installed version. The private helpers read
 * Robolectric shadows to find started activities and shown dialogs.
 */
package com.zenlezo.funCircle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.zenlezo.funCircle.bean.HomeBean;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.task.RefreshHomeTask;
import com.zenlezo.funCircle.ui.*;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
import com.zenlezo.funCircle.ui.orange.PhoneEvaluateOrangeActivity;
import com.zenlezo.funCircle.utils.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import stub.backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.AppStart.*;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The price text the home card shows once data for a fresh user has arrived from the backend,
     * which serves price 500; home() waits on this text, so any test that changes the price must
     * set it back to 500.
     */
    static final String PRICE = "回收价：500元";

    // J9: login hands over to the ~10 s evaluation, which opens the home tabs with the card filled.
    // With a newer version offered, only the new home asks: the main screen closed at the start hears nothing.
    @Test
    public void loginEvaluatesPhoneThenOpensHome() throws Exception {
        // Registers the account first so the login below succeeds, then offers versionCode 38, one
        // above the installed 37, so an update dialog is due.
        register("13800000401", "abc123", null);
        backend().setVersion(38, "1.38.0", "修复问题");
        try {
            Activity login = launch();
            logInWith(login, "13800000401", "abc123");
            // next() follows the activity the login screen started, which must be the evaluation
            // screen.
            Activity evaluate = next(login);
            assertEquals(PhoneEvaluateOrangeActivity.class, evaluate.getClass());
            Activity home = next(evaluate);
            // The device line is checked only after the hand-off to the home, so the evaluation
            // has run its full course before its text is read.
            assertEquals(Build.MODEL, text(evaluate, R.id.tv_equipment));
            assertEquals(OrangeMainActivity.class, home.getClass());
            waitFor(() -> text(home, R.id.tv_rechanse_money).equals(PRICE));
            // After the first update dialog appears, another second of idling gives a late second
            // dialog time to show; the count must then still be exactly one.
            waitFor(() -> updateDialogs() > 0);
            idle(1000);
            assertEquals(1, updateDialogs());
        } finally {
            // Restores the installed version so later tests get no update dialog.
            offerInstalledVersion();
        }
    }

    // J7: card, ticker, unread dot and caches from the stand-in's GetUserInfo.
    @Test
    public void homeCardFilledFromStandIn() throws Exception {
        Activity home = home("13800000402");
        assertEquals("马上评估，立即拿钱", text(home, R.id.tv_invoke));
        assertEquals("型号：" + Build.MODEL, text(home, R.id.tv_mobile_model));
        assertTrue(texts(home.findViewById(R.id.nitice)).contains("客服工作时间 9:00-18:00。"));
        // home_new_yes is the bell icon while the account still has unread notices.
        assertEquals(R.drawable.home_new_yes, icon(home.findViewById(R.id.img_home_new)));
        click(home, R.id.img_home_person);
        assertEquals(PersonActivity.class.getName(), started(home));
        // These cache entries are written by the home while it loads the user info, so they are
        // checked after home() has waited for that data.
        assertEquals("0", ACache.get(home).getAsString("rzstatus"));
        assertEquals("借款超市", ACache.get(home).getAsString("ACache_loansuperTitle"));
    }

    // Mine tab shows the account, its rows open their screens, and the home tab comes back.
    @Test
    public void switchToMineAndBack() throws Exception {
        Activity home = home("13800000403");
        // Tab 1 is Mine; the home card's button is hidden while Mine is shown.
        tab(home, 1);
        assertEquals("13800000403", text(home, R.id.phone_txt));
        assertFalse(home.findViewById(R.id.tv_invoke).isShown());
        assertTrue(texts(home.findViewById(R.id.market)).contains("借款超市"));
        int[] rows = {R.id.linear_my_info, R.id.linear_recovery_record, R.id.linear_my_wealth, R.id.contact_us, R.id.mine_setting};
        Class<?>[] to = {CertificationCenterActivity.class, RecoveryRecordActivity.class, MyWealthActivity.class,
                ContactUsActivity.class, SettingActivity.class};
        // rows[i] must open to[i]; started() consumes the next started activity, so each pass
        // checks only the start caused by its own click.
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals(to[i].getName(), started(home));
        }
        tab(home, 0);
        assertTrue(home.findViewById(R.id.tv_invoke).isShown());
    }

    // J36: a higher versionCode shows the dialog; confirm starts UpdateService, which downloads the
    // stand-in's file and asks to install it. The installed versionCode shows nothing.
    @Test
    public void updateDialogOnlyForNewerVersionAndDownloadLands() throws Exception {
        Backend b = backend();
        freshBus();   // the screens below are built directly, not through launch()
        // Counts UPDATE events so the second half can wait for the version check to finish instead
        // of sleeping for a fixed time.
        Updates updates = new Updates();
        EventBus.getDefault().register(updates);
        try {
            b.setVersion(38, "1.2.0", "修复问题");
            signIn("13800000404", "abc123");
            Activity home = Robolectric.buildActivity(OrangeMainActivity.class).setup().get();
            // dialogOf() matches only dialogs belonging to this activity, so the wait ignores
            // dialogs left over from other screens.
            waitFor(() -> dialogOf(home) != null);
            View box = dialogOf(home).getWindow().getDecorView();
            assertTrue(texts(box).contains("本次更新版本号:v1.2.0\n更新内容:修复问题"));
            clickText(box, "立即更新");
            // Confirming only asks for the service to start; Robolectric does not run it, so the
            // test builds it itself on the next line.
            Intent service = shadowOf(home).getNextStartedService();
            assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
            // Flags 0 and startId 1 run one start command, the same call the system would make.
            Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
            Intent install = nextStarted(home);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installed file must hold the same bytes the download URL serves, which shows the
            // service saved the whole download to the path it passes to the installer.
            try (InputStream in = new URL(service.getStringExtra("downloadUrl")).openStream()) {
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(Paths.get(install.getData().getPath())));
            }

            // versionCode 37 equals the installed one, so this home must not ask.
            b.setVersion(37, "1.1.0", "同版本");
            // The count is read before the second home is built, so an increase can only come from
            // that home's own version check.
            int seen = updates.count;
            Activity same = Robolectric.buildActivity(OrangeMainActivity.class).setup().get();
            waitFor(() -> updates.count > seen);
            // Checked only once the UPDATE event has arrived; the dialog shown by the first home
            // belongs to another activity and is not counted.
            assertNull(dialogOf(same));
        } finally {
            EventBus.getDefault().unregister(updates);
            offerInstalledVersion();
        }
    }

    // J8: the ID-card success event makes the home start RefreshHomeTask; its result redraws the card.
    @Test
    public void backgroundRefreshRedrawsHome() throws Exception {
        Activity home = home("13800000405");
        // Raises the price to 800 only for the refresh below; the finally block puts back 500.
        backend().setPrices("800", "14", "20");
        try {
            // SFZRZ with no payload is the event that makes the home start a refresh.
            post("SFZRZ", null);
            waitFor(() -> text(home, R.id.tv_rechanse_money).equals("回收价：800元"));
        } finally {
            backend().setPrices("500", "14", "20");
        }
        // Starting, stopping and starting the task again must not throw; the test asserts nothing
        // else about it.
        RefreshHomeTask task = new RefreshHomeTask("t", userId());
        task.start();
        task.stopTask();
        task.start();   // a repeat start only logs, also after stopTask
    }

    // J10: a user with no certification is sent to the bank card first.
    @Test
    public void gateSendsFreshUserToBankCard() throws Exception {
        // A fresh user has no certification at all, so the bank card, the first check, is the one
        // that fails.
        Activity home = home("13800000406");
        click(home, R.id.tv_invoke);
        assertEquals("银行卡未认证,请认证", ShadowToast.getTextOfLatestToast());
        assertEquals(BankCradApproveActivity.class, next(home).getClass());
    }

    // Either evaluation left before its ten seconds: its timer stops, nothing ticks on the destroyed screen.
    @Test
    public void evaluationLeftEarlyStopsItsTimer() {
        // Both evaluation screens get the same check: open, leave through the back image, destroy,
        // then run five seconds of the main looper.
        for (Class<? extends Activity> c : List.of(PhoneEvaluateActivity.class, PhoneEvaluateOrangeActivity.class)) {
            Activity evaluate = open(new Intent(RuntimeEnvironment.getApplication(), c));
            click(evaluate, R.id.return_img);
            // The screen is destroyed before the clock moves, so any tick still scheduled would
            // run against a destroyed activity; the test passes if idling raises nothing.
            destroyFinished();
            idle(5000);
        }
    }

    // Legacy home (J37): MainActivity loads the same data, opens PersonActivity, and its legacy
    // evaluation ends at the bank card for a fresh user.
    @Test
    public void legacyHomeLoadsOpensPersonAndEvaluation() throws Exception {
        freshBus();
        signIn("13800000407", "abc123");
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The legacy home shows price and days without the prefix the new home uses.
        waitFor(() -> text(main, R.id.mobile_price).equals("500元"));
        assertEquals("14天", text(main, R.id.tv_send_time_day));
        click(main, R.id.img_home_person);
        // The person screen reads the account from the signed-in user, so it shows the phone
        // number given to signIn().
        Activity person = next(main);
        assertEquals("13800000407", text(person, R.id.phone_txt));
        click(main, R.id.tv_invoke);
        Activity evaluate = next(main);
        assertEquals(PhoneEvaluateActivity.class, evaluate.getClass());
        // The legacy evaluation ends at the bank card screen because this user has no
        // certification.
        assertEquals(BankCradApproveActivity.class, next(evaluate).getClass());
    }

    // The legacy home asks for a version above its installed 37.
    @Test
    public void legacyHomeOffersNewerVersion() throws Exception {
        freshBus();
        signIn("13800000411", "abc123");
        backend().setVersion(38, "1.38.0", "修复问题");
        try {
            open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // Expects exactly one update dialog, not merely one or more.
            waitFor(() -> updateDialogs() == 1);
        } finally {
            offerInstalledVersion();
        }
    }

    // Home data refused (account unknown to the stand-in): the button asks for data; Mine opens on the empty cache.
    @Test
    public void mineOpensWithoutHomeData() throws Exception {
        // Writes the account and an id the backend does not know straight into preferences, which
        // makes the home data request fail with the user-not-found toast.
        SPUtils.getInstance().getDefaultCKEditor().putString("accountname", "13800000408").putString("userID", "999999").commit();
        Activity home = launch();
        waitForToast("用户不存在，请重新登录");
        // Without home data the button only asks for data and starts nothing.
        click(home, R.id.tv_invoke);
        assertEquals("请先获取数据", ShadowToast.getTextOfLatestToast());
        // The cache entry the home would fill from user info stays empty after the failed request.
        assertNull(ACache.get(home).getAsString("ACache_loanStatus"));
        tab(home, 1);
        // The Mine tab still shows the account name, taken from preferences rather than from the
        // home data.
        assertEquals("13800000408", text(home, R.id.phone_txt));
    }

    // order_status → button text and the screen the main button opens.
    @Test
    public void orderStatusSetsButtonAndRoute() throws Exception {
        Activity home = home("13800000409");
        // Each case is order status, expected button text and the activity the button opens; -1
        // and 7 both count as no open order and lead to the lease screen.
        Object[][] cases = {{-1, "马上评估，立即拿钱", RecycleLeaseActivity.class}, {7, "马上评估，立即拿钱", RecycleLeaseActivity.class},
                {2, "查看详情", OrderDetailFailureActivity.class}, {4, "查看详情", OrderDetailFailureActivity.class},
                {5, "回购手机", OrderDetailActivity.class}, {0, "查看详情", RecoveryRecordActivity.class},
                {3, "查看详情", RecoveryRecordActivity.class}};
        for (Object[] c : cases) {
            // Every certification is set to 1, so the gate passes and the order status alone picks
            // the route.
            post("HOME", bean((Integer) c[0], "11111111"));
            assertEquals(c[1], text(home, R.id.tv_invoke));
            click(home, R.id.tv_invoke);
            Intent i = shadowOf(home).getNextStartedActivity();
            assertEquals("status " + c[0], ((Class<?>) c[2]).getName(), i.getComponent().getClassName());
            // Only the failure detail and the lease screen get the home data as a data extra.
            assertEquals(c[2] == OrderDetailFailureActivity.class || c[2] == RecycleLeaseActivity.class, i.hasExtra("data"));
            if (c[2] == OrderDetailActivity.class) {
                // 9 is userOrder.id from bean(), and the price text is its un_repay_money, 123.00,
                // shown with the unit suffix.
                assertEquals(9, i.getIntExtra("id", 0));
                assertEquals("123.00元", text(home, R.id.mobile_price));
            }
        }
    }

    // Gate priority: bank card, identity (dialog), job, contacts, then the centre for Zhima, operator,
    // or both Taobao and JD missing; one of Taobao or JD is enough.
    @Test
    public void gateRoutesToFirstMissingCertification() throws Exception {
        // Each case is a status string, the screen the button opens and the expected toast, or
        // null when none is shown.
        Activity home = home("13800000410");
        // bank, identity, job, contacts, operator, zmrz, taobao, jingdong
        Object[][] cases = {{"11000000", WorkMessageActivity.class, "工作信息未认证,请认证"},
                {"11100000", RelationActivity.class, "联系人未认证,请认证"},
                {"11110100", CertificationCenterActivity.class, "运营商未认证,请认证"},
                {"11111000", CertificationCenterActivity.class, "芝麻信息未认证,请认证"},
                {"11111100", CertificationCenterActivity.class, "淘宝京东都未认证,请至少选择一个认证!"},
                {"11111101", RecycleLeaseActivity.class, null}, {"11111110", RecycleLeaseActivity.class, null},
                {"01111111", BankCradApproveActivity.class, "银行卡未认证,请认证"}};
        for (Object[] c : cases) {
            // Resets the toast so that a null expectation is not compared with the toast left by
            // the previous case.
            ShadowToast.reset();
            post("HOME", bean(-1, (String) c[0]));
            click(home, R.id.tv_invoke);
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), started(home));
            assertEquals((String) c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
        // Only identity is missing: the gate shows a confirmation dialog instead of starting an
        // activity.
        post("HOME", bean(-1, "10111111"));
        click(home, R.id.tv_invoke);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(dialogTexts().contains("身份证未认证,是否前往？"));
    }

    /**
     * Counts the UPDATE events posted on the bus; the field is volatile because waitFor reads it
     * while the event may be delivered on another thread.
     */
    public static class Updates {
        volatile int count;

        @Subscribe
        public void onEvent(MyEvents e) {
            if ("UPDATE".equals(e.status_type)) count++;
        }
    }

    /** Statuses as 8 digits: bank, identity, job, contacts, operator, zmrz, taobao, jingdong. */
    private static HomeBean bean(int orderStatus, String st) {
        // Key order matches the digit order of st; each key gets the _status suffix.
        String[] keys = {"bank_card", "identity", "job", "contacts", "operator", "zmrz", "taobao", "jingdong"};
        StringBuilder user = new StringBuilder();
        // Builds the JSON fields with a comma before each field but the first, each status being
        // one character as a string; for example "11000000" gives bank_card_status "1",
        // identity_status "1" and job_status "0".
        for (int i = 0; i < 8; i++) user.append(i == 0 ? "" : ",").append("\"" + keys[i] + "_status\":\"" + st.charAt(i) + "\"");
        // Fixed parts of the bean: money 500, an empty notice list, and an order with id 9,
        // un_repay_money 123.00 and cycle 14, which orderStatusSetsButtonAndRoute checks.
        return GsonUtils.decodeJSON("{\"data\":{\"order_status\":" + orderStatus + ",\"money\":\"500\",\"noticeList\":[],\"user\":{"
                + user + "},\"userOrder\":{\"id\":9,\"un_repay_money\":\"123.00\",\"cycle\":14}}}", HomeBean.class);
    }

    /**
     * Status 1 and the status_type select the subscriber's branch; something is the payload, such
     * as a HomeBean for HOME, or null.
     */
    private static void post(String type, Object something) {
        MyEvents<Object> e = new MyEvents<>();
        e.status = 1;
        e.status_type = type;
        e.something = something;
        EventBus.getDefault().post(e);
    }

    /** A fresh signed-in user's home once its data has arrived. */
    private static Activity home(String phone) throws Exception {
        // Waits for the price text, not only for the launch, so the card is filled before a test
        // clicks anything.
        Activity home = launchSignedIn(phone, "abc123");
        waitFor(() -> text(home, R.id.tv_rechanse_money).equals(PRICE));
        return home;
    }

    private static String started(Activity a) {
        // Consumes the next started activity intent; it throws a NullPointerException if nothing
        // was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void offerInstalledVersion() throws Exception {
        // 37 is the installed versionCode, so this offer produces no update dialog.
        backend().setVersion(37, "1.37.0", "修复已知问题，提升稳定性");
    }

    private static int updateDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Counts showing dialogs from any activity whose view contains the update dialog's
            // heading.
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("发布了新的版本啦")) n++;
        }
        return n;
    }

    /**
     * Returns the first showing dialog whose context belongs to the activity, or null if there is
     * none.
     */
    private static Dialog dialogOf(Activity a) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == a) return d;
        }
        return null;
    }
}
