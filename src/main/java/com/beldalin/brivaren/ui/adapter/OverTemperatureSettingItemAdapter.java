/*
 * Renders the per-channel temperature limits of one over-temperature setting as rows of
 * item_temp_limit, used as the nested list inside each OverTemperatureSettingAdapter row. An empty
 * list still reports one row, so the nested list shows one row left as the layout defines it.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HTLTBean;

import java.util.List;

public class OverTemperatureSettingItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<HTLTBean> list;

    public OverTemperatureSettingItemAdapter(Context c, List<HTLTBean> l) {
        this.context = c;
        this.list = l;

        Log.d("devuser_list",l.toString());
    }

    @Override
    public int getCount() {
        return list.size()==0?1:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so nothing from an
        // earlier row carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.item_temp_limit, null);
        TextView tipsTv = view.findViewById(R.id.item_templimit_tv);
        TextView nameTv = view.findViewById(R.id.item_templimit_nameTv);//报警温度
        if (list.size()!=0) {
            // Only the first row shows the tips label. INVISIBLE keeps its space so channel text
            // lines up across rows.
            if (position==0) {
                tipsTv.setVisibility(View.VISIBLE);
            } else {
                tipsTv.setVisibility(View.INVISIBLE);
            }
            // Limits arrive as strings such as "-999.0" and are parsed back for the test. A low
            // limit of -999 shows only the high limit, a high limit of -999 only the low, and
            // otherwise both are shown as a range.
            if (Double.valueOf(list.get(position).getLt())==-999) {
                nameTv.setText(list.get(position).getName()+"  "+
                        "最高温度 "+list.get(position).getHt()+"°C, 且持续"+list.get(position).getContinueTime()+"S报警");
            } else if (Double.valueOf(list.get(position).getHt())==-999) {
                nameTv.setText(list.get(position).getName()+"  "+
                        "最低温度 "+list.get(position).getLt()+"°C, 且持续"+list.get(position).getContinueTime()+"S报警");
            } else {
                nameTv.setText(list.get(position).getName()+"  "+
                        list.get(position).getLt()+"°C ~ "+list.get(position).getHt()+"°C, 且持续"+list.get(position).getContinueTime()+"S报警");
            }

        }

        return view;
    }

}
