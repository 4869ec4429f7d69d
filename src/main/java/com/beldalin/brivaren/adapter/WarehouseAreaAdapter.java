/*
 * Shows warehouse areas, each row giving the area name, its point count, its bound-equipment count
 * and a nested list of that area's point-equipment entries. getView reuses a ViewHolder cached in
 * the row's tag, writes the two counts as strings, and gives the nested list a new
 * PointEquipAdapter over the area's point list. The row position and the callback given to this
 * adapter are handed to that inner adapter, so the nested rows of every area share one callback.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.WarehouseDetailAreaBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class WarehouseAreaAdapter extends BaseAdapter {
    private Context context;
    private List<WarehouseDetailAreaBean> sdfbLst;
    /**
     * Not called by this class itself; it is only forwarded to each nested PointEquipAdapter.
     */
    private FreezerPointEquipCallBack areaPointEquipCallBack;

    public WarehouseAreaAdapter(Context context, List<WarehouseDetailAreaBean> sdfbLst,
                                FreezerPointEquipCallBack areaPointEquipCallBack) {
        super();
        this.context = context;
        this.sdfbLst = sdfbLst;
        this.areaPointEquipCallBack = areaPointEquipCallBack;
    }
    @Override
    public int getCount() {
        return sdfbLst.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public Object getItem(int position) {
        return sdfbLst.get(position);
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
 
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_warehouse_detail_area_item, null);
            holder.areaNameTv = (TextView)  convertView.findViewById(R.id.tv_area_name);
            holder.pointCntTv = (TextView)  convertView.findViewById(R.id.tv_point_cnt);
            holder.equipCntTv = (TextView)  convertView.findViewById(R.id.tv_equip_cnt);
            holder.pointEquipLstView = (MyListView) convertView.findViewById(R.id.lst_point_equip);
            // The holder is stored as the tag so a recycled row can skip its four findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.areaNameTv.setText(sdfbLst.get(position).getAreaName());
        // Converting with String.valueOf keeps setText from treating a numeric count as a resource
        // id.
        holder.pointCntTv.setText(String.valueOf(sdfbLst.get(position).getPointCnt()));
        holder.equipCntTv.setText(String.valueOf(sdfbLst.get(position).getBindEquipCnt()));
        
        // A new inner adapter is built on every bind, so a recycled row's nested list always shows
        // the current area's points; the row position is passed along with the callback.
        PointEquipAdapter pea = new PointEquipAdapter(context, sdfbLst.get(position).getPbbLst(), position, areaPointEquipCallBack);
        holder.pointEquipLstView.setAdapter(pea);

        return convertView;
    }
 
    class ViewHolder {
        TextView  areaNameTv;
        TextView  pointCntTv;
        TextView  equipCntTv;
        MyListView pointEquipLstView;
    }
	public List<WarehouseDetailAreaBean> getSdfbLst() {
		return sdfbLst;
	}
	public void setSdfbLst(List<WarehouseDetailAreaBean> sdfbLst) {
		// Only the reference is replaced; the list view keeps the old rows until
		// notifyDataSetChanged is called.
		this.sdfbLst = sdfbLst;
	}
}
