/*
 * Scrolls a single line of text across the view by drawing it by hand. initScrollTextView measures
 * the text and the width, and starScroll starts a self-repeating redraw. Each onDraw moves the
 * text speed pixels left until it has fully left the view, then restarts it at the right edge.
 * super.onDraw is never called, so TextView's own text is not drawn.
 */
package com.zallemex.zz.centerbuilder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One-line ticker: draws the text given to initScrollTextView itself, moving it from the right
 * edge to the left by speed pixels a frame, in the current text colour, while started.
 */
public class FiveTextView extends TextView {

    private String text = "";
    private float textLength;
    private float viewWidth;
    private float step;
    private float speed;
    private boolean isStarting;

    public FiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initScrollTextView(WindowManager windowManager, String text, int speed) {
        this.text = text;
        this.speed = speed;
        Paint paint = getPaint();
        textLength = paint.measureText(text);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Before layout getWidth is 0, so the screen width is used instead.
        viewWidth = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        step = textLength;
    }

    public void starScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, viewWidth + textLength - step, baseline, paint);
        if (!isStarting) {
            return;
        }
        step += speed;
        // The text is drawn at x = viewWidth + textLength - step, so x starts at viewWidth; past
        // this limit x is below -textLength. For example, with a width of 1080 and a text length
        // of 200, the text is off screen once x passes -200 and then restarts at 1080.
        if (step > viewWidth + textLength * 2) {
            step = textLength;
        }
        invalidate();
    }
}
