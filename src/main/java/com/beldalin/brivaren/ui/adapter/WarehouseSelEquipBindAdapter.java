/*
 * Lists equipment for binding, one row per BindEquipBean, showing the equipment name and, when the
 * bean asks for it, a check image and a grid of its routes. Tapping a route in the grid makes it
 * the only checked route of that equipment and redraws the list. Tapping the row itself forwards
 * the click to the listener given at construction, and the row position is stored as the clicked
 * view's tag.
 */
package com.beldalin.brivaren.ui.adapter;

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
import com.beldalin.brivaren.listener.AdapterRouteChkCallBack;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

public class WarehouseSelEquipBindAdapter extends BaseAdapter {
    private Context context;
    private List<BindEquipBean> bebLst;
    private E6OnClickListener mListener;

    public WarehouseSelEquipBindAdapter(Context context,List<BindEquipBean> bebLst,E6OnClickListener mListener) {
        this.context  = context;
        this.bebLst = bebLst;
        this.mListener = mListener;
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view==null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_equip_select_bind, null);
            holder.itemLay = view.findViewById(R.id.lay_item);
            holder.equipNameTv = view.findViewById(R.id.tv_equip_name);
            holder.chkImv = view.findViewById(R.id.imv_check);
            holder.routeGrview = view.findViewById(R.id.grd_route);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.equipNameTv.setText(bebLst.get(i).getEquipName());
        // Rows that show routes get a new route adapter on every bind, built from the bean's
        // current route list, so checked flags changed in the callback appear once the list is
        // redrawn.
        if(bebLst.get(i).isShowRoute()){
            holder.chkImv.setVisibility(View.VISIBLE);
            holder.routeGrview.setVisibility(View.VISIBLE);
            holder.routeGrview.setAdapter(new EquipRouteChkAdapter(context,bebLst.get(i).getRouteLst(), i, new AdapterRouteChkCallBack() {
                @Override
                public void onItemChkClicked(int parentPosition, int clickPosition, boolean checked) {
                    Log.i("SelEquipBindDialog","parentPosition="+parentPosition+",clickPosition="+clickPosition);
                    // only the clicked route stays checked
                    for(int j=0;j<bebLst.get(parentPosition).getRouteLst().size();j++){
                        if(clickPosition==j){
                            bebLst.get(parentPosition).getRouteLst().get(j).setChecked(true);
                        }else{
                            bebLst.get(parentPosition).getRouteLst().get(j).setChecked(false);
                        }
                    }
                    // Redraws all rows, which rebuilds each grid adapter from the updated checked
                    // flags.
                    notifyDataSetChanged();
                }
            }));
        }else{
            // GONE removes the grid from the layout, while the INVISIBLE check image keeps its
            // space.
            holder.chkImv.setVisibility(View.INVISIBLE);
            holder.routeGrview.setVisibility(View.GONE);
        }
        // The position tag lets the listener, which receives only the view, tell which row was
        // tapped. The tag is set again on each bind because a recycled row can move to a new
        // position.
        holder.itemLay.setTag(i);
        holder.itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("SelEquipBindDialog","item click="+i);
                mListener.onClick(view);
            }
        });

        return view;
    }
    class ViewHolder{
        LinearLayout itemLay;
        TextView equipNameTv;
        ImageView chkImv;
        MyGridView routeGrview;
    }

    public List<BindEquipBean> getBebLst() {
        return bebLst;
    }

    /**
     * Only replaces the reference; the rows reflect the new list once notifyDataSetChanged is
     * called.
     */
    public void setBebLst(List<BindEquipBean> bebLst) {
        this.bebLst = bebLst;
    }
}
