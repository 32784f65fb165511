/*
 * Feeds a RecyclerView with PingLunZanBean.ContentBean.ZanlistBean entries, showing only a fixed
 * label and the news title for each. It inflates item_messza, the same layout MessZanAdapter uses,
 * and hides that layout's image, content and time views on every bind. The list comes from
 * setmContent and must be set before the view asks for the count.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallemex.zz.centerbuilder.bean.PingLunZanBean;
import com.zallemex.zz.zhbjz21.R;

import java.util.List;

public class MessZan2Adapter extends RecyclerView.Adapter<MessZan2Adapter.MessZanViewHolder> {
    private List<PingLunZanBean.ContentBean.ZanlistBean> mContent;
    Context mContext;

    public Context getContext() {
       return mContext;
    }
    public void setContext(Context context){
        mContext = context;
    }
    public List<PingLunZanBean.ContentBean.ZanlistBean> getContent() {
        return mContent;
    }
    public void setmContent(List<PingLunZanBean.ContentBean.ZanlistBean> mContent){
        this .mContent = mContent;
    }
    @Override
    public MessZanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessZanViewHolder(View.inflate(parent.getContext(), R.layout.item_messza,null));
    }

    @Override
    public void onBindViewHolder(MessZanViewHolder holder, int position) {
        // Hiding on each bind keeps these three views hidden whatever state a holder arrives in.
        holder.itemMesszanContent.setVisibility(View.GONE);
        holder.itemMesszanIv.setVisibility(View.GONE);
        holder.itemMesszanTime.setVisibility(View.GONE);
        // The same fixed label precedes the title in every row. MessZanAdapter writes a different
        // label into this view.
        holder.tvPingorzan.setText("您赞了：");
        PingLunZanBean.ContentBean.ZanlistBean commentlistBean = mContent.get(position);
        // Cleared first, so a null item or title leaves no title from a recycled row.
        holder.itemMesszanName.setText("");
        if (commentlistBean!= null){
            if (commentlistBean.getNewstitle() != null){
                holder.itemMesszanName.setText(commentlistBean.getNewstitle());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Requires setmContent with a non-null list first. There is one row per entry.
        return mContent.size();
    }

    /**
     * Inner class holding the item_messza views. ButterKnife.bind fills its five fields in the
     * constructor.
     */
    class MessZanViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_messzan_iv)
        ImageView itemMesszanIv;
        @Bind(R.id.item_messzan_name)
        TextView itemMesszanName;
        @Bind(R.id.item_messzan_content)
        TextView itemMesszanContent;
        @Bind(R.id.item_messzan_time)
        TextView itemMesszanTime;
        @Bind(R.id.tv_pingorzan)
        TextView tvPingorzan;
        public MessZanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
