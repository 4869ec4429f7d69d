/*
 * Lets the user pick up to four monitoring points, grouped by storage location, for one warehouse,
 * and returns the picks to the calling screen. onCreate reads the warehouse id and any earlier
 * picks from the intent, then initData posts the warehouse id and dealAreaPointsData turns the
 * JSON reply into location beans with their point beans, pre-checking earlier picks. The adapter
 * shows either that full list or a filtered copy built by the search watcher; both hold the same
 * PointBean objects, so a tick survives filtering. The adapter reports tick changes through
 * pointsAapterCall, and toSelSure packs the checked points into the result intent.
 */
package com.beldalin.brivaren.report.warehouse_tem_hum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AreaMutPointsAdapter;
import com.beldalin.brivaren.adapter.MultAreaPointsAapterCall;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaMutPointsBean;
import com.beldalin.brivaren.data.model.PointBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 区位及检测点多选界面
 */
public class AreaMutPointsSelectActivity extends MyBaseActivity {

    //顶部标题
    @ViewInject(id=R.id.tv_common_top)
    private TextView titleTv;
    //顶部标题所在的相对布局
    @ViewInject(id=R.id.lay_main_title)
    private RelativeLayout titleLay;
    //返回键
    @ViewInject(id=R.id.btn_common_back,click="toBack")
    private Button backBtn;

    /**
     * Only unticked here, by toClearSel; nothing else in this class reads or sets it.
     */
    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;
    //选中的区位监测点个数文本显示
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView selAreaCntTv;
    //清空选择 文本显示
    @ViewInject(id = R.id.tv_clear,click = "toClearSel")
    private TextView clearTv;
    //搜索文本框
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    //区位监测点数据列表显示
    @ViewInject(id=R.id.lst_area_points)
    private ListView areaPointsLstView;
    /**
     * Warning label shown by refreshSelectCnt while more than four points are ticked.
     */
    @ViewInject(id = R.id.tv_max_tips)
    private TextView maxTipsTv;
    //确定 按钮
    @ViewInject(id = R.id.btn_sure, click = "toSelSure")
    private Button sureBtn;

    /**
     * Master list of every location from the last non-empty reply; the search watcher filters from
     * it and gives it back to the adapter when the search box is cleared.
     */
    private List<AreaMutPointsBean> allAmpbLst = new ArrayList<>();
    //区位监测点列表适配对象
    private AreaMutPointsAdapter areaMutPointsAdapter;
    /**
     * Earlier picks from the caller, in the same "areaId,pointId;" form that toSelSure returns, or
     * null when none were passed.
     */
    private String selAreaPointIds;
    //仓库标识
    private String warehouseId;

    //请求地址
    private final String url = UrlBean.urlJavaPrex+"/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStorageLocationAndPoint";
    private String webgisUserId = "";
    private UserMsgSharedPreference uspf;
    private String localVersionCode = "";
    /**
     * Loading dialog; stays null until showLoadindDialog first runs.
     */
    private Dialog prodia;

    /**
     * 接口回调
     */
    private MultAreaPointsAapterCall pointsAapterCall = new MultAreaPointsAapterCall() {
        // Recounts the ticked points in the adapter's current list, which may be a search result;
        // that is still a full count, because every filter keeps each ticked point. Above four,
        // the count label keeps its last value and only the warning appears, so ticking a fifth
        // point still shows 4.
        @Override
        public void refreshSelectCnt() {
            if (areaMutPointsAdapter != null){
                //选择的区位监测点个数
                int areaCnt = 0;
                List<AreaMutPointsBean> ampbLst = areaMutPointsAdapter.getAmpbLst();
                for (int i = 0;i<ampbLst.size();i++){
                    List<PointBean> pbLst = ampbLst.get(i).getPbLst();
                    for (int j=0;j<pbLst.size();j++){
                        if (pbLst.get(j).isChecked())
                            areaCnt += 1;
                    }
                }

                if (areaCnt > 0){
                    if (areaCnt <= 4) {
                        selAreaCntTv.setText(String.valueOf(areaCnt));
                        clearTv.setVisibility(View.VISIBLE);
                        maxTipsTv.setVisibility(View.GONE);
                    }else{
                        //最多只能选择4个区位监测点
                        maxTipsTv.setVisibility(View.VISIBLE);
                    }
                }else{
                    //置零
                    selAreaCntTv.setText(String.valueOf(0));
                    clearTv.setVisibility(View.INVISIBLE);
                    maxTipsTv.setVisibility(View.GONE);
                }
            }

        }
    };

