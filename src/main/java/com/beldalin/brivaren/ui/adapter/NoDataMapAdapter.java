/*
 * Shows one placeholder row per map in the list, using the layout_none layout with the map's "ret"
 * value as its text. Unlike the string-only variant, it sets no image and forces a fixed grey text
 * color on every row.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.List;
import java.util.Map;

/**
 * Description: 查询无返回值
 */
public class NoDataMapAdapter extends BaseAdapter {

    private Activity activity;
    private List<Map<String, String>> list;

    public NoDataMapAdapter(Activity activity, List<Map<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated only when the list hands over no recycled view, and the layout is attached
            // to no parent here.
            view = activity.getLayoutInflater().inflate(R.layout.layout_none, null);
        } else {
            view = convertView;
        }

        TextView nodata = (TextView) view
                .findViewById(R.id.tv_nodata);

        String type = list.get(position).get("type");

        // 设置listView的每个条目显示的内容
        nodata.setVisibility(View.VISIBLE);
        // Map.get returns null when "ret" is absent, which leaves the row's text empty.
        nodata.setText(list.get(position).get("ret"));
        nodata.setTextColor(Color.parseColor("#666666"));

        return view;
    }


}
