/*
 * Lists areas, and each row holds the area's name above a nested MyListView of that area's points.
 * Every bind builds a new PointItemAdapter over that area's point list and passes it the same
 * MultAreaPointsAapterCall. Point-level events therefore go to the caller through the nested
 * adapter, not through this one.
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
import com.beldalin.brivaren.data.model.AreaMutPointsBean;
import com.beldalin.brivaren.listener.MultAreaPointsAapterCall;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

/**
 *  多区域选择点列表适配器
 *
 */
public class AreaMutPointsAdapter extends BaseAdapter {

    private Activity   mActivity;
    private LayoutInflater inflater;
    private List<AreaMutPointsBean> ampbLst;

    private MultAreaPointsAapterCall    areaPointsAapterCall;



    public AreaMutPointsAdapter(Activity mActivity, List<AreaMutPointsBean> ampbLst, MultAreaPointsAapterCall areaPointsAapterCall) {
        this.mActivity = mActivity;

        this.ampbLst = ampbLst;
        this.areaPointsAapterCall = areaPointsAapterCall;
    }

    @Override
    public int getCount() {
        return ampbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return ampbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched only when a row is inflated. With no holder, the findViewById
        // lookups below run on every bind.
        if (convertView==null){
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_area_mutil_point_select, null);
        }

        // 区域名
        TextView areaNameTv=((TextView) convertView.findViewById(R.id.tv_areaname));

        // 区域点
        MyListView  ptsLst=(MyListView)convertView.findViewById(R.id.lst_points);
        areaNameTv.setText(ampbLst.get(position).getAreaName());

        // A fresh nested adapter per bind makes a recycled row show this area's points rather than
        // those of the area it showed before.
        ptsLst.setAdapter(new PointItemAdapter(mActivity,ampbLst.get(position).getPbLst(),areaPointsAapterCall));

        return convertView;
    }


    public List<AreaMutPointsBean> getAmpbLst() {
        return ampbLst;
    }

    /**
     * setAmpbLst only swaps the reference; the list is not redrawn until notifyDataSetChanged is
     * called.
     */
    public void setAmpbLst(List<AreaMutPointsBean> ampbLst) {
        this.ampbLst = ampbLst;
    }
}
