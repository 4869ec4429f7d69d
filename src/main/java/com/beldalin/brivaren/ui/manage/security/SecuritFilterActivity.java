/*
 * Event filter screen that reads the current car ids and names, driver ids and event-type groups
 * from the launching intent, lets the user change them, and returns them with RESULT_OK on
 * confirm. Cars and drivers are picked in two selection activities started for result, and their
 * comma-separated id strings are counted for the "已选择 N" labels. On create it fetches the
 * event-type tree over HTTP and parses groups and children into SecurityCollections and
 * SecurityEvent, carrying each item's checked state over from the intent's list by value. Failure,
 * cancellation or an empty result falls back to useDefaultEventTypeData. Both paths end by
 * updating the select-all mark and asking the Kotlin helper to set up the category list.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilDriverSelectActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SecuritFilterActivity extends BaseActivity {

    private static final String TAG = "SecuritFilterActivity";


    @ViewInject(id = R.id.rv_event_list)
    RecyclerView rv_event_list;

    @ViewInject(id = R.id.rv_category_list)
    RecyclerView rv_category_list;


    @ViewInject(id = R.id.tv_common_top)// 绑定标题
    private TextView titleTv;

    /**
     * In each binding the click attribute names a public method of this activity that takes a
     * View, such as toBack here.
     */
    @ViewInject(click = "toBack" ,id = R.id.btn_common_back)// 绑定返回按钮
    private Button backBtn;

    @ViewInject(id = R.id.iv_check_all)
    public ImageView check_all;

    @ViewInject(id = R.id.check_all)
    public TextView tv_check_all;

    @ViewInject(click = "choosecar", id = R.id.lay_choosecar)
    private LinearLayout lay_choosecar;

    @ViewInject(id = R.id.tv_regname)
    private TextView tv_regname;

    @ViewInject(click = "choosedriver", id = R.id.lay_choosedriver)
    private LinearLayout lay_choosedriver;

    @ViewInject(id = R.id.tv_driver)
    private TextView tv_driver;

    @ViewInject(click = "btnreset", id = R.id.btn_reset)// 绑定重置按钮
    private Button btn_reset;

    @ViewInject(click = "btnsure", id = R.id.btn_sure)// 绑定确定按钮
    private Button btn_sure;

    /**
     * Request codes that tell the two pickers' results apart in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 1;
    private final int SEL_MUTIL_DRIVER = 2;
    /**
     * Selections are kept as comma-separated strings, where empty means none. initViews can
     * overwrite them with null when the intent has no such extra.
     */
    private String carids = "";
    private String carnames = "";
    private String driverids = "";
    private String drivernames = "";
    private UserMsgSharedPreference userMsg;

    /**
     * Starts as the intent's list. It is replaced by parsed server data only when at least one
     * group is parsed, and until then it supplies the earlier checked states.
     */
    public ArrayList<SecurityCollections> securityCollections = null;//事件类型集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securit_filter_new);
        // initViews must run before the request: the request's catch path calls
        // useDefaultEventTypeData at once, and that method uses the injected views and the
        // intent's list.
        userMsg = new UserMsgSharedPreference(this);
        initViews();

        // 从接口获取事件类型数据
        requestEventTypeTree();
    }

    /**
     * 初始化views
     */
    public void initViews() {
        titleTv.setText("事件筛选");
        backBtn.setVisibility(View.VISIBLE);

        carids = this.getIntent().getStringExtra("carids");
        carnames = this.getIntent().getStringExtra("carNames");
        // The label is set only when StringUtils.isNull rejects the string. For example,
        // "12,34,56" splits into 3 parts and shows "已选择 3".
        if (!StringUtils.isNull(carids)) {
            String[] cars = carids.split(",");
            tv_regname.setText("已选择 " + cars.length);
        }

        securityCollections = this.getIntent().getParcelableArrayListExtra("securityCollections");

        driverids = this.getIntent().getStringExtra("driverids");
        if (!StringUtils.isNull(driverids)) {
            String[] driver = driverids.split(",");
            tv_driver.setText("已选择 " + driver.length);
        }

        // The icon and the text share one listener, which flips the selected state and passes the
        // new value to the helper.
        View.OnClickListener checkAllListener = v -> {
            check_all.setSelected(!check_all.isSelected());
            SecuritFilterActivityHelperKt.selectAllOrNot(this, check_all.isSelected());
        };
        check_all.setOnClickListener(checkAllListener);
        tv_check_all.setOnClickListener(checkAllListener);
    }

    /**
     * 重置
     *
     * @param view
     */
    public void btnreset(View view) {
        // Reset clears every check mark and all car and driver strings, but it does not finish, so
        // the user still has to confirm.
        check_all.setSelected(false);
        SecuritFilterActivityHelperKt.selectAllOrNot(this, false);

        carids = "";
        carnames = "";
        driverids = "";
        drivernames = "";
        tv_regname.setText("");
        tv_driver.setText("");
        ToastUtils.show("已重置");
    }

    /**
     * 搜索
     *
     * @param view
     */
    public void btnsure(View view) {
        G7BuryPointUtils.G7EventClick(13);
        // The result uses the same keys that initViews reads. Driver names are not returned.
        Intent intent = new Intent();
        intent.putExtra("carids", carids);
        intent.putExtra("carNames", carnames);//选车
        intent.putParcelableArrayListExtra("securityCollections", securityCollections);//事件类型
        intent.putExtra("driverids", driverids);//司机
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选车辆
     *
     * @param view
     */
    public void choosecar(View view) {
        Intent intent = new Intent(this, MutilVehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "locationSer");
        bundle.putString("vehicleType", "16");
        // The current selection is passed under carIds and carNames, the same keys that
        // onActivityResult reads back.
        bundle.putString("carIds", carids);
        bundle.putString("carNames", carnames);
        intent.putExtras(bundle);
        startActivityForResult(intent, SEL_MUTIL_CAR);
    }

    /**
     * 选司机
     *
     * @param view
     */
    public void choosedriver(View view) {
        Intent intent = new Intent(this, MutilDriverSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("driverIds", driverids);
        intent.putExtras(bundle);
        startActivityForResult(intent, SEL_MUTIL_DRIVER);

    }

    /**
     * 回调返回的数据
     *
     * @see Activity#onActivityResult(int, int, Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);// 必须加
        // Any result other than RESULT_OK leaves the current selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {// 车辆返回
                // The car picker returns "carIds", while the driver branch reads the lower-case
                // "driverids".
                carids = data.getStringExtra("carIds");
                carnames = data.getStringExtra("carNames");
                if (StringUtils.isNull(carids)) {
                    tv_regname.setText("");
                } else {
                    String[] cars = carids.split(",");
                    String[] carname = carnames.split(",");
                    tv_regname.setText("已选择 " + cars.length);
                }
            } else if (requestCode == SEL_MUTIL_DRIVER) {// 司机返回
                driverids = data.getStringExtra("driverids");
                drivernames = data.getStringExtra("driverNames");
                if (StringUtils.isNull(driverids)) {
                    tv_driver.setText("");
                } else {
                    String[] driver = driverids.split(",");
                    String[] drivername = drivernames.split(",");
                    tv_driver.setText("已选择 " + driver.length);
                }
            }
        }

    }


    /**
     * 返回上一页
     *
     * @param view
     */
    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * 请求事件类型树数据
     */
    private void requestEventTypeTree() {
        try {
            // 使用 YunUrlHelper 构建 URL
            RequestParams params = HttpUtils.getxUtils3Param(this, com.beldalin.brivaren.core.YunUrlHelper.getEventTypeTree(), null);

            E6Log.d(TAG, "requestEventTypeTree url: " + com.beldalin.brivaren.core.YunUrlHelper.getEventTypeTree());

            // The GET is asynchronous. Success goes to parsing, while error and cancellation both
            // fall back to the existing or an empty list.
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "getEventTypeTree onSuccess: " + result);
                    parseEventTypeTreeResponse(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    E6Log.w(TAG, "getEventTypeTree onError: " + ex.toString());
                    // On error this toast shows before the fallback. If there is no earlier list,
                    // the fallback shows a second message.
                    ToastUtils.show(SecuritFilterActivity.this, "获取事件类型失败，使用默认数据");
                    // 请求失败时使用默认数据
                    useDefaultEventTypeData();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    E6Log.w(TAG, "getEventTypeTree onCancelled");
                    useDefaultEventTypeData();
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.e(TAG, "requestEventTypeTree error: " + e.getMessage());

            // 请求失败时使用默认数据
            useDefaultEventTypeData();
        }
    }

    /**
     * 解析事件类型树响应数据
     *
     * data 中的 result 为分组数组，每个分组含 title 和 children，
     * children 中每项含 title 和 value
     */
    private void parseEventTypeTreeResponse(String result) {
        try {
            HttpResponseModel response = new HttpResponseModel(result);

            if (response.isSuccess()) {
                // optJSONArray returns null when "result" is missing or is not an array, and that
                // case drops through to the fallback.
                org.json.JSONArray resultArr = response.getData().optJSONArray("result");

                if (resultArr != null && resultArr.length() > 0) {
                    // 解析事件分类和类型
                    ArrayList<SecurityCollections> securityCollectionsList = parseEventGroups(resultArr);

                    if (securityCollectionsList != null && !securityCollectionsList.isEmpty()) {
                        securityCollections = securityCollectionsList;
                        E6Log.d(TAG, "parseEventTypeTreeResponse success, groups count: " + securityCollections.size());

                        // 更新全选状态
                        boolean isAllSelect = SecuritFilterActivityHelperKt.ifAllSelectFilter(this);
                        check_all.setSelected(isAllSelect);

                        SecuritFilterActivityHelperKt.setUpCategoryRv(this);
                        return;
                    }
                }

                // 如果解析结果为空，尝试使用默认数据
                E6Log.w(TAG, "parseEventTypeTreeResponse: result is empty");
                // The fallback keeps the intent's list if it has entries.
                useDefaultEventTypeData();

            } else {
                E6Log.w(TAG, "parseEventTypeTreeResponse failed: " + response.getMessage());
                useDefaultEventTypeData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.e(TAG, "parseEventTypeTreeResponse error: " + e.getMessage());
            useDefaultEventTypeData();
        }
    }

    /**
     * 解析事件分组数据
     * @param resultArr result数组
     * @return SecurityCollections列表
     */
    private ArrayList<SecurityCollections> parseEventGroups(org.json.JSONArray resultArr) {
        try {
            ArrayList<SecurityCollections> securityCollectionsList = new ArrayList<>();

            for (int i = 0; i < resultArr.length(); i++) {
                // Non-object entries, groups with an empty title and groups without children are
                // skipped. A group whose children are all invalid is dropped at the end as well.
                org.json.JSONObject groupObj = resultArr.optJSONObject(i);
                if (groupObj == null) {
                    continue;
                }

                String groupTitle = groupObj.optString("title", "");
                if (groupTitle.isEmpty()) {
                    continue;
                }

                org.json.JSONArray children = groupObj.optJSONArray("children");
                if (children == null || children.length() == 0) {
                    continue;
                }

                ArrayList<SecurityEvent> securityEvents = new ArrayList<>();

                for (int j = 0; j < children.length(); j++) {
                    org.json.JSONObject childObj = children.optJSONObject(j);
                    if (childObj == null) {
                        continue;
                    }

                    String title = childObj.optString("title", "");
                    String value = childObj.optString("value", "");

                    // A child needs both a title and a value. For example,
                    // {"title":"A","value":""} is skipped.
                    if (title.isEmpty() || value.isEmpty()) {
                        continue;
                    }

                    // 检查是否在已选列表中
                    int id = value.hashCode();
                    boolean ifChecked = isEventCheckedByValue(value);

                    securityEvents.add(new SecurityEvent(id, title, ifChecked, value));
                }

                if (!securityEvents.isEmpty()) {
                    // Each group's own checked flag starts false.
                    securityCollectionsList.add(new SecurityCollections(groupTitle, securityEvents, false));
                }
            }

            return securityCollectionsList;
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.e(TAG, "parseEventGroups error: " + e.getMessage());
            // Returns null on any exception, which the caller treats like an empty result.
            return null;
        }
    }


    /**
     * 判断事件是否已选中（根据value匹配）
     * @param value 事件值
     * @return 是否已选中
     */
    private boolean isEventCheckedByValue(String value) {
        // Searches every group in order and returns the first match's checked state. For example,
        // if the intent's list marks value "x" as checked, a parsed child with value "x" starts
        // checked; with no list or no match it starts unchecked.
        if (securityCollections != null && value != null) {
            for (SecurityCollections dataGroup : securityCollections) {
                for (SecurityEvent event : dataGroup.getMSecurityEvents()) {
                    if (value.equals(event.getValue())) {
                        return event.getIfChecked();
                    }
                }
            }
        }
        return false;
    }


    /**
     * 请求失败时使用默认数据
     */
    private void useDefaultEventTypeData() {
        // 如果没有解析到任何数据，使用空的事件类型树
        if (securityCollections == null || securityCollections.isEmpty()) {
            E6Log.w(TAG, "useDefaultEventTypeData: no data available, using empty list");
            securityCollections = new ArrayList<>();

            // 显示错误提示
            ToastUtils.show(this, "获取事件类型失败，请稍后重试");
        }

        // 更新全选状态
        boolean isAllSelect = SecuritFilterActivityHelperKt.ifAllSelectFilter(this);
        check_all.setSelected(isAllSelect);

        SecuritFilterActivityHelperKt.setUpCategoryRv(this);
    }
}
