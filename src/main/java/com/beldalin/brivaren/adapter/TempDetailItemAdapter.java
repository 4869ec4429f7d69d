/*
 * Shows timed readings with four values per row. The time text drops its first five characters.
 * Each value is parsed as a float only to compare against a sentinel; otherwise the original
 * string is shown as is. If any of the four fails to parse, all four value cells are blanked,
 * while the time already set stays.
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
import com.beldalin.brivaren.data.model.THBean;
import java.util.List;

public class TempDetailItemAdapter extends BaseAdapter{
	private Activity mActivity; 
	private List<THBean> thbLst;
	private LayoutInflater inflater;  
	
    public TempDetailItemAdapter(Activity mActivity,List<THBean> thbLst) {  
    	this.mActivity = mActivity;
    	this.thbLst = thbLst;
    }
    
	@Override
	public int getCount() {
		return thbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return thbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (null == view) {  
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            view = inflater.inflate(R.layout.temp_detail_item, null);  
        }  
        TextView timeTv = (TextView) view.findViewById(R.id.tv_time);
        TextView t1Tv = (TextView) view.findViewById(R.id.tv_t1);
        TextView t2Tv = (TextView) view.findViewById(R.id.tv_t2);
        TextView t3Tv = (TextView) view.findViewById(R.id.tv_t3);
        TextView t4Tv = (TextView) view.findViewById(R.id.tv_t4);
        try {
        	// substring(5) keeps the text from the sixth character on, so "abcdefgh" shows as
        	// "fgh"; the time needs at least five characters.
        	timeTv.setText(thbLst.get(position).getTime().substring(5));
        	// -999 is shown as an empty value
        	String th1,th2,th3,th4;
        	// The comparison is numeric, so "-999" and "-999.0" both blank; "3.50" is shown as
        	// "3.50", not reformatted.
        	th1 = Float.valueOf(thbLst.get(position).getTh1())!=-999?thbLst.get(position).getTh1():"";
        	th2 = Float.valueOf(thbLst.get(position).getTh2())!=-999?thbLst.get(position).getTh2():"";
        	th3 = Float.valueOf(thbLst.get(position).getTh3())!=-999?thbLst.get(position).getTh3():"";
        	th4 = Float.valueOf(thbLst.get(position).getTh4())!=-999?thbLst.get(position).getTh4():"";
        	t1Tv.setText(th1);
        	t2Tv.setText(th2);
        	t3Tv.setText(th3);
        	t4Tv.setText(th4);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			t1Tv.setText("");
			t2Tv.setText("");
			t3Tv.setText("");
			t4Tv.setText("");
		}
        return view;  
	}
}
