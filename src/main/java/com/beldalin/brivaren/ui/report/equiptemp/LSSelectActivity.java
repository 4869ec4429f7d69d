/*
 * Lets the user pick routes from a fixed list of four and hands the choice back to the caller as
 * an activity result. onCreate reads the caller's comma-separated "ids" extra. textEdit_infor then
 * builds the beans, pre-checks those whose id appears in that extra and binds them to
 * LSBeanAdapter, which holds the same list object as allList. The select-all box, the clear link
 * and each row's check box all change the beans' checked flags and rewrite the count text view.
 * toSelCarSure reads that count back to decide whether anything is selected, then joins the
 * checked ids and names into the result.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

import android.app.Activity;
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
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * After the selection is complete, return to the previous page
 *
 */
public class LSSelectActivity extends BaseActivity {
	@ViewInject(id = R.id.chk_all)      //Check all
	private CheckBox allChk;
	@ViewInject(id = R.id.tv_car_cnt)     //Road number
	private TextView selCarCntTv;
	@ViewInject(click = "toClearSel", id = R.id.tv_clear)     //Clear
	private TextView clearTv;
	@ViewInject(id = R.id.listView)     //Route list
	private ListView listView;
	@ViewInject(click = "toSelCarSure", id = R.id.btn_sure)  //Determine
	private Button sureBtn;
	/**
	 * All road information beans
	 */
	private List<VehicleBean> allList = new ArrayList<VehicleBean>();

	private LSBeanAdapter adapter;

	private String code = "";

	@ViewInject(id = R.id.lay_inputLay)
	private LinearLayout lay_inputLay;

	private InputMethodManager imm;     //Soft keyboard

	@ViewInject(click = "toBack", id = R.id.radio_back) //Back button
	private RadioButton back;

	@ViewInject(click = "clearName", id = R.id.iv_clear)  // Empty input
	private ImageView clearImg;

	private List<VehicleBean> selList = new ArrayList<VehicleBean>();


	private String ids;

