/*
 * Tests the 视频 tab of MainActivity and VideoActivity against the Backend. openTab() opens the tab
 * and stores the activity and list in the fields the tests then use. It returns the video list the
 * backend gives, so the cards can be compared with it. A video whose videotype is "2" opens the
 * player screen and any other opens the web page; played() picks one of each. One test checks that
 * a card rebound while a picture loads keeps the right picture.
 */
package com.zallemex.zz.centerbuilder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zallemex.zz.centerbuilder.activity.ActivityFind;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.VideoActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.adapter.AdapterRViewShiPin;
import com.zallemex.zz.centerbuilder.bean.VideoBean;
import com.zallemex.zz.centerbuilder.utils.ScreenDao;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.zallemex.zz.centerbuilder.NewsTabTest.assertOpens;
import static com.zallemex.zz.centerbuilder.NewsTabTest.content;
import static com.zallemex.zz.centerbuilder.NewsTabTest.get;
import static com.zallemex.zz.centerbuilder.NewsTabTest.refreshFails;
import static com.zallemex.zz.centerbuilder.NewsTabTest.row;
import static com.zallemex.zz.centerbuilder.NewsTabTest.rows;
import static com.zallemex.zz.centerbuilder.NewsTabTest.tap;
import static com.zallemex.zz.centerbuilder.NewsTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 视频 tab and the video screen. */
public class VideoTabTest extends AppTest {

    /**
     * Set by openTab() or by the test itself; each test gets a new instance, so nothing carries
     * over.
     */
    private MainActivity main;
    private LRecyclerView rv;

    private JsonArray openTab() {
        JsonArray videos = content("video", "token", "").getAsJsonArray();
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_shipin).performClick();
        rv = main.findViewById(R.id.rl_shiPin);
        // Waits until the card count equals the backend's list, then checks that the request went
        // over https.
        waitFor("videos", () -> rows(rv, 0) == videos.size());
        assertEquals("https", Backend.lastScheme("video"));
        return videos;
    }

    /** Index of the first video whose videotype is (or, with want false, is not) "2". */
    private static int played(JsonArray videos, boolean want) {
        // No upper bound: if no video matches, videos.get runs past the end and throws. With
        // videotypes ["1","2"], want true returns 1 and want false returns 0.
        for (int i = 0; ; i++) {
            if (get(videos.get(i), "videotype").equals("2") == want) {
                return i;
            }
        }
    }

    @Test
    public void videoCardsWithRefreshOpenPlayerOrPageAndSearch() {
        JsonArray videos = openTab();
        View card = row(rv, 0, 0);
        JsonElement v = videos.get(0);
        assertEquals(get(v, "newstitle"), text(card, R.id.video_title));
        assertEquals(get(v, "newslook"), text(card, R.id.tv_watch));
        assertEquals(get(v, "cnumber"), text(card, R.id.pingluncount));

        rv.forceToRefresh();
        // A refresh first clears the cards.
        assertEquals(0, rows(rv, 0));
        waitFor("refreshed videos", () -> rows(rv, 0) == videos.size());

        int p = played(videos, true);
        v = videos.get(p);
        // Type "2" opens VideoActivity with the video's fields as extras; the reply's newid
        // arrives under newsId.
        assertOpens(VideoActivity.class, tap(main, row(rv, 0, p).findViewById(R.id.video_linall)),
                "videolink", get(v, "videolink"), "newstime", get(v, "newstime"), "newslook", get(v, "newslook"),
                "cnumber", get(v, "cnumber"), "newsId", get(v, "newid"), "newstitle", get(v, "newstitle"),
                "videotype", "2");
        int w = played(videos, false);
        v = videos.get(w);
        // Any other type opens WebViewActivity, passing newid as newsid along with the video's own
        // videotype.
        assertOpens(WebViewActivity.class, tap(main, row(rv, 0, w).findViewById(R.id.video_linall)),
                "videolink", get(v, "videolink"), "newsid", get(v, "newid"), "videotype", get(v, "videotype"));

        assertOpens(ActivityFind.class, tap(main, ((View) rv.getParent()).findViewById(R.id.imgbtn_right2)));
    }

    @Test
    public void videoScreenPlaysTheLinkAndShowsItsFacts() {
        JsonArray videos = openTab();
        int p = played(videos, true);
        JsonElement v = videos.get(p);
        Intent next = tap(main, row(rv, 0, p).findViewById(R.id.video_linall));
        // The player is built from the very intent the tap produced.
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        VideoView video = a.findViewById(R.id.video_view);
        assertEquals(get(v, "videolink"), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        View root = a.getWindow().getDecorView();
        assertEquals(get(v, "newstitle"), text(root, R.id.video_title));
        assertEquals(get(v, "newstime"), text(root, R.id.video_time));
        // The count labels add their units to the raw numbers.
        assertEquals(get(v, "newslook") + "次观看", text(root, R.id.video_look));
        assertEquals(get(v, "cnumber") + "条评论", text(root, R.id.video_cnumber));
    }

    private static Bitmap bitmap(ImageView iv) {
        // Null when the view shows nothing, or shows a drawable other than a BitmapDrawable.
        return iv.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv.getDrawable()).getBitmap() : null;
    }

    /** A card rebound before its picture arrived shows the picture of the video it shows now. */
    @Test
    public void aReboundCardKeepsThePictureOfItsVideo() {
        JsonArray videos = openTab();
        List<VideoBean.ContentBean> list = new ArrayList<>();
        for (JsonElement v : videos) {
            list.add(new Gson().fromJson(v, VideoBean.ContentBean.class));
        }
        // Giving video 1 a picture of its own makes its late arrival distinguishable from video
        // 0's.
        list.get(1).setNewspic("http://img.mediahost.example/start.png");
        AdapterRViewShiPin adapter = new AdapterRViewShiPin();
        adapter.setContext(main);
        adapter.setContent(list);
        AdapterRViewShiPin.ViewHolder card = adapter.createViewHolder(rv, 0);
        ImageView iv = card.itemView.findViewById(R.id.iv_img);
        adapter.bindViewHolder(card, 0);
        // The first picture counts as loaded only once it has the screen's width.
        waitFor("the first picture", () -> bitmap(iv) != null && bitmap(iv).getWidth() == ScreenDao.getScreenWidth(main));
        Bitmap first = bitmap(iv);
        // Rebinding to video 1 and straight back to 0 leaves video 1's picture request open while
        // the card shows video 0.
        adapter.bindViewHolder(card, 1);
        adapter.bindViewHolder(card, 0);
        // Loading the same address separately gives a point at which video 1's picture has surely
        // been fetched.
        FutureTarget<Bitmap> late = Glide.with(main).asBitmap().load(list.get(1).getNewspic()).submit();
        waitFor("the second picture", late::isDone);
        idle();
        // The card must still hold the very bitmap of video 0, not the late one.
        assertSame(first, bitmap(iv));
    }

    @Test
    public void aReplyWithoutAListShowsNone() {
        // The video reply then has no list: no cards, the spinner stops and no toast is shown.
        Backend.answer("video", "{}");
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_shipin).performClick();
        rv = main.findViewById(R.id.rl_shiPin);
        rv.forceToRefresh();
        MessageTest.settle();
        assertEquals(0, rows(rv, 0));
        assertFalse(NewsTabTest.spinning(rv));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRefreshEndsTheSpinnerAndSaysSo() {
        openTab();
        refreshFails(rv);
        // A failed refresh tells the user with the 网络异常 toast.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
