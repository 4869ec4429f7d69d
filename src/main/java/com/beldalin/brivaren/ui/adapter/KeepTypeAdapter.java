/*
 * Shows keep-type names as a single-choice style list, marking checked entries with a highlight
 * color and a check icon. Rows use a view holder stored in the tag. A row click reports the
 * position, name and id to the listener, and the listener is expected to update the flags and
 * refresh. setNewList replaces the list and redraws.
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
import com.beldalin.brivaren.data.model.KeepTypeBean;

import java.util.List;

public class KeepTypeAdapter extends BaseAdapter {
    private onItemViewClickListener listener;
    private final Context context;
    private List<KeepTypeBean.ResultBean> list;

    public KeepTypeAdapter(Context context, List<KeepTypeBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lst_area_sel, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_areaname);
            holder.checkIv = (ImageView) convertView.findViewById(R.id.imv_check);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(list.get(position).getName());
        // Both the color and the icon visibility are set on every bind, so a recycled row cannot
        // keep the previous row's check state. An unchecked row uses GONE, which removes the
        // icon's space.
        holder.nameTv.setTextColor(list.get(position).isCheck() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
        holder.checkIv.setVisibility(list.get(position).isCheck() ? View.VISIBLE : View.GONE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The name and id are read from the list when the click happens, so they
                    // reflect the list as it is at that moment.
                    listener.onItemViewClick(position, list.get(position).getName(),list.get(position).getId());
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

    class ViewHolder {
        LinearLayout layout;
        TextView nameTv;
        ImageView checkIv;
    }

    public interface onItemViewClickListener {
        void onItemViewClick(int position,String name,int id);
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    public List<KeepTypeBean.ResultBean> getList() {
        return list;
    }

    public void setNewList(List<KeepTypeBean.ResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
