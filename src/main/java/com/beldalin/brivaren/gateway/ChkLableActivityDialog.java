/*
 * Shows a dialog-styled screen where the user checks one or more labels from the application's
 * label list and picks temperature, humidity or both, then returns the choice to the caller
 * through setResult. onCreate loads the label list, and textEdit_infor builds the first list view
 * and wires the search field. Typing in the search field rebuilds the adapter over a filtered
 * sublist from getNewData. Each row's checkbox writes its state into its ModelBean, and toSelOk
 * later collects the checked labels from allList and packs their ids, their names and a type code
 * into the result Intent.
 */
package com.beldalin.brivaren.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 标签多选对话框
 *
 */
public class ChkLableActivityDialog extends FinalActivity {
	private ModelBeanAdapter1 adapter;
	private List<ModelBean> allList;
	private List<ModelBean> checkedList;
	private InputMethodManager imm;
	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit;
	@ViewInject(id = R.id.layCommon)
	private LinearLayout layCommon;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	@ViewInject(click = "clearName", id = R.id.iv_clear)
	private ImageView clearImg;
	@ViewInject(id = R.id.layDes)
	private LinearLayout layDes;
	List<ModelBean> selList = new ArrayList<ModelBean>();
	private String webgisUserId = "";
	private String localVersionCode = "";
	private static final String TAG = "SelectLabelActivity";
	private String projectId = "";
	private String labelStr = "";
	private UserMsgSharedPreference userMsg;
	private Dialog prodia;
	@ViewInject(click = "toCancle", id = R.id.btn_cancle)
	private Button cancleBtn;
	@ViewInject(click = "toSelOk", id = R.id.btn_ok)
	private Button okBtn;
	@ViewInject(id = R.id.cb_temperate)
	private CheckBox temperateCb;
	@ViewInject(id = R.id.cb_humidity)
	private CheckBox humidityCb;
	@ViewInject(id = R.id.listView)
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android throws if a window feature is requested
		// after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 此处设置点击Dialog外面Dialog消失
		this.setFinishOnTouchOutside(true);

		this.setContentView(R.layout.gatelable_select_list);

		ActivityManager.getScreenManager().pushActivity(this);

		userMsg = new UserMsgSharedPreference(ChkLableActivityDialog.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// handleVehicleData clears the checked flags of these objects, and toSelOk scans this same
		// list for checked entries.
		allList = PubParamsApplication.getInstance().getLabelLst();
		searchEdit.setHint(R.string.hint_select_label);
		// Also sets imm, which toSelOk uses to hide the keyboard, so this call must stay in
		// onCreate.
		textEdit_infor();
		addListener();
	}

