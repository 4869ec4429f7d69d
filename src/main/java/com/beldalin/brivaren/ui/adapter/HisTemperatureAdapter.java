/*
 * Read-only adapter for historical temperature rows: each HisTemperatureBean yields a route label
 * and its average, maximum and minimum temperatures in degrees Celsius. The list is fixed at
 * construction, since no setter exists, and rows carry no listeners.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HisTemperatureBean;

import java.util.List;

public class HisTemperatureAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<HisTemperatureBean> htbLst;
    private LayoutInflater inflater;

    public HisTemperatureAdapter(Activity activity,List<HisTemperatureBean> lst){
        mActivity = activity;
        htbLst = lst;
    }


    @Override
    public int getCount() {
        return htbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return htbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions within the fixed list.
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Fresh rows inflate item_history_temp and recycled ones are reused; all four text
            // views are rewritten on each bind, so no value from another route remains.
            convertView = inflater.inflate(R.layout.item_history_temp, null);
        }
        TextView tvRouteView = (TextView) convertView.findViewById(R.id.tv_route);
        TextView tvAvgeTView = (TextView) convertView.findViewById(R.id.tv_avge_t);
        TextView tvMaxTView = (TextView) convertView.findViewById(R.id.tv_max_t);
        TextView tvMinTView = (TextView) convertView.findViewById(R.id.tv_min_t);
        // Route "1" shows as "1路:", and an average of 4.5 shows as "4.5℃"; maximum and minimum
        // follow the same ℃ pattern.
        tvRouteView.setText(htbLst.get(position).getRoute()+"路:");
        tvAvgeTView.setText(htbLst.get(position).getAvgeTemp()+"℃");
        tvMaxTView.setText(htbLst.get(position).getMaxTemp()+"℃");
        tvMinTView.setText(htbLst.get(position).getMinTemp()+"℃");
        return convertView;
    }
}
