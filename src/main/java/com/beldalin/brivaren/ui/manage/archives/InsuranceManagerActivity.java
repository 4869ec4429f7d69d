/*
 * Shows a paged list of insurance records grouped by vehicle, filtered by insured object (vehicles
 * or trailers), insurance type and days until expiry. Each filter change, whether from the
 * drop-down windows, the vehicle or trailer pickers started for a result, the reset action,
 * pull-to-refresh, the reload link or a save event from EventBus, sets currentPage to 1 and calls
 * initData(false). initData posts the filter fields as JSON and hands the reply to
 * dealInsuranceDataRet. Scrolling to the end calls initData(true), which appends the next page and
 * is guarded by isLoadingPage until that request finishes. The insurance type list is loaded once
 * in onCreate and must arrive before the type window can open.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.InsuranceManagerBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.EndTimeAdapter;
import com.beldalin.brivaren.ui.adapter.InsuranceItemAdapter;
import com.beldalin.brivaren.ui.adapter.InsuranceManagerAdapter;
import com.beldalin.brivaren.ui.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CardManagerFilterPopupWindow;
import com.beldalin.brivaren.ui.dialog.CommonPopupWindow;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.ui.manage.vehicle.MutilTrailerSelectActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description: 保险管理
 */
public class InsuranceManagerActivity extends BaseActivity{

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick",id = R.id.manager_chooseCarTv)
    TextView chooseCarTv;
    @ViewInject(click = "onClick",id = R.id.manager_chooseTypeTv)
    TextView chooseTypeTv;
    @ViewInject(click = "onClick",id = R.id.manager_endTimeTv)
    TextView endTimeTv;
    @ViewInject(click = "onClick",id = R.id.tv_delete)
    TextView createTv;

