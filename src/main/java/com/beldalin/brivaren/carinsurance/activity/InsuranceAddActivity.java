/*
 * Lets the user create a new insurance record, or open an existing one by id to view, edit or
 * delete it, depending on the sourceType extra. In edit mode the screen fetches the record from
 * the server and fills the form and the picture grid, and menu privileges decide whether delete
 * and save are offered. Saving checks the required fields, then posts at once when no picture is
 * still only local; otherwise a background thread uploads the local pictures and hands control
 * back to requestSave through uploadHandler. Pictures live in pabLst, which PictureAddAdapter
 * shares, and dealDetailRet and the delete callback append a trailing add-button entry when fewer
 * than five pictures remain. A successful save or delete posts an EventBus string and closes the
 * screen.
 */
package com.beldalin.brivaren.carinsurance.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterPicAddCallBack;
import com.beldalin.brivaren.adapter.PictureAddAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.dialog.PicSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.media.E6ImageBeanPageActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.InputFilterMinMax;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.TrailerSelectActivity;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/***********************************************************
 * 功能描述：保险详细界面
 ***********************************************************/
public class InsuranceAddActivity extends MyBaseActivity {

	//页面数据
	private ListViewStringDialog objectDialog, typeDialog;

	/**
	 * The current loading dialog. showLoadingDialog replaces it on every call, so
	 * hiddenLoadingDialog can only cancel the most recently shown one.
	 */
	private Dialog prodia;          //loading

	//显示的控件组
	@ViewInject(id = R.id.add_startTimeTv, click = "onClick")
	TextView startTimeTv;         //起保时间
	/**
	 * The click attribute on these annotations routes taps on the bound view to onClick(View),
	 * which switches on the view id; views without it, such as the EditTexts, only get bound.
	 */
	@ViewInject(id = R.id.add_endTimeTv, click = "onClick")
	TextView endTimeTv;           //终保时间
	@ViewInject(id = R.id.add_sureBtn, click = "onClick")
	Button sureBtn;               //确定
	@ViewInject(id = R.id.add_objectTv, click = "onClick")
	TextView objectTv;          //保险标的
	@ViewInject(id = R.id.add_typeTv, click = "onClick")
	TextView typeTv;          //保险类型
	/**
	 * The amount field accepts only values from 0 to 1E11, through the InputFilterMinMax set at
	 * the end of initViews.
	 */
	@ViewInject(id = R.id.add_moneyEt)
	EditText moneyEt;           //保险金额
	@ViewInject(id = R.id.add_insuredEt)
	EditText insuredEt;         //被保险人
	@ViewInject(id = R.id.add_companyEt)
	EditText companyEt;      //保险公司
	@ViewInject(id = R.id.add_codeEt)
	EditText codeEt;      //保单号
	/**
	 * Made visible only in edit mode, and only when index 1 of the privilege array from
	 * hasOptPrivate equals 1.
	 */
	@ViewInject(id = R.id.tv_delete, click = "onClick")
	TextView deleteTv;

	@ViewInject(id = R.id.tv_common_top)
	TextView titleTv;
	@ViewInject(id = R.id.btn_common_back, click = "onClick")
	Button backBtn;

	/**
	 * Holds the date last parsed from a field whose text is exactly 19 characters; otherwise it
	 * keeps its earlier value (null at first) and is still passed to the picker.
	 */
	private Calendar calendar;                  //日期
	/**
	 * The picker from the latest showTimeDialog call; the confirm listener reads the chosen value
	 * from it and dismisses it.
	 */
	private DatePickerDialog dialog;  //日期选择框

	//传参
	private String startTime, endTime;

	/**
	 * 遍历使用图片地址
	 */
	private List<PictureAddBean> pabLst = new ArrayList<>();

	/**
	 * Adapter for the picture grid, built in initAddPicViews on pabLst; the upload thread and
	 * uploadImagesAndSave read pictures back through getPabLst.
	 */
	private PictureAddAdapter addPicAdapter;
	/**
	 * These request codes tell camera and album results apart in onActivityResult, so they must
	 * differ from SEL_MUTIL_CAR (1) and SEL_HAND_CAR (2).
	 */
	private static final int PHOTO_GRAPH = 8449; // 拍照
	private static final int PHOTO_ALBUM = 8450; // 从相册中选择
	/**
	 * Path of the picture being added. For the camera it is also written to the preferences before
	 * capture and read back from there when the result arrives.
	 */
	private String mPathImage;

	/**
	 * The delete callback parses this text with Integer.valueOf, so it must always hold a plain
	 * integer.
	 */
	@ViewInject(id = R.id.tv_pic_cnt)
	private TextView picCntTv;
	@ViewInject(id = R.id.grd_pics)
	private MyGridView picGrdView;

