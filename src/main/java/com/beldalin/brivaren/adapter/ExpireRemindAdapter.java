/*
 * Lists expiry reminders; each row shows the reminder type with a "提醒" suffix, the count with a
 * "次" suffix, and the content text. Rows use the holder pattern: a new row looks up its text views
 * once and stores them in the view's tag, and recycled rows reuse them.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ExpireRemindBean;
import java.util.List;

/**
 * 闪客-到期提醒Adapter
 * 
 * 
 */
public class ExpireRemindAdapter extends BaseAdapter {
    
    private List<ExpireRemindBean> erbLst;

    private Context context;

    public ExpireRemindAdapter(Context context, List<ExpireRemindBean> erbLst) {
        super();
        this.context = context;
        this.erbLst = erbLst;
    }

    @Override
    public int getCount() {
        return erbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return erbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;  
        if(convertView==null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_expire_remind_item, null);

            holder.remindTypeTv = convertView.findViewById(R.id.tv_remind_type);
            holder.remindContentTv = convertView.findViewById(R.id.tv_content);
            holder.remindContentMultTv = convertView.findViewById(R.id.tv_content_mult);
            holder.remindCntTv = convertView.findViewById(R.id.tv_remind_cnt);

            // Storing the holder in the tag lets a recycled convertView skip the findViewById
            // lookups; the else branch relies on every inflated row carrying it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The count is joined as text, so a count of 3 shows as "3次".
        holder.remindTypeTv.setText(erbLst.get(position).getRemindTypeName() + "提醒");
        holder.remindCntTv.setText(erbLst.get(position).getRemindCnt() + "次");
        holder.remindContentMultTv.setText(erbLst.get(position).getContent());


        return convertView;
    }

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

    /**
     * Appends to the list the adapter holds without notifying; the new row appears only after
     * notifyDataSetChanged.
     */
    public void addNewItem(ExpireRemindBean expireRemindBean) {
        erbLst.add(expireRemindBean);
    }
}
