/*
 * Implements the screen for adding or viewing one expiry-reminder template of the card, insurance
 * or maintenance kind, chosen by intent extras. In add mode it starts with one blank reminder
 * item; in detail mode it fetches the saved template and uses menu privileges to decide whether
 * delete, edit and submit are offered. The selected type ids and names are kept as text in two
 * hidden TextViews, which the type pickers write and the save step reads. Each reminder row's
 * typed values come from the list's child views, and its notification targets come from the
 * adapter's beans, which the row callbacks update through the shared currentItemBean field. Save
 * and delete both post the same EventBus string and then finish the activity.
 */
package com.beldalin.brivaren.expire_remind;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterAddRemindCallBack;
import com.beldalin.brivaren.adapter.AddRemindItemAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.AddRemindItemBean;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.dialog.CardRemindTypeDialog;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.GridMutilSelDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.ListViewSubUserDialog;
import com.beldalin.brivaren.dialog.MaintainRemindTypeDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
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
 * Field binding and click handling come from the ViewInject annotations, so the views exist only
 * after setContentView in onCreate.
 */
public class AddRemindSetActivity extends MyBaseActivity {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.lst_remind)
	private MyListView remindLstView;
	/**
	 * The click attribute names a public method of this class with a View parameter, so renaming
	 * toBack, toSaveRemind, toDelete, toAddRemindItem or toSelCardType breaks its button.
	 */
	@ViewInject(id = R.id.btn_common_back,click = "toBack")
	private Button backBtn;
	@ViewInject(id = R.id.btn_submit,click = "toSaveRemind")
	private Button submitBtn;
	@ViewInject(id = R.id.tv_delete,click = "toDelete")
	private TextView deleteTv;
	@ViewInject(id = R.id.tv_add_item,click = "toAddRemindItem")
	private TextView addItemTv;
	@ViewInject(id = R.id.tv_remind_type,click = "toSelCardType")
	private TextView cardTypeShowNameTv;
	@ViewInject(id = R.id.tv_remind_type_lable)
	private TextView cardTypeLableTv;
	/**
	 * Holds the selected type ids as one comma-joined string such as "3,5"; toSaveRemind and the
	 * insurance picker read it back, so it acts as state rather than display.
	 */
	@ViewInject(id = R.id.tv_tv_remind_typeid)
	private TextView cardTypeIdTv;
	/**
	 * Holds the matching comma-joined type names, sent to the server as detailTypeStr.
	 */
	@ViewInject(id = R.id.tv_tv_remind_name)
	private TextView cardTypeNamesTv;
	
	/**提醒数据列表*/
	private AddRemindItemAdapter addRemindItemAdapter;
	
	/**来源类型，1新增，其他为详情*/
	private int sourceType;
	/**提醒类型，1证件提醒，2保险提醒，3保养提醒*/
	private int remindType;
	/**
	 * These are constant variables, which lets dealDetailRet use them as switch case labels; their
	 * values must match the remindType extra.
	 */
	private final int type_card = 1;
	private final int type_insurance = 2;
	private final int type_maintain = 3;
	/**证件/保险/保养id*/
	private int mainId;
	private UserMsgSharedPreference uspf;
	private Dialog prodia;
	/**
	 * Starts true so add mode is fully editable; only detail mode without the edit privilege sets
	 * it to false, and it is passed to the adapter when detail data arrives.
	 */
	private boolean hasEdit = true;
	/**
	 * Stays null until getInsuranceTypeData gets a non-empty result; toSelCardType refuses to open
	 * the insurance picker while it is null or empty.
	 */
	private List<ModelBean> insuranceTypeLst;
	
	/**保存新增/编辑提醒模板接 口*/
	private String url_save = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/saveRemindSet";
	/**获取提醒模板详情 接口*/
	private String url_detail = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/getSetDetail";
	/**删除提醒模板 接口*/
	private String url_delete = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/delRemindSet";
	private String url_insurance_type = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/getRemindObjTypes";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_remind_set);
		uspf = new UserMsgSharedPreference(this);
		// Must run before initViews, which branches on sourceType and remindType.
		getIntentData();
		initViews();
		// Runs in both modes, so the insurance picker has its options whether the template is new
		// or loaded.
		if(remindType == type_insurance)
			getInsuranceTypeData();
	}

	private void getIntentData(){
		// A missing extra gives add mode (1), the card kind (1) and mainId 0.
		sourceType = getIntent().getIntExtra("sourceType", 1);
		remindType = getIntent().getIntExtra("remindType", 1);
		mainId = getIntent().getIntExtra("mainId", 0);
	}
	
	private void initViews(){
		String title = "";
		// Add mode seeds the adapter with one blank item so at least one reminder row shows at
		// once.
		if(sourceType == 1){
			if(remindType == type_card){
				title = "添加证件提醒";
			}else if(remindType == type_insurance){
				title = "添加保险提醒";
			}else if(remindType == type_maintain){
				title = "添加保养提醒";
			}
			List<AddRemindItemBean> ribLst = new ArrayList<AddRemindItemBean>();
			AddRemindItemBean rib = new AddRemindItemBean();
			ribLst.add(rib);
			addRemindItemAdapter = new AddRemindItemAdapter(this, ribLst,remindType,remindCallBack);
			remindLstView.setAdapter(addRemindItemAdapter);
		}else{
			if(remindType == type_card){
				title = "证件提醒详情";
			}else if(remindType == type_insurance){
				title = "保险提醒详情";
			}else if(remindType == type_maintain){
				title = "保养提醒详情";
			}
			//权限控制 4420 证件，4422 保险，4421 保养
			if((MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[1] == 1
					&& remindType == type_card)
					||(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[1] == 1
							&& remindType == type_insurance)
							||(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[1] == 1
							&& remindType == type_maintain)){
				//删除
				deleteTv.setVisibility(View.VISIBLE);
			}
			//判断编辑权限
			if((MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[2] == 1
					&& remindType == type_card)
					||(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[2] == 1
							&& remindType == type_insurance)
							||(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[2] == 1
							&& remindType == type_maintain)){
				//拥有编辑权限,可编辑，可提交
				hasEdit = true;
				submitBtn.setVisibility(View.VISIBLE);
			}else{
				//无编辑权限,不可编辑，不可添加,不可提交，不可修改所属证件
				hasEdit = false;
				// Without edit rights the submit button, type picker and add-item link are all
				// disabled, so the loaded data can only be viewed.
				submitBtn.setVisibility(View.GONE);
				cardTypeShowNameTv.setEnabled(false);
				addItemTv.setVisibility(View.GONE);
			}
			// The loading dialog opened here is hidden by every callback of getRemindDetailById.
			showLoadingDialog("正在获取数据,请稍等...");
			getRemindDetailById();
		}
		titleTv.setText(title);
		// The type label and add-item text follow remindType in both modes; any other remindType
		// value leaves them and the title unchanged.
		if(remindType == type_card){
			cardTypeLableTv.setText("证件类型");
			addItemTv.setText("添加证件提醒");
		}else if(remindType == type_insurance){
			cardTypeLableTv.setText("保险类型");
			addItemTv.setText("添加保险提醒");
		}else if(remindType == type_maintain){
			cardTypeLableTv.setText("保养类型");
			addItemTv.setText("添加保养提醒");
		}
	}
	
	/**
	 * 获取未设置提醒的保险类型
	 */
	public void getInsuranceTypeData(){
		Map<String, Object> parames = new HashMap<String, Object>();
		// notSet is 1 and isTree is 0 on every request; mainId is added only when nonzero, so add
		// mode leaves it out.
		parames.put("notSet", 1);
		if(mainId!=0){
			parames.put("mainId", mainId);
		}
		parames.put("remindType", type_insurance);
		parames.put("isTree", 0);
		RequestParams params = HttpUtils.getxUtils3Param(this,url_insurance_type,parames);
		x.http().get(params, new Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String result) {
				dealInsuranceTypeRet(result);
				
			}
			
			@Override
			public void onFinished() {}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failure only shows a toast, so insuranceTypeLst stays as it was and the picker
				// reports that no unset types exist.
				ex.printStackTrace();
				ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
			}
			
			@Override
			public void onCancelled(CancelledException cex) {
				
			}
		});
	}

	/**
	 * Parses the type list only when code is 1, mapping each entry's "id" and "label" to a
	 * ModelBean; an empty array leaves the list untouched, and any parse error is printed and
	 * ignored.
	 */
	private void dealInsuranceTypeRet(String result){
		try {
			JSONObject jo = new JSONObject(result);
			if(jo.optInt("code") == 1){
				JSONArray ja = jo.getJSONArray("result");
				if(ja.length()>0){
					insuranceTypeLst = new ArrayList<ModelBean>();
					for(int i=0;i<ja.length();i++){
						ModelBean mb = new ModelBean();
						JSONObject jot = ja.getJSONObject(i);
						mb.setId(jot.optString("id"));
						mb.setName(jot.optString("label"));
						insuranceTypeLst.add(mb);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getRemindDetailById(){
		try {
			Map<String, Object> parames = new HashMap<String, Object>();
			parames.put("mainId", mainId);
			parames.put("remindType", remindType);
			RequestParams params = HttpUtils.getxUtils3Param(this,url_detail,parames);
			x.http().get(params, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					// onFinished hides the dialog again after this, but the second call does
					// nothing because the dialog is no longer showing.
					hiddenLoadingDialog();
					dealDetailRet(result);
				}

				@Override
				public void onFinished() {
					hiddenLoadingDialog();
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					hiddenLoadingDialog();
					ex.printStackTrace();
					ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
				}

				@Override
				public void onCancelled(CancelledException cex) {
					hiddenLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the hidden id and name views and the visible summary, then rebuilds the reminder list
	 * from remindChilds; a code other than 1 shows the server message, and a JSON error is printed
	 * and ignored.
	 */
	private void dealDetailRet(String result){
		try {
			JSONObject jo = new JSONObject(result);
			if(jo.optInt("code") == 1){
				JSONObject jot = jo.getJSONObject("result");
				//解析证件信息
				cardTypeIdTv.setText(jot.optString("detailTypeIdsStr"));
				cardTypeNamesTv.setText(jot.optString("detailTypeStr"));
				JSONArray ja = jot.getJSONArray("detailTypes");
				// With one type the summary shows its name; with several it shows a count, e.g.
				// three insurance types give "已选择3个保险"; with none the summary text is left
				// unchanged.
				if(ja.length() == 1){
					cardTypeShowNameTv.setText(jot.optString("detailTypeStr"));
				}else{
					String typeName = "";
					switch (remindType) {
					case type_card:
						typeName ="证件";
						break;
					case type_insurance:
						typeName ="保险";
						break;
					case type_maintain:
						typeName ="保养";
						break;
					default:
						break;
					}
					if(ja.length()>0)
						cardTypeShowNameTv.setText("已选择"+ja.length()+"个"+typeName);
				}
				//解析第二部分数据---提醒信息
				JSONArray jaRemind = jot.getJSONArray("remindChilds");
				List<AddRemindItemBean> ribLst = new ArrayList<AddRemindItemBean>();
				for(int i=0;i<jaRemind.length();i++){
					AddRemindItemBean rib = new AddRemindItemBean();
					JSONObject js = jaRemind.getJSONObject(i);
					// optInt gives 0 when daysNumber or carsKeepMileage is absent; mileage is read
					// only for maintenance reminders.
					rib.setExpireDay(js.optInt("daysNumber"));
					if(remindType == type_maintain)
						rib.setMileage(js.optInt("carsKeepMileage"));
					//通知司机
					rib.setNotifyDriver(js.optInt("isContactDriver"));
					//通知联系人
					JSONArray JsLink = js.getJSONArray("linkManList");
					String linkIds = "";
					String linkName = "";
					List<ContactListBean> linkLst = new ArrayList<ContactListBean>();
					// One contact gives its own id and raw name; several give joined ids, e.g. ids
					// 7 and 9 build "7,9," and are trimmed to "7,9", with the summary
					// "开启（已选2个联系人)"; none leaves both strings empty.
					if(JsLink.length() == 1){
						linkIds = JsLink.getJSONObject(0).optString("id");
						linkName = JsLink.getJSONObject(0).optString("name");
						ContactListBean cb = new ContactListBean();
						cb.setContactId(linkIds);
						cb.setContactName(linkName);
						cb.setWechat(JsLink.getJSONObject(0).optInt("weChat")==1);
						cb.setEmail(JsLink.getJSONObject(0).optInt("email")==1);
						cb.setMessage(JsLink.getJSONObject(0).optInt("message")==1);
						linkLst.add(cb);
					}else{
						for(int k=0;k<JsLink.length();k++){
							String temp = JsLink.getJSONObject(k).optString("id");
							String t_name = JsLink.getJSONObject(k).optString("name");
							linkIds+=temp+",";
							ContactListBean cb = new ContactListBean();
							cb.setContactId(temp);
							cb.setContactName(t_name);
							cb.setWechat(JsLink.getJSONObject(k).optInt("weChat")==1);
							cb.setEmail(JsLink.getJSONObject(k).optInt("email")==1);
							cb.setMessage(JsLink.getJSONObject(k).optInt("message")==1);
							linkLst.add(cb);
						}
						if(JsLink.length()>0)
							linkName = "开启（已选"+JsLink.length()+"个联系人)";
						if(linkIds.length()>0){
							linkIds = linkIds.substring(0,linkIds.length()-1);
						}
					}
					rib.setLinkManIds(linkIds);
					// An empty name, from an empty list or a blank single name, is shown as "关闭".
					if(StringUtils.isNull(linkName))
						linkName = "关闭";
					rib.setShowLinkManNames(linkName);
					rib.setLinkManLst(linkLst);
					//通知子用户
					JSONArray JsSub = js.getJSONArray("contactList");
					String subIds = "";
					String subName = "";
					List<ContactListBean> subLst = new ArrayList<ContactListBean>();
					// The sub-user list is parsed with the same single and multiple rules as the
					// contacts above.
					if(JsSub.length() == 1){
						subIds = JsSub.getJSONObject(0).optString("id");
						subName = JsSub.getJSONObject(0).optString("name");
						ContactListBean cb = new ContactListBean();
						cb.setContactId(subIds);
						cb.setContactName(subName);
						cb.setWechat(JsSub.getJSONObject(0).optInt("weChat")==1);
						cb.setEmail(JsSub.getJSONObject(0).optInt("email")==1);
						cb.setMessage(JsSub.getJSONObject(0).optInt("message")==1);
						subLst.add(cb);
					}else{
						for(int k=0;k<JsSub.length();k++){
							String temp = JsSub.getJSONObject(k).optString("id");
							String t_name = JsSub.getJSONObject(k).optString("name");
							subIds+=temp+",";
							ContactListBean cb = new ContactListBean();
							cb.setContactId(temp);
							cb.setContactName(t_name);
							cb.setWechat(JsSub.getJSONObject(k).optInt("weChat")==1);
							cb.setEmail(JsSub.getJSONObject(k).optInt("email")==1);
							cb.setMessage(JsSub.getJSONObject(k).optInt("message")==1);
							subLst.add(cb);
						}
						if(JsSub.length()>0)
							subName = "开启（已选"+JsSub.length()+"个子用户)";
						if(subIds.length()>0)
							subIds = subIds.substring(0, subIds.length()-1);
					}
					rib.setSubUserIds(subIds);
					if(StringUtils.isNull(subName))
						subName = "关闭";
					rib.setShowSubUserNames(subName);
					rib.setSubUserLst(subLst);
					ribLst.add(rib);
				}
				// A new adapter replaces the one set up in initViews, so the rows now come only
				// from the server data with the current edit flag.
				addRemindItemAdapter = new AddRemindItemAdapter(this, ribLst,remindType,remindCallBack);
				addRemindItemAdapter.setHasEdit(hasEdit);
				remindLstView.setAdapter(addRemindItemAdapter);
				// The same five-item cap as toAddRemindItem; it is applied only when editing is
				// allowed, since the link is already gone otherwise.
				if(hasEdit && addRemindItemAdapter.getCount() >= 5){
					addItemTv.setVisibility(View.INVISIBLE);
				}
			}else{
				ToastUtils.show(AddRemindSetActivity.this, jo.optString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks that a type is chosen and that at least one reminder exists, builds one JSON object
	 * with a remindChilds array, and posts it; any JSON error is printed and the save is dropped.
	 */
	public void toSaveRemind(View view){
		try {
			//1.判断证件类型
			String cardIds = cardTypeIdTv.getText().toString();
			String cardNames = cardTypeNamesTv.getText().toString();
			String toastStr = "";
			if(remindType == type_card){
				toastStr = "请选择证件类型";
			}else if(remindType == type_insurance){
				toastStr = "请选择保险类型";
			}else if(remindType == type_maintain){
				toastStr = "请选择保养类型";
			}
			if(StringUtils.isNull(cardIds)){
				ToastUtils.show(AddRemindSetActivity.this, toastStr);
				return;
			}
			if(addRemindItemAdapter == null || addRemindItemAdapter.getCount() == 0){
				ToastUtils.show(AddRemindSetActivity.this, "请添加提醒项目");
				return;
			}
			JSONObject remindSetJson = new JSONObject();
			remindSetJson.put("detailTypeIdsStr", cardIds);
			remindSetJson.put("detailTypeStr", cardNames);
			// The joined ids become the detailTypes array, e.g. "3,5" becomes ["3","5"].
			String[] arr = cardIds.split(",");
			JSONArray detailTypesJa = new JSONArray();
			for(int i=0;i<arr.length;i++){
				detailTypesJa.put(arr[i]);
			}
			remindSetJson.put("detailTypes", detailTypesJa);
			// mainId is sent only when sourceType is 2, so the server can tell an edit from a new
			// template.
			if(sourceType == 2){
				remindSetJson.put("mainId", mainId);
			}
			remindSetJson.put("remindType", remindType);
			//开始遍历remindLstView
			JSONArray remindJa = new JSONArray();
			// Row values are read from the list's child views while notification targets come from
			// adapter item i, so child i has to show item i; remindSequence is the 1-based row
			// position.
			for(int i = 0;i<remindLstView.getChildCount();i++){
				View itemView = remindLstView.getChildAt(i);
				String day = ((TextView)itemView.findViewById(R.id.et_remind_day)).getText().toString();
				// Days are required for card and insurance reminders; for maintenance the check
				// below needs days or mileage, e.g. blank days with mileage 5000 passes.
				if(StringUtils.isNull(day) && remindType != type_maintain){
					ToastUtils.show(AddRemindSetActivity.this, "请填写日期");
					return;
				}
				JSONObject js = new JSONObject();
				if(sourceType == 2){
					js.put("mainId", mainId);
				}
				js.put("remindSequence", i+1);
				js.put("daysNumber", day);
				if(remindType == type_maintain){
					String mileage = ((TextView)itemView.findViewById(R.id.et_mileage)).getText().toString();
					if(StringUtils.isNull(day) && StringUtils.isNull(mileage)){
						ToastUtils.show(AddRemindSetActivity.this, "日期和里程必须至少填写一个");
						return;
					}
					// An empty mileage is sent as "0", while an empty day value is sent as an
					// empty string.
					if(StringUtils.isNull(mileage))
						mileage = "0";
					js.put("carsKeepMileage", mileage);
				}
				List<ContactListBean> subUserLst = addRemindItemAdapter.getRibLst().get(i).getSubUserLst();
				List<ContactListBean> linkManLst = addRemindItemAdapter.getRibLst().get(i).getLinkManLst();
				JSONArray usersJa = new JSONArray();
				for(int k = 0;k<subUserLst.size();k++){
					JSONObject user = new JSONObject();
					ContactListBean cb = subUserLst.get(k);
					user.put("id", cb.getContactId());
					user.put("name", cb.getContactName());
					user.put("weChat", cb.isWechat()?1:0);
					user.put("email", cb.isEmail()?1:0);
					user.put("message", cb.isMessage()?1:0);
					usersJa.put(user);
				}
				js.put("contactList", usersJa);
				
				JSONArray JaCon = new JSONArray();
				for(int k = 0;k<linkManLst.size();k++){
					JSONObject user = new JSONObject();
					ContactListBean cb = linkManLst.get(k);
					user.put("id", cb.getContactId());
					user.put("name", cb.getContactName());
					user.put("weChat", cb.isWechat()?1:0);
					user.put("email", cb.isEmail()?1:0);
					user.put("message", cb.isMessage()?1:0);
					JaCon.put(user);
				}
				js.put("linkManList", JaCon);
				int notifyDriver = addRemindItemAdapter.getRibLst().get(i).getNotifyDriver();
				js.put("isContactDriver",notifyDriver);
				// isContactMan is 1 when any target is set: the driver flag is 1, or at least one
				// contact or sub-user is chosen; only with none of these is it 0.
				js.put("isContactMan",(notifyDriver==1||linkManLst.size()>0||subUserLst.size()>0)?1:0);
				remindJa.put(js);
			}
			remindSetJson.put("remindChilds", remindJa);
			//提交数据往后台
			showLoadingDialog("正在提交数据,请稍等...");
			RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_save, remindSetJson);
			x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					try {
						hiddenLoadingDialog();
						JSONObject jo = new JSONObject(result);
						if(jo.optInt("code") == 1){
							ToastUtils.show(AddRemindSetActivity.this, "保存成功");
							// Delete posts the same string, so any subscriber handles save and
							// delete in the same way.
							EventBus.getDefault().post("expire.remind.save.success");
							finish();
						}else{
							// Codes other than 1 go to the shared code filter instead of a plain
							// toast.
							HttpRespCodeFilter.doCodeFilter(getBaseContext(),jo.optInt("code"),jo.optString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinished() {
					hiddenLoadingDialog();
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					hiddenLoadingDialog();
					ex.printStackTrace();
					ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
				}

				@Override
				public void onCancelled(CancelledException cex) {
					hiddenLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void toDelete(View view){
		String title = "";
		if(remindType == type_card){
			title = "删除此证件提醒？";
		}else if(remindType == type_insurance){
			title = "删除此保险提醒？";
		}else if(remindType == type_maintain){
			title = "删除此保养提醒？";
		}
		// Deletion happens only after the user confirms in this dialog.
		CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", title);
		dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
			
			@Override
			public void onSubmitClick() {
				doDeleteRemind();
			}
		});
		dialog.show();
	}
	
	public void doDeleteRemind(){
		showLoadingDialog("正在提交数据,请稍等...");
		// The template id is appended as a path segment and no query parameters are sent.
		RequestParams params = HttpUtils.getxUtils3Param(this, url_delete+"/"+mainId, null);
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					hiddenLoadingDialog();
					JSONObject jo = new JSONObject(result);
					if(jo.optInt("code") == 1){
						ToastUtils.show(AddRemindSetActivity.this, "删除成功");
						EventBus.getDefault().post("expire.remind.save.success");
						finish();
					}else{
						ToastUtils.show(AddRemindSetActivity.this, jo.optString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
				hiddenLoadingDialog();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hiddenLoadingDialog();
				ex.printStackTrace();
				ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
			}

			@Override
			public void onCancelled(CancelledException cex) {
				hiddenLoadingDialog();
			}
		});
	}
	
	/**
	 * Adds a blank bean and refreshes the list; does nothing if the adapter was never created.
	 */
	public void toAddRemindItem(View view){
		if(addRemindItemAdapter != null){
			addRemindItemAdapter.addNewItem(new AddRemindItemBean());
			addRemindItemAdapter.notifyDataSetChanged();
			//判断如果提醒达到5个，则隐藏添加
			if(addRemindItemAdapter.getCount() >= 5){
				addItemTv.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Each kind opens its own picker, and every picker callback writes the same three text views;
	 * an empty selection stores empty ids, e.g. "已选0个证件" for cards, so a later save stops at the
	 * missing-type toast.
	 */
	public void toSelCardType(View view){
		if(remindType == type_card){
			// The current ids are passed in so the picker can start from the existing selection.
			String cardIds = cardTypeIdTv.getText().toString();
			CardRemindTypeDialog dialog = new CardRemindTypeDialog(this, mainId,cardIds, new CardRemindTypeDialog.onCheckListener() {
				
				@Override
				public void onCheck(List<BaseBean> checkCards) {
					// One choice shows its name; several show a count, e.g. ids 2 and 4 give "2,4"
					// and "已选2个证件".
					if(checkCards.size() == 1){
						cardTypeIdTv.setText(checkCards.get(0).getId());
						cardTypeShowNameTv.setText(checkCards.get(0).getName());
						cardTypeNamesTv.setText(checkCards.get(0).getName());
					}else{
						String cardNames = "";
						String cardIds = "";
						for(int i=0;i<checkCards.size();i++){
							cardIds += checkCards.get(i).getId()+",";
							cardNames += checkCards.get(i).getName()+",";
						}
						if(cardIds.length()>0)
							cardIds = cardIds.substring(0, cardIds.length()-1);
						if(cardNames.length()>0)
							cardNames = cardNames.substring(0, cardNames.length()-1);
						cardTypeIdTv.setText(cardIds);
						cardTypeShowNameTv.setText("已选"+checkCards.size()+"个证件");
						cardTypeNamesTv.setText(cardNames);
					}
				}
			});
			dialog.show();
		}else if(remindType == type_maintain){
			String cardIds = cardTypeIdTv.getText().toString();
			MaintainRemindTypeDialog dialog = new MaintainRemindTypeDialog(this, mainId,cardIds, new MaintainRemindTypeDialog.onCheckListener() {
				
				@Override
				public void onCheck(List<BaseBean> checkCards) {
					if(checkCards.size() == 1){
						cardTypeIdTv.setText(checkCards.get(0).getId());
						cardTypeShowNameTv.setText(checkCards.get(0).getName());
						cardTypeNamesTv.setText(checkCards.get(0).getName());
					}else{
						String cardNames = "";
						String cardIds = "";
						for(int i=0;i<checkCards.size();i++){
							cardIds += checkCards.get(i).getId()+",";
							cardNames += checkCards.get(i).getName()+",";
						}
						if(cardIds.length()>0)
							cardIds = cardIds.substring(0, cardIds.length()-1);
						if(cardNames.length()>0)
							cardNames = cardNames.substring(0, cardNames.length()-1);
						cardTypeIdTv.setText(cardIds);
						cardTypeShowNameTv.setText("已选"+checkCards.size()+"个保养");
						cardTypeNamesTv.setText(cardNames);
					}
				}
			});
			dialog.show();
		}else if(remindType == type_insurance){
			if(insuranceTypeLst == null || insuranceTypeLst.size() == 0){
				ToastUtils.show(this, "没有未设置的保险类型");
				return;
			}
			String insuranceIds = cardTypeIdTv.getText().toString();
			String[] arr = insuranceIds.split(",");
			//处理原有选中数据
			for(int i=0;i<insuranceTypeLst.size();i++){
				insuranceTypeLst.get(i).setChecked(false);
				for(int k = 0;k<arr.length;k++){
					if(insuranceTypeLst.get(i).getId().equals(arr[k])){
						insuranceTypeLst.get(i).setChecked(true);
						break;
					}
				}
				
			}
			GridMutilSelDialog dialog = new GridMutilSelDialog(this, insuranceTypeLst,"取消","确定", new GridMutilSelDialog.OnclickCallBack() {
				
				@Override
				public void clickSure(List<ModelBean> selBeans) {
					if(selBeans.size() == 1){
						cardTypeIdTv.setText(selBeans.get(0).getId());
						cardTypeShowNameTv.setText(selBeans.get(0).getName());
						cardTypeNamesTv.setText(selBeans.get(0).getName());
					}else{
						String cardNames = "";
						String cardIds = "";
						for(int i=0;i<selBeans.size();i++){
							cardIds += selBeans.get(i).getId()+",";
							cardNames += selBeans.get(i).getName()+",";
						}
						if(cardIds.length()>0)
							cardIds = cardIds.substring(0, cardIds.length()-1);
						if(cardNames.length()>0)
							cardNames = cardNames.substring(0, cardNames.length()-1);
						cardTypeIdTv.setText(cardIds);
						cardTypeShowNameTv.setText("已选"+selBeans.size()+"个保险");
						cardTypeNamesTv.setText(cardNames);
					}
				}
			});
			dialog.setTitleShow(true, "保险类型");
			// Shows the insurance options two per row.
			dialog.setGridItemNum(2);
			dialog.show();
		}
		
	}
	
	
	public void toBack(View view){
		onBackPressed();
	}
	
	public void showLoadingDialog(String msg){
		// Each call replaces prodia, so hiddenLoadingDialog can only reach the most recent dialog.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
		prodia.show();
	}
	
	public void hiddenLoadingDialog() {
		// Skips a dialog that is missing or already hidden, so callbacks may call it more than
		// once.
		if (null != prodia && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	
	/**提醒项中通知子用户、通知联系人及删除项的回调*/
	AdapterAddRemindCallBack remindCallBack = new AdapterAddRemindCallBack() {
		
		@Override
		public void subUserItemCall(int position, AddRemindItemBean rib) {
			// The nested dialog listeners read currentItemBean, not rib, so it must still point at
			// this item when the user confirms.
			currentItemBean = rib;
			// position is used as a child index of the list, so the row must be one of its current
			// child views.
			View sentItem = remindLstView.getChildAt(position);
			
			final TextView tvSentName = (TextView)sentItem.findViewById(R.id.tv_notice_subuser);
			String sname = tvSentName.getText().toString();
			
			List<StringCheckBean> list = new ArrayList<>();
			// If the row shows the close text, "close" is preselected with an open option;
			// otherwise its current summary becomes the checked open option.
			if(getResources().getString(R.string.close).equals(sname)){
				list.add(new StringCheckBean(getResources().getString(R.string.close), true));
				list.add(new StringCheckBean(getResources().getString(R.string.str_open_subuser), false));
			}else{
				list.add(new StringCheckBean(getResources().getString(R.string.close), false));
				list.add(new StringCheckBean(sname, true));
			}
			
			notifySubuserDialog = new ListViewStringDialog(AddRemindSetActivity.this, false,getResources().getString(R.string.str_notify_subuser), list, new ListViewStringDialog.onCheckListener() {
				
				private List<ContactListBean> list;
				private ListViewSubUserDialog subuserDialog;
				
				@Override
				public void onCheck(String result) {
					// Closing clears the ids, the summary and the bean list before the adapter row
					// is refreshed.
					if(getResources().getString(R.string.close).equals(result)){
						notifySubuserDialog.dismiss();
						currentItemBean.setSubUserIds("");
						currentItemBean.setShowSubUserNames(getResources().getString(R.string.close));
						currentItemBean.setSubUserLst(new ArrayList<ContactListBean>());
						addRemindItemAdapter.updateItemData(position, currentItemBean);
					}else{
						//选择子用户
						subuserDialog = new ListViewSubUserDialog(AddRemindSetActivity.this, "选择子用户", list, currentItemBean.getSubUserLst(), new ListViewSubUserDialog.onCheckListener() {
							
							@Override
							public void onCheck(List<ContactListBean> beans) {
								// One chosen user gives "开启（name）"; three give joined ids such as
								// "a,b,c" and "开启（已选3个子用户）"; none keep "关闭" with empty ids.
								String names = "关闭";
								String ids = "";
								for(int i=0;i<beans.size();i++){
									ContactListBean bean = beans.get(i);
									if(beans.size() == 1){
										ids = bean.getContactId();
										names = "开启（"+bean.getContactName()+"）";
									}else{
										ids+=bean.getContactId()+",";
										if(i == beans.size()-1){
											names = "开启（已选"+beans.size()+"个子用户）";
											ids = ids.substring(0, ids.length()-1);
										}
									}
								}
								currentItemBean.setSubUserIds(ids);
								currentItemBean.setShowSubUserNames(names);
								currentItemBean.setSubUserLst(beans);
								// Both dialogs close before the adapter row is updated with the
								// new bean.
								subuserDialog.dismiss();
								notifySubuserDialog.dismiss();
								addRemindItemAdapter.updateItemData(position, currentItemBean);
							}
						});
						subuserDialog.show();
					}
				}
			});
			notifySubuserDialog.show();
		}
		
		@Override
		public void removeItem(int position) {
			// Only restores the add link when the count is under five; it does not touch the list
			// itself.
			if(addRemindItemAdapter.getCount()<5)
				addItemTv.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void linkManItemCall(int position, AddRemindItemBean rib) {
			// The contact flow mirrors subUserItemCall, using the contact row text and contact
			// dialog.
			currentItemBean = rib;
			View sentItem = remindLstView.getChildAt(position);
			//显示联系人
			final TextView tvSentName = (TextView)sentItem.findViewById(R.id.tv_notice_man);
			String sname = tvSentName.getText().toString();
			
			List<StringCheckBean> list = new ArrayList<>();
			if(getResources().getString(R.string.close).equals(sname)){
				list.add(new StringCheckBean(getResources().getString(R.string.close), true));
				list.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));
			}else{
				list.add(new StringCheckBean(getResources().getString(R.string.close), false));
				list.add(new StringCheckBean(sname, true));
			}
			
			notifyPersonDialog = new ListViewStringDialog(AddRemindSetActivity.this, false,getResources().getString(R.string.tv_call_person), list, new ListViewStringDialog.onCheckListener() {
				
				private List<ContactListBean> list;
				private ListViewContactDialog contactDialog;
				
				@Override
				public void onCheck(String result) {
					if(getResources().getString(R.string.close).equals(result)){
						notifyPersonDialog.dismiss();
						currentItemBean.setLinkManIds("");
						currentItemBean.setShowLinkManNames(getResources().getString(R.string.close));
						currentItemBean.setLinkManLst(new ArrayList<ContactListBean>());
						addRemindItemAdapter.updateItemData(position, currentItemBean);
					}else{
						//选择联系人
						contactDialog = new ListViewContactDialog(AddRemindSetActivity.this, getResources().getString(R.string.select_contacts), list, currentItemBean.getLinkManLst(), new ListViewContactDialog.onCheckListener() {
							
							@Override
							public void onCheck(List<ContactListBean> beans) {
								// The summary rules match the sub-user case, with "个联系人" in the
								// count text.
								String names = "关闭";
								String ids = "";
								for(int i=0;i<beans.size();i++){
									ContactListBean bean = beans.get(i);
									if(beans.size() == 1){
										ids = bean.getContactId();
										names = "开启（"+bean.getContactName()+"）";
									}else{
										ids+=bean.getContactId()+",";
										if(i == beans.size()-1){
											names = "开启（已选"+beans.size()+"个联系人）";
											ids = ids.substring(0, ids.length()-1);
										}
									}
									
								}
								currentItemBean.setLinkManIds(ids);
								currentItemBean.setShowLinkManNames(names);
								currentItemBean.setLinkManLst(beans);
								contactDialog.dismiss();
								notifyPersonDialog.dismiss();
								addRemindItemAdapter.updateItemData(position, currentItemBean);
							}
						});
						contactDialog.show();
					}
				}
			});
			notifyPersonDialog.show();
		}
	};
	
	/**
	 * These dialog fields are read from inside their own listeners, which need a reference to
	 * dismiss them.
	 */
	ListViewStringDialog notifySubuserDialog;
	ListViewStringDialog notifyPersonDialog;	
	AddRemindItemBean currentItemBean;
	
}
