/*
 * Lets the user pick a gateway of the warehouse and then one of that gateway's labels, then posts
 * that pair to bind the label to the area given in the intent. Each pick is made in another
 * activity started for a result. The screen opens prefilled when all four gateway and label extras
 * are present. The codes sent are read back from the TextViews, which initViews and
 * onActivityResult fill in. The bind button is hidden after a new gateway is picked, and shown
 * after a label is picked or when the screen opens prefilled.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindlables;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域绑定标签
 */
public class AreaDoBindLablesActivity extends BaseActivity {
	/**
	 * Request codes that tell onActivityResult which picker returned.
	 */
	private final static int SEL_GATEWAY=1;//选择魔方
	private final static int SEL_LABLE=2;//选择标签
	
	//返回按钮
	@ViewInject(id=R.id.btn_back,click="toBack")
	private Button backBtn;
	//选择完成，绑定
	@ViewInject(id=R.id.btn_do_bind_lables,click="toDoBindLables")
	private Button doBindBtn;
	//魔方名称选择panel
	@ViewInject(id=R.id.tv_gateway_name,click="toSelGateway")
	private TextView gatewayNameTv;
	//魔方编号
	@ViewInject(id=R.id.tv_gateway_code)
	private TextView gatewayCodeTv;
	//标签panel
	@ViewInject(id=R.id.lay_lable_panel)
	private LinearLayout lableLay;
	//标签名称选择panel
	@ViewInject(id=R.id.tv_lable_name,click="toSelLable")
	private TextView lableNameTv;
	//标签编号
	@ViewInject(id=R.id.tv_lable_code)
	private TextView lableCodeTv;;
	
	/**
	 * Passed on to the gateway picker so it can list this warehouse's gateways.
	 */
	private String warehouseCode;
	/**
	 * Sent as locationid, the area the label is bound to.
	 */
	private String areaCode;
	private String gatewayName;
	private String gatewayCode;
	private String lableName;
	private String lableCode;
	//移动用户及版本控制
	private UserMsgSharedPreference userMsg;
	private String webgisUserId="";
	private String localVersionCode="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_dobind_lables);
		ActivityManager.getScreenManager().pushActivity(this);
		
		warehouseCode=getIntent().getStringExtra("warehouseCode");
		areaCode=getIntent().getStringExtra("areaCode");
		gatewayCode=getIntent().getStringExtra("gatewayCode");
		gatewayName=getIntent().getStringExtra("gatewayName");
		lableCode=getIntent().getStringExtra("lableCode");
		lableName=getIntent().getStringExtra("lableName");
		
        //初始化用户信息
        userMsg =new UserMsgSharedPreference(this);
        webgisUserId=userMsg.getWebgisUserId();
		localVersionCode=userMsg.getVersionCode();
		
		initViews();
	}
	/**
	 * 初始化控件，从前一个界面判断如何刷新界面
	 */
	public void initViews() {
		// The prefilled state is used only when all four values are non-empty; otherwise the
		// layout keeps its initial state.
		if (!StringUtils.isNull(gatewayCode)&&!StringUtils.isNull(gatewayName)&&!StringUtils.isNull(lableCode)&&!StringUtils.isNull(lableName)) {
			gatewayNameTv.setText(gatewayName);
			gatewayCodeTv.setText(gatewayCode);
			lableCodeTv.setText(lableCode);
			lableNameTv.setText(lableName);
			
			lableLay.setVisibility(View.VISIBLE);
			doBindBtn.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker returns another result code, so the screen is left as it was and data
		// is never read.
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
			// A new gateway clears the label fields and hides the bind button. A label must then
			// be picked again for that gateway before binding.
			case SEL_GATEWAY:
					gatewayNameTv.setText(data.getStringExtra("gatewayName"));
					gatewayCodeTv.setText(data.getStringExtra("gatewayCode"));
					lableLay.setVisibility(View.VISIBLE);
					lableCodeTv.setText("");
					lableNameTv.setText("");
					doBindBtn.setVisibility(View.GONE);
				break;
			case SEL_LABLE:
					lableCodeTv.setText(data.getStringExtra("lableCode"));
					lableNameTv.setText(data.getStringExtra("lableName"));		
					doBindBtn.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 返回上个页面
	 * @param view
	 */
	public void toBack(View view){
		onBackPressed();
	}
	/**
	 * 完成绑定
	 * @param view
	 */
	public void toDoBindLables(View view){
		// The ids come from the TextViews, so they match whatever the prefilled state or the last
		// picker results put there.
		final String gatewayId=gatewayCodeTv.getText().toString();
		final String lableId=lableCodeTv.getText().toString();
		JSONObject parent;
		try {
			parent = new JSONObject();
			parent.put("version", localVersionCode);
			parent.put("webgisuserid", webgisUserId);
			parent.put("token", userMsg.getToken());
			parent.put("locationid", areaCode);
			parent.put("gatewayid", gatewayId);
			parent.put("lableid", lableId);
			parent.put("oprtype", "1");//1-绑定
			
			DES3 des3 = new DES3();
			String secret=des3.encrypt(parent.toString()).replace("+", "%2B");
			
			AjaxParams params=new AjaxParams();
			params.put("sid", secret);
			showLoadingDialog(R.string.submitting_wait);
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.updLocationLableOprAjax(), params, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String t) {
					stopDialog();
					try {
						JSONObject jb=new JSONObject(t);
						// A status of "1" shows success and closes the screen; any other status
						// keeps it open and shows the server's msg.
						if(jb.has("status") && "1".equals(jb.optString("status"))){
							ToastUtils.show(AreaDoBindLablesActivity.this,"绑定成功");
							finish();
						}else{
							ToastUtils.show(AreaDoBindLablesActivity.this,"绑定失败,"+jb.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that is not valid JSON is also reported as a failed bind.
						ToastUtils.show(AreaDoBindLablesActivity.this,"绑定失败");
					}
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					Toast.makeText(AreaDoBindLablesActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
      		}	
			});
		} catch (JSONException e) {
				e.printStackTrace();
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	/**
	 * 选择魔方
	 * @param view
	 */
	public void toSelGateway(View view){
		Intent intent=new Intent(this, SelGatewayOfWarehouseActivity.class);
		intent.putExtra("warehouseCode", warehouseCode);
		startActivityForResult(intent, SEL_GATEWAY);
	}
	/**
	 * 选择标签
	 * @param view
	 */
	public void toSelLable(View view){
		Intent intent=new Intent(this, SelLableOfGatewayActivity.class);
		// The code is read from the screen, so the label picker is asked for the labels of the
		// gateway currently shown.
		intent.putExtra("gatewayCode", gatewayCodeTv.getText().toString());
		startActivityForResult(intent, SEL_LABLE);
	}
}
