/*
 * Lets the user pick vehicles, drivers and any of eighteen event-type codes, and hands the choice
 * back to the screen that opened it. initViews reads the previous selection from the extras
 * carids, typestr and driverids, shows counts and ticks boxes. choosecar and choosedriver launch
 * picker screens whose answers arrive in onActivityResult and replace the stored id strings.
 * btnsure rebuilds typestr from the boxes and returns all three strings with RESULT_OK, while
 * btnreset clears everything locally. The code-to-box mapping appears in both selectForString and
 * getCheckStr and must stay the same in both.
 */
package com.beldalin.brivaren.securit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.vehicle.MutilDriverSelectActivity;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

public class SecuritFilterActivity extends MyBaseActivity{
	
	@ViewInject(id=R.id.tv_common_top)
	private TextView titleTv;
	/**
	 * The click attribute names the method, here toBack, that the annotation binds as this view's
	 * click handler; the other click fields work the same way.
	 */
	@ViewInject(click="toBack",id=R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(click="choosecar",id=R.id.lay_choosecar)
	private LinearLayout lay_choosecar;
	@ViewInject(click="choosedriver",id=R.id.lay_choosedriver)
	private LinearLayout lay_choosedriver;
	@ViewInject(click="btnreset",id=R.id.btn_reset)
	private Button btn_reset;
	@ViewInject(click="btnsure",id=R.id.btn_sure)
	private Button btn_sure;
	/**
	 * Master box: its listener in initViews ticks or clears all eighteen boxes, but ticking or
	 * clearing a single box never updates it.
	 */
	@ViewInject(id=R.id.check_all)
	private CheckBox check_all;
	@ViewInject(id=R.id.check_1)
	private CheckBox check_1;
	@ViewInject(id=R.id.check_2)
	private CheckBox check_2;
	@ViewInject(id=R.id.check_3)
	private CheckBox check_3;
	@ViewInject(id=R.id.check_4)
	private CheckBox check_4;
	@ViewInject(id=R.id.check_5)
	private CheckBox check_5;
	@ViewInject(id=R.id.check_6)
	private CheckBox check_6;
	@ViewInject(id=R.id.check_7)
	private CheckBox check_7;
	@ViewInject(id=R.id.check_8)
	private CheckBox check_8;
	@ViewInject(id=R.id.check_9)
	private CheckBox check_9;
	@ViewInject(id=R.id.check_10)
	private CheckBox check_10;
	@ViewInject(id=R.id.check_11)
	private CheckBox check_11;
	@ViewInject(id=R.id.check_12)
	private CheckBox check_12;
	@ViewInject(id=R.id.check_13)
	private CheckBox check_13;
	@ViewInject(id=R.id.check_14)
	private CheckBox check_14;
	@ViewInject(id=R.id.check_15)
	private CheckBox check_15;
	@ViewInject(id=R.id.check_16)
	private CheckBox check_16;
	@ViewInject(id=R.id.check_17)
	private CheckBox check_17;
	@ViewInject(id=R.id.check_18)
	private CheckBox check_18;
	@ViewInject(id=R.id.tv_regname)
	private TextView tv_regname;
	
	private UserMsgSharedPreference userMsg;
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell the vehicle
	 * picker's answer from the driver picker's.
	 */
	private final int SEL_MUTIL_CAR = 1;
	private final int SEL_MUTIL_DRIVER = 2;

	
	/**
	 * Comma-separated id lists, with an empty string meaning nothing selected; only the ids go
	 * back to the caller, the names stay here.
	 */
	private String carids = "";
	private String carnames = "";
	
	private String driverids = "";
	private String drivernames="";
	
	/**
	 * Comma-separated one-character event-type codes, for example "1,A,C".
	 */
	private String typestr = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_securit_filter);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		// Runs after setContentView because it fills the views of that layout from the launching
		// intent.
		initViews();
	}
	
	@ViewInject(id=R.id.tv_driver)
	private TextView tv_driver;
	
	public void initViews() {
		titleTv.setText("事件筛选");
		backBtn.setVisibility(View.VISIBLE);
		// Each extra is compared with "" before splitting, since "".split(",") yields one empty
		// element and would show a count of 1; the value is split directly, so the extra is
		// expected to be present. Example: "12,34,56" gives three parts and the label reads 已选择 3.
		carids = getIntent().getStringExtra("carids");
		if(!"".equals(carids)){
			String[] split = carids.split(",");
			tv_regname.setText("已选择 "+split.length);
		}
		typestr = getIntent().getStringExtra("typestr");
		if(!"".equals(typestr)){
			// Only ticks boxes; a box whose code is absent keeps its current state.
			selectForString(typestr);
		}
		driverids = getIntent().getStringExtra("driverids");
		if(!"".equals(driverids)){
			String[] split = driverids.split(",");
			tv_driver.setText("已选择 "+split.length);
		}
		check_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					selectAllOrNot(true);
				}else {
					selectAllOrNot(false);
				}
			}
		});
		
	}
	
	private void selectForString(String typestr) {
		if(typestr.contains("1"))check_1.setChecked(true);
		if(typestr.contains("2"))check_2.setChecked(true);
		if(typestr.contains("3"))check_3.setChecked(true);
		if(typestr.contains("4"))check_4.setChecked(true);
		if(typestr.contains("5"))check_5.setChecked(true);
		if(typestr.contains("6"))check_6.setChecked(true);
		if(typestr.contains("7"))check_7.setChecked(true);
		if(typestr.contains("8"))check_8.setChecked(true);
		if(typestr.contains("9"))check_9.setChecked(true);
		if(typestr.contains("A"))check_10.setChecked(true);
		if(typestr.contains("B"))check_11.setChecked(true);
		if(typestr.contains("C"))check_12.setChecked(true);
		if(typestr.contains("D"))check_13.setChecked(true);
		if(typestr.contains("E"))check_14.setChecked(true);
		if(typestr.contains("F"))check_15.setChecked(true);
		if(typestr.contains("G"))check_16.setChecked(true);
		if(typestr.contains("H"))check_17.setChecked(true);
		if(typestr.contains("I"))check_18.setChecked(true);
	}

	/**
	 * Sets all eighteen boxes to the same state; called from the master box listener and from
	 * btnreset.
	 */
	private void selectAllOrNot(boolean isCheck){
		if(isCheck){
			check_1.setChecked(true);
			check_2.setChecked(true);
			check_3.setChecked(true);
			check_4.setChecked(true);
			check_5.setChecked(true);
			check_6.setChecked(true);
			check_7.setChecked(true);
			check_8.setChecked(true);
			check_9.setChecked(true);
			check_10.setChecked(true);
			check_11.setChecked(true);
			check_12.setChecked(true);
			check_13.setChecked(true);
			check_14.setChecked(true);
			check_15.setChecked(true);
			check_16.setChecked(true);
			check_17.setChecked(true);
			check_18.setChecked(true);
		}else {
			check_1.setChecked(false);
			check_2.setChecked(false);
			check_3.setChecked(false);
			check_4.setChecked(false);
			check_5.setChecked(false);
			check_6.setChecked(false);
			check_7.setChecked(false);
			check_8.setChecked(false);
			check_9.setChecked(false);
			check_10.setChecked(false);
			check_11.setChecked(false);
			check_12.setChecked(false);
			check_13.setChecked(false);
			check_14.setChecked(false);
			check_15.setChecked(false);
			check_16.setChecked(false);
			check_17.setChecked(false);
			check_18.setChecked(false);
		}
	}
	
	public void btnreset(View v){
		// Unticking the master box fires its listener only if it was ticked, so
		// selectAllOrNot(false) also runs to clear the boxes in every case.
		check_all.setChecked(false);
		selectAllOrNot(false);
		
		carids = "";
		carnames = "";
		
		driverids = "";
		drivernames="";
		
		typestr = "";
		
		// Clears the count labels as well; nothing reaches the caller until btnsure runs.
		tv_regname.setText("");
		tv_driver.setText("");
	}
	
	/**
	 * Walks the boxes in fixed order and joins the codes of ticked ones with commas, so ticking
	 * check_2 and check_11 gives "2,B" and ticking none gives "".
	 */
	private String getCheckStr(){
		ArrayList<String> list = new ArrayList<String>();
		if(check_1.isChecked())list.add("1");
		if(check_2.isChecked())list.add("2");
		if(check_3.isChecked())list.add("3");
		if(check_4.isChecked())list.add("4");
		if(check_5.isChecked())list.add("5");
		if(check_6.isChecked())list.add("6");
		if(check_7.isChecked())list.add("7");
		if(check_8.isChecked())list.add("8");
		if(check_9.isChecked())list.add("9");
		if(check_10.isChecked())list.add("A");
		if(check_11.isChecked())list.add("B");
		if(check_12.isChecked())list.add("C");
		if(check_13.isChecked())list.add("D");
		if(check_14.isChecked())list.add("E");
		if(check_15.isChecked())list.add("F");
		if(check_16.isChecked())list.add("G");
		if(check_17.isChecked())list.add("H");
		if(check_18.isChecked())list.add("I");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if(i>0){
				sb.append(",");
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}
	
	
	public void btnsure(View v){
		typestr = getCheckStr();
		Intent intent = new Intent();
		intent.putExtra("carids", carids);
		intent.putExtra("typestr", typestr);
		intent.putExtra("driverids", driverids);
		// Only the three id strings are returned; the selected names are not included.
		setResult(RESULT_OK,intent);
		finish();
	}
	
	/**
	 * Sends the current vehicle ids under carIds; the answer comes back to onActivityResult with
	 * request code SEL_MUTIL_CAR.
	 */
	public void choosecar(View v) {
		Intent intent = new Intent(SecuritFilterActivity.this, MutilVehicleSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("vehicleStr", "locationSer");
		bundle.putString("vehicleType", "16");
		bundle.putString("carIds", carids);
		intent.putExtras(bundle);
		startActivityForResult(intent, SEL_MUTIL_CAR);
	}

	/**
	 * Same pattern for drivers: sends the current ids under driverIds and gets the answer back
	 * with SEL_MUTIL_DRIVER.
	 */
	public void choosedriver(View v){
		Intent intent = new Intent(SecuritFilterActivity.this, MutilDriverSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("driverIds", driverids);
		intent.putExtras(bundle);
		startActivityForResult(intent, SEL_MUTIL_DRIVER);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK leaves the stored selection and labels as they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == SEL_MUTIL_CAR) {
				carids = data.getStringExtra("carIds");
				carnames = data.getStringExtra("carNames");
				// An empty answer clears the label; otherwise the label counts the comma-separated
				// ids, so "3,7" shows 已选择 2.
				if (StringUtils.isNull(carids)){
					tv_regname.setText("");
				} else {
					String[] split = carids.split(",");
					String[] names = carnames.split(",");
					tv_regname.setText("已选择 "+split.length);
				}
			}else if(requestCode == SEL_MUTIL_DRIVER){
				driverids = data.getStringExtra("driverids");
				drivernames = data.getStringExtra("driverNames");
				if(StringUtils.isNull(driverids)){
					tv_driver.setText("");
				}else {
					String[] split = driverids.split(",");
					String[] names = drivernames.split(",");
					tv_driver.setText("已选择 "+split.length);
				}
			}
		}
	}
	
	/**
	 * Leaves through onBackPressed without calling setResult, so btnsure is the only path that
	 * sends a selection back.
	 */
	public void toBack(View v){
		onBackPressed();
	}
}
