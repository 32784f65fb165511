/*
 * Exercises the rows of SettingActivity and the two screens reached from them, SuggestActivity and
 * AboutUS. Each test sets up the screen, clicks a row and runs the looper. It then checks the
 * toast, the files on disk, the next started intent or the stored login. Requests to the backend
 * are awaited with waitFor. The log-out test checks that the login stored by logIn is cleared.
 */
package com.zallemex.zz.centerbuilder;

import android.content.Intent;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.activity.AboutUS;
import com.zallemex.zz.centerbuilder.activity.LoginActivity;
import com.zallemex.zz.centerbuilder.activity.SettingActivity;
import com.zallemex.zz.centerbuilder.activity.SuggestActivity;
import com.zallemex.zz.centerbuilder.activity.WebView2Activity;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static com.zallemex.zz.centerbuilder.AccountLoginTest.follow;
import static com.zallemex.zz.centerbuilder.AccountLoginTest.message;
import static com.zallemex.zz.centerbuilder.AccountLoginTest.prefs;
import static com.zallemex.zz.centerbuilder.AccountLoginTest.toast;
import static com.zallemex.zz.centerbuilder.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSettingsTest extends AppTest {

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // Putting the file in a subfolder of the cache checks that clearing removes nested folders
        // too, not only top-level files.
        File cached = new File(setting.getCacheDir(), "dir/picture.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        setting.findViewById(R.id.setting_rl_1).performClick();
        idle();
        assertEquals("清理完成", toast());
        assertFalse(cached.exists());
        // The folder itself must be gone, not just emptied.
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void checkUpdateCallsBuglyWithoutFailing() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.setting_rl_2).performClick();
        idle();
        // This only checks that the update check leaves the screen open; its result is not
        // asserted.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        int[] rows = {R.id.setting_rl_3, R.id.setting_rl_8, R.id.setting_yhxy, R.id.setting_yszc};
        String[] screens = {SuggestActivity.class.getName(), AboutUS.class.getName(),
                WebView2Activity.class.getName(), WebView2Activity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            idle();
            Intent next = shadowOf(setting).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            // Indexes 2 and 3 are the two rows that open WebView2Activity, and they differ only in
            // how the url extra ends.
            if (i == 2) {
                assertTrue(next.getStringExtra("url").endsWith("/home/index/yhxy"));
            } else if (i == 3) {
                assertTrue(next.getStringExtra("url").endsWith("/home/index/yszc"));
            }
        }
    }

    @Test
    public void feedbackIsSent() {
        logIn("13800000001");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // SuggestActivity is reached through the setting_rl_3 row rather than being started
        // directly.
        SuggestActivity suggest = follow(setting, R.id.setting_rl_3, SuggestActivity.class);
        type(suggest, R.id.suggest_content, "字体再大一点");
        suggest.findViewById(R.id.suggest_submit).performClick();
        // The screen closes once the backend accepts the feedback, and the request must have used
        // https.
        waitFor("feedback sent", suggest::isFinishing);
        assertEquals("https", Backend.lastScheme("suggest"));
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void emptyFeedbackShowsTheServerMessage() {
        // Without logIn the token is empty, and submitting nothing sends empty content.
        SuggestActivity suggest = Robolectric.setupActivity(SuggestActivity.class);
        suggest.findViewById(R.id.suggest_submit).performClick();
        waitFor("refusal", () -> toast() != null);
        assertFalse(suggest.isFinishing());
        // The expected toast is whatever the backend answers to the same empty request.
        assertEquals(message(post("suggest", "token", "", "content", "")), toast());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        AboutUS about = follow(setting, R.id.setting_rl_8, AboutUS.class);
        // Version and label are read from the package manager, so the test follows whatever values
        // the build sets.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        String name = about.getApplicationInfo().loadLabel(about.getPackageManager()).toString();
        assertFalse(name.isEmpty());
        assertEquals(name, ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("版本号：" + version, ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void logOutClearsTheLoginAndOpensLogin() {
        logIn("13800000001");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.exit).performClick();
        idle();
        assertEquals("账号已退出", toast());
        assertTrue(setting.isFinishing());
        // The default of true makes this fail if the key were only removed, so log-out must store
        // false.
        assertFalse(prefs("isLogin").getBoolean("isLogin", true));
        // The token and photo entries must be removed, not just emptied.
        assertFalse(prefs("token").contains("mytoken"));
        assertFalse(prefs("photo").contains("photourl"));
        // ASPUtils values are reset to empty strings rather than left over from the session.
        assertEquals("", ASPUtils.getString("name"));
        assertEquals("", ASPUtils.getString("tongxun"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
