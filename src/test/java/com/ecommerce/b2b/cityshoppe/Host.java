package com.ecommerce.b2b.cityshoppe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ecommerce.b2b.cityshoppe.util.Store_pref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * The host's part for tests and the start command: the stand-in server, the main looper that
 * Retrofit answers on, the screens the app opens and what they show.
 */
public final class Host {

    private Host() {
    }

    /** The stand-in server, emptied of customers; preferences cleared as on a fresh install. */
    public static ShopServer freshInstall() {
        ShopServer server = ShopServer.start();
        server.reset();
        Store_pref.getInstance().Clear_data();
        Store_pref.getInstance().setIsWaitingForSms(false);
        Store_pref.getInstance().set_cart_counter_prefrence("0");
        Store_pref.getInstance().set_Notification_counter_prefrence("0");
        return server;
    }

    /** Idles the main looper until the condition gives a non-null, non-false value. */
    public static <T> T waitFor(Callable<T> condition) {
        long deadline = System.currentTimeMillis() + 60000;
        try {
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) return value;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
        return null;
    }

    /**
     * Clicks and lets the main looper run: ButterKnife's click listeners ignore every click, in
     * any later test too, until a runnable they post has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run for a while, for answers that change nothing a test can wait on. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity that from starts, and starts it as the platform would. */
    public static Activity next(Activity from) {
        return open(started(from));
    }

    /** Waits for the intent with which from starts an activity. */
    public static Intent started(final Activity from) {
        return waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(from).getNextStartedActivity();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types text into the activity's field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sends a form (null: a GET) to the stand-in server as the app would; its JSON answer. */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("cityshoppe.api.root") + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            return new JsonParser().parse(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a customer on the server, stores it as the app's customer and returns its id. */
    public static String signIn(ShopServer server, String mobile) {
        post("/user/login.php", "firstName=Asha&lastName=Patel&email=asha%40example.in&mobileNumber=" + mobile);
        String id = post("/user/verify_otp.php", "otp=" + server.lastOtp()).getAsJsonObject("profile").get("customer_id").getAsString();
        Store_pref.getInstance().set_CustomerId(id);
        Store_pref.getInstance().set_firstname("Asha");
        Store_pref.getInstance().set_EmailId("asha@example.in");
        return id;
    }

    /** Starts the launcher and follows the splash to the screen it opens. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return next(open(launcher));
    }

    /** The texts of the views that are shown, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) texts.add(text.toString());
            else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
