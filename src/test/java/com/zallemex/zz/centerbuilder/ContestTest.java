/*
 * Drives the contest screens under Robolectric and checks each one against the backend's own
 * replies. Every expected value is fetched with post for the same action the screen uses, so the
 * assertions follow whatever data the backend holds rather than fixed numbers. The helpers parse a
 * reply's Content array, find the contestant list inside a pager page, and map a contestant index
 * to its row, allowing for the header positions the adapter counts. Tests open ZuiMei2Activity and
 * wait for its pager before reading pages from ZuiMei2Factory.fragmentMap, so open2 or an
 * equivalent wait must come first.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallemex.zz.centerbuilder.activity.ApplyActivity;
import com.zallemex.zz.centerbuilder.activity.NumberActivity;
import com.zallemex.zz.centerbuilder.activity.ZuiMei2Activity;
import com.zallemex.zz.centerbuilder.activity.ZuiMeiActivity;
import com.zallemex.zz.centerbuilder.activity.ZuimeiDetailActivity;
import com.zallemex.zz.centerbuilder.fragment.ZuiMei2Factory;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.IOException;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 最美 contest: categories, contestants, votes, detail, look-up by number, sign-up. */
public class ContestTest extends AppTest {

    /**
     * Every list reply in these tests keeps its items under the Content key, and this returns that
     * array.
     */
    static JsonArray content(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("Content");
    }

    /**
     * Fetches the whole category list again on each call, so index i counts from the first
     * contestant in the backend's current order. For example, i = 0 is the contestant shown in the
     * top row.
     */
    static JsonObject contestant(String catid, int i) {
        return content(post("apply", "catid", catid)).get(i).getAsJsonObject();
    }

    /**
     * This is the number of contestants the backend lists for the category right now. list() waits
     * until the screen shows exactly this many.
     */
    static int rows(String catid) {
        return content(post("apply", "catid", catid)).size();
    }

    /**
     * Reads the field as a string even when the reply holds a number, so counts such as hitnumber
     * compare as text.
     */
    static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        // This only looks at the most recent toast, so a toast from an earlier step with the same
        // text would still match. Tests reset ShadowToast before they expect a toast from a repeat
        // click.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The contestant list of a ZuiMeiListFragment page, once it shows n rows. */
    static LRecyclerView list(Fragment page, int n) {
        // The fragment's view exists only after the pager has created the page, so this waits
        // before looking up the list.
        waitFor("page view", () -> page.getView() != null);
        LRecyclerView rv = page.getView().findViewById(R.id.zuimei2listlv);
        // The adapter count includes three positions that are not rows, so n contestants give n +
        // 3. For example, 10 contestants means waiting for 13. Also waiting for the last row's
        // holder makes sure the rows are laid out, not just counted.
        waitFor(n + " rows", () -> rv.getAdapter().getItemCount() == n + 3 && row(rv, n - 1) != null);
        return rv;
    }

    /** Row i of the list (outer position: refresh header, search header, rows), null while not shown. */
    static View row(RecyclerView rv, int i) {
        // Layout position i + 2 skips the refresh header and the search header, so contestant 0
        // sits at position 2.
        RecyclerView.ViewHolder h = rv.findViewHolderForLayoutPosition(i + 2);
        // A holder of another layout is treated as absent, and so is a row not yet laid out. This
        // lets callers poll until the row appears.
        return h == null || h.itemView.getId() != R.id.item_zuimeilist_rel ? null : h.itemView;
    }

    static ZuiMei2Activity open2() {
        // setup takes the activity through create, start, resume and visible. The pager adapter is
        // set later, which is why the wait follows.
        ZuiMei2Activity a = Robolectric.buildActivity(ZuiMei2Activity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.zuimei2_vp);
        waitFor("pages", () -> vp.getAdapter() != null);
        return a;
    }

