/*
 * Shows a paged list of expiry reminder settings fetched by a JSON POST, and lets the user open an
 * entry or pick a reminder type to create a new one, with each type gated by a menu permission.
 * onCreate starts initData(false), and dealRemindRet turns the response into a fresh
 * ExpireRemindAdapter. Pull-to-refresh, the reload link and the save-success event all reset to
 * page 1. dividePage calls initData(true), which appends rows to the existing adapter.
 * currentPage, recordCount, remindAdapter and hasFoot are shared across these paths, and the
 * EventBus subscription lives from onCreate until onDestroy.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.data.model.ExpireRemindBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.ExpireRemindAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewDialog;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The XListViewListener callbacks are onRefresh for pull-to-refresh and dividePage for loading the
 * next page.
 */
public class ExpireRemindLstActivity extends BaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lst_remind)
    private XListView remindLstView;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toCreateEditActivity", id = R.id.tv_modify)
    private TextView createTv;

    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    @ViewInject(id = R.id.lay_data_panel)
    private LinearLayout dataPanelLay;
    @ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
    private TextView reloadTv;

    private UserMsgSharedPreference uspf;
    /**
     * Sent as pageSize on every request; dividePage also divides the loaded row count by it to
     * pick the next page.
     */
    private int pageSize = 100;
    /**
     * One-based page number, sent as curPage.
     */
    private int currentPage = 1;
    /**
     * totalRecords from the last successful response; compared with the adapter's row count to
     * decide on the footer and on further paging.
     */
    private int recordCount;
    /**
     * Null until a non-empty first page arrives, and set back to null when a first page is empty;
     * the item click and dividePage both check for null.
     */
    private ExpireRemindAdapter remindAdapter;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add it twice or remove
     * it when absent.
     */
    private Boolean hasFoot = false;

    /**
     * 提醒类型列表
     */
    private List<AreaTypeListBean> remindTypeLst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expire_remind_lst);
        // Must exist before initViews, which reads the menu privileges from it.
        uspf = new UserMsgSharedPreference(this);
        initViews();
        showLoadingDialog(R.string.loading_wait);
        initData(false);
        // toCreateEditActivity needs this list to be non-empty before it shows the type dialog.
        initRemindTypeLst();
        // Subscribes toRefreshListData by name, so posted String events reach that method.
        EventBus.getDefault().register(this, "toRefreshListData");
    }

    /**
     * 初始化
     */
    private void initViews() {
        titleTv.setText("提醒设置");
        createTv.setText("新建");
        /**
         * 是否显示新建按钮，根据三个菜单权限，控制提示
         */
        if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[0] == 1
                || MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[0] == 1
                || MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
        }
        // Inflated once and reused by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        remindLstView.setXListViewListener(this);
        remindLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (remindAdapter != null) {
                    List<ExpireRemindBean> erbLst = remindAdapter.getErbLst();
                    // List positions are one ahead of the data index, so position 0 and any
                    // position past the data are ignored; tapping position 3 opens erbLst index 2.
                    if (position < 1 || position > erbLst.size()) {
                        return;
                    }
                    String remindId = erbLst.get(position-1).getRemindId();
                    String remindType = remindAdapter.getErbLst().get(position - 1).getRemindType();
                    Intent intent = new Intent(ExpireRemindLstActivity.this, AddRemindSetActivity.class);
                    // sourceType 2 here, against 1 in toCreateEditActivity, tells
                    // AddRemindSetActivity it is opening an existing entry; both ids are parsed
                    // from strings into ints.
                    intent.putExtra("sourceType", 2);
                    intent.putExtra("remindType", Integer.valueOf(remindType));
                    intent.putExtra("mainId", Integer.valueOf(remindId));
                    startActivity(intent);
                }
            }
        });
    }

    public void toRefreshListData(String eventStr) {
        // Only this event string triggers a reload. The footer is removed right away, and
        // dealRemindRet adds it back if more rows remain.
        if ("expire.remind.save.success".equals(eventStr)) {
            currentPage = 1;
            initData(false);
            removeFoot();
        }
    }

    /**
     * 提醒类型
     */
    private void initRemindTypeLst() {
        // Category ids 1 to 3 match the permission checks in toCreateEditActivity.
        remindTypeLst = new ArrayList<>();
        AreaTypeListBean certBean = new AreaTypeListBean();
        certBean.setCategoryId(1);
        certBean.setCategoryName("证件");
        remindTypeLst.add(certBean);

        AreaTypeListBean insuranceBean = new AreaTypeListBean();
        insuranceBean.setCategoryId(2);
        insuranceBean.setCategoryName("保险");
        remindTypeLst.add(insuranceBean);

        AreaTypeListBean maintenanceBean = new AreaTypeListBean();
        maintenanceBean.setCategoryId(3);
        maintenanceBean.setCategoryName("保养");
        remindTypeLst.add(maintenanceBean);

    }

    /**
     * isMore false replaces the list with the current page, and true appends the page to the
     * existing adapter. Exceptions raised while building the request are only printed.
     */
    private void initData(final boolean isMore) {

        try {
            JSONObject json = new JSONObject();
            json.put("curPage", currentPage);
            json.put("pageSize", pageSize);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this,
                    YunUrlHelper.getSetList(), json);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String isResponseStr) {
                    stopDialog();
                    remindLstView.onRefreshComplete();
                    dealRemindRet(isMore, isResponseStr);
                    // The data panel is shown after any response arrives, even when dealRemindRet
                    // finds a non-success code.
                    networkLay.setVisibility(View.GONE);
                    dataPanelLay.setVisibility(View.VISIBLE);

                }

                @Override
                public void onError(Throwable ex, boolean b) {
                    stopDialog();
                    remindLstView.onRefreshComplete();
                    ex.printStackTrace();
                    ToastUtils.show(ExpireRemindLstActivity.this, "网络异常，请稍后再试！");
                    // Hides the list and shows the network panel, whose reload text calls
                    // toReloadData.
                    networkLay.setVisibility(View.VISIBLE);
                    dataPanelLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    stopDialog();
                    remindLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the dialog and
                    // the refresh indicator are stopped here as well.
                    stopDialog();
                    remindLstView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealRemindRet(boolean isMore, String isResponseStr) {
        try {
            JSONObject responseJson = new JSONObject(isResponseStr);
            // A code of 1 means success; any other code is passed with its message to
            // HttpRespCodeFilter.
            if (responseJson.optInt("code") == 1) {
                JSONObject retJson = responseJson.getJSONObject("result");
                recordCount = retJson.optInt("totalRecords");
                JSONArray remindArray = retJson.getJSONArray("data");
                if (remindArray.length() > 0) {
                    List<ExpireRemindBean> erbLst = new ArrayList<>();
                    for (int i = 0; i < remindArray.length(); i++) {
                        JSONObject rmindJson = remindArray.getJSONObject(i);
                        ExpireRemindBean erb = new ExpireRemindBean();
                        erb.setRemindId(rmindJson.optString("mainId"));
                        erb.setRemindType(rmindJson.optString("remindType"));
                        erb.setRemindTypeName(rmindJson.optString("remindTypeStr"));
                        erb.setRemindCnt(rmindJson.optString("remindTimes"));
                        String content = rmindJson.optString("detailTypeStr");
                        // Commas in the detail text become line breaks, so "a,b" is shown as two
                        // lines.
                        erb.setContent(content.replace(",", "\n"));
                        // First-page rows are collected into a new list; later-page rows go
                        // straight into the existing adapter one by one.
                        if (!isMore) {
                            erbLst.add(erb);
                        } else {
                            if (remindAdapter != null) {
                                remindAdapter.addNewItem(erb);
                            }
                        }
                    }
                    if (!isMore) {
                        remindAdapter = new ExpireRemindAdapter(this, erbLst);
                        remindLstView.setAdapter(remindAdapter);
                        // The footer stays while rows remain, for example 100 loaded of 250 total.
                        if (remindAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        remindAdapter.notifyDataSetChanged();
                    } else {
                        if (remindAdapter != null) {
                            // The footer is removed and the completion toast shown only when the
                            // count equals recordCount exactly.
                            if (remindAdapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(this, "全部数据加载完成");
                            }
                            remindAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty first page swaps in a placeholder adapter. Clearing remindAdapter
                    // disables row taps and paging until data returns. An empty later page keeps
                    // the rows.
                    if (!isMore) {
                        List<String> defaultLst = new ArrayList<>();
                        defaultLst.add("暂无数据");
                        remindLstView.setAdapter(new NoDataAdapter(this, defaultLst));
                        remindAdapter = null;
                    }
                    removeFoot();
                }
            } else {
                // Uses the base context rather than the activity to handle non-success codes.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), responseJson.optInt("code"),
                        responseJson.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1、检测有无证件、保险、保养的添加权限或没有；在点击新建的时候，
     * 如果点击证件而又没有证件添加权限要提示客户没有权限，
     * 同理点击保养等是也要探测一下权限给出对应提示
     */
    public void toCreateEditActivity(View v) {
        // onCreate fills this list with three types, so the dialog normally shows.
        if (remindTypeLst != null && remindTypeLst.size() > 0) {
            new ListViewDialog(this, "提醒类型", remindTypeLst,
                    0, new ListViewDialog.onCheckListener() {
                @Override
                public void onCheck(AreaTypeListBean areaTypeListBean) {
                    int categoryId = areaTypeListBean.getCategoryId();
                    // A category is refused when the first element of its permission result is 0;
                    // a category the user holds passes on to create.
                    if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[0] == 0 &&
                            categoryId == 1) {
                        ToastUtils.show(ExpireRemindLstActivity.this, "您没有添加证件到期提醒权限");
                        return;
                    }

                    if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[0] == 0 &&
                            categoryId == 2) {
                        ToastUtils.show(ExpireRemindLstActivity.this, "您没有添加保险到期提醒权限");
                        return;
                    }

                    if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[0] == 0 &&
                            categoryId == 3) {
                        ToastUtils.show(ExpireRemindLstActivity.this, "您没有添加保养到期提醒权限");
                        return;
                    }

                    // sourceType 1 opens AddRemindSetActivity for a new reminder of the chosen
                    // category.
                    Intent intent = new Intent(ExpireRemindLstActivity.this, AddRemindSetActivity.class);
                    intent.putExtra("remindType", categoryId);
                    intent.putExtra("sourceType", 1);
                    startActivity(intent);
                }
            }).show();
        } else {
            ToastUtils.show(this, "未获取到车辆属性");
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            remindLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            remindLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 网络异常时重新获取数据
     */
    public void toReloadData(View v) {
        // Unlike onRefresh, this leaves any footer in place and shows the loading dialog.
        currentPage = 1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }

    public void toBack(View v) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // The footer is removed while the request is in flight, and the response adds it again if
        // fewer rows than recordCount arrive.
        currentPage = 1;
        initData(false);
        removeFoot();
    }

    @Override
    public void dividePage() {
        if (remindAdapter != null && remindAdapter.getCount() < recordCount) {
            // The next page is derived from the loaded row count: 100 rows give page 2 and 200
            // rows give page 3.
            currentPage = remindAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no save event reaches this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
