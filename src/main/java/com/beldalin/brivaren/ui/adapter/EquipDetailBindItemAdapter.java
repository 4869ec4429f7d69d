/*
 * Lists the bindings of a piece of equipment. Each row shows the binding's kind, its name and its
 * bind time. The time line can be hidden for all rows through setShowTime, which takes effect on
 * the next redraw because it does not notify the list.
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
import com.beldalin.brivaren.data.model.EquipDetailBindItemBean;

import java.util.List;

public class EquipDetailBindItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mActivity;
    private List<EquipDetailBindItemBean> edbibLst;
    private boolean showTime = true;

    public EquipDetailBindItemAdapter(Activity activity,List<EquipDetailBindItemBean> edbibLst) {
        this.edbibLst = edbibLst;
        this.mActivity = activity;
    }

    public void setShowTime(boolean isShow) {
        this.showTime = isShow;
    }

    public boolean isShowTime() {
        return this.showTime;
    }

    public int getCount() {
        return this.edbibLst.size();
    }

    public Object getItem(int position) {
        return edbibLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        if (view == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.iitem_equip_detail_bind, null);
        }

        TextView tvbindTag = (TextView) view.findViewById(R.id.tv_bind_tag);
        TextView tvbindName=(TextView)view.findViewById(R.id.tv_bind_name);
        TextView tvbindTime=(TextView)view.findViewById(R.id.tv_bind_time);

        // A bind tag of 2 selects the warehouse label, and any other value selects the store
        // label.
        tvbindTag.setText(edbibLst.get(position).getBindTag()==2?"仓库":"门店");
        tvbindName.setText(edbibLst.get(position).getBindName());
        String btime = edbibLst.get(position).getBindTime();
        // Drops the last three characters of the time, so "12:30:45" shows as "12:30". The time
        // must be non-null and at least three characters long.
        tvbindTime.setText("绑定时间    "+btime.substring(0, btime.length() - 3));

        // Visibility is set in both branches, so recycled rows follow the current flag.
        if (showTime) {
            tvbindTime.setVisibility(View.VISIBLE);
        }else {
            tvbindTime.setVisibility(View.GONE);
        }

        return view;
    }

}
