/*
 * Lists the points of one freezer, each with its bound equipment, and shows bind, unbind or change
 * buttons according to per-point flags. Button taps go to the callback with both the freezer's
 * position in the outer list and the point's position here, so the caller can find the record in
 * nested data. Child views are cached in a holder stored as each row's tag.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointBindEquipBean;
import java.util.List;

public class PointEquipAdapter extends BaseAdapter
{
	private Context context;
	private List<PointBindEquipBean> pbbLst;
	// 外层列表中的位置，回调时传回
	private int freezerPosition;
	/**
	 * It is called without a null check on every button tap, so it must be supplied.
	 */
	private FreezerPointEquipCallBack freezerPointEquipCallBack;

	public PointEquipAdapter(Context context, List<PointBindEquipBean> pbbLst,
			int freezerPosition,FreezerPointEquipCallBack freezerPointEquipCallBack)
	{
		this.context = context;
		this.pbbLst = pbbLst;
		this.freezerPosition = freezerPosition;
		this.freezerPointEquipCallBack=freezerPointEquipCallBack;
	}

	@Override
	public int getCount()
	{
		return pbbLst.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pbbLst.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder pointViewHolder;
		if (convertView == null)
		{
			pointViewHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.activity_store_point_equip_item, null);
			pointViewHolder.pointNameTv = (TextView) convertView
					.findViewById(R.id.tv_point_name);
			pointViewHolder.bindBtn = (Button) convertView
					.findViewById(R.id.btn_bind);
			pointViewHolder.unbindBtn = (Button) convertView
					.findViewById(R.id.btn_unbing);
			pointViewHolder.changeBtn = (Button) convertView
					.findViewById(R.id.btn_change);
			pointViewHolder.equipNameTv = (TextView) convertView
					.findViewById(R.id.tv_equip_name);
			convertView.setTag(pointViewHolder);
		} else
		{
			pointViewHolder = (ViewHolder) convertView.getTag();
		}
		pointViewHolder.pointNameTv.setText(pbbLst.get(position)
				.getPointName());
		// Example: a bound point with canUnbind 1 and canChange 0 shows only unbind, and an
		// unbound point with canBind 1 shows only bind. Each button's visibility is set in both
		// branches, so a recycled row never keeps buttons from an earlier point.
		if (1 == pbbLst.get(position).getHasBindEquip())// 有绑定设备
		{
			pointViewHolder.equipNameTv.setText("已绑定"+pbbLst.get(position).getEquipName());// 设备名称
			pointViewHolder.bindBtn.setVisibility(View.GONE);
			// 是否可解绑
			if (pbbLst.get(position).getCanUnbindEquip() == 1)
			{
				pointViewHolder.unbindBtn.setVisibility(View.VISIBLE);
			} else
			{
				pointViewHolder.unbindBtn.setVisibility(View.GONE);
			}
			// 是否可换
			if(pbbLst.get(position).getCanChangeEqup()==1)
			{
				pointViewHolder.changeBtn.setVisibility(View.VISIBLE);
			}else
			{
				pointViewHolder.changeBtn.setVisibility(View.GONE);
			}
		} else
		{
			// Clearing the text stops a recycled row from showing the previous point's equipment.
			pointViewHolder.equipNameTv.setText("");
			if (pbbLst.get(position).getCanBindEquip() == 1)
			{
				pointViewHolder.bindBtn.setVisibility(View.VISIBLE);
			} else
			{
				pointViewHolder.bindBtn.setVisibility(View.GONE);
			}
			pointViewHolder.unbindBtn.setVisibility(View.GONE);
			pointViewHolder.changeBtn.setVisibility(View.GONE);
		}

		// Listeners are reattached on every bind so the captured position matches the row now
		// shown; each set call replaces the earlier listener.
		pointViewHolder.bindBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				freezerPointEquipCallBack.doBindEquip(freezerPosition, position);
			}
		});
		pointViewHolder.unbindBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				freezerPointEquipCallBack.doUnBindEquip(freezerPosition, position);
			}
		});
		pointViewHolder.changeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				freezerPointEquipCallBack.doChangeEquip(freezerPosition, position);
			}
		});

		return convertView;
	}

	class ViewHolder
	{
		TextView pointNameTv,equipNameTv;
		Button bindBtn,unbindBtn,changeBtn;
	}

	public List<PointBindEquipBean> getPbbLst()
	{
		return pbbLst;
	}

	/**
	 * No notification is sent; refresh with notifyDataSetChanged.
	 */
	public void setPbbLst(List<PointBindEquipBean> pbbLst)
	{
		this.pbbLst = pbbLst;
	}

}