    @ViewInject(click = "onClick",id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(id = R.id.manager_xlistview)
    XListView xListView; //保险列表

    private InsuranceManagerAdapter adapter;
    private UserMsgSharedPreference uspf;
    /**
     * Expiry filter sent as expireDays; it starts at 0, which is the id of the "all" entry in the
     * expiry window, and changes only through that window.
     */
    private int endLine;//到期天数 0/7/15/30
    private int pageSize = 100; //每页数量
    private int currentPage = 1;//当前页码
    /**
     * Total reported by the server as totalRecords; it is compared with adapter.getCount() to
     * decide whether more pages remain and whether the footer is shown.
     */
    private int recordCount;
    private View footView;

    private CommonPopupWindow endTimeWindow;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
     */
    private Boolean hasFoot = false;
    /**
     * Set only by dividePage and cleared in onFinished, so a second end-of-list scroll cannot
     * start another page request while one is running.
     */
    private boolean isLoadingPage = false;

    private List<ModelBean> insuranceTypeLst;//保险类型
    private CommonPopupWindow typePopupWindow;
    @ViewInject(id = R.id.tv_choose_type_id)
    TextView chooseTypeIdTv; //保险类型id
    private InsuranceSelAdapter insAdapter;
    /**
     * Empty or null means no type filter, and then insuranceKind is left out of the request; the
     * "all types" entry with id "0" is stored as "".
     */
    private String  insTypeId;//保险类型ID
    private CommonPopupWindow typeWindow;
    /**
     * Derived in initData from carids and trailerIds: 0 for all objects, 1 for vehicles, 2 for
     * trailers.
     */
    private int insuranceObj;//保险对象
    @ViewInject(id = R.id.tv_choose_car_id) TextView chooseCarIdTv;
    /**
     * Comma-separated id lists returned by the picker activities; onActivityResult fills only one
     * of the car or trailer pair and empties the other.
     */
    private String carids = "";
    private String carnames = "";
    private String trailerIds = "";
    private String trailerNames = "";
    /**
     * Object filter window; it is rebuilt on each click so that it receives the current carids and
     * trailerIds.
     */
    private CardManagerFilterPopupWindow window;

    @ViewInject(id = R.id.lay_error)
    LinearLayout errorLayout;
    @ViewInject(id = R.id.tv_error_reload,click = "onClick")
    TextView reloadTv;//重新加载

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to tell which picker
     * returned.
     */
    private final int SEL_MUTIL_CAR = 1;//选择多个车标识
    private final int SEL_MUTIL_TRAILER = 3;//选择多个挂车标识
    private ListViewPopupWindow insurancePopWin;

    public static void start(Context context) {
        Intent intent = new Intent(context, InsuranceManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shared preference is created before initViews because initViews reads the menu
        // privileges from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurancemanager);
        uspf = new UserMsgSharedPreference(this);
        initViews();
        showLoadingDialog("正在获取数据,请稍等...");
        initData(false);
        getInsuranceTypeData();

        // Registers by method name, so String events posted on the default bus reach
        // refreshLstData; onDestroy unregisters this activity.
        EventBus.getDefault().register(this,"refreshLstData");
    }

    /**
     * 更新列表数据
     */
    public void refreshLstData(String evt){
        // Only the save-success event from the add/edit screen triggers a reload, and the list
        // restarts from page one.
        if ("insurance_manage_save_success".equals(evt)) {
            currentPage = 1;
            initData(false);
        }
    }

    /**
     * 获取保险数据
     */
    private void initData(final boolean isNeedTemp) {
        // Any exception while building the request, such as a non-numeric id in carids or
        // trailerIds, is only printed, and then no request is sent and the loading dialog stays as
        // it was.
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("expireDays", endLine); //到期天数
            // If carids and trailerIds are both non-empty, none of these branches matches and
            // insuranceObj keeps its previous value.
            if (!TextUtils.isEmpty(carids) && TextUtils.isEmpty(trailerIds)) {
                insuranceObj = 1; //车辆
            } else if(TextUtils.isEmpty(carids) && !TextUtils.isEmpty(trailerIds)) {
                insuranceObj = 2; //挂车
            } else if (TextUtils.isEmpty(carids) && TextUtils.isEmpty(trailerIds)) {
                insuranceObj = 0;//全部对象
            }
            jsonParam.put("insuranceObj", insuranceObj); //保险对象

            JSONArray vechileIds = new JSONArray(); //车辆ID
            // For object 0 the vehicleIds array stays empty; for 1 or 2 the matching id string is
            // split, so carids "12,34" sends [12,34].
            switch (insuranceObj) {
                case 0 :
                    break;
                case 1 :
                    if (!TextUtils.isEmpty(carids)) {
                        String[] carIds = carids.split(",");
                        for (int i = 0; i < carIds.length; i++) {
                            vechileIds.put(Integer.valueOf(carIds[i]));
                        }
                    }
                    break;
                case 2 :
                    if (!TextUtils.isEmpty(trailerIds)) {
                        String[] trailerId = trailerIds.split(",");
                        for (int i =0; i < trailerId.length;i++) {
                            vechileIds.put(Integer.valueOf(trailerId[i]));
                        }
                    }
                    break;
            }
            jsonParam.put("vehicleIds", vechileIds);

            if (!TextUtils.isEmpty(insTypeId)) {
                jsonParam.put("insuranceKind", insTypeId);//保险类型ID
            }
            // Paging goes in a nested object: with currentPage 2 and pageSize 100 it is
            // {"curPage":2,"pageSize":100}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curPage", currentPage);
            jsonObject.put("pageSize", pageSize);
            jsonParam.put("pageParamNewVO", jsonObject);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getInsuranceByPage(),jsonParam);
            // Success parses the reply and shows the list; an error hides the list and shows the
            // reload layout. onFinished runs after either one and clears isLoadingPage, which is
            // what allows the next page load.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    xListView.onRefreshComplete();
                    dealInsuranceDataRet(isNeedTemp,result);
                    xListView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    xListView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    xListView.onRefreshComplete();
                    ToastUtils.show(InsuranceManagerActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                    xListView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    isLoadingPage = false;
                    stopDialog();
                    xListView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * isNeedTemp false means a fresh first page that replaces the list; true means a later page
     * that is appended. Only code 1 is parsed; any other code is passed with its message to
     * HttpRespCodeFilter, and parse errors are printed.
     */
    public void dealInsuranceDataRet(boolean isNeedTemp,String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                JSONObject jsonResult = jsonObject.getJSONObject("result");
                recordCount = jsonResult.optInt("totalRecords");
                JSONArray jsonArray = jsonResult.getJSONArray("data");
                // Each element of data is one vehicle (vehicleId, vehicleNo) carrying an
                // insuranceVO array of policies, and each policy becomes an ItemBean inside that
                // vehicle's bean.
                if (jsonArray.length() > 0) {
                    List<InsuranceManagerBean> beanList = new ArrayList<InsuranceManagerBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        InsuranceManagerBean mbean = new InsuranceManagerBean();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        mbean.setVechileId(jsonObject1.optString("vehicleId"));
                        mbean.setVechileName(jsonObject1.optString("vehicleNo"));

                        List<InsuranceManagerBean.ItemBean> itemLst = new ArrayList<InsuranceManagerBean.ItemBean>();
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("insuranceVO");
                        for (int j =0; j < jsonArray1.length();j++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                            InsuranceManagerBean.ItemBean mitem = new InsuranceManagerBean.ItemBean();
                            mitem.setInsuranceId(jsonObject2.optString("insuranceId"));
                            mitem.setInsuranceKind(jsonObject2.optString("insuranceKind"));
                            mitem.setInsuranceKindStr(jsonObject2.optString("insuranceKindStr"));
                            mitem.setExpireDays(jsonObject2.optString("expireDays"));
                            mitem.setExpireDaysStr(jsonObject2.optString("expireDaysStr"));
                            mitem.setEtime(jsonObject2.optLong("etime"));
                            itemLst.add(mitem);
                        }
                        mbean.setItemLst(itemLst);
                        beanList.add(mbean);
                    }
                    // The adapter is created in initViews, so it is normally set by the time a
                    // reply arrives.
                    if (adapter != null) {
                        if (!isNeedTemp) {
                            adapter.setNewList(beanList);
                            // The adapter is set again because an earlier empty first page may
                            // have swapped in a NoDataAdapter.
                            xListView.setAdapter(adapter);

                            // The footer stays only while rows remain: if 100 rows are loaded and
                            // totalRecords is 250, it is added; if the count reaches 250, it is
                            // removed.
                            if (adapter.getCount() < recordCount) {
                                addFoot();
                            } else {
                                removeFoot();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addMoreList(beanList);
                            // Uses equality, so the footer is removed and the "all loaded" toast
                            // shown only when the count exactly equals totalRecords.
                            if (adapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(this, "全部数据加载完成");
                            }
                        }
                    }
                } else {
                    // With an empty first page the list shows a single no-data message row instead
                    // of the insurance adapter; an empty later page keeps the rows.
                    if (!isNeedTemp) {
                        List<String> strList = new ArrayList<String>();
                        strList.add(getResources().getString(R.string.tip_no_insurance_data));
                        xListView.setAdapter(new NoDataAdapter(this,strList));
                    }
                    removeFoot();
                }
            } else {
                // getBaseContext is passed rather than the activity itself.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.tv_insurance_manager));
        createTv.setText(getResources().getString(R.string.tv_create));
        chooseCarTv.setText(getResources().getString(R.string.tv_insurance_object));
        // Creating records is shown only when the first element returned by hasOptPrivate for menu
        // code 177 is 1; otherwise createTv keeps its visibility from the layout.
        if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
        }
        // One footer view is inflated here and reused by every addFoot and removeFoot call.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);

        adapter = new InsuranceManagerAdapter(this, new ArrayList<InsuranceManagerBean>(), new InsuranceItemAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(InsuranceManagerBean.ItemBean itemBean) {
                // Opens the add screen in mode 2 for the tapped policy; the string insuranceId is
                // converted to an Integer extra.
                if (itemBean != null) {
                    Intent intent = new Intent(InsuranceManagerActivity.this,InsuranceAddActivity.class);
                    intent.putExtra("sourceType",2);
                    intent.putExtra("insuranceId",Integer.valueOf(itemBean.getInsuranceId()));
                    startActivity(intent);
                }
            }
        });
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // The footer is removed at once and added back by dealInsuranceDataRet if the
                // fresh page shows that more rows remain.
                currentPage = 1;
                initData(false);
                removeFoot();
            }

            @Override
            public void dividePage() {
                if (null != adapter && adapter.getCount() < recordCount && !isLoadingPage) {
                    // The next page number comes from the rows already loaded: 100 rows give page
                    // 2, and 150 rows give 150/100+1 = 2 through integer division.
                    currentPage = adapter.getCount() / pageSize + 1;
                    isLoadingPage = true;
                    initData(true);
                }
            }
        });
    }

    /**
     * 获取保险类型数据
     */
    public void getInsuranceTypeData() {
        // Fixed query values for the reminder-object-type endpoint; the reply fills
        // insuranceTypeLst for the type window.
        Map<String, Object> others = new HashMap<String,Object>();
        others.put("notSet",0);
        others.put("remindType",2); //提醒类型
        others.put("isTree",0);
        RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.getRemindObjTypes(), others);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dealInsuranceTypeRet(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed, so insuranceTypeLst stays null and the type button
                // then shows the "not fetched" toast.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void dealInsuranceTypeRet(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // The list is built only for a non-empty result, so an empty reply also leaves
                // insuranceTypeLst null.
                if (jsonArray.length() > 0) {
                    insuranceTypeLst = new ArrayList<ModelBean>();
                    ModelBean mInsBean = null;
                    // An "all types" entry with id "0" is put first and pre-checked; choosing it
                    // later clears insTypeId, so no type filter is sent.
                    mInsBean = new ModelBean();
                    mInsBean.setId("0");
                    mInsBean.setName("全部类型");
                    mInsBean.setChecked(true);
                    insuranceTypeLst.add(mInsBean);

                    for (int i =0; i < jsonArray.length();i++) {
                        mInsBean = new ModelBean();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        mInsBean.setId(jsonObject1.optString("id"));
                        mInsBean.setName(jsonObject1.optString("label"));
                        insuranceTypeLst.add(mInsBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.tv_delete://添加
                InsuranceAddActivity.start(this);
                break;
            case R.id.manager_chooseCarTv://车辆
                // The window starts from the current car and trailer ids; the car and trailer
                // callbacks open the picker activities, whose results arrive in onActivityResult.
                window = new CardManagerFilterPopupWindow(this, chooseCarTv, carids, "", trailerIds, false, new CardManagerFilterPopupWindow.onItemViewClickListener() {
                    @Override
                    public void chooseCar() {
                        Intent intent = new Intent(InsuranceManagerActivity.this, MutilVehicleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleStr", "");
                        bundle.putString("vehicleType", "0");
                        bundle.putString("carIds", carids);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SEL_MUTIL_CAR);
                    }

                    @Override
                    public void chooseHanderCar() {
                        Intent intent = new Intent(InsuranceManagerActivity.this, MutilTrailerSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("trailerIds", trailerIds);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SEL_MUTIL_TRAILER);

                    }

                    @Override
                    public void chooseDriver() {

                    }

                    @Override
                    public void reset() {
                        // Reset clears both id pairs, so initData sends insuranceObj 0 with an
                        // empty vehicleIds array.
                        carids = "";
                        carnames = "";
                        trailerIds = "";
                        trailerNames = "";
                        window.dismiss();
                        currentPage = 1;
                        showLoadingDialog("正在获取数据,请稍等...");
                        initData(false);
                    }
                });
                window.showAsDropDown(chooseTypeTv);
                break;
            case R.id.manager_chooseTypeTv://保险类型
                // The type window is built once, on first click, and reused; later type list
                // replies do not rebuild it.
                if (typeWindow == null) {
                    if (insuranceTypeLst == null || insuranceTypeLst.size() == 0) {
                        ToastUtils.show(this,"未获取到保险类型");
                        return;
                    }
                    insAdapter = new InsuranceSelAdapter(this, insuranceTypeLst);
                    insAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int position) {
                            // Single choice: only the tapped row stays checked, and the rest are
                            // unchecked before the adapter redraws.
                            for ( int i = 0;i < insAdapter.getGcbLst().size(); i++ ) {
                                if ( position == i ) {
                                    insAdapter.getGcbLst().get(i).setChecked(true);
                                } else {
                                    insAdapter.getGcbLst().get(i).setChecked(false);
                                }
                            }
                            insAdapter.notifyDataSetChanged();
                            String gid = insAdapter.getGcbLst().get(position).getId();
                            String gname = insAdapter.getGcbLst().get(position).getName();
                            // Choosing "all types" restores the default button label instead of
                            // showing the entry's name.
                            chooseTypeTv.setText("全部类型".equals(gname)?getResources().getString(R.string.tv_choose_type):gname);
                            insTypeId = ("0".equals(gid)?"":gid);
                            typeWindow.dismiss();
                            currentPage = 1;
                            showLoadingDialog("正在获取数据,请稍等...");
                            initData(false);
                        }
                    });
                    typeWindow = new CommonPopupWindow(this, chooseTypeTv, insAdapter);
                }
                typeWindow.showAsDropDown(endTimeTv);
                break;
            case R.id.manager_endTimeTv://到期时间
                // Built once with fixed choices whose ids 0, 7, 15 and 30 become endLine; 0 is the
                // pre-checked "all" entry.
                if (endTimeWindow == null) {
                    List<StringCheckBean> beans = new ArrayList<StringCheckBean>();
                    StringCheckBean bean = new StringCheckBean(getResources().getString(R.string.tv_all), 0,true);
                    beans.add(bean);
                    bean = new StringCheckBean(getResources().getString(R.string.tv_7_day_outtime), 7);
                    beans.add(bean);
                    bean = new StringCheckBean(getResources().getString(R.string.tv_15_day_outtime), 15);
                    beans.add(bean);
                    bean = new StringCheckBean(getResources().getString(R.string.tv_30_day_outtime), 30);
                    beans.add(bean);
                    final EndTimeAdapter endTimeAdapter = new EndTimeAdapter(this, beans);
                    endTimeAdapter.setOnItemViewClickListener(new EndTimeAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int position, StringCheckBean checkBean) {
                            List<StringCheckBean> mbeans = endTimeAdapter.getList();
                            for (int i =0; i < mbeans.size();i++) {
                                mbeans.get(i).setCheck(false);
                            }
                            mbeans.get(position).setCheck(true);
                            endTimeAdapter.setNewList(mbeans);
                            endTimeWindow.dismiss();
                            // Choosing the "全部" entry restores the default end-time label; any
                            // other entry shows its own name.
                            endTimeTv.setText("全部".equals(checkBean.getName())?getResources().getString(R.string.tv_end_time):checkBean.getName());
                            endLine = checkBean.getId();
                            currentPage = 1;
                            showLoadingDialog("正在获取数据,请稍等...");
                            initData(false);
                        }
                    });
                    endTimeWindow = new CommonPopupWindow(this, endTimeTv, endTimeAdapter);
                }
                endTimeWindow.showAsDropDown(endTimeTv);
                break;
            case R.id.tv_error_reload:
                showLoadingDialog("正在获取数据,请稍等...");
                currentPage = 1;
                initData(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. A car result clears the trailer fields and a trailer
        // result clears the car fields, so initData derives insuranceObj 1 or 2 from whichever
        // list is set.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {
                carids = data.getStringExtra("carIds");
                carnames = data.getStringExtra("carNames");
                trailerIds = "";
                trailerNames = "";
            } else if (requestCode == SEL_MUTIL_TRAILER) {
                carids = "";
                carnames = "";
                trailerIds = data.getStringExtra("trailerIds");
                trailerNames = data.getStringExtra("trailerNames");
            }
            // window may still be null if no filter window has been opened yet, hence the check
            // before dismissing.
            if (null != window) {
                window.dismiss();
            }
            currentPage = 1;
            showLoadingDialog("正在获取数据,请稍等...");
            initData(false);
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the bus no longer delivers events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
