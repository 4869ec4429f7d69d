/*
 * Lists the per-channel temperature limits of one alarm setting inside a row of
 * OverTemperatureSettingAdapter, with one line per HTLTBean. Each line shows the bean's name,
 * limits and duration, and chooses its wording by which bound equals -999.
 */
package com.beldalin.brivaren.overtemperature.adapter;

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


    public OverTemperatureSettingItemAdapter(Context context, List<HTLTBean> list) {
        this.context = context;
        this.list = list;
        Log.d("devuser_list",list.toString());
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so one line is inflated; getView skips filling it,
        // and it shows the layout's own text.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call, and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_temp_limit, null);
        TextView tv = (TextView) convertView.findViewById(R.id.item_templimit_tv);
        TextView nameTv = (TextView) convertView.findViewById(R.id.item_templimit_nameTv);
        if (list.size() != 0) {
            // Only the first line shows item_templimit_tv; later lines use INVISIBLE, so they keep
            // its space and stay aligned.
            tv.setVisibility(position==0?View.VISIBLE:View.INVISIBLE);
            // Double.valueOf accepts both "-999" and "-999.0". When the low limit is -999, only
            // the high limit is shown; when the high limit is -999, only the low one is shown;
            // otherwise the line shows the range low ~ high.
            if (Double.valueOf(list.get(position).getLt())==-999) {
                nameTv.setText(list.get(position).getName() + "  最高温度 " + list.get(position).getHt() + "°C, 且持续" + list.get(position).getContinueTime() + "S报警");
            } else if (Double.valueOf(list.get(position).getHt())==-999) {
                nameTv.setText(list.get(position).getName() + "  最低温度 " + list.get(position).getLt() + "°C, 且持续" + list.get(position).getContinueTime() + "S报警");
            } else {
                nameTv.setText(list.get(position).getName() + "  " + list.get(position).getLt() + "°C ~ " + list.get(position).getHt() + "°C, 且持续" + list.get(position).getContinueTime() + "S报警");
            }
        }
        return convertView;
    }
}
