/*
 * Shows a contributor's past submissions. onCreate binds the views and sets a tab strip over a
 * ViewPager whose pages come from MyMoneyVPAdapter, keeping tab and page selection in step.
 * initData posts the saved token and passes the reply to parseResult. On a "0000" reply
 * parseResult fills the list through MyAdapter, and tapping a row opens ContributeDetails with
 * that row's newsid. The right-hand button asks the server whether the profile is complete and
 * opens WanShanActivity or ContributeAvtivity accordingly. MyAdapter reads content and
 * myContributeBean, so both must be set before the adapter is attached.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zallemex.zz.centerbuilder.base.BaseFragment;
import com.zallemex.zz.centerbuilder.base.MyMoneyFragmentFactory;
import com.zallemex.zz.centerbuilder.base.MyMoneyVPAdapter;
import com.zallemex.zz.centerbuilder.bean.IsWanShanBean;
import com.zallemex.zz.centerbuilder.bean.MyContributeBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyContributeActivity extends AppCompatActivity {

    @Bind(R.id.image_back)
    ImageButton imageBack;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.imgbtn_right2)
    ImageView imgbtnRight2;
    //新闻列表
    @Bind(R.id.listView_mycontri)
    ListView listViewMycontri;

    /**
     * Set by parseResult from the whole reply; the item click handler and MyAdapter read rows back
     * from it.
     */
    private MyContributeBean myContributeBean;

    /**
     * Overwritten on every row tap with the tapped row's id.
     */
    private String newsid;
    /**
     * Holds the intent for the new-contribution screen, built in iswanshan.
     */
    private Intent intent;
    //历史投稿数据 标题，内容，时间
    private List<MyContributeBean.ContentBean> content;

    /**
     * 显示历史信息的标题
     */
    String[] tabTitles = {"草稿", "审核中", "已通过", "未通过"};
    @Bind(R.id.lishi_xtab)
    XTabLayout lishiXtab;
    @Bind(R.id.lishi_vp)
    ViewPager lishiVp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contribute);
        // bind must run after setContentView so the ids resolve inside the inflated layout; every
        // view field used below depends on it.
        ButterKnife.bind(this);

        txtTitle.setText("我的投稿");
        // Fixed mode shows every tab at once instead of in a scrolling strip.
        lishiXtab.setTabMode(XTabLayout.MODE_FIXED);
        //添加tablayout

        lishiXtab.addTab(lishiXtab.newTab().setText(tabTitles[0]));
        lishiXtab.addTab(lishiXtab.newTab().setText(tabTitles[1]));
        // 保留所有页面
        lishiVp.setOffscreenPageLimit(tabTitles.length);
        // The adapter gets the fragment manager and the same title array used for the tabs.
        MyMoneyVPAdapter vAdapter = new MyMoneyVPAdapter(getSupportFragmentManager(), tabTitles);
        //给下面的viewpager设置适配器
        lishiVp.setAdapter(vAdapter);
        // Links the strip to the pager, so swiping a page moves the highlighted tab as well.
        lishiXtab.setupWithViewPager(lishiVp);

        //当界面绘制完成以后回调此方法
        lishiVp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after the first layout pass, when the pager has laid out its pages, and
                // reads page 0's fragment from the shared static map.
                BaseFragment allRecordFragment = MyMoneyFragmentFactory.fragmentMap.get(0);
                // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so the check
                // keeps the call off older devices, where the listener stays registered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lishiVp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

        lishiXtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            // Jumps the pager to the chosen tab's index without a scroll animation (false), then
            // uses the same index as the key into the factory's fragment map.
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //点击标题的时候回调此方法
                lishiVp.setCurrentItem(tab.getPosition(), false);
                BaseFragment baseFragment = MyMoneyFragmentFactory.fragmentMap.get(tab.getPosition());

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        //给ViewPager添加页面改变的监听
        lishiVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BaseFragment myFreightNoteFragment = MyMoneyFragmentFactory.fragmentMap.get(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Volley delivers both listeners on the main thread, so parseResult may touch views directly.
     */
    private void initData() {

        txtTitle.setText("历史投稿");
        //联网请求采集员所发的所有新闻
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.contribution.example/central/index.php/home/index/mycast",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //成功
                        System.out.println(response + "这是返回的新闻");
                        parseResult(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure is only logged, so the list stays as it was.
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                volleyError.printStackTrace();
            }
        }) {  //使用post请求必须重写getParams方法，它的作用是为了设置请求体中的参数
            // Volley calls getParams when it builds the form body, so the token is read at send
            // time; with no saved token an empty string is sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                SharedPreferences sp = getSharedPreferences("token", Context.MODE_PRIVATE);
                String mytoken = sp.getString("mytoken", "");

                map.put("token", mytoken);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Only the exact ErrorCode "0000" counts as success. Any other code, for example "0001", shows
     * a toast and closes the screen. A reply without ErrorCode, or one that is not JSON, throws
     * inside the try and is only printed, so the screen stays open and empty.
     */
    private void parseResult(String response) {
        try {
            JSONObject jsObj = new JSONObject(response);
            String errorCode = jsObj.getString("ErrorCode");
            System.out.println("erroecode"+errorCode);
            if (errorCode.equals("0000")) {
                //解析请求结果
                Gson gson = new Gson();
                myContributeBean = gson.fromJson(response, MyContributeBean.class);
                content = myContributeBean.getContent();

                // An empty list leaves the ListView with no adapter; a null list throws here and
                // lands in the catch below.
                if (content.size() > 0) {
                    listViewMycontri.setAdapter(new MyAdapter());
                    listViewMycontri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(MyContributeActivity.this, ContributeDetails.class);

                            // The row position is used directly as the index into the content
                            // list, because MyAdapter shows rows in list order.
                            newsid = myContributeBean.getContent().get(position).getNewsid();
                            intent.putExtra("newsid",newsid);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // The toast is shown first, then the activity closes.
                Toast.makeText(this, "您不是采集员！", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both ids are wired to this method, and the switch tells them apart by id.
     */
    @OnClick({R.id.image_back, R.id.imgbtn_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                //退出activity
                this.finish();
                break;
            //新建投稿
            case R.id.imgbtn_right2:
                //判断是否完善信息，没有完善跳转完善信息界面
                iswanshan();
                break;
        }

    }

    /**
     * Posts the uid read from ASPUtils and chooses the next screen from the reply's error code.
     */
    private void iswanshan() {
        RequestParams params = new RequestParams();
        String uid = ASPUtils.getString("uid");
        params.addBodyParameter("uid", uid);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.contribution.example/central/index.php/home/index/is_wanshan", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        // Only status 200 is handled; any other status, or a null body, does
                        // nothing and gives no message.
                        if (responseInfo.statusCode == 200) {
                            if (responseInfo.result == null) {

                            } else {
                                final Gson gson = new Gson();
                                IsWanShanBean isWanShanBean;
                                try {
                                    isWanShanBean = gson.fromJson(responseInfo.result, IsWanShanBean.class);
                                } catch (JsonSyntaxException e) {
                                    Toast.makeText(MyContributeActivity.this, "联网失败！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (isWanShanBean != null) {
                                    // "0001" shows the server's message and opens WanShanActivity;
                                    // "0000" opens ContributeAvtivity; any other code does
                                    // nothing.
                                    if (isWanShanBean.getErrorCode().equals("0001")) {
                                        Toast.makeText(MyContributeActivity.this, isWanShanBean.getErrorContent(), Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(MyContributeActivity.this, WanShanActivity.class));
                                    } else if (isWanShanBean.getErrorCode().equals("0000")) {
                                        //跳转到投稿界面
                                        intent = new Intent(MyContributeActivity.this, ContributeAvtivity.class);
                                        // The state is passed as the string "1", not as an int.
                                        intent.putExtra("caostate","1");
                                        startActivity(intent);
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(MyContributeActivity.this, "联网失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Row count comes from content. getItem returns null and getItemId returns 0, so rows are
     * addressed only by position.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * Holds the row view being returned; it is set and returned within a single getView call.
         */
        private View view;

        @Override
        public int getCount() {
            return content.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated only when there is no view to recycle, and the holder is
            // stored in the tag so each row view is bound just once.
            if (convertView == null) {
                view = View.inflate(MyContributeActivity.this, R.layout.item_mycontri, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            //绑定数据到控件中

            String newstitle = myContributeBean.getContent().get(position).getNewstitle();
            System.out.println("newstitle"+newstitle);
            String newstime = myContributeBean.getContent().get(position).getNewstime();
            String newscontent = myContributeBean.getContent().get(position).getNewscontent();
            // Recycled rows keep their old text until these setText calls overwrite all three
            // fields.
            vh.tvContent.setText(newscontent);
            vh.tvTime.setText(newstime);
            vh.tvTitle.setText(newstitle);


            return view;
        }

        class ViewHolder {
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_content)
            TextView tvContent;

            /**
             * Binds the three text fields from this row view instead of from the activity.
             */
            ViewHolder(View view) {
                //初始化注解框架
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //清空当前界面里Fragment的缓存
        if (MyMoneyFragmentFactory.fragmentMap != null) {
            MyMoneyFragmentFactory.fragmentMap.clear();
        }
    }
}
