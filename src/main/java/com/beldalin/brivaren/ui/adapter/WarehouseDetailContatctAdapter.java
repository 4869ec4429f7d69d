/*
 * Fills each row of a contact list with one bean's name, phone and type. A view holder stored in
 * the row's tag caches the three text views so recycled rows skip lookups.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.WarehouseDetailContatctBean;

import java.util.List;

public class WarehouseDetailContatctAdapter extends BaseAdapter {

    private Context context;
    private List<WarehouseDetailContatctBean> wdcbLst;

    public WarehouseDetailContatctAdapter(Context context,List<WarehouseDetailContatctBean> wdcbLst){
        this.context=context;
        this.wdcbLst=wdcbLst;
    }

    public List<WarehouseDetailContatctBean> getWdcbLst() {
        return wdcbLst;
    }

    /**
     * Only replaces the reference; rows refresh once notifyDataSetChanged is called.
     */
    public void setWdcbLst(List<WarehouseDetailContatctBean> wdcbLst) {
        this.wdcbLst = wdcbLst;
    }

    @Override
    public int getCount() {
        return wdcbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return wdcbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_warehouse_detail_contact, null);
            holder.nameTv=(TextView)convertView.findViewById(R.id.tv_name);
            holder.phoneTv=(TextView)convertView.findViewById(R.id.tv_phone);
            holder.typeTv=(TextView)convertView.findViewById(R.id.tv_type);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three texts are set on every bind, so a recycled row never keeps the previous
        // contact's values.
        holder.nameTv.setText(wdcbLst.get(position).getContactName());
        holder.phoneTv.setText(wdcbLst.get(position).getContactPhone());
        holder.typeTv.setText(wdcbLst.get(position).getContactType());

        return convertView;
    }

    class ViewHolder{
        TextView nameTv,phoneTv,typeTv;
    }
}
