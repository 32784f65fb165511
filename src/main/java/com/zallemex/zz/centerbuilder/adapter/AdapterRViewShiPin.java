/*
 * Lists video entries in a RecyclerView, one item_videoview row per VideoBean.ContentBean.
 * setContent and setContext must both be called before the adapter is used, because item count,
 * image loading and navigation all read those fields. Each bound row shows the title, watch count
 * and comment count. It sizes its thumbnail to screen width through a Glide measurement followed
 * by a Picasso load, and opens VideoActivity or WebViewActivity when tapped. The row's root view
 * also reports its position to an optional OnItemClickListener through its tag.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zallemex.zz.centerbuilder.activity.VideoActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.bean.VideoBean;
import com.zallemex.zz.centerbuilder.utils.ScreenDao;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterRViewShiPin extends RecyclerView.Adapter<AdapterRViewShiPin.ViewHolder> implements View.OnClickListener {

    List<VideoBean.ContentBean> content;

    Context mContext;

    public List<VideoBean.ContentBean> getContent() {
        return content;
    }

    public void setContent(List<VideoBean.ContentBean> content) {
        this.content = content;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Receives clicks on each row's root view, registered in onCreateViewHolder, and reads the
     * position from the Integer tag set in onBindViewHolder; nothing happens while no listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Callback for callers that want to react to a row click by its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private AdapterRViewShiPin.OnItemClickListener mOnItemClickListener = null;

    //将回调接口的引用传递进来。
    public void setOnItemClickListener(AdapterRViewShiPin.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public AdapterRViewShiPin.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, since RecyclerView adds the row itself;
        // the adapter then becomes the click listener of that row root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videoview, parent, false);
        AdapterRViewShiPin.ViewHolder viewHolder = new AdapterRViewShiPin.ViewHolder(inflate);

        inflate.setOnClickListener(AdapterRViewShiPin.this);

        return viewHolder;
    }

    /**
     * Caches the row's child views once per inflated layout, so binding only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView mVideoTitle;
        protected ImageView mIvImg;
        TextView mTvWatch;
        TextView mPingLunCount;
        LinearLayout linallvideo;

        public ViewHolder(View itemView) {
            super(itemView);
            mVideoTitle = (TextView) itemView.findViewById(R.id.video_title);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mTvWatch = (TextView) itemView.findViewById(R.id.tv_watch);//观看数
            mPingLunCount = (TextView) itemView.findViewById(R.id.pingluncount);//评论数
            linallvideo = (LinearLayout) itemView.findViewById(R.id.video_linall);//整个viewitem
        }
    }

    @Override
    public void onBindViewHolder(final AdapterRViewShiPin.ViewHolder holder, final int position) {
        // The tag is rewritten on every bind, so when a holder is recycled for another row the
        // outer onClick reports the new position.
        holder.itemView.setTag(position);
        final String Newsid = content.get(position).getNewid();
        final String newslook = content.get(position).getNewslook();
        final String cnumber = content.get(position).getCnumber();
        final String newspic = content.get(position).getNewspic();
        final String newstitle = content.get(position).getNewstitle();
        holder.mPingLunCount.setText(cnumber);
        holder.mVideoTitle.setText(newstitle);
        holder.mTvWatch.setText(newslook);
        // Tagging the image with its own address lets the Glide callback below tell whether this
        // holder has since been rebound to a different picture.
        holder.mIvImg.setTag(newspic);

        //图片加载，适配
        Glide.with(mContext)
                .asBitmap()
                .load(newspic)
                .into(new SimpleTarget<Bitmap>() {
                    // Glide only measures the bitmap; Picasso then reloads the address resized to
                    // screen width and proportional height. A 640×360 thumbnail on a 1080-pixel
                    // screen gives res of about 1.78 and hight of 607.5, which intValue truncates
                    // to a 1080×607 request.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!newspic.equals(holder.mIvImg.getTag())) { // the row shows another video now
                            return;
                        }
                        double width = resource.getWidth();//获得图片的真实的宽度
                        double height = resource.getHeight();//获得真是的高度
                        double res = width / height;//宽和高的比例
                        double screenWidth = ScreenDao.getScreenWidth(mContext);//获得屏幕真实的宽度
                        double hight = screenWidth / res;
                        Log.e("glide宽", "width " + width);
                        Log.e("glide高", "height " + height);
                        Log.e("glide比", "res " + res);
                        Log.e("视频显示大小", screenWidth + "+++" + hight);
                        Picasso.with(mContext)
                                .load(newspic)
                                .placeholder(R.drawable.web_backtwo)
                                .resize(new Double(screenWidth).intValue(), new Double(hight).intValue())
                                .into(holder.mIvImg);
                    }
                });

        //跳转不同的activity
        holder.linallvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only videotype "2" plays in VideoActivity, which receives the link, time,
                // counts, id and title; every other type opens the link in WebViewActivity. The
                // position is the one captured at bind time, and each bind installs a fresh
                // listener in place of the old one.
                if (content.get(position).getVideotype().equals("2")) { //自己播放的视频
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    String videolink = content.get(position).getVideolink();
                    String newstime = content.get(position).getNewstime();
                    String newslook = content.get(position).getNewslook();
                    String newstitle = content.get(position).getNewstitle();
                    String cnumber = content.get(position).getCnumber();
                    String newid = content.get(position).getNewid();
                    intent.putExtra("videolink", videolink);
                    intent.putExtra("newstime", newstime);
                    intent.putExtra("newslook", newslook);
                    intent.putExtra("cnumber", cnumber); //评论次数
                    intent.putExtra("newsId", newid); //评论的ID
                    intent.putExtra("newstitle", newstitle);
                    intent.putExtra("videotype", content.get(position).getVideotype());
                    Log.e("List观看次数", newslook);
                    mContext.startActivity(intent);
                } else {
                    // The web path passes the id under the key newsid, while the video path uses
                    // newsId.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("videotype", content.get(position).getVideotype());
                    intent.putExtra("videolink", content.get(position).getVideolink());
                    intent.putExtra("newsid", content.get(position).getNewid());
                    intent.putExtra("newstitle", content.get(position).getNewstitle());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // content starts null, so setContent must be called before the RecyclerView asks for the
        // count.
        return content.size();
    }

}
