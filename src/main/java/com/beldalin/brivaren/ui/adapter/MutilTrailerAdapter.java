/*
 * Presents a checklist of trailers, each row showing a label and a checked or unchecked box drawn
 * from the bean's isCheck flag. Tapping a row only reports its position and bean to the registered
 * listener. Nothing here flips isCheck, so the box changes only after the bean is updated and the
 * list is redrawn, for example through setNewList.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.MutilTrailerBean;

import java.util.List;

public class MutilTrailerAdapter extends BaseAdapter {

    private final Context context;
    private List<MutilTrailerBean.ResultBean> list;
    private onItemViewClickListner listener;

    public MutilTrailerAdapter(Context context, List<MutilTrailerBean.ResultBean> list){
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
        View view;
        final ViewHolder holder;
        // The holder is kept in the row's tag, so recycled rows skip the view lookups.
        if ( convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from( context ).inflate(
                    R.layout.item_mutiltrailer, null);
            holder.checkIv = (ImageView) view.findViewById(R.id.item_checkIv);
            holder.nameTv = (TextView) view.findViewById(R.id.item_nameTv);
            holder.layout = (LinearLayout) view.findViewById(R.id.item_layout);
            view.setTag( holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The icon is chosen on every bind, so a recycled row never keeps the previous item's
        // check state.
        holder.checkIv.setImageResource(list.get(position).isCheck()?R.mipmap.ic_cb_checked:R.mipmap.ic_cb_unchecked);
        holder.nameTv.setText(list.get(position).getLabel());
        // A new listener is set on each bind and captures this row's current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is registered.
                if (listener!=null){
                    listener.onCheck(position,list.get(position));
                }
            }
        });
        return view;
    }






    class ViewHolder {
        ImageView checkIv;
        TextView nameTv;
        LinearLayout layout;
    }


    /**
     * Swaps in the new list and redraws straight away.
     */
    public void setNewList(List<MutilTrailerBean.ResultBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MutilTrailerBean.ResultBean> getList(){
       return this.list;
    }

    public void setOnItemViewClickListener(onItemViewClickListner listener) {
        this.listener = listener;
    }

    public interface onItemViewClickListner {
        void onCheck(int pos,MutilTrailerBean.ResultBean b);
    }
}
