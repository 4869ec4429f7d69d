/*
 * Lists the employees of one warehouse. onCreate takes warehouseId from the Intent and the user's
 * id and version from UserMsgSharedPreference, shows a loading dialog and calls initData. initData
 * encrypts a JSON request with DES3 and posts it as the "sid" parameter. The callback turns each
 * entry of the reply's "userArr" into an EmployeeBean and shows them through EmployeeAdapter. It
 * installs a NoDataAdapter with one placeholder row when the array is empty, and shows the
 * server's msg on an error status.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindlables;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EmployeeBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.EmployeeAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仓库员工列表页面,
 * 拿到warehouseId去服务器请求数据 展示列表
 */

public class EmployeeActivity extends BaseActivity {

    /**
     * Both adapter and ebLst stay null until a successful reply with at least one employee
     * arrives.
     */
    private EmployeeAdapter adapter;

    private List<EmployeeBean> ebLst;

    private String webgisUserId="";
    private String  localVersionCode="";
    /**
     * Sent as "storageid"; if the extra is missing the value is null and the key is left out of
     * the request.
     */
    private String warehouseId;
    @ViewInject(id= R.id.tv_common_top,click = "")
    private TextView titleTv;
    @ViewInject(id = R.id.btn_common_back,click = "toBack")
    private Button backBtn;
    @ViewInject(id=R.id.lst_employee)
    private ListView employeeLstView;

    private UserMsgSharedPreference userMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_employee);

        warehouseId=getIntent().getStringExtra("warehouseId");

        userMsg=new UserMsgSharedPreference(this);
        webgisUserId=userMsg.getWebgisUserId();
        localVersionCode=userMsg.getVersionCode();

        initViews();
        // The dialog is opened here rather than inside initData, so calling initData on its own
        // would not show it, although its callbacks still call stopDialog.
        showLoadingDialog(R.string.loading_wait);
        initData();
    }

    public void initViews(){
        titleTv.setText("仓库员工");
    }

    public void initData(){
        try {
            JSONObject jb = new JSONObject();
            jb.put("version", localVersionCode);
            jb.put("webgisuserid",webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("storageid",warehouseId);

            DES3 des3=new DES3();
            // '+' is escaped to %2B so the Base64-style ciphertext survives form decoding on the
            // server.
            String retJB=des3.encrypt(jb.toString()).replace("+", "%2B");

            AjaxParams ap=new AjaxParams();
            ap.put("sid", retJB);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selWbUserListByStorageIDAjax(), ap, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        // Dismissed before parsing so the dialog closes even when the reply cannot
                        // be parsed.
                        stopDialog();

                        JSONObject jb = new JSONObject(t);
                        if (jb.has("status") && "1".equals(jb.getString("status"))) {
                            // getJSONArray throws when "userArr" is absent or not an array, which
                            // lands in the catch below with the parse-error toast.
                            JSONArray jA = jb.getJSONArray("userArr");
                            if(jA.length()>0){
                                // Each reply builds a fresh list, and the adapter is recreated
                                // rather than refreshed.
                                ebLst=new ArrayList<>();
                                for(int i=0;i<jA.length();i++){
                                    JSONObject job=jA.getJSONObject(i);
                                    EmployeeBean eb=new EmployeeBean();
                                    // optString yields "" for a missing key, so an entry without,
                                    // for example, "Phone1" shows an empty phone instead of
                                    // failing the whole list.
                                    eb.setEmployeeName(job.optString("UserName"));
                                    eb.setOwnDepart(job.optString("OrgName"));
                                    eb.setPhone(job.optString("Phone1"));
                                    eb.setSubUsername(job.optString("UserCode"));

                                   ebLst.add(eb);
                                }

                                adapter=new EmployeeAdapter(EmployeeActivity.this,ebLst);
                                employeeLstView.setAdapter(adapter);
                            }else{
                                // The empty case uses a one-item list of placeholder text so the
                                // ListView shows a row instead of staying blank.
                                List<String> tmpStr=new ArrayList<>();
                                tmpStr.add("暂无数据");
                                NoDataAdapter ndA=new NoDataAdapter(EmployeeActivity.this,tmpStr);
                                employeeLstView.setAdapter(ndA);
                                ndA.notifyDataSetChanged();
                            }
                        }else{
                            // Any status other than "1" shows the server's "msg"; optString gives
                            // "" when msg is absent, so the toast can be empty.
                            Toast.makeText(EmployeeActivity.this,jb.optString("msg"),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(EmployeeActivity.this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // On network failure the list is never filled and no adapter is set.
                    Toast.makeText(EmployeeActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    stopDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void toBack(View v){
        onBackPressed();
    }
}
