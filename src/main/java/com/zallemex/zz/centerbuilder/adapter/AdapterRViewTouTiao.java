/*
 * Binds a list of news entries to rows in a RecyclerView, using one shared item layout for every
 * row. The owner must set the context, the content list and the channel code before binding,
 * because onBindViewHolder reads all three. On channel "1", the row at position 2 becomes an
 * advertisement image; tapping it opens either a web page or an image viewer. Every other row is a
 * news card with zero, one or three thumbnails, a formatted time, channel name, comment count, zan
 * text and title, and tapping it opens the news detail by id. News rows reset the views they use
 * before filling them, because holders are recycled across positions.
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
import com.zallemex.zz.centerbuilder.activity.GuangGaoWebActivity;
import com.zallemex.zz.centerbuilder.activity.ShowImgActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.bean.GetNewsInfoBean;
import com.zallemex.zz.centerbuilder.utils.DateUtil;
import com.zallemex.zz.centerbuilder.utils.GlideImageLoader;
import com.zallemex.zz.zhbjz21.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * RecycleView适配器
 */
public class AdapterRViewTouTiao extends RecyclerView.Adapter<AdapterRViewTouTiao.ViewHolder> {
    /**
     * Used for Glide requests and for startActivity in the click listeners; set it through
     * setContext before the first bind.
     */
    Context mContext;
    /**
     * Backing list; its size is the item count, and both binding and the click handlers read it by
     * position.
     */
    private List<GetNewsInfoBean.ContentBean> mContent;
    /**
     * Compared with "1" on every bind to decide whether position 2 is the advertisement slot; it
     * must be non-null before binding because equals is called on it.
     */
    private String mChannelCode;

    public String getmChannelCode() {
        return mChannelCode;
    }

