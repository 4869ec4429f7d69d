// Stand-in for base-adapter's recyclerview CommonAdapter (not served as a jar): one row layout, filled by the code's convert().
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    protected void bindHolder(ViewHolder holder, T t, int position) {
        convert(holder, t, position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
