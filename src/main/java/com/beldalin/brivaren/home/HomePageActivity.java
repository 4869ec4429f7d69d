/*
 * Home screen that, once created, posts an encrypted session value to a home-info endpoint. It
 * fills the announcement, push-image and seven-day order and waybill views from the JSON reply,
 * drawing waybill counts as bars scaled to the largest count. A status 1 or unrecognised reply
 * then fetches a push message from a second endpoint into a dismissible panel, and the click
 * handler opens the detail URL stored in that panel. Status 6 on either request shows an update
 * dialog and status 7 shows a re-login dialog. Back must be pressed twice within three seconds to
 * exit, and analytics tracking and EventBus registration follow the activity lifecycle.
 */
package com.beldalin.brivaren.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.notice.NoticeActivity;
import com.beldalin.brivaren.roundprogressbar.RoundProgressBar;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ViewInject fields are bound by FinalActivity from the layout set in onCreate. In the seven
 * date, count and pic groups, entry 0 of the reply fills "today", entry 1 fills "yesterday" and
 * entries 2 to 6 fill the numbered groups.
 */
public class HomePageActivity extends FinalActivity implements View.OnClickListener {

	@ViewInject(id = R.id.todayRoundProgressBar)
	private RoundProgressBar todayRoundProgressBar; // 今日完成进度条
	@ViewInject(id = R.id.yesterdayRoundProgressBar)
	private RoundProgressBar yesterdayRoundProgressBar;// 昨日完成进度条
	@ViewInject(id = R.id.today_order)
	private TextView today_order; // 今日下单数
	@ViewInject(id = R.id.today_waybill)
	private TextView today_waybill; // 今日结单数
	@ViewInject(id = R.id.yesterday_order)
	private TextView yesterday_order; //昨日下单数
	@ViewInject(id = R.id.yesterday_waybill)
	private TextView yesterday_waybill; // 昨日结单数
	@ViewInject(id = R.id.lay_today)
	private LinearLayout lay_today;
	@ViewInject(id = R.id.lay_yesterday)
	private LinearLayout lay_yesterday;
	@ViewInject(id = R.id.lay_toNoticeList)
	private LinearLayout lay_toNoticeList;
	@ViewInject(id = R.id.lay_pushImg)
	private LinearLayout lay_pushImg;
	@ViewInject(id = R.id.push_img)
	private ImageView push_img;
	@ViewInject(id = R.id.tv_newTitle)
	private TextView tv_newTitle;
	@ViewInject(id = R.id.tv_newsTime)
	private TextView tv_newsTime;
	@ViewInject(id = R.id.tv_newContent)
	private TextView tv_newContent;
	@ViewInject(id = R.id.tv_msgNum)
	private TextView tv_msgNum;
	@ViewInject(id = R.id.lay_pushMsg)
	private LinearLayout lay_pushMsg;
	@ViewInject(id = R.id.tv_pushContent)
	private TextView tv_pushContent;
	/**
	 * Holds the push detail URL written by getPushMsg; onClick reads this text back as the link to
	 * open.
	 */
	@ViewInject(id = R.id.tv_url_detail)
	private TextView tv_pushDtUrl;
	@ViewInject(id = R.id.lay_3)
	private LinearLayout lay_3;
	@ViewInject(id = R.id.lay_4)
	private LinearLayout lay_4;
	@ViewInject(id = R.id.lay_5)
	private LinearLayout lay_5;
	@ViewInject(id = R.id.lay_6)
	private LinearLayout lay_6;
	@ViewInject(id = R.id.lay_7)
	private LinearLayout lay_7;
	@ViewInject(id = R.id.date_today)
	private TextView date_today;
	@ViewInject(id = R.id.count_today)
	private TextView count_today;
	@ViewInject(id = R.id.pic_today)
	private TextView pic_today;
	@ViewInject(id = R.id.date_yesterday)
	private TextView date_yesterday;
	@ViewInject(id = R.id.count_yesterday)
	private TextView count_yesterday;
	@ViewInject(id = R.id.pic_yesterday)
	private TextView pic_yesterday;
	@ViewInject(id = R.id.date_3)
	private TextView date_3;
	@ViewInject(id = R.id.count_3)
	private TextView count_3;
	@ViewInject(id = R.id.pic_3)
	private TextView pic_3;
	@ViewInject(id = R.id.date_4)
	private TextView date_4;
	@ViewInject(id = R.id.count_4)
	private TextView count_4;
	@ViewInject(id = R.id.pic_4)
	private TextView pic_4;
	@ViewInject(id = R.id.date_5)
	private TextView date_5;
	@ViewInject(id = R.id.count_5)
	private TextView count_5;
	@ViewInject(id = R.id.pic_5)
	private TextView pic_5;
	@ViewInject(id = R.id.date_6)
	private TextView date_6;
	@ViewInject(id = R.id.count_6)
	private TextView count_6;
	@ViewInject(id = R.id.pic_6)
	private TextView pic_6;
	@ViewInject(id = R.id.date_7)
	private TextView date_7;
	@ViewInject(id = R.id.count_7)
	private TextView count_7;
	@ViewInject(id = R.id.pic_7)
	private TextView pic_7;
	@ViewInject(id = R.id.tv_cancel)
	private TextView tv_cancel;

