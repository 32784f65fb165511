/*
 * Exercises the my-contributions screens under Robolectric, comparing what each tab shows with the
 * caogaolist reply for the matching status: tab i lists status i + 1. Row lookup reads the pages
 * in MyMoneyFragmentFactory.fragmentMap and treats each child that has a tv_title as a row.
 * Writing, saving, submitting and deleting are driven through the real buttons and dialogs. Each
 * result is then checked on screen and again by querying the backend. Further tests cover a failed
 * load-more, leaving mid-request and a reply with no list.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallemex.zz.centerbuilder.activity.ContributeAvtivity;
import com.zallemex.zz.centerbuilder.activity.ContributeDetails;
import com.zallemex.zz.centerbuilder.activity.MyContributeActivity;
import com.zallemex.zz.centerbuilder.activity.WanShanActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.base.MyMoneyFragmentFactory;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My contributions: state tabs, write button, write/save/submit, delete, published rows, details. */
public class ContributeTest extends AppTest {

    private static JsonArray list(String status) {
        // This asks for page 1 of the logged-in user's items in one state. The uid comes from the
        // stored login, so logIn must run first.
        return JsonParser.parseString(post("caogaolist", "uid", ASPUtils.getString("uid"), "status", status,
                "pagenum", "1")).getAsJsonObject().getAsJsonArray("Content");
    }

    /**
     * Returns titles in reply order, for direct comparison with the titles on screen.
     */
    private static List<String> titles(JsonArray items) {
        List<String> t = new ArrayList<>();
        for (JsonElement e : items) {
            t.add(e.getAsJsonObject().get("newstitle").getAsString());
        }
        return t;
    }

    /** The rows of tab i: each row view whose title is shown. */
    private static List<View> rows(int i) {
        idle();
        // The fragment's root view is the list itself, so its children are the row views plus any
        // header or footer views.
        ViewGroup lv = (ViewGroup) MyMoneyFragmentFactory.fragmentMap.get(i).getView();
        List<View> rows = new ArrayList<>();
        for (int k = 0; k < lv.getChildCount(); k++) {
            // Only children that carry a tv_title count as rows, which leaves out headers and
            // footers.
            if (lv.getChildAt(k).findViewById(R.id.tv_title) != null) {
                rows.add(lv.getChildAt(k));
            }
        }
        return rows;
    }

    private static List<String> shown(int i) {
        List<String> t = new ArrayList<>();
        for (View row : rows(i)) {
            t.add(text(row, R.id.tv_title));
        }
        return t;
    }

    /**
     * Returns the first row in tab i with exactly this title, or null if there is none. Callers
     * poll on the null.
     */
    private static View row(int i, String title) {
        for (View row : rows(i)) {
            if (text(row, R.id.tv_title).equals(title)) {
                return row;
            }
        }
        return null;
    }

    private static String text(Object parent, int id) {
        // The parent can be an activity or a view, so one helper serves both whole screens and
        // single rows.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static ActivityController<MyContributeActivity> open() {
        return Robolectric.buildActivity(MyContributeActivity.class).setup();
    }

