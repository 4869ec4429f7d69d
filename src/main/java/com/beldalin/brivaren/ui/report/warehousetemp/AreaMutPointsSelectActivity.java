/*
 * Lets the user pick up to four monitoring points, grouped by storage location, for one warehouse,
 * and returns the picks to the caller. onCreate reads the warehouse id and any earlier selection,
 * then initData posts the warehouse id to the server and dealAreaPointsData turns the reply into
 * location beans holding point beans. Points from the earlier selection come up already checked.
 * The search box filters what the adapter shows, and the adapter's callback keeps the
 * selected-count label in step. toSelSure packs the checked points into a result intent with
 * RESULT_OK and finishes.
 */
package com.beldalin.brivaren.ui.report.warehousetemp;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.AreaMutPointsBean;
import com.beldalin.brivaren.data.model.PointBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.MultAreaPointsAapterCall;
import com.beldalin.brivaren.ui.adapter.AreaMutPointsAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 仓库区域及监测点多选列表
 */

public class AreaMutPointsSelectActivity extends BaseActivity {
    private Dialog prodia;
    /**
     * Earlier selection as "areaId,pointId;" pairs, the same format toSelSure puts in the
     * "areaPointIds" extra; it is used only to pre-check points while parsing.
     */
    private String selAreaPointIds; // 已选区位点
    private String warehouseId; // 仓库ID

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toClearSel", id = R.id.tv_clear)
    private TextView clearTv;
    @ViewInject(click = "toSelSure", id = R.id.btn_sure)
    private Button sureBtn;

    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(id = R.id.lst_area_points)
    private ListView areaPointsLstView;
    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView selAreaCntTv;
    @ViewInject(id = R.id.tv_max_tips)
    private TextView maxTipsTv;

