/*
 * Edits a single logistics area record, held in the shared bean field, in one of three modes:
 * edit, new or save. start() launches the screen with the record and mode, and onCreate reads
 * them, fills the views, builds the fixed colour, icon and share-mode choices, and asks the server
 * for the category list. Picker dialogs and child screens write each choice straight into bean,
 * which later feeds the submit request together with the name and code text fields. Submitting
 * checks the required fields and posts JSON; a reply with code 1 broadcasts a refresh tag on
 * EventBus and closes the screen. The EventBus registration made in initViews is undone in
 * onDestroy.
 */
package com.beldalin.brivaren.logisticsarea.newarea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaListBean;
import com.beldalin.brivaren.bean.AreaListDetailBean;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.data.model.AuthListBean;
import com.beldalin.brivaren.data.model.GridBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.GridViewDialog;
import com.beldalin.brivaren.ui.dialog.ListViewAuthDialog;
import com.beldalin.brivaren.ui.dialog.ListViewDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.vehicle.DepartmentGroupActvity;
import com.beldalin.brivaren.widget.CircleImageView;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Views are bound through the ViewInject annotations, and each one that names onClick sends its
 * taps to the single onClick switch below.
 */
public class LogisticsAreaEditActivity extends MyBaseActivity {
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(id = R.id.areaEdit_areaNameTv)
    EditText areaNameTv;

    @ViewInject(id = R.id.areaEdit_areaCodeTv)
    EditText areaCodeTv;

    @ViewInject(id = R.id.areaEdit_areaColorIv)
    CircleImageView areaColorIv;

    @ViewInject(id = R.id.areaEdit_areaTypeTv)
    TextView areaTypeTv;

    @ViewInject(id = R.id.areaEdit_areaStoreTv)
    TextView areaStoreTv;

    @ViewInject(id = R.id.areaEdit_areaLocTv)
    TextView areaLocTv;

    @ViewInject(id = R.id.areaEdit_areaRadiusTv)
    TextView areaRadiusTv;

    @ViewInject(id = R.id.areaEdit_areaAuthorityTv)
    TextView areaAuthorityTv;

    @ViewInject(id = R.id.areaEdit_areaIconIv)
    ImageView areaIconIv;

    @ViewInject(click = "onClick", id = R.id.areaEdit_sureBtn)
    Button sureBtn;

    @ViewInject(click = "onClick", id = R.id.areaedit_selectAreaColorLayout)
    LinearLayout selectAreaColorLayout;

    @ViewInject(click = "onClick", id = R.id.areaedit_selectAreaTypeLayout)
    LinearLayout selectAreaTypeLayout;

    @ViewInject(click = "onClick", id = R.id.areaEdit_selectAreaStoreLayout)
    LinearLayout selectAreaStoreLayout;

    @ViewInject(click = "onClick", id = R.id.areaedit_toSelectLayout)
    RelativeLayout toSelectLayout;

    @ViewInject(click = "onClick", id = R.id.areaedit_selectAuthorityLayout)
    LinearLayout selectAuthorityLayout;

    @ViewInject(click = "onClick", id = R.id.areaedit_selectAreaIconLayout)
    LinearLayout selectAreaIconLayout;

    @ViewInject(id = R.id.areaEdit_areaIconArrow)
    ImageView areaIconArrow;

    @ViewInject(id = R.id.areadetail_titlelayout)
    RelativeLayout titlelayout;

    private GridViewDialog gridviewIconDialog;

    private ListViewDialog listviewDialog;

    private ListViewAuthDialog authListviewDialog;

    private Dialog prodia;

    /**
     * Endpoint that both creates and updates an area; requestInfoSubmit posts the whole record to
     * it.
     */
    private final String areaEditUrl = UrlBean.urlJavaPrex+"/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/saveOrEditArea";

    /**
     * Endpoint that returns area categories; initTypeData posts to it, and dealTypeData reads the
     * "result" array of the reply.
     */
    private final String areaTypeUrl = UrlBean.urlJavaPrex+"/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/getAreaCategoryList";

    private String orgid;

    private String orgName;

    /**
     * 区域
     */
    private List<AreaListBean> list;

