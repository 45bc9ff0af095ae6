/*
 * Drives the account screens end to end under Robolectric: registering, sending SMS codes, logging
 * in, resetting and changing the password, logging out and the about page, plus the phone and
 * image-code rules. Each test reaches its screen by launching the app and following the activities
 * it starts, types into fields by view id and clicks, then checks toasts, dialogs and whether
 * screens finish. Checks made in the app itself are asserted on the latest toast right after a
 * click, while answers from the backend are awaited in dialog texts with waitFor. Results are also
 * confirmed outside the UI, through stored preferences, the cache or a direct LoginApp call.
 */
package com.zenlezo.funCircle;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.zenlezo.funCircle.ui.AboutUsActivity;
import com.zenlezo.funCircle.ui.ForgetPwdActivity;
import com.zenlezo.funCircle.ui.LoginActivity;
import com.zenlezo.funCircle.ui.RegisteredOneActivity;
import com.zenlezo.funCircle.ui.SettingActivity;
import com.zenlezo.funCircle.ui.UpdatePwdActivity;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.ACharmUtils;
import com.zenlezo.funCircle.utils.APPInfoUtils;
import com.zenlezo.funCircle.utils.Code;
import com.zenlezo.funCircle.utils.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.AppStart.*;

/** Account jobs (J1–J6) driven from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    // ---- the jobs ----

    @Test
    public void registerAccount() throws Exception {
        // The register link opens RegisteredOneActivity in a mode that shows the optional referrer
        // field.
        Activity reg = openFromLogin(R.id.tv_register);
        assertTrue(shown(reg).contains("推荐人手机号(选填)"));
        type(reg, R.id.registered_edit_phone, "13800000001");
        sendSms(reg, "验证码已发送");
        // Committing with the SMS field still empty is refused in the app, so the toast is checked
        // at once with no waiting.
        click(reg, R.id.registered_btn_commit);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Types the code the backend recorded as sent to this number.
        type(reg, R.id.registered_edit_sms, backend.lastSms("13800000001"));
        type(reg, R.id.registered_edit_pwd, "abc123");
        type(reg, R.id.registered_edit_referrer, "13900000000");
        click(reg, R.id.registered_btn_commit);
        waitFor(() -> dialogTexts().contains("注册成功"));
        // Advances 1600 ms after the success dialog; the screen must have finished by then.
        idle(1600);
        assertTrue(reg.isFinishing());
        // Confirms the new account through a direct LoginApp call with the chosen password; error
        // -1 is the value taken as acceptance, as in changePassword.
        assertEquals(-1, call("user/LoginAction?function=LoginApp&mobile=13800000001&pwd=abc123").get("error").getAsInt());
    }

    @Test
    public void sendSmsCodeOfBothKinds() throws Exception {
        // A number that already has an account, used below to trigger both refusals.
        register("13800000002", "pw", null);
        Activity reg = openFromLogin(R.id.tv_register);
        type(reg, R.id.registered_edit_phone, "13800000003");
        sendSms(reg, "验证码已发送");
        assertNotNull(backend.lastSms("13800000003"));
        // After a send, the button stays disabled while its countdown runs.
        assertFalse(reg.findViewById(R.id.registered_btn_send_sms).isEnabled());
        // Moves the main looper clock 61 seconds, past the countdown, so the button shows its
        // resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(reg, R.id.registered_btn_send_sms));
        type(reg, R.id.registered_edit_phone, "13800000002");
        // The register flow refuses a number that already has an account.
        sendSms(reg, "该手机号已注册");

        Activity forget = openFromLogin(R.id.tv_forget_password);
        type(forget, R.id.registered_edit_phone, "13800000004");
        // The forgot-password flow is the reverse: it refuses an unknown number and sends a code
        // to a registered one.
        sendSms(forget, "该手机号未注册");
        type(forget, R.id.registered_edit_phone, "13800000002");
        sendSms(forget, "验证码已发送");
        assertNotNull(backend.lastSms("13800000002"));
    }

    @Test
    public void logIn() throws Exception {
        // register returns the user id, which is compared at the end with the stored userID.
        String userId = register("13800000005", "secret", null);
        Activity login = launch();
        type(login, R.id.et_phone, "13800000005");
        type(login, R.id.et_password, "secret");
        // A wrong image code is refused in the app, with an immediate toast.
        type(login, R.id.et_verify, "????");
        click(login, R.id.tv_login);
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        // Code.getInstance holds the code of the image currently shown, so typing it passes the
        // check.
        type(login, R.id.et_verify, Code.getInstance().getCode());
        click(login, R.id.tv_login);
        waitFor(() -> dialogTexts().contains("登陆成功"));
        // After login the app passes through one more activity, and that activity starts
        // OrangeMainActivity.
        Activity evaluate = next(login);
        assertEquals(OrangeMainActivity.class.getName(), nextStarted(evaluate).getComponent().getClassName());
        // A successful login stores the phone number and user id in the default preferences.
        assertEquals("13800000005", SPUtils.getInstance().getDefaultCKSP().getString("accountname", ""));
        assertEquals(userId, SPUtils.getInstance().getDefaultCKSP().getString("userID", ""));
    }

    @Test
    public void forgotPassword() throws Exception {
        register("13800000006", "old111", null);
        Activity step1 = openFromLogin(R.id.tv_forget_password);
        // The same RegisteredOneActivity serves the reset flow, with its password field hidden.
        assertEquals(View.GONE, step1.findViewById(R.id.registered_edit_pwd).getVisibility());
        type(step1, R.id.registered_edit_phone, "13800000006");
        sendSms(step1, "验证码已发送");
        type(step1, R.id.registered_edit_sms, backend.lastSms("13800000006"));
        click(step1, R.id.registered_btn_commit);
        // A correct SMS code leads on to ForgetPwdActivity, where the new password is entered.
        Activity forget = follow(step1);
        assertEquals(ForgetPwdActivity.class, forget.getClass());
        type(forget, R.id.editText_register_pwd, "new222");
        type(forget, R.id.editText_register_pwd_re, "new223");
        type(forget, R.id.editText_image_code, Code.getInstance().getCode());
        click(forget, R.id.btn_commit);
        // Mismatched entries are refused with an immediate toast, even though the image code is
        // correct.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.editText_register_pwd_re, "new222");
        click(forget, R.id.btn_commit);
        waitFor(() -> dialogTexts().contains("密码重置成功"));
        idle(1600);
        assertTrue(forget.isFinishing());

        // Uses the login screen stored by openFromLogin; the old password must now fail and the
        // new one succeed.
        logInWith(login, "13800000006", "old111");
        waitFor(() -> dialogTexts().contains("密码错误"));
        logInWith(login, "13800000006", "new222");
        waitFor(() -> dialogTexts().contains("登陆成功"));
    }

    @Test
    public void changePassword() throws Exception {
        // settings signs in with this password and opens the settings screen from the Mine tab.
        Activity setting = settings("13800000007", "pw1");
        click(setting, R.id.modify_pwd);
        Activity update = follow(setting);
        assertEquals(UpdatePwdActivity.class, update.getClass());
        type(update, R.id.editText_old_password, "wrong");
        type(update, R.id.editText_register_pwd_re, "pw2");
        type(update, R.id.editText_new_pwd_re, "pw3");
        click(update, R.id.btn_commit);
        // The match check fires before the old password is checked, so a wrong old password still
        // gets only the mismatch toast here.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(update, R.id.editText_new_pwd_re, "pw2");
        click(update, R.id.btn_commit);
        // Once the new entries match, the request goes out and the backend rejects the wrong old
        // password in a dialog.
        waitFor(() -> dialogTexts().contains("原密码错误"));
        type(update, R.id.editText_old_password, "pw1");
        click(update, R.id.btn_commit);
        waitFor(() -> dialogTexts().contains("密码修改成功"));
        idle(1600);
        assertTrue(update.isFinishing());
        // The direct call proves the backend now accepts the new password.
        assertEquals(-1, call("user/LoginAction?function=LoginApp&mobile=13800000007&pwd=pw2").get("error").getAsInt());
    }

    @Test
    public void logOut() throws Exception {
        Activity setting = settings("13800000008", "pw");
        click(setting, R.id.exit_btn);
        // Cancel in the confirmation dialog must leave the settings screen open.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        idle(1000);
        assertFalse(setting.isFinishing());
        click(setting, R.id.exit_btn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idle(1000);
        // Confirm finishes settings, opens LoginActivity, and clears the stored user id, account
        // name and cached loan status.
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class, follow(setting).getClass());
        assertEquals("", SPUtils.getInstance().getDefaultCKSP().getString("userID", ""));
        assertEquals("", SPUtils.getInstance().getDefaultCKSP().getString("accountname", ""));
        assertNull(ACache.get(setting).getAsString("ACache_loanStatus"));
    }

    @Test
    public void about() throws Exception {
        Activity setting = settings("13800000009", "pw");
        click(setting, R.id.about_us);
        Activity about = follow(setting);
        assertEquals(AboutUsActivity.class, about.getClass());
        String shown = text(about, R.id.version_code_txt);
        assertEquals("版本号:" + APPInfoUtils.getVersionName(), shown);
        // Fails if the version name is empty, which the equality check above would still accept.
        assertNotEquals("版本号:", shown);
    }

    // ---- rules and error paths ----

    @Test
    public void phoneRule() throws Exception {
        Activity login = launch();
        // An empty number has its own toast, separate from the malformed-number one.
        assertFalse(ACharmUtils.isiphone("", login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The rejected samples are a number starting 12, ten digits, twelve digits, one with a
        // letter, and one with a leading space.
        for (String bad : new String[]{"12800000000", "1380000000", "138000000000", "1380000000a", " 13800000000"}) {
            assertFalse(bad, ACharmUtils.isiphone(bad, login));
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        // A number starting 199 is accepted.
        assertTrue(ACharmUtils.isiphone("19912345678", login));
    }

    @Test
    public void imageCodeCheck() throws Exception {
        Activity login = launch();
        type(login, R.id.et_phone, "13800000010");
        type(login, R.id.et_password, "pw");   // unknown phone
        click(login, R.id.tv_login);
        // With no image code entered, the app stops at an immediate toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_verify, Code.getInstance().getCode());
        click(login, R.id.rimg_verify_code);   // a new image: the old code no longer counts
        click(login, R.id.tv_login);
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_verify, Code.getInstance().getCode().toUpperCase());   // case is ignored
        click(login, R.id.tv_login);
        // Once the code passes, the request reaches the backend, which refuses the unregistered
        // phone.
        waitFor(() -> dialogTexts().contains("该手机号未注册"));
    }

    @Test
    public void standInRefusalsShowOnScreen() throws Exception {
        register("13800000011", "right", null);
        Activity reg = openFromLogin(R.id.tv_register);
        type(reg, R.id.registered_edit_phone, "13800000012");
        sendSms(reg, "验证码已发送");
        // Keeps the first code; the second send below replaces it.
        String first = backend.lastSms("13800000012");
        sendSms(reg, "验证码已发送");   // only the last code sent counts
        // If both sends gave the same code, a code that cannot match is typed instead, so either
        // way the typed code is not the last one sent.
        type(reg, R.id.registered_edit_sms, first.equals(backend.lastSms("13800000012")) ? "000000x" : first);
        type(reg, R.id.registered_edit_pwd, "pw");
        click(reg, R.id.registered_btn_commit);
        // The refusal arrives as a dialog and leaves the register screen open.
        waitFor(() -> dialogTexts().contains("验证码错误"));
        assertFalse(reg.isFinishing());
        // Closes the register screen before logging in with a wrong password from the login screen
        // stored by openFromLogin.
        reg.finish();
        logInWith(login, "13800000011", "wrong");
        waitFor(() -> dialogTexts().contains("密码错误"));
    }

    // ---- private helpers ----

    private Activity login;

    /**
     * Launches the app, keeps the login screen in the login field for later logInWith calls,
     * clicks the given link and returns the next activity. Both the register and forgot-password
     * links must lead to RegisteredOneActivity.
     */
    private Activity openFromLogin(int link) throws Exception {
        login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        click(login, link);
        Activity next = follow(login);
        assertEquals(RegisteredOneActivity.class, next.getClass());
        return next;
    }

    /** Signs in, opens the Mine tab and its settings entry. */
    private static Activity settings(String phone, String pwd) throws Exception {
        Activity setting = mine(home(phone, pwd), R.id.mine_setting);
        assertEquals(SettingActivity.class, setting.getClass());
        return setting;
    }

    /**
     * Clears earlier toasts first, so waitForToast cannot match a toast with the same text left
     * from an earlier send; this matters when a test sends twice.
     */
    private static void sendSms(Activity a, String reply) {
        ShadowToast.reset();
        click(a, R.id.registered_btn_send_sms);
        waitForToast(reply);
    }
}
