/*
 * Shows a list of vehicles, one row per bean, with its plate name, run time and count values. Rows
 * are inflated only when no recycled view is offered, but the three text views are looked up again
 * on each bind.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.FlickerCarsItemBean;

import java.util.List;

/**
 * 车辆列表adapter
 *
 */
public class FlickerCarsItemAdapter extends BaseAdapter {

    private Activity activity;

    private List<FlickerCarsItemBean> carsLst;

    public FlickerCarsItemAdapter(Activity activity, List<FlickerCarsItemBean> carsLst) {
        this.activity = activity;
        this.carsLst = carsLst;
    }

    @Override
    public int getCount() {
        return carsLst.size();
    }

    @Override
    public Object getItem(int position) {
        return carsLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with a vehicle when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            convertView = View.inflate(activity, R.layout.item_flicker_cars,null);
        }

        final TextView regNameTv = (TextView) convertView.findViewById(R.id.tv_reg_name);
        TextView runTimeTv = (TextView) convertView.findViewById(R.id.tv_run_time);
        TextView flickerCntTv = (TextView) convertView.findViewById(R.id.tv_flicker_cnt);

        // Values are shown exactly as the bean returns them, with no formatting or unit added.
        regNameTv.setText(carsLst.get(position).getRegName());
        runTimeTv.setText(carsLst.get(position).getRunTimes());
        flickerCntTv.setText(carsLst.get(position).getFlickerCnt());

        return convertView;
    }

}
