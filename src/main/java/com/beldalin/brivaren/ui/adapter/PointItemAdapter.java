/*
 * Shows area points as checkable rows whose checked state lives in each PointBean. Tapping the row
 * toggles the checkbox, and the checkbox listener copies the new state into the bean and asks
 * MultAreaPointsAapterCall to refresh the selection count.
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
import com.beldalin.brivaren.data.model.PointBean;
import com.beldalin.brivaren.listener.MultAreaPointsAapterCall;

import java.util.List;

public class PointItemAdapter extends BaseAdapter {


	private Activity mActivity;
	private List<PointBean> pbLst;
	private LayoutInflater inflater;
	/**
	 * Called on every check change without a null check, so it must be non-null.
	 */
	private MultAreaPointsAapterCall areaPointsAapterCall;

    public PointItemAdapter(Activity mActivity, List<PointBean> pbLst,MultAreaPointsAapterCall areaPointsAapterCall) {
        this.mActivity 			   = mActivity;
        this.pbLst     			   = pbLst;
		this.areaPointsAapterCall  = areaPointsAapterCall;
    }

    @Override
    public int getCount() {
        return pbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return pbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            inflater    = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_area_mutil_point, null);
        }

        LinearLayout layItemPoint  = convertView.findViewById(R.id.lay_item_point);
        final CheckBox selPointChk = convertView.findViewById(R.id.chk_sel_point);
        TextView pointNameTv       = convertView.findViewById(R.id.tv_point_name);

        pointNameTv.setText(pbLst.get(position).getPintName());

        // Attached before the saved state is restored below, so if restoring changes a recycled
        // checkbox it is this row's listener that fires, writing the same value back to this bean
        // and refreshing the count; attached later, the previous row's listener would fire and
        // write into the wrong bean.
        selPointChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                pbLst.get(position).setChecked(isChecked);
                selPointChk.setChecked(isChecked);

                areaPointsAapterCall.refreshSelectCnt();
            }
        });

        // Row taps go through the checkbox rather than the bean so that the listener above runs
        // and the count stays current.
        layItemPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selPointChk.isChecked()) {

                    selPointChk.setChecked(false);

                } else {

                    selPointChk.setChecked(true);
                }


            }
        });

        // Restores the bean's state, since the recycled checkbox may still show another point's
        // state.
        if (pbLst.get(position).isChecked()) {

            selPointChk.setChecked(true);

        } else {

            selPointChk.setChecked(false);
        }


        return convertView;
    }

    public List<PointBean> getPbLst() {
        return pbLst;
    }

    public void setPbLst(List<PointBean> pbLst) {
        this.pbLst = pbLst;
    }

}
