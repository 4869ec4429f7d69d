/*
 * Lists over-speed alarm settings fetched page by page from the server, optionally filtered to one
 * chosen vehicle, and lets the user switch their notification status on or off. onCreate builds
 * the views, shows a loading dialog and requests the first page through initData, whose callback
 * hands the JSON to dealOverSpeedRet. That method either rebuilds the adapter for page one or
 * appends rows for a load-more, and adds or removes the list footer. Pull-to-refresh, the EventBus
 * refresh event, and choosing or clearing a vehicle all reset currentPage to 1 before reloading,
 * while dividePage requests the next page. The notify toggle posts its new state and flips itself
 * back if the request fails.
 */
package com.beldalin.brivaren.overspeed.view;

import android.app.Dialog;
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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.overspeed.adapter.OverSpeedSettingAdapter;
import com.beldalin.brivaren.overspeed.bean.OverSpeedSettingBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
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

public class OverSpeedSettingActivity extends MyBaseActivity implements XListView.XListViewListener {
    @ViewInject(id = R.id.overspeedSetting_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.overspeedSetting_xlistView)
    XListView xListView;
    @ViewInject(id = R.id.overspeedSetting_noDataLayout)
    RelativeLayout noDataLayout;
    @ViewInject(click = "onClick", id = R.id.overspeedSetting_noDataIv)
    ImageView noDataIv;
    @ViewInject(id = R.id.overspeedSetting_haveDataLayout)
    LinearLayout haveDataLayout;
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;

    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(click = "onClick", id = R.id.overspeedSetting_searchTv)
    TextView searchCarTv;
    @ViewInject(click = "onClick", id = R.id.imv_clear)
    ImageView clearCarImv;

    /**
     * Request code that onActivityResult matches to recognise the vehicle picker's reply.
     */
    private final int SEL_REGNAME = 0x1007;//选择车辆
    private int pageSize = 10;
    /**
     * 1-based page number sent as curPage; dividePage derives it from the rows already shown.
     */
    private int currentPage = 1;
    /**
     * Server-side total from result.totalRecords; comparing it with the adapter count decides
     * whether the footer stays and whether more pages are requested.
     */
    private int recordCount;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
     */
    private Boolean hasFoot = false;
    private String menuPriv;
    /**
     * Event string that other screens can post through EventBus to make this list reload from page
     * one.
     */
    public static final String REFRESH_OVER_SPEED_DATA = "com.refresh.over.speed.data";
    private final String url_over_speed = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overSpeedSet/findPage";
    private OverSpeedSettingAdapter adapter;
    private List<OverSpeedSettingBean> list;
    private final String changeUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/updateMessageSetStatus";
    private Dialog prodia;
    /**
     * Vehicle filter. It is set from the picker result and cleared to an empty string by the clear
     * button; when StringUtils.isNull accepts it, no vehicleIdList is sent.
     */
    private String selVechileId;

