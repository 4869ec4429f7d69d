/*
 * Lets the user pick a gateway from a list fetched from the server, and hands the choice back to
 * the calling screen as a result. onCreate reads the user id and version code from
 * UserMsgSharedPreference. textEdit_infor then wires the search box and calls initData, which
 * posts an encrypted request. handleVehicleData parses the reply into allList and shows it. Typing
 * in the search box rebuilds the list from allList through getNewData, which fills the shared
 * selList. Tapping a row returns its id and name under the keys "id" and "name" with RESULT_OK and
 * closes the screen.
 */
package com.beldalin.brivaren.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectGatewayActivity extends MyBaseActivity {
    private static final String TAG = "SelectGatewayActivity";
    @ViewInject(id = R.id.layCommon)
	private LinearLayout layCommon;
	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit; 
	private InputMethodManager imm;
	@ViewInject(id = R.id.layDes)
    private LinearLayout layDes;
	@ViewInject(id = R.id.listView)
    private ListView listView;
	@ViewInject(id = R.id.queryfail)
	private LinearLayout queryfail;
	private ModelBeanAdapter adapter;
	private Dialog prodia;
	@ViewInject(click = "clearName", id = R.id.iv_clear)
	private ImageView clearImg;
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
    Button btn_common_back;
	@ViewInject(id = R.id.tv_common_top)
	TextView tv_common_top;
	/**
	 * Holds every gateway parsed from the server reply, and getNewData filters against it. Nothing
	 * in this class clears it, so each parse appends to it.
	 */
	List<ModelBean> allList = new ArrayList<ModelBean>();
    /**
     * Holds the result of the current filter. afterTextChanged empties it before each getNewData
     * call, and the adapter built from the result holds this same list object.
     */
    List<ModelBean> selList = new ArrayList<ModelBean>();
 // 获取网关列表地址
    private final String URL_GET_ALL_CARS = UrlBean.getUrlPrex()+"/MgtApp/GetGatewaySelListAjax";
    private String webgisUserId = "";
    private UserMsgSharedPreference userMsg;
    private String localVersionCode = "";
    private String projectId = "";
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// The no-title feature has to be requested before super.onCreate and setContentView,
    	// because Android rejects window feature requests once content has been set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_select_list);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(SelectGatewayActivity.this);
        // These values are read once here and go into the JSON body built in initData.
        // textEdit_infor must run after them because it starts the request.
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        
        // 头部title
        tv_common_top.setText(getString(R.string.select_gateway));
        // 搜索框提示内容
        searchEdit.setHint(R.string.hint_select_gateway);
        textEdit_infor();
    }
    
    /***
	 * 输入框
	 */
	public void textEdit_infor() {
		// imm is assigned before any listener or the item click handler can use it. initData then
		// starts the request, so the list arrives asynchronously after this method returns.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initData();
		
		searchEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				imm.showSoftInput(searchEdit, 0);
			}
		});
		
		/*** 输入框焦点变化 */
		searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// The text is read before the branches below can clear it, so the last check uses
				// what was typed when focus changed. On gaining focus with empty text the icon
				// ends up hidden; with text it stays visible.
				String Name = searchEdit.getText().toString();
				E6Log.printd("Name:", Name);
				if (!hasFocus) {
					layCommon.setVisibility(View.VISIBLE);
					// Clearing the text fires afterTextChanged with an empty query, and since
					// every name contains "", the full list comes back.
					searchEdit.setText("");
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
				if("".equals(Name)){
					clearImg.setVisibility(View.GONE);
				}
			}
		});
		
		
		/*** 输入框变化  */
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				if ("".equals(searchEdit.getText().toString())) {
					clearImg.setVisibility(View.GONE);
				} else {
					clearImg.setVisibility(View.VISIBLE);
				}
				/*** 清空筛选结果 */
				selList.clear();
				List<ModelBean> nList = new ArrayList<ModelBean>();
	    		searchEdit.getText().toString();
				String editText_infor = searchEdit.getText().toString().trim();
				E6Log.printd("editText_infor:", editText_infor);
				// For example, with names "North Gate" and "South Gate", the query "Gate" yields
				// both and "North" yields one. "north" yields none, because the match is
				// case-sensitive.
				nList = getNewData(editText_infor);
				// This replaces the adapter field, and the item click listener set in
				// handleVehicleData reads from that field, so a tapped position maps into the
				// filtered list.
				adapter = new ModelBeanAdapter(SelectGatewayActivity.this, nList);
				listView.setAdapter(adapter);
				if (adapter.getCount() == 0) {
					queryfail.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					queryfail.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	

    /**清空搜索框*/
    public void clearName(View view){
    	// Setting empty text fires afterTextChanged, which restores the full list.
    	searchEdit.setText("");
    	clearImg.setVisibility(View.GONE);
    }

	/***
     * 网关
     */
    public void initData(){
        try {
        	JSONObject json = new JSONObject();
			// The request body is the version, user id and token as JSON, encrypted with DES3 and
			// sent as the single form field "sid".
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());
	        String param = new DES3().encrypt(json.toString());
	        // Each '+' in the encrypted text becomes %2B, its percent-encoded form, because in
	        // form-encoded data a bare '+' is read as a space.
	        param = param.replace("+", "%2B");
	        AjaxParams ajaxParams = new AjaxParams();
	        ajaxParams.put("sid", param);
	        
	        //@formatter:off
	        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(SelectGatewayActivity.this, "正在查询数据,请稍候...", true);
	        // onSuccess and onFailure both dismiss this dialog, so it closes whichever way the
	        // request ends.
	        prodia.show();
	        //@formatter:on
	        HttpUtils.getSSLFinalClinet().post(URL_GET_ALL_CARS, ajaxParams, new AjaxCallBack<String>() {
	            @Override
	            public void onSuccess(String str) {
	            	prodia.dismiss();
	            	handleVehicleData(str);
	            }
	            
	            @Override
	            public void onFailure(Throwable t, String strMsg) {
	            	prodia.dismiss();
	            	Toast.makeText(SelectGatewayActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();

	            }
	        });
        } catch (JSONException e) {
            // A JSON error while building the body is only logged. No request is sent and the list
            // stays empty.
            Log.e("msg", e.getMessage());
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /***
     * 网关列表数据渲染
     */
    public void handleVehicleData(String str) {
        try {
            // 解析网关列表返回的数据
            E6Log.printi("projectStr:",str);
            JSONObject jo = new JSONObject(str);
            // Only status "1" counts as success. A missing or different status shows the failure
            // view. A success without "gatewayArr" throws JSONException, which is logged and also
            // shows the failure view.
            if (jo.has("status") && "1".equals(jo.getString("status"))) {
                // Each element must carry "VehicleID" and "CustomName". A missing key throws
                // JSONException, and items added before it stay in allList.
                JSONArray gatewayArr = (JSONArray)jo.get("gatewayArr");
                int length = gatewayArr.length();
                // 如果返回数据为空
                if (0 == length) {
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    // An empty array is handled like a failure, and layCommon is hidden along with
                    // the list.
                    layCommon.setVisibility(View.GONE);
                } else{
                	for (int i=0; i< length; i++) {
                		JSONObject item = gatewayArr.getJSONObject(i);
                		ModelBean label = new ModelBean();
                    	label.setId(item.getString("VehicleID"));
                    	label.setName(item.getString("CustomName"));
                    	allList.add(label);
                    }
                	
                	queryfail.setVisibility(View.GONE);
                	listView.setVisibility(View.VISIBLE);
          		  	// The full list is shown first. Later searches swap in filtered adapters but
          		  	// keep the click listener set below.
          		  	adapter = new ModelBeanAdapter(SelectGatewayActivity.this, allList);
          		  	listView.setAdapter(adapter);
          		  	listView.setOnItemClickListener(new OnItemClickListener() {
						@Override
          		  		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          		  			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
          		  			Intent intent = new Intent();
          					Bundle bid = new Bundle();
          					ModelBean item = (ModelBean) adapter.getItem(position);
          					bid.putString("id", item.getId());
          					bid.putString("name", item.getName());
          					intent.putExtras(bid);
          					// RESULT_OK and the extras go back to the activity that started this
          					// one for a result, and finish() then closes this screen.
          					setResult(RESULT_OK, intent);
          					finish();
          		  		}
          		  	});
                }

            } else {
            	queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                layCommon.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
			Log.e("msg", e.getMessage());
			queryfail.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			layCommon.setVisibility(View.GONE);
		}
    }
    /**
     * Scans allList in order and appends to selList each entry whose name contains infor, then
     * returns that same list. Callers must clear selList first. An empty infor matches every
     * entry.
     */
    public List<ModelBean> getNewData(String infor){
		for (int i = 0; i < allList.size(); i++) {
			E6Log.printd(TAG, "newinfor:"+infor);
			String name = allList.get(i).getName();
			E6Log.printd(TAG,"name:"+allList.get(i).getName());
			if(name.contains(infor)){
				E6Log.printd(TAG,"newinfor:"+infor+"==name:"+name);
				selList.add(allList.get(i));
			}
		}
		return selList;
	}

    /**
     * Binds a list of ModelBean to rows showing name and id. It keeps the given list by reference.
     */
    class ModelBeanAdapter extends BaseAdapter {
    	private List<ModelBean> list;
    	private Activity activity;
        ModelBeanAdapter(Activity activity, List<ModelBean> list) {
            this.activity = activity;
            this.list = list;
        }
        public int getCount() {
            // A null list counts as zero rows.
            if (list != null) {
                return list.size();
            }
            return 0;
        }
        public Object getItem(int position) {
            return list.get(position);
        }
        public long getItemId(int position) {
            // The row position also serves as the item id.
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
        	// A recycled row is reused and only a missing one is inflated. Both text views are
        	// overwritten below, so no old row data remains.
        	if(convertView == null){
        		convertView = activity.getLayoutInflater().inflate(R.layout.common_select_item, null);
        	}
        	TextView name       = (TextView) convertView.findViewById(R.id.tv_name);
            TextView id       = (TextView) convertView.findViewById(R.id.tv_id);
            String gatewayId = list.get(position).getId();
            name.setText(list.get(position).getName());
            id.setText(gatewayId);
            return convertView;
        }
    }

    /**
     * 头部返回按钮
     */
    public void toBack(View view) {
    	// Back handling starts first, and the keyboard is then hidden using the search box's
    	// window token.
    	onBackPressed();
    	imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
    }
    
    @Override
   	public void onPause() {
   		super.onPause();
   		MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
   	}
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart(TAG);
    	MobclickAgent.onResume(this);
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    /**
	 * 按下回退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			// Returning false reports the key event as not consumed, after onBackPressed has
			// already run.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
