/*
 * Builds a news screen from a nine-cell GridView of channel names above a MyLazyViewPager of nine
 * NewsItemPage pages. initView inflates the layout and attaches the pager adapter. initData wires
 * the listeners and starts an xUtils POST, and its success handler parses the JSON into
 * NewsItemBean, then attaches the grid adapter and a new click listener. A grid tap stores the
 * chosen channel id in the static channelId and moves the pager, and a page change repaints the
 * grid so that only the matching cell is highlighted. initView must run before initData, since
 * initData uses gridView and viewpager.
 */
package com.zallemex.zz.centerbuilder.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.NewsItemBean;
import com.zallemex.zz.centerbuilder.view.LazyViewPager;
import com.zallemex.zz.centerbuilder.view.MyLazyViewPager;
import com.zallemex.zz.zhbjz21.R;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//新闻页面
public class NewsPage extends BasePage {
    /**
     * Static, so the pager reference is shared by every NewsPage and reachable without an
     * instance; each initView call overwrites it.
     */
    public static MyLazyViewPager viewpager;
    /**
     * Its length of nine sets the pager page count. The grid adapter's fixed count and the
     * highlight loop in onPageSelected also use nine, so the three must stay equal.
     */
    private static final String[] TITLE = new String[]{
            "新闻资讯", "政策法规", "城乡规划", "城乡建设", "城市管理","房产管理", "市政园林", "住房积金","风景名胜",
    };


    /**
     * Holds the name last bound by the grid adapter's getView, which after a layout pass is the
     * last bound cell's name, not the selected one's.
     */
    public static String catename;

    public  static int item=0;
    /**
     * Id of the channel tapped most recently in the grid; it stays null until the first tap.
     */
    public static  String channelId;
    public GridView gridView;
    private MyAdapter myAdapter;
    private ArrayList<BasePage> itemPageList;
    private NewsItemBean newsItemBean;
    private NewsItemBean.ContentBeanX.ChannelBean channelBean;
    private TextView textView;
    private View loading_view;
    private NewsItemPage newsItemPage;
    private int lastSelectedIndex = 0;
    String Url="http://api.newsportal.example/central/index.php/home/index/homepage";
    private MyGrideAdapter myGrideAdapter;

    public NewsPage(Context ctx) {
        super(ctx);
    }

    private void sendPosition() {

    }

    //初始化viewpager和GridView
    @Override
    public View initView() {
        View view = View.inflate(ctx, R.layout.sub_pager_news, null);
        viewpager = (MyLazyViewPager) view.findViewById(R.id.viewpager);
        gridView = (GridView) view.findViewById(R.id.grideView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        myAdapter = new MyAdapter();
        viewpager.setAdapter(myAdapter);

        viewpager.setOffscreenPageLimit(0);
        // Creates one page up front, which the click handler installed by parseResult later
        // reloads with initData. It is separate from the pages the pager adapter creates.
        if (newsItemPage == null) {
            newsItemPage = new NewsItemPage(ctx);
            newsItemPage.initView();
        }

        return view;
    }

    //按gridView的点击事件动态改变viewpager的条目
    @Override
    public void initData() {

        // Installed before any data arrives; parseResult replaces it with its own listener once
        // the response is parsed.
        gridView.setOnItemClickListener(itemClickListener);
        viewpager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            private View childView;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Walks all nine cells, painting the selected one blue and the rest transparent.
                // getChildAt indexes only the grid's current children, so the null checks skip any
                // cell without a child view.
                for (int i = 0; i < 9; i++) {
                    if (i == position) {
                        childView = gridView.getChildAt(position);
                        if (childView != null) {
                            TextView tv = (TextView) childView.findViewById(R.id.grid_text);
                            tv.setBackgroundColor(Color.rgb(57, 135, 200));
                        }

                    } else {
                        View childView2 = gridView.getChildAt(i);
                        if (childView2 != null) {
                            TextView tv2 = (TextView) childView2.findViewById(R.id.grid_text);
                            tv2.setBackgroundColor(Color.TRANSPARENT);
                        }


                    }


                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getHomeData();
    }

    /**
     * Posts the token and channel id 1 to the homepage endpoint. Only success is handled, so on an
     * error or cancel the grid gets no adapter and stays empty.
     */
    private void getHomeData() {
        RequestParams requestParams = new RequestParams(Url);
        requestParams.addBodyParameter("token", "YOUR_API_TOKEN");
        requestParams.addBodyParameter("channelid","1");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseResult(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs in the xUtils success callback with the raw JSON. The grid adapter is attached only
     * here, after newsItemBean is set, because its getView reads the channel list.
     */
    private void parseResult(String response) {
        Gson gson = new Gson();
        newsItemBean = gson.fromJson(response, NewsItemBean.class);
        Log.e("setNwsItemBean1", newsItemBean+"++++"+newsItemPage);
        myGrideAdapter = new MyGrideAdapter();
        gridView.setAdapter(myGrideAdapter);
        itemPageList = new ArrayList<>();
        // get(0) throws if the response has an empty channel list.
        channelBean = newsItemBean.getContent().getChannel().get(0);
        itemPageList.add(new NewsItemPage(ctx));
        // 高亮第一个栏目
        gridView.post(new Runnable() {
            private TextView tv;

            @Override
            public void run() {
                // Deferred through post so the grid has a chance to create its first child from
                // the new adapter; if no child exists yet, nothing is highlighted.
                View childView = gridView.getChildAt(0);
                if (childView != null) {
                    tv = (TextView) childView.findViewById(R.id.grid_text);
                    tv.setBackgroundColor(Color.rgb(57, 135, 200));

                }

            }
        });
        // Replaces itemClickListener. A tap at index i shows pager page i, takes the id of channel
        // i, and reloads newsItemPage.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                viewpager.setCurrentItem(i);
                channelId = newsItemBean.getContent().getChannel().get(i).getId();
                Log.e("点击的channelId", channelId);
                newsItemPage.initData();

            }
        });

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            channelId=newsItemBean.getContent().getChannel().get(position).getId();
            System.out.println("点击的id"+channelId);

            viewpager.setCurrentItem(position);




        }
    };
    /**
     * Grid adapter with a fixed nine cells whose labels come from the parsed channel list, so the
     * response needs at least nine channels or getView throws.
     */
    private class MyGrideAdapter extends BaseAdapter {
        private View view;

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int i) {
            return TITLE.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                view = View.inflate(ctx, R.layout.item_grid, null);
            } else {
                view = convertView;
            }
            textView = (TextView) view.findViewById(R.id.grid_text);
            catename = newsItemBean.getContent().getChannel().get(position).getCatename();
            textView.setText(catename);


            return view;
        }
    }


    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
                // Fixed at nine from TITLE rather than the channel list size, so the pager can
                // create pages before any response arrives.
                return TITLE.length;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads newsItemBean, so calling it before the response is parsed throws.
            return newsItemBean.getContent().getChannel().get(position).getCatename();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own NewsItemPage. item is set first, so it holds this position
            // while that page's initView and initData run.
            NewsItemPage newsItemPage = new NewsItemPage(ctx);
            item=position;
            View view = newsItemPage.initView();

            container.addView(view);
            newsItemPage.initData();
            return view;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }


}
