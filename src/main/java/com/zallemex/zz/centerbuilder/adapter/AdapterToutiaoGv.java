/*
 * A grid adapter that shows one cell per channel entry, each cell's text being that channel's
 * catename. Recycled cells keep their holder in the view tag, and an unset channel list gives an
 * empty grid.
 */
package com.zallemex.zz.centerbuilder.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.bean.NewsItemBean;
import com.zallemex.zz.zhbjz21.R;

import java.util.List;

/**
 * 频道九宫格适配器
 */
public class AdapterToutiaoGv extends BaseAdapter {

    /**
     * Supplied through setChannel, and indexed by position in getItem and getView.
     */
    List<NewsItemBean.ContentBeanX.ChannelBean> channel;

    public List<NewsItemBean.ContentBeanX.ChannelBean> getChannel() {
        return channel;
    }

    public void setChannel(List<NewsItemBean.ContentBeanX.ChannelBean> channel) {
        this.channel = channel;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid draws nothing until channels are set.
        return channel==null?0:channel.size();
    }

    @Override
    public Object getItem(int position) {
        return channel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        ViewHolder holder;
        // A recycled view is reused only when its tag is this adapter's holder; otherwise
        // item_grid is inflated fresh.
        if (view!=null&&view.getTag() instanceof ViewHolder){
            holder=(ViewHolder)view.getTag();
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }
        // Logs the whole channel list at error level once for each cell drawn.
        Log.e("9宫格数据", channel +"");
        // Each cell shows only the catename of its channel.
        holder.mGridText.setText(channel.get(position).getCatename());
        return view;
    }

    static class ViewHolder {
        protected TextView mGridText;

        ViewHolder(View rootView) {
            initView(rootView);
        }

        private void initView(View rootView) {
            mGridText = rootView.findViewById(R.id.grid_text);
        }
    }
}
