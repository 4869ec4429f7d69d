/*
 * Draws editable time-window rows, each with a start time, an end time and a delete icon, and
 * forwards taps to an onItemViewClickListener with the row position. The list is held by reference
 * and returned by getList(). The owner edits it directly, then calls notifyDataSetChanged to
 * redraw.
 */
package com.beldalin.brivaren.carchanges.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ChangeTimeSettingBean;
import java.util.List;

public class ChangeTimeSettingAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Shared with the owner through getList(). It is never replaced, only changed from outside.
     */
    private final List<ChangeTimeSettingBean> list;
    private final onItemViewClickListener listener;

    public ChangeTimeSettingAdapter(Context context, List<ChangeTimeSettingBean> list,onItemViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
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



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_changetimesetting,null);
            //标题
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_titleIv);
            //开始时间
            holder.startTimeTv = (TextView) convertView.findViewById(R.id.item_startTimeTv);
            //结束时间
            holder.endTimeTv = (TextView) convertView.findViewById(R.id.item_endTimeTv);
            //删除按钮
            holder.deleteIv = (ImageView) convertView.findViewById(R.id.item_deleteIv);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Blank times display as 00:00:00 and 23:59:59 without being written back, so the bean
        // stays empty until a time is picked.
        holder.startTimeTv.setText(TextUtils.isEmpty(list.get(position).getStartTime())? "00:00:00":list.get(position).getStartTime());
        holder.endTimeTv.setText(TextUtils.isEmpty(list.get(position).getEndTime())? "23:59:59":list.get(position).getEndTime());

        // Hidden when one row remains, so the list cannot be emptied from the row icons.
        holder.deleteIv.setVisibility(list.size()==1? View.GONE:View.VISIBLE);


        // Listeners are re-set on each bind so a recycled view reports the position it now shows.
        // The stored time, possibly empty, is passed as is.
        holder.startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.chooseStartTime(position,list.get(position).getStartTime());
                }
            }
        });


        holder.endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.chooseEndTime(position,list.get(position).getEndTime());
                }
            }
        });

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.delete(position);
                }
            }
        });

        return convertView;
    }


    class ViewHolder{
        TextView titleTv;
        TextView startTimeTv;
        TextView endTimeTv;
        ImageView deleteIv;
    }

    /**
     * The same list the adapter draws from, not a copy, so changes show after
     * notifyDataSetChanged.
     */
    public List<ChangeTimeSettingBean> getList() {
        return list;
    }

    /**
     * Positions are as of the last bind. Implementers change getList() and then call
     * notifyDataSetChanged.
     */
    public interface onItemViewClickListener{
        void chooseStartTime(int position,String startTime);
        void chooseEndTime(int position,String endTime);
        void delete(int position);

    }
}
