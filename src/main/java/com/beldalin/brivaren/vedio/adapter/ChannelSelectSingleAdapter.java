/*
 * Shows a list of plain strings, one text row per entry, with no selection state. getItem returns
 * the string and item ids equal positions. A Holder stored as the row's tag keeps the TextView, so
 * recycled rows skip the lookup. The list is kept by reference, so later edits to it appear after
 * the caller calls notifyDataSetChanged.
 */
package com.beldalin.brivaren.vedio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.ArrayList;

/**
 * 描述：视频通道选择列表
 */
public class ChannelSelectSingleAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mListData;
    private LayoutInflater mInflater;


    public ChannelSelectSingleAdapter(Context context, ArrayList<String> listData) {
        super();
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public String getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_vedio_select_single, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item_vedio);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        processItemData(position, holder);
        return convertView;
    }

    private void processItemData(final int position, Holder holder) {
        // Reads the held list at bind time, so each redraw shows the list's current entries.
        holder.tv.setText(mListData.get(position));
    }

    public class Holder {
        TextView tv;
    }
}
