/*
 * Drives a RecyclerView of CaoGaoListModel.ContentBean rows, each showing a title, a channel name,
 * a time and, in one state, a reason. The caller supplies the list, a state string and an
 * OnItemClickListener through setters. onBindViewHolder reads all three, so the list and the state
 * must be set before the first bind. Each row's container and its delete icon forward clicks to
 * the listener with the holder's layout position. ButterKnife fills the fields of each
 * LiShiViewHilder when it is built.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallemex.zz.centerbuilder.base.CaoGaoListModel;
import com.zallemex.zz.zhbjz21.R;

import java.util.List;

public class LiShiCaoGaoAdapter extends RecyclerView.Adapter<LiShiCaoGaoAdapter.LiShiViewHilder> {
    private List<CaoGaoListModel.ContentBean> mContent;
    private Context mcontext;
    /**
     * Compared with the literal "4" in onBindViewHolder to show or hide the reason views. It must
     * be non-null before any row binds.
     */
    private String states;

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public Context getContext() {
        return mcontext;
    }

    public void setContext(Context context){
        mcontext = context;
    }
    public List<CaoGaoListModel.ContentBean> getContent() {
        return mContent;
    }

    public void setContent(List<CaoGaoListModel.ContentBean> content){
        mContent = content;
    }
    @Override
    public LiShiViewHilder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters from the item's root are not applied.
        return new LiShiViewHilder(View.inflate(parent.getContext(), R.layout.item_lishiadapter,null));
    }

    @Override
    public void onBindViewHolder(LiShiViewHilder holder, int position) {
        // Visibility is written in both branches because holders are recycled. A holder last bound
        // while states was "4" would otherwise keep the reason views visible.
        if (states.equals("4")){
            holder.weitongguotv.setVisibility(View.VISIBLE);
            holder.tvWeitongreason.setVisibility(View.VISIBLE);
        }else{
            holder.tvWeitongreason.setVisibility(View.GONE);
            holder.weitongguotv.setVisibility(View.GONE);
        }

        CaoGaoListModel.ContentBean contentBean = mContent.get(position);
        // The fields are cleared first, as a recycled holder may have shown another row; a null
        // field leaves its text empty.
        holder.tvWeitongreason.setText("");
        holder.tvTitle.setText("");
        holder.itemLishiGuihua.setText("");
        holder.tvTimelishi.setText("");
        if (contentBean != null){
            if (contentBean.getReason()!=null){
                holder.tvWeitongreason.setText(contentBean.getReason());
            }
            if (contentBean.getNewstitle()!=null){
                holder.tvTitle.setText(contentBean.getNewstitle());
            }
            if (contentBean.getChannelname()!= null){
                holder.itemLishiGuihua.setText(contentBean.getChannelname());
            }
            if (contentBean.getNewstime()!=null){
                holder.tvTimelishi.setText(contentBean.getNewstime());
            }
            // Listeners are attached on each bind and replace those set when the holder showed an
            // earlier row.
            OnDelete(holder);
            OnClickInto(holder);
        }
    }

    private void OnClickInto(final LiShiViewHilder holder) {
        // Nothing is attached when no listener exists at bind time. setItemClickListener must
        // therefore come before rows bind for their clicks to be reported.
        if (mItemClickListener != null) {
            holder.lishiCaogaooLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row binds, so the
                    // callback gets the position from the latest layout even after rows move.
                    mItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }
    /**
     * Follows the same pattern as OnClickInto, but on the delete icon and calling onDeleteClick.
     */
    private void OnDelete(final LiShiViewHilder holder) {
        if (mItemClickListener != null) {
            holder.ivLishidelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onDeleteClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Requires setContent with a non-null list first. There is exactly one row per entry, with
        // no extra rows.
        return mContent.size();
    }


    class LiShiViewHilder extends RecyclerView.ViewHolder{

        @Bind(cn.smssdk.gui.R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.jilu)
        TextView jilu;
        @Bind(R.id.item_lishi_guihua)
        TextView itemLishiGuihua;
        @Bind(R.id.tv_timelishi)
        TextView tvTimelishi;
        @Bind(R.id.iv_lishidelete)
        ImageView ivLishidelete;
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_itemBcak)
        TextView tvItemBcak;
        @Bind(R.id.lishi_caogaoo_lin)
        LinearLayout lishiCaogaooLin;
        @Bind(R.id.tv_weitongreason)
        TextView tvWeitongreason;
        @Bind(R.id.weitongguotv)
        TextView weitongguotv;
        public LiShiViewHilder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The handlers read this field when a click happens, so a later replacement also applies to
     * rows that are already bound.
     */
    private LiShiCaoGaoAdapter.OnItemClickListener mItemClickListener;
    /**
     * Both callbacks receive a layout position that indexes the adapter's list.
     */
    public  interface OnItemClickListener {
        void onItemClick(int position);
        void onDeleteClick(int position);
    }
    public void setItemClickListener(LiShiCaoGaoAdapter.OnItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }
}
