/*
 * Shows one row per DataBean: a title made from its object name, above an embedded list of that
 * bean's certificates run by a CardItemAdapter. A click on a certificate in any nested list is
 * passed up through this adapter's listener with the parent row's object name, so one listener on
 * the outer adapter gets clicks from every nested list. setNewList replaces the rows and
 * setMoreList extends them, and both redraw at once.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CardManagerBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class CardManagerAdapter extends BaseAdapter {
    private final Context context;
    private List<CardManagerBean.ResultBean.DataBean> list;
    /**
     * Stays null until setOnItemViewClickListener is called; until then clicks in the nested lists
     * are dropped.
     */
    private onItemViewClickListener listener;

    public interface onItemViewClickListener {
        void onItemViewClick(CardManagerBean.ResultBean.DataBean.CertsListBean carManagerBean,String objName);
    }

    public CardManagerAdapter(Context context, List<CardManagerBean.ResultBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setNewList(List<CardManagerBean.ResultBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<CardManagerBean.ResultBean.DataBean> list) {
        // Appends into whichever list object is held, which is the caller's own list from the
        // constructor or setNewList, so that list must accept addAll and the caller sees the new
        // entries too.
        this.list.addAll(list);
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cardmanager, null);
            holder.carnumberTv = (TextView) convertView.findViewById(R.id.item_carnumberTv);
            holder.listview = (MyListView) convertView.findViewById(R.id.item_listview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Long names keep the first and last 10 characters around "..."
        if (!TextUtils.isEmpty(list.get(position).getObjName())) {
            // Only names of 22 characters or more are cut: for a 30-character name, replace(10,
            // 20, "...") keeps characters 0 to 9 and 20 to 29, giving a 23-character label.
            if (list.get(position).getObjName().length() > 21) {
                StringBuilder builder = new StringBuilder(list.get(position).getObjName());
                builder.replace(10, list.get(position).getObjName().length() - 10, "...");
                holder.carnumberTv.setText(builder.toString());
            } else {
                holder.carnumberTv.setText(list.get(position).getObjName());
            }
        } else {
            // An empty or null name shows three dashes instead.
            holder.carnumberTv.setText("---");
        }

        // A new nested adapter is built on every bind, so a recycled row's inner list always shows
        // the certificates of the position now bound.
        CardItemAdapter itemAdapter = new CardItemAdapter(context, list.get(position).getCertsList());
        itemAdapter.setOnItemViewClickListener(new CardItemAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(CardManagerBean.ResultBean.DataBean.CertsListBean carManagerBean) {
                if (listener != null) {
                    // Passes the full object name rather than the shortened label, and this may be
                    // empty or null even when the row showed dashes.
                    listener.onItemViewClick(carManagerBean,list.get(position).getObjName());
                }
            }
        });

        holder.listview.setAdapter(itemAdapter);

        return convertView;
    }

    class ViewHolder {
        TextView carnumberTv;
        MyListView listview;
    }
}
