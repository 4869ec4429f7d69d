/*
 * Lists alarm-setting records fetched page by page from the server, optionally narrowed to one
 * vehicle picked in VehicleSelectActivity, and sends a separate request when the user flips the
 * notification toggle. onCreate builds the views and loads page 1; every load goes through
 * initData, whose successful response reaches dealRetData, which either replaces the adapter's
 * list (refresh) or appends to it (next page) and attaches or detaches the list footer. The fields
 * vechileId, currentPage and recordCount carry the vehicle filter, the page being requested and
 * the server's total between these calls. Returning from the vehicle picker or the add screen
 * resets to page 1 and reloads.
 */
package com.beldalin.brivaren.ui.dynamic.robpolice;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.RobPoliceBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.RobPoliceAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RobPoliceActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;

    @ViewInject(click = "onClick", id = R.id.police_chooseCarNumberTv)
    TextView chooseCarNumberTv;

    @ViewInject(click = "onClick", id = R.id.police_clearIv)
    ImageView clearIv;

    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;

    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;

    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;

    @ViewInject(click = "onClick", id = R.id.nodata_createTv)
    TextView toCreateTv;

    @ViewInject(id = R.id.police_errorView)
    LinearLayout errorView;

    @ViewInject(id = R.id.police_emptyView)
    LinearLayout emptyView;

    @ViewInject(id = R.id.police_xlistview)
    XListView xListView;

    @ViewInject(id = R.id.police_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;

    /**
     * Holds the most recent loading dialog; showLoadingDialog replaces it on every call, so
     * hiddenLoadingDialog can only cancel the latest one.
     */
    private Dialog prodia;
    /**
     * Records whether footView is currently attached, so addFoot and removeFoot never add or
     * remove it twice.
     */
    private boolean hasFoot;
    private View footView;
    /**
     * Total record count from the last successful response; dividePage compares it with the
     * adapter's size to decide whether another page exists.
     */
    private int recordCount;

    private RobPoliceAdapter adapter;
    private String menuPriv;

    private final int SEL_MUTIL_CAR = 1;
    private String carids = "";
    private String carnames = "";
    private String vechileId;
    /**
     * Request code for the vehicle picker, matched in onActivityResult.
     */
    private final int SEL_REGNAME = 4103;
    /**
     * One-based page number sent as curPage in the next request.
     */
    private int currentPage = 1;

    /**
     * The status extra is read once in initViews; the toggle starts checked only when it equals
     * the exact label compared there.
     */
    public static void start(Context context, String status){
        Intent intent=new Intent(context, RobPoliceActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robpolice);

        initViews();
        // The dialog is shown before the request and is hidden by whichever callback fires, which
        // also ends the list's refresh state.
        showLoadingDialog("正在获取数据，请稍候...");
        initData(currentPage,true);

    }

    /**
     * Builds the request body as pageParamNewVO {curPage, pageSize 50} and adds vehicleIdList only
     * when a vehicle filter is set; for vechileId "A" the body gains vehicleIdList ["A"], while an
     * empty or null id leaves the list unfiltered.
     */
    private void initData(int curPage,boolean isRefresh) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject pageInfo = new JSONObject();
            pageInfo.put("curPage", curPage);
            pageInfo.put("pageSize", 50);
            jsonObject.put("pageParamNewVO",pageInfo);

            if(!TextUtils.isEmpty(vechileId)) {
                JSONArray array = new JSONArray();
                array.put(vechileId);
                jsonObject.put("vehicleIdList",array);
            }

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.findPageRobbing(), jsonObject);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    hiddenLoadingDialog();
                    dealRetData(o, isRefresh);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    // A failed request swaps to the error view, whose reload button restarts from
                    // page 1.
                    errorView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    ToastUtils.show(RobPoliceActivity.this,"网络异常,请稍后再试");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException e) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // onFinished runs after the other callbacks too, so hiddenLoadingDialog may
                    // run twice; its isShowing check keeps the second call harmless.
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }

    }

    private void initViews() {
        titleTv.setText("劫警报警设置列表");
        UserMsgSharedPreference msp = new UserMsgSharedPreference(this);

        menuPriv = msp.getMenuPriv();
        int[] opt = MenuPrivateBean.hasOptPrivate(menuPriv, 10);
        // The first entry of the result for code 10 gates the create action; dealRetData repeats
        // the same check for the empty view's create button.
        if (opt[0] == 1) { //判断新建权限
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }

        nodataTv.setText("暂无劫警报警设置数据");
        isOpenNotifyTb.setChecked("通知开".equals(getIntent().getStringExtra("status")));

        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a press by the user sends a request; the programmatic setChecked calls, at
                // start-up and when a failed change is rolled back, leave isPressed false and so
                // do not loop back into requestChangeStatus.
                if(compoundButton.isPressed()) {
                    requestChangeStatus();
                }
            }
        });

        adapter = new RobPoliceAdapter(this, new ArrayList<RobPoliceBean.ResultBean.DataBean>(), new RobPoliceAdapter.onItemViewClickListener() {
            @Override
            public void toDetail(int position) {
                // Opens the add screen in edit mode, passing the tapped row's position.
                RobPoliceAddActivity.start(RobPoliceActivity.this,false,position);
            }
        });
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 and replaces the whole list.
                currentPage = 1;
                initData(currentPage, true);
            }

            @Override
            public void dividePage() {
                // Derives the next page from how many rows are loaded: with 50 rows of 120 total
                // it asks for page 2, with 100 rows page 3; once the count reaches recordCount no
                // request is sent.
                if (adapter != null && adapter.getCount() < recordCount) {
                    currentPage = adapter.getCount() / 50 + 1;
                    initData(currentPage, false);
                }
            }
        });
        xListView.setAdapter(adapter);
        // Inflated once here and attached or detached later by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
    }

    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject jsonObject = new JSONObject();

            // The status sent is the toggle's state after the user's tap: checked sends 1,
            // unchecked 0.
            jsonObject.put("alarmTypeId",512);
            int status = isOpenNotifyTb.isChecked() ? 1 : 0;
            jsonObject.put("status",status);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.updateMessageSetStatus(), jsonObject);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    hiddenLoadingDialog();
                    int code;
                    try {
                        // A body that does not parse is treated as code 0 and goes down the
                        // failure path.
                        code = new JSONObject(o).optInt("code");
                    } catch (Exception e) {
                        code = 0;
                    }
                    if (code == 1) {
                        ToastUtils.show(RobPoliceActivity.this,"设置成功");
                    } else {
                        // Rolls the toggle back to its state before the tap so it matches the
                        // server; the isPressed check stops this from sending another request.
                        isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                        ToastUtils.show(RobPoliceActivity.this,"设置失败");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(RobPoliceActivity.this,"设置失败");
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

    @Override
    public void showLoadingDialog(String msg) {
        prodia = ProgressDialog.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * Besides closing the dialog, this ends the XListView refresh indicator, so every network
     * callback that calls it also finishes a pull-to-refresh.
     */
    public void hiddenLoadingDialog() {
        if (xListView != null) {
            xListView.onRefreshComplete();
        }
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    private void dealRetData(String o, boolean isRefresh) {
        Gson gson = new Gson();
        // A response whose code is not 1 falls through every branch, leaving the list, views and
        // recordCount as they were.
        RobPoliceBean robPoliceBean = gson.fromJson(o, RobPoliceBean.class);

        if (robPoliceBean.getCode() == 1) {
            // recordCount is updated before the adapter check, so later dividePage calls see the
            // new total.
            recordCount = robPoliceBean.getResult().getTotalRecords();
            if (adapter == null) {
                return;
            }
            if (isRefresh) {
                xListView.onRefreshComplete();
                // An empty first page switches to the empty view, with its create button only when
                // the create action is allowed, and returns before the adapter is touched.
                if (robPoliceBean.getResult().getData() == null || robPoliceBean.getResult().getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    toCreateTv.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 10)[0] == 1 ? View.VISIBLE : View.GONE);
                    errorView.setVisibility(View.INVISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                    return;
                }
                emptyView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.INVISIBLE);
                xListView.setVisibility(View.VISIBLE);
                adapter.setNewList(robPoliceBean.getResult().getData());
                // Shows the footer while rows remain on the server, e.g. 50 loaded of 120; once
                // all are loaded it is removed.
                if (adapter.getCount() < robPoliceBean.getResult().getTotalRecords()) {
                    addFoot();
                } else {
                    removeFoot();
                }
            } else {
                // A next-page response is appended; the footer is removed and a toast shown only
                // when the loaded count equals the total exactly.
                adapter.setMoreList(robPoliceBean.getResult().getData());
                if (adapter.getCount() == robPoliceBean.getResult().getTotalRecords()) {
                    removeFoot();
                    ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                }
            }
        }

    }


    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            this.hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            this.hasFoot = false;
        }
    }


    public void onClick(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.police_chooseCarNumberTv:
                intent =new Intent(this, VehicleSelectActivity.class);
                bundle=new Bundle();
                // The picker is opened with an empty vehicleStr and vehicleType "0", and its
                // result comes back under SEL_REGNAME.
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                intent.putExtras(bundle);
                this.startActivityForResult(intent,SEL_REGNAME);
                break;
            case R.id.police_clearIv:
                chooseCarNumberTv.setText("");
                // Setting the id to an empty string makes initData leave vehicleIdList out, so the
                // reload lists all vehicles.
                vechileId = "";
                clearIv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage,true);
                break;
            // The view bound to tv_delete and the empty view's create button both open the add
            // screen in create mode.
            case R.id.nodata_createTv:
            case R.id.tv_delete:
                RobPoliceAddActivity.start(this,true);
                break;
            case R.id.tv_error_reload:
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage,true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns from either screen leave the list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_REGNAME) {
                //查询
                this.vechileId = data.getStringExtra("vehicleId");
                chooseCarNumberTv.setText(data.getStringExtra("vehicleName"));
                clearIv.setVisibility(View.VISIBLE);
                currentPage = 1;
                initData(currentPage,true);

            } else if (requestCode == RobPoliceAddActivity.TYPE_ADD_SUCCESS) {
                //更新操作
                showLoadingDialog("正在获取数据，请稍候...");
                currentPage = 1;
                initData(currentPage,true);
            }
        }
    }
}
