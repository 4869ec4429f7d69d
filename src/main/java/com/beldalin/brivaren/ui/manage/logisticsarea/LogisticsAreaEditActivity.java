/*
 * Edits one logistics area in a form and saves it to the server. The launcher passes an
 * AreaListDetailBean and a mode string through start. onCreate reads them, fills the views, builds
 * the fixed colour, icon and share-mode choices, and asks the server for area categories. Each
 * picker dialog, the department screen and the location screen write straight into the same bean,
 * which is the single working copy. On confirm, the fields are checked and the bean is posted as
 * JSON. A success code posts a refresh event on EventBus and closes the screen.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import android.app.Activity;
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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaListBean;
import com.beldalin.brivaren.data.model.AreaListDetailBean;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.data.model.AuthListBean;
import com.beldalin.brivaren.data.model.GridBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.GridViewDialog;
import com.beldalin.brivaren.ui.dialog.ListViewAuthDialog;
import com.beldalin.brivaren.ui.dialog.ListViewDialog;
import com.beldalin.brivaren.ui.manage.vehicle.DepartmentGroupActvity;
import com.beldalin.brivaren.widget.CircleImageView;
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
import org.xutils.x;

/**
 * 修改保存区域信息编辑界面
 */
public class LogisticsAreaEditActivity extends BaseActivity {
    /**
     * Request code for the department picker; onActivityResult uses it to tell that result apart
     * from the location result, which arrives on request code 1.
     */
    private final int SEL_DEPARTMENT = 4105;

    /**
     * Fields marked with ViewInject are bound to layout ids; those with click = "onClick" send
     * their taps to onClick below.
     */
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.areadetail_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button commonbackBtn;
    @ViewInject(id = R.id.areaedit_toSelectLayout, click = "onClick")
    RelativeLayout toSelectLayout;
    @ViewInject(id = R.id.areaEdit_areaColorIv)
    CircleImageView areaColorIv;
    @ViewInject(id = R.id.areaedit_selectAreaColorLayout, click = "onClick")
    LinearLayout selectAreaColorLayout;

    @ViewInject(id = R.id.areaEdit_areaTypeTv)
    TextView areaTypeTv;
    @ViewInject(id = R.id.areaedit_selectAreaTypeLayout, click = "onClick")
    LinearLayout selectAreaTypeLayout;

    @ViewInject(id = R.id.areaEdit_areaStoreTv)
    TextView areaStoreTv;
    @ViewInject(id = R.id.areaEdit_selectAreaStoreLayout, click = "onClick")
    LinearLayout selectAreaStoreLayout;

    @ViewInject(id = R.id.areaEdit_areaAuthorityTv)
    TextView areaAuthorityTv;
    @ViewInject(id = R.id.areaedit_selectAuthorityLayout, click = "onClick")
    LinearLayout selectAuthorityLayout;

    @ViewInject(id = R.id.areaEdit_areaIconArrow)
    ImageView areaIconArrow;
    @ViewInject(id = R.id.areaEdit_areaIconIv)
    ImageView areaIconIv;
    @ViewInject(id = R.id.areaedit_selectAreaIconLayout, click = "onClick")
    LinearLayout selectAreaIconLayout;

    /**
     * The name and code are edited in place, and requestInfoSubmit reads these EditTexts directly
     * rather than the bean.
     */
    @ViewInject(id = R.id.areaEdit_areaNameTv)
    EditText areaNameTv;
    @ViewInject(id = R.id.areaEdit_areaCodeTv)
    EditText areaCodeTv;
    /**
     * Only the location result in onActivityResult fills this view, unless the bean already had a
     * position; the confirm button refuses to submit while it is empty.
     */
    @ViewInject(id = R.id.areaEdit_areaLocTv)
    TextView areaLocTv;
    @ViewInject(id = R.id.areaEdit_areaRadiusTv)
    TextView areaRadiusTv;

    @ViewInject(id = R.id.areaEdit_sureBtn, click = "onClick")
    Button sureBtn;
    /**
     * Working copy of the area, taken from the launching Intent. Every picker callback mutates it,
     * and requestInfoSubmit serialises most fields from it, so it must be non-null before
     * initViews and initAuthList run.
     */
    private AreaListDetailBean bean;
    /**
     * One of TYPE_EDIT, TYPE_NEW or TYPE_SAVE. It picks the title, unlocks icon editing for NEW
     * and SAVE, and is forwarded to SelectLocActivity.
     */
    private String type;

