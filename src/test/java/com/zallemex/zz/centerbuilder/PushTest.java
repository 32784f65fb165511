/*
 * Checks how the app handles push broadcasts whose actions start with cn.jpush.android.intent.:
 * push() sends one to the app's own package, and lastBadge() reads back the newest badge-count
 * broadcast the app emitted. Received pushes are judged by the EventBus events collected in events
 * and by ASPUtils values. Opened notifications are judged by the activities they start, which
 * depends on which screen is alive. Two more tests cover the declared share callback screens and
 * the file provider's download folder.
 */
package com.zallemex.zz.centerbuilder;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import com.zallemex.zz.centerbuilder.activity.GuangGaoWebActivity;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.WebView2Activity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.apshare.ShareEntryActivity;
import com.zallemex.zz.centerbuilder.bean.ReceiveBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.zallemex.zz.centerbuilder.LaunchTest.app;
import static com.zallemex.zz.centerbuilder.LaunchTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * Filled by onEvent only while this object is registered on the default EventBus; JUnit makes
     * a new instance per test, so it starts empty.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    private static void push(String action, String extra) {
        // setPackage keeps the broadcast to this app's receivers; the EXTRA value is the JSON
        // payload that decides what an opened notification starts.
        app().sendBroadcast(new Intent("cn.jpush.android.intent." + action).setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "通知")
                .putExtra("cn.jpush.android.ALERT", "内容")
                .putExtra("cn.jpush.android.EXTRA", extra));
        idle();
    }

    private static int lastBadge() {
        int badge = -1;
        // Walks every broadcast sent so far in order, so the value kept is that of the last badge
        // update: with counts 1 then 2 sent it returns 2, and with none it returns -1.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badge = i.getIntExtra("badge_count", -1);
        }
        return badge;
    }

    @Test
    public void receivedMessageOrNotificationMarksUnreadAndRaisesBadge() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "launcher.Badge";
        // Registers a handler for the badge intent in the package manager, so that a launcher
        // appears to accept badge updates.
        shadowOf(app().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        EventBus.getDefault().register(this);
        // Unregistering in finally keeps a failed assertion from leaving this object subscribed to
        // the shared default bus for later tests.
        try {
            ASPUtils.saveString("messdu", "yes");
            push("MESSAGE_RECEIVED", "{}");
            assertEquals("[messweidu]", events.toString());
            assertEquals("no", ASPUtils.getString("messdu"));
            assertEquals(-1, lastBadge());

            ASPUtils.saveString("messdu", "yes");
            push("NOTIFICATION_RECEIVED", "{}");
            assertEquals(2, events.size());
            assertEquals("no", ASPUtils.getString("messdu"));
            // Each notification raises the badge by one, while the message before it did not count
            // toward it.
            assertEquals(1, lastBadge());
            push("NOTIFICATION_RECEIVED", "{}");
            assertEquals(2, lastBadge());
            // After one message and two notifications the value under iii is "3", so both kinds
            // are counted.
            assertEquals("3", ASPUtils.getString("iii"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void openedInForegroundOpensTarget() {
        String page = "http://api.app.example/central/index.php/home/index/yhxy";
        ActivityController<WebView2Activity> shown = Robolectric.buildActivity(WebView2Activity.class,
                new Intent(app(), WebView2Activity.class).putExtra("url", page)).setup();
        // Payload type "2" opens the txt address in GuangGaoWebActivity; type "1" opens article
        // newsid in WebViewActivity with videotype "2".
        push("NOTIFICATION_OPENED", "{\"type\":\"2\",\"txt\":\"" + page + "\"}");
        assertEquals(page, next(GuangGaoWebActivity.class).getStringExtra("guanggaoweb"));
        push("NOTIFICATION_OPENED", "{\"type\":\"1\",\"newsid\":\"5\"}");
        Intent news = next(WebViewActivity.class);
        assertEquals("5", news.getStringExtra("newsid"));
        assertEquals("2", news.getStringExtra("videotype"));
        shown.pause().stop().destroy();
    }

    @Test
    public void openedInBackgroundGoesThroughMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops MainActivity's own start-up launches so that only activities started by the push
        // are read below.
        shadowOf(app()).clearNextStartedActivities();
        main.pause().stop();
        push("NOTIFICATION_OPENED", "{\"type\":\"1\",\"newsid\":\"5\"}");
        assertEquals("5", next(WebViewActivity.class).getStringExtra("newsid")); // latest first
        // With the main screen still alive in the background, the push starts both the article and
        // MainActivity, and the latter carries no openbean.
        assertNull(next(MainActivity.class).getSerializableExtra("openbean"));

        main.destroy(); // no main screen any more: the target rides along
        push("NOTIFICATION_OPENED", "{\"type\":\"2\",\"txt\":\"http://x.example/\"}");
        Intent in = next(MainActivity.class);
        assertEquals("http://x.example/", ((ReceiveBean) in.getSerializableExtra("openbean")).getTxt());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void shareCallbackScreensAreDeclaredAndOpen() throws Exception {
        for (Class<? extends android.app.Activity> cls : new Class[]{WXEntryActivity.class, WBShareActivity.class,
                ShareEntryActivity.class}) {
            // getActivityInfo throws NameNotFoundException when the manifest does not declare the
            // class, which fails the test.
            app().getPackageManager().getActivityInfo(new ComponentName(app(), cls), 0);
            ActivityController<?> c = Robolectric.buildActivity(cls).setup();
            assertFalse(c.get().isFinishing());
            c.pause().stop().destroy();
        }
    }

    @Test
    public void fileProviderServesDownloadFolder() throws Exception {
        String authority = "com.zallemex.zz.zhbjz21.fileProvider";
        File file = new File(Environment.getExternalStorageDirectory(), "Download/app.apk");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write("apk".getBytes("UTF-8"));
        out.close();
        Uri uri = FileProvider.getUriForFile(app(), authority, file);
        // The URI has no Download segment, so the provider's path name beta_external_path maps to
        // the Download folder itself.
        assertEquals("content://" + authority + "/beta_external_path/app.apk", uri.toString());
        Robolectric.buildContentProvider(GenericFileProvider.class).create();
        Cursor c = app().getContentResolver().query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("app.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        // With a null projection FileProvider returns its display name and size columns; the size
        // is 3, the byte length of "apk" written above.
        assertEquals(3, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
    }
}
