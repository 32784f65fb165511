/*
 * Drives WebViewActivity, the article screen, against the backend and checks each action from two
 * sides: the icon, toast or started screen in the activity, and the state the backend reports for
 * the same news id. Helpers read the first news id of channel 1, open the screen with intent
 * extras, and compare icons by the drawable resource they were created from. Like and favourite
 * state is read back through iszan and iscollect, whose data is 2 once set. Logged-out taps on
 * like, favourite and comment must show a toast and start LoginActivity. Sharing is checked
 * through the ShareAction log line.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallemex.zz.centerbuilder.activity.LoginActivity;
import com.zallemex.zz.centerbuilder.activity.ShowImgActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen: detail, like, favourite, comment, share, picture tap, video link. */
public class ArticleTest extends AppTest {

    private static JsonElement content(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("Content");
    }

    /**
     * Returns an empty token when logIn has not run.
     */
    private static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE)
                .getString("mytoken", "");
    }

    private static String news() {
        // Takes the id of the first item on page 1 of channel 1, since the tests only need some
        // existing article.
        return content(post("getnewsbycateid", "channelid", "1", "pagenum", "1"))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    private static int server(String action, String id) {
        // Reads Content.data as an int; for iszan and iscollect the tests treat 2 as set, and for
        // iscollect they treat 1 as unset.
        return content(post(action, "token", token(), "newsid", id)).getAsJsonObject()
                .get("data").getAsInt();
    }

    private static WebViewActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // extras are read as key and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static int res(Drawable d) {
        // The resource id the drawable was created from lets icons be compared without comparing
        // bitmaps.
        return shadowOf(d).getCreatedFromResId();
    }

    private static ImageView fav(Activity a) {
        return (ImageView) a.findViewById(R.id.img_favorite);
    }

    private static ImageView up(Activity a) {
        return (ImageView) a.findViewById(R.id.img_up);
    }

    private static WebView web(Activity a) {
        return (WebView) a.findViewById(R.id.webView);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs user 1 in, stores a like and a favourite for the news, opens it, waits for the icons. */
    private static WebViewActivity openLikedAndSaved(String id) {
        logIn("13800000001");
        // The like and favourite are stored straight on the backend, so the screen must show them
        // from what it loads, not from a tap.
        post("zan", "token", token(), "newsid", id);
        post("collect1", "token", token(), "newsid", id);
        WebViewActivity a = open("newsid", id, "videotype", "2");
        // Both icons show the set state only after the screen's own requests have answered.
        waitFor("stored state", () -> res(fav(a).getDrawable()) == R.drawable.shoucang_1
                && res(up(a).getBackground()) == R.drawable.bule);
        return a;
    }

    private static void assertLoginOpened(Activity a) {
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleLoadsDetailAndShowsStoredState() {
        String id = news();
        String url = content(post("getNewsDetail", "token", "", "newsid", id))
                .getAsJsonObject().get("url").getAsString();
        WebViewActivity a = openLikedAndSaved(id);
        // The page is loaded from the url in the detail reply, so the WebView's last load is
        // compared with that url.
        waitFor("page", () -> url.equals(shadowOf(web(a)).getLastLoadedUrl()));
        assertEquals("正文", ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void likeAndUnlike() {
        String id = news();
        WebViewActivity a = openLikedAndSaved(id);
        click(a, R.id.img_up);
        waitToast("取消点赞");
        assertEquals(R.drawable.grays, res(up(a).getBackground()));
        // After unliking, any value other than 2 is accepted.
        assertTrue(server("iszan", id) != 2);
        click(a, R.id.img_up);
        waitToast("点赞成功");
        assertEquals(R.drawable.bule, res(up(a).getBackground()));
        assertEquals(2, server("iszan", id));
    }

    @Test
    public void likeLoggedOutOpensLogin() {
        WebViewActivity a = open("newsid", news(), "videotype", "2");
        click(a, R.id.img_up);
        assertLoginOpened(a);
    }

    @Test
    public void favouriteByIconAndByMoreDialog() {
        String id = news();
        WebViewActivity a = openLikedAndSaved(id);
        click(a, R.id.img_favorite);
        // The icon flips at once on click, before the backend call answers, so only the server
        // state is waited for.
        assertEquals(R.drawable.shoucang, res(fav(a).getDrawable()));
        waitFor("unfavourited", () -> server("iscollect", id) == 1);
        click(a, R.id.img_favorite);
        waitToast("收藏成功");
        assertEquals(R.drawable.shoucang_1, res(fav(a).getDrawable()));
        assertEquals(2, server("iscollect", id));

        click(a, R.id.btn_more);
        Dialog d = ShadowDialog.getLatestDialog();
        // btn_cancle dismisses the dialog and removes the favourite, and btn_sure below adds it
        // back.
        d.findViewById(R.id.btn_cancle).performClick();
        assertFalse(d.isShowing());
        assertEquals(R.drawable.shoucang, res(fav(a).getDrawable()));
        waitFor("unfavourited by dialog", () -> server("iscollect", id) == 1);
        click(a, R.id.btn_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(R.drawable.shoucang_1, res(fav(a).getDrawable()));
        waitFor("favourited by dialog", () -> server("iscollect", id) == 2);
    }

    @Test
    public void favouriteLoggedOutOpensLogin() {
        WebViewActivity a = open("newsid", news(), "videotype", "2");
        click(a, R.id.img_favorite);
        assertLoginOpened(a);
    }

    @Test
    public void commentIsPostedAndListed() {
        logIn("13800000001");
        WebViewActivity a = open("newsid", news(), "videotype", "2");
        View bar = a.findViewById(R.id.ll_article_comment);
        click(a, R.id.tv_comment);
        assertEquals(View.VISIBLE, bar.getVisibility());
        EditText et = (EditText) a.findViewById(R.id.et_comment_homeArticle);
        et.requestFocus();
        // Marks the edit box as the activity's current focus, as a user tapping it would.
        shadowOf(a).setCurrentFocus(et);
        et.setText("电梯加装这篇很实用");
        click(a, R.id.btn_post);
        // Posting hides the comment bar at once, before the reply's toast appears.
        assertEquals(View.GONE, bar.getVisibility());
        waitToast("评论成功");
        // The comment is looked up in the noticeList reply for type 1 and uid 1.
        assertTrue(content(post("noticeList", "type", "1", "uid", "1")).toString().contains("电梯加装这篇很实用"));
    }

    @Test
    public void commentLoggedOutOpensLogin() {
        WebViewActivity a = open("newsid", news(), "videotype", "2");
        click(a, R.id.tv_comment);
        assertLoginOpened(a);
        assertEquals(View.GONE, a.findViewById(R.id.ll_article_comment).getVisibility());
    }

    @Test
    public void shareReportsSuccess() {
        String id = news();
        WebViewActivity a = open("newsid", id, "videotype", "2");
        // The share button is enabled only once the detail reply has come in.
        waitFor("share enabled", () -> a.findViewById(R.id.imgbtn_share).isEnabled());
        click(a, R.id.imgbtn_share);
        // Item 0 of the chooser is the QQ entry here, as the expected toast shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitToast("QQ 分享成功");
        JsonObject detail = content(post("getNewsDetail", "token", "", "newsid", id)).getAsJsonObject();
        // The logged line joins, with spaces, the platform, the title, the url with every https
        // replaced by http, and the content.
        assertEquals("QQ " + detail.get("newstitle").getAsString() + " "
                        + detail.get("url").getAsString().replace("https", "http") + " "
                        + detail.get("newscontent").getAsString(),
                ShadowLog.getLogsForTag("ShareAction").get(0).msg);
    }

    @Test
    public void shareWaitsForTheArticle() {
        WebViewActivity a = open("newsid", "999999", "videotype", "2");
        // The button is enabled after the reply even for this id, so the refusal comes from the
        // click itself.
        waitFor("detail reply", () -> a.findViewById(R.id.imgbtn_share).isEnabled());
        click(a, R.id.imgbtn_share);
        assertEquals("请等待文章加载结束", ShadowToast.getTextOfLatestToast());
        // No chooser is built while the article is not ready.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pictureTapOpensViewer() {
        WebViewActivity a = open("newsid", news(), "videotype", "2");
        waitFor("page", () -> shadowOf(web(a)).getJavascriptInterface("imagelistner") != null);
        WebViewActivity.JavascriptInterface js =
                (WebViewActivity.JavascriptInterface) shadowOf(web(a)).getJavascriptInterface("imagelistner");
        // This upload path opens nothing, while the next, plain picture URL opens ShowImgActivity.
        js.openImage("http://img.mediahost.example/ueditor/php/upload/image/20170829/1504000019194288.png");
        assertNull(shadowOf(a).getNextStartedActivity());
        js.openImage("http://img.mediahost.example/pic1.png");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowImgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://img.mediahost.example/pic1.png", next.getStringExtra("img"));
    }

    @Test
    public void videoLinkIsLoadedAndShared() {
        JsonObject v = null;
        // Keeps the last video whose videotype is not 2; if every item is type 2, v stays null and
        // the next line throws.
        for (JsonElement e : content(post("video", "token", "")).getAsJsonArray()) {
            if (!"2".equals(e.getAsJsonObject().get("videotype").getAsString())) {
                v = e.getAsJsonObject();
            }
        }
        String link = v.get("videolink").getAsString();
        WebViewActivity a = open("newsid", v.get("newid").getAsString(), "videotype",
                v.get("videotype").getAsString(), "videolink", link, "newstitle", v.get("newstitle").getAsString());
        // A video is loaded from the videolink extra at once, with no wait for a detail reply.
        assertEquals(link, shadowOf(web(a)).getLastLoadedUrl());
        click(a, R.id.imgbtn_share);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        waitToast("WEIXIN 分享成功");
        String title = v.get("newstitle").getAsString();
        // For a video the share line repeats the title in place of content, and the link keeps its
        // scheme.
        assertEquals("WEIXIN " + title + " " + link + " " + title, ShadowLog.getLogsForTag("ShareAction").get(0).msg);
    }
}
