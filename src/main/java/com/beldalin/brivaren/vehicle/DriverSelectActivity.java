/*
 * Shows a paged, searchable list of drivers loaded from a remote service and hands the tapped
 * driver back to the calling activity. onCreate builds the adapter, whose listener puts driverIds
 * and driverNames into the result and finishes, and wires pull-to-refresh and next-page loading to
 * initData. initData posts the current page and filter text, and its callback passes the JSON to
 * dealRetData. dealRetData either replaces the list on refresh or appends to it for a further
 * page, and shows or hides the footer. currentPage, inputStr, recordCount and hasFoot are shared
 * between requests and responses.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.data.model.DriverMutilBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class DriverSelectActivity extends MyBaseActivity{
	@ViewInject(id = R.id.radio_back, click = "toBack") private RadioButton back;
	@ViewInject(id = R.id.select_xlistview) private XListView listView;
	@ViewInject(id = R.id.queryfail) private LinearLayout queryfail;
	@ViewInject(id = R.id.tv_clear, click="toClearSel") private TextView clearTv;
	@ViewInject(id = R.id.btn_sure,click="toSelCarSure") private Button sureBtn;
	@ViewInject(id = R.id.chk_all) private CheckBox allChk;
	@ViewInject(id = R.id.tv_car_cnt) private TextView selCarCntTv;
	@ViewInject(id = R.id.textEdit_infor) private EditText searchEdit;

	@ViewInject(id = R.id.lay_error) LinearLayout errorLayout;
	@ViewInject(id = R.id.tv_error_reload, click = "onClick") 
	TextView reloadTv;
	@ViewInject(id = R.id.driver_bottomLayout) LinearLayout bottomLayout;
	@ViewInject(id = R.id.emptyView) LinearLayout emptyView;
	@ViewInject(id = R.id.tv_nodata) TextView nodataTv;

	private InputMethodManager imm;
	private List<DriverMutilBean.ResultBean.DataBean> allDriverList = new ArrayList<>();
	private final String URL_GET_ALL_DRIVERS = UrlBean.urlJavaPrex+"/COMMON-MODULE-BASE-DRIVER-WEB/app/driver/getDriverListByPage";//分页查找司机
	private MutilDriverAdapter adapter;

	private String webgisUserId = "";
	private String localVersionCode = "";
	private String code = "";
	/**
	 * Total record count from the latest response; dividePage compares the loaded row count
	 * against it.
	 */
	private int recordCount;
	private Dialog prodia;
	private View footView;
	/**
	 * Tracks whether footView is attached, so the footer is never added twice or removed when
	 * absent.
	 */
	private boolean hasFoot;
	private String driverIds = "";
	private String[] driveridArr;
	private List<DriverBean> selDriverList = new ArrayList<>();
	private UserMsgSharedPreference userMsg;
	/**
	 * One-based page index sent as curPage; refreshes and filter edits reset it to 1.
	 */
	private int currentPage = 1;
	/**
	 * Filter text sent with every request and also used to discard replies for older text.
	 */
	private String  inputStr = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_select);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this); // 将此活动入栈
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// The bottom bar stays hidden because a single tap on a row returns the result directly.
		bottomLayout.setVisibility(View.GONE);
		footView = this.getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		initData(true);
		textEdit_infor();
		// Tapping a row sends back only that driver's id and name as strings, with RESULT_OK, and
		// closes the screen.
		adapter = new MutilDriverAdapter(this, new ArrayList<DriverMutilBean.ResultBean.DataBean>(), new MutilDriverAdapter.onCheckListener() {
			@Override
			public void onCheck(DriverMutilBean.ResultBean.DataBean dataBean) {
				Intent intent = new Intent();
				intent.putExtra("driverIds",String.valueOf(dataBean.getDriverId()));
				intent.putExtra("driverNames",dataBean.getPeopleName());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				currentPage = 1;
				initData(true);
			}

			@Override
			public void dividePage() {
				if (adapter != null && adapter.getCount() < recordCount) {
					// Works out the next page from rows already loaded with a page size of 50; for
					// example, 100 rows gives 100/50+1 = 3.
					currentPage = (adapter.getCount() / 50) + 1;
					initData(false);
				}
			}
		});

	}

	public void textEdit_infor(){
		// Toggling "all" sets the check flag on every loaded row and shows either the row count or
		// 0.
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				List<DriverMutilBean.ResultBean.DataBean> list = adapter.getList();
				if(adapter!=null){
					for(int i=0; i<list.size();i++){
						list.get(i).setCheck(isChecked);
					}
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				if(isChecked){
					selCarCntTv.setText(String.valueOf(list.size()));
				}else{
					selCarCntTv.setText(String.valueOf(0));
				}
			}
		});

		imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				E6Log.printd("areaName:",searchEdit.getText().toString());
				// Losing focus clears the box, and the TextWatcher then reruns the query with an
				// empty filter.
				if(!hasFocus){
					searchEdit.setText("");
				}
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit sends a new refresh query with the current text as the filter.
				// currentPage goes back to the first page.
				inputStr = s.toString();
				currentPage = 1;
				initData(true);
			}
		});
	}


	/**
	 * Click handler bound by the annotation. Unchecking allChk also fires its listener, which
	 * again clears every row and the count.
	 */
	public void toClearSel(View v){
		if(adapter!=null){
			List<DriverMutilBean.ResultBean.DataBean> list = adapter.getList();
			for(int i=0;i<list.size();i++){
				list.get(i).setCheck(false);
			}
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
		selCarCntTv.setText("0");
		allChk.setChecked(false);
		clearTv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 提交数据参数
	 */
	public void initData(boolean isRefresh) {
		// Request body has the form
		// {"pageParamNewVO":{"curPage":n,"pageSize":50},"inputStr":text}; the page size matches
		// the 50 used in dividePage.
		try {
			JSONObject json = new JSONObject();

			JSONObject pageParamNewVO = new JSONObject();
			pageParamNewVO.put("curPage", currentPage);
			pageParamNewVO.put("pageSize", 50);
			json.put("pageParamNewVO", pageParamNewVO);
			json.put("inputStr",inputStr);
			// Captures the filter used for this request so the reply can be matched to it later.
			final String reqInput = inputStr;
			x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, URL_GET_ALL_DRIVERS, json),
					new Callback.CommonCallback<String>() {

						public void onSuccess(String result) {
							hiddenLoadingDialog();
							// Drops replies for outdated text: if "a" then "ab" is typed, the late
							// reply for "a" is ignored and only the "ab" reply is shown.
							if (!reqInput.equals(inputStr)) {
								return;
							}
							// result即为查询获得的司机json格式数据

							dealRetData(result, isRefresh);
							errorLayout.setVisibility(View.GONE);
						}

						@Override
						public void onFinished() {
							hiddenLoadingDialog();
						}

						@Override
						public void onError(Throwable arg0, boolean arg1) {
							hiddenLoadingDialog();
							ToastUtils.show(DriverSelectActivity.this, "网络异常,请稍后再试");
							// Only a refresh started the pull indicator, so only a refresh stops
							// it here.
							if (isRefresh) {
								listView.onRefreshComplete();
							}
							// The list is hidden in favour of the error layout; a later successful
							// reply hides the error layout again.
							listView.setVisibility(View.GONE);
							errorLayout.setVisibility(View.VISIBLE);
							arg0.printStackTrace();
						}

						public void onCancelled(CancelledException arg0) {
							hiddenLoadingDialog();
						}
					});

		}catch (Exception e){
			prodia.dismiss();
			e.printStackTrace();
		}

	}

	private void dealRetData(String result, boolean isRefresh) {
		// Parses the reply with Gson and keeps the total for the paging checks that follow.
		DriverMutilBean multilBean = new Gson().fromJson(result, DriverMutilBean.class);
		recordCount = multilBean.getResult().getTotalRecords();
		if (adapter != null) {
			if (isRefresh) {
				listView.onRefreshComplete();
				// An empty or missing data array on refresh shows the empty view instead of the
				// list.
				if (multilBean.getResult().getData() == null || multilBean.getResult().getData().size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);
				} else {
					emptyView.setVisibility(View.INVISIBLE);
					listView.setVisibility(View.VISIBLE);
					// The caller passes already chosen ids as a comma-separated string; for
					// example "12,34" marks the rows whose driverId is 12 or 34 as checked.
					String[] driverids = getIntent().getStringExtra("driverIds").split(",");
					for (int i = 0; i < driverids.length; i++) {
						for (int j = 0; j < multilBean.getResult().getData().size(); j++) {
							if (driverids[i].equals(String.valueOf(multilBean.getResult().getData().get(j).getDriverId()))) {
								multilBean.getResult().getData().get(j).setCheck(true);
							}
						}
					}

					adapter.setList(multilBean.getResult().getData());
					// Keeps the footer while more records remain; for example, 50 rows loaded of
					// 120 adds it.
					if (adapter.getCount() < multilBean.getResult().getTotalRecords()) {
						addFoot();
					} else {
						removeFoot();
					}
				}

			} else {

				adapter.setMoreList(multilBean.getResult().getData());
				// Once the appended rows reach the total (120 of 120), the footer is removed and a
				// "loaded all" toast is shown.
				if (adapter.getCount() == multilBean.getResult().getTotalRecords()) {
					removeFoot();
					ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
				}

			}
		}
	}

	/**
	 * Keeps the list it is given by reference. setList swaps in a new list, while setMoreList
	 * appends to whatever list is currently held, so a later page extends the list from the last
	 * refresh.
	 */
	static class MutilDriverAdapter extends BaseAdapter {
		private Activity activity;
		private final onCheckListener listener;
		private List<DriverMutilBean.ResultBean.DataBean> list;

		MutilDriverAdapter(Activity activity, List<DriverMutilBean.ResultBean.DataBean> list,onCheckListener listener) {
			this.activity = activity;
			this.list = list;
			this.listener = listener;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Uses the position itself as the item id.
			return i;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			final ViewHolder holder ;
			// Recycles row views; the ViewHolder stored in the tag avoids repeated findViewById
			// lookups.
			if(view == null){
				holder = new ViewHolder();
				view = LayoutInflater.from(activity).inflate(R.layout.item_driver_muilt,null);
				holder.checkIv = (ImageView) view.findViewById(R.id.item_checkIv);
				holder.nameTv = (TextView) view.findViewById(R.id.item_nameTv);
				holder.phoneTv = (TextView) view.findViewById(R.id.item_phoneTv);
				holder.apartmentTv = (TextView) view.findViewById(R.id.item_apartmentTv);
				holder.layout = (LinearLayout) view.findViewById(R.id.layout);
				view.setTag(holder);
			}else {
				holder = (ViewHolder) view.getTag();
			}
			// The icon reflects the check flag, but the next line hides it, so selection is not
			// shown per row.
			holder.checkIv.setImageResource(list.get(position).isCheck()?R.drawable.xuanzhong:R.drawable.weixuanzhong);
			holder.checkIv.setVisibility(View.GONE);
			holder.nameTv.setText(list.get(position).getPeopleName());
			holder.phoneTv.setText(list.get(position).getPhone());
			holder.apartmentTv.setText("部门："+list.get(position).getOrgNames());
			// A new listener is set on every bind so that a recycled row reports the item at its
			// current position.
			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener!=null){
						listener.onCheck(list.get(position));
					}
				}
			});

			return view;
		}

		class ViewHolder{
			ImageView checkIv;
			TextView nameTv,phoneTv,apartmentTv;
			LinearLayout layout;
		}
		public interface onCheckListener{
			void onCheck(DriverMutilBean.ResultBean.DataBean dataBean);
		}
		public List<DriverMutilBean.ResultBean.DataBean> getList() {
			return list;
		}

		public void setList(List<DriverMutilBean.ResultBean.DataBean> datas) {
			this.list = datas;
			this.notifyDataSetChanged();
		}
		public void setMoreList(List<DriverMutilBean.ResultBean.DataBean> datas) {
			this.list.addAll(datas);
			this.notifyDataSetChanged();
		}

	}

	public void removeFoot() {
		if (hasFoot) {
			listView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	public void addFoot() {
		if (!hasFoot) {
			listView.addFooterView(footView);
			hasFoot = true;
		}
	}

	/**
	 * Stores the dialog in prodia, which hiddenLoadingDialog and the error path of initData both
	 * use.
	 */
	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		// Cancels only a showing dialog, because both onSuccess and onFinished call this method
		// for one request.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
}