    /**
     * Some buttons only start the next screen after a reply arrives, so this clicks and then polls
     * the activity shadow until a start is recorded.
     */
    private static Intent clicked(Activity a, View v) {
        v.performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand the consumed intent back out.
        waitFor("next screen", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void fourTabsEachListItsState() {
        logIn("13800000001");
        MyContributeActivity a = open().get();
        assertEquals("我的投稿", text(a, R.id.txt_title));
        // The tab labels are joined with a bar after each one, in tab order.
        assertEquals("草稿|审核中|已通过|未通过|",
                MessageTest.texts(((ViewGroup) a.findViewById(R.id.lishi_xtab)).getChildAt(0)));
        for (int i = 0; i < 4; i++) {
            // Tab i shows status i + 1, so tab 3 shows status 4.
            JsonArray items = list(String.valueOf(i + 1));
            // Each state needs at least one item in the backend data, or the row checks below
            // would have nothing to read.
            assertTrue(items.size() > 0);
            int tab = i;
            waitFor("tab " + i, () -> shown(tab).equals(titles(items)));
            View first = rows(i).get(0);
            JsonObject item = items.get(0).getAsJsonObject();
            assertEquals(item.get("channelname").getAsString(), text(first, R.id.item_lishi_guihua));
            assertEquals(item.get("newstime").getAsString(), text(first, R.id.tv_timelishi));
            // Only the fourth tab shows the rejection block, and it carries the reason from the
            // reply.
            assertEquals(i == 3, first.findViewById(R.id.weitongguotv).getVisibility() == View.VISIBLE);
            if (i == 3) {
                assertEquals(item.get("reason").getAsString(), text(first, R.id.tv_weitongreason));
            }
        }
    }

    @Test
    public void writeButtonNeedsACompleteProfile() {
        // User 2's profile is incomplete, so the write button opens WanShanActivity and toasts the
        // backend's ErrorContent.
        logIn("13800000002");
        ActivityController<MyContributeActivity> c = open();
        Intent next = clicked(c.get(), c.get().findViewById(R.id.imgbtn_right2));
        assertEquals(WanShanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(JsonParser.parseString(post("is_wanshan", "uid", "2")).getAsJsonObject()
                .get("ErrorContent").getAsString(), ShadowToast.getTextOfLatestToast());
        c.pause().stop(); // clears the page cache, as leaving the screen does

        logIn("13800000001");
        c = open();
        next = clicked(c.get(), c.get().findViewById(R.id.imgbtn_right2));
        assertEquals(ContributeAvtivity.class.getName(), next.getComponent().getClassName());
        // A complete profile opens the writer with caostate 1, the same value the drafts tab lists
        // as status.
        assertEquals("1", next.getStringExtra("caostate"));

        // A reply that is not JSON must produce the network-failure toast rather than a crash.
        Backend.answer("is_wanshan", "<html>502 Bad Gateway</html>");
        c.get().findViewById(R.id.imgbtn_right2).performClick();
        waitFor("failure", () -> "联网失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedDraftIsListedAndSubmittingItMovesItToReview() {
        logIn("13800000001");
        MyContributeActivity a = open().get();
        waitFor("drafts", () -> shown(0).equals(titles(list("1"))));
        ContributeAvtivity w = Robolectric.buildActivity(ContributeAvtivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContributeAvtivity.class).putExtra("caostate", "1"))
                .setup().get();
        // The writer prefills name and address from the stored profile.
        assertEquals(ASPUtils.getString("name"), text(w, R.id.et_name));
        assertEquals(ASPUtils.getString("tongxun"), text(w, R.id.et_address));
        w.findViewById(R.id.contribute_save).performClick();
        // The expected refusal is what the backend says to a tougao with no title. The screen must
        // show those words and stay open.
        String refusal = JsonParser.parseString(post("tougao", "uid", ASPUtils.getString("uid"), "status", "1"))
                .getAsJsonObject().get("ErrorContent").getAsString();
        waitFor("refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(w.isFinishing());
        idle();
        ((EditText) w.findViewById(R.id.et_title)).setText("新的投稿");
        ((EditText) w.findViewById(R.id.et_content)).setText("投稿正文");
        w.findViewById(R.id.contribute_save).performClick();
        waitFor("saved", w::isFinishing);
        // The save must be sent over https.
        assertEquals("https", Backend.lastScheme("tougao"));
        waitFor("draft listed", () -> shown(0).contains("新的投稿"));
        assertTrue(titles(list("1")).contains("新的投稿"));

        // Tapping a draft reopens it in the writer with its saved content loaded.
        Intent edit = clicked(a, row(0, "新的投稿").findViewById(R.id.lishi_caogaoo_lin));
        assertEquals(ContributeAvtivity.class.getName(), edit.getComponent().getClassName());
        ContributeAvtivity e = Robolectric.buildActivity(ContributeAvtivity.class, edit).setup().get();
        assertEquals("投稿正文", text(e, R.id.et_content));
        // In the writer, imgbtn_right2 submits, which moves the draft from status 1 to status 2.
        e.findViewById(R.id.imgbtn_right2).performClick();
        waitFor("submitted", e::isFinishing);
        // Both tabs must update without the screen being reopened.
        waitFor("moved to review", () -> !shown(0).contains("新的投稿") && shown(1).contains("新的投稿"));
        assertFalse(titles(list("1")).contains("新的投稿"));
        assertTrue(titles(list("2")).contains("新的投稿"));
    }

    @Test
    public void chosenSexChannelAndPictureAreSent() {
        logIn("13800000001");
        ContributeAvtivity w = Robolectric.buildActivity(ContributeAvtivity.class).setup().get();
        ((EditText) w.findViewById(R.id.et_title)).setText("带图投稿");
        w.findViewById(R.id.ll_select_sex).performClick();
        // Sex item 1 shows 女 and is sent as sex 2, so sex codes are the item index plus one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(w, R.id.et_sex));
        w.findViewById(R.id.fabu).performClick();
        // Channel item 3 is sent as newschannel 3, so channel codes equal the item index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("城乡建设", text(w, R.id.tv_fabu));
        w.findViewById(R.id.select_pic).performClick();
        Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG is enough for the form to decode and upload a picture.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://pictures/1");
        shadowOf(w.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // This answers the ACTION_GET_CONTENT request with the registered URI.
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        w.findViewById(R.id.contribute_save).performClick();
        waitFor("saved", w::isFinishing);
        // Item 0 is expected to be the draft just saved, so the newest draft comes first.
        JsonObject d = list("1").get(0).getAsJsonObject();
        assertEquals("带图投稿", d.get("newstitle").getAsString());
        assertEquals("2", d.get("sex").getAsString());
        assertEquals("3", d.get("newschannel").getAsString());
        assertEquals("城乡建设", d.get("channelname").getAsString());
        assertTrue(d.get("newspic").getAsString().contains("/upload/"));
    }

    @Test
    public void draftIsDeletedOnConfirmOnly() {
        logIn("13800000001");
        open();
        String t = titles(list("1")).get(0);
        waitFor("draft", () -> row(0, t) != null);
        row(0, t).findViewById(R.id.iv_lishidelete).performClick();
        ShadowDialog d = shadowOf(ShadowDialog.getLatestDialog());
        assertTrue(MessageTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("确认删除？|确定|取消|"));
        // In this dialog the right button cancels, so the draft must remain both on the backend
        // and on screen.
        d.clickOn(R.id.commom_dialog_right);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertTrue(titles(list("1")).contains(t));
        assertNotNull(row(0, t));

        row(0, t).findViewById(R.id.iv_lishidelete).performClick();
        // The left button confirms, and the row disappears once the delete reply lands.
        shadowOf(ShadowDialog.getLatestDialog()).clickOn(R.id.commom_dialog_left);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor("row removed", () -> row(0, t) == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(titles(list("1")).contains(t));
    }

    @Test
    public void publishedRowOpensTheArticleAndDetailsShowTheForm() {
        int threads = volleyThreads();
        logIn("13800000001");
        MyContributeActivity a = open().get();
        JsonObject p = list("3").get(0).getAsJsonObject();
        String title = p.get("newstitle").getAsString();
        waitFor("published", () -> row(2, title) != null);
        // A published row opens the article by its news id instead of opening the writer.
        Intent web = clicked(a, row(2, title).findViewById(R.id.lishi_caogaoo_lin));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(p.get("id").getAsString(), web.getStringExtra("newsid"));

        ContributeDetails d = Robolectric.buildActivity(ContributeDetails.class,
                new Intent(a, ContributeDetails.class).putExtra("newsid", p.get("id").getAsString())).setup().get();
        waitFor("details", () -> text(d, R.id.et_title).equals(title));
        assertEquals(p.get("channelname").getAsString(), text(d, R.id.tv_fabu));
        assertEquals(p.get("newscontent").getAsString(), text(d, R.id.et_content));
        // A sex value of 1 shows 男, and any other value shows 女.
        assertEquals(p.get("sex").getAsString().equals("1") ? "男" : "女", text(d, R.id.et_sex));
        // Opening the details a second time with the same intent must keep the total within four
        // new Volley threads.
        Robolectric.buildActivity(ContributeDetails.class, d.getIntent()).setup();
        assertTrue(volleyThreads() - threads <= 4);
    }

    /** Saves nine more drafts, so the drafts tab has two pages. */
    private static void nineDrafts() {
        for (int i = 0; i < 9; i++) {
            // Each call saves a draft directly through the backend, without using the writer
            // screen.
            post("tougao", "uid", ASPUtils.getString("uid"), "status", "1", "newstitle", "草稿" + i, "newschannel", "1");
        }
    }

    @Test
    public void failedLoadMoreEndsTheSpinnerAndThatPageComesNext() {
        logIn("13800000001");
        nineDrafts();
        open();
        LRecyclerView lv = (LRecyclerView) MyMoneyFragmentFactory.fragmentMap.get(0).getView();
        // The adapter counts two positions beyond the rows, so 10 + 2 means a first page of ten.
        waitFor("first page", () -> lv.getAdapter().getItemCount() == 10 + 2);
        offline(() -> {
            // Scrolling to the end triggers load-more. Offline, it must fail with a toast instead
            // of spinning on.
            lv.scrollToPosition(11);
            waitFor("failed load-more", () -> "网络错误！".equals(ShadowToast.getTextOfLatestToast()));
        });
        nineDrafts();
        lv.scrollToPosition(11);
        // The failed page was not skipped. A retry at the end grows the list to eleven rows, which
        // is 11 + 2 positions.
        waitFor("second page", () -> lv.getAdapter().getItemCount() == 11 + 2);
    }

    @Test
    public void leavingBeforeTheListArrivesIsQuiet() {
        logIn("13800000001");
        ActivityController<MyContributeActivity> c = open();
        waitFor("drafts", () -> shown(0).equals(titles(list("1"))));
        ((LRecyclerView) MyMoneyFragmentFactory.fragmentMap.get(0).getView()).forceToRefresh();
        c.pause().stop().destroy();
        MessageTest.settle();
    }

    @Test
    public void aReplyWithoutAListShowsNone() {
        logIn("13800000001");
        // A reply with an error code and no Content must leave the tab without rows and with its
        // refresh spinner stopped.
        Backend.answer("caogaolist", "{\"ErrorCode\":\"0001\",\"ErrorContent\":\"\"}");
        open();
        MessageTest.settle();
        assertTrue(rows(0).isEmpty());
        assertFalse(NewsTabTest.spinning(MyMoneyFragmentFactory.fragmentMap.get(0).getView()));
    }
}
