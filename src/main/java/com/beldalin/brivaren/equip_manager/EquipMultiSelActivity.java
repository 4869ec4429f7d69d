/*
 * Lets the user pick several equipment records from a server-side paged list and hands their ids
 * back to the calling activity as a comma-separated string. onCreate reads the preselected ids and
 * an all-types flag from the intent, then starts the first page query and a separate fetch of the
 * equipment types used by the type filter dialog. initData posts the keyword, type list and page
 * number, and dealRetData turns the reply into EquipBean rows, either replacing the adapter or
 * appending to it when dividePage loads more. The adapter reports each check change through
 * setSelCnt, which keeps the count label, clear link, select-all box and confirm button in step
 * with the checked rows.
 */
package com.beldalin.brivaren.equip_manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterCallBack;
import com.beldalin.brivaren.adapter.EquipMultiSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.EquipBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.dialog.GridMutilSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Implements XListViewListener so the list can ask for the next page through dividePage; refresh
 * is turned off with setRefresh(false) in initViews, and onRefresh does nothing.
 */
public class EquipMultiSelActivity extends MyBaseActivity implements XListView.XListViewListener {

	/**
	 * Views and their click handlers are bound through ViewInject; each click value names a public
	 * method below that takes a View.
	 */
	@ViewInject(id = R.id.ib_common_other)
	private ImageView rightImg;

	@ViewInject(id = R.id.tv_car_cnt)
	private TextView selCarCntTv;

	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;

	@ViewInject(id = R.id.lst_equip)
	private XListView equipLstView;

	@ViewInject(id = R.id.et_search)
	private EditText searchEt;

	@ViewInject(click = "toClearSearch", id = R.id.imv_clear)
	private ImageView clearImv;

	@ViewInject(click = "toFilterEquipType", id = R.id.tv_equip_type)
	private TextView equipTypeTv;

	@ViewInject(click = "toClearSel", id = R.id.tv_clear)
	private TextView clearTv;

	@ViewInject(click = "toSelEquipSure", id = R.id.btn_sure)
	private Button sureBtn;

	@ViewInject(click = "resetFilter", id = R.id.tv_modify)
	private TextView resetFilterTv;

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;