	/**
	 * Semicolon-joined server URLs sent as the attachment field. uploadImagesAndSave resets and
	 * fills it on the main thread, and UploadRunnable then appends to it on the worker thread.
	 */
	private String picUrls;
	private UserMsgSharedPreference uspf;
	/**
	 * Id of the chosen vehicle or trailer, sent as vehicleId. getIntentData overwrites the empty
	 * default with the intent extra, which is null when that extra is absent.
	 */
	private String carids = "", driverids = "";
	/**
	 * Request codes for the vehicle and trailer pickers, checked in onActivityResult.
	 */
	private final int SEL_MUTIL_CAR = 1;
	private final int SEL_HAND_CAR = 2;
	private String carnames = "", drivernames = "";
	/**
	 * Record id used by the detail, edit and delete requests; 0 when the intent carries none.
	 */
	private int insuranceId;
	/**
	 * Stays 0 until a vehicle or trailer is chosen or loaded, and with 0 the object dialog builds
	 * an empty list when a name is already known.
	 */
	private int insuranceObj;//保险标的 1 车 2 车挂
	/**
	 * Starts at 1, which matches the compulsory option that the type dialog shows pre-checked.
	 */
	private int insuranceTypeId = 1;//保险类型  1 交强险 2 商业险 3 人身意外险

	/**
	 * Defaults to 1 when the extra is missing. initViews takes the edit path for any value other
	 * than 1, while requestSave switches to the edit endpoint only for exactly 2.
	 */
	private int sourceType;//1 新增 2 编辑
	/**
	 * Create and edit are posted as JSON bodies; detail and delete are sent as GET requests
	 * carrying InsuranceId.
	 */
	private String url_create = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/insurance/addInsurance";
	private String url_edit = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/insurance/updateInsuranceByInsuranceId";
	private String url_detail = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/insurance/getInsuranceDetailsByInsuranceId";
	private String url_delete = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/insurance/delInsuranceByInsuranceId";

	/**
	 * 以新增方式打开本界面
	 *
	 * @param context
	 */
	public static void start(Context context) {
		// Only sourceType is set, so carids and carnames come back null and the object field stays
		// selectable.
		Intent starter = new Intent(context, InsuranceAddActivity.class);
		starter.putExtra("sourceType", 1);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getIntentData has to run before initViews, because initViews branches on sourceType and
		// carids. initAddPicViews then seeds the grid with one add entry, and in edit mode
		// dealDetailRet replaces that list when the response arrives.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insuranceadd);
		ActivityManager.getScreenManager().pushActivity(this);

		uspf = new UserMsgSharedPreference(this);

		getIntentData();
		initViews();
		initAddPicViews();
	}

	/**
	 * Resets pabLst to a single add-button entry and wires the adapter callbacks for deleting,
	 * adding and enlarging a picture.
	 */
	private void initAddPicViews() {
		pabLst.clear();

		PictureAddBean pictureAddBean = new PictureAddBean();
		pictureAddBean.setIsAddImv(1);
		pabLst.add(pictureAddBean);

		addPicAdapter = new PictureAddAdapter(this,pabLst, new AdapterPicAddCallBack() {
			@Override
			public void doDelPic(final int position) {
				// Asks for confirmation before the picture at this position is removed from
				// pabLst.
				CommonAlertDialog dialog=new CommonAlertDialog(InsuranceAddActivity.this, "删除", "确定删除这张照片吗？");
				dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						pabLst.remove(position);

						// The count is taken from the label rather than the list. Once it drops to
						// 4, a new add entry is appended: for example, five server pictures (no
						// add entry) minus one leaves cnt 4 and four pictures plus the add button.
						int cnt = Integer.valueOf(picCntTv.getText().toString());
						picCntTv.setText(String.valueOf(--cnt));

						if (cnt == 4){
							PictureAddBean pictureAddBean = new PictureAddBean();
							pictureAddBean.setIsAddImv(1);
							pabLst.add(pictureAddBean);
						}
						addPicAdapter.setPabLst(pabLst);
						addPicAdapter.notifyDataSetChanged();
					}
				});

				dialog.show();
			}

			@Override
			public void doAddPic(int position) {
				addImageClick();
			}

