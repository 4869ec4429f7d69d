/*
 * Builds the card type filter list. Each row shows a category name above a nested grid of
 * CardTypeNamesAdapter checkboxes. An "all" checkbox, shown only when the category has more than
 * one entry, sets or clears every entry of that category at once. Choices are stored in the beans'
 * check flags, so getEvtSelLst returns the selection state as well as the data.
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
import com.beldalin.brivaren.data.model.ScreenTypeBean;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

public class CardTypeSelectAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<ScreenTypeBean> evtSelLst;

    public CardTypeSelectAdapter(Activity mActivity, List<ScreenTypeBean> evtSelLst) {
        this.mActivity = mActivity;
        this.evtSelLst = evtSelLst;
    }

    public int getCount() {
        return evtSelLst.size();
    }

    public Object getItem(int position) {
        return evtSelLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are looked up on every bind because no holder is cached.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_event_type_select_item, null);
        }
        TextView eventTypeTv = (TextView) convertView.findViewById(R.id.tv_event_type);
        CheckBox allTypeChk = (CheckBox) convertView.findViewById(R.id.chk_all_type);
        MyGridView typeNamesGrd = (MyGridView) convertView.findViewById(R.id.grd_type_name);

        eventTypeTv.setText(evtSelLst.get(position).getName());
        // A new inner adapter is built on every bind, but it wraps the category's own bean list,
        // so checked states survive the rebuild. getList must be non-null.
        final CardTypeNamesAdapter typeNamesAdapter = new CardTypeNamesAdapter(mActivity,evtSelLst.get(position).getList());
        typeNamesGrd.setAdapter(typeNamesAdapter);
        // A category with one entry, or none, hides the toggle, since it would duplicate that
        // single checkbox.
        if(evtSelLst.get(position).getList().size()>1){
            allTypeChk.setVisibility(View.VISIBLE);
        }else{
            allTypeChk.setVisibility(View.GONE);
        }

        // The listener is cleared before the reset, so that unchecking a recycled row does not
        // fire the previous binding's listener and clear that other category's selections. The
        // toggle therefore always starts unchecked when rebound, whatever the entries' flags are.
        allTypeChk.setOnCheckedChangeListener(null);
        allTypeChk.setChecked(false);
        allTypeChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle change, on or off, overwrites every entry in this row's category.
                typeNamesAdapter.updateAllTypeChk(isChecked);
            }
        });

        return convertView;
    }
    public List<ScreenTypeBean> getEvtSelLst() {
        return evtSelLst;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged.
     */
    public void setEvtSelLst(List<ScreenTypeBean> evtSelLst) {
        this.evtSelLst = evtSelLst;
    }
}
