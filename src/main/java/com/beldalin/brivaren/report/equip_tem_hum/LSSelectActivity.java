/*
 * Offers four fixed numbered channels as checkable rows, pre-checks the ones named in the
 * comma-separated "ids" extra, and hands the final choice back to the caller as an activity
 * result. onCreate parses the extra, then textEdit_infor builds allList and binds it to
 * LSBeanAdapter. The adapter holds that same list object, so the row checkboxes, the select-all
 * box and the clear action all change the same beans. The selected-count text view acts as the
 * shared counter: the row, select-all and clear handlers rewrite it, and toSelCarSure reads it
 * back to reject an empty choice before joining the checked ids and names into the result intent.
 */
package com.beldalin.brivaren.report.equip_tem_hum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class LSSelectActivity extends MyBaseActivity {

	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton back;
	
	@ViewInject(id = R.id.lay_inputLay)
	private LinearLayout lay_inputLay;

	@ViewInject(id = R.id.iv_clear, click = "clearName")
	private ImageView clearImg;

	@ViewInject(id = R.id.tv_clear, click = "toClearSel")
	private TextView clearTv;

	@ViewInject(id = R.id.btn_sure, click = "toSelCarSure")
	private Button sureBtn;

	@ViewInject(id = R.id.tv_car_cnt)
	private TextView selCarCntTv;

	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;

	@ViewInject(id = R.id.listView)
	private ListView listView;
	
	private LSBeanAdapter adapter;

	private List<VehicleBean> allList = new ArrayList<VehicleBean>();

	private List<VehicleBean> selList = new ArrayList<VehicleBean>();

	private String[] idArr;

	private String ids;
	
	private String code = "";
	
	private UserMsgSharedPreference userMsg;

	private InputMethodManager imm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_select_list);
		MobclickAgent.updateOnlineConfig(this);
		
		ActivityManager.getScreenManager().pushActivity(this);

		// 读取intent参数
		ids = getIntent().getStringExtra("ids");

		// 已选ids
		if (ids.length() > 0) {
			// Example: "2,4" splits into two entries, so the counter shows 2 and rows 2 and 4 are
			// checked below.
			idArr = ids.split(",");
			selCarCntTv.setText(String.valueOf(idArr.length));
			clearTv.setVisibility(View.VISIBLE);
		}
		
		userMsg = new UserMsgSharedPreference(this);
		textEdit_infor();
		
	}

	/**
	 * 生成1至4路的列表，并勾选已选的路数
	 */
	public void textEdit_infor() {
		// Row ids are the strings "1" to "4", and a saved id matches only by exact string
		// equality, so an entry such as " 2" with a leading space checks nothing.
		for (int i = 1; i <= 4; i++) {
			VehicleBean bean = new VehicleBean();
			bean.setVehicleId("" + i);
			bean.setVehicleName(i + "路");
			bean.setChecked(false);
			if (idArr != null && idArr.length > 0) {
				for (int i2 = 0; i2 < idArr.length; i2++) {
					if (String.valueOf(i).equals(idArr[i2])) {
						bean.setChecked(true);
						break;
					}
				}
			}
			allList.add(bean);
		}

		adapter = new LSBeanAdapter(LSSelectActivity.this, allList);
		listView.setAdapter(adapter);

		// Select-all sets every bean to the new state and sets the counter to the list size or to
		// zero; it leaves the clear link's visibility as it was.
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(
					CompoundButton buttonView,
					boolean isChecked) {
				List<VehicleBean> list = adapter.getList();
				if (adapter != null) {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(isChecked);
					}

					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}

				if (isChecked) {
					selCarCntTv.setText(String.valueOf(list.size()));
				} else {
					selCarCntTv.setText(String.valueOf(0));
				}
			}
		});
		imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 选车OK
	 * 
	 * @param v
	 */
	public void toSelCarSure(View v) {
		// The counter text is the only source of the count here, so it must hold a parseable
		// integer; every handler writes one through String.valueOf.
		if (Integer.valueOf(selCarCntTv.getText().toString()) == 0) {
			Toast.makeText(LSSelectActivity.this, "请选择路数", Toast.LENGTH_LONG).show();
			return;
		}

		List<VehicleBean> list = adapter.getList();

		String ids = "";
		String names = "";
		int lCount = 0;
		// Example: with rows 1 and 3 checked, ids becomes "1,3," and lCount becomes 2, and names
		// gets a trailing comma the same way; the trailing comma is cut off below.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked()) {
				ids = ids + list.get(i).getVehicleId() + ",";
				names = names + list.get(i).getVehicleName() + ",";
				lCount++;
			}
		}
		
		if (ids.length() > 0) {
			ids = ids.substring(0, ids.length() - 1);
			names = names.substring(0, names.length() - 1);
		} else {
			ids = "";
			names = "";
		}

		Intent mIntent = new Intent();

		mIntent.putExtra("ids", ids);
		mIntent.putExtra("names", names);
		mIntent.putExtra("lCount", lCount);

		// The caller checks RESULT_OK before reading the extras.
		this.setResult(RESULT_OK, mIntent);
		this.finish();
	}

	/**
	 * 清空选车
	 * 
	 * @param v
	 */
	public void toClearSel(View v) {
		if (adapter != null) {
			List<VehicleBean> list = adapter.getList();
			
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setChecked(false);
			}

			adapter.setList(list);
			adapter.notifyDataSetChanged();		
		}

		selCarCntTv.setText(String.valueOf(0));
		// If select-all was checked, unchecking it fires its listener, which clears every bean
		// again and writes zero, matching what this method has already done.
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void toBack(View v) {
		this.onBackPressed();
	}

	class LSBeanAdapter extends BaseAdapter {

		private Activity activity;
		private List<VehicleBean> list;

		LSBeanAdapter(Activity activity, List<VehicleBean> list) {
			super();
			this.activity = activity;
			this.list = list;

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

		/**
		 * The checkbox listener is attached before the saved state is restored at the end of this
		 * method. On a recycled view that restore may fire the listener, and attaching first makes
		 * it write this row's own value back to this row's position rather than to a position
		 * captured by an earlier binding.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.ls_select_item, null);
			}

			LinearLayout lay_car = (LinearLayout) convertView.findViewById(R.id.lay_car_item);
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			final TextView tv_id = (TextView) convertView.findViewById(R.id.tv_id);
			final CheckBox selCarChk = (CheckBox) convertView.findViewById(R.id.chk_sel_car);

			final String id = list.get(position).getVehicleId();
			tv_name.setText(list.get(position).getVehicleName());
			tv_id.setText(id);

			selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					list.get(position).setChecked(isChecked);
					selCarChk.setChecked(isChecked);

					// The adapter was built over allList itself, so this search normally finds the
					// bean that was just updated; it keeps allList in step if a different list is
					// ever set.
					for (int i = 0; i < allList.size(); i++) {
						if (allList.get(i).getVehicleId().equals(id)) {
							allList.get(i).setChecked(isChecked);
							break;
						}
					}
					// Recounting the whole list, rather than adding or subtracting one, keeps the
					// counter right even when the restore below fires this listener again.
					int cnt = 0;
					for (int i = 0; i < LSBeanAdapter.this.getCount(); i++) {
						boolean isChk = list.get(i).isChecked();
						if (isChk)
							cnt++;
					}

					if (cnt > 0) {
						selCarCntTv.setText(String.valueOf(cnt));
						clearTv.setVisibility(View.VISIBLE);
					} else {
						selCarCntTv.setText(String.valueOf(0));
						clearTv.setVisibility(View.INVISIBLE);
					}
				}
			});
			// A tap anywhere on the row toggles the checkbox, which runs the listener above to
			// update the bean and the counter.
			lay_car.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 多选
					if (selCarChk.isChecked()) {
						selCarChk.setChecked(false);
					} else {
						selCarChk.setChecked(true);
					}
				}
			});

			if (list.get(position).isChecked()) {
				selCarChk.setChecked(true);

			} else {
				selCarChk.setChecked(false);
			}

			return convertView;
		}

		public List<VehicleBean> getList() {
			return list;
		}

		public void setList(List<VehicleBean> list) {
			this.list = list;
		}
	}

	/**
	 * The page-end and pause calls pair with the page-start and resume calls in onResume under the
	 * same page name.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LSSelectActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LSSelectActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The back key is routed to onBackPressed, the same path as the on-screen back button, and
	 * this method sets no result; returning false skips the default key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int keyback = KeyEvent.KEYCODE_BACK;
		if (keyback == keyCode) {
			this.onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
