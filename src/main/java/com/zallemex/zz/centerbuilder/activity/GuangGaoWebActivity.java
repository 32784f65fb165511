/*
 * Shows a web page whose address arrives in the launching Intent's "guanggaoweb" extra, with a
 * back button that finishes the activity. onCreate binds the views, configures the WebView
 * (JavaScript and DOM storage on, zoom off, wide viewport, mixed content blocked from Lollipop on)
 * and installs a download listener and the inner client before loading the address. Downloads and
 * non-http links are handed to other apps through ACTION_VIEW. The inner client shows a shared
 * progress dialog when each page starts, dismisses it when the page finishes, and cancels loads
 * whose certificate check fails.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;

public class GuangGaoWebActivity extends AppCompatActivity {


    @Bind(R.id.guanggaoweb_back)
    ImageButton guanggaowebBack;
    @Bind(R.id.guanggaoweb_title)
    TextView guanggaowebTitle;
    @Bind(R.id.guanggao_web)
    WebView guanggaoWeb;
    /**
     * Set once in onCreate from the "guanggaoweb" extra and loaded at the end of onCreate.
     */
    private String guanggaoweburl;
    private Handler handlerr;
    private boolean isClose;
    /**
     * Shared with AppWebViewClients, which shows it in onPageStarted and dismisses it in
     * onPageFinished.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guang_gao_web);
        // Must run before any use of guanggaoWeb, which stays null until it is bound.
        ButterKnife.bind(this);
        // Created before loadUrl, because the client's callbacks use it as soon as the first page
        // starts.
        customProgressDialog = new CustomProgressDialog(this);
        //得到数据
        guanggaoweburl = getIntent().getStringExtra("guanggaoweb");

        //设置web
        WebSettings webSettings = guanggaoWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//不显示缩放按钮
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        guanggaoWeb.requestFocus();//支持获取手势焦点

        WebSettings webSettings1 = guanggaoWeb.getSettings();
        webSettings1.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings1.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // The WebView saves nothing itself; the download URL, the first argument, is opened by
        // whichever app handles ACTION_VIEW for it.
        guanggaoWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(s);//Url 就是你要打开的网址
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent); //启动浏览器
            }
        });
        // setMixedContentMode only exists from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            guanggaoWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https 页面中不加载 http 的资源
        }

        // Set before loadUrl so the first page also goes through onPageStarted and onPageFinished.
        guanggaoWeb.setWebViewClient(new AppWebViewClients());
        guanggaoWeb.loadUrl(guanggaoweburl);
    }

    @OnClick(R.id.guanggaoweb_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * An inner, non-static class, so it can reach the enclosing activity's dialog and
     * startActivity.
     */
    public class AppWebViewClients extends WebViewClient {
        // 访问网页之前调用
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //显示等待条
            customProgressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for a null URL lets the WebView handle the navigation its default
            // way.
            if (url == null) return false;
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {//加载的url是http/https协议地址
                    view.loadUrl(url);
                    return true; //由当前WebView自行加载

                } else {//加载的url是自定义协议地址
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true; //返回true表示拦截此url,进行你自定义处理
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return true;//没有安装该app时，返回true，表示拦截自定义链接，不会崩溃
            }
        }

        //页面资源加载完成时，调用这个方法
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //取消等待条
            customProgressDialog.dismiss();
        }

        //证书校验失败时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }


}
