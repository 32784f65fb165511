/*
 * Robolectric tests of the login, register and reset-password screens against the Backend used by
 * the tests. Each test fills the screens' fields, taps their buttons and checks toasts, the next
 * started activity, the scheme of the last request and the values stored in shared preferences.
 * Server-dependent outcomes are awaited with waitFor or waitToast, while local refusals are
 * checked right after the click.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.activity.ForgetPwdActivity;
import com.zallemex.zz.centerbuilder.activity.LoginActivity;
import com.zallemex.zz.centerbuilder.activity.RegistActivity;
import com.zallemex.zz.centerbuilder.activity.WebView2Activity;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountLoginTest extends AppTest {

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        // Waits until the latest toast equals text. Writing text.equals(toast()) keeps a null
        // toast from throwing.
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** ErrorContent of a backend reply. */
    static String message(String reply) {
        // Reads the ErrorContent string of a JSON reply, the text the app is expected to show in a
        // refusal toast.
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("ErrorContent").getAsString();
    }

    static boolean loggedIn() {
        return prefs("isLogin").getBoolean("isLogin", false);
    }

    static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Types phone and password into the login screen and taps 登录. */
    static void submit(LoginActivity a, String phone, String pwd) {
        type(a, R.id.et_land, phone);
        type(a, R.id.et_pwd, pwd);
        a.findViewById(R.id.btn_land).performClick();
    }

    /** Taps a view of the login screen and opens the screen it starts. */
    static <T extends Activity> T follow(Activity from, int id, Class<T> expected) {
        // After idle, the intent started by the click is checked against expected, and the new
        // screen is built from that intent so it receives the same extras.
        from.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void rightPasswordStoresTheAccountAndCloses() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // This phone and password are treated as a valid account. The test then checks that the
        // login request used https and that each place the app stores login data was filled.
        submit(login, "13800000001", "123456");
        waitFor("login closes", login::isFinishing);
        assertEquals("https", Backend.lastScheme("login"));
        assertEquals("登陆成功", toast());
        assertTrue(loggedIn());
        assertFalse(prefs("token").getString("mytoken", "").isEmpty());
        assertEquals("小明", prefs("userinfo").getString("nicheng", null));
        assertEquals("1", ASPUtils.getString("uid"));
        assertFalse(ASPUtils.getString("name").isEmpty());
        assertFalse(ASPUtils.getString("tongxun").isEmpty());
        // The push alias is expected to equal the uid stored above, 1.
        assertEquals("1", prefs("jpush_standin").getString("alias", null));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A password of one space counts as empty. Both empty-field refusals appear without
        // waiting, so they are checked before any request is made.
        submit(login, "13800000001", " ");
        assertEquals("账号密码不能为空", toast());
        submit(login, "", "123456");
        assertEquals("账号密码不能为空", toast());
        // Only the wrong password reaches the server, so its toast must be awaited.
        submit(login, "13800000001", "654321");
        waitToast("账号或密码不正确");
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
    }

    @Test
    public void agreementLinksOpenTheTwoPages() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        TextView line = login.findViewById(R.id.user_agreementTxt);
        Spanned text = (Spanned) line.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // There must be exactly two clickable spans, and each must open WebView2Activity. Each url
        // is filed by the span's text: the 《用户协议》 span goes to index 0 and the other to index 1.
        assertEquals(2, spans.length);
        String[] urls = new String[2];
        for (ClickableSpan span : spans) {
            String word = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(line);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(WebView2Activity.class.getName(), next.getComponent().getClassName());
            urls[word.equals("《用户协议》") ? 0 : 1] = next.getStringExtra("url");
        }
        assertTrue(urls[0], urls[0].endsWith("/home/index/yhxy"));
        assertTrue(urls[1], urls[1].endsWith("/home/index/yszc"));
    }

    @Test
    public void newAccountCanLogIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        RegistActivity regist = follow(login, R.id.tv_register, RegistActivity.class);
        type(regist, R.id.regist_phone, "13900000009");
        type(regist, R.id.regist_pwd, "abc123");
        regist.findViewById(R.id.regist_submit).performClick();
        waitFor("register closes", regist::isFinishing);
        assertEquals("https", Backend.lastScheme("register"));
        assertEquals("注册成功", toast());
        // The same login screen, still open, must accept the account just registered.
        submit(login, "13900000009", "abc123");
        waitFor("login closes", login::isFinishing);
        assertTrue(loggedIn());
    }

    @Test
    public void takenPhoneIsNotRegisteredAgain() {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        type(regist, R.id.regist_phone, "13800000001");
        type(regist, R.id.regist_pwd, "abc123");
        regist.findViewById(R.id.regist_submit).performClick();
        // Any toast counts as the refusal arriving; its text is compared afterwards.
        waitFor("refusal", () -> toast() != null);
        assertFalse(regist.isFinishing());
        // The expected text is the ErrorContent the backend gives for the same registration sent
        // directly. The login reply still carrying 0000 shows the old password was not replaced.
        assertEquals(message(post("register", "phone", "13800000001", "password", "abc123")), toast());
        assertTrue(post("login", "phone", "13800000001", "password", "123456").contains("\"0000\""));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ForgetPwdActivity forget = follow(login, R.id.tv_Forget_password, ForgetPwdActivity.class);
        type(forget, R.id.regist_phone, "13800000002");
        type(forget, R.id.regist_pwd, "654321");
        forget.findViewById(R.id.regist_submit).performClick();
        waitFor("reset closes", forget::isFinishing);
        assertEquals("https", Backend.lastScheme("forgetpwd"));
        // The old password must now be refused and the new one accepted, logging in as uid 2.
        submit(login, "13800000002", "123456");
        waitToast("账号或密码不正确");
        submit(login, "13800000002", "654321");
        waitFor("login closes", login::isFinishing);
        assertEquals("2", ASPUtils.getString("uid"));
    }
}
