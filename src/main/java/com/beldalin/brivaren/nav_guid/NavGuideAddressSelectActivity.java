/*
 * Lets the user pick a location and returns it to the calling screen as a result with the string
 * extras tag, address, name, lat and lon. There are four sources for the location: history records
 * stored in user preferences, Baidu suggestion search results that appear as the user types, a
 * one-shot current-location fix, and two child screens whose results are passed straight back. One
 * adapter, nadsAdapter, feeds the list view, and its data is swapped between the history list and
 * the suggestion list. The int "tag" from the launching intent is echoed back unchanged in every
 * result.
 */
package com.beldalin.brivaren.nav_guid;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.NavGuideAdddressAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.arrears.ReminderArrears;
import com.beldalin.brivaren.data.model.NavGuideAddressBean;
import com.beldalin.brivaren.utils.BaiduOnceLocation;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class NavGuideAddressSelectActivity extends MyBaseActivity {
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(click = "toSelCarPosition",id = R.id.tv_car_postion)
    private TextView carPositionTv;
    @ViewInject(click = "toSelAreaPostion",id = R.id.tv_area_postion)
    private TextView areaPositionTv;

    @ViewInject(click = "toClearHistory",id = R.id.tv_clear_history)
    private TextView clearHisTv;
    @ViewInject(id = R.id.lay_history)
    private LinearLayout historyLay;

    @ViewInject(id = R.id.tv_my_pos)
    private TextView myPosTv;
    @ViewInject(id = R.id.tv_my_position)
    private TextView myPositionTv;
    @ViewInject(id = R.id.tv_my_position_lat)
    private TextView myPositionLatTv;
    @ViewInject(id = R.id.tv_my_position_lon)
    private TextView myPositionLonTv;
    @ViewInject(id = R.id.lst_position)
    private ListView positionLstView;

    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    private SuggestionSearch mSuggestionSearch;

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";

    private BaiduOnceLocation bdOneLocation;

    /**
     * Request codes for the two child screens; onActivityResult does not check them, so both
     * results are handled the same way.
     */
    private static final int SEL_CAR_POSITION       =   4097;
    private static final int SEL_AREA_POSITION      =   4098;

    /**
     * Suggestion results; this list is created on the first response, then cleared and refilled on
     * each later one.
     */
    private List<NavGuideAddressBean> gabLst;
    /**
     * Parsed history records; stays null when the stored history string is empty.
     */
    private List<NavGuideAddressBean> hisLst;
    private NavGuideAdddressAdapter nadsAdapter;

    /**
     * Read from the launching intent (default 0) and returned as a string, for example 2 becomes
     * "2", so the caller can tell which field the pick was for.
     */
    int tag;
    /**
     * Set by the location callback; while it is still null, suggestion searches use the nationwide
     * scope.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK is initialized before initViews creates the SuggestionSearch and the
        // location client.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_nav_guide_address_select);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        tag = getIntent().getIntExtra("tag",0);
        initViews();
        // Runs after initViews, so a successful history load replaces the list view's adapter with
        // one backed by hisLst.
        initHisAddress();
        

    }

    /**
     * 初始化历史轨迹点
     */
    public void initHisAddress(){
        try {
            // Records are separated by ';' and fields by ','. The fields are latitude, longitude,
            // name and address, because LatLng takes latitude first. For example,
            // "30.5,114.3,Home,Road 1" yields one bean named Home.
            String hisPoints = userMsg.getNavPointHistory();
            if(!StringUtils.isNull(hisPoints) && hisPoints.length() > 0){
                String[] hps = hisPoints.split(";");
                hisLst = new ArrayList<>();
                for(int i=0;i<hps.length;i++){
                    String[] rhp = hps[i].split(",");
                    // A record with fewer than four fields, or with a non-numeric coordinate,
                    // throws. The catch below then stops parsing, and the adapter is never set.
                    if(!StringUtils.isNull(rhp[0]) && !StringUtils.isNull(rhp[1])){
                        NavGuideAddressBean tgab = new NavGuideAddressBean();
                        tgab.setLonlat(new LatLng(Double.valueOf(rhp[0]),Double.valueOf(rhp[1])));
                        tgab.setName(rhp[2]);
                        tgab.setAddress(rhp[3]);
                        hisLst.add(tgab);
                    }
                }

                if(hisLst != null){
                    nadsAdapter = new NavGuideAdddressAdapter(NavGuideAddressSelectActivity.this, hisLst);
                    positionLstView.setAdapter(nadsAdapter);
                    // The clear link and the history section become visible only when at least one
                    // record was parsed.
                    if(hisLst.size() > 0){
                        clearHisTv.setVisibility(View.VISIBLE);
                        historyLay.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @return true 表示开启
     */
    private boolean isLocationEnabled() {
        boolean locationMode = false;
        try {
            // Any location mode other than off counts as enabled. If the setting is missing, the
            // method returns false.
            int locationMode1 = Settings.Secure.getInt(getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
            locationMode = locationMode1 != android.provider.Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return locationMode;
        }
        return locationMode;
    }
    /**
     * Receives the asynchronous results of requestSuggestion. It rebuilds gabLst and installs a
     * new adapter over it, so later calls to setGabLst in afterTextChanged and toClearHistory act
     * on this suggestion adapter.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        public void onGetSuggestionResult(SuggestionResult res) {



            // On an empty response the current list stays as it is and only a no-results toast
            // appears.
            if (res == null || res.getAllSuggestions() == null) {
                ToastUtils.show(NavGuideAddressSelectActivity.this,"未查询到结果");
                return;
            }
            //获取在线建议检索结果
            List<SuggestionResult.SuggestionInfo> sinfos = res.getAllSuggestions();

            if(gabLst == null){
                gabLst = new ArrayList<>();
            }
            else{
                gabLst.clear();
            }
            for(int i=0;i<sinfos.size();i++){
                SuggestionResult.SuggestionInfo si = sinfos.get(i);
                String title = si.getKey();
                // The display address joins city, tag, district and address with no separators.
                String address = si.getCity()+si.getTag()+si.getDistrict()+si.getAddress();
                // May be null; the item click handler rejects entries that have no point.
                LatLng lonlat = si.getPt();
                NavGuideAddressBean gab = new NavGuideAddressBean();
                gab.setAddress(address);
                gab.setName(title);
                gab.setLonlat(lonlat);
                gabLst.add(gab);
            }

            nadsAdapter = new NavGuideAdddressAdapter(NavGuideAddressSelectActivity.this, gabLst);
            positionLstView.setAdapter(nadsAdapter);
            clearHisTv.setVisibility(View.GONE);

        }
    };
    public void initViews(){
        titleTv.setText("选择位置");
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        // setCompoundDrawables draws the drawable at the bounds it is given, so the bounds are set
        // to its intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
        //设置提示搜索内容的监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener );
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the search text restores the history into the current adapter, but only
                // when both the history list and the adapter exist.
                String keyWord = searchEt.getText().toString();
                if(StringUtils.isNull(keyWord)){
                    if(hisLst != null && nadsAdapter != null){
                        nadsAdapter.setGabLst(hisLst);
                        nadsAdapter.notifyDataSetChanged();
                        if(hisLst.size() > 0){
                            clearHisTv.setVisibility(View.VISIBLE);
                            historyLay.setVisibility(View.VISIBLE);
                        }
                    }

                    return;
                }
                String queryCity = StringUtils.isNull(city) ? "全国" : city;
                // The request is asynchronous; its results arrive in the listener above.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(keyWord)
                        .city(queryCity));
                clearHisTv.setVisibility(View.GONE);
                historyLay.setVisibility(View.GONE);
            }
        });

        // The one-shot fix writes the address, latitude and longitude into text views, and the
        // my-position click reads them back from there. An empty text view therefore means no fix
        // has arrived yet.
        bdOneLocation = new BaiduOnceLocation(this);
        bdOneLocation.setListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double lon = bdLocation.getLongitude();
                double lat = bdLocation.getLatitude();
                String addr = bdLocation.getAddrStr();
                // city is set here.
                city = bdLocation.getCity();
                myPositionTv.setText(addr);
                myPositionLatTv.setText(String.valueOf(lat));
                myPositionLonTv.setText(String.valueOf(lon));
            }
        });
        bdOneLocation.start();

        positionLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes whichever list the adapter currently holds, which is either
                // history or suggestions.
                NavGuideAddressBean gab = nadsAdapter.getGabLst().get(position);
                if(gab.getLonlat() == null){
                    ToastUtils.show(NavGuideAddressSelectActivity.this,"该地点无坐标信息");
                    return;
                }
                String address = gab.getAddress();
                String name = gab.getName();
                double log = gab.getLonlat().longitude;
                double lat = gab.getLonlat().latitude;
                Intent intent = new Intent();
                // All extras are strings. Coordinates are converted with String.valueOf, for
                // example 30.5 becomes "30.5".
                intent.putExtra("tag",String.valueOf(tag));
                intent.putExtra("address",address);
                intent.putExtra("name",name);
                intent.putExtra("lat",String.valueOf(lat));
                intent.putExtra("lon",String.valueOf(log));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        myPosTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断手机是否开启了GPS
                if(!isLocationEnabled()){
                    Intent intent = new Intent(NavGuideAddressSelectActivity.this,ReminderArrears.class);
                    intent.putExtra("header","提示");
                    intent.putExtra("message","检测到手机未开启GPS，将无法获取当前位置");
                    intent.putExtra("sureStr","确定");
                    startActivity(intent);
                    return;
                }
                if(StringUtils.isNull(myPositionLatTv.getText().toString())
                        || StringUtils.isNull(myPositionLonTv.getText().toString())){
                    ToastUtils.show(NavGuideAddressSelectActivity.this,"正在获取当前位置，请稍后");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("tag",String.valueOf(tag));
                intent.putExtra("address",myPositionTv.getText().toString());
                // Uses the fixed name "我的位置" and the address text from the location fix.
                intent.putExtra("name","我的位置");
                intent.putExtra("lat",myPositionLatTv.getText().toString());
                intent.putExtra("lon",myPositionLonTv.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * 车辆定位
     * @param view
     */
    public void toSelCarPosition(View view){
        startActivityForResult(new Intent(NavGuideAddressSelectActivity.this,CarPositionSelectActivity.class)
                ,SEL_CAR_POSITION);
    }

    /**
     * 区域选择
     * @param view
     */
    public void toSelAreaPostion(View view){
        startActivityForResult(new Intent(NavGuideAddressSelectActivity.this,LogisticsAreaSelectActivity.class)
                ,SEL_AREA_POSITION);

    }

    /**
     * 清除历史记录
     * @param view
     */
    public void toClearHistory(View view){
        // Clears both the stored history string and the in-memory list. hisLst is cleared in
        // place, so the adapter shows an empty list after notifyDataSetChanged.
        userMsg.setNavPointHistory("");
        if(hisLst != null){
            hisLst.clear();
            nadsAdapter.setGabLst(hisLst);
            nadsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child screen is cancelled, this screen stays open.
        if(RESULT_OK != resultCode){
            return;
        }

        // Passes the child screen's address, name, lat and lon on unchanged, adding this screen's
        // own tag.
        String address = data.getStringExtra("address");
        String name = data.getStringExtra("name");
        String lat = data.getStringExtra("lat");
        String lon = data.getStringExtra("lon");
        Intent intent = new Intent();
        intent.putExtra("tag",String.valueOf(tag));
        intent.putExtra("address",address);
        intent.putExtra("name",name);
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuggestionSearch != null) {
            // Releases the suggestion search created in initViews.
            mSuggestionSearch.destroy();
        }
    }

    public void toBack(View v){
        // Back button handler wired through ViewInject.
        onBackPressed();
    }
}
