/*
 * Lets the user edit the received count, weight and volume of one goods entry, plus a sign-off
 * remark, and hands the edited values back to the launching screen. onCreate reads the extras
 * "goodNo", "pIndex", "cIndex" and "goodNumBean" from the Intent, and initViews fills the form
 * from them. doModifyGood builds a new GoodNumBean from the edit boxes and returns it with
 * RESULT_OK. pIndex and cIndex go back unchanged alongside it. The remark can be typed, picked
 * from OrderSignRemarkDialog on a tap, or picked from a four-item context menu on a long-press of
 * the same view.
 */
package com.beldalin.brivaren.ui.manage.store.sign;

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
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.OrderSignRemarkDialog;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 修改收货数量
 */
public class ModifyGoodNumActivity extends BaseActivity {

	// common:title
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	/**
	 * The click attribute names the handler method by string, so renaming toBack means updating
	 * this value too.
	 */
	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;

	@ViewInject(id = R.id.btn_mdf, click = "doModifyGood")
	private Button modifyBtn;

	@ViewInject(id = R.id.tv_remark_sel, click = "toSelRemark")
	private TextView remarkSelTv;
	@ViewInject(id = R.id.tv_good_no)
	private TextView goodNoTv;
	@ViewInject(id = R.id.tv_goodName)
	private TextView goodNameTv;
	@ViewInject(id = R.id.tv_goodNumYj)
	private TextView goodNumYjTv;
	@ViewInject(id = R.id.tv_goodNumJh)
	private TextView goodNumJhTv;
	/**
	 * The qs/ps/js boxes for count, weight and volume are the editable inputs read back in
	 * doModifyGood; the Yj/Jh views only display values.
	 */
	@ViewInject(id = R.id.et_num_qs)
	private EditText goodNumQsTv;
	@ViewInject(id = R.id.et_num_ps)
	private EditText goodNumPsTv;
	@ViewInject(id = R.id.et_num_js)
	private EditText goodNumJsTv;
	@ViewInject(id = R.id.tv_goodWeightYj)
	private TextView goodWeightYjTv;
	@ViewInject(id = R.id.tv_goodWeightJh)
	private TextView goodWeightJhTv;
	@ViewInject(id = R.id.et_weight_qs)
	private EditText goodWeightQsTv;
	@ViewInject(id = R.id.et_weight_ps)
	private EditText goodWeightPsTv;
	@ViewInject(id = R.id.et_weight_js)
	private EditText goodWeightJsTv;
	@ViewInject(id = R.id.tv_goodVolumnYj)
	private TextView goodVolumnYjTv;
	@ViewInject(id = R.id.tv_goodVolumnJh)
	private TextView goodVolumnJhTv;
	@ViewInject(id = R.id.et_volumn_qs)
	private EditText goodVolumnQsTv;
	@ViewInject(id = R.id.et_volumn_ps)
	private EditText goodVolumnPsTv;
	@ViewInject(id = R.id.et_volumn_js)
	private EditText goodVolumnJsTv;
	@ViewInject(id = R.id.tv_sign_remark)
	private EditText signRemarkTv;

	/**
	 * pIndex and cIndex are only passed through: read from the Intent (0 when absent) and returned
	 * as they came.
	 */
	private int cIndex;
	private int pIndex;
	private String goodNo;
	
