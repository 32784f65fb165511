/*
 * Feeds a list widget with rows built from RecommendBean.ContentBean items, each row showing a
 * title, a count and a time. The caller hands the list in through setContent. getCount reports
 * zero until then, but getView and getItem read the list at the requested position. getView reuses
 * a passed-in row when its tag holds a ViewHolder; otherwise it inflates item_main and stores a
 * new holder as the row's tag. The time text comes from parsing newstime with SimpleDateFormat and
 * passing the Date to DateUtil.getTimeFormatText.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.bean.RecommendBean;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.zhbjz21.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @desc: 各个分类的列表的适配器
 */
public class AdapterTuiJianListNews extends BaseAdapter {
    /**
     * Set through setContent. The reference is kept as given and never copied.
     */
    private List<RecommendBean.ContentBean> mContent;

    public List<RecommendBean.ContentBean> getContent() {
        return mContent;
    }

    public void setContent(List<RecommendBean.ContentBean> content){
        mContent = content;
    }

    @Override
    public int getCount() {
        return mContent==null?0:mContent.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check, so it requires setContent first and a position
        // from 0 up to size minus one.
        return mContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The instanceof test also rejects a null or foreign tag, so only rows built here are
        // reused and the cast never fails.
        if (convertView!=null && convertView.getTag() instanceof ViewHolder){
            holder = (ViewHolder) convertView.getTag();
        }else{
            // Inflated with a null parent, so layout parameters on the item layout's root are not
            // applied against the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        //设置闻列表的数据
        holder.mTvTitle.setText(mContent.get(position).getNewstitle());
        holder.mTvPing.setText(mContent.get(position).getCnumber());

        // newstime must match this pattern, with minutes and no seconds. Any other shape makes
        // parse throw, and the time is cleared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A value with only a day part fails to parse and throws ParseException. A null newstime
        // also ends in the catch, because every Exception is caught there.
        try {
            Date data = format.parse((mContent.get(position).getNewstime()));
            String time = DateUtil.getTimeFormatText(data);
            holder.mTvTime.setText(time);
        }catch (Exception e){
            // Clearing here keeps a reused row from showing the previous item's time.
            holder.mTvTime.setText("");
            e.printStackTrace();
        }
        return convertView;
    }



    /**
     * Caches the row's child views, looked up once when the row is inflated, so each later getView
     * only sets text.
     */
    static class ViewHolder{
        protected TextView mTvTitle;
        protected ImageView mIv;
        protected TextView mTvPing;
        protected TextView mTvTime;
        protected ImageView mIvImg;
        protected TextView mJilu;

        ViewHolder(View rootView) {
            initView(rootView);
        }

        private void initView(View rootView) {
            // The title id is taken from cn.smssdk.gui.R and every other id from
            // com.zallemex.zz.zhbjz21.R. Each id must exist in item_main, or its field stays null.
            mTvTitle = (TextView) rootView.findViewById(cn.smssdk.gui.R.id.tv_title);
            mJilu = (TextView) rootView.findViewById(R.id.jilu);
            mIv = (ImageView) rootView.findViewById(R.id.iv);
            mTvPing = (TextView) rootView.findViewById(R.id.tv_ping);
            mTvTime = (TextView) rootView.findViewById(R.id.tv_time);
            mIvImg = (ImageView) rootView.findViewById(R.id.iv_img);

        }
    }


}
