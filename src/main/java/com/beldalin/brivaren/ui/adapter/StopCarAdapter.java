/*
 * Lists stop-alarm settings. Each row shows the vehicle or an all-vehicles label, whether the
 * alarm is applied, the engine-on and engine-off stop thresholds, and the active time windows. All
 * text is derived from a StopCarBean.ResultBean.DataBean and its nested alCommonAlarmSetPO object.
 * Tapping a row passes that setting's alarmSetId to the listener fixed at construction.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StopCarBean;
import com.beldalin.brivaren.utils.DateUtils;

import java.util.List;

public class StopCarAdapter extends BaseAdapter {
	private List<StopCarBean.ResultBean.DataBean> list;
	private final Context context;
	private final onItemViewClickListener listener;

	public StopCarAdapter(Context context,List<StopCarBean.ResultBean.DataBean> list,onItemViewClickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_stopcar, null);
			holder.carnumberTv = (TextView) convertView.findViewById(R.id.item_carnumberTv);
			holder.callPoliceStatusTv = (TextView) convertView.findViewById(R.id.item_callPoliceStatusTv);
			holder.cutOffTv = (TextView) convertView.findViewById(R.id.item_cutOffTv);
			holder.stopCarPoliceTv = (TextView) convertView.findViewById(R.id.item_stopCarPoliceTv);
			holder.policeTimeTv = (TextView) convertView.findViewById(R.id.item_policeTimeTv);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final StopCarBean.ResultBean.DataBean dataBean = list.get(position);

		// When isOverall is 1, the all-car string replaces the vehicle number. In the next two
		// lines, isApply equal to 1 chooses the open text and green background, and any other
		// value chooses the closed text and grey label.
		holder.carnumberTv.setText(dataBean.getAlCommonAlarmSetPO().getIsOverall()==1?context.getResources().getString(R.string.tv_all_car):dataBean.getVehicleNo());
		holder.callPoliceStatusTv.setText(dataBean.getAlCommonAlarmSetPO().getIsApply()==1?context.getResources().getString(R.string.tv_callpolice_open):context.getResources().getString(R.string.tv_callpoloce_close));
		holder.callPoliceStatusTv.setBackground(dataBean.getAlCommonAlarmSetPO().getIsApply()==1?context.getDrawable(R.drawable.bg_green_corner_mini):context.getDrawable(R.drawable.bg_gray_label));
		// A threshold of 0 shows the closed label. Otherwise the value is shown in minutes when
		// its unit is 1 and in seconds for any other unit; for example, stopTimeAccOn 5 with unit
		// 1 gives "开启（停车未熄火5分钟报警）".
		holder.cutOffTv.setText(dataBean.getStopTimeAccOn()==0?"关闭" : "开启（停车未熄火"+dataBean.getStopTimeAccOn()+(dataBean.stopTimeAccOnUnit==1?"分钟":"秒")+"报警）");
		holder.stopCarPoliceTv.setText(dataBean.getStopTimeAccOff()==0?"关闭" : "开启（停车"+dataBean.getStopTimeAccOff()+(dataBean.stopTimeAccOffUnit==1?"分钟":"秒")+"报警）");



		// alarmTimeStr is read as semicolon-separated "start,end" pairs of long timestamps. Each
		// pair is formatted by DateUtils and joined with the to string, one window per line, so
		// "a,b;c,d" yields two lines. A pair without a comma, or with a non-numeric part, throws
		// while parsing.
		if (!TextUtils.isEmpty(dataBean.getAlCommonAlarmSetPO().getAlarmTimeStr())){
			String[] alarmTimeStrs = dataBean.getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
			String str="";
			for (int i=0;i<alarmTimeStrs.length;i++){
				long sTime = Long.parseLong(alarmTimeStrs[i].split(",")[0]);
				long eTime = Long.parseLong(alarmTimeStrs[i].split(",")[1]);
				String sDate = DateUtils.formatDateWithLongShort(sTime);
				String eDate = DateUtils.formatDateWithLongShort(eTime);
				String time = sDate + context.getString(R.string.to) + eDate;
				if (TextUtils.isEmpty(str)){
					str=time;
				}else {
					str = str+"\n"+time;
				}
			}
			holder.policeTimeTv.setText(str);
		}else {
			// Without alarmTimeStr, the single bTimePoint to eTimePoint window is shown. Empty
			// ends default to 00:00:00 and 23:59:59, so two empty values display the whole day.
			holder.policeTimeTv.setText((TextUtils.isEmpty(dataBean.getBTimePoint())?"00:00:00":dataBean.getBTimePoint())+context.getString(R.string.to)+(TextUtils.isEmpty(dataBean.getETimePoint())?"23:59:59":dataBean.getETimePoint()));
		}




		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// dataBean is captured on each bind, so the click reports the setting at this
				// row's current position. A null listener makes rows ignore taps.
				if (listener!=null){
					listener.toDetail(dataBean.getAlarmSetId());
				}
			}
		});


		return convertView;
	}

	public void setNewList(List<StopCarBean.ResultBean.DataBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends in place to the held list, which is the list the caller passed in or set last.
	 */
	public void setMoreList(List<StopCarBean.ResultBean.DataBean> leaselists) {
		this.list.addAll(leaselists);
		notifyDataSetChanged();
	}


	public interface onItemViewClickListener {
		void toDetail(int alarmSetId);
	}

	class ViewHolder {
		TextView carnumberTv;
		TextView callPoliceStatusTv;
		TextView cutOffTv;
		TextView stopCarPoliceTv;
		TextView policeTimeTv;
		RelativeLayout layout;
	}
}
