/*
 * Binds a list of route beans to a list of check boxes, one row per bean. Each row shows the route
 * with a "路" suffix and the bean's checked state. A user toggle writes the new state back into
 * that bean, then reports the row's position and bean to the supplied callback.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.RouteCheckedBean;
import java.util.List;

public class RouteCheckedAdapter extends BaseAdapter {

    private Context context;
    private List<RouteCheckedBean> rcbLst;
    private RouteCheckedCallBack routeCheckedCallBack;

    public RouteCheckedAdapter(Context context, List<RouteCheckedBean> rcbLst, RouteCheckedCallBack routeCheckedCallBack){
        this.context = context;
        this.rcbLst = rcbLst;
        this.routeCheckedCallBack = routeCheckedCallBack;
    }


    @Override
    public int getCount() {
        return rcbLst.size();
    }

    @Override
    public Object getItem(int i) {
        return rcbLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row keeps its CheckBox in the tag, so findViewById runs only when a row is
        // first inflated.
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_route_checked, null);
            holder.routeChk = (CheckBox)view.findViewById(R.id.chk_route);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        holder.routeChk.setText(rcbLst.get(position).getRoute()+"路");
        // The old listener must be cleared before setChecked. Otherwise, on a recycled row,
        // setChecked would fire the listener bound to the earlier position. That would overwrite
        // that other bean and call back with the wrong row.
        holder.routeChk.setOnCheckedChangeListener(null);
        holder.routeChk.setChecked(rcbLst.get(position).isChecked());
        holder.routeChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The bean is updated before the callback, so the receiver already sees the new
                // state when it reads the bean.
                rcbLst.get(position).setChecked(isChecked);
                routeCheckedCallBack.doChkClick(position, rcbLst.get(position));
            }
        });
        return view;
    }

    public class ViewHolder{

        CheckBox routeChk;
    }
}
