/*
 * Shows drivers as rows of name and phone number, read from the DriverBean at each position. Rows
 * are reused through the recycled view, and the inflater is fetched only when a new row has to be
 * made.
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
import com.beldalin.brivaren.data.model.DriverBean;

import java.util.List;

public class DriverModifyAdapter extends BaseAdapter {
    private List<DriverBean> dbLst;
    private LayoutInflater inflater;
    private Activity mActivity;

    public DriverModifyAdapter(Activity activity, List<DriverBean> dbLst){
        this.mActivity = activity;
        this.dbLst = dbLst;
    }

    @Override
    public int getCount() {
        return dbLst.size();
    }

    @Override
    public Object getItem(int i) {
        return dbLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            inflater = (LayoutInflater)mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout params on the XML root are not applied to the
            // row.
            view = inflater.inflate(R.layout.item_modify_driver, null);
        }
        TextView nameTv ;
        TextView phoneTv ;
        nameTv = (TextView)view.findViewById(R.id.tv_name);
        phoneTv = (TextView)view.findViewById(R.id.tv_phone);
        nameTv.setText(dbLst.get(i).getDriverName());
        phoneTv.setText(dbLst.get(i).getDriverPhone());
        return view;
    }

    public List<DriverBean> getDbLst() {
        return dbLst;
    }

    /**
     * Replaces the list without notifying, so call notifyDataSetChanged afterwards for the list to
     * redraw.
     */
    public void setDbLst(List<DriverBean> dbLst) {
        this.dbLst = dbLst;
    }
}
