/*
 * Lists routes with checkboxes for one group of an outer list, identified by parentPosition.
 * Clicks do not change the beans here. The checkbox and the row both report parentPosition,
 * position and the new state to AdapterRouteChkCallBack. A row shows a change only after the
 * callback's owner updates the bean and the list is redrawn. getSelLst returns the checked routes
 * that are not already used.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipRouteBean;
import com.beldalin.brivaren.listener.AdapterRouteChkCallBack;

import java.util.ArrayList;
import java.util.List;

public class EquipRouteChkAdapter extends BaseAdapter {
    private List<EquipRouteBean> routeLst;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Index of the outer group this adapter serves; it is passed back unchanged with every click
     * so the callback can find the right route list.
     */
    private int parentPosition;
    private AdapterRouteChkCallBack routeChkCallBack;

    public EquipRouteChkAdapter(Context mContext, List<EquipRouteBean> routeLst, int parentPosition, AdapterRouteChkCallBack routeChkCallBack) {
        this.mContext = mContext;
        this.routeLst = routeLst;
        this.parentPosition = parentPosition;
        this.routeChkCallBack = routeChkCallBack;
    }

    @Override
    public int getCount() {
        return routeLst.size();
    }

    @Override
    public Object getItem(int position) {
        return routeLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_equip_route, null);
        }
        LinearLayout lay_item=(LinearLayout)view.findViewById(R.id.lay_item);
        CheckBox chk_sel=(CheckBox)view.findViewById(R.id.chk_sel);
        TextView tv_name=(TextView)view.findViewById(R.id.tv_name);


        tv_name.setText(routeLst.get(position).getRouteName());
        // Routes already in use are disabled, so neither the checkbox nor the row accepts clicks.
        if (routeLst.get(position).isHasUsed()){
            chk_sel.setEnabled(false);
            lay_item.setEnabled(false);
        }else {
            chk_sel.setEnabled(true);
            lay_item.setEnabled(true);
        }
        // Detaching first keeps setChecked from firing the previous listener, which would
        // otherwise report a change the user never made, possibly for another row of a recycled
        // view.
        chk_sel.setOnCheckedChangeListener(null);
        chk_sel.setChecked(routeLst.get(position).isChecked());
        chk_sel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                routeChkCallBack.onItemChkClicked(parentPosition,position,isChecked);
            }
        });

        lay_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the inverse of the bean's current flag rather than the checkbox state;
                // e.g. a route whose bean is checked reports false.
                if (routeLst.get(position).isChecked()){
                    routeChkCallBack.onItemChkClicked(parentPosition,position,false);
                }else {
                    routeChkCallBack.onItemChkClicked(parentPosition,position,true);
                }
            }
        });

        return view;
    }

    public List<EquipRouteBean> getBbLst() {
        return routeLst;
    }

    public void setBbLst(List<EquipRouteBean> bbLst) {
        this.routeLst = bbLst;
    }

    /**
     * Builds a new list on each call; a route that is both used and checked is left out.
     */
    public List<EquipRouteBean> getSelLst(){
        List<EquipRouteBean> selLst=new ArrayList<>();
        for (int i=0;i<routeLst.size();i++){
            if (!routeLst.get(i).isHasUsed()){//已使用的不算被勾选上
                if (routeLst.get(i).isChecked()){
                    selLst.add(routeLst.get(i));
                }
            }
        }
        return selLst;
    }

}
