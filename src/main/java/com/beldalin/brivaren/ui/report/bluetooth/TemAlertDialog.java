/*
 * Shows a dialog with a name field and up to four check boxes, one for each channel set in a bit
 * mask, and lets the caller read back the chosen name and the checked channels. show() inflates
 * one of two layouts depending on dType and sizes it to four fifths of the screen width. It fills
 * the name from the constructor or from the first entry of the comma list in ptfCmpData, and a
 * list panel that replaces the main panel lets the user pick another entry. Make setPtfCmpData,
 * setCancleAble and the listener setters calls before show(). getTheCheck and getCorpName only
 * work after it, because the views they read are looked up there. Submit, cancel and close each
 * dismiss the dialog before calling the matching listener.
 */
package com.beldalin.brivaren.ui.report.bluetooth;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TemAlertDialog {
	private Activity activity;
	private String title, content;
	private String corpName;
	private TextView contentTv;
	private EditText et_corpName;
	private String str_submit;//触发的按钮
	private String str_cancle;//取消的按钮
	private OnSubmitClickListener onSubmitClickListener;
	private OnCancleClickListener onCancleClickListener;

	/**
	 * Passed to DialogUtils.createDialogByView in show(); changing it afterwards has no effect on
	 * a dialog already built.
	 */
	private Boolean isCancle = true;

	/**
	 * A comma-separated name list, optionally wrapped in brackets and quotes. show() strips those
	 * characters from this field itself, so getPtfCmpData returns the stripped form after show().
	 */
	private String ptfCmpData = "";

	/**
	 * Created by show() and null until then, which hidden() checks for.
	 */
	private Dialog proDia;

	/**
	 * Looked up in show() just before updateUI fills them, so they are null before show().
	 */
	private CheckBox mCb1;
	private CheckBox mCb2;
	private CheckBox mCb3;
	private CheckBox mCb4;

	/**
	 * Bit 0 stands for channel 1, up to bit 3 for channel 4; updateUI ignores any higher bits.
	 */
	private int mWayNum; //路数，以二进制的形式表示
	/**
	 * Any value other than 1 selects the dialog_h layout, but only 2 switches the box labels to
	 * the humidity strings. The short constructor leaves it at 0.
	 */
	private int dType;  //1 代表温度图表，2代表湿度图表

	/**
	 * Leaves corpName, mWayNum and dType unset. show() then uses the dialog_h layout, the name
	 * field starts empty unless ptfCmpData supplies a name, and all four boxes stay hidden. The
	 * button texts come from string resources.
	 */
	public TemAlertDialog(Activity activity, String title, String content) {
		this.activity = activity;
		this.content = content;
		str_submit = activity.getResources().getString(R.string.str_btn_confirm);
		str_cancle = activity.getResources().getString(R.string.str_btn_cancle);
		this.title = title;
	}

	/**
	 * way and type decide which boxes appear and how they are labelled, and nowCpmname is the
	 * first text of the name field.
	 */
	public TemAlertDialog(Activity activity, String title, String nowCpmname, String content, String sure, String cancle, int way, int type){
		this.activity = activity;
		this.content = content;
		str_submit = sure;
		str_cancle = cancle;
		this.title = title;
		this.corpName = nowCpmname;   //这里用于显示数据
		this.mWayNum = way;
		this.dType = type;

	}

	public String getPtfCmpData() {
		return ptfCmpData;
	}

	public void setPtfCmpData(String ptfCmpData) {
		this.ptfCmpData = ptfCmpData;
	}

	public void setCancleAble(Boolean isCancle) {
		this.isCancle = isCancle;
	}

	/**
	 * 根据路数显示那几路温度
	 */
	private void updateUI() {
		// All boxes start hidden, so any box not reached by a set bit stays invisible.
		mCb1.setVisibility(View.INVISIBLE);
		mCb2.setVisibility(View.INVISIBLE);
		mCb3.setVisibility(View.INVISIBLE);
		mCb4.setVisibility(View.INVISIBLE);


		// isExit.get(n) holds whether bit n of mWayNum is set, for n from 0 to 3.
		List<Boolean> isExit = new ArrayList<>();
		if ((mWayNum & 0x00000001) == 1) {
			isExit.add(true);
		} else {
			isExit.add(false);
		}
		if ((mWayNum & 0x00000002) == 2) {
			isExit.add(true);
		} else {
			isExit.add(false);
		}
		if ((mWayNum & 0x00000004) == 4) {
			isExit.add(true);
		} else {
			isExit.add(false);
		}
		if ((mWayNum & 0x00000008) == 8) {
			isExit.add(true);
		} else {
			isExit.add(false);
		}

		// Present channels fill the boxes in order, so the shown boxes are always the first ones.
		// For example, mWayNum 10 (binary 1010) puts channel 2 in mCb1 and channel 4 in mCb2, both
		// checked, and hides mCb3 and mCb4. Each box's tag is its channel number, which
		// getTheCheck reads back.
		int count = 1;
		for(int i = 1; i<=4;i++){
			if(isExit.get(i-1)){
				if(count ==1){
					mCb1.setVisibility(View.VISIBLE);
					mCb1.setChecked(true);
					setCheckBoxText(mCb1,i);
					mCb1.setTag(i);
				}else if(count == 2){
					mCb2.setVisibility(View.VISIBLE);
					mCb2.setChecked(true);
					setCheckBoxText(mCb2,i);
					mCb2.setTag(i);
				}else if(count == 3){
					mCb3.setVisibility(View.VISIBLE);
					mCb3.setChecked(true);
					setCheckBoxText(mCb3,i);
					mCb3.setTag(i);
				}else if(count == 4){
					mCb4.setVisibility(View.VISIBLE);
					setCheckBoxText(mCb4,i);
					mCb4.setChecked(true);
					mCb4.setTag(i);

				}
				count = count+1;
			}
		}
	}

	/**
	 * Chooses a label by channel index 1 to 4. A dType of 2 picks the humidity string, and any
	 * other value picks the temperature string. Any other index leaves the text unchanged.
	 */
	private void setCheckBoxText(CheckBox cb, int index){
		if(index ==1){
			if(dType == 2){
				cb.setText(activity.getString(R.string.humidity_first));
			}else {
				cb.setText(activity.getString(R.string.temperate_first));
			}
		}else  if(index ==2){
			if(dType == 2){
				cb.setText(activity.getString(R.string.humidity_second));
			}else {
				cb.setText(activity.getString(R.string.temperate_second));
			}
		}else  if(index ==3){
			if(dType == 2){
				cb.setText(activity.getString(R.string.humidity_third));
			}else {
				cb.setText(activity.getString(R.string.temperate_third));
			}
		}else  if(index ==4){
			if(dType == 2){
				cb.setText(activity.getString(R.string.humidity_forth));
			}else {
				cb.setText(activity.getString(R.string.temperate_forth));
			}
		}
	}

	/**
	 * 获取模型中哪些路打上钩
	 *
	 * @return
	 */
	public String getTheCheck(){
		// Joins the tags of the checked boxes in box order, which is ascending channel order. In
		// the mWayNum 10 example with both boxes checked it returns "24", and with none checked it
		// returns "".
		StringBuilder sb = new StringBuilder();
		if(mCb1.isChecked()){
			sb.append(mCb1.getTag().toString());
		}
		if(mCb2.isChecked()){
			sb.append(mCb2.getTag().toString());
		}
		if(mCb3.isChecked()){
			sb.append(mCb3.getTag().toString());
		}
		if(mCb4.isChecked()){
			sb.append(mCb4.getTag().toString());
		}
		return sb.toString();

	}

	public void show() {
		if (activity != null) {
			int res = R.layout.dialog_temperature;
			// Any value other than 1, including the 0 left by the short constructor, gets this
			// layout.
			if (dType != 1) {
				res = R.layout.dialog_h;
			}
			View view = activity.getLayoutInflater().inflate(res,null);
			proDia = DialogUtils.createDialogByView(activity, view, isCancle);
			proDia.show();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int x = dm.widthPixels; // 当前分辨率 宽度
			int y = dm.heightPixels; // 当前分辨率 高度

			int z = y / 4;
			int w = y / 8;

			// 设置dialog
			int a = x * 4 / 5;
			FrameLayout editDialogLay = (FrameLayout) view
					.findViewById(R.id.framedialog);
			// The dialog width is 4/5 of the screen width, for example 864 px on a 1080 px screen.
			FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(a, FrameLayout.LayoutParams.MATCH_PARENT);
			editDialogLay.setLayoutParams(linearParams);

			TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
			tvHeader.setText(title);

			final LinearLayout alertLay = (LinearLayout) view
					.findViewById(R.id.lay_alert);
			final LinearLayout cmpsLay = (LinearLayout) view
					.findViewById(R.id.lay_lst_cmps);

			final ListView lstv = (ListView) view
					.findViewById(R.id.lstv_cmps);


			// Starts on the main panel; only the select button opens the list panel.
			alertLay.setVisibility(View.VISIBLE);
			if (cmpsLay != null)
				cmpsLay.setVisibility(View.GONE);



			et_corpName = (EditText) view.findViewById(R.id.et_corpName);
			// For example, ["Alpha","Beta"] becomes Alpha,Beta and splits into two entries, and
			// the first replaces any name from the constructor. Bracket and quote characters
			// inside names are removed as well.
			if (!StringUtils.isNull(ptfCmpData)) {
				ptfCmpData = ptfCmpData.replace("[", "");
				ptfCmpData = ptfCmpData.replace("]", "");
				ptfCmpData = ptfCmpData.replace("\"", "");
				String[] cmps = ptfCmpData.split(",");
				if (cmps.length > 0) {
					corpName = cmps[0];
					List<String> lstCmpData = new ArrayList<String>();
					for (int i = 0; i < cmps.length; i++) {
						lstCmpData.add(cmps[i]);
					}
					final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(
							activity, lstCmpData);
					lstv.setAdapter(adapter);
					lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
												int position, long arg3) {

							// Picking a row stores the full text in corpName, shows it shortened
							// the same way as below, and returns to the main panel.
							corpName = adapter.getItem(position).toString();
							if(corpName.length()>25){
								String shortName = corpName.substring(0, 25)+"...";
								et_corpName.setText(shortName);
								et_corpName.setSelection(shortName.length());
							}else{
								et_corpName.setText(corpName);
								et_corpName.setSelection(corpName.length());
							}
							cmpsLay.setVisibility(View.GONE);
							alertLay.setVisibility(View.VISIBLE);
						}
					});
				}
			}
			// corpName comes from the long constructor or from ptfCmpData, and is empty with the
			// short one. A name over 25 characters shows as its first 25 followed by "...".
			if (corpName == null) {
				corpName = "";
			}
			if(corpName.length()>25){
				String shortName = corpName.substring(0, 25)+"...";
				et_corpName.setText(shortName);
				et_corpName.setSelection(shortName.length());
			}else{
				et_corpName.setText(corpName);
				et_corpName.setSelection(corpName.length());
			}
			mCb1 = (CheckBox) view.findViewById(R.id.chk_wk1);
            mCb2 = (CheckBox) view.findViewById(R.id.chk_wk2);
			mCb3 = (CheckBox) view.findViewById(R.id.chk_wk3);
			mCb4 = (CheckBox) view.findViewById(R.id.chk_wk4);

			Button btnSubmit = (Button) view
					.findViewById(R.id.btn_submit);
			btnSubmit.setText(str_submit);
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The dialog is dismissed first, so the listener runs with it already closed.
					// The box and field references remain, so the listener can still call
					// getTheCheck and getCorpName.
					hidden();
					if (onSubmitClickListener != null) {
						onSubmitClickListener.onSubmitClick();
					}
				}
			});
			Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
			btnCancle.setText(str_cancle);
			btnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					hidden();
					if (onCancleClickListener != null) {
						onCancleClickListener.onCancleClick();
					}
				}
			});
			Button btnSelCmp = (Button) view
					.findViewById(R.id.btn_sel_cmp);
			// Opens the list panel only when there is list data; the lines below hide this button
			// when there is none.
			btnSelCmp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!StringUtils.isNull(ptfCmpData)) {
						cmpsLay.setVisibility(View.VISIBLE);
						alertLay.setVisibility(View.GONE);
					}
				}
			});
			if (StringUtils.isNull(ptfCmpData))
				btnSelCmp.setVisibility(View.GONE);

			// tv_close and tv_back may be absent from the layout, and each gets a listener only
			// when present. Close acts the same as cancel.
			TextView close = (TextView) view.findViewById(R.id.tv_close);
			if (null != close) {
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						hidden();
						if (onCancleClickListener != null) {
							onCancleClickListener.onCancleClick();
						}
					}
				});
			}
			TextView back = (TextView) view.findViewById(R.id.tv_back);
			if (null != back) {
				back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Returns from the list panel without changing the name.
						cmpsLay.setVisibility(View.GONE);
						alertLay.setVisibility(View.VISIBLE);
					}
				});
			}
		}
		// Runs after the boxes have been looked up above, because it writes to them.
		updateUI();
	}

	/**
	 * Does nothing until show() has created the dialog.
	 */
	public void hidden() {
		if (proDia != null) {
			proDia.dismiss();
		}
	}

	/**
	 * Returns the field text, including any user edits, or the full name while the field shows
	 * its shortened "..." form. Valid only after show().
	 */
	public String getCorpName() {
		String shown = et_corpName.getText().toString();
		return corpName.length() > 25 && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown;
	}

	public TextView getContentTv() {
		return contentTv;
	}


	/**
	 * Called by the submit button after the dialog has been dismissed.
	 */
	public interface OnSubmitClickListener {
		abstract void onSubmitClick();
	}

	public OnSubmitClickListener getOnSubmitClickListener() {
		return onSubmitClickListener;
	}

	public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
		this.onSubmitClickListener = onSubmitClickListener;
	}

	/**
	 * Called by the cancel button and by the optional close text, after the dialog has been
	 * dismissed.
	 */
	public interface OnCancleClickListener {
		abstract void onCancleClick();
	}

	public OnCancleClickListener getOnCancleClickListener() {
		return onCancleClickListener;
	}

	public void setOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
		this.onCancleClickListener = onCancleClickListener;
	}


}
