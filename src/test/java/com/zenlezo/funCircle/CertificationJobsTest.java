/*
 * Drives the certification centre and bank card binding through the UI and checks each result in
 * the user status that GetUserInfo reports. Tests sign in, open a screen from the Mine tab or a
 * certification grid row, fill in fields, answer dialogs and contact pickers, then wait for the
 * matching status key to become "1". The grid rows used are 1 identity, 2 work, 3 contacts, 4
 * operator, 5 zhima, 6 taobao and 7 jingdong. Two plain tests check the ID card and bank card
 * validators, and PhoneBook answers contact queries in place of the phone's address book.
 */
package com.zenlezo.funCircle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.GridView;

import com.zenlezo.funCircle.ui.BankCardCertificationActivity;
import com.zenlezo.funCircle.ui.BankCradApproveActivity;
import com.zenlezo.funCircle.ui.CertificationCenterActivity;
import com.zenlezo.funCircle.ui.RelationActivity;
import com.zenlezo.funCircle.ui.WorkMessageActivity;
import com.zenlezo.funCircle.ui.web.PublicWebActivity;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.CheckBankCard;
import com.zenlezo.funCircle.utils.IdcardValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.AppStart.*;

@RunWith(RobolectricTestRunner.class)
public class CertificationJobsTest {

