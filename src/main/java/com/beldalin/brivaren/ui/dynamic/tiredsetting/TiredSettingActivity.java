/*
 * Lists fatigue alarm settings page by page and adds a switch for fatigue notifications. onCreate
 * reads the user's menu privileges, builds the views and the adapter, then requests page 1.
 * initData posts a page query, filtered by one vehicle id when one is selected. dealRetData either
 * replaces the list on a refresh or appends to it on load-more, and it shows the empty view or the
 * footer by comparing the loaded count with the server's totalRecords. Pull-to-refresh, clearing
 * or picking a vehicle, and a successful result from the detail screen all reload from page 1. The
 * notify switch posts its new state and flips back when the request fails. One prodia field holds
 * the current loading dialog.
 */
package com.beldalin.brivaren.ui.dynamic.tiredsetting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.TiredSettingBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.TiredSettingAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Implementing XListViewListener lets the list call onRefresh for pull-to-refresh and dividePage
 * for loading more.
 */
public class TiredSettingActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * 返回箭头
     */
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button commonbackBtn;

    /**
     * 标题
     */
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    /**
     * 右上角创建
     */
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView createTv;

    /**
     * 开启通知
     */
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;

    /**
     * 无数据页面
     */
    @ViewInject(id = R.id.tiredSetting_emptyView)
    LinearLayout emptyView;

    /**
     * 标题
     */
    @ViewInject(id = R.id.tiredSetting_titlelayout)
    RelativeLayout titlelayout;

    /**
     * 列表
     */
    @ViewInject(id = R.id.tiredSetting_xlistView)
    XListView xListView;

    /**
     * 视图
     */
    @ViewInject(id = R.id.tiredSetting_haveDataLayout)
    LinearLayout haveDataLayout;

    /**
     * 当前页
     */
    private int currentPage = 1;

    /**
     * 列表数据总条数
     */
    private int recordCount;

    /**
     * 每页加载条数
     */
    private int pageSize = 10;
    /**
     * Replaced on every showLoadingDialog call; hiddenLoadingDialog dismisses whichever dialog is
     * stored last.
     */
    private Dialog prodia;
    /**
     * Read in onCreate before initViews, because initViews uses it to decide whether the create
     * action is shown.
     */
    private String menuPriv;

    /**
     * 适配器
     */
    private TiredSettingAdapter adapter;

    /**
     * 是否已经添加尾部
     */
    private boolean hasFoot;

    /**
     * 尾部View
     */
    private View footView;

    private List<TiredSettingBean> list;

    /**
     * 筛选
     */
    @ViewInject(id = R.id.tiredSetting_searchTv, click = "onClick")
    TextView searchTv;
    @ViewInject(id = R.id.imv_clear, click = "onClick")
    ImageView clearCarImv;
    /**
     * An empty or null value means no vehicle filter. It is set from the vehicle picker result and
     * reset to "" by the clear icon.
     */
    private String selVechileId;
    /**
     * Request code for the vehicle picker. It must differ from
     * TiredSettingDetailActivity.SAVE_SUCCESS, since both are case labels in onActivityResult.
     */
    private final int SEL_REGNAME = 4103;

    public static void start(Context context, String status) {
        Intent intent = new Intent(context, TiredSettingActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the annotated view fields are used in initViews.
        setContentView(R.layout.activity_tiredsetting);

        UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(this);
        menuPriv = userMsgSharedPreference.getMenuPriv();

        //控件
        initViews();

        showLoadingDialog("正在获取数据，请稍候...");
        //数据
        initData(currentPage, 256, true);
    }

    /**
     * 请求网络
     *
     * @param currentPage 当前页
     */
    private void initData(int currentPage, int alarmType, final boolean isRefresh) {
        try {
            // 封装参数.
            JSONObject jsonObject = new JSONObject();
            // curPage starts at 1; rows are sorted by ModifiedTime, newest first.
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", currentPage);
            pageParamNewVO.put("pageSize", pageSize);
            pageParamNewVO.put("sortDir", "desc");
            pageParamNewVO.put("sortIndex", "ModifiedTime");
            jsonObject.put("pageParamNewVO", pageParamNewVO);

            // vehicleIdList is sent only when a vehicle is selected, so clearing the filter
            // requests the whole list.
            if (!TextUtils.isEmpty(selVechileId)) {
                JSONArray regnameArray = new JSONArray();
                regnameArray.put(selVechileId);
                jsonObject.put("vehicleIdList", regnameArray);
            }

            // Every callback path hides the loading dialog. onFinished also ends the
            // pull-to-refresh animation for refresh requests, and the guard in hiddenLoadingDialog
            // makes the repeated hide calls harmless.
            x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(
                            TiredSettingActivity.this,
                            YunUrlHelper.findPageFatigued(),
                            jsonObject),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            hiddenLoadingDialog();
                            dealRetData(result, isRefresh);
                        }

                        @Override
                        public void onError(Throwable e, boolean isOnCallback) {
                            hiddenLoadingDialog();
                            ToastUtils.show(TiredSettingActivity.this, "网络异常,请稍后再试");
                            e.printStackTrace();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            hiddenLoadingDialog();
                        }

                        @Override
                        public void onFinished() {
                            hiddenLoadingDialog();
                            if (isRefresh) {
                                xListView.onRefreshComplete();
                            }
                        }
                    });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 解析网络请求出来的数据
     *
     * @param result 数据
     */
    private void dealRetData(String result, boolean isRefresh) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only code 1 counts as success; any other code shows a failure toast and leaves the
            // list as it was.
            int code = jsonObject.optInt("code");
            if (code == 1) {
                // A missing or empty result shows the empty view in place of the list.
                if (!StringUtils.isNull(jsonObject.optString("result"))) {
                    JSONObject resultObj = jsonObject.optJSONObject("result");
                    // totalRecords drives both the footer and the check in dividePage.
                    recordCount = resultObj.optInt("totalRecords");
                    TiredSettingBean retBean = new Gson().fromJson(resultObj.toString(), TiredSettingBean.class);
                    // initViews creates the adapter before the first request is sent, so this
                    // check passes on every response.
                    if (adapter != null) {
                        // A refresh replaces the whole list, while load-more appends the new page.
                        if (isRefresh) {
                            xListView.onRefreshComplete();
                            if (retBean.getData() == null || retBean.getData().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.INVISIBLE);
                            } else {
                                emptyView.setVisibility(View.INVISIBLE);
                                xListView.setVisibility(View.VISIBLE);
                                adapter.setNewList(retBean.getData());

                                // Example: with totalRecords = 23, the first page of 10 rows gives
                                // 10 < 23, so the footer is added to invite loading more.
                                if (adapter.getCount() < recordCount) {
                                    addFoot();
                                } else {
                                    removeFoot();
                                }
                            }
                        } else {
                            adapter.setMoreList(retBean.getData());
                            // Example: pages of 10, 10 and 3 rows bring the count to 23, equal to
                            // totalRecords, so the footer is removed and the all-loaded message
                            // appears.
                            if (adapter.getCount() == recordCount) {
                                removeFoot();

                                showMessage(getResources().getString(R.string.tv_load_all));
                            }
                        }
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                }
            } else {
                showMessage("获取数据失败,请稍后再试");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void addFoot() {
        // hasFoot keeps the single footView from being added twice.
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        // Only removes the footer when hasFoot says it is attached.
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 控件
     */
    private void initViews() {
        titleTv.setText("疲劳报警设置列表");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);

        Intent intent = getIntent();
        // The toggle starts on only when the status extra equals "通知开"; any other value, or none
        // at all, leaves it off. This runs before the listener is attached, so it sends no
        // request.
        isOpenNotifyTb.setChecked("通知开".equals(intent.getStringExtra("status")));

        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap. The rollback setChecked calls in
                // requestChangeStatus therefore do not send another request.
                if (buttonView.isPressed()) {
                    requestChangeStatus();
                }
            }
        });

        //返回
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawableBack = getResources().getDrawable(R.mipmap.ic_back);
        drawableBack.setBounds(0, 0, drawableBack.getMinimumWidth(), drawableBack.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawableBack, null, null, null);
        //权限
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 9)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }

        //添加尾部
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

        //适配器
        adapter = new TiredSettingAdapter(this, new ArrayList<>());
        adapter.setOnItemViewClickListener(new TiredSettingAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(int position) {
                // Opens the detail screen with 0 and the tapped row's alarm set id; the create
                // action passes 1 instead.
                TiredSettingDetailActivity.start(TiredSettingActivity.this, 0, adapter.getList().get(position).getAlarmSetId());
            }
        });

        //设置适配器
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
    }

    /**
     * update 疲劳通知状态
     */
    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");

        try {
            // 封装参数
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alarmTypeId", 256);
            // The toggle has already changed when this runs, so the request carries the new state:
            // 1 for on, 0 for off.
            jsonObject.put("status", isOpenNotifyTb.isChecked() ? 1 : 0);

            x.http().post(
                    HttpUtils
                            .getSSLxUtils3JsonParam(TiredSettingActivity.this,
                                    YunUrlHelper.updateMessageSetStatus(),
                                    jsonObject),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            hiddenLoadingDialog();
                            try {
                                // Success is code 1 only. Any other code, or a body that is not
                                // JSON, falls through to the rollback below.
                                if (new JSONObject(result).optInt("code") == 1) {
                                    ToastUtils.show(TiredSettingActivity.this, "设置成功");
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Puts the toggle back to its state before the tap; the listener
                            // ignores this call because the button is not pressed.
                            isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                            ToastUtils.show(TiredSettingActivity.this, "设置失败");
                        }

                        @Override
                        public void onError(Throwable e, boolean isOnCallback) {
                            hiddenLoadingDialog();

                            isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                            ToastUtils.show(TiredSettingActivity.this, "设置失败");
                            e.printStackTrace();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            // A cancelled request only hides the dialog and leaves the toggle as
                            // the user set it.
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
     * 点击
     *
     * @param v view
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.imv_clear:
                // Clears the vehicle filter and hides the clear icon, then reloads from page 1.
                selVechileId = "";
                searchTv.setText("");
                clearCarImv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, 256, true);
                break;
            case R.id.tiredSetting_searchTv:
                Intent intent = new Intent(TiredSettingActivity.this, VehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                // The picker is opened with an empty preselection and vehicleType "0"; its answer
                // arrives under SEL_REGNAME.
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                intent.putExtras(bundle);
                startActivityForResult(intent, SEL_REGNAME);
                break;
            case R.id.tv_delete:
                //创建
                TiredSettingDetailActivity.start(TiredSettingActivity.this, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 显示加载dialog
     *
     * @param showText dialog显示的提示文本
     */
    @Override
    public void showLoadingDialog(String showText) {
        // Each call creates a new dialog and stores it in prodia for hiddenLoadingDialog.
        prodia = ProgressDialog.createLoadingDialog(this, showText,
                true);
        prodia.show();
    }

    /**
     * 隐藏loading等待框
     */
    public void hiddenLoadingDialog() {
        // The null check covers calls made before any dialog exists. The isShowing check lets
        // onSuccess or onError and then onFinished all call this without dismissing twice.
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Shows no dialog of its own, since pull-to-refresh shows its own progress; callers from
        // onActivityResult show the dialog first.
        currentPage = 1;
        initData(currentPage, 256, true);
    }

    /**
     * 加载更多
     */
    @Override
    public void dividePage() {
        // The next page is derived from the rows already loaded: 20 rows with pageSize 10 give 20
        // / 10 + 1 = 3. Nothing is requested once every record is loaded.
        if (adapter != null && adapter.getCount() < recordCount) {
            currentPage = adapter.getCount() / pageSize + 1;
            initData(currentPage, 256, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a back press in either screen, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After a save on the detail screen, the list reloads from page 1 so the changed
                // row shows up.
                case TiredSettingDetailActivity.SAVE_SUCCESS:
                    showLoadingDialog("正在获取数据，请稍候...");
                    onRefresh();
                    break;
                case SEL_REGNAME:
                    // The picker returns the id used as the filter and the name shown in the
                    // search field; then the list reloads from page 1.
                    selVechileId = data.getStringExtra("vehicleId");
                    searchTv.setText(data.getStringExtra("vehicleName"));
                    clearCarImv.setVisibility(View.VISIBLE);
                    currentPage = 1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(currentPage, 256, true);
                    break;
                default:
                    break;
            }

        }
    }
}
