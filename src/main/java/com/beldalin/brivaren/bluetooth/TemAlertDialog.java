/*
 * Builds and shows a dialog for choosing up to four numbered channels with temperature or humidity
 * labels and a company name, then reports the choice through submit and cancel callbacks. A caller
 * constructs it, may set the company list and cancelability, and then calls show(). show()
 * inflates one of two layouts, fills the name field and wires the buttons, then runs updateUI() to
 * lay out the checkboxes from the mWayNum bit mask. When a callback fires, the caller reads the
 * result through getTheCheck() and getCorpName(). Both use views that show() stores in fields, so
 * neither works before show().
 */
package com.beldalin.brivaren.bluetooth;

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
import com.beldalin.brivaren.dialog.DialogBuilder;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TemAlertDialog {

	private CheckBox mCb1;
	private CheckBox mCb2;
	private CheckBox mCb3;
	private CheckBox mCb4;
	private TextView contentTv;
	private EditText et_corpName;

	/**
	 * Bit mask of enabled channels: bits 0x01, 0x02, 0x04 and 0x08 stand for channels 1 to 4. Only
	 * the full constructor sets it; otherwise it stays 0 and no checkbox shows.
	 */
	private int mWayNum;

	private Activity activity;
	private String str_submit;
	private String str_cancle;
	private String title;
	private String content;
	private String corpName;
	private Dialog proDia;
	/**
	 * Chooses layout and labels. In show(), 1 selects dialog_temperature and any other value
	 * dialog_h. In setCheckBoxText, 2 selects the humidity strings and any other value the
	 * temperate ones.
	 */
	private int dType;

	private OnSubmitClickListener onSubmitClickListener;
	private OnCancleClickListener onCancleClickListener;

	/**
	 * Passed to DialogBuilder when show() creates the dialog, so setCancleAble only takes effect
	 * if called before show().
	 */
	private Boolean isCancle = true;

	/**
	 * Company list as text such as ["A","B"]. show() strips the brackets and quotes from this
	 * field in place, so after show() getPtfCmpData returns "A,B".
	 */
	private String ptfCmpData = "";

	/**
	 * Short form: button texts come from resources, and mWayNum and dType stay 0, so the
	 * temperature layout loads with no checkbox shown.
	 */
	public TemAlertDialog(Activity activity, String title, String content) {
		this.activity = activity;
		this.content = content;
		this.str_submit = activity.getResources().getString(R.string.str_btn_confirm);
		this.str_cancle = activity.getResources().getString(R.string.str_btn_cancle);
		this.title = title;
	}

	public TemAlertDialog(Activity activity, String title,String corpName,
			String content, String str_submit, String str_cancle,
			int mWayNum, int dType) {
		this.activity = activity;
		this.content = content;
		this.str_submit = str_submit;
		this.str_cancle = str_cancle;
		this.title = title;
		this.corpName = corpName;
		this.mWayNum = mWayNum;
		this.dType = dType;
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
	 * Packs the enabled channels, in channel order, into the first checkboxes, making each visible
	 * and checked and tagging it with its channel number. For mWayNum 0x0A the list is false,
	 * true, false, true. mCb1 then shows channel 2 with tag 2, mCb2 shows channel 4 with tag 4,
	 * and mCb3 and mCb4 stay invisible.
	 */
	private void updateUI() {
		mCb1.setVisibility(View.INVISIBLE);
		mCb2.setVisibility(View.INVISIBLE);
		mCb3.setVisibility(View.INVISIBLE);
		mCb4.setVisibility(View.INVISIBLE);
		List<Boolean> mBoolList = new ArrayList<Boolean>();
		if ((mWayNum & 0x01) == 0x01) {
			mBoolList.add(true);
		} else {
			mBoolList.add(false);
		}
		if ((mWayNum & 0x02) == 0x02) {
			mBoolList.add(true);
		} else {
			mBoolList.add(false);
		}
		if ((mWayNum & 0x04) == 0x04) {
			mBoolList.add(true);
		} else {
			mBoolList.add(false);
		}
		if ((mWayNum & 0x08) == 0x08) {
			mBoolList.add(true);
		} else {
			mBoolList.add(false);
		}
		// j is the next free checkbox slot and advances only for an enabled channel, so gaps in
		// the mask leave no gaps among the boxes.
		int j = 1;
		for (int i = 1; i <= 4; i++) {
			if (mBoolList.get(i - 1)) {
				if (j == 1) {
					mCb1.setVisibility(View.VISIBLE);
					mCb1.setChecked(true);
					setCheckBoxText(mCb1, i);
					mCb1.setTag(i);
				} else if (j == 2) {
					mCb2.setVisibility(View.VISIBLE);
					mCb2.setChecked(true);
					setCheckBoxText(mCb2, i);
					mCb2.setTag(i);
				} else if (j == 3) {
					mCb3.setVisibility(View.VISIBLE);
					mCb3.setChecked(true);
					setCheckBoxText(mCb3, i);
					mCb3.setTag(i);
				} else if (j == 4) {
					mCb4.setVisibility(View.VISIBLE);
					setCheckBoxText(mCb4, i);
					mCb4.setChecked(true);
					mCb4.setTag(i);
				}
				j++;
			}
		}
	}

	/**
	 * Sets the label for channel i from 1 to 4; any other i leaves the text unchanged.
	 */
	private void setCheckBoxText(CheckBox mCb3, int i) {
		if (i == 1) {
			if (dType == 2) {
				mCb3.setText(activity.getString(R.string.humidity_first));
			} else {
				mCb3.setText(activity.getString(R.string.temperate_first));
			}
		} else if (i == 2) {
			if (dType == 2) {
				mCb3.setText(activity.getString(R.string.humidity_second));
			} else {
				mCb3.setText(activity.getString(R.string.temperate_second));
			}
		} else if (i == 3) {
			if (dType == 2) {
				mCb3.setText(activity.getString(R.string.humidity_third));
			} else {
				mCb3.setText(activity.getString(R.string.temperate_third));
			}
		} else if (i == 4) {
			if (dType == 2) {
				mCb3.setText(activity.getString(R.string.humidity_forth));
			} else {
				mCb3.setText(activity.getString(R.string.temperate_forth));
			}
		}
	}

	/**
	 * Joins the tags of the checked boxes in box order, giving channel digits with no separator.
	 * In the 0x0A example with both boxes left checked the result is "24".
	 */
	public String getTheCheck() {
		StringBuilder sb = new StringBuilder();
		if (mCb1.isChecked()) {
			sb.append(mCb1.getTag().toString());
		}
		if (mCb2.isChecked()) {
			sb.append(mCb2.getTag().toString());
		}
		if (mCb3.isChecked()) {
			sb.append(mCb3.getTag().toString());
		}
		if (mCb4.isChecked()) {
			sb.append(mCb4.getTag().toString());
		}
		return sb.toString();
	}

	/**
	 * 描述：展示对话框.
	 */
	public void show() {
		if (activity != null) {
			int lay = R.layout.dialog_temperature;
			if (dType != 1) {
				lay = R.layout.dialog_h;
			}
			View v = activity.getLayoutInflater().inflate(lay, null);
			proDia = DialogBuilder.createDialogByView(activity, v,
					this.isCancle);
			proDia.show();

			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			int hPadding = screenHeight / 4;
			int vPadding = screenHeight / 8;
			// Frame width is four fifths of the screen width, e.g. 864 px on a 1080 px wide
			// screen.
			int frameWidth = screenWidth * 4 / 5;
			FrameLayout lay_alert_dialog = (FrameLayout) v
					.findViewById(R.id.framedialog);
			lay_alert_dialog.setLayoutParams(new FrameLayout.LayoutParams(
					frameWidth, FrameLayout.LayoutParams.MATCH_PARENT));

			((TextView) v.findViewById(R.id.tv_header)).setText(this.title);
			final LinearLayout alertLay = (LinearLayout) v.findViewById(R.id.lay_alert);
			final LinearLayout cmpsLay = (LinearLayout) v.findViewById(R.id.lay_lst_cmps);
			ListView lstvCmps = (ListView) v.findViewById(R.id.lstv_cmps);
			// Starts on the alert panel; the company list panel is only reached through
			// btn_sel_cmp.
			alertLay.setVisibility(View.VISIBLE);
			cmpsLay.setVisibility(View.GONE);
			et_corpName = (EditText) v.findViewById(R.id.et_corpName);

			if (!StringUtils.isNull(this.ptfCmpData)) {
				this.ptfCmpData = ptfCmpData.replace("[", "");
				this.ptfCmpData = ptfCmpData.replace("]", "");
				this.ptfCmpData = ptfCmpData.replace("\"", "");

				// Example: ["A","B"] becomes A,B and splits into A and B, and A replaces any
				// corpName given to the constructor. Text made only of commas splits into an empty
				// array, which the length check skips.
				String[] cmps = ptfCmpData.split(",");
				if (cmps.length > 0) {
					this.corpName = cmps[0];
					List<String> lstCmps = new ArrayList<String>();
					for (int i = 0; i < cmps.length; i++) {
						lstCmps.add(cmps[i]);
					}
					final DialogAlertItemAdapter adapter = new DialogAlertItemAdapter(activity, lstCmps);
					lstvCmps.setAdapter(adapter);
					lstvCmps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
							// corpName keeps the full item text even when the field shows the
							// shortened form, and getCorpName relies on that to return the full
							// name.
							corpName = adapter.getItem(position).toString();
							// Only the shown text is cut to 25 characters plus "...".
							if(corpName.length() > 25){
								String cmp = corpName.substring(0, 25) + "...";
								et_corpName.setText(cmp);
								et_corpName.setSelection(cmp.length());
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

			// The short constructor leaves corpName null; the empty string lets the length check
			// below run.
			if (this.corpName == null) {
				this.corpName = "";
			}
			// Same 25-character cut as the list handler, with the cursor at the end of the shown
			// text. A 30-character name shows as 28 characters: 25 plus "...".
			if(corpName.length() > 25){
				String cmp = corpName.substring(0, 25) + "...";
				et_corpName.setText(cmp);
				et_corpName.setSelection(cmp.length());
			}else{
				et_corpName.setText(this.corpName);
				et_corpName.setSelection(corpName.length());
			}

			// The checkbox fields are assigned only here, so updateUI() and getTheCheck() depend
			// on this step having run.
			mCb1 = (CheckBox) v.findViewById(R.id.chk_wk1);
			mCb2 = (CheckBox) v.findViewById(R.id.chk_wk2);
			mCb3 = (CheckBox) v.findViewById(R.id.chk_wk3);
			mCb4 = (CheckBox) v.findViewById(R.id.chk_wk4);
			Button btn_submit = (Button) v.findViewById(R.id.btn_submit);
			btn_submit.setText(this.str_submit);
			btn_submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The dialog is dismissed before the listener runs. The fields still hold the
					// views, so the listener can read getTheCheck() and getCorpName().
					hidden();
					if (onSubmitClickListener != null) {
						onSubmitClickListener.onSubmitClick();
					}
				}
			});

			Button btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
			btn_cancle.setText(this.str_cancle);
			btn_cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					hidden();
					if (onCancleClickListener != null) {
						onCancleClickListener.onCancleClick();
					}
				}
			});


			Button sel_cmp = (Button) v.findViewById(R.id.btn_sel_cmp);
			sel_cmp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!StringUtils.isNull(ptfCmpData)){
						cmpsLay.setVisibility(View.VISIBLE);
						alertLay.setVisibility(View.GONE);
					}
				}
			});
			// With no company data the selection button is hidden, and its handler above would do
			// nothing anyway.
			if(StringUtils.isNull(ptfCmpData))
				sel_cmp.setVisibility(View.GONE);


			TextView tv_wgtSitDialog_close = (TextView) v
					.findViewById(R.id.tv_close);
			// The close link acts like the cancel button: it dismisses and calls the cancel
			// listener.
			tv_wgtSitDialog_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hidden();
					if (onCancleClickListener != null) {
						onCancleClickListener.onCancleClick();
					}

				}
			});


			TextView tv_back = (TextView) v
					.findViewById(R.id.tv_back);
			// Returns from the company list to the alert panel without changing the name field.
			tv_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cmpsLay.setVisibility(View.GONE);
					alertLay.setVisibility(View.VISIBLE);
				}
			});

		}
		updateUI();
	}

	/**
	 * 描述：隐藏对话框.
	 */
	public void hidden() {
		// proDia is null until show() has run, so calling this earlier does nothing.
		if (proDia != null) {
			proDia.dismiss();
		}
	}

	/**
	 * Returns the field text, or the full corpName while the field shows its shortened form.
	 */
	public String getCorpName() {
		String shown = et_corpName.getText().toString();
		return corpName.length() > 25 && shown.equals(corpName.substring(0, 25) + "...") ? corpName : shown;
	}

	public TextView getContentTv() {
		return contentTv;
	}

	public OnSubmitClickListener getOnSubmitClickListener() {
		return onSubmitClickListener;
	}

	public void setOnSubmitClickListener(
			OnSubmitClickListener onSubmitClickListener) {
		this.onSubmitClickListener = onSubmitClickListener;
	}

	public OnCancleClickListener getOnCancleClickListener() {
		return onCancleClickListener;
	}

	public void setOnCancleClickListener(
			OnCancleClickListener onCancleClickListener) {
		this.onCancleClickListener = onCancleClickListener;
	}

	public interface OnSubmitClickListener {
		public void onSubmitClick();
	}

	public interface OnCancleClickListener {
		public void onCancleClick();
	}
}
