/*
 * Shows a server-backed list of logistics areas that can be filtered by a province, city and
 * district picker, by area category and by free-text search, and is paged in blocks of 50.
 * onCreate builds the views, then initData sends several independent requests: the category list,
 * page 1 of the area list, the permission flags that decide whether the create button stays
 * visible, and a recommendation count shown in a banner. Each list request reads the shared fields
 * categoryId and address plus a search string, so each filter change reloads page 1 with all
 * current filters combined. A response with showDialog true replaces the adapter contents and
 * false appends a further page. A footer view is attached while fewer rows are shown than the
 * server's total. A string event over EventBus triggers a full refresh.
 */
package com.beldalin.brivaren.logisticsarea.arealist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.beldalin.brivaren.data.model.LogisticsAreaListBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.area_alarm_set.views.AreaAlarmSetLstActivity;
import com.beldalin.brivaren.bean.AreaListDetailBean;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.SelectAllTypePopupWindow;
import com.beldalin.brivaren.location.GetJsonDataUtil;
import com.beldalin.brivaren.data.model.JsonBean;
import com.beldalin.brivaren.logisticsarea.areadetail.LogisticsAreaDetailActivity;
import com.beldalin.brivaren.logisticsarea.newarea.LogisticsAreaEditActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 描述：物流区域（列表界面）
 */