	// ################# 以下是变量定义
	private FinalBitmap fb;
	/**
	 * Created and shown in initData and dismissed by that request's callbacks; getPushMsg shows no
	 * dialog.
	 */
	private Dialog prodia;
	/**
	 * Read from preferences in initData and sent in both request payloads, so it must be loaded
	 * before getPushMsg runs.
	 */
	private String webgisUserId = "";
	private  String localVersionCode="";
	private String announcementTitle = ""; // 公告标题
	private String announcementContent = ""; // 公告内容
	private String announcementTime = ""; // 发布公告日期
	private String newAnnouncementCnt = ""; // 新消息数量
	private UserMsgSharedPreference userMsg;
	private int maxH = 0; // 柱状图最大高度（屏幕高度的四分之一）
	/**
	 * Both chart sizes are replaced in initData before the request is posted, so 320 is only a
	 * default until then.
	 */
	private int sreenW = 320;// 屏幕宽度
	/**
	 * Only assigned, from preferences, when the reply reports zero new announcements.
	 */
	private boolean hasNewMsg = false; // 是否还有最新消息
	//################# 这里定义一个变量，用来判断用户点击两次退出
		private long firstime=0;

	// ################# 接口地址 ###################
	private final String urlPrex = UrlBean.getUrlPrex() + "/DInfo/GetHomeInfo";
	/**
	 * Both endpoints share the prefix from UrlBean; this one returns the push message handled in
	 * getPushMsg.
	 */
	private final String urlPrex_push = UrlBean.getUrlPrex()
			+ "/DInfo/GetHomePushInfo";