    private AreaMutPointsAdapter areaMutPointsAdapter;
    /**
     * Unfiltered data, kept so a cleared search can restore it; the adapter's own list is either a
     * separate list of the same beans or a filtered copy.
     */
    private List<AreaMutPointsBean> allAmpbLst = new ArrayList<>(); // 所有数据列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_mutil_point_select);
        selAreaPointIds = getIntent().getStringExtra("selAreaPointIds");
        warehouseId = getIntent().getStringExtra("warehouseId");
        Log.i("msg", String.valueOf(selAreaPointIds));
        initViews();
        initData();
    }

    public void initViews() {
        titleTv.setText("选择区位及监测点");
        titleTv.setTextColor(getResources().getColor(R.color.black_text_dark));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = this.getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the back
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入框监听
            @Override
            public void afterTextChanged(Editable editable) {
                // The text is read from the field itself rather than from editable; both hold the
                // same content here.
                String inputWord = searchEt.getText().toString();
                // The adapter exists only after a non-empty server reply, so typing before the
                // load finishes, or when there is no data, changes nothing.
                if (areaMutPointsAdapter == null) {
                    return;
                } else {
                    // 数据查询
                    if (!StringUtils.isNull(inputWord)) {
                        // New location beans are built, but the PointBean objects are shared with
                        // allAmpbLst, so checking a point in a filtered view also checks it in the
                        // full data.
                        List<AreaMutPointsBean> newAmpbLst = new ArrayList<>();
                        for (int i = 0; i < allAmpbLst.size(); i++) {
                            AreaMutPointsBean areaInfo = allAmpbLst.get(i);
                            AreaMutPointsBean newInfo = new AreaMutPointsBean();
                            newInfo.setAreaName(areaInfo.getAreaName());
                            newInfo.setAreaId(areaInfo.getAreaId());
                            // A location whose name matches keeps all its points; otherwise only
                            // points whose name matches stay.
                            if (areaInfo.getAreaName().contains(inputWord)) {
                                newInfo.setPbLst(areaInfo.getPbLst());
                                newAmpbLst.add(newInfo);
                            } else {
                                List<PointBean> pbLst = areaInfo.getPbLst();
                                List<PointBean> newPbLst = new ArrayList<>();
                                for (int j = 0; j < pbLst.size(); j++) {
                                    // Checked points are kept even when they don't match, so
                                    // counting, confirming and clearing still see every checked
                                    // point. Example: search "A2", location "Cold" with points A1
                                    // (checked), A2 and B1 keeps A1 and A2, and a location left
                                    // with no points is dropped.
                                    if (pbLst.get(j).getPintName().contains(inputWord) || pbLst.get(j).isChecked()) {
                                        newPbLst.add(pbLst.get(j));
                                    }
                                }
                                if (newPbLst.size() > 0) {
                                    newInfo.setPbLst(newPbLst);
                                    newAmpbLst.add(newInfo);
                                }
                            }
                        }
                        areaMutPointsAdapter.setAmpbLst(newAmpbLst);
                        areaMutPointsAdapter.notifyDataSetChanged();
                    } else {
                        areaMutPointsAdapter.setAmpbLst(allAmpbLst);
                        areaMutPointsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void initData() {
        try {
            AjaxParams params = new AjaxParams();
            params.put("storageId", warehouseId);
            // The dialog is shown before the request, and each callback hides it before doing
            // anything else.
            showLoadindDialog();
            HttpUtils.getFinalClinet(this).post(YunUrlHelper.getStorageLocationAndPoint(), params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealAreaPointsData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(AreaMutPointsSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 数据处理
    public void dealAreaPointsData(String dataStr) {
        try {
            JSONObject rspObj = new JSONObject(dataStr);
            // Only code "1" counts as success; any other code shows the server's message and
            // leaves the list as it was.
            if ("1".equals(rspObj.optString("code"))) {
                JSONArray resArray = rspObj.getJSONArray("result");
                // An empty result shows a placeholder list and leaves areaMutPointsAdapter null,
                // so search, confirm and clear then do nothing to the data.
                if (resArray.length() > 0) {
                    allAmpbLst.clear();
                    List<AreaMutPointsBean> ampbBeanList = new ArrayList<>();
                    for (int i = 0; i < resArray.length(); i++) {
                        AreaMutPointsBean areaMutPointsBean = new AreaMutPointsBean();
                        JSONObject areaObj = resArray.getJSONObject(i); // 区位点信息对象
                        String areaId = areaObj.optString("locationId");
                        String areaName = areaObj.optString("locationName");
                        areaMutPointsBean.setAreaId(areaId);
                        // Blank names fall back to the id so each row still has a label.
                        areaMutPointsBean.setAreaName(StringUtils.isNull(areaName) ? areaId : areaName);
                        // getJSONArray throws when "pointList" is missing, and the catch below
                        // then shows the parse-error toast.
                        JSONArray pointsArray = areaObj.getJSONArray("pointList");
                        List<PointBean> pointBeanList = new ArrayList<>();
                        for (int j = 0; j < pointsArray.length(); j++) {
                            PointBean pointBean = new PointBean();
                            JSONObject pointObj = pointsArray.getJSONObject(j);
                            String pointId = pointObj.optString("pointId");
                            String pointName = pointObj.optString("pointName");
                            pointBean.setAreaId(areaId);
                            pointBean.setChecked(false);
                            pointBean.setPointId(pointId);
                            pointBean.setPintName(StringUtils.isNull(pointName) ? pointId : pointName);

                            // The saved selection is split again for each point, and a point is
                            // pre-checked only when both its location id and its point id match
                            // one pair.
                            if (!StringUtils.isNull(selAreaPointIds)) {
                                String[] selPointIds = selAreaPointIds.split(";");
                                for (int k = 0; k < selPointIds.length; k++) {
                                    String[] areaPointArr = selPointIds[k].split(","); // [0]-区域,[1]-点
                                    if (areaId.equals(areaPointArr[0]) && pointId.equals(areaPointArr[1])) {
                                        pointBean.setChecked(true);
                                    }
                                }
                            }
                            pointBeanList.add(pointBean);
                        }
                        areaMutPointsBean.setPbLst(pointBeanList);
                        ampbBeanList.add(areaMutPointsBean);
                        allAmpbLst.add(areaMutPointsBean);
                    }
                    // The adapter receives ampbBeanList, a list separate from allAmpbLst that
                    // holds the same beans, and pointsAapterCall so it can report selection
                    // changes.
                    areaMutPointsAdapter = new AreaMutPointsAdapter(this, ampbBeanList, pointsAapterCall);
                    areaPointsLstView.setAdapter(areaMutPointsAdapter);
                } else {
                    List<String> infos = new ArrayList<>();
                    infos.add("暂无标签及检测点数据");
                    areaPointsLstView.setAdapter(new NoDataAdapter(this, infos));
                }
            } else {
                // ToastUtils is passed the message field of the reply as it stands.
                ToastUtils.show(this, rspObj.optString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.show(this, "数据解析异常,请稍后再试");
        }
    }

    /**
     * 选中区位点回调
     */
    private MultAreaPointsAapterCall pointsAapterCall = new MultAreaPointsAapterCall() {

        @Override
        public void refreshSelectCnt() {
            if (areaMutPointsAdapter != null) {
                int selCnt = 0; // 已选的点数
                List<AreaMutPointsBean> areaInfoList = areaMutPointsAdapter.getAmpbLst();
                for (int i = 0; i < areaInfoList.size(); i++) {
                    AreaMutPointsBean areaMutPointsBean = areaInfoList.get(i);
                    List<PointBean> pointBeanList = areaMutPointsBean.getPbLst();
                    for (int j = 0; j < pointBeanList.size(); j++) {
                        PointBean pointBean = pointBeanList.get(j);
                        if (pointBean.isChecked()) {
                            selCnt++;
                        }
                    }
                }
                // Between one and four checks, the count label and the clear link update. Above
                // four, only the limit tip is shown and the label keeps its last value, so
                // checking a fifth point after four leaves "4" showing.
                if (selCnt > 0) {
                    if (selCnt <= 4) {
                        selAreaCntTv.setText(String.valueOf(selCnt));
                        clearTv.setVisibility(View.VISIBLE);
                        maxTipsTv.setVisibility(View.GONE);
                    } else {
                        maxTipsTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With nothing checked the clear link becomes INVISIBLE rather than GONE, so
                    // it still takes up its space in the layout.
                    selAreaCntTv.setText(String.valueOf(0));
                    clearTv.setVisibility(View.INVISIBLE);
                    maxTipsTv.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 选择区位及监测点
     *
     * @param view
     */
    public void toSelSure(View view) {
        if (areaMutPointsAdapter == null) {
            return;
        }
        // The adapter's current list may be filtered, but a filtered list keeps every checked
        // point, so the result covers the whole selection.
        List<AreaMutPointsBean> selAreaAmpbLst = areaMutPointsAdapter.getAmpbLst();
        String ids = "";
        int selCnt = 0;
        int areaCnt = 0; // 区位的个数
        for (int i = 0; i < selAreaAmpbLst.size(); i++) {
            boolean areaChked = false;
            AreaMutPointsBean areaMutPointsBean = selAreaAmpbLst.get(i);
            List<PointBean> pbLst = areaMutPointsBean.getPbLst();
            for (int j = 0; j < pbLst.size(); j++) {
                PointBean pointBean = pbLst.get(j);
                if (pointBean.isChecked()) {
                    selCnt++;
                    areaChked = true;
                    // Each pair ends with ";", so two points in location L1 give "L1,P1;L1,P2;"
                    // with areaCnt 1 and pointCnt 2.
                    ids += pointBean.getAreaId() + "," + pointBean.getPointId() + ";";
                }
            }
            if (areaChked) {
                // A location counts once however many of its points are checked.
                areaCnt++;
            }
        }
        if (selCnt == 0) {
            ToastUtils.show(this, "请选择区位监测点");
            return;
        }
        // Rechecks the four-point limit, because the count callback only shows a tip and does not
        // stop further checks.
        if (selCnt > 4) {
            ToastUtils.show(this, "最多选择4个区位监测点");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("areaPointIds", ids);
        intent.putExtra("areaCnt", areaCnt);
        intent.putExtra("pointCnt", selCnt);
        // The caller receives the id string, the location count and the point count under the
        // extras set just above.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 清空已选区位及监测点
     *
     * @param view
     */
    public void toClearSel(View view) {
        // Unchecking the visible list clears the whole selection, because any checked point is
        // always kept in a filtered view and shares its bean with allAmpbLst.
        if (areaMutPointsAdapter != null) {
            List<AreaMutPointsBean> selAreaAmpbLst = areaMutPointsAdapter.getAmpbLst();
            for (int i = 0; i < selAreaAmpbLst.size(); i++) {
                AreaMutPointsBean areaMutPointsBean = selAreaAmpbLst.get(i);
                List<PointBean> pbLst = areaMutPointsBean.getPbLst();
                for (int j = 0; j < pbLst.size(); j++) {
                    PointBean pointBean = pbLst.get(j);
                    pointBean.setChecked(false);
                }
            }
            areaMutPointsAdapter.setAmpbLst(selAreaAmpbLst);
            areaMutPointsAdapter.notifyDataSetChanged();
        }
        // The labels and the all checkbox are reset even when no data was loaded.
        selAreaCntTv.setText("0");
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
        maxTipsTv.setVisibility(View.GONE);
    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        onBackPressed();
    }

    public void showLoadindDialog() {
        // Each call creates a new dialog and replaces prodia, so hiddenLoadingDialog dismisses
        // only the most recent one.
        prodia = ProgressDialog.createLoadingDialog(this, "正在查询数据,请稍后", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null) {
            prodia.dismiss();
        }
    }
}
