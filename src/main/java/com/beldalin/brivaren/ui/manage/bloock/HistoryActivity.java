/*
 * Shows the Bluetooth lock operation history for one vehicle, device and time range, all taken
 * from intent extras, in a paged pull-to-refresh list. On creation it reads the locally stored
 * lock records. When online with stored records, it first uploads them through requestReport,
 * which then loads page one. When online with none, it loads page one directly, and when offline
 * it lists only the local rows. requestGetHistory replaces the list with page one and
 * requestGetHistoryMore appends the next page; both share mPageIndex, mPageTotal and the footer
 * flag, and mRequestSeq lets a refresh discard next-page replies still in flight.
 */
package com.beldalin.brivaren.ui.manage.bloock;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivityBlelockHistoryBinding;
import com.beldalin.brivaren.ui.adapter.HistoryBleAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TsUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own XListView listener: onRefresh handles pull-to-refresh and dividePage asks for
 * the next page.
 */
public class HistoryActivity extends BaseBindActivity<ActivityBlelockHistoryBinding> implements XListView.XListViewListener {

    private static final String TAG = "HistoryActivity";

    private TextView mTvTitle;
    private Button mBtnBack;
    private XListView mLv;
    private View footView;

    private String mStartTime = "";//查询起始时间
    private String mEndTime = "";//查询截至时间
    private String mVehicleNo = "";//车牌号
    private String mEquipCode = "";//设备编号
    private int mPageIndex = 1;//当前页码
    private int mPageTotal = 0;//总页码
    private boolean mIsLoadMore;//是否加载下一页
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add it twice or remove
     * it when it is absent.
     */
    private Boolean hasFoot = false;
    /**
     * Bumped on each refresh; requestGetHistoryMore captures it at send time and drops a reply
     * whose captured value no longer matches.
     */
    private int mRequestSeq = 0;//刷新序号

    private List<LockStateModel> mListData; //数据源
    private HistoryBleAdapter mAdapter;

    private YunCore mCore;
    private LockStateModelDao mDaoLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData attaches the adapter to mLv, which
        // initView looks up.
        initView();
        initData();

        // Local records are read before any request, and whether this list is empty decides which
        // path below runs.
        List<LockStateModel> listLock = getListLock();
        // A missing extra is null, and JSONObject.put then leaves that key out of the request
        // body.
        mVehicleNo = getIntent().getStringExtra("vehicle");
        mEquipCode = getIntent().getStringExtra("code");
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        if (TsUtils.isNetworkConnected(this)) {
            if (listLock.size() == 0) {
                requestGetHistory(false);
            } else {
                // Unsent local records are uploaded first; requestReport then loads page one after
                // either a success or an error reply.
                requestReport(listLock);
            }
        } else {
            // Offline path: only local records are listed. No footer is added.
            for (int i = 0; i < listLock.size(); i++) {
                mListData.add(listLock.get(i));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_common_top);
        mBtnBack = (Button) findViewById(R.id.btn_common_back);
        mLv = (XListView) findViewById(R.id.lv_history);

        mTvTitle.setText(getString(R.string.history_record));
        // Inflated without a parent so it can be attached to and detached from the list as a
        // footer on demand.
        footView = this.getLayoutInflater().inflate(
                R.layout.layout_listview_footer, null);

        mLv.setXListViewListener(this);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        mCore = YunApplication.getInstance().getCore();
        mDaoLock = mCore.getDaoSession().getLockStateModelDao();

        mListData = new ArrayList<>();
        mAdapter = new HistoryBleAdapter(this, mListData);
        mLv.setAdapter(mAdapter);
    }

    public void addFoot() {
        if (!hasFoot) {
            mLv.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            mLv.removeFooterView(footView);
            hasFoot = false;
        }
    }


    @Override
    public void onRefresh() {
        // Refresh always restarts from page one, and bumping mRequestSeq makes any next-page reply
        // still in flight be discarded.
        mPageIndex = 1;
        mRequestSeq++;
        requestGetHistory(true);
    }

