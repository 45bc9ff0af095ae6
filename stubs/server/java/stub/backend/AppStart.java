// Starts the app as Android would, under Robolectric (the app's host here), against the backend stand-in,
// and prints the screen that shows; its static helpers also drive the screens in the tests.
package stub.backend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlezo.funCircle.ui.orange.OrangeMainActivity;
import com.zenlezo.funCircle.utils.Code;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlezo.funCircle.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static Backend backend;

    /** Starts the backend stand-in once on a free loopback port and points the app at it. */
    public static Backend backend() throws IOException {
        if (backend == null) {
            backend = new Backend();
            System.setProperty("funcircle.server", "http://127.0.0.1:" + backend.start(0));
        }
        return backend;
    }

    /** Launches the launcher activity and follows the screens it opens until one stays. */
    public static Activity launch() throws IOException {
        backend();
        try {
            // A fresh default bus each start, so that screens left over from an earlier run hear nothing.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return follow(Robolectric.buildActivity(OrangeMainActivity.class).setup().get());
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

    /** A registered user who logged in earlier: stores what the login screen stores, then starts the app. */
    public static Activity launchSignedIn(String phone, String pwd) throws IOException {
        String userId = register(phone, pwd, null);
        SPUtils.getInstance().getDefaultCKEditor().putString("accountname", phone).putString("userID", userId).commit();
        return launch();
    }

    /** Clicks the view with the given id and lets the app react. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(300);
    }

    /** Opens each activity the given one starts, letting time pass, and returns the last one. */
    public static Activity follow(Activity activity) {
        for (int i = 0; i < 20; i++) {
            idle(300);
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

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
        System.out.println("texts:  " + texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        print(screen);
        System.out.println("image code drawn: " + Code.getInstance().getCode());
    }
}
