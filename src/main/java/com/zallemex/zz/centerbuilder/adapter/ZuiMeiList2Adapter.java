/*
 * Feeds ranking entries to a RecyclerView. Each row shows an entry's number, a Picasso-loaded
 * avatar, its vote count and name, and its rank. Rows 0 to 2 show a drawable in itemJin in place
 * of the rank text. Tapping a row opens ZuimeiDetailActivity with the entry's applyid in the
 * "myapplId" extra. Tapping itemZuimeiToupiao reports the row's layout position to the listener's
 * onDeleteClick. That listener is attached only while a row is bound, so setItemClickListener must
 * be called before rows bind. setContent and setContext must also be called before the list is
 * shown.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallemex.zz.centerbuilder.activity.ZuimeiDetailActivity;
import com.zallemex.zz.centerbuilder.bean.ZuiMeiListBean;
import com.zallemex.zz.zhbjz21.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 最美排行列表适配器
 */
public class ZuiMeiList2Adapter extends RecyclerView.Adapter<ZuiMeiList2Adapter.ZuiMeiList2ViewHolder> {
    /**
     * Ranking entries in display order; the index decides the rank shown.
     */
    private List<ZuiMeiListBean.ContentBean> mContent;
    Context mContext;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public List<ZuiMeiListBean.ContentBean> getContent() {
        return mContent;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter.
     */
    public void setContent(List<ZuiMeiListBean.ContentBean> content) {
        mContent = content;
    }

    @Override
    public ZuiMeiList2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZuiMeiList2ViewHolder(View.inflate(parent.getContext(), R.layout.item_zuimeilist2, null));
    }

    @Override
    public void onBindViewHolder(final ZuiMeiList2ViewHolder holder, int position) {
        // Rows from a null entry are left as they were last bound.
        final ZuiMeiListBean.ContentBean contentBean = mContent.get(position);
        if (contentBean != null) {
            // A null field leaves its text empty, as the holder may have shown another row.
            holder.itemZuimeiXuhao.setText("");
            holder.itemZuimeiPiaoshu.setText("");
            holder.itemZuimeiName.setText("");
            //设置投票编号
            if (contentBean.getBianhao() != null) {
                holder.itemZuimeiXuhao.setText(contentBean.getBianhao());
            }

            //设置头像
            if (contentBean.getPhoto() != null) {
                // Picasso loads the photo value asynchronously into the avatar view.
                Picasso.with(mContext)
                        .load(contentBean.getPhoto())
                        .into(holder.itemZuimeiTouxiang);
            } else {
                // A null photo clears the avatar the holder showed for its last row.
                Picasso.with(mContext).cancelRequest(holder.itemZuimeiTouxiang);
                holder.itemZuimeiTouxiang.setImageDrawable(null);
            }

            //设置票数
            if (contentBean.getHitnumber() != null)
                holder.itemZuimeiPiaoshu.setText(contentBean.getHitnumber());

            //设置名字
            if (contentBean.getUsername() != null)
                holder.itemZuimeiName.setText(contentBean.getUsername());

            //设置排名
            if (position == 0) {
                // Both branches set both visibilities, so a recycled holder never shows the image
                // and the number together. For example, position 4 shows "5" and hides itemJin.
                holder.itemZuimeiMingci.setVisibility(View.GONE);
                holder.itemJin.setVisibility(View.VISIBLE);
                holder.itemJin.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.jin));
            } else if (position == 1) {
                holder.itemZuimeiMingci.setVisibility(View.GONE);
                holder.itemJin.setVisibility(View.VISIBLE);
                holder.itemJin.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yin));
            } else if (position == 2) {
                holder.itemZuimeiMingci.setVisibility(View.GONE);
                holder.itemJin.setVisibility(View.VISIBLE);
                holder.itemJin.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tong));
            } else {
                holder.itemJin.setVisibility(View.GONE);
                holder.itemZuimeiMingci.setVisibility(View.VISIBLE);
                holder.itemZuimeiMingci.setText(String.valueOf(position + 1));
            }

            //点击跳转详情
            holder.itemZuimeilistRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null applyid, a tap does nothing.
                    if (contentBean.getApplyid() != null)
                        mContext.startActivity(new Intent(mContext, ZuimeiDetailActivity.class).putExtra("myapplId", contentBean.getApplyid()));
                }
            });

            // Runs last, after the row's content is set.
            OnDelete(holder);
        }
    }

    /**
     * Nothing is attached when no listener is set.
     */
    private void OnDelete(final ZuiMeiList2ViewHolder holder) {
        if (mItemClickListener != null) {
            holder.itemZuimeiToupiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the layout rather than the position it was bound at.
                    mItemClickListener.onDeleteClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mContent.size();
    }

    class ZuiMeiList2ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_zuimei_mingci)
        TextView itemZuimeiMingci;
        @Bind(R.id.item_zuimei_xuhao)
        TextView itemZuimeiXuhao;
        @Bind(R.id.item_zuimei_touxiang)
        CircleImageView itemZuimeiTouxiang;
        @Bind(R.id.item_zuimei_name)
        TextView itemZuimeiName;
        @Bind(R.id.item_zuimei_piaoshu)
        TextView itemZuimeiPiaoshu;
        @Bind(R.id.item_zuimei_toupiao)
        ImageView itemZuimeiToupiao;
        @Bind(R.id.item_jin)
        ImageView itemJin;
        @Bind(R.id.item_zuimeilist_rel)
        RelativeLayout itemZuimeilistRel;


        public ZuiMeiList2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //点击事件监听器
    public interface OnItemClickListener {
        /**
         * onDeleteClick receives a layout position, which indexes mContent when the adapter and
         * layout agree.
         */
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Read by OnDelete at bind time; null means the vote image gets no listener.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Rows bound earlier keep whatever listener they had; only rows bound afterwards use this one.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
