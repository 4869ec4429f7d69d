/*
 * Lets the user pick a navigation point and returns it to the caller as a result intent. The
 * result always carries tag, address, name, lat and lon as string extras. On start the saved
 * history string is parsed into a list shown by the adapter. Typing in the search box swaps that
 * list for Baidu suggestion results, and emptying the box swaps the history back. A point can come
 * from a list tap, from the current location read in initViews, or from the car-position or area
 * screens, whose result is forwarded unchanged. The suggestion search is created in initViews and
 * released in onDestroy.
 */
package com.beldalin.brivaren.ui.manage.navigation;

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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.NavGuideAddressBean;
import com.beldalin.brivaren.ui.adapter.NavGuideAdddressAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ReminderArrears;
import com.beldalin.brivaren.ui.manage.logisticsarea.SelectAreaActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/***** 线路导航-地址选择 *****/
public class NavGuideAddressSelectActivity extends BaseActivity {
    private static final String TAG = "NavGuideAddressSelectActivity";
    /**
     * Request codes for the two sub-screens; onActivityResult does not check which one answered,
     * so both results are forwarded the same way.
     */
    private static final int SEL_CAR_POSITION=0x1001;
    private static final int SEL_AREA_POSITION=0x1002;
    @ViewInject(id= R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id= R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id= R.id.et_search)
    private EditText searchEt;
    @ViewInject(id= R.id.btn_common_back,click = "toBack")
    private Button backBtn;
    @ViewInject(id= R.id.tv_my_pos)
    private TextView myPosTv;//我的位置
    @ViewInject(id= R.id.lay_history)
    private LinearLayout historyLay;
    @ViewInject(id = R.id.tv_my_position_lat)
    private TextView myPositionLatTv;//我的纬度
    @ViewInject(id = R.id.tv_my_position_lon)
    private TextView myPositionLonTv;//我的经度
    @ViewInject(id = R.id.tv_my_position)
    private TextView myPositionTv;//我的位置
    @ViewInject(id = R.id.lst_position)
    private ListView positionLstView;//地址列表
    @ViewInject(id = R.id.tv_clear_history,click = "toClearHistory")
    private TextView clearHisTv;//清除历史记录
    @ViewInject(click = "toSelCarPosition",id = R.id.tv_car_postion)
    private TextView carPositionTv;//从车辆当前位置获取
    @ViewInject(click = "toSelAreaPostion",id = R.id.tv_area_postion)
    private TextView areaPositionTv;//从地区列表选择
    private UserMsgSharedPreference userMsg;//存储数据
    private SuggestionSearch mSuggestionSearch = null;// 检索实例
    /**
     * City of the last location fix, used to scope suggestion searches; it stays empty without a
     * fix, and searches then run nationwide.
     */
    private String city;
    /**
     * Parsed history entries; null when no history string is saved, in which case emptying the
     * search box leaves the list as it is.
     */
    private List<NavGuideAddressBean> hisLst;
    /**
     * Replaced whenever suggestion results arrive, so the item click handler reads entries through
     * the adapter rather than from hisLst or gabLst.
     */
    private NavGuideAdddressAdapter nadsAdapter;
    /**
     * Reused across suggestion callbacks: created once, then cleared and refilled on each result.
     */
    private List<NavGuideAddressBean> gabLst;
    /**
     * Caller-supplied value from the "tag" extra (0 if absent), echoed back as a string in every
     * result so the caller can tell which point was picked.
     */
    int tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_guide_address_select);
        userMsg = new UserMsgSharedPreference(NavGuideAddressSelectActivity.this);
        tag = getIntent().getIntExtra("tag",0);
        initViews();
        initHisAddress();
    }

    /**
     * The saved history is a ';'-separated list of entries, each ','-separated as
     * latitude,longitude[,name[,address]], since the first field goes into the LatLng latitude
     * slot; an entry without a comma becomes an address-only item with no coordinates.
     */
    public void initHisAddress(){
        String navPointHistory = userMsg.getNavPointHistory();
        if (!StringUtils.isNull(navPointHistory)&&navPointHistory.length()>0){
            try{
                String[] hisAddress = navPointHistory.split(";");
                NavGuideAddressBean gab;
                hisLst = new ArrayList<>();

                for(int j=0;j<hisAddress.length;j++){
                    // Example: "30.5,114.3,Home" gives a point named Home with no address, while
                    // "Main street" gives an address-only item that later shows a toast when
                    // tapped.
                    String[] lonlat=hisAddress[j].split(",");
                    if(lonlat.length>1){
                        if(!StringUtils.isNull(lonlat[0])&&!StringUtils.isNull(lonlat[1])){
                            gab = new NavGuideAddressBean();
                            LatLng lonlatPoint = new LatLng(Double.valueOf(lonlat[0]),Double.valueOf(lonlat[1]));
                            gab.setLonlat(lonlatPoint);
                            if(lonlat.length>2) {
                                gab.setName(lonlat[2]);
                                // For the entry named 我的位置 the address comes from the current
                                // location, unless a fourth field overrides it on the next step.
                                if (lonlat[2].equals("我的位置"))
                                    gab.setAddress(mCore.getBDLocationAddressStr());
                            }
                            if(lonlat.length>3) gab.setAddress(lonlat[3]);
                            hisLst.add(gab);
                        }
                    }else if(lonlat.length>0) {
                        gab = new NavGuideAddressBean();
                        gab.setAddress(lonlat[0]);
                        hisLst.add(gab);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            //有历史记录时，加载列表
            if(hisLst!=null) {
                nadsAdapter = new NavGuideAdddressAdapter(NavGuideAddressSelectActivity.this, hisLst);
                positionLstView.setAdapter(nadsAdapter);
                if (hisLst.size() > 0) {
                    clearHisTv.setVisibility(View.VISIBLE);//清除历史
                    historyLay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //system gps setting enable?
    private boolean isLocationEnabled() {
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Registers the suggestion listener and text watcher, fills the current-location fields, and
     * sets the list and my-position click handlers; no suggestion result can arrive before this
     * runs.
     */
    public void initViews(){
        titleTv.setText("选择位置");
        backBtn.setVisibility(View.VISIBLE);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text puts the history list back into the current adapter; nothing changes
                // if history never loaded.
                String ad = searchEt.getText().toString();
                if (StringUtils.isNull(ad)) {
                    if(hisLst==null||nadsAdapter == null) return;
                    nadsAdapter.setGabLst(hisLst);
                    nadsAdapter.notifyDataSetChanged();
                    if(hisLst.size()>0) {
                        clearHisTv.setVisibility(View.VISIBLE);//清除历史
                        historyLay.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Each change of non-empty text sends a new request, scoped to 全国 when no city is
                // known; results arrive in listener.
                String city_name = (!StringUtils.isNull(city)) ? city : "全国";
                //发起检索请求
                mSuggestionSearch
                        .requestSuggestion(new SuggestionSearchOption().keyword(ad).city(city_name));
                // History controls stay hidden while typed text is being searched.
                clearHisTv.setVisibility(View.GONE);//清除历史
                historyLay.setVisibility(View.GONE);
            }
        });

        // Reset before reading the location. Without a fix, city stays empty and lat, lon and
        // address stay 0.0, 0.0 and empty, and a tap on my position returns nothing.
        city="";
        double lon= 0.00;
        double lat= 0.00;
        String addr="";
        if(mCore.getBDLocation()!=null){
            E6Log.d(TAG, mCore.getBDLocation().toString());
            lon= mCore.getBDLocation().getLongitude();
            lat= mCore.getBDLocation().getLatitude();
            addr= mCore.getBDLocationAddressStr();
            city = mCore.getBDLocation().getCity();
        }
        // The my-position click reads these fields back, so their format matters:
        // String.valueOf(0.0) gives "0.0", the text it checks for a missing fix.
        myPositionTv.setText(addr);
        myPositionLatTv.setText(String.valueOf(lat));
        myPositionLonTv.setText(String.valueOf(lon));

        //点击地址列表，地址发生改变
        positionLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes whatever list the current adapter holds, history or
                // suggestions.
                NavGuideAddressBean gabBean = nadsAdapter.getGabLst().get(position);
                // Address-only history entries and suggestions without a point have no coordinates
                // and cannot be returned.
                if(gabBean.getLonlat() == null){
                    ToastUtils.show(NavGuideAddressSelectActivity.this,"该地点无坐标信息");
                    return;
                }
                String address = gabBean.getAddress();
                String name = gabBean.getName();
                double lon = gabBean.getLonlat().longitude;
                double lat = gabBean.getLonlat().latitude;
                Intent in = new Intent();
                // Every extra is sent as a string, including tag and both coordinates.
                in.putExtra("tag",String.valueOf(tag));
                in.putExtra("address", address);
                in.putExtra("name",name);
                in.putExtra("lat",String.valueOf(lat));
                in.putExtra("lon",String.valueOf(lon));
                setResult(RESULT_OK, in);
                finish();
            }
        });
        //点击我的位置，地址发生改变
        myPosTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: location service off opens a reminder screen; a latitude
                // text of "0.0" means initViews found no fix; otherwise the shown values are
                // returned.
                if(!isLocationEnabled()){
                    Intent in1 = new Intent(NavGuideAddressSelectActivity.this,ReminderArrears.class);
                    in1.putExtra("header","提示");
                    in1.putExtra("message","检测到手机未开启GPS，将无法获取当前位置");
                    in1.putExtra("sureStr","确定");
                    startActivity(in1);
                }else if("0.0".equals(myPositionLatTv.getText().toString())){
                    ToastUtils.show(NavGuideAddressSelectActivity.this,"未获取到当前位置");
                }else{
                    Intent in = new Intent();
                    in.putExtra("tag",String.valueOf(tag));
                    // Values are read back from the TextViews filled in initViews.
                    in.putExtra("address", myPositionTv.getText().toString());
                    in.putExtra("name","我的位置");
                    in.putExtra("lat", myPositionLatTv.getText().toString());
                    in.putExtra("lon", myPositionLonTv.getText().toString());
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });

    }
    //从车辆位置地址选择
    public void toSelCarPosition(View view){
        // The chosen point comes back through onActivityResult.
        Intent intent = new Intent(NavGuideAddressSelectActivity.this, CarPositionSelectActivity.class);
        startActivityForResult(intent, SEL_CAR_POSITION);
    }
    //从区域选择
    public void toSelAreaPostion(View view){
        Intent intent = new Intent(NavGuideAddressSelectActivity.this, SelectAreaActivity.class);
        startActivityForResult(intent, SEL_AREA_POSITION);
    }

    //清除历史
    public void toClearHistory(View view){
        // Erases the saved history string; if suggestions are showing, the adapter is switched to
        // the now-empty history list.
        userMsg.setNavPointHistory("");
        if(hisLst!=null){
            hisLst.clear();
            nadsAdapter.setGabLst(hisLst);
            nadsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from either sub-screen is forwarded with the same extras and this screen's
        // tag, then this screen closes; a cancelled result leaves it open.
        if(RESULT_OK==resultCode){
            String address =data.getStringExtra("address");
            String name =data.getStringExtra("name");
            String lat =data.getStringExtra("lat");
            String lon =data.getStringExtra("lon");
            Intent in = new Intent();
            in.putExtra("tag",String.valueOf(tag));
            in.putExtra("address", address);
            in.putExtra("name",name);
            in.putExtra("lat",lat);
            in.putExtra("lon",lon);
            setResult(RESULT_OK, in);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放检索实例
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }

    /**
     * Builds one item per suggestion: name from the key, address from city, tag, district and
     * address joined without separators, and coordinates from the point.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // A null result or suggestion list shows a toast and leaves the shown list untouched.
            if (res == null || res.getAllSuggestions() == null) {
                ToastUtils.show(NavGuideAddressSelectActivity.this,"未查询到结果");
                return;
            }
            List<SuggestionResult.SuggestionInfo> lst = res.getAllSuggestions();
            NavGuideAddressBean gab ;
            if(gabLst==null)
                gabLst = new ArrayList<>();
            else
                gabLst.clear();
            for(int i=0;i<lst.size();i++){
                SuggestionResult.SuggestionInfo ad = lst.get(i);
                String addressKey = ad.getKey();//地址名称
                String addressDistrict = ad.getCity()+ad.getTag()+ad.getDistrict()+ad.getAddress();//地址内容
                LatLng addressPoint = ad.getPt();//地址坐标

                gab = new NavGuideAddressBean();
                gab.setAddress(addressDistrict);
                gab.setName(addressKey);

                gab.setLonlat(addressPoint);
                gabLst.add(gab);

            }
            // A fresh adapter is made for each result, so later emptying of the search box
            // restores history into this adapter.
            nadsAdapter = new NavGuideAdddressAdapter(NavGuideAddressSelectActivity.this,gabLst);
            positionLstView.setAdapter(nadsAdapter);

            // Only the clear control is hidden here; the history section was already hidden by the
            // text watcher.
            clearHisTv.setVisibility(View.GONE);//清除历史
        }
    };

    /**
     * The title bar's back button goes through the normal back handling.
     */
    public void toBack(View view){
        onBackPressed();
    }

}