	/**
	 * Ids from the "ids" extra, split on commas; it stays null when the extra is empty, which
	 * textEdit_infor treats as nothing preselected.
	 */
	private String[] idArr;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ls_select_list);
		ActivityManager.getScreenManager().pushActivity(this);

		ids = getIntent().getStringExtra("ids");
		// With an empty extra, idArr stays null and the count and clear link are left as the
		// layout sets them.
		if(ids.length()>0){
			idArr = ids.split(",");
			// The count is the number of ids passed in, so "1,3" shows 2, before any bean is
			// matched against them.
			selCarCntTv.setText(String.valueOf(idArr.length));   //Display selected road
			clearTv.setVisibility(View.VISIBLE);
		}
		textEdit_infor();
	}

	public void textEdit_infor(){
		// Builds ids "1" to "4", each name being the number followed by a fixed suffix; a bean
		// starts checked when its id string equals any entry of idArr, so "2,4" checks the second
		// and fourth.
		for (int i = 0;i<4;i++){
			VehicleBean bean = new VehicleBean();
			bean.setVehicleId(""+(i+1));
			bean.setVehicleName((i+1)+"路");
			bean.setChecked(false);
			if(idArr!=null && idArr.length>0){
				for (int j = 0;j<idArr.length;j++){
					if(String.valueOf((i+1)).equals(idArr[j])){
						bean.setChecked(true);
						break;
					}
				}
			}
			allList.add(bean);
		}
		// The adapter holds allList itself, so changes made through adapter.getList() also change
		// allList.
		adapter = new LSBeanAdapter(LSSelectActivity.this, allList);
		listView.setAdapter(adapter);
		// Select-all sets every bean to the box's state and shows either the full list size or 0;
		// it does not change the clear link's visibility.
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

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

		imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	}
	/**
	 *  Go back
	 *
	 * @param view
	 */
	  public void toBack(View view){
		  this.onBackPressed();
	  }
	/**
	 * Returns the selected roads to the calling page
	 *
	 * @param view
	 */
	public void toSelCarSure(View view) {
		// The count text view acts as the selection gate: it must hold an integer, and 0 shows a
		// toast and keeps the page open.
		if (Integer.valueOf(selCarCntTv.getText().toString()) == 0) {
			Toast.makeText(this, "请选择路数", Toast.LENGTH_LONG).show();
			return;
		}

		List<VehicleBean> list = adapter.getList();
		String idStr = "", carNoStr = "";
		String netStr = "";
		int lCount = 0 ;
		// Joins checked ids and names, each followed by a comma, so checking rows 1 and 3 gives
		// "1,3," which the trim below turns into "1,3".
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked()) {
				idStr += list.get(i).getVehicleId() + ",";
				carNoStr += list.get(i).getVehicleName() + ",";
				lCount ++ ;
			}
		}
		// The check avoids substring(0, -1) when nothing is checked.
		if (idStr.length() > 0) {
			idStr = idStr.substring(0, idStr.length() - 1);
			carNoStr = carNoStr.substring(0, carNoStr.length() - 1);
		}
		Intent intent = new Intent();
		intent.putExtra("ids", idStr);
		intent.putExtra("names", carNoStr);
		// lCount equals the number of entries in the returned ids string.
		intent.putExtra("lCount", lCount);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	/**
	 * If select-all was checked, unchecking it below runs its listener, which clears the flags
	 * again and also writes 0.
	 */
	public void toClearSel(View view) {
		if (adapter != null) {
			List<VehicleBean> list = adapter.getList();

			for (int i = 0; i < list.size(); i++) {
				list.get(i).setChecked(false);
			}
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
		selCarCntTv.setText("0");
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}


	/**
	 * Row adapter over the shared bean list; a row's position is its list index and is also
	 * returned as the item id.
	 */
	class LSBeanAdapter extends BaseAdapter {
		private Activity activity;
		private List<VehicleBean> list;

		LSBeanAdapter(Activity activity, List<VehicleBean> list) {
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

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			// A recycled row may be passed in, so every listener and value below is set again for
			// the current position.
			if (view == null)
				view = activity.getLayoutInflater().inflate(
						R.layout.item_ls_select, null);

			LinearLayout layCarItem = (LinearLayout) view.findViewById(R.id.lay_car_item);
			TextView tvCarNo = (TextView) view.findViewById(R.id.tv_name);
			TextView tvCarId = (TextView) view.findViewById(R.id.tv_id);
			final CheckBox chkSel = (CheckBox) view.findViewById(R.id.chk_sel_car);

			final String id = list.get(position).getVehicleId();
			tvCarNo.setText(list.get(position).getVehicleName());
			tvCarId.setText(id);

			// This listener is attached before the box gets its stored state at the end, so
			// restoring a recycled row's check runs it for the current position. It writes the
			// flag to the bean and to the matching id in allList, then counts the checked beans
			// and shows the clear link only when that count is above 0.
			chkSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					list.get(position).setChecked(isChecked);
					chkSel.setChecked(isChecked);

					for (int i = 0; i < allList.size(); i++) {
						if (allList.get(i).getVehicleId().equals(id)) {
							allList.get(i).setChecked(isChecked);
							break;
						}
					}
					int selCount = 0;
					for (int i = 0; i < LSBeanAdapter.this.getCount(); i++) {
						if (list.get(i).isChecked()) {
							selCount += 1;
						}
					}
					if (selCount > 0) {
						selCarCntTv.setText(String.valueOf(selCount));
						clearTv.setVisibility(View.VISIBLE);
					} else {
						selCarCntTv.setText(String.valueOf(0));
						clearTv.setVisibility(View.INVISIBLE);
					}
				}
			});
			// Tapping anywhere on the row toggles the check box, which in turn runs the listener
			// above.
			layCarItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (chkSel.isChecked()) {
						chkSel.setChecked(false);
					} else {
						chkSel.setChecked(true);
					}
				}
			});

			// The bean's stored state is applied last, after the listener is attached.
			if (list.get(position).isChecked()) {
				chkSel.setChecked(true);
			} else {
				chkSel.setChecked(false);
			}
			return view;
		}

		public List<VehicleBean> getList() {
			return list;
		}

		public void setList(List<VehicleBean> list) {
			this.list = list;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page tracking that onResume starts under the same page name.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the back button, through onBackPressed.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
}
