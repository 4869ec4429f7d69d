/*
 * Draws a grid of checkboxes, one per ModelBean, each starting from the bean's checked flag. A tap
 * makes the tapped bean the only checked one, redraws the whole grid and then reports the position
 * to the callback. No view holder is used, so every bind looks up the checkbox again.
 */
package com.beldalin.brivaren.vedio.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CommonAdapterCallBack;
import com.beldalin.brivaren.data.model.ModelBean;
import java.util.List;

/**
 * 单选网格adapter
 */
public class GridSigleChkAdapter extends BaseAdapter {
	private Context mActivity;
	private List<ModelBean> mbLst;
	private LayoutInflater inflater;
	private CommonAdapterCallBack callBack;
	
	public GridSigleChkAdapter(Context activity,List<ModelBean> mbLst,CommonAdapterCallBack callBack){
		this.mActivity = activity;
		this.mbLst = mbLst;
		this.callBack = callBack;
	}
	
	 @Override  
	    public int getCount() {return mbLst.size();}  
	  
	 @Override  
	    public Object getItem(int position) {return mbLst.get(position);}  
	  
	 @Override  
	    public long getItemId(int position) {return position;}  
	  
	 @Override  
	   
	 public View getView(final int position, View view, ViewGroup parent) { 
		 	 
	  if (view == null) {    
		  // The inflater is fetched from the context only when a new cell has to be created.
		  inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		  view = inflater.inflate(R.layout.grid_sigle_chk_item, null);  
	  }
   
   final CheckBox mChk = (CheckBox) view.findViewById(R.id.chk_name);
   mChk.setText(mbLst.get(position).getName());
   mChk.setChecked(mbLst.get(position).isChecked());
   
   // A new listener is set on each bind because cells are recycled; it captures this bind's
   // position.
   mChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
   {

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked)
    {
     
     Log.i("msg", "position=" + position + ",checked=" + checked);
     // Skips the callbacks fired by setChecked above and by the redraw, so only a real touch
     // changes the selection.
     if (mChk.isPressed())
     {
      // 只保留当前项为选中
      for (int i = 0; i < mbLst.size(); i++)
      {
       if (i == position)
       {
        mbLst.get(i).setChecked(true);
       }else{
        mbLst.get(i).setChecked(false);
       }
      }
      // Redraws so the other visible boxes pick up their cleared flags. Their setChecked calls do
      // not pass the isPressed check.
      notifyDataSetChanged();   
      
      // Runs after the models are updated, so the callback already sees the new single selection.
      callBack.onClickCallBack(position);
     }
    }
   });
   return view;  
  }

	public List<ModelBean> getMbLst() {
		return mbLst;
	}

	public void setMbLst(List<ModelBean> mbLst) {
		this.mbLst = mbLst;
	}

}
