/*
 * Shows a paged, filterable list of monitored storage houses, with a tab bar that both filters the
 * list and shows a count for each status. onCreate shows the loading dialog, wires the views and
 * loads filter 0; a tab change sets the type field, resets to page 1 and reloads. initData posts a
 * JSON query through xUtils, and dealRetData parses the reply into beans and either replaces the
 * adapter or appends to it. The XListView calls back into onRefresh and dividePage, which share
 * type, currentPage, recordCount, the adapter and the footer flag with the loaders.
 */
package com.beldalin.brivaren.house_monitor;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.HouseMonitorAdapter2;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.HouseMonitorBean2;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Implements XListView.XListViewListener so the list can call onRefresh on pull-down and
 * dividePage when it wants the next page.
 */
public class HouseMonitorActivity extends MyBaseActivity implements XListView.XListViewListener {
    /**
     * Loading dialog that is replaced on every showLoadingDialog call; the network callbacks and
     * the type-5 path close whichever instance is current.
     */
    private Dialog prodia;
    /**
     * The click attribute binds the back button to the toBack method by name, so renaming that
     * method silently unbinds the button.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.et_housename_search)
    private EditText hmtSearchEt;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    private UserMsgSharedPreference userMsg;
    /**
     * Current filter code, sent as monitorType. The tab handler maps all to 0, normal to 1, warn
     * to 2, alarm to 3, exception to 4 and dismantling to 5; code 5 never reaches the server.
     */
    private int type = 0;
    @ViewInject(id = R.id.lst_house_monitor)
    private XListView houseMonitorLstView;
    @ViewInject(id = R.id.grp_monitor)
    private RadioGroup monitorGrp;
    @ViewInject(id = R.id.rad_all)
    private RadioButton allRad;
    @ViewInject(id = R.id.rad_alarm)
    private RadioButton alarmRad;
    @ViewInject(id = R.id.rad_warn)
    private RadioButton warnRad;
    @ViewInject(id = R.id.rad_normal)
    private RadioButton normalRad;
    @ViewInject(id = R.id.rad_exception)
    private RadioButton exceptionRad;

