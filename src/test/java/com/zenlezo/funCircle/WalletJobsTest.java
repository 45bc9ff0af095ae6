/*
 * Drives the app's wallet, invite, contact, feedback, loan-market and help screens under
 * Robolectric, with the helpers statically imported from AppStart, against the backend that
 * AppStart starts. It checks the texts, toasts, dialogs and started intents of each screen. The
 * backend object is static and keeps users, balances and records between tests, so each test signs
 * in through home() with its own number, 17708000001 to 17708000012. Balances are set up first by
 * direct HTTP calls: referrals() adds money and withdrawByCall() spends it.
 */
package com.zenlezo.funCircle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.liaoinstan.springview.widget.SpringView;
import com.zenlezo.funCircle.adapter.SupermarketAdapter;
import com.zenlezo.funCircle.adapter.WithdrawalAdapter;
import com.zenlezo.funCircle.bean.WithdrawalRecordBean;
import com.zenlezo.funCircle.http.GsonUtils;
import com.zenlezo.funCircle.ui.BankCradApproveActivity;
import com.zenlezo.funCircle.ui.ContactUsActivity;
import com.zenlezo.funCircle.ui.InviteActivity;
import com.zenlezo.funCircle.ui.MyWealthActivity;
import com.zenlezo.funCircle.ui.OpinionActivity;
import com.zenlezo.funCircle.ui.SupermarketActivity;
import com.zenlezo.funCircle.ui.WealthRecordActivity;
import com.zenlezo.funCircle.ui.WithdrawalRecordActivity;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.AppStart.*;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    static final String PWD = "abc123";

    /**
     * Registers n users with prefix plus two digits, each referred by referrer. For example,
     * prefix 177090100 and i = 0 give 17709010000. The prefix needs nine digits so the number
     * passes the backend's 1\d{10} check. Each referral credits the referrer ¥5.00, so two reach
     * the ¥10 minimum.
     */
    static void referrals(String referrer, String prefix, int n) throws IOException {
        for (int i = 0; i < n; i++) register(prefix + String.format("%02d", i), PWD, referrer);
    }

    /**
     * Withdraws without the screen and leaves a withdrawal record. In
     * withdrawConfirmedThenRecordsShowIt, the ¥10 earned before this call no longer counts toward
     * the balance afterwards.
     */
    static void withdrawByCall(String userId) throws IOException {
        call("business/WithdrawAction?function=JudgeWithdraw&userid=" + userId);
    }

    /** A list screen opened with the stand-in down: a pull asks for no page before the retry brings page 1, and a failed pull is asked again. */
    static void pullsAfterFailures(Activity rec, ListView list, int first, int all) throws IOException {
        // The screen must implement SpringView.OnFreshListener, or this cast throws; calling
        // onLoadmore() directly takes the place of a pull-up.
        SpringView.OnFreshListener fresh = (SpringView.OnFreshListener) rec;
        View loading = rec.findViewById(R.id.lv_loading);
        // The screen was opened offline, so its first load fails and shows the retry text.
        waitFor(() -> texts(loading).contains("点击重试"));
        online(true);
        fresh.onLoadmore();
        // This gives an early load-more time to fetch. If it had added rows, rows(list, first)
        // would time out, because it waits for an exact count.
        idle(1000);
        clickText(loading, "点击重试");
        rows(list, first);
        online(false);
        fresh.onLoadmore();
        waitForToast("网络错误!");
        online(true);
        fresh.onLoadmore();
        // After the failure toast, the repeated pull must bring the rest, for example 10 rows
        // becoming 11, or 12.
        rows(list, all);
    }

    @Test
    public void wealthShowsReferralRewardsAndRefusesTooLittle() throws Exception {
        Activity main = home("17708000001", PWD);
        // One referral gives ¥5.00, below the ¥10 minimum, so the withdrawal button only raises a
        // toast.
        referrals("17708000001", "177090100", 1);
        Activity w = mine(main, R.id.linear_my_wealth);
        assertEquals(MyWealthActivity.class, w.getClass());
        waitFor(() -> text(w, R.id.tx_je).equals("¥5.00"));
        // tx_je filling shows the wealth data arrived; this pause lets the other amount fields
        // follow.
        idle(1200);
        assertEquals("5.00", text(w, R.id.my_total_money));
        assertEquals("¥5.00", text(w, R.id.tjje));
        click(w, R.id.applay_withdrawal);
        assertEquals("您可提现金额不足¥10元,快邀请好友赚钱吧~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawConfirmedThenRecordsShowIt() throws Exception {
        Activity main = home("17708000002", PWD);
        String id = userId();
        // The card is bound first, because without one the confirmed withdrawal opens card binding
        // instead, as the next test shows.
        bindCard(id, "17708000002");
        referrals("17708000002", "177090200", 2);
        // The first ¥10 is withdrawn directly, so the records list later holds an older entry
        // beside the one made here, giving two rows.
        withdrawByCall(id);
        referrals("17708000002", "177090201", 2);
        Activity w = mine(main, R.id.linear_my_wealth);
        waitFor(() -> text(w, R.id.tx_je).equals("¥10.00"));
        click(w, R.id.applay_withdrawal);
        assertTrue(dialogTexts().contains("您可提现10.00元,提现到银行卡每笔收取5元手续费"));
        ShadowDialog.getLatestDialog().findViewById(R.id.show_dialog_yes).performClick();
        // String.valueOf turns a missing toast (null) into text, so startsWith cannot throw while
        // waiting.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提现成功"));
        idle(1500);
        // After the success toast, the wealth screen starts the records screen and finishes
        // itself.
        Activity rec = follow(w);
        assertEquals(WithdrawalRecordActivity.class, rec.getClass());
        assertTrue(w.isFinishing());
        ListView list = rows(rec.findViewById(R.id.withdrawal_listview), 2);
        assertTrue(row(list, 0).containsAll(Arrays.asList("¥10.00元", "提现成功")));
    }

    @Test
    public void withdrawWithoutBankCardOpensBinding() throws Exception {
        Activity main = home("17708000003", PWD);
        referrals("17708000003", "177090300", 2);
        Activity w = mine(main, R.id.linear_my_wealth);
        waitFor(() -> text(w, R.id.tx_je).equals("¥10.00"));
        click(w, R.id.applay_withdrawal);
        ShadowDialog.getLatestDialog().findViewById(R.id.show_dialog_yes).performClick();
        waitForToast("您还未进行实名认证");
        idle(1500);
        assertEquals(BankCradApproveActivity.class, follow(w).getClass());
        assertTrue(!w.isFinishing());
    }

    @Test
    public void withdrawalRecordsPage() throws Exception {
        Activity main = home("17708000004", PWD);
        String id = userId();
        bindCard(id, "17708000004");
        // Each of the 11 rounds registers two referrals, for example 17709040000 and 17709040001
        // for i = 0, and withdraws their ¥10. That leaves 11 records, one more than a first page
        // of 10.
        for (int i = 0; i < 11; i++) {
            referrals("17708000004", "1770904" + String.format("%02d", i), 2);
            withdrawByCall(id);
        }
        Activity w = mine(main, R.id.linear_my_wealth);
        // Going offline before the tap makes the records screen's first load fail, as
        // pullsAfterFailures expects.
        online(false);
        click(w, R.id.withdrawal_record);
        Activity rec = follow(w);
        ListView list = rec.findViewById(R.id.withdrawal_listview);
        pullsAfterFailures(rec, list, 10, 11);
        assertTrue(row(list, 9).contains("¥10.00元"));
    }

    @Test
    public void referralRewardRecordsPage() throws Exception {
        Activity main = home("17708000005", PWD);
        // Twelve referrals, 17709050000 to 17709050011, fill a page of 10 and leave 2 for the
        // second.
        referrals("17708000005", "177090500", 12);
        Activity w = mine(main, R.id.linear_my_wealth);
        online(false);
        click(w, R.id.rela_tj);
        Activity rec = follow(w);
        assertEquals(WealthRecordActivity.class, rec.getClass());
        ListView list = rec.findViewById(R.id.wealth_listview);
        pullsAfterFailures(rec, list, 10, 12);
        // The newest referral is expected first, masked to its first three and last four digits:
        // 17709050011 shows as 177****0011. The oldest is at index 11.
        assertTrue(row(list, 0).containsAll(Arrays.asList("未知", "¥5.00", "177****0011")));
        assertTrue(row(list, 11).contains("177****0000"));
    }

    @Test
    public void inviteDrawsQrOfLinkAndOpensSharePanel() throws Exception {
        Activity main = home("17708000006", PWD);
        Activity inv = mine(main, R.id.linear_invite_friend);
        assertEquals(InviteActivity.class, inv.getClass());
        ImageView qr = inv.findViewById(R.id.image_invite_ewm);
        // The QR bitmap is drawn after the screen starts, so the test waits until the image holds
        // a BitmapDrawable.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The ARGB pixels go to ZXing, which binarizes them and decodes the QR text; decode()
        // throws if no code is found.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals("https://app.example/share/register.html?refferee=" + userId(), link);
        click(inv, R.id.button_opinion);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("QQ", "微信", "QQ空间", "短信", "朋友圈"), Arrays.asList(shadowOf(panel).getItems()));
        // Picking the second item only checks that the share path runs without throwing.
        shadowOf(panel).clickOnItem(1);
    }

    @Test
    public void contactUsRowsDialChatAndCopy() throws Exception {
        Activity main = home("17708000007", PWD);
        Activity c = mine(main, R.id.contact_us);
        assertEquals(ContactUsActivity.class, c.getClass());
        // Contact details come from the backend, so the test waits for the phone field before
        // reading the QQ field.
        waitFor(() -> text(c, R.id.kf_text_tel).equals("4000000000"));
        assertEquals("10000", text(c, R.id.kf_text_qq));
        click(c, R.id.tell_Linear);
        // getNextStartedActivity() hands out started intents one per call, in order, so the dial,
        // chat and WeChat intents match the order of the taps.
        Intent dial = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(c, R.id.qq_Linear);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000&version=1", shadowOf(c).getNextStartedActivity().getDataString());
        click(c, R.id.wx_Linear);
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("funcircle_kf", ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(c).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void feedbackIsCheckedThenStored() throws Exception {
        Activity main = home("17708000008", PWD);
        Activity o = mine(main, R.id.advise_commit);
        assertEquals(OpinionActivity.class, o.getClass());
        // edit_opinion is a ViewGroup whose first child is the EditText.
        EditText edit = (EditText) ((ViewGroup) o.findViewById(R.id.edit_opinion)).getChildAt(0);
        // new String(new char[301]) holds 301 NUL characters, which replace() turns into 301
        // letters. Both this and the empty text must be refused with the same toast.
        String[] bad = {"", new String(new char[301]).replace('\0', '长')};
        for (String s : bad) {
            edit.setText(s);
            click(o, R.id.button_opinion);
            assertEquals("意见反馈格式不正确(不允许为空以及超出300字)", ShadowToast.getTextOfLatestToast());
        }
        // This builds 299 characters, inside the 300 limit. replaceFirst swaps the first six for
        // six others, including a space, & and #, so the length stays 299 and the stored text
        // shows they arrive unchanged.
        String ok = new String(new char[299]).replace('\0', '好').replaceFirst("好好好好好好", "提现 &#快");
        edit.setText(ok);
        click(o, R.id.button_opinion);
        waitFor(o::isFinishing);
        String[] last = backend.feedback().get(backend.feedback().size() - 1);
        assertEquals(Arrays.asList(userId(), ok), Arrays.asList(last[0], last[1]));
    }

    @Test
    public void loanMarketPagesAndCountsTap() throws Exception {
        Activity main = home("17708000009", PWD);
        online(false);
        Activity s = mine(main, R.id.market);
        assertEquals(SupermarketActivity.class, s.getClass());
        ListView list = s.findViewById(R.id.supermarket_listview);
        // The market holds 13 products: 10 on the first page and 3 after the pull.
        pullsAfterFailures(s, list, 10, 13);
        assertTrue(row(list, 0).containsAll(Arrays.asList("极速贷", "最高可借1000元，最快1小时到账")));
        assertTrue(texts(new SupermarketAdapter().getView(0, null, list)).contains("极速贷"));
        // Position 12 is product 13. Its click count is read before the tap, so only the increment
        // from this tap is checked.
        int before = backend.clicks(13);
        list.performItemClick(list.getAdapter().getView(12, null, list), 12, 12);
        waitFor(() -> backend.clicks(13) == before + 1);
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://loans.example/product/13", view.getDataString());
    }

    @Test
    public void marketRowFollowsLoanSuperStatus() throws Exception {
        try {
            backend().setLoanSuper(0, "借款超市");
            Activity main = home("17708000010", PWD);
            tab(main, 1);
            assertEquals(View.GONE, main.findViewById(R.id.market).getVisibility());
        } finally {
            // Restoring status 1 in finally keeps the market row for later tests that share the
            // backend, even if an assertion fails.
            backend.setLoanSuper(1, "借款超市");
        }
        // Clearing ACache drops the loan status cached by the first home screen. home() waits for
        // that key, so without this it would return before the new status arrived.
        ACache.get(RuntimeEnvironment.getApplication()).clear();
        Activity main = home("17708000011", PWD);
        tab(main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.market).getVisibility());
        assertTrue(texts(main.findViewById(R.id.market)).contains("借款超市"));
    }

    @Test
    public void helpOpensHelpPage() throws Exception {
        Activity main = home("17708000012", PWD);
        Activity web = mine(main, R.id.linear_helpess);
        assertEquals(PublicWebActivity.class, web.getClass());
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("http://help.example/agreement/helpCenter.html", shadowOf(page).getLastLoadedUrl());
    }

    /** Each withdrawal status shows its label and colour; only a successful one shows the check time. */
    @Test
    public void withdrawalStatusTable() {
        Context main = RuntimeEnvironment.getApplication();
        // Builds one page of eight records with status 1 to 8. Each has sum 12.5, apply time
        // 43200000 ms (noon, 1 January 1970 UTC) and check time 129600000 ms (noon, 2 January).
        StringBuilder json = new StringBuilder("{\"data\":{\"list\":{\"totalPages\":1,\"data\":[");
        for (int s = 1; s <= 8; s++) {
            json.append(s > 1 ? "," : "").append("{\"status\":").append(s).append(",\"sum\":12.5,\"apply_time\":{\"time\":43200000},")
                    .append("\"check_time\":{\"time\":129600000}}");
        }
        WithdrawalRecordBean bean = GsonUtils.decodeJSON(json + "]}}}", WithdrawalRecordBean.class);
        WithdrawalAdapter adapter = new WithdrawalAdapter(main, bean.getData().getList().getData());
        // labels[i] and red[i] belong to status i + 1; status 7 is expected to show no label.
        String[] labels = {"审核中", "提现成功", "提现失败", "支付正在处理", "提现失败", "等待支付处理", "", "重复订单"};
        boolean[] red = {false, true, false, false, false, false, true, true};
        ListView parent = new ListView(main);
        for (int i = 0; i < 8; i++) {
            View v = adapter.getView(i, null, parent);
            TextView type = v.findViewById(R.id.text_withdrawal_item_type);
            assertEquals(labels[i], type.getText().toString());
            int color = main.getResources().getColor(red[i] ? R.color.text_red : R.color.home_gray);
            assertEquals("status " + (i + 1), color, type.getCurrentTextColor());
            String day = ((TextView) v.findViewById(R.id.text_withdrawal_item_tiem)).getText().toString();
            // Index 1 is status 2, dated by its check time. Both times fall at noon UTC, so any
            // zone offset within twelve hours keeps these dates.
            assertEquals("status " + (i + 1), i == 1 ? "1970-01-02" : "1970-01-01", day.substring(0, 10));
            assertEquals("¥12.50元", ((TextView) v.findViewById(R.id.text_borrowing_item_money)).getText().toString());
        }
        // An adapter built with no list is still expected to render a first row showing the
        // pending label.
        assertTrue(texts(new WithdrawalAdapter().getView(0, null, parent)).contains("审核中"));
    }
}
