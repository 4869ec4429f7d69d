/*
 * Shows a list of expiry reminder settings fetched page by page from a remote endpoint, with
 * pull-to-refresh and load-more driven by XListView callbacks. onCreate binds the views, shows a
 * loading dialog, requests page 1, builds the fixed list of reminder types and registers for
 * refresh events. initData posts the current page and page size, and dealRemindRet parses the
 * reply. On the first page it replaces the adapter; on later pages it appends to it, and it shows
 * or hides the footer by comparing the row count with recordCount. Tapping a row opens
 * AddRemindSetActivity to edit that reminder, while the create button first asks for a reminder
 * type.
 */
package com.beldalin.brivaren.expire_remind;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.ExpireRemindAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.data.model.ExpireRemindBean;
import com.beldalin.brivaren.ui.dialog.ListViewDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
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

public class ExpireRemindLstActivity extends MyBaseActivity implements XListView.XListViewListener {
    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    @ViewInject(id = R.id.lay_data_panel)
    private LinearLayout dataPanelLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lst_remind)
    private XListView remindLstView;
    /**
     * The click attribute binds this view to the method named toCreateEditActivity by its name, so
     * renaming either one breaks the tap handler; the same applies to toBack and toReloadData
     * below.
     */
    @ViewInject(click = "toCreateEditActivity", id = R.id.tv_modify)
    private TextView createTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
    private TextView reloadTv;

    private Dialog prodia;
    private UserMsgSharedPreference uspf;
    /**
     * Also used in dividePage to work out which page to request next from the number of rows
     * already loaded.
     */
    private int pageSize = 100;
    private ExpireRemindAdapter remindAdapter;
    /**
     * Total record count reported by the server; it decides whether the load-more footer stays.
     */
    private int recordCount;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot can be called repeatedly
     * without adding or removing the footer twice.
     */
    private Boolean hasFoot = false;
    /**
     * One-based page number sent as curPage; it is reset to 1 by every full reload.
     */
    private int currentPage = 1;

    private String url_remind = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/getSetList";
    private List<AreaTypeListBean> remindTypeLst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expire_remind_lst);
        uspf = new UserMsgSharedPreference(this);
        initViews();
        showLoadingDialog();
        initData(false);
        initRemindTypeLst();

        // Registers with the handler method given by its name, so renaming toRefreshListData means
        // changing this string too; onDestroy unregisters.
        EventBus.getDefault().register(this, "toRefreshListData");
    }

    private void initViews() {
        titleTv.setText("提醒设置");
        createTv.setText("新建");
        //证件：4420，保险：4422，保养：4421
        if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[0] == 1
                || MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[0] == 1
                || MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[0] == 1) {
            // Reached when at least one of the three create privileges is granted; otherwise the
            // button keeps whatever visibility the layout gives it.
            createTv.setVisibility(View.VISIBLE);
        }

        // Inflated once and reused, so addFoot and removeFoot always attach and detach the same
        // view.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        remindLstView.setXListViewListener(this);
        remindLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (remindAdapter != null) {
                    List<ExpireRemindBean> erbLst = remindAdapter.getErbLst();
                    // List positions are shifted by one for the XListView header row, so position
                    // 1 maps to item 0. This check rejects the header at position 0 and any footer
                    // position: with 3 rows, position 4 is ignored.
                    if (position < 1 || position > erbLst.size()) {
                        return;
                    }
                    String remindId = erbLst.get((position - 1)).getRemindId();
                    String remindType = remindAdapter.getErbLst().get((position - 1)).getRemindType();

                    Intent intent = new Intent(ExpireRemindLstActivity.this, AddRemindSetActivity.class);
                    // sourceType 2 opens an existing reminder identified by mainId; the create
                    // path in toCreateEditActivity sends 1 instead.
                    intent.putExtra("sourceType", 2);
                    // Integer.valueOf throws on an empty or non-numeric string, and nothing in
                    // this handler catches it.
                    intent.putExtra("remindType", Integer.valueOf(remindType));
                    intent.putExtra("mainId", Integer.valueOf(remindId));
                    startActivity(intent);
                }
            }
        });
    }

    public void toRefreshListData(String msg) {
        // Reacts to this one exact message only. It reloads from page 1 and drops the footer
        // straight away; dealRemindRet adds the footer back if more records remain.
        if ("expire.remind.save.success".equals(msg)) {
            currentPage = 1;
            initData(false);
            removeFoot();
        }
    }

    /**
     * Fixed categories with ids 1 to 3; toCreateEditActivity maps each id to its own create
     * privilege.
     */
    private void initRemindTypeLst() {
        //提醒类型
        remindTypeLst = new ArrayList<>();
        AreaTypeListBean atlBean1 = new AreaTypeListBean();
        atlBean1.setCategoryId(1);
        atlBean1.setCategoryName("证件");
        remindTypeLst.add(atlBean1);

        AreaTypeListBean atlBean2 = new AreaTypeListBean();
        atlBean2.setCategoryId(2);
        atlBean2.setCategoryName("保险");
        remindTypeLst.add(atlBean2);

        AreaTypeListBean atlBean3 = new AreaTypeListBean();
        atlBean3.setCategoryId(3);
        atlBean3.setCategoryName("保养");
        remindTypeLst.add(atlBean3);
    }

    /**
     * isMore is false for a full reload, which replaces the list, and true for load-more, which
     * appends to it; it is passed through unchanged to dealRemindRet.
     */
    private void initData(final boolean isMore) {
        try {
            JSONObject object = new JSONObject();
            object.put("curPage", currentPage);
            object.put("pageSize", pageSize);

            // 通过工具获取RequestParams
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_remind, object);
            // Every callback hides the dialog and ends the refresh animation, and onFinished does
            // so again after the others. Repeating it is harmless because hiddenLoadingDialog
            // checks isShowing first.
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    remindLstView.onRefreshComplete();
                    dealRemindRet(isMore, result);
                    networkLay.setVisibility(View.GONE);
                    dataPanelLay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    remindLstView.onRefreshComplete();
                    ex.printStackTrace();
                    ToastUtils.show(ExpireRemindLstActivity.this, "网络异常，请稍后再试！");
                    // A failed request swaps the list panel for the network-error panel, whose
                    // reload button calls toReloadData.
                    networkLay.setVisibility(View.VISIBLE);
                    dataPanelLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hiddenLoadingDialog();
                    remindLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                    remindLstView.onRefreshComplete();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealRemindRet(boolean isMore, String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Only code 1 is parsed; any other code, together with its message, goes to
            // HttpRespCodeFilter.
            if (object.optInt("code") == 1) {
                JSONObject resultObj = object.getJSONObject("result");
                // optInt gives 0 when totalRecords is absent. With at least one row, the count
                // check then picks the footer-removal branch on the first page.
                recordCount = resultObj.optInt("totalRecords");
                JSONArray resultArr = resultObj.getJSONArray("data");
                if (resultArr.length() > 0) {
                    List<ExpireRemindBean> remindLst = new ArrayList<>();
                    //解析提醒信息
                    for (int i = 0; i < resultArr.length(); i++) {
                        JSONObject itemObj = resultArr.getJSONObject(i);
                        ExpireRemindBean erBean = new ExpireRemindBean();
                        erBean.setRemindId(itemObj.optString("mainId"));
                        erBean.setRemindType(itemObj.optString("remindType"));
                        erBean.setRemindTypeName(itemObj.optString("remindTypeStr"));
                        erBean.setRemindCnt(itemObj.optString("remindTimes"));
                        // A comma-separated list of detail types becomes one per line, so "a,b" is
                        // displayed as "a\nb".
                        erBean.setContent(itemObj.optString("detailTypeStr").replace(",", "\n"));

                        // A first page collects its rows into a fresh list. Later pages append
                        // directly to the existing adapter, and they add nothing if no adapter
                        // exists.
                        if (!isMore) {
                            remindLst.add(erBean);
                        } else {
                            if (remindAdapter != null) {
                                remindAdapter.addNewItem(erBean);
                            }
                        }
                    }

                    if (!isMore) {
                        remindAdapter = new ExpireRemindAdapter(ExpireRemindLstActivity.this, remindLst);
                        remindLstView.setAdapter(remindAdapter);
                        // For example, with totalRecords 250 and 100 rows on the first page, 100 <
                        // 250, so the footer is added for load-more.
                        if (remindAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        remindAdapter.notifyDataSetChanged();
                    } else {
                        if (remindAdapter != null) {
                            // The footer goes only when the count equals recordCount exactly. With
                            // 250 records, this happens after the third page brings the count to
                            // 250.
                            if (remindAdapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(ExpireRemindLstActivity.this, "全部数据加载完成");
                            }
                            remindAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty first page shows one placeholder row and drops remindAdapter, which
                    // turns off item clicks and paging. An empty later page keeps the rows.
                    if (!isMore) {
                        List<String> salert = new ArrayList<>();
                        salert.add("暂无数据");
                        NoDataAdapter nodata = new NoDataAdapter(ExpireRemindLstActivity.this, salert);
                        remindLstView.setAdapter(nodata);
                        remindAdapter = null;
                    }
                    // Runs for both empty cases, since an empty reply means there is nothing more
                    // to load.
                    removeFoot();
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toCreateEditActivity(View view) {
        // remindTypeLst is filled in onCreate, so the fallback toast appears only if the list is
        // somehow empty or null.
        if (remindTypeLst != null && remindTypeLst.size() > 0) {
            ListViewDialog dialog = new ListViewDialog(this, "提醒类型", remindTypeLst, 0, new ListViewDialog.onCheckListener() {
                @Override
                public void onCheck(AreaTypeListBean selectStr) {
                    int remindType = selectStr.getCategoryId();
                    //证件：4420，保险：4422，保养：4421
                    if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4420)[0] == 0 && remindType == 1) {
                        ToastUtils.show(ExpireRemindLstActivity.this, "您没有添加证件到期提醒权限");
                    } else if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4422)[0] == 0 && remindType == 2) {
                        ToastUtils.show(ExpireRemindLstActivity.this, "您没有添加保险到期提醒权限");
                    } else if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 4421)[0] == 0 && remindType == 3) {
                        ToastUtils.show(ExpireRemindLstActivity.this, "您没有添加保养到期提醒权限");
                    } else {
                        Intent intent = new Intent(ExpireRemindLstActivity.this, AddRemindSetActivity.class);
                        intent.putExtra("remindType", remindType);
                        // sourceType 1 opens the editor in create mode for the chosen remindType,
                        // with no mainId.
                        intent.putExtra("sourceType", 1);
                        startActivity(intent);
                    }
                }
            });
            dialog.show();
        } else {
            ToastUtils.show(ExpireRemindLstActivity.this, "未获取到车辆属性");
        }
    }

    public void showLoadingDialog() {
        // Each call builds a new dialog and overwrites prodia, so hiddenLoadingDialog can only
        // close the most recent one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The guard makes repeated calls from several callbacks do nothing once the dialog is
        // already gone.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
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

    public void toReloadData(View view) {
        // Unlike onRefresh, this also shows the loading dialog, because the user starts it from
        // the error panel.
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(false);
        // Drops the footer during a pull-to-refresh; the reply puts it back if more records
        // remain.
        removeFoot();
    }

    @Override
    public void dividePage() {
        // Loads more only when a real list adapter exists and fewer rows are shown than the
        // server's total; after an empty first page, remindAdapter is null and paging stops.
        if (remindAdapter != null && remindAdapter.getCount() < recordCount) {
            // The next page comes from the rows already loaded: 200 rows with pageSize 100 gives
            // 200 / 100 + 1 = 3.
            currentPage = remindAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no refresh event reaches this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
