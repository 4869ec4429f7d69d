/*
 * Shows the signed-in user's notice list, fetched from the server, and lets the user pull to
 * refresh it. Each request encrypts the version code, web GIS user id and token with DES3 into one
 * "sid" form parameter. Responses branch on "status": "1" fills the list, "6" shows an update
 * dialog, "7" shows a login prompt, and anything else shows the server "msg". onCreate starts the
 * first load through init(), onRefresh reloads through initPullData(), and updateMsgToRead() calls
 * init() again after it succeeds. Response handlers share the uspf, prodia and adapter fields and
 * the version fields.
 */
package com.beldalin.brivaren.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.main.MainPanelActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.NoDataAdapter;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */
public class NoticeActivity extends MyBaseActivity implements View.OnClickListener,
		XListView.XListViewListener {

	@ViewInject(id = R.id.newscenterdeslist)
	private XListView newscenterdesListView;
	/**
	 * Bound by the ViewInject click attribute, so tapping it calls toBack.
	 */
	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton radio_back;
	private newsAdapter adapter;
	/**
	 * Reassigned by each init and updateMsgToRead call, so a callback dismisses whichever dialog
	 * the field holds when the response arrives.
	 */
	private Dialog prodia;
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout lay_refresh;

	@ViewInject(id = R.id.imv_loading_anim)
	private ImageView loadingAnimImv;
	private Context mContext;

	private UserMsgSharedPreference uspf;

	/**
	 * Read once in onCreate and reused for every request; the token is read fresh from uspf each
	 * time.
	 */
	private String webgisUserId = "";

	private String localVersionCode = "";

	private String userName;

	/**
	 * The four version fields are written only by status "6" responses, and only for keys present,
	 * so a missing key keeps the value from an earlier response.
	 */
	private String apkUrl = "";

	private String versionInfo = "";

	private String newVersionName = "";

	/**
	 * Built from UrlBean.getUrlPrex() when the activity object is constructed.
	 */
	private final String GET_NOTICE_LIST = UrlBean.getUrlPrex()
			+ "/DInfo/GetNoticeList";
	
	private final String UPDTAE_MSG_STATUS = UrlBean.getUrlPrex() + "/DInfo/UpdMsgStatus";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_msg_list);
		MobclickAgent.updateOnlineConfig(NoticeActivity.this);
		ActivityManager.getScreenManager().pushActivity(this);
		uspf = new UserMsgSharedPreference(this);
		webgisUserId = uspf.getWebgisUserId();
		localVersionCode = uspf.getVersionCode();
		//设置标志为已读状态
		uspf.setHasNewMsg(false);
		// Registered before init() so pull-to-refresh calls onRefresh on this activity.
		newscenterdesListView.setXListViewListener(NoticeActivity.this);
		init();
	}

	/**
	 * 回退事件
	 * 
	 * @param v
	 */
	public void toBack(View v) {
		onBackPressed();
	}

	/**
	 * 加载消息
	 */
	public void init() {
		try {
			JSONObject js = new JSONObject();
			js.put("version", localVersionCode);
			js.put("webgisuserid", webgisUserId);
			js.put("token", uspf.getToken());
			DES3 des = new DES3();
			String sid = des.encrypt(js.toString());
			// Percent-encodes each '+' in the ciphertext so form decoding does not turn it into a
			// space; for example "ab+c" is sent as "ab%2Bc".
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			// The loading dialog shows only for this first load; pull-to-refresh relies on the
			// list's own refresh header.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在加载数据，请稍后...", true);
			prodia.show();
			{
				{
					HttpUtils.getSSLFinalClinet().post(GET_NOTICE_LIST, params,
							new AjaxCallBack<String>() {
								@Override
								public void onSuccess(String result) {
									Log.i("msg", "消息中心返回：" + result);
									prodia.dismiss();
									// Hides the refresh layout on both success and failure.
									lay_refresh.setVisibility(View.GONE);
									try {
										// Collects one map per notice, using the adapter's own key
										// names instead of the server field names.
										List<Map<String, String>> items = new ArrayList<Map<String, String>>();

										JSONObject json = new JSONObject(result);
										if (json.has("status")
												&& "1".equals(json
														.getString("status"))) {
											JSONArray jsonArray = json
													.getJSONArray("noticeArr");
											if (jsonArray == null
													|| jsonArray.length() == 0) {
												// An empty notice array puts a one-row placeholder
												// adapter in place of the list; the finally block
												// still dismisses the dialog after the return.
												noDataShow();
												return;
											}
											for (int i = 0; i < jsonArray
													.length(); i++) {
												// getString throws if any of the six fields is
												// missing, so one bad entry drops the whole list
												// into the JSONException handler and the previous
												// adapter stays.
												JSONObject jo = jsonArray
														.getJSONObject(i);

												Map<String, String> map = new HashMap<String, String>();
												map.put("messId",
														jo.getString("MessageID"));
												map.put("pubUserName",
														jo.getString("PubUserName"));
												map.put("pubUserID",
														jo.getString("PubUserID"));
												map.put("content",
														jo.getString("MsgContent"));
												map.put("newsTime",
														jo.getString("PubTime"));
												map.put("title",
														jo.getString("Title"));
												items.add(map);
											}
											// A new adapter replaces the old one, so each load
											// rebuilds the list from scratch.
											adapter = new newsAdapter(
													NoticeActivity.this, items);
											newscenterdesListView
													.setAdapter(adapter);
										} else if (json.has("status")
												&& "6".equals(json
														.getString("status"))) {
											if (json.has("version")) {
												JSONObject jo = json
														.getJSONObject("version");
												if (jo.has("vercode")) {
													// The "vercode" value is stored in userName.
													userName = jo
															.getString("vercode");
												}
												if (jo.has("url")) {
													apkUrl = jo.getString("url");
												}
												if (jo.has("vername")) {
													newVersionName = jo
															.getString("vername");
												}
												if (jo.has("verupdinfo")) {
													versionInfo = jo
															.getString("verupdinfo");
												}
												// The update dialog is shown only when a "version"
												// object is present, using whatever values the four
												// fields hold after the copy above.
												UpdateDialogBuilder builder = new UpdateDialogBuilder(
														NoticeActivity.this,
														versionInfo, apkUrl,
														newVersionName, "立即更新",
														"取消");
												builder.show();
											}
										} else if ("7".equals(json
												.getString("status"))) {
											new TokenEnable2Login(
													NoticeActivity.this).show();
										} else if (json.has("msg")) {
											ToastUtils.show(
													NoticeActivity.this,
													json.getString("msg"));
										}
									} catch (JSONException e) {
										Log.e("msg", e.getMessage());
									} finally {
										// Runs even after the empty-list return, so the dialog is
										// dismissed on every success path.
										prodia.dismiss();
									}
								}

								@Override
								public void onFailure(Throwable t, String strMsg) {
									prodia.dismiss();
									Toast.makeText(
											NoticeActivity.this,
											"网络异常,请检查网络连接或稍后再试",
											Toast.LENGTH_LONG).show();
									lay_refresh.setVisibility(View.GONE);
								}
							});
				}
			}
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	/***
	 * 全部消息改变状态为已读
	 */
	public void updateMsgToRead() {
		try {
			JSONObject js = new JSONObject();
			js.put("version", localVersionCode);
			js.put("webgisuserid", webgisUserId);
			js.put("token", uspf.getToken());
			DES3 des = new DES3();
			String sid = des.encrypt(js.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在加载数据，请稍后...", true);
			prodia.show();

			HttpUtils.getSSLFinalClinet().post(UPDTAE_MSG_STATUS, params,
							new AjaxCallBack<String>() {
								@Override
								public void onSuccess(String result) {
									E6Log.printd("UpdateData:",result);
									// No finally block here; the dialog is dismissed once, before
									// parsing.
									prodia.dismiss();
									try {
										JSONObject json = new JSONObject(result);
										if (json.has("status")
												&& "1".equals(json
														.getString("status"))) {
											ToastUtils.show(
													NoticeActivity.this,
													"消息状态改变成功");
											uspf.setHasNewMsg(false);
											// init() builds and shows its own loading dialog,
											// which replaces prodia.
											init();
										} else if (json.has("status")
												&& "6".equals(json
														.getString("status"))) {
											if (json.has("version")) {
												JSONObject jo = json
														.getJSONObject("version");
												if (jo.has("vercode")) {
													userName = jo
															.getString("vercode");
												}
												if (jo.has("url")) {
													apkUrl = jo.getString("url");
												}
												if (jo.has("vername")) {
													newVersionName = jo
															.getString("vername");
												}
												if (jo.has("verupdinfo")) {
													versionInfo = jo
															.getString("verupdinfo");
												}
												UpdateDialogBuilder builder = new UpdateDialogBuilder(
														NoticeActivity.this,
														versionInfo, apkUrl,
														newVersionName, "立即更新",
														"取消");
												builder.show();
											}
										} else if ("7".equals(json
												.getString("status"))) {
											new TokenEnable2Login(
													NoticeActivity.this).show();
										} else if (json.has("msg")) {
											ToastUtils.show(
													NoticeActivity.this,
													json.getString("msg"));
										}
									} catch (JSONException e) {
										Log.e("msg", e.getMessage());
									} 
								}
								@Override
								public void onFailure(Throwable t, String strMsg) {
									prodia.dismiss();
									ToastUtils.show(
											NoticeActivity.this,
											"网络异常,请检查网络连接或稍后再试");
								}
							});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	
	}
	
	
	
	/**
	 * Puts a one-row NoDataAdapter on the list, with an empty "type" and the "no notices yet" text
	 * under "ret".
	 */
	public void noDataShow() {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "");
		map.put("ret", "暂无公告信息");
		items.add(map);
		NoDataAdapter adp = new NoDataAdapter(this, items);
		newscenterdesListView.setAdapter(adp);
	}

	/**
	 * Serves the parsed notice maps to the list; it holds the same list object it was given, so
	 * changes to that list show on the next getCount or getView.
	 */
	class newsAdapter extends BaseAdapter {

		private Activity activity;
		private List<Map<String, String>> list;

		public newsAdapter(Activity a, List<Map<String, String>> items) {
			activity = a;
			list = items;
		}

		@Override
		public long getItemId(int position) {
			// The row position is its id, so ids are not stable when the list content changes.
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			// Inflates a row only when no recycled view is passed in; otherwise it reuses
			// convertView and overwrites its text.
			if (convertView == null) {
				view = activity.getLayoutInflater().inflate(
						R.layout.notice_msg_item, null);
			}
			TextView newsdesitem = (TextView) view
					.findViewById(R.id.newsdesitem);
			TextView newsitemdeslates = (TextView) view
					.findViewById(R.id.newsitemdeslates);
			TextView newscenterimg = (TextView) view
					.findViewById(R.id.newscenterimg);
			TextView newscentertime = (TextView) view
					.findViewById(R.id.newscentertime);

			String pubUserName = list.get(position).get("pubUserName");
			String pubUserID = list.get(position).get("pubUserID");
			String newsTime = list.get(position).get("newsTime");
			String messId = list.get(position).get("messId");
			String title = list.get(position).get("title");
			String content = list.get(position).get("content");
			newscentertime.setText(newsTime);
			newsdesitem.setText(title);
			// MsgContent is rendered as HTML, and LinkMovementMethod makes links in it tappable in
			// the row.
			newsitemdeslates.setText(Html.fromHtml(content));
			newsitemdeslates.setMovementMethod(LinkMovementMethod.getInstance());
			return view;
		}

		/**
		 * Appends to the backing list only; the view updates after the next data-change
		 * notification or redraw.
		 */
		public void addNewsItem(Map<String, String> item) {
			list.add(item);
		}

	}

	@Override
	public void dividePage() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 刷新数据
	 */
	public void initPullData() {
		try {
			JSONObject js = new JSONObject();
			js.put("version", localVersionCode);
			js.put("webgisuserid", webgisUserId);
			js.put("token", uspf.getToken());
			DES3 des = new DES3();
			String sid = des.encrypt(js.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			{
				HttpUtils.getSSLFinalClinet().post(GET_NOTICE_LIST, params,
						new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String result) {
								Log.i("msg", "消息中心返回：" + result);
								// Called before parsing so the refresh header closes even when
								// parsing fails or the result is empty.
								newscenterdesListView.onRefreshComplete();
								try {
									List<Map<String, String>> items = new ArrayList<Map<String, String>>();

									JSONObject json = new JSONObject(result);
									if (json.has("status")
											&& "1".equals(json
													.getString("status"))) {
										JSONArray jsonArray = json
												.getJSONArray("noticeArr");
										if (jsonArray == null
												|| jsonArray.length() == 0) {
											noDataShow();
											return;
										}
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject jo = jsonArray
													.getJSONObject(i);
											Map<String, String> map = new HashMap<String, String>();
											map.put("messId",
													jo.getString("MessageID"));
											map.put("pubUserName",
													jo.getString("PubUserName"));
											map.put("pubUserID",
													jo.getString("PubUserID"));
											map.put("content",
													jo.getString("MsgContent"));
											map.put("newsTime",
													jo.getString("PubTime"));
											map.put("title",
													jo.getString("Title"));
											items.add(map);
										}
										adapter = new newsAdapter(
												NoticeActivity.this, items);
										newscenterdesListView
												.setAdapter(adapter);
									} else if (json.has("status")
											&& "6".equals(json
													.getString("status"))) {
										if (json.has("version")) {
											JSONObject jo = json
													.getJSONObject("version");
											if (jo.has("vercode")) {
												userName = jo
														.getString("vercode");
											}
											if (jo.has("url")) {
												apkUrl = jo.getString("url");
											}
											if (jo.has("vername")) {
												newVersionName = jo
														.getString("vername");
											}
											if (jo.has("verupdinfo")) {
												versionInfo = jo
														.getString("verupdinfo");
											}
											UpdateDialogBuilder builder = new UpdateDialogBuilder(
													NoticeActivity.this,
													versionInfo, apkUrl,
													newVersionName, "立即更新", "取消");
											builder.show();
										}
									} else if ("7".equals(json
											.getString("status"))) {
										new TokenEnable2Login(
												NoticeActivity.this).show();
									} else if (json.has("msg")) {
										ToastUtils.show(NoticeActivity.this,
												json.getString("msg"));
									}
								} catch (JSONException e) {
									Log.e("msg", e.getMessage());
								}
							}

							@Override
							public void onFailure(Throwable t, String strMsg) {
								newscenterdesListView.onRefreshComplete();
								Toast.makeText(NoticeActivity.this,
										"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
										.show();
							}
						});
			}

		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	/**
	 * Pull-to-refresh entry point from XListView.
	 */
	@Override
	public void onRefresh() {
		initPullData();
	}

	/**
	 * 返回首页
	 */
	public void back() {
		Intent intent = new Intent(this, MainPanelActivity.class);
		Bundle b = new Bundle();
		b.putString("type", "1");
		intent.putExtras(b);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes through back() and skips super, and it returns false; all
		// other keys use the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			back();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the Umeng page named "NoticeActivity"; onResume starts the same page name, so the
		// two calls stay paired.
		MobclickAgent.onPageEnd("NoticeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NoticeActivity");
		MobclickAgent.onResume(this);
	}

}