    @Override
    public void dividePage() {
        // Called by the list when it needs the next page. Offline, the footer is removed instead.
        // Online, a request goes out only when more pages remain and none is already running; for
        // example, mPageIndex 2 of mPageTotal 3 fetches page 3.
        E6Log.i(TAG, "dividePage");
        if (!TsUtils.isNetworkConnected(this)) {
            removeFoot();
        } else {
            if (mAdapter != null && mPageIndex < mPageTotal && !mIsLoadMore) {
                mIsLoadMore = true;
                requestGetHistoryMore();
            }
        }
    }


    private List<LockStateModel> getListLock() {
        E6Log.i(TAG, "getListLock");
        // Reads every stored lock record and reverses the order the query returned; the same list
        // serves both for display and for upload.
        List<LockStateModel> list = mDaoLock.queryBuilder().list();
        Collections.reverse(list);
        E6Log.d(TAG, "size:" + list.size());
        return list;
    }

    private void deleteLockData(List<LockStateModel> list) {
        E6Log.i(TAG, "deleteLockData");
        // Deletes the given rows in one transaction; it is called only after the server answers an
        // upload with code 1.
        mDaoLock.deleteInTx(list);
    }

    //分页查询蓝牙锁记录
    private void requestGetHistory(final boolean isRefresh) {
        // isRefresh chooses the progress UI: true means pull-to-refresh, which ends with
        // onRefreshComplete, and false shows the loading dialog and later closes it.
        E6Log.i(TAG, "requestGetHistory");
        if (!isRefresh)
            showLoadingDialog(getString(R.string.vedio_loading_data));
        JSONObject json = new JSONObject();
        try {
            JSONObject paramJson = new JSONObject();
            // Requests page mPageIndex with 20 rows; on a first load or a refresh this is 1.
            paramJson.put("curPage", mPageIndex);
            paramJson.put("pageSize", 20);
            json.put("pageParamNewVO", paramJson);

            json.put("beginTime", mStartTime);
            json.put("endTime", mEndTime);
            json.put("vehicleNo", mVehicleNo);
            json.put("equipCode", mEquipCode);
            E6Log.d(TAG, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        RequestParams params = HttpUtils.getSSLxUtils3JsonParam(HistoryActivity.this,
                YunUrlHelper.listBluetoothleLockOprRecord(), json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, result);
                if (isRefresh)
                    mLv.onRefreshComplete();
                else
                    stopDialog();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Only code 1 updates the list; any other code leaves it as it was. The page
                    // total is stored before the rows so the footer check below can use it.
                    if (code == 1) {
                        JSONObject jsonRet = jsonObject.optJSONObject("result");
                        mPageTotal = jsonRet.optInt("totalPages");
                        JSONArray jsonArray = jsonRet.getJSONArray("content");
                        // This reply is always page one, so it replaces the whole list and resets
                        // the page counter.
                        mListData.clear();
                        mPageIndex = 1;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            LockStateModel model = new LockStateModel();
                            JSONObject json = jsonArray.optJSONObject(i);
                            // operateType 1 maps to locked; any other value, or a missing one read
                            // as 0, maps to unlocked.
                            model.setLock(json.optInt("operateType") == 1);
                            model.setNo(json.optString("equipCode"));
                            model.setTime(json.optString("modifiedTimeStr"));
                            model.setVehicle(json.optString("vehicleNo"));
                            model.setLocation(json.optString("location"));
                            model.setOperateStatusStr(json.optString("operateStatusStr"));
                            model.setBlelockPicUrl(json.optString("lockPicUrl"));
                            model.setVehiclePicUrl(json.optString("vehiclePicUrl"));
                            mListData.add(model);
                        }

                        mAdapter.notifyDataSetChanged();

                        // The footer shows while more pages exist: totalPages 3 after page 1 adds
                        // it, and totalPages 1 removes it.
                        if (mPageIndex < mPageTotal)
                            addFoot();
                        else
                            removeFoot();
                    }
                } catch (JSONException e1) {
                    E6Log.w(TAG, e1.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                E6Log.d(TAG, "onFailure");
                if (isRefresh)
                    mLv.onRefreshComplete();
                else
                    stopDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (isRefresh)
                    mLv.onRefreshComplete();
                else
                    stopDialog();
            }

            @Override
            public void onFinished() {
                if (isRefresh)
                    mLv.onRefreshComplete();
                else
                    stopDialog();
            }
        });
    }

    // 查询下一页历史记录
    private void requestGetHistoryMore() {
        E6Log.i(TAG, "requestGetHistoryMore");
        // The refresh sequence is captured when the request is sent; onSuccess compares it with
        // mRequestSeq.
        final int seq = mRequestSeq;
        JSONObject json = new JSONObject();
        try {
            JSONObject paramJson = new JSONObject();
            // Asks for the page after the last one loaded; mPageIndex advances only when the reply
            // succeeds.
            paramJson.put("curPage", mPageIndex + 1);
            paramJson.put("pageSize", 20);
            json.put("pageParamNewVO", paramJson);

            json.put("beginTime", mStartTime);
            json.put("endTime", mEndTime);
            json.put("vehicleNo", mVehicleNo);
            json.put("equipCode", mEquipCode);

            E6Log.d(TAG, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            mIsLoadMore = false;
            E6Log.w(TAG, e.toString());
        }
        RequestParams params = HttpUtils.getSSLxUtils3JsonParam(HistoryActivity.this,
                YunUrlHelper.listBluetoothleLockOprRecord(), json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, result);
                // A refresh started since this request was sent makes the result stale, so it is
                // dropped instead of appended.
                if (seq != mRequestSeq)
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONObject jsonRet = jsonObject.optJSONObject("result");
                        mPageTotal = jsonRet.optInt("totalPages");
                        JSONArray jsonArray = jsonRet.getJSONArray("content");
                        // For example, mPageIndex 1 becomes 2 when page 2 arrives, and its rows
                        // are appended to the existing list.
                        mPageIndex++;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            LockStateModel model = new LockStateModel();
                            JSONObject json = jsonArray.optJSONObject(i);
                            model.setLock(json.optInt("operateType") == 1);
                            model.setNo(json.optString("equipCode"));
                            model.setTime(json.optString("modifiedTimeStr"));
                            model.setVehicle(json.optString("vehicleNo"));
                            model.setLocation(json.optString("location"));
                            model.setOperateStatusStr(json.optString("operateStatusStr"));
                            model.setBlelockPicUrl(json.optString("lockPicUrl"));
                            model.setVehiclePicUrl(json.optString("vehiclePicUrl"));
                            mListData.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The footer is removed once the last page has loaded, for example page 3
                        // of 3.
                        if (mPageTotal == mPageIndex)
                            removeFoot();
                    }
                } catch (JSONException e1) {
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
                // Clears the in-flight flag after any outcome so that dividePage can ask again.
                mIsLoadMore = false;
            }
        });
    }

    // 斷網重連後,將保存列表上傳服務器
    private void requestReport(final List<LockStateModel> list) {
        E6Log.i(TAG, "requestReport");
        // Builds one JSON object per local record and posts them all as a single array.
        showLoadingDialog(getString(R.string.vedio_loading_data));
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject j = new JSONObject();
                LockStateModel model = list.get(i);
                // Locked records are sent with operateType 1 and all others with 2, the same
                // values the history reply is parsed with.
                j.put("operateType", model.getIsLock() ? 1 : 2);
                j.put("operateTime", model.getTime());
                j.put("lon", model.getLon());
                j.put("lat", model.getLat());
                j.put("commids", model.getNo());
                j.put("resource", 3);
                j.put("oprUserId", model.getUserId());
                json.put(j);
            }
            E6Log.d(TAG, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, e.toString());
        }
        RequestParams params = HttpUtils.getSSLxUtils3JsonParam(HistoryActivity.this,
                YunUrlHelper.saveBluetoothElockOperRecord(), json);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, result);
                stopDialog();
                // Page one is loaded whether or not the server accepted the upload. The local rows
                // are deleted only when the reply has code 1, so rejected rows stay stored and are
                // read again on the next creation.
                requestGetHistory(false);
                // 保存成功后删除已上报的记录
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    if (code == 1) {
                        deleteLockData(list);
                    }
                } catch (JSONException je) {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopDialog();
                // A failed upload keeps the local rows and still loads the server history.
                requestGetHistory(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
