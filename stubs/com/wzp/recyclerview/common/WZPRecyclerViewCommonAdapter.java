// Stand-in for the WZP RecyclerView library's WZPRecyclerViewCommonAdapter (not served as a jar): one row layout filled by the code's convert(), with a row tap listener.
package com.wzp.recyclerview.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wzp.recyclerview.util.WZPItemClickListener;

import java.util.List;

/**
 * Each row inflates mLayoutId and is filled by convert(); binding stores the row's position on its
 * holder, and a tap reports that position to the listener, skipping rows never bound (-1).
 */
public abstract class WZPRecyclerViewCommonAdapter<T> extends RecyclerView.Adapter<WZPRecyclerViewHolder> {
    protected Context mContext;
    public List<T> mData;
    protected int mLayoutId;
    private WZPItemClickListener mItemClickListener;

    public WZPRecyclerViewCommonAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public void setData(List<T> data) {
        mData = data;
    }

    public void setOnItemClickListener(WZPItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public WZPRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final WZPRecyclerViewHolder holder = new WZPRecyclerViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null && holder.mBoundPosition >= 0) {
                    mItemClickListener.onItemClick(holder.mBoundPosition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(WZPRecyclerViewHolder holder, int position) {
        holder.mBoundPosition = position;
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    protected abstract void convert(WZPRecyclerViewHolder holder, T item, int position);
}
