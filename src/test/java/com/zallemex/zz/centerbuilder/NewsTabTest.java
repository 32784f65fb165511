/*
 * Tests the 头条 tab of MainActivity: the channel tabs, each channel's news list with refresh and
 * paging, the head channel's banner, marquee and ad row, and the handling of failed loads.
 * Expected values come from asking the backend directly through content() and page(), and are then
 * compared with what the lists show. The list adapter adds one position before the rows and one
 * after them, plus any added header views; rows() and row() account for these. pager() and list()
 * wait until the asynchronous loads have filled the views, and offline() runs a block with the
 * backend unreachable.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zallemex.zz.centerbuilder.activity.GuangGaoWebActivity;
import com.zallemex.zz.centerbuilder.activity.LoginActivity;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.ShowImgActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.activity.ZuiMei2Activity;
import com.zallemex.zz.centerbuilder.adapter.AdapterRViewTouTiao;
import com.zallemex.zz.centerbuilder.bean.GetNewsInfoBean;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 头条 tab: channel tabs, each channel's news list, the head channel's banner, marquee and ad. */
public class NewsTabTest extends AppTest {

    static JsonElement content(String action, String... kv) {
        // Returns the Content member of the parsed reply, or null when the reply has none.
        return JsonParser.parseString(post(action, kv)).getAsJsonObject().get("Content");
    }

    static String get(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    static JsonArray page(String channel, int n) {
        return content("getnewsbycateid", "channelid", channel, "pagenum", "" + n).getAsJsonArray();
    }

    /** Inner rows of a list that has `headers` added header views. */
    static int rows(RecyclerView rv, int headers) {
        // Removes the refresh position, the footer position and the added headers; with one
        // header, 10 news rows plus the ad row give 14 items, so 14 - 2 - 1 = 11.
        return rv.getAdapter().getItemCount() - 2 - headers;
    }

    /** Scrolls inner row i of the list into view and returns its view. */
    static View row(RecyclerView rv, int headers, int i) {
        // Inner row i sits at position i + 1 + headers (with one header, row 0 is at position 2),
        // and it is scrolled into view first because an unlaid-out position has no view holder.
        rv.scrollToPosition(i + 1 + headers);
        idle();
        return rv.findViewHolderForLayoutPosition(i + 1 + headers).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the intent of the screen the activity started. */
    static Intent tap(Activity a, View v) {
        v.performClick();
        idle();
        // The idle runs work posted by the click before the started intent is read; the result is
        // null if nothing started.
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent next, String... extras) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // extras holds key and value pairs, and each key doubles as the assertion message.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], next.getStringExtra(extras[i]));
        }
    }

    /** The channel pager of the 头条 tab once the channels arrived. */
    static ViewPager pager(MainActivity main) {
        ViewPager vp = main.findViewById(R.id.news_vp);
        // The pager gets its adapter only once the channel list has arrived.
        waitFor("channels", () -> vp.getAdapter() != null);
        return vp;
    }

    /** The news list of channel page i, once its first page is shown. */
    static LRecyclerView list(ViewPager vp, int i, int expectedRows) {
        // This returns the fragment the pager already holds for position i, so the page has to be
        // current or next to the current one for its view to exist.
        Fragment f = (Fragment) ((FragmentStatePagerAdapter) vp.getAdapter()).instantiateItem(vp, i);
        LRecyclerView rv = f.getView().findViewById(R.id.rl_toutiao);
        // One header is counted because each channel list has the banner header view added.
        waitFor("rows of channel page " + i, () -> rows(rv, 1) == expectedRows);
        return rv;
    }

    /** Whether the list shows its refresh or load-more spinner. */
    static boolean spinning(View v) {
        // Searches depth first for a ProgressBar whose own visibility is VISIBLE; the visibility
        // of its parents is not checked.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (spinning(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return v instanceof ProgressBar && v.getVisibility() == View.VISIBLE;
    }

    /** A refresh with the backend down shows the spinner, which ends when the request fails. */
    static void refreshFails(LRecyclerView rv) {
        offline(() -> {
            // The spinner must show as soon as the refresh starts, and must go away once the
            // request has failed.
            rv.forceToRefresh();
            assertTrue(spinning(rv));
            waitFor("failed refresh", () -> !spinning(rv));
        });
    }

    /** Destroys the fragment's view and makes a new one, the fragment itself staying. */
    static void newView(Fragment f) {
        FragmentManager fm = f.getFragmentManager();
        // Detaching destroys the fragment's view and attaching builds a new one; commitNow runs
        // each transaction before returning.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
    }