public class LogisticsAreaListActivity extends MyBaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.arealist_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    private Dialog prodia;
    /**
     * Opens the alarm settings screen; it and its badge are made visible only when the menu
     * privilege check in initViews passes.
     */
    @ViewInject(click = "onClick", id = R.id.imv_query)
    ImageView rightCommImv;
    /**
     * Starts creating a new area. initViews shows it, and dealAuthData then decides whether it
     * stays visible.
     */
    @ViewInject(click = "onClick", id = R.id.ib_common_other)
    private ImageView createImv;
    /**
     * Badge beside the settings icon, driven by a stored flag that is cleared the first time the
     * settings icon is tapped.
     */
    @ViewInject(id = R.id.imv_new_right2)
    private ImageView rightNewImv;
    @ViewInject(id = R.id.arealist_listview)
    XListView listview;
    @ViewInject(id = R.id.arealist_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.arealist_allCityArrow)
    ImageView allCityArrow;
    @ViewInject(id = R.id.arealist_allTypeArrow)
    ImageView allTypeArrow;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(click = "onClick", id = R.id.arealist_allCityLv)
    LinearLayout allCityLv;
    @ViewInject(click = "onClick", id = R.id.arealist_allTypeLv)
    LinearLayout allTypeLv;
    @ViewInject(id = R.id.arealist_allCityTv)
    TextView allCityTv;
    @ViewInject(id = R.id.arealist_allTypeTv)
    TextView allTypeTv;
    /**
     * Banner whose text is filled with the recommendation count and which opens the common-areas
     * screen when tapped.
     */
    @ViewInject(click = "onClick", id = R.id.arealist_commanAreaLayout)
    RelativeLayout commanAreaLayout;
    @ViewInject(id = R.id.arealist_commanAreaTv)
    TextView commanAreaTv;
    @ViewInject(id = R.id.arealist_searchLayout)
    LinearLayout searchLayout;
    @ViewInject(click = "onClick", id = R.id.arealist_searchTv)
    TextView searchTv;
    @ViewInject(id = R.id.et_search)
    EditText searchEt;
    @ViewInject(click = "onClick", id = R.id.arealist_toSearchTv)
    TextView toSearchTv;
    /**
     * Stored user data, read for the menu privileges and the badge flag.
     */
    private UserMsgSharedPreference userMsg;
    /**
     * Tracks whether searchLayout is visible; flipped on each tap of searchTv.
     */
    private boolean searchIsShow;
    private View footView;
    /**
     * Records whether footView is attached, so addFoot and removeFoot never add or remove it
     * twice.
     */
    private boolean hasFoot;

    private WindowManager windowManager;
    private LogisticsAreaListAdapter adapter;
    private View maskView;
    /**
     * Category popup, built on the first open and reused afterwards, so its item listener is
     * registered once.
     */
    private SelectAllTypePopupWindow tabPopupWindow;

    /**
     * The three picker levels are aligned by index: options2Items.get(p) holds the cities of
     * province p and options3Items.get(p).get(c) the districts of city c. initJsonData puts an
     * empty string first in each inner list.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Parts of the last picker selection, concatenated into address.
     */
    private String selectPro = "";
    private String selectCity = "";
    private String selectArea = "";

    /**
     * The list, category and recommendation requests are posted as JSON bodies through xUtils. The
     * permission request is a GET through the afinal client.
     */
    private final String areaListUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/getAreaList";
    private final String areaTypeUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/getAreaCategoryList";
    private final String areaRecommendListUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/getBigDataRecommendAreaInfo";

    /**
     * Rows from the most recent list response only; the adapter keeps the accumulated rows.
     */
    private List<LogisticsAreaListBean> list;
    /**
     * Category options from the server with an entry of id 0 inserted first; null until
     * dealTypeData succeeds.
     */
    private List<AreaTypeListBean> typeList;
    /**
     * Concatenated picker selection sent as position. Empty means no location filter.
     */
    private String address = "";
    /**
     * Reset to 1 on refresh. dividePage derives it from the shown row count rather than
     * incrementing it.
     */
    private int currentPage = 1;//当前页数
    private int pageSize = 50;//每页条数
    /**
     * Taken from each list response and lowered by one for every row removed in onActivityResult.
     * It is compared with adapter.getCount() to decide whether more pages remain.
     */
    private int recordCount;//总记录数
    /**
     * Starts at 0, which is also the id of the inserted first category, so both send the same
     * filter value.
     */
    private int categoryId;//区域类型ID
    /**
     * Background loader, created at most once by mHandler.
     */
    private Thread thread;

    private final String areaAuthUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/getPermissoinMap";
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Permission flags filled by dealAuthData and false until then. mod and del are passed to the
     * detail screen.
     */
    private boolean mod;
    //是否可以删除
    private boolean del;
    //是否可以新增
    private boolean add;

    /**
     * initViews runs before initData because the request callbacks use the adapter, list and
     * footer it sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logisticsarealist);
        initViews();
        initData();
    }

    /**
     * showLoadingDialog comes first so prodia exists before any callback hides it. initJsonData
     * reads the province asset synchronously on the main thread. The four requests are then posted
     * and each updates its own part of the screen whenever its response arrives.
     */
    private void initData() {
        showLoadingDialog();
        initJsonData();
        initTypeData();
        initListData(true, currentPage, searchEt.getText().toString());
        initAuthData();
        initRecommandList();
    }

    /**
     * Asks for the first 50 recommended areas, but dealRecommandData uses only the totalRecords
     * count. refreshData calls this again so the banner count is refetched.
     */
    private void initRecommandList() {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("curPage", 1);
            obj.put("pageSize", 50);
            x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(LogisticsAreaListActivity.this, areaRecommendListUrl, obj), new CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            dealRecommandData(s);
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                            ToastUtils.show(LogisticsAreaListActivity.this, "网络异常,请稍后再试");
                            arg0.printStackTrace();
                        }

                        @Override
                        public void onCancelled(CancelledException arg0) {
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
     * If the response has no result object, optJSONObject returns null and the call on it throws.
     * The catch then leaves the banner text unchanged.
     */
    private void dealRecommandData(String s) {
        Log.d("fantasychong_resultddd", s);
        try {
            JSONObject obj = new JSONObject(s);
            int totalRecords = obj.optJSONObject("result").optInt("totalRecords");
            commanAreaTv.setText("易流大数据为您计算出" + totalRecords + "个常用物流区域");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with empty params through the afinal client. On failure dealAuthData is not
     * called, so the create button keeps the visibility initViews gave it.
     */
    private void initAuthData() {
        try {
            AjaxParams params = new AjaxParams();
            HttpUtils.getFinalClinet(LogisticsAreaListActivity.this).get(
                    areaAuthUrl, params, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            dealAuthData(s);
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            showMessage("网络异常,请稍后再试");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flags sit three levels down: result, then two named nested objects. If any level is
     * missing, optJSONObject returns null and its toString throws before any flag is assigned, so
     * all three keep their previous values.
     */
    private void dealAuthData(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            if (obj.optInt("code") == 1) {
                JSONObject result = new JSONObject(obj.optJSONObject("result").toString());
                JSONObject wlOpt = new JSONObject(result.optJSONObject("物流地图").toString());
                JSONObject zdyOpt = new JSONObject(wlOpt.optJSONObject("自定义点及区域管理").toString());
                add = zdyOpt.optBoolean("add");
                mod = zdyOpt.optBoolean("mod");
                del = zdyOpt.optBoolean("del");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when code is not 1 or parsing fails. In that case add is
        // still false and the create button is hidden, although initViews shows it until this
        // response arrives.
        createImv.setVisibility(add ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the body from the current categoryId and address fields plus the given page and
     * search text, so callers change those fields first and then call this. showDialog is handed
     * to dealRetData, where true replaces the list and false appends a page. The loading dialog is
     * hidden on success, error, cancel and finish.
     */
    private void initListData(boolean showDialog, int curPage, String content) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("categoryId", categoryId);
            obj.put("content", content);
            org.json.JSONObject pageObj = new org.json.JSONObject();
            pageObj.put("curPage", curPage);
            pageObj.put("pageSize", pageSize);
            obj.put("pageParamNewVO", pageObj);
            // initJsonData gives the inserted first province entry the same name that is compared
            // here. Choosing that entry therefore sends an empty position, the same as no location
            // filter.
            obj.put("position", "所有城市".equals(address) ? "" : address);
            x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(LogisticsAreaListActivity.this, areaListUrl, obj), new CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            hiddenLoadingDialog();
                            dealRetData(s, showDialog);
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                            hiddenLoadingDialog();
                            ToastUtils.show(LogisticsAreaListActivity.this, "网络异常,请稍后再试");
                            arg0.printStackTrace();
                        }

                        @Override
                        public void onCancelled(CancelledException arg0) {
                            hiddenLoadingDialog();
                        }

                        @Override
                        public void onFinished() {
                            hiddenLoadingDialog();
                        }
                    });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * The category list is fetched once at startup; refreshData does not fetch it again.
     */
    private void initTypeData() {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("categoryTypes", 1);//写死的^_^没毛病
            x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(LogisticsAreaListActivity.this, areaTypeUrl, obj), new CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            dealTypeData(s);
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                            ToastUtils.show(LogisticsAreaListActivity.this, "获取区域类型数据失败,请检查网络");
                            arg0.printStackTrace();
                        }

                        @Override
                        public void onCancelled(CancelledException arg0) {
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
     * Converts each element with Gson, then inserts the extra entry at index 0. Example: three
     * categories from the server give a typeList of four, where index 0 has id 0 and selecting it
     * sets categoryId back to 0. If the body is not JSON or has no result array, typeList is not
     * assigned and initSelectTypeDialog refuses to open while it is still null.
     */
    private void dealTypeData(String s) {
        JSONArray arr = null;
        try {
            JSONObject obj = new JSONObject(s);
            arr = obj.optJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (arr == null) {
            return;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray arry = parser.parse(arr.toString()).getAsJsonArray();
        typeList = new ArrayList<>();
        for (JsonElement jel : arry) {
            AreaTypeListBean bean = gson.fromJson(jel, AreaTypeListBean.class);
            typeList.add(bean);
        }
        typeList.add(0, new AreaTypeListBean(0, "全部类型"));
    }

    /**
     * When result exists, recordCount is updated before the data array is checked, so a response
     * without data still changes the total.
     */
    private void dealRetData(String s, boolean showDialog) {
        JSONArray arr = null;
        try {
            JSONObject obj = new JSONObject(s);
            JSONObject result = obj.optJSONObject("result");
            recordCount = result.optInt("totalRecords");
            arr = result.optJSONArray("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With nothing to parse, a replace request still ends the pull-to-refresh state. An append
        // request just returns and the shown rows stay.
        if (arr == null) {
            if (showDialog) {
                listview.onRefreshComplete();
            }
            return;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray arry = parser.parse(arr.toString()).getAsJsonArray();
        list = new ArrayList<>();
        for (JsonElement jel : arry) {
            LogisticsAreaListBean bean = gson.fromJson(jel, LogisticsAreaListBean.class);
            list.add(bean);
        }
        // With showDialog true an empty page shows emptyView and hides the list. Otherwise the
        // footer stays while the count is below the total. Example: totalRecords 120 and 50 rows
        // give 50 < 120, so the footer is added.
        if (adapter != null) {
            if (showDialog) {
                listview.onRefreshComplete();
                if (list == null || list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    listview.setVisibility(View.VISIBLE);
                    adapter.setNewList(list);
                    if (adapter.getCount() < recordCount) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                }
            } else {
                // After a delete the server's pages shift, so the page asked for may hold rows
                // already shown; those are not added again.
                for (LogisticsAreaListBean shown : adapter.getList()) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getAreaId() == shown.getAreaId()) {
                            list.remove(i);
                        }
                    }
                }
                // Example: with 49 rows shown after a delete, the request was for page 1 again.
                // The 49 shown rows are dropped from it and only the one unseen row is appended.
                adapter.setMoreList(list);
                // The footer is removed and the all-loaded toast shown only when the count equals
                // the total exactly.
                if (adapter.getCount() == recordCount) {
                    removeFoot();
                    showMessage(getResources().getString(R.string.tv_load_all));
                }
            }
        }
    }

    /**
     * Pushes this activity onto ActivityManager's stack, styles the title bar and wires the
     * adapter, footer, EventBus and search field. The create button is shown here and may be
     * hidden later by dealAuthData.
     */
    private void initViews() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(LogisticsAreaListActivity.this);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable leftdrawable = getResources().getDrawable(R.drawable.ic_back_top);
        leftdrawable.setBounds(0, 0, leftdrawable.getMinimumWidth(), leftdrawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(leftdrawable, null, null, null);
        createImv.setVisibility(View.VISIBLE);
        createImv.setImageResource(R.drawable.top_add);

        titleTv.setText(R.string.tv_logistics_area);
        //查询
        if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 114)[3] == 1) {
            // Reached only when the privilege array from MenuPrivateBean has 1 at index 3.
            // Otherwise the settings icon and badge keep their layout visibility.
            rightCommImv.setVisibility(View.VISIBLE);
            rightCommImv.setImageResource(R.drawable.top_setup);
            rightNewImv.setVisibility(userMsg.isAreaRightNewShow()?View.VISIBLE:View.GONE);
        }
        adapter = new LogisticsAreaListAdapter(this, new ArrayList<LogisticsAreaListBean>());
        // Row taps read mod and del when the tap happens, so a tap before dealAuthData has parsed
        // the flags passes false for both.
        adapter.setOnItemViewClickListener(new LogisticsAreaListAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(int id) {
                LogisticsAreaDetailActivity.start(LogisticsAreaListActivity.this, id, mod, del);
            }
        });
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        // Inflated once and reused by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        // greenrobot EventBus delivers events to the method named refreshData. onDestroy removes
        // this registration.
        EventBus.getDefault().register(this, "refreshData");
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads page 1 with no search text and keeps the
                // category and location filters. It shows the existing dialog instance instead of
                // creating one and leaves currentPage as it is.
                if (TextUtils.isEmpty(s.toString())) {
                    if(prodia != null){
                        prodia.show();
                    }
                    Log.d("fantasyh_a", "zoule");
                    initListData(true, 1, "");
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                LogisticsAreaListActivity.this.finish();
                break;
            case R.id.imv_query:
                startActivity(new Intent(LogisticsAreaListActivity.this, AreaAlarmSetLstActivity.class));
                // Also clears the stored badge flag, so the badge stays hidden on later visits.
                rightNewImv.setVisibility(View.GONE);
                userMsg.setAreaRightNewShow(false);
                break;
            case R.id.ib_common_other:
                LogisticsAreaEditActivity.start(LogisticsAreaListActivity.this, new AreaListDetailBean(), "type_new");
                break;
            case R.id.arealist_allCityLv:
                initSelectCityDialog(allCityArrow);
                break;
            case R.id.arealist_allTypeLv:
                initSelectTypeDialog(allTypeTv, allTypeArrow);
                break;
            case R.id.arealist_commanAreaLayout:
                CommonLogisticsAreaListActivity.start(this);
                break;
            case R.id.arealist_searchTv:
                // Only the bar's visibility changes; the search text and the shown results stay
                // when it is hidden.
                searchIsShow = !searchIsShow;
                if (searchIsShow) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.arealist_toSearchTv:
                // An empty query is rejected here. Clearing the field is handled by the
                // TextWatcher, which reloads the list without search text.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    showMessage(getResources().getString(R.string.tv_searchcontent_not_null));
                } else {
                    initListData(true, 1, searchEt.getText().toString());
                }
                break;
        }
    }

    /**
     * Builds a fresh picker on every tap from the three aligned option lists. A selection stores
     * the parts, rebuilds address, shows a shortened label and reloads page 1 with the current
     * category and search text. The arrow turns up while the picker is open and back down on
     * dismiss.
     */
    private void initSelectCityDialog(final ImageView arrow) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(LogisticsAreaListActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provice = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                // Each level falls back to an empty string when its list is empty. Because every
                // inner list starts with an empty entry, index 0 at the city or district level
                // also gives an empty string.
                String city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";
                String area = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";
                selectPro = provice;
                selectCity = city;
                selectArea = area;
                // Example: province P with city index 0 gives P alone, and P with city C and
                // district index 0 gives P followed by C.
                address = selectPro + selectCity + selectArea;
                // Labels longer than four characters keep the first four and end with three dots,
                // so a seven-character address shows its first four characters plus "...". The
                // full string is still sent as position.
                if (address.length() > 4) {
                    StringBuilder sb = new StringBuilder(address);
                    sb.replace(4, address.length(), "...");
                    allCityTv.setText(sb.toString());
                } else {
                    allCityTv.setText(address);
                }
                showLoadingDialog();
                initListData(true, 1, searchEt.getText().toString());
            }
        })
                .setTitleText("自选城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        //设置选择的三级单位
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
        if (pvOptions.isShowing()) {
            arrow.setImageResource(R.drawable.icon_up_arrow);
        }
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                arrow.setImageResource(R.drawable.icon_down_arrow);
            }
        });
    }

    /**
     * Refuses to open until typeList holds at least one entry. The popup is built with typeList on
     * the first open and reused later. A selection updates the label and categoryId and reloads
     * page 1 with the other filters unchanged.
     */
    private void initSelectTypeDialog(View tv, ImageView arrow) {
        if (typeList == null || typeList.size() == 0) {
            showMessage(getResources().getString(R.string.tv_areatype_failure));
            return;
        }
        if (tabPopupWindow == null) {
            tabPopupWindow = new SelectAllTypePopupWindow(LogisticsAreaListActivity.this, typeList, arrow);
            tabPopupWindow.setListener(new SelectAllTypePopupWindow.onItemViewClickListener() {
                @Override
                public void onItemViewClick(AreaTypeListBean bean) {
                    allTypeTv.setText(bean.getCategoryName());
                    categoryId = bean.getCategoryId();
                    showLoadingDialog();
                    initListData(true, 1, searchEt.getText().toString());
                }
            });
        }
        tabPopupWindow.showAsDropDown(tv);

    }

    /**
     * Sets the alpha of the whole window: 1f is fully opaque and a smaller value such as 0.5f
     * makes the activity semi-transparent.
     */
    private void initBackgroudAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Reads province.json from assets, parses it and prepends an entry with an empty city list.
     * options1Items and jsonBean are the same list, so the loop below also covers that entry at
     * index 0. It gets a city list of one empty string and a district list of one empty list,
     * which keeps the three levels aligned by index.
     */
    private void initJsonData() {
        //解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(LogisticsAreaListActivity.this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = jsonBean;
        JsonBean allPro = new JsonBean();
        allPro.setName("所有城市");
        allPro.setCityList(new ArrayList<JsonBean.CityBean>());
        options1Items.add(0, allPro);

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            CityList.add("");
            ArrayList<String> null_area = new ArrayList<>();
            null_area.add("");
            Province_AreaList.add(null_area);
            // Example: a province with cities c1 and c2 yields a city list of "", c1, c2 and a
            // district list of [""], ["", districts of c1], ["", districts of c2].
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(j).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.add("");
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(j).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each array element with Gson. If the text is not a JSON array, or an element is not
     * an object, the exception is caught and MSG_LOAD_FAILED is posted. The entries parsed up to
     * that point are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.optJSONObject(i);
                JsonBean entity = gson.fromJson(obj.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Acts only on the string tag_onrefresh: it refetches the banner count and reloads page 1 with
     * the current filters. It re-shows the last dialog instance and shows none if no dialog exists
     * yet.
     */
    public void refreshData(String data) {
        if ("tag_onrefresh".equals(data)) {
            initRecommandList();
            if(prodia != null){
                prodia.show();
            }
            onRefresh();
        }
    }

    /**
     * Pull-to-refresh callback from XListView, also called by refreshData. It resets paging and
     * replaces the list.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        initListData(true, currentPage, searchEt.getText().toString());
    }

    /**
     * Load-more callback. The page number comes from the rows already shown: 50 rows give page 2
     * and 100 give page 3. After a local delete, 49 rows give 49 / 50 + 1 = 1, so page 1 is
     * fetched again. Nothing is requested once the count reaches recordCount.
     */
    @Override
    public void dividePage() {
        if (adapter != null) {
            if (adapter.getCount() < recordCount) {
                currentPage = adapter.getCount() / pageSize + 1;
                initListData(false, currentPage, searchEt.getText().toString());
            }
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            listview.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            listview.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there. For
     * MSG_LOAD_DATA it starts initJsonData on a background thread, and the thread check makes that
     * happen at most once.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };

    public void showMessage(String msg) {
        Toast.makeText(LogisticsAreaListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses any earlier dialog before creating a new one, so the replaced dialog is not left
     * on screen and prodia refers to the new one.
     */
    public void showLoadingDialog() {
        if (prodia != null) {
            prodia.dismiss();
        }
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(LogisticsAreaListActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Hides rather than dismisses, so refreshData and the search-field watcher can show the same
     * instance again. It is dismissed in showLoadingDialog or onDestroy. Once hidden, further
     * calls do nothing.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.hide();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_CANCELED with requestCode 1 carrying "areaId". The matching row is
        // removed locally instead of reloading the page.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 1) {
                if (data != null && data.hasExtra("areaId")) {
                    int areaId = data.getIntExtra("areaId", 0);
                    Log.d("fanatsychong_areaiud", areaId + "");
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (adapter.getList().get(i).getAreaId() == areaId) {
                                adapter.getList().remove(adapter.getList().get(i));
                                // Lowering the total keeps the footer and load-more checks
                                // consistent with the shorter list. Example: 120 total and 50
                                // shown become 119 and 49.
                                recordCount--;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it does not outlive the window, then removes the EventBus
        // registration made in initViews.
        if (prodia != null) {
            prodia.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
