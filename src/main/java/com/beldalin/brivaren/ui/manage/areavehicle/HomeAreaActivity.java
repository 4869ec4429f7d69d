/*
 * Shows a per-area vehicle summary list, lets the user filter it by area name, and opens the
 * chosen area's detail screen. It loads areas over HTTP in requestData (first load and the query
 * button) and requestDataMore (pull-to-refresh). Each success replaces allAreaList and binds a new
 * AreaBaseAdapter. Typing in the search box filters allAreaList on the device through getNewData,
 * and the result is reused in the shared selAreaList. An empty result swaps in a one-row
 * placeholder adapter, and the count row is shown only when at least one area is listed.
 */
package com.beldalin.brivaren.ui.manage.areavehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataMapAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.TokenEnable2Login;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the query button and hotline row, and as the XListView
 * listener so pull-to-refresh reaches onRefresh.
 */
public class HomeAreaActivity extends BaseActivity implements View.OnClickListener,XListView.XListViewListener {
    @ViewInject(click="doBack",id = R.id.btn_common_back)Button btn_common_back;
    @ViewInject(id= R.id.btn_query) private TextView btn_query;
    @ViewInject(id = R.id.areaListView) private XListView xListView;
    @ViewInject(id = R.id.textEdit_infor) private EditText searchEdit;
    @ViewInject(id = R.id.layDes)private LinearLayout layDes;
    @ViewInject(id = R.id.lay_inputLay)private LinearLayout lay_inputLay;
    @ViewInject(id = R.id.layArea)private LinearLayout layArea;
    @ViewInject(click="clearAreaName",id = R.id.iv_clear)private ImageView clearAreaName;
    @ViewInject(id = R.id.tv_areaCount)private TextView tv_areaCount;
    @ViewInject(id = R.id.lay_areaCount)private LinearLayout lay_areaCount;
    @ViewInject(id = R.id.lay_refresh)private LinearLayout lay_refresh;
    @ViewInject(id = R.id.imv_loading_anim)private ImageView loadingAnimImv;
    @ViewInject(id = R.id.lay_toTell)private LinearLayout lay_toTell;
    @ViewInject(id = R.id.lay_isYunUser) private LinearLayout lay_isYunUser;
    @ViewInject(id = R.id.lay_noYunUser) private LinearLayout lay_noYunUser;
    @ViewInject(id = R.id.tv_common_top) TextView tv_common_top;
    @ViewInject(id = R.id.lay_main_title) private RelativeLayout titleLay;
    /**
     * Used to open the keyboard when the search row is tapped and to close it before a server
     * query.
     */
    private InputMethodManager imm;
    /**
     * Read once in onCreate and parsed as an integer, so the stored value must be numeric; it also
     * goes into the encrypted payload in initPullData.
     */
    private String webgisUserId = "";
    /**
     * Only sent as the "version" field of the encrypted payload built in initPullData.
     */
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;
    private AreaBaseAdapter adapter;
    private CommonDialog builder = null;
    /**
     * Holds the last area list a server call returned; every local search filters this list, so it
     * must be replaced whenever new data arrives.
     */
    List<AreasBean> allAreaList = new ArrayList<AreasBean>();
    /**
     * Reused by getNewData as its return value, so the adapter built from a filter result holds
     * this same list instance.
     */
    List<AreasBean> selAreaList = new ArrayList<AreasBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any annotated view field is used; everything below touches
        // those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_area);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId =  userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        //判断是否是云平台用户
        if (Integer.valueOf(webgisUserId).intValue()>0){
            lay_isYunUser.setVisibility(View.VISIBLE);
            lay_noYunUser.setVisibility(View.GONE);
        }else {
            lay_noYunUser.setVisibility(View.VISIBLE);
            lay_isYunUser.setVisibility(View.GONE);
        }


        xListView.setXListViewListener(this);

        btn_query.setOnClickListener(this);
        lay_toTell.setOnClickListener(this);

        tv_common_top.setText("区域车辆");
        tv_common_top.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        btn_common_back.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic minimum size first.
        Drawable left_image = this.getResources().getDrawable(
                R.mipmap.ic_back);
        left_image.setBounds(0, 0, left_image.getMinimumWidth(),
                left_image.getMinimumHeight());
        btn_common_back.setCompoundDrawables(left_image, null, null, null);