    @Test
    public void channelTabsAndTheirNewsWithRefreshAndLoadMore() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager vp = pager(main);
        JsonArray channels = content("homepage", "token", "", "channelid", "1")
                .getAsJsonObject().getAsJsonArray("channel");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_xtab)).getChildAt(0);
        // There is one tab per channel in the homepage reply, labelled with its catename, in
        // order.
        assertEquals(channels.size(), tabs.getChildCount());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(get(channels.get(i), "catename"), ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        JsonArray first = page("1", 1), second = page("1", 2);
        LRecyclerView rv = list(vp, 0, first.size() + 1); // + the ad row
        assertEquals(get(first.get(0), "newstitle"), text(row(rv, 1, 0), R.id.tv_title));

        // A refresh empties the list at once and then refills it with the first page plus the ad
        // row.
        rv.forceToRefresh();
        assertEquals(0, rows(rv, 1));
        waitFor("refreshed rows", () -> rows(rv, 1) == first.size() + 1);

        // Scrolling to the last row triggers a load-more; if the first page has 10 items, the list
        // grows from 11 rows to 11 plus the size of page 2.
        row(rv, 1, rows(rv, 1) - 1);
        waitFor("next page", () -> rows(rv, 1) == first.size() + 1 + second.size());
        assertEquals(get(second.get(second.size() - 1), "newstitle"),
                text(row(rv, 1, rows(rv, 1) - 1), R.id.tv_title));

        tabs.getChildAt(1).performClick();
        assertEquals(1, vp.getCurrentItem());
        JsonArray other = page(get(channels.get(1), "id"), 1);
        // Channels other than the head channel have no ad row, so their row count equals the size
        // of the page.
        LRecyclerView rv1 = list(vp, 1, other.size());
        assertEquals(get(other.get(0), "newstitle"), text(row(rv1, 1, 0), R.id.tv_title));
    }

    @Test
    public void headChannelBannerMarqueeAndAd() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LRecyclerView rv = list(pager(main), 0, page("1", 1).size() + 1);
        // Layout position 1 is the added header, which holds the banner, the marquee and the
        // scrolling view.
        View header = rv.findViewHolderForLayoutPosition(1).itemView;

        // Banner pages are tagged with their index, so tag 0 is the first banner, and it opens
        // that banner's newsid.
        waitFor("banner", () -> header.findViewWithTag(0) != null);
        String bannerNews = get(content("banner").getAsJsonArray().get(0), "newsid");
        assertOpens(WebViewActivity.class, tap(main, header.findViewWithTag(0)), "newsid", bannerNews, "videotype", "2");

        View marquee = header.findViewById(R.id.txt_zuimei);
        // The marquee gets its listener once its data arrives. Logged out, a tap leads to
        // LoginActivity with the toast 请先登录; logged in, it leads to ZuiMei2Activity.
        waitFor("marquee", marquee::hasOnClickListeners);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertOpens(LoginActivity.class, tap(main, marquee));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn("13800000001");
        assertOpens(ZuiMei2Activity.class, tap(main, marquee));

        // The ad is inner row 2, between the first two news items; its news part is hidden, and a
        // tap on its picture opens the url from the guanggao reply.
        View ad = row(rv, 1, 2);
        assertEquals(View.GONE, ad.findViewById(R.id.item_tuiJian_rl).getVisibility());
        assertOpens(GuangGaoWebActivity.class, tap(main, ad.findViewById(R.id.guanggao_iv)),
                "guanggaoweb", get(content("guanggao"), "url"));
    }

    @Test
    public void newsRowOpensItsArticle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        JsonArray first = page("1", 1);
        LRecyclerView rv = list(pager(main), 0, first.size() + 1);
        // Inner row 3 holds news item 2, because the ad at row 2 pushes later news down by one.
        assertOpens(WebViewActivity.class, tap(main, row(rv, 1, 3).findViewById(R.id.item_tuiJian_rl)),
                "newsid", get(first.get(2), "id"), "videotype", "2");
    }

    @Test
    public void adWithoutPageShowsItsPictureFullScreenAndATapClosesIt() {
        Activity a = Robolectric.setupActivity(Activity.class);
        AdapterRViewTouTiao adapter = new AdapterRViewTouTiao();
        String pic = "http://img.mediahost.example/ad.png";
        GetNewsInfoBean.ContentBean news = new GetNewsInfoBean.ContentBean("101", "t", 1, "0", "", "", null, "0");
        // In channel "1", position 2 is bound as the ad, and this item has a picture but no page,
        // so a tap opens ShowImgActivity with the picture instead of a web page.
        adapter.setContent(Arrays.asList(news, news, new GetNewsInfoBean.ContentBean("1", pic, 1, "", "", "", null, "")));
        adapter.setContext(a);
        adapter.setmChannelCode("1");
        AdapterRViewTouTiao.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(holder, 2);
        Intent next = tap(a, holder.itemView.findViewById(R.id.guanggao_iv));
        assertOpens(ShowImgActivity.class, next, "img", pic);

        ShowImgActivity show = Robolectric.buildActivity(ShowImgActivity.class, next).setup().get();
        ImageView img = show.findViewById(R.id.show_img);
        // The picture loads asynchronously, so the test waits before tapping it to close the
        // screen.
        waitFor("picture", () -> img.getDrawable() != null);
        img.performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void pictureRowsFollowImgnumAndOnlyTheHeadChannelHasExtras() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager vp = pager(main);
        JsonArray first = page("1", 1);
        LRecyclerView rv = list(vp, 0, first.size() + 1);
        for (int i = 0; i < first.size(); i++) {
            // News i sits at inner row i when i is less than 2 and at row i + 1 otherwise; for
            // example, news 2 is at row 3.
            View row = row(rv, 1, i < 2 ? i : i + 1);
            int imgnum = first.get(i).getAsJsonObject().get("imgnum").getAsInt();
            assertEquals(get(first.get(i), "newstitle"), text(row, R.id.tv_title));
            // imgnum 1 shows the single image and imgnum 3 the three-image strip; any other value
            // hides both.
            assertEquals(imgnum == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_img).getVisibility());
            assertEquals(imgnum == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.newsinfoiv_alllin).getVisibility());
        }

        vp.setCurrentItem(1);
        JsonArray other = page(get(content("homepage", "channelid", "1").getAsJsonObject()
                .getAsJsonArray("channel").get(1), "id"), 1);
        LRecyclerView rv1 = list(vp, 1, other.size());
        View header = rv1.findViewHolderForLayoutPosition(1).itemView;
        // On other channels the banner, the marquee and the scrolling view are hidden, and row 2
        // is ordinary news with its ad picture hidden.
        for (int id : new int[]{R.id.firstbanner, R.id.txt_zuimei, R.id.gundong_view}) {
            assertEquals(View.GONE, header.findViewById(id).getVisibility());
        }
        View row2 = row(rv1, 1, 2);
        assertEquals(get(other.get(2), "newstitle"), text(row2, R.id.tv_title));
        assertEquals(View.GONE, row2.findViewById(R.id.guanggao_iv).getVisibility());
    }

    @Test
    public void failedLoadsEndTheSpinnerAndANewViewStartsAgainFromPageOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager vp = pager(main);
        JsonArray first = page("1", 1), second = page("1", 2);
        LRecyclerView rv = list(vp, 0, first.size() + 1);
        // A failed refresh ends the spinner, and a normal refresh afterwards brings back the first
        // page.
        refreshFails(rv);
        rv.forceToRefresh();
        waitFor("refreshed rows", () -> rows(rv, 1) == first.size() + 1);
        // Reaching the end while offline makes the page-2 load fail. Back online, reaching the end
        // again must load page 2, the page that failed, rather than skipping on to page 3.
        offline(() -> {
            row(rv, 1, rows(rv, 1) - 1);
            MessageTest.settle();
        });
        row(rv, 1, rows(rv, 1) - 1);
        waitFor("the page that failed", () -> rows(rv, 1) == first.size() + 1 + second.size());

        // A new view of the head channel's fragment starts again from page one, so its first row
        // is news 0 again.
        newView((Fragment) ((FragmentStatePagerAdapter) vp.getAdapter()).instantiateItem(vp, 0));
        assertEquals(get(first.get(0), "newstitle"), text(row(list(vp, 0, first.size() + 1), 1, 0), R.id.tv_title));
    }

    @Test
    public void aReplyWithoutAListShowsNone() {
        // Replies now lack Content: the list stays empty, and the spinner stops after the refresh.
        Backend.answer("getnewsbycateid", "{}");
        LRecyclerView rv = list(pager(Robolectric.setupActivity(MainActivity.class)), 0, 0);
        rv.forceToRefresh();
        MessageTest.settle();
        assertEquals(0, rows(rv, 1));
        assertFalse(spinning(rv));
    }
}
