/*
 * Renders task progress rows: applied time, task number, name, a status label on a coloured badge,
 * an apply type label with its raw code, and an apply id. The status code and the apply type
 * arrive as strings and are parsed with Integer.valueOf on each bind, so a non-numeric value
 * throws while the row is bound. getStatusStr and getStatusBackgroud map the same status codes to
 * a label and a drawable. The label then decides whether the delivery time and engineer rows show.
 * No holder is kept, so views are looked up on every bind.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TaskProgressBean;
import com.beldalin.brivaren.util.TimeBean;

import java.util.List;

public class TaskProgressAdapter extends BaseAdapter{
	private Activity mActivity; 
	private LayoutInflater inflater;
	private List<TaskProgressBean> tpbLst;
	
    public TaskProgressAdapter(Activity mActivity,List<TaskProgressBean> tpbLst) {
    	this.mActivity = mActivity;
    	this.tpbLst = tpbLst;
    }  
	@Override
	public int getCount() {
		return tpbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return tpbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongConstant")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (null == view) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            view = inflater.inflate(R.layout.activity_business_task_progress_item, null);  
        }
        TextView taskNoTv = (TextView) view.findViewById(R.id.tv_task_no);
        TextView regNameTv = (TextView) view.findViewById(R.id.tv_regName);
        TextView taskStatusTv = (TextView) view.findViewById(R.id.tv_task_status);
        TextView diliverTimeTv = (TextView) view.findViewById(R.id.tv_diliver_time);
        TextView engineerNameTv = (TextView) view.findViewById(R.id.tv_engineer_name);
        TextView applyTypeTv = (TextView) view.findViewById(R.id.tv_applyType);
        TextView applyTypeIdTv = (TextView) view.findViewById(R.id.tv_applyTypeId);
        TextView applyIdTv = (TextView) view.findViewById(R.id.tv_applyId);
        TextView applyTimeTv = (TextView) view.findViewById(R.id.tv_apply_time);
        LinearLayout diliverLay = (LinearLayout) view.findViewById(R.id.lay_diliver);
        LinearLayout engineerLay = (LinearLayout) view.findViewById(R.id.lay_engineer);
        
        applyTimeTv.setText(TimeBean.formatTime2(tpbLst.get(position).getApplayTime()));
        taskNoTv.setText(tpbLst.get(position).getTaskNo());
        regNameTv.setText(tpbLst.get(position).getRegName());
        // The status string is parsed here and again for the badge and the visibility test, and
        // each parse must succeed for the row to bind.
        taskStatusTv.setText(getStatusStr(Integer.valueOf(tpbLst.get(position).getTaskStatus())));
        diliverTimeTv.setText(TimeBean.formatTime2(tpbLst.get(position).getDiliverTime()));
        engineerNameTv.setText(tpbLst.get(position).getEngineerName());
        taskStatusTv.setBackgroundResource(getStatusBackgroud(Integer.valueOf(tpbLst.get(position).getTaskStatus())));
        // The parsed value drives the switch while the raw string is kept for the id text view.
        int applyTypeInt = Integer.valueOf(tpbLst.get(position).getApplyType());
        String applyType = tpbLst.get(position).getApplyType();
        String applyTypeStr = "";
        // Example: apply type "5" matches its case and sets that label; "7" matches no case, so
        // applyTypeTv is blanked while applyTypeIdTv still shows "7".
        switch(applyTypeInt) {
        case 10:
			applyTypeStr = "修改车牌";
	        break;
        case 20:
			applyTypeStr = "改联系人";
	        break;
        case 3:
        	applyTypeStr = "重装申请";
	        break;
        case 4:
        	applyTypeStr = "开通申请";
	        break;
        case 5:
        	applyTypeStr = "报停申请";
	        break;
        case 6:
        	applyTypeStr = "维修申请";
	        break;
        }
        applyTypeTv.setText(applyTypeStr);
        applyTypeIdTv.setText(applyType);
        applyIdTv.setText(tpbLst.get(position).getApplyId());
        // delivery time and engineer only apply to accepted or finished tasks
        if(getStatusStr(Integer.valueOf(tpbLst.get(position).getTaskStatus())).contains("完成") || getStatusStr(Integer.valueOf(tpbLst.get(position).getTaskStatus())).contains("受理")) {
        	diliverLay.setVisibility(view.VISIBLE);
        	engineerLay.setVisibility(view.VISIBLE);
        }else {
        	diliverLay.setVisibility(view.GONE);
        	engineerLay.setVisibility(view.GONE);
        }
        return view;
	}
	/**
	 * Appends without notifying; the caller must refresh the list view.
	 */
	public void addNewItem(TaskProgressBean tpb){
		tpbLst.add(tpb);
	}
    /**
     * Unlisted codes keep the green default, the same drawable code 40 gets. Example: 55 falls
     * through with 25 and 30 to the blue circle.
     */
    public int getStatusBackgroud(int taskStatus){
    	int backgroud = R.drawable.fill_content_circle_green;
    	switch(taskStatus) {
    	case 10:
    		backgroud = R.drawable.fill_content_circle_orange;
    		break;
    	case 20:
    		backgroud = R.drawable.fill_content_circle_red;
    		break;
    	case 25:
    	case 30:
    	case 55:
    		backgroud = R.drawable.fill_content_circle_blue;
    		break;
    	case 40:
    		backgroud = R.drawable.fill_content_circle_green;
    		break;
    	case 50:
    		backgroud = R.drawable.fill_content_circle_grey;
    		break;
    	}
    	return backgroud;
    }
    /**
     * Unlisted codes return an empty string, which in getView blanks the status text and hides the
     * delivery and engineer rows.
     */
    public String getStatusStr(int taskStatus) {
    	String statusStr = "";
    	switch(taskStatus) {
    	case 10:
    		statusStr = "等待审核";
    		break;
    	case 20:
    		statusStr = "审核未通过";
    		break;
    	case 25:
    	case 30:
    	case 55:
    		statusStr = "受理中";
    		break;
    	case 40:
    		statusStr = "已完成";
    		break;
    	case 50:
    		statusStr = "已取消";
    		break;
    	}
    	return statusStr;
    }
}
