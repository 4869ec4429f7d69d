/*
 * Shows a paged list of alarm-setting records fetched from a remote endpoint, filters them by one
 * chosen vehicle, and switches a notification status on the server. onCreate calls initViews and
 * then initData; initData posts a page request, and dealRetData either replaces the list (flag
 * true) or appends to it (flag false), switching between the list, empty and error views and
 * adding or removing a footer. The state they share is currentPage, recordCount, hasFoot,
 * vechileId and prodia, which holds the loading dialog. The vehicle picker and the create screen
 * return through onActivityResult, which goes back to page 1 and reloads.
 */
package com.beldalin.brivaren.robpolice.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.ui.adapter.RobPoliceAdapter;
import com.beldalin.brivaren.data.model.RobPoliceBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Fields marked with ViewInject are bound to their layout views by id, and the click attribute
 * sends taps on those views to onClick.
 */
public class RobPoliceActivity extends MyBaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv; //标题
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn; //返回按钮
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv; //新建

    @ViewInject(click = "onClick", id = R.id.police_chooseCarNumberTv)
    TextView chooseCarNumberTv; //车牌号选择
    @ViewInject(click = "onClick", id = R.id.police_clearIv)
    ImageView clearIv; //车牌号清除
    @ViewInject(id = R.id.police_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb; //是否开启通知

    @ViewInject(id = R.id.police_xlistview)
    XListView xListView; //列表
    private RobPoliceAdapter adapter;

    @ViewInject(id = R.id.police_emptyView)
    LinearLayout emptyView; //空数据视图
    @ViewInject(id = R.id.police_errorView)
    LinearLayout errorView; //错误视图
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv; //空数据或错误视图重新请求
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(click = "onClick", id = R.id.nodata_createTv)
    TextView toCreateTv;

    /**
     * Total reported by the last successful response; dividePage compares the adapter count with
     * it to decide whether another page exists.
     */
    private int recordCount;  //总记录数
    /**
     * Makes addFoot and removeFoot safe to call repeatedly, so the footer is never added twice or
     * removed when absent.
     */
    private boolean hasFoot;  //是否已经添加了底部视图
    private View footView;
    /**
     * Holds only the most recently shown dialog, because each showLoadingDialog call overwrites
     * this reference.
     */
    private Dialog prodia;
    private String menuPriv;

    private final int SEL_MUTIL_CAR = 1;    //选中车辆
    /**
     * Null or empty means no vehicle filter, and initData then leaves vehicleIdList out of the
     * request body.
     */
    private String vechileId;
    private String carnames = "";
    private String carids = "";
    /**
     * Request code for the vehicle picker, matched again in onActivityResult.
     */
    private final int SEL_REGNAME = 4103;
    /**
     * One-based page number sent as curPage.
     */
    private int currentPage = 1;
    /**
     * The list and status URLs are built from different UrlBean prefixes: getJavaGateUrlPrex()
     * here and urlJavaPrex for changeUrl.
     */
    private String listUrl = UrlBean.getJavaGateUrlPrex()+"/COMMON-MODULE-ALARM-WEB/app/robbing/findPage";
    private final String changeUrl = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/commonAlarm/updateMessageSetStatus";

    /**
     * The toggle starts checked only when status equals "通知开"; any other value, or no extra at
     * all, leaves it unchecked.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, RobPoliceActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robpolice);
        initViews();
        // The dialog is shown before the first request, and the request callbacks close it through
        // hiddenLoadingDialog.
        showLoadingDialog("正在获取数据，请稍候...");
        initData(currentPage, true);

    }

    /**
     * Builds a body such as {"pageParamNewVO":{"curPage":2,"pageSize":50},"vehicleIdList":["id"]}.
     * The flag tells dealRetData to replace the list (true) or append to it (false).
     */
    private void initData(int currentPage, final boolean flag){
        try {
            JSONObject json = new JSONObject();

            JSONObject pageNewJson = new JSONObject();
            pageNewJson.put("curPage", currentPage);
            // dividePage divides by the same 50 to work out the next page number, so the two
            // values must match.
            pageNewJson.put("pageSize", 50);
            json.put("pageParamNewVO", pageNewJson);

            if (!TextUtils.isEmpty(vechileId)) {
                JSONArray ids = new JSONArray();
                ids.put(vechileId);
                json.put("vehicleIdList", ids);
            }


            // The post returns at once, and the results arrive only through the callbacks below.
            x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(this,listUrl,json),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            hiddenLoadingDialog();
                            dealRetData(result, flag);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            hiddenLoadingDialog();

                            // On a network failure the error view replaces both the list and the
                            // empty view, and its reload link starts again from page 1.
                            errorView.setVisibility(View.VISIBLE);
                            xListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);

                            ToastUtils.show(RobPoliceActivity.this, "网络异常,请稍后再试");
                            ex.printStackTrace();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                            hiddenLoadingDialog();
                        }

                        @Override
                        public void onFinished() {
                            // onFinished can run after onSuccess or onError has already hidden the
                            // dialog; the isShowing check in hiddenLoadingDialog makes that repeat
                            // call do nothing.
                            hiddenLoadingDialog();
                        }
                    });
        } catch (Exception e) {
            // Reached if building the JSON or starting the request throws; the dialog is closed
            // here because no callback will run.
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    private void initViews() {
        titleTv.setText("劫警报警设置列表");
        UserMsgSharedPreference spf = new UserMsgSharedPreference(this);
        menuPriv = spf.getMenuPriv();
        // The create button appears only when the first element returned by hasOptPrivate is 1.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 10)[0] == 1){
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }

        //设置空数据、错误视图显示内容
        nodataTv.setText("暂无劫警报警设置数据");

        //是否开启通知开关
        isOpenNotifyTb.setChecked("通知开".equals(getIntent().getStringExtra("status")));
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a user's tap makes the toggle pressed, so the setChecked calls that restore
                // the old state after a failed request do not send the request again.
                if (compoundButton.isPressed()) {
                    requestChangeStatus();
                }

            }
        });

        //初始化适配器
        adapter = new RobPoliceAdapter(this, new ArrayList<>(),
                new RobPoliceAdapter.onItemViewClickListener() {
                    @Override
                    public void toDetail(int position) {
                        // A row tap opens the detail screen in non-create mode with that row's
                        // position.
                        RobPoliceAddActivity.start(RobPoliceActivity.this, false, position);
                    }
                });
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads from the first page and replaces the list.
                currentPage = 1;
                initData(currentPage, true);
            }

            @Override
            public void dividePage() {
                // Worked example: with 50 items loaded and recordCount 120, the next page is
                // 50/50+1 = 2; with 100 loaded it is 3. Nothing is requested once the count
                // reaches the total.
                if(adapter != null && adapter.getCount() < recordCount){
                    currentPage = adapter.getCount()/50 +1;
                    initData(currentPage, false);
                }
            }
        });
        xListView.setAdapter(adapter);
        // The footer is inflated once here and the same view is reused by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
    }

    /**
     * 请求改变开关状态
     */
    private void requestChangeStatus() {
        // Sends the toggle's new checked state as 1 or 0, together with a fixed alarmTypeId.
        showLoadingDialog("正在提交数据，请稍候...");
        try {

            JSONObject json = new JSONObject();
            json.put("alarmTypeId", 512);
            json.put("status", isOpenNotifyTb.isChecked()?1:0);

            x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(this,changeUrl,json),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            hiddenLoadingDialog();
                            int code;
                            try {
                                // A response that cannot be parsed counts as code 0 and takes the
                                // failure branch.
                                code = new JSONObject(result).optInt("code");
                            } catch (Exception e) {
                                code = 0;
                            }
                            if (code == 1) {
                                ToastUtils.show(RobPoliceActivity.this, "设置成功");
                            } else {
                                // Flips the toggle back to its state before the tap, so the screen
                                // matches the server again.
                                isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                                ToastUtils.show(RobPoliceActivity.this, "设置失败");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            hiddenLoadingDialog();
                            isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                            ToastUtils.show(RobPoliceActivity.this, "设置失败");
                            ex.printStackTrace();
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
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Creates a new dialog on every call rather than reusing the previous one.
     */
    public void showLoadingDialog(String msg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * Also ends the XListView refresh indicator, so every finished request stops the
     * pull-to-refresh animation.
     */
    public void hiddenLoadingDialog() {
        if (xListView != null)
            xListView.onRefreshComplete();
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * 处理返回的json数据，并加载内容视图
     */
    private void dealRetData(String ret, boolean flag) {
        // Parsed with Gson into RobPoliceBean, and the views change only when the code is 1.
        RobPoliceBean bean = new Gson().fromJson(ret, RobPoliceBean.class);
        if(bean.getCode() == 1){
            // recordCount is updated on every successful page, whether the list is being refreshed
            // or extended.
            recordCount = bean.getResult().getTotalRecords();
            if(adapter != null){
                if(flag) {
                    xListView.onRefreshComplete();
                    // An empty first page shows the empty view instead of the list, with its create
                    // link only when the create action is allowed.
                    if(bean.getResult().getData() ==null || bean.getResult().getData().size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                        toCreateTv.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 10)[0] == 1 ? View.VISIBLE : View.GONE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.INVISIBLE);
                    } else {
                        emptyView.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.VISIBLE);
                        adapter.setNewList(bean.getResult().getData());

                        // The footer signals that more pages exist: for example, 50 loaded out of
                        // 120 adds it, and 120 out of 120 removes it.
                        if(adapter.getCount() < bean.getResult().getTotalRecords()){
                            addFoot();
                        }else {
                            removeFoot();
                        }
                    }
                } else {
                    // When appending, the footer is removed and the "all loaded" toast shown only
                    // when the count exactly equals the total.
                    adapter.setMoreList(bean.getResult().getData());
                    if(adapter.getCount() == bean.getResult().getTotalRecords()){
                        removeFoot();
                        ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                    }
                }
            }
        }
    }


    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * Receives clicks from every injected view whose click attribute names onClick.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.police_chooseCarNumberTv:
                intent = new Intent(this, VehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                // Opens the picker with an empty preset vehicle string and vehicle type "0".
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                intent.putExtras(bundle);
                startActivityForResult(intent, SEL_REGNAME);
                break;
            case R.id.police_clearIv:
                chooseCarNumberTv.setText("");
                // Clearing sets an empty id, so the reload that follows sends no vehicleIdList and
                // lists every record.
                vechileId = "";
                clearIv.setVisibility(View.GONE);
                currentPage = 1;

                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
            // This id belongs to createTv, the header button that opens the screen in create mode.
            case R.id.tv_delete:
                RobPoliceAddActivity.start(this, true);
                break;
            case R.id.tv_error_reload:
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the filter and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == SEL_REGNAME){
                vechileId = data.getStringExtra("vehicleId");
                chooseCarNumberTv.setText(data.getStringExtra("vehicleName"));
                clearIv.setVisibility(View.VISIBLE);
                currentPage = 1;

                // This reload shows no loading dialog, so its callbacks only end the refresh
                // indicator.
                initData(currentPage, true);
            } else if(requestCode == RobPoliceAddActivity.TYPE_ADD_SUCCESS){
                showLoadingDialog("正在获取数据，请稍候...");
                currentPage = 1;
                initData(currentPage, true);
            }
        }
    }
}
