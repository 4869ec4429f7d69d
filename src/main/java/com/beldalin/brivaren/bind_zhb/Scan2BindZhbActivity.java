/*
 * Shows the record the server returns for one scanned device code and lets the user bind that
 * device to an order's goods. onCreate reads the code, order number and goods id from the Intent,
 * then calls initData, which posts a DES3-encrypted JSON query. The reply goes to dealRet, which
 * fills the views and replaces zhbCode with the server's EquNO. Tapping the bind button runs
 * toBindZhb, which needs both that number and the shown ID. doBindZhb then posts the binding, and
 * on success it posts a refresh event on EventBus and closes the screen.
 */
package com.beldalin.brivaren.bind_zhb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Scan2BindZhbActivity extends MyBaseActivity {
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Starts as the scanned code from the Intent; dealRet overwrites it with the EquNO the server
	 * returns, and that value is what doBindZhb sends.
	 */
	private String zhbCode;
	private String orderNo;
	private String goodsId;
	/**
	 * Both requests use this field: each call stores a new loading dialog here, and the callbacks
	 * dismiss whichever dialog the field holds at that moment.
	 */
	private Dialog prodia;

	@ViewInject(id = R.id.tv_zhb_desc)
	private TextView zhbDescTv;

	@ViewInject(id = R.id.tv_zhb_id)
	private TextView zhbIdTv;

	@ViewInject(id = R.id.tv_elec)
	private TextView zhbElecTv;

	@ViewInject(id = R.id.progress_bar)
	private ProgressBar elecBar;

	@ViewInject(click = "toBindZhb", id = R.id.btn_to_bind_zhb)
	private Button bdZhbBtn;

	private final String url_scan_zhb = UrlBean.getUrlPrex() + "/MgtApp/SelZHBInfoAjax";

	private final String url_bd_zhb = UrlBean.getUrlPrex() + "/MgtApp/GoodBindZHbBAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_bind_zhb);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		// getStringExtra returns null for a missing extra, and org.json's put then leaves that key
		// out of the payload, so equno would not be sent.
		zhbCode = getIntent().getStringExtra("zhbCode");
		orderNo = getIntent().getStringExtra("orderNo");
		goodsId = getIntent().getStringExtra("goodsId");

		initData();
	}

	public void initData() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);
			jo.put("token", userMsg.getToken());
			jo.put("equno", zhbCode);

			DES3 des = new DES3();
			// In form encoding a bare '+' decodes as a space, so each '+' in the ciphertext is
			// sent as %2B.
			String ciphertext = des.encrypt(jo.toString()).replace("+", "%2B");

			AjaxParams params = new AjaxParams();
			params.put("sid", ciphertext);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询数据,请稍候...", true);
			prodia.show();
			HttpUtils.getSSLFinalClinet().post(url_scan_zhb, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String ret) {
					prodia.dismiss();
					// The dialog is dismissed before parsing, so a malformed reply still clears
					// it.
					dealRet(ret);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(Scan2BindZhbActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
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
			// Only status "1" counts as success; a missing status or any other value shows the
			// server's msg, which optString gives as an empty string when absent.
			if (jo.has("status") && "1".equals(jo.getString("status"))) {
				JSONObject jsonObject = jo.getJSONObject("data");
				zhbDescTv.setText(jsonObject.optString("EquNO") + "(" + getWorkStat(jsonObject.optString("Working")) + ")");
				zhbCode = jsonObject.optString("EquNO");
				zhbIdTv.setText(jsonObject.optString("EquID"));
				// Elec feeds both the percentage text and the bar; if it is not an integer,
				// Integer.valueOf throws NumberFormatException after the three text views are
				// already set, so only the bar keeps its old value.
				zhbElecTv.setText(jsonObject.optString("Elec") + "%");
				elecBar.setProgress(Integer.valueOf(jsonObject.optString("Elec")));
			} else {
				ToastUtils.show(Scan2BindZhbActivity.this, "获取追货宝数据错误" + jo.optString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps Working "0" and "1" to their two labels; any other value, including the empty string
	 * optString gives for a missing field, yields an empty label, so for example "7" shows the
	 * heading as "EquNO()".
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

	public void toBindZhb(View v) {
		// The ID view is set only by dealRet, so a bind can start only after a successful query
		// has shown a device ID and zhbCode passes the isNull check.
		if (!StringUtils.isNull(zhbCode) && !StringUtils.isNull(zhbIdTv.getText().toString())) {
			doBindZhb(zhbIdTv.getText().toString(), zhbCode);
		} else {
			ToastUtils.show(Scan2BindZhbActivity.this, "追货宝数据为空，不能绑定");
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
			// wgid.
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
						if (jo.has("status") && "1".equals(jo.getString("status"))) {
							ToastUtils.show(Scan2BindZhbActivity.this, "绑定追货宝成功");
							// Subscribers to String events receive this key; finish() follows, so
							// the screen closes only after the server answers with status "1".
							EventBus.getDefault().post("com.refresh.goods.info");
							finish();
						} else {
							ToastUtils.show(Scan2BindZhbActivity.this, "绑定追货宝错误," + jo.optString("msg"));
						}
					} catch (JSONException e) {
						// The dialog was already dismissed as the first step, so an unparsable
						// reply only prints the trace and leaves the screen open.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(Scan2BindZhbActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
