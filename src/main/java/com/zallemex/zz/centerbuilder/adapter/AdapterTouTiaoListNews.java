/*
 * A ListView adapter that shows news entries in item_main rows and reuses each recycled view
 * through a holder stored as its tag. getCount treats an unset list as empty, while getItem and
 * getView index the list directly. Each row hides the tv_itemBcak view, sets the title and comment
 * count, loads the entry's picture address with Picasso resized to 260 by 190, and shows a time
 * formatted by DateUtil.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.bean.NewsItemBean;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 新闻列表适配器
 */
public class AdapterTouTiaoListNews extends BaseAdapter {


    /**
     * Supplied through setContent; while it is null the list shows no rows.
     */
    List<NewsItemBean.ContentBeanX.ContentBean> mContent;

    public List<NewsItemBean.ContentBeanX.ContentBean> getContent() {
        return mContent;
    }

    public void setContent(List<NewsItemBean.ContentBeanX.ContentBean> content) {
        mContent = content;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the ListView from calling getView before content is
        // set.
        return mContent == null ? 0 : mContent.size();
    }

    @Override
    public Object getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids are not stable across content changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        ViewHolder holder;
        // A recycled view is reused only when its tag is this adapter's holder; otherwise a new
        // row is inflated and its holder is attached as the tag.
        if (view!=null&&view.getTag() instanceof ViewHolder){
            holder=(ViewHolder)view.getTag();
        }
        else {
            // With a null root, the layout attributes on item_main's root element are not applied
            // to the inflated row.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }
        // Hidden on every row so that a recycled view never shows it.
        holder.mTvItemBcak.setVisibility(View.GONE);
        holder.mTvTitle.setText(mContent.get(position).getNewstitle());
        holder.mTvPing.setText(mContent.get(position).getCnumber());
        // Here getNewspic yields a single picture address, which Picasso loads and resizes to 260
        // by 190 pixels.
        Picasso.with(parent.getContext()).load(mContent.get(position).getNewspic()).resize(260,190).into(holder.mIvImg);
        // The time string must match "yyyy-MM-dd HH:mm"; a failed parse clears the time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            String time = DateUtil.getTimeFormatText(formatter.parse(mContent.get(position).getNewstime()));
            holder.mTvTime.setText(time);
            } catch (Exception e) {
                // A failed parse replaces any time left over from the recycled row with an empty
                // string.
                holder.mTvTime.setText("");
                e.printStackTrace();
            }
        return view;
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated.
     */
    static class ViewHolder {
        protected TextView mTvTitle;
        protected TextView mJilu;
        protected ImageView mIv;
        protected TextView mTvPing;
        protected TextView mTvTime;
        protected ImageView mIvImg;
        protected TextView mTvItemBcak;
        protected LinearLayout mItemTuiJianRl;

        ViewHolder(View rootView) {
            initView(rootView);
        }

        private void initView(View rootView) {
            mTvTitle = rootView.findViewById(R.id.tv_title);
            mJilu = rootView.findViewById(R.id.jilu);
            mIv = rootView.findViewById(R.id.iv);
            mTvPing = rootView.findViewById(R.id.tv_ping);
            mTvTime = rootView.findViewById(R.id.tv_time);
            mIvImg = rootView.findViewById(R.id.iv_img);
            mTvItemBcak = rootView.findViewById(R.id.tv_itemBcak);
            mItemTuiJianRl = rootView.findViewById(R.id.item_tuiJian_rl);
        }
    }
}
