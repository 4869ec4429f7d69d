/*
 * Shows each goods line of a signed order as a row that compares planned, actual and signed count,
 * weight and volume, with damaged and refused amounts where reported. getView builds every label
 * by joining the GoodNumBean's values with unit suffixes and numbers rows from 1. A damaged or
 * refused part is added only when its value is neither "0" nor "--". Besides the list, the adapter
 * keeps only the activity, which it uses to get an inflater.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GoodNumBean;

import java.util.List;

public class OrderDetailGoodAdapter extends BaseAdapter {
	
	private Activity mActivity;
	private List<GoodNumBean> gnbLst;
	private LayoutInflater inflater;
	
	public OrderDetailGoodAdapter(Activity mActivity,
			List<GoodNumBean> gnbLst) {
		super();
		this.mActivity = mActivity;
		this.gnbLst = gnbLst;
	}

	@Override
	public int getCount() {
		return gnbLst.size();
	}

	@Override
	public Object getItem(int index) {
		return gnbLst.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every label below is set on each call, never only when a value
		// exists.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.activity_order_sign_detail_item, null);
		}
		TextView tv_goodNo = (TextView) convertView.findViewById(R.id.tv_good_no);
		TextView tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
		TextView tv_goodsNums = (TextView) convertView.findViewById(R.id.tv_goodsNums);
		TextView tv_goodsNumsRk = (TextView) convertView.findViewById(R.id.tv_goodsNumsRk);
		TextView tv_goodsWeight=(TextView) convertView.findViewById(R.id.tv_goodsWeight);
		TextView tv_goodsWeightRk=(TextView) convertView.findViewById(R.id.tv_goodsWeightRk);
		TextView tv_goodsVolumn=(TextView) convertView.findViewById(R.id.tv_goodsVolumn);
		TextView tv_goodsVolumnRk=(TextView) convertView.findViewById(R.id.tv_goodsVolumnRk);
		
		// Numbering is 1-based: position 0 shows as 货物1：.
		tv_goodNo.setText("货物"+(position+1)+"：");
		tv_goodsName.setText(gnbLst.get(position).getGoodName());
		// Each detail reads planned, then actual, then signed. For example, 10, 9 and 8 give
		// 预计10,实际9,签收8, prefixed by 数量 and spaces.
		String numDetail="预计"+gnbLst.get(position).getGoodNumsYj()+",实际"+gnbLst.get(position).getGoodNumsSj()+",签收"+gnbLst.get(position).getGoodNums();
		tv_goodsNums.setText("数量"+"        "+numDetail);
		String weightDetail="预计"+gnbLst.get(position).getGoodWeightYj()+"吨,实际"+gnbLst.get(position).getGoodWeightSj()+"吨,签收"+gnbLst.get(position).getGoodWeight()+"吨";
		tv_goodsWeight.setText("重量"+"        "+weightDetail);
		String volumDetail="预计"+gnbLst.get(position).getGoodVolumYj()+"m³,实际"+gnbLst.get(position).getGoodVolumSj()+"m³,签收"+gnbLst.get(position).getGoodVolum()+"m³";
		tv_goodsVolumn.setText("体积"+"        "+volumDetail);
		// Starts empty, so a row with nothing damaged or refused shows a blank label, which also
		// clears text from a recycled row.
		String numRkDetail="";
		// "0" and "--" both mean nothing to report. Any other values, such as damaged "2" and
		// refused "1", give 破损2,拒收1.
		if("0".equals(gnbLst.get(position).getGoodNumsPS())||"--".equals(gnbLst.get(position).getGoodNumsPS())){
			
		}else{
			numRkDetail=numRkDetail+"破损"+gnbLst.get(position).getGoodNumsPS();
		}
		if("0".equals(gnbLst.get(position).getGoodNumsJS())||"--".equals(gnbLst.get(position).getGoodNumsJS())){
			
		}else{
			numRkDetail=numRkDetail+","+"拒收"+gnbLst.get(position).getGoodNumsJS();
		}
		tv_goodsNumsRk.setText(numRkDetail);
		String weightRkDetail="";
		// Weight follows the same rule with a 吨 suffix. For example, damaged "0.5" and refused "1"
		// give 破损0.5吨,拒收1吨.
		if("0".equals(gnbLst.get(position).getGoodWeightPS())||"--".equals(gnbLst.get(position).getGoodWeightPS())){
		
		}else{
			weightRkDetail=weightRkDetail+"破损"+gnbLst.get(position).getGoodWeightPS()+"吨";
		}
		if("0".equals(gnbLst.get(position).getGoodWeightJS())||"--".equals(gnbLst.get(position).getGoodWeightJS())){
			
		}else{
			weightRkDetail=weightRkDetail+","+"拒收"+gnbLst.get(position).getGoodWeightJS()+"吨";
		}
		tv_goodsWeightRk.setText(weightRkDetail);
		String volumRkDetail="";
		if("0".equals(gnbLst.get(position).getGoodVolumPS())||"--".equals(gnbLst.get(position).getGoodVolumPS())){
			
		}else{
			volumRkDetail=volumRkDetail+"破损"+gnbLst.get(position).getGoodVolumPS()+"m³";
		}
		if("0".equals(gnbLst.get(position).getGoodVolumJS())||"--".equals(gnbLst.get(position).getGoodVolumJS())){
			
		}else{
			volumRkDetail=volumRkDetail+","+"拒收"+gnbLst.get(position).getGoodVolumJS()+"m³";
		}
		tv_goodsVolumnRk.setText("");
		return convertView;
	}

}
