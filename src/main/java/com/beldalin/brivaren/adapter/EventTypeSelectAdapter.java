/*
 * Shows one row per event category, each with its title, a grid of that category's event-type
 * checkboxes and a select-all box. On every bind it builds a new EventTypeNamesAdapter over the
 * category's bean list, so checkbox state is read from and written to those beans, and the
 * select-all box drives that child adapter.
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
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EventTypeSelectBean;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

/**
 * 闪客-事件分类选择适配器
 *
 */
public class EventTypeSelectAdapter extends BaseAdapter {

    private Activity mActivity;

    private LayoutInflater inflater= null;

    private List<EventTypeSelectBean> evtSelLst;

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
        View v = convertView;
        if(convertView==null) {
            inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.dialog_event_type_select_item, null);
        }

        TextView tvEventType = v.findViewById(R.id.tv_event_type);
        CheckBox chkAllType = v.findViewById(R.id.chk_all_type);
        MyGridView grdTypeName = v.findViewById(R.id.grd_type_name);
        tvEventType.setText(evtSelLst.get(position).getTypeName());

        // A new child adapter is made on each bind, so the grid's checked state comes only from
        // the beans and survives row recycling.
        final EventTypeNamesAdapter typeNamesAdapter = new EventTypeNamesAdapter(mActivity, evtSelLst.get(position).getEvtLst());
        grdTypeName.setAdapter(typeNamesAdapter);

        // The select-all box is offered only when the category has two or more entries; with one
        // entry or none it is hidden.
        if (evtSelLst.get(position).getEvtLst().size() > 1) {
            chkAllType.setVisibility(View.VISIBLE);
        } else {
            chkAllType.setVisibility(View.GONE);
        }
        // The old listener is dropped before the reset, because otherwise setChecked(false) on a
        // recycled row whose box was checked would clear every selection in the category that row
        // last showed. The box always starts unchecked on bind, even when all entries are already
        // selected.
        chkAllType.setOnCheckedChangeListener(null);
        chkAllType.setChecked(false);
        chkAllType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChk) {
                typeNamesAdapter.updateAllTypeChk(isChk);
            }
        });

        return v;
    }

    public List<EventTypeSelectBean> getEvtSelLst() {
        return evtSelLst;
    }

    public void setEvtSelLst(List<EventTypeSelectBean> evtSelLst) {
        this.evtSelLst = evtSelLst;
    }
}
