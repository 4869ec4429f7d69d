/*
 * Lets the user pick one gateway of a warehouse and returns it to the caller as an activity
 * result. onCreate reads warehouseCode and the user's id and version, initViews attaches a text
 * watcher to the search box, and initData posts a DES3-encrypted request. dealRetData turns the
 * reply into GateWayBean items. allGatewayLst keeps the full reply while the adapter gets either
 * that list or a filtered copy, so typing narrows the list and clearing the box restores it.
 * Tapping a row puts "gatewayCode" and "gatewayName" into the result Intent with RESULT_OK and
 * finishes.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindlables;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GateWayBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.GateWaySelAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择仓库对应的下属网关列表
 */
public class SelGatewayOfWarehouseActivity extends BaseActivity {

    private final String TAG="SelGatewayOfWarehouseActivity";
    /**
     * Sent as "storageid", the same key EmployeeActivity uses for its warehouse id.
     */
    private String warehouseCode;
    private String webgisUserId="";
    private String localVersionCode="";

    @ViewInject(id = R.id.btn_back,click = "toBack")
    private Button backBtn;
    @ViewInject(id=R.id.et_search_gateway)
    private EditText getewaySearchEt;
    @ViewInject(id=R.id.lst_gateway)
    private ListView gatewayLstView;

    private UserMsgSharedPreference userMsg;

    /**
     * Null until a successful, non-empty reply; the text watcher checks for null before using it.
     */
    private GateWaySelAdapter gatewaySelAdapter;

    /**
     * The unfiltered reply, assigned together with the adapter in dealRetData; every filter starts
     * from it, so deleting characters widens the result again.
     */
    List<GateWayBean> allGatewayLst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_of_warehouse);

        warehouseCode=getIntent().getStringExtra("warehouseCode");

        userMsg=new UserMsgSharedPreference(this);
        webgisUserId=userMsg.getWebgisUserId();
        localVersionCode=userMsg.getVersionCode();

        initViews();
        initData();
    }

    public void initViews(){
        //根据用户输入的内容 过滤
        getewaySearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When StringUtils.isNull reports the text as empty, the adapter gets the full
                // list back instead of a filtered copy.
                if(StringUtils.isNull(editable.toString())){
                    if(gatewaySelAdapter!=null){
                        gatewaySelAdapter.setGwLst(allGatewayLst);
                        gatewaySelAdapter.notifyDataSetChanged();
                    }
                }else{
                    // Filtering only runs once data has arrived; allGatewayLst and
                    // gatewaySelAdapter are assigned together, so a non-null list means the
                    // adapter exists as well.
                    if(allGatewayLst!=null){
                        List<GateWayBean> tmpGwLst=new ArrayList<>();
                        for(int k=0;k<allGatewayLst.size();k++){
                            // Case-sensitive substring match on the gateway number, which
                            // dealRetData fills from "Name". For example, typing "A1" keeps "A10"
                            // and "BA1" but not "a10".
                            if(allGatewayLst.get(k).getGatewayNo().contains(editable.toString())){
                                tmpGwLst.add(allGatewayLst.get(k));
                            }
                        }
                        // Each keystroke hands the adapter a new list; allGatewayLst itself is
                        // never modified.
                        gatewaySelAdapter.setGwLst(tmpGwLst);
                        gatewaySelAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void initData(){
        try {
            JSONObject jb = new JSONObject();
            jb.put("version", localVersionCode);
            jb.put("webgisuserid",webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("storageid",warehouseCode);

            DES3 des3=new DES3();
            String retJB=des3.encrypt(jb.toString()).replace("+", "%2B");

            AjaxParams ap=new AjaxParams();
            ap.put("sid", retJB);
            showLoadingDialog(R.string.loading_wait);
            // Logs the endpoint URL under TAG before the request is sent.
            E6Log.d(TAG, YunUrlHelper.getGateWayListByCkIDAjax());
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getGateWayListByCkIDAjax(), ap, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    // Dismissed before parsing so the dialog closes on every reply, including ones
                    // that fail to parse.
                    stopDialog();
                    dealRetData(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(SelGatewayOfWarehouseActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 处理返回的网关数据
     * @param responseData
     */
    public void  dealRetData(String responseData){
        try {
            JSONObject jDB=new JSONObject(responseData);
            if(jDB.has("status") && "1".equals(jDB.getString("status"))){
                // getJSONArray throws when "data" is missing or not an array; the catch below
                // reports it with the generic error toast.
                JSONArray jA=jDB.getJSONArray("data");
                int lenA=jA.length();
                if(lenA>0){
                    List<GateWayBean> gwLst=new ArrayList<>();
                    JSONObject jb;
                    GateWayBean gwb;
                    for(int j=0;j<lenA;j++){
                        jb=jA.getJSONObject(j);
                        gwb=new GateWayBean();
                        // Keys map as ID to gatewayId and Name to gatewayNo; optString turns a
                        // missing key into "", so such a row is kept but blank.
                        gwb.setGatewayId(jb.optString("ID"));
                        gwb.setGatewayNo(jb.optString("Name"));
                        gwLst.add(gwb);
                    }
                    allGatewayLst=gwLst;
                    // The adapter starts with the same list object stored in allGatewayLst;
                    // filtered lists are separate copies.
                    gatewaySelAdapter=new GateWaySelAdapter(this,gwLst);
                    gatewayLstView.setAdapter(gatewaySelAdapter);
                    gatewaySelAdapter.notifyDataSetChanged();

                    // The click listener is set only when rows exist, so an empty or failed reply
                    // leaves the list without one.
                    gatewayLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The result is read from the tapped row's text views rather than from
                            // the bean list. Because position i would index the filtered list, not
                            // allGatewayLst, reading the views returns what the row actually
                            // shows.
                            String gwNo=((TextView)view.findViewById(R.id.tv_gateway_id)).getText().toString();
                            String gwName=((TextView)view.findViewById(R.id.tv_gateway_no)).getText().toString();

                            Intent  intent=new Intent();
                            intent.putExtra("gatewayCode",gwNo);
                            intent.putExtra("gatewayName",gwName);
                            // Leaving with the back button instead returns the default
                            // RESULT_CANCELED without these extras.
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
                }else{
                    // An empty "data" array shows a message and leaves the list with no adapter
                    // and no click handler.
                    ToastUtils.show(SelGatewayOfWarehouseActivity.this,"无魔方数据");
                }
            }else{
                ToastUtils.show(SelGatewayOfWarehouseActivity.this,"获取魔方错误"+jDB.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(SelGatewayOfWarehouseActivity.this,"获取魔方错误");
        }
    }
    public void toBack(View v){
        onBackPressed();
    }
}
