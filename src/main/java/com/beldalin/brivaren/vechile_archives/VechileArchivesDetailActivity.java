/*
 * Shows one vehicle's archive record. It reads the vehicle id and name from the launching intent
 * and uses menu permission codes to decide whether the delete and add controls are shown. On every
 * resume it fetches the detail over HTTP with xUtils, then fills the header, a summary line and
 * three lists: certificates, maintenance items and insurance policies. Tapping an add icon or a
 * list row opens the matching add or edit screen, and coming back reloads the data through
 * onResume. Deletion runs through a confirm dialog, a second request, an EventBus post and
 * finish(), and both requests share the single prodia loading dialog.
 */
package com.beldalin.brivaren.vechile_archives;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CardExpireAdapter;
import com.beldalin.brivaren.adapter.CommonAdapterCallBack;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CardExpireBean;
import com.beldalin.brivaren.cardmanager.activity.CardAddActivity;
import com.beldalin.brivaren.carinsurance.activity.InsuranceAddActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.takecare.activity.TakecareAddActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：车辆档案详情页面
 */
public class VechileArchivesDetailActivity extends MyBaseActivity {

	/**
	 * Built in onCreate and read for the menu permission string by initViews and by every adapter
	 * built in dealDetailRet, so it must be set before either runs.
	 */
	private UserMsgSharedPreference uspf;
	/**
	 * Read from the "vechileId" extra and null if that extra is absent. It is sent as the
	 * vehicleId parameter of both requests and forwarded to the add and edit screens.
	 */
	private String vechileId;
	/**
	 * Initial title text. The response's vehicleNo replaces it on screen when non-empty, but this
	 * original value is still what gets forwarded to the add and edit screens.
	 */
	private String vechileName;
	/**
	 * The paths are appended to UrlBean.urlJavaPrex when the activity instance is constructed, so
	 * the prefix must already hold its value by then.
	 */
	private String url_archives_detail = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/carFile/getDetail";
	private String url_archives_delete = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/carFile/deleteCarFile";
    /**
     * Each annotated field is bound to the given view id, and the click attribute names a handler
     * method of this class as a string. Renaming toBack, toArchilesEdit, toAddCard, toAddMaintain,
     * toAddInsurance or toDelete therefore breaks the tap without the compiler noticing.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn; 
    @ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
    @ViewInject(id = R.id.tv_percent)
   	private TextView percentTv;
    @ViewInject(id = R.id.tv_orgname)
   	private TextView orgnameTv;
    @ViewInject(id = R.id.lay_org)
   	private LinearLayout orgLay;
    
    @ViewInject(id = R.id.tv_brand)
   	private TextView brandTv;
    @ViewInject(id = R.id.lay_brand)
   	private LinearLayout brandLay;
    @ViewInject(id = R.id.tv_length_weight)
   	private TextView lengthWeightTv;
    /**
     * Tapping the whole vehicle-info block opens the edit screen through toArchilesEdit.
     */
    @ViewInject(click = "toArchilesEdit", id = R.id.lay_carinfo)
  	private LinearLayout carinfoLay;
  //证件信息
    private CardExpireAdapter cardAdapter;
    /**
     * Holds the certificate rows. Its adapter is rebuilt from scratch on every successful load.
     */
    @ViewInject(id = R.id.lst_cards)
	private MyListView cardsLstView;
    /**
     * Empty-state hint, made visible only when the certificate array comes back empty.
     */
    @ViewInject(id = R.id.tv_add_card_lable)
	private TextView addCardLableTv;
    @ViewInject(click = "toAddCard", id = R.id.imv_add_card)
	private ImageView addCardImv;
    
    //保养信息
	private CardExpireAdapter maintainAdapter;
    @ViewInject(id = R.id.lst_maintains)
	private MyListView maintainLstView;
    @ViewInject(id = R.id.tv_add_matain_lable)
	private TextView addMatainLableTv;
    @ViewInject(click = "toAddMaintain", id = R.id.imv_add_maintain)
	private ImageView addMaintainImv;
    
