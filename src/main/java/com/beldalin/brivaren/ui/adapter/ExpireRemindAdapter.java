/*
 * Shows expiry reminders in a ListView, one row per bean, with the reminder type, a count and the
 * content text. Rows use the view-holder pattern: views are looked up once when a row is inflated
 * and stored as its tag. The list is kept by reference, and neither addNewItem nor setErbLst
 * notifies the adapter, so the host must call notifyDataSetChanged.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ExpireRemindBean;

import java.util.List;

/**
 * 到期提醒
 */
public class ExpireRemindAdapter extends BaseAdapter {
    private Context context;

    private List<ExpireRemindBean> erbLst;

    public ExpireRemindAdapter(Context context, List<ExpireRemindBean> erbLst) {
        this.context = context;
        this.erbLst = erbLst;
    }

    @Override
    public int getCount() {
        return erbLst.size();
    }

    @Override
    public Object getItem(int i) {
        return erbLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_expire_remind, null);
            holder.remindTypeTv = convertView.findViewById(R.id.tv_remind_type);
            holder.remindContentTv = convertView.findViewById(R.id.tv_content);
            holder.remindContentMultTv = convertView.findViewById(R.id.tv_content_mult);
            holder.remindCntTv = convertView.findViewById(R.id.tv_remind_cnt);

            // The tag carries the holder, so a recycled convertView takes the else branch and
            // skips the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Fixed suffixes are appended: the type name gets the reminder word, and the count gets a
        // unit, so a count of 3 is shown as "3次".
        holder.remindTypeTv.setText(erbLst.get(position).getRemindTypeName() + "提醒");
        holder.remindCntTv.setText(erbLst.get(position).getRemindCnt() + "次");
        // The content text goes to the multi-line text view.
        holder.remindContentMultTv.setText(erbLst.get(position).getContent());

        return convertView;
    }

    /**
     * Cached view references for one row, created with the row and kept as its tag.
     */
    public class ViewHolder {
        TextView remindTypeTv;
        TextView remindContentTv;
        TextView remindContentMultTv;
        TextView remindCntTv;

    }

    public List<ExpireRemindBean> getErbLst() {
        return erbLst;
    }

    public void setErbLst(List<ExpireRemindBean> erbLst) {
        this.erbLst = erbLst;
    }

    public void addNewItem(ExpireRemindBean entity) {
        // Appends to the list shared with the caller; the new row appears only after
        // notifyDataSetChanged.
        erbLst.add(entity);
    }
}
