package com.zallemex.zz.centerbuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallemex.zz.centerbuilder.adapter.MessageFactory;
import com.zallemex.zz.centerbuilder.base.MyMoneyFragmentFactory;
import com.zallemex.zz.centerbuilder.fragment.ZuiMei2Factory;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs, holds its seed state at the start of each
 * test, and each test starts like a fresh app process (no static state left by an earlier test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void freshProcess() throws Exception {
        Backend.reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        MessageFactory.fragmentMap.clear();
        MyMoneyFragmentFactory.fragmentMap.clear();
        ZuiMei2Factory.fragmentMap.clear();
    }

    /** Runs what the main looper has queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (replies of the backend arrive on it); fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Volley dispatcher threads alive now: one request queue runs four. */
    protected static int volleyThreads() {
        return (int) Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    /** Runs the step with the backend down, so requests fail, then brings it back at its seed state. */
    protected static void offline(Runnable step) {
        Backend.stop();
        try {
            step.run();
        } finally {
            Backend.start();
        }
    }

    /** POSTs a form to the backend action and returns the reply body. */
    protected static String post(String action, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(
                    "http://api.app.example/central/index.php/home/index/" + action).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    reply.write(buf, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs the seed user with this phone in and stores the reply as LoginActivity does. */
    protected static void logIn(String phone) {
        JsonObject user = JsonParser.parseString(post("login", "phone", phone, "password", "123456"))
                .getAsJsonObject().getAsJsonObject("Content");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("phone", text(user, "phone")).putString("pwd", text(user, "pwd"))
                .putString("nicheng", text(user, "nicheng")).putString("sign", text(user, "sign"))
                .putString("QQ", text(user, "cenqq")).commit();
        prefs("token").edit().putString("mytoken", text(user, "token")).commit();
        prefs("photo").edit().putString("photourl", text(user, "photo")).commit();
        prefs("isLogin").edit().putBoolean("isLogin", true).commit();
        ASPUtils.saveString("uid", text(user, "id"));
        ASPUtils.saveString("name", text(user, "tname"));
        ASPUtils.saveString("shenfen", text(user, "shenfenzheng"));
        ASPUtils.saveString("workadress", text(user, "danwei"));
        ASPUtils.saveString("tongxun", text(user, "address"));
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
