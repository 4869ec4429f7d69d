/*
 * Lets the user ask for a vehicle's plate to be changed: a tap opens a picker that returns the
 * vehicle's name and id, the form is checked, and the request is sent as one encrypted parameter.
 * The user id, version and token come from UserMsgSharedPreference, loaded in onCreate. A loading
 * dialog stays up from the moment of sending until either network callback closes it.
 */
package com.beldalin.brivaren.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.IKnewAlertDialogBuilder;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌修改
 *
 */
public class ModifyRegNameActivity extends MyBaseActivity {
	/**
	 * Each click attribute names a public method of this class that takes a View and handles taps
	 * on that widget, so renaming either side breaks the binding.
	 */
	@ViewInject(click = "doBack", id = R.id.btn_common_back)
	private Button btn_common_back;
	@ViewInject(click = "toSelOldRegname", id = R.id.tv_sel_old_regname)
	private TextView selOldRegnameTv;
	@ViewInject(id = R.id.et_new_regname)
	private EditText newRegNameEt;
	@ViewInject(id = R.id.et_contact_name)
	private EditText contactNameEt;
	@ViewInject(id = R.id.et_contact_phone)
	private EditText contactPhoneEt;
	@ViewInject(id = R.id.et_remark)
	private EditText remarkEt;
	@ViewInject(click = "toModifyRegname", id = R.id.btn_modify_regname)
	private Button doModifyRegnameBtn;
	@ViewInject(id = R.id.tv_common_top)
	private TextView tv_common_top;
	/**
	 * Holds the vehicle id from the picker; submission sends it as the first part of VehicleStr.
	 */
	@ViewInject(id = R.id.tv_vehicleId)
	private TextView vechileIdTv;
	private UserMsgSharedPreference userMsg;
	/**
	 * Empty until onCreate fills them from the saved user data.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String url = UrlBean.getUrlPrex()+"/MgtApp/SaveRenameApplyAjax";
	private Dialog prodia;
	/**
	 * Request code for the plate picker; onActivityResult only acts on a result that carries this
	 * same code.
	 */
	private static final int SEL_REGNAME=0x00010002;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_regname);
		userMsg=new UserMsgSharedPreference(this);
		webgisUserId=userMsg.getWebgisUserId();
		localVersionCode=userMsg.getVersionCode();
		tv_common_top.setText("修改车牌申请");
		btn_common_back.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void doBack(View view) {
		finish();
	}
	/**
	 * 选择待修改车牌
	 * @param v
	 */
	public void toSelOldRegname(View v)
	{
		// The picker is expected to return "carName" and "carId" extras, which onActivityResult
		// reads.
		Intent selCarIntent=new Intent(this,CanMdfRegnameActivity.class);
		startActivityForResult(selCarIntent,SEL_REGNAME);
	}
	public void toModifyRegname(View v)
	{
		String oldRegname=selOldRegnameTv.getText().toString();
		String vid=vechileIdTv.getText().toString();
		String newRegName=newRegNameEt.getText().toString();	
		String contact=contactNameEt.getText().toString();
		String contactPhone=contactPhoneEt.getText().toString();
		String remark=remarkEt.getText().toString();
		// Fields are checked in screen order, and the first empty one shows its toast and stops
		// the submit; the remark may be left empty.
		if(StringUtils.isNull(oldRegname))
		{
			ToastUtils.show(this, "请选择车牌");
			return;
		}
		if(StringUtils.isNull(newRegName))
		{
			ToastUtils.show(this, "请输入新车牌");
			return;
		}
		if(StringUtils.isNull(contact))
		{
			ToastUtils.show(this, "请输入联系人");
			return;
		}
		if(StringUtils.isNull(contactPhone))
		{
			ToastUtils.show(this, "请输入联系人电话");
			return;
		}
		try {
			// Shown before the request is built; only the success and failure callbacks hide it.
			showLoadingDialog();
			JSONObject object=new JSONObject();
			object.put("version", localVersionCode);
			object.put("webgisuserid", webgisUserId);
			object.put("token", userMsg.getToken());
			object.put("ApplyID", 0);
			// Joins id, old plate and new plate with commas; for example id 12, old A1 and new B2
			// give "12,A1,B2".
			object.put("VehicleStr", vid+","+oldRegname+","+newRegName);
			object.put("ContactName", contact);
			object.put("ContactTel", contactPhone);
			object.put("Remark", remark);
			DES3 des3=new DES3();
			// The JSON text is encrypted with DES3, and every '+' in the result becomes "%2B"
			// before it goes into the single "sid" parameter.
			String param=des3.encrypt(object.toString()).replace("+", "%2B");
			AjaxParams params=new AjaxParams();
			params.put("sid", param);
			HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						// Hidden before parsing, so the dialog also closes when the reply is not
						// valid JSON.
						hiddenLoadingDialog();
						JSONObject resultObj=new JSONObject(t);
						// Success needs a "status" equal to the string "1"; anything else shows
						// the server's "msg", or nothing after the prefix if "msg" is absent.
						if(resultObj.has("status")&&"1".equals(resultObj.getString("status")))
						{
							new IKnewAlertDialogBuilder(ModifyRegNameActivity.this, "您的申请已提交，客服将主动联系确认申请。").show();
						}
						else {
							ToastUtils.show(ModifyRegNameActivity.this,"修改车牌申请提交失败"+resultObj.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(ModifyRegNameActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					hiddenLoadingDialog();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the previous selection in place.
		if(resultCode==RESULT_OK&&requestCode==SEL_REGNAME)
		{
			selOldRegnameTv.setText(data.getStringExtra("carName"));
			vechileIdTv.setText(data.getStringExtra("carId"));
		}
	}
	/**
	 * 显示加载Dialog
	 */
	public void showLoadingDialog() {
		// Each call makes a new dialog and points prodia at it.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(ModifyRegNameActivity.this, "正在提交数据，请稍候...", true);
		prodia.show();
	}

	/**
	 * 隐藏加载Dialog
	 */
	public void hiddenLoadingDialog() {
		// Does nothing when no dialog has been made or it is already closed.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
}