			@Override
			public void doLookBigPic(int position){
				// Opens the viewer at the tapped position with the adapter's whole list, so the
				// position indexes that list.
				Intent intent = new Intent(InsuranceAddActivity.this, E6ImageBeanPageActivity.class);
				intent.putExtra("position", position);
				intent.putParcelableArrayListExtra("picBeanLst", addPicAdapter.getPabLst());
				startActivity(intent);
			}
		});
		picGrdView.setAdapter(addPicAdapter);
	}

	//获取intent携带参数
	private void getIntentData() {
		// A missing sourceType gives 1 and a missing insuranceId gives 0; missing vehicle extras
		// leave carids and carnames null.
		sourceType = getIntent().getIntExtra("sourceType", 1);
		insuranceId = getIntent().getIntExtra("insuranceId", 0);
		carids = getIntent().getStringExtra("vechileId");
		carnames = getIntent().getStringExtra("vechileName");

	}

	//初始化控件,按不同来源设置控件状态
	private void initViews() {
		// New mode. When a vehicle id and name were passed in, the object is fixed to that vehicle
		// (insuranceObj 1) and the field is disabled.
		if (sourceType == 1) {
			titleTv.setText(getResources().getString(R.string.tv_add_insurance));
			if (!StringUtils.isNull(carids) && !StringUtils.isNull(carnames)) {
				insuranceObj = 1;
				// Long names keep their first and last 10 characters around "...": a 25-character
				// name becomes replace(10, 15, "..."), which gives 10 + 3 + 10 = 23 characters.
				if (carnames.length() > 21) {
					StringBuilder sb = new StringBuilder(carnames);
					sb.replace(10, carnames.length() - 10, "...");
					objectTv.setText(sb.toString());
				} else {
					objectTv.setText(carnames);
				}
				objectTv.setEnabled(false);
			}
			// The right arrow is added to both selector fields in new mode; in edit mode they are
			// disabled and their drawables cleared.
			Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
			objectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			objectTv.setCompoundDrawablePadding(10);

			typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			typeTv.setCompoundDrawablePadding(10);
			typeTv.setEnabled(true);
		} else {
			objectTv.setEnabled(false);
			typeTv.setEnabled(false);
			titleTv.setText(getResources().getString(R.string.tv_detail_insurance));
			objectTv.setCompoundDrawables(null, null, null, null);
			typeTv.setCompoundDrawables(null, null, null, null);

			// hasOptPrivate is called with the stored menu privileges and the fixed id 177. Index
			// 1 of the returned array gates delete, and index 2 gates editing and the save button.
			if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[1] == 1) {
				deleteTv.setVisibility(View.VISIBLE);
			}

			if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[2] == 1) {
				sureBtn.setVisibility(View.VISIBLE);
				startTimeTv.setEnabled(true);
				endTimeTv.setEnabled(true);
				moneyEt.setEnabled(true);
				insuredEt.setEnabled(true);
				companyEt.setEnabled(true);
				codeEt.setEnabled(true);
			} else {
				sureBtn.setVisibility(View.GONE);
				startTimeTv.setEnabled(false);
				endTimeTv.setEnabled(false);
				moneyEt.setEnabled(false);
				insuredEt.setEnabled(false);
				companyEt.setEnabled(false);
				codeEt.setEnabled(false);
			}

			// The loading dialog is shown before the asynchronous detail request, and every
			// callback of that request hides it.
			showLoadingDialog("正在获取数据,请稍等...");
			getDetailData();
		}
		InputFilter[] filters = {new InputFilterMinMax(0f, 1E11f)};
		moneyEt.setFilters(filters);
	}

	/**
	 * 获取车辆保险信息详情
	 */
	public void getDetailData() {
		// Sends InsuranceId as a query parameter. onFinished follows the other callbacks, so the
		// second hide does nothing because hiddenLoadingDialog checks isShowing.
		Map<String, Object> params = new HashMap<>();
		params.put("InsuranceId", insuranceId);
		RequestParams xparams = HttpUtils.getxUtils3Param(this, url_detail, params);
		x.http().get(xparams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				hiddenLoadingDialog();
				dealDetailRet(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hiddenLoadingDialog();
				ex.printStackTrace();
				ToastUtils.show(InsuranceAddActivity.this, "网络异常，请稍后再试！");
			}

			@Override
			public void onCancelled(CancelledException cex) {
				hiddenLoadingDialog();
			}

			@Override
			public void onFinished() {
				hiddenLoadingDialog();
			}
		});
	}

	/**
	 * Only code 1 fills the form; any other code shows the server message. carids is refreshed
	 * from vehicleId, but carnames is not.
	 */
	public void dealDetailRet(String result) {
		try {
			JSONObject ret = new JSONObject(result);
			if (ret.optInt("code") == 1) {
				JSONObject viewListJO = ret.getJSONObject("result");

				insuranceObj = viewListJO.optInt("insuranceObj");
				carids = viewListJO.optString("vehicleId");
				if (viewListJO.optString("vehicleNo").length() > 21) {
					StringBuilder sb = new StringBuilder(viewListJO.optString("vehicleNo"));
					sb.replace(10, viewListJO.optString("vehicleNo").length() - 10, "...");
					objectTv.setText(sb.toString());
				} else {
					objectTv.setText(viewListJO.optString("vehicleNo"));
				}
				insuranceTypeId = viewListJO.optInt("insuranceKind");
				typeTv.setText(viewListJO.optString("insuranceKindStr"));
				startTimeTv.setText(viewListJO.optString("btimeStr"));
				endTimeTv.setText(viewListJO.optString("etimeStr"));
				// BigDecimal.toPlainString keeps large amounts out of exponent form, so "1E+5" is
				// shown as "100000". An empty or missing amount makes BigDecimal throw; the catch
				// below then stops the fill, leaving the later fields and pictures unset.
				moneyEt.setText(new BigDecimal(viewListJO.optString("insuranceCountMoney")).toPlainString());
				insuredEt.setText(viewListJO.optString("insurancePeople"));
				companyEt.setText(viewListJO.optString("insuranceCrop"));
				codeEt.setText(viewListJO.optString("insuranceNo"));

				// This local picUrls shadows the field. An attachment of "a;b" yields a count of
				// 2, two URL entries and a trailing add entry, while five or more URLs get no add
				// entry. An empty attachment keeps the seeded list.
				String picUrls = viewListJO.optString("attachment");
				if (picUrls.length() > 0) {
					String[] picUrlArr = picUrls.split(";");
					picCntTv.setText(String.valueOf(picUrlArr.length));

					pabLst.clear();
					for (int i = 0; i < picUrlArr.length; i++) {
						PictureAddBean pictureAddBean = new PictureAddBean();
						pictureAddBean.setPicUrl(picUrlArr[i]);
						pabLst.add(pictureAddBean);
					}

					if (picUrlArr.length < 5) {
						PictureAddBean pictureAddBean = new PictureAddBean();
						pictureAddBean.setIsAddImv(1);
						pabLst.add(pictureAddBean);
					}

					if (addPicAdapter != null) {
						addPicAdapter.setPabLst(pabLst);
						addPicAdapter.notifyDataSetChanged();
					}
				}
			} else {
				ToastUtils.show(this, ret.optString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 删除
	 */
	public void toDeleteInsurance() {
		// Deletes by InsuranceId with a GET request. On code 1 it posts the same event string as a
		// successful save before finishing.
		try {
			Map<String, Object> params = new HashMap<>();
			params.put("InsuranceId", insuranceId);
			showLoadingDialog("正在删除,请稍等...");
			RequestParams xparams = HttpUtils.getxUtils3Param(this, url_delete, params);
			x.http().get(xparams, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						hiddenLoadingDialog();

						JSONObject obj = new JSONObject(result);
						if (obj.optInt("code") == 1) {
							ToastUtils.show(InsuranceAddActivity.this, "删除成功");
							EventBus.getDefault().post("insurance_manage_save_success");
							finish();
						} else {
							ToastUtils.show(InsuranceAddActivity.this, "删除失败，失败原因：" + obj.optString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					hiddenLoadingDialog();
					ex.printStackTrace();
					ToastUtils.show(InsuranceAddActivity.this, "网络异常，请稍后再试！");
				}

				@Override
				public void onCancelled(CancelledException cex) {
					hiddenLoadingDialog();
				}

				@Override
				public void onFinished() {
					hiddenLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		// Each case matches one view id bound with click = "onClick" above.
		switch (v.getId()) {
			case R.id.add_endTimeTv:
				showTimeDialog(endTimeTv);
				break;

			case R.id.add_objectTv:

				// If a name is known, the entry matching insuranceObj is pre-checked and labelled
				// with that name. With no name, both choices are offered unchecked.
				List<StringCheckBean> list = new ArrayList<>();
				if (!TextUtils.isEmpty(carnames)) {
					if (insuranceObj == 1) {
						list.add(new StringCheckBean(getResources().getString(R.string.tv_car) + "（" + carnames + "）", true));
						list.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
					} else if (insuranceObj == 2) {
						list.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
						list.add(new StringCheckBean(getResources().getString(R.string.tv_handcar) + "（" + carnames + "）", true));
					}
				}else{
					list.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
					list.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
				}


				objectDialog = new ListViewStringDialog(InsuranceAddActivity.this, false, getResources().getString(R.string.tv_insurance_object), list, new ListViewStringDialog.onCheckListener() {
					@Override
					public void onCheck(String checkValue) {
						// The choice is matched with contains on the resource strings, testing the
						// car label first, so a label holding both strings takes the vehicle
						// branch. The vehicle picker gets an empty preselection and type "0".
						if (checkValue.contains(getResources().getString(R.string.tv_car))) {
							Intent intent = new Intent(InsuranceAddActivity.this, VehicleSelectActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("vehicleStr", "");
							bundle.putString("vehicleType", "0");
							intent.putExtras(bundle);
							startActivityForResult(intent, SEL_MUTIL_CAR);
						} else if (checkValue.contains(getResources().getString(R.string.tv_handcar))) {
							Intent intent = new Intent(InsuranceAddActivity.this, TrailerSelectActivity.class);
							startActivityForResult(intent, SEL_HAND_CAR);
						}
					}
				});
				objectDialog.show();
				break;

			case R.id.add_startTimeTv:
				showTimeDialog(startTimeTv);
				break;

			case R.id.add_sureBtn:
				toSaveData();
				break;

			case R.id.add_typeTv:
				// The type dialog is built once and reused on later taps.
				if (typeDialog == null) {
					List<StringCheckBean> typeLst = new ArrayList<>();
					typeLst.add(new StringCheckBean(getResources().getString(R.string.tv_compulsory_insurance), true));
					typeLst.add(new StringCheckBean(getResources().getString(R.string.tv_business_insurance)));
					typeLst.add(new StringCheckBean(getResources().getString(R.string.tv_personliable_insurance)));

					typeDialog = new ListViewStringDialog(InsuranceAddActivity.this, false, getResources().getString(R.string.tv_insurance_type), typeLst, new ListViewStringDialog.onCheckListener() {
						@Override
						public void onCheck(String checkValue) {
							// Maps the chosen label to insuranceTypeId 1, 2 or 3 and shows that
							// label.
							typeDialog.dismiss();
							if (checkValue.contains(getResources().getString(R.string.tv_compulsory_insurance))) {
								insuranceTypeId = 1;
								typeTv.setText(getResources().getString(R.string.tv_compulsory_insurance));
							} else if (checkValue.contains(getResources().getString(R.string.tv_business_insurance))) {
								insuranceTypeId = 2;
								typeTv.setText(getResources().getString(R.string.tv_business_insurance));
							} else if (checkValue.contains(getResources().getString(R.string.tv_personliable_insurance))) {
								insuranceTypeId = 3;
								typeTv.setText(getResources().getString(R.string.tv_personliable_insurance));
							}
						}
					});
				}
				typeDialog.show();
				break;

			case R.id.tv_delete:
				// Deletion runs only after the user confirms in this dialog.
				CommonAlertDialog dialog=new CommonAlertDialog(InsuranceAddActivity.this, "提示", "删除此保险?");
				dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						toDeleteInsurance();
					}
				});
				dialog.show();
				break;
			case R.id.btn_common_back:
				finish();
				break;
		}
	}

	//添加车辆保险信息或编辑任务保险信息
	public void toSaveData() {
		try {
			// The fields are checked in this order, and only the first empty one is reported.
			// Company and policy number are optional and are sent as they are.
			String startTimeStr = startTimeTv.getText().toString();
			String endTimeStr = endTimeTv.getText().toString();
			String moneyStr = moneyEt.getText().toString();
			String peopleStr = insuredEt.getText().toString();
			if (TextUtils.isEmpty(objectTv.getText().toString())) {
				ToastUtils.show(this, getResources().getString(R.string.tip_please_choose_insurance_object));
			} else if (TextUtils.isEmpty(startTimeStr)) {
				ToastUtils.show(this, getResources().getString(R.string.tip_choose_starttime2));
			} else if (TextUtils.isEmpty(endTimeStr)) {
				ToastUtils.show(this, getResources().getString(R.string.tip_choose_endtime2));
			} else if (TextUtils.isEmpty(moneyStr)) {
				ToastUtils.show(this, getResources().getString(R.string.tip_please_input_insurance_money));
			} else if (TextUtils.isEmpty(peopleStr)) {
				ToastUtils.show(this, getResources().getString(R.string.tip_please_input_insurance_personname));
			} else {
				uploadImagesAndSave();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传图片并保存
	 */
	private void uploadImagesAndSave() {
		// Collects the URLs of pictures already on the server into picUrls and notes whether any
		// entry has only a local path; entries with neither add nothing.
		showLoadingDialog("正在提交数据,请稍等...");
		picUrls = "";
		boolean hasLocPic = false;
		if (addPicAdapter != null && addPicAdapter.getPabLst().size() > 0) {
			for (int i = 0; i < addPicAdapter.getPabLst().size(); i++) {
				PictureAddBean bean = addPicAdapter.getPabLst().get(i);
				if (!StringUtils.isNull(bean.getPicUrl())) {
					picUrls += bean.getPicUrl() + ";";
				} else if (!StringUtils.isNull(bean.getPicLocPath())) {
					hasLocPic = true;
				}
			}
		}

		// With no local pictures the trailing ";" is cut, so "u1;u2;" becomes "u1;u2". Otherwise
		// the upload thread appends new URLs after the existing ones and strips the trailing ";"
		// itself.
		if (!hasLocPic) {
			//无本地图片，直接保存
			if (picUrls.length() > 0) {
				//去除尾部分号
				picUrls = picUrls.substring(0, picUrls.length() - 1);
			}
			requestSave();
		} else {
			//有本地图，开启线程上传图片后在保存
			new Thread(new UploadRunnable()).start();
		}
	}

	/**
	 * 向服务器发送保存请求
	 */
	private void requestSave() {
		// Reads the form again at send time, so the values sent are those on screen when the save
		// actually starts.
		try {
			String startTimeStr = startTimeTv.getText().toString();
			String endTimeStr = endTimeTv.getText().toString();
			String moneyStr = moneyEt.getText().toString();
			String peopleStr = insuredEt.getText().toString();

			JSONObject params = new JSONObject();
			String pathStr = url_create;
			// For sourceType 2 the request adds insuranceId and uses the edit endpoint; every
			// other value posts to create.
			if (sourceType == 2) {      //编辑
				pathStr = url_edit;
				params.put("insuranceId", insuranceId);
			}

			params.put("insuranceObj", insuranceObj);
			params.put("insuranceKind", insuranceTypeId);
			params.put("vehicleId", carids);
			// Each chosen day is padded to whole-day bounds: the start at 00:00:00 and the end at
			// 23:59:59.
			params.put("btime", startTimeStr + " 00:00:00");
			params.put("etime", endTimeStr + " 23:59:59");
			params.put("insuranceCountMoney", moneyStr);
			params.put("insurancePeople", peopleStr);
			params.put("insuranceCrop", companyEt.getText().toString());
			params.put("insuranceNo", codeEt.getText().toString());
			params.put("attachment", picUrls);

			// The JSON object is sent as a POST body through getSSLxUtils3JsonParam.
			RequestParams xparams = HttpUtils.getSSLxUtils3JsonParam(this, pathStr, params);
			x.http().post(xparams, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						hiddenLoadingDialog();

						JSONObject deleteoBJ = new JSONObject(result);
						// Code 1 means saved. Any other code and its message are passed to
						// HttpRespCodeFilter.
						if (deleteoBJ.optInt("code") == 1) {
							ToastUtils.show(InsuranceAddActivity.this, "保存成功");
							EventBus.getDefault().post("insurance_manage_save_success");
							finish();
						} else {
							HttpRespCodeFilter.doCodeFilter(getBaseContext(), deleteoBJ.optInt("code"), deleteoBJ.optString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					ex.printStackTrace();
					hiddenLoadingDialog();
					ToastUtils.show(InsuranceAddActivity.this, "网络异常，请稍后再试！");
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					hiddenLoadingDialog();
				}

				@Override
				public void onFinished() {
					hiddenLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传图片线程
	 *
	 */

	private final int upload_finished = 4103;

	/**
	 * Runs off the main thread and uploads each picture that has a local path but no URL, one
	 * synchronous request at a time. It appends each returned fileUrl to picUrls and reports the
	 * outcome through uploadHandler.
	 */
	private class UploadRunnable implements Runnable {

		@Override
		public void run() {
			if (addPicAdapter != null) {
				boolean uploadFailed = false;
				try {
					List<PictureAddBean> pabLst = addPicAdapter.getPabLst();
					for (int i = 0; i < pabLst.size(); i++) {
						if (StringUtils.isNull(pabLst.get(i).getPicUrl()) && !StringUtils.isNull(pabLst.get(i).getPicLocPath())) {
							FinalHttp fhClient = HttpUtils.getFinalClinet(InsuranceAddActivity.this);
							fhClient.configTimeout(300000);//5分钟
							AjaxParams params = new AjaxParams();
							params.put("customerId", "brivaren");
							params.put("busibessJoin", "");
							params.put("businessTypeKey", "insurance");
							params.put("isReturnUrl", "1");// 返回的数据是否包含路径
							// The upload's file name is the part of the path after the last "/",
							// for example "x.jpg" from ".../cache/x.jpg".
							String posStr = pabLst.get(i).getPicLocPath().substring(pabLst.get(i).getPicLocPath().lastIndexOf("/") + 1);
							// The file is sent as the stream from ImageUtil.getCmpImg2Stream, not
							// as the raw file at that path.
							params.put("files", ImageUtil.getCmpImg2Stream(pabLst.get(i).getPicLocPath(), 768.0f, 1024.0f), posStr);
							String result = fhClient.postSync(UrlBean.urlOssFileUpload, params).toString();
							JSONObject obj = new JSONObject(result);
							// A picture whose upload returns a non-1 code or an empty result stops
							// the uploads, and the save does not go ahead.
							JSONArray arr = obj.optJSONArray("result");
							// Only the first element of the result array is used for each uploaded
							// picture.
							if (obj.optInt("code") == 1 && arr != null && arr.length() > 0) {
								picUrls += arr.optJSONObject(0).optString("fileUrl") + ";";
							} else {
								uploadFailed = true;
								break;
							}
						}

					}

					// The trailing ";" is cut here even after a failure, but a failed run never
					// reaches requestSave.
					if (picUrls.length() > 0) {
						//去除尾部分号
						picUrls = picUrls.substring(0, picUrls.length() - 1);
					}

				} catch (Exception e) {
					e.printStackTrace();
					uploadFailed = true;
				} finally {
					// The result is posted from finally to the main thread; a failed upload or
					// an upload exception stops the save.
					Message msg = new Message();
					//准备提交数据
					msg.what = upload_finished;
					// arg1 carries the outcome: 1 for failure and 0 for success.
					msg.arg1 = uploadFailed ? 1 : 0;
					uploadHandler.sendMessage(msg);
				}
			}


		}

	}

	/**
	 * Created during activity construction without a Looper argument, this Handler binds to the
	 * main thread, so handleMessage can touch views and start requestSave.
	 */
	private Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == upload_finished) {
				if (msg.arg1 == 1) {
					hiddenLoadingDialog();
					ToastUtils.show(InsuranceAddActivity.this, "图片上传失败，请稍后再试！");
				} else {
					requestSave();
				}
			}
		}
	};

	/**
	 * 开始添加照片
	 */
	public void addImageClick() {
		// Offers camera or album; picSelCallBack forwards the choice to enterPhotoGraph or
		// enterAlbumSel.
		PicSelDialog picSeldlg = new PicSelDialog(InsuranceAddActivity.this, picSelCallBack);
		picSeldlg.show();
	}

	private PicSelDialog.PicSelCallback picSelCallBack = new PicSelDialog.PicSelCallback() {
		@Override
		public void toPhotoGraph() {
			enterPhotoGraph();
		}

		@Override
		public void toAlbumSel() {
			enterAlbumSel();
		}
	};

	/**
	 * 拍照
	 */
	public void enterPhotoGraph() {
		// The target file is a timestamped name in the image cache directory. EXTRA_OUTPUT makes
		// the camera write to that file, which addPic2Lay later adds by path.
		mPathImage = getImagePath() + getImageFileName();
		UserMsgSharedPreference uspf = new UserMsgSharedPreference(this);
		uspf.setmPathImage(mPathImage);// 文件位置
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(mPathImage));
		startActivityForResult(i, PHOTO_GRAPH);
	}

	/**
	 * 相册中选取
	 */
	public void enterAlbumSel() {
		// Picks from the shared image collection; the result is resolved to a file path in
		// onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_ALBUM);
	}

	/**
	 * Uses the external cache directory, or a "cache" folder beside the external files directory
	 * when that is null, creates it if needed, and returns it with a trailing "/".
	 */
	public String getImagePath() {
		String path = null;
		// sd卡
		File sd = getExternalCacheDir();
		if (sd == null) {
			File base = getExternalFilesDir("");
			sd = new File(base.getParentFile(), "cache");
		}
		// 设置路径
		if (sd != null) {
			if (!sd.exists()) {
				sd.mkdirs();
			}
			path = sd.getPath() + "/";
		}
		return path;
	}

	public String getImageFileName() {

		// SS formats the milliseconds with at least two digits, so 7 ms gives "07" and 123 ms
		// gives "123".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
		String timeStamp = dateFormat.format(new Timestamp(System.currentTimeMillis()));
		return timeStamp + ".jpg";

	}

	public Uri getImageFileUri(String path) {
		File file = new File(path);
		Uri imageUri;
		/*
		 * 获取拍照Uri
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			//如果在Android7.0以上,使用FileProvider获取Uri
			imageUri = FileProvider.getUriForFile(this, getPackageName() + ".e6FileProvider", file);
		} else {
			//否则使用Uri.fromFile(file)方法获取Uri
			imageUri = Uri.fromFile(file);
		}
		return imageUri;
	}

	public void addPic2Lay() {
		try {
			if (StringUtils.isNull(mPathImage)) {
				ToastUtils.show(this, "图片为空");
				return;
			}
			if (addPicAdapter != null) {
				PictureAddBean newPab = new PictureAddBean();
				newPab.setPicLocPath(mPathImage);
				addPicAdapter.addNewItem(newPab);

				// The label is set from the grid's current child count rather than from pabLst.
				int cnt = picGrdView.getChildCount();
				picCntTv.setText(String.valueOf(cnt));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick or capture changes nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == SEL_MUTIL_CAR) {
				// A vehicle result sets insuranceObj to 1 and a trailer result sets it to 2; both
				// shorten long names the same way initViews does.
				carids = data.getStringExtra("vehicleId");
				carnames = data.getStringExtra("vehicleName");
				insuranceObj = 1;
				if (!TextUtils.isEmpty(carnames)) {
					if (carnames.length() > 21) {
						StringBuilder sb = new StringBuilder(carnames);
						sb.replace(10, carnames.length() - 10, "...");
						objectTv.setText(sb.toString());
					} else {
						objectTv.setText(carnames);
					}
				} else {
					objectTv.setText("");
				}
			} else if (requestCode == SEL_HAND_CAR) {
				carids = data.getStringExtra("trailerId");
				carnames = data.getStringExtra("trailerName");
				insuranceObj = 2;
				if (!TextUtils.isEmpty(carnames)) {
					if (carnames.length() > 21) {
						StringBuilder sb = new StringBuilder(carnames);
						sb.replace(10, carnames.length() - 10, "...");
						objectTv.setText(sb.toString());
					} else {
						objectTv.setText(carnames);
					}
				} else {
					objectTv.setText("");
				}
			} else if (requestCode == PHOTO_GRAPH) {           //拍照
				// The camera path is read back from the preferences, where enterPhotoGraph stored
				// it before capture.
				UserMsgSharedPreference uspf = new UserMsgSharedPreference(this);
				mPathImage = uspf.getmPathImage();
				addPic2Lay();
			} else if (requestCode == PHOTO_ALBUM) {
				// Resolves the picked item to a file path through the DATA column of the first
				// row; a null cursor aborts with a toast.
				Cursor cursor = managedQuery(ImageUtil.geturi(this, data), new String[]{ MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor == null) {
					ToastUtils.show(this, "选择照片失败");
					return;
				}
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				mPathImage = cursor.getString(columnIndex);
				addPic2Lay();
			}
			// Any successful result closes the object dialog if one was opened.
			if (objectDialog != null) {
				objectDialog.dismiss();
			}
		}
	}

	/**
	 * Builds a new dialog on every call instead of reusing the previous one.
	 */
	public void showLoadingDialog(String msg) {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * 选择日期
	 */
	public void showTimeDialog(final TextView tv) {
		// The picker is seeded with the field's text, and calendar is updated only when that text
		// is exactly 19 characters long.
		dialog = new DatePickerDialog(InsuranceAddActivity.this, tv.getText().toString());
		String defaultDate = tv.getText().toString();
		if (!StringUtils.isNull(defaultDate) && defaultDate.length() == 19) {
			calendar = TimeBean.converCalendar(defaultDate);
		}
		View view = dialog.show(calendar, false, getResources().getString(R.string.tv_choose_time));
		Button sureBtn = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button cancelBtn = (Button) view.findViewById(R.id.btn_datetime_cancel);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The chosen value and the other field's shown date are stored in startTime and
				// endTime before the two are compared.
				// The field text is updated only when the comparison passes, so a rejected choice
				// leaves the text unchanged.
				if (tv == startTimeTv) {
					startTime = dialog.getDateTime();              //获取时间
					endTime = TextUtils.isEmpty(endTimeTv.getText()) ? null : endTimeTv.getText().toString();
				} else if (tv == endTimeTv) {
					endTime = dialog.getDateTime();              //获取时间
					startTime = TextUtils.isEmpty(startTimeTv.getText()) ? null : startTimeTv.getText().toString();
				}
				//比较开始时间和结束时间
				if (TimeBean.compareDateTime1(startTime, endTime)) {
					// When compareDateTime1 returns true the toast is shown and the picker stays
					// open for another choice.
					ToastUtils.show(InsuranceAddActivity.this, getResources().getString(R.string.tip_endtime_starttime_not_delay));
					return;
				} else {
					tv.setText(dialog.getDateTime());
					dialog.dismiss();
					return;
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancelling closes the picker without changing the field text.
				dialog.dismiss();
			}

		});
	}
}
