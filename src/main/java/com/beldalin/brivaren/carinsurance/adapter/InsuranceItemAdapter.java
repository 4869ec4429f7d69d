/*
 * Binds a list of insurance items to rows of one layout, showing each item's kind text and expiry
 * text and tinting the expiry text by the day count between today and the item's end time. Rows
 * are recycled through a ViewHolder kept in the view's tag. A tap on a row's layout hands that
 * row's item to the click listener, if one is set.
 */
package com.beldalin.brivaren.carinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.carinsurance.bean.InsuranceManagerBean;
import com.beldalin.brivaren.util.TimeBean;

import java.util.List;

public class InsuranceItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference and read on every getCount and getView call, so it must be non-null.
     */
    private List<InsuranceManagerBean.ItemBean> list;
    private InsuranceItemAdapter.onItemViewClickListener listener;
    public InsuranceItemAdapter(Context context, List<InsuranceManagerBean.ItemBean> list,onItemViewClickListener listener){
        this.context = context;
        this.list = list;
        this.listener = listener;
    }
    public interface onItemViewClickListener{
        public void onItemViewClick(InsuranceManagerBean.ItemBean item);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Caches the three child views of an inflated row so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder{
        RelativeLayout itemLay;
        TextView nameTv;
        TextView endTimeTv;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_insuranceitem, null);
            holder.itemLay = (RelativeLayout) view.findViewById(R.id.item_layout);
            holder.nameTv = (TextView)view.findViewById(R.id.item_nameTv);
            holder.endTimeTv = (TextView) view.findViewById(R.id.item_endTimeTv);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameTv.setText(list.get(position).getInsuranceKindStr());
        holder.endTimeTv.setText(list.get(position).getExpireDaysStr());
        // The day count is computed once per test: a result of -3 picks color_f56c6c, 12 picks
        // color_e6a23c and 45 falls through to grey. Every branch sets a color so a recycled row
        // never keeps the previous item's tint.
        if (TimeBean.daysBetween(TimeBean.getCurrentDate2(),TimeBean.getDateToString(list.get(position).getEtime()))<0){//已过期
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_f56c6c));
        }else if (TimeBean.daysBetween(TimeBean.getCurrentDate2(),TimeBean.getDateToString(list.get(position).getEtime()))<30){//未过期30天内
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_e6a23c));
        }else {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.tx_grey_999999));
        }
        // A new listener is set on each bind so it captures this row's current position, not the
        // position the recycled view was first built for.
        holder.itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemViewClick(list.get(position));
                }
            }
        });
        return view;
    }
    /**
     * Applies to later taps too, since the click handler reads the field only when a row is
     * tapped.
     */
    public void setOnItemViewClickListener(onItemViewClickListener onItemViewClickListener){
       this.listener = onItemViewClickListener;
    }
}