    @ViewInject(id = R.id.rad_dismantling)
    private RadioButton dismantlingRad;
    @ViewInject(id = R.id.tv_line_all)
    private TextView allLineTv;
    @ViewInject(id = R.id.tv_line_normal)
    private TextView normalLineTv;
    @ViewInject(id = R.id.tv_line_alarm)
    private TextView alarmLineTv;
    @ViewInject(id = R.id.tv_line_warn)
    private TextView warnLineTv;
    @ViewInject(id = R.id.tv_line_exception)
    private TextView exceptionLineTv;
    @ViewInject(id = R.id.tv_line_dismantling)
    private TextView dismantlingTv;
    private HouseMonitorAdapter2 houseMonitorAdapter;
    private String url = UrlBean.urlJavaPrex+"/BL-MODULE-COLD-CHAIN-WEB/app/cold/storagemonitor/appStorageMonitorList";//APP 仓库监控列表接口
    /**
     * Rows for the current refresh; dealRetData swaps in a fresh list on each refresh that returns
     * data, and the adapter is built over it.
     */
    private List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst = new ArrayList();
    /**
     * totalRecords from the last successful reply; footer handling and dividePage compare the
     * adapter's row count against it.
     */
    private int recordCount;
    /**
     * One-based page number put into the request as curPage.
     */
    private int currentPage = 1;
    /**
     * Page size used by dividePage to turn the loaded row count into the next page number, and by
     * dealRetData to decide when the first page is already complete.
     */
    private int pageSize = 20;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot each act at most once per
     * state change.
     */
    private boolean hasFoot;
    private View footView;
    /**
     * Holds the house bean currently being filled in by the parse loop in dealRetData.
     */
    private HouseMonitorBean2.DataBean.DataBeanX dataBeanX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog is shown before initData because every outcome of the request dismisses
        // prodia.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_monitor);
        // Registers this screen with the app's ActivityManager stack.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        showLoadingDialog();
        // Views must be wired before the first load, since the load needs the list, the footer
        // view and the radio buttons.
        initViews();
        initData(type,true);
        // The search box stays hidden; every tab change hides it again as well.
        hmtSearchEt.setVisibility(View.GONE);
    }

    public void initViews() {
        titleTv.setText("仓库监控");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable nav_up = getResources().getDrawable(R.drawable.ic_back_top);
        // setCompoundDrawables draws a drawable only within its own bounds, so they are set to its
        // minimum size before it is attached.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());// 调整图标大小显示
        backBtn.setCompoundDrawables(nav_up, null, null, null);
        // The all tab is the default selection, so it starts out bold to match type 0.
        allRad.getPaint().setFakeBoldText(true);
        // Each branch sets the type code, shows only its own underline and bolds only its own
        // label; the dismantling tab's own underline and bold are handled after the branches.
        monitorGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (allRad.getId() == checkedId){
                    type = 0;
                    hmtSearchEt.setVisibility(View.GONE);
                    allLineTv.setVisibility(View.VISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);
                    allRad.getPaint().setFakeBoldText(true);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                if (normalRad.getId() == checkedId){
                    type = 1;
                    hmtSearchEt.setVisibility(View.GONE);
                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.VISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);
                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(true);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                if (alarmRad.getId() == checkedId){
                    type = 3;
                    hmtSearchEt.setVisibility(View.GONE);
                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.VISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);

                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(true);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                if (exceptionRad.getId() == checkedId){
                    type = 4;
                    hmtSearchEt.setVisibility(View.GONE);
                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.VISIBLE);
                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(true);
                }
                if (warnRad.getId() == checkedId){
                    type = 2;
                    hmtSearchEt.setVisibility(View.GONE);
                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.VISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);
                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(true);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                if (dismantlingRad.getId() == checkedId){
                    type = 5;
                    hmtSearchEt.setVisibility(View.GONE);
                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);

                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }

                // Runs on every tab change, so choosing any other tab also hides the dismantling
                // underline and clears its bold.
                dismantlingTv.setVisibility(dismantlingRad.getId() == checkedId ? View.VISIBLE : View.INVISIBLE);
                dismantlingRad.getPaint().setFakeBoldText(dismantlingRad.getId() == checkedId);

                // A fresh dialog and a reset to page 1 make every filter change a full refresh,
                // not an append.
                showLoadingDialog();
                currentPage = 1;
                initData(type,true);
            }
        });
        houseMonitorLstView.setXListViewListener(this);
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
    }

    /**
     * Loads one page for the given filter code, using currentPage as the page number. When
     * isRefresh is true the list is replaced; when it is false the rows are appended to the
     * existing adapter.
     */
    public  void  initData(final int type, final boolean isRefresh){
        // Filter 5 sends no request and always shows a single placeholder row.
        if (type==5){
            // A 100 ms delay on a Handler runs the placeholder step after the current pass; it
            // closes the dialog, ends the pull-to-refresh state and drops the footer first.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    hiddenLoadingDialog();
                    if (houseMonitorLstView != null) {
                        houseMonitorLstView.onRefreshComplete();
                    }
                    removeFoot();
                    List<String> nlst = new ArrayList<String>();
                    nlst.add("暂无数据");
                    NoDataAdapter noAdapter = new NoDataAdapter(HouseMonitorActivity.this, nlst);
                    houseMonitorLstView.setAdapter(noAdapter);
                }
            }, 100);
        }else {

            try {
                // Builds the request body; for example, the alarm tab on page 2 sends
                // {"monitorType":3,"pageParamVO":{"curPage":2,"pageSize":20}}.
                JSONObject object = new JSONObject();
                object.put("monitorType", type);
                JSONObject page = new JSONObject();
                page.put("curPage", currentPage);
                page.put("pageSize", 20);
                object.put("pageParamVO", page);

                // The body is wrapped into request params by HttpUtils.getSSLxUtils3JsonParam and
                // posted asynchronously; nothing below this call waits for the reply.
                x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, object), new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The reply is parsed before the dialog is dismissed; onFinished also
                        // dismisses it after each outcome.
                        dealRetData(result,isRefresh);
                        prodia.dismiss();

                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On failure the user gets a toast, and the list's refresh header is reset
                        // so the user can pull again.
                        ToastUtils.show(HouseMonitorActivity.this, "网络异常,请稍后再试");
                        ex.printStackTrace();
                        if (houseMonitorLstView != null) {
                            houseMonitorLstView.onRefreshComplete();
                        }
                        prodia.dismiss();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        prodia.dismiss();
                    }

                    @Override
                    public void onFinished() {
                        prodia.dismiss();
                    }
                });
            } catch (Exception e) {
                // Reached if building the JSON body or starting the request throws, so the dialog
                // opened for this load is closed here.
                prodia.dismiss();
                e.printStackTrace();
            }
        }


    }

    /**
     * Turns one server reply into tab counts and list rows. A code of 1 is success, and any other
     * code goes to HttpRespCodeFilter. isRefresh chooses between building a new adapter and
     * appending to the current one.
     */
    private void dealRetData(String result, boolean isRefresh) {
        XListView lv = houseMonitorLstView;
        if (lv != null) {
            // The refresh header is finished first, whatever the reply holds.
            lv.onRefreshComplete();
        }
        try {
            Log.i("msg",result);
            JSONObject object = new JSONObject(result);
            if (object.has("code") && object.getInt("code") == 1) {

                    // The statistics block relabels every tab with its count whatever tab is
                    // selected; for example, allCount 12 makes the first tab read 全部12.
                    JSONObject statistics = object.optJSONObject("result").optJSONObject("statistics");

                    allRad.setText("全部"+statistics.optInt("allCount"));
                    normalRad.setText("正常"+statistics.optInt("normalCount"));
                    alarmRad.setText("报警"+statistics.optInt("alarmCount"));
                    exceptionRad.setText("掉线"+statistics.optInt("offLineCount"));
                    warnRad.setText("预警"+statistics.optInt("preAlarmCount"));
                    dismantlingRad.setText("拆移"+statistics.optInt("migrantCount"));

                    JSONObject branchobj = object.optJSONObject("result").optJSONObject("data");
                    // Total matches across all pages, kept in recordCount for the footer checks
                    // and for dividePage.
                    recordCount = branchobj.optInt("totalRecords");
                    JSONArray dataArray= branchobj.optJSONArray("data");
                    // A non-empty page is turned into beans; an empty one goes to the else branch
                    // below.
                    if (dataArray.length()>0){
                        // A new list is created even for a load-more reply; in that case the rows
                        // go to the adapter through addNewItem instead.
                        hmbLst = new ArrayList<>();
                        for (int i =0; i< dataArray.length();i++){
                             dataBeanX = new HouseMonitorBean2.DataBean.DataBeanX();
                            JSONObject obj = dataArray.optJSONObject(i);
                            dataBeanX.setLocationCount(obj.optInt("locationCount"));
                            dataBeanX.setWarnLocCount(obj.optInt("warnLocCount"));
                            dataBeanX.setStorageName(obj.optString("storageName"));
                            dataBeanX.setIsMigrant(obj.optInt("isMigrant"));
                            dataBeanX.setIsAlarm(obj.optInt("isAlarm"));
                            dataBeanX.setOfflineLocCount(obj.optInt("offlineLocCount"));
                            dataBeanX.setAlarmLocCount(obj.optInt("alarmLocCount"));
                            dataBeanX.setMonitorPointCount(obj.optInt("monitorPointCount"));
                            dataBeanX.setIsOffline(obj.optInt("isOffline"));
                            dataBeanX.setIsWarn(obj.optInt("isWarn"));
                            dataBeanX.setNormalLocCount(obj.optInt("normalLocCount"));
                            dataBeanX.setMigrantLocCount(obj.optInt("migrantLocCount"));
                            dataBeanX.setStorageId(obj.optInt("storageId"));

                            // Each house carries its own array of location entries, copied field
                            // by field into location beans.
                            JSONArray obj_list = obj.optJSONArray("storageMonitorLocationList");
                            List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> smb = new ArrayList<>();
                            for (int j =0;j<obj_list.length();j++){
                                HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean storageMonitorLocationListBean = new HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean();
                                JSONObject obj_list_obj = obj_list.optJSONObject(j);
                                storageMonitorLocationListBean.setIsMigrant(obj_list_obj.optInt("isMigrant"));
                                storageMonitorLocationListBean.setLocationName(obj_list_obj.optString("locationName"));
                                storageMonitorLocationListBean.setIsAlarm(obj_list_obj.optInt("isAlarm"));
                                storageMonitorLocationListBean.setLocationId(obj_list_obj.optInt("locationId"));
                                storageMonitorLocationListBean.setIsOffline(obj_list_obj.optInt("isOffline"));
                                storageMonitorLocationListBean.setIsWarn(obj_list_obj.optInt("isWarn"));
                                storageMonitorLocationListBean.setIsUpload(obj_list_obj.optInt("isUpload"));
                                storageMonitorLocationListBean.setIsBindLabel(obj_list_obj.optInt("isBindLabel"));

                                smb.add(storageMonitorLocationListBean);

                            }
                          dataBeanX.setStorageMonitorLocationList(smb);
                            // On refresh the bean is collected for a new adapter; on load-more it
                            // is appended at once, and only if an adapter already exists.
                            if (isRefresh) {
                                hmbLst.add(dataBeanX);
                            } else {
                                if (houseMonitorAdapter != null) {
                                   houseMonitorAdapter.addNewItem(dataBeanX);
                                }

                            }
                        }
                        if (isRefresh) {
                             // A new adapter over hmbLst replaces the old one, which drops rows
                             // from earlier pages and from other filters.
                             houseMonitorAdapter = new HouseMonitorAdapter2(this, hmbLst);
                            houseMonitorLstView.setAdapter(houseMonitorAdapter);
                            // Footer rule: 20 rows of 40 total keep the footer, since more pages
                            // exist. 15 rows of 40 add it, then the pageSize check below removes
                            // it again because the first page came back short.
                            if (houseMonitorAdapter.getCount() < recordCount) {
                                addFoot();
                            } else {
                                removeFoot();
                            }
                            if (houseMonitorAdapter.getCount() < pageSize) {
                                removeFoot();
                            }
                            houseMonitorAdapter.notifyDataSetChanged();
                        } else {
                            if (houseMonitorAdapter != null) {
                                // Once the loaded count reaches the total, for example 40 of 40,
                                // the footer goes away and a toast reports that all data is
                                // loaded.
                                if (houseMonitorAdapter.getCount() == recordCount) {
                                    removeFoot();
                                    Toast.makeText(HouseMonitorActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                                }
                                houseMonitorAdapter.notifyDataSetChanged();
                            }

                        }
                        houseMonitorAdapter.notifyDataSetChanged();
                    }else {
                        // An empty refresh shows a single placeholder row instead of a stale list;
                        // an empty load-more leaves the list as it is.
                        if (isRefresh) {
                            removeFoot();
                            List<String> nlst = new ArrayList<String>();
                            nlst.add("暂无数据");
                            NoDataAdapter noAdapter = new NoDataAdapter(this, nlst);
                            houseMonitorLstView.setAdapter(noAdapter);
                        }
                    }

            }else  {
                // Non-success codes and their message are passed to HttpRespCodeFilter, which
                // decides how the app reacts.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
            }
        }catch (JSONException e) {
            // A malformed reply is only logged; the dialog is still closed by the network
            // callbacks.
            e.printStackTrace();
        }
    }




    /**
     * Builds a new loading dialog each time and overwrites prodia, so the callbacks always close
     * the newest one.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏对话框
     */
    public void hiddenLoadingDialog() {
        // Cancels only a dialog that exists and is showing, so calling this twice or before any
        // dialog exists does nothing.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }
    /**
     * Click target named in the ViewInject on backBtn; it runs the normal back handling.
     */
    public void toBack(View v) {
        onBackPressed();
    }


    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(type,true);
    }

    @Override
    public void dividePage() {
        if (houseMonitorAdapter != null) {
            if (houseMonitorAdapter.getCount() < recordCount) {
                // The next page is derived from the rows already shown; for example, 20 rows give
                // page 20/20+1 = 2 and 40 rows give page 3.
                currentPage = houseMonitorAdapter.getCount() / pageSize + 1;
                initData(type,false);
            }
        }
    }

    /**
     * Adds the shared footer view only if it is not already attached.
     */
    public void addFoot() {
        if (!hasFoot) {
            houseMonitorLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * Removes the footer only if it is attached, and clears the flag so a later addFoot can attach
     * it again.
     */
    public void removeFoot() {
        if (hasFoot) {
            houseMonitorLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

}
