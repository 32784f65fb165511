/*
 * Message dialog laid out from commom_dialog. The message passed to the constructor is shown in
 * onCreate. A click on the left view calls the listener and leaves closing to it, while a click on
 * the other registered view, the right one, dismisses the dialog.
 */
package com.zallemex.zz.centerbuilder.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallemex.zz.zhbjz21.R;

/**
 * Two-button message dialog: the left button reports to the listener, the right one dismisses.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String message;
    private OnLeftBtnListener listener;
    private TextView contentTxt;
    private TextView leftTxt;
    private TextView rightTxt;

    public CommomDialog(Context context, int themeResId, String message, OnLeftBtnListener listener) {
        super(context, themeResId);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_dialog);
        contentTxt = (TextView) findViewById(R.id.commom_dialog_content);
        leftTxt = (TextView) findViewById(R.id.commom_dialog_left);
        rightTxt = (TextView) findViewById(R.id.commom_dialog_right);
        contentTxt.setText(message);
        leftTxt.setOnClickListener(this);
        rightTxt.setOnClickListener(this);
    }

    /** Text of the left button. */
    public void setNegativeButton(String text) {
        // leftTxt and rightTxt are found in onCreate, which runs on the first show. Both setters
        // therefore work only after show; before it they throw a NullPointerException.
        leftTxt.setText(text);
    }

    /** Text of the right button. */
    public void setPositiveButton(String text) {
        rightTxt.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commom_dialog_left) {
            // The dialog stays open here, and confirm is always true.
            listener.onClick(this, true);
        } else {
            dismiss();
        }
    }

    public interface OnLeftBtnListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
