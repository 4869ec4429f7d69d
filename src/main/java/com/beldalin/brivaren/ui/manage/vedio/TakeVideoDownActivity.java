/*
 * Shows a paged list of video extraction records and lets the user switch between the manual ("0")
 * and automatic ("1") record types with a radio group. initData posts a page query, and
 * dealTakeVideoRet turns the JSON reply into TakeVideoDownBean rows: a first page rebuilds the
 * adapter, and a later page appends to it. Each fetch that is not a load-more also calls
 * getTodayTakeVideoCnt to refresh the per-tab badge counts. Adapter callbacks send row actions to
 * re-extraction (an online/ACC check, then a directive request), download, or an in-dialog player.
 * The fields type, pageIndex, recordCount, takeVideoLst and takeVideoAdapter are shared by the UI
 * listeners and the network callbacks.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.TakeVideoDownBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivityVedioTakeListBinding;
import com.beldalin.brivaren.listener.TakeVideoCallBack;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.TakeVideoDownAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ReminderArrears;
import com.beldalin.brivaren.ui.dialog.VideoDownLoadDialog;
import com.beldalin.brivaren.ui.dialog.VideoPlayDialogFragment;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class TakeVideoDownActivity extends BaseBindActivity<ActivityVedioTakeListBinding> {


    /**
     * Backing list handed to the adapter when the first page is built; the position-based row
     * actions read from it.
     */
    private List<TakeVideoDownBean> takeVideoLst = new ArrayList<>();
    /**
     * Null whenever the list shows a NoDataAdapter message row; pull-up and re-extract both check
     * for null before using it.
     */
    private TakeVideoDownAdapter takeVideoAdapter;

    /**
     * Sent as operateType in both requests and also picks the remark text; the tab listener
     * changes it, so a fetch copies it before sending.
     */
    private String type = "0";// 操作类型，0手动，1自动
    private TextView titleTv;
    /**
     * One-based page number for the next query; reset to 1 by a tab change or pull-down,
     * recomputed by pull-up.
     */
    private int pageIndex = 1;
    /**
     * Rows per page; it also decides, after the first page, whether pull-up stays enabled.
     */
    private int pageSize = 100;
    /**
     * Total row count reported by the server (statData.totalCount); pull-up compares the adapter
     * size against it to decide whether more pages exist.
     */
    private int recordCount;

    @Override
    public void initChild() {
        // Views and listeners must be set up before the first fetch, because the callbacks touch
        // the binding's list and the radio buttons.
        initViews();
        showLoadingDialog("正在获取数据，请稍候...");
        initData(false);
    }




    private void initViews() {
        titleTv = (TextView) findViewById(R.id.tv_common_top);
        titleTv.setText("视频提取列表");
        findViewById(R.id.btn_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Switching tabs swaps the underline views, resets to page 1 and reloads the first page of
        // the new type together with its badge counts.
        mViewBinding.grpTakeVideo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly checked radio button.
                if (mViewBinding.radHandTake.getId() == checkedId) {
                    type = "0";
                    mViewBinding.tvLineHandTake.setVisibility(View.VISIBLE);
                    mViewBinding.tvLineAutoTake.setVisibility(View.INVISIBLE);
                } else if (mViewBinding.radAutoTake.getId() == checkedId) {
                    type = "1";
                    mViewBinding.tvLineHandTake.setVisibility(View.INVISIBLE);
                    mViewBinding.tvLineAutoTake.setVisibility(View.VISIBLE);
                }
                // Without this reset a tab change would ask for a deep page number left over from
                // the other type.
                pageIndex = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(false);
            }
        });


        //下拉刷新，上拉加载更多
        mViewBinding.lstVideoTake.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1, which also rebuilds the adapter and refreshes the
                // badge counts.
                pageIndex = 1;
                initData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // More pages are fetched only while fewer rows are loaded than the server total;
                // otherwise the refresh spinner is simply closed.
                if (takeVideoAdapter != null && takeVideoAdapter.getCount() < recordCount) {
                    // The next page comes from the loaded count with integer division, e.g. 100
                    // loaded rows with pageSize 100 gives 100/100+1 = page 2.
                    pageIndex = takeVideoAdapter.getCount() / pageSize + 1;
                    initData(true);
                } else {
                    mViewBinding.lstVideoTake.onRefreshComplete();
                }
            }
        });
    }

    /**
     * isMore false means a fresh first page that replaces the list and refreshes the counts; true
     * means appending the next page.
     */
    private void initData(final boolean isMore) {
        try {
            if (!isMore) {
                getTodayTakeVideoCnt();
            }
            // Both pull directions are enabled up front; dealTakeVideoRet narrows this to
            // pull-down only when nothing more can load.
            mViewBinding.lstVideoTake.setMode(PullToRefreshBase.Mode.BOTH);
            // Captured so a reply can be matched to the tab that requested it.
            final String reqType = type;
            JSONObject json = new JSONObject();
            json.put("operateStatus", 0);//操作状态
            json.put("operateType", type);//操作类型，0手动，1自动
            json.put("vehicleId", 0);//车辆ID
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", pageIndex);
            pageParamNewVO.put("pageSize", pageSize);
            json.put("pageParamNewVO", pageParamNewVO);
            // Request body: operateStatus 0, the current type, vehicleId 0 and a nested
            // pageParamNewVO with curPage/pageSize.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(TakeVideoDownActivity.this, YunUrlHelper.findForPage(), json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    mViewBinding.lstVideoTake.onRefreshComplete();
                    stopDialog();
                    // A reply for a tab the user has already left is dropped, so a slow manual
                    // reply cannot overwrite the automatic list or the reverse.
                    if (reqType.equals(type)) {
                        dealTakeVideoRet(isMore, s);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Failure only shows a toast; the current list stays as it was.
                    Toast.makeText(TakeVideoDownActivity.this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
                    throwable.printStackTrace();
                    mViewBinding.lstVideoTake.onRefreshComplete();
                    stopDialog();
                }

                @Override
                public void onCancelled(CancelledException e) {
                    stopDialog();
                    mViewBinding.lstVideoTake.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                    mViewBinding.lstVideoTake.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects {code, message, result:{statData:{totalCount}, pageData:[...]}}; only code 1 counts
     * as success, and any parse error is swallowed after logging.
     */
    private void dealTakeVideoRet(boolean isMore, String s) {
        try {
            if (!isMore) {
                // Cleared before parsing, so a fresh load starts empty even if the reply later
                // turns out empty or failed.
                takeVideoLst.clear();
            }
            JSONObject json = new JSONObject(s);
            if (json.optInt("code") == 1) {
                JSONObject result = json.optJSONObject("result");
                recordCount = result.optJSONObject("statData").optInt("totalCount", 0);
                JSONArray vehicleArray = result.optJSONArray("pageData");
                // An empty pageData, on a first page or a load-more page alike, falls through to
                // the single no-data message row.
                if (vehicleArray.length() > 0) {
                    for (int i = 0; i < vehicleArray.length(); i++) {
                        JSONObject jsonObject = vehicleArray.getJSONObject(i);
                        TakeVideoDownBean takeVideoBean = new TakeVideoDownBean();
                        takeVideoBean.setVehicleId(jsonObject.optString("vehicleId"));
                        takeVideoBean.setVehicleName(jsonObject.optString("vehicleNo"));
                        takeVideoBean.setCommid(jsonObject.optString("commids"));
                        takeVideoBean.setTakeStatus(jsonObject.optInt("operateStatus"));
                        takeVideoBean.setRoute(jsonObject.optString("channelId"));
                        takeVideoBean.setTakeTime(jsonObject.optString("createdTimeStr"));
                        takeVideoBean.setRouteStr(jsonObject.optString("routeStr"));
                        long beginTimeLon = jsonObject.optLong("beginTime");
                        long endTimeLon = jsonObject.optLong("endTime");
                        // beginTime/endTime are numeric values formatted by DateUtils; the same
                        // strings are sent back later as startTime/endTime on re-extraction and
                        // used in download file names.
                        String beginTimeStr = DateUtils.getDateYYYYMMDDHHMMSS(beginTimeLon);
                        String endTimeStr = DateUtils.getDateYYYYMMDDHHMMSS(endTimeLon);
                        takeVideoBean.setBeginTime(beginTimeStr);
                        takeVideoBean.setEndTime(endTimeStr);
                        takeVideoBean.setRangeTime("时段：  " + beginTimeStr + "至" + endTimeStr);
                        JSONArray videoUrls = jsonObject.optJSONArray("videoUrls");
                        List<String> urlLst = new ArrayList<>();
                        List<Integer> routeLst = new ArrayList<>();
                        // A record without videoUrls gets empty URL and route lists, which makes
                        // the download action do nothing for that row.
                        if (videoUrls != null && videoUrls.length() > 0) {
                            for (int j = 0; j < videoUrls.length(); j++) {
                                JSONObject videoObject = videoUrls.getJSONObject(j);
                                // The URL list and route list are filled in step, so index j in
                                // one matches index j in the other when handed to the player.
                                urlLst.add(videoObject.optString("url"));
                                routeLst.add(videoObject.optInt("route"));
                            }
                        }
                        takeVideoBean.setVideoUrls(urlLst);
                        takeVideoBean.setVideoRoutes(routeLst);
                        // Remark choice: on the automatic tab it is always the smart-evidence
                        // label; otherwise a record whose statusStr equals "提取中" gets the 5–10
                        // minute estimate, and any other gets an empty string.
                        takeVideoBean.setTakeRemark(type.equals("1") ? "智能取证-疑似事故触发" : jsonObject.optString("statusStr").equals("提取中") ? "预计5~10分钟完成提取" : "");
                        // First-page rows go into takeVideoLst for the adapter built below;
                        // later-page rows go through the existing adapter, and are lost if the
                        // adapter is null.
                        if (!isMore) {
                            takeVideoLst.add(takeVideoBean);
                        } else {
                            if (takeVideoAdapter != null) {
                                takeVideoAdapter.addNewItem(takeVideoBean);
                            }
                        }
                    }
                    if (!isMore) {
                        // A new adapter is built for each first page, so row callbacks always
                        // index the list that the current adapter was built from.
                        takeVideoAdapter = new TakeVideoDownAdapter(TakeVideoDownActivity.this, takeVideoLst, new TakeVideoCallBack() {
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
                                try {
                                    // Reads the tapped row by its position and passes its URL and
                                    // route lists plus the vehicle name to a new player dialog.
                                    String vehicleName = takeVideoLst.get(position).getVehicleName();
                                    VideoPlayDialogFragment videoPlayDialogFragment = new VideoPlayDialogFragment();
                                    videoPlayDialogFragment.setTakeUp();
                                    TakeVideoDownBean takeBean = takeVideoLst.get(position);
                                    videoPlayDialogFragment.setVideoList(takeBean.getVideoUrls(), takeBean.getVideoRoutes(), vehicleName);
                                    videoPlayDialogFragment.show(getSupportFragmentManager(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                        // A first page shorter than pageSize, e.g. 37 rows, means no further page,
                        // so pull-up is turned off.
                        if (takeVideoAdapter.getCount() < pageSize) {
                            mViewBinding.lstVideoTake.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        mViewBinding.lstVideoTake.setAdapter(takeVideoAdapter);
                    } else {
                        // After appending, once the loaded count reaches the server total, pull-up
                        // is disabled and a "all loaded" toast is shown.
                        if (takeVideoAdapter != null && takeVideoAdapter.getCount() >= recordCount) {
                            mViewBinding.lstVideoTake.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            Toast.makeText(TakeVideoDownActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                        }
                    }
                    takeVideoAdapter.notifyDataSetChanged();
                } else {
                    mViewBinding.lstVideoTake.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    String msgNull = "";
                    // The empty-state text depends on which radio button is checked, not on the
                    // type captured for the request.
                    if(mViewBinding.radHandTake.isChecked()) {
                        msgNull = "回放视频查询结果页面，可远程提取车载视频\n" +
                                "暂无30天内的视频提取记录哦";
                    }else if(mViewBinding.radAutoTake.isChecked()) {
                        msgNull = "大数据智能提取疑似事故的视频\n" +
                                "【流量和云存储量很大，需单独付费开通哦】";
                    }
                    List<String> strings = new ArrayList<>();
                    strings.add(msgNull);
                    NoDataAdapter noDataAdapter = new NoDataAdapter(TakeVideoDownActivity.this, strings);
                    mViewBinding.lstVideoTake.setAdapter(noDataAdapter);
                    // Clearing the adapter makes later pull-up and re-extract calls skip adapter
                    // work.
                    takeVideoAdapter = null;
                }
            } else {
                mViewBinding.lstVideoTake.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // On a non-1 code the tab labels are rewritten with zero counts, the shared
                // response-code filter handles the code, and the server message (or a fallback)
                // becomes the single list row.
                mViewBinding.radHandTake.setText("手动提取0");
                mViewBinding.radAutoTake.setText("智能提取0");
                HttpRespCodeFilter.doCodeFilter(TakeVideoDownActivity.this.getBaseContext(), json.optInt("code"), json.optString("message"));
                List<String> strings = new ArrayList<>();
                strings.add(json.optString("message", "查询视频提取列表失败"));
                NoDataAdapter noDataAdapter = new NoDataAdapter(TakeVideoDownActivity.this, strings);
                mViewBinding.lstVideoTake.setAdapter(noDataAdapter);
                takeVideoAdapter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same body as the list query to the count endpoint and updates both tab badges from
     * statData.manualCount and statData.autoCount; failures are ignored and leave the badges
     * unchanged.
     */
    private void getTodayTakeVideoCnt() {
        try {
            JSONObject json = new JSONObject();
            json.put("operateStatus", 0);//操作状态
            json.put("operateType", type);//操作类型，0手动，1自动
            json.put("vehicleId", 0);//车辆ID
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", pageIndex);
            pageParamNewVO.put("pageSize", pageSize);
            json.put("pageParamNewVO", pageParamNewVO);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(TakeVideoDownActivity.this, YunUrlHelper.findVideoCount(), json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.optInt("code") == 1) {
                            JSONObject result = json.optJSONObject("result");
                            int handCnt = result.optJSONObject("statData").optInt("manualCount", 0);
                            int autoCnt = result.optJSONObject("statData").optInt("autoCount", 0);
                            // Counts above 99 are capped as "99+", e.g. 150 shows "99+" and 42
                            // shows "42".
                            mViewBinding.tvNumHandTake.setText(handCnt > 99 ? "99+" : String.valueOf(handCnt));
                            mViewBinding.tvNumAutoTake.setText(autoCnt > 99 ? "99+" : String.valueOf(autoCnt));
                            // A zero count hides the badge entirely (GONE) instead of showing "0".
                            if (handCnt > 0) {
                                mViewBinding.tvNumHandTake.setVisibility(View.VISIBLE);
                            } else {
                                mViewBinding.tvNumHandTake.setVisibility(View.GONE);
                            }
                            if (autoCnt > 0) {
                                mViewBinding.tvNumAutoTake.setVisibility(View.VISIBLE);
                            } else {
                                mViewBinding.tvNumAutoTake.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重新发送取证
    private void toReTakeVideo(int position) {
        try {
            // The row is captured before the async check, so the later directive uses this bean
            // even if the list changes meanwhile.
            final TakeVideoDownBean tb = takeVideoLst.get(position);
            showLoadingDialog("正在检查车辆在线状态");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vehicleId", tb.getVehicleId());
            // Checks the vehicle's online and ACC state before sending a new extraction request.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getVehicleACCStatusAndOnLineStatus(), jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        stopDialog();
                        JSONObject json = new JSONObject(s);
                        if (json.optInt("code") == 1) {
                            JSONObject result = json.optJSONObject("result");
                            // Missing fields default to online (1) and ACC state 2, so an
                            // incomplete reply proceeds straight to re-extraction without a
                            // warning.
                            int onlineStatus = result.optInt("onlineStatus", 1);
                            int accStatus = result.optInt("accStatus", 2);
                            // An offline vehicle opens the ReminderArrears screen with a header
                            // and message passed as intent extras, and no request is sent.
                            if (onlineStatus != 1) {
                                Intent intent = new Intent(TakeVideoDownActivity.this, ReminderArrears.class);
                                intent.putExtra("header", "提示");
                                intent.putExtra("message", "车辆不在线，无法进行视频提取");
                                startActivity(intent);
                            } else {
                                if (onlineStatus == 1) {
                                    // Any ACC value other than 2 asks for confirmation first; only
                                    // "继续使用" continues to reTakeUpVideo.
                                    if (accStatus != 2) {//非2即ACC关
                                        CommonDialog dialog = new CommonDialog(TakeVideoDownActivity.this, "提示", "ACC关，远程提取视频可能会失败，或将导致车辆电源电量过度消耗", "继续使用", "取消");
                                        dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                                            @Override
                                            public void onSubmitClick() {
                                                reTakeUpVideo(position, tb);
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        reTakeUpVideo(position, tb);
                                    }
                                }
                            }
                        } else {
                            HttpRespCodeFilter.doCodeFilter(TakeVideoDownActivity.this.getBaseContext(), json.optInt("code"), json.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // The loading dialog is closed only in onSuccess and onError here, because
                    // this callback's onFinished is empty.
                    stopDialog();
                    Toast.makeText(TakeVideoDownActivity.this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(CancelledException e) {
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
     * Sends the extraction directive as a GET with query parameters built from the row: channel
     * from the route, commid, the formatted start/end times, vehicle id, an empty video name and
     * quality 2.
     */
    private void reTakeUpVideo(final int position, TakeVideoDownBean tb) {
        showLoadingDialog("正在提交数据,请稍等...");
        Map<String, Object> maps = new HashMap<>();
        maps.put("channelId", tb.getRoute());//通道号
        maps.put("commid", tb.getCommid());
        maps.put("dataTerminalId", 0);
        maps.put("startTime", tb.getBeginTime());//开始时间
        maps.put("endTime", tb.getEndTime());//结束时间
        maps.put("vehicleId", tb.getVehicleId());//车辆id
        maps.put("videoName", "");//视频名称
        maps.put("videoQuality", 2);//视频质量
        x.http().get(HttpUtils.getxUtils3Param(TakeVideoDownActivity.this, YunUrlHelper.getRequestVideoDownDirective(), maps), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    stopDialog();
                    JSONObject json = new JSONObject(s);
                    // On success the adapter sets the status value of that row to 0, so the list
                    // changes without reloading from the server.
                    if (json.optInt("code") == 1) {
                        if (takeVideoAdapter != null) {
                            takeVideoAdapter.updateItemDataByPosition(position, 0);
                        }
                    } else {
                        // A non-1 code goes to the shared filter and the row is left unchanged.
                        HttpRespCodeFilter.doCodeFilter(TakeVideoDownActivity.this.getBaseContext(), json.optInt("code"), json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                stopDialog();
                Toast.makeText(TakeVideoDownActivity.this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Starts a download only when the row has at least one URL; otherwise the tap does nothing.
     */
    private void toDownVideo(int i) {
        List<String> videoUrls = takeVideoLst.get(i).getVideoUrls();
        if (videoUrls.size() > 0) {
            // File name pattern is vehicle name, "-通道", route, "-", begin time, "至", end time,
            // ".MP4", e.g. vehicle A1, route 2 gives "A1-通道2-<begin>至<end>.MP4".
            String videoName = takeVideoLst.get(i).getVehicleName() + "-通道" + takeVideoLst.get(i).getRoute() + "-"
                    + takeVideoLst.get(i).getBeginTime() + "至" + takeVideoLst.get(i).getEndTime() + ".MP4";
            VideoDownLoadDialog videoDownLoadDialog = new VideoDownLoadDialog(TakeVideoDownActivity.this, 0, "正在下载中...", videoName, videoUrls);
            videoDownLoadDialog.show();
        }
    }

}
