/*
 * Shows selectable equipment rows with name, type and code, and keeps each EquipBean's checked
 * flag in step with its checkbox. A tap on the row toggles the checkbox. The checkbox listener
 * then writes the new state into the bean and calls AdapterCallBack.setSelCnt so the owner can
 * recount selections. The bean's flag is what each bind restores the checkbox from.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.listener.AdapterCallBack;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class EquipMultiSelAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<EquipBean> bbLst;
    private LayoutInflater inflater;
    /**
     * Called on every checkbox change, with no null check before the call.
     */
    private AdapterCallBack callBack;

    public EquipMultiSelAdapter(Activity mActivity, List<EquipBean> bbLst, AdapterCallBack callBack) {
        this.mActivity = mActivity;
        this.bbLst = bbLst;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return bbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return bbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_equip_multi_sel, null);
        }
        LinearLayout lay_item_equip = (LinearLayout) view.findViewById(R.id.lay_item_equip);
        final CheckBox chk_sel_equip = (CheckBox) view.findViewById(R.id.chk_sel_equip);
        LinearLayout lay_name = (LinearLayout) view.findViewById(R.id.lay_name);
        TextView tv_equipName = (TextView) view.findViewById(R.id.tv_equipName);
        TextView tv_equipTypeName = (TextView) view.findViewById(R.id.tv_equipTypeName);
        TextView tv_equipCode = (TextView) view.findViewById(R.id.tv_equipCode);

        String equipName = bbLst.get(position).getEquipName();
        tv_equipName.setText(equipName);
        tv_equipTypeName.setText(bbLst.get(position).getEquipTypeName());
        tv_equipCode.setText(bbLst.get(position).getEquipCode());

        // The name row collapses when the device has no name, leaving only type and code.
        if (StringUtils.isNull(equipName)){
            lay_name.setVisibility(View.GONE);
        }else {
            lay_name.setVisibility(View.VISIBLE);
        }


        // Replacing the listener on each bind ties a recycled checkbox to the current position
        // before its state is restored below.
        chk_sel_equip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bbLst.get(position).setChecked(isChecked);
                chk_sel_equip.setChecked(isChecked);
                callBack.setSelCnt();
            }
        });

        // Tapping anywhere on the row flips the checkbox, which in turn runs the listener above.
        lay_item_equip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chk_sel_equip.isChecked()) {
                    chk_sel_equip.setChecked(false);
                } else {
                    chk_sel_equip.setChecked(true);
                }
            }
        });

        // Because the listener is already attached, restoring the state here also runs it, writing
        // the same value back into the bean and calling setSelCnt.
        if (bbLst.get(position).isChecked()) {
            chk_sel_equip.setChecked(true);
        }else {
            chk_sel_equip.setChecked(false);
        }
        return view;
    }

    public List<EquipBean> getBbLst() {
        return bbLst;
    }

    public void setBbLst(List<EquipBean> bbLst) {
        this.bbLst = bbLst;
    }

    public void addNewItem(EquipBean erb) {
        bbLst.add(erb);
    }
}
