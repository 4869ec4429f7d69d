/*
 * Shows one goods line of a sign-off order and lets the user edit its quantity, weight, volume and
 * remark, then hands the edited values back to the calling screen. onCreate reads the good number,
 * the goods bean and two index values from the launching Intent, and initViews copies them into
 * the views. doModifyGood packs the edited texts into a new bean and returns them with RESULT_OK.
 * The remark can be typed, picked from a dialog on click, or picked from a context menu on long
 * press.
 */
package com.beldalin.brivaren.order_sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GoodNumBean;
import com.beldalin.brivaren.dialog.OrderSignRemarkDialog;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.view.MyBaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 
* @ClassName: ModifyGoodNumActivity 
* @Description: 修改订单货物信息页面 
*
 */
public class ModifyGoodNumActivity extends MyBaseActivity {
	@ViewInject(id=R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id=R.id.tv_good_no)
	private TextView goodNoTv;
	@ViewInject(id=R.id.tv_goodName)
	private TextView goodNameTv;
	@ViewInject(id=R.id.tv_goodNumYj)
	private TextView goodNumYjTv;
	@ViewInject(id=R.id.tv_goodNumJh)
	private TextView goodNumJhTv;
	/**
	 * Each measure has three editable fields, filled from the incoming bean by initViews and read
	 * back, in the same pairing, by doModifyGood.
	 */
	@ViewInject(id=R.id.et_num_qs)
	private EditText goodNumQsTv;
	@ViewInject(id=R.id.et_num_ps)
	private EditText goodNumPsTv;
	@ViewInject(id=R.id.et_num_js)
	private EditText goodNumJsTv;
	@ViewInject(id=R.id.tv_goodWeightYj)
	private TextView goodWeightYjTv;
	@ViewInject(id=R.id.tv_goodWeightJh)
	private TextView goodWeightJhTv;
	@ViewInject(id=R.id.et_weight_qs)
	private EditText goodWeightQsTv;
	@ViewInject(id=R.id.et_weight_ps)
	private EditText goodWeightPsTv;
	@ViewInject(id=R.id.et_weight_js)
	private EditText goodWeightJsTv;
	@ViewInject(id=R.id.tv_goodVolumnYj)
	private TextView goodVolumnYjTv;
	@ViewInject(id=R.id.tv_goodVolumnJh)
	private TextView goodVolumnJhTv;
	@ViewInject(id=R.id.et_volumn_qs)
	private EditText goodVolumnQsTv;
	@ViewInject(id=R.id.et_volumn_ps)
	private EditText goodVolumnPsTv;
	@ViewInject(id=R.id.et_volumn_js)
	private EditText goodVolumnJsTv;
	@ViewInject(id=R.id.tv_sign_remark)
	private EditText signRemarkTv;
	/**
	 * A click runs toSelRemark; because initViews registers this view for a context menu, a long
	 * press opens the menu from onCreateContextMenu instead.
	 */
	@ViewInject(click="toSelRemark",id=R.id.tv_remark_sel)
	private TextView remarkSelTv;
	@ViewInject(click="toBack",id=R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(click="doModifyGood",id=R.id.btn_mdf)
	private Button modifyBtn;
	
	private String goodNo;
	private GoodNumBean goodNumBean;
	/**
	 * pIndex and cIndex are not used here; they are passed back unchanged so the caller can find
	 * the edited item, and both default to 0 when the extras are absent.
	 */
	private int pIndex;
	private int cIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_sign_modify_goods);
		ActivityManager.getScreenManager().pushActivity(this);
		// The extras must be read before initViews, which dereferences goodNumBean; if the
		// "goodNumBean" extra is missing, initViews fails on the first getter call.
		goodNo = getIntent().getStringExtra("goodNo");
		pIndex = getIntent().getIntExtra("pIndex", 0);
		cIndex = getIntent().getIntExtra("cIndex", 0);
		goodNumBean = (GoodNumBean) this.getIntent().getSerializableExtra("goodNumBean");
		initViews();
	}

	/**
	 * 
	* @Title: initViews 
	* @Description: 初始化界面 
	* @return void    
	 */
	public void initViews() {
		titleTv.setText("修改签收货量");
		goodNoTv.setText(goodNo);
		goodNameTv.setText(goodNumBean.getGoodName());
		// The expected and delivered labels both show the same bean value, and the first editable
		// field starts from that value too.
		goodNumYjTv.setText("预计  "+goodNumBean.getGoodNums());
		goodNumJhTv.setText("交货  "+goodNumBean.getGoodNums());
		goodNumQsTv.setText(goodNumBean.getGoodNums());
		goodNumPsTv.setText(goodNumBean.getGoodNumsPS());
		goodNumJsTv.setText(goodNumBean.getGoodNumsJS());
		goodWeightYjTv.setText("预计  "+goodNumBean.getGoodWeight()+"吨");
		goodWeightJhTv.setText("交货  "+goodNumBean.getGoodWeight()+"吨");
		goodWeightQsTv.setText(goodNumBean.getGoodWeight());
		goodWeightPsTv.setText(goodNumBean.getGoodWeightPS());
		goodWeightJsTv.setText(goodNumBean.getGoodWeightJS());
		goodVolumnYjTv.setText("预计  "+goodNumBean.getGoodVolum()+"m³");
		goodVolumnJhTv.setText("交货  "+goodNumBean.getGoodVolum()+"m³");
		goodVolumnQsTv.setText(goodNumBean.getGoodVolum());
		goodVolumnPsTv.setText(goodNumBean.getGoodVolumPS());
		goodVolumnJsTv.setText(goodNumBean.getGoodVolumJS());
		signRemarkTv.setText(goodNumBean.getGoodRemark());
		this.registerForContextMenu(remarkSelTv);
	}
	
	public void doModifyGood(View v){
		// A fresh bean is filled only with the ten edited texts; any other field of the incoming
		// bean, such as the good name, is not copied into the result.
		GoodNumBean tempGoodMsg = new GoodNumBean();
		tempGoodMsg.setGoodNums(goodNumQsTv.getText().toString());
		tempGoodMsg.setGoodNumsPS(goodNumPsTv.getText().toString());
		tempGoodMsg.setGoodNumsJS(goodNumJsTv.getText().toString());
		tempGoodMsg.setGoodWeight(goodWeightQsTv.getText().toString());
		tempGoodMsg.setGoodWeightPS(goodWeightPsTv.getText().toString());
		tempGoodMsg.setGoodWeightJS(goodWeightJsTv.getText().toString());
		tempGoodMsg.setGoodVolum(goodVolumnQsTv.getText().toString());
		tempGoodMsg.setGoodVolumPS(goodVolumnPsTv.getText().toString());
		tempGoodMsg.setGoodVolumJS(goodVolumnJsTv.getText().toString());
		tempGoodMsg.setGoodRemark(signRemarkTv.getText().toString());
		Intent intent = new Intent();
		intent.putExtra("goodNumBean", tempGoodMsg);
		intent.putExtra("pIndex", pIndex);
		intent.putExtra("cIndex", cIndex);
		// Only this path returns RESULT_OK; leaving through toBack ends the activity without
		// setting a result, so the caller gets the default canceled result.
		ModifyGoodNumActivity.this.setResult(RESULT_OK, intent);
		this.finish();
	}
	
	/**
	 * 
	* @Title: toSelRemark 
	* @Description: 选择签收备注 
	* @return void    
	 */
	public void toSelRemark(View v){
		OrderSignRemarkDialog signRemarkDialog = new OrderSignRemarkDialog(ModifyGoodNumActivity.this);
		signRemarkDialog.setOnItemClick(new OrderSignRemarkDialog.OnItemClick() {
			@Override
			public void onClick(String remark) {
				// The picked remark replaces whatever text is already in the remark field.
				signRemarkTv.setText(remark);
			}
		});
		signRemarkDialog.show();
		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Ids 0 to 3 are exactly the items added in onCreateContextMenu, and the item's title is
		// copied into the remark field; any other id goes to the superclass.
		switch(item.getItemId())
        {
            case 0:
            case 1:
            case 2:
            case 3:
            	signRemarkTv.setText(item.getTitle());
                return true;
            default:
                return super.onContextItemSelected(item);
        }
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// All items use group 0 and order 0, so they appear in the order they are added; their ids
		// must stay in step with the cases in onContextItemSelected.
		menu.add(0, 0, 0, "物品损坏");
        menu.add(0, 1, 0, "包装破损");
        menu.add(0, 2, 0, "货物变质");
        menu.add(0, 3, 0, "实际数量差异");
	}
	
	public void toBack(View v){
		this.onBackPressed();
	}

}
