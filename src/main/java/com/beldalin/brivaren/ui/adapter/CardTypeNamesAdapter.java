/*
 * Binds each CardTypeBean.ResultBean to a checkbox whose label and checked state come from the
 * bean, and writes user toggles back into that bean, so the list itself holds the selection.
 * updateAllTypeChk sets every entry at once and redraws, and getView then shows the new state.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CardTypeBean;

import java.util.List;

//子列表的类型标签
public class CardTypeNamesAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<CardTypeBean.ResultBean> evtLst;
    private LayoutInflater inflater;

    public CardTypeNamesAdapter(Activity mActivity, List<CardTypeBean.ResultBean> evtLst) {
        this.mActivity = mActivity;
        this.evtLst = evtLst;
    }

    @Override
    public int getCount() {
        return evtLst.size();
    }

    @Override
    public Object getItem(int position) {
        return evtLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The inflater is fetched only when no recycled view is given. The checkbox is looked
            // up with findViewById on every bind because no holder is cached.
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_event_type_select_item, null);
        }
        CheckBox chk_event_type_name = (CheckBox) convertView.findViewById(R.id.chk_event_type_name);
        chk_event_type_name.setText(evtLst.get(position).getLabel());
        // The listener is detached before setChecked because a recycled checkbox still carries the
        // listener from its previous position. That listener would otherwise write this row's
        // state into another bean.
        chk_event_type_name.setOnCheckedChangeListener(null);
        if (evtLst.get(position).isCheck()) {
            chk_event_type_name.setChecked(true);
        } else {
            chk_event_type_name.setChecked(false);
        }

        chk_event_type_name.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                evtLst.get(position).setCheck(b);
            }
        });
        return convertView;
    }

    public void updateAllTypeChk(boolean allChk) {
        for (int i = 0; i < evtLst.size(); i++) {
            evtLst.get(i).setCheck(allChk);
        }
        notifyDataSetChanged();
    }
}
