/*
 * Lets a user create a vehicle record, or view and edit an existing one, depending on the
 * sourceType extra. onCreate reads the intent and sets up the form; in edit mode it also fetches
 * the record's details. It then builds the fixed vehicle-attribute list and starts three
 * asynchronous dictionary requests that fill the type, brand and freight-type pick lists. Every
 * picker writes its choice to two views: a visible name TextView and a paired id TextView.
 * Validation and the save request read those id views. Saving posts a JSON body; on success it
 * broadcasts a string event on EventBus and closes the screen.
 */
package com.beldalin.brivaren.vechile_archives;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.ui.dialog.ListViewDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.InputFilterMinMax;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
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
 * 新建车辆，编辑车辆
 */
public class VechilesArchilesCreateEditActivity extends MyBaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.et_regname)
    private EditText regnameEt;
    @ViewInject(id = R.id.tv_car_attr, click = "toSelCarAttr")
    private TextView carAttrTv;
    /**
     * Holds the id of the chosen vehicle attribute. toSaveData sends it as velProperty, and
     * toSelCarAttr parses it to preselect the dialog entry.
     */
    @ViewInject(id = R.id.tv_attrid)
    private TextView carAttrIdTv;
    @ViewInject(id = R.id.et_length)
    private EditText lenghtEt;
    @ViewInject(id = R.id.et_weight)
    private EditText weightEt;
    @ViewInject(id = R.id.et_engine_number)
    private EditText engineNumberEt;
    @ViewInject(id = R.id.et_vinno)
    private EditText vinNoEt;
    @ViewInject(id = R.id.et_own_name)
    private EditText ownEt;
    @ViewInject(id = R.id.et_own_phone)
    private EditText ownPhoneEt;
    /**
     * Comma-separated organization ids that pair by position with the comma-separated names in
     * orgnameTv. toSaveData splits both strings on commas to build the orgs array.
     */
    @ViewInject(id = R.id.tv_orgid)
    private TextView orgIdTv;
    @ViewInject(id = R.id.tv_orgname, click = "toSelOrgname")
    private TextView orgnameTv;
    @ViewInject(id = R.id.tv_car_type, click = "toSelCarType")
    private TextView carTypeTv;
    /**
     * Holds the chosen vehicle type's dictionary id, sent as vehicleTypeGb. The brand and
     * freight-type id views below follow the same pattern and are sent as vehicleBrandId and
     * vehicleType.
     */
    @ViewInject(id = R.id.tv_typeid)
    private TextView carTypeIdTv;
    @ViewInject(id = R.id.tv_car_brand, click = "toSelCarBrand")
    private TextView carBrandTv;
    @ViewInject(id = R.id.tv_brandid)
    private TextView carBrndIdTv;
    @ViewInject(id = R.id.tv_trans_type, click = "toSelTransType")
    private TextView transTypeTv;
    @ViewInject(id = R.id.tv_transid)
    private TextView transTypeIdTv;
    @ViewInject(id = R.id.btn_submit, click = "toSaveData")
    private Button submitBtn;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;

    private UserMsgSharedPreference uspf;
    /**
     * Any value other than 1 takes the detail/edit path in initViews. Only the value 2 adds
     * vehicleId to the save body.
     */
    private int sourceType = 1;  //1表示新建，2表示编辑
    /**
     * Replaced by the intent extra, which is null when the caller supplies none. It is sent as
     * vehicleId in the detail request and in edit saves.
     */
    private String vechileId = "0";
    private String vechileName = "";
    /**
     * The current loading dialog. showLoadingDialog replaces this reference on each call, so
     * hiddenLoadingDialog only cancels the most recent dialog.
     */
    private Dialog prodia;

    private String url_dic = UrlBean.urlJavaPrex + "/COMMON-MODULE-PERSONALIZE-WEB/app/dictionary/dictionaryTypeList";
    private String url_save = UrlBean.urlJavaPrex + "/COMMON-MODULE-TMS-WEB/app/vehicle/vehicle";
    private String url_detail = UrlBean.urlJavaPrex + "/COMMON-MODULE-TMS-WEB/app/vehicle/getVehicleDetail";
    /**
     * The URL already carries a query string, which is why toSelOrgname appends its extra
     * parameters with "&" rather than "?".
     */
    private String url_department = UrlBean.getGunliPrex() + "/orgTree?isClose=1";
    /**
     * Dictionary keys sent to url_dic. dealDicTypeRet compares against them to decide which list a
     * response fills, because the three requests can complete in any order.
     */
    private final String CAR_TYPE = "vehicleTypeGb";
    private final String CAR_BRAND = "vehicleBrand";
    private final String TRANS_TYPE = "vehicleType";

    /**
     * Lists backing the four pickers. carAttrLst is built locally. The other three stay null until
     * their dictionary response succeeds with at least one entry; until then their pickers only
     * show a toast.
     */
    private List<AreaTypeListBean> carAttrLst;
    private List<AreaTypeListBean> carTypeLst;
    private List<AreaTypeListBean> carBrandLst;
    private List<AreaTypeListBean> transTypeLst;

    /**
     * Request code for the organization picker, matched in onActivityResult.
     */
    private final int SEL_DEPARTMENT = 0x10010;

    @Override
    protected void onCreate(Bundle arg0) {
        // Call order matters here. getIntentData must run before initViews, which branches on
        // sourceType and uses vechileId. uspf must exist before initViews, which reads
        // organization and privilege data from it.
        super.onCreate(arg0);
        setContentView(R.layout.activity_vechile_archives_create_edit);
        uspf = new UserMsgSharedPreference(this);
        getIntentData();
        initViews();
        // In edit mode the dictionary requests run alongside the detail request. Their callbacks
        // only fill lists, and they preselect defaults only when sourceType is 1, so they do not
        // overwrite loaded detail values.
        initCarAttrsData();
        initCarTypeData();
        initCarBrandData();
        initTransTypeData();
    }


    /**
     * 获取页面传递过来的操作类型
     */
    private void getIntentData() {
        // A missing sourceType falls back to 1 (create), while the two missing string extras come
        // back as null.
        sourceType = getIntent().getIntExtra("sourceType", 1);
        vechileId = getIntent().getStringExtra("vechileId");
        vechileName = getIntent().getStringExtra("vechileName");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Create mode prefills the organization with the user's own organization from preferences,
        // so a new vehicle is linked to it unless the user picks another.
        if (sourceType == 1) {  //表示新建车辆
            titleTv.setText("新建车辆");
            orgIdTv.setText(String.valueOf(uspf.getOrgId()));
            orgnameTv.setText(uspf.getOrgName());
        } else {  //表示车辆详情
            titleTv.setText("车辆信息详情");
            regnameEt.setText(vechileName);
            // In edit mode the submit button is shown only when hasOptPrivate returns 1 at index 2
            // for menu 119. Otherwise every input and picker is disabled, making the screen
            // read-only.
            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 119)[2] == 1) {
                submitBtn.setVisibility(View.VISIBLE);
            } else {
                submitBtn.setVisibility(View.GONE);
                regnameEt.setEnabled(false);
                orgnameTv.setEnabled(false);
                carAttrTv.setEnabled(false);
                carTypeTv.setEnabled(false);
                carBrandTv.setEnabled(false);
                transTypeTv.setEnabled(false);
                weightEt.setEnabled(false);
                lenghtEt.setEnabled(false);
                engineNumberEt.setEnabled(false);
                vinNoEt.setEnabled(false);
                ownEt.setEnabled(false);
                ownPhoneEt.setEnabled(false);
            }
            // The plate number is shown at once from the intent's vechileName; the remaining
            // fields are filled asynchronously by dealDetailRet.
            initDetailData();
        }
        // Applied in both modes, replacing any filters set on these fields: weight is limited to
        // 0–999 and inside length to 0–50.
        weightEt.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 999.0F)});
        lenghtEt.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 50.0F)});
    }

    /**
     * 提交数据
     */
    public void toSaveData(View view) {
        // Validates in a fixed order: plate, attribute, vehicle type, brand, freight type. The
        // first failure shows a toast and returns without sending anything. The pickers are
        // checked through their id views, not their names. Weight, length, engine number, VIN,
        // owner and organizations are optional.
        String vehicleNo = regnameEt.getText().toString();
        if (StringUtils.isNull(vehicleNo)) {
            ToastUtils.show(this, "请输入车牌号");
            return;
        }
        String velProperty, velPropertyName, vehicleTypeGb, vehicleTypeGbName, vehicleBrandId, vehicleBrandName, vehicleType, vehicleTypeName, approvedLoad, insideLength, engineNo, vin, owner, ownerTel, orgIds, orgNames;
        velProperty = carAttrIdTv.getText().toString();
        velPropertyName = carAttrTv.getText().toString();
        if (StringUtils.isNull(velProperty)) {
            ToastUtils.show(this, "请选择车辆属性");
            return;
        }
        vehicleTypeGb = carTypeIdTv.getText().toString();
        vehicleTypeGbName = carTypeTv.getText().toString();
        if (StringUtils.isNull(vehicleTypeGb)) {
            ToastUtils.show(this, "请选择车辆类型");
            return;
        }
        vehicleBrandId = carBrndIdTv.getText().toString();
        vehicleBrandName = carBrandTv.getText().toString();
        if (StringUtils.isNull(vehicleBrandId)) {
            ToastUtils.show(this, "请选择车辆品牌");
            return;
        }
        vehicleType = transTypeIdTv.getText().toString();
        vehicleTypeName = transTypeTv.getText().toString();
        if (StringUtils.isNull(vehicleType)) {
            ToastUtils.show(this, "请选择货运类型");
            return;
        }
        approvedLoad = weightEt.getText().toString();
        insideLength = lenghtEt.getText().toString();
        engineNo = engineNumberEt.getText().toString();
        vin = vinNoEt.getText().toString();
        owner = ownEt.getText().toString();
        ownerTel = ownPhoneEt.getText().toString();
        orgIds = orgIdTv.getText().toString();
        orgNames = orgnameTv.getText().toString();
        try {
            JSONObject param = new JSONObject();
            // With vehicleId the same url_save endpoint treats the request as an update of that
            // vehicle; without it the request is a create.
            if (sourceType == 2) param.put("vehicleId", vechileId);
            param.put("vehicleNo", vehicleNo);
            // customName is sent with the same value as the plate number.
            param.put("customName", vehicleNo);
            param.put("velProperty", velProperty);
            param.put("velPropertyName", velPropertyName);
            param.put("vehicleTypeGb", vehicleTypeGb);
            param.put("vehicleTypeGbName", vehicleTypeGbName);
            param.put("vehicleBrandId", vehicleBrandId);
            param.put("vehicleBrandName", vehicleBrandName);
            param.put("vehicleType", vehicleType);
            param.put("vehicleTypeName", vehicleTypeName);
            // An empty length or weight is sent as the string "0". Both values are sent as
            // strings, not as numbers.
            param.put("insideLengthDouble", StringUtils.isNull(insideLength) ? "0" : insideLength);
            param.put("approvedLoadDouble", StringUtils.isNull(approvedLoad) ? "0" : approvedLoad);
            param.put("engineNo", engineNo);
            param.put("vin", vin);
            param.put("owner", owner);
            param.put("ownerTel", ownerTel);
            // The organization names go out twice: as the whole comma-joined string here, and
            // split into the orgs array below.
            param.put("orgNames", orgNames);
            JSONArray orgs = new JSONArray();
            // Pairs ids and names by position. For example, orgIds "12,15" with orgNames "A,B"
            // gives [{orgId:"12",orgName:"A"},{orgId:"15",orgName:"B"}]. An empty orgIds produces
            // an empty array.
            if (!StringUtils.isNull(orgIds) && orgIds.length() > 0) {
                String[] orgIdds = orgIds.split(",");
                String[] orgnamess = orgNames.split(",");
                for (int i = 0; i < orgIdds.length; i++) {
                    JSONObject orgsJson = new JSONObject();
                    orgsJson.put("orgId", orgIdds[i]);
                    orgsJson.put("orgName", orgnamess[i]);
                    orgs.put(orgsJson);
                }
            }
            param.put("orgs", orgs);
            // The loading dialog goes up before the request. Each callback below hides it, and
            // hiddenLoadingDialog tolerates being called again from onFinished.
            showLoadingDialog("正在提交数据,请稍等...");
            // The body is sent as JSON through getSSLxUtils3JsonParam. The detail request instead
            // uses getxUtils3Param with a map and a GET.
            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(this, url_save, param);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealSaveRet(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    throwable.printStackTrace();
                    ToastUtils.show(VechilesArchilesCreateEditActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException e) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            // Any exception while building the body is only printed to the log, and the user gets
            // no toast.
            e.printStackTrace();
        }

    }

    /**
     * A code of 1 means success: the method shows a toast, posts the string event
     * "archiles.info.save.success" on the default EventBus for any subscribers, and finishes. Any
     * other code, with the server message, goes to HttpRespCodeFilter. A response that cannot be
     * parsed is only logged and the screen stays open.
     */
    private void dealSaveRet(String ret) {
        try {
            JSONObject retJson = new JSONObject(ret);
            if (retJson.optInt("code") == 1) {
                ToastUtils.show(this, "数据保存成功");
                EventBus.getDefault().post("archiles.info.save.success");
                finish();
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), retJson.optInt("code"), retJson.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化车辆属性
     */
    private void initCarAttrsData() {
        // Built locally without a request, as four fixed entries, each with a category id and a
        // name. The id of the chosen entry is later submitted as velProperty.
        carAttrLst = new ArrayList<>();
        AreaTypeListBean areaTypeListBean = new AreaTypeListBean();
        areaTypeListBean.setCategoryId(1031);
        areaTypeListBean.setCategoryName("自有车辆");
        carAttrLst.add(areaTypeListBean);
        areaTypeListBean = new AreaTypeListBean();
        areaTypeListBean.setCategoryId(1032);
        areaTypeListBean.setCategoryName("社会车辆");
        carAttrLst.add(areaTypeListBean);
        areaTypeListBean = new AreaTypeListBean();
        areaTypeListBean.setCategoryId(1033);
        areaTypeListBean.setCategoryName("外协车辆");
        carAttrLst.add(areaTypeListBean);
        areaTypeListBean = new AreaTypeListBean();
        areaTypeListBean.setCategoryId(1056);
        areaTypeListBean.setCategoryName("长包车辆");
        carAttrLst.add(areaTypeListBean);
    }

    /**
     * 初始化车辆类型
     */
    private void initCarTypeData() {
        // The result arrives asynchronously in dealDicTypeRet, tagged with CAR_TYPE. The brand and
        // freight-type wrappers below work the same way with their own keys.
        getDicTypeData(CAR_TYPE);
    }

    /**
     * 初始化车辆品牌
     */
    private void initCarBrandData() {
        getDicTypeData(CAR_BRAND);
    }

    /**
     * 初始化货运类型
     */
    private void initTransTypeData() {
        getDicTypeData(TRANS_TYPE);
    }

    /**
     * 获取字典列表
     */
    private void getDicTypeData(final String dicTypeKey) {
        // dicTypeKey is final so the callback can hand it to dealDicTypeRet, which routes the
        // response to the right list. Errors are only logged, so the list stays null and its
        // picker shows a toast.
        try {
            JSONObject param = new JSONObject();
            param.put("dicTypeKey", dicTypeKey);
            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(this, url_dic, param);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    dealDicTypeRet(dicTypeKey, s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a code of 1 with a non-empty result replaces a list, and each such response builds a
     * new list. An empty result leaves the earlier list, or null on the first load.
     */
    private void dealDicTypeRet(String dicTypeKey, String ret) {
        try {
            JSONObject retJson = new JSONObject(ret);
            if (retJson.optInt("code") == 1) {
                JSONArray dictypelst = retJson.getJSONArray("result");
                if (dictypelst.length() > 0) {
                    if (CAR_TYPE.equals(dicTypeKey)) {
                        carTypeLst = new ArrayList<>();
                        for (int i = 0; i < dictypelst.length(); i++) {
                            JSONObject obj = dictypelst.getJSONObject(i);
                            AreaTypeListBean bean = new AreaTypeListBean();
                            // optInt returns 0 when dicId is missing or not numeric, so such an
                            // entry gets id 0.
                            int id = obj.optInt("dicId");
                            String name = obj.optString("dicName");
                            bean.setCategoryId(id);
                            bean.setCategoryName(name);
                            carTypeLst.add(bean);
                            // In create mode the default is picked by matching a fixed name, here
                            // "货车". The loop keeps going after a match, so if several entries
                            // share the name the last one wins. If none matches, the field stays
                            // empty and must be picked before saving.
                            if (sourceType == 1 && "货车".equals(name)) {
                                carTypeIdTv.setText(String.valueOf(id));
                                carTypeTv.setText(name);
                            }
                        }
                    } else if (CAR_BRAND.equals(dicTypeKey)) {
                        carBrandLst = new ArrayList<>();
                        for (int i = 0; i < dictypelst.length(); i++) {
                            JSONObject obj = dictypelst.getJSONObject(i);
                            AreaTypeListBean bean = new AreaTypeListBean();
                            int id = obj.optInt("dicId");
                            String name = obj.optString("dicName");
                            bean.setCategoryId(id);
                            bean.setCategoryName(name);
                            carBrandLst.add(bean);
                            // Same default rule for the brand, matching "其他".
                            if (sourceType == 1 && "其他".equals(name)) {
                                carBrndIdTv.setText(String.valueOf(id));
                                carBrandTv.setText(name);
                            }
                        }
                    } else if (TRANS_TYPE.equals(dicTypeKey)) {
                        transTypeLst = new ArrayList<>();
                        for (int i = 0; i < dictypelst.length(); i++) {
                            JSONObject obj = dictypelst.getJSONObject(i);
                            AreaTypeListBean bean = new AreaTypeListBean();
                            int id = obj.optInt("dicId");
                            String name = obj.optString("dicName");
                            bean.setCategoryId(id);
                            bean.setCategoryName(name);
                            transTypeLst.add(bean);
                            // Same default rule for the freight type, matching "厢式吨车".
                            if (sourceType == 1 && "厢式吨车".equals(name)) {
                                transTypeIdTv.setText(String.valueOf(id));
                                transTypeTv.setText(name);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取车辆信息详情
     */
    private void initDetailData() {
        // Only called from initViews in edit mode. It GETs the record by vehicleId and shows the
        // same loading dialog as the save request.
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("vehicleId", vechileId);
            showLoadingDialog("正在获取数据,请稍等...");
            RequestParams requestParams = HttpUtils.getxUtils3Param(this, url_detail, param);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealDetailRet(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    throwable.printStackTrace();
                    ToastUtils.show(VechilesArchilesCreateEditActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException e) {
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
     * Rebuilds a comma-joined id string from the orgs array. For example, orgs
     * [{orgId:"12"},{orgId:"15"}] becomes "12,15," and then "12,15" after trimming. The names come
     * from orgNames as given, so the positional pairing in toSaveData relies on both arriving in
     * the same order.
     */
    private void dealDetailRet(String ret) {
        try {
            JSONObject retJson = new JSONObject(ret);
            if (retJson.optInt("code") == 1) {
                JSONObject detailObj = retJson.getJSONObject("result");
                String orgnames = detailObj.optString("orgNames");
                String orgIds = "";
                JSONArray orgs = detailObj.getJSONArray("orgs");
                for (int i = 0; i < orgs.length(); i++) {
                    JSONObject org = orgs.getJSONObject(i);
                    String orgid = org.optString("orgId");
                    orgIds += orgid + ",";
                }
                // Drops the trailing comma. The length check skips this when orgs was empty, so
                // orgIds stays "".
                if (orgIds.length() > 0)
                    orgIds = orgIds.substring(0, orgIds.length() - 1);
                String velProperty = detailObj.optString("velProperty");
                String velPropertyName = detailObj.optString("velPropertyName");
                String vehicleTypeGb = detailObj.optString("vehicleTypeGb");
                String vehicleTypeGbName = detailObj.optString("vehicleTypeGbName");
                String vehicleBrandId = detailObj.optString("vehicleBrandId");
                String vehicleBrandName = detailObj.optString("vehicleBrandName");
                String vehicleType = detailObj.optString("vehicleType");
                String vehicleTypeName = detailObj.optString("vehicleTypeName");
                String approvedLoad = detailObj.optString("approvedLoadDouble");
                String insideLength = detailObj.optString("insideLengthDouble");
                String engineNo = detailObj.optString("engineNo");
                String vin = detailObj.optString("vin");
                String owner = detailObj.optString("owner");
                String ownerTel = detailObj.optString("ownerTel");
                orgnameTv.setText(orgnames);
                orgIdTv.setText(orgIds);
                // Each id view is set together with its name, so the pickers preselect correctly.
                // A save also re-sends the same values even if the dictionaries never loaded.
                carAttrIdTv.setText(velProperty);
                carAttrTv.setText(velPropertyName);
                carTypeIdTv.setText(vehicleTypeGb);
                carTypeTv.setText(vehicleTypeGbName);
                carBrndIdTv.setText(vehicleBrandId);
                carBrandTv.setText(vehicleBrandName);
                transTypeIdTv.setText(vehicleType);
                transTypeTv.setText(vehicleTypeName);
                weightEt.setText(approvedLoad);
                lenghtEt.setText(insideLength);
                engineNumberEt.setText(engineNo);
                vinNoEt.setText(vin);
                ownEt.setText(owner);
                ownPhoneEt.setText(ownerTel);
            } else {
                // For other codes only the server message is shown, unlike the save path, which
                // goes through HttpRespCodeFilter. The form keeps whatever it already showed.
                ToastUtils.show(this, retJson.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择关联的机构
     */
    public void toSelOrgname(View view) {
        // Opens the in-app browser on the organization tree page, passing the current ids and
        // names as query parameters. The selection comes back through onActivityResult with
        // SEL_DEPARTMENT.
        Intent intent = new Intent(this, MyBrowserAcitivity.class);
        intent.putExtra("url", url_department + "&orgIds=" + orgIdTv.getText().toString() + "&orgNames=" + orgnameTv.getText().toString());
        intent.putExtra("hasTiltle", false);
        startActivityForResult(intent, SEL_DEPARTMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker keeps the previous organizations.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_DEPARTMENT) {
                // Ids and names replace the old selection together. toSaveData pairs them by
                // position, so they must arrive comma-separated in matching order.
                String orgIds = data.getStringExtra("orgIds");
                String orgnames = data.getStringExtra("orgNames");
                orgIdTv.setText(orgIds);
                orgnameTv.setText(orgnames);
            }
        }
        // Called after local handling so the base activity also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择车辆属性
     */
    public void toSelCarAttr(View view) {
        // Preselects the dialog with the current id parsed from carAttrIdTv, or 0 when nothing is
        // chosen yet. The check callback writes both the id view and the name view. Unlike the
        // other three pickers, this one has no search.
        if (null != carAttrLst && carAttrLst.size() > 0) {
            String startIdStr = carAttrIdTv.getText().toString();
            int startId = 0;
            if (!StringUtils.isNull(startIdStr))
                startId = Integer.valueOf(startIdStr);
            ListViewDialog listViewDialog = new ListViewDialog(this, "车辆属性", carAttrLst, startId, new ListViewDialog.onCheckListener() {
                @Override
                public void onCheck(AreaTypeListBean selBean) {
                    carAttrIdTv.setText(String.valueOf(selBean.getCategoryId()));
                    carAttrTv.setText(selBean.getCategoryName());
                }
            });
            listViewDialog.show();
        } else {
            ToastUtils.show(this, "未获取到车辆属性");
        }
    }

    /**
     * 选择车辆类型
     */
    public void toSelCarType(View view) {
        // Same pattern as toSelCarAttr, with search enabled. Because carTypeLst is null until its
        // dictionary response arrives, an early tap only shows a toast.
        if (null != carTypeLst && carTypeLst.size() > 0) {
            String startIdStr = carTypeIdTv.getText().toString();
            int startId = 0;
            if (!StringUtils.isNull(startIdStr))
                startId = Integer.valueOf(startIdStr);
            ListViewDialog listViewDialog = new ListViewDialog(this, "车辆类型", carTypeLst, startId, new ListViewDialog.onCheckListener() {
                @Override
                public void onCheck(AreaTypeListBean selBean) {
                    carTypeIdTv.setText(String.valueOf(selBean.getCategoryId()));
                    carTypeTv.setText(selBean.getCategoryName());
                }
            });
            listViewDialog.setHasSearch(true);
            listViewDialog.show();
        } else {
            ToastUtils.show(this, "未获取到车辆类型");
        }
    }

    /**
     * 选择车辆品牌
     */
    public void toSelCarBrand(View view) {
        // Same pattern as toSelCarType, backed by carBrandLst and with search enabled.
        if (null != carBrandLst && carBrandLst.size() > 0) {
            String startIdStr = carBrndIdTv.getText().toString();
            int startId = 0;
            if (!StringUtils.isNull(startIdStr))
                startId = Integer.valueOf(startIdStr);
            ListViewDialog listViewDialog = new ListViewDialog(this, "车辆品牌", carBrandLst, startId, new ListViewDialog.onCheckListener() {
                @Override
                public void onCheck(AreaTypeListBean selBean) {
                    carBrndIdTv.setText(String.valueOf(selBean.getCategoryId()));
                    carBrandTv.setText(selBean.getCategoryName());
                }
            });
            listViewDialog.setHasSearch(true);
            listViewDialog.show();
        } else {
            ToastUtils.show(this, "未获取到车辆品牌");
        }
    }

    /**
     * 选择货运类型
     */
    public void toSelTransType(View view) {
        // Same pattern as toSelCarType, backed by transTypeLst and with search enabled.
        if (null != transTypeLst && transTypeLst.size() > 0) {
            String startIdStr = transTypeIdTv.getText().toString();
            int startId = 0;
            if (!StringUtils.isNull(startIdStr))
                startId = Integer.valueOf(startIdStr);
            ListViewDialog listViewDialog = new ListViewDialog(this, "货运类型", transTypeLst, startId, new ListViewDialog.onCheckListener() {
                @Override
                public void onCheck(AreaTypeListBean selBean) {
                    transTypeIdTv.setText(String.valueOf(selBean.getCategoryId()));
                    transTypeTv.setText(selBean.getCategoryName());
                }
            });
            listViewDialog.setHasSearch(true);
            listViewDialog.show();
        } else {
            ToastUtils.show(this, "未获取到货运类型");
        }
    }

    public void showLoadingDialog(String loadingDes) {
        // Creates a new dialog on each call and replaces prodia, so only the latest dialog can be
        // hidden later.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, loadingDes, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null and isShowing checks make repeated calls harmless, such as one from a result
        // callback followed by one from onFinished.
        if (null != prodia && prodia.isShowing())
            prodia.cancel();
    }

    public void toBack(View view) {
        // Delegates to onBackPressed so the on-screen back button and the system back key behave
        // the same.
        this.onBackPressed();
    }
}
