/*
 * Lets the user pick a label from the label list held by PubParamsApplication and returns the
 * choice to the calling screen. No request is made. onCreate takes the list, and textEdit_infor
 * wires the search box and calls handleVehicleData to show it. Typing filters again through
 * getNewData into the shared selList. Tapping a row returns its id and name under "id" and "name"
 * with RESULT_OK and then closes the screen.
 */
package com.beldalin.brivaren.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/***
 * 
 * 类描述：标签选择页面<br>
 */
public class SelectLabelActivity extends MyBaseActivity {
    private static final String TAG = "SelectLabelActivity";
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
	 * Holds the label list from PubParamsApplication, which handleVehicleData shows and getNewData
	 * filters against. onCreate assigns it, and it must be set before textEdit_infor runs.
	 */
	private List<ModelBean> allList;
    /**
     * Holds the filter results. afterTextChanged clears it before each getNewData call, and the
     * adapter built from it shares this same list object.
     */
    List<ModelBean> selList = new ArrayList<ModelBean>();
    private String webgisUserId = "";
    private UserMsgSharedPreference userMsg;
    private String localVersionCode = "";
    private String projectId = "";
    private String labelStr = "";
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// The no-title feature has to be requested before super.onCreate and setContentView,
    	// because window features cannot change once content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_select_list);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(SelectLabelActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // allList must be set before textEdit_infor below, because handleVehicleData reads its
        // size right away.
        allList = PubParamsApplication.getInstance().getLabelLst();
        // 头部title
        tv_common_top.setText(getString(R.string.select_label));
        // 搜索框提示内容
        searchEdit.setHint(R.string.hint_select_label);
        textEdit_infor();
    }
 
    
    /***
	 * 输入框
	 */
	public void textEdit_infor() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The labels are already in memory, so they are shown at once rather than after a request.
		handleVehicleData();
		
		/*** 输入框中点击  */
		searchEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				imm.showSoftInput(searchEdit, 0);
			}
		});
		
		/*** 输入框焦点变化 */
		searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// The text is read before the branch below clears it. The final check then hides
				// the icon whenever the box was empty at the moment focus changed.
				String Name = searchEdit.getText().toString();
				E6Log.printd("Name:", Name);
				if (!hasFocus) {
					layCommon.setVisibility(View.VISIBLE);
					// Clearing fires afterTextChanged with an empty query, which matches every
					// label and restores the full list.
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
				// For example, with labels "Cold Chain" and "Cold Room", the query "Cold" yields
				// both and "Room" yields one. Matching is case-sensitive.
				nList = getNewData(editText_infor);
				// This replaces the adapter field, which the click listener reads, so a tapped
				// position indexes the filtered list.
				adapter = new ModelBeanAdapter(SelectLabelActivity.this, nList);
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
	

    /**清空点击*/
    public void clearName(View view){
    	// Setting empty text fires afterTextChanged, which restores the full label list.
    	searchEdit.setText("");
    	clearImg.setVisibility(View.GONE);
    }

	/***
     * 标签
     */
    public void handleVehicleData(){
    	// An empty label list shows the queryfail view and hides both the list and layCommon. No
    	// click listener is set in that case.
    	if(allList.size() == 0){
			queryfail.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			layCommon.setVisibility(View.GONE);
		}else{
			queryfail.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		  	adapter = new ModelBeanAdapter(SelectLabelActivity.this, allList);
		  	listView.setAdapter(adapter);
		  	// The listener is set only once, here. It reads the current adapter field, so it still
		  	// works after afterTextChanged swaps in filtered adapters.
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
					// The chosen label's id and name reach the calling activity as extras with
					// RESULT_OK.
					setResult(RESULT_OK, intent);
					finish();
		  		}
		  	});
		}
    }
    
    /**
     * Appends to selList every label whose name contains infor, in list order, and returns selList
     * itself. Callers clear selList first, and an empty infor matches all labels.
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
     * Shows each ModelBean's name and id in a row, and keeps the given list by reference.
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
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
        	// A missing row is inflated and a recycled one is reused. Both texts are then
        	// overwritten.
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
    	// Back handling starts before the keyboard is hidden using the search box's window token.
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
			// Returning false marks the back key as not consumed, after onBackPressed has already
			// run.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
