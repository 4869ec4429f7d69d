/*
 * Shows warehouse employees in a plain ListView, one row per bean. Each row displays the
 * sub-username, department, name and phone. Rows are inflated once and recycled, but their four
 * text views are looked up again by id on every call.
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
import com.beldalin.brivaren.data.model.EmployeeBean;

import java.util.List;

public class EmployeeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mActivity;
    private List<EmployeeBean> ebLst;


    public EmployeeAdapter(Activity activity, List<EmployeeBean> ebLst) {
        this.mActivity = activity;
        this.ebLst = ebLst;
    }

    public int getCount() {
        return this.ebLst.size();
    }

    public Object getItem(int position) {
        // Returns the bean itself, so callers handling item clicks can read it directly.
        return ebLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled view is reused without re-inflating, and all four fields are overwritten, so no
     * stale text carries over between rows.
     */
    public View getView(int position, View view, ViewGroup arg2) {
        if (view == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_warehouse_employee, null);
        }

        TextView tvsubUsername = (TextView) view.findViewById(R.id.tv_sub_username);
        TextView tvownDepart = (TextView) view.findViewById(R.id.tv_own_depart);
        TextView tvemployeeName = (TextView) view.findViewById(R.id.tv_employee_name);
        TextView tvphone = (TextView) view.findViewById(R.id.tv_phone);

        tvsubUsername.setText(ebLst.get(position).getSubUsername());
        tvownDepart.setText(ebLst.get(position).getOwnDepart());
        tvemployeeName.setText(ebLst.get(position).getEmployeeName());
        tvphone.setText(ebLst.get(position).getPhone());

        return view;
    }

}
