/*
 * Shows a paged list of logistics areas filtered by free text, a province/city/county picker and
 * an area type, and offers entries to add areas, open an area and set area alarms. Startup builds
 * three aligned picker lists from the bundled province.json, then sends async requests for area
 * types, the first page, the permission map and a recommended-area count. Each filter change or
 * refresh reloads page 1 through requestData, and dealRetData replaces the rows. Load-more derives
 * the next page from the row count and appends only unseen rows; recordCount controls the footer.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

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
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaListDetailBean;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.data.model.JsonBean;
import com.beldalin.brivaren.data.model.LogisticsAreaListBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.LogisticsAreaListAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.SelectAllTypePopupWindow;
import com.beldalin.brivaren.ui.dynamic.areaalarm.AreaAlarmSetLstActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.location.GetJsonDataUtil;
import com.beldalin.brivaren.utils.ToastUtils;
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
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the XListView listener; initViews registers it, and onRefresh reloads from page 1.
 */
public class LogisticsAreaListActivity extends BaseActivity implements XListView.XListViewListener{

    /**
     * Fields whose annotation has click = "onClick" name onClick as their tap handler, so each
     * such id needs a case in its switch.
     */
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    //edittext的查询
    @ViewInject(id = R.id.arealist_searchLayout)
    LinearLayout searchLayout;
    //添加
    @ViewInject(click = "onClick",id = R.id.ib_common_other)
    private ImageView createImv;

    //右上角的区域报警设置按钮
    @ViewInject(click = "onClick", id = R.id.imv_query)
    ImageView rightCommImv;

    /**
     * Title bar whose background initViews sets to white.
     */
    @ViewInject(id = R.id.arealist_titlelayout)
    RelativeLayout titlelayout;

    @ViewInject(click = "onClick", id = R.id.arealist_toSearchTv)
    TextView toSearchTv;

    @ViewInject(click = "onClick", id = R.id.arealist_searchTv)
    TextView searchTv;

    @ViewInject(id = R.id.arealist_emptyView)
    LinearLayout emptyView;

    @ViewInject(id = R.id.arealist_listview)
    XListView listview;

    @ViewInject(click = "onClick", id = R.id.arealist_allCityLv)
    LinearLayout allCityLv;

    @ViewInject(id = R.id.arealist_allCityTv)
    TextView allCityTv;//城市

    @ViewInject(id = R.id.arealist_allCityArrow)
    ImageView allCityArrow;//城市的下拉箭头

    @ViewInject(click = "onClick", id = R.id.arealist_allTypeLv)
    LinearLayout allTypeLv;

    @ViewInject(id = R.id.arealist_allTypeTv)
    TextView allTypeTv;//区域 ——类型

    @ViewInject(id = R.id.arealist_allTypeArrow)
    ImageView allTypeArrow;

    @ViewInject(id = R.id.et_search)
    EditText searchEt;

    /**
     * Tapping opens CommonLogisticsAreaListActivity; dealRecommandData writes the recommended-area
     * count into the text view inside.
     */
    @ViewInject(click = "onClick", id = R.id.arealist_commanAreaLayout)
    RelativeLayout commanAreaLayout;
    @ViewInject(id = R.id.arealist_commanAreaTv)
    TextView commanAreaTv;

    /**
     * Worker started from mHandler; once it is non-null, no second thread is created.
     */
    private Thread thread;

    /**
     * Server area types with a leading 全部类型 entry of id 0; it stays null until dealTypeData
     * succeeds, which initSelectTypeDialog checks.
     */
    private List<AreaTypeListBean> typeList;

    private UserMsgSharedPreference userMsg;

    /**
     * Set by dealAuthData and all false until the permission reply arrives; mod and del are passed
     * to the detail screen on item tap.
     */
    private boolean add, // 物流地图中新增自定义点及区域
            mod, // 物流地图中修改自定义点及区域
            del;// 物流地图中删除自定义点及区域


    /**
     * The three picker levels stay index-aligned: options2Items.get(p) holds the cities of
     * province p, and options3Items.get(p).get(c) holds the areas of city c, each inner list
     * starting with a blank entry.
     */
    private List<JsonBean> options1Items = new ArrayList<>();   //省份
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();      //城市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();  //县区地方
    private boolean searchIsShow; //编辑文本框是否显示
    /**
     * Concatenated picker choice, sent as the position filter; it stays empty until the city
     * picker is used.
     */
    private String address = "";
    /**
     * Written only by onRefresh and dividePage; requestData takes its page as an argument instead.
     */
    private int currentPage=1;
    /**
     * Used both as the request page size and in the page arithmetic of dividePage, so the two
     * agree.
     */
    private int pageSize=50;