    /**
     * Opens this screen. The status extra is compared in initViews with a fixed label to set the
     * notify toggle's starting state.
     */
    public static void start(Context cxt, String status) {
        Intent intent = new Intent(cxt, OverSpeedSettingActivity.class);
        intent.putExtra("status", status);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overspeedsetting);
        UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(this);
        menuPriv = userMsgSharedPreference.getMenuPriv();
        initViews();
        showLoadingDialog("正在获取数据，请稍候...");
        initData(false);
        // Registers toRefreshData by name as the EventBus handler. onDestroy unregisters it.
        EventBus.getDefault().register(this, "toRefreshData");
    }

    /**
     * Runs for every String event posted on the bus, so it reloads only when the event equals
     * REFRESH_OVER_SPEED_DATA.
     */
    public void toRefreshData(String method) {
        if (method.equals(REFRESH_OVER_SPEED_DATA)) {
            currentPage = 1;
            initData(false);
        }
    }

    /**
     * Builds a paged query sorted by ModifiedTime descending. isMore is passed through to
     * dealOverSpeedRet so it knows whether to replace the list or append to it; curPage comes from
     * the shared currentPage, which callers set first.
     */
    private void initData(boolean isMore) {
        try {
            JSONObject object = new JSONObject();
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", currentPage);
            pageParamNewVO.put("pageSize", pageSize);
            pageParamNewVO.put("sortDir", "desc");
            pageParamNewVO.put("sortIndex", "ModifiedTime");
            object.put("pageParamNewVO", pageParamNewVO);
            if (!StringUtils.isNull(selVechileId)) {
                JSONArray vehicleIdArray = new JSONArray();
                vehicleIdArray.put(selVechileId);
                object.put("vehicleIdList", vehicleIdArray);
            }
            // Every callback path ends the pull-to-refresh state and hides the dialog, so the list
            // never stays stuck refreshing. Calling hiddenLoadingDialog again in onFinished is
            // harmless because it checks isShowing first.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_over_speed, object), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    xListView.onRefreshComplete();
                    hiddenLoadingDialog();
                    dealOverSpeedRet(isMore, result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(OverSpeedSettingActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    xListView.onRefreshComplete();
                    hiddenLoadingDialog();
                }


                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                    xListView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                    xListView.onRefreshComplete();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A code of "1" means success; any other code goes to HttpRespCodeFilter with its numeric
     * value and message. A parse exception is logged and leaves the current list and adapter
     * untouched.
     */
    public void dealOverSpeedRet(boolean isMore, String result) {
        try {
            JSONObject overspeedRes = new JSONObject(result);
            if ("1".equals(overspeedRes.optString("code"))) {
                if (!StringUtils.isNull(overspeedRes.optString("result"))) {
                    recordCount = overspeedRes.getJSONObject("result").optInt("totalRecords");
                    JSONArray array = overspeedRes.getJSONObject("result").getJSONArray("data");
                    if (!isMore) {
                        // Only a fresh load replaces the backing list. A load-more keeps it and
                        // adds rows through the adapter instead.
                        list = new ArrayList<OverSpeedSettingBean>();
                    }
                    // An empty data array swaps in the placeholder and drops the adapter; on a
                    // load-more it only removes the footer.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            OverSpeedSettingBean bean = new Gson().fromJson(object.toString(),
                                    OverSpeedSettingBean.class);
                            if (!isMore) {
                                list.add(bean);
                            } else {
                                if (adapter != null) {
                                    adapter.addNewItem(bean);
                                }
                            }
                        }
                        if (!isMore) {
                            adapter = new OverSpeedSettingAdapter(OverSpeedSettingActivity.this, list);
                            xListView.setAdapter(adapter);
                            // Example: recordCount 25 and a first page of 10 rows gives 10 < 25,
                            // so the footer is added to offer more pages; with 8 records in total
                            // it is removed.
                            if (adapter.getCount() < recordCount) {
                                addFoot();
                            } else {
                                removeFoot();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (adapter != null) {
                                // Example: with pageSize 10 and 25 records, the third page brings
                                // the count to 25, so the footer goes and a completion toast
                                // shows. Any count other than exactly recordCount keeps the
                                // footer.
                                if (adapter.getCount() == recordCount) {
                                    removeFoot();
                                    Toast.makeText(OverSpeedSettingActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (isMore) {
                        removeFoot();
                    } else {
                        noDataSet();
                    }

                } else {
                    noDataSet();
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), overspeedRes.optInt("code"), overspeedRes.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single placeholder row in place of the real adapter. Clearing adapter stops
     * dividePage from paging and makes item clicks do nothing until data loads again.
     */
    private void noDataSet() {
        List<String> list = new ArrayList<String>();
        list.add("暂无数据");
        NoDataAdapter noDataAdapter = new NoDataAdapter(OverSpeedSettingActivity.this, list);
        xListView.setAdapter(noDataAdapter);
        noDataAdapter.notifyDataSetChanged();
        adapter = null;
    }

    private void initViews() {
        //通用顶部布局
        titleTv.setText("超速报警设置列表");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        boolean isOpen = "通知开".equals(getIntent().getStringExtra("status"));
        isOpenNotifyTb.setChecked(isOpen);
        // The listener is attached after the initial setChecked, so the starting state sends no
        // request.
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic changes, such as the revert in
                // requestChangeStatus, so only a user's tap posts a status change.
                if (buttonView.isPressed()) {
                    requestChangeStatus();
                }
            }
        });
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);
        // The create button is shown only when the first element returned by hasOptPrivate for
        // index 2 equals 1; otherwise it keeps its layout visibility.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 2)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }
        // Inflated once and reused, so removeFooterView can remove the same instance that addFoot
        // attached.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are taken one past list indices, so position 1 opens list item 0.
                // Position 0 and anything past the list are ignored, as are clicks while the
                // placeholder adapter is shown.
                if (adapter != null && position >= 1 && position - 1 < list.size()) {
                    OverSpeedSettingBean bean = list.get(position - 1);
                    OverSpeedSettingDetailActivity.start(OverSpeedSettingActivity.this,0,bean.getAlarmSetId());
                }
            }
        });
    }

    /**
     * Reads the toggle after the user's tap, so the state sent is the new one: 1 for checked, 0
     * for unchecked.
     */
    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject object = new JSONObject();
            object.put("alarmTypeId", 16);
            object.put("status", isOpenNotifyTb.isChecked()?1:0);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(OverSpeedSettingActivity.this, changeUrl, object), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject ret = new JSONObject(result);
                        if ("1".equals(ret.optString("code"))) {
                            ToastUtils.show(OverSpeedSettingActivity.this, "设置成功");
                        } else {
                            // On a non-success code the toggle is flipped back to its state before
                            // the tap. isPressed is false here, so this triggers no second
                            // request.
                            isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), ret.optInt("code"), ret.optString("message"));
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed is treated as a failure and the toggle
                        // is reverted the same way.
                        isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                        ToastUtils.show(OverSpeedSettingActivity.this, "设置失败");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(OverSpeedSettingActivity.this, "设置失败");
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

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            // Opens the detail screen with arguments 1 and 0, while item clicks pass 0 and the
            // row's alarmSetId.
            case R.id.tv_delete:
                OverSpeedSettingDetailActivity.start(OverSpeedSettingActivity.this,1,0);
                break;
            case R.id.overspeedSetting_searchTv:
                // Opens the vehicle picker with empty preset values; its result comes back through
                // onActivityResult under SEL_REGNAME.
                Intent intent = new Intent(OverSpeedSettingActivity.this, VehicleSelectActivity.class);
                Bundle b = new Bundle();
                b.putString("vehicleStr", "");
                b.putString("vehicleType", "0");
                intent.putExtras(b);
                startActivityForResult(intent, SEL_REGNAME);
                break;
            // Drops the vehicle filter and reloads page one, showing the loading dialog because
            // this is not a pull-to-refresh.
            case R.id.imv_clear:
                selVechileId = "";
                searchCarTv.setText("");
                clearCarImv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without RESULT_OK and leaves the current filter and list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == SEL_REGNAME) {
            // The picker's vehicleId becomes the filter, and its vehicleName is shown in the
            // search field.
            selVechileId = data.getStringExtra("vehicleId");
            searchCarTv.setText(data.getStringExtra("vehicleName"));
            clearCarImv.setVisibility(View.VISIBLE);
            currentPage = 1;
            showLoadingDialog("正在获取数据，请稍候...");
            initData(false);
        }
    }

    /**
     * Creates a new dialog on each call and keeps only the latest in prodia, which is the one
     * hiddenLoadingDialog closes.
     */
    public void showLoadingDialog(String msg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(OverSpeedSettingActivity.this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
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

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page one with the current vehicle filter; the result
        // replaces the list instead of appending.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        if (adapter != null) {
            if (adapter.getCount() < recordCount) {
                // Derives the next page from the rows already shown. Example: 20 rows with
                // pageSize 10 gives 20 / 10 + 1 = 3.
                currentPage = (adapter.getCount() / pageSize) + 1;
                initData(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so posted refresh events no longer reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
