// Starts the app as Android would, under Robolectric (the app's host here), against the backend stand-in,
// and prints the screen that shows; its static helpers also drive the screens in the tests.
package stub.backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.http.VolleyInstance;
import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
import com.zenlezo.funCircle.utils.ACache;
import com.zenlezo.funCircle.utils.Code;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlezo.funCircle.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static Backend backend;
    /** The screens the helpers have opened and not yet destroyed. */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts the backend stand-in once on a free loopback port and points the app at it. */
    public static Backend backend() throws IOException {
        if (backend == null) {
            backend = new Backend();
            System.setProperty("funcircle.server", "http://127.0.0.1:" + backend.start(0));
        }
        return backend;
    }

    /** Stops the stand-in, so that requests fail as with no network, or starts it again on its port. */
    public static void online(boolean on) throws IOException {
        int port = URI.create(System.getProperty("funcircle.server")).getPort();
        if (on) {
            backend.start(port);
            return;
        }
        backend.stop();   // a connection it takes while stopping is closed at once
    }

    /** Launches the launcher activity and follows the screens it opens until one stays. */
    public static Activity launch() throws IOException {
        backend();
        freshBus();
        return follow(setup(Robolectric.buildActivity(OrangeMainActivity.class)));
    }

    /**
     * A fresh default bus, so that screens left over from an earlier run hear nothing. The request queue also
     * forgets the requests whose replies were dropped with an earlier run's main looper: until a reply is
     * delivered, Volley holds back every later request for the same URL (the update check's, for one).
     */
    public static void freshBus() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Map<?, ?> waiting = ReflectionHelpers.getField(VolleyInstance.getInstance(), "mWaitingRequests");
            synchronized (waiting) {
                waiting.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends one request to the backend stand-in as the app would, e.g. call("user/LoginAction?function=LoginApp&mobile=1"). */
    public static JsonObject call(String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("funcircle.server")
                + "/servlet/current/" + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers a user at the stand-in with the SMS code it sent, and returns the user_id that login gives. */
    public static String register(String phone, String pwd, String referrer) throws IOException {
        backend();
        call("user/SendCodeAction?function=AppRegisterSendCode&mobile=" + phone);
        call("user/RegisterAction?function=AppRegisterUser&mobile=" + phone + "&pwd=" + pwd + "&code="
                + backend.lastSms(phone) + (referrer == null ? "" : "&refferee=" + referrer));
        return call("user/LoginAction?function=LoginApp&mobile=" + phone + "&pwd=" + pwd)
                .getAsJsonObject("data").get("user_id").getAsString();
    }

    /** A registered user who logged in earlier: stores what the login screen stores. */
    public static void signIn(String phone, String pwd) throws IOException {
        String userId = register(phone, pwd, null);
        SPUtils.getInstance().getDefaultCKEditor().putString("accountname", phone).putString("userID", userId).commit();
    }

    /** Signs in, then starts the app. */
    public static Activity launchSignedIn(String phone, String pwd) throws IOException {
        signIn(phone, pwd);
        return launch();
    }

    /** Signs in, starts the app and waits until the home data has come (the Mine tab reads what it caches). */
    public static Activity home(String phone, String pwd) throws IOException {
        Activity main = launchSignedIn(phone, pwd);
        waitFor(() -> ACache.get(main).getAsString("ACache_loanStatus") != null);
        return main;
    }

    /** Fills the login screen with a fresh image code and taps login. */
    public static void logInWith(Activity login, String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, pwd);
        click(login, R.id.rimg_verify_code);   // a fresh image: other screens drew codes since
        type(login, R.id.et_verify, Code.getInstance().getCode());
        click(login, R.id.tv_login);
    }

    /** The signed-in user's id as the login screen stored it. */
    public static String userId() {
        return SPUtils.getInstance().getDefaultCKSP().getString("userID", "");
    }

    /** The user's home data as the stand-in's GetUserInfo reports it. */
    public static JsonObject userInfo(String userId) {
        try {
            return call("common/IndexAction?function=GetUserInfo&user_id=" + userId).getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Binds the bank card 6222020200112233445 at the stand-in with the SMS code it sent. */
    public static void bindCard(String userId, String phone) throws IOException {
        String no = call("bfpayment/AuthAction?function=AddCardMessage&userid=" + userId + "&acc_no=6222020200112233445"
                + "&id_card=110101199003071234&id_holder=Zhang&mobile=" + phone).get("business_no").getAsString();
        call("bfpayment/AuthAction?function=ConfirmPay&business_no=" + no + "&sms_code=" + backend.paySms(no));
    }

    /** The business_no a screen keeps for its payment SMS (a private field). */
    public static String businessNo(Activity screen) {
        return ReflectionHelpers.getField(screen, "business_no");
    }

    /** Taps the main screen's bottom tab (0 home, 1 mine) and lets the app react. */
    public static void tab(Activity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(1)).getChildAt(index).performClick();
        idle(300);
    }

    /** Opens the Mine tab, taps one of its rows and follows to the screen it opens. */
    public static Activity mine(Activity main, int row) {
        tab(main, 1);
        click(main, row);
        return follow(main);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view with the given id and lets the app react. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(300);
    }

    /** Taps the first view showing the text (or the tappable row holding it) and lets the app react; false if none. */
    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
            idle(300);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens each activity the given one starts, letting time pass, and returns the last one. */
    public static Activity follow(Activity activity) {
        for (int i = 0; i < 20; i++) {
            idle(300);
            destroyFinished();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return activity;
            }
            if (next.getComponent() == null) {
                continue; // a permission request or another system screen
            }
            activity = open(next);
        }
        return activity;
    }

    /** Sets the screen up and keeps its controller, so that it is destroyed once it has finished. */
    public static Activity setup(ActivityController<? extends Activity> screen) {
        destroyFinished();
        screens.add(screen);
        return screen.setup().get();
    }

    /** Destroys the screens that have finished, as Android does; forgets those of an earlier test. */
    public static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen.get().getApplication() != RuntimeEnvironment.getApplication()) {
                it.remove();
            } else if (screen.get().isFinishing()) {
                it.remove();
                screen.pause().stop().destroy();
            }
        }
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return setup(Robolectric.buildActivity(c, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the activity starts another one (skipping runtime-permission requests, left unanswered); its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the activity starts another one and opens it. */
    public static Activity next(Activity activity) {
        return open(nextStarted(activity));
    }

    /** Lets the main looper run for the given time of the app's clock, and real time pass for the network. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the looper until the condition holds, failing after twenty seconds of real time. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            idle(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the list shows n rows. */
    public static ListView rows(ListView list, int n) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    public static List<String> row(ListView list, int index) {
        return texts(list.getAdapter().getView(index, null, list));
    }

    /** The texts of the latest dialog while it shows, else none. */
    public static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    public static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The resource id the image was drawn from. */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The texts (and empty fields' hints) of the visible views, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence s = t.getText().length() == 0 && view instanceof EditText ? t.getHint() : t.getText();
            if (s != null && s.length() > 0) {
                out.add(s.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    public static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("texts:  " + shown(activity));
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        print(screen);
        System.out.println("image code drawn: " + Code.getInstance().getCode());
    }
}
