/*
 * Shows event types as checkboxes and keeps each box in step with the checked flag of its bean.
 * Ticking a box writes straight into that bean. updateAllTypeChk sets every bean at once and
 * redraws; EventTypeSelectAdapter uses it for its select-all box.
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
import com.beldalin.brivaren.data.model.FlickerEventTypeBean;

import java.util.List;

/**
 * 事件类型名称列表adapter
 *
 */
public class EventTypeNamesAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<FlickerEventTypeBean> evtLst;
    private LayoutInflater inflater;

    public EventTypeNamesAdapter(Activity mActivity, List<FlickerEventTypeBean> evtLst) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // The inflater is fetched only when a new row must be created; recycled rows arrive as
            // convertView and skip this.
            inflater  = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_event_type_name, null);
        }

        final CheckBox chkEvtTypes = (CheckBox) convertView.findViewById(R.id.chk_event_type_name);
        chkEvtTypes.setText(evtLst.get(position).getEventTypeName());
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire the previous position's listener and overwrite that bean.
        chkEvtTypes.setOnCheckedChangeListener(null);

        if (evtLst.get(position).isChecked()) {
            chkEvtTypes.setChecked(true);
        } else {
            chkEvtTypes.setChecked(false);
        }

        chkEvtTypes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChk) {
                // The final position captured for this bind makes the change land on the bean that
                // the box shows now.
                evtLst.get(position).setChecked(isChk);
            }
        });

        return convertView;
    }


    /**
     * 刷新全部事件的复选框
     * @param isChk 是否勾选
     */
    public void updateAllTypeChk(boolean isChk) {
        for (int i = 0; i < evtLst.size(); i++) {
            evtLst.get(i).setChecked(isChk);
        }
        // Redrawing reapplies each bean's flag to the visible boxes; listeners are detached while
        // that happens, so nothing is written back.
        notifyDataSetChanged();
    }
}
