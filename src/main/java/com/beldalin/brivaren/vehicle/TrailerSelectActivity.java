/*
 * Single-choice trailer picker: it loads the trailer list, shows it, and returns the tapped row's
 * id and name as "trailerId" and "trailerName". The response is parsed with org.json into BaseBean
 * rows, with the "label" field used as the name. The search button and the province picker filter
 * rows whose name contains both provinceCode and the typed text. When the server sends no rows, a
 * placeholder adapter is shown and adapter is set to null, so filtering and taps do nothing.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.MyCommBaseAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class TrailerSelectActivity extends MyBaseActivity {
	private final String URL_GET_ALL_CARS=UrlBean.urlJavaPrex+"/COMMON-MODULE-MONITOR-WEB/monitor/trailer/getTrailerList";
	private static final int REQUEST_CODE_SELECT_PROVINCE = 0;
	@ViewInject(id = R.id.tv_common_top)
	TextView titleTv;
	@ViewInject(click = "onClick", id = R.id.btn_common_back)
	Button commonbackBtn;
	@ViewInject(click = "onClick", id = R.id.trailer_searchBtn)
	Button searchBtn;
	@ViewInject(id = R.id.trailer_contentEt)
	EditText contentEt;
	@ViewInject(id = R.id.listView)
	ListView listView;
	@ViewInject(id = R.id.emptyView)
	LinearLayout emptyView;
	private MyCommBaseAdapter adapter;
	/**
	 * Stays null until a non-empty result arrives; the adapter null checks also protect this list.
	 */
	private List<BaseBean> dataList;
	@ViewInject(click="onClick",id=R.id.btn_set_provinceCode)
	Button provinceBtn;
	/**
	 * Sent as the "key" extra to the province picker and never assigned here.
	 */
	private String code="";
	private String provinceCode="";
	private Dialog prodia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trailer_select);
		initViews();
		initData();
	}

	private void initViews() {
		titleTv.setText(this.getResources().getString(R.string.tv_choose_trailer));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The position indexes the adapter's current list, which may be filtered. When the
				// placeholder adapter is shown, adapter is null and the tap is ignored.
				if (adapter != null) {
					BaseBean entity = adapter.getBbLst().get(position);
					Intent intent = new Intent();
					intent.putExtra("trailerId", entity.getId());
					intent.putExtra("trailerName", entity.getName());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_common_back:// 返回
			this.finish();
			break;
		case R.id.btn_set_provinceCode:
			Intent i=new Intent(TrailerSelectActivity.this,SelectProvinceActivity.class);
			i.putExtra("type",0);
			i.putExtra("key",code);
			startActivityForResult(i,REQUEST_CODE_SELECT_PROVINCE);
			break;
		case R.id.trailer_searchBtn:// 搜索
			if (adapter != null) {
				List<BaseBean> lst = new ArrayList<>();
				for(int j=0;j<dataList.size();j++){
					// Both substrings must match. Example: province "P" and text "12" keep "P12".
					// There is no special case for "全部" here, so it is only matched as text.
					if(dataList.get(j).getName().contains(provinceCode)&&dataList.get(j).getName().contains(contentEt.getText().toString())){
						lst.add(dataList.get(j));
					}
				}
				adapter.setBbLst(lst);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE_SELECT_PROVINCE&&data!=null){
			// Refilters at once, using the text already in the search field.
			provinceCode=data.getStringExtra("RegTag");
			provinceBtn.setText(provinceCode);
			if (adapter != null) {
				List<BaseBean> lst = new ArrayList<>();
				for(int j=0;j<dataList.size();j++){
					if(dataList.get(j).getName().contains(provinceCode)&&dataList.get(j).getName().contains(contentEt.getText().toString())){
						lst.add(dataList.get(j));
					}
				}
				adapter.setBbLst(lst);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Same loading flow as the multi-select screen: a lazily created dialog, then an asynchronous
	 * GET, and every callback closes the dialog.
	 */
	public void initData() {
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			if (null == prodia) {
				prodia = ProgressDialogLoadingBuilder.createLoadingDialog(TrailerSelectActivity.this, "正在查询数据,请稍后", true);
			}
			if (!prodia.isShowing()) {
				prodia.show();
			}
			x.http().get(HttpUtils.getxUtils3Param(TrailerSelectActivity.this, URL_GET_ALL_CARS, params), new Callback.CommonCallback<String>() {
				//获得数据
				@Override
				public void onSuccess(String response) {
					prodia.dismiss();
					handleData(response);
				}

				@Override
				public void onError(Throwable throwable, boolean b) {
					ToastUtils.show(TrailerSelectActivity.this, "网络异常,请稍后再试");
					throwable.printStackTrace();
					prodia.dismiss();
				}

				@Override
				public void onCancelled(Callback.CancelledException e) {
					prodia.dismiss();
				}

				@Override
				public void onFinished() {
					prodia.dismiss();
				}
			});

		} catch (Exception e) {
			// Only errors raised while starting the request are caught here, and they are just
			// logged.
			Log.e("msg", e.getMessage());

		}
	}

	private void handleData(String datas) {
		try {
			JSONObject jo = new JSONObject(datas);
			int flag = jo.optInt("code");
			// Any other code shows the server's "message" text and leaves the current list as it
			// is.
			if (flag == 1) {// 获取数据成功
				JSONArray ja = jo.getJSONArray("result");
				if (ja.length() > 0) {
					dataList = new ArrayList<BaseBean>();
					for (int i = 0; i < ja.length(); i++) {
						JSONObject json = ja.getJSONObject(i);
						BaseBean bean = new BaseBean();
						bean.setId(json.optString("id"));
						bean.setName(json.optString("label"));
						dataList.add(bean);
					}
					// Each successful load builds a new adapter over the new list.
					adapter = new MyCommBaseAdapter(this, dataList);
					listView.setAdapter(adapter);
				} else {
					List<String> lst = new ArrayList<>();
					lst.add("暂无挂车数据");
					NoDataAdapter nadapter = new NoDataAdapter(this, lst);
					listView.setAdapter(nadapter);
					// Cleared so that search, province filtering and taps skip the placeholder
					// row.
					adapter = null;
				}
			} else {
				ToastUtils.show(this, jo.optString("message"));
			}
		} catch (Exception e) {
			// Catches a missing "result" array or malformed JSON and shows a generic data error
			// toast.
			e.printStackTrace();
			ToastUtils.show(this, "数据异常,请稍后再试");
		}
	}
}
