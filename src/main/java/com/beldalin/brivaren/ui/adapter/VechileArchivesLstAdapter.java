/*
 * Binds a list of VechileArchivesLstBean records to list rows. getView inflates
 * item_vechile_archives_mange only when no row can be recycled, and keeps its six TextViews in a
 * ViewHolder stored as the view's tag. It then fills in the name, base info, card, insurance and
 * maintain text, and picks a coloured circle from the car status. The list belongs to the caller,
 * so addNewItem and setValbLst change the rows only after the owning list widget refreshes.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.VechileArchivesLstBean;

import java.util.List;

public class VechileArchivesLstAdapter extends BaseAdapter {
	
	private Context context;
	private List<VechileArchivesLstBean> valbLst;

	public VechileArchivesLstAdapter(Context context,List<VechileArchivesLstBean> valbLst) {
		this.context = context;
		this.valbLst = valbLst;
	}

	@Override
	public int getCount() {
		return valbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return valbLst.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		
		// A null convertView means there is no row to reuse, so the holder is built once here.
		// Later binds read it back with getTag and skip the findViewById lookups.
		if (convertView == null) {
			holder=new ViewHolder();
			view=View.inflate(context, R.layout.item_vechile_archives_mange, null);
			holder.carStsTv=(TextView)view.findViewById(R.id.tv_car_status);
			holder.baseinfoTv=(TextView)view.findViewById(R.id.tv_baseinfo);
			holder.regnameTv=(TextView)view.findViewById(R.id.tv_regname);
			holder.cardTv=(TextView)view.findViewById(R.id.tv_card);
			holder.insuranceTv=(TextView)view.findViewById(R.id.tv_insurance);
			holder.maintainTv=(TextView)view.findViewById(R.id.tv_maintain);
			
			view.setTag(holder);
		}else{
			view = convertView;
			holder=(ViewHolder)view.getTag();
		}
		
		holder.regnameTv.setText(valbLst.get(position).getVechileName());
		holder.baseinfoTv.setText(valbLst.get(position).getBaseinfo());
		holder.cardTv.setText(valbLst.get(position).getCard());
		holder.insuranceTv.setText(valbLst.get(position).getInsurance());
		holder.maintainTv.setText(valbLst.get(position).getMaintain());
		
		int carStatus=valbLst.get(position).getCarStatus()-0;
		// Green is set first so a reused row never keeps the previous item's colour. Status 1
		// gives purple, 3 dark gray and 4 red, and any other value, such as 0 or 5, stays green.
		holder.carStsTv.setBackgroundResource(R.drawable.icon_circle_green);
		if (carStatus==1) holder.carStsTv.setBackgroundResource(R.drawable.icon_circle_purple);
		else if (carStatus==2) holder.carStsTv.setBackgroundResource(R.drawable.icon_circle_green);
		else if (carStatus==3) holder.carStsTv.setBackgroundResource(R.drawable.icon_circle_gray_dark);
		else if (carStatus==4) holder.carStsTv.setBackgroundResource(R.drawable.icon_circle_red);
		
		
		return view;
	}
	
	public void addNewItem(VechileArchivesLstBean carArchivesBean){
		// Appends to the shared list without notifying observers, so the new row appears only
		// after notifyDataSetChanged or a similar refresh.
		valbLst.add(carArchivesBean);
	}
	
	public class ViewHolder{
		TextView carStsTv;
		TextView baseinfoTv;
		TextView regnameTv;
		TextView cardTv;
		TextView insuranceTv;
		TextView maintainTv;
	}

	public List<VechileArchivesLstBean> getValbLst() {
		return valbLst;
	}

	public void setValbLst(List<VechileArchivesLstBean> valbLst) {
		this.valbLst = valbLst;
	}

}
