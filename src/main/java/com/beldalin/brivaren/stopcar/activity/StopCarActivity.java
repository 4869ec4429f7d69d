/*
 * Lists stop-car alarm settings fifty per page, with an optional single-vehicle filter and a
 * switch that turns this alarm type's notification on or off. Every load goes through initData,
 * which posts the page request. dealRetData then either replaces the list, showing the empty view
 * for an empty first page, or appends a further page. Comparing the loaded count with the server's
 * total record count decides whether the footer stays and whether scrolling asks for another page.
 * Filter changes, reload, pull-to-refresh and a RESULT_OK return from the add screen all restart
 * from page one.
 */
package com.beldalin.brivaren.stopcar.activity;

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
import com.beldalin.brivaren.stopcar.adapter.StopCarAdapter;
import com.beldalin.brivaren.stopcar.bean.StopCarBean;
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

public class StopCarActivity extends MyBaseActivity {


    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(id = R.id.stopcar_xlistview)
    XListView xListView;

    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;

    @ViewInject(click = "onClick", id = R.id.nodata_createTv)
    TextView toCreateTv;

    @ViewInject(click = "onClick", id = R.id.stop_clearIv)
    ImageView clearIv;

    @ViewInject(click = "onClick", id = R.id.stopcar_chooseCarNumberTv)
    TextView chooseCarNumberTv;

    @ViewInject(id = R.id.stopcar_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;

    @ViewInject(id = R.id.stopcar_emptyView)
    LinearLayout emptyView;

    @ViewInject(id = R.id.stopcar_errorView)
    LinearLayout errorView;

    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;

    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;

    /**
     * Menu privilege string from user preferences; hasOptPrivate(menuPriv, 11)[0] == 1 gates both
     * create actions.
     */
    private String menuPriv;
    private StopCarAdapter adapter;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add it twice or remove
     * it when absent.
     */
    private boolean hasFoot;
    private View footView;
    /**
     * One-based page number sent as curPage; reset to 1 for every full reload.
     */
    private int currentPage = 1;
    /**
     * Total records from the last successful response; dividePage stops requesting once the
     * adapter holds this many.
     */
    private int recordCount;
    /**
     * Selected vehicle id; null or empty sends no vehicleIdList, which lists all vehicles.
     */
    private String vechileId;
    private final int SEL_MUTIL_CAR = 1;

    private String carids = "";
    private String carnames = "";
    /**
     * Request code for the vehicle selector, matched in onActivityResult.
     */
    private final int SEL_REGNAME = 4103;
    private Dialog prodia;
    private String listUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/stop/findPage";
    private final String changeUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/updateMessageSetStatus";

    /**
     * Launches the list. status is the notification state as text, and only "通知开" starts the
     * switch checked.
     */
    public static void start(Context context,String status) {
        Intent starter = new Intent(context, StopCarActivity.class);
        starter.putExtra("status",status);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopcar);
        initGetIntent();
        initViews();
        showLoadingDialog("正在获取数据，请稍候...");
        initData(currentPage,true);
    }

    private void initGetIntent() {
        getIntent();
    }

