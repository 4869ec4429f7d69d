/*
 * Binds a list of vehicle archive beans to list-view rows, one row per bean in list order. getView
 * inflates the row layout only for a new row and caches its six text views in a ViewHolder kept as
 * the view's tag. It then fills in the name, base info, card, insurance and maintenance text, and
 * picks a status drawable from the bean's status code. The list is held by reference, so
 * addNewItem and setValbLst change what the next getCount and getView read.
 */
package com.beldalin.brivaren.adapter;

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
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up in
     * getCount and getView.
     */
    private List<VechileArchivesLstBean> valbLst;
    public VechileArchivesLstAdapter(Context context, List<VechileArchivesLstBean> valbLst) {
        super();
        this.context = context;
        this.valbLst = valbLst;
    }
    @Override
    public int getCount() {
        return valbLst.size();
    }
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id stays the same only while the list order
        // does.
        return position;
    }
 
    @Override
    public Object getItem(int position) {
        return valbLst.get(position);
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
 
            holder = new ViewHolder ();
            convertView = View.inflate(context, R.layout.activity_vechile_archives_mange_item, null);
            
            holder.carStsTv = (TextView) convertView.findViewById(R.id.tv_car_status);
            holder.baseinfoTv = (TextView) convertView.findViewById(R.id.tv_baseinfo);
            holder.regnameTv  = (TextView) convertView.findViewById(R.id.tv_regname);
            holder.cardTv     = (TextView) convertView.findViewById(R.id.tv_card);
            holder.insuranceTv= (TextView) convertView.findViewById(R.id.tv_insurance);
            holder.maintainTv = (TextView) convertView.findViewById(R.id.tv_maintain);
            
            // Storing the holder as the tag lets a recycled row skip the six findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder ) convertView.getTag();
        }
        holder.regnameTv.setText(valbLst.get(position).getVechileName());
        holder.baseinfoTv.setText(valbLst.get(position).getBaseinfo());
        holder.cardTv.setText(valbLst.get(position).getCard());
        holder.insuranceTv.setText(valbLst.get(position).getInsurance());
        holder.maintainTv.setText(valbLst.get(position).getMaintain());
        // status indicator colour by car status code
        int carSts = valbLst.get(position).getCarStatus();
        // The code-2 drawable is set first so a recycled row never keeps the previous bean's
        // status background. Any code other than 1 to 4 also ends up with it; for example, code 3
        // ends with shape_circle_818489 and code 7 with shape_circle_4da820.
        holder.carStsTv.setBackgroundResource( R.drawable.shape_circle_4da820);
        if (carSts==1){
        	holder.carStsTv.setBackgroundResource(R.drawable.shape_circle_6f56ae);
        }else if (carSts==2) {
        	holder.carStsTv.setBackgroundResource(R.drawable.shape_circle_4da820);
		}else if (carSts==3) {
			holder.carStsTv.setBackgroundResource(R.drawable.shape_circle_818489);
		}else if (carSts==4) {
			holder.carStsTv.setBackgroundResource(R.drawable.shape_circle_f8595e);
		}
        return convertView;
    }
 
    public class ViewHolder {
    	TextView carStsTv;
        TextView baseinfoTv;
        TextView regnameTv;
        TextView cardTv;
        TextView insuranceTv;
        TextView maintainTv;
    }
    
    public void addNewItem(VechileArchivesLstBean vabean){
    	// Appends to the shared list but sends no notification, so the new row appears only after
    	// notifyDataSetChanged is called on this adapter.
    	valbLst.add(vabean);
    }

	public List<VechileArchivesLstBean> getValbLst() {
		return valbLst;
	}
	/**
	 * Only the reference is replaced; rows already on screen stay until the list view is told the
	 * data changed.
	 */
	public void setValbLst(List<VechileArchivesLstBean> valbLst) {
		this.valbLst = valbLst;
	}
}
