/*
 * Binds each event-type bean in one list to a checkbox cell and keeps the bean's checked flag in
 * step with the box, so the selection lives in the beans and not in the views. getView copies the
 * bean's state into a cell, which may be recycled, and attaches a listener that writes the user's
 * changes back. updateAllTypeChk sets every bean at once and asks the grid to redraw.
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
import com.beldalin.brivaren.data.model.FlickerEventTypeBean;

import java.util.List;

/**
 * 闪客-事件类型名称二级适配器
 *
 */
public class EventTypeNamesAdapter extends BaseAdapter {

    private Activity mActivity;

    private LayoutInflater inflater= null;

    private List<FlickerEventTypeBean> evtLst;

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
        View v = convertView;
        if(convertView==null) {
            inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.dialog_event_type_select_item_item, null);
        }

        CheckBox chkEventType = v.findViewById(R.id.chk_event_type_name);
        chkEventType.setText(evtLst.get(position).getEventTypeName());
        // The listener is cleared before setChecked because a recycled cell still carries the
        // listener for its previous position; without this, restoring the state would overwrite
        // that other bean's flag.
        chkEventType.setOnCheckedChangeListener(null);
        if (evtLst.get(position).isChecked()) {
            chkEventType.setChecked(true);
        } else {
            chkEventType.setChecked(false);
        }

        chkEventType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChk) {
                // position is captured on each bind, so a toggle updates only the bean this cell
                // currently shows.
                evtLst.get(position).setChecked(isChk);
            }
        });

        return v;
    }

    /**
     * 更新全选
     */
    public void updateAllTypeChk(boolean chk) {
        for (int i = 0; i < evtLst.size(); i++) {
            evtLst.get(i).setChecked(chk);
        }
        this.notifyDataSetChanged();
    }
}
