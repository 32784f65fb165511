/*
 * Tests ActivityFind, the search screen, against the Backend. search() types a keyword, presses
 * the search button and waits until the list gets a new adapter, which is how a finished search
 * shows. Expected results come from the backend's own search and getNewsDetail replies. A second
 * test feeds a reply straight into the private parseResult.
 */
package com.zallemex.zz.centerbuilder;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zallemex.zz.centerbuilder.activity.ActivityFind;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.Backend;

import static com.zallemex.zz.centerbuilder.NewsTabTest.assertOpens;
import static com.zallemex.zz.centerbuilder.NewsTabTest.content;
import static com.zallemex.zz.centerbuilder.NewsTabTest.get;
import static com.zallemex.zz.centerbuilder.NewsTabTest.page;
import static com.zallemex.zz.centerbuilder.NewsTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: results of a keyword, the empty result, a result's article. */
public class SearchTest extends AppTest {

    /** Types the keyword, taps 搜索 and waits for a new result list. */
    private static ListAdapter search(ActivityFind a, String keyword) {
        ListView list = a.findViewById(R.id.listView);
        // Kept to tell the new result list apart, since each search replaces the adapter.
        ListAdapter old = list.getAdapter();
        ((EditText) a.findViewById(R.id.et_input)).setText(keyword);
        idle();
        a.findViewById(R.id.find).performClick();
        waitFor("results", () -> list.getAdapter() != old);
        return list.getAdapter();
    }

    @Test
    public void keywordListsMatchesEmptyResultHintsAndResultOpensArticle() {
        int threads = volleyThreads();
        ActivityFind a = Robolectric.setupActivity(ActivityFind.class);
        assertEquals("搜索", text(a.getWindow().getDecorView(), R.id.txt_title));
        String title = get(page("1", 1).get(0), "newstitle");
        // The last four characters of a real title make a keyword that matches at least that
        // article; index 1 is read below, so at least two hits are assumed.
        String keyword = title.substring(title.length() - 4);
        JsonArray found = content("search", "token", "", "keyword", keyword).getAsJsonObject().getAsJsonArray("content");
        ListView list = a.findViewById(R.id.listView);
        ListAdapter results = search(a, keyword);
        assertEquals(found.size(), results.getCount());
        JsonElement hit = found.get(1);
        assertEquals(get(hit, "newstitle"), text(results.getView(1, null, list), R.id.tv_title));
        assertEquals(get(hit, "cnumber"), text(results.getView(1, null, list), R.id.tv_ping));
        // jilu, the no-result hint, stays hidden while there are hits.
        assertEquals(View.GONE, a.findViewById(R.id.jilu).getVisibility());

        idle();
        shadowOf(list).performItemClick(1);
        waitFor("article", () -> shadowOf(a).peekNextStartedActivity() != null);
        // The detail is fetched over https before the article opens.
        assertEquals("https", Backend.lastScheme("getNewsDetail"));
        String url = get(content("getNewsDetail", "token", "", "newsid", get(hit, "newsid")), "url");
        assertOpens(WebViewActivity.class, shadowOf(a).getNextStartedActivity(),
                "newsid", get(hit, "newsid"), "url", url, "videotype", "2");

        // A keyword that no title contains gives an empty list and shows the hint.
        assertEquals(0, search(a, "没有这样的新闻").getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.jilu).getVisibility());
        assertEquals("未找到内容，换个关键词试试吧", text(a.getWindow().getDecorView(), R.id.jilu));
        assertTrue(volleyThreads() - threads <= 4);
    }

    @Test
    public void resultPublishedAtNoonShowsItsTrueAge() throws Exception {
        ActivityFind a = Robolectric.setupActivity(ActivityFind.class);
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        // If 12:30 today is still ahead, yesterday's is used, so the time is always in the past;
        // at 09:00 the date becomes that of the day before.
        if (noon.getTimeInMillis() > System.currentTimeMillis()) {
            noon.add(Calendar.DATE, -1);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd").format(noon.getTime()) + " 12:30";
        // parseResult is private, so it is invoked by reflection with a complete reply holding one
        // item.
        Method parse = ActivityFind.class.getDeclaredMethod("parseResult", String.class);
        parse.setAccessible(true);
        parse.invoke(a, "{\"ErrorCode\":\"0000\",\"Content\":{\"content\":[{\"newsid\":\"101\",\"newspic\":"
                + "\"http://img.mediahost.example/pic1.png\",\"newstitle\":\"午间新闻\",\"newstime\":\"" + time
                + "\",\"cnumber\":\"0\"}]}}");
        ListView list = a.findViewById(R.id.listView);
        // Hour 12 is where a 12-hour and a 24-hour reading of the time can differ; the row must
        // show DateUtil's text for the real instant.
        assertEquals(DateUtil.getTimeFormatText(noon.getTime()),
                text(list.getAdapter().getView(0, null, list), R.id.tv_time));
    }
}
