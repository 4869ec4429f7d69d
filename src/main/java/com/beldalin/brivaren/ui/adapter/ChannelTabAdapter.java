/*
 * Drives a row of channel tabs in a RecyclerView, one per entry in the data list, each numbered
 * and styled as selected or normal. The adapter only reports taps. The highlight moves when the
 * caller passes the new index to setSelectedIndex.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.MediaChannelItem;

import java.util.List;

/**
 * 通道tab适配器
 */
public class ChannelTabAdapter extends RecyclerView.Adapter<ChannelTabAdapter.ViewHolder> {
    
    private final Context mContext;
    private final List<MediaChannelItem> mData;
    /**
     * Starts at the first tab.
     */
    private int mSelectedIndex = 0;
    private OnTabClickListener mListener;
    
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
    
    public ChannelTabAdapter(Context context, List<MediaChannelItem> data) {
        this.mContext = context;
        this.mData = data;
    }
    
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mListener = listener;
    }
    
    public void setSelectedIndex(int index) {
        int oldIndex = mSelectedIndex;
        mSelectedIndex = index;
        // Notifying the old and the new index rebinds only those two tabs, so one loses and one
        // gains the selected look; with the same index that one tab is rebound twice.
        notifyItemChanged(oldIndex);
        notifyItemChanged(mSelectedIndex);
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_tab, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The label comes from the position alone, so the third tab reads 3路 whatever its
        // MediaChannelItem holds; the data list only sets the count.
        holder.tvName.setText((position + 1) + "路");
        
        if (position == mSelectedIndex) {
            holder.tvName.setBackgroundResource(R.drawable.bg_channel_tab_selected);
            holder.tvName.setTextColor(mContext.getResources().getColor(android.R.color.white));
        } else {
            holder.tvName.setBackgroundResource(R.drawable.bg_channel_tab_normal);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.tx_black_333333));
        }
        
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the position at tap time rather than the bound one, so it stays correct
                // after items move; RecyclerView returns NO_POSITION (-1) while the item is being
                // removed.
                mListener.onTabClick(holder.getAdapterPosition());
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return mData.size();
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        
        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_channel_name);
        }
    }
}
