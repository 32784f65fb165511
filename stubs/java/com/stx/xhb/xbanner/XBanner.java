// Stand-in for the XBanner library's XBanner (no registry serves it), built in code: a FrameLayout
// holding a ViewPager with one ImageView per model given to setData (the XBannerAdapter fills each
// page through loadBanner) and a bottom line with the page's tip, if tips were given. A tap on a
// page tells the OnItemClickListener its 0-based index; startAutoPlay() moves to the next page every
// 3 s (Handler on the main looper, paused while detached). Only dead code of the app fills it.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final int INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final TextView tipView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private boolean autoPlay;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (count > 1) {
                int item = (pager.getCurrentItem() + 1) % count;
                pager.setCurrentItem(item, item != 0);
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The page is a frame around the picture: image loaders such as Glide keep their own
            // tag on the ImageView, so the index tag and the tap go on the frame.
            FrameLayout page = new FrameLayout(getContext());
            page.addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            page.setTag(position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(XBanner.this, position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, models.get(position), iv, position);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x44000000);
        tipView.setSingleLine(true);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
        showTip(0);
    }

    public void setData(List<?> modelList, List<String> tipList) {
        models.clear();
        if (modelList != null) {
            models.addAll(modelList);
        }
        tips.clear();
        if (tipList != null) {
            tips.addAll(tipList);
        }
        pagerAdapter.notifyDataSetChanged();
        showTip(pager.getCurrentItem());
    }

    public void setmAdapter(XBannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
        pagerAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public void startAutoPlay() {
        autoPlay = true;
        restartAutoPlay();
    }

    private void showTip(int position) {
        boolean has = position < tips.size();
        tipView.setText(has ? tips.get(position) : "");
        tipView.setVisibility(has ? VISIBLE : GONE);
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(next);
        if (autoPlay && models.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }
}
