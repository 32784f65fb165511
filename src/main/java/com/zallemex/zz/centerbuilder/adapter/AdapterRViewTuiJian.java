/*
 * Binds recommendation entries to the same item_main row layout that news cards use in a
 * RecyclerView. The context and content list must be set before binding, and the list size is the
 * item count. Every position is a news row: the advertisement image in the layout is always
 * hidden, the thumbnails follow imgnum (one, three or none), the texts are reset and then filled
 * when non-null, and the time is parsed and formatted through DateUtil. Tapping a row with a
 * non-empty id opens WebViewActivity for that id.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.bean.RecommendBean;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.centerbuilder.utils.GlideImageLoader;
import com.zallemex.zz.zhbjz21.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * RecycleView适配器
 */
public class AdapterRViewTuiJian extends RecyclerView.Adapter<AdapterRViewTuiJian.ViewHolder> {
    /**
     * Used for Glide requests and for starting WebViewActivity from the row click listener.
     */
    Context mContext;
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }
    /**
     * Read by position in both binding and the click handler; its size drives getItemCount.
     */
    private List<RecommendBean.ContentBean> mContent;

    public List<RecommendBean.ContentBean> getContent() {
        return mContent;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter after changing the content.
     */
    public void setContent(List<RecommendBean.ContentBean> content) {
        mContent = content;
    }

    //创建新View，被RecyclerView.LayoutManager调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //1 加载item的布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main, parent, false);
        //2 将view传给ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        // Every view type gets the same item_main layout.
        return viewHolder;
    }

    //将数据与界面进行绑定，被RecyclerView.LayoutManager调用
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The layout also contains an advertisement image; this adapter always hides it and shows
        // the news block.
        holder.mRecyclerView.setVisibility(View.VISIBLE);
        holder.tuijianguangaoiv.setVisibility(View.GONE);
        // A tap passes the entry id as "newsid" and a fixed "videotype" of "2", and the activity
        // is started only when the id is non-empty.
        holder.mRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("跳转", position + "");
                String newsid = mContent.get(position).getId();
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("newsid", newsid);
                intent.putExtra("videotype", "2");
                if (newsid != null && newsid.length() > 0) {
                    mContext.startActivity(intent);
                }
            }
        });

        //一张图片
        if (mContent.get(position).getImgnum()==1){
            // An imgnum of 1 uses the single thumbnail and hides the three-picture strip.
            holder.mIvImg.setVisibility(View.VISIBLE);
            holder.newinfoalllin.setVisibility(View.GONE);
            List<String> newspic = mContent.get(position).getNewspic();
            if (newspic != null) {
                GlideImageLoader imageLoader = new GlideImageLoader();
                // Only the first address in newspic is shown.
                imageLoader.displayImage(mContext,newspic.get(0),holder.mIvImg);
            } else {
                Glide.with(mContext).clear(holder.mIvImg);
            }
        }
        //三张图片
        else if (mContent.get(position).getImgnum()==3){
            // An imgnum of 3 reads newspic at indices 0, 1 and 2 into the three strip views.
            holder.newinfoalllin.setVisibility(View.VISIBLE);
            holder.mIvImg.setVisibility(View.GONE);
            List<String> newspic = mContent.get(position).getNewspic();
            if (newspic != null) {
                new GlideImageLoader().displayImage(mContext,newspic.get(0),holder.newinfoiv1);
                new GlideImageLoader().displayImage(mContext,newspic.get(1),holder.newinfoiv2);
                new GlideImageLoader().displayImage(mContext,newspic.get(2),holder.newinfoiv3);
            } else {
                Glide.with(mContext).clear(holder.newinfoiv1);
                Glide.with(mContext).clear(holder.newinfoiv2);
                Glide.with(mContext).clear(holder.newinfoiv3);
            }
        } else {
            // Any other imgnum hides both picture areas.
            holder.mIvImg.setVisibility(View.GONE);
            holder.newinfoalllin.setVisibility(View.GONE);
        }

        // Null fields leave their text empty, as the holder may have shown another item.
        holder.mTvTitle.setText("");
        holder.mTvPing.setText("");
        holder.tuijianguihua.setText("");
        holder.zan.setText("");
        if (mContent.get(position).getNewstitle()!=null){
            holder.mTvTitle.setText(mContent.get(position).getNewstitle());
        }
        if (mContent.get(position).getCnumber()!=null){
            holder.mTvPing.setText(mContent.get(position).getCnumber());
        }
        if (mContent.get(position).getChannelname()!=null){
            holder.tuijianguihua.setText(mContent.get(position).getChannelname());
        }
        if (mContent.get(position).getZan()!=null){
            holder.zan.setText(mContent.get(position).getZan());
        }
        // A null or malformed newstime makes parse throw; the catch clears the time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            String time = DateUtil.getTimeFormatText(formatter.parse(mContent.get(position).getNewstime()));
            // The Date parsed with the pattern above is turned into display text by
            // DateUtil.getTimeFormatText.
            holder.mTvTime.setText(time);
            } catch (Exception e) {
                // Replaces whatever time a recycled holder was still showing.
                holder.mTvTime.setText("");
                e.printStackTrace();
            }

    }

    //获取数据的数量
    @Override
    public int getItemCount() {

        // The count is the list size, so content must be set before the RecyclerView asks for it.
        return mContent.size();
    }

    /**
     * Caches the item_main views once per created row for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTvTitle;
        protected TextView mJilu;
        protected ImageView mIv;
        protected TextView mTvPing;
        protected TextView mTvTime;
        protected ImageView mIvImg;
        protected TextView zan;
        protected ImageView newinfoiv1;
        protected ImageView newinfoiv2;
        protected ImageView newinfoiv3;
        protected LinearLayout newinfoalllin;
        protected TextView tuijianguihua;
        protected LinearLayout mRecyclerView;
        /**
         * The advertisement image in the shared layout; this adapter only ever hides it.
         */
        private ImageView tuijianguangaoiv;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (LinearLayout) itemView.findViewById(R.id.item_tuiJian_rl);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mJilu = (TextView) itemView.findViewById(R.id.jilu);
            mIv = (ImageView) itemView.findViewById(R.id.iv);
            mTvPing = (TextView) itemView.findViewById(R.id.tv_ping);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            zan = (TextView) itemView.findViewById(R.id.tv_zan);
            newinfoiv1 = (ImageView) itemView.findViewById(R.id.newinfo_iv1);
            newinfoiv2 = (ImageView) itemView.findViewById(R.id.newinfo_iv2);
            newinfoiv3 = (ImageView) itemView.findViewById(R.id.newinfo_iv3);
            newinfoalllin = (LinearLayout) itemView.findViewById(R.id.newsinfoiv_alllin);
            // The view item_main_guihua, which here displays the entry's channel name.
            tuijianguihua = (TextView) itemView.findViewById(R.id.item_main_guihua);
            tuijianguangaoiv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
        }
    }
}
