/*
 * Shows each maintenance plan as a row with a shortened name, an end date and an odometer value.
 * The end date is coloured by how many days remain. Each row is a recycled view whose ViewHolder
 * sits in its tag. All values are read from the bean at the given position on every bind. A tap on
 * a row passes that bean's keep number to the registered listener.
 */
package com.beldalin.brivaren.takecare.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TakecareManagerBean;
import com.beldalin.brivaren.util.TimeBean;

import java.util.List;

//维修保养的适配器
public class TakecareItemAdapter extends BaseAdapter {
    private final Context context;
    private onItemViewClickListener listener;
    /**
     * Held by reference; nothing in this adapter replaces or changes it after construction.
     */
    private List<TakecareManagerBean.ResultBean.DataBean.AppCarKeepVOListBean> list;

    public TakecareItemAdapter(Context context, List<TakecareManagerBean.ResultBean.DataBean.AppCarKeepVOListBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        View view=null;
        if(convertView==null){
            holder=new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view=inflater.inflate(R.layout.item_takecareitem, null);
            holder.nameTv=view.findViewById(R.id.item_nameTv);
            holder.endTimeTv=view.findViewById(R.id.item_endTimeTv);
            holder.meterTv=view.findViewById(R.id.item_meterTv);
            holder.layout=view.findViewById(R.id.item_layout);

            view.setTag(holder);
        }else{
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }

        //名称过长时只显示前10位和后10位
        if(!TextUtils.isEmpty(list.get(position).getCarKeepName())){
            // A 30-character name keeps characters 0–9 and 20–29 around "...", giving 23
            // characters; names of 21 or fewer characters, or empty ones, are not shortened.
            if(list.get(position).getCarKeepName().length()>21){
                StringBuilder stringBuilder = new StringBuilder(list.get(position).getCarKeepName());
                stringBuilder.replace(10,list.get(position).getCarKeepName().length()-10,"...");
                holder.nameTv.setText(stringBuilder.toString());
            }else{
                holder.nameTv.setText(list.get(position).getCarKeepName());
            }
        }else{
            // An empty or null name shows "---" so a recycled row never keeps the previous item's
            // name.
            holder.nameTv.setText("---");
        }

        holder.endTimeTv.setText(list.get(position).getExprie());
        // The odometer value is a string parsed as a number. A nonzero value is shown with "KM".
        if (Double.valueOf(list.get(position).getCarKeepOdometer()) != 0) {
            holder.meterTv.setText(list.get(position).getCarKeepOdometer() + "KM");

        } else if (list.get(position).getOdomKeepPeriod() == 0  && list.get(position).getCarKeepOdometerInput() == 0 && list.get(position).getRbTime() == 0 && list.get(position).getCycleByDay() == 0) {
            holder.meterTv.setText("");
        } else {
            holder.meterTv.setText(list.get(position).getCarKeepOdometer() + "KM");

        }
        // A negative odometer value turns red (color_f56c6c); any other value uses the normal
        // grey.
        holder.meterTv.setTextColor(Double.parseDouble(list.get(position).getCarKeepOdometer()) < 0 ?
                context.getResources().getColor(R.color.color_f56c6c) : context.getResources().getColor(R.color.tx_black_666666));

        // The end date turns red when the day count from today to the end time is negative. It
        // uses color_e6a23c below 30 days and the normal grey otherwise; a count of 29 is coloured
        // and 30 is not.
        if (TimeBean.daysBetween(TimeBean.getCurrentDate2(), list.get(position).getEndTime()) < 0) {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_f56c6c));
        } else if (TimeBean.daysBetween(TimeBean.getCurrentDate2(), list.get(position).getEndTime()) < 30) {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_e6a23c));
        } else {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.tx_black_666666));
        }

        // The listener is replaced on each bind so the click reports the keep number of the bean
        // now shown, not of the row the recycled view held before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemViewClick(list.get(position).getKeepNo());
                }
            }
        });
        return view;
    }
    class ViewHolder{
        TextView nameTv;
        TextView endTimeTv;
        TextView meterTv;
        LinearLayout layout;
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
        // The id is just the position.
        return position;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener){
        this.listener=listener;
    }

    public interface onItemViewClickListener{
        void onItemViewClick(String keepNo);
    }
}
