/*
 * Backs a list of reminder rows for certificate, insurance or maintenance expiry, and edits in
 * place the AddRemindItemBean list it was given. Each row shows a days-before-expiry counter with
 * minus and plus controls, a driver-notify toggle, and tappable sub-user and link-man name fields.
 * remindType chooses the label, and for type 3 it also shows a mileage field. A tap on a name
 * field first copies the typed day and mileage into the row's bean, then hands position and bean
 * to AdapterAddRemindCallBack. The chosen result is meant to return through updateItemData.
 * hasEdit enables or disables every control of a row each time it is bound.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AddRemindItemBean;
import com.beldalin.brivaren.listener.AdapterAddRemindCallBack;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 *  添加证件/保险提醒页面条目适配器
 *
 */
public class AddRemindItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * This is the caller's list, not a copy. Row edits, deletions and addNewItem change it
     * directly, and getRibLst returns this same list.
     */
    private List<AddRemindItemBean> ribLst;

    private AdapterAddRemindCallBack addRemindCallBack;


    /**
     * Values 1, 2 and 3 select the certificate, insurance and maintenance labels. Any other value
     * leaves the label empty and the mileage row hidden.
     */
    private int remindType; // 提醒的数据类型

    private boolean  hasEdit =true; // 可编辑  默认true


    public AddRemindItemAdapter(Context context, List<AddRemindItemBean> ribLst, int remindType,AdapterAddRemindCallBack addRemindCallBack) {
        this.context = context;
        this.ribLst = ribLst;
        this.remindType=remindType;
        this.addRemindCallBack=addRemindCallBack;
    }

    public boolean isHasEdit() {
        return hasEdit;
    }

    /**
     * hasEdit is read only in getView, so a change shows only after the rows are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setHasEdit(boolean hasEdit) {
        this.hasEdit = hasEdit;
    }

    @Override
    public int getCount() {
        return ribLst.size();
    }

    @Override
    public Object getItem(int position) {
        return ribLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // holder is final so the anonymous listeners below can read this row's EditTexts at click
        // time.
        final ViewHolder holder;

        // A new row is inflated and its views cached only when no recycled view is offered;
        // otherwise the cached holder is reused.
        if (convertView==null){

            holder=new ViewHolder();

            convertView=View.inflate(context, R.layout.item_add_remind_set,null);

            holder.delImv=(ImageView)convertView.findViewById(R.id.imv_delete);

            holder.remindDayLableTv=(TextView)convertView.findViewById(R.id.tv_remind_day_lable);
            holder.reduceTv=(TextView)convertView.findViewById(R.id.tv_reduce);
            holder.remindDayEt=(EditText)convertView.findViewById(R.id.et_remind_day);
            holder.addTv=(TextView)convertView.findViewById(R.id.tv_add);

            holder.mileageLay =(LinearLayout) convertView.findViewById(R.id.lay_mileage);
            holder.mileageEt =(EditText)convertView.findViewById(R.id.et_mileage);

            holder.notifySubUserIdsTv=(TextView)convertView.findViewById(R.id.tv_subuser_ids);
            holder.notifySubUserNamesTv=(TextView)convertView.findViewById(R.id.tv_notice_subuser);

            holder.notifyLinkManIdsTv=(TextView)convertView.findViewById(R.id.tv_man_ids);
            holder.notifyLinkManNamesTv=(TextView)convertView.findViewById(R.id.tv_notice_man);

            holder.notifyDriverTbtn=(ToggleButton)convertView.findViewById(R.id.tbtn_notify);

            convertView.setTag(holder);

        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        holder.remindDayEt.setText(String.valueOf(ribLst.get(position).getExpireDay()));

        // The listener is replaced before setChecked, so a recycled row's old listener cannot
        // write this state into another position's bean. If setChecked fires the new listener, it
        // only writes back the bean's own value.
        holder.notifyDriverTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ribLst.get(position).setNotifyDriver(isChecked?1:0);
            }
        });
        holder.notifyDriverTbtn.setChecked(ribLst.get(position).getNotifyDriver()==1);


        // When only one row remains, its delete icon is INVISIBLE: it keeps its space but shows no
        // delete control.
        if (getCount()==1){
            holder.delImv.setVisibility(View.INVISIBLE);
        }else {
            holder.delImv.setVisibility(View.VISIBLE);
        }
        holder.delImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed from the shared list and the list redrawn, then the callback
                // receives the removed index.
                ribLst.remove(position);
                notifyDataSetChanged();
                addRemindCallBack.removeItem(position);
            }
        });



        // The mileage row is reset to GONE first, because a recycled row may have been shown as
        // type 3; only the type 3 branch makes it visible again.
        holder.mileageLay.setVisibility(View.GONE);

        String lableStr="";
        if (remindType==1){
            lableStr="证件到期前";
        }else if (remindType==2){
            //保险
            lableStr="保险到期前";
        }else if (remindType==3){

            holder.mileageLay.setVisibility(View.VISIBLE);
            //保养
            lableStr="保养到期前";
            int mileage= ribLst.get(position).getMileage();
            // A mileage of 0 shows as an empty field rather than "0". The else branch clears the
            // field, so a recycled row does not keep an old number.
            if (mileage != 0){
                holder.mileageEt.setText(String.valueOf(mileage));
            }else {
                holder.mileageEt.setText("");
            }

        }
        holder.remindDayLableTv.setText(lableStr);


        holder.reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valStr=holder.remindDayEt.getText().toString();
                // Empty text does nothing, and the count never goes below 1 by this control: taps
                // starting from 3 give 2, then 1, then no change.
                if (StringUtils.isNull(valStr))return;
                int val= Integer.valueOf(valStr);
                if (val==1)return;

                val=val-1;
                holder.remindDayEt.setText(String.valueOf(val));

                // The bean is updated together with the text, so the list holds the new count
                // without waiting for a name-field tap.
                ribLst.get(position).setExpireDay(val);
            }
        });

        holder.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valStr=holder.remindDayEt.getText().toString();
                if (StringUtils.isNull(valStr))return;
                int val= Integer.valueOf(valStr);
                // The plus control has no upper bound; each tap adds one and stores it in the
                // bean.
                val=val+1;
                holder.remindDayEt.setText(String.valueOf(val));
                ribLst.get(position).setExpireDay(val);
            }
        });

        // Ids and display names are rebound from the bean on every bind, so a recycled row shows
        // this position's selection.
        holder.notifySubUserIdsTv.setText(ribLst.get(position).getSubUserIds());
        holder.notifySubUserNamesTv.setText(ribLst.get(position).getShowSubUserNames());


        holder.notifyLinkManIdsTv.setText(ribLst.get(position).getLinkManIds());
        holder.notifyLinkManNamesTv.setText(ribLst.get(position).getShowLinkManNames());



        //  选择子账号
        holder.notifySubUserNamesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item 数据保存到临时bean
                AddRemindItemBean temBean=ribLst.get(position);
                // Typed values are copied into the bean only when non-empty. An empty field leaves
                // the bean's previous day or mileage unchanged.
                String expayDayStr=holder.remindDayEt.getText().toString();
                if(!StringUtils.isNull(expayDayStr)){
                    temBean.setExpireDay(Integer.valueOf(expayDayStr));
                }
                String mileageStr=holder.mileageEt.getText().toString();
                if (!StringUtils.isNull(mileageStr)){
                    temBean.setMileage(Integer.valueOf(mileageStr));
                }

                //回调
                addRemindCallBack.subUserItemCall(position,temBean);

            }
        });


        //  选择联系人
        holder.notifyLinkManNamesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item 数据保存到临时bean
                AddRemindItemBean temBean=ribLst.get(position);
                String expayDayStr=holder.remindDayEt.getText().toString();
                if(!StringUtils.isNull(expayDayStr)){
                    temBean.setExpireDay(Integer.valueOf(expayDayStr));
                }
                String mileageStr=holder.mileageEt.getText().toString();
                if (!StringUtils.isNull(mileageStr)){
                    temBean.setMileage(Integer.valueOf(mileageStr));
                }

                // Applies the same copy as the sub-user handler, then hands the bean to the
                // link-man callback instead.
                addRemindCallBack.linkManItemCall(position,temBean);
            }
        });



        // These flags are applied on every bind, so recycled rows always follow the current
        // hasEdit.
        if (hasEdit){
            holder.delImv.setEnabled(true);
            holder.reduceTv.setEnabled(true);
            holder.remindDayEt.setEnabled(true);
            holder.addTv.setEnabled(true);
            holder.mileageEt.setEnabled(true);
            holder.notifySubUserNamesTv.setEnabled(true);
            holder.notifyLinkManNamesTv.setEnabled(true);
            holder.notifyDriverTbtn.setEnabled(true);

        }else {
            holder.delImv.setEnabled(false);
            holder.reduceTv.setEnabled(false);
            holder.remindDayEt.setEnabled(false);
            holder.addTv.setEnabled(false);
            holder.mileageEt.setEnabled(false);
            holder.notifySubUserNamesTv.setEnabled(false);
            holder.notifyLinkManNamesTv.setEnabled(false);
            holder.notifyDriverTbtn.setEnabled(false);
        }

        return convertView;
    }


    /**
     * Caches a row's views in the convertView tag, so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        //  删除图片
        ImageView delImv;

        TextView remindDayLableTv;
        // - 提醒
        TextView reduceTv;
        // 提醒day
        EditText remindDayEt;
        // + 提醒
        TextView addTv;


        LinearLayout mileageLay;
        EditText  mileageEt;


        // 子账号Id
        TextView  notifySubUserIdsTv;
        // 通知子账号名字
        TextView notifySubUserNamesTv;

        // 通知联系人ID
        TextView notifyLinkManIdsTv;
        // 通知联系人
        TextView notifyLinkManNamesTv;

        ToggleButton notifyDriverTbtn;
    }


    /**
     *
     * @param pos
     * @param bean  回传数据bean
     */
    public void updateItemData(int pos,AddRemindItemBean bean){
        // Copies the returned bean's fields into the row at pos and then redraws. Mileage is not
        // among the copied fields, so the value stored by the tap handler stays.
        ribLst.get(pos).setExpireDay(bean.getExpireDay());
        ribLst.get(pos).setNotifyDriver(bean.getNotifyDriver());

        ribLst.get(pos).setSubUserLst(bean.getSubUserLst());
        ribLst.get(pos).setLinkManLst(bean.getLinkManLst());
        ribLst.get(pos).setNotifyLinkman(bean.getNotifyLinkman());
        notifyDataSetChanged();
    }

    public List<AddRemindItemBean> getRibLst() {
        return ribLst;
    }

    /**
     * Neither this method nor setRibLst calls notifyDataSetChanged; the caller must do so for the
     * list to redraw.
     */
    public void addNewItem(AddRemindItemBean bean){
        ribLst.add(bean);
    }

    public void setRibLst(List<AddRemindItemBean> ribLst) {
        this.ribLst = ribLst;
    }
}
