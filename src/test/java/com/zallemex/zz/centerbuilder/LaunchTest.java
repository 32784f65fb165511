/*
 * Drives the launch screens and MainActivity under Robolectric: the agreement dialog on
 * SplashStartActivity, the guide pager, the splash picture, the main tabs, back handling, push
 * targets and the two web screens. Each test opens activities through open(), which records their
 * controllers so that closeAll() can tear them down after the test. next() then checks which
 * screen the app asked to start, and later() moves the main looper clock forward to reach starts
 * that were posted with a delay. Flags saved through ASPUtils carry the first-run state from one
 * open to the next within a test. Some tests ask the backend directly and compare its reply with
 * what the app stored or showed.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.GuangGaoWebActivity;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.SplashActivity;
import com.zallemex.zz.centerbuilder.activity.SplashStartActivity;
import com.zallemex.zz.centerbuilder.activity.WebView2Activity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.activity.WelcomeActivity;
import com.zallemex.zz.centerbuilder.bean.OpenTuiSong;
import com.zallemex.zz.centerbuilder.bean.ReceiveBean;
import com.zallemex.zz.centerbuilder.bean.StartImgBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    /**
     * Controllers of the activities opened by open(), in the order they were opened, so that
     * closeAll() can take each one through the rest of its lifecycle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeAll() {
        idle(); // lets ButterKnife's click debounce re-arm
        // Each recorded controller is paused, stopped and destroyed in the order it was opened,
        // including activities that have already finished themselves.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen started, checked against the expected class. */
    static Intent next(Class<?> cls) {
        // Each call consumes one recorded start, so a start checked here is not seen again by the
        // next call.
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        // The comparison uses the fully qualified class name from the intent's component, so only
        // explicit intents can pass.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static void later(long ms) {
        // Runs the tasks that fall due within ms of looper time, so a delayed start can be hit
        // exactly at its deadline: at 999 ms nothing has started yet, and one more millisecond
        // reaches a one-second post.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void firstRunAgreeAsksPermissionsAndOpensGuide() {
        Activity a = open(SplashStartActivity.class, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The two links are found by character position in text1, as the spans covering index 40
        // and index 47, so these offsets have to move if the dialog wording changes.
        TextView text1 = d.findViewById(R.id.text1);
        ((Spanned) text1.getText()).getSpans(40, 41, ClickableSpan.class)[0].onClick(text1);
        // Each link starts WebView2Activity with a url extra, and only the ending of that url
        // tells the two links apart.
        assertTrue(next(WebView2Activity.class).getStringExtra("url").endsWith("/yhxy"));
        ((Spanned) text1.getText()).getSpans(47, 48, ClickableSpan.class)[0].onClick(text1);
        assertTrue(next(WebView2Activity.class).getStringExtra("url").endsWith("/yszc"));

        // text3 agrees: the dialog closes and guide_is_firstt2 is saved, which later launches
        // check.
        d.findViewById(R.id.text3).performClick();
        assertFalse(d.isShowing());
        assertTrue(ASPUtils.getBoolean("guide_is_firstt2"));
        // even refused permissions lead on after a second
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // Builds a result of all -1 (PackageManager.PERMISSION_DENIED), one entry per requested
        // permission.
        int[] denied = new int[req.requestedPermissions.length];
        Arrays.fill(denied, -1);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, denied);
        // Robolectric records the permission request itself as a started activity with this
        // action, so it has to be consumed before next() can see the guide screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        // 999 ms after the result nothing has started; the next millisecond completes the
        // one-second delay, and WelcomeActivity starts.
        later(999);
        assertNull(shadowOf(app()).getNextStartedActivity());
        later(1);
        next(WelcomeActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void disagreeQuitsAndLaterRunsSkipDialogAndGuide() {
        Activity a = open(SplashStartActivity.class, null);
        // text2 refuses: the activity finishes and the agreement flag stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.text2).performClick();
        assertTrue(a.isFinishing());
        assertFalse(ASPUtils.getBoolean("guide_is_firstt2"));
        // Nothing starts even after two seconds, so refusing schedules no hand-over.
        later(2000);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Simulates a later launch, with both flags set and the four permissions granted, so the
        // second open should neither show the dialog nor ask for permissions.
        ASPUtils.saveBoolean(app(), "guide_is_firstt2", true);
        ASPUtils.saveBoolean(app(), "guide_is_first", true);
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Dialog first = ShadowDialog.getLatestDialog();
        open(SplashStartActivity.class, null);
        // The latest dialog is the same object before and after the open, which shows that the
        // second launch created no dialog.
        assertSame(first, ShadowDialog.getLatestDialog());
        later(1000);
        // With the guide already seen, the hand-over one second later goes to SplashActivity
        // instead of WelcomeActivity.
        next(SplashActivity.class);
    }

    @Test
    public void guideShowsEnterOnLastPageAndBothButtonsOpenSplash() {
        WelcomeActivity a = open(WelcomeActivity.class, null);
        ViewPager vp = a.findViewById(R.id.vp_welcome);
        View enter = a.findViewById(R.id.but_well);
        // There are three guide pages, and the enter button starts out hidden.
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        // Passing false makes the page change happen at once, so the visibility can be checked
        // right away: the button shows only on the last page and hides again when the pager moves
        // back to page 1.
        vp.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        vp.setCurrentItem(1, false);
        assertEquals(View.GONE, enter.getVisibility());
        vp.setCurrentItem(2, false);
        // Enter saves guide_is_first, starts SplashActivity and finishes the guide.
        enter.performClick();
        assertTrue(ASPUtils.getBoolean("guide_is_first"));
        next(SplashActivity.class);
        assertTrue(a.isFinishing());

        // The flag is reset so that but_wel, the other button, can be shown to have the same
        // effect from the first page.
        ASPUtils.saveBoolean(app(), "guide_is_first", false);
        WelcomeActivity b = open(WelcomeActivity.class, null);
        // Without this idle the click-debounce left by the enter click would still be active, and
        // the click below would be ignored.
        idle();
        b.findViewById(R.id.but_wel).performClick();
        assertTrue(ASPUtils.getBoolean("guide_is_first"));
        next(SplashActivity.class);
        assertTrue(b.isFinishing());
    }

    private static int splashWidth(SplashActivity a) {
        // The tests tell the downloaded picture from the default one by bitmap width alone, and
        // the cast only holds while splash_img shows a BitmapDrawable.
        ImageView iv = a.findViewById(R.id.splash_img);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void splashShowsDownloadedPictureThenMain() throws IOException {
        // Writes a 7×5 PNG under the name splashimg in the files directory and sets isload to
        // "true", as a finished earlier download would, so the splash should show a bitmap 7
        // pixels wide.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png",
                new File(app().getFilesDir(), "splashimg"));
        ASPUtils.saveString("isload", "true");
        SplashActivity a = open(SplashActivity.class, null);
        assertEquals(7, splashWidth(a));
        // After two seconds the splash starts MainActivity and finishes.
        later(2000);
        next(MainActivity.class);
        assertTrue(a.isFinishing());

        ASPUtils.saveString("isload", "false"); // download under way: default picture
        // The 7-pixel file is still present here, so a different width shows that the isload flag,
        // and not the file, decides which picture appears.
        assertNotEquals(7, splashWidth(open(SplashActivity.class, null)));
    }

    @Test
    public void mainTabsSwitchByHideAndShow() {
        MainActivity a = open(MainActivity.class, null);
        // The list is copied so that the filter below can remove entries from it.
        List<Fragment> pages = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        pages.removeIf(f -> !f.getClass().getName().startsWith("com.zallemex")); // Glide's own fragment
        int[] tabs = {R.id.btn_toutiao, R.id.btn_tuijian, R.id.btn_shipin, R.id.btn_wpde};
        // The check below pairs pages.get(i) with tabs[i], so it relies on the four fragments
        // being listed in tab order.
        assertEquals(4, pages.size());
        // The order 0, 3, 1, 2, 0 visits every tab, jumps between tabs that are not neighbours,
        // and comes back to a tab that was hidden before.
        for (int t : new int[]{0, 3, 1, 2, 0}) {
            a.findViewById(tabs[t]).performClick();
            idle();
            for (int i = 0; i < 4; i++) {
                // Only the clicked tab's button is selected, and its page is the only one not
                // hidden.
                assertEquals(i == t, a.findViewById(tabs[i]).isSelected());
                assertEquals(i != t, pages.get(i).isHidden());
            }
        }
    }

    @Test
    public void mainBackTwiceExits() {
        MainActivity a = open(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the toast and keeps the activity open; the second, sent right
        // after, finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainStoresUidForTokenAndSetsPushAlias() {
        logIn("13800000001");
        // Blanking the uid after logging in means MainActivity has to fetch it again.
        ASPUtils.saveString("uid", "");
        open(MainActivity.class, null);
        // Once the uid becomes "1", the getuserid request must have gone over https, and the alias
        // in the jpush_standin preferences must equal that uid.
        waitFor("uid", () -> "1".equals(ASPUtils.getString("uid")));
        assertEquals("https", Backend.lastScheme("getuserid"));
        assertEquals("1", app().getSharedPreferences("jpush_standin", 0).getString("alias", null));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies the stream in 8 KB chunks until read returns -1.
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    @Test
    public void mainDownloadsStartPictureForNextLaunch() throws IOException {
        open(MainActivity.class, null);
        // After isload turns "true", the test fetches the same startpic reply, takes the picture
        // url from Content.data, and requires the saved splashimg file to match that picture byte
        // for byte.
        waitFor("start picture", () -> "true".equals(ASPUtils.getString("isload")));
        String json = new String(read(new URL("http://api.app.example/central/index.php/home/index/startpic")
                .openStream()), "UTF-8");
        String url = new Gson().fromJson(json, StartImgBean.class).getContent().getData();
        assertArrayEquals(read(new URL(url).openStream()),
                read(new FileInputStream(new File(app().getFilesDir(), "splashimg"))));
    }

    @Test
    public void mainOpensPushTargetFromExtraAndEvent() {
        String page = "http://api.app.example/central/index.php/home/index/yhxy";
        // A push payload of type "2" carries a page url in txt; passed as the openbean extra, it
        // makes MainActivity open GuangGaoWebActivity with that url under guanggaoweb.
        ReceiveBean bean = new Gson().fromJson("{\"type\":\"2\",\"txt\":\"" + page + "\"}", ReceiveBean.class);
        open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("openbean", bean));
        assertEquals(page, next(GuangGaoWebActivity.class).getStringExtra("guanggaoweb"));

        // OpenTuiSong events on EventBus are handled the same way: "houtiai" opens the news item
        // with videotype "2", and "houtaiurl" opens the url as an ad page.
        EventBus.getDefault().post(new OpenTuiSong("5", "houtiai"));
        Intent news = next(WebViewActivity.class);
        assertEquals("5", news.getStringExtra("newsid"));
        assertEquals("2", news.getStringExtra("videotype"));
        EventBus.getDefault().post(new OpenTuiSong(page, "houtaiurl"));
        assertEquals(page, next(GuangGaoWebActivity.class).getStringExtra("guanggaoweb"));

        // A payload of type "1" with a newsid opens WebViewActivity for that news item.
        bean = new Gson().fromJson("{\"type\":\"1\",\"newsid\":\"6\"}", ReceiveBean.class);
        open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("openbean", bean));
        assertEquals("6", next(WebViewActivity.class).getStringExtra("newsid"));
    }

    @Test
    public void webView2LoadsUrl() {
        String url = "http://api.app.example/central/index.php/home/index/yszc";
        WebView2Activity a = open(WebView2Activity.class, new Intent(app(), WebView2Activity.class).putExtra("url", url));
        // The url extra is loaded unchanged, and the back view finishes the screen.
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview2_web)).getLastLoadedUrl());
        a.findViewById(R.id.webview2_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adPageLoadsUrlWithProgressWhileLoading() {
        String url = "http://api.app.example/central/index.php/home/index/yhxy";
        GuangGaoWebActivity a = open(GuangGaoWebActivity.class,
                new Intent(app(), GuangGaoWebActivity.class).putExtra("guanggaoweb", url));
        WebView web = a.findViewById(R.id.guanggao_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Drives the page lifecycle by hand through the client the activity installed: starting a
        // page shows a CustomProgressDialog, and finishing it dismisses the dialog.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CustomProgressDialog && d.isShowing());
        client.onPageFinished(web, url);
        assertFalse(d.isShowing());
        a.findViewById(R.id.guanggaoweb_back).performClick();
        assertTrue(a.isFinishing());
    }
}
