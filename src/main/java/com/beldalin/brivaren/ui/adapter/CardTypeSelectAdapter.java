/*
 * Shows ScreenTypeBean groups, each with its name, a grid of type checkboxes served by a nested
 * CardTypeNamesAdapter, and a select-all box that sets every type in that group. The checked state
 * of single types lives in the group's entries through the nested adapter. The select-all box is
 * stored nowhere and starts unchecked on each bind.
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
import com.beldalin.brivaren.data.model.ScreenTypeBean;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

public class CardTypeSelectAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ScreenTypeBean> evtSelLst;
    private LayoutInflater inflater;

    public CardTypeSelectAdapter(Activity mActivity, List<ScreenTypeBean> evtSelLst) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_event_type_select_item, null);
        }

        TextView tv_event_type = (TextView) convertView.findViewById(R.id.tv_event_type);
        CheckBox all_type_chk = (CheckBox) convertView.findViewById(R.id.chk_all_type);
        MyGridView grd_type_name = (MyGridView) convertView.findViewById(R.id.grd_type_name);

        tv_event_type.setText(evtSelLst.get(position).getName());
        // Rebuilt on every bind so the grid of a recycled row switches to the group now at this
        // position.
        final CardTypeNamesAdapter namesAdapter = new CardTypeNamesAdapter(mActivity, evtSelLst.get(position).getList());
        grd_type_name.setAdapter(namesAdapter);

        // The select-all box appears only when the group has two or more types; with a single type
        // it is hidden.
        if (evtSelLst.get(position).getList().size() > 1) {
            all_type_chk.setVisibility(View.VISIBLE);
        } else {
            all_type_chk.setVisibility(View.GONE);
        }

        // Detaching first keeps the reset silent. Otherwise setChecked(false) would run the old
        // listener and uncheck every type of the group the row showed before.
        all_type_chk.setOnCheckedChangeListener(null);
        all_type_chk.setChecked(false);
        all_type_chk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                namesAdapter.updateAllTypeChk(b);
            }
        });

        return convertView;
    }

    public List<ScreenTypeBean> getEvtSelLst() {
        return evtSelLst;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged before the rows show the
     * new list.
     */
    public void setEvtSelLst(List<ScreenTypeBean> evtSelLst) {
        this.evtSelLst = evtSelLst;
    }
}
