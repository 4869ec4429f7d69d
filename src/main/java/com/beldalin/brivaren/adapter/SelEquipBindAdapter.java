/*
 * Lists equipment for binding, each with its own route list. An item with exactly one route is
 * selected by tapping the row, which toggles that route. An item with several routes shows a
 * nested grid backed by EquipRouteChkAdapter. Both paths keep one rule: choosing a route in one
 * item clears every route in the other items that is not marked as used. Routes in the same item
 * are left alone, and used routes are never cleared. Both paths then redraw the whole list.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.data.model.EquipRouteBean;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

public class SelEquipBindAdapter extends BaseAdapter {

    private Context context;
    private List<BindEquipBean> bebLst;

    public SelEquipBindAdapter(Context context, List<BindEquipBean> bebLst){
        this.context = context;
        this.bebLst = bebLst;
    }

    @Override
    public int getCount() {
        return bebLst.size();
    }

    @Override
    public Object getItem(int i) {
        return bebLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder{
        LinearLayout itemLay;
        TextView equipNameTv;
        ImageView chkImv;
        MyGridView routeGrview;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.dialog_equip_select_bind_item, null);
            holder.itemLay = (LinearLayout)view.findViewById(R.id.lay_item);
            holder.equipNameTv = (TextView)view.findViewById(R.id.tv_equip_name);
            holder.chkImv = (ImageView)view.findViewById(R.id.imv_check);
            holder.routeGrview = (MyGridView)view.findViewById(R.id.grd_route);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        holder.equipNameTv.setText(bebLst.get(position).getEquipName());
        // The route count picks the mode. Exactly one route hides the grid, reflects route 0 in
        // the check icon and enables the row. More than one shows the grid and disables the row.
        // Zero routes disables the row as well, so the row handler below, which reads route 0, is
        // reached only for single-route items.
        if(bebLst.get(position).getRouteLst().size()==1){
            holder.routeGrview.setVisibility(View.GONE);
            if(bebLst.get(position).getRouteLst().get(0).isChecked()){
                holder.chkImv.setVisibility(View.VISIBLE);
            }else{
                holder.chkImv.setVisibility(View.INVISIBLE);
            }
            holder.itemLay.setEnabled(true);
        }else if(bebLst.get(position).getRouteLst().size()>1){
            holder.routeGrview.setVisibility(View.VISIBLE);
            holder.chkImv.setVisibility(View.INVISIBLE);
            holder.itemLay.setEnabled(false);
        }else{
            holder.routeGrview.setVisibility(View.GONE);
            holder.chkImv.setVisibility(View.INVISIBLE);
            holder.itemLay.setEnabled(false);
        }
        // A fresh grid adapter is made on every bind, carrying this row's position as the parent
        // index passed back in the callback.
        holder.routeGrview.setAdapter(new EquipRouteChkAdapter(context, bebLst.get(position).getRouteLst(), position, new AdapterRouteChkCallBack() {
            @Override
            public void onItemChkClicked(int parentPosition, int clickPosition, boolean isChecked) {
                Log.i("msg", "parentPosition="+parentPosition+",clickPosition="+clickPosition);
                for(int i=0; i<bebLst.size(); i++){
                    if(parentPosition!=i){
                        for(int j=0; j<bebLst.get(i).getRouteLst().size(); j++){
                            if(!bebLst.get(i).getRouteLst().get(j).isHasUsed()){
                                bebLst.get(i).getRouteLst().get(j).setChecked(false);
                            }
                        }
                    }else{
                        bebLst.get(parentPosition).getRouteLst().get(clickPosition).setChecked(isChecked);
                    }
                }
                // The whole list is redrawn so other rows' check icons and grids reflect the
                // cleared routes.
                notifyDataSetChanged();
            }
        }));
        holder.itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("msg", "item click="+position);
                // If route 0 is already selected, the tap only unchecks it, and other items are
                // not touched.
                if(bebLst.get(position).getRouteLst().get(0).isChecked()){//取消选中
                    for(int i=0; i<getCount(); i++){
                        bebLst.get(position).getRouteLst().get(0).setChecked(false);
                    }
                }else{
                    // Otherwise route 0 of this item is checked, and each unused route of every
                    // other item is cleared, matching the grid path above.
                    for(int i=0; i<getCount(); i++){
                        if(position==i){
                            bebLst.get(position).getRouteLst().get(0).setChecked(true);
                        }else{
                            for(int j=0; j<bebLst.get(i).getRouteLst().size(); j++){
                                if(!bebLst.get(i).getRouteLst().get(j).isHasUsed()){
                                    bebLst.get(i).getRouteLst().get(j).setChecked(false);
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public List<BindEquipBean> getBebLst() {
        return bebLst;
    }

    public void setBebLst(List<BindEquipBean> bebLst) {
        this.bebLst = bebLst;
    }
}
