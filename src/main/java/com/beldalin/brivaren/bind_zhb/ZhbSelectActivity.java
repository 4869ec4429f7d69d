/*
 * Fetches a list of devices, filters it by device number as the user types, and binds a tapped
 * device to the order and goods passed in the Intent. onCreate wires the listeners in initViews
 * before initData posts the encrypted list query. dealRet turns the reply into ZhbBean rows, keeps
 * them in allList and installs a new adapter. The search watcher swaps the adapter's list between
 * allList and filtered copies. Tapping a row opens a CommonAlertDialog, and its submit runs
 * doBindZhb, which on success posts a refresh event on EventBus and closes the screen.
 */
package com.beldalin.brivaren.bind_zhb;

import android.app.Dialog;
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
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.ZhbSelectAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ZhbBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhbSelectActivity extends MyBaseActivity {
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;

	@ViewInject(id = R.id.et_zhb_search)
	private EditText zhbSearchEt;

	@ViewInject(id = R.id.lst_zhb)
	private ListView zhbLstView;

	@ViewInject(click = "toSureZhb", id = R.id.btn_sure_zhb)
	private Button zhbSureBtn;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String orderNo;
	private String goodsId;
	/**
	 * Full, unfiltered rows from the last list reply; the search filter always rebuilds from this
	 * list, so shortening the text can widen the result again.
	 */
	private List<ZhbBean> allList;
	/**
	 * Stays null until a non-empty list arrives; the row click, search and confirm handlers all
	 * check it, so input before then is ignored or answered with a prompt.
	 */
	private ZhbSelectAdapter zhbSelAdapter;
	/**
	 * Used by both requests; each call replaces it, and the callbacks dismiss whatever dialog it
	 * holds when they run.
	 */
	private Dialog prodia;

	private final String url_zhb = UrlBean.getUrlPrex() + "/MgtApp/SelEquipZHBListAjax";
	private final String url_bd_zhb = UrlBean.getUrlPrex() + "/MgtApp/GoodBindZHbBAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_zhb_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		orderNo = getIntent().getStringExtra("orderNo");
		goodsId = getIntent().getStringExtra("goodsId");

		// initViews runs first, but its handlers do nothing until dealRet has created the adapter.
		initViews();
		initData();
	}

	public void initViews() {
		zhbLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (zhbSelAdapter != null) {
					// position indexes the adapter's current list, which may be a filtered copy,
					// so the row is read from there and not from allList.
					ZhbBean zhbBean = zhbSelAdapter.getZhbLst().get(position);
					final String zhbId = zhbBean.getZhbId();
					final String zhbCode = zhbBean.getZhbCode();
					CommonAlertDialog ad = new CommonAlertDialog(ZhbSelectActivity.this, "提示", "确认要绑定追货宝[" + zhbCode + "]?");
					ad.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							// The binding request is sent only from the dialog's submit callback.
							doBindZhb(zhbId, zhbCode);
						}
					});
					ad.show();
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
				String code = s.toString();
				// Matching is a case-sensitive substring test on the device number; for example
				// "12" keeps codes "A123" and "B812" but drops "A13".
				if (!"".equals(code)) {
					if (zhbSelAdapter != null) {
						List<ZhbBean> searchLst = new ArrayList<>();
						// filter from the full list so that shortening the search text widens the result again
						List<ZhbBean> temp = allList;
						for (int i = 0; i < temp.size(); i++) {
							if (temp.get(i).getZhbCode().contains(code)) {
								searchLst.add(temp.get(i));
							}
						}
						zhbSelAdapter.setZhbLst(searchLst);
						zhbSelAdapter.notifyDataSetChanged();
					}
				} else if (zhbSelAdapter != null) {
					// Clearing the text puts the full list back.
					zhbSelAdapter.setZhbLst(allList);
					zhbSelAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	public void initData() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);
			// Only version, user id and token are sent; no device number is included in this
			// query.
			jo.put("token", userMsg.getToken());

			DES3 des = new DES3();
			// In form encoding a bare '+' decodes as a space, so each '+' in the ciphertext is
			// sent as %2B.
			String ciphertext = des.encrypt(jo.toString()).replace("+", "%2B");

			AjaxParams params = new AjaxParams();
			params.put("sid", ciphertext);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询数据,请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url_zhb, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String ret) {
					prodia.dismiss();
					dealRet(ret);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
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
			JSONObject jo = new JSONObject(ret);
			if (jo.has("status") && "1".equals(jo.getString("status"))) {
				JSONArray jsonArray = jo.getJSONArray("data");
				int len = jsonArray.length();
				// An empty data array leaves nothing to pick from, so a toast is shown and the
				// screen closes.
				if (len > 0) {
					List<ZhbBean> zhbLst = new ArrayList<>();
					for (int i = 0; i < len; i++) {
						ZhbBean zhbBean = new ZhbBean();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						zhbBean.setZhbCode(jsonObject.optString("EquNO"));
						zhbBean.setZhbElec(jsonObject.optString("Elec"));
						zhbBean.setZhbId(jsonObject.optString("EquID"));
						zhbBean.setZhbStat(getWorkStat(jsonObject.optString("Working")));
						zhbLst.add(zhbBean);
					}
					// allList and the new adapter share the same zhbLst object here; later
					// filtering hands the adapter new lists and leaves allList whole.
					allList = zhbLst;
					zhbSelAdapter = new ZhbSelectAdapter(this, zhbLst);
					zhbLstView.setAdapter(zhbSelAdapter);
				} else {
					ToastUtils.show(ZhbSelectActivity.this, "没有追货宝数据");
					finish();
				}
			} else {
				// Any status other than "1" keeps the screen open with no adapter, so search and
				// taps stay inert.
				ToastUtils.show(ZhbSelectActivity.this, "获取追货宝数据错误" + jo.optString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that is not JSON, or has no data array, lands here and shows only a generic
			// error.
			ToastUtils.show(ZhbSelectActivity.this, "获取追货宝数据错误");
		}
	}

	/**
	 * Same mapping as the single-device screen: "0" and "1" get their labels, and any other value
	 * gets an empty one.
	 */
	public String getWorkStat(String stat) {
		String desc = "";
		if ("0".equals(stat)) {
			desc = "闲置";
		} else if ("1".equals(stat)) {
			desc = "已使用";
		}
		return desc;
	}

	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * Walks the adapter's current list and takes the id and code of the first row whose isSelected
	 * is true. If no row is marked, or either value is empty, it shows the choose-first prompt.
	 */
	public void toSureZhb(View v) {
		if (zhbSelAdapter == null) {
			ToastUtils.show(ZhbSelectActivity.this, "请先选择追货宝");
			return;
		}
		List<ZhbBean> zhbLst = zhbSelAdapter.getZhbLst();
		String zhbId = "";
		String zhbCode = "";
		for (int i = 0; i < zhbLst.size(); i++) {
			if (zhbLst.get(i).isSelected()) {
				zhbId = zhbLst.get(i).getZhbId();
				zhbCode = zhbLst.get(i).getZhbCode();
				break;
			}
		}

		if (StringUtils.isNull(zhbId) || StringUtils.isNull(zhbCode)) {
			ToastUtils.show(ZhbSelectActivity.this, "请先选择追货宝");
		}
	}

	// 绑定追货宝
	public void doBindZhb(String equid, String equno) {
		try {
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);
			jo.put("token", userMsg.getToken());
			jo.put("equid", equid);
			jo.put("equno", equno);
			// orderNo and goodsId come straight from the Intent and are sent as waybillno and
			// wgid; a missing extra drops its key from the payload.
			jo.put("waybillno", orderNo);
			jo.put("wgid", goodsId);

			DES3 des = new DES3();
			String ciphertext = des.encrypt(jo.toString()).replace("+", "%2B");

			AjaxParams params = new AjaxParams();
			params.put("sid", ciphertext);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在提交数据,请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url_bd_zhb, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String ret) {
					try {
						prodia.dismiss();
						JSONObject jo = new JSONObject(ret);
						// The refresh event and finish() follow only a status of "1"; other
						// statuses show msg and leave the list open for another choice.
						if (jo.has("status") && "1".equals(jo.getString("status"))) {
							ToastUtils.show(ZhbSelectActivity.this, "绑定追货宝成功");
							EventBus.getDefault().post("com.refresh.goods.info");
							finish();
						} else {
							ToastUtils.show(ZhbSelectActivity.this, "绑定追货宝错误," + jo.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// The dialog is dismissed first in the try, so an unparsable reply still
						// clears it and then shows a generic error.
						ToastUtils.show(ZhbSelectActivity.this, "绑定追货宝错误");
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(ZhbSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