    static Intent next() {
        // Each call consumes one recorded activity start, so two calls read two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void oneTabPerCategoryEachListingItsContestantsAndRefreshReloads() {
        // The pager must have one page per category, in reply order. ZuiMei2Factory.fragmentMap is
        // indexed by page position.
        JsonArray cates = content(post("zuimeicate"));
        PagerAdapter pages = ((ViewPager) open2().findViewById(R.id.zuimei2_vp)).getAdapter();
        assertEquals(cates.size(), pages.getCount());
        for (int i = 0; i < cates.size(); i++) {
            String id = s(cates.get(i).getAsJsonObject(), "id");
            assertEquals(s(cates.get(i).getAsJsonObject(), "catename"), pages.getPageTitle(i));
            int n = rows(id);
            LRecyclerView rv = list(ZuiMei2Factory.fragmentMap.get(i), n);
            assertEquals(s(contestant(id, 0), "username"), text(row(rv, 0), R.id.item_zuimei_name));
        }
        int n = rows("1");
        LRecyclerView rv = list(ZuiMei2Factory.fragmentMap.get(0), n);
        JsonObject last = contestant("1", n - 1);
        // The vote goes straight to the backend, so the displayed count can change only if the
        // refresh reloads the list.
        post("tender", "uid", "2", "applyid", s(last, "applyid"));
        rv.forceToRefresh();
        // last was read before the vote, so the expected count is its old hitnumber plus one. For
        // example, 7 becomes 8.
        String votes = String.valueOf(Integer.parseInt(s(last, "hitnumber")) + 1);
        waitFor("reloaded votes", () -> row(rv, n - 1) != null && votes.equals(text(row(rv, n - 1), R.id.item_zuimei_piaoshu)));
        // The refresh must replace the rows rather than append to them, so the count stays at n +
        // 3.
        assertEquals(n + 3, rv.getAdapter().getItemCount());
    }

