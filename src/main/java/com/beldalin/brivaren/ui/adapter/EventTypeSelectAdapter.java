/*
 * Lists event-type groups, each row holding a title, a select-all checkbox and a nested grid of
 * per-type checkboxes. For each row, getView builds a new EventTypeNamesAdapter over that group's
 * list, so the checked state lives in the group's beans. The row checkbox passes its state to all
 * of them through updateAllTypeChk. The host reads the selections back through getEvtSelLst.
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
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EventTypeSelectBean;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

/**
 * 事件类型选择adapter
 *
 */
public class EventTypeSelectAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<EventTypeSelectBean> evtSelLst;
    private LayoutInflater inflater;

    public EventTypeSelectAdapter(Activity mActivity, List<EventTypeSelectBean> evtSelLst) {
        this.mActivity = mActivity;
        this.evtSelLst = evtSelLst;
    }

    @Override
    public int getCount() {
        return evtSelLst.size();
    }

    @Override
    public Object getItem(int position) {
        return evtSelLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            inflater  = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_event_type_select, null);
        }

        final TextView tvType = (TextView) convertView.findViewById(R.id.tv_event_type);
        CheckBox chkType = (CheckBox) convertView.findViewById(R.id.chk_all_type);

        MyGridView grdType = (MyGridView) convertView.findViewById(R.id.grd_type_name);

        tvType.setText(evtSelLst.get(position).getTypeName());

        // A fresh inner adapter is created on every bind rather than kept with the row, so a
        // recycled row's grid always shows the group at this position.
        final EventTypeNamesAdapter etAdapter = new EventTypeNamesAdapter(mActivity, evtSelLst.get(position).getEvtLst());
        grdType.setAdapter(etAdapter);

        // Select-all appears only for groups with two or more types; groups with zero or one type
        // hide it.
        if(evtSelLst.get(position).getEvtLst().size() > 1){
            chkType.setVisibility(View.VISIBLE);
        }else{
            chkType.setVisibility(View.GONE);
        }

        // Detaching first keeps the reset to unchecked from firing a leftover listener, which
        // would clear every type in the group this row showed before.
        chkType.setOnCheckedChangeListener(null);
        // The select-all state is not stored anywhere, so it starts unchecked on every bind, even
        // when all the types in the group are ticked.
        chkType.setChecked(false);
        chkType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChk) {
                etAdapter.updateAllTypeChk(isChk);
            }
        });

        return convertView;
    }

    public List<EventTypeSelectBean> getEvtSelLst() {
        return evtSelLst;
    }

    public void setEvtSelLst(List<EventTypeSelectBean> evtSelLst) {
        // Replaces only the list reference; rows change after the host calls notifyDataSetChanged.
        this.evtSelLst = evtSelLst;
    }
}
