/*
 * Lets a user create a vehicle record, or view and edit an existing one, depending on the intent's
 * sourceType (1 creates, 2 opens an existing vehicle). onCreate reads the extras and sets up the
 * form. It then builds the fixed vehicle-attribute list and fires three dictionary requests, whose
 * asynchronous replies fill the type, brand and freight-type lists. For a new vehicle those
 * replies also preselect defaults; for an existing one, a detail request fills every field, and
 * users without the save privilege get a read-only form. Each picker pairs a display TextView with
 * a companion id TextView. toSaveData validates those ids, posts them with the text inputs as
 * JSON, and on success broadcasts an EventBus string and closes the screen.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewDialog;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.InputFilterMinMax;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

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
 * 车辆档案录入或修改界面
 */
public class VechilesArchilesCreateEditActivity extends BaseActivity
{
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * The click attribute names the handler method by string, so renaming toBack (or any other
     * click handler below) breaks the binding without a compile error.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;   //返回键
    @ViewInject(id = R.id.et_regname)
    private EditText regnameEt;  //车牌号
    @ViewInject(id = R.id.et_real_regname)
    private EditText realRegnameEt;  //真实车牌号
    /**
     * Holds the selected organisation ids as one comma-separated string; toSaveData splits it, and
     * toSelOrgname sends it to the organisation page.
     */
    @ViewInject(id = R.id.tv_orgid)
    private TextView orgIdTv;   //所属机构id
    @ViewInject(id = R.id.tv_orgname, click = "toSelOrgname")
    private TextView orgnameTv; //所属机构名称
    @ViewInject(id = R.id.tv_car_attr, click = "toSelCarAttr")
    private TextView carAttrTv;  //车辆属性
    /**
     * Each picker stores its chosen id in a companion TextView like this one; toSaveData validates
     * and sends the id, not the visible name, and the picker parses it back to an int to preselect
     * the current item.
     */
    @ViewInject(id = R.id.tv_attrid)
    private TextView carAttrIdTv;//车属性id
    @ViewInject(id = R.id.tv_car_type, click = "toSelCarType")
    private TextView carTypeTv;  //车辆类型
    @ViewInject(id = R.id.tv_typeid)
    private TextView carTypeIdTv;//车辆类型id
    @ViewInject(id = R.id.tv_car_brand, click = "toSelCarBrand")
    private TextView carBrandTv; //车辆品牌
    @ViewInject(id = R.id.tv_brandid)
    private TextView carBrndIdTv;//车辆品牌id
    @ViewInject(id = R.id.tv_trans_type, click = "toSelTransType")
    private TextView transTypeTv;//货运类型
    @ViewInject(id = R.id.tv_transid)
    private TextView transTypeIdTv;//货运类型id
    @ViewInject(id = R.id.et_weight)
    private EditText weightEt;   //核定载质量
    @ViewInject(id = R.id.et_length)
    private EditText lenghtEt;   //车内长
    @ViewInject(id = R.id.et_engine_number)
    private EditText engineNumberEt;  //发动机号码
    @ViewInject(id = R.id.et_vinno)
    private EditText vinNoEt;   //vin号
    @ViewInject(id = R.id.et_own_name)
    private EditText ownEt;     //所属成员
    @ViewInject(id = R.id.et_own_phone)
    private EditText ownPhoneEt; //所属成员手机
    @ViewInject(click = "toSaveData", id = R.id.btn_submit)
    private Button submitBtn;


    /**
     * Supplies the logged-in user's organisation defaults and menu privileges; created in onCreate
     * before initViews reads it.
     */
    private UserMsgSharedPreference uspf;
    /**
     * Decides title, defaults, whether the detail request runs, and whether vehicleId is sent on
     * save.
     */
    private int sourceType = 1; //1为新建车辆，2为修改车辆
    /**
     * Replaced in getIntentData by the "vechileId" extra, which is null when the extra is absent;
     * sent as vehicleId on edit and on the detail request.
     */
    private String vechileId = "0";
    /**
     * Replaced by the "vechileName" extra; only shown in the plate-name field when opening an
     * existing vehicle.
     */
    private String vechileName = "";

