/*
 * Full-screen web page: loads the address passed as the "url" extra into its WebView, and the back
 * button closes the activity.
 */
package com.zallemex.zz.centerbuilder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.zallemex.zz.zhbjz21.R;

/**
 * Shows the page of extra "url" (user agreement, privacy policy).
 */
public class WebView2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view2);
        ImageButton back = (ImageButton) findViewById(R.id.webview2_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webview2_web);
        // Without a WebViewClient, links and redirects would leave the app for an outside browser;
        // the default client keeps them in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