    //如果是编辑修改区域
    public static final String TYPE_EDIT = "type_edit";
    //如果是在地图上面添加区域
    public static final String TYPE_NEW = "type_new";
    //如果是保存未保存区域
    public static final String TYPE_SAVE = "type_save";

    private List<AreaListBean> list;
    /**
     * Choices for the colour dialog; each entry is a "#RRGGBB" string.
     */
    private List<GridBean> colorList;
    /**
     * Choices for the icon dialog; each entry is a file name that maps to a mipmap resource once
     * ".png" is removed.
     */
    private List<GridBean> picList;
    /**
     * Built lazily on the first tap and then reused, so its initial selection comes from the bean
     * as it was at that first tap.
     */
    private GridViewDialog gridviewColorDialog;
    private GridViewDialog gridviewIconDialog;
    /**
     * Lazily built share-mode dialog over authList, reused on later taps like the colour dialog.
     */
    private ListViewAuthDialog authListviewDialog;
    private ListViewDialog dialog;
    /**
     * Fetched again on every location tap, only to ask whether the GPS provider is on.
     */
    private LocationManager lm;
    /**
     * lat and lon are written by goSelectLoc; orgid and orgName are written by the department
     * branch of onActivityResult.
     */
    private String areaName, areaCode, areaStore, areaType, areaIcon, areaColor, lat, lon, orgid, orgName;
    /**
     * Stays null until the category request succeeds and parses. The type picker checks for null
     * or empty and shows a failure toast instead of opening.
     */
    private List<AreaTypeListBean> typeList;
    /**
     * Lazily built category dialog, reused on later taps.
     */
    private ListViewDialog listviewDialog;
    /**
     * Three fixed share modes (whole, department, person) with codes 1, 2 and 4.
     */
    private List<AuthListBean> authList;

    //启动编辑界面,传入区域详情和编辑类型
    public static void start(Activity activity, AreaListDetailBean bean, String type) {
        // The extra keys "detailbean" and "type" must match the ones initGetIntent checks; the
        // bean travels as a Serializable.
        Intent intent = new Intent(activity, LogisticsAreaEditActivity.class);
        intent.putExtra("detailbean", bean);
        intent.putExtra("type", type);
        // The caller gets this screen's result in its own onActivityResult under request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logisticsareaedit);
        // Must come first, because initViews, initTypeData's callback and initAuthList all read
        // bean and type.
        initGetIntent();
        initViews();
        initColorList();
        initPicList();
        // Runs asynchronously; the category text is set only when the response arrives, so the
        // type label can stay blank for a while after the screen shows.
        initTypeData();
        initAuthList();
    }

    /**
     * Builds the share-mode choices and sets a default. If the bean has no mode label, it takes
     * the first entry and code 1, so a new area starts fully shared.
     */
    private void initAuthList() {
        authList = new ArrayList<>();
        authList.add(new AuthListBean(getResources().getString(R.string.tv_whole), 1));
        authList.add(new AuthListBean(getResources().getString(R.string.tv_department), 2));
        authList.add(new AuthListBean(getResources().getString(R.string.tv_person), 4));

        // Only the label is tested. A bean with a label but mode 0 keeps mode 0, and the dialog
        // then opens with that code as its selection.
        if (TextUtils.isEmpty(bean.getShareModeStr())) {
            bean.setShareModeStr(authList.get(0).getShareModelStr());
            bean.setShareMode(1);
        }
        areaAuthorityTv.setText(bean.getShareModeStr());
    }