    @Test
    public void firstThreeRowsGetMedalsLaterRowsTheirPosition() {
        ZuiMei2Activity a = open2();
        LRecyclerView rv = list(ZuiMei2Factory.fragmentMap.get(0), rows("1"));
        // These are the expected medal drawables for rows 0, 1 and 2, in that order.
        int[] medals = {R.drawable.jin, R.drawable.yin, R.drawable.tong};
        for (int i = 0; i < 3; i++) {
            View medal = row(rv, i).findViewById(R.id.item_jin);
            assertEquals(View.VISIBLE, medal.getVisibility());
            assertEquals(View.GONE, row(rv, i).findViewById(R.id.item_zuimei_mingci).getVisibility());
            // Drawables loaded from the same resource share a constant state, so comparing states
            // shows which medal image the row uses.
            assertEquals(a.getResources().getDrawable(medals[i]).getConstantState(),
                    medal.getBackground().getConstantState());
        }
        // From the fourth row on, the medal is hidden and a one-based rank shows instead, so row 3
        // shows 4.
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.item_jin).getVisibility());
        assertEquals("4", text(row(rv, 3), R.id.item_zuimei_mingci));
    }

    @Test
    public void voteFromListCountsOnceThenShowsTheServersRefusal() {
        logIn("13800000001");
        open2();
        LRecyclerView rv = list(ZuiMei2Factory.fragmentMap.get(0), rows("1"));
        // This snapshot of the top contestant is taken before voting and gives the base for the
        // expected count.
        JsonObject top = contestant("1", 0);
        row(rv, 0).findViewById(R.id.item_zuimei_toupiao).performClick();
        toast("投票成功");
        String votes = String.valueOf(Integer.parseInt(s(top, "hitnumber")) + 1);
        waitFor("new count", () -> row(rv, 0) != null && votes.equals(text(row(rv, 0), R.id.item_zuimei_piaoshu)));
        // Clearing the toast means the next wait only sees toasts from the second click.
        ShadowToast.reset();
        row(rv, 0).findViewById(R.id.item_zuimei_toupiao).performClick();
        toast("您已经投过票了");
        // The refused second vote must leave the backend's count at the one-vote value.
        assertEquals(votes, s(contestant("1", 0), "hitnumber"));
    }

    static ZuimeiDetailActivity detail(String applyid) {
        // The detail screen takes the contestant's applyid as the myapplId extra.
        return Robolectric.buildActivity(ZuimeiDetailActivity.class,
                new Intent().putExtra("myapplId", applyid)).setup().get();
    }

    @Test
    public void detailShowsTheContestant() {
        String applyid = s(contestant("1", 0), "applyid");
        ZuimeiDetailActivity d = detail(applyid);
        View root = d.getWindow().getDecorView();
        // The read-count label is only filled once the detail reply has arrived, so waiting for
        // its prefix marks the screen as loaded.
        waitFor("detail", () -> text(root, R.id.read_count).startsWith("浏览人数"));
        // This request is itself a view, so the screen is expected to show one less than the
        // readnumber here. For example, 12 in this reply means 浏览人数11 on screen.
        JsonObject shown = JsonParser.parseString(post("showapply", "applyid", applyid)).getAsJsonObject()
                .getAsJsonObject("Content");
        assertEquals(s(shown, "applytitle"), text(root, com.mylhyl.acp.R.id.title));
        assertEquals(s(shown, "applycontent"), text(root, R.id.info_detail));
        assertEquals("浏览人数" + (Integer.parseInt(s(shown, "readnumber")) - 1), text(root, R.id.read_count));

        // With the network down, the detail screen must toast the failure and must not leave its
        // progress dialog showing.
        offline(() -> {
            detail(applyid);
            toast("网络连接失败，请稍后再试");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void voteOnDetailOncePerUserAndEachUserCanVote() {
        // This is the thread count before anything opens. The final assertion allows at most four
        // new Volley threads for the detail load and all three votes.
        int threads = volleyThreads();
        String applyid = s(contestant("1", 0), "applyid");
        logIn("13800000001");
        // Both users click the same vote button. The login change between clicks takes effect
        // without reopening the screen.
        View vote = detail(applyid).findViewById(R.id.vote);
        vote.performClick();
        toast("投票成功");
        ShadowToast.reset();
        vote.performClick();
        toast("您已经投过票了");
        logIn("13800000002");
        ShadowToast.reset();
        vote.performClick();
        toast("投票成功");
        assertTrue(volleyThreads() - threads <= 4);
    }

    @Test
    public void searchBoxOpensTheContestantWithThatNumber() {
        open2();
        LRecyclerView rv = list(ZuiMei2Factory.fragmentMap.get(0), rows("1"));
        JsonObject c = contestant("1", 2);
        ((EditText) rv.findViewById(R.id.zuimei_seach_et)).setText(" " + s(c, "bianhao") + " ");
        rv.findViewById(R.id.zuimei_seach_iv).performClick();
        Intent search = next();
        assertEquals(NumberActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(s(c, "bianhao"), search.getStringExtra("number"));

        // The lookup starts from the exact intent the search produced, so the number extra arrives
        // unchanged.
        NumberActivity n = Robolectric.buildActivity(NumberActivity.class, search).setup().get();
        ViewGroup found = n.findViewById(R.id.number_list);
        // number_list gets one child per match, and exactly one contestant holds this bianhao.
        waitFor("result", () -> found.getChildCount() == 1);
        assertEquals(s(c, "username"), text(found, R.id.number_name));
        assertTrue(text(found, R.id.number_bianhao).contains(s(c, "bianhao")));
        assertTrue(text(found, R.id.number_piaoshu).contains(s(c, "hitnumber")));
        assertEquals(View.GONE, n.findViewById(R.id.number_none).getVisibility());
        // Tapping the result opens the detail screen with that contestant's applyid.
        found.getChildAt(0).performClick();
        Intent d = next();
        assertEquals(ZuimeiDetailActivity.class.getName(), d.getComponent().getClassName());
        assertEquals(s(c, "applyid"), d.getStringExtra("myapplId"));
    }

    @Test
    public void unknownNumberSaysNoneFound() {
        // No contestant in the backend data holds 999, so the empty-state view must show and the
        // list must stay empty.
        NumberActivity n = Robolectric.buildActivity(NumberActivity.class,
                new Intent().putExtra("number", "999")).setup().get();
        waitFor("not found", () -> n.findViewById(R.id.number_none).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ViewGroup) n.findViewById(R.id.number_list)).getChildCount());
    }

    /**
     * Shared by both sign-up tests, this opens the form from the sign-up button, fills every
     * field, attaches a picture and submits. It leaves the outcome for the caller to check.
     * Spinner entry 1 is chosen, which matches index 1 of the zuimeicate reply that the caller
     * uses to find the new contestant.
     */
    static ApplyActivity applyForm() {
        ZuiMei2Activity a = open2();
        a.findViewById(R.id.tv_baoming).performClick();
        Intent i = next();
        assertEquals(ApplyActivity.class.getName(), i.getComponent().getClassName());
        ApplyActivity ap = Robolectric.buildActivity(ApplyActivity.class, i).setup().get();
        Spinner cate = ap.findViewById(R.id.apply_cate);
        waitFor("categories", () -> cate.getAdapter() != null);
        // The spinner must offer one entry per category from the backend.
        assertEquals(content(post("zuimeicate")).size(), cate.getAdapter().getCount());
        cate.setSelection(1);
        ((EditText) ap.findViewById(R.id.apply_name)).setText("新选手");
        ((EditText) ap.findViewById(R.id.apply_title)).setText("新标题");
        ((EditText) ap.findViewById(R.id.apply_content)).setText("新事迹");
        Uri pic = Uri.parse("content://media/external/images/media/1");
        try {
            // The content URI is made to resolve to a real image file, so the form can read the
            // picture it is handed.
            shadowOf(ap.getContentResolver()).registerInputStream(pic, new FileInputStream("stubs/backend/img/apply.png"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ap.findViewById(R.id.apply_pic).performClick();
        // This answers the picker the form started with RESULT_OK and the registered URI.
        shadowOf(ap).receiveResult(shadowOf(ap).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(pic));
        ap.findViewById(R.id.apply_submit).performClick();
        return ap;
    }

    @Test
    public void signUpAddsTheContestantToTheChosenCategory() {
        logIn("13800000001");
        ApplyActivity ap = applyForm();
        toast("报名成功");
        assertTrue(ap.isFinishing());
        // Index 1 matches the spinner selection made in applyForm.
        String catid = s(content(post("zuimeicate")).get(1).getAsJsonObject(), "id");
        JsonObject added = null;
        // The loop scans the chosen category for the new name. added stays null if the entry
        // landed elsewhere, and the next line then fails.
        for (int i = 0; i < content(post("apply", "catid", catid)).size(); i++) {
            if (s(contestant(catid, i), "username").equals("新选手")) {
                added = contestant(catid, i);
            }
        }
        // A new entry starts with zero votes, and its stored photo ends in .jpg even though a PNG
        // was sent.
        assertEquals("0", s(added, "hitnumber"));
        assertTrue(s(added, "photo").endsWith(".jpg"));
    }

    @Test
    public void signUpRefusedShowsTheServersMessageAndStays() {
        // There is no logIn here, so the backend refuses the sign-up. The form must show that
        // message and stay open.
        ApplyActivity ap = applyForm();
        toast("请先登录");
        assertFalse(ap.isFinishing());
    }

    @Test
    public void olderScreenHasNineTabsOfCategoryPagesAndAFindBox() {
        ZuiMeiActivity a = Robolectric.buildActivity(ZuiMeiActivity.class).setup().get();
        idle();
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.pager_tabstrip)).getChildAt(0);
        JsonArray cates = content(post("zuimeicate"));
        // The count is fixed at nine, and the tabs are titled from the first nine categories in
        // reply order.
        assertEquals(9, tabs.getChildCount());
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(9, pager.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(s(cates.get(i).getAsJsonObject(), "catename"), text(tabs.getChildAt(i), R.id.tab_title));
        }
        // Clicking tab 3 must move the pager to page 3 and move the selected state away from tab
        // 0.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // Page position 3 lists catid 4, so on these pages the catid is the position plus one.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        LRecyclerView rv = list(page, rows("4"));
        assertEquals(s(contestant("4", 0), "username"), text(row(rv, 0), R.id.item_zuimei_name));

        ((EditText) a.findViewById(R.id.et_input)).setText("005");
        // The find box passes its text as the number extra unchanged, leading zeros included.
        a.findViewById(R.id.find).performClick();
        Intent search = next();
        assertEquals(NumberActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("005", search.getStringExtra("number"));
    }

    @Test
    public void leavingBeforeTheListOrTheVoteRepliesIsQuiet() {
        logIn("13800000001");
        // The controller is kept so the activity can be torn down while the vote and refresh
        // requests are still in flight.
        ActivityController<ZuiMei2Activity> c = Robolectric.buildActivity(ZuiMei2Activity.class).setup();
        waitFor("pages", () -> ((ViewPager) c.get().findViewById(R.id.zuimei2_vp)).getAdapter() != null);
        LRecyclerView rv = list(ZuiMei2Factory.fragmentMap.get(0), rows("1"));
        JsonObject top = contestant("1", 0);
        row(rv, 0).findViewById(R.id.item_zuimei_toupiao).performClick();
        rv.forceToRefresh();
        // The activity is destroyed before the replies land. settle then lets the late callbacks
        // run, and they must not crash.
        c.pause().stop().destroy();
        MessageTest.settle();
        // The vote still reached the backend even though its reply came after the screen was gone.
        assertEquals(String.valueOf(Integer.parseInt(s(top, "hitnumber")) + 1), s(contestant("1", 0), "hitnumber"));
    }

    @Test
    public void aReplyWithoutAListShowsNone() {
        // A reply without Content must leave the list empty, so only the three non-row positions
        // remain.
        Backend.answer("apply", "{}");
        open2();
        MessageTest.settle();
        RecyclerView rv = ZuiMei2Factory.fragmentMap.get(0).getView().findViewById(R.id.zuimei2listlv);
        assertEquals(3, rv.getAdapter().getItemCount());
    }
}