        //请求数据
        lay_refresh.setVisibility(View.VISIBLE);
        //载入gif动画图片
        loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
        //显示动画
        ((AnimationDrawable) loadingAnimImv.getDrawable()).start();
        // Starts the first load with an empty area name and search flag "0"; the loading animation
        // started above stays visible until a callback hides lay_refresh.
        requestData("","0");
        // Registers the search box listeners only after the first request is sent; the list stays
        // empty until that request answers.
        textEdit_infor();

    }

     /**
      * Referenced by name from the click attribute of the back button annotation, so renaming it
      * breaks that binding.
      */
     public void doBack(View v){
        this.finish();
    }

    /**
     * 拨打热线
     */
    public void toTell(){
        // Builds the hotline dialog on the parent activity and wires confirm to dial and cancel to
        // hide the dialog; the builder field keeps it reachable from both listeners.
        builder = new CommonDialog(getParent(),"服务咨询热线",getResources().getString(R.string.str_hotline),"免费拨打","取消");
        builder.show();
        builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener(){
            @Override
            public void onSubmitClick() {
                builder.hidden();
                // ACTION_CALL places the call directly without the dialer screen, so the app needs
                // the phone-call permission for this to start.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+getResources().getString(R.string.str_hotline)));
                startActivity(intent);
            }
        });
        builder.setOnCancleClickListener(new CommonDialog.OnCancleClickListener(){
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    /**
     * 清空搜索框
     */
    public void clearAreaName(View v) {
        // Clearing the text fires afterTextChanged, which filters with "" and so lists every area
        // again.
        searchEdit.setText("");
        clearAreaName.setVisibility(View.GONE);
    }

    /**
     * 搜索框自动刷新
     */
    public void textEdit_infor(){
        // Tapping the area row swaps the static description for the input row, then focuses the
        // box and raises the keyboard so the user can type at once.
        layArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layDes.setVisibility(View.GONE);
                lay_inputLay.setVisibility(View.VISIBLE);
                searchEdit.setFocusable(true);
                searchEdit.requestFocus();
                imm.showSoftInput(searchEdit, InputMethodManager.RESULT_SHOWN);
            }
        });
        // Losing focus restores the description row and clears the text, which through the text
        // watcher resets the list to all areas; gaining focus shows the clear icon.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text is read before any setText("") below, so the empty check further down
                // looks at the value from before focus changed.
                String s = searchEdit.getText().toString();
                if (!hasFocus) {
                    layDes.setVisibility(View.VISIBLE);
                    lay_inputLay.setVisibility(View.GONE);
                    searchEdit.setText("");
                    clearAreaName.setVisibility(View.GONE);
                } else {

                    clearAreaName.setVisibility(View.VISIBLE);
                }

                // The clear icon stays hidden for an empty box, even when focus was just gained.
                if ("".equals(s)) {
                    clearAreaName.setVisibility(View.GONE);
                }

            }
        });
        // Only afterTextChanged does work: each edit re-filters the cached areas on the device,
        // with no network call.
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks whether the box holds any text.
                if ("".equals(searchEdit.getText().toString()))
                    clearAreaName.setVisibility(View.GONE);
                else
                    clearAreaName.setVisibility(View.VISIBLE);

                // Must run before getNewData, because that method appends to this shared list;
                // without the clear, matches from earlier keystrokes would pile up.
                selAreaList.clear();
                List<AreasBean> moreList = new ArrayList<AreasBean>();
                String allName = searchEdit.getText().toString();
                moreList = getNewData(allName);
                //更新列表

                if (moreList.size() == 0){
                    // No matches hides the count row; otherwise it shows the match count, e.g. 3
                    // of 10 areas matching gives "3".
                    lay_areaCount.setVisibility(View.GONE);
                }else {
                    lay_areaCount.setVisibility(View.VISIBLE);
                    tv_areaCount.setText(""+moreList.size());
                }
                // A new adapter is bound on every keystroke, so the list always shows exactly the
                // filtered copy.
                adapter = new AreaBaseAdapter(HomeAreaActivity.this, moreList);
                xListView.setAdapter(adapter);
            }
        });
    }

    /**
     * 匹配获取符合搜索条件的数据
     */
    public List<AreasBean> getNewData(String allName) {

        // Appends a copy of every cached area whose name contains the query to selAreaList and
        // returns that field; an empty query matches every area, and the match is case-sensitive,
        // so "Dep" matches "North Depot" but "dep" does not.
        for (int i = 0; i < allAreaList.size(); i++) {
            String areaName = allAreaList.get(i).getAreaName();
            // A null area name would throw here; names come from optString, which gives "" when
            // the key is absent.
            boolean t = areaName.contains(allName);
            if (t) {
                AreasBean areasBean = new AreasBean();
                String areaId = allAreaList.get(i).getAreaId();
                String allCount = allAreaList.get(i).getAllCount();
                String runCount = allAreaList.get(i).getRunCount();
                String stopCount = allAreaList.get(i).getStopCount();
                String offLineCount = allAreaList.get(i).getOffLineCount();
                areasBean.setAreaName(areaName);
                areasBean.setAreaId(areaId);
                areasBean.setAllCount(allCount);
                areasBean.setRunCount(runCount);
                areasBean.setStopCount(stopCount);
                areasBean.setOffLineCount(offLineCount);
                areasBean.setAlarmCount(allAreaList.get(i).getAlarmCount());
                areasBean.setExpCount(allAreaList.get(i).getExpCount());
                selAreaList.add(areasBean);
            }
        }

        // The returned list is the field itself, not a fresh list, so the caller must clear it
        // before the next call.
        return selAreaList;
    }

    public void noDataShow(){
        // Builds a single-row list whose "ret" text is the no-data message, so the list view shows
        // one placeholder row in place of areas.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "");
        map.put("ret", "暂无车辆区域数据");

        list.add(map);
        // This local adapter shadows the field, so the adapter field still points at the last
        // AreaBaseAdapter.
        NoDataMapAdapter adapter = new NoDataMapAdapter(this, list);
        xListView.setAdapter(adapter);
    }

    //下拉刷新，对区域列表进行初始化
    public void initPullData(){
        try {
            // Builds a JSON payload with the trimmed search text, search flag "0", version, user
            // id and token, then DES3-encrypts it into a single "sid" parameter.
            JSONObject values = new JSONObject();
            values.put("areaname", searchEdit.getText().toString().trim());
            values.put("issearch","0");
            values.put("version", localVersionCode);
            values.put("webgisuserid", webgisUserId);
            values.put("token", userMsg.getToken());
            // Any exception from building or encrypting the payload falls to the outer catch and
            // is only logged, so no request is sent.
            String sid = new DES3().encrypt(values.toString());
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            lay_areaCount.setVisibility(View.GONE);

            HttpUtils.getSSLFinalClinet().post("", params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            Log.i("msg","x下拉刷新车辆区域列表返回："+s);
                            xListView.onRefreshComplete();
                            try {
                                JSONObject json = new JSONObject(s);

                                // Status "1" means data follows in statArr, status "7" opens the
                                // login dialog for a token that is no longer valid, and any other
                                // status shows the no-data row.
                                if (json.has("status")
                                        && "1".equals(json.getString("status"))) {
                                    //解析成功
                                    JSONArray jsonArray = json.getJSONArray("statArr");
                                    int length = jsonArray.length();//区域总数
                                    tv_areaCount.setText(""+length);
                                    if (length > 0) {
                                        layArea.setVisibility(View.VISIBLE);
                                        lay_areaCount.setVisibility(View.VISIBLE);
                                        // getString throws JSONException if AreaID, AreaName or
                                        // any of the four counts is missing, which abandons the
                                        // whole parse; AlarmCnt and ExpCnt use optString and fall
                                        // back to "".
                                        List<AreasBean> allAreaList = new ArrayList<AreasBean>();
                                        for (int i = 0; i < length; i++) {
                                            String areaId = jsonArray.getJSONObject(i).getString("AreaID");
                                            String areaName = jsonArray.getJSONObject(i).getString("AreaName");
                                            String allCount = jsonArray.getJSONObject(i).getString("AllCnt");
                                            String runCount = jsonArray.getJSONObject(i).getString("RunCnt");
                                            String stopCount = jsonArray.getJSONObject(i).getString("StopCnt");
                                            String offLineCount = jsonArray.getJSONObject(i).getString("OffLineCnt");
                                            AreasBean areasBean = new AreasBean();
                                            areasBean.setAreaId(areaId);
                                            areasBean.setAreaName(areaName);
                                            areasBean.setRunCount(runCount);
                                            areasBean.setOffLineCount(offLineCount);
                                            areasBean.setStopCount(stopCount);
                                            areasBean.setAllCount(allCount);
                                            String alarmCount = jsonArray.getJSONObject(i).optString("AlarmCnt");
                                            String expCount = jsonArray.getJSONObject(i).optString("ExpCnt");
                                            areasBean.setAlarmCount(alarmCount);
                                            areasBean.setExpCount(expCount);

                                            allAreaList.add(areasBean);
                                        }
                                        // Replaces the cached list so later local filtering works
                                        // on this result.
                                        HomeAreaActivity.this.allAreaList = allAreaList;
                                        adapter = new AreaBaseAdapter(HomeAreaActivity.this, allAreaList);
                                        xListView.setAdapter(adapter);

                                    } else {
                                        noDataShow();
                                        lay_areaCount.setVisibility(View.GONE);
                                    }
                                } else if("7".equals(json.getString("status"))){
                                    //从其他地方登陆提示
                                    new TokenEnable2Login(HomeAreaActivity.this).show();
                                } else {
                                    //失败或者未登陆时
                                    noDataShow();
                                    lay_areaCount.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, so the list and count keep
                                // whatever they showed before.
                                Log.e("msg",e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // A network failure only shows a toast and leaves the current list and
                            // count as they are.
                            Toast.makeText(HomeAreaActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

        } catch (Exception e) {
            Log.e("msg",e.getMessage());
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_query:
                // The query button sends the trimmed text to the server with search flag "1",
                // unlike the local filtering done while typing.
                String areaName = searchEdit.getText().toString().trim();
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //强制隐藏键盘
                requestData(areaName,"1");
                break;
            case R.id.lay_toTell:
                toTell();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current search text; the header is closed in every
        // callback of requestDataMore.
        requestDataMore();
    }
    @Override
    public void dividePage() {

    }

    //联网获取区域列表信息
    private void requestData(String s,String b){
        // Shows the loading overlay and hides the count until the reply; every callback hides the
        // overlay again.
        lay_refresh.setVisibility(View.VISIBLE);//进度动画展示
        lay_areaCount.setVisibility(View.GONE);//区域数量布局隐藏

        //get请求
        HashMap<String, String> params = new HashMap<String, String>();
        // s is the area name sent to the server and b the search flag: "0" for the first load and
        // "1" for the query button.
        params.put("areaname",s);
        params.put("issearch",b);
        YunUrlHelper.getIndexStatInfo();
        mCore.getHttpClient().requestByGet(YunUrlHelper.getIndexStatInfo(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                lay_refresh.setVisibility(View.GONE);//进度动画隐藏
                // Reads the "result" array; each element gives an area's id, name and counts, and
                // optString turns absent keys into "".
                JSONArray jsonArray = data.optJSONArray("result");
                int length = jsonArray.length();//区域总数
                // The count text is set even for zero areas, but its row becomes visible only when
                // length is above zero.
                tv_areaCount.setText(""+length);
                if (length > 0){
                    layArea.setVisibility(View.VISIBLE);
                    lay_areaCount.setVisibility(View.VISIBLE);
                    List<AreasBean> allAreaList = new ArrayList<AreasBean>();
                    for (int i = 0;i<length;i++){
                        String areaId = jsonArray.optJSONObject(i).optString("areaId");
                        String areaName = jsonArray.optJSONObject(i).optString("areaName");
                        String allCount = jsonArray.optJSONObject(i).optString("allCount");
                        String runCount = jsonArray.optJSONObject(i).optString("runCount");
                        String stopCount = jsonArray.optJSONObject(i).optString("stopCount");
                        String offLineCount = jsonArray.optJSONObject(i).optString("offLineCount");
                        AreasBean areasBean = new AreasBean();
                        areasBean.setAreaId(areaId);
                        areasBean.setAreaName(areaName);
                        areasBean.setRunCount(runCount);
                        areasBean.setOffLineCount(offLineCount);
                        areasBean.setStopCount(stopCount);
                        areasBean.setAllCount(allCount);
                        String alarmCount = jsonArray.optJSONObject(i).optString("alarmCount");
                        String expCount = jsonArray.optJSONObject(i).optString("exceptionCount");
                        areasBean.setAlarmCount(alarmCount);
                        areasBean.setExpCount(expCount);

                        allAreaList.add(areasBean);
                    }
                    // Replacing the cached list here means a later search-box filter sees the
                    // server's newest areas.
                    HomeAreaActivity.this.allAreaList = allAreaList;
                    adapter = new AreaBaseAdapter(HomeAreaActivity.this, allAreaList);
                    xListView.setAdapter(adapter);

                }else {
                    noDataShow();
                    lay_areaCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                // On network failure only a toast appears, so the previous list stays on screen.
                lay_refresh.setVisibility(View.GONE);//进度动画隐藏
                showToast(R.string.internet_error);
            }

            @Override
            public void onError(String error) {
                // A server error shows the message and replaces the list with the no-data row.
                lay_refresh.setVisibility(View.GONE);//进度动画隐藏
                showToast(error);
                noDataShow();
                lay_areaCount.setVisibility(View.GONE);
            }

        });
    }


    //联网获区域列表信息
    private void requestDataMore(){
        // Same GET request and parsing as requestData, but driven by pull-to-refresh: it leaves
        // the loading overlay alone and closes the list's refresh header.
        lay_areaCount.setVisibility(View.GONE);//区域数量布局隐藏

        //get请求
        HashMap<String, String> params = new HashMap<String, String>();
        // Always sends search flag "0" together with whatever text is currently in the box.
        params.put("areaname",searchEdit.getText().toString().trim());
        params.put("issearch","0");

        mCore.getHttpClient().requestByGet(YunUrlHelper.getIndexStatInfo(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // Closing the refresh header comes first, so it also closes when the body below
                // fails.
                xListView.onRefreshComplete();
                JSONArray jsonArray = data.optJSONArray("result");
                int length = jsonArray.length();//区域总数
                tv_areaCount.setText(""+length);
                if (length > 0){
                    layArea.setVisibility(View.VISIBLE);
                    lay_areaCount.setVisibility(View.VISIBLE);
                    List<AreasBean> allAreaList = new ArrayList<AreasBean>();
                    for (int i = 0;i<length;i++){
                        String areaId = jsonArray.optJSONObject(i).optString("areaId");
                        String areaName = jsonArray.optJSONObject(i).optString("areaName");
                        String allCount = jsonArray.optJSONObject(i).optString("allCount");
                        String runCount = jsonArray.optJSONObject(i).optString("runCount");
                        String stopCount = jsonArray.optJSONObject(i).optString("stopCount");
                        String offLineCount = jsonArray.optJSONObject(i).optString("offLineCount");
                        AreasBean areasBean = new AreasBean();
                        areasBean.setAreaId(areaId);
                        areasBean.setAreaName(areaName);
                        areasBean.setRunCount(runCount);
                        areasBean.setOffLineCount(offLineCount);
                        areasBean.setStopCount(stopCount);
                        areasBean.setAllCount(allCount);
                        String alarmCount = jsonArray.optJSONObject(i).optString("alarmCount");
                        String expCount = jsonArray.optJSONObject(i).optString("exceptionCount");
                        areasBean.setAlarmCount(alarmCount);
                        areasBean.setExpCount(expCount);

                        allAreaList.add(areasBean);
                    }
                    HomeAreaActivity.this.allAreaList = allAreaList;
                    adapter = new AreaBaseAdapter(HomeAreaActivity.this, allAreaList);
                    xListView.setAdapter(adapter);

                }else {
                    noDataShow();
                    lay_areaCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // Unlike requestData, an error here keeps the current list and only shows the
                // message.
                xListView.onRefreshComplete();
                showToast(error);
            }

            @Override
            public void onFailure() {
                xListView.onRefreshComplete();
                showToast(R.string.internet_error);
            }

        });
    }




    //适配器
    class AreaBaseAdapter extends BaseAdapter{
        /**
         * Holds the list the adapter was built with; for search results it is the shared
         * selAreaList, which is cleared and refilled on the next keystroke.
         */
        private List<AreasBean> areasList;
        private Activity activity;

        /**
         * The activity is used to inflate rows and as the Intent context when a row is tapped.
         */
        public AreaBaseAdapter(Activity activity, List<AreasBean> areasList) {
            this.activity = activity;
            this.areasList = areasList;
        }
        /**
         * 获取区域列表
         */
        public List<AreasBean> getareasList() {
            return areasList;
        }

        public void setUsersList(List<AreasBean> areasList) {
            this.areasList = areasList;
        }

        public void addNewsItem(AreasBean bean) {
            this.areasList.add(bean);
        }

        @Override
        public int getCount() {
            return areasList.size();
        }

        @Override
        public Object getItem(int i) {
            return areasList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused as is; only a null view is inflated, and every field
            // is set below, so no stale values remain.
            if(view == null){
                view = activity.getLayoutInflater().inflate(R.layout.item_vehicle_area,null);
            }
            // Kept final so the click listener captures this row's name and id; the listener is
            // set again on each bind, so recycled views open the right area.
            final String areaName = areasList.get(i).getAreaName();
            final String areaId = areasList.get(i).getAreaId();
            String runCount = areasList.get(i).getRunCount();
            String stopCount = areasList.get(i).getStopCount();
            String offCount = areasList.get(i).getOffLineCount();
            String allCount = areasList.get(i).getAllCount();

            TextView tvAreaName = (TextView)view.findViewById(R.id.areaName);
            TextView tvAreaId = (TextView)view.findViewById(R.id.areaId);
            TextView tvAllCount = (TextView)view.findViewById(R.id.allCount);
            TextView tvRunCount = (TextView)view.findViewById(R.id.runCount);
            TextView tvStopCount = (TextView)view.findViewById(R.id.stopCount);
            TextView tvAlarmCount = (TextView)view.findViewById(R.id.alarmCount);
            TextView tvExpCount = (TextView)view.findViewById(R.id.expCount);
            LinearLayout layItem = (LinearLayout) view.findViewById(R.id.lay_item);


            tvAreaName.setText(areaName);
            tvAreaId.setText(areaId);
            tvAllCount.setText(allCount);
            tvRunCount.setText(runCount);
            tvStopCount.setText(stopCount);
            tvAlarmCount.setText(areasList.get(i).getAlarmCount());
            tvExpCount.setText(areasList.get(i).getExpCount());

            //点击列表中的条目进入跳转到区域中车辆的列表中
            layItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the area detail screen with the extras "areaName" and "areaId" for
                    // the tapped row.
                    Intent intent = new Intent(activity,AreaDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("areaName",areaName);
                    bundle.putString("areaId",areaId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return view;
        }


    }


    //被查询区域信息类
    class AreasBean{
        /**
         * Keeps every value as the string the server sent, so counts are shown exactly as received
         * and never parsed; absent alarm or exception counts are "".
         */
        private String areaId;
        private String areaName;//区域名称
        private String allCount;//区域车辆总数
        private String runCount;
        private String stopCount;
        private String offLineCount;
        private String alarmCount;//区域车辆告警总数
        private String expCount;

        public String getAreaId() {
            return areaId;
        }
        public void setAreaId(String areaId) {this.areaId = areaId;}
        public String getAreaName() {
            return areaName;
        }
        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public String getAllCount() {
            return allCount;
        }
        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getRunCount() {
            return runCount;
        }

        public void setRunCount(String runCount) {
            this.runCount = runCount;
        }

        public String getStopCount() {
            return stopCount;
        }

        public void setStopCount(String stopCount) {
            this.stopCount = stopCount;
        }

        public String getOffLineCount() {
            return offLineCount;
        }

        public void setOffLineCount(String offLineCount) {
            this.offLineCount = offLineCount;
        }

        public String getAlarmCount() {
            return alarmCount;
        }

        public void setAlarmCount(String alarmCount) {
            this.alarmCount = alarmCount;
        }

        public String getExpCount() {
            return expCount;
        }

        public void setExpCount(String expCount) {
            this.expCount = expCount;
        }
    }
}