    /**
     * Filled synchronously in onCreate, so it is never null once the screen is up.
     */
    private List<AreaTypeListBean> carAttrLst; //车属性列表
    /**
     * This and the next two lists stay null until their dictionary reply succeeds; the picker
     * handlers check for null before opening a dialog.
     */
    private List<AreaTypeListBean> carTypeLst; //车类型列表
    private List<AreaTypeListBean> carBrandLst; //车品牌列表
    private List<AreaTypeListBean> transTypeLst; //货运类型

    /**
     * These keys are sent in the dictionary request and also compared in dealDicTypeRet to route
     * each reply to its list.
     */
    private final String CAR_TYPE = "vehicleTypeGb";//车类型dicTypeKey
    private final String CAR_BRAND = "vehicleBrand";//车品牌dicTypeKey
    private final String TRANS_TYPE = "vehicleType";//货运类型dicTypeKey

    /**
     * Request code for the organisation page; onActivityResult only accepts results carrying it.
     */
    private final int SEL_DEPARTMENT = 0x00010010; //选择所属机构请求码

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechile_archives_create_edit);
        uspf = new UserMsgSharedPreference(this);

        // Must run before initViews, which branches on sourceType and reads vechileName.
        getIntentData();

        // When sourceType is 2 this also starts the detail request, so the detail reply and the
        // three dictionary replies race. Defaults are applied only when sourceType is 1, so they
        // never overwrite loaded details.
        initViews();

        // The attribute list is local data, so its picker works at once; the remaining three
        // depend on network replies.
        initCarAttrsData();

        initCarTypeData();

        initCarBrandData();

        initTransTypeData();

    }

    /**
     * 获取传递过来的参数
     */
    private void getIntentData()
    {
        // Defaults to 1, so a missing extra opens the screen in create mode.
        sourceType = getIntent().getIntExtra("sourceType", 1);
        vechileId = getIntent().getStringExtra("vechileId");
        vechileName = getIntent().getStringExtra("vechileName");
    }


    /**
     * 初始化视图
     */
    private void initViews()
    {
        if (sourceType == 1)
        {
            titleTv.setText("新建车辆");
            // A new vehicle starts assigned to the user's own organisation, written into both the
            // id and name fields so save has org data without opening the picker.
            orgIdTv.setText(String.valueOf(uspf.getOrgId()));
            orgnameTv.setText(uspf.getOrgName());
        }
        else
        {
            titleTv.setText("车辆信息详情");
            // Only the display plate name comes from the intent; the real plate and every other
            // field arrive later from initDetailData.
            regnameEt.setText(vechileName);
            //判断是否有保存权限，无保存权限时只能查看
            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 119)[2] == 1)
            {
                submitBtn.setVisibility(View.VISIBLE);
            }
            else
            {
                // Without the privilege the submit button is removed and every input is disabled.
                // A disabled view does not deliver clicks, so the picker handlers cannot open
                // either.
                submitBtn.setVisibility(View.GONE);
                regnameEt.setEnabled(false);
                realRegnameEt.setEnabled(false);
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

            // Runs in both privilege branches, so read-only users still see the stored values.
            initDetailData();
        }
//核定载质量0-999
        weightEt.setFilters(new InputFilter[]{new InputFilterMinMax(0.00f, 999f)});