	private Dialog prodia;// 进度框
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Total records the server reports for the current query; it is compared with the adapter
	 * count to decide whether the footer and further pages are needed.
	 */
	private int recordCount;
	private int pageSize = 300;// 分页加载，每次加载300条数据
	private int currentPage = 1;// 当前页码
	private int totalPage;
	/**
	 * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
	 */
	private Boolean hasFoot = false;
	private View footView;
	private InputMethodManager imm;
	private List<EquipBean> bbLst;
	private EquipMultiSelAdapter eAdapter;
	private List<ModelBean> mbLst;
	/**
	 * Read from the intent; when true, an empty type filter is sent as an empty array instead of
	 * the default types.
	 */
	private boolean isAllEquipType = false;
	/**
	 * Raised while setSelCnt unchecks the select-all box, so the box's listener returns early
	 * instead of unchecking every row.
	 */
	private boolean isSyncingAllChk = false;
	/**
	 * Comma-separated ids from the intent; rows whose dataTerminalId matches one of them are
	 * checked as they load.
	 */
	private String equipids;
	private String url = UrlBean.urlJavaPrex
			+ "/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/queryEquipByPage";
	private String url_equip_type = UrlBean.urlJavaPrex+"/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/getEquipTypeListByUser";
	private Handler etHandler = new Handler();
	/**
	 * Debounce: each text change cancels the pending runnable and posts it again, so the query
	 * runs only 500 ms after the last edit.
	 */
	private Runnable delayRunnable = new Runnable() {
		@Override
		public void run() {
			// 自动查询
			imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
			showLoadingDialog();
			// A new keyword restarts from page 1 and replaces the list rather than appending to
			// it.
			currentPage = 1;
			initData(false);
		}
	};
	/**
	 * Comma-separated type ids sent as equipTypes; it stays empty until the type dialog sets it or
	 * initData applies the default.
	 */
	String equipTypes="";
	private AdapterCallBack callBack = new AdapterCallBack() {
		@Override
		public void setSelCnt() {
			// Rebuilds selEquipList from scratch on every call by scanning the adapter rows, so it
			// never keeps duplicates or rows from an earlier list.
			try {
				if (eAdapter != null) {
					selEquipList.clear();
					List<EquipBean> bList = eAdapter.getBbLst();
					int cnt = 0;
					for (int i = 0; i < eAdapter.getCount(); i++) {
						if (bList.get(i).isChecked()) {
							selEquipList.add(bList.get(i));
							cnt++;
						}
					}
					if (cnt > 0) {
						selCarCntTv.setText(String.valueOf(cnt));
						clearTv.setVisibility(View.VISIBLE);
						// Example: 300 rows are checked through select-all and the user unchecks
						// one, so cnt is 299, not 300, and the box is unchecked without triggering
						// its listener.
						if (cnt != bList.size() && allChk.isChecked()) {
							isSyncingAllChk = true;
							allChk.setChecked(false);
							isSyncingAllChk = false;
						}
						sureBtn.setEnabled(true);
					} else {// 当未勾选任何车辆时
						selCarCntTv.setText(String.valueOf(0));
						clearTv.setVisibility(View.INVISIBLE);
						// The sync flag is not raised here, so the listener runs with false,
						// unchecks every row in bbLst and disables confirm.
						allChk.setChecked(false);
						sureBtn.setEnabled(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	private List<EquipBean> selEquipList = new ArrayList<EquipBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equip_multi_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		isAllEquipType = getIntent().getBooleanExtra("isAllEquipType", false);
		equipids = getIntent().getStringExtra("equipids");
		
		initViews();
		showLoadingDialog();
		// The first page query and the type fetch run at the same time; the type dialog refuses to
		// open until mbLst is filled.
		initData(false);
		//获取设备类型
		initEquipTypes();
	}

	public void initViews() {
		titleTv.setText("查询设备");
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titleLay.setBackgroundResource(R.color.white);
		resetFilterTv.setVisibility(View.VISIBLE);
		resetFilterTv.setText("重置");
		resetFilterTv.setTextColor(getResources().getColor(R.color.tx_black_333333));

		backBtn.setVisibility(View.VISIBLE);
		Drawable drawable= getResources().getDrawable(R.drawable.ic_back_top);
		//第一：设置边界两点坐标（左、上、右、下）
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		backBtn.setCompoundDrawables(drawable, null, null, null);

		rightImg.setVisibility(View.INVISIBLE);
		rightImg.setImageResource(R.drawable.icon_th_lst);

		backBtn.setVisibility(View.VISIBLE);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (delayRunnable != null) {
					etHandler.removeCallbacks(delayRunnable);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isNull(searchEt.getText().toString())) {
					clearImv.setVisibility(View.GONE);
				} else {
					clearImv.setVisibility(View.VISIBLE);
				}
				etHandler.postDelayed(delayRunnable, 500);
			}
		});
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Returns when the change comes from setSelCnt's sync, or before the first page
				// has built bbLst and the adapter.
				if (isSyncingAllChk || bbLst == null || eAdapter == null) {
					return;
				}
				// Select-all is visible only when the total fits in one page (see dealRetData), so
				// in that case bbLst holds every record.
				for (int i = 0; i < bbLst.size(); i++) {
					bbLst.get(i).setChecked(isChecked);
				}
				
				eAdapter.setBbLst(bbLst);
				eAdapter.notifyDataSetChanged();
				if (isChecked) {
					selCarCntTv.setText(String.valueOf(bbLst.size()));
					clearTv.setVisibility(View.VISIBLE);
					sureBtn.setEnabled(true);
				} else {
					selCarCntTv.setText(String.valueOf(0));
					clearTv.setVisibility(View.INVISIBLE);
					sureBtn.setEnabled(false);
				}
			}
		});
		equipLstView.setXListViewListener(this);
		equipLstView.setRefresh(false);
		// Inflated once and reused by addFoot and removeFoot, which attach and detach this same
		// view.
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
	}

	public void initData(final boolean isMore) {
		try {
			JSONObject param = new JSONObject();
			// Example body: keyword "ab", types "101,102", page 2 gives
			// {"keyword":"ab","equipTypes":[101,102],"pageParamVO":{"curPage":2,"pageSize":300}}.
			param.put("keyword",searchEt.getText().toString());

			// Unless all types are allowed, an empty type list defaults to "101,102,103". Types
			// picked in the type dialog are kept.
			if(!isAllEquipType && StringUtils.isNull(equipTypes)){
				equipTypes="101,102,103";
			}
			JSONArray eqArray = new JSONArray();
			if(!StringUtils.isNull(equipTypes)){
				String[] eqs = equipTypes.split(",");
				for(int i=0;i<eqs.length;i++){
					// Integer.valueOf throws NumberFormatException on a non-numeric id; the outer
					// catch swallows it and no request is sent.
					eqArray.put(Integer.valueOf(eqs[i]));
				}
			}
			param.put("equipTypes",eqArray);
			JSONObject pageObj = new JSONObject();
			pageObj.put("curPage",currentPage);
			pageObj.put("pageSize",pageSize);
			param.put("pageParamVO",pageObj);

			x.http().post(HttpUtils.getSSLxUtils3JsonParam(EquipMultiSelActivity.this, url,
					param), new org.xutils.common.Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					equipLstView.onRefreshComplete();
					hiddenLoadingDialog();
					dealRetData(isMore, result);
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					equipLstView.onRefreshComplete();
					hiddenLoadingDialog();
					Toast.makeText(EquipMultiSelActivity.this, "网络异常,请检查网络连接或稍后再试",
							Toast.LENGTH_LONG).show();
				}
				@Override
				public void onCancelled(Callback.CancelledException cex) {
					equipLstView.onRefreshComplete();
					hiddenLoadingDialog();
				}
				@Override
				public void onFinished() {
					// onFinished also runs after success, error or cancel, so the dialog is hidden
					// more than once; hiddenLoadingDialog checks isShowing, so the repeat calls do
					// nothing.
					equipLstView.onRefreshComplete();
					hiddenLoadingDialog();
				}
			});
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public void dealRetData(boolean isMore, String result){
		Log.d("msg","设备列表返回："+result);
		try {
			JSONObject retJson = new JSONObject(result);
			// Success needs the code field to equal the string "1"; any other code goes to
			// HttpRespCodeFilter.
			if (retJson.has("code")
					&& "1".equals(retJson.getString("code"))) {

				JSONObject jsonObject = retJson.getJSONObject("result");
				recordCount = jsonObject
						.getInt("totalRecords");

				// 300 equals pageSize: with more records than one page, select-all would reach
				// only the loaded rows, so the box is hidden.
				if(recordCount > 300){
					allChk.setVisibility(View.INVISIBLE);
				}else{
					allChk.setVisibility(View.VISIBLE);
				}
				JSONArray rData = jsonObject
						.getJSONArray("data");

				if (rData.length() > 0) {
					bbLst = new ArrayList<EquipBean>();
					for (int i = 0; i < rData.length(); i++) {
						EquipBean eb = new EquipBean();
						JSONObject obj = rData
								.getJSONObject(i);
						String id = obj.optString("dataTerminalId");
						eb.setEquipCode(obj.optString("equipCode"));
						eb.setEquipId(id);
						eb.setEquipName(obj
								.optString("equipName"));
						eb.setEquipTypeName(obj.optString("deviceTypeName"));
						eb.setEquipTypeId(obj.optString("deviceType"));
						if(!StringUtils.isNull(equipids)){
							String[] ids = equipids.split(",");
							for(int k=0;k < ids.length;k++){
								if(ids[k].equals(id)){
									eb.setChecked(true);
									break;
								}
							}
						}
						// For a first page, rows collect in a new bbLst; for a later page, they go
						// straight into the existing adapter.
						if(!isMore) {
							bbLst.add(eb);
						}else {
							if(eAdapter!=null){
								eAdapter.addNewItem(eb);
							}
						}
					}
					if(!isMore) {
						eAdapter = new EquipMultiSelAdapter(EquipMultiSelActivity.this, bbLst, callBack);
						equipLstView.setAdapter(eAdapter);
						// The footer shows while fewer rows are loaded than the total; for
						// example, 300 of 450 loaded adds the footer.
						if(eAdapter.getCount() < recordCount){
							addFoot();
						}else {
							removeFoot();
						}
					}else {
						if(eAdapter!=null) {
							// Example: the second page brings 150 more rows, the count reaches
							// 450, which equals recordCount, so the footer is removed and the
							// completion toast shows.
							if(eAdapter.getCount() == recordCount){
								removeFoot();
								ToastUtils.show(this, "全部数据加载完成");
							}
							eAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// Shows a single placeholder row through NoDataAdapter in place of equipment
					// rows.
					List<String> pList = new ArrayList<String>();
					pList.add("暂无数据");
					NoDataAdapter pAdapter = new NoDataAdapter(
							EquipMultiSelActivity.this, pList);
					equipLstView.setAdapter(pAdapter);
					pAdapter.notifyDataSetChanged();
				}
			} else {
				HttpRespCodeFilter.doCodeFilter(getBaseContext(), retJson.optInt("code"), retJson.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	private void initEquipTypes(){
		HashMap<String, Object> params = new HashMap<>();
		// The error and cancel callbacks are empty, so a failed fetch leaves mbLst null and
		// toFilterEquipType shows its toast instead of the dialog.
		x.http().get(HttpUtils.getxUtils3Param(this,url_equip_type,params), new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject retjson = new JSONObject(result);
					// optInt accepts the code as a number or as a numeric string.
					if(1 == retjson.optInt("code")){
						JSONArray jsonArray = retjson.getJSONArray("result");
						if (jsonArray.length() > 0) {
							mbLst = new ArrayList<ModelBean>();
							for (int m = 0; m < jsonArray.length(); m++) {
								JSONObject obj = jsonArray
										.getJSONObject(m);
								ModelBean mb = new ModelBean();
								mb.setId(obj.optString("id"));
								mb.setName(obj.optString("name"));
								mbLst.add(mb);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns a fixed list of nine type id and name pairs built locally, as a fresh list on each
	 * call.
	 */
	private List<ModelBean> getEquipTypes(){
		List<ModelBean> eList=new ArrayList<>();
		ModelBean eb = new ModelBean();
		eb.setId("2");
		eb.setName("便携定位终端");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("3");
		eb.setName("电子锁");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("4");
		eb.setName("追货宝");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("5");
		eb.setName("标签");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("6");
		eb.setName("魔方");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("7");
		eb.setName("IC卡");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("101");
		eb.setName("便携测温仪");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("102");
		eb.setName("便携温湿度仪");
		eList.add(eb);

		eb = new ModelBean();
		eb.setId("103");
		eb.setName("便携测湿仪");
		eList.add(eb);
		return eList;
	}


	public void toFilterEquipType(View v){
		if(mbLst == null ||mbLst.size()<1){
			ToastUtils.show(this,"未获取到设备类型");
			return;
		}
		GridMutilSelDialog md = new GridMutilSelDialog(this, mbLst, "取消", "确定", new GridMutilSelDialog.OnclickCallBack() {
			@Override
			public void clickSure(List<ModelBean> mbList) {
				// Example: choosing types with ids 2 and 101 builds "2,101," and then trims it to
				// "2,101", and the label reads 已选2项. An empty choice leaves equipTypes empty, so
				// initData restores the default unless all types are allowed.
				equipTypes="";
				for(int m=0;m<mbList.size();m++){
					equipTypes+=mbList.get(m).getId()+",";
				}
				if(equipTypes.length()>0){
					equipTypes=equipTypes.substring(0, equipTypes.length()-1);
				}
				if(mbList.size() == 1){
					equipTypeTv.setText(mbList.get(0).getName());
				}else {
					equipTypeTv.setText("已选" + mbList.size() + "项");
				}
				// A new type filter reloads from page 1 and replaces the list.
				showLoadingDialog();
				currentPage = 1;
				initData(false);
			}
		});
		md.setTitleShow(true,"选择设备类型");
		md.show();
	}

	/**
	 * Unchecking allChk fires its listener only when the box was checked; the listener then also
	 * unchecks the bbLst rows and disables confirm.
	 */
	public void toClearSel(View v){
		if(eAdapter!=null){
			List<EquipBean> bList=eAdapter.getBbLst();
			for(int i=0;i<bList.size();i++){
				bList.get(i).setChecked(false);
			}
			eAdapter.setBbLst(bList);
			eAdapter.notifyDataSetChanged();
		}
		selEquipList.clear();
		selCarCntTv.setText("0");
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}
	public void toSelEquipSure(View v){
		// The count is read back from the label text, which setSelCnt, the select-all listener and
		// toClearSel always set to digits.
		int selCount = Integer.valueOf(selCarCntTv.getText().toString());
		String equipids="";
		// With nothing selected the id string stays empty, so the stored filter and the result are
		// cleared, the same effect as resetFilter.
		if (selCount == 0) {
		}else{
			List<EquipBean> bList = eAdapter.getBbLst();
			for (int i = 0; i < bList.size(); i++) {
				if (bList.get(i).isChecked()) {
					equipids += bList.get(i).getEquipId() + ",";
				}
			}
		}
		if (equipids.length() > 0) {
			equipids = equipids.substring(0, equipids.length() - 1);
		}
		// The joined ids are saved in preferences and returned under "equipIds" with RESULT_OK;
		// for example, checked ids a and b give "a,b".
		userMsg.setEquipFilterIds(equipids);
		Intent intent = new Intent();
		intent.putExtra("equipIds",equipids);
		setResult(RESULT_OK,intent);
		finish();
	}

	/**
	 * Each call creates a new dialog and replaces prodia, so hiddenLoadingDialog reaches only the
	 * latest one.
	 */
	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
				EquipMultiSelActivity.this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * Clears the stored filter and returns an empty id string with RESULT_OK.
	 */
	public void resetFilter(View v){
		userMsg.setEquipFilterIds("");
		Intent intent = new Intent();
		intent.putExtra("equipIds","");
		setResult(RESULT_OK,intent);
		finish();
	}

	public void toClearSearch(View v){
		// Setting empty text fires the TextWatcher, which hides the clear icon and schedules a
		// fresh query.
		searchEt.setText("");
	}

	public void toBack(View v){
		onBackPressed();
	}

	public void addFoot() {
		if (!hasFoot) {
			equipLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	public void removeFoot() {
		if (hasFoot) {
			equipLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}
	@Override
	public void dividePage() {
		if (eAdapter != null) {
			if (eAdapter.getCount() < recordCount) {
				// Example: with 300 rows loaded and pageSize 300, the next page is 2; with 600
				// loaded, it is 3. This holds when each earlier page came back full.
				currentPage = Integer.valueOf(eAdapter.getCount()/pageSize + 1);
				initData(true);
			}
		}
	}

	@Override
	public void onRefresh() {
		
	}


}
