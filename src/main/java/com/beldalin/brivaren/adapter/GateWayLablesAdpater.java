/*
 * Drives an expandable list of the gateways bound to one warehouse. Each group row is a
 * GateWayBean showing its id, number, tag count and an unbind button, and its children are the
 * label strings in the matching inner list of childArr. Pressing unbind asks for confirmation;
 * doFreehBind then builds a JSON request with the stored user id, version, token, warehouse code
 * and gateway id, encrypts it with DES3 and posts it as the sid parameter. A successful reply
 * posts a string event on the default EventBus, and the adapter's own lists stay unchanged.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.GateWayBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GateWayLablesAdpater extends BaseExpandableListAdapter {
	private LayoutInflater mLayoutInflater;
	private Activity activity;
	private List<GateWayBean> groupArr; 
	/**
	 * Indexed by group position, so it needs one inner list per entry of groupArr; a missing one
	 * makes getChildrenCount throw.
	 */
	private List<List<String>> childArr; 
	private UserMsgSharedPreference userMsg;
	private String warehouseCode = "";
	private String webgisUserId = "";
	private String localVersionCode = "";
	private final String url = UrlBean.getUrlPrex()
			+ "/MgtApp/UpdStorageUnBindGWAjax";
	private Dialog prodia;

	public GateWayLablesAdpater(Activity mActivity,
			List<GateWayBean> groupArr, List<List<String>> childArr, String warehouseCode) {
		super();
		this.activity = mActivity;
		this.groupArr = groupArr;
		this.childArr = childArr;
		this.warehouseCode = warehouseCode;
		// User id and version are read once here, while the token is read fresh in each
		// doFreehBind call.
		userMsg =new UserMsgSharedPreference(mActivity);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		mLayoutInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return childArr.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder=null;
		// The holder is stored as the view's tag when the row is inflated and fetched back for
		// recycled views, which avoids repeating the findViewById lookups.
		if(convertView==null){
			holder=new ChildViewHolder();
			
			convertView =mLayoutInflater.inflate( R.layout.activity_warehouse_bind_gateway_child,null);
			holder.lableTagTv =(TextView)convertView.findViewById(R.id.tv_lable_tag);
			holder.lableNameTv =(TextView)convertView.findViewById(R.id.tv_lable_name);
			convertView.setTag(holder);
		}else {
			holder=(ChildViewHolder) convertView.getTag();
		}
		
		// Children are numbered from 1, so the third label shows "3".
		holder.lableTagTv.setText(String.valueOf(childPosition+1));
		holder.lableNameTv.setText(getChild(groupPosition, childPosition).toString());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childArr.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArr.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupArr.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			 ViewGroup parent) {
		
		GroupViewHolder holder =null;
		if(convertView==null){
			holder=new GroupViewHolder();
			
			convertView =mLayoutInflater.inflate( R.layout.activity_warehouse_bind_gateway_group,null);
			holder.gatewayCodeTv =(TextView)convertView.findViewById(R.id.tv_gateway_code);
			holder.gatewayNameTv =(TextView)convertView.findViewById(R.id.tv_gateway_name);
			holder.lablesCntTv =(TextView)convertView.findViewById(R.id.tv_lables_cnt);
			holder.unbindBtn =(Button)convertView.findViewById(R.id.btn_unbind);
			// A non-focusable button does not take focus from the row, so a tap on the row itself
			// still expands or collapses the group.
			holder.unbindBtn.setFocusable(false);
			holder.unbindBtn.setClickable(true);
			convertView.setTag(holder);
		}else {
			holder=(GroupViewHolder) convertView.getTag();
		}
		
		holder.gatewayCodeTv.setText(groupArr.get(groupPosition).getGatewayId());
		holder.gatewayNameTv.setText(groupArr.get(groupPosition).getGatewayNo());
		holder.lablesCntTv.setText("标签数"+groupArr.get(groupPosition).getLablesCnt());
		// A new listener is set on every bind because a recycled row's button must unbind the
		// gateway now at groupPosition, not the one it showed before.
		holder.unbindBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonAlertDialog doAlert = new CommonAlertDialog(activity,
						"解除绑定", "确定解除仓库与魔方的绑定关系?");
				doAlert.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

					@Override
					public void onSubmitClick() {
						doFreehBind(groupArr.get(groupPosition).getGatewayId());
					}
				});
				doAlert.show();
			}
		});
		// A collapsed group shows the up arrow and an expanded one the down arrow, both drawn to
		// the right of the tag count.
		if (!isExpanded) {
			holder.lablesCntTv.setCompoundDrawables(null,null,getAicon(R.drawable.ic_arrow_up),null);
		} else {
			holder.lablesCntTv.setCompoundDrawables(null,null,getAicon(R.drawable.ic_arrow_down),null);
		}
		
        return convertView;
	}
	/**
	 * setCompoundDrawables draws only drawables that have bounds, so the bounds are set here to
	 * the drawable's minimum width and height.
	 */
	private Drawable getAicon(int resourseid){
		Drawable drawable= activity.getResources().getDrawable(resourseid);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
		
	}
	public void doFreehBind(String gatewayId) {
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());
			json.put("storageid", warehouseCode);
			json.put("gwid", gatewayId);
			DES3 des3 = new DES3();
			String qrinfo = des3.encrypt(json.toString());
			// Each '+' in the ciphertext is replaced by its percent-encoded form before the value
			// goes into the form parameter.
			qrinfo = qrinfo.replace("+", "%2B");
			AjaxParams par = new AjaxParams();
			par.put("sid",qrinfo);
			
			// The dialog is kept in a field so both callbacks can dismiss it; if building or
			// encrypting throws first, no dialog is shown and the error is only printed.
			prodia = ProgressDialogLoadingBuilder
					.createLoadingDialog(activity, "正在提交数据,请稍候...",true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url,par, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String s) {
					try {
						prodia.dismiss();
						JSONObject jb=new JSONObject(s);
						// Only a status of "1" counts as success; any other reply shows the
						// server's msg text, and an unparsable reply shows a failure toast.
						if(jb.has("status")&&"1".equals(jb.optString("status"))){
							ToastUtils.show(activity,"解绑成功");
							// Posts a plain string event; groupArr and childArr are left as they
							// are until new data is supplied.
							EventBus.getDefault().post("com.refresh.warehouse.binds.gateway.data");
						}else {
							ToastUtils.show(activity,jb.optString("msg"));
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.show(activity,"解绑失败");
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(activity,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG ).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Ids are plain positions, so they do not stay stable when the data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children only display labels and cannot be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	class ChildViewHolder {
		TextView lableTagTv;
		TextView lableNameTv;
	}
	class GroupViewHolder {
		TextView gatewayCodeTv;
		TextView gatewayNameTv;
		TextView lablesCntTv;
		Button unbindBtn;
	}

}
