/*
 * Runs the app's main screen: four tab buttons switch which of four fragments is visible in one
 * container, and currentTabIndex ties the mTabs and fragments arrays together. onCreate registers
 * with EventBus, writes preference flags, requests a user id if a token is stored, fetches the
 * start picture, builds the views and fragments, and may open a web page described by the launch
 * intent. While the activity is registered, OpenTuiSong events open web pages. onDestroy undoes
 * the registration and flags and clears the launcher badge and push notifications. initView must
 * run before any tab click, because switchPage indexes mTabs.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.GetUserIdBean;
import com.zallemex.zz.centerbuilder.bean.OpenTuiSong;
import com.zallemex.zz.centerbuilder.bean.ReceiveBean;
import com.zallemex.zz.centerbuilder.bean.StartImgBean;
import com.zallemex.zz.centerbuilder.fragment.MyFragment;
import com.zallemex.zz.centerbuilder.fragment.NewsListFragment;
import com.zallemex.zz.centerbuilder.fragment.ShiPinFragment;
import com.zallemex.zz.centerbuilder.fragment.TuiJianFragment;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.PicUtils;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Window in milliseconds for the double back press: a second press within this time of the
     * first finishes the activity.
     */
    private static final long TIME = 2000;    //定义重复按返回键的时间差
    protected RelativeLayout mFragmentContainer;      //主页面Fragment容器
    private NewsListFragment mTouTiaoTwoFragment;
    private TuiJianFragment mTuiJianFragment;
    private MyFragment mMyFragment;
    private ShiPinFragment mShiPinFragment;
    private Button[] mTabs;
    /**
     * Index into both mTabs and fragments; both arrays use the same tab order, 0 to 3.
     */
    private int currentTabIndex = 0;//当前Fragment位置
    private Fragment[] fragments;    //切换的Fragment数组
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // stays above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.main);
        // Paired with unregister in onDestroy; in between, the @Subscribe methods receive posted
        // events on the main thread.
        EventBus.getDefault().register(this);
        // Set back to "false" in onDestroy, so it reads "true" only while this activity is alive.
        ASPUtils.saveString("opentui", "true");
        ASPUtils.saveString("addguanggao", "false");
        JPushInterface.getRegistrationID(this);

        SharedPreferences preferences = this.getSharedPreferences("token", MODE_PRIVATE);
        // The empty default stands for "no token", and only a non-empty token triggers the user id
        // request.
        String token = preferences.getString("mytoken", "");
        if (token != null && !token.equals("")) {
            getuid(token);

        }


        getImg();
        // initView fills mTabs and initFragment fills fragments; switchPage needs both arrays.
        initView();
        initFragment();

        // A bean of type "2" opens GuangGaoWebActivity with the bean's text; any other type opens
        // WebViewActivity with its news id and videotype "2".
        ReceiveBean mBean=(ReceiveBean)getIntent().getSerializableExtra("openbean");
        if(mBean!=null){
            if(mBean.getType().equals("2")){
                startActivity(new Intent(MainActivity.this,GuangGaoWebActivity.class).putExtra("guanggaoweb",mBean.getTxt()));
            }else {

                startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("newsid", mBean.getNewsid()).putExtra("videotype", "2"));
            }
        }
    }


    /**
     * Posts the token as a form field. Only an HTTP 200 reply whose parsed error code is "0000"
     * stores the content as "uid" and sets it as the push alias, using sequence 1. The failure
     * callback takes no action.
     */
    private void getuid(String token) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", token);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "https://api.app.example/central/index.php/home/index/getuserid", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("onSuccess", responseInfo.result + "");
                        if (responseInfo.result != null && responseInfo.statusCode == 200) {
                            Gson gson = new Gson();
                            GetUserIdBean getUserIdBean = gson.fromJson(responseInfo.result, GetUserIdBean.class);
                            if (getUserIdBean.getErrorCode().equals("0000")) {

                                ASPUtils.saveString("uid", getUserIdBean.getContent());
                                JPushInterface.setAlias(MainActivity.this, 1, getUserIdBean.getContent());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    /**
     * All four fragments are added in one transaction and all but the first are hidden. This
     * matches currentTabIndex 0 and the selected mTabs[0]. Later switches only hide and show, so
     * each fragment keeps its view state.
     */
    private void initFragment() {
        mTouTiaoTwoFragment = new NewsListFragment();
        mTuiJianFragment = new TuiJianFragment();
        mShiPinFragment = new ShiPinFragment();
        mMyFragment = new MyFragment();

        fragments = new Fragment[]{mTouTiaoTwoFragment, mTuiJianFragment, mShiPinFragment, mMyFragment};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mTouTiaoTwoFragment)
                .add(R.id.fragment_container, mTuiJianFragment)
                .add(R.id.fragment_container, mShiPinFragment)
                .add(R.id.fragment_container, mMyFragment)
                .hide(mTuiJianFragment)
                .hide(mShiPinFragment)
                .hide(mMyFragment)
                .show(mTouTiaoTwoFragment).commit();
    }

    /**
     * Example: with current 0 and index 2, fragments[0] is hidden and fragments[2] shown, then
     * mTabs[0] is deselected, mTabs[2] selected, and currentTabIndex becomes 2. When index equals
     * current, no transaction runs but the selection is still refreshed.
     */
    private void switchPage(int index) {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public void onClick(View v) {
        // switch to the page of the clicked tab

        if (v.getId() == R.id.btn_toutiao) {
            switchPage(0);
        } else if (v.getId() == R.id.btn_tuijian) {
            switchPage(1);
        } else if (v.getId() == R.id.btn_shipin) {
            switchPage(2);
        } else if (v.getId() == R.id.btn_wpde) {
            switchPage(3);
        }
    }

    /**
     * Also caches the fragment container; only mTabs[0] starts selected, matching the first
     * visible fragment.
     */
    private void initView() {
        mTabs = new Button[4];
        mFragmentContainer = (RelativeLayout) findViewById(R.id.fragment_container);
        mTabs[0] = (Button) findViewById(R.id.btn_toutiao);
        mTabs[0].setOnClickListener(this);
        mTabs[1] = (Button) findViewById(R.id.btn_tuijian);
        mTabs[1].setOnClickListener(this);
        mTabs[2] = (Button) findViewById(R.id.btn_shipin);
        mTabs[2].setOnClickListener(this);
        mTabs[3] = (Button) findViewById(R.id.btn_wpde);
        mTabs[3].setOnClickListener(this);
        mTabs[0].setSelected(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return false;
    }

    /**
     * Example: the first press at 10000 ms with mExitTime 0 differs by more than 2000, so the
     * toast shows and mExitTime becomes 10000. A press at 11500 differs by 1500 and finishes. A
     * gap of exactly 2000 also finishes, because the test is strictly greater.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > TIME) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Fetches start picture info and takes the content's data string as the download source for
     * PicUtils.down_file under the name "splashimg". The error, cancel and finish callbacks take
     * no action.
     */
    private void getImg() {
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams("http://api.app.example/central/index.php/home/index/startpic");//请求参数类
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() { //异步请求
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                StartImgBean startImgBean = gson.fromJson(json, StartImgBean.class);
                String data = startImgBean.getContent().getData();
                Log.e("data",data);
                //在子线程里下载启动图
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // "isload" is written "false" inside the thread, just before the
                            // download starts.
                            ASPUtils.saveString("isload", "false");
                            PicUtils.down_file(data, "splashimg");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });//请求发送

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event != null) {
            if (event.equals("shuaxin")) {



            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(OpenTuiSong event) {
        if (event != null) {
            if (event.getType() != null) {
                if (event.getType().equals("houtiai")) {
                    Intent mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                    mIntent.putExtra("newsid", event.getId());
                    mIntent.putExtra("videotype", "2");
                    startActivity(mIntent);
                } else if (event.getType().equals("houtaiurl")) {

                    startActivity(new Intent(MainActivity.this, GuangGaoWebActivity.class).putExtra("guanggaoweb", event.getId()));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ASPUtils.saveString("opentui", "false");
        EventBus.getDefault().unregister(this);

        ASPUtils.saveString("iii", "1");

        ShortcutBadger.removeCount(MainActivity.this);
        JPushInterface.clearAllNotifications(this);
    }
}
