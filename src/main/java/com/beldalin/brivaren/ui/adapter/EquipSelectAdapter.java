/*
 * Read-only list of equipment rows showing the name, type name and code of each EquipBean, with no
 * click handling or selection state of its own. The name row collapses when the name is empty. The
 * backing list can be replaced or extended through the accessors.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class EquipSelectAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<EquipBean> bbLst;
    private LayoutInflater inflater;

    public EquipSelectAdapter(Activity mActivity, List<EquipBean> bbLst) {
        this.mActivity = mActivity;
        this.bbLst = bbLst;
    }

    @Override
    public int getCount() {
        return bbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return bbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A new row is inflated only when none is recycled; every field is rewritten below, so a
        // reused row shows only the current item.
        if (view == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_equip_select, null);
        }
        LinearLayout lay_name = (LinearLayout) view.findViewById(R.id.lay_name);
        TextView tv_equipName = (TextView) view.findViewById(R.id.tv_equipName);
        TextView tv_equipTypeName = (TextView) view.findViewById(R.id.tv_equipTypeName);
        TextView tv_equipCode = (TextView) view.findViewById(R.id.tv_equipCode);

        String equipName = bbLst.get(position).getEquipName();
        tv_equipName.setText(equipName);
        tv_equipTypeName.setText(bbLst.get(position).getEquipTypeName());
        tv_equipCode.setText(bbLst.get(position).getEquipCode());

        // Visibility is set both ways so that a recycled row which hid its name shows it again for
        // a named device.
        if (StringUtils.isNull(equipName)){
            lay_name.setVisibility(View.GONE);
        }else {
            lay_name.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public List<EquipBean> getBbLst() {
        return bbLst;
    }

    /**
     * Swaps the list reference; the view changes only after notifyDataSetChanged.
     */
    public void setBbLst(List<EquipBean> bbLst) {
        this.bbLst = bbLst;
    }

    /**
     * Appends to the list the adapter reads; getBbLst returns that same list, not a copy.
     */
    public void addNewItem(EquipBean erb) {
        bbLst.add(erb);
    }
}