    /**
     * These fields are not read by the methods shown here, which keep every choice in bean
     * instead.
     */
    private String areaName, areaCode, areaColor, areaType, areaStore, areaIcon;

    private List<GridBean> colorList;

    private List<GridBean> picList;

    private List<AreaTypeListBean> typeList;

    private List<AuthListBean> authList;
    /**
     * Request code for the department picker, checked in onActivityResult to tell its result apart
     * from the location result on request code 1.
     */
    private final int SEL_DEPARTMENT = 4105;


    /**
     * Mode string taken from the launching Intent; it is compared with the three constants below
     * to pick the title and to decide whether the icon can be changed.
     */
    private String type;
    public static final String TYPE_EDIT = "type_edit";
    public static final String TYPE_NEW = "type_new";
    public static final String TYPE_SAVE = "type_save";

    private LocationManager lm;
    private String lon;
    private String lat;
    /**
     * The record being edited, and the single source for everything the submit sends except the
     * name and code text fields. Every picker callback and result handler writes into it.
     */
    private AreaListDetailBean bean;
    private GridViewDialog gridviewColorDialog;

    public LogisticsAreaEditActivity() {
    }

    /**
     * Sends the record as a Serializable extra under "detailbean" and the mode under "type", then
     * starts with request code 1. The caller therefore receives this screen's result in its own
     * onActivityResult under request code 1.
     */
    public static void start(Activity activity, AreaListDetailBean bean, String type) {
        Intent intent = new Intent(activity, LogisticsAreaEditActivity.class);
        intent.putExtra("detailbean", bean);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initGetIntent must run before initViews and initAuthList, because
        // both read bean and type. The colour and icon lists must exist before a dialog built from
        // them is opened. initTypeData only starts a request, so the category label is filled in
        // later, when the reply arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logisticsareaedit);
        initGetIntent();
        initViews();
        initColorList();
        initPicList();
        initTypeData();
        initAuthList();
    }

    /**
     * The share-mode values 1, 2 and 4 are paired with their labels here, and ListViewAuthDialog
     * presents them in this order. If the record has no share-mode label, the first entry is
     * stored in bean with mode 1, so the authority row is never empty at submit time.
     */
    private void initAuthList() {
        authList = new ArrayList<>();
        authList.add(new AuthListBean(getResources().getString(R.string.tv_whole), 1));
        authList.add(new AuthListBean(getResources().getString(R.string.tv_department), 2));
        authList.add(new AuthListBean(getResources().getString(R.string.tv_person), 4));
        if (TextUtils.isEmpty(bean.getShareModeStr())) {
            bean.setShareModeStr(authList.get(0).getShareModelStr());
            bean.setShareMode(1);
        }
        areaAuthorityTv.setText(bean.getShareModeStr());
    }

