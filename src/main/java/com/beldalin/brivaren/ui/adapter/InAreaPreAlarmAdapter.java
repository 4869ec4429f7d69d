/*
 * Binds a list of in-area pre-alarm entries to editable rows. Each row has a numbered label, a
 * distance field, a content field with a live character count, a choose-template button and a
 * delete icon. Typed distance and content are written back to the bean only when the choose button
 * is clicked, just before callBack.onChooseTemperate runs. Adding and updating go through
 * addNewItem and updateItemAlarmContent, which change the shared list in place and call
 * notifyDataSetChanged so the rows redraw. The list is held by reference, so getPamLst returns the
 * same list the rows read from.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.InAreaPreAlarmBean;
import com.beldalin.brivaren.listener.PreAlarmAdapterCallBack;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class InAreaPreAlarmAdapter extends BaseAdapter {
	private Context context;
	private List<InAreaPreAlarmBean> pamLst;
	
	/**
	 * Receives the row position from the choose and delete clicks; the adapter itself never
	 * removes entries.
	 */
	private PreAlarmAdapterCallBack callBack;
	
	public InAreaPreAlarmAdapter(Context context, List<InAreaPreAlarmBean> pamLst,PreAlarmAdapterCallBack callBack) {
		this.context = context;
		this.pamLst = pamLst;
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		return pamLst.size();
	}

	@Override
	public Object getItem(int position) {
		return pamLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new row gets a holder stored in its tag, and a recycled row reuses that holder, so the
	 * view lookups run once per inflated row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PreAlarmHolderView view;
		if(convertView == null){
			view = new PreAlarmHolderView();
			convertView = View.inflate(context, R.layout.item_in_area_prealarm, null);
			view.alarmSnTv = (TextView) convertView.findViewById(R.id.tv_alarm_sn);
			view.deleteImv = (ImageView) convertView.findViewById(R.id.imv_delete);
			view.distanceEt = (EditText) convertView.findViewById(R.id.et_distance);
			view.contentEt = (EditText) convertView.findViewById(R.id.et_content);
			view.inputCntTv = (TextView) convertView.findViewById(R.id.tv_input_cnt);
			view.chooseTemperateTv = (TextView) convertView.findViewById(R.id.tv_choose_temperate);
			
			convertView.setTag(view);
		}else{
			view = (PreAlarmHolderView) convertView.getTag();
		}
		// The label counts from 1, so position 0 shows entry number 1 and position 2 shows number
		// 3.
		view.alarmSnTv.setText("第"+(position+1)+"次预警");
		// With a single entry the delete icon is hidden, so onDeleteItem can only fire while at
		// least two rows exist.
		if(getCount() == 1){
			view.deleteImv.setVisibility(View.GONE);
		}else{
			view.deleteImv.setVisibility(View.VISIBLE);
		}
		// A distance of 0 or below shows as an empty field rather than "0", and the choose click
		// later stores an empty field back as 0.
		if(pamLst.get(position).getWarningDistance() > 0){
			view.distanceEt.setText(String.valueOf(pamLst.get(position).getWarningDistance()));
		}else{
			view.distanceEt.setText("");
		}
		view.contentEt.setText(pamLst.get(position).getWarningContent());
		// The count is read back from the EditText after setText, so it matches the text shown;
		// text that StringUtils.isNull treats as empty shows "0".
		final String tmpString = view.contentEt.getText().toString();
		if (!StringUtils.isNull(tmpString)) {
			view.inputCntTv.setText(String.valueOf(tmpString.length()));
		} else {
			view.inputCntTv.setText("0");
		}
		final PreAlarmHolderView holderView = view;
		// A recycled row still carries the watcher attached for its earlier position, so that
		// watcher is removed first to keep a single watcher per content field.
		if (view.contentWatcher != null) {
			view.contentEt.removeTextChangedListener(view.contentWatcher);
		}
		view.contentWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only the counter is refreshed while typing; the bean keeps its old content until
				// the choose button is clicked.
				String tmpString2 = holderView.contentEt.getText().toString();
				if (!StringUtils.isNull(tmpString2)) {
					holderView.inputCntTv.setText(String.valueOf(tmpString2.length()));
				} else {
					holderView.inputCntTv.setText("0");
				}
			}
		};
		view.contentEt.addTextChangedListener(view.contentWatcher);
		
		// The listener is replaced on every bind, so it always captures the position this row
		// currently shows.
		view.chooseTemperateTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String distanceStr = holderView.distanceEt.getText().toString();
				// An empty field is stored as 0; any other text goes through Integer.valueOf, so
				// it must be digits that fit in an int.
				pamLst.get(position).setWarningDistance((StringUtils.isNull(distanceStr) ? 0: Integer.valueOf(distanceStr)));
				pamLst.get(position).setWarningContent(holderView.contentEt.getText().toString());
				// Both fields are copied into the bean before the callback, so the callback sees
				// what the user has typed.
				callBack.onChooseTemperate(position);
			}
		});
		
		view.deleteImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callBack.onDeleteItem(position);
			}
		});
		return convertView;
	}
	
	public List<InAreaPreAlarmBean> getPamLst() {
		return pamLst;
	}

	public void setPamLst(List<InAreaPreAlarmBean> pamLst) {
		this.pamLst = pamLst;
	}

	
	/**
	 * The new bean becomes the last row, numbered one more than the previous size.
	 */
	public void addNewItem(InAreaPreAlarmBean pab){
		pamLst.add(pab);
		notifyDataSetChanged();
	}
	
	/**
	 * Sets both distance and content, while the overload below changes only the content and leaves
	 * the distance as it was.
	 */
	public void updateItemAlarmContent(int index,int distance,String content){
		pamLst.get(index).setWarningDistance(distance);
		pamLst.get(index).setWarningContent(content);
		notifyDataSetChanged();
	}
	
	public void updateItemAlarmContent(int index,String content){
		pamLst.get(index).setWarningContent(content);
		notifyDataSetChanged();
	}
	
	/**
	 * contentWatcher records which watcher is attached to contentEt so that the next bind can
	 * remove it.
	 */
	class PreAlarmHolderView {
		TextView alarmSnTv;
		ImageView deleteImv;
		EditText distanceEt;
		EditText contentEt;
		TextView inputCntTv;
		TextView chooseTemperateTv;
		TextWatcher contentWatcher;
	}
}
