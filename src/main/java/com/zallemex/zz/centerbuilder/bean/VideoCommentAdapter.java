/*
 * Supplies comment rows to a list widget. The caller sets a list of VideoCommentData.ContentBean
 * entries, and getView fills each row's nickname, comment text, relative time and circular avatar
 * from the entry at that position. A recycled view is reused when its tag holds a ViewHolder, so
 * the four child lookups run once per inflated row. getStandardDate and dataOne convert between
 * "yyyy-MM-dd HH:mm" text and second counts, and getView calls neither.
 */
package com.zallemex.zz.centerbuilder.bean;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.zhbjz21.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class VideoCommentAdapter extends BaseAdapter {

    public List<VideoCommentData.ContentBean> getVideoCommentDataContent() {
        return videoCommentDataContent;
    }

    public void setVideoCommentDataContent(List<VideoCommentData.ContentBean> videoCommentDataContent) {
        this.videoCommentDataContent = videoCommentDataContent;
    }

    List<VideoCommentData.ContentBean> videoCommentDataContent;
    Context mContext;



    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before a list is set.
        return videoCommentDataContent == null ? 0 : videoCommentDataContent.size();
    }

    @Override
    public Object getItem(int position) {
        return videoCommentDataContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override//每创建一个viewItem(适配器中顺序由0-->count)

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // Only a recycled view that carries a ViewHolder tag is reused. Anything else is inflated
        // fresh and tagged, so its next reuse skips findViewById.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            //视图绑定
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        viewHolder.mName.setText(videoCommentDataContent.get(position).getNicheng());

        viewHolder.mTvPinglun.setText(videoCommentDataContent.get(position).getComcontent());
        String comtime = videoCommentDataContent.get(position).getComtime();
        // The pattern has no explicit locale and is rebuilt for every row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date parse = simpleDateFormat.parse(comtime);
            String timeFormatText = DateUtil.getTimeFormatText(parse);
            viewHolder.mTvTime.setText(timeFormatText);
        } catch (Exception e) {
            // A missing or malformed comtime lands here. Clearing the text stops a recycled row
            // from keeping the previous comment's time.
            viewHolder.mTvTime.setText("");
            e.printStackTrace();
        }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCircular(true)
                .build();
        x.image().bind(viewHolder.mHeadIcon, videoCommentDataContent.get(position).getPhoto(), imageOptions);

        return view;
    }



    /**
     * Turns a count of seconds since the epoch into a coarse label using whole-unit division, with
     * a month taken as 30 days. A difference of 90000 seconds gives month 0 and day 1, so the day
     * suffix is used. 7200 seconds gives day 0 and hour 2, and 150 seconds gives hour 0 and min 2.
     * A future time makes every unit negative and falls through to the last label. A non-numeric
     * string leaves the result empty.
     */
    public String getStandardDate(String timeStr) {
        String temp = "";

        try {
            //获取当前时间的秒数
            long ctime = System.currentTimeMillis() / 1000;
            //计算时间的差
            long dtime = Long.parseLong(timeStr);
            long del = ctime - dtime;
            Log.e("diff", del + "");
            //计算月
            long month = del / (3600 * 24 * 30);
            //计算日
            long day = del / (3600 * 24);
            //计算时
            long hour = (del - 24 * 60 * 60 * day) / 3600;
            long min;
            //计算分
            if (hour == 12) {
                min = (del - 24 * 60 * 60 * day - 60 * 60 * hour) / 60;
                Log.e("minutes", min + "");
            } else {
                min = (del - 24 * 60 * 60 * day - 60 * 60 * hour) / 60;
            }
            if (month > 0) {
                temp = month + "月前";
                Log.e("月", month + "");
            } else if (day > 0) {
                temp = day + "天前";
                Log.e("天", day + "");
            } else if (hour > 0) {
                Log.e("时", hour + "");
                temp = hour + "小时前";
            } else if (min > 0 && min < 60) {
                temp = min + "分钟前";
            } else {
                temp = "刚刚";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" text and keeps the first ten digits of its millisecond value. For
     * thirteen-digit values this drops the milliseconds, so 1500000000000 becomes "1500000000".
     * Returns null when parsing fails or the value has fewer than ten digits.
     */
    public String dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        String times = null;
        try {
            Date date;
            date = sdr.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            times = stf.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }


    //创建内部类，(将findViewById的操作只做一次)减少查找时间
    static class ViewHolder {

        protected ImageView mHeadIcon;
        protected TextView mName;
        protected TextView mTvTime;
        protected TextView mTvPinglun;

        ViewHolder(View rootView) {
            //初始化控件
            initView(rootView);
        }

        private void initView(View rootView) {

            // Each id must exist in R.layout.item_reply. A missing one leaves its field null, and
            // getView then fails when setting text.
            mHeadIcon = ((ImageView) rootView.findViewById(R.id.head_icon));
            mName = ((TextView) rootView.findViewById(R.id.name));
            mTvTime = ((TextView) rootView.findViewById(R.id.tv_time));
            mTvPinglun = ((TextView) rootView.findViewById(R.id.tv_pinglun));
        }

    }


}
