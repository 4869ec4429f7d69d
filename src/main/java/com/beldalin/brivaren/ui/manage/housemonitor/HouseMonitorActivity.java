/*
 * Shows a paged, pull-to-refresh list of storage sites and their monitoring state, filtered by a
 * row of radio tabs. Choosing a tab, pulling down (onRefresh) or pulling up (dividePage) all set
 * currentPage and call initData with the shared type field. initData posts monitorType and paging
 * to the server, and dealRetData parses the reply. It writes per-state counts into the tab labels
 * and either builds a new adapter (refresh) or appends rows to the current one (load more). Type 5
 * makes no request and shows a single no-data row; a footer view is added or removed through
 * hasFoot.
 */
package com.beldalin.brivaren.ui.manage.housemonitor;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.HouseMonitorBean2;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.HouseMonitorAdapter2;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class HouseMonitorActivity extends BaseActivity implements XListView.XListViewListener {
    //标题布局和按钮
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.grp_monitor)
    private RadioGroup monitorGrp;
    @ViewInject(id = R.id.rad_all)
    private RadioButton allRad;
    @ViewInject(id = R.id.tv_line_all)
    private TextView allLineTv;
    @ViewInject(id = R.id.rad_normal)
    private RadioButton normalRad;
    @ViewInject(id = R.id.tv_line_normal)
    private TextView normalLineTv;
    @ViewInject(id = R.id.rad_alarm)
    private RadioButton alarmRad;
    @ViewInject(id = R.id.tv_line_alarm)
    private TextView alarmLineTv;
    @ViewInject(id = R.id.rad_exception)
    private RadioButton exceptionRad;
    @ViewInject(id = R.id.tv_line_exception)
    private TextView exceptionLineTv;
    @ViewInject(id = R.id.rad_warn)
    private RadioButton warnRad;
    @ViewInject(id = R.id.tv_line_warn)
    private TextView warnLineTv;
    @ViewInject(id = R.id.rad_dismantling)
    private RadioButton dismantlingRad;
    @ViewInject(id = R.id.tv_line_dismantling)
    private TextView dismantlingTv;
    //搜索
    @ViewInject(id = R.id.et_housename_search)
    private EditText hmtSearchEt;

    //仓库监控列表
    @ViewInject(id = R.id.lst_house_monitor)
    private XListView houseMonitorLstView;
    /**
     * Rebuilt on every refresh that returns rows; load-more appends into it through addNewItem, so
     * it must be non-null before a non-refresh load can show anything.
     */
    private HouseMonitorAdapter2 houseMonitorAdapter;
    /**
     * Replaced by a fresh list each time a reply contains rows; only the refresh path hands it to
     * a new adapter.
     */
    private List<HouseMonitorBean2.DataBean.DataBeanX> hmbLst = new ArrayList<>();
    /**
     * Scratch object for the row being parsed in dealRetData; each loop pass assigns a new
     * instance before filling it.
     */
    private HouseMonitorBean2.DataBean.DataBeanX dataBeanX;


    private UserMsgSharedPreference userMsg;
    /**
     * Total from the reply's totalRecords; dividePage and the footer logic compare the adapter's
     * row count against it.
     */
    private int recordCount;    //总记录数
    /**
     * Used to work out the next page number and to drop the footer after a short first page; the
     * request body sends the literal 20 rather than this field.
     */
    private int pageSize = 20;  //默认每页显示多少条记录

    /**
     * One-based; reset to 1 by tab changes and pull-to-refresh, and recomputed by dividePage
     * before a load-more request.
     */
    private int currentPage = 1;        //加载第几页
    private View footView;      //加载更多时显示的下拉页脚
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add it twice or remove
     * a footer that is not there.
     */
    private boolean hasFoot;
    /**
     * 仓库监控类型：
     * 0、全部
     * 1、正常
     * 2、预警
     * 3、报警
     * 4、掉线
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews runs, because the ViewInject fields are used
        // there.
        setContentView(R.layout.activity_house_monitor);
        userMsg = new UserMsgSharedPreference(this);
        showLoadingDialog(getString(R.string.loading));
        initViews();
        // initViews must run before this call, since a successful refresh may call addFoot, which
        // needs the footView inflated there.
        initData(type, true);
        hmtSearchEt.setVisibility(View.GONE);
    }

    public void initViews() {
        //设置标题样式
        titleTv.setText("仓库监控");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);


        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        // Matches the initial type 0 so that the "all" tab starts out bold.
        allRad.getPaint().setFakeBoldText(true);

        // Each branch maps its tab to a server type (all 0, normal 1, warn 2, alarm 3, offline 4,
        // dismantling 5), shows that tab's underline and bolds its label. The branches are plain
        // ifs, but only one id can match.
        monitorGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (allRad.getId() == checkedId) {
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
                if (normalRad.getId() == checkedId) {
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
                if (alarmRad.getId() == checkedId) {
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
                if (exceptionRad.getId() == checkedId) {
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
                if (warnRad.getId() == checkedId) {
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
                if (dismantlingRad.getId() == checkedId) {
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

                // The five branches above never touch the dismantling underline or label. These
                // two lines hide and unbold them whenever another tab is picked, and show them for
                // their own tab.
                dismantlingTv.setVisibility(dismantlingRad.getId() == checkedId ? View.VISIBLE : View.INVISIBLE);
                dismantlingRad.getPaint().setFakeBoldText(dismantlingRad.getId() == checkedId);

                // Any tab change restarts from page 1 as a full refresh, so the old adapter is
                // replaced rather than appended to.
                showLoadingDialog(getString(R.string.loading));
                currentPage = 1;
                initData(type, true);
            }
        });

        // Routes the list's pull-down and pull-up gestures to onRefresh and dividePage.
        houseMonitorLstView.setXListViewListener(this);
        // Inflated once with no parent and reused, so addFooterView and removeFooterView always
        // act on the same view.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
    }


    /**
     * isRefresh true replaces the list with page currentPage; false appends that page to the
     * current adapter. The type argument shadows the field, though every caller passes the field.
     */
    public void initData(int type, final boolean isRefresh) {
        if (type == 5) {
            // The dismantling tab has no request. After 100 ms on the calling thread's looper, it
            // closes the dialog, ends the pull state and shows one "no data" row, dropping the
            // footer first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopDialog();
                    if (houseMonitorLstView != null) {
                        houseMonitorLstView.onRefreshComplete();
                    }
                    removeFoot();
                    List<String> lstData = new ArrayList<String>();
                    lstData.add("暂无数据");
                    NoDataAdapter loadNoDataAdapter = new NoDataAdapter(HouseMonitorActivity.this, lstData);
                    houseMonitorLstView.setAdapter(loadNoDataAdapter);
                }
            }, 100);
        } else {
            try {
                JSONObject jsonParamObj = new JSONObject();
                // The server filters by monitorType using the same numbering as the type field.
                jsonParamObj.put("monitorType", type);

                JSONObject pageParamVO = new JSONObject();
                pageParamVO.put("curPage", currentPage);
                pageParamVO.put("pageSize", 20);
                jsonParamObj.put("pageParamVO", pageParamVO);

                // Asynchronous POST; the callbacks below run later, so currentPage may have
                // changed by the time a reply arrives.
                x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.appStorageMonitorList(), jsonParamObj), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Parsing runs before the dialog closes, so the list is updated while the
                        // loading indicator is still up.
                        dealRetData(result, isRefresh);
                        stopDialog();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The error path shows a toast and ends the refresh. The list and adapter
                        // keep their previous content.
                        ToastUtils.show(HouseMonitorActivity.this, "网络异常,请稍后再试");
                        ex.printStackTrace();
                        if (houseMonitorLstView != null) {
                            houseMonitorLstView.onRefreshComplete();
                        }
                        stopDialog();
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
            } catch (Exception ex) {
                stopDialog();
                ex.printStackTrace();
            }
        }
    }

    /**
     * 处理返回数据
     *
     * @param result
     */
    private void dealRetData(String result, boolean isRefresh) {
        // The pull indicator is ended first, so it stops even if the reply fails to parse or
        // reports an error code.
        if (houseMonitorLstView != null) {
            houseMonitorLstView.onRefreshComplete();
        }
        try {
            Log.i("msg", result);
            JSONObject jsonResult = new JSONObject(result);
            // Only code 1 is handled as success; any other code, or a missing one, goes to
            // HttpRespCodeFilter with the reply's message.
            if (jsonResult.has("code") && jsonResult.getInt("code") == 1) {
                // Tab labels are rewritten on every successful reply, so the counts refresh on
                // paging as well as on tab changes.
                JSONObject statistics = jsonResult.optJSONObject("result").optJSONObject("statistics");
                allRad.setText("全部" + statistics.optInt("allCount"));
                normalRad.setText("正常" + statistics.optInt("normalCount"));
                alarmRad.setText("报警" + statistics.optInt("alarmCount"));
                exceptionRad.setText("掉线" + statistics.optInt("offLineCount"));
                warnRad.setText("预警" + statistics.optInt("preAlarmCount"));
                dismantlingRad.setText("拆移" + statistics.optInt("migrantCount"));

                JSONObject data = jsonResult.optJSONObject("result").optJSONObject("data");
                // Stored before the rows are read; the footer decisions below compare against this
                // total.
                recordCount = data.optInt("totalRecords");
                JSONArray jsonArray = data.optJSONArray("data");
                // An empty page skips row parsing; on refresh it shows the no-data row, and on
                // load-more it leaves the list as it was.
                if (jsonArray.length() > 0) {
                    hmbLst = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);

                        dataBeanX = new HouseMonitorBean2.DataBean.DataBeanX();
                        dataBeanX.setLocationCount(json.optInt("locationCount"));
                        dataBeanX.setWarnLocCount(json.optInt("warnLocCount"));
                        dataBeanX.setStorageName(json.optString("storageName"));
                        dataBeanX.setIsMigrant(json.optInt("isMigrant"));
                        dataBeanX.setIsAlarm(json.optInt("isAlarm"));
                        dataBeanX.setOfflineLocCount(json.optInt("offlineLocCount"));
                        dataBeanX.setAlarmLocCount(json.optInt("alarmLocCount"));
                        dataBeanX.setMonitorPointCount(json.optInt("monitorPointCount"));
                        dataBeanX.setIsOffline(json.optInt("isOffline"));
                        dataBeanX.setIsWarn(json.optInt("isWarn"));
                        dataBeanX.setNormalLocCount(json.optInt("normalLocCount"));
                        dataBeanX.setMigrantLocCount(json.optInt("migrantLocCount"));
                        dataBeanX.setStorageId(json.optInt("storageId"));

                        // Each site carries its own list of monitor locations, copied field by
                        // field into nested beans.
                        JSONArray smllArray = json.optJSONArray("storageMonitorLocationList");
                        List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> smllLst = new ArrayList<>();

                        for (int j = 0; j < smllArray.length(); j++) {
                            HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean smllBean = new HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean();
                            JSONObject smllJson = smllArray.optJSONObject(j);
                            smllBean.setIsMigrant(smllJson.optInt("isMigrant"));
                            smllBean.setLocationName(smllJson.optString("locationName"));
                            smllBean.setIsAlarm(smllJson.optInt("isAlarm"));
                            smllBean.setLocationId(smllJson.optInt("locationId"));
                            smllBean.setIsOffline(smllJson.optInt("isOffline"));
                            smllBean.setIsWarn(smllJson.optInt("isWarn"));
                            smllBean.setIsUpload(smllJson.optInt("isUpload"));
                            smllBean.setIsBindLabel(smllJson.optInt("isBindLabel"));
                            smllLst.add(smllBean);
                        }

                        dataBeanX.setStorageMonitorLocationList(smllLst);
                        // Refresh collects rows for a new adapter; load-more pushes each row
                        // straight into the existing adapter as it is parsed.
                        if (isRefresh) {
                            hmbLst.add(dataBeanX);
                        } else {
                            if (houseMonitorAdapter != null) {
                                houseMonitorAdapter.addNewItem(dataBeanX);
                            }
                        }

                    }

                    if (isRefresh) {
                        houseMonitorAdapter = new HouseMonitorAdapter2(this, hmbLst);
                        houseMonitorLstView.setAdapter(houseMonitorAdapter);
                        // The footer shows while rows remain on the server. Example: 20 rows of 50
                        // adds it; 50 of 50 removes it.
                        if (houseMonitorAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        // A first page shorter than pageSize also drops the footer. Example: 12
                        // rows with recordCount 50 first adds it, then removes it here.
                        if (houseMonitorAdapter.getCount() < pageSize) {
                            removeFoot();
                        }
                        houseMonitorAdapter.notifyDataSetChanged();
                    } else {
                        if (houseMonitorAdapter != null) {
                            // Equality marks the final page. Example: recordCount 45, with 20+20
                            // shown and the last 5 appended, makes 45, so the footer goes and a
                            // toast says all data is loaded.
                            if (houseMonitorAdapter.getCount() == recordCount) {
                                removeFoot();
                                Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                            }
                            houseMonitorAdapter.notifyDataSetChanged();
                        }
                    }
                    houseMonitorAdapter.notifyDataSetChanged();
                } else {
                    if (isRefresh) {
                        removeFoot();
                        List<String> lstData = new ArrayList<String>();
                        lstData.add("暂无数据");
                        NoDataAdapter loadNoDataAdapter = new NoDataAdapter(HouseMonitorActivity.this, lstData);
                        houseMonitorLstView.setAdapter(loadNoDataAdapter);
                    }
                }
            } else {
                // The filter receives the application context with the server's code and message;
                // the list is left unchanged.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonResult.optInt("code"), jsonResult.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the back button through the click attribute of its ViewInject annotation.
     */
    public void toBack(View view) {
        onBackPressed();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Restarts at page 1 and replaces the whole list, keeping the current tab's type.
        currentPage = 1;
        initData(type, true);
    }

    //上拉加载
    @Override
    public void dividePage() {
        // Nothing is requested when there is no adapter yet or every record is already shown.
        if (houseMonitorAdapter != null && houseMonitorAdapter.getCount() < recordCount) {
            // The next page comes from how many rows are shown. Example: 40 rows with pageSize 20
            // gives 40/20+1 = 3.
            currentPage = (houseMonitorAdapter.getCount() / pageSize) + 1;
            initData(type, false);
        }
    }

    public void addFoot() {
        // Guarded so that repeated refreshes never attach the footer twice.
        if (!hasFoot) {
            houseMonitorLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        // Guarded so that removal is skipped when no footer is attached, as on an empty or short
        // first page.
        if (hasFoot) {
            houseMonitorLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }
}