    @Test
    public void bankCardBoundFromMyBankCardThenShown() throws Exception {
        Activity main = launchSignedIn("13900005001", "abc123");
        // The bank card entry chooses its screen from the cached rzstatus, so the test waits for
        // that value before tapping.
        waitFor(() -> ACache.get(main).getAsString("rzstatus") != null);
        Activity bind = mine(main, R.id.linear_bank_card);
        // Before a card is bound, the entry shows a toast and opens the binding screen.
        assertEquals("请先认证银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(BankCradApproveActivity.class, bind.getClass());
        waitFor(() -> text(bind, R.id.textView).contains("500元"));

        type(bind, R.id.edit_bank_name, "张三");
        type(bind, R.id.edit_bank_account_crad, "110105194912310021");
        type(bind, R.id.edit_bank_crad, "6222020200112345679");
        type(bind, R.id.edit_phone, "13900005001");
        click(bind, R.id.btn_send_sms);
        // This ID ends in a wrong check digit, so sending the code is refused in the app.
        assertEquals("请输入正确的身份证(银行卡开户证件)", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_bank_account_crad, "11010519491231002X");
        click(bind, R.id.btn_send_sms);
        // businessNo becomes non-null once the send succeeds, and the button then shows its
        // countdown in seconds.
        waitFor(() -> businessNo(bind) != null);
        assertTrue(text(bind, R.id.btn_send_sms).endsWith("秒"));

        click(bind, R.id.approce_button_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The payment SMS code is looked up by the business number from the send.
        type(bind, R.id.edit_phone_code, backend.paySms(businessNo(bind)));
        // The agreement checkbox must be ticked for the second commit to go through.
        click(bind, R.id.appcove_checkbox);
        click(bind, R.id.approce_button_commit);
        waitFor(bind::isFinishing);
        assertEquals("1", status("bank_card_status"));

        // Once the refreshed rzstatus is "1", the same entry opens the card details screen
        // instead.
        waitFor(() -> "1".equals(ACache.get(main).getAsString("rzstatus")));
        Activity card = mine(main, R.id.linear_bank_card);
        assertEquals(BankCardCertificationActivity.class, card.getClass());
        waitFor(() -> text(card, R.id.text_bank_num).equals("6222020200112345679"));
        // The bank name shown is the one that matches this card number.
        assertEquals("中国工商银行", text(card, R.id.text_bank));
    }

    @Test
    public void identityThroughSdkNotifiesBackend() throws Exception {
        Activity center = center("13900005002");
        // Row 1 runs identity recognition and reports through a toast; only the status is checked
        // afterwards.
        tap(center, 1);
        waitForToast("识别成功");
        assertEquals("1", status("identity_status"));
    }

    @Test
    public void workInformationWithIndustry() throws Exception {
        Activity work = tap(center("13900005003"), 2);
        assertEquals(WorkMessageActivity.class, work.getClass());
        // An empty form is refused first at the company name field.
        click(work, R.id.work_button_commit);
        assertEquals("请填写公司名称!", ShadowToast.getTextOfLatestToast());

        // Item 4 of the industry list dialog.
        pickItem(work, R.id.work_text_sshy, 4);
        assertEquals("教育", text(work, R.id.work_text_sshy));
        type(work, R.id.work_edit_gsname, "某某科技有限公司");
        type(work, R.id.work_edit_top_call, "010");
        type(work, R.id.work_edit_end_call, "12345678");
        click(work, R.id.work_button_commit);
        waitFor(() -> "1".equals(status("job_status")));
        // After the status is set, 1600 ms pass before the screen must have finished.
        idle(1600);
        assertTrue(work.isFinishing());
    }

    @Test
    public void contactsPickedFromPhoneBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // Registers PhoneBook under the contacts authority, so the app's contact lookups reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Activity rel = tap(center("13900005004"), 3);
        assertEquals(RelationActivity.class, rel.getClass());

        // Contact 1 goes into the first pair of fields, with type item 0.
        pick(rel, R.id.relation_zx_button, 1);
        pickItem(rel, R.id.relation_zx_text_type, 0);
        click(rel, R.id.relation_commit);
        // After committing with only the first contact set, contacts_status is still "0".
        assertEquals("0", status("contacts_status"));

        pick(rel, R.id.relation_button, 2);
        pickItem(rel, R.id.relation_text_type, 1);
        assertEquals("李雷", text(rel, R.id.relation_text_name));
        click(rel, R.id.relation_commit);
        waitFor(() -> "1".equals(status("contacts_status")));
        // The stored number is contact 1's with its space and hyphen removed: 138 0013-8000
        // becomes 13800138000.
        assertEquals("13800138000", backend().contacts(userId()).get(0)[2]);
    }

    @Test
    public void carrierTaobaoJdThroughDataCollection() throws Exception {
        Activity center = center("13900005005");
        tap(center, 6);
        // Declining row 6's dialog shows a toast and leaves taobao_status at "0".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertEquals("已取消认证", ShadowToast.getTextOfLatestToast());
        assertEquals("0", status("taobao_status"));

        // rows[i] and keys[i] pair each grid row with the status key it sets.
        int[] rows = {4, 6, 7};
        String[] keys = {"operator_status", "taobao_status", "jingdong_status"};
        for (int i = 0; i < rows.length; i++) {
            tap(center, rows[i]);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitForToast("认证提交成功");
            assertEquals("1", status(keys[i]));
            // Clears toasts so the next waitForToast needs a fresh one.
            ShadowToast.reset();
        }
        GridView grid = center.findViewById(R.id.cc_gridview);
        // Tapping row 4 again is retried until the grid reports the operator step as completed.
        waitFor(() -> grid.performItemClick(null, 4, 4) && "运营商认证已完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void zhimaAuthorizedInWebPage() throws Exception {
        Activity web = tap(center("13900005006"), 5);
        assertEquals(PublicWebActivity.class, web.getClass());
        // The URL the web screen loaded into its WebView.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("0", status("zmrz_status"));
        // Fetching the page itself records the authorization: zmrz_status is "0" before the
        // request and "1" after it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("芝麻信用授权成功"));
        }
        assertEquals("1", status("zmrz_status"));
    }

    @Test
    public void idNumberRules() {
        // The samples cover 18-character numbers with an X check character in either case, and the
        // 15-digit form, whose date is a two-digit year, a month and a day.
        IdcardValidator v = new IdcardValidator();
        assertTrue(v.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(v.isValidatedAllIdcard("11010519491231002x"));
        assertTrue(v.isValidatedAllIdcard("310115198510104213"));
        assertFalse(v.isValidatedAllIdcard("310115198510104214")); // check digit
        assertFalse(v.isValidatedAllIdcard("110105194902300012")); // 30 Feb, check digit right
        assertFalse(v.isValidatedAllIdcard("110105209912310010")); // future, check digit right
        assertTrue(v.isValidatedAllIdcard("110105491231002"));     // 15 digits, 1949-12-31
        assertFalse(v.isValidatedAllIdcard("110105491331002"));    // month 13
        // Thirteen characters matches neither accepted length.
        assertFalse(v.isValidatedAllIdcard("1101054912310"));
        assertFalse(v.isValidatedAllIdcard("11010519491231002Y"));
    }

    @Test
    public void bankCardNumberRules() {
        // The valid samples are 19, 16 and 15 digits long.
        assertTrue(CheckBankCard.checkBankCard("6222020200112345679"));
        assertTrue(CheckBankCard.checkBankCard("6217000000000006"));
        assertTrue(CheckBankCard.checkBankCard("622588012345676"));
        // Differs from the first sample only in its last digit, so only the Luhn check can reject
        // it.
        assertFalse(CheckBankCard.checkBankCard("6222020200112345678")); // Luhn
        assertFalse(CheckBankCard.checkBankCard("6222020200112345697")); // swapped digits
        assertFalse(CheckBankCard.checkBankCard("62170000000006"));      // 14 digits
        assertFalse(CheckBankCard.checkBankCard("62220202001123456790"));// 20 digits
        assertFalse(CheckBankCard.checkBankCard("6217-00000000006"));
    }

    /** The phone's contacts: id 1 and 2, each with a number. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each row is id, display name and number; contact 1's number contains a space and a
         * hyphen, which the contacts test expects to be stripped.
         */
        static final String[][] PEOPLE = {{"1", "王芳", "138 0013-8000"}, {"2", "李雷", "13700137000"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone number queries are recognised by their URI prefix and take the contact id from
            // the first selection argument; other queries use the last path segment, as in the URI
            // that pick returns.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            String id = phones ? args[0] : uri.getLastPathSegment();
            MatrixCursor c = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (String[] p : PEOPLE) {
                // An unknown id yields an empty cursor, and every listed contact reports
                // HAS_PHONE_NUMBER as 1.
                if (p[0].equals(id)) c.addRow(phones ? new Object[]{p[2]} : new Object[]{p[0], p[1], "1"});
            }
            return c;
        }

        /**
         * Only queries are answered; the write methods change nothing and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Activity center(String phone) throws IOException {
        // Signs in with a fixed password and opens the certification centre from the Mine tab's
        // info entry.
        Activity center = mine(launchSignedIn(phone, "abc123"), R.id.linear_my_info);
        assertEquals(CertificationCenterActivity.class, center.getClass());
        return center;
    }

    /**
     * Clicks the grid row with position and id both equal to row, then returns the activity the
     * click started.
     */
    private static Activity tap(Activity center, int row) {
        ((GridView) center.findViewById(R.id.cc_gridview)).performItemClick(null, row, row);
        return follow(center);
    }

    /** Answers the contact picker the button opens with contact id, as the contacts app would. */
    private static void pick(Activity a, int button, int id) {
        click(a, button);
        // Takes the intent the button started for a result and checks that it is a pick.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers with a contact URI ending in the id, which PhoneBook reads as the last path
        // segment.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id))));
        // Lets the main looper process the result before the next step.
        idle(100);
    }

    /** Picks the item in the list dialog the field opens. */
    private static void pickItem(Activity a, int field, int item) {
        click(a, field);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Selects the item, then presses the positive button to confirm it.
        shadowOf(picker).clickOnItem(item);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /** The user's status as GetUserInfo reports it. */
    private static String status(String key) {
        // Status values come back as strings such as "0" and "1", and are compared that way.
        return userInfo(userId()).getAsJsonObject("user").get(key).getAsString();
    }
}