    //获取区域类型数据
    private void initTypeData() {
        // Requests area categories with categoryTypes = 1 and hands the raw response string to
        // dealTypeData.
        try {
            JSONObject object = new JSONObject();
            object.put("categoryTypes", 1);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getAreaCategoryList(), object), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // stopDialog runs on every callback path, including onFinished, which xUtils
                    // calls after success, error or cancel.
                    stopDialog();
                    dealTypeData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    showMessage("获取区域类型数据失败,请检查网络");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            stopDialog();
            e.printStackTrace();
        }
    }

    /**
     * Parses the "result" array of the category response into typeList. It also sets the default
     * category when the bean has none. A missing or malformed array returns early, which leaves
     * typeList null and the label unset.
     */
    private void dealTypeData(String result) {
        JSONObject obj = null;
        JSONArray array = null;
        try {
            // A JSONException here leaves array null, so the null check below also covers
            // unparsable responses.
            obj = new JSONObject(result);
            array = obj.optJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array == null) {
            return;
        }
        Gson gson = new Gson();
        // The org.json array is turned back into text and re-parsed with Gson so each element can
        // map onto AreaTypeListBean.
        JsonArray jsonArray = new JsonParser().parse(array.toString()).getAsJsonArray();
        typeList = new ArrayList<AreaTypeListBean>();

        for (JsonElement list : jsonArray) {
            // This local bean shadows the field, which is why the field is reached as this.bean
            // below.
            AreaTypeListBean bean = gson.fromJson(list, AreaTypeListBean.class);
            typeList.add(bean);
        }

        //区域类型为空时使用默认类型
        if (TextUtils.isEmpty(this.bean.getCategoryName())) {
            // Default category id 8 with its label; it is applied only after categories loaded
            // successfully.
            this.bean.setCategoryName(getResources().getString(R.string.tv_inter_bar));
            this.bean.setCategoryId(8);
        }
        areaTypeTv.setText(this.bean.getCategoryName());
    }

    /**
     * 42 icon names area_icon_1.png to area_icon_42.png, none pre-selected. Entry 15 matches the
     * default icon used by initViews and requestInfoSubmit.
     */
    private void initPicList() {
        picList = new ArrayList<GridBean>();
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
     * 24 fixed "#RRGGBB" colours; the first one also serves as the default in initViews. The alpha
     * trick in initViews and onClick needs exactly this seven-character form.
     */
    private void initColorList() {
        colorList = new ArrayList<GridBean>();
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
     * Reads the bean and the mode only when both extras are present; otherwise both fields stay
     * null.
     */
    private void initGetIntent() {
        if (getIntent() != null && getIntent().hasExtra("detailbean") && getIntent().hasExtra("type")) {
            bean = (AreaListDetailBean) getIntent().getSerializableExtra("detailbean");
            type = getIntent().getStringExtra("type");
        }
    }

    private void initViews() {
        // A mode that matches none of the three constants leaves the layout's default title.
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
        Drawable d = getResources().getDrawable(R.mipmap.ic_back);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(d, null, null, null);
        // Registered with the method name refreshData, which receives String events; onDestroy
        // unregisters to balance this.
        EventBus.getDefault().register(this, "refreshData");

        if (bean != null) {
            areaNameTv.setText(bean.getAreaName());
            areaCodeTv.setText(bean.getAreaCode());
            // Puts the cursor after the existing text so typing appends.
            areaNameTv.setSelection(areaNameTv.getText().toString().length());
            areaCodeTv.setSelection(areaCodeTv.getText().toString().length());

            // An empty colour falls back to the first palette entry before the string is parsed.
            if (TextUtils.isEmpty(bean.getAreaColor())) {
                bean.setAreaColor("#3295fd");
            }
            // Inserting "50" after '#' turns "#RRGGBB" into "#AARRGGBB". For example, "#3295fd"
            // becomes "#503295fd", alpha 0x50 = 80 of 255. A colour already carrying alpha would
            // give nine hex digits, and Color.parseColor throws IllegalArgumentException on that.
            StringBuilder str = new StringBuilder(bean.getAreaColor());
            str.insert(1, "50");//填充色加透明度
            areaColorIv.setImageDrawable(new ColorDrawable(Color.parseColor(str.toString())));
            // The border uses the unmodified colour, so the outline stays opaque while the fill is
            // see-through.
            areaColorIv.setBorderColor(Color.parseColor(bean.getAreaColor()));//边框不透明
            areaColorIv.setBorderWidth(2);

            //机构名称为空时使用当前用户的机构
            if (TextUtils.isEmpty(bean.getOrgName())) {
                // Both name and id come from the logged-in user's stored profile, so submit always
                // has an orgId.
                bean.setOrgName(new UserMsgSharedPreference(this).getOrgName());
                bean.setOrgId(new UserMsgSharedPreference(this).getOrgId());
            }
            areaStoreTv.setText(bean.getOrgName());

            if (!TextUtils.isEmpty(bean.getPosition())) {
                areaLocTv.setText(bean.getPosition());
            }
            // A range of 0 is shown as 200M, but only on screen: requestInfoSubmit still sends 0.
            // A range of 350 shows as 350M.
            areaRadiusTv.setText(getResources().getString(R.string.tv_area_radius) +
                    (bean.getRange() == 0 ? "200M" : bean.getRange() + "M"));
            // The radius row only shows for typeId 0 or 3, the same types the location branch of
            // onClick accepts.
            areaRadiusTv.setVisibility((bean.getTypeId() == 0 || bean.getTypeId() == 3) ? View.VISIBLE : View.GONE);

            //当且仅当区域点type=3的时候能够进行编辑区域名称和更改图标操作
            //保存按钮或者编辑区域按钮进来的情况是可以进行修改区域名称和更改图标的
            if (bean.getTypeId() == 3 || TYPE_NEW.equals(type) || TYPE_SAVE.equals(type)) {
                // Enabled here means the icon row's taps reach onClick; the arrow signals that.
                selectAreaIconLayout.setEnabled(true);
                areaIconArrow.setVisibility(View.VISIBLE);
                // For example, "area_icon_7.png" becomes "area_icon_7" and is looked up as a
                // mipmap. A name with no matching resource gives id 0.
                areaIconIv.setImageResource(TextUtils.isEmpty(bean.getImgUrl()) ? R.mipmap.area_icon_15 :
                        getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "mipmap", getPackageName()));
            } else {
                // Other types get a fixed icon and a disabled row, so the icon dialog cannot open
                // for them.
                selectAreaIconLayout.setEnabled(false);
                areaIconArrow.setVisibility(View.GONE);
                areaIconIv.setImageResource(R.mipmap.area_icon_uncircular);
            }
        }
    }

    /**
     * Dispatches every bound click. Most branches open a picker whose callback writes into bean
     * and updates the matching label; the confirm branch validates and submits.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            //位置
            case R.id.areaedit_toSelectLayout:
                // Location is editable only for typeId 0 or 3; any other type gets an explanatory
                // dialog.
                if (bean.getTypeId() == 0 || bean.getTypeId() == 3) {
                    lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                    // GPS off does not block: the dialog only warns, and its confirm still opens
                    // the location screen.
                    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        goSelectLoc();
                    } else {
                        final CommonDialog dialog = new CommonDialog(this, "提示", "检测到手机未开启GPS,将无法获取当前位置",
                                "确定", null);
                        dialog.show();
                        dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                            @Override
                            public void onSubmitClick() {
                                dialog.hidden();
                                goSelectLoc();
                            }
                        });
                    }
                } else {
                    final CommonDialog dialog = new CommonDialog(this, "提示", "非圆形区域暂不支持修改区域位置",
                            "确定", null);
                    dialog.show();
                    dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            dialog.hidden();
                        }
                    });
                }
                break;
            //颜色
            case R.id.areaedit_selectAreaColorLayout:
                // The listener updates bean and redraws the swatch with the same alpha insertion
                // as initViews, e.g. "#ffae3f" gives fill "#50ffae3f".
                if (gridviewColorDialog == null) {
                    gridviewColorDialog = new GridViewDialog(this, getResources().getString(R.string.tv_area_color), colorList,
                            bean.getAreaColor(), new GridViewDialog.onCheckListener() {
                        @Override
                        public void onCheck(String data) {
                            bean.setAreaColor(data);
                            StringBuilder str = new StringBuilder(bean.getAreaColor());
                            str.insert(1, "50");//填充色加透明度
                            areaColorIv.setImageDrawable(new ColorDrawable(Color.parseColor(str.toString())));
                            areaColorIv.setBorderColor(Color.parseColor(bean.getAreaColor()));//边框不透明
                            areaColorIv.setBorderWidth(2);
                        }
                    });
                }
                gridviewColorDialog.show();
                break;
            //类型
            case R.id.areaedit_selectAreaTypeLayout:
                // Guards against the category request having failed or not yet answered.
                if (typeList == null || typeList.size() == 0) {
                    showMessage(getResources().getString(R.string.tv_areatype_failure));
                    return;
                }
                if (listviewDialog == null) {
                    listviewDialog = new ListViewDialog(this, getResources().getString(R.string.tv_area_type),
                            typeList, bean.getCategoryId(), new ListViewDialog.onCheckListener() {
                        @Override
                        public void onCheck(AreaTypeListBean data) {
                            bean.setCategoryId(data.getCategoryId());
                            bean.setCategoryName(data.getCategoryName());
                            areaTypeTv.setText(bean.getCategoryName());
                        }
                    });
                }
                listviewDialog.show();
                break;
            //所属机构
            case R.id.areaEdit_selectAreaStoreLayout:
                // The chosen department comes back in onActivityResult with RESULT_OK and this
                // request code.
                startActivityForResult(new Intent(this, DepartmentGroupActvity.class), SEL_DEPARTMENT);
                break;
            //开放权限
            case R.id.areaedit_selectAuthorityLayout:
                // The dialog's callback stores both the numeric mode (1, 2 or 4) and its label.
                if (authListviewDialog == null) {
                    authListviewDialog = new ListViewAuthDialog(this, getResources().getString(R.string.tv_open_permission), authList,
                            bean.getShareMode(), new ListViewAuthDialog.onCheckListener() {
                        @Override
                        public void onCheck(AuthListBean data) {
                            bean.setShareMode(data.getShareModel());
                            bean.setShareModeStr(data.getShareModelStr());
                            areaAuthorityTv.setText(bean.getShareModeStr());
                        }
                    });
                }
                authListviewDialog.show();
                break;
            //图标
            case R.id.areaedit_selectAreaIconLayout:
                if (gridviewIconDialog == null) {
                    gridviewIconDialog = new GridViewDialog(this, getResources().getString(R.string.tv_area_icon), picList, bean.getImgUrl(),
                            new GridViewDialog.onCheckListener() {
                        @Override
                        public void onCheck(String data) {
                            bean.setImgUrl(data);
                            // data is the picked file name from picList, resolved to a mipmap the
                            // same way as in initViews.
                            areaIconIv.setImageResource(getResources().getIdentifier(data.replace(".png", ""), "mipmap", getPackageName()));
                        }
                    });
                }
                gridviewIconDialog.show();
                break;
            //确定
            case R.id.areaEdit_sureBtn:
                // Checks run in order and stop at the first failure, so only one toast shows. Most
                // test the labels rather than the bean, so a field passes once its label has text.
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
                //图标使用默认图标
                requestInfoSubmit();
                break;
        }
    }

    /**
     * Opens SelectLocActivity with the bean's current values so the map can be seeded. Null
     * strings are passed as "", and a missing centre as 0,0.
     */
    private void goSelectLoc() {
        // The stored centre is "lat,lon", first part latitude, as onActivityResult writes it. For
        // example, "31.2,121.4" gives lat "31.2" and lon "121.4".
        String latlon = TextUtils.isEmpty(bean.getLonLatCenterBaid()) ? "0,0" : bean.getLonLatCenterBaid();
        String[] str = latlon.split(",");
        lat = str[0];
        lon = str[1];
        // Double.valueOf throws NumberFormatException if either part is not numeric, so the stored
        // centre must keep that two-number form.
        SelectLocActivity.start(LogisticsAreaEditActivity.this, type,
                (TextUtils.isEmpty(bean.getImgUrl())) ? "" : bean.getImgUrl(), (TextUtils.isEmpty(bean.getAreaColor())) ? "" : bean.getAreaColor(),
                (TextUtils.isEmpty(bean.getPosition())) ? "" : bean.getPosition(), (TextUtils.isEmpty(bean.getAreaName())) ? "" : bean.getAreaName(),
                bean.getAreaAcReage(), bean.getRange(), Double.valueOf(lat), Double.valueOf(lon));
    }

    //提交信息
    private void requestInfoSubmit() {
        // The loading dialog shown here is dismissed by stopDialog on every callback path and in
        // the outer catch.
        showLoadingDialog(getString(R.string.loading));
        try {
            // Most numeric fields are sent as strings via String.valueOf, and the area code and
            // name are taken live from the EditTexts.
            JSONObject object = new JSONObject();
            //面积
            object.put("areaAcReage", String.valueOf(bean.getAreaAcReage()));

            //区域代码
            object.put("areaCode", areaCodeTv.getText().toString());

            //区域颜色
            object.put("areaColor", bean.getAreaColor());

            //区域id
            object.put("areaId", String.valueOf(bean.getAreaId()));

            //区域名称
            object.put("areaName", areaNameTv.getText().toString());

            //区域类型id
            object.put("categoryId", String.valueOf(bean.getCategoryId()));

            //图标路径
            object.put("imgUrl", TextUtils.isEmpty(bean.getImgUrl()) ? "area_icon_15.png" : bean.getImgUrl());

            //纬度经度
            String latLon = bean.getLonLatCenterBaid();
            // Splits the same "lat,lon" format. A null centre or one without a comma throws here;
            // the outer catch then dismisses the dialog and no request is sent.
            String[] ll = latLon.split(",");
            String lat = ll[0];
            String lon = ll[1];
            object.put("latCenter", lat);
            object.put("lonCenter", lon);

            //orgid机构id
            object.put("orgId", String.valueOf(bean.getOrgId()));

            //位置
            object.put("position", bean.getPosition());

            //区域半径 单位米
            object.put("range", String.valueOf(bean.getRange()));

            //分享模式
            object.put("shareMode", String.valueOf(bean.getShareMode()));

            //区域标题颜色
            object.put("titleColor", bean.getTitleColor());

            //区域类型
            object.put("typeId", String.valueOf(bean.getTypeId()));

            // On success, the server's message is always shown. Only code 1 counts as saved and
            // leads to dealSubmitData; any other code leaves the screen open for another try.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.saveOrEditArea(), object), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.optInt("code");
                        String message = obj.optString("message");
                        showMessage(message);
                        if (code == 1) {
                            dealSubmitData();
                        }
                    } catch (JSONException e) {
                        // Reached when the response body is not JSON, even though the HTTP call
                        // itself succeeded.
                        showMessage("保存失败,请稍后再试");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    showMessage("网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            stopDialog();
            e.printStackTrace();
        }
    }

    private void dealSubmitData() {
        // Other screens listening for the "tag_onrefresh" string reload their area lists. The post
        // happens before finish so the event is sent while this activity is still alive.
        EventBus.getDefault().post("tag_onrefresh");
        finish();
    }

    /**
     * Short toast helper used for validation, server and network messages.
     */
    public void showMessage(String xinxi) {
        Toast.makeText(this, xinxi, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only request code 1 with RESULT_CANCELED is taken as a picked location. Missing extras
            // fall back to radius 0 and coordinates 0.0.
            if (resultCode == RESULT_CANCELED && requestCode == 1) {
                //获取回显数据,显示
                String position = data.getStringExtra("address");
                // The location screen's radius and centre replace the bean's values outright, so a
                // missing extra overwrites the old value with 0 or 0.0.
                int radius = data.getIntExtra("radius", 0);
                Double lat = data.getDoubleExtra("lat", 0);
                Double lon = data.getDoubleExtra("lon", 0);

                bean.setPosition(position);
                bean.setRange(radius);
                // Rebuilds "lat,lon" in the order goSelectLoc and requestInfoSubmit expect. For
                // example, 31.2 and 121.4 give "31.2,121.4".
                String latlon = new StringBuffer().append(lat).append(",").append(lon).toString();
                Log.d("fantasycong_latlon", latlon);
                bean.setLonLatCenterBaid(latlon);
                areaLocTv.setText(bean.getPosition());
                // Unlike initViews, this shows the raw range, so a radius of 0 reads as 0M here.
                areaRadiusTv.setText("" + getResources().getText(R.string.tv_area_radius) + bean.getRange() + "M");
            }

            // Department results only count with RESULT_OK; Integer.parseInt throws if "orgid" is
            // missing or not numeric.
            if (resultCode == RESULT_OK && requestCode == SEL_DEPARTMENT) {
                orgid = data.getStringExtra("orgid");
                orgName = data.getStringExtra("orgname");
                bean.setOrgId(Integer.parseInt(orgid));
                bean.setOrgName(orgName);
                areaStoreTv.setText(orgName);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Target of the EventBus registration in initViews; it receives String events, including this
     * screen's own "tag_onrefresh", and does nothing with them.
     */
    public void refreshData(String data) {

    }
}
