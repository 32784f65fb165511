/*
 * Shows a dialog with a layout chosen at construction, turns two bracketed titles in a fixed
 * notice into red, non-underlined links that each open WebView2Activity with their own page, and
 * passes clicks on up to three text views to an optional listener. Views are looked up in onCreate
 * after setContentView, so they exist only once the dialog is created.
 */
package com.zallemex.zz.centerbuilder.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.activity.WebView2Activity;
import com.zallemex.zz.zhbjz21.R;

public class CustomDialog extends AlertDialog implements View.OnClickListener {

    private int mLayout;  // Layout Rid
    /**
     * Stays null when the one-argument constructor is used, so view clicks then do nothing.
     */
    private OnCloseListener listener;
    private Context mContext;
    private TextView text1;
    private TextView text2;
    private TextView text3;

    public CustomDialog(Context context) {
        super(context);
        mContext = context;
        mLayout = R.layout.first; // the agreement layout, as no other is given

    }

    public CustomDialog(int Layout, Context context, OnCloseListener listener) {
        super(context);
        this.listener = listener;
        this.mContext = context;
        mLayout = Layout;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayout);
        initView();
    }

    private void initView() {
        // text1 is used without a null check, so every layout passed in must contain it, while
        // text2 and text3 may be absent.
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(com.mylhyl.acp.R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text1.setOnClickListener(this);
        if (text2 != null) {
            text2.setOnClickListener(this);
        }
        if (text3 != null) {
            text3.setOnClickListener(this);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String negotiate = "我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击查阅《用户协议》与《隐私政策》进行了解。";
        builder.append(negotiate);
        ClickableSpan xieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebView2Activity.class);
                intent.putExtra("url", "http://api.builder-app.example/central/index.php/home/index/yhxy");
                mContext.startActivity(intent);
            }

            // Without a call to super, the link gets no underline and no default link color; the
            // red comes from the ForegroundColorSpan added below.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan zhengche = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebView2Activity.class);
                intent.putExtra("url", "http://api.builder-app.example/central/index.php/home/index/yszc");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // In the notice, indices 46 to 52 (end exclusive) cover 《隐私政策》 and 39 to 45 cover 《用户协议》,
        // so any edit to the text shifts all four span ranges.
        builder.setSpan(zhengche, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(xieyi, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.setText(builder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F23D43"));
        builder.setSpan(colorSpan, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#F23D43"));
        builder.setSpan(colorSpan2, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.setMovementMethod(LinkMovementMethod.getInstance());//只有加这句，url才起作用
        // Setting the text again after the color spans are added makes the red show.
        text1.setText(builder);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Sends this dialog and the clicked view's id, so one listener can tell text1, text2
            // and text3 apart.
            listener.onClick(this, v.getId());
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, int ViewId);
    }
}
