/*
 * Binds a list of alarm-setting rows to an Android list view, one inflated item layout per row,
 * and reports row taps by alarm-setting id through the listener interface. The caller hands the
 * first list to the constructor, then either swaps it with setNewList or appends to it with
 * setMoreList; both call notifyDataSetChanged so the view rebuilds. getView reuses recycled rows
 * through ViewHolder tags and fills each row with the vehicle label, apply status, two stop-time
 * alarms and the daily time window.
 */
package com.beldalin.brivaren.stopcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.stopcar.bean.StopCarBean;

import java.util.List;

public class StopCarAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final because setNewList replaces it; setMoreList adds into whatever list object is held
     * here, which is the caller's own list, not a copy.
     */
    private List<StopCarBean.ResultBean.DataBean> list;
    private final onItemViewClickListener listener;

    public StopCarAdapter(Context context, List<StopCarBean.ResultBean.DataBean> list, onItemViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, even if empty, or this call throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public void setNewList(List<StopCarBean.ResultBean.DataBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<StopCarBean.ResultBean.DataBean> list){
        // Appends in place, so the list last passed to the constructor or setNewList grows too;
        // the argument must not be null.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so a row's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of a row: inflate it and cache its child views in a ViewHolder tag so later
        // rebinds skip findViewById.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_stopcar,null);
            holder.carnumberTv=(TextView)convertView.findViewById(R.id.item_carnumberTv);
            holder.callPoliceStatusTv=(TextView)convertView.findViewById(R.id.item_callPoliceStatusTv);
            holder.cutOffTv=(TextView)convertView.findViewById(R.id.item_cutOffTv);
            holder.stopCarPoliceTv=(TextView)convertView.findViewById(R.id.item_stopCarPoliceTv);
            holder.policeTimeTv=(TextView)convertView.findViewById(R.id.item_policeTimeTv);
            holder.layout=(RelativeLayout)convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // isOverall equal to 1 shows the all-vehicles string resource in place of the plate; any
        // other value shows vehicleNo. getAlCommonAlarmSetPO must be non-null for every row.
        holder.carnumberTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsOverall()==1?context.getResources().getString(R.string.tv_all_car):list.get(position).getVehicleNo());
        holder.callPoliceStatusTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsApply()==1?context.getResources().getString(R.string.tv_callpolice_open):context.getResources().getString(R.string.tv_callpoloce_close));
        holder.callPoliceStatusTv.setBackground(list.get(position).getAlCommonAlarmSetPO().getIsApply()==1?context.getDrawable(R.drawable.bg_green):context.getDrawable(R.drawable.bg_gray));
        // Zero minutes shows the off label; any other count is embedded, so 5 gives the on label
        // ending in 5 minutes.
        holder.cutOffTv.setText(list.get(position).getStopTimeAccOn()==0?"关闭":("开启（停车未熄火"+list.get(position).getStopTimeAccOn()+"分钟报警）"));
        holder.stopCarPoliceTv.setText(list.get(position).getStopTimeAccOff()==0?"关闭":("开启（停车"+list.get(position).getStopTimeAccOff()+"分钟报警）"));
        // Null or empty bounds fall back to the full day, so a row with only eTimePoint 18:00:00
        // shows 00:00:00至18:00:00.
        holder.policeTimeTv.setText((TextUtils.isEmpty(list.get(position).getBTimePoint())?"00:00:00":list.get(position).getBTimePoint())+"至"+
                                     (TextUtils.isEmpty(list.get(position).getETimePoint())?"23:59:59":list.get(position).getETimePoint()));
        // Set again on every bind because a recycled row may now show another position; the final
        // position captured here is the one looked up on tap.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.toDetail(list.get(position).getAlarmSetId());
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView carnumberTv;
        TextView callPoliceStatusTv;
        TextView cutOffTv;
        RelativeLayout layout;
        TextView stopCarPoliceTv;
        TextView policeTimeTv;
    }

    public interface onItemViewClickListener{
        void toDetail(int alarmSetId);
    }
}
