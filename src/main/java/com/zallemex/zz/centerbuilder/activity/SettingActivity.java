/*
 * Settings screen: it binds its views, shows the title and the current cache size, reads the
 * installed version name, and dispatches taps in onClick. The taps clear the cache, start a Bugly
 * upgrade check, open the feedback, about and web pages, or log out. Logout wipes the login flag,
 * token, profile strings and photo preferences, then opens LoginActivity. getTotalCacheSize adds
 * up the internal cache and, when storage is mounted, the external cache. getVersionFromBack posts
 * versionName to the server and, based on the returned status, shows either a toast or an update
 * dialog.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.zallemex.zz.centerbuilder.bean.VersionBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.CleanMessageUtil;
import com.zallemex.zz.centerbuilder.utils.UpDateDialog;
import com.zallemex.zz.zhbjz21.R;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SettingActivity extends Activity {
    @Bind(R.id.image_back)
    ImageButton imageBack;
    @Bind(R.id.ll_title_bar)
    RelativeLayout llTitleBar;
    @Bind(R.id.setting_rl_1)
    RelativeLayout settingRl1;
    @Bind(R.id.setting_rl_2)
    RelativeLayout settingRl2;
    @Bind(R.id.setting_rl_3)
    RelativeLayout settingRl3;
    @Bind(R.id.setting_rl_8)
    RelativeLayout settingRl8;
    @Bind(R.id.txt_title)
    TextView tvTitle;
    @Bind(R.id.imgbtn_right2)
    ImageButton find;
    @Bind(R.id.size)
    TextView size;
    @Bind(R.id.exit)
    TextView exit;
    @Bind(R.id.setting_yszc)
    TextView setting_yszc;
    @Bind(R.id.setting_yhxy)
    TextView setting_yhxy;
    private VersionBean versionBean;
    /**
     * Set in onCreate from PackageInfo and sent as the "number" form parameter by
     * getVersionFromBack's request.
     */
    private String versionName;
    private String apkUrl;
    private Object versionFromBack;


    /**
     * The order matters: the layout must exist before ButterKnife.bind can find views, and
     * initData needs the bound tvTitle, find and size.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initData();

        // Flags 0 requests only the basic PackageInfo, which is enough to read versionName.
        PackageManager pm=getPackageManager();
        PackageInfo pInfo= null;
        try {
            pInfo = pm.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName=pInfo.versionName;
    }


    /**
     * The shared title bar's right button is hidden with GONE so it takes no space. If computing
     * the cache size throws, the error is printed and the label keeps its layout text.
     */
    private void initData() {
        tvTitle.setText("设置");
        find.setVisibility(View.GONE);

        try {
            size.setText(getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The ids listed here must match the listeners the binder attaches; any listed id without a
     * case below, such as ll_title_bar, falls through the switch unhandled.
     */
    @OnClick({R.id.exit,R.id.image_back, R.id.ll_title_bar, R.id.setting_rl_1, R.id.setting_rl_2, R.id.setting_rl_3,R.id.setting_rl_8,R.id.setting_yhxy,R.id.setting_yszc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.setting_rl_1:
                // Clearing runs synchronously on the UI thread, and the toast appears only after
                // clearAllCache returns.
                CleanMessageUtil.clearAllCache(getApplicationContext());
                Toast.makeText(getApplicationContext(), "清理完成", Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting_rl_2://检查更新
                // Bugly's Beta does the check and shows its own upgrade UI, so this branch needs
                // no callback.
                com.tencent.bugly.beta.Beta.checkUpgrade();

                break;

            case R.id.setting_rl_3://意见反馈
                Intent intent=new Intent(this, SuggestActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_rl_8:
                Intent intent1=new Intent(this, AboutUS.class);
                startActivity(intent1);
                break;

            case R.id.exit:
                // Each preference change uses commit(), a synchronous write, so the logged-out
                // state is on disk before LoginActivity starts.
                SharedPreferences sp = getSharedPreferences("isLogin", Context.MODE_PRIVATE);
                sp.edit().putBoolean("isLogin",false).commit();
                Toast.makeText(this, "账号已退出", Toast.LENGTH_SHORT).show();

                SharedPreferences sp2 = getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp2.edit();
                edit.putString("mytoken","");
                edit.commit();
                // Clearing the token file right after the put leaves it empty, whatever else it
                // held.
                sp2.edit().clear().commit();

                //清楚地址等数据
                ASPUtils.saveString("name","");
                ASPUtils.saveString("shenfen","");
                ASPUtils.saveString("workadress","");
                ASPUtils.saveString("tongxun","");

                //清除头像数据
                SharedPreferences photo = getSharedPreferences("photo", Context.MODE_PRIVATE);
                photo.edit().clear().commit();


                // Finishing this screen and starting LoginActivity removes the settings page from
                // the back stack, so back from login cannot return to it.
                finish();
                Intent intent2 = new Intent(this, LoginActivity.class);
                startActivity(intent2);
                finish();

                break;

            case R.id.setting_yszc:
                // Both legal pages reuse WebView2Activity and pass only the page address in the
                // "url" extra.
                Intent intent5=new Intent(this,WebView2Activity.class);
                intent5.putExtra("url","http://api.app.example/central/index.php/home/index/yszc");
                startActivity(intent5);
                break;
            case R.id.setting_yhxy:
                Intent intent4=new Intent(this,WebView2Activity.class);
                intent4.putExtra("url","http://api.app.example/central/index.php/home/index/yhxy");
                startActivity(intent4);
                break;
        }
    }

    /**
     * Sums both cache directories before formatting. For example, 1,000 bytes internal plus 2,000
     * bytes external gives 3,000, which getFormatSize turns into display text. Only the exact
     * MEDIA_MOUNTED state adds the external cache, so read-only storage is not counted. Exceptions
     * from getFolderSize reach the caller.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = CleanMessageUtil.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += CleanMessageUtil.getFolderSize(context.getExternalCacheDir());
        }
        return CleanMessageUtil.getFormatSize(cacheSize);
    }

    /**
     * Evaluated once when the class is loaded, by concatenating the external storage directory's
     * path.
     */
    final public static String SD_FOLDER = Environment.getExternalStorageDirectory() + "/VersionChecker/";


    /**
     * Volley runs this POST off the main thread and delivers both listeners back on the main
     * thread, which is why the Toast and the dialog can be shown directly.
     */
    public void getVersionFromBack() {
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.app.example/central/index.php/home/index/version",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson=new Gson();
                        versionBean = gson.fromJson(response, VersionBean.class);
                        // Status 1 means no update; any other value shows UpDateDialog with the
                        // apkUrl taken from the response content.
                        int status=versionBean.getContent().getStatus();
                        apkUrl=versionBean.getContent().getContent();

                        System.out.println(apkUrl+"apkUrl");
                        System.out.println("status"+status+"versionname"+versionName);
                        if (status==1){
                            System.out.println("已是最新版本无需更新");
                            Toast.makeText(SettingActivity.this,"已是最新版本无需更新...",Toast.LENGTH_SHORT).show();
                        }else {
                            UpDateDialog upDateDialog=new UpDateDialog();
                            upDateDialog.UpDateDialog(SettingActivity.this,"重要更新","修复了一些已知bug",apkUrl);
                            System.out.println("newUrl"+apkUrl);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("number", versionName);
                return map;
            }
        };

        mQueue.add(stringRequest);

    }

}
