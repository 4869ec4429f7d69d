/*
 * Creates or edits one reminder set of card, insurance or maintenance reminders, depending on the
 * intent's remindType. When sourceType is 1 the list starts with one blank item; otherwise the set
 * is loaded by mainId from the server, and the delete, edit and add controls depend on menu
 * privileges. The chosen types live in three TextViews: comma-joined ids, comma-joined names and a
 * display label. toSaveRemind reads these back together with the adapter's items and the row
 * views. Item rows call back through remindCallBack to open notification dialogs, whose choices
 * are written back via currentItemBean and updateItemData.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AddRemindItemBean;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.model.ContactListBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterAddRemindCallBack;
import com.beldalin.brivaren.ui.adapter.AddRemindItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CardRemindTypeDialog;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.GridMutilSelDialog;
import com.beldalin.brivaren.ui.dialog.ListViewContactDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.ListViewSubUserDialog;
import com.beldalin.brivaren.ui.dialog.MaintainRemindTypeDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;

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

public class AddRemindSetActivity extends BaseActivity {

    /**
     * Caption for the type picker; initViews sets its text to match remindType.
     */
    @ViewInject(id = R.id.tv_remind_type_lable)
    private TextView cardTypeLableTv;
    /**
     * Holds the selected type ids joined by commas, for example "2,4". toSaveRemind refuses to
     * save while it is empty, and the selection dialogs read it to preselect entries.
     */
    @ViewInject(id = R.id.tv_tv_remind_typeid)
    private TextView cardTypeIdTv;
    /**
     * Holds the selected type names joined by commas. It is sent unchanged as detailTypeStr.
     */
    @ViewInject(id = R.id.tv_tv_remind_name)
    private TextView cardTypeNamesTv;
    /**
     * Clickable label that opens toSelCardType. It shows either the single chosen name or a
     * "selected N" summary. It is disabled in detail mode when the user lacks the edit privilege.
     */
    @ViewInject(click = "toSelCardType", id = R.id.tv_remind_type)
    private TextView cardTypeShowNameTv;
    /**
     * Shown only in detail mode, and only when the delete privilege for the current remindType is
     * set.
     */
    @ViewInject(click = "toDelete", id = R.id.tv_delete)
    private TextView deleteTv;
    /**
     * Adds a reminder item. It becomes INVISIBLE once the adapter holds 5 items and GONE when
     * editing is not allowed.
     */
    @ViewInject(click = "toAddRemindItem", id = R.id.tv_add_item)
    private TextView addItemTv;
    /**
     * Row views of this list are read by child index in toSaveRemind and in the notify callbacks,
     * alongside the adapter item at the same index.
     */
    @ViewInject(id = R.id.lst_remind)
    private MyListView remindLstView;
    /**
     * Created in initViews for a new set. For an existing set it is only created in dealDetailRet,
     * so it stays null until the detail response arrives, and toSaveRemind and toAddRemindItem
     * check for that.
     */
    private AddRemindItemAdapter addRemindItemAdapter;
    @ViewInject(click = "toSaveRemind", id = R.id.btn_submit)
    private Button submitBtn;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    /**
     * Source of the menu privilege data that initViews checks.
     */
    private UserMsgSharedPreference uspf;

    /**
     * Read from the intent with default 1. Value 2 also makes toSaveRemind send mainId.
     */
    private int sourceType;//sourceType:1-新增页面进入  2-详情页面进入
    private int remindType;//进入页面的类型 1-证件提醒 2-保险提醒 3-保养提醒
    /**
     * Id of the existing set; it defaults to 0 from the intent. It is sent with detail, delete and
     * detail-mode save requests and passed to the type dialogs. The insurance type request
     * includes it only when it is non-zero.
     */
    private int mainId;
    /**
     * Filled only by dealInsuranceTypeRet from a successful non-empty response. It stays null
     * otherwise, and toSelCardType then shows a toast instead of a dialog.
     */
    private List<ModelBean> insuranceTypeLst;

    /**
     * These three constants match the remindType values read from the intent and sent to the
     * server as remindType.
     */
    private final int type_card = 1;
    private final int type_insurance = 2;
    private final int type_maintain = 3;

    /**
     * Recomputed only in detail mode from the edit privilege, then handed to the adapter created
     * in dealDetailRet.
     */
    private boolean hasEdit = true;//有编辑权限

    /**
     * Item whose notify dialog is currently open. subUserItemCall and linkManItemCall both
     * overwrite it, and their nested callbacks modify it before pushing it back to the adapter.
     */
    AddRemindItemBean currentItemBean;
    /**
     * Kept as fields so the nested selection callbacks can dismiss the outer choice dialog after a
     * pick.
     */
    ListViewStringDialog notifyPersonDialog, notifySubuserDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remind_set);
        uspf = new UserMsgSharedPreference(this);
        // Must run before initViews, which branches on sourceType and remindType.
        getIntentData();
        initViews();
        // Insurance types are fetched up front because toSelCardType needs insuranceTypeLst
        // already filled when the user taps the picker.
        if (remindType == type_insurance) {
            getInsuranceTypeData();
        }
    }

    /**
     * Missing extras fall back to sourceType 1 (new set), remindType 1 (card) and mainId 0.
     */
    private void getIntentData() {
        sourceType = getIntent().getIntExtra("sourceType", 1);
        remindType = getIntent().getIntExtra("remindType", 1);
        mainId = getIntent().getIntExtra("mainId", 0);
    }

    private void initViews() {
        // The title stays empty if remindType is outside 1 to 3.
        String title = "";
        if (sourceType == 1) {
            if (remindType == type_card) {
                title = "添加证件提醒";
            } else if (remindType == type_insurance) {
                title = "添加保险提醒";
            } else if (remindType == type_maintain) {
                title = "添加保养提醒";
            }
            // A new set starts with one blank item so the user has a row to fill before adding
            // more.
            List<AddRemindItemBean> list = new ArrayList<>();
            list.add(new AddRemindItemBean());
            // The new-mode adapter never gets setHasEdit, so it keeps whatever default the adapter
            // has.
            addRemindItemAdapter = new AddRemindItemAdapter(this, list, remindType, remindCallBack);
            remindLstView.setAdapter(addRemindItemAdapter);
        } else {
            if (remindType == type_card) {
                title = "证件提醒详情";
            } else if (remindType == type_insurance) {
                title = "保险提醒详情";
            } else if (remindType == type_maintain) {
                title = "保养提醒详情";
            }
            // Each privilege id counts only together with its matching remindType: 4420 goes with
            // card, 4422 with insurance and 4421 with maintenance. Index 1 of the returned array
            // is the delete flag, as the trailing comment notes.
            if ((MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[1] == 1 && remindType == type_card)
                    || (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[1] == 1 && remindType == type_insurance)
                    || (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[1] == 1 && remindType == type_maintain)) {//删除权限
                deleteTv.setVisibility(View.VISIBLE);
            }
            // Same pairing of ids and types as above, but index 2 of the array is checked, which
            // is the edit flag.
            if ((MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[2] == 1 && remindType == type_card)
                    || (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[2] == 1 && remindType == type_insurance)
                    || (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[2] == 1 && remindType == type_maintain)) {//编辑的权限
                hasEdit = true;
                submitBtn.setVisibility(View.VISIBLE);
            } else {
                // Without edit rights the user can view the set but can't submit, change types or
                // add items. The same flag reaches the adapter later through setHasEdit.
                hasEdit = false;
                submitBtn.setVisibility(View.GONE);
                cardTypeShowNameTv.setEnabled(false);
                addItemTv.setVisibility(View.GONE);
            }
            // The loading dialog is dismissed by every callback of getRemindDetailById.
            showLoadingDialog("正在获取数据,请稍等...");
            getRemindDetailById();
        }
        titleTv.setText(title);
        // Caption and add-button text depend only on remindType, so they apply in both modes.
        if (remindType == type_card) {
            cardTypeLableTv.setText("证件类型");
            addItemTv.setText("添加证件提醒");
        } else if (remindType == type_insurance) {
            cardTypeLableTv.setText("保险类型");
            addItemTv.setText("添加保险提醒");
        } else if (remindType == type_maintain) {
            cardTypeLableTv.setText("保养类型");
            addItemTv.setText("添加保养提醒");
        }
    }


    /**
     * Requests the insurance type options with notSet=1, a fixed remindType of 2 and isTree=0.
     * mainId is added only when it is non-zero. A network error only shows a toast, so
     * insuranceTypeLst keeps its previous value.
     */
    public void getInsuranceTypeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("notSet", 1);
        if (mainId != 0) {
            map.put("mainId", mainId);
        }
        map.put("remindType", 2);
        map.put("isTree", 0);
        RequestParams params = HttpUtils.getxUtils3Param(AddRemindSetActivity.this, YunUrlHelper.getRemindObjTypes(), map);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dealInsuranceTypeRet(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Only code 1 is treated as success. Each entry's id and label become a ModelBean's id and
     * name. The list is created only when the array is non-empty, and any parse error is printed
     * and otherwise ignored.
     */
    private void dealInsuranceTypeRet(String ret) {
        try {
            JSONObject jsonObject = new JSONObject(ret);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONArray dataArr = jsonObject.getJSONArray("result");
                if (dataArr.length() > 0) {
                    insuranceTypeLst = new ArrayList<>();
                    for (int i = 0; i < dataArr.length(); i++) {
                        ModelBean modelBean = new ModelBean();
                        JSONObject itemJson = dataArr.getJSONObject(i);
                        modelBean.setId(itemJson.optString("id"));
                        modelBean.setName(itemJson.optString("label"));
                        insuranceTypeLst.add(modelBean);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Asks the server for the set identified by mainId and remindType, then passes the body to
     * dealDetailRet. Every outcome, including onFinished after a success, calls stopDialog to
     * close the dialog opened in initViews.
     */
    public void getRemindDetailById() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mainId", mainId);
            map.put("remindType", remindType);
            RequestParams requestParams;
            {
                requestParams = HttpUtils.getxUtils3Param(AddRemindSetActivity.this, YunUrlHelper.getSetDetail(), map);
            }
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    dealDetailRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ex.printStackTrace();
                    ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole screen state from a successful detail response. The type ids and names go
     * into the two holder TextViews, the label is derived from the type count, and each entry of
     * remindChilds becomes an AddRemindItemBean in a fresh adapter. A non-1 code shows the server
     * message; parse errors are printed only.
     */
    private void dealDetailRet(String ret) {
        try {
            JSONObject object = new JSONObject(ret);
            int code = object.optInt("code");
            if (code == 1) {
                JSONObject ret_obj = object.getJSONObject("result");
                // These two strings are exactly what toSaveRemind later sends back as
                // detailTypeIdsStr and detailTypeStr.
                cardTypeIdTv.setText(ret_obj.optString("detailTypeIdsStr"));
                cardTypeNamesTv.setText(ret_obj.optString("detailTypeStr"));

                JSONArray remindBjcts = ret_obj.getJSONArray("detailTypes");
                // One type shows its name. Several types show a count, for example 3 insurance
                // types give "已选择3个保险". With zero types the label is left unchanged.
                if (remindBjcts.length() == 1) {
                    cardTypeShowNameTv.setText(ret_obj.optString("detailTypeStr"));
                } else {
                    String name = "";
                    switch (remindType) {
                        case type_card:
                            name = "证件";
                            break;
                        case type_insurance:
                            name = "保险";
                            break;
                        case type_maintain:
                            name = "保养";
                            break;
                    }
                    if (remindBjcts.length() > 0) {
                        cardTypeShowNameTv.setText("已选择" + remindBjcts.length() + "个" + name);
                    }
                }

                JSONArray remindLst = ret_obj.getJSONArray("remindChilds");
                List<AddRemindItemBean> beanList = new ArrayList<>();
                for (int i = 0; i < remindLst.length(); i++) {
                    AddRemindItemBean ribBean = new AddRemindItemBean();
                    JSONObject itemJson = remindLst.getJSONObject(i);
                    // The day count and driver flag are read with optInt, so absent keys become 0.
                    ribBean.setExpireDay(itemJson.optInt("daysNumber"));
                    // Mileage is only read for maintenance reminders, matching toSaveRemind, which
                    // only sends carsKeepMileage for that type.
                    if (remindType == type_maintain) {
                        ribBean.setMileage(itemJson.optInt("carsKeepMileage"));
                    }
                    ribBean.setNotifyDriver(itemJson.optInt("isContactDriver"));

                    //相关联系人
                    JSONArray linkManList = itemJson.getJSONArray("linkManList");
                    List<ContactListBean> linkMans = new ArrayList<>();
                    String link_id="";
                    String link_name="";
                    // A single contact uses its raw name as the display text. Several contacts
                    // produce comma-joined ids and an "on, N contacts selected" text instead.
                    if (linkManList.length()==1){
                        link_id=linkManList.getJSONObject(0).optString("id");
                        link_name=linkManList.getJSONObject(0).optString("name");

                        ContactListBean contactBean = new ContactListBean();
                        contactBean.setContactId(link_id);
                        contactBean.setContactName(link_name);
                        contactBean.setWechat(linkManList.getJSONObject(0).optInt("weChat") == 1);
                        contactBean.setEmail(linkManList.getJSONObject(0).optInt("email") == 1);
                        contactBean.setMessage(linkManList.getJSONObject(0).optInt("message") == 1);
                        linkMans.add(contactBean);
                    }else {
                        for (int j = 0; j < linkManList.length(); j++) {
                            String contactId = linkManList.getJSONObject(j).optString("id");
                            String contactName = linkManList.getJSONObject(j).optString("name");
                            // Ids are joined with a trailing comma that is cut off after the loop.
                            // For example, ids 7 and 9 give "7,9," and then "7,9".
                            link_id = link_id + contactId + ",";

                            ContactListBean contactBean = new ContactListBean();
                            contactBean.setContactId(contactId);
                            contactBean.setContactName(contactName);
                            contactBean.setWechat(linkManList.getJSONObject(j).optInt("weChat") == 1);
                            contactBean.setEmail(linkManList.getJSONObject(j).optInt("email") == 1);
                            contactBean.setMessage(linkManList.getJSONObject(j).optInt("message") == 1);
                            linkMans.add(contactBean);
                        }
                        if (linkManList.length() > 0) {
                            link_name = "开启（已选" + linkManList.length() + "个联系人)";
                        }
                        if (link_id.length() > 0) {
                            link_id = link_id.substring(0, link_id.length() - 1);

                        }
                    }
                    ribBean.setLinkManIds(link_id);
                    // An empty linkManList leaves both strings empty, so the display falls back to
                    // "关闭" (off), which the notify callbacks compare against R.string.close.
                    if (StringUtils.isNull(link_name)) {
                        link_name = "关闭";
                    }
                    ribBean.setShowLinkManNames(link_name);
                    ribBean.setLinkManLst(linkMans);


                    // Sub users come from contactList and are handled exactly like the contacts
                    // above: a single entry shows its name, several entries are comma-joined, and
                    // an empty list shows "关闭".
                    JSONArray subuserList = itemJson.getJSONArray("contactList");
                    String sub_id="";
                    String sub_name="";

                    List<ContactListBean> subUserList = new ArrayList<>();
                    if (subuserList.length()==1){
                        sub_id=subuserList.getJSONObject(0).optString("id");
                        sub_name=subuserList.getJSONObject(0).optString("name");

                        ContactListBean subUserBean = new ContactListBean();
                        subUserBean.setContactId(sub_id);
                        subUserBean.setContactName(sub_name);
                        subUserBean.setWechat(subuserList.getJSONObject(0).optInt("weChat") == 1);
                        subUserBean.setEmail(subuserList.getJSONObject(0).optInt("email") == 1);
                        subUserBean.setMessage(subuserList.getJSONObject(0).optInt("message") == 1);
                        subUserList.add(subUserBean);
                    }else {
                        for (int j = 0; j < subuserList.length(); j++) {
                            String subId = subuserList.getJSONObject(j).optString("id");
                            String subName = subuserList.getJSONObject(j).optString("name");
                            sub_id = sub_id + subId + ",";

                            ContactListBean subUserBean = new ContactListBean();
                            subUserBean.setContactId(subId);
                            subUserBean.setContactName(subName);
                            subUserBean.setWechat(subuserList.getJSONObject(j).optInt("weChat") == 1);
                            subUserBean.setEmail(subuserList.getJSONObject(j).optInt("email") == 1);
                            subUserBean.setMessage(subuserList.getJSONObject(j).optInt("message") == 1);
                            subUserList.add(subUserBean);
                        }
                        if (subuserList.length() > 0) {
                            sub_name = "开启（已选" + subuserList.length() + "个子用户)";
                        }
                        if (sub_id.length()>0) {
                            sub_id = sub_id.substring(0, sub_id.length() - 1);
                        }
                    }
                    ribBean.setSubUserIds(sub_id);
                    if (StringUtils.isNull(sub_name)) {
                        sub_name = "关闭";
                    }
                    ribBean.setShowSubUserNames(sub_name);
                    ribBean.setSubUserLst(subUserList);
                    beanList.add(ribBean);
                }
                // In detail mode this is the only place the adapter is created. It carries
                // hasEdit, so rows reflect the edit privilege.
                addRemindItemAdapter = new AddRemindItemAdapter(this, beanList, remindType, remindCallBack);
                addRemindItemAdapter.setHasEdit(hasEdit);
                remindLstView.setAdapter(addRemindItemAdapter);
                // Five is the item limit also enforced by toAddRemindItem, so a loaded set that is
                // already full hides the add button.
                if (addRemindItemAdapter.getCount() == 5) {
                    addItemTv.setVisibility(View.INVISIBLE);
                }
            } else {
                ToastUtils.show(this, object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in this order: a type must be selected, at least one item must exist, then each
     * row needs its day, or for maintenance a day or mileage. Any failure shows a toast and
     * returns before anything is sent.
     */
    public void toSaveRemind(View view) {
        try {
            String t_ids = cardTypeIdTv.getText().toString();
            String t_names = cardTypeNamesTv.getText().toString();
            String context = "";
            switch (remindType) {
                case type_card:
                    context = "请选择证件类型";
                    break;
                case type_insurance:
                    context = "请选择保险类型";
                    break;
                case type_maintain:
                    context = "请选择保养类型";
                    break;
            }
            if (StringUtils.isNull(t_ids)) {
                ToastUtils.show(this, context);
                return;
            }
            if (addRemindItemAdapter == null || addRemindItemAdapter.getCount() == 0) {
                ToastUtils.show(this, "请添加提醒项目");
                return;
            }
            JSONObject submitJson = new JSONObject();
            submitJson.put("detailTypeIdsStr", t_ids);
            submitJson.put("detailTypeStr", t_names);
            // The comma-joined ids are split back into a JSON array. For example, "3,5" becomes
            // ["3","5"] in detailTypes.
            String remindTids[] = t_ids.split(",");
            JSONArray remindTidsArr = new JSONArray();
            for (int j = 0; j < remindTids.length; j++) {
                remindTidsArr.put(remindTids[j]);
            }
            submitJson.put("detailTypes", remindTidsArr);

            // mainId is sent only when an existing set is being saved. A new set goes out without
            // it.
            if (sourceType == 2) {
                submitJson.put("mainId", mainId);
            }
            submitJson.put("remindType", remindType);//提醒类型 1-证件提醒 2-保险提醒 3-保养提醒
            JSONArray remindArr = new JSONArray();
            // Walks the list's child views and pairs row view i with adapter item i. Day and
            // mileage come from the row's edit fields, while the notify settings come from the
            // adapter bean.
            for (int i = 0; i < remindLstView.getChildCount(); i++) {
                View view_child = remindLstView.getChildAt(i);
                String day = ((TextView) view_child.findViewById(R.id.et_remind_day)).getText().toString();
                // The day is mandatory except for maintenance, where the check below accepts
                // either day or mileage.
                if (StringUtils.isNull(day) && remindType != type_maintain) {
                    ToastUtils.show(this, "请填写日期");
                    return;
                }
                JSONObject dayJson = new JSONObject();
                if (sourceType == 2) {
                    dayJson.put("mainId", mainId);
                }
                // Sequence numbers are 1-based in row order. The day is sent as the field's raw
                // text.
                dayJson.put("remindSequence", (i + 1));
                dayJson.put("daysNumber", day);
                if (remindType == type_maintain) {
                    String mileage = ((TextView) view_child.findViewById(R.id.et_mileage)).getText().toString();
                    if (StringUtils.isNull(day) && StringUtils.isNull(mileage)) {
                        ToastUtils.show(this, "日期和里程必须至少填写一个");
                        return;
                    } else {
                        if (StringUtils.isNull(mileage)) {
                            // A maintenance row with only a day sends mileage "0".
                            mileage = "0";
                        }
                        dayJson.put("carsKeepMileage", mileage);
                    }
                }

                // Both lists are never reassigned to null in this class; "close" sets them to
                // empty lists, which are sent as empty arrays.
                List<ContactListBean> subuserLst = addRemindItemAdapter.getRibLst().get(i).getSubUserLst();
                List<ContactListBean> linkmanLst = addRemindItemAdapter.getRibLst().get(i).getLinkManLst();

                JSONArray subArr = new JSONArray();
                for (int j = 0; j < subuserLst.size(); j++) {
                    JSONObject subJson = new JSONObject();
                    ContactListBean contactListBean = subuserLst.get(j);
                    subJson.put("id", contactListBean.getContactId());
                    subJson.put("name", contactListBean.getContactName());
                    subJson.put("weChat", contactListBean.isWechat()?1:0);
                    subJson.put("email", contactListBean.isEmail()?1:0);
                    subJson.put("message", contactListBean.isMessage()?1:0);
                    subArr.put(subJson);
                }
                dayJson.put("contactList", subArr);

                //联系人
                JSONArray contactArr = new JSONArray();
                for (int k = 0; k < linkmanLst.size(); k++) {
                    JSONObject contactJson = new JSONObject();
                    ContactListBean linkListBean = linkmanLst.get(k);
                    contactJson.put("id", linkListBean.getContactId());
                    contactJson.put("name", linkListBean.getContactName());
                    contactJson.put("weChat", linkListBean.isWechat()?1:0);
                    contactJson.put("email", linkListBean.isEmail()?1:0);
                    contactJson.put("message", linkListBean.isMessage()?1:0);
                    contactArr.put(contactJson);
                }
                dayJson.put("linkManList", contactArr);

                int notify = addRemindItemAdapter.getRibLst().get(i).getNotifyDriver();
                dayJson.put("isContactDriver", notify);
                // isContactMan is 1 when driver notification is on or at least one contact or sub
                // user is selected. For example, notify 0 with one linked contact gives 1, and
                // notify 0 with both lists empty gives 0.
                dayJson.put("isContactMan", notify == 1 || contactArr.length() > 0||subArr.length() > 0 ? 1 : 0);

                remindArr.put(dayJson);
            }
            submitJson.put("remindChilds", remindArr);
            showLoadingDialog("正在提交数据,请稍等...");
            // The body is posted as JSON, unlike the other requests here, which are GETs built
            // from key-value maps.
            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(AddRemindSetActivity.this, YunUrlHelper.saveRemindSet(), submitJson);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        stopDialog();
                        JSONObject object = new JSONObject(result);
                        int code = object.optInt("code");
                        if (code == 1) {
                            ToastUtils.show(AddRemindSetActivity.this, "保存成功");
                            // Delete posts the same event string, so any subscriber reacts to both
                            // a save and a delete.
                            EventBus.getDefault().post("expire.remind.save.success");
                            finish();
                        } else {
                            String msg = object.optString("message");
                            // Failure codes go through HttpRespCodeFilter together with the server
                            // message, instead of a plain toast as in delete.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), code, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ex.printStackTrace();
                    ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks for confirmation; nothing is deleted unless the dialog's submit callback calls
     * doDeleteRemind.
     */
    public void toDelete(View view) {
        String context = "";
        if (remindType == type_card) {
            context = "删除此证件提醒？";
        } else if (remindType == type_insurance) {
            context = "删除此保险提醒？";
        } else if (remindType == type_maintain) {
            context = "删除此保养提醒？";
        }
        CommonDialog commonDialog = new CommonDialog(this, "提示", context);
        commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                doDeleteRemind();
            }
        });
        commonDialog.show();
    }

    public void doDeleteRemind() {
        showLoadingDialog("正在提交数据,请稍等...");
        // mainId is appended as a path segment. For example, mainId 12 yields the delete URL
        // followed by "/12", and no query map is passed.
        RequestParams requestParams = HttpUtils.getxUtils3Param(AddRemindSetActivity.this, (YunUrlHelper.delRemindSet() + "/" + mainId), null);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopDialog();
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    if (code == 1) {
                        ToastUtils.show(AddRemindSetActivity.this, "删除成功");
                        EventBus.getDefault().post("expire.remind.save.success");
                        finish();
                    } else {
                        String msg = object.optString("message");
                        // A failure code simply shows the server's message as a toast.
                        ToastUtils.show(AddRemindSetActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopDialog();
                ex.printStackTrace();
                ToastUtils.show(AddRemindSetActivity.this, "网络异常，请稍后再试！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                stopDialog();
            }
        });
    }

    /**
     * Does nothing while the adapter is still null, which happens in detail mode before the
     * response arrives. Otherwise it appends a blank item until the count reaches 5, and hides the
     * button as soon as the fifth is added.
     */
    public void toAddRemindItem(View view) {
        if (addRemindItemAdapter != null) {
            if (addRemindItemAdapter.getCount() == 5) {
                addItemTv.setVisibility(View.INVISIBLE);
            } else {
                AddRemindItemBean addRemindItemBean = new AddRemindItemBean();
                addRemindItemAdapter.addNewItem(addRemindItemBean);
                addRemindItemAdapter.notifyDataSetChanged();
                if (addRemindItemAdapter.getCount() == 5) {
                    addItemTv.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    /**
     * Each remind type uses its own dialog. Card and maintenance dialogs receive mainId and the
     * current ids for preselection. Insurance uses the list preloaded in onCreate. Every confirm
     * callback rewrites the id holder, the name holder and the visible label together.
     */
    public void toSelCardType(View view) {
        if (remindType == type_card) {
            String t_ids = cardTypeIdTv.getText().toString();
            CardRemindTypeDialog cardRemindTypeDialog = new CardRemindTypeDialog(this, mainId, t_ids, new CardRemindTypeDialog.onCheckListener() {
                @Override
                public void onCheck(List<BaseBean> typeLst) {
                    // One choice shows its own name. Otherwise ids and names are comma-joined with
                    // the trailing comma cut off, for example ids 2 and 4 give "2,4" and the label
                    // "已选2个证件". An empty choice gives empty ids, which toSaveRemind rejects, and a
                    // label with count 0.
                    if (typeLst.size() == 1) {
                        cardTypeIdTv.setText(typeLst.get(0).getId());
                        cardTypeShowNameTv.setText(typeLst.get(0).getName());
                        cardTypeNamesTv.setText(typeLst.get(0).getName());
                    } else {
                        String type_ids = "";
                        String type_names = "";
                        for (int i = 0; i < typeLst.size(); i++) {
                            type_ids = type_ids + typeLst.get(i).getId() + ",";
                            type_names = type_names + typeLst.get(i).getName() + ",";
                        }
                        if (type_ids.length() > 0) {
                            type_ids = type_ids.substring(0, type_ids.length() - 1);
                        }
                        if (type_names.length() > 0) {
                            type_names = type_names.substring(0, type_names.length() - 1);
                        }
                        cardTypeIdTv.setText(type_ids);
                        cardTypeShowNameTv.setText("已选" + typeLst.size() + "个证件");
                        cardTypeNamesTv.setText(type_names);
                    }
                }
            });
            cardRemindTypeDialog.show();
        } else if (remindType == type_maintain) {
            String t_ids = cardTypeIdTv.getText().toString();
            MaintainRemindTypeDialog maintainRemindTypeDialog = new MaintainRemindTypeDialog(this, mainId, t_ids, new MaintainRemindTypeDialog.onCheckListener() {
                @Override
                public void onCheck(List<BaseBean> typeLst) {
                    // Same joining as the card branch. Only the label's noun differs.
                    if (typeLst.size() == 1) {
                        cardTypeIdTv.setText(typeLst.get(0).getId());
                        cardTypeShowNameTv.setText(typeLst.get(0).getName());
                        cardTypeNamesTv.setText(typeLst.get(0).getName());
                    } else {
                        String type_ids = "";
                        String type_names = "";
                        for (int i = 0; i < typeLst.size(); i++) {
                            type_ids = type_ids + typeLst.get(i).getId() + ",";
                            type_names = type_names + typeLst.get(i).getName() + ",";
                        }
                        if (type_ids.length() > 0) {
                            type_ids = type_ids.substring(0, type_ids.length() - 1);
                        }
                        if (type_names.length() > 0) {
                            type_names = type_names.substring(0, type_names.length() - 1);
                        }
                        cardTypeIdTv.setText(type_ids);
                        cardTypeShowNameTv.setText("已选" + typeLst.size() + "个保养");
                        cardTypeNamesTv.setText(type_names);
                    }
                }
            });
            maintainRemindTypeDialog.show();
        } else if (remindType == type_insurance) {
            // Before opening, each preloaded type is marked checked if its id appears in the
            // current comma-split ids. insuranceTypeLst is modified in place, so the marks carry
            // over between openings.
            if (insuranceTypeLst != null && insuranceTypeLst.size() != 0) {
                String remindBjcts[] = cardTypeIdTv.getText().toString().split(",");
                for (int i = 0; i < insuranceTypeLst.size(); i++) {
                    insuranceTypeLst.get(i).setChecked(false);
                    for (int j = 0; j < remindBjcts.length; j++) {
                        if (insuranceTypeLst.get(i).getId().equals(remindBjcts[j])) {
                            insuranceTypeLst.get(i).setChecked(true);
                            break;
                        }
                    }
                }

                GridMutilSelDialog gridMutilSelDialog = new GridMutilSelDialog(this, insuranceTypeLst,
                        "取消", "确定", new GridMutilSelDialog.OnclickCallBack() {
                    @Override
                    public void clickSure(List<ModelBean> insuranceTypeLst) {
                        // The returned list is joined the same way as in the other two branches,
                        // with its own label noun.
                        if (insuranceTypeLst.size() == 1) {
                            cardTypeIdTv.setText(insuranceTypeLst.get(0).getId());
                            cardTypeShowNameTv.setText(insuranceTypeLst.get(0).getName());
                            cardTypeNamesTv.setText(insuranceTypeLst.get(0).getName());
                        } else {
                            String type_ids = "";
                            String type_names = "";
                            for (int i = 0; i < insuranceTypeLst.size(); i++) {
                                type_ids = type_ids + insuranceTypeLst.get(i).getId() + ",";
                                type_names = type_names + insuranceTypeLst.get(i).getName() + ",";
                            }
                            if (type_ids.length() > 0) {
                                type_ids = type_ids.substring(0, type_ids.length() - 1);
                            }
                            if (type_names.length() > 0) {
                                type_names = type_names.substring(0, type_names.length() - 1);
                            }
                            cardTypeIdTv.setText(type_ids);
                            cardTypeShowNameTv.setText("已选" + insuranceTypeLst.size() + "个保险");
                            cardTypeNamesTv.setText(type_names);
                        }
                    }
                });
                gridMutilSelDialog.setTitleShow(true, "保险类型");
                // The grid is laid out with two items per row.
                gridMutilSelDialog.setGridItemNum(2);
                gridMutilSelDialog.show();

            } else {
                // Shown when the preloaded list is null or empty, for example after a failed type
                // request.
                ToastUtils.show(this, "没有未设置的保险类型");
            }
        }
    }

    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * Receives events from the adapter's rows. Both notify handlers store the tapped item in
     * currentItemBean and read the row view at the given position to pick the preselected option.
     */
    private AdapterAddRemindCallBack remindCallBack = new AdapterAddRemindCallBack() {
        @Override
        public void removeItem(int position) {
            // Re-shows the add button once the count drops below the limit of 5.
            if (addRemindItemAdapter.getCount() < 5) {
                addItemTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void subUserItemCall(final int position, AddRemindItemBean addRemindItemBean) {
            currentItemBean = addRemindItemBean;
            View view = remindLstView.getChildAt(position);
            // The row's current display text decides the preselection. If it equals the "close"
            // string, "close" is checked next to a generic open option. Otherwise the current
            // summary itself appears as the checked open option.
            String curName = ((TextView) view.findViewById(R.id.tv_notice_subuser)).getText().toString();
            List<StringCheckBean> stringCheckBeanList = new ArrayList<>();
            if (getResources().getString(R.string.close).equals(curName)) {
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.str_open_subuser), false));

            } else {
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                stringCheckBeanList.add(new StringCheckBean(curName, true));

            }

            notifySubuserDialog = new ListViewStringDialog(AddRemindSetActivity.this, false, getResources().getString(R.string.str_notify_subuser),
                    stringCheckBeanList, new ListViewStringDialog.onCheckListener() {
                private ListViewSubUserDialog subuserDialog;
                private List<ContactListBean> list;

                @Override
                public void onCheck(String checkText) {
                    // Choosing "close" clears the ids, sets the display back to "close" and
                    // empties the list, then refreshes that row.
                    if (getResources().getString(R.string.close).equals(checkText)) {
                        notifySubuserDialog.dismiss();
                        currentItemBean.setSubUserIds("");
                        currentItemBean.setShowSubUserNames(getResources().getString(R.string.close));
                        currentItemBean.setSubUserLst(new ArrayList<ContactListBean>());
                        addRemindItemAdapter.updateItemData(position, currentItemBean);
                    } else {
                        // Any other choice opens the sub user picker, seeded with the item's
                        // current selection.
                        subuserDialog = new ListViewSubUserDialog(AddRemindSetActivity.this, "选择子用户", list,
                                currentItemBean.getSubUserLst(), new ListViewSubUserDialog.onCheckListener() {
                            @Override
                            public void onCheck(List<ContactListBean> selSubUserLst) {
                                // One selection gives its id and "开启（name）". Several give
                                // comma-joined ids, with the trailing comma removed on the last
                                // pass, and a count label, for example ids 3 and 8 give "3,8". An
                                // empty selection keeps "" and "关闭".
                                String curID = "";
                                String curName = "关闭";
                                for (int i = 0; i < selSubUserLst.size(); i++) {
                                    ContactListBean contactListBean = selSubUserLst.get(i);
                                    if (selSubUserLst.size() == 1) {
                                        curID = contactListBean.getContactId();
                                        curName = "开启（" + contactListBean.getContactName() + "）";
                                    } else {
                                        curID = curID + contactListBean.getContactId() + ",";
                                        if (i == (selSubUserLst.size() - 1)) {
                                            curName = "开启（已选" + selSubUserLst.size() + "个子用户）";
                                            curID = curID.substring(0, (curID.length() - 1));
                                        }
                                    }
                                }
                                currentItemBean.setSubUserIds(curID);
                                currentItemBean.setShowSubUserNames(curName);
                                currentItemBean.setSubUserLst(selSubUserLst);
                                // Both dialogs are closed before the adapter row at position is
                                // refreshed with the updated bean.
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
        public void linkManItemCall(final int position, AddRemindItemBean addRemindItemBean) {
            currentItemBean = addRemindItemBean;
            View view = remindLstView.getChildAt(position);
            String curName = ((TextView) view.findViewById(R.id.tv_notice_man)).getText().toString();
            List<StringCheckBean> stringCheckBeanList = new ArrayList<>();
            if (getResources().getString(R.string.close).equals(curName)) {
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.close), true));
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.tv_open_chooseperson), false));

            } else {
                stringCheckBeanList.add(new StringCheckBean(getResources().getString(R.string.close), false));
                stringCheckBeanList.add(new StringCheckBean(curName, true));

            }

            notifyPersonDialog = new ListViewStringDialog(AddRemindSetActivity.this, false, getResources().getString(R.string.tv_call_person),
                    stringCheckBeanList, new ListViewStringDialog.onCheckListener() {
                private ListViewContactDialog contactDialog;
                private List<ContactListBean> list;

                @Override
                public void onCheck(String checkText) {
                    // Turning contacts off clears their ids and list and resets the display, just
                    // like the sub user branch.
                    if (getResources().getString(R.string.close).equals(checkText)) {
                        notifyPersonDialog.dismiss();
                        currentItemBean.setLinkManIds("");
                        currentItemBean.setShowLinkManNames(getResources().getString(R.string.close));
                        currentItemBean.setLinkManLst(new ArrayList<ContactListBean>());
                        addRemindItemAdapter.updateItemData(position, currentItemBean);
                    } else {
                        contactDialog = new ListViewContactDialog(AddRemindSetActivity.this, getResources().getString(R.string.select_contacts), list,
                                currentItemBean.getLinkManLst(), new ListViewContactDialog.onCheckListener() {
                            @Override
                            public void onCheck(List<ContactListBean> selSubUserLst) {
                                // Builds ids and display text exactly as the sub user callback
                                // does, with a contact-count label when several are chosen.
                                String curID = "";
                                String curName = "关闭";
                                for (int i = 0; i < selSubUserLst.size(); i++) {
                                    ContactListBean contactListBean = selSubUserLst.get(i);
                                    if (selSubUserLst.size() == 1) {
                                        curID = contactListBean.getContactId();
                                        curName = "开启（" + contactListBean.getContactName() + "）";
                                    } else {
                                        curID = curID + contactListBean.getContactId() + ",";
                                        if (i == (selSubUserLst.size() - 1)) {
                                            curName = "开启（已选" + selSubUserLst.size() + "个联系人）";
                                            curID = curID.substring(0, (curID.length() - 1));
                                        }
                                    }
                                }
                                currentItemBean.setLinkManIds(curID);
                                currentItemBean.setShowLinkManNames(curName);
                                currentItemBean.setLinkManLst(selSubUserLst);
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

}