  //保单信息
    private CardExpireAdapter insuranceAdapter;
    @ViewInject(id = R.id.lst_insurances)
	private MyListView insuranceLstView;
    @ViewInject(id = R.id.tv_add_insurance_lable)
	private TextView insuranceLableTv;
    @ViewInject(click = "toAddInsurance", id = R.id.imv_add_insurance)
	private ImageView addInsuranceImv;
    
    @ViewInject(click = "toDelete", id = R.id.tv_delete)
	private TextView deleteTv;
    
    /**
     * Most recently created loading dialog. Each showLoadingDialog call replaces this reference,
     * and hiddenLoadingDialog cancels only the dialog it currently points to.
     */
    private Dialog prodia;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vechile_archives_detail);

		ActivityManager.getScreenManager().pushActivity(this);
		uspf = new UserMsgSharedPreference(this);
		// Extras must be read before initViews, which puts vechileName into the title.
		getIntentData();
		initViews();
		// The first detail request is sent from onResume, which runs after onCreate, and its
		// callbacks hide this dialog. Later resumes reload without showing any dialog.
		showLoadingDialog("正在获取数据,请稍等...");
	}
	
	private void getIntentData() {
		vechileId = getIntent().getStringExtra("vechileId");
		vechileName = getIntent().getStringExtra("vechileName");
	}
	
	private void initViews() {
		this.titleTv.setText(vechileName);
		
		// hasOptPrivate returns an int array for a permission code. Here index 1 gates delete,
		// index 0 gates each add icon below, and index 2 is passed to the list adapters. The
		// delete label is only ever set visible here, so otherwise it keeps its layout visibility.
		int[] deletePri = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 119);//车辆档案删除权限
		if(deletePri[1] == 1)
			this.deleteTv.setVisibility(View.VISIBLE);
		int[] cardPri = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175);//证件添加权限
		// Add icons use INVISIBLE rather than GONE, so a hidden icon still keeps its space in the
		// row.
		if(cardPri[0] == 1)
			this.addCardImv.setVisibility(View.VISIBLE);
		else
			this.addCardImv.setVisibility(View.INVISIBLE);
		int[] insurancePri = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177);//保单添加权限
		if(insurancePri[0] == 1)
			this.addInsuranceImv.setVisibility(View.VISIBLE);
		else
			this.addInsuranceImv.setVisibility(View.INVISIBLE);
		int[] maintainPri = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179);//保养添加权限
		if(maintainPri[0] == 1)
			this.addMaintainImv.setVisibility(View.VISIBLE);
		else
			this.addMaintainImv.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 获取车辆档案详情
	 */
	private void getArchivesDetail() {
		// Only the vehicle id is sent. HttpUtils.getxUtils3Param builds the RequestParams from the
		// URL and this map.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("vehicleId", vechileId);
		RequestParams params = HttpUtils.getxUtils3Param(this, url_archives_detail, paramMap);

		// onFinished follows the success, error or cancel callback, so the dialog is hidden twice
		// per request. hiddenLoadingDialog tolerates that.
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				hiddenLoadingDialog();
				dealDetailRet(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hiddenLoadingDialog();
				ex.printStackTrace();
				ToastUtils.show(VechileArchivesDetailActivity.this, "网络异常，请稍后再试！");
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
	}
	
	/**
	 * Parses the detail JSON. A code other than 1 shows the server message and leaves the views
	 * untouched. A parse error, including a missing certificateList, carKeepList or insuranceList
	 * (getJSONArray throws), is caught and only logged. Header fields set before the failure stay
	 * updated, while the lists keep their previous content.
	 */
	public void dealDetailRet(String result) {
		try {
			JSONObject resJsonObj = new JSONObject(result);
			int success = resJsonObj.optInt("code");
			if (1 == success) {
				JSONObject infoObj = resJsonObj.getJSONObject("result");
				// optString yields an empty string for a missing key, so an absent header field
				// blanks its text instead of throwing.
				percentTv.setText(infoObj.optString("vehicleInfoRate"));
				orgnameTv.setText(infoObj.optString("departMent"));
				
				String vechileNo = infoObj.optString("vehicleNo");
				// The plate number from the server overrides the intent name in the title only
				// when it is non-empty.
				if (!StringUtils.isNull(vechileNo)) {
					this.titleTv.setText(vechileNo);
				}
				
				this.brandTv.setText(infoObj.optString("brand"));
				// Builds two parallel strings, labels and values, each part separated by "|". With
				// type A, capacity 10 and length 9.6 the text becomes "车型|载重|车厢内长: A|10吨|9.6米". A
				// missing part drops its label and its value together.
				String modelStr = "";
				String modelStrObj = "";
				String vechileTypeName = infoObj.optString("vehicleTypeGBName");//车型
				if(!StringUtils.isNull(vechileTypeName)){
					modelStr += "车型";
					modelStrObj += vechileTypeName;
				}
				String carryCapacity = infoObj.optString("carryCapacityDouble");//载重
				if(!StringUtils.isNull(carryCapacity)){
					modelStr += "|载重";
					modelStrObj += "|"+carryCapacity+"吨";
				}
				String carLong = infoObj.optString("insideLengthDouble");//车厢内长
				if(!StringUtils.isNull(carLong)){
					modelStr += "|车厢内长";
					modelStrObj += "|"+carLong+"米";
				}
				this.lengthWeightTv.setText(modelStr+": "+modelStrObj);
				
				//获取车辆证件数组
				JSONArray cardsArray = infoObj.getJSONArray("certificateList");
				//获取车辆保养件数组
				JSONArray maintainsArray = infoObj.getJSONArray("carKeepList");
				//获取车辆保单数组
				JSONArray insurancesArray = infoObj.getJSONArray("insuranceList");	
				
				// Each list maps id, type, name and expire into a CardExpireBean. The third
				// adapter argument is element 2 of the same permission code used for that
				// section's add icon: 175 for certificates, 179 for maintenance, 177 for
				// insurance.
				if(cardsArray.length() > 0){
					List<CardExpireBean> cardLst = new ArrayList<CardExpireBean>();
					for(int i=0; i<cardsArray.length(); i++){
						CardExpireBean ceb = new CardExpireBean();
						JSONObject obj = cardsArray.getJSONObject(i);
						ceb.setId(obj.optString("id"));//证件编号
						ceb.setCardType(obj.optString("type"));//证件类型
						ceb.setStsName(obj.optString("name"));//证件名称
						ceb.setExpireTime(obj.optString("expire"));//证件过期时间
						cardLst.add(ceb);
					}
					cardAdapter = new CardExpireAdapter(this, cardLst, MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175)[2]);
					cardAdapter.setAdapterCallBack(new CommonAdapterCallBack(){

						@Override
						public void onClickCallBack(int position) {
							// The row is looked up from the adapter's own list by position. The
							// certificate id is sent as an Integer, so it must be a numeric string
							// or valueOf throws at this point.
							CardExpireBean ceb = (CardExpireBean) cardAdapter.getCebLst().get(position);
							Intent intent = new Intent(VechileArchivesDetailActivity.this, CardAddActivity.class);
							// isCreate false opens CardAddActivity in edit mode, where toAddCard
							// passes true.
							intent.putExtra("isCreate", false);//编辑
							intent.putExtra("certId", Integer.valueOf(ceb.getId()));
							intent.putExtra("vechileId", vechileId);
							intent.putExtra("vechileName", vechileName);
							startActivity(intent);
						}
					});
					cardsLstView.setAdapter(cardAdapter);
					addCardLableTv.setVisibility(View.GONE);
				}else{
					// Clearing the adapter matters on reload: rows from an earlier load would
					// otherwise stay on screen after the server returns an empty list.
					cardsLstView.setAdapter(null);
					addCardLableTv.setVisibility(View.VISIBLE);
				}
				
				//保养件
				if(maintainsArray.length() > 0){
					List<CardExpireBean> maintainLst = new ArrayList<CardExpireBean>();
					for(int i=0; i<maintainsArray.length(); i++){
						CardExpireBean ceb = new CardExpireBean();
						JSONObject obj = maintainsArray.getJSONObject(i);
						ceb.setId(obj.optString("id"));//保养件ID
						ceb.setCardType(obj.optString("type"));//保养件类型
						ceb.setStsName(obj.optString("name"));//保养件名称
						ceb.setExpireTime(obj.optString("expire"));//保养件过期时间
						maintainLst.add(ceb);
					}
					maintainAdapter = new CardExpireAdapter(this, maintainLst, MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[2]);
					maintainAdapter.setAdapterCallBack(new CommonAdapterCallBack(){

						@Override
						public void onClickCallBack(int position) {
							CardExpireBean ceb = (CardExpireBean) maintainAdapter.getCebLst().get(position);
							Intent intent = new Intent(VechileArchivesDetailActivity.this, TakecareAddActivity.class);
							intent.putExtra("isCreate", false);//编辑
							// The maintenance id is passed as a plain string under keepNo, unlike
							// the certificate and insurance ids, which are parsed to Integer.
							intent.putExtra("keepNo", ceb.getId());
							intent.putExtra("vechileId", vechileId);
							intent.putExtra("vechileName", vechileName);
							startActivity(intent);
						}
					});
					maintainLstView.setAdapter(maintainAdapter);
					addMatainLableTv.setVisibility(View.GONE);
				}else{
					maintainLstView.setAdapter(null);
					addMatainLableTv.setVisibility(View.VISIBLE);
				}
				
				//保单
				if(insurancesArray.length() > 0){
					List<CardExpireBean> insuranceLst = new ArrayList<CardExpireBean>();
					for(int i=0; i<insurancesArray.length(); i++){
						CardExpireBean ceb = new CardExpireBean();
						JSONObject obj = insurancesArray.getJSONObject(i);
						ceb.setId(obj.optString("id"));//保单编号
						ceb.setCardType(obj.optString("type"));//保单类型
						ceb.setStsName(obj.optString("name"));//保单名称
						ceb.setExpireTime(obj.optString("expire"));//保单过期时间
						insuranceLst.add(ceb);
					}
					insuranceAdapter = new CardExpireAdapter(this, insuranceLst, MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[2]);
					insuranceAdapter.setAdapterCallBack(new CommonAdapterCallBack(){

						@Override
						public void onClickCallBack(int position) {
							CardExpireBean ceb = (CardExpireBean) insuranceAdapter.getCebLst().get(position);
							Intent intent = new Intent(VechileArchivesDetailActivity.this, InsuranceAddActivity.class);
							// Insurance editing sends sourceType 2 and only the policy id, with no
							// vehicle extras. Adding uses sourceType 1 together with the vehicle
							// extras.
							intent.putExtra("sourceType", 2);//编辑
							intent.putExtra("insuranceId", Integer.valueOf(ceb.getId()));
							startActivity(intent);
						}
					});
					insuranceLstView.setAdapter(insuranceAdapter);
					insuranceLableTv.setVisibility(View.GONE);
				}else{
					insuranceLstView.setAdapter(null);
					insuranceLableTv.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtils.show(this, resJsonObj.optString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加证件
	 * @param v
	 */
	public void toAddCard(View v) {
		// Creating a record opens the same screen as editing, told apart by isCreate true. When
		// the user comes back, onResume refetches the detail.
		Intent intent = new Intent(this, CardAddActivity.class);
		intent.putExtra("isCreate", true);//创建
		intent.putExtra("vechileId", vechileId);
		intent.putExtra("vechileName", vechileName);
		startActivity(intent);
	}
	
	/**
	 * 添加保养件
	 * @param v
	 */
	public void toAddMaintain(View v) {
		Intent intent = new Intent(this, TakecareAddActivity.class);
		intent.putExtra("isCreate", true);//创建
		intent.putExtra("vechileId", vechileId);
		intent.putExtra("vechileName", vechileName);
		startActivity(intent);
	}
	
	/**
	 * 添加保单
	 * @param v
	 */
	public void toAddInsurance(View v) {
		Intent intent = new Intent(this, InsuranceAddActivity.class);
		intent.putExtra("sourceType", 1);
		intent.putExtra("vechileId", vechileId);
		intent.putExtra("vechileName", vechileName);
		startActivity(intent);
	}
	
	/**
	 * 编辑车辆档案
	 * @param v
	 */
	public void toArchilesEdit(View  v){
		// Shares the create/edit screen with vehicle creation. The detail is refetched on return
		// through onResume.
		Intent intent = new Intent(this, VechilesArchilesCreateEditActivity.class);
		intent.putExtra("sourceType", 2);//车辆编辑
		intent.putExtra("vechileId", vechileId);
		intent.putExtra("vechileName", vechileName);
		startActivity(intent);
	}
	
	/**
	 * 删除提示
	 * @param v
	 */
	public void toDelete(View v){
		// The delete request is sent only from the confirm button's listener, so dismissing the
		// dialog sends nothing.
		CommonAlertDialog dialog = new CommonAlertDialog(VechileArchivesDetailActivity.this, "提示", "删除此车辆(将同步删除车辆所属证件)?");
		dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
			@Override
			public void onSubmitClick() {
				// 发送删除请求
				doDeleteArchives();
			}
		});
		dialog.show();
	}
	
	/**
	 * 发送删除请求
	 */
	private void doDeleteArchives(){
		try{
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("vehicleId", vechileId);
			// Shown before the request is built so progress is visible at once. Whichever callback
			// fires hides it.
			showLoadingDialog("正在删除,请稍等...");
			RequestParams paramsUpdte = HttpUtils.getxUtils3Param(VechileArchivesDetailActivity.this, url_archives_delete, paramsMap);
			x.http().get(paramsUpdte, new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException cex) {
					hiddenLoadingDialog();
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Network errors hide the dialog and tell the user the delete did not happen.
					hiddenLoadingDialog();
					ex.printStackTrace();
					ToastUtils.show(VechileArchivesDetailActivity.this, "网络异常，请稍后再试！");
				}

				@Override
				public void onFinished() {
					hiddenLoadingDialog();
				}

				@Override
				public void onSuccess(String result) {
					try {
						hiddenLoadingDialog();
						JSONObject resJsonObj = new JSONObject(result);
						// On code 1 it posts the string event "archiles.info.save.success" on the
						// default EventBus, so subscribers to that string are notified, then
						// closes this screen. Any other code keeps the screen open and shows the
						// server message after the failure prefix.
						if (1 == resJsonObj.optInt("code")) {
							ToastUtils.show(VechileArchivesDetailActivity.this,"删除成功");
							EventBus.getDefault().post("archiles.info.save.success");
							finish();
						} else{
							ToastUtils.show(VechileArchivesDetailActivity.this,"删除失败，失败原因："+resJsonObj.optString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示加载中提示dialog
	 * @param content
	 */
	public void showLoadingDialog(String content) {
		// Each call creates a new dialog rather than reusing prodia. The third argument is passed
		// straight to the builder.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, content, true);
		prodia.show();
	}

	/**
	 * 隐藏加载中提示dialog
	 */
	public void hiddenLoadingDialog() {
		// The null and isShowing checks make repeated calls harmless, such as onError followed by
		// onFinished, or a call before any dialog exists.
		if (null != prodia && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	
	
	public void toBack(View v) {
		// Delegates to the activity's back handling, so the on-screen back button behaves like the
		// system back key.
		onBackPressed();
	}
	
	@Override
	protected void onResume() {
		// Fetching here rather than only in onCreate refreshes all three lists whenever an add or
		// edit screen returns. Because onCreate itself sends no request, the first launch fetches
		// only once.
		getArchivesDetail();
		super.onResume();
	}
}