	/**
	 * 该方法用于限制两次退出，如果用户两次按返回键，则退出后台程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
        	long secondtime=System.currentTimeMillis();
            // Starting from 0, the first press always exceeds 3000 ms and only warns. Presses at
            // 10000 and 11500 ms differ by 1500, so the second exits; presses at 10000 and 14000
            // differ by 4000, so the second warns again and restarts the window.
            if(secondtime-firstime>3000) //如果两次按键时间间隔大于3000毫秒，则不退出
            {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstime=secondtime;//更新firsTime
                // Returning true consumes the key, so the activity stays open.
                return true;  
            }
            else
            {//两次按键小于3000毫秒，退出
                // AppExit with "0" closes the app, and false is returned instead of passing the
                // key to the superclass.
                new AppExit(this,"0").close();
                return false;
            }

        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);
		// 添加友盟统计
		MobclickAgent.updateOnlineConfig(this);
		// Adds this activity to the shared activity stack before data loading begins.
		ActivityManager.getScreenManager().pushActivity(this);
		// Only starts the request; the reply is handled later in the callback, after which the
		// views are filled.
		initData();
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
	}

	// ################# 初始化数据 ###################
	public void initData() {
		// Reads the user id, version and token from preferences, sizes the chart from the screen,
		// then posts the home request behind a loading dialog. A reply with a status other than 6
		// or 7 also triggers getPushMsg.
		userMsg = new UserMsgSharedPreference(this);
		// Both values are reused by getPushMsg when it builds its own payload.
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// All three click targets share onClick, which switches on the view id.
		lay_toNoticeList.setOnClickListener(this);
		lay_pushMsg.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);

		// 获取屏幕宽度和高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		sreenW = dm.widthPixels;
		// For a 720x1280 screen, sreenW is 720 and maxH is 320, so bars are 36 px wide and at most
		// 320 px tall.
		maxH = dm.heightPixels / 4;
		try {
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);
			jo.put("token", userMsg.getToken());
			// The three fields are JSON-encoded, encrypted with DES3, and each '+' is replaced by
			// %2B before the result is sent as the single sid form parameter; getPushMsg builds
			// the same value.
			String sid = new DES3().encrypt(jo.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在加载数据，请稍后...", true);
			// Dismissed at the start of onSuccess, or in onFailure.
			prodia.show();
			// The callbacks run later and reach the dialog through the prodia field rather than a
			// local.
			HttpUtils.getSSLFinalClinet().post(urlPrex, params,
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String responseInfo) {
							prodia.dismiss();
							Log.i("msg", "最新公告、运单统计返回：" + responseInfo);

							try {
								JSONObject jsonInfo = new JSONObject(
										responseInfo);
								// Status 1 means success. The push request is started first, then
								// each view is filled only when its key is present.
								if (jsonInfo.has("status")
										&& "1".equals(jsonInfo
												.getString("status"))) {
									// 发送请求最新推送信息
									getPushMsg();
									if (jsonInfo.has("PhotoUrl")) {
										String photoUrl = jsonInfo
												.getString("PhotoUrl");
										// An empty PhotoUrl hides the image row. Otherwise
										// FinalBitmap shows the push_img drawable while the
										// network image loads.
										if ("".equals(photoUrl)) {
											lay_pushImg.setVisibility(View.GONE);
										} else {
											lay_pushImg
													.setVisibility(View.VISIBLE);
											// 下面是设置图片为网络地址
											fb = FinalBitmap
													.create(HomePageActivity.this);
											fb.configLoadingImage(R.drawable.push_img);// 设置图片加载时显示的图片
											fb.display(push_img, photoUrl,
													true);
										}
									}
									// ################# 显示处理后的最新公告等信息
									// ##################
									// 显示最新公告标题
									if (jsonInfo.has("CorpMagTitle")) {
										announcementTitle = jsonInfo
												.getString("CorpMagTitle");
										tv_newTitle.setText(announcementTitle);
									}
									// 显示最新公告内容
									if (jsonInfo.has("CorpMsgContent")) {
										announcementContent = jsonInfo
												.getString("CorpMsgContent");
										// Content longer than 15 characters is cut to its first 13
										// plus "...", so 20 characters become 16; content of 14 or
										// 15 characters is shown whole.
										if (!StringUtils
												.isNull(announcementContent)
												&& announcementContent
														.length() > 15) {
											tv_newContent
													.setText(announcementContent
															.substring(
																	0, 13)
															+ "...");
										} else {
											tv_newContent
													.setText(announcementContent);
										}
									}
									// 显示最新公告时间
									if (jsonInfo.has("AddTime")) {
										announcementTime = jsonInfo
												.getString("AddTime");
										// Drops the first 10 characters and the last one, so a
										// 20-character value shows characters 10 to 18. A value of
										// 10 or fewer characters leaves the view unchanged.
										if (announcementTime.length() > 10) {
											tv_newsTime
													.setText(announcementTime
															.substring(
																	10,
																	announcementTime
																			.length() - 1));
										}
									}
									// 显示最新公告数
									if (jsonInfo.has("MsgCnt")) {
										newAnnouncementCnt = jsonInfo
												.getString("MsgCnt");
										// A count of zero hides the badge and replaces the title
										// just set with the no-announcement text. A nonzero count
										// shows the badge and stores true for the new-message
										// flag, which the zero branch reads back into hasNewMsg.
										if (Integer
												.valueOf(newAnnouncementCnt) == 0) {
											hasNewMsg = userMsg.getHasNewMsg();
											tv_msgNum.setVisibility(View.GONE);
											tv_newTitle.setText("暂无最新公告");
										} else {
											tv_msgNum
													.setVisibility(View.VISIBLE);
											tv_msgNum
													.setText(newAnnouncementCnt);
											userMsg.setHasNewMsg(true);

										}
									}
									// ############ 近七日运单统计 ##################
									JSONArray dinfo = jsonInfo
											.getJSONArray("Dinfo");
									int iiLen = dinfo.length();
									// An empty array leaves all chart views untouched. If the
									// array has at least one but fewer than seven entries,
									// getJSONObject throws JSONException partway through; the
									// exception is logged and the later views keep their old
									// values.
									if (iiLen > 0) {
										// 设置今日信息
										int wayBillCnt_today = Integer
												.valueOf(dinfo.getJSONObject(0)
														.getString("WayBillCnt"));
										today_waybill.setText(dinfo
												.getJSONObject(0).getString(
														"WayBillCnt"));
										count_today.setText(dinfo
												.getJSONObject(0).getString(
														"WayBillCnt"));
										today_order
												.setText(dinfo
														.getJSONObject(0)
														.getString("OrderCnt"));
										date_today.setText("今日");
										int totalOrderCnt_today = Integer
												.valueOf(dinfo.getJSONObject(0)
														.getString("OrderCnt"));
										// With zero orders the bar keeps its previous maximum, and
										// only the Rate progress is applied.
										if (totalOrderCnt_today > 0) { // 下单数大于0时才设置最大值
											todayRoundProgressBar
													.setMax(totalOrderCnt_today);
										}
										// Rate is used directly as the progress value against the
										// maximum set above.
										todayRoundProgressBar.setProgress(Integer.valueOf(
												dinfo.getJSONObject(0).getString("Rate")));// 用来设置当前进度的方式

										// 设置昨日信息
										int wayBillCnt_yestoday = Integer
												.valueOf(dinfo.getJSONObject(1)
														.getString("WayBillCnt"));
										yesterday_waybill.setText(dinfo
												.getJSONObject(1).getString(
														"WayBillCnt"));
										count_yesterday.setText(dinfo
												.getJSONObject(1).getString(
														"WayBillCnt"));
										yesterday_order.setText(dinfo
												.getJSONObject(1).getString(
														"OrderCnt"));
										date_yesterday.setText("昨日");
										int totalOrderCnt_yestoday = Integer
												.valueOf(dinfo.getJSONObject(1)
														.getString("OrderCnt"));
										if (totalOrderCnt_yestoday > 0) { // 下单数大于0时才设置最大值
											yesterdayRoundProgressBar
													.setMax(totalOrderCnt_yestoday);
										}
										yesterdayRoundProgressBar.setProgress(Integer.valueOf(
												dinfo.getJSONObject(1).getString("Rate")));// 用来设置当前进度的方式

										// 设置第3天信息
										int wayBillCnt_3 = Integer
												.valueOf(dinfo.getJSONObject(2)
														.getString("WayBillCnt"));
										count_3.setText(dinfo.getJSONObject(2)
												.getString("WayBillCnt"));
										// Only the first five characters of DateInfo are shown
										// under each older bar.
										date_3.setText(dinfo.getJSONObject(2)
												.getString("DateInfo")
												.substring(0, 5));
										// 设置第4天信息
										int wayBillCnt_4 = Integer
												.valueOf(dinfo.getJSONObject(3)
														.getString("WayBillCnt"));
										count_4.setText(dinfo.getJSONObject(3)
												.getString("WayBillCnt"));
										date_4.setText(dinfo.getJSONObject(3)
												.getString("DateInfo")
												.substring(0, 5));
										// 设置第5天信息
										int wayBillCnt_5 = Integer
												.valueOf(dinfo.getJSONObject(4)
														.getString("WayBillCnt"));
										count_5.setText(dinfo.getJSONObject(4)
												.getString("WayBillCnt"));
										date_5.setText(dinfo.getJSONObject(4)
												.getString("DateInfo")
												.substring(0, 5));
										// 设置第6天信息
										int wayBillCnt_6 = Integer
												.valueOf(dinfo.getJSONObject(5)
														.getString("WayBillCnt"));
										count_6.setText(dinfo.getJSONObject(5)
												.getString("WayBillCnt"));
										date_6.setText(dinfo.getJSONObject(5)
												.getString("DateInfo")
												.substring(0, 5));
										// 设置第7天信息
										int wayBillCnt_7 = Integer
												.valueOf(dinfo.getJSONObject(6)
														.getString("WayBillCnt"));
										count_7.setText(dinfo.getJSONObject(6)
												.getString("WayBillCnt"));
										String tempDate = dinfo.getJSONObject(6)
												.getString("DateInfo");
										date_7.setText(tempDate.substring(0, 5));
										// 取最大运单数，用于计算柱状图高度
										int totalWaybill = 0;
										for (int i = 0; i < iiLen; i++) {
											if (totalWaybill < Integer
													.valueOf(dinfo
															.getJSONObject(i)
															.getString(
																	"WayBillCnt"))) {
												totalWaybill = Integer
														.valueOf(dinfo
																.getJSONObject(
																		i)
																.getString(
																		"WayBillCnt"));
											}
										}
										// Each height is maxH times count divided by the largest
										// count, truncated to int, with 5 px used when the result
										// is 0. With maxH 320, a largest count of 40 and today at
										// 10, today's bar is 80 px.
										if (totalWaybill != 0) {
											// 按最大运单数等比计算高度，高度为0时显示为5
											int tempHeight = (int) ((float) maxH * ((float) wayBillCnt_today / (float) totalWaybill));
											LinearLayout.LayoutParams pic_today_lp = new LinearLayout.LayoutParams(
													sreenW / 20,
													tempHeight == 0 ? 5
															: tempHeight);
											pic_today
													.setLayoutParams(pic_today_lp);
											tempHeight = (int) ((float) maxH * ((float) wayBillCnt_yestoday / (float) totalWaybill));
											LinearLayout.LayoutParams pic_yestoday_lp = new LinearLayout.LayoutParams(
													sreenW / 20,
													tempHeight == 0 ? 5
															: tempHeight);
											pic_yesterday
													.setLayoutParams(pic_yestoday_lp);
											tempHeight = (int) ((float) maxH * ((float) wayBillCnt_3 / (float) totalWaybill));
											LinearLayout.LayoutParams pic_3_lp = new LinearLayout.LayoutParams(
													sreenW / 20,
													tempHeight == 0 ? 5
															: tempHeight);
											pic_3.setLayoutParams(pic_3_lp);
											tempHeight = (int) ((float) maxH * ((float) wayBillCnt_4 / (float) totalWaybill));
											LinearLayout.LayoutParams pic_4_lp = new LinearLayout.LayoutParams(
													sreenW / 20,
													tempHeight == 0 ? 5
															: tempHeight);
											pic_4.setLayoutParams(pic_4_lp);
											tempHeight = (int) ((float) maxH * ((float) wayBillCnt_5 / (float) totalWaybill));
											LinearLayout.LayoutParams pic_5_lp = new LinearLayout.LayoutParams(
													sreenW / 20,
													tempHeight == 0 ? 5
															: tempHeight);
											pic_5.setLayoutParams(pic_5_lp);
											tempHeight = (int) ((float) maxH * ((float) wayBillCnt_6 / (float) totalWaybill));
											LinearLayout.LayoutParams pic_6_lp = new LinearLayout.LayoutParams(
													sreenW / 20,
													tempHeight == 0 ? 5
															: tempHeight);
											pic_6.setLayoutParams(pic_6_lp);
											tempHeight = (int) ((float) maxH * ((float) wayBillCnt_7 / (float) totalWaybill));
											LinearLayout.LayoutParams pic_7_lp = new LinearLayout.LayoutParams(
													sreenW / 20,
													tempHeight == 0 ? 5
															: tempHeight);
											pic_7.setLayoutParams(pic_7_lp);
										} else {
											// When every count is zero, all seven bars are drawn 5
											// px tall and no division is done.
											pic_today
													.setLayoutParams(new LinearLayout.LayoutParams(
															sreenW / 20, 5));
											pic_yesterday
													.setLayoutParams(new LinearLayout.LayoutParams(
															sreenW / 20, 5));
											pic_3.setLayoutParams(new LinearLayout.LayoutParams(
													sreenW / 20, 5));
											pic_4.setLayoutParams(new LinearLayout.LayoutParams(
													sreenW / 20, 5));
											pic_5.setLayoutParams(new LinearLayout.LayoutParams(
													sreenW / 20, 5));
											pic_6.setLayoutParams(new LinearLayout.LayoutParams(
													sreenW / 20, 5));
											pic_7.setLayoutParams(new LinearLayout.LayoutParams(
													sreenW / 20, 5));
										}
									}

								} else if (jsonInfo.has("status")
										&& "6".equals(jsonInfo
												.getString("status"))) {
									// The update dialog appears only when a version object is
									// present. Its missing fields stay as empty strings.
									if (jsonInfo.has("version")) {
										prodia.dismiss();
										JSONObject version = jsonInfo
												.getJSONObject("version");
										String vercode = "";
										String url = "";
										String vername = ""; // 版本号
										String verupdinfo = ""; // 升级信息
										if (version.has("vercode")) {
											vercode = version
													.getString("vercode");
										}
										if (version.has("url")) {
											url = version.getString("url");
										}
										if (version.has("vername")) {
											vername = version
													.getString("vername");
										}
										if (version.has("verupdinfo")) {
											verupdinfo = version
													.getString("verupdinfo");
										}
											new UpdateDialogBuilder(
													HomePageActivity.this,
													verupdinfo, url,
													vername, "立即更新",
													"取消").show();
									}
								} else if ("7".equals(jsonInfo.getString("status"))) {
									// Status 7 shows the dialog that sends the user to login
									// again, and no push request is made.
									new TokenEnable2Login(HomePageActivity.this)
											.show();
								} else {
									// Any other status still loads the push message and then shows
									// the server's msg text.
									getPushMsg();
									Toast.makeText(HomePageActivity.this,
											jsonInfo.getString("msg"),
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								// Parse errors are only logged, and views already set keep their
								// values.
								Log.e("msg", e.getMessage());
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							// On network failure the dialog closes and no push request is made.
							prodia.dismiss();
							Toast.makeText(HomePageActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
						}
					});

		} catch (Exception e) {
			// An exception while building or encrypting the payload is logged, and the remaining
			// setup is skipped.
			Log.e("msg", e.getMessage());
		}

	}

	/**
	 * Posts the same encrypted sid as initData to the push endpoint and shows the reply in the
	 * push panel. It is called from the home reply's callback, so userMsg and the two ids are
	 * already set.
	 */
	public void getPushMsg() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("version", localVersionCode);
			jo.put("webgisuserid", webgisUserId);
			jo.put("token", userMsg.getToken());
			String sid = new DES3().encrypt(jo.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(urlPrex_push, params,
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String responseInfo) {
							Log.i("msg", "最新推送信息返回：" + responseInfo);
							try {
								JSONObject jsonInfo = new JSONObject(
										responseInfo);
								if (jsonInfo.has("status")
										&& "1".equals(jsonInfo
												.getString("status"))) {
									// Status 1 makes the panel visible again even if tv_cancel hid
									// it earlier.
									lay_pushMsg.setVisibility(View.VISIBLE);
									if (jsonInfo.has("MsgContent")) {
										String pushContent = jsonInfo
												.getString("MsgContent");
										tv_pushContent.setText(pushContent);
									}
									if (jsonInfo.has("PhotoUrl")) {
										String photoUrl = jsonInfo
												.getString("PhotoUrl");
									}
									if (jsonInfo.has("DetailUrl")) {
										String pushDt = jsonInfo
												.getString("DetailUrl");
										// The URL is kept as the text of a view for onClick to
										// read; an absent key leaves the previous text in place.
										tv_pushDtUrl.setText(pushDt);
									}

								} else if (jsonInfo.has("status")
										&& "6".equals(jsonInfo
												.getString("status"))) {
									// Handles the version object the same way as the home reply
									// does.
									if (jsonInfo.has("version")) {
										JSONObject version = jsonInfo
												.getJSONObject("version");
										String vercode = "";
										String url = "";
										String vername = ""; // 版本号
										String verupdinfo = ""; // 升级信息
										if (version.has("vercode")) {
											vercode = version
													.getString("vercode");
										}
										if (version.has("url")) {
											url = version.getString("url");
										}
										if (version.has("vername")) {
											vername = version
													.getString("vername");
										}
										if (version.has("verupdinfo")) {
											verupdinfo = version
													.getString("verupdinfo");
										}
												new UpdateDialogBuilder(
														HomePageActivity.this,
														verupdinfo, url,
														vername, "立即更新",
														"取消").show();
									}
								} else if ("7".equals(jsonInfo.getString("status"))) {
									new TokenEnable2Login(HomePageActivity.this)
											.show();
								} else {
									// Other statuses show the server's msg text.
									Toast.makeText(HomePageActivity.this,
											jsonInfo.getString("msg"),
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								Log.e("msg", e.getMessage());
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							// Failure only shows a toast, and the panel keeps its previous state.
							Toast.makeText(HomePageActivity.this,
									"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
						}
					});

		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_toNoticeList: // 点击最新公告，跳转到公告列表页面
			// Opening the list hides the unread badge on screen; the stored new-message flag is
			// not changed here.
			tv_msgNum.setVisibility(View.GONE);
			Intent intent = new Intent(HomePageActivity.this,
					NoticeActivity.class);
			startActivity(intent);
			break;
		case R.id.lay_pushMsg: // 点击推送信息，打开详情页面
			String url = tv_pushDtUrl.getText().toString();
			Log.i("msg", "url:" + url);
			// Nothing opens when the push reply gave no DetailUrl.
			if (!StringUtils.isNull(url)) {
				Intent intent2 = new Intent(HomePageActivity.this,
						MyBrowserAcitivity.class);
				intent2.putExtra("url", url);
				intent2.putExtra("title", "最新资讯");
				startActivity(intent2);
			}

			break;
		case R.id.tv_cancel: //点击关闭推送信息
			// Hides the panel until a later status 1 push reply shows it again.
			lay_pushMsg.setVisibility(View.GONE);
			
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// The page end and pause calls pair with the start and resume calls in onResume for
		// analytics timing.
		MobclickAgent.onPageEnd("HomePageActivity");
		MobclickAgent.onPause((this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HomePageActivity");
		MobclickAgent.onResume(HomePageActivity.this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, balancing the register call in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus 回调方法
	 */
	public void onEventMainThread(Message msg) {
		// EventBus calls this on the main thread for each posted Message while the activity is
		// registered.
		E6Log.printd("HomePageActivity", "onEventMainThread");
		msg.getData().getInt("type");
	}

}