	/**
	 * 设置监听器
	 */
	private void addListener() {
		temperateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});
	}

	public void toSelOk(View view) {
		boolean temper = temperateCb.isChecked();
		boolean humi = humidityCb.isChecked();
		// If neither content box is checked, the method shows a toast and returns without setting
		// a result, so the dialog stays open.
		if (temperateCb.isChecked() == false && humidityCb.isChecked() == false) {
			ToastUtils.show(this, "请选择打印内容");
			return;
		}
		// Type code: 1 is temperature only, 2 is humidity only, 3 is both; 0 cannot survive past
		// the check above.
		int type = 0;
		if (temperateCb.isChecked() && humidityCb.isChecked()) {
			type = 3;
		} else if (temperateCb.isChecked()) {
			type = 1;
		} else if (humidityCb.isChecked()) {
			type = 2;
		}
		checkedList = new ArrayList<ModelBean>();
		// 没有标签时不会创建适配器
		if (adapter != null) {
			// Scans allList rather than the adapter's list, so labels hidden by the current search
			// filter still count if they were checked earlier.
			for (int i = 0; i < allList.size(); i++) {
				if (allList.get(i).isChecked()) {
					checkedList.add(allList.get(i));
				}
			}
		}
		// An empty label list leaves adapter null, so the loop is skipped and this check rejects
		// the selection.
		if (checkedList.size() == 0) {
			ToastUtils.show(this, "请选择标签");
			return;
		}
		String labelIds = "";
		String labelNos = "";
		// Builds comma-joined strings and then trims the trailing comma; for example, labels with
		// ids 7 and 9 produce "7,9,", which becomes "7,9".
		for (int j = 0; j < checkedList.size(); j++) {
			labelIds += checkedList.get(j).getId() + ",";
			labelNos += checkedList.get(j).getName() + ",";
		}
		if (labelIds.length() > 0) {
			labelIds = labelIds.substring(0, labelIds.length() - 1);
		}
		if (labelNos.length() > 0) {
			labelNos = labelNos.substring(0, labelNos.length() - 1);
		}
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		Intent intent = new Intent();
		Bundle b = new Bundle();
		// The caller must read these exact keys; the spelling "lable" is part of the contract.
		b.putString("lableIds", labelIds);
		b.putString("lableNos", labelNos);
		b.putInt("type", type);
		intent.putExtras(b);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void toCancle(View view) {
		// Finishes through the back path without setResult, so the caller receives
		// RESULT_CANCELED.
		onBackPressed();
	}

	public void textEdit_infor() {

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 初始化标签列表
		handleVehicleData();

		searchEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.showSoftInput(searchEdit, 0);
			}
		});

		// 搜索栏监听焦点变化
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The text is captured before any clearing below, so the last check uses the text
				// as it was when focus changed.
				String term = searchEdit.getText().toString();
				E6Log.printd("Name:", term);
				// Clearing the field on focus loss fires afterTextChanged, which rebuilds the list
				// with an empty filter and so shows every label again.
				if (!hasFocus) {
					layCommon.setVisibility(View.VISIBLE);
					searchEdit.setText("");
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
				if ("".equals(term)) {
					clearImg.setVisibility(View.GONE);
				}
			}
		});
		/**
		 * 输入名称过滤标签
		 */
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is visible only while the field holds text.
				if ("".equals(searchEdit.getText().toString())) {
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
				// getNewData appends into selList and returns that same list, so it must be
				// emptied first or matches from earlier filters would pile up.
				selList.clear();
				List<ModelBean> newData = new ArrayList<ModelBean>();
				String newinfor = searchEdit.getText().toString();
				// Only the trimmed text is used, so "  ab " filters on "ab".
				newinfor = searchEdit.getText().toString().trim();
				E6Log.printd("editText_infor:", newinfor);
				newData = getNewData(newinfor);
				// The filtered list holds the same ModelBean objects as allList, so checked flags
				// carry over between filters. toSelOk reads the checked labels from allList.
				adapter = new ModelBeanAdapter1(ChkLableActivityDialog.this, newData);
				listView.setAdapter(adapter);
				// When nothing matches, the empty-result view replaces the list.
				if (adapter.getCount() == 0) {
					queryfail.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					queryfail.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 清除搜索
	 * 
	 * @param v
	 */
	public void clearName(View v) {
		// Setting empty text triggers afterTextChanged, which restores the full label list.
		searchEdit.setText("");
		clearImg.setVisibility(View.GONE);
	}

	/**
	 * 显示全部标签，并清除选中状态
	 * 
	 */
	public void handleVehicleData() {

		// 没有查询到数据

		if (allList.size() == 0) {
			// With no labels, no adapter is created, so adapter stays null, and the common layout
			// is hidden as well.
			queryfail.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			layCommon.setVisibility(View.GONE);
		} else {
			queryfail.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			// Resets every flag so that every label starts unchecked each time the dialog opens.
			for (int i = 0; i < allList.size(); i++) {
				allList.get(i).setChecked(false);
			}
			adapter = new ModelBeanAdapter1(ChkLableActivityDialog.this, allList);
			listView.setAdapter(adapter);
		}

	}

	public List<ModelBean> getNewData(String newinfor) {
		// Uses a case-sensitive substring match: a filter of "A1" matches "XA12" but not "xa12".
		// An empty filter matches every name.
		for (int i = 0; i < allList.size(); i++) {
			E6Log.printd(TAG, "newinfor:" + newinfor);
			String name = allList.get(i).getName();
			E6Log.printd(TAG, "name:" + allList.get(i).getName());
			if (name.contains(newinfor)) {
				E6Log.printd(TAG, "newinfor:" + newinfor + "==name:" + name);
				selList.add(allList.get(i));
			}
		}
		return selList;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name passed to analytics is TAG, and it must match the onPageStart call in
		// onResume.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to onBackPressed, so the dialog closes without a result, the same as the
		// cancel button.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Binds a list of ModelBean to rows that show a name, an id and a checkbox. Checkbox changes
	 * are written back into the bean at that row's position.
	 */
	class ModelBeanAdapter1 extends BaseAdapter {
		private List<ModelBean> list;

		private Activity activity;

		ModelBeanAdapter1(Activity activity, List<ModelBean> list) {
			super();
			this.activity = activity;
			this.list = list;
		}

		@Override
		public int getCount() {
			if (list != null) {

				return list.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so it is relative to whichever list, full or filtered,
			// the adapter holds.
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if (view == null) {
				LayoutInflater layoutInflater = activity.getLayoutInflater();
				// A new row is inflated only when there is no recycled view to reuse.
				view = layoutInflater.inflate(R.layout.gatelable_select_item, null);
			}
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvId = (TextView) view.findViewById(R.id.tv_id);
			CheckBox cb = (CheckBox) view.findViewById(R.id.chk_selected);
			String id = list.get(position).getId();
			tvName.setText(list.get(position).getName());
			tvId.setText(id);
			// The listener for this position is attached before setChecked. On a recycled row, the
			// old listener would otherwise write this row's state into the previous row's bean.
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					list.get(position).setChecked(isChecked);
				}
			});
			cb.setChecked(list.get(position).isChecked());
			return view;
		}

		public List<ModelBean> getList() {
			return list;
		}

		public void setList(List<ModelBean> list) {
			this.list = list;
		}

	}

}