    private void initTypeData() {
        // The request sends only categoryTypes = 1. The reply is handled asynchronously, so
        // typeList stays null until onSuccess runs dealTypeData.
        try {
            JSONObject obj = new JSONObject();
            obj.put("categoryTypes", 1);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, areaTypeUrl, obj);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    // The loading dialog is hidden in all four callbacks. onFinished follows both
                    // success and error, so the dialog may be hidden twice, and
                    // hiddenLoadingDialog allows that because it checks isShowing first.
                    hiddenLoadingDialog();
                    dealTypeData(o);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    showMessage("获取区域类型数据失败,请检查网络");
                    throwable.printStackTrace();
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
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * If the reply is not valid JSON or has no "result" array, the method returns before typeList
     * is assigned. In that case the category picker later shows the failure toast instead of a
     * list.
     */
    private void dealTypeData(String result) {
        JSONArray typeresultArray = null;
        try {
            JSONObject jsonTypeObject = new JSONObject(result);
            typeresultArray = jsonTypeObject.optJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (typeresultArray == null) {
            return;
        }
        Gson gson = new Gson();

        JsonParser parser = new JsonParser();

        // The org.json array is serialised back to text and parsed again as a Gson tree, so that
        // each element can be mapped to AreaTypeListBean with fromJson.
        JsonArray Jarray = parser.parse(typeresultArray.toString()).getAsJsonArray();
        typeList = new ArrayList<>();
        for (JsonElement obj : Jarray) {
            AreaTypeListBean bean = gson.fromJson(obj, AreaTypeListBean.class);
            typeList.add(bean);
        }
        // A record with no category name gets category id 8 and the tv_inter_bar label as its
        // default. That way the type row is filled even when the record arrives without a
        // category.
        if (TextUtils.isEmpty(this.bean.getCategoryName())) {
            this.bean.setCategoryName(getResources().getString(R.string.tv_inter_bar));
            this.bean.setCategoryId(8);
        }
        areaTypeTv.setText(this.bean.getCategoryName());
    }


    /**
     * Builds the 42 icon choices for the icon dialog. Each name is a drawable file name, so
     * "area_icon_7.png" with ".png" removed resolves to the drawable area_icon_7.
     */
    private void initPicList() {
        picList = new ArrayList<>();
        picList.add(new GridBean("area_icon_1.png", false));
        picList.add(new GridBean("area_icon_2.png", false));
        picList.add(new GridBean("area_icon_3.png", false));
        picList.add(new GridBean("area_icon_4.png", false));

        picList.add(new GridBean("area_icon_5.png", false));
        picList.add(new GridBean("area_icon_6.png", false));
        picList.add(new GridBean("area_icon_7.png", false));
        picList.add(new GridBean("area_icon_8.png", false));
        picList.add(new GridBean("area_icon_9.png", false));
        picList.add(new GridBean("area_icon_10.png", false));

        picList.add(new GridBean("area_icon_11.png", false));
        picList.add(new GridBean("area_icon_12.png", false));
        picList.add(new GridBean("area_icon_13.png", false));
        picList.add(new GridBean("area_icon_14.png", false));

        picList.add(new GridBean("area_icon_15.png", false));
        picList.add(new GridBean("area_icon_16.png", false));
        picList.add(new GridBean("area_icon_17.png", false));
        picList.add(new GridBean("area_icon_18.png", false));
        picList.add(new GridBean("area_icon_19.png", false));
        picList.add(new GridBean("area_icon_20.png", false));

        picList.add(new GridBean("area_icon_21.png", false));
        picList.add(new GridBean("area_icon_22.png", false));
        picList.add(new GridBean("area_icon_23.png", false));
        picList.add(new GridBean("area_icon_24.png", false));

        picList.add(new GridBean("area_icon_25.png", false));
        picList.add(new GridBean("area_icon_26.png", false));
        picList.add(new GridBean("area_icon_27.png", false));
        picList.add(new GridBean("area_icon_28.png", false));
        picList.add(new GridBean("area_icon_29.png", false));
        picList.add(new GridBean("area_icon_30.png", false));

        picList.add(new GridBean("area_icon_31.png", false));
        picList.add(new GridBean("area_icon_32.png", false));
        picList.add(new GridBean("area_icon_33.png", false));
        picList.add(new GridBean("area_icon_34.png", false));

        picList.add(new GridBean("area_icon_35.png", false));
        picList.add(new GridBean("area_icon_36.png", false));
        picList.add(new GridBean("area_icon_37.png", false));
        picList.add(new GridBean("area_icon_38.png", false));
        picList.add(new GridBean("area_icon_39.png", false));
        picList.add(new GridBean("area_icon_40.png", false));

        picList.add(new GridBean("area_icon_41.png", false));
        picList.add(new GridBean("area_icon_42.png", false));
    }

    /**
     * Builds the 24 colour choices for the colour dialog as "#RRGGBB" strings. The first entry is
     * the same value initViews uses as the default colour.
     */
    private void initColorList() {
        colorList = new ArrayList<>();
        colorList.add(new GridBean("#3295fd"));
        colorList.add(new GridBean("#166392"));
        colorList.add(new GridBean("#6ac1b8"));
        colorList.add(new GridBean("#6cc6d2"));

        colorList.add(new GridBean("#3f9cd1"));
        colorList.add(new GridBean("#99bbe8"));
        colorList.add(new GridBean("#ec9280"));
        colorList.add(new GridBean("#ffae3f"));
        colorList.add(new GridBean("#fade11"));
        colorList.add(new GridBean("#a978b4"));

        colorList.add(new GridBean("#e78188"));
        colorList.add(new GridBean("#e56080"));
        colorList.add(new GridBean("#5a5379"));
        colorList.add(new GridBean("#73699f"));

        colorList.add(new GridBean("#9092bf"));
        colorList.add(new GridBean("#8c67a1"));
        colorList.add(new GridBean("#a27d99"));
        colorList.add(new GridBean("#5683b3"));
        colorList.add(new GridBean("#f2b8c5"));
        colorList.add(new GridBean("#ddefb6"));

        colorList.add(new GridBean("#cac6e5"));
        colorList.add(new GridBean("#adc9d7"));
        colorList.add(new GridBean("#8dc7d8"));
        colorList.add(new GridBean("#c7e9b7"));
    }

    /**
     * Both extras must be present. Otherwise bean and type stay null, and initViews skips the
     * whole field-filling block.
     */
    private void initGetIntent() {
        if (getIntent() != null && getIntent().hasExtra("detailbean")) {
            if (getIntent().hasExtra("type")) {
                bean = (AreaListDetailBean) getIntent().getSerializableExtra("detailbean");
                type = getIntent().getStringExtra("type");
            }
        }
    }

    private void initViews() {
        // If type matches none of the three constants, the title keeps whatever the layout gives
        // it.
        if (TYPE_EDIT.equals(type)) {
            titleTv.setText(R.string.tv_area_modify);
        } else if (TYPE_NEW.equals(type)) {
            titleTv.setText(R.string.tv_area_new);
        } else if (TYPE_SAVE.equals(type)) {
            titleTv.setText(R.string.tv_area_save);
        }
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        //设置图片宽高
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);
        // Registers this activity with the default bus using the handler name refreshData.
        // onDestroy unregisters it, so the bus does not keep holding the finished activity.
        EventBus.getDefault().register(this, "refreshData");
        if (bean != null) {
            areaNameTv.setText(bean.getAreaName());
            areaCodeTv.setText(bean.getAreaCode());
            // Puts the cursor at the end of the prefilled name and code text.
            areaNameTv.setSelection(areaNameTv.getText().toString().length());
            areaCodeTv.setSelection(areaCodeTv.getText().toString().length());
            if (TextUtils.isEmpty(bean.getAreaColor())) {
                bean.setAreaColor("#3295fd");
            }

            // Inserting "50" after the '#' turns "#RRGGBB" into "#50RRGGBB", which
            // Color.parseColor reads as ARGB with alpha 0x50 (80 of 255, about 31 percent). For
            // example, "#3295fd" becomes "#503295fd": a see-through fill inside a border drawn in
            // the solid colour.
            StringBuilder sb = new StringBuilder(bean.getAreaColor());
            String fillColor = sb.insert(1, "50").toString();
            areaColorIv.setImageDrawable(new ColorDrawable(Color.parseColor(fillColor)));
            areaColorIv.setBorderColor(Color.parseColor(bean.getAreaColor()));
            areaColorIv.setBorderWidth(2);

            // A record with no owning organisation takes the name and id stored in
            // UserMsgSharedPreference. Both are set together so that the name and the id match.
            if (TextUtils.isEmpty(bean.getOrgName())) {
                bean.setOrgName(new UserMsgSharedPreference(this).getOrgName());
                bean.setOrgId(new UserMsgSharedPreference(this).getOrgId());
            }
            areaStoreTv.setText(bean.getOrgName());
            if (!TextUtils.isEmpty(bean.getPosition())) {
                areaLocTv.setText(bean.getPosition());
            }

            // A range of 0 is shown as 200M, but bean keeps 0, so the submit still sends "0". A
            // range of 350 is shown as 350M. The radius row is visible only for type ids 0 and 3.
            areaRadiusTv.setText(getResources().getString(R.string.tv_area_radius) + (bean.getRange() == 0 ? "200M" : bean.getRange() + "M"));
            areaRadiusTv.setVisibility(bean.getTypeId() == 0 || bean.getTypeId() == 3 ? View.VISIBLE : View.GONE);
            // The icon can be changed only for type id 3 or in new and save modes. Otherwise the
            // row is disabled and shows a fixed drawable. The stored name has ".png" removed and
            // is looked up with getIdentifier; when no name is stored, area_icon_15 is shown,
            // matching the default the submit sends.
            if (bean.getTypeId() == 3 || TYPE_NEW.equals(type) || TYPE_SAVE.equals(type)) {
                selectAreaIconLayout.setEnabled(true);
                areaIconArrow.setVisibility(View.VISIBLE);
                areaIconIv.setImageResource(TextUtils.isEmpty(bean.getImgUrl()) ? R.drawable.area_icon_15 : getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "drawable", getPackageName()));
            } else {
                selectAreaIconLayout.setEnabled(false);
                areaIconArrow.setVisibility(View.GONE);
                areaIconIv.setImageResource(R.drawable.area_icon_uncircular);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back://返回
                finish();
                break;

            // The dialog is built on the first tap and reused, so the current colour passed as its
            // initial selection is read only that first time. The callback stores the chosen
            // colour in bean and redraws the swatch the same way initViews does.
            case R.id.areaedit_selectAreaColorLayout:
                if (gridviewColorDialog == null) {
                    gridviewColorDialog = new GridViewDialog(this, getResources().getString(R.string.tv_area_color), colorList, bean.getAreaColor(), new GridViewDialog.onCheckListener() {
                        @Override
                        public void onCheck(String color) {
                            bean.setAreaColor(color);

                            StringBuilder sb = new StringBuilder(bean.getAreaColor());
                            String fillColor = sb.insert(1, "50").toString();
                            areaColorIv.setImageDrawable(new ColorDrawable(Color.parseColor(fillColor)));
                            areaColorIv.setBorderColor(Color.parseColor(bean.getAreaColor()));
                            areaColorIv.setBorderWidth(2);
                        }
                    });
                }
                gridviewColorDialog.show();
                break;
            // Like the colour picker, this dialog is created once. The chosen file name goes into
            // bean and is turned into a drawable id by removing ".png".
            case R.id.areaedit_selectAreaIconLayout:
                if (gridviewIconDialog == null) {
                    gridviewIconDialog = new GridViewDialog(this, getResources().getString(R.string.tv_area_icon), picList, bean.getImgUrl(), new GridViewDialog.onCheckListener() {
                        @Override
                        public void onCheck(String url) {
                            bean.setImgUrl(url);
                            int picResId = getResources().getIdentifier(url.replace(".png", ""), "drawable", getPackageName());
                            areaIconIv.setImageResource(picResId);
                        }
                    });
                }
                gridviewIconDialog.show();
                break;
            case R.id.areaedit_selectAreaTypeLayout:
                // The category list exists only after a successful category request. Until then, a
                // tap shows the failure toast and no dialog is built.
                if (typeList != null && typeList.size() != 0) {
                    if (listviewDialog == null) {
                        listviewDialog = new ListViewDialog(this, getResources().getString(R.string.tv_area_type), typeList, bean.getCategoryId(), new ListViewDialog.onCheckListener() {
                            @Override
                            public void onCheck(AreaTypeListBean checkBean) {
                                bean.setCategoryId(checkBean.getCategoryId());
                                bean.setCategoryName(checkBean.getCategoryName());
                                areaTypeTv.setText(bean.getCategoryName());
                            }
                        });
                    }
                    listviewDialog.show();
                } else {
                    showMessage(getResources().getString(R.string.tv_areatype_failure));
                }
                break;

            // The dialog is created once from authList. The callback writes both the numeric mode
            // and its label into bean, and the label then shows in the row that the submit check
            // reads.
            case R.id.areaedit_selectAuthorityLayout://选择授权范围
                if (authListviewDialog == null) {
                    authListviewDialog = new ListViewAuthDialog(this, getResources().getString(R.string.tv_open_permission), authList, bean.getShareMode(), new ListViewAuthDialog.onCheckListener() {

                        @Override
                        public void onCheck(AuthListBean checkBean) {
                            bean.setShareMode(checkBean.getShareModel());
                            bean.setShareModeStr(checkBean.getShareModelStr());
                            areaAuthorityTv.setText(bean.getShareModeStr());
                        }
                    });
                }
                authListviewDialog.show();
                break;

            case R.id.areaedit_toSelectLayout://跳转到区域选择
                // The position can be changed only for type ids 0 and 3. Any other type gets an
                // alert and returns before the location service is even queried.
                if (bean.getTypeId() != 0 && bean.getTypeId() != 3) {
                    final CommonAlertDialog builder = new CommonAlertDialog(this, "提示", "非圆形区域暂不支持修改区域位置", "确定", null);
                    builder.show();
                    builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            builder.hidden();

                        }
                    });
                    return;
                }