    /**
     * Registers the screen, reads user data from shared preferences, then initViews must run
     * before initData so the search watcher exists before any data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_mutil_point_select);
        ActivityManager.getScreenManager().pushActivity(this);
        uspf = new UserMsgSharedPreference(AreaMutPointsSelectActivity.this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();

        // Either extra may be null; the log goes through String.valueOf, so a null logs as the
        // text "null".
        selAreaPointIds = getIntent().getStringExtra("selAreaPointIds");
        warehouseId = getIntent().getStringExtra("warehouseId");
        Log.i("msg",String.valueOf(selAreaPointIds));
        initViews();
        initData();

    }

    /**
     * Sets up the white title bar and back arrow, and attaches the search filter.
     */
    public void initViews(){
        titleTv.setText("选择区位及监测点");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable img = getResources().getDrawable(R.drawable.ic_back_top);
        // setCompoundDrawables needs the drawable's bounds set, or the arrow is not drawn.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        backBtn.setCompoundDrawables(img, null, null, null);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box rather than s; both hold the same text. Typing before the reply
                // arrives does nothing, because the adapter is still null.
                String searchKey = searchEt.getText().toString();
                if (areaMutPointsAdapter == null)
                    return;
                // A non-empty key builds a new filtered list; an empty key hands the adapter the
                // master list itself, not a copy.
                if (!StringUtils.isNull(searchKey)){
                    //进行监测点过滤
                    List<AreaMutPointsBean> allFilAmpbLsts = new ArrayList<>();

                    for (int i =0;i<allAmpbLst.size();i++) {
                        AreaMutPointsBean ampbItem = allAmpbLst.get(i);
                        // A fresh location bean, so filtering never trims the master location's
                        // point list.
                        AreaMutPointsBean ampbTemp = new AreaMutPointsBean();
                        ampbTemp.setAreaName(ampbItem.getAreaName());
                        ampbTemp.setAreaId(ampbItem.getAreaId());
                        //区域名称包含关键字，显示区域下所有监测点
                        if (ampbItem.getAreaName().contains(searchKey)){
                            // Name match: the original point list is shared, not copied. The match
                            // is a case-sensitive substring test.
                            ampbTemp.setPbLst(ampbItem.getPbLst());
                            allFilAmpbLsts.add(ampbTemp);
                        }else {
                            //按名称过滤区域下检测点，选中的默认不过滤
                            List<PointBean> pbLst = ampbItem.getPbLst();
                            List<PointBean> pbLstReal = new ArrayList<>();
                            // Keeps points whose name contains the key, plus every ticked point,
                            // so hidden ticks never drop out of counts or the result. Example: key
                            // "B", points "A1" (ticked), "B2", "C3" gives A1 and B2.
                            for (int j = 0; j < pbLst.size(); j++) {
                                if (pbLst.get(j).getPintName().contains(searchKey)||
                                        pbLst.get(j).isChecked()){
                                    pbLstReal.add(pbLst.get(j));
                                }
                            }
                            // A location left with no points is left out of the results entirely.
                            if (pbLstReal.size() > 0) {
                                ampbTemp.setPbLst(pbLstReal);
                                allFilAmpbLsts.add(ampbTemp);
                            }
                        }
                    }

                    // The kept PointBean objects are the master's own, so ticks made on the
                    // filtered list show up again when the full list returns.
                    areaMutPointsAdapter.setAmpbLst(allFilAmpbLsts);
                    areaMutPointsAdapter.notifyDataSetChanged();
                }else{
                    //显示全量
                    areaMutPointsAdapter.setAmpbLst(allAmpbLst);
                    areaMutPointsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends the warehouse id as storageId; the dialog opens before the request and both callbacks
     * close it before doing anything else.
     */
    public void initData(){
        try{
            AjaxParams params = new AjaxParams();
            params.put("storageId", warehouseId);
            showLoadindDialog();
            HttpUtils.getFinalClinet(this).post(url, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            hiddenLoadingDialog();
                            dealAreaPointsData(s);
                        }

                        @Override
                        public void onFailure(Throwable t, String s) {
                            hiddenLoadingDialog();
                            Toast.makeText(AreaMutPointsSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 区位下检测点信息处理
     */
    public void dealAreaPointsData(String areaPointsStr){
        // Success needs code "1"; any other code shows the server's message and leaves the list as
        // it was.
        try {
            JSONObject areaPointsJobj = new JSONObject(areaPointsStr);
            if ("1".equals(areaPointsJobj.optString("code"))){
                JSONArray areaPointJarr = areaPointsJobj.getJSONArray("result");
                // The master list is cleared only for a non-empty result, so an empty reply shows
                // the placeholder row and keeps any earlier data.
                if (areaPointJarr.length() > 0) {
                    allAmpbLst.clear();
                    List<AreaMutPointsBean> ampbTempLst = new ArrayList<>();
                    for (int i = 0; i < areaPointJarr.length(); i++) {
                        AreaMutPointsBean ampbItem = new AreaMutPointsBean();

                        JSONObject itemAreaObj = areaPointJarr.getJSONObject(i);
                        String areaId = itemAreaObj.optString("locationId");
                        String areaName = itemAreaObj.optString("locationName");
                        ampbItem.setAreaId(areaId);
                        // A blank location or point name falls back to its id, so every row has a
                        // label.
                        if (StringUtils.isNull(areaName))
                            areaName = areaId;
                        ampbItem.setAreaName(areaName);

                        JSONArray pointListJarr = itemAreaObj.getJSONArray("pointList");
                        List<PointBean> pbLstTemp = new ArrayList<>();
                        for (int j = 0; j < pointListJarr.length(); j++) {
                            PointBean pb = new PointBean();

                            JSONObject itemPointObj = pointListJarr.getJSONObject(j);
                            String pointId = itemPointObj.optString("pointId");
                            String pintName = itemPointObj.optString("pointName");

                            pb.setAreaId(areaId);
                            pb.setChecked(false);
                            pb.setPointId(pointId);
                            if (StringUtils.isNull(pintName))
                                pintName = pointId;
                            pb.setPintName(pintName);
                            //处理选中状态
                            if (!StringUtils.isNull(selAreaPointIds)){
                                // Example: "L1,P3;L2,P7;" splits into "L1,P3" and "L2,P7", and
                                // Java's split drops the trailing empty part. A point is ticked
                                // only when both ids match. A segment with no comma throws, and
                                // the outer catch shows the parse-error toast.
                                String[] selAreaPointIdsArr = selAreaPointIds.split(";");
                                for (int k=0;k<selAreaPointIdsArr.length;k++){
                                    String[] areaAndPointArr = selAreaPointIdsArr[k].split(",");
                                    if (areaId.equals(areaAndPointArr[0])&&
                                            pointId.equals(areaAndPointArr[1])) {
                                        pb.setChecked(true);
                                    }
                                }
                            }

                            pbLstTemp.add(pb);
                        }
                        ampbItem.setPbLst(pbLstTemp);
                        ampbTempLst.add(ampbItem);

                        // The same bean goes into both lists: the adapter gets ampbTempLst, and
                        // allAmpbLst stays as the source for searching.
                        allAmpbLst.add(ampbItem);
                    }

                    // A new adapter is built on every successful load, replacing whatever the list
                    // showed before.
                    areaMutPointsAdapter = new AreaMutPointsAdapter(AreaMutPointsSelectActivity.this,
                            ampbTempLst, pointsAapterCall);
                    areaPointsLstView.setAdapter(areaMutPointsAdapter);
                }else{
                    // The placeholder adapter is a different type, so areaMutPointsAdapter stays
                    // as it was.
                    List<String> dataLst = new ArrayList<>();
                    dataLst.add("暂无标签及检测点数据");
                    NoDataAdapter noDataAdapter = new NoDataAdapter(AreaMutPointsSelectActivity.this,
                            dataLst);
                    areaPointsLstView.setAdapter(noDataAdapter);
                }
            }else{
                String tipsInfo = areaPointsJobj.optString("message");
                ToastUtils.show(this,tipsInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show(this, "数据解析异常,请稍后再试");
        }
    }

    /**
     * 界面选择确定
     */
    public void toSelSure(View v){
        // Nothing happens until data has loaded.
        if (null == areaMutPointsAdapter)
            return;

        List<AreaMutPointsBean> ampbLst = areaMutPointsAdapter.getAmpbLst();
        String  areaPointIds = "";
        int areaCnt = 0;
        int pointCnt = 0;
        // Walks the shown list, which always holds every ticked point. Example: L1 with P1 and P2
        // ticked and L2 with P5 ticked gives "L1,P1;L1,P2;L2,P5;", areaCnt 2, pointCnt 3.
        for (int i = 0;i<ampbLst.size();i++){
            List<PointBean> pbLst = ampbLst.get(i).getPbLst();
            boolean isAreaSel = false;
            for (int j=0;j<pbLst.size();j++){
                if (pbLst.get(j).isChecked()) {
                    pointCnt += 1;
                    areaPointIds += pbLst.get(j).getAreaId()+","
                            +pbLst.get(j).getPointId()+";";
                    isAreaSel = true;
                }
            }
            // A location counts once however many of its points are ticked.
            if (isAreaSel)
                areaCnt += 1;
        }

        if (pointCnt == 0) {
            ToastUtils.show(this, "请选择区位监测点");
            return;
        }

        // Same limit of four that refreshSelectCnt warns about; here it blocks the return.
        if (pointCnt>4) {
            //最多只能选择4个区位监测点
            ToastUtils.show(this, "最多选择4个区位监测点");
            return;
        }

        // The caller receives the id string plus the location and point counts, then this screen
        // closes.
        Intent intent = new Intent();
        intent.putExtra("areaPointIds", areaPointIds);
        intent.putExtra("areaCnt", areaCnt);
        intent.putExtra("pointCnt", pointCnt);

        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * 清空选择
     */
    public void toClearSel(View v){
        // Unticks the beans in the shown list. Since that list holds every ticked bean, all ticks
        // are cleared, including those in the master list.
        if (null != areaMutPointsAdapter) {
            List<AreaMutPointsBean> ampbLst = areaMutPointsAdapter.getAmpbLst();
            for (int i = 0;i<ampbLst.size();i++){
                List<PointBean> pbLst = ampbLst.get(i).getPbLst();
                for (int j=0;j<pbLst.size();j++){
                    pbLst.get(j).setChecked(false);
                }
            }

            areaMutPointsAdapter.setAmpbLst(ampbLst);
            areaMutPointsAdapter.notifyDataSetChanged();
        }
        selAreaCntTv.setText("0");
        // Resets the labels directly, because refreshSelectCnt is not called here.
        allChk.setChecked(false);

        clearTv.setVisibility(View.INVISIBLE);
        maxTipsTv.setVisibility(View.GONE);
    }

    //关闭当前页面
    public void toBack(View v) {
        // Goes through the normal back handling, so the caller gets no OK result.
        onBackPressed();
    }

    /**
     * 展示正在加载数据 弹出框
     */
    public void showLoadindDialog() {
        // Makes a new dialog on each call and keeps only the newest one in prodia.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(AreaMutPointsSelectActivity.this,
                "正在查询数据,请稍后", true);
        prodia.show();
    }

    /**
     * 隐藏正在加载数据弹出框
     */
    public void hiddenLoadingDialog() {
        // The null check covers a dismiss that runs before any dialog was made.
        if (prodia != null)
            prodia.dismiss();
    }

}
