/*
 * Shows a searchable list of devices fetched from the equipment endpoint and returns the one the
 * user confirms to the calling screen. onCreate reads the user id, version code and token holder
 * from shared preferences, then initData posts an encrypted sid and dealRet turns the JSON reply
 * into ZhbBean rows, kept in allList and shown through the adapter. The search box filters allList
 * into new lists for the adapter. A tap on a row asks for confirmation, and doBindZhb passes the
 * id and code back through setResult and finishes. The adapter and allList stay null until a
 * non-empty reply arrives, so the handlers check the adapter first.
 */
package com.beldalin.brivaren.ui.manage.goodsorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ZhbBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.ZhbSelectAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhbSelectActivity extends BaseActivity {
	
	@ViewInject(id = R.id.lst_zhb)
	private ListView zhbLstView;
	@ViewInject(id = R.id.et_zhb_search)
	private EditText zhbSearchEt;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	@ViewInject(click = "toSureZhb", id = R.id.btn_sure_zhb)
	private Button zhbSureBtn;
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private ZhbSelectAdapter zhbSelAdapter;
	/**
	 * Full unfiltered list from the last successful reply; search results are always rebuilt from
	 * it, so clearing the box can restore every row.
	 */
	private List<ZhbBean> allList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zhb_lst);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        // Read before initData runs, because initData puts both values into the sid.
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        initData();
    }

    public void initViews() {
    	zhbLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (zhbSelAdapter != null) {
					// position indexes the adapter's current list, which may be a filtered subset,
					// so the bean comes from getZhbLst() and not from allList.
					final ZhbBean zhbBean = zhbSelAdapter.getZhbLst().get(position);
					final String zhbId = zhbBean.getZhbId();
					final String zhbCode = zhbBean.getZhbCode();
					CommonDialog dialog = new CommonDialog(ZhbSelectActivity.this, "提示", "确认要绑定追货宝["+zhbCode+"]?");
					dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							// Binding happens only from the dialog's submit callback, never
							// directly on the tap.
							doBindZhb(zhbId,zhbCode);
						}
					});
					dialog.show();
				}
				
			}
		});
    	zhbSearchEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String searchContent = s.toString();
				// Matching is a case-sensitive substring test on the displayed code, e.g. typing
				// "12" keeps a row coded "Van(A120)" and drops one coded "B34".
				if (!"".equals(searchContent)) {
					if (zhbSelAdapter != null) {
						// A fresh list is built on each keystroke, so filtering never alters
						// allList.
						List<ZhbBean> _searchLst = new ArrayList<ZhbBean>();
						List<ZhbBean> _all = allList;
						for (int i = 0; i < _all.size(); i++) {
							if (_all.get(i).getZhbCode().contains(searchContent)) {
								_searchLst.add(_all.get(i));
							}
						}
						zhbSelAdapter.setZhbLst(_searchLst);
						zhbSelAdapter.notifyDataSetChanged();
					}
				}else if (zhbSelAdapter != null) {//当值为空显示所有的结果
					zhbSelAdapter.setZhbLst(allList);
					zhbSelAdapter.notifyDataSetChanged();
				}
				 
			}
		});
    }

    public void initData() {
    	try {
    		JSONObject sidObj = new JSONObject();
    		// The sid is a DES3-encrypted JSON of version, user id and token, and it is the only
    		// request parameter.
    		sidObj.put("version", localVersionCode);
    		sidObj.put("webgisuserid", webgisUserId);
    		sidObj.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(sidObj.toString());
			// A raw "+" in the encrypted text would be read as a space when the parameter is
			// decoded, so it is sent as "%2B".
			sid = sid.replace("+", "%2B");
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("sid", sid);
			// Both callbacks close this dialog before doing anything else.
			showLoadingDialog("正在查询数据,请稍候...");
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getEquipAjax(), ajaxParams, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String result) {
					stopDialog();
					dealRet(result);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					Toast.makeText(ZhbSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	public void dealRet(String ret) {
		try {
			JSONObject retObj = new JSONObject(ret);
	        // status must be the string "1"; any other value shows the server's msg and leaves the
	        // screen open with no list.
	        if(retObj.has("status") && "1".equals(retObj.getString("status"))){
				//msg ok
				JSONArray dataLst = retObj.getJSONArray("data");
				int dataLen = dataLst.length();
				if (dataLen>0) {
					List<ZhbBean> zhbLst = new ArrayList<ZhbBean>();
					for (int i = 0; i < dataLen; i++) {
						ZhbBean zhbBean = new ZhbBean();
						JSONObject rowObj = dataLst.getJSONObject(i);
						String zhbCode = rowObj.optString("EquipName");
						// The shown code is EquNO alone when EquipName is empty according to
						// StringUtils.isNull, otherwise the name followed by EquNO in brackets,
						// e.g. EquipName "Van" and EquNO "88" give "Van(88)".
						zhbBean.setZhbCode(StringUtils.isNull(zhbCode) ? rowObj.optString("EquNO") : zhbCode+"("+rowObj.optString("EquNO")+")");
						zhbBean.setZhbElec(rowObj.optString("Electricity"));
						zhbBean.setZhbId(rowObj.optString("EquID"));
						zhbLst.add(zhbBean);
					}
					// allList and the adapter start with the same list object, so until a search
					// swaps it the adapter shows the full list.
					allList = zhbLst;
					zhbSelAdapter = new ZhbSelectAdapter(this, zhbLst);
					zhbLstView.setAdapter(zhbSelAdapter);
				}else{
					ToastUtils.show(this, "没有追货宝数据");
					// An empty data array closes the screen, since there is nothing to pick.
					finish();
				}
			}else{
				ToastUtils.show(this, "获取追货宝数据错误"+retObj.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.show(this, "获取追货宝数据错误");
		}
	}
	
    /**
     * Maps "0" and "1" to the two status labels; any other value, including null, gives an empty
     * string.
     */
    public String getWorkStat(String workStat) {
    	if ("0".equals(workStat)) {
			return "闲置";
		}else if ("1".equals(workStat)) {
			return "已使用";
		}
		return "";
    }

    public void toBack(View v) {
        onBackPressed();
    }
    
    /**
     * Scans the adapter's current list and takes the first bean flagged as selected; if none is
     * found, or its id or code is empty, the selection prompt is shown.
     */
    public void toSureZhb(View v) {
    	if (zhbSelAdapter == null) {
    		ToastUtils.show(this, "请先选择追货宝");
    		return;
    	}
    	String selectId = "";
    	String selectCode = "";
    	List<ZhbBean> zhbLst = zhbSelAdapter.getZhbLst();
    	for (int i = 0; i < zhbLst.size(); i++) {
			if (zhbLst.get(i).isSelected()) {
				selectId = zhbLst.get(i).getZhbId();
				selectCode = zhbLst.get(i).getZhbCode();
				break;
			}
		}
    	if (!StringUtils.isNull(selectId) && !StringUtils.isNull(selectCode)) {
    		
		}else{
    		ToastUtils.show(this, "请先选择追货宝");
		}
    }
    
    /**
     * The caller receives the choice as the extras zhbId and zhbCode with RESULT_OK.
     */
    public void doBindZhb(String zhbId,String code) {
    	Intent intent = new Intent();
    	intent.putExtra("zhbId", zhbId);
    	intent.putExtra("zhbCode", code);
    	setResult(RESULT_OK, intent);
    	finish();
    }

}
