/*
 * Binds a grid of checkboxes to ModelBean items. Each checkbox shows the bean's name and writes
 * its state straight back into that bean, so the caller reads the choices from getMbLst. Nothing
 * here clears other items, so any number can be checked at once.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;

import java.util.List;

public class GridMutilChkAdapter extends BaseAdapter {
    private Context mActivity;
    private LayoutInflater inflater;
    private List<ModelBean> mbLst;

    public GridMutilChkAdapter(Context activity, List<ModelBean> lst){
        mActivity = activity;
        mbLst = lst;
    }

    @Override
    public int getCount() {
        return mbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return mbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        if (convertView == null) {
            inflater =(LayoutInflater)mActivity.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_grid_mutil_chk_item, null);
        }

        CheckBox chkName = (CheckBox) convertView.findViewById(R.id.chk_name);
        chkName.setText(mbLst.get(position).getName());

        // The listener is attached before the state is restored, which replaces any listener left
        // on a recycled view; the setChecked below then fires only this row's listener and writes
        // the same value back into the same bean.
        chkName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mbLst.get(position).setChecked(isChecked);
            }
        });

        chkName.setChecked(mbLst.get(position).isChecked());
        return convertView;
    }

    /**
     * Returns the live list whose checked flags the checkboxes have been updating.
     */
    public List<ModelBean> getMbLst() {
        return mbLst;
    }

    public void setMbLst(List<ModelBean> mbLst) {
        this.mbLst = mbLst;
    }
}