    public void setmChannelCode(String mChannelCode) {
        this.mChannelCode = mChannelCode;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public List<GetNewsInfoBean.ContentBean> getContent() {
        return mContent;
    }

    /**
     * Only swaps the list reference and notifies nothing, so the caller has to tell the adapter
     * about the change itself.
     */
    public void setContent(List<GetNewsInfoBean.ContentBean> content) {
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
        // The view type is ignored, so every row gets item_main, which holds both the
        // advertisement image and the news block; onBindViewHolder decides which one is visible.
        return viewHolder;
    }

    //将数据与界面进行绑定，被RecyclerView.LayoutManager调用
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any code other than "1" renders every position, including position 2, as a normal news
        // row in the else branch below.
        if (mChannelCode.equals("1")) {
            // 频道 "1" 的第三项是广告图
            if (position == 2) {
                // Visibility is set both ways because a recycled holder may arrive from a news row
                // with the news block showing.
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.guangaoiv.setVisibility(View.VISIBLE);
                // For the advertisement entry, the newstitle field carries the image address
                // rather than a title, and Glide loads it straight into the advertisement view.
                Glide.with(mContext).load(mContent.get(position).getNewstitle()).into(holder.guangaoiv);
                holder.guangaoiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The advertisement entry's zan field serves as its link: a non-empty
                        // value opens GuangGaoWebActivity with it under "guanggaoweb", while null
                        // or "" opens ShowImgActivity with the image address under "img".
                        if (mContent.get(position).getZan() != null && !mContent.get(position).getZan().equals("")) {

                            Intent intent = new Intent(getContext(), GuangGaoWebActivity.class);
                            intent.putExtra("guanggaoweb", mContent.get(position).getZan());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), ShowImgActivity.class);
                            intent.putExtra("img", mContent.get(position).getNewstitle());
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                // Undoes the advertisement layout a recycled holder may still carry from position
                // 2.
                holder.mRecyclerView.setVisibility(View.VISIBLE);
                holder.guangaoiv.setVisibility(View.GONE);
                // A tap opens WebViewActivity with the entry id as "newsid" and a fixed
                // "videotype" of "2".
                holder.mRecyclerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.e("跳转", position + "");
                        String newsid = mContent.get(position).getId();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("newsid", newsid);
                        intent.putExtra("videotype", "2");
                        // The intent is always built, but it is started only when the id is
                        // non-empty, so rows without an id ignore taps.
                        if (newsid != null && newsid.length() > 0) {
                            mContext.startActivity(intent);
                        }
                    }
                });
                //一张图片
                if (mContent.get(position).getImgnum() == 1) {
                    // An imgnum of 1 shows the single-thumbnail view and hides the three-picture
                    // strip.
                    holder.mIvImg.setVisibility(View.VISIBLE);
                    holder.newinfoalllin.setVisibility(View.GONE);
                    List<String> newspic = mContent.get(position).getNewspic();
                    // When newspic is null, loading is skipped and the view's image is cleared.
                    if (newspic != null) {
                        GlideImageLoader imageLoader = new GlideImageLoader();
                        // Only the first address in newspic is used for the single thumbnail.
                        imageLoader.displayImage(mContext, newspic.get(0), holder.mIvImg);
                    } else {
                        Glide.with(mContext).clear(holder.mIvImg);
                    }
                }
                //三张图片
                else if (mContent.get(position).getImgnum() == 3) {
                    // An imgnum of 3 shows the strip, and newspic is read at indices 0, 1 and 2.
                    holder.newinfoalllin.setVisibility(View.VISIBLE);
                    holder.mIvImg.setVisibility(View.GONE);
                    List<String> newspic = mContent.get(position).getNewspic();
                    if (newspic != null) {
                        new GlideImageLoader().displayImage(mContext, newspic.get(0), holder.newinfoiv1);
                        new GlideImageLoader().displayImage(mContext, newspic.get(1), holder.newinfoiv2);
                        new GlideImageLoader().displayImage(mContext, newspic.get(2), holder.newinfoiv3);
                    } else {
                        Glide.with(mContext).clear(holder.newinfoiv1);
                        Glide.with(mContext).clear(holder.newinfoiv2);
                        Glide.with(mContext).clear(holder.newinfoiv3);
                    }
                } else {
                    // Any other imgnum, such as 0 or 2, shows no picture at all.
                    holder.mIvImg.setVisibility(View.GONE);
                    holder.newinfoalllin.setVisibility(View.GONE);
                }
                // Cleared before the null check so that a missing time never shows the previous
                // item's time.
                holder.mTvTime.setText("");
                if (mContent.get(position).getNewstime() != null) {
                    // The time string must match "yyyy-MM-dd HH:mm"; if parsing fails the time
                    // stays cleared.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        // The parsed Date is handed to DateUtil.getTimeFormatText, and its
                        // returned string becomes the displayed time.
                        String time = DateUtil.getTimeFormatText(formatter.parse(mContent.get(position).getNewstime()));
                        holder.mTvTime.setText(time);
                    } catch (Exception e) {
                        // The failure is only logged; the time text stays as the empty string set
                        // above.
                        e.printStackTrace();
                    }
                }
                // Null fields leave their text empty, as the holder may have shown another item.
                holder.mainguihua.setText("");
                holder.mTvPing.setText("");
                holder.zan.setText("");
                if (mContent.get(position).getChannelname() != null) {
                    holder.mainguihua.setText(mContent.get(position).getChannelname());
                }
                if (mContent.get(position).getCnumber() != null) {
                    holder.mTvPing.setText(mContent.get(position).getCnumber());
                }
                if (mContent.get(position).getZan() != null) {
                    holder.zan.setText(mContent.get(position).getZan());
                }
                // The title is set without a null check, so it always replaces the previous row's
                // title.
                holder.mTvTitle.setText(mContent.get(position).getNewstitle());
            }
        } else {
            // Same news-row binding as the channel "1" branch, minus the advertisement slot.
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.guangaoiv.setVisibility(View.GONE);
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
            if (mContent.get(position).getImgnum() == 1) {
                holder.mIvImg.setVisibility(View.VISIBLE);
                holder.newinfoalllin.setVisibility(View.GONE);
                List<String> newspic = mContent.get(position).getNewspic();
                if (newspic != null) {
                    GlideImageLoader imageLoader = new GlideImageLoader();
                    imageLoader.displayImage(mContext, newspic.get(0), holder.mIvImg);
                } else {
                    Glide.with(mContext).clear(holder.mIvImg);
                }
            }
            //三张图片
            else if (mContent.get(position).getImgnum() == 3) {
                holder.newinfoalllin.setVisibility(View.VISIBLE);
                holder.mIvImg.setVisibility(View.GONE);
                List<String> newspic = mContent.get(position).getNewspic();

                if (newspic != null) {
                    new GlideImageLoader().displayImage(mContext, newspic.get(0), holder.newinfoiv1);
                    new GlideImageLoader().displayImage(mContext, newspic.get(1), holder.newinfoiv2);
                    new GlideImageLoader().displayImage(mContext, newspic.get(2), holder.newinfoiv3);
                } else {
                    Glide.with(mContext).clear(holder.newinfoiv1);
                    Glide.with(mContext).clear(holder.newinfoiv2);
                    Glide.with(mContext).clear(holder.newinfoiv3);
                }
            } else {
                holder.mIvImg.setVisibility(View.GONE);
                holder.newinfoalllin.setVisibility(View.GONE);
            }
            // All four texts are cleared before any parsing or null checks, so a parse failure or
            // a null field leaves its view blank.
            holder.mTvTime.setText("");
            holder.mainguihua.setText("");
            holder.mTvPing.setText("");
            holder.zan.setText("");
            // When the time is null, parsing is skipped and the time stays empty.
            if (mContent.get(position).getNewstime() != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    String time = DateUtil.getTimeFormatText(formatter.parse(mContent.get(position).getNewstime()));
                    holder.mTvTime.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mContent.get(position).getChannelname() != null) {
                holder.mainguihua.setText(mContent.get(position).getChannelname());
            }
            if (mContent.get(position).getCnumber() != null) {
                holder.mTvPing.setText(mContent.get(position).getCnumber());
            }
            if (mContent.get(position).getZan() != null) {
                holder.zan.setText(mContent.get(position).getZan());
            }
            // As in the other branch, the title is always overwritten.
            holder.mTvTitle.setText(mContent.get(position).getNewstitle());
        }

    }

    //获取数据的数量
    @Override
    public int getItemCount() {

        // The count is the list size, so the content list must be set before the RecyclerView
        // first asks for it.
        return mContent.size();
    }

    /**
     * Looks up the views of one item_main row once, when the row is created, so that each later
     * bind reuses them.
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
        protected TextView mainguihua;
        protected LinearLayout newinfoalllin;
        /**
         * Holds the LinearLayout item_tuiJian_rl, the news block that is toggled against the
         * advertisement image and receives news taps.
         */
        protected LinearLayout mRecyclerView;
        /**
         * The advertisement image view, shown only for position 2 on channel "1".
         */
        protected ImageView guangaoiv;

        public ViewHolder(View itemView) {
            super(itemView);
            guangaoiv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
            mRecyclerView = (LinearLayout) itemView.findViewById(R.id.item_tuiJian_rl);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mJilu = (TextView) itemView.findViewById(R.id.jilu);
            mIv = (ImageView) itemView.findViewById(R.id.iv);
            mTvPing = (TextView) itemView.findViewById(R.id.tv_ping);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            newinfoiv1 = (ImageView) itemView.findViewById(R.id.newinfo_iv1);
            newinfoiv2 = (ImageView) itemView.findViewById(R.id.newinfo_iv2);
            newinfoiv3 = (ImageView) itemView.findViewById(R.id.newinfo_iv3);
            mainguihua = (TextView) itemView.findViewById(R.id.item_main_guihua);
            zan = (TextView) itemView.findViewById(R.id.tv_zan);
            newinfoalllin = (LinearLayout) itemView.findViewById(R.id.newsinfoiv_alllin);
        }
    }
}
