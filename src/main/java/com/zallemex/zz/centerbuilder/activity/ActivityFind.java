/*
 * Lets the user search news by keyword and open a result. Tapping the search button reads the
 * trimmed input into etStr and posts it. The JSON reply is parsed into findBean, whose inner list
 * becomes content for a new MyAdapter, and an item listener is installed. Picking a row stores its
 * newsid and posts a detail request. That reply's url, the newsid and a fixed video type are
 * passed to WebViewActivity, and the keyboard is hidden. The steps share state only through
 * fields, so a detail request depends on the search that last filled findBean.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.FindBean;
import com.zallemex.zz.centerbuilder.bean.NewsDetailBean;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFind extends Activity {

    @Bind(R.id.imgbtn_right2)
    ImageButton imgbtnRight2;
    @Bind(R.id.image_back)
    ImageButton imageBack;
    @Bind(R.id.find)
    TextView find;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.et_input)
    EditText editText;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    /**
     * Search endpoint that findData posts the keyword to.
     */
    String Url = "http://api.newsportal.example/central/index.php/home/index/search";
    @Bind(R.id.ll_find)
    LinearLayout llFind;


    /**
     * Result rows from the latest search; MyAdapter reads this list directly and keeps no list of
     * its own.
     */
    private List<FindBean.ContentBeanX.ContentBean> content;
    private MyAdapter myAdapter;
    private String etStr;
    private FindBean findBean;
    /**
     * Id of the last tapped row, written by the item listener and read by sendNewsId's request
     * parameters and the intent extras.
     */
    private String newsid;
    private NewsDetailBean newsDetailBean;
    /**
     * Hint view that getCount shows with a not-found message when content is empty and hides
     * otherwise.
     */
    private TextView jilu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        // Binding must come before initView, which writes to the bound txtTitle and imgbtnRight2
        // fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        txtTitle.setText("搜索");
        imgbtnRight2.setVisibility(View.GONE);
        // jilu is not among the bound fields, so it is looked up by hand here for getCount to use.
        jilu = (TextView) findViewById(R.id.jilu);
    }

    private void initData() {
    }

    @OnClick({R.id.image_back, R.id.find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find:
                // Trimmed so leading or trailing spaces do not reach the server; an empty box
                // still sends a request, with an empty keyword.
                etStr = editText.getText().toString().trim();
                findData();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    private void findData() {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("find success!!!");
                System.out.println(response + "查找到了");

                parseResult(response);
                // The listener is set again on every successful response, replacing the previous
                // one, and it reads findBean at tap time, so positions refer to the newest list.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        newsid = findBean.getContent().getContent().get(position).getNewsid();
                        System.out.println(newsid + "newsid====");
                        sendNewsId();
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("查找失败");

                System.out.println("find error!!!");
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");

                map.put("keyword", etStr);
                return map;

            }
        };
        mQueue.add(stringRequest);

    }

    /**
     * Replaces findBean, content and the adapter with ones built from the new reply; setting a
     * fresh adapter makes the list redraw from its first row.
     */
    private void parseResult(String response) {
        Gson gson = new Gson();
        findBean = gson.fromJson(response, FindBean.class);

        content = findBean.getContent().getContent();

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

    }

    /**
     * Posts the stored newsid together with the token saved under mytoken in the token
     * preferences, or an empty string if none is saved, then opens the article page from the
     * reply's url.
     */
    private void sendNewsId() {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.newsportal.example/central/index.php/home/index/getNewsDetail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Gson gson = new Gson();
                        newsDetailBean = gson.fromJson(response, NewsDetailBean.class);
                        String url = newsDetailBean.getContent().getUrl();

                        Intent intent1 = new Intent(ActivityFind.this, WebViewActivity.class);
                        intent1.putExtra("url", url);
                        intent1.putExtra("newsid", newsid);
                        // videotype travels as the string 2, not an int, so the receiving side has
                        // to read it as a string extra.
                        intent1.putExtra("videotype", "2");
                        startActivity(intent1);

                        // The search button only supplies this window's token for hiding the
                        // keyboard; any view attached to the window would serve.
                        hideKeyBoard(find);


                    }


                }, new Response.ErrorListener() {
            //连接失败
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                map.put("token", getSharedPreferences("token", MODE_PRIVATE).getString("mytoken", ""));

                map.put("newsid", newsid);
                return map;


            }
        };

        mQueue.add(stringRequest);

    }

    /**
     * Adapter over the outer content field; getItem and getItemId return fixed placeholders, so
     * the item listener works from position alone.
     */
    public class MyAdapter extends BaseAdapter {


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Holds the row most recently returned by getView; each call overwrites it.
         */
        private View view;

        /**
         * Besides returning the size, toggles jilu: an empty list shows the not-found hint and any
         * other size hides it, so the hint follows each new search.
         */
        @Override
        public int getCount() {
            if (content.size() == 0) {

                jilu.setVisibility(View.VISIBLE);
                jilu.setText("未找到内容，换个关键词试试吧");

            } else {
                jilu.setVisibility(View.GONE);
            }
            return content.size();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder vh;
            // A null convertView means there is no row to recycle, so a new one is inflated and
            // its holder stored as the tag; a recycled row reuses the holder from its tag and
            // skips the view lookups.
            if (convertView == null) {
                view = View.inflate(ActivityFind.this, R.layout.item_main, null);
                vh = new ViewHolder(view);
                view.setTag(vh);

            } else {

                view = convertView;
                vh = (ViewHolder) view.getTag();
            }

            String newspic = content.get(position).getNewspic();
            String newstitle = content.get(position).getNewstitle();
            String newstime = content.get(position).getNewstime();
            String cnumber = content.get(position).getCnumber();

            vh.tvTitle.setText(newstitle);
            // Picasso shows the placeholder drawable until the image arrives, then scales it to
            // 260 by 190 pixels.
            Picasso.with(ActivityFind.this).load(newspic).placeholder(R.drawable.index_news).resize(260, 190).into(vh.ivImg);
            vh.tvPing.setText(cnumber);
            if (content.size() == 0) {
                Toast.makeText(ActivityFind.this, "无法搜索到数据", Toast.LENGTH_SHORT).show();
            }
            // Times are expected as year-month-day then hours and minutes. A value that fails to
            // parse, or is null, lands in the catch and blanks the time, so a recycled row shows
            // no stale text.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date parse = sd.parse(newstime);
                String timeFormatText = DateUtil.getTimeFormatText(parse);
                vh.tvTime.setText(timeFormatText);
            } catch (Exception e) {
                vh.tvTime.setText("");
                e.printStackTrace();
            }


            return view;
        }

        /**
         * Caches the five views of one row so that recycled rows skip the lookups.
         */
        class ViewHolder {
            @Bind(cn.smssdk.gui.R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.iv)
            ImageView iv;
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

    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with the forced flag.
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
