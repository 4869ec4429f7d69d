/*
 * Shows the Bluetooth lock operation history, first pushing any records stored on the device to
 * the server and then loading paged history from it. When the network is up, onCreate uploads
 * stored connect records first, then stored lock records, and then fetches page one. Each upload
 * callback chains on to the next step. When offline, it shows only the local lock records.
 * Pull-to-refresh starts again at page one and bumps a sequence number, so a load-more reply sent
 * before the refresh is dropped; load-more appends the next page, and the footer view is kept only
 * while more pages remain. Local rows are deleted only after the server answers code 1.
 */
package com.beldalin.brivaren.blelock.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.blelock.adapter.HistoryBleAdapter;
import com.beldalin.brivaren.data.model.BleConnectModel;
import com.beldalin.brivaren.data.model.BleConnectModelDao;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.data.model.LockStateModelDao;
import com.beldalin.brivaren.blelock.utils.TsUtils;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class HistoryActivity extends AppCompatActivity implements XListView.XListViewListener {
    private static final String TAG="HistoryActivity";
    /**
     * The history endpoint takes the body {"pageParamNewVO":{"curPage":n,"pageSize":20}}; the two
     * endpoints below take a JSON array of records, one object per stored row.
     */
    private final String urlGetHistory = UrlBean.urlJavaPrex+"/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/listBluetoothleLockOprRecord";
    private final String urlReport = UrlBean.urlJavaPrex+"/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord";
    private final String urlReportConnect = UrlBean.urlJavaPrex + "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/uploadOperateDirectiveRecord";
    private Button mBtnBack;
    private TextView mTvTitle;
    private XListView mLv;
    private HistoryBleAdapter mAdapter;
    private List<LockStateModel> mListData;
    private View footView;//加载更多时的进度条
    private LockStateModelDao mDaoLock;
    private BleConnectModelDao mDaoConnect;
    private YunCore mCore;
    /**
     * This is the 1-based index of the last page shown. Load-more asks for mPageIndex+1 and raises
     * it only after a code 1 reply.
     */
    private int mPageIndex =1;
    /**
     * This holds totalPages from the latest reply. It stays 0 until a reply arrives, so dividePage
     * requests nothing before then.
     */
    private int mPageTotal = 0;
    /**
     * This flag makes addFoot and removeFoot idempotent, so the footer is never added twice or
     * removed when absent.
     */
    private Boolean hasFoot = false;
    private int mRequestSeq = 0;//刷新序号
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId ="";
    private String localVersionCode ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blelock_history);

        // initView must run first, because initData attaches the adapter to mLv, which initView
        // looks up.
        initView();
        initData();
        // The lock records are read once here so that both the online and offline branches can use
        // them.
        List<LockStateModel> listLock = getListLock();
        if(TsUtils.isNetworkConnected(HistoryActivity.this)){
            List<BleConnectModel> listConnectModel = getListConnectModel();
            E6Log.printd(TAG,"list connect size:"+listConnectModel.size());
            // Connect records go first. requestReportConnect reads and uploads the lock records
            // itself after its own success, so lock records wait until connect records are
            // accepted.
            if(listConnectModel.size()>0){
                requestReportConnect(listConnectModel);
            }else if(listLock.size()==0){
                // Nothing is stored locally, so page one is loaded directly behind the loading
                // dialog.
                requestGetHistory(false);
            }else{
                requestReport(listLock);
            }
        }else{
            // When offline, only the stored records are shown and no footer is added, so paging
            // stays off.
            for(int i =0;i<listLock.size();i++){
                mListData.add(listLock.get(i));
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        mPageIndex=1;
        // Bumping the sequence makes a load-more reply already in flight fail its seq check, so an
        // old page is not appended to the refreshed list.
        mRequestSeq++;
        requestGetHistory(true);
    }

    @Override
    public void dividePage() {
        // When offline, the footer is removed so the list stops offering more pages.
        if (!TsUtils.isNetworkConnected(HistoryActivity.this)) {
            removeFoot();
            return;
        }
        // Paging continues only while pages remain. For example, with page 1 of 3 shown, this
        // requests page 2; with page 3 of 3, nothing is sent.
        if((mAdapter!=null)&&(mPageIndex<mPageTotal)){
            requestGetHistoryMore();
        }
    }

    private void initView(){
        mTvTitle = findViewById(R.id.tv_common_top);
        mBtnBack = findViewById(R.id.btn_common_back);
        mLv = findViewById(R.id.lv_history);

        mTvTitle.setText(getString(R.string.history_record));
        // The footer is inflated once here and the same view is reused by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        mLv.setXListViewListener(this);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData(){
        mCore = PubParamsApplication.getInstance().getCore();
        mDaoLock = mCore.getDaoSession().getLockStateModelDao();
        mDaoConnect = mCore.getDaoSession().getBleConnectModelDao();
        mListData = new ArrayList<>();
        mAdapter = new HistoryBleAdapter(HistoryActivity.this,mListData);
        mLv.setAdapter(mAdapter);
        userMsg=new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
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

    private List<LockStateModel> getListLock(){
        E6Log.printi(TAG,"getListLock");
        // With no conditions the query returns every row, which is then reversed for display. This
        // same list is later handed to deleteLockData, so only these rows are deleted, not rows
        // saved afterwards.
        List<LockStateModel> list = mDaoLock.queryBuilder().list();
        Collections.reverse(list);
        E6Log.printd(TAG,"size:"+list.size());
        return list;
    }
    private void deleteLockData(List<LockStateModel> list){
        E6Log.printi(TAG,"deleteLockData");
        // deleteInTx removes all the given rows in a single transaction.
        mDaoLock.deleteInTx(list);
    }

    private List<BleConnectModel> getListConnectModel(){
        List<BleConnectModel> list = mDaoConnect.queryBuilder().list();
        return list;
    }
    private void deleteConnectData(List<BleConnectModel> list){
        E6Log.printi(TAG,"deleteConnectData");
        if(mDaoConnect!=null)
            mDaoConnect.deleteInTx(list);
    }

    public void showLoadingDialog(String message) {
        // Each call builds a new dialog and replaces prodia, so hiddenLoadingDialog only cancels
        // the latest one. The chained uploads hide their dialog before the next step shows
        // another.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(HistoryActivity.this, message, true);
        prodia.show();
    }
    public void hiddenLoadingDialog() {
        if ((prodia != null) && prodia.isShowing())
            prodia.cancel();
    }

    //获取服务器上的历史记录
    private void requestGetHistory(final boolean isRefresh){
        E6Log.printi(TAG,"requestGetHistory");
        // A refresh uses the list's pull indicator rather than the dialog; the callbacks close
        // whichever one was used.
        if(!isRefresh)
            showLoadingDialog(getString(R.string.vedio_loading_data));

        JSONObject json = new JSONObject();

        try {
            JSONObject jb = new JSONObject();
            jb.put("curPage",mPageIndex);
            // The page size is fixed at 20 here and in requestGetHistoryMore, so page numbers mean
            // the same thing in both.
            jb.put("pageSize",20);
            json.put("pageParamNewVO",jb);
            E6Log.printd(TAG,urlGetHistory);
            E6Log.printd(TAG, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.printw(TAG,e.toString());
        }

        x.http().post(HttpUtils.getSSLxUtils3JsonParam(HistoryActivity.this, urlGetHistory, json), new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                E6Log.printd(TAG,result);

                if(isRefresh){
                    mLv.onRefreshComplete();
                }else{
                    hiddenLoadingDialog();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a code 1 reply changes anything; any other code leaves the list and
                    // footer as they were.
                    if(jsonObject.optInt("code")==1){
                        JSONObject jbResult =jsonObject.optJSONObject("result");
                        mPageTotal = jbResult.optInt("totalPages");
                        JSONArray jsonArray=jbResult.getJSONArray("content");
                        // The list is replaced rather than appended to, and the page index is
                        // reset to 1 to match the page this request loads.
                        mListData.clear();
                        mPageIndex=1;
                        for(int i=0;i<jsonArray.length();i++){
                            LockStateModel model =new LockStateModel();
                            JSONObject jb = jsonArray.optJSONObject(i);
                            // operateType 1 marks a lock and any other value an unlock, which
                            // matches the upload writing 1 for lock and 2 for unlock.
                            model.setLock(jb.optInt("operateType")==1);
                            model.setNo(jb.optString("equipCode"));
                            model.setTime(jb.optString("modifiedTimeStr"));
                            model.setVehicle(jb.optString("vehicleNo"));
                            model.setLocation(jb.optString("location"));
                            model.setBlelockPicUrl(jb.optString("lockPicUrl"));
                            model.setVehiclePicUrl(jb.optString("vehiclePicUrl"));
                            mListData.add(model);
                        }

                        mAdapter.notifyDataSetChanged();

                        //分页
                        if(mPageIndex<mPageTotal){
                            addFoot();
                        }else{
                            removeFoot();
                        }
                    }
                }catch (JSONException e){
                    E6Log.printw(TAG,e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the indicator is stopped and the list keeps its previous contents.
                E6Log.printd(TAG, "onFailure");

                if(isRefresh){
                    mLv.onRefreshComplete();
                }else{
                    hiddenLoadingDialog();
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {
                if(isRefresh){
                    mLv.onRefreshComplete();
                }else{
                    hiddenLoadingDialog();
                }
            }

            @Override
            public void onFinished() {
                if(isRefresh){
                    mLv.onRefreshComplete();
                }else{
                    hiddenLoadingDialog();
                }
            }
        });
    }
    //分页，获取更多的历史记录
    private void requestGetHistoryMore(){
        E6Log.printi(TAG,"requestGetHistoryMore");
        // This snapshot of the refresh sequence is compared in onSuccess to detect a refresh that
        // happened while this request was out.
        final int seq = mRequestSeq;

        JSONObject json = new JSONObject();

        try {
            JSONObject jb = new JSONObject();
            // This requests the page after the last one shown; for example, with mPageIndex at 2
            // it asks for curPage 3.
            jb.put("curPage",mPageIndex+1);
            jb.put("pageSize",20);
            json.put("pageParamNewVO",jb);
            E6Log.printd(TAG,urlGetHistory);
            E6Log.printd(TAG, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.printw(TAG,e.toString());
        }

        x.http().post(HttpUtils.getSSLxUtils3JsonParam(HistoryActivity.this, urlGetHistory, json), new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                E6Log.printd(TAG,result);
                // A refresh has reset the list meanwhile, so this page belongs to the old list and
                // is dropped.
                if(seq!=mRequestSeq)
                    return;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.optInt("code")==1){
                        JSONObject jbResult =jsonObject.optJSONObject("result");
                        mPageTotal = jbResult.optInt("totalPages");
                        JSONArray jsonArray=jbResult.getJSONArray("content");
                        // The index advances only on a code 1 reply, so after a failed load-more
                        // the next scroll asks for the same page again.
                        mPageIndex++;
                        for(int i=0;i<jsonArray.length();i++){
                            LockStateModel model =new LockStateModel();
                            JSONObject jb = jsonArray.optJSONObject(i);
                            model.setLock(jb.optInt("operateType")==1);
                            model.setNo(jb.optString("equipCode"));
                            model.setTime(jb.optString("modifiedTimeStr"));
                            model.setVehicle(jb.optString("vehicleNo"));
                            model.setLocation(jb.optString("location"));
                            model.setBlelockPicUrl(jb.optString("lockPicUrl"));
                            model.setVehiclePicUrl(jb.optString("vehiclePicUrl"));
                            mListData.add(model);
                        }

                        mAdapter.notifyDataSetChanged();

                        //分页
                        if (mPageTotal == mPageIndex) {
                            removeFoot();
                        }
                    }
                }catch (JSONException e){
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    //蓝牙锁操作记录上报
    private void requestReport(List<LockStateModel> listData){
        E6Log.printi(TAG,"requestReport");
        // The dialog shown here is closed in onSuccess or onError just before requestGetHistory
        // shows its own.
        showLoadingDialog(getString(R.string.vedio_loading_data));


        JSONArray json = new JSONArray();

        try {
            for(int i=0;i<listData.size();i++){
                JSONObject jb = new JSONObject();
                LockStateModel model = listData.get(i);
                // Locks are sent as 1 and unlocks as 2. commids carries getNo, the same field that
                // history parsing fills from equipCode.
                jb.put("operateType", model.getIsLock()?1:2);
                jb.put("operateTime", model.getTime());
                jb.put("lon", model.getLon());
                jb.put("lat", model.getLat());
                jb.put("commids", model.getNo());

                json.put(jb);
            }
            E6Log.printd(TAG, urlReport);
            E6Log.printd(TAG,json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.printw(TAG,e.toString());
        }

        x.http().post(HttpUtils.getSSLxUtils3JsonParam(HistoryActivity.this, urlReport, json), new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                E6Log.printd(TAG,result);

                hiddenLoadingDialog();
                // The history load starts before the reply is checked, so the list is shown
                // whether or not the upload was accepted.
                requestGetHistory(false);

                try {
                    JSONObject result1 = new JSONObject(result);
                    if(result1.optInt("code")==1){
                        // Exactly the uploaded rows are deleted. On any other code they stay and
                        // are sent again the next time the screen opens.
                        deleteLockData(listData);
                    }
                }catch (JSONException e){

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the rows are kept for the next upload, and the server history
                // is still loaded.
                hiddenLoadingDialog();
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

    //蓝牙锁连接记录上报
    private void requestReportConnect(List<BleConnectModel> listData){
        showLoadingDialog(getString(R.string.vedio_loading_data));

        E6Log.printi(TAG,"requestReportConnect");
        try {
            // The post sits inside the same try block, so if building the body throws, no request
            // is sent.
            JSONArray json = new JSONArray();
            for(int i=0;i<listData.size();i++){
                JSONObject jb = new JSONObject();
                BleConnectModel model = listData.get(i);
                // Each stored row is sent as it is, with its MAC as commids.
                jb.put("commids",model.getMac());
                jb.put("dataTerminalId",model.getDataTerminalId());
                jb.put("operateType",model.getOperateType());
                jb.put("operateTime",model.getOperateTime());
                jb.put("resource",model.getResource());
                jb.put("lon",model.getLon());
                jb.put("lat",model.getLat());

                json.put(jb);
            }
            E6Log.printd(TAG,urlReportConnect);
            E6Log.printd(TAG,json.toString());

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(HistoryActivity.this, urlReportConnect, json), new Callback.CommonCallback<String>(){
                @Override
                public void onSuccess(String result) {
                    E6Log.printd(TAG,"requestReportConnect result:"+result);
                    hiddenLoadingDialog();

                    try {
                        JSONObject resultJO = new JSONObject(result);
                        // The code is compared as a string here. optString turns a numeric 1 into
                        // "1", so both the number and string forms match.
                        if(resultJO.has("code")&&"1".equals(resultJO.optString("code"))){

                            //删除本地数据
                            E6Log.printd(TAG,"requestReportConnect success");
                            deleteConnectData(listData);

                            //上报蓝牙锁信息
                            List<LockStateModel> listLock = getListLock();
                            if(listLock.size()>0){
                                requestReport(listLock);
                            }else{
                                requestGetHistory(false);
                            }
                        }else{
                            // On a non-1 code lock records are not uploaded this time; only the
                            // history is loaded.
                            E6Log.printw(TAG,"requestReportConnect failure,");
                            requestGetHistory(false);
                        }

                    }catch (JSONException e){
                        E6Log.printw(TAG,e.toString());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    E6Log.printw(TAG,"requestReportConnect onError");

                    // After a network error the lock records are not uploaded this time either;
                    // only the history is loaded.
                    hiddenLoadingDialog();
                    requestGetHistory(false);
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
            E6Log.printw(TAG,e.toString());
        }
    }
}
