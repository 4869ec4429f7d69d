/*
 * Feeds a swipe-menu list of vehicles, each row showing the vehicle name and a summary of type,
 * load weight in tonnes and length in metres. The row's delete icon reports the row position to
 * the AdapterDeleteGroupCallBack, and the adapter removes nothing itself. New vehicles are
 * appended through addNewItem, which also leaves refreshing to the caller.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.listener.AdapterDeleteGroupCallBack;
import com.beldalin.brivaren.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.List;

public class GroupAddCarAdapter extends BaseSwipListAdapter {
    private Activity mActivity;
    private List<VehicleBean> vbLst;
    private LayoutInflater inflater;
    private AdapterDeleteGroupCallBack deleteGroupCallBack;

    public GroupAddCarAdapter(Activity activity,List<VehicleBean> lst,AdapterDeleteGroupCallBack call){
        mActivity = activity;
        vbLst = lst;
        this.deleteGroupCallBack = call;
    }

    @Override
    public int getCount() {
        return vbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return vbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row allows the swipe menu.
        return true;
    }



    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_add_custom_group_car, null);
        }
        TextView tvRegname = (TextView) convertView.findViewById(R.id.tv_regname);
        TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
        ImageView deleteView = (ImageView)convertView.findViewById(R.id.imv_delete);
        tvRegname.setText(vbLst.get(position).getVehicleName());
        // For example, type "T", load weight 10 and length 9.6 give "T  |  10吨  |  9.6米".
        tvRemark.setText(vbLst.get(position).getcType()+"  |  "+vbLst.get(position).getLoadWeight()+"吨"
                +"  |  "+vbLst.get(position).getLength()+"米");

        // The listener captures the bound position and replaces any listener a recycled row had;
        // with a null callback a tap does nothing.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteGroupCallBack != null){
                    deleteGroupCallBack.doDeleteCar(position);
                }
            }
        });

        return convertView;
    }

    public List<VehicleBean> getVbLst() {
        return vbLst;
    }

    public void setVbLst(List<VehicleBean> vbLst) {
        this.vbLst = vbLst;
    }


    /**
     * Appends to the same list object the adapter was built with or last given, so the caller's
     * list grows too; no refresh is triggered, so call notifyDataSetChanged after adding.
     */
    public void addNewItem(VehicleBean vb){
        vbLst.add(vb);
    }
}
