/*
 * Binds each TempBean to a recycled row showing its name and four text values, T1 to T4. The name
 * view is hidden when the name is empty, while the four values are set exactly as given with no
 * formatting.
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
import com.beldalin.brivaren.data.model.TempBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class CarriageTempItemTempAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<TempBean> tbLst;
	private LayoutInflater inflater;

	
	public CarriageTempItemTempAdapter(Activity mActivity,List<TempBean> tbLst){
		this.mActivity=mActivity;
		this.tbLst=tbLst;
	}

	@Override
	public int getCount() {
		return tbLst.size();
	}

	@Override
	public Object getItem(int i) {
		return tbLst.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Inflates only when no recycled row is passed; the inflater is fetched from the activity
		// here.
		if(view==null){
			inflater=(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view=inflater.inflate(R.layout.activity_carriage_temperature_item_temp, null);
		}
		TextView tvName=(TextView)view.findViewById(R.id.tv_name);
		TextView tvT1=(TextView)view.findViewById(R.id.tv_t1);
		TextView tvT2=(TextView)view.findViewById(R.id.tv_t2);
		TextView tvT3=(TextView)view.findViewById(R.id.tv_t3);
		TextView tvT4=(TextView)view.findViewById(R.id.tv_t4);
		
		tvName.setText(tbLst.get(i).getName());
		// Visibility is set in both directions because a recycled row may have had its name hidden
		// earlier.
		if(StringUtils.isNull(tbLst.get(i).getName())){
			tvName.setVisibility(View.GONE);
		}else{
			tvName.setVisibility(View.VISIBLE);
		}
		tvT1.setText(tbLst.get(i).getT1());
		
		tvT2.setText(tbLst.get(i).getT2());
		
		tvT3.setText(tbLst.get(i).getT3());
		
		tvT4.setText(tbLst.get(i).getT4());
		
		return view;
	}

}
