/*
 * Shows one row per average-temperature bean, filling the route, average, maximum and minimum text
 * fields straight from the bean's getters. Rows are recycled through convertView, but the four
 * text views are looked up again on every bind. The list is kept by reference and there is no
 * setter or refresh method, so changes to it show only after the hosting view is told that the
 * data changed.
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
import com.beldalin.brivaren.data.model.AvgeBean;

import java.util.List;

public class AvgeTAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<AvgeBean> avgLst;
    private LayoutInflater inflater;

    public AvgeTAdapter(Activity activity, List<AvgeBean> avgLst) {
        this.mActivity = activity;
        this.avgLst = avgLst;
    }

    @Override
    public int getCount() {
        return avgLst.size();
    }

    @Override
    public Object getItem(int position) {
        return avgLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_temperature_average, null);
        }

        TextView tvRoute = (TextView) convertView.findViewById(R.id.tv_route);
        TextView tvAvgeT = (TextView) convertView.findViewById(R.id.tv_avge_t);
        TextView tvMaxT = (TextView) convertView.findViewById(R.id.tv_max_t);
        TextView tvMinT = (TextView) convertView.findViewById(R.id.tv_min_t);

        // The route value is shown with a fixed suffix character appended.
        tvRoute.setText(avgLst.get(position).getRoute() + "路");
        tvAvgeT.setText(avgLst.get(position).getAvgeT());
        tvMaxT.setText(avgLst.get(position).getMaxT());
        tvMinT.setText(avgLst.get(position).getMinT());

        return convertView;
    }

}
