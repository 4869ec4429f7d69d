/*
 * Shows one category's card types as checkboxes, each bound to a ResultBean's check flag. Ticking
 * a box writes the new state back into that bean, so the selection lives in the caller's list
 * rather than in the views. updateAllTypeChk sets every flag at once and redraws, which is how an
 * "all" toggle drives this grid.
 */
package com.beldalin.brivaren.adapter;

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

public class CardTypeNamesAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<CardTypeBean.ResultBean> evtLst;

    public CardTypeNamesAdapter(Activity mActivity, List<CardTypeBean.ResultBean> evtLst) {
        this.mActivity = mActivity;
        this.evtLst = evtLst;
    }

    public int getCount() {
        return evtLst.size();
    }

    public Object getItem(int position) {
        return evtLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_event_type_select_item_item, null);
        }
        // There is no view holder, so the checkbox is looked up on every bind.
        CheckBox eventNameChk = (CheckBox) convertView.findViewById(R.id.chk_event_type_name);

        eventNameChk.setText(evtLst.get(position).getLabel());
        // The listener must be cleared before setChecked. On a recycled view, the old listener
        // still holds the previous row's position, and setChecked would otherwise write this row's
        // state into that other bean.
        eventNameChk.setOnCheckedChangeListener(null);
        if(evtLst.get(position).isCheck()){
            eventNameChk.setChecked(true);
        }else {
            eventNameChk.setChecked(false);
        }
        eventNameChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                evtLst.get(position).setCheck(isChecked);
            }
        });
        return convertView;
    }

    /**
     * Updates the beans first and then redraws, so each rebound checkbox reads the new flag.
     */
    public void updateAllTypeChk(boolean isChecked) {
        for(int i=0; i<evtLst.size(); i++){
            evtLst.get(i).setCheck(isChecked);
        }
        notifyDataSetChanged();
    }
}