    private void initViews() {
        titleTv.setText("停车报警设置列表");
        UserMsgSharedPreference ump = new UserMsgSharedPreference(this);
        menuPriv = ump.getMenuPriv();
        //检查是否有新增权限
        int[] ints = MenuPrivateBean.hasOptPrivate(menuPriv,11);
        // The create button (the tv_delete view) is made visible and labelled only with this
        // privilege.
        if (ints[0] == 1){
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }
        nodataTv.setText("暂无停车报警设置数据");

        // Set before the listener is attached, so the initial state sends no request.
        isOpenNotifyTb.setChecked("通知开".equals(getIntent().getStringExtra("status")));

        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user presses post a change. The rollbacks in requestChangeStatus call
                // setChecked from code while the button is not pressed, so they do not post again.
                if (buttonView.isPressed()){
                    requestChangeStatus();
                }
            }
        });

        // The list starts empty. A row opens StopCarAddActivity with false and its position, where
        // the create buttons pass true.
        adapter = new StopCarAdapter(this,new ArrayList<>(), new StopCarAdapter.onItemViewClickListener() {
            @Override
            public void toDetail(int position) {
                StopCarAddActivity.start(StopCarActivity.this,false, position);
            }
        });
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData(currentPage, true);
            }

            @Override
            public void dividePage() {
                if (adapter != null){
                    if (adapter.getCount() < recordCount){
                        // The next page is derived from the rows held: 50 rows give page 2 and 100
                        // give page 3. It is requested only while fewer than recordCount are
                        // loaded, and with false so the page is appended.
                        currentPage = adapter.getCount()/50 + 1;
                        initData(currentPage, false);
                    }
                }
            }
        });
        xListView.setAdapter(adapter);
        // Inflated once and reused by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
    }

    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject object = new JSONObject();
            // alarmTypeId is fixed for this screen. status is read after the press has already
            // flipped the switch: 1 when checked, 0 when not.
            object.put("alarmTypeId",1024);
            object.put("status",isOpenNotifyTb.isChecked() ? 1 : 0);

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,changeUrl,object),new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        // Only code 1 counts as success; any other code or an unparsable body
                        // falls through to undo the switch.
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(StopCarActivity.this,"设置成功");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Inverting restores the state from before the press, so the switch matches
                    // the server again.
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(StopCarActivity.this,"设置失败");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(StopCarActivity.this,"设置失败");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // hiddenLoadingDialog can run twice per request, once in a result callback and
                    // again in onFinished; the isShowing check makes the second call do nothing.
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        }catch (Exception e){
            // prodia was set by showLoadingDialog at the top of this method, so it exists here.
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Sends currentPage as curPage with a fixed page size of 50. b true replaces the list and
     * handles the empty state; false appends a page. Callers open the loading dialog; this method
     * does not.
     */
    private void initData(int currentPage, boolean b) {
        try {
            JSONObject object = new JSONObject();
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage",currentPage);
            pageParamNewVO.put("pageSize",50);
            object.put("pageParamNewVO",pageParamNewVO);

            // TextUtils.isEmpty treats null and "" alike, so both the initial state and a cleared
            // filter omit vehicleIdList.
            if (!TextUtils.isEmpty(vechileId)){
                JSONArray vehicleIdList = new JSONArray();
                vehicleIdList.put(vechileId);
                object.put("vehicleIdList",vehicleIdList);
            }

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,listUrl,object),new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    dealRetData(result,b);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    // A failed request hides the list and empty views behind the error view, whose
                    // reload button restarts from page 1.
                    errorView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    ToastUtils.show(StopCarActivity.this,"网络异常,请稍后再试");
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
        } catch (Exception e){
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    private void dealRetData(String result, boolean b) {
        // Responses whose code is not 1 change nothing on screen, and recordCount keeps its old
        // value.
        StopCarBean stopCarBean = new Gson().fromJson(result, StopCarBean.class);
        if (stopCarBean.getCode() == 1){
            recordCount = stopCarBean.getResult().getTotalRecords();
            if (adapter != null){
                if (b){
                    xListView.onRefreshComplete();
                    // An empty first page shows the empty view instead of the list, with its create
                    // link only when the create action is allowed.
                    if (stopCarBean.getResult().getData() == null || stopCarBean.getResult().getData().size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                        toCreateTv.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 11)[0] == 1 ? View.VISIBLE : View.GONE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.INVISIBLE);
                    }else{
                        emptyView.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.VISIBLE);
                        adapter.setNewList(stopCarBean.getResult().getData());
                        // The footer stays while records remain: 50 loaded of 120 keeps it, 30 of
                        // 30 removes it.
                        if (adapter.getCount() < stopCarBean.getResult().getTotalRecords()){
                            addFoot();
                        }else{
                            removeFoot();
                        }
                    }
                }else{
                    // Appends the page. Once the count equals the total exactly, the footer is
                    // removed and an all-loaded toast shows.
                    adapter.setMoreList(stopCarBean.getResult().getData());
                    if (adapter.getCount() == stopCarBean.getResult().getTotalRecords()) {
                        removeFoot();
                        ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                    }
                }
            }
        }

    }

    /**
     * 设置加在Footer一个动态效果
     */
    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除FOOT
     */
    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void showLoadingDialog(String msg) {
        // Each call builds a new dialog and replaces prodia, so hiddenLoadingDialog cancels only
        // the latest one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (xListView!=null){
            // Also ends any pull-to-refresh, so every request callback clears both indicators.
            xListView.onRefreshComplete();
        }
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.tv_delete:
            case R.id.nodata_createTv:
                // Both the header button and the empty view's link open StopCarAddActivity with
                // true.
                StopCarAddActivity.start(this,true);
                break;
            case R.id.stop_clearIv:
                // Clearing the filter empties vechileId and hides the clear icon before reloading
                // page 1 for all vehicles.
                chooseCarNumberTv.setText("");
                vechileId = "";
                clearIv.setVisibility(View.GONE);
                currentPage = 1;

                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
            case R.id.stopcar_chooseCarNumberTv:
                Intent mi = new Intent(this, VehicleSelectActivity.class);
                // 参数
                Bundle bun = new Bundle();
                /* 组织选车 传值 */
                bun.putString("vehicleStr", "");
                bun.putString("vehicleType", "0");
                mi.putExtras(bun);
                // The selector's choice comes back to onActivityResult under SEL_REGNAME as
                // vehicleId and vehicleName extras.
                startActivityForResult(mi, SEL_REGNAME);
                break;
            case R.id.tv_error_reload:
                currentPage = 1;

                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_REGNAME) {
                vechileId = data.getStringExtra("vehicleId");
                chooseCarNumberTv.setText(data.getStringExtra("vehicleName"));
                clearIv.setVisibility(View.VISIBLE);

                // A new filter reloads page 1 without a loading dialog; the callbacks still end
                // any refresh state.
                currentPage = 1;
                initData(currentPage, true);
            }else if (requestCode == StopCarAddActivity.TYPE_ADD_SUCCESS){
                showLoadingDialog("正在获取数据，请稍候...");
                currentPage = 1;
                initData(currentPage, true);
            }
        }
    }
}
