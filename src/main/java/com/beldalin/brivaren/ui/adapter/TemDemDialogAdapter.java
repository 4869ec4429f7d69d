/*
 * Fills a dialog list where each row shows an area name, a range and a time taken from the bean at
 * that position. A row view is inflated only when no recycled view is given.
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
import com.beldalin.brivaren.data.model.TemDemDialogBean;

import java.util.List;

public class TemDemDialogAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mActivity;
    private List<TemDemDialogBean> tddLst;
    public TemDemDialogAdapter(Activity mActivity, List<TemDemDialogBean> tddLst){
        this.mActivity = mActivity;
        this.tddLst = tddLst;
    }

    @Override
    public int getCount() {
        return tddLst.size();
    }

    @Override
    public Object getItem(int i) {
        return tddLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched from the activity's system service the first time a row is
        // created, and it is stored in the field as part of the same expression.
        if (view == null)
            view = (inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_dialog_temperature_demande, null);
        // No holder is cached, so the three labels are looked up again on every bind, including
        // for recycled views.
        TextView tv_areaname = (TextView) view.findViewById(R.id.tv_areaname);
        TextView tv_tem_range = (TextView) view.findViewById(R.id.tv_tem_range);
        TextView tv_h_tem_limit = (TextView) view.findViewById(R.id.tv_h_tem_limit);

        tv_areaname.setText(tddLst.get(i).getAreaname());
        tv_tem_range.setText(tddLst.get(i).getRange());
        tv_h_tem_limit.setText(tddLst.get(i).getTime());
        return view;
    }
}
