/*
 * Shows a list of recommended articles and opens the tapped one in WebViewActivity. initData shows
 * a progress dialog and queues a Volley POST carrying the token. Its reply is parsed with Gson
 * into RecommendBean and fed to MyAdapter, which fills item_main rows with the title, comment
 * count and relative time. A row tap stores the article id in newsid, posts it with the stored
 * token for details, and starts WebViewActivity with url, id, content and title extras. initView
 * must run before initData, since the parse step sets the adapter on xListView.
 */
package com.zallemex.zz.centerbuilder.page;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.bean.NewsDetailBean;
import com.zallemex.zz.centerbuilder.bean.RecommendBean;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RecommendPage extends BasePage {
    private View view;
    private RecommendBean recommendBean;
    private List<RecommendBean.ContentBean> content;
    private MyAdapter myAdapter;
    /**
     * Created in initView; parseResult and every getView call use it.
     */
    ListView xListView;
    /**
     * Written by the row click handler and read both by the detail request's parameters and by its
     * response handler.
     */
    private String newsid;
    private CustomProgressDialog customProgressDialog;
    private String newstitle;
    String Url="http://api.newsportal.example/central/index.php/home/index/recomm";
    public RecommendPage(Context ctx) {
        super(ctx);
    }

    @Override
    public View initView() {
        view = View.inflate(ctx, R.layout.page_comment, null);
        xListView = (ListView) view.findViewById(R.id.lv_news_item_pager);
        // Shows the tapped position, but only until the first getView call replaces this listener.
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(ctx,"点击"+position,Toast.LENGTH_SHORT).show();

            }
        });

        // Returns the list itself rather than the inflated root.
        return xListView;
    }

    @Override
    public void initData() {
        // Each call creates a new dialog, and both the success and error listeners dismiss it, so
        // it closes whether the request succeeds or fails.
        customProgressDialog=new CustomProgressDialog(ctx);
        customProgressDialog.show();
        RequestQueue mQueue = VolleyUtils.getRequestQueue(ctx);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        customProgressDialog.dismiss();

                        Log.d("RecommendPage", "onErrorResponse: 推荐连接成功" + response);
                        parseResult(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                        Log.d("Volley", "onErrorResponse: 网络连接失败");
                        error.printStackTrace();
                    }
                }) {
            // Volley sends these as the form body of the POST; only the token is sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", "YOUR_API_TOKEN");
                return map;
            }
        };

        mQueue.add(stringRequest);
    }

    /**
     * content is set before the adapter is created because getCount returns its size, so a
     * response without content makes getCount throw.
     */
    private void parseResult(String response) {
        Gson gson = new Gson();

        recommendBean = gson.fromJson(response, RecommendBean.class);
        content = recommendBean.getContent();

        myAdapter=new MyAdapter();
        xListView.setAdapter(myAdapter);


    }

    public class MyAdapter extends BaseAdapter {
        private View view;

        @Override
        public int getCount() {
            return  content.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the recycled view and the ViewHolder kept in its tag, or else inflates item_main
         * and binds a new holder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null){
                view = View.inflate(ctx, R.layout.item_main,null);
                vh = new ViewHolder(view);
                view.setTag(vh);

            }else {
                view = convertView;
                vh = (ViewHolder) view.getTag();

            }

            String newstime = recommendBean.getContent().get(position).getNewstime();
            newstitle = recommendBean.getContent().get(position).getNewstitle();
            Log.e("文章时间",""+newstime);
            String cnumber = recommendBean.getContent().get(position).getCnumber();
            vh.tvTitle.setText(newstitle);
            vh.tvPing.setText(cnumber+"评论");
            // The server time must be in yyyy-MM-dd HH:mm form, and DateUtil turns the parsed Date
            // into display text. Any failure, including a missing time, leaves the time text
            // empty.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                String time = DateUtil.getTimeFormatText(format.parse(newstime));
                vh.tvTime.setText(time);

            }catch (Exception e){
                vh.tvTime.setText("");
                e.printStackTrace();
            }

            // Every call installs a fresh listener on the list, replacing the toast listener from
            // initView. A tap reads the id of the tapped row and starts the detail request.
            xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    newsid = recommendBean.getContent().get(position).getId();

                    sendNewsId();

                }
            });

            return view;
        }

        /**
         * Formats a Unix time in seconds as the largest whole unit elapsed, counting a month as 30
         * days. For a difference of 90000 seconds, month is 0 and day is 1, so the days text is
         * used; for 3700 seconds, day is 0 and hour is 1. Non-numeric input is caught and returns
         * an empty string.
         */
        public String getStandardDate(String timeStr) {
            String temp="";
            try {
                long t = System.currentTimeMillis()/1000;
                long time = Long.parseLong(timeStr);
                long diff = t - time;
                long month = diff/(30*24*60*60);
                long day = diff/(24*3600);
                long hour = (diff%(24*3600))/3600;
                long min = (diff%(24*3600)%3600)/60;

                if(month>0){
                    temp = month +"月前";

                }else if(day>0){
                    temp =day+"天前";
                }else if(hour>0){
                    temp =hour+"小时前";
                }else{
                    temp =min+"分钟前";

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return temp;
        }
        /**
         * Converts a yyyy-MM-dd HH:mm string to seconds as text by keeping the first ten digits of
         * the millisecond value, so 1500000000000 becomes 1500000000. On a parse failure it
         * returns null.
         */
        public String dataOne(String time) {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date date;
            String times = null;
            try {
                date = sdr.parse(time);
                long l = date.getTime();
                String stf = String.valueOf(l);
                times = stf.substring(0, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return times;
        }
        /**
         * Holds one row's views; the ViewBinder fills its fields when the constructor calls
         * ButterKnife.bind.
         */
        public class ViewHolder {
            @Bind(cn.smssdk.gui.R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_ping)
            TextView tvPing;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.iv_img)
            ImageView ivImg;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
        /**
         * Posts the tapped newsid with the token saved under mytoken in the token preferences,
         * defaulting to 00. The detail content in the response supplies url, content and title for
         * the WebViewActivity intent, which also carries newsid. Errors are only logged.
         */
        private void sendNewsId() {


            RequestQueue mQueue = VolleyUtils.getRequestQueue(ctx);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://api.newsportal.example/central/index.php/home/index/getNewsDetail",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("返回的数据",response);
                            Gson gson = new Gson();
                            NewsDetailBean newsDetailBean = gson.fromJson(response, NewsDetailBean.class);
                            String url = newsDetailBean.getContent().getUrl();
                            Intent intent = new Intent(ctx, WebViewActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("newsid",newsid);
                            String newscontent = newsDetailBean.getContent().getNewscontent();
                            String title = newsDetailBean.getContent().getNewstitle();
                            intent.putExtra("newscontent",newscontent);
                            intent.putExtra("newstitle",title);
                            ctx.startActivity(intent);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("Volley", "onErrorResponse: 网络连接失败");
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();

                    // newsid is read when Volley builds the body, so it is the value at send time,
                    // not at the tap.
                    map.put("token",ctx.getSharedPreferences("token",Context.MODE_PRIVATE).getString("mytoken","00"));
                    map.put("newsid",newsid);
                    return map;
                }
            };
            mQueue.add(stringRequest);

        }

    }
}
