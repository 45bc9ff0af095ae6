/*
 * Robolectric tests for the order flow against the stub backend. Each test prepares a user at the
 * backend through call(): certify() registers the user and completes every certification, submit()
 * places an order from the home, and approvedDetail() has the backend approve it and opens the
 * order detail. Renewal and buy-back then go through pay(), which types the SMS code the backend
 * sent for the screen's business number. Other tests cover order records and their paging, with
 * the backend switched offline and back, the records adapter's status texts, and DateUtils
 * arithmetic. setMinDays changes the backend's renewal minimum and is reset to 7 in a finally
 * block.
 */
package com.zenlezo.funCircle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenlezo.funCircle.adapter.RecoveryRecordAdapter;
import com.zenlezo.funCircle.bean.RecoryRecordBean;
import com.zenlezo.funCircle.ui.ApplyRenewalActivity;
import com.zenlezo.funCircle.ui.ApplyRepurchaseActivity;
import com.zenlezo.funCircle.ui.OrderDetailActivity;
import com.zenlezo.funCircle.ui.OrderDetailFailureActivity;
import com.zenlezo.funCircle.ui.OrderSuccussActivity;
import com.zenlezo.funCircle.ui.RecoveryRecordActivity;
import com.zenlezo.funCircle.ui.RecycleLeaseActivity;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
import com.zenlezo.funCircle.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.backend.AppStart.*;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps products like 14 * DAY in long
     * arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static final String PWD = "abc123";

    /** Registers the user and completes every certification at the stand-in; returns the user id. */
    private static String certify(String phone) throws IOException {
        String id = register(phone, PWD, null);
        // Each call below marks one certification done at the backend: bank card, identity, job,
        // contacts, then operator, Taobao and Zhima with result=1.
        bindCard(id, phone);
        call("authentication/NotifyResultProcessorAction?function=UpdateNotify&partner_order_id=" + id + "_1&ret_code=0");
        call("authentication/JobCollectionAction?function=AddJobInfo&userid=" + id + "&companyName=ACME&companyline=IT&companyphone=010-12345678");
        call("authentication/NotifyResultProcessorAction?function=AddContactIofo&userid=" + id + "&contactname=A&contactRelationship=1"
                + "&contactPhone=13800000001&contactname2=B&contactRelationship2=2&contactPhone2=13800000002");
        for (String f : new String[]{"CarrierDefault", "TaobaoDefault", "ZhiMaDefault"}) {
            call("moxie/x?function=" + f + "&user_id=" + id + "&result=1");
        }
        return id;
    }

    /** The user's current order as the stand-in stores it (home data's userOrder). */
    private static JsonObject order(String userId) {
        return userInfo(userId).getAsJsonObject("userOrder");
    }

    private static void review(String userId, String result) throws IOException {
        // Reviews the user's current order, so it acts on the newest one inserted.
        call("order/OrderAction?function=OperatorReview&order_id=" + order(userId).get("id").getAsInt() + "&result=" + result);
    }

    /** A certified user taps the home button, confirms the deal and lands on the records; returns the user id. */
    private static String submit(String phone) throws IOException {
        String id = certify(phone);
        Activity home = home(phone, PWD);   // the button's text is there before the home data
        assertEquals("马上评估，立即拿钱", text(home, R.id.tv_invoke));
        click(home, R.id.tv_invoke);
        Activity lease = follow(home);
        assertEquals(RecycleLeaseActivity.class, lease.getClass());
        // The lease screen shows price 500, cycle 14 days, the due date 14 days from today, the
        // total 500 + 20 = 520 and the rent 20.
        assertTrue(shown(lease).containsAll(List.of("￥500", "14天", DateUtils.getPastDate(14), "￥520.0", "￥20")));
        click(lease, R.id.txt_confirm_money);
        Activity records = next(lease);
        assertEquals(RecoveryRecordActivity.class, records.getClass());
        return id;
    }

    /** Submits an order, lets the stand-in's operator approve it and opens the detail from the restarted home. */
    private static Activity approvedDetail(String phone) throws IOException {
        String id = submit(phone);
        review(id, "approve");
        Activity home = launch();
        // After approval a fresh launch shows the buy-back button and the amount 520.00 to repay.
        waitFor(() -> text(home, R.id.tv_invoke).equals("回购手机"));
        assertTrue(shown(home).containsAll(List.of("手机待回购", "520.00元")));
        click(home, R.id.tv_invoke);
        Activity detail = follow(home);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        waitFor(() -> text(detail, R.id.tv_return_price).equals("￥500.00"));
        return detail;
    }

    /** Waits for the pay dialog, types the SMS code the stand-in sent for the screen's business_no (or nothing), taps 确认支付. */
    private static void pay(Activity screen, boolean typeCode) {
        // Waits until the latest dialog is showing and is the pay dialog (it has the pay button),
        // so a dialog from an earlier step is not used.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.relat_butt_crad) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        if (typeCode) {
            // The code is the one the backend sent for this screen's business number; only the
            // first box of the code input is filled.
            String code = backend.paySms(businessNo(screen));
            ((EditText) ((ViewGroup) d.findViewById(R.id.verificationCodeInput)).getChildAt(0)).setText(code);
        }
        d.findViewById(R.id.relat_butt_crad).performClick();
    }

    @Test
    public void submitOrder() throws Exception {
        String id = submit("13900006001");
        JsonObject o = order(id);
        assertEquals("500.00", o.get("money").getAsString());
        assertEquals(14, o.get("cycle").getAsInt());
        assertEquals(20.0, o.get("rent_money").getAsDouble(), 0);
        // The card number is the one bindCard() stored for this user.
        assertEquals("6222020200112233445", o.get("user_bank_card").getAsString());
        assertEquals(android.os.Build.MODEL, o.get("mobile_model").getAsString());
        // A new order starts with status 0, under review.
        assertEquals(0, o.get("status").getAsInt());
    }

    @Test
    public void orderRecordsTabs() throws Exception {
        submit("13900006002");
        Activity home = launch();
        waitFor(() -> text(home, R.id.tv_invoke).equals("查看详情"));
        click(home, R.id.tv_invoke);
        Activity records = follow(home);
        waitFor(() -> ((ListView) records.findViewById(R.id.listview)).getCount() == 1);
        // The card line shows the last four digits of 6222020200112233445, which is 3445.
        assertTrue(shown(records).containsAll(List.of("审核中", "￥500.00", "借记卡|尾号3445")));
        click(records, R.id.relat_certify_number);
        waitFor(() -> shown(records).contains("快去回购吧！"));
        click(records, R.id.relat_invite_number);
        // Waits until loading has ended, so the check below sees the list that tab loaded.
        waitFor(() -> records.findViewById(R.id.lv_loading).getVisibility() != View.VISIBLE);
        assertTrue(shown(records).contains("审核中"));
    }

    @Test
    public void rejectedOrderShowsFailureDetail() throws Exception {
        String id = submit("13900006003");
        review(id, "reject");
        Activity home = launch();
        waitFor(() -> text(home, R.id.tv_invoke).equals("查看详情"));
        click(home, R.id.tv_invoke);
        Activity failure = follow(home);
        assertEquals(OrderDetailFailureActivity.class, failure.getClass());
        JsonObject o = order(id);
        // The due date is sys_repay_time formatted as a date only.
        assertTrue(shown(failure).containsAll(List.of("审核未通过", "500.00元", o.get("order_no").getAsString(),
                android.os.Build.MODEL, DateUtils.formatSecond(o.get("sys_repay_time").getAsLong(), "yyyy-MM-dd"))));
        // The success screen is opened directly; its button must lead back to the tabbed home.
        Activity success = open(new Intent(home, OrderSuccussActivity.class));
        assertTrue(shown(success).contains("订单已提交，等待审核"));
        click(success, R.id.back_home);
        assertEquals(OrangeMainActivity.class.getName(), nextStarted(success).getComponent().getClassName());
    }

    @Test
    public void approvedOrderDetail() throws Exception {
        Activity detail = approvedDetail("13900006004");
        assertTrue(shown(detail).containsAll(List.of("已放款", "待回购", DateUtils.getPastDate(14), android.os.Build.MODEL)));
    }

    @Test
    public void renewOnceWithEmptyCodeFirst() throws Exception {
        Activity detail = approvedDetail("13900006005");
        long due = order(userId()).get("sys_repay_time").getAsLong();
        click(detail, R.id.tv_apply_rent);
        Activity renew = follow(detail);
        assertEquals(ApplyRenewalActivity.class, renew.getClass());
        waitFor(() -> shown(renew).contains("第1次"));
        // Before the bar moves, the renewal defaults to 7 days, so the new date is the due date
        // plus 7 days.
        assertTrue(shown(renew).containsAll(List.of("7天", "14天", "￥20.0", DateUtils.formatSecond(due + 7 * DAY, "yyyy-MM-dd HH:mm:ss"))));
        ((SeekBar) renew.findViewById(R.id.seekbar)).setProgress(10);
        assertEquals("10天", text(renew, R.id.renewal_day));
        // With 10 days picked, the new date is due + 10 * DAY.
        assertEquals(DateUtils.formatSecond(due + 10 * DAY, "yyyy-MM-dd HH:mm:ss"), text(renew, R.id.renewal_date));
        click(renew, R.id.go_pay_rela);
        pay(renew, false);
        // Paying with an empty code shows this toast; the test then pays again with the code.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(renew, R.id.go_pay_rela);
        pay(renew, true);
        waitForToast("续租成功");
        // The screen moves to the home after a delay, so the looper runs 1.5 seconds before the
        // next activity is followed.
        idle(1500);
        assertEquals(OrangeMainActivity.class, follow(renew).getClass());
        JsonObject o = order(userId());
        // The renewal moved the backend's due date by exactly 10 days and set status 5.
        assertEquals(due + 10 * DAY, o.get("sys_repay_time").getAsLong());
        assertEquals(5, o.get("status").getAsInt());
    }

    @Test
    public void buyBackCompletesOrder() throws Exception {
        Activity detail = approvedDetail("13900006006");
        click(detail, R.id.tv_return_buy);
        Activity buy = follow(detail);
        assertEquals(ApplyRepurchaseActivity.class, buy.getClass());
        assertTrue(shown(buy).containsAll(List.of("￥520.0", "￥0.0")));
        click(buy, R.id.go_pay_rela);
        pay(buy, true);
        waitForToast("回购成功");
        idle(1500);
        Activity main = follow(buy);
        assertEquals(OrangeMainActivity.class, main.getClass());
        // Buy-back ends the order with status 7, which the records then show as paid out.
        assertEquals(7, order(userId()).get("status").getAsInt());
        Activity records = mine(main, R.id.linear_recovery_record);
        click(records, R.id.relat_certify_number);
        waitFor(() -> shown(records).contains("放款成功"));
        assertTrue(shown(records).contains("￥520.00"));
    }

    @Test
    public void recordsPageOnPullUp() throws Exception {
        String id = certify("13900006007");
        // Eleven orders, each rejected before the next is inserted, give 11 records: a full first
        // page of 10 and one more.
        for (int i = 0; i < 11; i++) {
            call("order/OrderAction?function=InsertUserOrder&user_id=" + id + "&money=500&cycle=14&rent_money=20");
            review(id, "reject");
        }
        Activity home = launchSignedIn("13900006007", PWD);
        RecoveryRecordActivity records = (RecoveryRecordActivity) open(new Intent(home, RecoveryRecordActivity.class));
        online(false);
        click(records, R.id.relat_certify_number);
        waitFor(() -> shown(records).contains("点击重试"));
        online(true);
        // Loading more before any page has arrived adds nothing; only the retry click loads the
        // first page.
        records.onLoadmore();   // no page has come yet: nothing to add to
        idle(1000);
        click(records, R.id.relat_certify_number);
        ListView list = records.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 10);
        online(false);
        // A failed load-more shows the network-error toast and keeps the 10 rows.
        records.onLoadmore();
        waitForToast("网络错误!");
        online(true);
        records.onLoadmore();
        waitFor(() -> list.getCount() == 11);
        // After the 11th record nothing is left, so another load-more leaves the count at 11.
        records.onLoadmore();
        idle(500);
        assertEquals(11, list.getCount());
    }

    @Test
    public void recordRowStatusTexts() {
        // Each case is status, money_status, the expected state label and amount; statuses 5 and 7
        // show need_repay_money 520.00, the rest show money 500.00, and for status 5 the label
        // depends on money_status.
        String[][] cases = {{"0", "0", "审核中", "500.00"}, {"1", "0", "审核中", "500.00"}, {"2", "0", "审核失败", "500.00"},
                {"3", "0", "审核中", "500.00"}, {"4", "0", "审核失败", "500.00"}, {"5", "0", "审核中", "520.00"},
                {"5", "1", "银行处理中", "520.00"}, {"5", "2", "已放款", "520.00"}, {"6", "0", "放款失败", "500.00"},
                {"7", "0", "放款成功", "520.00"}};
        StringBuilder json = new StringBuilder("{\"data\":{\"totalPages\":1,\"data\":[");
        for (String[] c : cases) {
            json.append("{\"status\":").append(c[0]).append(",\"money_status\":").append(c[1]).append(",\"money\":\"500.00\","
                    + "\"need_repay_money\":\"520.00\",\"order_no\":\"\",\"user_bank_card\":\"6222021234\",\"create_time\":1700000000000,"
                    + "\"sys_repay_time\":").append(c == cases[0] ? 1700000000000L : 0).append("},");
        }
        // Drops the comma after the last row before closing the array.
        json.setLength(json.length() - 1);
        RecoryRecordBean bean = new Gson().fromJson(json + "]}}", RecoryRecordBean.class);
        ListView parent = new ListView(org.robolectric.RuntimeEnvironment.getApplication());
        RecoveryRecordAdapter adapter = new RecoveryRecordAdapter(parent.getContext(), bean.getData().getData());
        for (int i = 0; i < cases.length; i++) {
            View row = adapter.getView(i, null, parent);
            assertEquals(cases[i][0] + "/" + cases[i][1], cases[i][2], ((TextView) row.findViewById(R.id.state)).getText());
            assertEquals("￥" + cases[i][3], ((TextView) row.findViewById(R.id.txt_right)).getText());
            // The card line shows the last four digits of 6222021234, which is 1234; an empty
            // order_no shows a fixed fallback text.
            assertEquals("借记卡|尾号1234", ((TextView) row.findViewById(R.id.bank_card_num)).getText());
            assertEquals("订单编号:未知", ((TextView) row.findViewById(R.id.order_num)).getText());
        }
        // Row 0's view, which has a due date, is reused for row 1, which has none; the date field
        // must be cleared, not left with row 0's date.
        View recycled = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals("", ((TextView) recycled.findViewById(R.id.dead_date)).getText().toString());
    }

    @Test
    public void dueDateArithmetic() {
        // 2024 is a leap year, so 28 February plus one day is 29 February; in 2023 it is 1 March.
        assertEquals("2024-02-29 10:00:00", DateUtils.getPastDate2("2024-02-28 10:00:00", 1));
        assertEquals("2023-03-01 10:00:00", DateUtils.getPastDate2("2023-02-28 10:00:00", 1));
        assertEquals("2024-01-01 23:59:59", DateUtils.getPastDate2("2023-12-31 23:59:59", 1));
        // 31 January 2024 plus 30 days passes through 29 February and lands on 1 March.
        assertEquals("2024-03-01 08:00:00", DateUtils.getPastDate2("2024-01-31 08:00:00", 30));
        // Input without a time does not parse and comes back unchanged.
        assertEquals("2024-01-31", DateUtils.getPastDate2("2024-01-31", 7));
        long t = DateUtils.transForMilliSecond("2024-02-28 10:00:00");
        assertEquals("2024-02-28 10:00:00", DateUtils.formatSecond(t, "yyyy-MM-dd HH:mm:ss"));
        // A date without a time gives 0 milliseconds.
        assertEquals(0, DateUtils.transForMilliSecond("2024-02-28"));
        // getPastDate(n) formats the current time plus n days as a date.
        assertEquals(DateUtils.formatSecond(System.currentTimeMillis() + 14 * DAY, "yyyy-MM-dd"), DateUtils.getPastDate(14));
    }

    @Test
    public void renewalDaysClampAndRefusal() throws Exception {
        String id = certify("13900006008");
        // The order is inserted but not yet reviewed, so the renewal screen refuses it.
        call("order/OrderAction?function=InsertUserOrder&user_id=" + id + "&money=500&cycle=14&rent_money=20");
        Activity home = launchSignedIn("13900006008", PWD);
        Intent intent = new Intent(home, ApplyRenewalActivity.class).putExtra("id", order(id).get("id").getAsString());
        Activity refused = open(intent);
        waitFor(() -> dialogTexts().contains("该订单当前不可续期"));
        ((SeekBar) refused.findViewById(R.id.seekbar)).setProgress(10);   // no renewal info: nothing to date
        click(refused, R.id.go_pay_rela);
        // Without renewal info, the pay button only shows this toast.
        assertEquals("无法续租", ShadowToast.getTextOfLatestToast());
        review(id, "approve");
        long due = order(id).get("sys_repay_time").getAsLong();
        backend.setMinDays(10);   // the server's floor, not 7, holds the bar
        try {
            Activity renew = open(intent);
            waitFor(() -> shown(renew).contains("第1次"));
            SeekBar bar = renew.findViewById(R.id.seekbar);
            // Progress 8 is below the backend's minimum of 10, so the bar snaps to 10 and a toast
            // names the minimum.
            bar.setProgress(8);
            assertEquals(10, bar.getProgress());
            assertEquals("续期最低10天", ShadowToast.getTextOfLatestToast());
            // Progress 30 is shown as 14 days, the order's cycle, and the date moves by 14 days.
            bar.setProgress(30);
            assertEquals("14天", text(renew, R.id.renewal_day));
            assertEquals(DateUtils.formatSecond(due + 14 * DAY, "yyyy-MM-dd HH:mm:ss"), text(renew, R.id.renewal_date));
        } finally {
            // Restores the default minimum of 7 days that other renewal tests expect.
            backend.setMinDays(7);
        }
    }
}
