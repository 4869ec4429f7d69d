/*
 * Shows one storage's monitoring detail: a header of storage name and counts, plus a paged list of
 * monitored locations, optionally filtered by alarm, warning and offline state. onCreate reads
 * storageId and childPosition from the launching Intent, then requestData posts a JSON body
 * holding the selected filter types and the page. dealRetData parses the reply into the shared
 * bean, fills the header, and either rebuilds or extends the adapter. The three filter toggles and
 * pull-to-refresh restart from page 1, while dividePage fetches the next page. Tapping a row opens
 * the temperature/humidity detail screen, and the share button opens a dialog only after a privacy
 * check passes.
 */
package com.beldalin.brivaren.ui.manage.housemonitor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.HouseDetailBean2;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.ui.adapter.HouseDetailAdapter2;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ShareWarehouseDialog;
import com.beldalin.brivaren.ui.report.warehousetemp.WareHouseTHDetailActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 仓库详情
 */
public class HouseDetailActivity extends BaseActivity implements XListView.XListViewListener {

    private static final String TAG = "HouseDetailActivity";
    @ViewInject(id = R.id.lst_house_detail)
    private XListView houseDetailLstView;

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_house_name)
    private TextView houseNameTv;
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView areaCntTv;// 区域
    @ViewInject(id = R.id.tv_labels_cnt)
    private TextView lablesCntTv;// 标签
    @ViewInject(id = R.id.btn_warehouse_detail_share)
    private Button mBtnShare;

    @ViewInject(id = R.id.tv_house_callPolice, click = "toCallPolice")
    private TextView callPoliceTv;//报警
    @ViewInject(id = R.id.tv_house_prePolice, click = "toPrePolice")
    private TextView prePolicetTv;//预警
    @ViewInject(id = R.id.tv_house_outline, click = "toOutline")
    private TextView outLineTv;//掉线
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.house_detail_toData, click = "toData")
    private TextView toDataTv;//去看数据

    /**
     * When true, requestData adds monitor type 3 to monitorTypeList; toCallPolice flips it.
     */
    private boolean callPoliceCheckType;//false 报警未点击 true 报警点击

    /**
     * When true, requestData adds monitor type 2 to monitorTypeList; toPrePolice flips it.
     */
    private boolean prePoliceCheckType;//false 预警未点击 true 预警点击

    /**
     * When true, requestData adds monitor type 4 to monitorTypeList; toOutline flips it.
     */
    private boolean outLineCheckType;//false 下线未点击 true 下线点击

    private String houseName;

    private String houseId;

    /**
     * Read from the "storageId" extra, staying 0 when the extra is absent; it is sent with every
     * request and passed to the share dialog.
     */
    private int storageId;

    /**
     * Last parsed response; showShareDialog and the row-click handler read the storage name from
     * it, so both depend on a response having been parsed first.
     */
    private HouseDetailBean2 bean;

    private List<HouseDetailBean2.ResultBean.DataBeanX.DataBean> list;
    private HouseDetailAdapter2 adapter;

    /**
     * One-based page sent as curPage; the filters and onRefresh reset it to 1, and dividePage
     * derives it from the adapter's row count.
     */
    private int currentPage = 1;

    private int pageSize = 20;

    /**
     * Server-side total of rows; compared with the adapter count to decide whether the load-more
     * footer stays.
     */
    private int recordCount;

    private UserMsgSharedPreference userMsg;

    private View footView;

    /**
     * Guards addFoot and removeFoot so the single footView is attached at most once and detached
     * only when attached.
     */
    private boolean hasFoot;

    private String locationCount;

    private WechatShareManager mShareManager;

    private int mIsShare;
    private int parentPosition;
    /**
     * Row to scroll to after the first refreshed load; dealRetData resets it to 0 once used.
     */
    private int childPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        userMsg = new UserMsgSharedPreference(this);
        mShareManager = WechatShareManager.getInstance(this);
        // Must run before requestData, because it reads storageId from the Intent and the request
        // body sends storageId.
        initViews();
        requestData(true);
    }

    public void initViews() {
        titleTv.setText("仓库监控详情");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        // Inflated once and reused; addFoot and removeFoot attach and detach this same instance.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        houseDetailLstView.setXListViewListener(this);
        backBtn.setVisibility(View.VISIBLE);
        Drawable dl = getResources().getDrawable(R.mipmap.ic_back);
        dl.setBounds(0, 0, dl.getMinimumWidth(), dl.getMinimumHeight());
        backBtn.setCompoundDrawables(dl, null, null, null);
        if (getIntent() != null) {
            // Each extra is read only when present, so a missing extra keeps the field at its
            // default of 0.
            if (getIntent().hasExtra("childPosition")){
                childPosition = getIntent().getIntExtra("childPosition", 0);
            }
            if (getIntent().hasExtra("storageId")) {
                storageId = getIntent().getIntExtra("storageId", 0);
            }
        }

        // Dismissed by stopDialog in the request callbacks.
        showLoadingDialog("正在获取数据，请稍候...");
    }

    public void onClickShare(View v) {
        // The share dialog opens only through the first Runnable; the second is empty, so a failed
        // check leaves the screen as it is.
        G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByWXSdkShare(this, new Runnable() {
            @Override
            public void run() {
                showShareDialog();
            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    private void showShareDialog() {
        ShareWarehouseDialog dialog = new ShareWarehouseDialog();
        // Both dates are set to the current time, so the shared range starts and ends now; it also
        // dereferences bean, so a response must already have been parsed.
        dialog.setWarehouseIds(String.valueOf(storageId));
        dialog.setWarehouseNames(bean.getResult().getStorage().getStorageName());
        dialog.setDateStart(TimeUtils.getCurrentTime());
        dialog.setDateEnd(TimeUtils.getCurrentTime());
        dialog.setListener(view -> {
            // The clicked view's tag carries a Bundle with "url" and "warehouseName"; the url is
            // appended after "urlbase64=", giving "/pages/web/web?title=<share
            // label>&urlbase64=<url>".
            Bundle data = (Bundle) view.getTag();
            String suffix = "/pages/web/web?" + "title="
                    + getString(R.string.brivaren_data_share) + "&urlbase64=";
            String url = data.getString("url");
            String fullUrl = suffix + url;
            E6Log.d(TAG, "share url " + fullUrl);
            String title = data.getString("warehouseName");
            WechatShareManager.WXMiniShareContentWebpage webpage = (WechatShareManager.WXMiniShareContentWebpage) mShareManager.getWXMiniShareContentWebpag(title, "", fullUrl, R.mipmap.ic_share_warehouse);
            mShareManager.shareByWebchat(webpage, 5);
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Builds {monitorTypeList, storageId, pageParamVO:{curPage, pageSize}} and posts it; isRefresh
     * is passed through to dealRetData to choose between replacing and appending rows.
     */
    public void requestData(boolean isRefresh){
        try{
            JSONObject obj=new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Types are added in the order 3, 2, 4; for example, alarm plus offline selected gives
            // [3,4], and no filter sends an empty array.
            if (callPoliceCheckType || prePoliceCheckType || outLineCheckType) {
                if (callPoliceCheckType) {
                    jsonArray.put(3);
                }
                if (prePoliceCheckType) {
                    jsonArray.put(2);
                }
                if (outLineCheckType) {
                    jsonArray.put(4);
                }
            }
            obj.put("monitorTypeList",jsonArray);
            obj.put("storageId",storageId);
            JSONObject page = new JSONObject();
            page.put("curPage",currentPage);
            page.put("pageSize",pageSize);
            obj.put("pageParamVO",page);

            // Any exception while building the body is caught below and only printed, so in that
            // case no request is sent.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.appStorageMonitorDetail(), obj),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Parsing runs before the dialog is dismissed, so the list updates
                            // while the loading dialog is still showing.
                            E6Log.d(TAG,"success:"+s);
                            dealRetData(s,isRefresh);
                            stopDialog();
                            if (houseDetailLstView!=null){
                                houseDetailLstView.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            E6Log.w(TAG,"onError:"+throwable.toString());
                            ToastUtils.show(HouseDetailActivity.this,"网络异常,请稍后再试");
                            throwable.printStackTrace();
                            stopDialog();
                            if (houseDetailLstView!=null){
                                houseDetailLstView.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {
                            stopDialog();
                            if (houseDetailLstView!=null){
                                houseDetailLstView.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onFinished() {
                            stopDialog();
                            if (houseDetailLstView!=null){
                                houseDetailLstView.onRefreshComplete();
                            }
                        }
                    }
            );


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // 仓库详情数据渲染
    private void dealRetData(String json,boolean isRefresh){
        if (houseDetailLstView != null) {
            houseDetailLstView.onRefreshComplete();
        }
        bean = new Gson().fromJson(json, HouseDetailBean2.class);
        if (bean.getResult().getData() == null) {
            ToastUtils.show(this, getString(R.string.str_no_data));
            return;
        } else {
            // Saved before rendering, because the footer decisions below compare the adapter's
            // count with this total.
            recordCount = bean.getResult().getData().getTotalRecords();
        }
        houseNameTv.setText("" + bean.getResult().getStorage().getStorageName());//仓库名称
        areaCntTv.setText("" + bean.getResult().getStorage().getLocationCount());//总区域
        lablesCntTv.setText("" + bean.getResult().getStorage().getMonitorPointCount());//监控点总数
        callPoliceTv.setText("报警" + bean.getResult().getStorage().getAlarmLocCount());//报警
        prePolicetTv.setText("预警" + bean.getResult().getStorage().getWarnLocCount());//预警
        outLineTv.setText("掉线" + bean.getResult().getStorage().getOfflineLocCount());//掉线
        list = bean.getResult().getData().getData();
        // The button is only ever made visible here, never hidden, so once a response with isShare
        // 0 arrives it stays shown.
        if (bean.getResult().getStorage().getIsShare() == 0) {
            mBtnShare.setVisibility(View.VISIBLE);
        }
        Log.d("fantasychong_list",String.valueOf(list));
        // An empty page swaps in a NoDataAdapter, but the adapter field keeps pointing at the
        // previous HouseDetailAdapter2.
        if (list == null || list.size() == 0) {
            List<String> noData = new ArrayList<>();
            noData.add("暂无数据");
            NoDataAdapter adapter = new NoDataAdapter(this, noData);
            houseDetailLstView.setAdapter(adapter);
        } else {
            // On a page load the new rows are appended to the existing adapter rather than
            // replacing it.
            if (!isRefresh) {
                if (adapter != null) {
                    adapter.addNewItem(bean.getResult().getData().getData());
                }
            }


            if (isRefresh) {
                adapter = new HouseDetailAdapter2(this, list);
                this.houseDetailLstView.setAdapter(adapter);
                Log.d("fantasychong_position",childPosition+"");
                // Scrolls to the position one past childPosition; for example, childPosition 3
                // selects position 4. It is reset afterwards, so later refreshes select position
                // 1.
                houseDetailLstView.setSelection(childPosition+1);
                childPosition=0;
                // Example: recordCount 45 with a first page of 20 rows, so 20 < 45 and the footer
                // is added; a total of 20 or fewer removes it.
                if (adapter.getCount() < recordCount) {
                    addFoot();
                } else {
                    removeFoot();
                }
                adapter.notifyDataSetChanged();
            } else {
                if (adapter != null) {
                    // Example with a total of 45: appends bring the count to 40 and then 45, and
                    // only at 45 is the footer removed and the completion toast shown.
                    if (adapter.getCount()==recordCount){
                        removeFoot();
                        Toast.makeText(HouseDetailActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            adapter.notifyDataSetChanged();
            // The click listener is set again after every load, so it is attached to whichever
            // adapter is current.
            initViewClick(adapter);
        }
    }

    /**
     * Each row click builds areaId as "locationId,pointId" pairs joined by ';'; for example,
     * location 12 with points 7 and 9 gives "12,7;12,9", and a row with no points gives an empty
     * string. The detail screen is opened for today, from 00:00:00 to 23:59:59, at 5-minute
     * granularity with both readings enabled.
     */
    private void initViewClick(HouseDetailAdapter2 adapter) {
        adapter.setOnItemClickListener(new HouseDetailAdapter2.onItemClickListener() {
            private int locationId;
            private int pointId;
            private String areaId;

            @Override
            public void onItemClick(HouseDetailBean2.ResultBean.DataBeanX.DataBean item) {
                locationId = item.getLocationId();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < item.getStorageMonitorPointList().size(); i++) {
                    pointId = item.getStorageMonitorPointList().get(i).getPointId();
                    sb.append(new StringBuffer().append(locationId).append(",").append(pointId).toString());
                    sb.append(";");
                }
                // Removes the trailing ';', if any.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                areaId = sb.toString();
                Intent intent = new Intent(HouseDetailActivity.this, WareHouseTHDetailActivity.class);
                intent.putExtra("warehouseName", bean.getResult().getStorage().getStorageName());
                intent.putExtra("warehouseId", String.valueOf(bean.getResult().getStorage().getStorageId()));
                intent.putExtra("areaId", areaId);
                intent.putExtra("minutes", "5");
                intent.putExtra("hasWd", true);
                intent.putExtra("hasHd", true);
                intent.putExtra("baseline", "");
                intent.putExtra("hline", "");
                intent.putExtra("startTime", TimeUtils.getCurrentDate2() + " 00:00:00");
                intent.putExtra("endTime", TimeUtils.getCurrentDate2() + " 23:59:59");
                intent.putExtra("isShare", bean.getResult().getStorage().getIsShare());
                startActivity(intent);
            }
        });
    }

    public void toBack(View v) {
        this.onBackPressed();
    }

    public void toCallPolice(View v) {
        // Filters combine: toggling one keeps the others, so the request may carry several types.
        // Each toggle restyles its tag and reloads from page 1.
        callPoliceCheckType = !callPoliceCheckType;
        callPoliceTv.setBackground(callPoliceCheckType ? getResources().getDrawable(R.drawable.bg_monitor_tag_selected) : getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        callPoliceTv.setTextColor(callPoliceCheckType ? getResources().getColor(R.color.white) : getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(callPoliceTv, callPoliceCheckType ? R.mipmap.icon_selected_callpolice : R.mipmap.ic_unselected_callpolice);
        showLoadingDialog("正在获取数据，请稍候...");
        currentPage = 1;
        requestData(true);
    }

    public void toPrePolice(View v) {
        // Same pattern as toCallPolice, for monitor type 2.
        prePoliceCheckType = !prePoliceCheckType;
        prePolicetTv.setBackground(prePoliceCheckType ? getResources().getDrawable(R.drawable.bg_monitor_tag_selected) : getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        prePolicetTv.setTextColor(prePoliceCheckType ? getResources().getColor(R.color.white) : getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(prePolicetTv, prePoliceCheckType ? R.mipmap.icon_selected_prepolice : R.mipmap.ic_unselected_prepolice);
        showLoadingDialog("正在获取数据，请稍候...");
        currentPage = 1;
        requestData(true);
    }

    public void toOutline(View v) {
        // Same pattern as toCallPolice, for monitor type 4.
        outLineCheckType = !outLineCheckType;
        outLineTv.setBackground(outLineCheckType ? getResources().getDrawable(R.drawable.bg_monitor_tag_selected) : getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        outLineTv.setTextColor(outLineCheckType ? getResources().getColor(R.color.white) : getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(outLineTv, outLineCheckType ? R.mipmap.icon_selected_outline : R.mipmap.icon_unselected_outline);
        showLoadingDialog("正在获取数据，请稍候...");
        currentPage = 1;
        requestData(true);
    }

    public void showMessage(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Bounds are set from the drawable's minimum size because setCompoundDrawables draws with the
     * drawable's existing bounds.
     */
    public void initDrawableleft(TextView textView, int leftDrawbleId) {
        Drawable dl = getResources().getDrawable(leftDrawbleId);
        dl.setBounds(0, 0, dl.getMinimumWidth(), dl.getMinimumHeight());
        textView.setCompoundDrawables(dl, null, null, null);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData(true);
    }

    /**
     * Runs only while fewer rows are loaded than recordCount; the next page is count / pageSize +
     * 1, so 40 loaded rows at 20 per page requests page 3.
     */
    @Override
    public void dividePage() {
        if (adapter != null&&adapter.getCount()<recordCount) {
            currentPage = adapter.getCount() / pageSize + 1;
            requestData(false);
        }
    }

    public void addFoot() {
        // Checking hasFoot keeps a repeated call from adding the same footer view twice.
        if (!hasFoot) {
            houseDetailLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        // Checking hasFoot makes this a no-op when no footer is attached, so it can be called on
        // every full load.
        if (hasFoot) {
            houseDetailLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }
}
