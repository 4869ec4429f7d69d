/*
 * Shows a searchable department tree and returns the department the user taps to the activity that
 * started it. On create it reads the user id, version code and token from stored preferences. It
 * posts them DES3-encrypted to the org-tree endpoint, keeps the returned orgArr in departArr and
 * builds an AndroidTreeView from it. Each edit of the name box rebuilds the tree from departArr
 * through parseData, using the typed text as a filter, so departArr must be loaded before
 * filtering shows anything. The tree's expansion state is saved when the activity is recreated and
 * is restored only when the first tree is built.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.DepartmentItemBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentGroupActvity extends MyBaseActivity implements TreeNode.TreeNodeClickListener {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	@ViewInject(id = R.id.container)
	private RelativeLayout departmentRevLay;

	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id = R.id.et_depart_name)
	private EditText departNameEt;

	private Dialog prodia;

	private UserMsgSharedPreference userMsg;

	/**
	 * Root list of department objects from the last successful response; it stays null until then,
	 * and both tree builders stop with a toast while it is null.
	 */
	private JSONArray departArr = null;

	private String webgisUserId = "";

	private String localVersionCode = "";

	/**
	 * Current tree view; it is replaced on each rebuild and read by onSaveInstanceState.
	 */
	private AndroidTreeView tView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_group_department);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		// The dialog is shown before the request starts and is hidden in both the success and
		// failure callbacks.
		showLoadingDialog();
		initData(savedInstanceState);
	}

	public void initViews() {
		titleTv.setText("选择部门");
		departNameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (departArr == null) {
						ToastUtils.show(DepartmentGroupActvity.this,"没有部门分组数据");
						return ;
					}
					String query = departNameEt.getText().toString();
					// Clears the previous tree first; without this each keystroke would stack
					// another tree in the container.
					departmentRevLay.removeAllViews();
					TreeNode treeNode = TreeNode.root();
					for (int i = 0; i < departArr.length(); i++) {
						JSONObject jsonObject = departArr.getJSONObject(i);
						TreeNode parseData = parseData(jsonObject, query);
						if (parseData != null) {
							treeNode.addChild(parseData);
						}
					}
					tView = new AndroidTreeView(DepartmentGroupActvity.this, treeNode);
					tView.setDefaultAnimation(true);
					tView.setUse2dScroll(false);
					tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
					tView.setDefaultNodeClickListener(DepartmentGroupActvity.this);
					tView.setDefaultViewHolder(DepartmentItemHolder.class);
					departmentRevLay.addView(tView.getView());
					// Auto toggle is off so a tap on a row reaches onClick and selects the
					// department, while expanding and collapsing is left to the arrow in
					// DepartmentItemHolder.
					tView.setUseAutoToggle(false);
					// Expands every node so filtered matches are visible without opening their
					// parents.
					tView.expandAll();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void initData(final Bundle savedInstanceState) {
		try {
			JSONObject reqObject = new JSONObject();
			reqObject.put("version", localVersionCode);
			reqObject.put("webgisuserid", webgisUserId);
			reqObject.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String sid = des3.encrypt(reqObject.toString());
			// %2B is the percent-encoded form of '+', so a plus sign in the cipher text is sent as
			// a literal plus rather than being decoded as a space.
			sid = sid.replace("+", "%2B");
			// Post
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url_depart, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						Log.i("msg", t);
						JSONObject res = new JSONObject(t);
						// Only status "1" with a non-empty orgArr builds the tree; any other
						// status shows the server's msg field, which optString turns into empty
						// text when msg is absent.
						if (res.has("status") && "1".equals(res.getString("status"))) {
							if (res.has("orgArr") && res.getJSONArray("orgArr").length() > 0) {
								departArr = res.getJSONArray("orgArr");
								// Passes the bundle from onCreate so a saved expansion state is
								// reapplied to this first tree; the empty query keeps every
								// department.
								initDepartTree(savedInstanceState, "");
							} else {
								ToastUtils.show(DepartmentGroupActvity.this,"没有部门分组数据");
							}
						} else {
							ToastUtils.show(DepartmentGroupActvity.this,res.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.show(DepartmentGroupActvity.this,"获取部门数据失败,请稍后再试");
					}
					// Reached after every parsed or unparsable response, since the JSON error is
					// caught above.
					hiddenLoadingDialog();
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoadingDialog();
					Toast.makeText(DepartmentGroupActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initDepartTree(Bundle savedInstanceState, String query) {
		try {
			if (departArr == null) {
				ToastUtils.show(DepartmentGroupActvity.this,"没有部门分组数据");
				return ;
			}
			TreeNode treeNode = TreeNode.root();
			for (int i = 0; i < departArr.length(); i++) {
				JSONObject jsonObject = departArr.getJSONObject(i);
				TreeNode parseData = parseData(jsonObject, query);
				if (parseData != null) {
					treeNode.addChild(parseData);
				}
			}
			tView = new AndroidTreeView(DepartmentGroupActvity.this, treeNode);
			tView.setDefaultAnimation(true);
			tView.setUse2dScroll(false);
			tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
			tView.setDefaultNodeClickListener(DepartmentGroupActvity.this);
			tView.setDefaultViewHolder(DepartmentItemHolder.class);
			departmentRevLay.addView(tView.getView());
			tView.setUseAutoToggle(false);
			tView.expandAll();
			// Restoring after expandAll lets the saved state override the fully expanded default.
			if (savedInstanceState != null) {
				String state = savedInstanceState.getString("tState");
				if (!TextUtils.isEmpty(state)) {
					tView.restoreState(state);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String url_depart = UrlBean.getUrlPrex() + "/MgtApp/GetOrgTreeList";

	/**
	 * Builds the TreeNode for one department and, recursively, for its Children, keeping a node
	 * only if its Name contains the query or some descendant is kept. A name match keeps the node
	 * but still filters its children the same way. For query "East" and HQ with children East
	 * Sales and West Sales: HQ does not match, East Sales does and is returned, and West Sales
	 * returns null. HQ is therefore returned with East Sales as its only child. Any exception
	 * returns null, dropping that whole subtree.
	 */
	public TreeNode parseData(JSONObject data, String query) {
		try {
			String ID = data.optString("ID");
			String PID = data.optString("pID");
			String Name = data.optString("Name");
			String RVersion = data.optString("RVersion");
			// String.contains is a case-sensitive substring test; missing fields come back from
			// optString as empty strings.
			if (StringUtils.isNull(query) || Name.contains(query)) {
				TreeNode parent = new TreeNode(new DepartmentItemBean(ID, Name, PID, RVersion))
						.setViewHolder(new DepartmentItemHolder(this));
				if (data.has("Children") && data.getJSONArray("Children").length() > 0) {
					for (int i = 0; i < data.getJSONArray("Children").length(); i++) {
						TreeNode tnode = parseData(data.getJSONArray("Children").getJSONObject(i), query);
						if (tnode != null) {
							parent.addChild(tnode);
						}
					}
				}
				return parent;
			} else {
				TreeNode parent = new TreeNode(new DepartmentItemBean(ID, Name, PID, RVersion))
						.setViewHolder(new DepartmentItemHolder(this));
				boolean isChid = false;
				if (data.has("Children") && data.getJSONArray("Children").length() > 0) {
					for (int i = 0; i < data.getJSONArray("Children").length(); i++) {
						TreeNode tnode = parseData(data.getJSONArray("Children").getJSONObject(i), query);
						if (tnode != null) {
							isChid = true;
							parent.addChild(tnode);
						}
					}
				}
				if (isChid) {
					return parent;
				} else {
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// tView is null until the first tree is built, so nothing is saved if the activity is
		// recreated before the response arrives.
		if (tView != null) {
			outState.putString("tState", tView.getSaveState());
		}
	}

	@Override
	public void onClick(TreeNode node, Object value) {
		// parseData gives every node a DepartmentItemBean as its value, so the cast holds for
		// nodes of this tree.
		DepartmentItemBean item = (DepartmentItemBean) value;
		Intent intent = new Intent();
		intent.putExtra("orgid", item.getDepartId());
		intent.putExtra("orgname", item.getDepartName());
		// Hands the department's id and name back to the starting activity under the keys orgid
		// and orgname.
		setResult(RESULT_OK, intent);
		finish();
	}

	public void toBack(View view) {
		onBackPressed();
	}

	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
}
