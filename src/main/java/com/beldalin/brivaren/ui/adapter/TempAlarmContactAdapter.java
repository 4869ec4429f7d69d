/*
 * Backs a ListView of alarm-notification steps, one row per TempAlarmContactBean, using a list it
 * shares with the caller by reference. getView binds each row's step number, minute value and
 * selected-contact count. It sends delete and select-contact taps back through
 * AdapterSelContactCall with the row position. The caller then changes the list through delItem or
 * updateItem. Only updateItem redraws by itself, so after addNewItem or delItem the caller has to
 * call notifyDataSetChanged.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TempAlarmContactBean;
import com.beldalin.brivaren.listener.AdapterSelContactCall;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class TempAlarmContactAdapter extends BaseAdapter{

    private Context context;

    private List<TempAlarmContactBean> tacbLst;

    /**
     * Receives row positions for removal and for contact selection; the click handlers call it
     * without a null check.
     */
    private AdapterSelContactCall selContactCall;

    public TempAlarmContactAdapter(Context context,List<TempAlarmContactBean> tacbLst,
                                   AdapterSelContactCall selContactCall){
        this.context = context;
        this.tacbLst = tacbLst;
        this.selContactCall = selContactCall;
    }

    @Override
    public int getCount() {
        return tacbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return tacbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        TextView snTv;

        TextView selCtcTv;//选择联系人

        ImageView delImv; //删除item按钮

        LinearLayout notice1Lay;//通知1次中提示

        LinearLayout noticeNLay;//通知n次中提示

        EditText minuteEt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are inflated and looked up only for a fresh row; a recycled row reuses the
        // holder stored in its tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_over_temp_contact,null);

            holder.snTv = (TextView)convertView.findViewById(R.id.tv_sn);
            holder.delImv = (ImageView)convertView.findViewById(R.id.imv_delete);
            holder.notice1Lay = (LinearLayout)convertView.findViewById(R.id.lay_notice_1);
            holder.noticeNLay = (LinearLayout)convertView.findViewById(R.id.lay_notice_n);
            holder.minuteEt = (EditText)convertView.findViewById(R.id.et_minutes);
            holder.selCtcTv = (TextView)convertView.findViewById(R.id.tv_sel_contact);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Both branches set all three views, so a recycled row never keeps the visibility of the
        // row it showed before.
        if(position == 0){ //非第一个item有删除按钮
            holder.delImv.setVisibility(View.GONE);
            holder.notice1Lay.setVisibility(View.VISIBLE);
            holder.noticeNLay.setVisibility(View.GONE);
        } else {
            holder.delImv.setVisibility(View.VISIBLE);
            holder.notice1Lay.setVisibility(View.GONE);
            holder.noticeNLay.setVisibility(View.VISIBLE);
        }

        // Positions are zero-based, so position 0 is shown as notice 1.
        holder.snTv.setText("第" + (position + 1) + "次通知");
        holder.minuteEt.setText(String.valueOf(tacbLst.get(position).getMinutes()));
        if(StringUtils.isNull(tacbLst.get(position).getContactIds())){
            holder.selCtcTv.setText("");
        } else {
            // The count is the number of comma-separated ids, e.g. "4,9,12" gives 3; String.split
            // drops trailing empty pieces, so "4,9," counts 2.
            String[] contactIdArr = tacbLst.get(position).getContactIds().split(",");
            holder.selCtcTv.setText("已选择" + contactIdArr.length + "个联系人");
        }

        // Listeners are replaced on every bind, so a recycled row reports its current position and
        // not the one it was built for.
        holder.delImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selContactCall.toRemoveItem(position);//删除该item
            }
        });

        holder.selCtcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selContactCall.toSelContact(position);//选择联系人

            }
        });

        return convertView;
    }

    /**
     * Returns the same list object the adapter reads from, so changes made through it show on the
     * next redraw.
     */
    public List<TempAlarmContactBean> getTacbLst() {
        return tacbLst;
    }

    public void setTacbLst(List<TempAlarmContactBean> tacbLst) {
        this.tacbLst = tacbLst;
    }

    public void addNewItem(TempAlarmContactBean contactBean){
        tacbLst.add(contactBean);
    }

    public void delItem(int index){
        tacbLst.remove(index);
    }

    /**
     * Ids that StringUtils.isNull rejects leave the bean unchanged and skip the redraw, so the
     * earlier selection stays.
     */
    public void updateItem(int itemIndex, String contactIds){
        if(!StringUtils.isNull(contactIds)){
            tacbLst.get(itemIndex).setContactIds(contactIds);
            notifyDataSetChanged();
        }
    }
}