//车内长0-50
        lenghtEt.setFilters(new InputFilter[]{new InputFilterMinMax(0.00f, 50f)});
    }


    /**
     * 保存信息
     *
     * @param v
     */
    public void toSaveData(View v)
    {
        // Checks run in form order; the first failure shows a toast and returns before any request
        // is built.
        String vehicleName = regnameEt.getText().toString();//车牌号
        if (StringUtils.isNull(vehicleName))
        {
            ToastUtils.show(this, "请输入车牌号");
            return;
        }

        // The real plate is the only field checked for format, with StringUtils.isCarNo; the
        // display plate name only has to be non-empty.
        String vehicleNo = realRegnameEt.getText().toString();  //真实车牌号

        if (StringUtils.isNull(vehicleNo))
        {
            ToastUtils.show(this, "请输入车牌号");
            return;
        }
        if (!StringUtils.isCarNo(vehicleNo))
        {
            ToastUtils.show(this, "真实车牌格式错误");
            return;
        }

        // Only the ids are validated. The names are read from the display TextViews and sent
        // alongside so the record carries both.
        String velProperty = carAttrIdTv.getText().toString();   //车属性
        String velPropertyName = carAttrTv.getText().toString();   //车属性
        if (StringUtils.isNull(velProperty))
        {
            ToastUtils.show(this, "请选择车辆属性");
            return;
        }

        String vehicleTypeGb = carTypeIdTv.getText().toString();     //车辆类型
        String vehicleTypeGbName = carTypeTv.getText().toString();     //车辆类型
        if (StringUtils.isNull(vehicleTypeGb))
        {
            ToastUtils.show(this, "请选择车辆类型");
            return;
        }

        String vehicleBrandId = carBrndIdTv.getText().toString();   //车品牌
        String vehicleBrandName = carBrandTv.getText().toString();   //车品牌
        if (StringUtils.isNull(vehicleBrandId))
        {
            ToastUtils.show(this, "请选择车辆品牌");
            return;
        }

        String vehicleType = transTypeIdTv.getText().toString();   //货运类型
        String vehicleTypeName = transTypeTv.getText().toString();   //货运类型
        if (StringUtils.isNull(vehicleType))
        {
            ToastUtils.show(this, "请选择货运类型");
            return;
        }
        // The remaining fields are optional; weight and length fall back to "0" when empty, the
        // others are sent as typed, even if empty.
        String approvedLoadDouble = weightEt.getText().toString(); //核定载质量
        String insideLengthDouble = lenghtEt.getText().toString();  //车内长
        String engineNo = engineNumberEt.getText().toString();      //发动机号
        String vin = vinNoEt.getText().toString();          //vin号码
        String owner = ownEt.getText().toString();      //所属成员
        String ownerTel = ownPhoneEt.getText().toString();  //所属成员phone
        String orgIds = orgIdTv.getText().toString();
        String orgNames = orgnameTv.getText().toString();
        try
        {
            JSONObject json = new JSONObject();
            // Create and edit use the same URL and POST; the only difference in the body is
            // whether vehicleId is present.
            if (sourceType == 2)
            {
                json.put("vehicleId", vechileId);
            }
            json.put("vehicleNo", vehicleNo);
            json.put("customName", vehicleName);
            json.put("velProperty", velProperty);
            json.put("velPropertyName", velPropertyName);
            json.put("vehicleTypeGb", vehicleTypeGb);
            json.put("vehicleTypeGbName", vehicleTypeGbName);
            json.put("vehicleBrandId", vehicleBrandId);
            json.put("vehicleBrandName", vehicleBrandName);
            json.put("vehicleType", vehicleType);
            json.put("vehicleTypeName", vehicleTypeName);
            json.put("insideLengthDouble", StringUtils.isNull(insideLengthDouble) ? "0" : insideLengthDouble);
            json.put("approvedLoadDouble", StringUtils.isNull(approvedLoadDouble) ? "0" : approvedLoadDouble);
            json.put("engineNo", engineNo);
            json.put("vin", vin);
            json.put("owner", owner);
            json.put("ownerTel", ownerTel);

            json.put("orgNames", orgNames);
            // Builds the orgs array by splitting ids and names on commas and pairing them by
            // index; for ids "12,15" and names "A,B" it yields two objects, orgId "12" with
            // orgName "A" and orgId "15" with orgName "B". Empty ids give an empty array.
            JSONArray orgArray = new JSONArray();
            if (!StringUtils.isNull(orgIds) && orgIds.length() > 0)
            {
                String[] orgIdAry = orgIds.split(",");
                String[] orgNameAry = orgNames.split(",");
                for (int i = 0; i < orgIdAry.length; i++)
                {
                    JSONObject obj = new JSONObject();
                    obj.put("orgId", orgIdAry[i]);
                    obj.put("orgName", orgNameAry[i]);
                    orgArray.put(obj);
                }
            }
            json.put("orgs", orgArray);

            // The loading dialog is shown before the asynchronous post, and every callback path
            // calls stopDialog so it cannot stay up.
            showLoadingDialog("正在提交数据,请稍等...");
            // The JSON body goes through HttpUtils into xUtils RequestParams for the vehicle URL.
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.vehicle(), json);
            x.http().post(params, new Callback.CommonCallback<String>()
            {
                @Override
                public void onSuccess(String result)
                {
                    stopDialog();
                    dealSaveRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback)
                {
                    stopDialog();
                    ex.printStackTrace();
                    // Any transport failure gets one generic toast; the form keeps its input so
                    // the user can submit again.
                    ToastUtils.show(VechilesArchilesCreateEditActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex)
                {
                    stopDialog();
                }

                @Override
                public void onFinished()
                {
                    // onFinished follows the other callbacks, so the dialog is dismissed again
                    // there too.
                    stopDialog();
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    private void dealSaveRet(String result)
    {
        try
        {
            JSONObject json = new JSONObject(result);
            // Only code 1 counts as saved; any other code and its message go to HttpRespCodeFilter
            // for handling.
            if (json.optInt("code") == 1)
            {
                ToastUtils.show(this, "数据保存成功");
                // Broadcasts a plain String event; a subscriber on String events must match this
                // exact text to react to a saved record.
                EventBus.getDefault().post("archiles.info.save.success");
                // Closing follows the broadcast, so the previous screen can refresh before it is
                // shown again.
                finish();
            }
            else
            {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 初始化车属性
     */
    private void initCarAttrsData()
    {
        // Fixed attribute choices with hard-coded ids; the chosen id is what is sent as
        // velProperty.
        carAttrLst = new ArrayList<>();
        AreaTypeListBean item1 = new AreaTypeListBean();
        item1.setCategoryId(1031);
        item1.setCategoryName("自有车辆");
        carAttrLst.add(item1);

        AreaTypeListBean item2 = new AreaTypeListBean();
        item2.setCategoryId(1032);
        item2.setCategoryName("社会车辆");
        carAttrLst.add(item2);

        AreaTypeListBean item3 = new AreaTypeListBean();
        item3.setCategoryId(1033);
        item3.setCategoryName("外协车辆");
        carAttrLst.add(item3);

        AreaTypeListBean item4 = new AreaTypeListBean();
        item4.setCategoryId(1056);
        item4.setCategoryName("长包车辆");
        carAttrLst.add(item4);
    }

    /**
     * 初始化车类型
     */
    private void initCarTypeData()
    {
        // Each of these three init methods only forwards its key. Replies arrive independently and
        // in any order, so no list may assume another is already loaded.
        getDicTypeData(CAR_TYPE);
    }

    /**
     * 初始化车品牌
     */
    private void initCarBrandData()
    {
        getDicTypeData(CAR_BRAND);
    }

    /***
     * 初始化货运类型
     */
    private void initTransTypeData()
    {
        getDicTypeData(TRANS_TYPE);
    }


    /**
     * 获取其他类型的列表
     *
     * @param dicTypeKey
     */
    private void getDicTypeData(final String dicTypeKey)
    {
        try
        {

            JSONObject json = new JSONObject();
            // The request body is just the key. The final parameter is captured by the callback,
            // so each reply knows which list it belongs to.
            json.put("dicTypeKey", dicTypeKey);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.dictionaryTypeList(), json);
            x.http().post(params, new Callback.CommonCallback<String>()
            {
                @Override
                public void onSuccess(String result)
                {
                    dealDicTypeRet(dicTypeKey, result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback)
                {
                    // Failures are only logged. The matching list stays null, and its picker then
                    // shows its "not obtained" toast.
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex)
                {

                }

                @Override
                public void onFinished()
                {

                }
            });

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /***
     * 处理获取字典类型结果
     *
     * @param result
     */
    private void dealDicTypeRet(String dicTypeKey, String result)
    {
        try
        {
            JSONObject json = new JSONObject(result);
            // A non-1 code, an empty array or an unknown key leaves the lists unchanged. A missing
            // "result" array throws and is caught below.
            if (json.optInt("code") == 1)
            {
                JSONArray retAry = json.getJSONArray("result");
                if (retAry.length() > 0)
                {
                    if (CAR_TYPE.equals(dicTypeKey))
                    {
                        // A fresh list replaces any earlier one on every successful reply, so a
                        // repeated request does not duplicate entries.
                        carTypeLst = new ArrayList<>();
                        for (int i = 0; i < retAry.length(); i++)
                        {
                            JSONObject obj = retAry.getJSONObject(i);
                            AreaTypeListBean item = new AreaTypeListBean();
                            int id = obj.optInt("dicId");//车类型id
                            String name = obj.optString("dicName");//车类型name
                            item.setCategoryId(id);
                            item.setCategoryName(name);
                            carTypeLst.add(item);

                            // For a new vehicle, an entry named "货车" becomes the default type,
                            // setting both id and name. If several entries match, the last one
                            // wins; if none does, the field stays empty and save will ask for a
                            // choice.
                            if (sourceType == 1)
                            {
                                if ("货车".equals(name))
                                {
                                    carTypeIdTv.setText(String.valueOf(id));
                                    carTypeTv.setText(name);
                                }
                            }

                        }
                    }
                    else if (CAR_BRAND.equals(dicTypeKey))
                    {
                        carBrandLst = new ArrayList<>();
                        for (int i = 0; i < retAry.length(); i++)
                        {
                            JSONObject obj = retAry.getJSONObject(i);
                            AreaTypeListBean item = new AreaTypeListBean();
                            int id = obj.optInt("dicId");//车品牌id
                            String name = obj.optString("dicName");//车品牌name
                            item.setCategoryId(id);
                            item.setCategoryName(name);
                            carBrandLst.add(item);

                            if (sourceType == 1)
                            {
                                // Same defaulting rule for brand, keyed on the name "其他".
                                if ("其他".equals(name))
                                {
                                    carBrndIdTv.setText(String.valueOf(id));
                                    carBrandTv.setText(name);
                                }
                            }
                        }
                    }
                    else if (TRANS_TYPE.equals(dicTypeKey))
                    {
                        transTypeLst = new ArrayList<>();
                        for (int i = 0; i < retAry.length(); i++)
                        {
                            JSONObject obj = retAry.getJSONObject(i);
                            AreaTypeListBean item = new AreaTypeListBean();
                            int id = obj.optInt("dicId");//货运类型id
                            String name = obj.optString("dicName");//货运类型name
                            item.setCategoryId(id);
                            item.setCategoryName(name);
                            transTypeLst.add(item);
                            if (sourceType == 1)
                            {
                                // Same defaulting rule for freight type, keyed on the name "厢式吨车".
                                if ("厢式吨车".equals(name))
                                {
                                    transTypeIdTv.setText(String.valueOf(id));
                                    transTypeTv.setText(name);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void initDetailData()
    {
        try
        {
            // Unlike save, the detail request is a GET whose only parameter is vehicleId, built
            // through getxUtils3Param from a map.
            Map<String, Object> params = new HashMap<>();
            params.put("vehicleId", vechileId);
            showLoadingDialog("正在获取数据,请稍等...");
            RequestParams param = HttpUtils.getxUtils3Param(this, YunUrlHelper.getVehicleDetail(), params);
            x.http().get(param, new Callback.CommonCallback<String>()
            {
                @Override
                public void onSuccess(String result)
                {
                    stopDialog();
                    dealDetailRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback)
                {
                    stopDialog();
                    ex.printStackTrace();
                    ToastUtils.show(VechilesArchilesCreateEditActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex)
                {
                    stopDialog();
                }

                @Override
                public void onFinished()
                {
                    stopDialog();
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void dealDetailRet(String result)
    {

        try
        {
            JSONObject json = new JSONObject(result);
            if (json.optInt("code") == 1)
            {
                JSONObject retJson = json.getJSONObject("result");

                // Names come back as one ready-made string, while ids are rebuilt from the orgs
                // array. Both must keep the same order, because toSaveData pairs them by index.
                String orgNames = retJson.optString("orgNames");
                String orgIds = "";
                JSONArray orgArray = retJson.getJSONArray("orgs");
                for (int i = 0; i < orgArray.length(); i++)
                {
                    JSONObject obj = orgArray.getJSONObject(i);
                    String orgId = obj.optString("orgId");
                    // Joins the ids with a trailing comma that the next step trims. Ids "12" and
                    // "15" give "12,15," and then "12,15"; an empty array leaves "" untouched.
                    orgIds += orgId + ",";
                }
                if (orgIds.length() > 0)
                {
                    orgIds = orgIds.substring(0, orgIds.length() - 1);
                }

                String attrId = retJson.optString("velProperty");
                String attrName = retJson.optString("velPropertyName");
                String carTypeId = retJson.optString("vehicleTypeGb");
                String carTypeName = retJson.optString("vehicleTypeGbName");
                String carBrandId = retJson.optString("vehicleBrandId");
                String carBrandName = retJson.optString("vehicleBrandName");
                String transTypeId = retJson.optString("vehicleType");
                String transTypeName = retJson.optString("vehicleTypeName");
                String weight = retJson.optString("approvedLoadDouble");
                String length = retJson.optString("insideLengthDouble");
                String engine = retJson.optString("engineNo");
                String vinNo = retJson.optString("vin");
                String owner = retJson.optString("owner");
                String ownerTel = retJson.optString("ownerTel");

                String panhao = retJson.optString("vehicleNo");
                // The stored vehicleNo fills the real-plate field; the display name was already
                // set from the intent.
                realRegnameEt.setText(panhao);

                //初始化所属机构数据
                orgnameTv.setText(orgNames);
                // Loaded values fill both halves of each picker pair, so the pickers preselect
                // them and save sends them back unchanged unless the user picks again.
                orgIdTv.setText(orgIds);
                //初始化车属性
                carAttrIdTv.setText(attrId);
                carAttrTv.setText(attrName);

                //初始化车辆类型数据
                carTypeIdTv.setText(carTypeId);
                carTypeTv.setText(carTypeName);

                //初始化车辆品牌数据
                carBrndIdTv.setText(carBrandId);
                carBrandTv.setText(carBrandName);

                //初始化货运类型数据
                transTypeIdTv.setText(transTypeId);
                transTypeTv.setText(transTypeName);

                //核载重量
                weightEt.setText(weight);
                //车内长
                lenghtEt.setText(length);
                //发动机
                engineNumberEt.setText(engine);
                //vinNO
                vinNoEt.setText(vinNo);

                //owner
                ownEt.setText(owner);
                //phone
                ownPhoneEt.setText(ownerTel);

            }
            else
            {
                // Failure here only toasts the server message; it does not use HttpRespCodeFilter
                // as save does.
                ToastUtils.show(this, json.optString("message"));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void toSelOrgname(View v)
    {
        Intent intent = new Intent(this, WebActivity.class);
        // Opens the organisation page in WebActivity with isClose=1 and the current ids and names
        // appended as query parameters. The reply comes back through onActivityResult under
        // SEL_DEPARTMENT.
        intent.putExtra("url", YunUrlHelper.orgTree() + "?isClose=1&orgIds=" + orgIdTv.getText().toString() + "&orgNames=" + orgnameTv.getText().toString());
        // Passes false for the "hasTiltle" extra when opening the organisation page.
        intent.putExtra("hasTiltle", false);
        startActivityForResult(intent, SEL_DEPARTMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        //所属机构选择
        if (resultCode == Activity.RESULT_OK && requestCode == SEL_DEPARTMENT)
        {
            String orgIds = data.getStringExtra("orgIds");
            String orgNames = data.getStringExtra("orgNames");
            // Both fields are replaced together, and they must stay comma-separated in matching
            // order for toSaveData's index pairing.
            orgIdTv.setText(orgIds);
            orgnameTv.setText(orgNames);
        }
        // The superclass is still called for every result, including ones this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 选择车属性
     *
     * @param view
     */
    public void toSelCarAttr(View view)
    {
        // Same null or empty guard as the other pickers, although this list is always filled in
        // onCreate.
        if (carAttrLst == null || carAttrLst.size() <= 0)
        {
            ToastUtils.show(VechilesArchilesCreateEditActivity.this, "未获取到车辆属性");
            return;
        }
        String attrIdStr = carAttrIdTv.getText().toString();
        // The current id preselects the dialog item: "1032" becomes 1032, and an empty field
        // becomes 0.
        int attrId = StringUtils.isNull(attrIdStr) ? 0 : Integer.valueOf(attrIdStr);
        new ListViewDialog(VechilesArchilesCreateEditActivity.this, "车辆属性", carAttrLst, attrId, new ListViewDialog.onCheckListener()
        {
            @Override
            public void onCheck(AreaTypeListBean itemData)
            {
                // The dialog callback updates id and name together, keeping the pair consistent
                // for save.
                carAttrIdTv.setText(String.valueOf(itemData.getCategoryId()));
                carAttrTv.setText(itemData.getCategoryName());
            }
        }).show();

    }

    /**
     * 选择车类型
     *
     * @param view
     */
    public void toSelCarType(View view)
    {
        if (carTypeLst == null || carTypeLst.size() <= 0)
        {
            ToastUtils.show(VechilesArchilesCreateEditActivity.this, "未获取到车辆类型");
            return;
        }
        String carTypeIdStr = carTypeIdTv.getText().toString();
        int carTypeId = StringUtils.isNull(carTypeIdStr) ? 0 : Integer.valueOf(carTypeIdStr);
        ListViewDialog dialog = new ListViewDialog(VechilesArchilesCreateEditActivity.this, "车辆类型", carTypeLst, carTypeId, new ListViewDialog.onCheckListener()
        {
            @Override
            public void onCheck(AreaTypeListBean itemData)
            {
                carTypeIdTv.setText(String.valueOf(itemData.getCategoryId()));
                carTypeTv.setText(itemData.getCategoryName());
            }
        });
        // Search is turned on for the three dictionary pickers, whose lists come from the server;
        // the four-item attribute picker has none.
        dialog.setHasSearch(true);
        dialog.show();
    }


    /**
     * 选择车品牌
     *
     * @param view
     */
    public void toSelCarBrand(View view)
    {
        if (carBrandLst == null || carBrandLst.size() <= 0)
        {
            ToastUtils.show(VechilesArchilesCreateEditActivity.this, "未获取到车辆品牌");
            return;
        }
        String carBrandIdStr = carBrndIdTv.getText().toString();
        int carBrandId = StringUtils.isNull(carBrandIdStr) ? 0 : Integer.valueOf(carBrandIdStr);
        ListViewDialog dialog = new ListViewDialog(VechilesArchilesCreateEditActivity.this, "车辆品牌", carBrandLst, carBrandId, new ListViewDialog.onCheckListener()
        {
            @Override
            public void onCheck(AreaTypeListBean itemData)
            {
                carBrndIdTv.setText(String.valueOf(itemData.getCategoryId()));
                carBrandTv.setText(itemData.getCategoryName());
            }
        });
        dialog.setHasSearch(true);
        dialog.show();
    }


    /**
     * 选择货运类型
     *
     * @param view
     */
    public void toSelTransType(View view)
    {
        if (transTypeLst == null || transTypeLst.size() <= 0)
        {
            ToastUtils.show(VechilesArchilesCreateEditActivity.this, "未获取到货运类型");
            return;
        }
        String transTypeIdStr = transTypeIdTv.getText().toString();
        // Same parse-for-preselection step as the other pickers; an empty id gives 0.
        int transTypeId = StringUtils.isNull(transTypeIdStr) ? 0 : Integer.valueOf(transTypeIdStr);

        ListViewDialog dialog = new ListViewDialog(VechilesArchilesCreateEditActivity.this, "货运类型", transTypeLst, transTypeId, new ListViewDialog.onCheckListener()
        {
            @Override
            public void onCheck(AreaTypeListBean itemData)
            {
                transTypeIdTv.setText(String.valueOf(itemData.getCategoryId()));
                transTypeTv.setText(itemData.getCategoryName());
            }
        });
        dialog.setHasSearch(true);
        dialog.show();

    }


    /**
     * 返回键
     *
     * @param view
     */
    public void toBack(View view)
    {
        // Leaves through the normal back handling without saving or posting any event.
        onBackPressed();
    }

}
