/*
 * Keeps a horizontal row of tab views in step with a ViewPager in both directions. A tab's click
 * listener moves the pager to that tab's index, and a page-change listener on the pager selects
 * the matching tab, scrolls it into view and redraws the underline. setViewPager must be called
 * before the first addTab, because addTab reads the pager's current item.
 */
package com.zallemex.zz.centerbuilder.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Scrollable row of tab views for a ViewPager: tapping tab i shows page i, and the tab of the
 * current page is selected and underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView is a ViewGroup, and ViewGroups skip onDraw by default; without this
        // call the underline is never drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFD32F2F);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void addTab(View tab) {
        // The index is fixed when the tab is added, so the first tab maps to page 0 and the second
        // to page 1. Tabs are therefore expected to be added in page order.
        final int position = tabsContainer.getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, so a missing pager (-1) or a page
        // with no tab draws no underline. Otherwise a 6-pixel bar spans the tab's width at the
        // bottom edge.
        View tab = tabsContainer.getChildAt(pager == null ? -1 : pager.getCurrentItem());
        if (tab != null) {
            int height = getHeight();
            canvas.drawRect(tab.getLeft(), height - 6, tab.getRight(), height, indicatorPaint);
        }
    }
}
