/*
 * Shows a list of named options, each with a checked flag that colors its text and shows a check
 * icon. Taps on a row are reported to an optional listener together with the position and bean.
 * Deciding what the tap changes is left to that listener, which can then hand back a list through
 * setNewList to redraw.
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
import com.beldalin.brivaren.data.model.StringCheckBean;

import java.util.List;

public class EndTimeAdapter extends BaseAdapter {


    private final Context context;
    private List<StringCheckBean> list;

    public EndTimeAdapter(Context context, List<StringCheckBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lst_area_sel, null);
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) view.findViewById(R.id.tv_areaname);
            viewHolder.checkIv = (ImageView) view.findViewById(R.id.imv_check);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.item_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.nameTv.setText(list.get(position).getName());
        // The checked flag drives both the text color and the icon visibility, and both are set on
        // every bind, so recycled rows reflect the current bean.
        viewHolder.nameTv.setTextColor(list.get(position).isCheck() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
        viewHolder.checkIv.setVisibility(list.get(position).isCheck() ? View.VISIBLE : View.GONE);
        // A new listener is created on each bind so that it captures this call's position. It does
        // nothing until a listener has been registered.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(position, list.get(position));
                }
            }
        });
        return view;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView nameTv;
        ImageView checkIv;
        LinearLayout layout;
    }

    private onItemViewClickListener listener;

    public void setOnItemViewClickListener(onItemViewClickListener mListener) {
        listener = mListener;
    }


    public List<StringCheckBean> getList() {
        return list;
    }

    /**
     * Swaps the backing list and triggers a redraw, so updated check states appear right away.
     */
    public void setNewList(List<StringCheckBean> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    public interface onItemViewClickListener {
        void onItemViewClick(int position, StringCheckBean bean);
    }

}
