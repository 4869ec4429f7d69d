/*
 * Lists the insurance items of one vehicle, showing each item's kind and its expiry text. The
 * expiry text is colored by how many days remain before the item's end time. A click on a row
 * hands that row's bean to the listener. InsuranceManagerAdapter creates one of these for each
 * vehicle row, passing the vehicle's item list and the shared listener.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.InsuranceManagerBean;
import com.beldalin.brivaren.utils.TimeUtils;

import java.util.List;

public class InsuranceItemAdapter extends BaseAdapter {
    private final Context context;
    private List<InsuranceManagerBean.ItemBean> list;
    private onItemViewClickListener listener;

    public InsuranceItemAdapter(Context context,List<InsuranceManagerBean.ItemBean> list, onItemViewClickListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insuranceitem, null);
            holder.itemLay = (RelativeLayout)convertView.findViewById(R.id.item_layout);
            holder.nameTv = (TextView)convertView.findViewById(R.id.item_nameTv);
            holder.endTimeTv = (TextView)convertView.findViewById(R.id.item_endTimeTv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.nameTv.setText(list.get(position).getInsuranceKindStr());
        holder.endTimeTv.setText(list.get(position).getExpireDaysStr());
        // The day count from TimeUtils.daysBetween, from today to the item's etime, picks the
        // color. Below 0, for example -2, gives color_f56c6c; from 0 to 29, for example 10, gives
        // color_e6a23c; 30 or more gives grey. The count is computed again in the second test.
        if (TimeUtils.daysBetween(TimeUtils.getCurrentDate2(),TimeUtils.getDateToString(list.get(position).getEtime())) < 0) {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_f56c6c));
        }   else if (TimeUtils.daysBetween(TimeUtils.getCurrentDate2(),TimeUtils.getDateToString(list.get(position).getEtime())) < 30){
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_e6a23c));
        }  else {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }

        // The listener field is read when the click happens, so a listener set later through
        // setOnItemViewClickListener applies to rows already shown.
        holder.itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemViewClick(list.get(position));
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        RelativeLayout itemLay;
        TextView nameTv;
        TextView endTimeTv;
    }
    /**
     * Receives the whole ItemBean of the clicked row rather than its position.
     */
    public interface onItemViewClickListener{
        void onItemViewClick(InsuranceManagerBean.ItemBean itemBean);
    }
    public void setOnItemViewClickListener(onItemViewClickListener listener){
        this.listener  = listener;
    }
}
