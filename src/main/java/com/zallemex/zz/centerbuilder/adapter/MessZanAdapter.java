/*
 * Feeds a RecyclerView with PingLunZanBean.ContentBean.CommentlistBean entries. Each row shows a
 * fixed label, the comment text, the news title and the comment time. The list comes from
 * setmContent; onBindViewHolder reads it by position and getItemCount reads its size, so it must
 * be non-null before the view binds. It shares the item_messza layout with MessZan2Adapter but
 * never changes any view's visibility, so each view keeps the visibility the layout gives it.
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

public class MessZanAdapter extends RecyclerView.Adapter<MessZanAdapter.MessZanViewHolder> {
    /**
     * Holds the caller's reference as given; rows read it directly by position.
     */
    private List<PingLunZanBean.ContentBean.CommentlistBean> mContent;
    Context mContext;

    public Context getContext() {
       return mContext;
    }
    public void setContext(Context context){
        mContext = context;
    }
    public List<PingLunZanBean.ContentBean.CommentlistBean> getContent() {
        return mContent;
    }
    public void setmContent(List<PingLunZanBean.ContentBean.CommentlistBean> mContent){
        this .mContent = mContent;
    }
    @Override
    public MessZanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessZanViewHolder(View.inflate(parent.getContext(), R.layout.item_messza,null));
    }

    @Override
    public void onBindViewHolder(MessZanViewHolder holder, int position) {
        PingLunZanBean.ContentBean.CommentlistBean commentlistBean = mContent.get(position);
        // This fixed label is the same for every row of this adapter.
        holder.tvPingorzan.setText("您评论了：");
        // The fields are cleared first, as a recycled holder may have shown another comment; a
        // null field leaves its text empty.
        holder.itemMesszanContent.setText("");
        holder.itemMesszanName.setText("");
        holder.itemMesszanTime.setText("");
        // A null entry leaves all three texts blank but still shows the label.
        if (commentlistBean!= null){
            if (commentlistBean.getComcontent() != null){
                holder.itemMesszanContent.setText(commentlistBean.getComcontent());
            }
            if (commentlistBean.getNewstitle() != null){
                holder.itemMesszanName.setText(commentlistBean.getNewstitle());
            }
            if (commentlistBean.getComtime() != null){
                holder.itemMesszanTime.setText(commentlistBean.getComtime());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Requires setmContent with a non-null list first. The count is the list size.
        return mContent.size();
    }

    /**
     * Inner class whose five view fields are filled by ButterKnife.bind in the constructor.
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
