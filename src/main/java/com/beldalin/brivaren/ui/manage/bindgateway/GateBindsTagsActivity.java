/*
 * Shows the tags bound to one gateway, identified by the "gatewayId" extra, as a paged
 * pull-to-refresh list, and lets the user bind more tags by scanning a code or by picking several
 * from a selection screen. requestData fetches one page, and dealGateBindRet either rebuilds the
 * adapter for the first page or appends to it for later pages, adding or removing the footer view
 * through the hasFoot flag. currentPage, pageSize and recordCount are shared state: onRefresh and
 * refreshBindTagsData reset to page 1, while dividePage derives the next page from the adapter's
 * count. Both bind paths end in BindStatusChange.doStatusChange with type "1", and a
 * "bind.status.change.success" string arriving over EventBus reloads page 1.
 */
package com.beldalin.brivaren.ui.manage.bindgateway;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GateBindTagsBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.GateBindTagsAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	绑定标签管理
 */
public class GateBindsTagsActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * Matched in onRequestPermissionsResult; checkCameraPermission asks for this single
     * permission, so only grant result index 0 is examined there.
     */
    private static final int REQUEST_PERMISSIONS_CAMERA = 100;
	private UserMsgSharedPreference userMsg;
	/**
	 * Loaded from UserMsgSharedPreference in onCreate; like localVersionCode it is read only when
	 * building the encrypted sid payloads in checkScanGateCodeAbandon and initDataNet.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * The click attribute names the handler by string, so renaming toScanTag (or toSelectTag,
	 * toBack below) needs this string changed too, and the handler must keep its single View
	 * parameter.
	 */
	@ViewInject(click = "toScanTag", id = R.id.tv_scan_tag)
	private LinearLayout scanTagTv;
	
	@ViewInject(click = "toSelectTag", id = R.id.tv_select_tag)
	private LinearLayout selectTagTv;
	
	@ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;
	
	@ViewInject(id = R.id.lst_gateway_bind_tags)// 绑定标签列表
	private XListView bindTagsLstView;
	
	@ViewInject(id = R.id.chk_type)// 闸口的类型
	private CheckBox gateTypeChk;
		
	@ViewInject(id = R.id.tv_gateway_name)//闸口编号
	private TextView gatewayNameTv;
	
	@ViewInject(id = R.id.tv_gateway_no)//闸口二维码
	private TextView gatewayNoTv;
	
	@ViewInject(id = R.id.tv_bind_tags_cnt)// 绑定标签数量
	private TextView bindTagsCntTv;
	
	@ViewInject(id = R.id.lay_refresh)//加载中视图
	private LinearLayout refreshLay;
	
	/**
	 * Sent to the server as the page size and reused by dividePage to turn the loaded row count
	 * into the next page number.
	 */
	private int pageSize = 20;
	private int currentPage = 1;
	/**
	 * Total number of bound tags reported by the server as "cnt"; compared with the adapter count
	 * to decide whether the footer shows and whether dividePage fetches more.
	 */
	private int recordCount;
	private GateBindTagsAdapter bindTagsAdapter;
	
	private String gatewayNo;
	private String gatewayId;
	private View footView;
    /**
     * Guards addFoot and removeFoot so the footer is attached at most once and removed only when
     * it is attached.
     */
    private Boolean hasFoot = false;
    /**
     * Request code for TagsSelectActivity, whose result is handled under this value in
     * onActivityResult.
     */
    private static final int SEL_LABLES = 0x1001;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gate_bind_tags_lst);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// Inflated once with no parent and reused each time the footer is attached or detached.
		footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
	
		gatewayId = getIntent().getStringExtra("gatewayId");//闸口的ID
		gatewayNo = getIntent().getStringExtra("gatewayNo");//闸口编号
		// Optional; when it is missing or empty the code row is hidden below.
		String gatewayCodeNo = getIntent().getStringExtra("code");//闸口二维码
		
		// The loading overlay stays visible until one of requestData's callbacks hides it.
		refreshLay.setVisibility(View.VISIBLE);
		requestData(false);
		bindTagsLstView.setXListViewListener(this);
		
		gatewayNameTv.setText(gatewayNo);
		gatewayNoTv.setText(gatewayCodeNo);
		if (StringUtils.isNull(gatewayCodeNo)) {// 为空
			gatewayNameTv.setText(gatewayNo);
			gatewayNoTv.setVisibility(View.GONE);
		}
		// Registers refreshBindTagsData by method name, so that method must stay public and take
		// exactly one String; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this,"refreshBindTagsData");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS_CAMERA) {
			// The scanner opens only when the camera grant is present; a denial or an empty result
			// array only shows a toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				E6CaptureInterface.init(this);
			} else {
				showToast(R.string.user_denied_permission);
			}
		}
	}
	
	/**
	 * Strings other than the success value are ignored; the success value reloads page 1, which
	 * replaces the adapter instead of appending.
	 */
	public void refreshBindTagsData(String type){
		if("bind.status.change.success".equals(type)){//刷新绑定标签数据
			currentPage = 1;
			refreshLay.setVisibility(View.VISIBLE);
			requestData(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results fall through to super untouched; for RESULT_OK the returned
		// Intent is read without a null check.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {//扫一扫
				String qrCode = data.getStringExtra("qrCode");
				Log.i("msg", "扫描二维码： " + qrCode);
				requestCheckScan(qrCode);
			}else if(requestCode == SEL_LABLES){//返回标签选择列表
				String tagIds = data.getStringExtra("tagIds");
				String tagCodes = data.getStringExtra("tagCodes");
				String places = data.getStringExtra("places");
				BindStatusChange statusChange = new BindStatusChange();
				statusChange.doStatusChange(this,"1",gatewayId,tagIds,tagCodes,places);//1表示闸口绑定标签
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void toBack(View v) {
        this.onBackPressed();
    }
	
	//扫描标签
	public void toScanTag(View v){
		// The helper's callback runs checkCameraPermission, which either opens the scanner at once
		// or requests the permission and resumes in onRequestPermissionsResult.
		CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(this, () -> {
			if (checkCameraPermission()) {
				E6CaptureInterface.init(this);
			}
		});
	}

	/**
	 * Below Android M camera access is granted at install, so it returns true; otherwise it fires
	 * the runtime request and returns false so the caller waits for the result.
	 */
	private boolean checkCameraPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS_CAMERA);
				return false;
			}
		}
		return true;
	}

	//多选列表
	public void toSelectTag(View v){
		Intent i = new Intent(this,TagsSelectActivity.class);
		i.putExtra("gatewayId" ,gatewayId);
		// The selected ids, codes and places come back as extras in onActivityResult and go
		// straight to doStatusChange.
		startActivityForResult(i,SEL_LABLES);
	}
	
	public void addFoot()
    {
        if (!hasFoot)
        {
        	bindTagsLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot()
    {
        if (hasFoot)
        {
        	bindTagsLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

	@Override
	public void onRefresh() {
		// isMore false makes dealGateBindRet build a new adapter rather than append to the old
		// one.
		currentPage = 1;
		requestData(false);
	}

	@Override
	public void dividePage() {
		// Only fetches when an adapter exists and fewer rows are loaded than the server total.
		if (bindTagsAdapter != null && bindTagsAdapter.getCount() < recordCount) {
			// Example: 40 rows loaded with pageSize 20 gives 40 / 20 + 1 = page 3.
			currentPage = bindTagsAdapter.getCount() / pageSize + 1;
			requestData(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so no refresh event reaches an activity that is being
		// destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 请求接口获取绑定标签列表
	 */
	private void requestData(final boolean isMore) {
		JSONObject object = new JSONObject();
		try {
			// The server key "vehicleId" carries the gateway id.
			object.put("vehicleId", gatewayId);
			object.put("curPage", currentPage);
			object.put("pageSize", pageSize);
        } catch (JSONException e) {
        	E6Log.w("jsonException", e.toString());
        }
		// All three callbacks hide the overlay and end the list's refresh animation, so the list
		// is released whatever the outcome.
		mCore.getHttpClient().request(YunUrlHelper.getLabelListByVehicleId(), object, new EHttpClient.HttpCallBack() {

			@Override
			public void onSuccess(JSONObject object) {
				refreshLay.setVisibility(View.GONE);
				bindTagsLstView.onRefreshComplete();
				JSONObject result = object.optJSONObject("result");
				dealGateBindRet(isMore, result);
			}

			@Override
			public void onError(String info) {
				showToast(info);
				refreshLay.setVisibility(View.GONE);
				bindTagsLstView.onRefreshComplete();
			}

			@Override
			public void onFailure() {
				showToast(R.string.internet_error);
				refreshLay.setVisibility(View.GONE);
				bindTagsLstView.onRefreshComplete();
			}
		});
	}
	
	public void dealGateBindRet(boolean isMore, JSONObject result){
		// optInt yields 0 when "cnt" is absent.
		recordCount = result.optInt("cnt");
		String workModel = result.optString("workMode");
    	// The work mode string selects the checkbox's state and label; any other value hides it.
    	// The checkbox is then disabled, so it only displays the mode.
    	if("匹配模式".equals(workModel)){
    		gateTypeChk.setChecked(false);
    		gateTypeChk.setText("匹配模式");
    	}else if("自有模式".equals(workModel)){
    		gateTypeChk.setChecked(true);
    		gateTypeChk.setText("自有模式");
    	}else{
    		gateTypeChk.setVisibility(View.GONE);
    	}
    	gateTypeChk.setEnabled(false);
    	bindTagsCntTv.setText(String.valueOf(recordCount));
		JSONArray itemArr = result.optJSONArray("labelArr");
		int length = itemArr.length();
		if (length > 0) {
			List<GateBindTagsBean> list = new ArrayList<>();
			GateBindTagsBean item;
			JSONObject itemObj =  null;
			for (int i = 0; i < length; i++) {
				item = new GateBindTagsBean();
				itemObj = itemArr.optJSONObject(i);
				item.setEquipCode(itemObj.optString("equipCode"));
				item.setEquipId(itemObj.optString("equipId"));
				item.setEquipName(itemObj.optString("equipName"));
				item.setPlaceName(itemObj.optString("placeName"));
				item.setViewStatus(itemObj.optString("bindStatus"));
				// Rows are marked operable only in the first mode; in any other mode the flag is
				// left unset.
				if("匹配模式".equals(workModel)){
					item.setCanOpt(true);
				}
				// The first page collects rows into a fresh list, while later pages append each
				// row to the existing adapter as it is parsed.
				if (!isMore) {
					list.add(item);
				} else {
					if(bindTagsAdapter != null){
						bindTagsAdapter.addNewItem(item);
					}
				}
			}
			if (!isMore) {
				bindTagsAdapter = new GateBindTagsAdapter(this, list, gatewayId);
				bindTagsLstView.setAdapter(bindTagsAdapter);
				// Example: cnt 45 with a first page of 20 rows gives 20 < 45, so the footer is
				// added; cnt 12 with 12 rows removes it.
				if (bindTagsAdapter.getCount() < recordCount) {
					addFoot();
				} else {
					removeFoot();
				}	
				bindTagsAdapter.notifyDataSetChanged();
			} else {
				if(bindTagsAdapter != null){
					// The footer goes, with a notice that all data has loaded, only when the
					// loaded count equals the server total exactly.
					if (bindTagsAdapter.getCount() == recordCount) {
						removeFoot();
						Toast.makeText(GateBindsTagsActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
					}
					bindTagsAdapter.notifyDataSetChanged();
				}
				
			}
		}else if (isMore) {
			removeFoot();
		}else{
			// An empty "labelArr" on a first-page load replaces the list with a single placeholder
			// row instead of the tag adapter.
			List<String> list = new ArrayList<String>();
			list.add("暂无数据");
			NoDataAdapter adapter = new NoDataAdapter(GateBindsTagsActivity.this,
					list);
			bindTagsLstView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Validates a scanned code with a GET request. Status "0" binds it to this gateway with empty
	 * places; "3" and "-1" show a toast; any other status means it is bound elsewhere and offers
	 * to open this same screen for that gateway.
	 */
	private void requestCheckScan(String scanCode) {
		showLoadingDialog("正在校验扫描标签号,请稍等...");
		HashMap<String, String> params = new HashMap<>();
		params.put("equipCode", scanCode);
		mCore.getHttpClient().requestByGet(YunUrlHelper.getLabelBindInfoScan(), params, new EHttpClient.HttpCallBack() {

			@Override
			public void onSuccess(JSONObject object) {
				stopDialog();
				JSONObject obj = object.optJSONObject("result");
				String equipid = obj.optString("labelId");
				String labStatus = obj.optString("status");
				if ("0".equals(labStatus)) {
					BindStatusChange statusChange = new BindStatusChange();
					statusChange.doStatusChange(GateBindsTagsActivity.this, "1", gatewayId, equipid, scanCode, "");
				} else {//该标签正被绑定
					if ("3".equals(labStatus)) {
						ToastUtils.show(GateBindsTagsActivity.this,"该标签处于绑定失败状态，请在绑定列表重新绑定");
					} else if("-1".equals(labStatus)){
						ToastUtils.show(GateBindsTagsActivity.this,"该标签不属于当前公司，请换个标签扫描");
					} else{
						final String gid = obj.optString("gatewayId");
						final String gno = obj.optString("vehicleNo");
						// The reopened screen gets no "code" extra, so its code row is hidden.
						String strMsg = "该标签与魔方[" + gno + "]存在绑定关系,是否去查看?!";
						CommonDialog cdlg = new CommonDialog(GateBindsTagsActivity.this, "提示", strMsg);
						cdlg.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
							@Override
							public void onSubmitClick() {
								Intent it = new Intent(GateBindsTagsActivity.this, GateBindsTagsActivity.class);
								it.putExtra("gatewayId", gid);
								it.putExtra("gatewayNo", gno);
								startActivity(it);
							}
						});
						cdlg.show();
					}
				}
			}

			@Override
			public void onError(String info) {
				stopDialog();
				showToast(info);
			}

			@Override
			public void onFailure() {
				stopDialog();
				showToast(R.string.internet_error);
			}
		});
	}

	/**
	 * 扫码之后请求接口校验扫描的标签号
	 */
	public void checkScanGateCodeAbandon(final String scanCode){
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			obj.put("equipcode", scanCode);
			String sid = new DES3().encrypt(obj.toString());
			// Each '+' in the encrypted text is replaced with "%2B" before it goes into the form
			// field.
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			showLoadingDialog("正在校验扫描标签号,请稍等...");
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getLabelBindInfoScan(),params , new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						stopDialog();
						JSONObject object = new JSONObject(t);
						if (object.has("status") && "1".equals(object.getString("status"))) {
							String equipid = object.getString("equipid");
							String labStatus = object.getString("labStatus");
							if ("0".equals(labStatus)) {//可绑定
								BindStatusChange statusChange = new BindStatusChange();
								statusChange.doStatusChange(GateBindsTagsActivity.this,"1",gatewayId,equipid,scanCode,"");//1表示闸口绑定标签
							} else {//该标签正被绑定
								if ("3".equals(labStatus)) {
									ToastUtils.show(GateBindsTagsActivity.this,"该标签处于绑定失败状态，请在绑定列表重新绑定");
								} else if("-1".equals(labStatus)){
									ToastUtils.show(GateBindsTagsActivity.this,"该标签不属于当前公司，请换个标签扫描");
								}else{
									// The other gateway's id and number are read from top-level
									// "VehicleID" and "VehicleNo" here, unlike requestCheckScan,
									// which reads them from "result".
									final String gid = object.optString("VehicleID");
									final String gno = object.optString("VehicleNo");
									String strMsg = "该标签与魔方["+gno+"]存在绑定关系,是否去查看?!";
									CommonDialog cdlg = new CommonDialog(GateBindsTagsActivity.this, "提示", strMsg);
									cdlg.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
										@Override
										public void onSubmitClick() {
											Intent it = new Intent(GateBindsTagsActivity.this,GateBindsTagsActivity.class);
											it.putExtra("gatewayId", gid);
											it.putExtra("gatewayNo", gno);
											startActivity(it);
										}
									});
									cdlg.show();
								}
							}
						} else {
							Toast.makeText(GateBindsTagsActivity.this, object.getString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
					@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					Toast.makeText(GateBindsTagsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
	
	/**
	 * 请求接口获取闸口绑定列表数据
	 */
	private void initDataNet(final boolean isMore) {
		// Sends the current page request in the same encrypted sid form as
		// checkScanGateCodeAbandon, using lower-case keys.
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			obj.put("vehicleid", gatewayId);
			obj.put("curpage", currentPage);
			obj.put("pagesize", pageSize);
			
			String sid = new DES3().encrypt(obj.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					// The response body is not parsed; success only hides the overlay and ends the
					// refresh animation.
					refreshLay.setVisibility(View.GONE);
					bindTagsLstView.onRefreshComplete();
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(GateBindsTagsActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					refreshLay.setVisibility(View.GONE);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
}
