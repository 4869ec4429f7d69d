/*
 * Shows the list of vehicle video extraction records in two tabs, manual and smart, and lets the
 * user page through them, re-request an extraction, play a clip or download it. Switching the tab,
 * pulling down or pulling up each calls initData, which posts a paged query and hands the JSON
 * reply to dealTakeVideoRet. dealTakeVideoRet either builds a new adapter over takeVideoLst or
 * appends to the existing one. Per-row clicks come back through TakeVideoCallBack and index into
 * takeVideoLst. A separate count request fills the red number badges on both tabs whenever a fresh
 * first page is loaded.
 */
package com.beldalin.brivaren.vedio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.arrears.ReminderArrears;
import com.beldalin.brivaren.data.model.TakeVideoDownBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.VideoDownLoadDialog;
import com.beldalin.brivaren.dialog.VideoPlayerDialog;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.vedio.adapter.TakeVideoCallBack;
import com.beldalin.brivaren.vedio.adapter.TakeVideoDownAdapter;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * The annotated view fields are bound from the layout by the ViewInject annotations, so they must
 * keep their ids and be in place before initViews runs.
 */
public class TakeVideoDownActivity extends MyBaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;

    @ViewInject(id = R.id.grp_take_video)
    private RadioGroup takeVideoRgp;
    @ViewInject(id = R.id.rad_hand_take)
    private RadioButton handTakeRad;
    @ViewInject(id = R.id.tv_num_hand_take)
    private TextView handTakeNumTv;
    @ViewInject(id = R.id.rad_auto_take)
    private RadioButton autoTakeRad;
    @ViewInject(id = R.id.tv_num_auto_take)
    private TextView autoNumTv;
    /**
     * The two line views act as tab underlines; exactly one is visible, and the radio listener
     * keeps it matched to the selected tab.
     */
    @ViewInject(id = R.id.tv_line_hand_take)
    private TextView handLineTv;
    @ViewInject(id = R.id.tv_line_auto_take)
    private TextView autoLineTv;

    @ViewInject(id = R.id.lst_video_take)
    private PullToRefreshListView takeVideoLstView;

    /**
     * Null until a non-empty first page arrives, and set back to null whenever a placeholder
     * adapter is shown; pull-up and re-take updates check for null before using it.
     */
    private TakeVideoDownAdapter takeVideoAdapter;
    /**
     * Backing list handed to the adapter on a first-page load; the play, download and re-take
     * callbacks look rows up in it by position.
     */
    private List<TakeVideoDownBean> takeVideoLst = new ArrayList<>();

    private Dialog prodia;
    private String type = "0"; //0:手动 1：智能
    /**
     * One-based page number sent as curPage; reset to 1 on tab change and pull-down, and derived
     * from the adapter's row count on pull-up.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    /**
     * Total number of records the server reports for the current tab, read from
     * statData.totalCount; pull-up paging stops once the adapter holds this many rows.
     */
    private int recordCount;
    private String url_take_video_data = UrlBean.urlJavaPrex + "/COMMON-MODULE-MEDIA-WEB/app/video/download/findByPage";
    private final String url_online = UrlBean.urlJavaPrex + "/COMMON-MODULE-MEDIA-WEB/app/video/download/getVehicleACCStatusAndOnLineStatus";
    private final String url_video_take_up = UrlBean.urlJavaPrex + "/COMMON-MODULE-MEDIA-WEB/app/video/download/getRequestVideoDownDirective";
    private final String url_video_cnt = UrlBean.urlJavaPrex + "/COMMON-MODULE-MEDIA-WEB/app/video/download/findVideoCount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_take_list);
        initViews();
        showLoadingDialog("正在获取数据，请稍候...");
        // The first load is a fresh load (isMore false), so it also requests the tab counts.
        initData(false);
    }

    private void initViews() {

        titleTv.setText("视频提取列表");

        // A tab change always restarts at page 1 with a fresh load, which clears the old rows
        // before the new ones are shown.
        takeVideoRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (handTakeRad.getId() == i) {
                    type = "0";
                    handLineTv.setVisibility(View.VISIBLE);
                    autoLineTv.setVisibility(View.INVISIBLE);
                } else if (autoTakeRad.getId() == i) {
                    type = "1";
                    handLineTv.setVisibility(View.INVISIBLE);
                    autoLineTv.setVisibility(View.VISIBLE);
                }
                pageIndex = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(false);
            }
        });

        // Pull-down reloads page 1 without a loading dialog, since the list shows its own refresh
        // header.
        takeVideoLstView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                initData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page only while fewer rows are shown than the server total.
                // With 100 rows and pageSize 100 the result is 100 / 100 + 1 = 2; with 150 rows it
                // is also 2, because integer division drops the remainder. Otherwise the refresh
                // footer is closed at once so it does not spin.
                if (takeVideoAdapter != null && takeVideoAdapter.getCount() < recordCount) {
                    pageIndex = takeVideoAdapter.getCount() / pageSize + 1;
                    initData(true);
                } else {
                    takeVideoLstView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * isMore false means a first-page load that replaces the list; true means a later page that is
     * appended.
     */
    private void initData(final boolean isMore) {
        try {
            if (!isMore) {
                getTodayTakeVideoCnt();
            }
            // Both pull directions are enabled before each request; dealTakeVideoRet narrows this
            // back to pull-down only once the last page is known.
            takeVideoLstView.setMode(PullToRefreshBase.Mode.BOTH);
            // Captures the tab this request was made for. If the user switches tabs before the
            // reply arrives, the stale reply is dropped instead of filling the new tab with the
            // old tab's rows.
            final String reqType = type;
            JSONObject params = new JSONObject();
            // The status, vehicle id and page fields are identical to those in
            // getTodayTakeVideoCnt; only the URL differs.
            params.put("operateStatus", 0);
            params.put("operateType", type);
            params.put("vehicleId", 0);
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", pageIndex);
            pageParamNewVO.put("pageSize", pageSize);
            params.put("pageParamNewVO", pageParamNewVO);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_take_video_data, params),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Both the dialog and the refresh state are closed here, before the
                            // tab check, so a discarded reply still stops the spinners.
                            takeVideoLstView.onRefreshComplete();
                            hiddenLoadingDialog();
                            if (reqType.equals(type)) {
                                dealTakeVideoRet(isMore, result);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(TakeVideoDownActivity.this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
                            ex.printStackTrace();
                            takeVideoLstView.onRefreshComplete();
                            hiddenLoadingDialog();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                            hiddenLoadingDialog();
                            takeVideoLstView.onRefreshComplete();
                        }

                        @Override
                        public void onFinished() {
                            hiddenLoadingDialog();
                            takeVideoLstView.onRefreshComplete();
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one page of records. A success code with rows fills or extends the list. A success
     * code with no rows shows a tab-specific empty message. Any other code shows the server
     * message and zeroes the tab labels.
     */
    private void dealTakeVideoRet(boolean isMore, String result) {
        try {
            // Clearing happens before parsing, so a fresh load that fails or returns nothing
            // leaves takeVideoLst empty.
            if (!isMore) {
                takeVideoLst.clear();
            }
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                JSONObject retObj = object.optJSONObject("result");
                // Missing totalCount defaults to 0, which makes the pull-up check refuse further
                // pages.
                recordCount = retObj.optJSONObject("statData").optInt("totalCount", 0);
                JSONArray replyArr = retObj.optJSONArray("pageData");
                if (replyArr.length() > 0) {
                    for (int i = 0; i < replyArr.length(); i++) {
                        JSONObject jsonObject = replyArr.getJSONObject(i);
                        TakeVideoDownBean takeVideoBean = new TakeVideoDownBean();
                        takeVideoBean.setVehicleId(jsonObject.optString("vehicleID"));
                        takeVideoBean.setVehicleName(jsonObject.optString("vehicleNO"));
                        takeVideoBean.setCommid(jsonObject.optString("commids"));
                        takeVideoBean.setTakeStatus(jsonObject.optInt("status"));
                        takeVideoBean.setRoute(jsonObject.optString("channelId"));
                        takeVideoBean.setTakeTime(jsonObject.optString("createdTime"));

                        String beginTime = jsonObject.optString("bTime");
                        String endTime = jsonObject.optString("eTime");
                        takeVideoBean.setBeginTime(beginTime);
                        takeVideoBean.setEndTime(endTime);
                        // The display string is built from the raw bTime and eTime values. For
                        // example, begin X and end Y give "时段：  X至Y". The raw values are also
                        // stored separately for the re-take request and the file name.
                        takeVideoBean.setRangeTime("时段：  " + beginTime + "至" + endTime);
                        String reMark = "";
                        // The smart tab always gets the accident-trigger remark. On the manual
                        // tab, only records whose statusStr equals "提取中" get the 5–10 minute
                        // estimate; all others get an empty remark.
                        if (type.equals("1")) {
                            reMark = "智能取证-疑似事故触发";
                        } else {
                            if (jsonObject.optString("statusStr").equals("提取中")) {
                                reMark = "预计5~10分钟完成提取";
                            }
                        }
                        takeVideoBean.setTakeRemark(reMark);

                        // aliyunURL may hold several clip addresses joined by ";". Java's split
                        // drops trailing empty pieces, so "a;b;" yields a and b, and any remaining
                        // piece that StringUtils.isNull flags is skipped.
                        String[] strs = jsonObject.optString("aliyunURL").split(";");
                        List<String> urlLst = new ArrayList<>();
                        for (int j = 0; j < strs.length; j++) {
                            if (!StringUtils.isNull(strs[j])) {
                                urlLst.add(strs[j]);
                            }
                        }
                        takeVideoBean.setVideoUrls(urlLst);

                        // On a first page, rows go into takeVideoLst before the adapter exists. On
                        // later pages they go through addNewItem on the existing adapter, and are
                        // skipped if there is none.
                        if (!isMore) {
                            takeVideoLst.add(takeVideoBean);
                        } else {
                            if (takeVideoAdapter != null) {
                                takeVideoAdapter.addNewItem(takeVideoBean);
                            }
                        }
                    }
                    if (!isMore) {
                        takeVideoAdapter = new TakeVideoDownAdapter(
                                TakeVideoDownActivity.this, takeVideoLst, new TakeVideoCallBack() {
                            @Override
                            public void doReTakeVideoClick(int position) {
                                toReTakeVideo(position);
                            }

                            @Override
                            public void doDownLoadClick(int position) {
                                toDownVideo(position);
                            }

                            @Override
                            public void doPlayVideoClick(int position) {
                                // Plays only the first clip URL of the row. The title joins the
                                // vehicle name and channel, for example vehicle A on channel 1
                                // gives "A-通道1". A row with no URLs throws here and the exception
                                // is caught and printed.
                                try {
                                    String titleStr = takeVideoLst.get(position).getVehicleName() + "-通道" + takeVideoLst.get(position).getRoute();
                                    String urlStr = takeVideoLst.get(position).getVideoUrls().get(0);
                                    VideoPlayerDialog dialog = new VideoPlayerDialog(TakeVideoDownActivity.this, urlStr, titleStr);
                                    dialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // A first page shorter than pageSize is treated as the only page, so
                        // pull-up is switched off right away.
                        if (takeVideoAdapter.getCount() < pageSize) {
                            takeVideoLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        takeVideoLstView.setAdapter(takeVideoAdapter);
                    } else {
                        // After an appended page, reaching the server total switches off pull-up
                        // and tells the user everything is loaded.
                        if (takeVideoAdapter != null && takeVideoAdapter.getCount() >= recordCount) {
                            takeVideoLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            Toast.makeText(TakeVideoDownActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                        }
                    }
                    takeVideoAdapter.notifyDataSetChanged();

                } else {
                    // An empty pageData shows a single-row placeholder whose text depends on which
                    // tab is checked. This also happens for an empty later page, which replaces
                    // the rows already shown.
                    takeVideoLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    String noDataRemark="";
                    if(handTakeRad.isChecked()){
                        noDataRemark="回放视频查询结果页面，可远程提取车载视频\n暂无30天内的视频提取记录哦";
                    }else if(autoTakeRad.isChecked()){
                        noDataRemark="大数据智能提取疑似事故的视频\n【流量和云存储量很大，需单独付费开通哦】";
                    }
                    List<String> noDataLst = new ArrayList<>();
                    noDataLst.add(noDataRemark);
                    NoDataAdapter noDataAdapter = new NoDataAdapter(TakeVideoDownActivity.this, noDataLst);
                    takeVideoLstView.setAdapter(noDataAdapter);
                    // Dropping the adapter makes later pull-ups finish immediately and makes the
                    // re-take success update a no-op.
                    takeVideoAdapter = null;
                }
            } else {
                takeVideoLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // On an error code the radio texts are overwritten with zero counts; the separate
                // badge views are not touched here.
                handTakeRad.setText("手动提取0");
                autoTakeRad.setText("智能提取0");
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"),
                        object.optString("message"));
                List<String> noDataLst = new ArrayList<>();
                // The server message is used as the placeholder text, with a generic failure text
                // when message is absent.
                noDataLst.add(object.optString("message", "查询视频提取列表失败"));
                NoDataAdapter noDataAdapter = new NoDataAdapter(TakeVideoDownActivity.this,
                        noDataLst);
                takeVideoLstView.setAdapter(noDataAdapter);
                takeVideoAdapter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the manual and smart totals for the badges. It is called only on fresh loads, sends
     * the same body as the list query to the count URL, and ignores every failure silently.
     */
    private void getTodayTakeVideoCnt() {
        try {
            JSONObject params = new JSONObject();
            params.put("operateStatus", 0);
            params.put("operateType", type);
            params.put("vehicleId", 0);
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", pageIndex);
            pageParamNewVO.put("pageSize", pageSize);
            params.put("pageParamNewVO", pageParamNewVO);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_video_cnt, params),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.optInt("code") == 1) {
                                    JSONObject retObj = object.optJSONObject("result");
                                    int manualCount = retObj.optJSONObject("statData").optInt("manualCount", 0);
                                    int autoCount = retObj.optJSONObject("statData").optInt("autoCount", 0);
                                    // Counts above 99 are capped in the text, for example 150
                                    // shows "99+". A zero count hides its badge entirely with
                                    // GONE.
                                    handTakeNumTv.setText(manualCount > 99 ? "99+" : String.valueOf(manualCount));
                                    autoNumTv.setText(autoCount > 99 ? "99+" : String.valueOf(autoCount));
                                    if (manualCount > 0) {
                                        handTakeNumTv.setVisibility(View.VISIBLE);
                                    } else {
                                        handTakeNumTv.setVisibility(View.GONE);
                                    }
                                    if (autoCount > 0) {
                                        autoNumTv.setVisibility(View.VISIBLE);
                                    } else {
                                        autoNumTv.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-take first checks the vehicle's online and ACC status. An offline vehicle leads to a
     * notice screen. Online with ACC not equal to 2 asks for confirmation first. Otherwise it goes
     * straight to reTakeUpVideo.
     */
    private void toReTakeVideo(final int position) {
        try {
            final TakeVideoDownBean takeBean = takeVideoLst.get(position);
            showLoadingDialog("正在检查车辆在线状态");
            JSONObject params = new JSONObject();
            params.put("vehicleId", takeBean.getVehicleId());
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_online, params),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                hiddenLoadingDialog();
                                JSONObject object = new JSONObject(result);
                                if (object.optInt("code") == 1) {
                                    JSONObject retObj = object.optJSONObject("result");
                                    // Missing fields default to online (1) and ACC value 2, so a
                                    // reply lacking them skips both the offline screen and the ACC
                                    // warning.
                                    int onlineStatus = retObj.optInt("onlineStatus", 1);
                                    int accStatus = retObj.optInt("accStatus", 2);
                                    if(onlineStatus!=1){
                                        //车辆不在线，跳转欠费提醒页面
                                        Intent miss_intent = new Intent(TakeVideoDownActivity.this, ReminderArrears.class);
                                        miss_intent.putExtra("header", "提示");
                                        miss_intent.putExtra("message", "车辆不在线，无法进行视频提取");
                                        startActivity(miss_intent);
                                    }else{
                                        // The onlineStatus==1 part is already implied by the else
                                        // branch; only accStatus decides between the dialog and
                                        // the direct request.
                                        if(onlineStatus==1&&accStatus!=2){
                                            CommonAlertDialog dialog = new CommonAlertDialog(
                                                    TakeVideoDownActivity.this, "提示", "ACC关，远程提取视频可能会失败，或将导致车辆电源电量过度消耗", "继续使用","取消");
                                            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                                                                                @Override
                                                                                public void onSubmitClick() {
                                                                                    // The captured bean and position are passed on, so
                                                                                    // the request uses the row as it was when clicked.
                                                                                    reTakeUpVideo(position,takeBean);
                                                                                }
                                                                            }
                                            );
                                            dialog.show();
                                        }else{
                                            reTakeUpVideo(position,takeBean);
                                        }
                                    }
                                } else {
                                    HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            hiddenLoadingDialog();
                            Toast.makeText(TakeVideoDownActivity.this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the extraction request as a GET built from a map. The channel, commid, vehicle and the
     * row's raw begin and end times are taken from the bean; the other fields are fixed values.
     */
    private void reTakeUpVideo(final int position, TakeVideoDownBean takeBean) {

        showLoadingDialog("正在提交数据,请稍等...");
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", takeBean.getRoute());
        params.put("commid", takeBean.getCommid());
        params.put("dataTerminalId", 0);
        params.put("startTime", takeBean.getBeginTime());
        params.put("endTime", takeBean.getEndTime());
        params.put("vehicleId", takeBean.getVehicleId());
        params.put("videoName", "");
        params.put("videoQuality", 2);
        org.xutils.http.RequestParams requestParams = HttpUtils.getxUtils3Param(this, url_video_take_up, params);
        x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 1) {
                        if (takeVideoAdapter != null) {
                            // On success only the single row at position is updated, with value 0,
                            // through the adapter instead of a full reload. If a placeholder
                            // adapter is showing, nothing is updated.
                            takeVideoAdapter.updateItemDataByPosition(position, 0);
                        }
                    } else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hiddenLoadingDialog();
                Toast.makeText(TakeVideoDownActivity.this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Opens the download dialog with every clip URL of the row, and does nothing if the row has
     * none. The file name joins vehicle, channel and time range. For example vehicle A, channel 1,
     * times X and Y give "A-通道1-X至Y.MP4".
     */
    private void toDownVideo(int i) {
        List<String> vedioLst = takeVideoLst.get(i).getVideoUrls();
        if (vedioLst.size() > 0) {
            String fileName = takeVideoLst.get(i).getVehicleName() + "-通道" + takeVideoLst.get(i).getRoute() + "-" + takeVideoLst.get(i).getBeginTime() + "至" + takeVideoLst.get(i).getEndTime()+ ".MP4";
            VideoDownLoadDialog downLoadDialog = new VideoDownLoadDialog(TakeVideoDownActivity.this, 0, "正在下载中...", fileName, vedioLst);
            downLoadDialog.show();
        }
    }

    /**
     * Each call builds a new dialog and replaces prodia, so hiddenLoadingDialog can only cancel
     * the most recently shown one.
     */
    public void showLoadingDialog(String msg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null and isShowing checks let the callbacks call this several times per request
        // without error.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Bound as the back button's click handler through the click attribute of its ViewInject
     * annotation, so the method name and its View parameter must keep matching that attribute.
     */
    public void toBack(View v) {
        onBackPressed();
    }

}
