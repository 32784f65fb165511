/*
 * Shows one news item in a WebView and lets the user toggle save and zan state, post a comment and
 * share the item. onCreate reads the newsid, videotype, videolink and newstitle extras and fires
 * the save and zan status queries. Unless the wenisrefresh preference holds isrefresh "false", it
 * then fetches the article detail and loads its url (videotype "2") or loads videolink directly.
 * onClick changes icons and the isSave and isZan flags at once and sends the request, and the
 * error callbacks put the old state back. Sharing reads url, newstitle and newscontent, which only
 * getWebData fills.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zallemex.zz.centerbuilder.utils.VolleyUtils;
import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.bean.CanceleShouCangData;
import com.zallemex.zz.centerbuilder.bean.IsSave;
import com.zallemex.zz.centerbuilder.bean.NewsDetailBean;
import com.zallemex.zz.centerbuilder.bean.ShouCangData;
import com.zallemex.zz.centerbuilder.bean.SuccessOrFail;
import com.zallemex.zz.centerbuilder.utils.ADFilterTool;
import com.zallemex.zz.centerbuilder.utils.ToastUtil;
import com.zallemex.zz.centerbuilder.utils.XHttpUils;
import com.zallemex.zz.centerbuilder.view.CustomProgressDialog;
import com.zallemex.zz.zhbjz21.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

public class WebViewActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.image_back)
    ImageButton imageBack;
    @Bind(R.id.img_favorite)
    ImageView imgFavorite;
    @Bind(R.id.et_comment_homeArticle)
    EditText mEtComment;
    @Bind(R.id.btn_post)
    Button mBtnPost;
    @Bind(R.id.tv_comment_other)
    TextView mTvCommentOther;
    @Bind(R.id.ll_article_comment)
    LinearLayout mLlArtivleComment;
    /**
     * Not bound by Butter Knife: onCreate finds it with findViewById, as it does imgbtnShare.
     */
    ImageButton btnMore;
    @Bind(R.id.img_up)
    ImageView img_up;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Set only from the article detail response in getWebData. It stays null on the videolink
     * path, yet putData's success handler and the type "2" share both read it.
     */
    private String url;
    private String newstitle;
    /**
     * Also from the detail response. The type "2" share checks it, and while it is null or empty
     * the user only sees a wait toast.
     */
    private String newscontent;
    ImageButton imgbtnShare;
    private Handler handlerrr;
    private String newstitle1;
    private String content;
    private Handler handler22;
    private AlertDialog dialog;
    private Button btnSure;
    private Button btnCancle;
    /**
     * Selects the loading path. "2" fetches article detail, any other non-null value loads
     * videolink, and null loads nothing and makes the share button do nothing.
     */
    private String videotype;
    private String newsid;
    private NewsDetailBean newsDetailBean;
    /**
     * Mirrors the server's zan state. isZan() sets it from the server, onClick flips it before the
     * request returns, and the postZan and cancleZan error callbacks flip it back.
     */
    boolean isZan = false;
    /**
     * Mirrors the server's saved state in the same way: isSave(), onClick, the dialog buttons, and
     * the putData and cancleSave error handlers all write it.
     */
    boolean isSave = false;
    /**
     * Shown in each WebViewClient's onPageStarted and dismissed in onPageFinished, so every page
     * load, redirects included, toggles it.
     */
    private CustomProgressDialog customProgressDialog;
    private boolean isClose;
    private String videolink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        customProgressDialog = new CustomProgressDialog(this);
        imgbtnShare = (ImageButton) findViewById(R.id.imgbtn_share);
        // Share stays disabled until a page starts loading or the detail response arrives, because
        // before that no share data exists.
        imgbtnShare.setEnabled(false);
        btnMore = (ImageButton) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);
        imgbtnShare.setOnClickListener(this);
        // Must run after setContentView, since the bound fields are looked up in the inflated
        // layout. The fields used below (imageBack, webView, and so on) are null before this call.
        ButterKnife.bind(this);
        // Each missing extra yields null. A null newsid is still sent as the newsid parameter in
        // every request below.
        newsid = getIntent().getStringExtra("newsid");
        videotype = getIntent().getStringExtra("videotype");
        videolink = getIntent().getStringExtra("videolink");
        newstitle1 = getIntent().getStringExtra("newstitle");

        // Both status queries run asynchronously whatever the refresh flag says, and they update
        // the icons only when their responses arrive.
        isSave();
        isZan();
        SharedPreferences wenisrefresh = getSharedPreferences("wenisrefresh", MODE_PRIVATE);
        // A missing key returns "", which is not "false", so a first visit loads content. Only an
        // explicit "false" skips initData and loading, leaving the WebView blank.
        String isrefresh = wenisrefresh.getString("isrefresh", "");
        if (isrefresh.equals("false")) {

        } else {
            // When skipped, favorite, zan and comment get no click listener; back and share still
            // work because they are wired outside initData.
            initData();
            if (videotype != null) {
                if (videotype.equals("2")) {
                    getWebData();
                } else {
                    loadvideo(videolink);
                }

            }


        }
        // Replaces the listener initData set on imageBack with one that also just finishes, so
        // back works even when initData was skipped.
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Video path: this client has neither the image-click script nor the download listener of the
     * article path, and it leaves the user agent unchanged.
     */
    private void loadvideo(String videolinkk) {
        webView.loadUrl(videolinkk);
        webView.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposes a JavascriptInterface as window.imagelistner to page script. Only its
        // @JavascriptInterface-annotated methods, here openImage, are callable from JavaScript.
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                customProgressDialog.show();
                // Enabling share on page start lets the video branch of the share action run,
                // since it needs only videolink and newstitle1.
                imgbtnShare.setEnabled(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书有误时不加载页面
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                customProgressDialog.dismiss();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String newurl = url.toLowerCase();// 变为小写
                if (!ADFilterTool.hasAd(WebViewActivity.this, newurl)) {
                    return super.shouldInterceptRequest(view, newurl);
                } else {
                    // A response with null mime type, encoding and stream makes the WebView get an
                    // empty body for a resource ADFilterTool matched, so that resource is not
                    // fetched.
                    return new WebResourceResponse(null, null, null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null)
                    return false;
                try {
                    // Anything that is not http or https, for example "tel:123", is handed to
                    // another app as an ACTION_VIEW intent limited to browsable activities.
                    // Returning true keeps the WebView from trying the scheme itself.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With no explicit component, Android resolves the intent through intent
                        // filters only.
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // startActivity throws when no app handles the scheme; the link is then
                    // dropped, and true still stops the WebView from loading it.
                    return true;
                }
                // http(s) links load in this same WebView instead of leaving the app, which builds
                // the history onKeyDown walks back through.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Article path: POSTs token and newsid through the xUtils HttpUtils client, then sets up the
     * WebView only inside the success callback. A missing token is sent as an empty string.
     */
    private void getWebData() {
        RequestParams requestParams = new RequestParams();
        SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
        String mytoken = token.getString("mytoken", "");
        requestParams.addBodyParameter("token", mytoken);
        requestParams.addBodyParameter("newsid", newsid);
        XHttpUils.getHttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.portal.example/central/index.php/home/index/getNewsDetail", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only an HTTP 200 with a non-null body is parsed. Other statuses fall through
                // silently, without the failure toast.
                if (responseInfo.statusCode == 200) {
                    if (responseInfo.result != null) {
                        Gson gson = new Gson();
                        imgbtnShare.setEnabled(true);
                        newsDetailBean = gson.fromJson(responseInfo.result, NewsDetailBean.class);
                        newstitle = newsDetailBean.getContent().getNewstitle();
                        newscontent = newsDetailBean.getContent().getNewscontent();
                        url = newsDetailBean.getContent().getUrl();
                        Log.e("获取url111", url);
                        // An empty url returns here, before any settings or client are applied, so
                        // the WebView stays blank. newstitle, newscontent and the enabled share
                        // button are already set by this point.
                        if (url.length() > 0) {
                            webView.loadUrl(url);
                        } else {
                            return;
                        }
                        webView.getSettings().setJavaScriptEnabled(true);
                        //设置可以支持缩放
                        webView.getSettings().setSupportZoom(true);
                        webView.getSettings().setBuiltInZoomControls(false);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.requestFocus();
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        // The user agent drops every "Android" and "android" substring and gains "
                        // cldc". For example "Mozilla/5.0 (Linux; Android 10)" becomes
                        // "Mozilla/5.0 (Linux;  10) cldc". When the string is empty it is left as
                        // is.
                        String ua = webView.getSettings().getUserAgentString();
                        if (!TextUtils.isEmpty(ua)) {
                            String ua2 = ua.replace("Android", "").replace("android", "");
                            ua2 = ua2 + " cldc";
                            webView.getSettings().setUserAgentString(ua2);
                        }
                        // Download links are not fetched in the WebView; they are opened through
                        // an ACTION_VIEW intent for whatever app handles the URL.
                        webView.setDownloadListener(new DownloadListener() {
                            @Override
                            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//5.0以上开启混合模式加载
                            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                        }
                        webView.addJavascriptInterface(new JavascriptInterface(WebViewActivity.this), "imagelistner");
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                                //显示
                                customProgressDialog.show();
                            }


                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                //隐藏该对话框
                                customProgressDialog.dismiss();
                                // Network images are unblocked again after each page finishes,
                                // matching what initData set.
                                webView.getSettings().setBlockNetworkImage(false);
                                // In the injected script, ! binds before ==, so the test is (!alt)
                                // == "". With alt "photo", !alt is false and false == "" is true,
                                // so the image gets an onclick calling
                                // imagelistner.openImage(src). With alt "" or no alt, !alt is true
                                // and true == "" is false, so no handler is added.
                                webView.loadUrl("javascript:(function(){" +
                                        "var objs = document.getElementsByTagName(\"img\"); " +
                                        "for(var i=0;i<objs.length;i++)  " +
                                        "{" +
                                        "if(!objs[i].getAttribute('alt')==''){" +
                                        "    objs[i].onclick=function()  " +
                                        "    {  " +
                                        "        window.imagelistner.openImage(this.src);  " +
                                        "    }  " +
                                        "}}" +
                                        "})()");
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url == null)
                                    return false;
                                try {
                                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        startActivity(intent);
                                        return true;
                                    }
                                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                                    return true;
                                }
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                handler.cancel(); // 证书有误时不加载页面
                            }

                            @Override
                            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                                String newurl = url.toLowerCase();// 变为小写
                                if (!ADFilterTool.hasAd(WebViewActivity.this, newurl)) {
                                    return super.shouldInterceptRequest(view, newurl);
                                } else {
                                    return new WebResourceResponse(null, null, null);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(WebViewActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history only on the article path and only while history
        // exists. In every other case the key goes to the default handling, which finishes the
        // activity.
        if (videotype != null) {
            if (videotype.equals("2") && keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the server whether newsid is saved for this token. A data of 2 means saved and 1 means
     * not saved. Any other value, and every error or cancel, leaves isSave and the icon unchanged.
     */
    private void isSave() {
        SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
        String mytoken = token.getString("mytoken", "");
        String posturl1 = "https://api.portal.example/central/index.php/home/index/iscollect";
        org.xutils.http.RequestParams params11 = new org.xutils.http.RequestParams(posturl1);
        params11.addBodyParameter("token", mytoken);
        params11.addBodyParameter("newsid", newsid);
        x.http().post(params11, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                IsSave isSaveBean = gson.fromJson(result, IsSave.class);
                Log.e("收藏onSuccess", result);
                int saveState = isSaveBean.getContent().getData();
                if (saveState == 2) {
                    isSave = true;
                    imgFavorite.setImageResource(R.drawable.shoucang_1);
                } else if (saveState == 1) {
                    isSave = false;
                    imgFavorite.setImageResource(R.drawable.shoucang);
                }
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

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void isZan() {
        SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
        String mytoken = token.getString("mytoken", "");
        String loginUrl = "https://api.portal.example/central/index.php/home/index/iszan";
        org.xutils.http.RequestParams params11 = new org.xutils.http.RequestParams(loginUrl);
        params11.addBodyParameter("token", mytoken);
        params11.addBodyParameter("newsid", newsid);
        x.http().post(params11, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ShouCangData shouCangData = gson.fromJson(result, ShouCangData.class);
                // The zan state is applied only with error code "0000". Unlike isSave, any data
                // other than 2 counts as not zanned.
                if (shouCangData.getErrorCode().equals("0000")) {
                    int zanState = shouCangData.getContent().getData();
                    if (zanState == 2) {
                        img_up.setBackgroundResource(R.drawable.bule);
                        isZan = true;
                    } else {
                        img_up.setBackgroundResource(R.drawable.grays);
                        isZan = false;
                    }
                }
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
     * Wires the clickable views to onClick and sets the title text. onCreate calls it only when
     * the refresh flag is not "false".
     */
    private void initData() {
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setOnClickListener(this);
        imgFavorite.setOnClickListener(this);
        img_up.setOnClickListener(this);
        mTvCommentOther.setOnClickListener(this);
        webView.getSettings().setBlockNetworkImage(false);
        //文章评论
        mTvComment.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);
        txtTitle.setText("正文");
        System.out.println("设置了吗");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //弹出对话框
            case R.id.btn_more:
                shouPopwindow();
                break;
            //返回
            case R.id.image_back:
                finish();
                break;
            //点击评论
            case R.id.tv_comment:
                // Comment and zan treat an empty mytoken as logged out, while favorite checks the
                // separate isLogin boolean preference, so the two checks can disagree.
                SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
                String mytoken = token.getString("mytoken", "");
                if (mytoken.length() == 0) {
                    Toast.makeText(this, "您还未登陆", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    mLlArtivleComment.setVisibility(View.VISIBLE);
                }
                break;
            //点击其他地方关闭评论框
            case R.id.tv_comment_other:
                mLlArtivleComment.setVisibility(View.GONE);
                break;
            //点击发送
            case R.id.btn_post:
                // Closes the panel before sending, then hides the keyboard using the window token
                // of the currently focused view.
                mLlArtivleComment.setVisibility(View.GONE);
                postConmment();
                //隐藏输入法键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            //点赞
            case R.id.img_up:
                // The icon and isZan change before the server answers. If the request fails,
                // cancleZan or postZan restores them in its onError. Both branches require a
                // non-empty token first.
                if (isZan) {
                    SharedPreferences token3 = getSharedPreferences("token", MODE_PRIVATE);
                    String mytoken3 = token3.getString("mytoken", "");
                    if (mytoken3.length() == 0) {
                        Toast.makeText(WebViewActivity.this, "您还未登陆", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        cancleZan();
                        img_up.setBackgroundResource(R.drawable.grays);
                        isZan = false;
                    }

                } else if (!isZan) {
                    SharedPreferences token1 = getSharedPreferences("token", MODE_PRIVATE);
                    String mytoken1 = token1.getString("mytoken", "");
                    if (mytoken1.length() == 0) {
                        Toast.makeText(WebViewActivity.this, "您还未登陆", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        postZan();
                        img_up.setBackgroundResource(R.drawable.bule);
                        isZan = true;
                    }

                }
                break;
            //分享
            case R.id.imgbtn_share:
                if (videotype != null) {
                    if (videotype.equals("2")) {
                        if (newscontent == null || newscontent.isEmpty()) {
                            Toast.makeText(WebViewActivity.this, "请等待文章加载结束", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("分享的Url", url);
                            UMWeb web = new UMWeb(url.replace("https","http"));
                            UMImage thumb = new UMImage(this, R.drawable.zhongyuanjianshe);
                            web.setTitle(newstitle);
                            web.setDescription(newscontent);
                            web.setThumb(thumb);
                            new ShareAction(WebViewActivity.this)
                                    .withText(newscontent)
                                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(umShareListener)
                                    .withMedia(web)
                                    .open();
                        }
                    } else {
                        // Video share uses the videolink extra as the link and newstitle1 as both
                        // title and description, so it works without getWebData.
                        UMWeb web = new UMWeb(videolink);
                        UMImage thumb = new UMImage(this, R.drawable.zhongyuanjianshe);
                        web.setTitle(newstitle1);
                        web.setDescription(newstitle1);
                        web.setThumb(thumb);
                        new ShareAction(WebViewActivity.this)
                                .withText(newscontent)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .open();
                    }
                }
                break;
            case R.id.img_favorite:
                //点击收藏
                SharedPreferences loginPrefs = getSharedPreferences("isLogin", MODE_PRIVATE);
                boolean isLogin = loginPrefs.getBoolean("isLogin", false);
                if (!isLogin) {
                    Toast.makeText(this, "您还未登陆", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Toggles the saved state before the reply arrives. putData's error listener
                    // or cancleSave's onError restores it when the request fails.
                    if (!isSave) {
                        putData();
                        imgFavorite.setImageResource(R.drawable.shoucang_1);
                        isSave = true;
                    } else if (isSave) {
                        cancleSave();
                        imgFavorite.setImageResource(R.drawable.shoucang);
                        isSave = false;
                    }
                }
                break;
        }
    }

    /**
     * onSuccess toasts whatever the body contains. Only a transport error, through onError,
     * restores the zanned icon and flag.
     */
    private void cancleZan() {
        //取消点赞
        SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
        String mytoken = token.getString("mytoken", "");
        String cancleZanUrl = "https://api.portal.example/central/index.php/home/index/delzan";
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(cancleZanUrl);
        params.addBodyParameter("token", mytoken);
        params.addBodyParameter("newsid", newsid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast(WebViewActivity.this, "取消点赞");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                img_up.setBackgroundResource(R.drawable.bule);
                isZan = true;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void postZan() {
        //点赞
        SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
        String mytoken = token.getString("mytoken", "");
        String zanUrl = "https://api.portal.example/central/index.php/home/index/zan";
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(zanUrl);
        params.addBodyParameter("token", mytoken);
        params.addBodyParameter("newsid", newsid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("点赞返回数据", result);
                Gson gson = new Gson();
                SuccessOrFail successOrFail = gson.fromJson(result, SuccessOrFail.class);
                // A success toast needs error code "0000"; any other code leaves the optimistic
                // zanned state in place with no message.
                if (successOrFail.getErrorCode().equals("0000")) {
                    ToastUtil.showToast(WebViewActivity.this, "点赞成功");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                img_up.setBackgroundResource(R.drawable.grays);
                isZan = false;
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
     * Sends the current text of mEtComment, which is not cleared afterwards. A reply whose content
     * is "success" toasts and writes isrefresh "true", so the next open of this screen loads
     * content.
     */
    private void postConmment() {
        String conmmentContent = mEtComment.getText().toString();
        SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
        String mytoken = token.getString("mytoken", "");
        String url = "https://api.portal.example/central/index.php/home/index/comment";
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        params.addBodyParameter("comcontent", conmmentContent);
        params.addBodyParameter("token", mytoken);
        params.addBodyParameter("newsid", newsid);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                SuccessOrFail successOrFail = gson.fromJson(result, SuccessOrFail.class);
                String content1 = successOrFail.getContent();
                if (content1.equals("success")) {
                    ToastUtil.showToast(WebViewActivity.this, "评论成功");
                    SharedPreferences wenisrefresh = getSharedPreferences("wenisrefresh", MODE_PRIVATE);
                    SharedPreferences.Editor edit = wenisrefresh.edit();
                    edit.putString("isrefresh", "true");
                    edit.commit();

                    onResume();
                }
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
     * Shows a custom dialog where the sure button saves and the cancel button unsaves, whatever
     * isSave currently is. Both set the icon and flag at once and close the dialog.
     */
    private void shouPopwindow() {
        View view = View.inflate(WebViewActivity.this, R.layout.cancle_dialog, null);
        btnSure = (Button) view.findViewById(R.id.btn_sure);
        btnCancle = (Button) view.findViewById(R.id.btn_cancle);
        dialog = new AlertDialog.Builder(WebViewActivity.this).create();
        dialog.setView(new EditText(WebViewActivity.this));
        dialog.show();
        // The custom layout is set after show(), because the AlertDialog installs its own content
        // while showing and would otherwise replace it.
        dialog.getWindow().setContentView(view);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存
                putData();
                imgFavorite.setImageResource(R.drawable.shoucang_1);
                isSave = true;
                dialog.dismiss();

            }


        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleSave();
                imgFavorite.setImageResource(R.drawable.shoucang);
                isSave = false;
                dialog.dismiss();
            }


        });
    }

    private void cancleSave() {
        //取消收藏
        SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
        String mytoken = token.getString("mytoken", "");
        String posturl1 = "https://api.portal.example/central/index.php/home/index/delcollect";
        org.xutils.http.RequestParams params11 = new org.xutils.http.RequestParams(posturl1);
        params11.addBodyParameter("token", mytoken);
        params11.addBodyParameter("newsid", newsid);
        x.http().post(params11, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CanceleShouCangData canceleShouCangData = gson.fromJson(result, CanceleShouCangData.class);
                // With error code "0000", the server's content string is shown as the toast. Only
                // onError restores the saved icon and flag.
                if (canceleShouCangData.getErrorCode().equals("0000")) {
                    ToastUtil.showToast(WebViewActivity.this, canceleShouCangData.getContent());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                imgFavorite.setImageResource(R.drawable.shoucang_1);
                isSave = true;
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
     * Reports the share outcome as a toast that includes the platform name; failures also log the
     * throwable's message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(WebViewActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the thread that created the handler; only a message with what equal to 189
            // destroys the WebView.
            if (msg.what == 189) {
                webView.destroy();
            }
        }
    };

    /**
     * 保存收藏
     */
    private void putData() {
        //1.创建请求队列
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        //2.String 请求
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.portal.example/central/index.php/home/index/collect1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // On any response, success or not, the current url is reloaded and a
                        // success toast is shown; the body is only printed.
                        webView.loadUrl(url);
                        System.out.println(response + "收藏response");
                        Toast.makeText(WebViewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        System.out.println("response!" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                // Failure puts back the unsaved icon and flag set by the optimistic click.
                imgFavorite.setImageResource(R.drawable.shoucang);
                isSave = false;
                error.printStackTrace();
            }
        }) {
            // Volley calls this when it builds the request body, so token and newsid are read at
            // send time, not when putData was called.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
                String mytoken = token.getString("mytoken", "");
                params.put("token", mytoken);
                params.put("newsid", newsid);
                return params;
            }
        };

        //3.将请求添加到请求队列中
        mQueue.add(stringRequest);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets activity results from the platform apps it opened; without this
        // forwarding, umShareListener may not receive those results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传评论内容到服务器
     */
    private void upLoadContent() {
        //1.创建请求队列
        RequestQueue mQueue = VolleyUtils.getRequestQueue(this);
        //2.String 请求
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.portal.example/central/index.php/home/index/comment",
                new Response.Listener<String>() {
                    // Reloads url on any response and only prints the body.
                    @Override
                    public void onResponse(String response) {
                        webView.loadUrl(url);
                        System.out.println("response!" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Volley", "onErrorResponse: 网络连接失败");
                Toast.makeText(WebViewActivity.this, "response!失败", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley builds these form fields at send time from the stored token, newsid and
                // the content field.
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
                String mytoken = token.getString("mytoken", "");
                params.put("token", mytoken);
                params.put("newsid", newsid);
                params.put("comcontent", content);
                return params;
            }
        };

        //3.将请求添加到请求队列中
        mQueue.add(stringRequest);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy. The null check covers an
        // onCreate that never reached ButterKnife.bind.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
        // Writes isrefresh "true" on every destroy, so after this screen closes the next instance
        // always loads content. commit writes synchronously.
        SharedPreferences wenisrefresh = getSharedPreferences("wenisrefresh", MODE_PRIVATE);
        SharedPreferences.Editor edit = wenisrefresh.edit();
        edit.putString("isrefresh", "true");
        edit.commit();
    }

    /**
     * Bridges page script to the app. It holds the Context it was given, which both callers pass
     * as this activity, and uses that Context to start the image viewer.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context Context) {
            this.context = Context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            String url = "http://img.mediahost.example/ueditor/php/upload/image/20170829/1504000019194288.png";
            // Clicks on the one fixed image URL do nothing. Any other src opens ShowImgActivity
            // with that src in the "img" extra.
            if (!url.equals(img)) {
                Log.e("点击的", img);
                Intent intent = new Intent();
                intent.putExtra("img", img);
                intent.setClass(context, ShowImgActivity.class);
                context.startActivity(intent);
            }
        }

    }


}
