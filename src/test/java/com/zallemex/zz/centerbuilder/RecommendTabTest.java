/*
 * Drives the 推荐 tab of MainActivity against the Backend, taking the expected rows straight from
 * the replies that content() returns for recomm pages 1 and 2. Rows, refresh, paging and taps go
 * through NewsTabTest's helpers, and waitFor polls until the list reaches the expected row count.
 */
package com.zallemex.zz.centerbuilder;

import android.support.v4.app.Fragment;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.zallemex.zz.centerbuilder.activity.ActivityFind;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.fragment.TuiJianFragment;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

import static com.zallemex.zz.centerbuilder.NewsTabTest.assertOpens;
import static com.zallemex.zz.centerbuilder.NewsTabTest.content;
import static com.zallemex.zz.centerbuilder.NewsTabTest.get;
import static com.zallemex.zz.centerbuilder.NewsTabTest.newView;
import static com.zallemex.zz.centerbuilder.NewsTabTest.refreshFails;
import static com.zallemex.zz.centerbuilder.NewsTabTest.row;
import static com.zallemex.zz.centerbuilder.NewsTabTest.rows;
import static com.zallemex.zz.centerbuilder.NewsTabTest.tap;
import static com.zallemex.zz.centerbuilder.NewsTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 推荐 tab: recommended news page by page, refresh, rows and the search button. */
public class RecommendTabTest extends AppTest {

    @Test
    public void recommendedNewsWithRefreshLoadMoreRowsAndSearch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_tuijian).performClick();
        LRecyclerView rv = main.findViewById(R.id.rl_tuiJian);
        // Page sizes are whatever the backend gives; all row counts below are sums of these two
        // arrays.
        JsonArray first = content("recomm", "pagenum", "1").getAsJsonArray();
        JsonArray second = content("recomm", "pagenum", "2").getAsJsonArray();
        waitFor("recommended news", () -> rows(rv, 0) == first.size());
        assertEquals(get(first.get(0), "newstitle"), text(row(rv, 0, 0), R.id.tv_title));

        rv.forceToRefresh();
        // A forced refresh empties the list at once, before the first page comes back.
        assertEquals(0, rows(rv, 0));
        waitFor("refreshed rows", () -> rows(rv, 0) == first.size());

        // Only fetching the last row of page 1 matters here: reaching the end of the list is what
        // requests page 2.
        row(rv, 0, first.size() - 1);
        waitFor("next page", () -> rows(rv, 0) == first.size() + second.size());
        int last = rows(rv, 0) - 1;
        assertEquals(get(second.get(second.size() - 1), "newstitle"), text(row(rv, 0, last), R.id.tv_title));
        // The row's clickable part is item_tuiJian_rl; the article opens with the item's id as
        // newsid and videotype "2".
        assertOpens(WebViewActivity.class, tap(main, row(rv, 0, last).findViewById(R.id.item_tuiJian_rl)),
                "newsid", get(second.get(second.size() - 1), "id"), "videotype", "2");

        // The search button sits in the list's parent view, not in any row.
        assertOpens(ActivityFind.class, tap(main, ((View) rv.getParent()).findViewById(R.id.imgbtn_right2)));
    }

    @Test
    public void failedLoadsEndTheSpinnerANewViewStartsAgainAndOneRequestQueueServesAll() {
        // Thread count before any loading, compared at the end to show that all requests share one
        // request queue.
        int threads = volleyThreads();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_tuijian).performClick();
        LRecyclerView rv = main.findViewById(R.id.rl_tuiJian);
        JsonArray first = content("recomm", "pagenum", "1").getAsJsonArray();
        JsonArray second = content("recomm", "pagenum", "2").getAsJsonArray();
        waitFor("recommended news", () -> rows(rv, 0) == first.size());
        refreshFails(rv);
        rv.forceToRefresh();
        waitFor("refreshed rows", () -> rows(rv, 0) == first.size());
        // Asking for page 2 while offline must fail without blocking a later try, which the next
        // request of the last row makes.
        offline(() -> {
            row(rv, 0, first.size() - 1);
            MessageTest.settle();
        });
        row(rv, 0, first.size() - 1);
        waitFor("the page that failed", () -> rows(rv, 0) == first.size() + second.size());

        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TuiJianFragment) {
                // newView rebuilds the fragment's view, so the list is looked up again and must
                // load page 1 from the start.
                newView(f);
            }
        }
        LRecyclerView rv2 = main.findViewById(R.id.rl_tuiJian);
        waitFor("first page again", () -> rows(rv2, 0) == first.size());
        assertEquals(get(first.get(0), "newstitle"), text(row(rv2, 0, 0), R.id.tv_title));
        // More than 4 new threads would mean extra request queues were made along the way.
        assertTrue(volleyThreads() - threads <= 4);
    }

    @Test
    public void aReplyWithoutAListShowsNone() {
        // The reply then lacks the list; the tab must show no rows and stop its spinner.
        Backend.answer("recomm", "{}");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_tuijian).performClick();
        LRecyclerView rv = main.findViewById(R.id.rl_tuiJian);
        rv.forceToRefresh();
        MessageTest.settle();
        assertEquals(0, rows(rv, 0));
        assertFalse(NewsTabTest.spinning(rv));
    }
}
