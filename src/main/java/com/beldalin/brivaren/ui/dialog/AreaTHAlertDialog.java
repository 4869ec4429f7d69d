/*
 * Shows a modal picker for areas and for temperature/humidity data types, with an optional
 * company-name field that can be filled from a list, and reports the result through ClickCallBack.
 * The constructor stores the activity, the raw company-list string and the area list. show() reads
 * setHasTwd, setHasHsd and setCorpName once while it builds the views, so they must be called
 * before it. show() then inflates the layout, switches between the main panel and the company-list
 * panel, and wires the buttons. Submit checks the areas and data types before it dismisses and
 * calls onOkClick, and the chosen name is read back through getCorpName.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreasNameBean;
import com.beldalin.brivaren.ui.adapter.DialogAlertItemAdapter;
import com.beldalin.brivaren.ui.adapter.DialogAreaItemAdapter;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaTHAlertDialog {
	private String corpName;
	private Activity activity;
	private ClickCallBack clickCallBack;
	private Dialog proDia;
	/**
	 * Passed to DialogUtils.createDialogByView in show(); it starts as true and this class has no
	 * setter for it.
	 */
	private Boolean isCancle = true;
	private List<AreasNameBean> areaNamesLst;
	private DialogAreaItemAdapter areaItemAdapter;
	private EditText et_corpName;
	/**
	 * hasTwd and hasHsd decide whether the temperature and humidity checkboxes are shown and
	 * pre-checked; show() reads them only once.
	 */
	private boolean hasTwd=true;
	private boolean hasHsd=true;
	/**
	 * show() strips the brackets and quotes from this raw company-list text in place, so after
	 * show() the field holds the comma-joined form.
	 */
	private String ptfCmpData = "";

	public AreaTHAlertDialog(Activity l, String ptfCmpData,List<AreasNameBean> areaNamesLst) {
		this.activity = l;
		this.ptfCmpData = ptfCmpData;
		this.areaNamesLst = areaNamesLst;
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		// Without an activity nothing is built and proDia stays null, which hidden() tolerates.
		if (activity != null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			View loginView = inflater.inflate(R.layout.dialog_area_th, null);
			proDia = DialogUtils.createDialogByView(activity, loginView, isCancle);
			proDia.show();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			int timeLuoY = screenHeight / 4;
			int timeluoX = screenHeight / 8;
			// The frame gets four fifths of the screen width, e.g. 864 px on a 1080 px wide
			// screen.
			int dialogWidth = screenWidth * 4 / 5;
			FrameLayout frameLayout = (FrameLayout) loginView.findViewById(R.id.framedialog);
			FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.MATCH_PARENT);

			frameLayout.setLayoutParams(linearParams);
			LinearLayout alertLay=(LinearLayout)loginView.findViewById(R.id.lay_alert);
			LinearLayout wsdLayout=(LinearLayout)loginView.findViewById(R.id.lay_th_wsd);

			CheckBox wdChk =(CheckBox) loginView.findViewById(R.id.chk_twd);
			CheckBox hmdChk =(CheckBox) loginView.findViewById(R.id.chk_hsd);
			GridView gv_alert =(GridView) loginView.findViewById(R.id.grd_area_lst);
			LinearLayout lay_lst_cmps=(LinearLayout)loginView.findViewById(R.id.lay_lst_cmps) ;
			ListView lstv_cmps =(ListView) loginView.findViewById(R.id.lstv_cmps);

			if (hasTwd) {
				wdChk.setChecked(true);
				wdChk.setVisibility(View.VISIBLE);
			}else{
				wdChk.setChecked(false);
				wdChk.setVisibility(View.GONE);
			}
			if (hasHsd) {
				hmdChk.setChecked(true);
				hmdChk.setVisibility(View.VISIBLE);
			}else{
				hmdChk.setChecked(false);
				hmdChk.setVisibility(View.GONE);
			}

			// When neither data type is offered, the whole data-type row is hidden and both boxes
			// stay unchecked.
			if((!hasTwd)&&(!hasHsd)){
				wdChk.setChecked(false);
				hmdChk.setChecked(false);
				wsdLayout.setVisibility(View.GONE);
			}else{
				wsdLayout.setVisibility(View.VISIBLE);
			}
			// Each show() starts on the main panel; the company-list panel only appears through
			// btn_sel_cmp.
			alertLay.setVisibility(View.VISIBLE);
			lay_lst_cmps.setVisibility(View.GONE);
			et_corpName=(EditText)loginView.findViewById(R.id.et_corpName);
			// A null area list leaves the grid empty and areaItemAdapter null, so submit then just
			// dismisses the dialog.
			if (areaNamesLst!=null) {
				areaItemAdapter =new DialogAreaItemAdapter(activity, areaNamesLst);
				gv_alert.setAdapter(areaItemAdapter);
			}
			if(!StringUtils.isNull(ptfCmpData)){
				// Example: ["A Co","B Co"] becomes A Co,B Co and splits into two names. The first
				// becomes corpName, replacing any value given to setCorpName.
				ptfCmpData = ptfCmpData.replace("[", "").replace("]", "").replace("\"", "");
				String[] items = ptfCmpData.split(",");
				// This check is needed because a string of only commas splits into an empty array.
				if (items.length>0) {
					corpName=items[0];
					List<String> lstCmp= new ArrayList<String>();
					for (int i = 0; i < items.length; i++) {
						lstCmp.add(items[i]);
					}
					final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(activity, lstCmp);
					lstv_cmps.setAdapter(adapter);

					lstv_cmps.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// Picking a row stores the full name, shows a shortened form if needed
							// and returns to the main panel.
							corpName = adapter.getItem(position).toString();
							// Names longer than 25 characters show as their first 25 characters
							// plus three dots, e.g. a 30-character name shows as 28 characters;
							// readCorpName relies on this exact form.
							if (corpName.length() > 25) {
								String tmpCorpName = corpName.substring(0, 25) + "...";
								et_corpName.setText(tmpCorpName);
								et_corpName.setSelection(tmpCorpName.length());
							} else {
								et_corpName.setText(corpName);
								et_corpName.setSelection(corpName.length());
							}
							lay_lst_cmps.setVisibility(View.GONE);
							alertLay.setVisibility(View.VISIBLE);
						}
					});


				}
			}
			// Fills the field with either the first listed company or the value from setCorpName,
			// using the same 25-character shortening.
			if (corpName != null) {
				if (corpName.length() > 25) {
					String tmpCorpName = corpName.substring(0, 25) + "...";
					et_corpName.setText(tmpCorpName);
					et_corpName.setSelection(tmpCorpName.length());
				} else {
					et_corpName.setText(corpName);
					et_corpName.setSelection(corpName.length());
				}
			}

			Button btn_submit = (Button) loginView.findViewById(R.id.btn_submit);
			btn_submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// corpName is taken from the field, unless the field still shows the truncated
					// display of the selected name.
					corpName=readCorpName();
					// With no callback or no area adapter, submit skips all checks and only closes
					// the dialog.
					if(clickCallBack!=null&&areaItemAdapter!=null){
						// Counts the areas marked checked in the adapter's list. At least one is
						// required, and after that at least one of the two data-type boxes; each
						// failure shows a toast and keeps the dialog open.
						List<AreasNameBean> areaNamesLst=areaItemAdapter.getAreaNamesLst();
						int countCheck=0;
						for (int i = 0; i < areaNamesLst.size(); i++) {
							if (areaNamesLst.get(i).isChecked()) {
								countCheck++;
							}
						}
						if(countCheck==0){
							ToastUtils.show(activity, "请选择温区");
						}else if(!wdChk.isChecked()&&!hmdChk.isChecked()){
							ToastUtils.show(activity, "请选择要打印的数据类型温度/湿度");
						}else{
							//弹窗消失
							hidden();
							// The callback gets the adapter's list itself together with the two
							// checkbox states.
							clickCallBack.onOkClick(areaNamesLst,wdChk.isChecked(),hmdChk.isChecked());
						}
					}else{
						hidden();
					}
				}
			});
			
			Button btn_cancle = (Button) loginView.findViewById(R.id.btn_cancle);
			btn_cancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					//弹窗消失
					hidden(); 
					// Cancel saves the field's text into corpName after dismissing; the close icon
					// below does not.
					corpName=readCorpName();
					if(clickCallBack!=null){
						clickCallBack.onCancleClick();
						
					}
				}
			});
			Button btn_sel_cmp = (Button) loginView.findViewById(R.id.btn_sel_cmp);
			btn_sel_cmp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!StringUtils.isNull(ptfCmpData)) {
						lay_lst_cmps.setVisibility(View.VISIBLE);
						alertLay.setVisibility(View.GONE);
					}
				}
			});
			// Without company data the select button is hidden, so the list panel cannot be
			// opened.
			if (StringUtils.isNull(ptfCmpData)) {
				btn_sel_cmp.setVisibility(View.GONE);
			}

			TextView close = (TextView) loginView.findViewById(R.id.tv_close);
			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					hidden();
					if (clickCallBack != null) {
						clickCallBack.onCancleClick();

					}
				}
			});

			// Back returns from the company list to the main panel without changing corpName.
			TextView back = (TextView) loginView.findViewById(R.id.tv_back);
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					lay_lst_cmps.setVisibility(View.GONE);
					alertLay.setVisibility(View.VISIBLE);
				}
			});
			
		}
	}

	public boolean isHasHsd() {
		return hasHsd;
	}

	public void setHasHsd(boolean hasHsd) {
		this.hasHsd = hasHsd;
	}

	public boolean isHasTwd() {
		return hasTwd;
	}

	public void setHasTwd(boolean hasTwd) {
		this.hasTwd = hasTwd;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	/**
	 * Returns the full stored name while the field still shows its shortened form, and otherwise
	 * whatever the user typed. For example, a 30-character name shown as 25 characters plus dots
	 * comes back whole.
	 */
	private String readCorpName() {
		String shown = et_corpName.getText().toString();
		if (corpName != null && corpName.length() > 25
				&& shown.equals(corpName.substring(0, 25) + "...")) {
			return corpName;
		}
		return shown;
	}

	/**
	 * 销毁对话框句柄
	 */
	public void hidden() {
		// Does nothing if show() never built the dialog.
		if (null != proDia) {
			proDia.dismiss();
		}
	}
	
	public void setClickCallBack(ClickCallBack clickCallBack) {
		this.clickCallBack = clickCallBack;
	}



	/**
	 * onOkClick gets the area list and whether temperature and humidity were checked; both the
	 * cancel button and the close icon call onCancleClick.
	 */
	public interface ClickCallBack {
		//提交回调
		public void onOkClick(List<AreasNameBean> areaNamesLst,boolean hasTwd,boolean hasHmd);
		//取消
		public void onCancleClick();
	}
}
