/*
 * Shows a horizontally paged banner of news images with a row of dot indicators, and opens a news
 * detail page when a banner is tapped. The dot container is injected from a decor view in
 * setDecorView, so that call must come before setImageData. setImageData fills the dots and the
 * adapter, and a page-change listener keeps the focused dot and the current newsid in step with
 * the visible page. startRoll drives a Handler loop that advances one page every 5 seconds while
 * isRoll is true. Touch events pause and restart that loop, and a tap posts the stored token and
 * current newsid, then starts WebViewActivity with the returned detail.
 */
package com.zallemex.zz.centerbuilder.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.bean.NewsDetailBean;
import com.zallemex.zz.centerbuilder.bean.NewsItemBean;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RollViewPage extends ViewPager {
    /**
     * Filled only by x.view().inject in setDecorView, so it stays null until that call and must be
     * a descendant of the decor view passed there.
     */
    @ViewInject(R.id.ll_dots)
    private LinearLayout ll_dots;
    private TextView tv_top_news_title;
    /**
     * Current banner list, read by the adapter, the auto-roll handler and the page listener by
     * index.
     */
    private List<NewsItemBean.ContentBeanX.BannerBean> imgs;
    /**
     * Created by the first setImageData call and reused afterwards, so later data changes only
     * trigger notifyDataSetChanged.
     */
    MyAdapter adapter;


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing isRoll ends the auto-roll loop: a pending message 88 still arrives, but the
        // handler then neither advances nor reschedules.
        isRoll = false;
    }

    /**
     * Posts the token and newsid to the detail endpoint. On success it parses a NewsDetailBean and
     * starts WebViewActivity with url, newsid, newstitle and newscontent extras. newsid is read
     * from the field at the moment Volley builds the body and when the response arrives, not when
     * this method is called.
     */
    private void sendNewsId() {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.news.example/central/index.php/home/index/getNewsDetail",
                new Response.Listener<String>() {
                    private NewsDetailBean newsDetailBean;
                    private String url;

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        newsDetailBean = gson.fromJson(response, NewsDetailBean.class);
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        url = newsDetailBean.getContent().getUrl();
                        String newstitle = newsDetailBean.getContent().getNewstitle();
                        String newscontent = newsDetailBean.getContent().getNewscontent();
                        System.out.println(url + "urrrr");
                        intent.putExtra("url", url);
                        intent.putExtra("newsid", newsid);
                        intent.putExtra("newstitle", newstitle);
                        intent.putExtra("newscontent", newscontent);
                        getContext().startActivity(intent);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged and no activity is opened.
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The token comes from the private "token" preferences under "mytoken" and falls
                // back to an empty string when none is stored.
                SharedPreferences sp = getContext().getSharedPreferences("token", getContext().MODE_PRIVATE);
                String token = sp.getString("mytoken", "");
                map.put("token", token);
                map.put("newsid", newsid);
                System.out.println(newsid + "newsiddd");

                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    public RollViewPage(Context context) {
        super(context);
    }

    private ViewGroup decorView;

    public void setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        x.view().inject(RollViewPage.this, decorView);
    }

    public RollViewPage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Builds one dot per item, with the first focused and the rest normal, each with a 15 px left
     * margin. For example, three items give the dots focus, normal, normal. It then attaches or
     * refreshes the adapter. The dot count always equals imgs.size(), which the page listener
     * depends on when indexing dots by page position.
     */
    public void setImageData(List imgs) {
        // 读取到图片数据
        this.imgs = imgs;
//        设置小圆点数据
        ll_dots.removeAllViews();
        for (int i = 0; i < imgs.size(); i++) {
            ImageView image = new ImageView(getContext());
            if (i == 0) {
                image.setBackgroundResource(R.drawable.dot_focus);
            } else {
                image.setBackgroundResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 15;
            ll_dots.addView(image, layoutParams);

        }
//        设置viewPager数据
        if (adapter == null) {
            adapter = new MyAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // 更新小圆点的选择状态
        addOnPageChangeListener(pageChangeListener);
        // Matches the dot highlighted in the loop above, so the next onPageSelected clears dot 0.
        lastPosition = 0;
        // 第一页未触发onPageSelected，先记录它的新闻id
        if (imgs.size() > 0) {
            newsid = this.imgs.get(0).getNewsid();
        }
    }

    /**
     * Index of the dot currently shown as focused, which onPageSelected switches back to normal.
     */
    private int lastPosition;
    private GestureDetector gesturedetector;

    /**
     * Removing the pending message first keeps at most one tick queued and restarts the 5-second
     * delay on each call. Because every ACTION_MOVE calls this, the next advance lands 5 seconds
     * after the last touch event.
     */
    public void startRoll() {
        isRoll = true;
        handler.removeMessages(88);
        handler.sendEmptyMessageDelayed(88, 5000);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * News id of the page the user is looking at, kept in step by setImageData and onPageSelected.
     */
    private String newsid;

    /**
     * Provides one page per banner item, and the count follows imgs.size() at the time it is
     * queried.
     */
    private class MyAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page key returned by instantiateItem is the ImageView itself, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The viewpager_item layout root is cast directly, so it must be an ImageView.
            ImageView image = (ImageView) View.inflate(getContext(), R.layout.viewpager_item, null);

            String url = imgs.get(position).getNewspic();
            System.out.println(url + "url===");
            // Picasso loads the banner's newspic, showing web_backtwo until the image arrives, and
            // resizes it to 800x800.
            Picasso.with(getContext()).load(url).placeholder
                    (R.drawable.web_backtwo)
                    .resize(800, 800).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Records the selected page's news id so a later tap opens the page being shown.
            newsid = imgs.get(position).getNewsid();
            // Moves the focus from the previously focused dot to the one for the new position.
            ll_dots.getChildAt(lastPosition).setBackgroundResource(R.drawable.dot_normal);
            ll_dots.getChildAt(position).setBackgroundResource(R.drawable.dot_focus);
            lastPosition = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private boolean isRoll = false;
    private float startX = 0f;
    private float startY = 0f;
    private float stopX = 0f;
    private float stopY = 0f;

    /**
     * Each message 88 advances one page and wraps at the end. For example, with 3 images and
     * current item 2, (2+1)%3 = 0 returns to the first page. The loop re-queues itself only while
     * isRoll is true.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isRoll) {
                //跳转到下一面
                //当前位置+1   %数组大小
                setCurrentItem((getCurrentItem() + 1) % imgs.size());
                //不断地发送消息，进行轮询播放
                handler.sendEmptyMessageDelayed(88, 5000);
            }
        }
    };
    private final String[] imageDescriptions = {
            "巩俐不低俗，我就不能低俗",
            "扑树又回来啦！再唱经典老歌引万人大合唱",
            "揭秘北京电影如何升级",
            "乐视网TV版大派送",
            "热血屌丝的反杀",
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The ViewPager handles the event first so swiping still works, and the roll logic below
        // only reacts to the action.
        super.onTouchEvent(ev);
        System.out.println("rollViewPager::event:" + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This pause lasts only until the next MOVE or UP, because startRoll sets isRoll
                // back to true.
                isRoll = false;
                //记录下按下的坐标（x，y）
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The listener is told the current item on every ACTION_UP, swipes included, not
                // only on taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getCurrentItem());
                }

                float x = ev.getX();
                // Only horizontal travel decides a tap. For example, with a slop of 24 px, a 10 px
                // drift still counts as a tap and opens the detail page.
                float v = x - startX;
                // 滑动距离不超过触摸阈值，算作新闻详情的点击
                if (Math.abs(v) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    sendNewsId();
                }
                // Resumes auto-rolling 5 seconds after the finger lifts.
                startRoll();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, such as a parent taking over the touch, resumes rolling as
                // if the finger had lifted.
                isRoll = true;
                startRoll();
                break;
            case MotionEvent.ACTION_MOVE:
                startRoll();
                break;


        }

        //告诉系统事件已处理
        return true;
    }

    /**
     * Optional listener. When it is null, ACTION_UP skips the callback and still runs the tap
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
