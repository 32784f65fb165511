/*
 * Feeds notice entries to a RecyclerView, one row per entry, showing its title and content.
 * Tapping a row opens GuangGaoWebActivity with the entry's URL in the "guanggaoweb" extra. The
 * caller sets the list with setmContent and the context with setContext. The list must be set
 * before the RecyclerView asks for a count or a row, and the context before a row is tapped.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallemex.zz.centerbuilder.activity.GuangGaoWebActivity;
import com.zallemex.zz.centerbuilder.bean.SetMessBean;
import com.zallemex.zz.zhbjz21.R;

import java.util.List;

/**
 * 通知消息适配器
 */
public class SetMessAdapter extends RecyclerView.Adapter<SetMessAdapter.SetMessViewHolder> {
    /**
     * Backing list; entries may be null, and onBindViewHolder handles that.
     */
    private List<SetMessBean.ContentBean> mContent;
    Context mContext;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public List<SetMessBean.ContentBean> getContent() {
        return mContent;
    }

    /**
     * Only the reference is replaced, so the caller must notify the adapter to show the new list.
     */
    public void setmContent(List<SetMessBean.ContentBean> content) {
        mContent = content;
    }


    @Override
    public SetMessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row itself.
        return new SetMessViewHolder(View.inflate(parent.getContext(), R.layout.item_setmess, null));
    }

    @Override
    public void onBindViewHolder(SetMessViewHolder holder, int position) {
        final SetMessBean.ContentBean contentBean = mContent.get(position);
        // Text and listener are cleared first, as the recycled holder may have shown another
        // notice; a null entry or field leaves them empty.
        holder.itemMesssetContent.setText("");
        holder.itemMesssetTitle.setText("");
        holder.itemsetmesslin.setOnClickListener(null);
        if (contentBean != null) {
            //设置内容
            if (contentBean.getNoticecontent() != null) {
                holder.itemMesssetContent.setText(contentBean.getNoticecontent());
            }

            //设置标题
            if (contentBean.getNoticetitle() != null)
                holder.itemMesssetTitle.setText(contentBean.getNoticetitle());

            //点击跳转网页
            holder.itemsetmesslin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contentBean is final and captured, so each listener opens the URL of the
                    // entry it was bound with. A null URL is passed on unchanged.
                    mContext.startActivity(new Intent(mContext, GuangGaoWebActivity.class).putExtra("guanggaoweb", contentBean.getUrl()));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mContent.size();
    }

    class SetMessViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_messset_iv)
        ImageView itemMesssetIv;
        @Bind(R.id.item_messset_title)
        TextView itemMesssetTitle;
        @Bind(R.id.item_messset_content)
        TextView itemMesssetContent;
        @Bind(R.id.item_setmess_lin)
        LinearLayout itemsetmesslin;

        public SetMessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
