/*
 * Shows selectable points as checkbox rows, keeping each point's checked flag in its bean and
 * asking the callback to refresh the selected count whenever a checkbox changes. Tapping anywhere
 * on the row toggles the checkbox, which goes through the same listener.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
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
import java.util.List;

public class PointItemAdapter extends BaseAdapter
{
	private Activity mActivity;
	private List<PointBean> pbLst;
	private LayoutInflater inflater;
	/**
	 * Called directly on each checkbox change, so it must be non-null.
	 */
	private MultAreaPointsAapterCall areaPointsAapterCall;

	public PointItemAdapter(Activity mActivity, List<PointBean> pbLst,
			MultAreaPointsAapterCall areaPointsAapterCall)
	{
		this.mActivity = mActivity;
		this.pbLst = pbLst;
		this.areaPointsAapterCall = areaPointsAapterCall;
	}

	@Override
	public int getCount()
	{
		return pbLst.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pbLst.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (null == view)
		{
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(
					R.layout.activity_area_mutil_itempoint, null);
		}
		LinearLayout layout=view.findViewById(R.id.lay_item_point);
		final CheckBox selPointChk=(CheckBox)view.findViewById(R.id.chk_sel_point);
		TextView tvPointName=view.findViewById(R.id.tv_point_name);
		tvPointName.setText(pbLst.get(position).getPintName());

		// This listener must be attached before the checked state is restored below. Otherwise, on
		// a recycled row, setChecked would fire the old listener and write this row's state into
		// the previous row's bean.
		selPointChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				pbLst.get(position).setChecked(isChecked);
				// Setting the same state again does not fire the listener, since CompoundButton
				// notifies only on a change.
				selPointChk.setChecked(isChecked);
				areaPointsAapterCall.refreshSelectCnt();
			}
		});
		layout.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Toggling here fires the change listener, which updates the bean and the count.
				if (selPointChk.isChecked())
				{
					selPointChk.setChecked(false);
				}else
				{
					selPointChk.setChecked(true);
				}
			}
		});

		// Restoring the bean's state can fire the listener when it differs from the recycled view,
		// which causes a refreshSelectCnt call during binding.
		if (pbLst.get(position).isChecked())
		{
			selPointChk.setChecked(true);
		}else
		{
			selPointChk.setChecked(false);
		}
		
		return view;
	}

	public List<PointBean> getPbLst()
	{
		return pbLst;
	}

	/**
	 * Replaces the list without notifying; call notifyDataSetChanged afterwards.
	 */
	public void setPbLst(List<PointBean> pbLst)
	{
		this.pbLst = pbLst;
	}

}
