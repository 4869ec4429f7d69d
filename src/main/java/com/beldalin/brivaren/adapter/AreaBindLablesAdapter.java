/*
 * Lists storage areas with their label bindings and lets the user unbind a label or start binding
 * one. A row whose bind flag is "1" shows the gateway, the label and an unbind button. Confirming
 * the unbind dialog sends an encrypted request to the server, and on success an EventBus string
 * asks listeners to reload, because the adapter never edits its own list. A row flagged "0" offers
 * scanning, which is passed to the optional scan callback, or choosing a label in
 * SelLableActivityV18_5 with the area code and name as extras.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BindLablesBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.warehouse.bind_lables.E6ScanCallBack;
import com.beldalin.brivaren.warehouse.bind_lables.SelLableActivityV18_5;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaBindLablesAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity mActivity;
	/**
	 * Kept by reference and only read here; changes after an unbind arrive through whoever reloads
	 * the data.
	 */
	private List<BindLablesBean> blbLst;
	private E6ScanCallBack scanCall;
	private String warehouseCode;
	
	private UserMsgSharedPreference userMsg;
	/**
	 * User id and version are read once in the constructor, while the token is read again for
	 * every request.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Loading dialog for the running request. It is shown before posting and dismissed in both the
	 * success and the failure callback.
	 */
	private Dialog prodia;
	
	/**
	 * Built once per adapter, from the URL prefix at construction time.
	 */
	private final String url = UrlBean.getUrlPrex()+"/MgtApp/UpdLocationLableOprAjax";
	
	public AreaBindLablesAdapter(Activity activity, List<BindLablesBean> blbLst, String warehouseCode) {
		this.mActivity = activity;
		this.blbLst = blbLst;
		this.warehouseCode = warehouseCode;
		userMsg = new UserMsgSharedPreference(mActivity);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
	}

	@Override
	public int getCount() {
		return blbLst.size();
	}

	@Override
	public Object getItem(int position) {
		return blbLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Rows are recycled without a holder, so each bind below sets the panels and listeners
		// again for the "1" and "0" flags.
		if (convertView == null) {
			inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_area_bind_lables_item, null);
		}
		TextView areaTv = (TextView) convertView.findViewById(R.id.tv_area_name);
		TextView areaCodeTv = (TextView) convertView.findViewById(R.id.tv_area_code);
		
		LinearLayout bindPanelLay = (LinearLayout) convertView.findViewById(R.id.lay_binds_lable_panel);
		TextView pgateNameTv = (TextView) convertView.findViewById(R.id.tv_gateway_name);
		TextView pgateCodeTv = (TextView) convertView.findViewById(R.id.tv_gateway_code);
		TextView lableNameTv = (TextView) convertView.findViewById(R.id.tv_lable_name);
		TextView lableCodeTv = (TextView) convertView.findViewById(R.id.tv_lable_code);
		
		Button bindLableBtn = (Button) convertView.findViewById(R.id.btn_release_bind_lable);
		
		LinearLayout noBindPanelLay = (LinearLayout) convertView.findViewById(R.id.lay_opt_bind_panel);
		TextView scanLableTv = (TextView) convertView.findViewById(R.id.tv_scan_tag);
		TextView selectLableTv = (TextView) convertView.findViewById(R.id.tv_select_tag);
		
		areaTv.setText(blbLst.get(position).getAreaName());
		areaCodeTv.setText(blbLst.get(position).getAreaCode());
		// Only "1" and "0" are handled. Any other flag leaves the panels and listeners as the
		// recycled view had them.
		if ("1".equals(blbLst.get(position).getIsHasBind())) {
			bindPanelLay.setVisibility(View.VISIBLE);
			noBindPanelLay.setVisibility(View.GONE);
			
			pgateNameTv.setText(blbLst.get(position).getPgatewayName());
			pgateCodeTv.setText(blbLst.get(position).getPgatewayCode());
			
			lableNameTv.setText(blbLst.get(position).getLableName()+"（冷签）");
			lableCodeTv.setText(blbLst.get(position).getLableCode());
			
			bindLableBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonAlertDialog alterDia = 
							new CommonAlertDialog(
									mActivity,
									"解除绑定",
									"确定解除区域与标签的绑定关系?");
					// Nothing is sent until the dialog's submit is tapped. The area, gateway and
					// label codes are read from the list at that moment.
					alterDia.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							bindOrUnBind(blbLst.get(position).getAreaCode(), 
									blbLst.get(position).getPgatewayCode(), 
									blbLst.get(position).getLableCode());
						}
					});
					alterDia.show();
				}
			});
		} else if ("0".equals(blbLst.get(position).getIsHasBind())) {
			bindPanelLay.setVisibility(View.GONE);
			noBindPanelLay.setVisibility(View.VISIBLE);
			scanLableTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Scanning is skipped silently when no scan callback has been set.
					if (scanCall!=null) {
						scanCall.startScan(blbLst.get(position).getAreaCode(), blbLst.get(position).getAreaName());
					}
				}
			});
			
			selectLableTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The area code travels under the key areaId.
					Intent intent = new Intent(mActivity, SelLableActivityV18_5.class);
					intent.putExtra("areaId", blbLst.get(position).getAreaCode());
					intent.putExtra("areaName", blbLst.get(position).getAreaName());
					mActivity.startActivity(intent);
				}
			});
		}
		
		return convertView;
	}


	public List<BindLablesBean> getBlbLst() {
		return blbLst;
	}

	/**
	 * Replaces the list without redrawing, so notifyDataSetChanged is needed afterwards.
	 */
	public void setBlbLst(List<BindLablesBean> blbLst) {
		this.blbLst = blbLst;
	}
	
	/**
	 * Sends one request built from the three ids plus the stored user id, the version and the
	 * current token, always with the same fixed oprtype. In this class it is called only from the
	 * unbind confirmation.
	 */
	public void bindOrUnBind(String locationId, String pGateKey, String lableId){
		try {
			JSONObject subDataObject = new JSONObject();
			subDataObject.put("version", localVersionCode);
			subDataObject.put("webgisuserid", webgisUserId);
			subDataObject.put("token", userMsg.getToken());
			subDataObject.put("locationid", locationId);
			subDataObject.put("gatewayid", pGateKey);
			subDataObject.put("lableid", lableId);
			subDataObject.put("oprtype", "2");
			
			// In form-encoded data a bare '+' decodes as a space, so the plus signs of the DES3
			// output are escaped before the text goes out as sid.
			String enStr = new DES3().encrypt(subDataObject.toString());
			String encodeStr = enStr.replace("+", "%2B");
			
			AjaxParams params = new AjaxParams();
			params.put("sid", encodeStr);
			// The dialog appears only after the payload is built, so a JSON or encryption failure
			// above leaves no dialog on screen.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(mActivity, "正在提交数据,请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						prodia.dismiss();
						JSONObject rs = new JSONObject(t);
						// Status "1" counts as success; any other status shows the server's msg
						// text.
						if (rs.has("status") && "1".equals(rs.optString("status"))) {
							ToastUtils.show(mActivity, "解绑成功");
							EventBus.getDefault().post("com.refresh.area.bind.lables.data");
						} else {
							ToastUtils.show(mActivity, "解绑失败,"+rs.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.show(mActivity, "解绑失败");
						EventBus.getDefault().post("com.refresh.area.bind.lables.data");
					}
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					// A network failure only dismisses the dialog and shows a long toast; no
					// reload is posted.
					prodia.dismiss();
					Toast.makeText(mActivity, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Optional; until it is set, scan taps do nothing.
	 */
	public void setScanCall(E6ScanCallBack scanCall) {
		this.scanCall = scanCall;
	}
	
}
