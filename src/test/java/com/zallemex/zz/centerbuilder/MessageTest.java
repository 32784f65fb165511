/*
 * Tests MessageActivity's three tabs against the backend. Each test first creates data with post()
 * or reads what the backend holds, then opens the screen and waits until the fragment for that tab
 * shows it. page() flattens a tab fragment's view into one "|"-joined string through texts(), so
 * the assertions are substring checks over that string, in which a row's labels and values appear
 * in order. The fragment for each tab index is read directly from MessageFactory.fragmentMap.
 * settle() leaves time for late replies, so that a test can check that nothing throws after its
 * screen is gone.
 */
package com.zallemex.zz.centerbuilder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallemex.zz.centerbuilder.activity.GuangGaoWebActivity;
import com.zallemex.zz.centerbuilder.activity.MessageActivity;
import com.zallemex.zz.centerbuilder.adapter.MessageFactory;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the 评论/赞/通知 tabs of MessageActivity. */
public class MessageTest extends AppTest {

    /** All texts under v, joined by "|". */
    static String texts(View v) {
        // Walks depth first with the parent before its children, and each TextView adds its text
        // and a '|'; for example, two TextViews showing "a" and "b" give "a|b|", and an empty one
        // gives just "|".
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Runs the main looper for a second, so that replies still on their way arrive. */
    static void settle() {
        // The condition becomes true only after a second of wall-clock time, so settling depends
        // on waitFor running the looper while it polls.
        long end = System.currentTimeMillis() + 1000;
        waitFor("late replies", () -> System.currentTimeMillis() > end);
    }

    private static String token() {
        // Returns the token the app saved under mytoken, or "" when there is none.
        return RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE)
                .getString("mytoken", "");
    }

    private static JsonObject news(int i) {
        // Item i of the first page of channel 1, as the backend returns it.
        return JsonParser.parseString(post("getnewsbycateid", "channelid", "1", "pagenum", "1"))
                .getAsJsonObject().getAsJsonArray("Content").get(i).getAsJsonObject();
    }

    private static JsonObject notice(String type, String list) {
        // With list null, Content is itself the array of notices; otherwise Content is an object
        // and list names the array inside it, such as "commentlist" for type "1".
        JsonObject c = JsonParser.parseString(post("noticeList", "type", type, "uid", ASPUtils.getString("uid")))
                .getAsJsonObject();
        return (list == null ? c.getAsJsonArray("Content") : c.getAsJsonObject("Content").getAsJsonArray(list))
                .get(0).getAsJsonObject();
    }

    private static String page(int i) {
        // Runs pending looper work first, so the views reflect every reply that has arrived.
        idle();
        return texts(MessageFactory.fragmentMap.get(i).getView());
    }

    private static MessageActivity open() {
        // The controller is not kept, so tests that must leave the screen build their own.
        return Robolectric.buildActivity(MessageActivity.class).setup().get();
    }

    @Test
    public void threeTabsAndSwitchingShowsThePage() {
        logIn("13800000001");
        MessageActivity a = open();
        // The tab strip is the first child of message_xtab, and its children are the tabs in
        // order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.message_xtab)).getChildAt(0);
        assertEquals("评论|赞|通知|", texts(strip));
        strip.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.messafe_vp)).getCurrentItem());
        // Notices load asynchronously, so the test waits for the title of the first type "2"
        // notice.
        String title = notice("2", null).get("noticetitle").getAsString();
        waitFor("notices", () -> page(2).contains(title));
        strip.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.messafe_vp)).getCurrentItem());
        waitFor("likes", () -> page(1).contains("您赞了："));
    }

    @Test
    public void commentsShowTextTitleAndTimeOfThisUserOnly() {
        logIn("13800000001");
        JsonObject n = news(0);
        String title = n.get("newstitle").getAsString();
        // Posts a comment with marker text on news item 0. The row is then expected to read: the
        // comment, the label 您评论了：, the news title, and the comment time as the backend lists it,
        // in that order.
        assertTrue(post("comment", "comcontent", "消息页评论", "token", token(),
                "newsid", n.get("id").getAsString()).contains("success"));
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        waitFor("my comment", () -> page(0).contains("消息页评论"));
        String row = page(0).substring(page(0).indexOf("消息页评论"));
        assertTrue(row, row.startsWith("消息页评论|您评论了：|" + title + "|"
                + notice("1", "commentlist").get("comtime").getAsString() + "|"));
        c.pause().stop(); // clears the page cache, as leaving the screen does

        // A second user must not see the first user's comment; the list counts as finished once
        // the 正在刷新 text is gone.
        logIn("13800000002");
        open();
        waitFor("empty list", () -> !page(0).contains("正在刷新"));
        assertFalse(page(0).contains("消息页评论"));
    }

    @Test
    public void likesShowTheLikedNewsTitles() {
        logIn("13800000001");
        JsonObject n = news(3);
        String title = n.get("newstitle").getAsString();
        // The title must not already be in the type "1" reply, so a match later can only come from
        // this like.
        assertFalse(JsonParser.parseString(post("noticeList", "type", "1", "uid", ASPUtils.getString("uid"))).toString()
                .contains(title));
        assertTrue(post("zan", "token", token(), "newsid", n.get("id").getAsString()).contains("0000"));
        open();
        waitFor("liked news", () -> page(1).contains("您赞了：|" + title + "|"));
    }

    @Test
    public void noticesListedAndATapOpensItsPage() {
        logIn("13800000001");
        JsonArray notices = JsonParser.parseString(post("noticeList", "type", "2", "uid", ASPUtils.getString("uid")))
                .getAsJsonObject().getAsJsonArray("Content");
        JsonObject first = notices.get(0).getAsJsonObject();
        MessageActivity a = open();
        // The first notice appears as its title followed by its content, and every other notice
        // shows at least its title.
        waitFor("notices", () -> page(2).contains(first.get("noticetitle").getAsString() + "|"
                + first.get("noticecontent").getAsString()));
        for (int i = 1; i < notices.size(); i++) {
            assertTrue(page(2).contains(notices.get(i).getAsJsonObject().get("noticetitle").getAsString()));
        }
        // findViewById returns the first matching row, so this taps the first notice, which opens
        // GuangGaoWebActivity with that notice's url.
        MessageFactory.fragmentMap.get(2).getView().findViewById(R.id.item_setmess_lin).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GuangGaoWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.get("url").getAsString(), next.getStringExtra("guanggaoweb"));
    }

    @Test
    public void leavingBeforeTheListsArriveIsQuiet() {
        logIn("13800000001");
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        // Waits until all three lists have loaded, then starts a refresh on each and destroys the
        // activity while those requests are in flight. settle lets the replies arrive after the
        // views are gone, and the test passes as long as none of them throws.
        waitFor("lists", () -> page(1).contains("您赞了：") && !(page(0) + page(2)).contains("正在刷新"));
        int[] lists = {R.id.pinglun_lv, R.id.mess_zan, R.id.setmess_lv};
        for (int i = 0; i < 3; i++) {
            ((LRecyclerView) MessageFactory.fragmentMap.get(i).getView().findViewById(lists[i])).forceToRefresh();
        }
        c.pause().stop().destroy();
        settle();
    }

    @Test
    public void repliesWithoutListsShowNone() {
        logIn("13800000001");
        // noticeList now answers with the code fields only and no Content; all three pages must
        // still stop showing 正在刷新.
        Backend.answer("noticeList", "{\"ErrorCode\":\"0000\",\"ErrorContent\":\"\"}");
        open();
        settle();
        assertFalse((page(0) + page(1) + page(2)).contains("正在刷新"));
    }
}
