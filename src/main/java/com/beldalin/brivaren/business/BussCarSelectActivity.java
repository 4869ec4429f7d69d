/*
 * Lets the user pick a vehicle from a server list and returns the choice to the calling activity.
 * onCreate registers the screen with ActivityManager, picks one of three endpoints from the
 * taskType extra and calls initData. initData posts the encrypted user id, version and token and
 * passes the reply to dealData. dealData fills the list, and tapping a row returns vehicleName and
 * vehicleId with RESULT_OK and finishes. A status of "7" shows the TokenEnable2Login dialog
 * instead.
 */
package com.beldalin.brivaren.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.BusCarSelectAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BussCarSelBean;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BussCarSelectActivity extends MyBaseActivity {
    private String webgisUserId = "";
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;
    //装载客户车辆数据
    private List<BussCarSelBean> bsCarLst;
    //客户车辆显示适配器
    private BusCarSelectAdapter bsCarAdapter;
    @ViewInject(click = "toBack", id = R.id.lay_back)
    private LinearLayout backLay;
    @ViewInject(id = R.id.listView_buss_car)
    private ListView bussCarSelLst;
    @ViewInject(id = R.id.pb_loading)
    private ProgressBar loadingDataPbar;
    //普通车辆信息
    private String mtCarUrl = UrlBean.getUrlPrex() + "/MgtApp/GetCorpNormalVehicleAjax";
    //开通车辆信息
    private String opCarUrl = UrlBean.getUrlPrex() + "/MgtApp/GetCorpOpenVehicleAjax";
    //重装车辆信息
    private String rsCarUrl = UrlBean.getUrlPrex() + "/MgtApp/GetCorpReInsVehicleAjax";
    /**
     * Read from the launching intent in onCreate; it only chooses the endpoint.
     */
    private String taskType;
    private String url="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buss_car_select);
        // Pushed onto the ActivityManager screen stack so the screen can be reached through that
        // stack.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg=new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        taskType=getIntent().getStringExtra("taskType");
        // taskType "3" selects opCarUrl, "4" selects rsCarUrl, and any other value, including a
        // missing extra, selects mtCarUrl.
        if("3".equals(taskType)){
            url=opCarUrl;
        }else if("4".equals(taskType)) {
            url=rsCarUrl;
        }else{
            url=mtCarUrl;
        }
        initData();
    }

    public void toBack(View view) {
        onBackPressed();
    }

    public void initData(){
        // The progress bar stays visible until a callback or one of the catch blocks hides it.
        loadingDataPbar.setVisibility(View.VISIBLE);
        try {
            JSONObject json=new JSONObject();
            json.put("version",localVersionCode);
            json.put("webgisuserid",webgisUserId);
            json.put("token", userMsg.getToken());
            String jsonStr = new DES3().encrypt(json.toString());
            // Same encoding as the other requests: '+' in the cipher text becomes %2B before it is
            // sent as sid.
            jsonStr=jsonStr.replace("+", "%2B");
            AjaxParams params=new AjaxParams();
            params.put("sid",jsonStr);
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // Hidden before parsing, so it disappears even if dealData fails.
                    loadingDataPbar.setVisibility(View.GONE);
                    dealData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    loadingDataPbar.setVisibility(View.GONE);
                    Toast.makeText(BussCarSelectActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();

                }
            });
        } catch (JSONException e) {
            // Both catch blocks hide the bar, because no callback will run when the request cannot
            // be built.
            loadingDataPbar.setVisibility(View.GONE);
            e.printStackTrace();
        }catch (Exception e){
            loadingDataPbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply; any JSONException is logged, and the screen keeps its empty list with no
     * toast.
     */
    public void dealData(String responseStr){

        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                // The list is rebuilt on each call, so a reload replaces the previous vehicles.
                bsCarLst=new ArrayList<>();
                JSONArray bsCartr=jsonObject.getJSONArray("data");
                int length=bsCartr.length();
                for(int i=0;i<length;i++){
                    JSONObject bsObj=bsCartr.getJSONObject(i);
                    BussCarSelBean bsCarBean=new BussCarSelBean();
                    // getString throws when ID or Name is missing, which aborts the whole parse
                    // before any adapter is set.
                    bsCarBean.setCarId(bsObj.getString("ID"));
                    bsCarBean.setCarName(bsObj.getString("Name"));
                    bsCarLst.add(bsCarBean);
                }
                bsCarAdapter=new BusCarSelectAdapter(this,bsCarLst);
                bussCarSelLst.setAdapter(bsCarAdapter);
                // The click listener is attached only after a successful load.
                bussCarSelLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The returned values are read from the row's tv_car_name and tv_car_id
                        // views, so they are whatever the adapter rendered there.
                        TextView carNameTv=(TextView)view.findViewById(R.id.tv_car_name);
                        TextView carIdTv=(TextView)view.findViewById(R.id.tv_car_id);
                        String carName=carNameTv.getText().toString();
                        String carId=carIdTv.getText().toString();
                        Intent data=new Intent();
                        data.putExtra("vehicleName",carName);
                        data.putExtra("vehicleId",carId);
                        // The result is set before finish so the caller receives it in
                        // onActivityResult.
                        setResult(RESULT_OK,data);
                        finish();
                    }
                });
            }else if ("7".equals(jsonObject.getString("status"))) {
                new TokenEnable2Login(BussCarSelectActivity.this)
                        .show();
            } else {
                ToastUtils.show(BussCarSelectActivity.this, "获取车辆数据错误");
            }
        }catch (JSONException e){
            E6Log.printe("msg",e.getMessage());
            e.printStackTrace();
        }
    }
}
