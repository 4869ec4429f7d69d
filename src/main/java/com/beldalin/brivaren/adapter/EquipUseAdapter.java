/*
 * Lists EquipUseBean records as a vertical timeline, one row each with a time, a type and a
 * remark. getView reuses a recycled row or inflates the item layout. It then sets the three texts
 * again and picks the connector lines above and below each entry from the row's index, so the
 * lines join the rows without running past either end of the list.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipUseBean;
import java.util.List;

/**
 * Depicted：设备使用记录适配器
 */

public class EquipUseAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Read by reference and must be non-null, because getCount returns its size.
     */
    private List<EquipUseBean> eubLst;
    private LayoutInflater inflater;

    public EquipUseAdapter(Activity mActivity, List<EquipUseBean> eubLst){
        this.mActivity = mActivity;
        this.eubLst = eubLst;
    }

    @Override
    public int getCount() {
        return eubLst.size();
    }

    @Override
    public Object getItem(int i) {
        return eubLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        View rowView = view;

        // A recycled row already holds the layout, so inflation happens only when no row is given;
        // every field below is set again, which overwrites stale values.
        if (view == null ) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_equip_detail_use_item, null);
        }

        TextView lineTop = (TextView) rowView.findViewById(R.id.tv_line_top);
        TextView lineBottom = (TextView) rowView.findViewById(R.id.tv_line_bottom);
        TextView time = (TextView) rowView.findViewById(R.id.tv_time);
        TextView type = (TextView) rowView.findViewById(R.id.tv_type);
        TextView remark = (TextView) rowView.findViewById(R.id.tv_remark);

        time.setText(eubLst.get(i).getTime());
        type.setText(eubLst.get(i).getType());
        remark.setText(eubLst.get(i).getRemark());
        // The timeline connector is hidden above the first entry and below the last. With a single
        // item the first branch wins, so both the top line and the bottom line are hidden.
        if(i==0){
            lineTop.setVisibility(View.INVISIBLE);
            lineBottom.setVisibility(i==getCount()-1 ? View.INVISIBLE : View.VISIBLE);
        }else if(i==getCount()-1){
            // Reached by the last row of a list of two or more; for example, index 2 of three
            // shows its top line and hides its bottom line.
            lineTop.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.INVISIBLE);
        }else{
            lineTop.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        }

        return rowView;
    }
}