                //首先判断手机GPS是否开启
                lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

                //GPS开启
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // With GPS off, the alert only warns the user; confirming it still opens the
                    // location screen, because both branches end in goSelectLoc.
                    goSelectLoc();
                    //GPS未开启
                } else {
                    final CommonAlertDialog builder = new CommonAlertDialog(this, "提示", "检测到手机未开启GPS,将无法获取当前位置", "确定", null);
                    builder.show();
                    builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            builder.hidden();
                            goSelectLoc();
                        }
                    });
                }

                break;

            // Opens the department picker; its choice comes back in onActivityResult under
            // SEL_DEPARTMENT.
            case R.id.areaEdit_selectAreaStoreLayout://区域归属
                Intent selectIntent = new Intent(this, DepartmentGroupActvity.class);
                startActivityForResult(selectIntent, SEL_DEPARTMENT);
                break;

            case R.id.areaEdit_sureBtn:  //对修改信息的提交
                //验证合法性
                if (TextUtils.isEmpty(areaLocTv.getText().toString())) {
                    showMessage(getResources().getString(R.string.tv_arealoc_not_null));
                    return;
                }
                if (TextUtils.isEmpty(areaNameTv.getText().toString())) {
                    showMessage(getResources().getString(R.string.tv_areaname_not_null));
                    return;
                }
                if (TextUtils.isEmpty(bean.getAreaColor())) {
                    showMessage(getResources().getString(R.string.tv_areacolor_not_null));
                    return;
                }
                if (TextUtils.isEmpty(areaTypeTv.getText().toString())) {
                    showMessage(getResources().getString(R.string.tv_areatype_not_null));
                    return;
                }
                if (TextUtils.isEmpty(areaStoreTv.getText().toString())) {
                    showMessage(getResources().getString(R.string.tv_areastore_not_null));
                    return;
                }
                if (TextUtils.isEmpty(areaAuthorityTv.getText().toString())) {
                    showMessage(getResources().getString(R.string.tv_areaauth_not_null));
                    return;
                }
                requestInfoSubmit();
                break;

        }
    }

    /**
     * 跳转到位置选择页面
     */
    private void goSelectLoc() {
        // The stored centre is split on the comma; the first part goes to lat and the second to
        // lon. An empty value becomes "0,0", giving 0.0 and 0.0. For example, "31.2,121.5" gives
        // lat 31.2 and lon 121.5. The other string arguments are passed as "" when empty, so
        // SelectLocActivity does not receive a null for them.
        String[] latlon = (TextUtils.isEmpty(bean.getLonLatCenterBaid()) ? "0,0" : bean.getLonLatCenterBaid()).split(",");
        lat = latlon[0];
        lon = latlon[1];
        SelectLocActivity.start(this, type, TextUtils.isEmpty(bean.getImgUrl()) ? "" : bean.getImgUrl(), TextUtils.isEmpty(bean.getAreaColor()) ? "" : bean.getAreaColor(), TextUtils.isEmpty(bean.getPosition()) ? "" : bean.getPosition(), bean.getAreaAcReage(), TextUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName(), bean.getRange(), Double.valueOf(lat), Double.valueOf(lon));
    }

    /**
     * 对修改信息的提交
     */
    private void requestInfoSubmit() {
        // The loading dialog is shown here and hidden in every callback of the request below.
        showLoadingDialog();
        try {
            JSONObject obj = new JSONObject();
            // Numeric fields are sent as strings through String.valueOf; for example, a range of
            // 200 becomes "200". A record with no icon is sent with area_icon_15.png, the same
            // icon initViews shows in that case.
            obj.put("areaAcReage", String.valueOf(bean.getAreaAcReage()));
            obj.put("areaCode", areaCodeTv.getText().toString());
            obj.put("areaColor", bean.getAreaColor());
            obj.put("areaId", String.valueOf(bean.getAreaId()));
            obj.put("areaName", areaNameTv.getText().toString());
            obj.put("categoryId", String.valueOf(bean.getCategoryId()));
            obj.put("imgUrl", TextUtils.isEmpty(bean.getImgUrl()) ? "area_icon_15.png" : bean.getImgUrl());
            // The centre is split in the same order as goSelectLoc: the first part becomes
            // latCenter and the second becomes lonCenter.
            String[] latlon = bean.getLonLatCenterBaid().split(",");

            String lat = latlon[0];
            String lon = latlon[1];


            obj.put("latCenter", lat);
            obj.put("lonCenter", lon);
            obj.put("orgId", String.valueOf(bean.getOrgId()));
            obj.put("position", bean.getPosition());
            obj.put("range", String.valueOf(bean.getRange()));
            obj.put("shareMode", String.valueOf(bean.getShareMode()));

            obj.put("titleColor", bean.getTitleColor());
            obj.put("typeId", String.valueOf(bean.getTypeId()));
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, areaEditUrl, obj);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject submitObject = new JSONObject(o);
                        // The server message is shown whatever the code. Only code 1 counts as
                        // success and closes the screen; any other code leaves the form open for
                        // another try.
                        int code = submitObject.optInt("code");
                        String message = submitObject.optString("message");
                        showMessage(message);
                        if (code == 1) {
                            dealSubmitData();
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON is reported as a failed save.
                        showMessage("保存失败,请稍后再试");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    showMessage("网络异常,请稍后再试");
                    throwable.printStackTrace();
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
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts the string "tag_onrefresh" on the default EventBus and then finishes. No
     * setResult call is made on this path, so the caller receives RESULT_CANCELED.
     */
    private void dealSubmitData() {
        EventBus.getDefault().post("tag_onrefresh");
        finish();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // Each call creates a new dialog and stores it in prodia. hiddenLoadingDialog only ever
        // cancels the most recent one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Safe to call when no dialog was ever shown, or when it was already cancelled, thanks to the
     * null and isShowing checks.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A result with request code 1 and RESULT_CANCELED carries the picked location. It
            // replaces position, radius and centre together, so the submitted centre matches the
            // shown address.
            if (resultCode == RESULT_CANCELED && requestCode == 1) {
                // Missing extras fall back to defaults: radius 0 and a centre of 0.0,0.0. A
                // missing address leaves position null, and the location label then shows empty
                // text.
                String position = data.getStringExtra("address");
                int radius = data.getIntExtra("radius", 0);
                Double centerLat = data.getDoubleExtra("lat", 0.0);
                Double centerLon = data.getDoubleExtra("lon", 0.0);

                bean.setPosition(position);
                bean.setRange(radius);
                // The centre is stored as "lat,lon", the same order goSelectLoc and
                // requestInfoSubmit split it back into. For example, 31.2 and 121.5 become
                // "31.2,121.5".
                String latlon = new StringBuffer().append(centerLat).append(",").append(centerLon).toString();

                Log.d("fantasycong_latlon", latlon);
                bean.setLonLatCenterBaid(latlon);
                areaLocTv.setText(bean.getPosition());
                // Unlike initViews, this line shows the raw radius, so a returned radius of 0 is
                // shown as 0M rather than 200M.
                areaRadiusTv.setText("" + getResources().getText(R.string.tv_area_radius) + bean.getRange() + "M");
            }
            // The department picker returns orgid as a string. It must hold a decimal integer,
            // because Integer.parseInt throws on anything else. The id, the name and the label are
            // updated together.
            if (resultCode == Activity.RESULT_OK && requestCode == SEL_DEPARTMENT) {
                orgid = data.getStringExtra("orgid");
                orgName = data.getStringExtra("orgname");
                bean.setOrgId(Integer.parseInt(orgid));
                bean.setOrgName(orgName);
                areaStoreTv.setText(orgName);
            }
        }
    }

    /**
     * This is the handler name given to EventBus in initViews. It takes a String, the same type
     * dealSubmitData posts.
     */
    public void refreshData(String data) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