	/**
	 * Holds the incoming values used to fill the form; doModifyGood builds its own local bean, so
	 * this field is never sent back.
	 */
	private GoodNumBean goodNumBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_sign_modify_goods);
		goodNo = getIntent().getStringExtra("goodNo");
		pIndex = getIntent().getIntExtra("pIndex", 0);
		cIndex = getIntent().getIntExtra("cIndex", 0);
		// The caller must supply this extra, because initViews dereferences goodNumBean without a
		// null check.
		goodNumBean = (GoodNumBean) getIntent().getSerializableExtra("goodNumBean");
		// Runs after the extras are read, since it fills views from goodNo and goodNumBean.
		initViews();
	}

	public void initViews() {
		titleTv.setText("修改签收货量");
		goodNoTv.setText(goodNo);
		goodNameTv.setText(goodNumBean.getGoodName());
		// The label is a prefix plus the raw value, e.g. a count of "12" shows "预计  12"; both the
		// expected and delivered labels use the same count.
		goodNumYjTv.setText("预计  " + goodNumBean.getGoodNums());
		goodNumJhTv.setText("交货  " + goodNumBean.getGoodNums());
		goodNumQsTv.setText(goodNumBean.getGoodNums());
		goodNumPsTv.setText(goodNumBean.getGoodNumsPS());
		goodNumJsTv.setText(goodNumBean.getGoodNumsJS());

		// The weight labels append the unit, e.g. "3.5" becomes "预计  3.5吨".
		goodWeightYjTv.setText("预计  " + goodNumBean.getGoodWeight() + "吨");
		goodWeightJhTv.setText("交货  " + goodNumBean.getGoodWeight() + "吨");
		goodWeightQsTv.setText(goodNumBean.getGoodWeight());
		goodWeightPsTv.setText(goodNumBean.getGoodWeightPS());
		goodWeightJsTv.setText(goodNumBean.getGoodWeightJS());

		goodVolumnYjTv.setText("预计  " + goodNumBean.getGoodVolum() + "m³");
		goodVolumnJhTv.setText("交货  " + goodNumBean.getGoodVolum() + "m³");
		goodVolumnQsTv.setText(goodNumBean.getGoodVolum());
		goodVolumnPsTv.setText(goodNumBean.getGoodVolumPS());
		goodVolumnJsTv.setText(goodNumBean.getGoodVolumJS());
		signRemarkTv.setText(goodNumBean.getGoodRemark());
		// After registration a long-press opens the menu built in onCreateContextMenu, while a tap
		// still runs toSelRemark.
		registerForContextMenu(remarkSelTv);
	}

	/**
	 * Copies only the count, weight and volume triples and the remark as raw strings, with no
	 * parsing or checks, so an empty box yields an empty string; goodName and goodNo are not set
	 * on the returned bean.
	 */
	public void doModifyGood(View vw) {
		GoodNumBean goodNumBean = new GoodNumBean();
		goodNumBean.setGoodNums(goodNumQsTv.getText().toString());
		goodNumBean.setGoodNumsPS(goodNumPsTv.getText().toString());
		goodNumBean.setGoodNumsJS(goodNumJsTv.getText().toString());
		goodNumBean.setGoodWeight(goodWeightQsTv.getText().toString());
		goodNumBean.setGoodWeightPS(goodWeightPsTv.getText().toString());
		goodNumBean.setGoodWeightJS(goodWeightJsTv.getText().toString());
		goodNumBean.setGoodVolum(goodVolumnQsTv.getText().toString());
		goodNumBean.setGoodVolumPS(goodVolumnPsTv.getText().toString());
		goodNumBean.setGoodVolumJS(goodVolumnJsTv.getText().toString());
		goodNumBean.setGoodRemark(signRemarkTv.getText().toString());
		Intent intent = new Intent();
		intent.putExtra("goodNumBean", goodNumBean);
		intent.putExtra("pIndex", pIndex);
		intent.putExtra("cIndex", cIndex);
		// The result must be set before finish so that it reaches the caller.
		setResult(RESULT_OK, intent);
		finish();
	}

	public void toSelRemark(View vw) {
		OrderSignRemarkDialog remarkDialog = new OrderSignRemarkDialog(this);
		remarkDialog.setOnItemClick(new OrderSignRemarkDialog.OnItemClick() {

			@Override
			public void onClick(String msg) {
				// The chosen text replaces whatever remark was typed.
				signRemarkTv.setText(msg);
			}
		});
		remarkDialog.show();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// IDs 0–3 are exactly those added in onCreateContextMenu; the item's title becomes the
		// remark, and any other ID falls through to the default handling.
		if (itemId == 0 || itemId == 1 || itemId == 2 || itemId == 3) {
			signRemarkTv.setText(item.getTitle());
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The second argument is the item ID that onContextItemSelected checks, so adding a reason
		// needs a matching ID there.
		menu.add(0, 0, 0, "物品损坏");
		menu.add(0, 1, 0, "包装破损");
		menu.add(0, 2, 0, "货物变质");
		menu.add(0, 3, 0, "实际数量差异");
	}

	public void toBack(View vw) {
		onBackPressed();
	}
}