    //小红点
    @ViewInject(id = R.id.imv_new_right2)
    private ImageView rightNewImv;
    /**
     * Selected area type id; it starts at 0, the same id as the leading all-types entry.
     */
    private int categoryId;
    /**
     * Built on the first tap and reused for later taps.
     */
    private SelectAllTypePopupWindow tabPopupWindow;


    /**
     * The layout must be set before initViews touches views, and initViews must run before
     * initData because requestData reads searchEt and dealRetData needs the adapter created there.
     */
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_logisticsarealist);
        initViews();
        initData();

    }

    /**
     * Message codes for mHandler; only MSG_LOAD_DATA has a case there.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Opens the loading dialog and builds the picker data synchronously from assets. It then fires
     * four independent async requests whose replies can arrive in any order; requestData's
     * callbacks close the dialog.
     */
    private void initData() {
        showLoadingDialog(getString(R.string.loading));
        initJsonData();
        initTypeData();
        requestData(true,currentPage,searchEt.getText().toString());
        initAuthData();
        initRecommandList();

    }

    /**
     * Asks for page 1 of 50 recommended areas only to read their total; a failure shows a toast
     * and leaves the label as it is.
     */
    private void initRecommandList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curPage",1);
            jsonObject.put("pageSize",50);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(LogisticsAreaListActivity.this, YunUrlHelper.getBigDataRecommendAreaInfo(),jsonObject);
             x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dealRecommandData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(LogisticsAreaListActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * If "result" is missing, optJSONObject returns null and optInt throws, which the catch
     * absorbs, leaving the label unchanged; otherwise totalRecords 7, for example, puts 7 into the
     * label text.
     */
    private void dealRecommandData(String result) {
       Log.d("tester_resultddd",result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject resultJsonObect = jsonObject.optJSONObject("result");
            int totalRecords = resultJsonObect.optInt("totalRecords");

            commanAreaTv.setText("示例大数据为您计算出"+totalRecords+"个常用物流区域");

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * GET of the permission map through the afinal client; the reply decides the add button and
     * the mod/del flags.
     */
    private void initAuthData() {
        try {
            AjaxParams ajaxParams = new AjaxParams();
            HttpUtils.getFinalClinet(this).get(YunUrlHelper.getPermissoinMap(), ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    dealAuthData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    showMessage("网络异常,请稍后再试");

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void dealAuthData(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                // Walks result, then 物流地图, then 自定义点及区域管理. A missing level makes optJSONObject
                // return null and toString throw, which the catch absorbs. In that case, or with a
                // code other than 1, the flags keep their previous values.
                JSONObject resultObject = new JSONObject(jsonObject.optJSONObject("result").toString());
                JSONObject wuliuDitu = new JSONObject(resultObject.optJSONObject("物流地图").toString());
                JSONObject addOrMod = new JSONObject(wuliuDitu.optJSONObject("自定义点及区域管理").toString());
                add = addOrMod.optBoolean("add");
                mod = addOrMod.optBoolean("mod");
                del = addOrMod.optBoolean("del");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs even after a parse failure, so the add button ends up matching the add flag.
        // initViews shows it until this response arrives.
        if (add){
            createImv.setVisibility(View.VISIBLE);
        }else{
            createImv.setVisibility(View.GONE);
        }

    }

    /**
     * Requests the area categories with categoryTypes 1; typeList is filled asynchronously, so the
     * type dialog can be opened before it arrives.
     */
    private void initTypeData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("categoryTypes",1);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(LogisticsAreaListActivity.this, YunUrlHelper.getAreaCategoryList(), jsonObject);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                   dealTypeData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(LogisticsAreaListActivity.this,"获取区域类型数据失败,请检查网络");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses the category reply into typeList, replacing any earlier list.
     */
    private void dealTypeData(String result) {
        JSONArray resultJsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            resultJsonArray = jsonObject.optJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure or a missing "result" array returns early and leaves typeList as it was.
        if (resultJsonArray == null) {
            return;
        }

        Gson gson = new Gson();

        JsonParser parser = new JsonParser();
        // The org.json array is serialised and reparsed with Gson's parser so each element can be
        // mapped to AreaTypeListBean.
        JsonArray Jarray = parser.parse(resultJsonArray.toString()).getAsJsonArray();
        typeList = new ArrayList<>();
        for(JsonElement qualificationBean:Jarray) {
            AreaTypeListBean bean = gson.fromJson(qualificationBean, AreaTypeListBean.class);
            typeList.add(bean);
        }
        // The all-types entry goes to index 0 after the server entries are added, so choosing it
        // sends categoryId 0 again.
        typeList.add(0,new AreaTypeListBean(0,"全部类型"));

    }



    /**
     * Sets up the title bar, buttons, adapter, list listener, EventBus subscription and search
     * watcher; createImv starts visible, and dealAuthData may hide it later.
     */
    private void initViews() {
        userMsg = new UserMsgSharedPreference(this);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawable= getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable,null,null,null);
        createImv.setVisibility(View.VISIBLE);
        createImv.setImageResource(R.mipmap.ic_add_top);

        titleTv.setText(R.string.tv_logistics_area);

        //根据权限来判断是否显示区域报警设置入口
        if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 114)[3] == 1) {
            // The alarm-setting entry appears only when the privilege check for menu 114 returns 1
            // at index 3; the red dot follows a stored flag that onClick clears.
            rightCommImv.setVisibility(View.VISIBLE);
            rightCommImv.setImageResource(R.mipmap.ic_setup);
            rightNewImv.setVisibility(userMsg.isAreaRightNewShow() ? View.VISIBLE: View.GONE);
        }

        // The adapter starts empty; dealRetData fills it through setNewList and setMoreList.
        adapter = new LogisticsAreaListAdapter(LogisticsAreaListActivity.this,  new ArrayList<LogisticsAreaListBean>());
        adapter.setOnItemViewClickListener(new LogisticsAreaListAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(int pos) {
                // The mod/del values current at tap time are passed on, so a tap before the
                // permission reply passes false for both.
                LogisticsAreaDetailActivity.start(LogisticsAreaListActivity.this,pos,mod,del);
            }
        });
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        // The footer is inflated once here; addFoot and removeFoot attach and detach this same
        // view.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer,null);
        //注册刷新事件，由 refreshData 处理
        EventBus.getDefault().register(this,"refreshData");
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box triggers a reload, of page 1 with an empty query; typing
                // alone does not search, which waits for the search button.
                if(TextUtils.isEmpty(s.toString())){
                    showLoadingDialog(R.string.loading_wait);
                    Log.d("tester_a","zoule");
                    requestData(true,1,"");
                }
            }
        });

    }


    /**
     * Dispatches taps for the views bound with click = "onClick".
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_query://区域报警设置
                startActivity(new Intent(this, AreaAlarmSetLstActivity.class));
                // Opening the alarm settings hides the red dot and stores the flag so it stays
                // hidden on later visits.
                rightNewImv.setVisibility(View.GONE);
                userMsg.setAreaRightNewShow(false);
                 break;
            case R.id.btn_common_back://返回
                finish();
                break;
          case R.id.arealist_allCityLv://所有城市
                initSelectCityDialog(allCityArrow);
                break;

            case R.id.arealist_allTypeLv://所有类型
                initSelectTypeDialog(allTypeTv,allTypeArrow);
                break;
            case R.id.arealist_commanAreaLayout://常用区域
                CommonLogisticsAreaListActivity.start(LogisticsAreaListActivity.this);
                break;
            case R.id.arealist_searchTv://编辑搜索
                // Toggles the search row; the typed text is kept while it is hidden.
                searchIsShow=!searchIsShow;
                if(searchIsShow){
                    searchLayout.setVisibility(View.VISIBLE);
                }else{
                    searchLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.arealist_toSearchTv://开始搜索
                // An empty query shows a prompt instead of a request; otherwise page 1 is reloaded
                // with the text, keeping the current city and type filters.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    showMessage(getResources().getString(R.string.tv_searchcontent_not_null));
                } else {
                    requestData(true,1,searchEt.getText().toString());
                }

                 break;
            case R.id.ib_common_other://添加
                // A fresh AreaListDetailBean and the tag "type_new" are passed to the edit screen.
                AreaListDetailBean areaListDetailBean = new AreaListDetailBean();
                LogisticsAreaEditActivity.start(this,areaListDetailBean, "type_new");
                break;
        }
    }

    /**
     * A new three-level picker is built on every tap from the lists made by initJsonData.
     */
    private void initSelectCityDialog(final ImageView imageView) {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(LogisticsAreaListActivity.this, new OnOptionsSelectListener() {
            // Each level falls back to "" when its list is empty, so the pieces can always be
            // concatenated.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceName = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";


                String cityName = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String countyName = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";


                // Picking index 0 at every level gives 所有城市 + "" + "" = 所有城市, which requestData
                // sends as an empty position.
                address=provinceName+cityName+countyName;
                // Labels longer than four characters keep their first four characters plus "...";
                // a seven-character address becomes four characters and "...", while 所有城市, exactly
                // four, is shown whole.
                if(address.length()>4){
                    StringBuilder sb=new StringBuilder(address);
                    sb.replace(4,address.length(), "...");
                    allCityTv.setText(sb.toString());
                }else{
                    allCityTv.setText(address);
                }

                showLoadingDialog(getString(R.string.loading));
                // Reloads from page 1 with the current search text and type.
                requestData(true,1,searchEt.getText().toString());

            }
        })

                .setTitleText("自选城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();


        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
        // The arrow points up while the picker is open; the dismiss listener below turns it back
        // down.
        if(pvOptions.isShowing()){
            allCityArrow.setImageResource(R.mipmap.ic_arrow_up_drop);
        }
        //popwindow取消监听
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                allCityArrow.setImageResource(R.mipmap.ic_arrow_down_drop);
            }
        });
    }
    private void initSelectTypeDialog(TextView textView,ImageView imageView) {
        // Until dealTypeData has filled typeList, only a failure message is shown.
        if (typeList==null || typeList.size()==0){
            showMessage(getResources().getString(R.string.tv_areatype_failure));
            return;
        }
        if(tabPopupWindow==null) {
            tabPopupWindow = new SelectAllTypePopupWindow(LogisticsAreaListActivity.this, typeList,imageView);
            tabPopupWindow.setListener(new SelectAllTypePopupWindow.onItemViewClickListener() {
                @Override
                public void onItemViewClick(AreaTypeListBean typeListBean) {
                    // Stores the chosen id so later requests, load-more included, filter by it.
                    allTypeTv.setText(typeListBean.getCategoryName());
                    categoryId=typeListBean.getCategoryId();
                    showLoadingDialog(getString(R.string.loading));
                    requestData(true,1,searchEt.getText().toString());

                }
            });
        }
        // The popup is anchored below the type label.
        tabPopupWindow.showAsDropDown(textView);
    }
    //初始化 json 数据
    private void initJsonData() {//解析数据
        // Runs synchronously on the calling thread; from initData that is the main thread, before
        // the list request is sent.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        options1Items = jsonBean;
        JsonBean quanbu= new JsonBean();
        quanbu.setName("所有城市");
        quanbu.setCityList(new ArrayList<JsonBean.CityBean>());
        // The all-cities entry at index 0 has no cities, so its level-two list holds only the
        // blank entry.
        options1Items.add(0,quanbu);
        /**
         * 添加城市数据
         */
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            //添加省下面的城市（第二级）
            cityList.add("");
            // The leading blank city, paired with a one-blank area list, lets the user stop at
            // province level, and it keeps city index c in cityList aligned with index c in
            // province_AreaList.
            ArrayList<String> areaTrip=new ArrayList<String>();
            areaTrip.add("");
            province_AreaList.add(areaTrip);
            for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {

                String cityName = options1Items.get(i).getCityList().get(j).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A leading blank area lets the user stop at city level.
                city_AreaList.add("");
                city_AreaList.addAll(options1Items.get(i).getCityList().get(j).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区
            }
            /**
             * 添加地区数据
             */
            options2Items.add(cityList);//添加城市
            options3Items.add(province_AreaList);//添加地区
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Maps each JSON object in the array to a JsonBean; on a parse error it returns the entries
     * read so far and posts MSG_LOAD_FAILED.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Only MSG_LOAD_DATA has a case; it starts at most one thread that runs initJsonData.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 写子线程中的操作,解析省市区数据
                            initJsonData();
                        }
                    });
                        thread.start();
                    }
                    break;
            }
        }
    };

    /**
     * EventBus subscriber registered by method name in initViews; tags other than "tag_onrefresh"
     * are ignored, and that tag reloads the recommended count and page 1.
     */
    public void refreshData(String msgTag) {
        if ("tag_onrefresh".equals(msgTag)) {
            showLoadingDialog(R.string.loading_wait);
            initRecommandList();
            onRefresh();
        }
    }

    private LogisticsAreaListAdapter adapter;
    /**
     * Server total from totalRecords, lowered for each row deleted in onActivityResult; it is
     * compared with the adapter count to decide the footer and load-more.
     */
    private int recordCount;
    /**
     * Holds only the rows of the latest response, not the whole list shown.
     */
    private List<LogisticsAreaListBean> list;

    private boolean hasFoot;
    private View footView;



    /**
     * Resets the page field and reloads page 1 with the current query; dealRetData then replaces
     * the rows.
     */
    public void onRefresh() {
        currentPage = 1;
        requestData(true,1,searchEt.getText().toString());

    }

    // 加载更多
    public void dividePage() {
        // Requests the next page while fewer rows are shown than recordCount. With pageSize 50, 50
        // rows give 50/50 + 1 = 2, but 49 rows after a deletion give page 1 again, whose repeated
        // rows dealRetData drops.
        if (adapter != null) {
            if (adapter.getCount() < recordCount) {
                currentPage = (adapter.getCount() / pageSize) + 1;
                requestData(false,currentPage,searchEt.getText().toString());
            }
        }
    }


    /**
     * The hasFoot guard keeps the footer from being added twice or removed when it is absent.
     */
    public void addFoot() {
        if (!hasFoot) {
            listview.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * removeFoot(去除底部加载更多)<BR>
     */
    public void removeFoot() {
        if (hasFoot) {
            listview.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void showMessage(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A request-code-1 result of RESULT_CANCELED with an "areaId" extra removes the rows with
        // that id and lowers recordCount by one for each, keeping the footer and page arithmetic
        // in step.
        if(resultCode==RESULT_CANCELED&&requestCode==1){
            if (data!=null&&data.hasExtra("areaId")){
                int sonAreaId = data.getIntExtra("areaId", 0);
                Log.d("tester_areaiud",sonAreaId+"");
                if(adapter!=null){
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if((adapter.getList().get(i)).getAreaId()==sonAreaId){
                            adapter.getList().remove(adapter.getList().get(i));
                            recordCount--;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so events stop reaching this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the body from the query, categoryId, address and the given page, which shadows the
     * field; an address of 所有城市 is sent as an empty position.
     */
    private void requestData(final boolean isRefresh, int currentPage ,String queryString) {
        JSONObject param=new JSONObject();
        try {
            param.put("content",queryString);
            param.put("categoryId",categoryId);
            param.put("position","所有城市".equals(address)?"":address);
            JSONObject pageNewVO=new JSONObject();
            pageNewVO.put("curPage",currentPage);
            pageNewVO.put("pageSize",pageSize);
            param.put("pageParamNewVO",pageNewVO);

        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever was put.
            E6Log.w("jsonException",e.toString());
        }
        YunUrlHelper.getAreaList();
        mCore.getHttpClient().request(YunUrlHelper.getAreaList(), param, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject retData = result.optJSONObject("result");
                // A reply without "result" leaves the list unchanged but still closes the dialog.
                if (retData != null) {
                    dealRetData(retData,isRefresh);
                }
                stopDialog();
            }

            @Override
            public void onError(String message) {
                showToast(message);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * Posts the same area-list body through xUtils with a fixed page size of 50; its callbacks
     * only close the dialog and report errors, without parsing the reply.
     */
    private void initListDataAbadon(boolean  isrefresh,int currentPage ,String queryString) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("categoryId",categoryId);
            jsonObject.put("content",queryString);
            JSONObject jsonNewObject = new JSONObject();
            jsonNewObject.put("curPage", currentPage);
            jsonNewObject.put("pageSize", 50);
            jsonObject.put("pageParamNewVO", jsonNewObject);
            jsonObject.put("position","所有城市".equals(address)?"":address);
            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(LogisticsAreaListActivity.this, YunUrlHelper.getAreaList(), jsonObject);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                   stopDialog();

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ToastUtils.show(LogisticsAreaListActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();

                }

                @Override
                public void onFinished() {
                    stopDialog();

                }
            });
        }catch (Exception e){
            stopDialog();
            e.printStackTrace();
        }
    }

    /**
     * totalRecords becomes recordCount before the rows are parsed, so the footer checks below use
     * the new total.
     */
    private void dealRetData(JSONObject result , boolean isRefresh) {
        recordCount = result.optInt("totalRecords");
        JSONArray resultJsonArray = result.optJSONArray("data");

        Gson gson = new Gson();

        JsonParser parser = new JsonParser();
        JsonArray Jarray = parser.parse(resultJsonArray.toString()).getAsJsonArray();
        list = new ArrayList<>();
        for (JsonElement bean : Jarray) {
            LogisticsAreaListBean logisticsAreaListBean = gson.fromJson(bean, LogisticsAreaListBean.class);
            list.add(logisticsAreaListBean);

        }
        if(adapter!=null){
            // A refresh replaces the rows, and an empty page swaps in the empty view; with
            // totalRecords 120 and 50 rows shown, the footer is added.
            if (isRefresh) {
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
                adapter.setMoreList(list);
                // When load-more brings the adapter count equal to recordCount, the footer is
                // removed and the all-loaded message shown; with 120 records that happens when the
                // third page adds its 20 rows.
                if (adapter.getCount() == recordCount) {
                    removeFoot();
                    showMessage(getResources().getString(R.string.tv_load_all));
                }
            }
        }
    }
}
