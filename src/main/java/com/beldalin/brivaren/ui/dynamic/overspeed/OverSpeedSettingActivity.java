/*
 * Shows a paged list of over-speed alarm settings loaded by a POST request, with an optional
 * single-vehicle filter, a switch for the alarm notification status and entries to create or open
 * a setting. initData builds the page request from currentPage, pageSize and selVechileId, and
 * dealOverSpeedRet parses the reply. A first page replaces the list and adapter, while a later
 * page is appended, and a footer view is shown while more records remain. Pull-to-refresh, the
 * EventBus refresh string, picking a vehicle and clearing it all reset currentPage to 1 before
 * calling initData(false). A null adapter marks the no-data state, which stops paging and item
 * clicks.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.beldalin.brivaren.data.model.OverSpeedSettingBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.OverSpeedSettingAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @Description 超速报警设置列表
 */
public class OverSpeedSettingActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * Event string matched in toRefreshData; posting it on the default EventBus reloads the first
     * page.
     */
    public static final String REFRESH_OVER_SPEED_DATA = "com.refresh.over.speed.data";
    private static final String mTag = "OverSpeedSettingActivity";

    /**
     * The click attribute names the method by string, so every view declared with click =
     * "onClick" is routed to onClick(View) below.
     */
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.overspeedSetting_noDataLayout)
    RelativeLayout noDataLayout;
    @ViewInject(id = R.id.overspeedSetting_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;
    @ViewInject(id = R.id.overspeedSetting_xlistView)
    XListView xListView;
    @ViewInject(id = R.id.overspeedSetting_haveDataLayout)
    LinearLayout haveDataLayout;

    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;// 新增
    @ViewInject(click = "onClick", id = R.id.overspeedSetting_searchTv)
    TextView searchCarTv;// 搜索车辆
    @ViewInject(click = "onClick", id = R.id.imv_clear)
    ImageView clearCarImv;// 清除车辆


    @ViewInject(click = "onClick", id = R.id.overspeedSetting_noDataIv)
    ImageView noDataIv;


    private View footView;
    private OverSpeedSettingAdapter adapter;
    /**
     * Shared with the adapter: a first page replaces this reference and hands it to a new adapter,
     * and a later page is appended in place so the same adapter shows the new rows.
     */
    private List<OverSpeedSettingBean> list;
    /**
     * Filled in onCreate before initViews, which reads it to decide whether the create entry is
     * shown.
     */
    private String menuPriv;

    /**
     * Request code for the vehicle picker, matched again in onActivityResult.
     */
    private final int SEL_REGNAME = 4103;// 选择车辆
    /**
     * Id of the picked vehicle; a value is sent as the vehicle filter only when StringUtils.isNull
     * rejects it as null.
     */
    private String selVechileId;// 选择车辆
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * Total the server reports; it is compared with the adapter count to decide on the footer and
     * on further paging.
     */
    private int recordCount;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot each act once per state
     * change.
     */
    private Boolean hasFoot = false;


    /**
     * The status extra is read in initViews, and only the exact string checked there starts the
     * switch as on.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, OverSpeedSettingActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overspeedsetting);

        // 获取用户权限集合
        UserMsgSharedPreference sp = new UserMsgSharedPreference(OverSpeedSettingActivity.this);
        // Must be read before initViews runs, because the create-button check uses it.
        menuPriv = sp.getMenuPriv();
        // 初始化控件
        initViews();
        // 显示加载对话框
        showLoadingDialog("正在获取数据，请稍候...");

        // Gives list a non-null value before the first reply arrives.
        list = new ArrayList<OverSpeedSettingBean>();
        // 加载数据
        initData(false);

        // 注册eventbus
        EventBus.getDefault().register(this, "toRefreshData");
    }

    /**
     * 接受事件进行刷新
     *
     * @param arg
     */
    public void toRefreshData(String arg) {
        // Any other string is ignored; a matching one reloads from page 1, dropping rows loaded by
        // paging.
        if (arg.equals(REFRESH_OVER_SPEED_DATA)) {
            currentPage = 1;
            initData(false);
        }
    }


    /**
     * @param isMore
     * @Description 加载数据
     */
    private void initData(final boolean isMore) {
        // Any exception while building the body is printed and swallowed, so no request is sent in
        // that case.
        try {
            JSONObject params = new JSONObject();
            /************* 构建body参数 *******************/
            JSONObject pageParam = new JSONObject();
            // Pages are 1-based, with ten rows each, newest ModifiedTime first.
            pageParam.put("curPage", currentPage);
            pageParam.put("pageSize", pageSize);
            pageParam.put("sortDir", "desc");
            pageParam.put("sortIndex", "ModifiedTime");
            params.put("pageParamNewVO", pageParam);
            // The filter is added only when a vehicle is picked, and it is sent as a one-element
            // array.
            if (!StringUtils.isNull(selVechileId)) {
                JSONArray jsonArray0 = new JSONArray();
                jsonArray0.put(selVechileId);
                params.put("vehicleIdList", jsonArray0);
            }


            E6Log.d(mTag, "url:" + YunUrlHelper.findPageOverSpeed());
            E6Log.d(mTag, "params:" + params.toString());
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.findPageOverSpeed(), params),
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            E6Log.d(mTag, "onSuccess:" + result);
                            xListView.onRefreshComplete();
                            stopDialog();
                            // Parsing happens after the dialog and refresh indicator are stopped;
                            // onFinished repeats that cleanup whichever way the request ends.
                            dealOverSpeedRet(isMore, result);

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // 未收到服务器响应
                            ToastUtils.show(OverSpeedSettingActivity.this, "网络异常,请稍后再试");
                            ex.printStackTrace();
                            xListView.onRefreshComplete();
                            stopDialog();

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            stopDialog();
                            xListView.onRefreshComplete();

                        }

                        // Runs after success, error or cancel, so the dialog and the refresh state
                        // are cleared on every path.
                        @Override
                        public void onFinished() {
                            stopDialog();
                            xListView.onRefreshComplete();

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 解析返回数据
     */
    public void dealOverSpeedRet(boolean isMore, String ret) {
        try {
            JSONObject jsonObject = new JSONObject(ret);
            // The code is compared as the string "1"; any other code is passed as a number, with
            // its message, to HttpRespCodeFilter.
            if ("1".equals(jsonObject.optString("code"))) {
                // A missing result leaves optString empty, which leads to the no-data view.
                if (!StringUtils.isNull(jsonObject.optString("result"))) {
                    // 获取得到返回的总条目数totalRecords
                    recordCount = jsonObject.getJSONObject("result").optInt("totalRecords");
                    JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("data");
                    List<OverSpeedSettingBean> pageList = new ArrayList<OverSpeedSettingBean>();
                    if (jsonArray.length() > 0) {
                        // 显示列表

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            // Each item is turned back into JSON text and mapped onto the bean by
                            // Gson.
                            pageList.add(new Gson().fromJson(item.toString(),
                                    OverSpeedSettingBean.class));
                        }

                        if (!isMore) {
                            // 重新赋值
                            list = pageList;
                            adapter = new OverSpeedSettingAdapter(OverSpeedSettingActivity.this, list);
                            xListView.setAdapter(adapter);
                            // For example, totalRecords 25 with 10 rows loaded adds the footer,
                            // while totalRecords 8 with 8 rows removes it.
                            if (adapter.getCount() < recordCount) {
                                addFoot();
                            } else {
                                removeFoot();
                            }

                            adapter.notifyDataSetChanged();

                        } else {// 加载更多
                            // A null adapter means the no-data placeholder is showing, so a
                            // load-more reply is dropped.
                            if (adapter != null) {
                                list.addAll(pageList);
                                adapter.notifyDataSetChanged();

                                // For example, with 25 records, pages of 10, 10 and 5 bring the
                                // count to 25, which removes the footer and shows the done toast.
                                if (adapter.getCount() == recordCount) {
                                    removeFoot();
                                    Toast.makeText(OverSpeedSettingActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                                }

                            }
                        }
                    } else if (isMore) {
                        // An empty load-more page keeps the loaded rows.
                        removeFoot();
                    } else {// 暂无数据
                        // An empty first page swaps in the placeholder list.
                        noDataSet();
                    }

                } else {// 暂无数据
                    noDataSet();
                }
            } else {
                // Non-success codes are handed to the shared filter, which decides how to report
                // them.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 暂无数据配置
     */
    private void noDataSet() {
        // Shows a single message row through NoDataAdapter.
        List<String> noDataList = new ArrayList<String>();
        noDataList.add("暂无数据");
        NoDataAdapter noDataAdapter = new NoDataAdapter(OverSpeedSettingActivity.this, noDataList);
        xListView.setAdapter(noDataAdapter);
        noDataAdapter.notifyDataSetChanged();
        // A null adapter tells dividePage and the item click handler that there are no real rows.
        adapter = null;
    }

    private void initViews() {
        titleTv.setText("超速报警设置列表");
        titleTv.setTextColor(getResources().getColor(
                R.color.tx_black_333333));
        titlelayout
                .setBackgroundResource(R.color.white);

        // 报警通知设置
        String status = getIntent().getStringExtra("status");
        // The switch is set before its listener is attached, so this initial state sends no
        // request.
        isOpenNotifyTb.setChecked("通知开".equals(status) ? true : false);
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 判断用户是手动设置的
                if (compoundButton.isPressed()) {
                    // isPressed separates user taps from setChecked calls, so the reverts in
                    // requestChangeStatus do not send another request.
                    requestChangeStatus();

                }
            }
        });


        // 返回键
        commonbackBtn.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_back);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawableLeft, null, null, null);

        // The create entry is shown only when the first element returned for menuPriv with 2
        // equals 1; otherwise it keeps its layout visibility.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 2)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15f);
        }


        // Inflated once and reused, so addFoot and removeFoot always attach and detach the same
        // view.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

        // 允许上拉加载更多
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 有数据列表时才响应点击
                if (adapter != null && i >= 1 && i - 1 < list.size()) {
                    // List positions are one ahead of list indices, so position 1 opens
                    // list.get(0); the guard skips the placeholder, the footer and out-of-range
                    // positions.
                    OverSpeedSettingBean bean = list.get(i - 1);
                    // 跳转到详情
                    OverSpeedSettingDetailActivity.start(OverSpeedSettingActivity.this,
                            0, bean.getAlarmSetId());

                }
            }
        });


    }

    /**
     * Sends the switch's new state and puts it back whenever the request or its reply fails.
     */
    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        final JSONObject params = new JSONObject();
        /************* 构建body参数 **********/
        try {
            // A fixed alarm type id is sent together with the new status.
            params.put("alarmTypeId", 16);
            // Read after the tap has changed the switch: 1 for on, 0 for off.
            params.put("status", isOpenNotifyTb.isChecked() ? 1 : 0);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(OverSpeedSettingActivity.this, YunUrlHelper.updateMessageSetStatus(), params),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            stopDialog();
                            try {
                                JSONObject ret = new JSONObject(result);
                                if ("1".equals(ret.optString("code"))) {
                                    ToastUtils.show(OverSpeedSettingActivity.this, "设置成功");
                                } else {
                                    // A non-success code flips the switch back; the flip is not a
                                    // press, so no request follows.
                                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                                    HttpRespCodeFilter.doCodeFilter(getBaseContext(), ret.optInt("code"), ret.optString("message"));
                                }
                            } catch (Exception e) {
                                isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                                ToastUtils.show(OverSpeedSettingActivity.this, "设置失败");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // 未收到服务器响应，恢复开关状态
                            stopDialog();
                            // Without a response the switch goes back to the state it had before
                            // the tap.
                            isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                            ToastUtils.show(OverSpeedSettingActivity.this, "设置失败");
                            ex.printStackTrace();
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
            stopDialog();
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:// 返回
                finish();
                break;
            case R.id.imv_clear:
                // Clearing drops the filter and reloads from page 1 with the loading dialog.
                selVechileId = "";
                searchCarTv.setText("");
                clearCarImv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(false);
                break;
            case R.id.overspeedSetting_searchTv:
                // 跳转到车辆选择界面
                Intent intent = new Intent(OverSpeedSettingActivity.this,
                        VehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");// 车辆搜索查找类型 0：查找车辆
                intent.putExtras(bundle);
                // The result comes back through onActivityResult with SEL_REGNAME.
                startActivityForResult(intent, SEL_REGNAME);
                break;
            case R.id.tv_delete:// 创建
                // Opens the detail screen with 1 and id 0, whereas a row click passes 0 and the
                // row's alarmSetId.
                OverSpeedSettingDetailActivity.start(OverSpeedSettingActivity.this, 1, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从车辆选择回调
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_REGNAME) {
                // The picker returns vehicleId and vehicleName; the clear icon is shown so the
                // filter can be dropped again.
                selVechileId = data.getStringExtra("vehicleId");
                searchCarTv.setText(data.getStringExtra("vehicleName"));
                clearCarImv.setVisibility(View.VISIBLE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(false);
            }
        }
    }

    /**
     * 添加更多
     */
    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;

        }
    }

    /**
     * 移除更多
     */
    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;

        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // No request is made in the no-data state or once every record is loaded.
        if (adapter != null) {
            if (adapter.getCount() < recordCount) {
                // For example, 20 loaded rows with pageSize 10 gives page 20 / 10 + 1 = 3.
                currentPage = adapter.getCount() / pageSize + 1;
                initData(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 一定要反注册
        super.onDestroy();
        // Pairs with the registration in onCreate, so a finished activity no longer gets refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
