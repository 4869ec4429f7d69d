/*
 * Shows one row per certificate entry with its second-type name and end-line status, and colors
 * the status by the day count up to the entry's end time. A click on the row passes that entry to
 * an optional onItemViewClickListener, which can be set at any time. The list is held by
 * reference, not copied.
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
import com.beldalin.brivaren.data.model.CardManagerBean;
import com.beldalin.brivaren.utils.TimeUtils;

import java.util.List;

public class CardItemAdapter extends BaseAdapter {

    private final Context context;
    private List<CardManagerBean.ResultBean.DataBean.CertsListBean> list;
    private onItemViewClickListener listener;

    public CardItemAdapter(Context context, List<CardManagerBean.ResultBean.DataBean.CertsListBean> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insuranceitem, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_nameTv);
            holder.endTimeTv = (TextView) convertView.findViewById(R.id.item_endTimeTv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(list.get(position).getSecondTypeName());
        holder.endTimeTv.setText(list.get(position).getEndLineStatus());

        //有效期变色
        if (TimeUtils.daysBetween(TimeUtils.getCurrentDate2(), TimeUtils.getDateToString(list.get(position).getEndTime())) < 0) {
            // The day count comes from TimeUtils.daysBetween on the current date and the end time
            // passed through getDateToString. Below 0 uses color_f56c6c, 0 to 29 uses
            // color_e6a23c, and 30 or more uses tx_black_666666; a count of 12, for example, gives
            // color_e6a23c. Every branch sets a color, so recycled rows never keep an old one.
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_f56c6c));
        } else if (TimeUtils.daysBetween(TimeUtils.getCurrentDate2(), TimeUtils.getDateToString(list.get(position).getEndTime())) < 30) {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_e6a23c));
        } else {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.tx_black_666666));
        }


        // Set on each bind, so the click reports the entry at this row's current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(list.get(position));
                }
            }
        });
        return convertView;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView nameTv;

        TextView endTimeTv;
    }

    /**
     * Receives the clicked entry itself rather than its position.
     */
    public interface onItemViewClickListener {
        void onItemViewClick(CardManagerBean.ResultBean.DataBean.CertsListBean itemBean);
    }


}
