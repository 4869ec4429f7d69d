/*
 * Shows a paged list of fatigue-alarm settings loaded by JSON POST, with an optional
 * single-vehicle filter, pull-to-refresh and load-more, plus a toggle that posts the notification
 * on/off status. onCreate reads the menu privileges, builds the views and adapter in initViews,
 * then requests page 1. Every reload goes through initData, and dealRetData parses its response
 * into the adapter, shows the empty view or the list, and adds or removes the load-more footer.
 * currentPage, recordCount, selVechileId and hasFoot are shared by the request, response and
 * paging paths, and prodia holds the loading dialog that the callbacks dismiss.
 */
package com.beldalin.brivaren.tiredsetting.view;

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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.ui.adapter.TiredSettingAdapter;
import com.beldalin.brivaren.data.model.TiredSettingBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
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
 * @Description: 疲劳报警设置列表
 */
public class TiredSettingActivity extends MyBaseActivity implements XListView.XListViewListener {
    @ViewInject(id = R.id.tiredSetting_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(click = "onClick", id = R.id.tiredSetting_searchTv)
    TextView searchTv;
    @ViewInject(click = "onClick", id = R.id.imv_clear)
    ImageView clearCarImv;
    @ViewInject(id = R.id.tiredSetting_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.tiredSetting_haveDataLayout)
    LinearLayout haveDataLayout;
    @ViewInject(id = R.id.tiredSetting_xlistView)
    XListView xListView;
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;


    /**
     * The most recently shown loading dialog; showLoadingDialog replaces it on every call, so
     * hiddenLoadingDialog and the catch blocks only reach the latest one.
     */
    private Dialog prodia;
    /**
     * Privilege string from UserMsgSharedPreference, read in onCreate before initViews because
     * initViews checks it to decide on the create button.
     */
    private String menuPriv;
    private TiredSettingAdapter adapter;
    private List<TiredSettingBean> list;
    /**
     * Paged list endpoint; the request body for it is built in initData.
     */
    private String listurl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/fatiguedDriverSet/findPage";
    /**
     * Endpoint that requestChangeStatus posts the notification status to.
     */
    private final String changeUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/updateMessageSetStatus";
    /**
     * Overwritten from totalRecords on each successful response and compared with
     * adapter.getCount() to decide whether more pages remain.
     */
    private int recordCount;//总记录数
    private int currentPage = 1;//当前页
    private int pageSize = 10;//每页记录数
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
     */
    private boolean hasFoot;

    /**
     * The status extra decides the toggle's initial state in initViews.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, TiredSettingActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiredsetting);
        UserMsgSharedPreference ups = new UserMsgSharedPreference(this);
        menuPriv = ups.getMenuPriv();
        initViews();
        showLoadingDialog("正在获取数据，请稍候...");
        // Loads with the refresh flag, so the first response replaces the adapter contents instead
        // of appending.
        initData(currentPage, 256, true);
    }

    /**
     * Vehicle filter chosen in the picker; null or empty means no vehicle filter is sent.
     */
    private String selVechileId;

    private void initData(final int page, final int alarmTypeId, final boolean isRefresh) {
        try {
            JSONObject jsonObject = new JSONObject();

            // Paging block: page number, page size 10, newest ModifiedTime first.
            JSONObject pageObject = new JSONObject();
            pageObject.put("curPage", page);
            pageObject.put("pageSize", pageSize);
            pageObject.put("sortDir", "desc");
            pageObject.put("sortIndex", "ModifiedTime");
            jsonObject.put("pageParamNewVO", pageObject);

            // vehicleIdList is added only when a vehicle is selected, so resetting selVechileId to
            // an empty string returns to the unfiltered list.
            if (!TextUtils.isEmpty(selVechileId)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(selVechileId);
                jsonObject.put("vehicleIdList", jsonArray);
            }

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, listurl, jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is hidden here and again in onFinished; the isShowing check in
                    // hiddenLoadingDialog makes the second call do nothing.
                    hiddenLoadingDialog();
                    //处理返回数据
                    dealRetData(result, isRefresh);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    ToastUtils.show(TiredSettingActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                    // Only refresh requests end the pull-to-refresh state here, which also covers
                    // failures that never reach dealRetData; load-more requests leave it alone.
                    if (isRefresh) {
                        xListView.onRefreshComplete();
                    }
                }
            });

        } catch (Exception e) {
            // Dismisses the dialog shown before the call when building the JSON body or the
            // request throws.
            prodia.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Parses the page with Gson into TiredSettingBean and updates the adapter: a refresh replaces
     * the list, a load-more appends to it.
     */
    private void dealRetData(String result, boolean isRefresh) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only code 1 fills the list. Any other code leaves the list and views as they are and
            // says the load failed.
            if (jsonObject.optInt("code") == 1) {
                if (!StringUtils.isNull(jsonObject.optString("result"))) {
                    JSONObject object = jsonObject.optJSONObject("result");
                    // Refreshed on every page, so the paging checks follow the latest server
                    // total.
                    recordCount = object.optInt("totalRecords");
                    Gson gson = new Gson();
                    TiredSettingBean bean = gson.fromJson(object.toString(), TiredSettingBean.class);
                    // adapter is created in initViews before any request is sent, so responses
                    // reaching here find it set.
                    if (adapter != null) {
                        if (isRefresh) {
                            xListView.onRefreshComplete();
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.INVISIBLE);
                            } else {
                                emptyView.setVisibility(View.INVISIBLE);
                                xListView.setVisibility(View.VISIBLE);
                                adapter.setNewList(bean.getData());
                                // Example: recordCount 25 and a first page of 10 rows gives 10 <
                                // 25, so the load-more footer is attached.
                                if (adapter.getCount() < recordCount) {
                                    addFoot();
                                } else {
                                    removeFoot();
                                }
                            }
                        } else {
                            adapter.setMoreList(bean.getData());
                            // Continuing the example, pages of 10, 10 and 5 rows bring the count
                            // to 25, equal to recordCount, so the footer goes and the all-loaded
                            // message appears; this happens only on an exact match.
                            if (adapter.getCount() == recordCount) {
                                removeFoot();
                                showMessage(getResources().getString(R.string.tv_load_all));
                            }
                        }
                    }
                } else {
                    // Reached when StringUtils.isNull judges the result field empty; the list is
                    // hidden in favor of the empty view.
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

    public void showMessage(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    //加载footer布局
    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    //移除footer布局
    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    private void initViews() {
        titleTv.setText("疲劳报警设置列表");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);

        // The toggle starts checked only when the status extra exactly equals the notification-on
        // label; a missing extra leaves it unchecked.
        isOpenNotifyTb.setChecked("通知开".equals(getIntent().getStringExtra("status")));
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic setChecked calls, such as the revert in
                // requestChangeStatus, so only a user's tap sends a request and a revert never
                // sends another.
                if (buttonView.isPressed()) {
                    requestChangeStatus();
                }
            }
        });
        commonbackBtn.setVisibility(View.VISIBLE);
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // dimensions first.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        drawable.setBounds(0, 0, drawable
                .getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);

        //判断权限
        int[] priv1 = MenuPrivateBean.hasOptPrivate(menuPriv, 9);
        // The create entry is shown only when the first element returned for privilege 9 is 1;
        // otherwise it keeps its layout visibility.
        if (priv1[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }
        // Inflated once here and reused by addFoot and removeFoot.
        footView = getLayoutInflater()
                .inflate(R.layout.xlistview_footer, null);
        adapter = new TiredSettingAdapter(this, new ArrayList<>());
        adapter.setOnItemViewClickListener(new TiredSettingAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(int position) {
                // Opens the detail screen with 0 and the tapped row's alarmSetId, looked up by
                // position in the adapter's current list.
                TiredSettingDetailActivity.start(TiredSettingActivity.this, 0, adapter.getList().get(position).getAlarmSetId());
            }
        });
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
    }

    /**
     * Posts the toggle's new state for alarm type 256; on a code other than 1, an unparsable body
     * or a network error the toggle is flipped back to its previous state.
     */
    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alarmTypeId", 256);
            // isChecked already holds the value the user just switched to.
            jsonObject.put("status", isOpenNotifyTb.isChecked() ? 1 : 0);//0:关闭，1:开启

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, changeUrl, jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(TiredSettingActivity.this, "设置成功");
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached when the code is not 1 or the body is not JSON; the early return
                    // above skips this on success.
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(TiredSettingActivity.this, "设置失败");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(TiredSettingActivity.this, "设置失败");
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
            case R.id.tiredSetting_searchTv:
                Intent intent = new Intent(TiredSettingActivity.this, VehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                // Empty vehicleStr and vehicleType 0 go to the picker; its result comes back in
                // onActivityResult under SEL_REGNAME.
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                intent.putExtras(bundle);
                startActivityForResult(intent, SEL_REGNAME);
                break;

            case R.id.tv_delete:
                // The create entry opens the detail screen with 1 and no setting id.
                TiredSettingDetailActivity.start(this, 1);
                break;

            case R.id.imv_clear:
                // Clearing the filter reloads page 1 as a refresh; the empty id drops
                // vehicleIdList from the request.
                selVechileId = "";
                searchTv.setText("");
                clearCarImv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, 256, true);
                break;
        }
    }

    public void showLoadingDialog(String msg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(TiredSettingActivity.this, msg, true);
        prodia.show();
    }

    //隐藏ProgressDialog
    public void hiddenLoadingDialog() {
        // The null check covers calls before any dialog was shown; the isShowing check lets
        // several callbacks of one request call this in turn.
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 and replaces the list without showing a dialog;
        // callers that want one show it first, as onActivityResult does.
        currentPage = 1;
        initData(currentPage, 256, true);
    }

    @Override
    public void dividePage() {
        if (adapter != null && adapter.getCount() < recordCount) {
            // The next page is derived from the rows already loaded: 20 rows with pageSize 10
            // gives 20 / 10 + 1 = 3.
            currentPage = (adapter.getCount() / pageSize) + 1;
            initData(currentPage, 256, false);
        }
    }

    /**
     * Request code for the vehicle picker, matched in onActivityResult.
     */
    private final int SEL_REGNAME = 0x1007;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            // A RESULT_OK under TiredSettingDetailActivity.SAVE_SUCCESS reloads page 1 so the
            // saved setting shows up.
            if (requestCode == TiredSettingDetailActivity.SAVE_SUCCESS) {
                showLoadingDialog("正在获取数据，请稍候...");
                onRefresh();
            } else if (requestCode == SEL_REGNAME) {
                // The picked vehicle becomes the filter, and the list restarts from page 1 with
                // it.
                selVechileId = data.getStringExtra("vehicleId");
                searchTv.setText(data.getStringExtra("vehicleName"));
                clearCarImv.setVisibility(View.VISIBLE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, 256, true);
            }
        }
    }
}
