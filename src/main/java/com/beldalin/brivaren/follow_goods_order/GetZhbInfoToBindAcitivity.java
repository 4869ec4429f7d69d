/*
 * Fetches the details of one piece of equipment, whose code comes from the launching intent, and
 * lets the user hand that equipment back to the caller for binding. onCreate loads the stored user
 * id, version and token, then initData posts them with the code as one DES3-encrypted "sid"
 * parameter and fills the description, id and battery views from the reply. The submit button asks
 * for confirmation and returns the id and code shown on screen as a RESULT_OK intent; binding
 * itself sends no request. A loading dialog kept in prodia covers the request.
 */
package com.beldalin.brivaren.follow_goods_order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GetZhbInfoToBindAcitivity extends MyBaseActivity {

	@ViewInject(id=R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id=R.id.tv_elec)
	private TextView zhbElecTv;
	@ViewInject(id=R.id.tv_zhb_id)
	private TextView zhbIdTv;
	@ViewInject(id=R.id.tv_zhb_desc)
	private TextView zhbDescTv;
	@ViewInject(id=R.id.progress_bar)
	private ProgressBar elecBar;
	@ViewInject(id=R.id.tv_prg_header)
	private TextView prgBarHeaderTV;
	/**
	 * The click attribute names the handler method, so renaming toBindZhb breaks this binding.
	 */
	@ViewInject(click="toBindZhb",id=R.id.btn_submit)
	private Button submitBtn;
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String url = UrlBean.getUrlPrex() + "/MgtApp/ScanBindWaybillEquip";

	private String zhbCode;
	private Dialog prodia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_zhb_info_to_bind);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		this.webgisUserId = userMsg.getWebgisUserId();
		this.localVersionCode = userMsg.getVersionCode();
		// If the extra is missing this is null, and JSONObject.put with a null value removes
		// "equipno" from the request instead of sending it.
		this.zhbCode = this.getIntent().getStringExtra("zhbCode");
		initViews();
		initData();
	}

	public void initViews() {
		this.titleTv.setText("绑定追货宝");
		this.backBtn.setVisibility(View.VISIBLE);
	}

	public void initData() {
		try{
			JSONObject para = new JSONObject();
			para.put("version", this.localVersionCode);
			para.put("webgisuserid", this.webgisUserId);
			para.put("token", userMsg.getToken());
			para.put("equipno", zhbCode);
			// Plus signs in the ciphertext become %2B so a form decoder on the receiving side
			// cannot read them as spaces.
			String sid = new DES3().encrypt(para.toString()).replace("+", "%2B");
			AjaxParams ajp = new AjaxParams();
			ajp.put("sid", sid);
			showLoadingDialog("正在获取数据...");
			HttpUtils.getSSLFinalClinet().post(url, ajp, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try{
						// The dialog is dismissed before parsing, so a parse error cannot leave it
						// on screen.
						hiddenLoadingDialog();
						JSONObject result = new JSONObject(t);
						// Only status "1" counts as success; a missing or other status shows the
						// server's "msg" text.
						if(result.has("status") && "1".equals(result.getString("status"))){
							JSONObject info = result.getJSONObject("info");
							String equNo = info.optString("EquNO");
							String equId = info.optString("EquID");
							String elec = info.optString("Electricity");
							zhbDescTv.setText(equNo);
							zhbIdTv.setText(equId);
							// An empty value still shows "%", and the branch below treats it as 0
							// with the red style.
							zhbElecTv.setText(elec + "%");
							if(StringUtils.isNull(elec)){
								elecBar.setProgress(0);
								elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_red));
								prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
							}else{
								// A non-integer such as "45.5" throws NumberFormatException,
								// caught below. The text views are already set, but the bar keeps
								// its previous state.
								int iElec = Integer.valueOf(elec).intValue();
								elecBar.setProgress(iElec);
								// Thresholds worked through: 41 or more is green, 20 to 40 is
								// orange (40 gives orange), and 19 or less is red.
								if(iElec > 40){
									elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg));
									prgBarHeaderTV.setBackgroundResource(R.color.green_5FC540);
								}
								else if(iElec >= 20 && iElec <= 40){
									elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_orange));
									prgBarHeaderTV.setBackgroundResource(R.color.orange);
								}else{
									elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_red));
									prgBarHeaderTV.setBackgroundResource(R.color.red_circle);
								}
							}
						}else{
							Toast.makeText(GetZhbInfoToBindAcitivity.this, result.optString("msg"), Toast.LENGTH_LONG).show();
						}
					}catch(JSONException e){
						e.printStackTrace();
						Toast.makeText(GetZhbInfoToBindAcitivity.this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
					}catch(NumberFormatException e){
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoadingDialog();
					Toast.makeText(GetZhbInfoToBindAcitivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void toBindZhb(View v){
		// Reads what a successful response wrote into the views, so after a failed request the id
		// is whatever the layout shows.
		final String zhbId = this.zhbIdTv.getText().toString();
		// This local shadows the field: it holds the response's EquNO, not the intent extra.
		final String zhbCode = this.zhbDescTv.getText().toString();
		if(StringUtils.isNull(zhbId)){
			ToastUtils.show(GetZhbInfoToBindAcitivity.this, "追货宝不能为空");
			return;
		}
		CommonAlertDialog alerDia = new CommonAlertDialog(this, "提示", "确认要绑定追货宝[" + zhbCode + "]?");
		alerDia.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener(){
			@Override
			public void onSubmitClick() {
				doBindZhb(zhbId, zhbCode);
			}
		});
		alerDia.show();
	}

	/**
	 * 绑定相关
	 * @param zhbId
	 * @param zhbCode
	 */
	public void doBindZhb(String zhbId, String zhbCode){
		Intent i = new Intent();
		i.putExtra("zhbId", zhbId);
		i.putExtra("zhbCode", zhbCode);
		// The caller reads the "zhbId" and "zhbCode" extras from this result.
		this.setResult(RESULT_OK, i);
		finish();
	}
	
	public void toBack(View v) {
		this.onBackPressed();
	}
	
	public void showLoadingDialog(String str){
		// Each call creates a new dialog and overwrites prodia, so hiddenLoadingDialog can only
		// cancel the most recent one.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(GetZhbInfoToBindAcitivity.this,
				str, true);
		prodia.show();
	}
	
	public void hiddenLoadingDialog(){
		if(prodia != null && prodia.isShowing()){
			prodia.cancel();
		}
	}

}
