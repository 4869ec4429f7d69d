/*
 * Shows the company's business contacts in a dialog-styled activity and returns the tapped contact
 * to the caller. onCreate sets up the window, shows a progress bar and calls initData. initData
 * posts the user id, version and token as one DES3-encrypted "sid" parameter. dealData turns a
 * reply with status "1" into a contact list or a one-row placeholder. Status "7" opens
 * TokenEnable2Login. A network failure or a parse error closes the activity without a result.
 */
package com.beldalin.brivaren.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.BussCtcAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BussCtcBean;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.NoDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSelDialog extends Activity {

    private String webgisUserId = "";
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;

    private ProgressBar loadingDataPbar;

    private ListView ctcContactListView;

    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetCorpContactAjax";

    private BussCtcAdapter bCtcAdapter;

    /**
     * Rebuilt on every successful reply and handed to the adapter.
     */
    private List<BussCtcBean> bcbLst;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Touching outside the window finishes the activity without setting a result.
        this.setFinishOnTouchOutside(true);
        setContentView(R.layout.dialog_contact_select);
        ActivityManager.getScreenManager().pushActivity(this);
        loadingDataPbar = (ProgressBar) this.findViewById(R.id.pb_loading);
        ctcContactListView = (ListView) this.findViewById(R.id.listView_contact);
        userMsg = new UserMsgSharedPreference(ContactSelDialog.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Stays visible until a callback or an exception in initData hides it.
        loadingDataPbar.setVisibility(View.VISIBLE);
        initData();

    }

    /**
     * The request carries only version, user id and token, with no paging or filter.
     */
    public void initData() {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("version", localVersionCode);
            jObj.put("webgisuserid", webgisUserId);
            jObj.put("token", userMsg.getToken());

            DES3 ds = new DES3();
            // A literal plus sign would decode as a space in form data, so it is sent as %2B.
            String sid = ds.encrypt(jObj.toString()).replace("+", "%2B");

            AjaxParams ap = new AjaxParams();
            ap.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(url, ap, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    loadingDataPbar.setVisibility(View.GONE);
                    dealData(json);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    loadingDataPbar.setVisibility(View.GONE);
                    Toast.makeText(ContactSelDialog.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    // Closing here means the caller gets no result.
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            loadingDataPbar.setVisibility(View.GONE);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDataPbar.setVisibility(View.GONE);
            finish();
        }
    }

    public void dealData(String dataJson) {
        try {
            JSONObject joChlid = new JSONObject(dataJson);
            // getString throws if "status" is missing; the catch then closes the dialog.
            if (joChlid.has("status") && joChlid.getString("status").equals("1")) {
                bcbLst = new ArrayList<BussCtcBean>();
                JSONArray jaData = joChlid.getJSONArray("data");
                int size = jaData.length();
                for (int i = 0; i < size; i++) {
                    BussCtcBean bcb = new BussCtcBean();
                    JSONObject jObj = jaData.getJSONObject(i);
                    // getString throws on any missing field. That aborts the whole list, and the
                    // catch below closes the dialog with a message.
                    bcb.setContactId(jObj.getString("contactId"));
                    bcb.setContactName(jObj.getString("contactName"));
                    bcb.setContactPhone(jObj.getString("contactViewTelNo"));
                    bcb.setContactRealPhone(jObj.getString("contactTelNo"));
                    bcbLst.add(bcb);
                }
                // An empty array shows a single message row. No click listener is attached, so the
                // user can only close the dialog.
                if (size == 0) {
                    List<Map<String, String>> mapLst = new ArrayList<Map<String, String>>();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("ret", "您公司没有提供可用联系人");
                    mapLst.add(map);
                    NoDataAdapter adapter = new NoDataAdapter(ContactSelDialog.this, mapLst);
                    ctcContactListView.setAdapter(adapter);
                } else {
                    bCtcAdapter = new BussCtcAdapter(ContactSelDialog.this, bcbLst);
                    ctcContactListView.setAdapter(bCtcAdapter);
                    ctcContactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The result is read back from the tapped row's views, not from
                            // bcbLst, so it carries whatever the adapter shows in those four
                            // fields.
                            TextView tvContactId = (TextView) view.findViewById(R.id.tv_contact_id);
                            TextView tvContactName = (TextView) view.findViewById(R.id.tv_contact_name);
                            TextView tvContactPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
                            TextView tvContactRealPhone = (TextView) view.findViewById(R.id.tv_contact_real_phone);
                            String cId = tvContactId.getText().toString();
                            String cName = tvContactName.getText().toString();
                            String cPhone = tvContactPhone.getText().toString();
                            String cRealNumber = tvContactRealPhone.getText().toString();
                            Intent intent = new Intent();
                            intent.putExtra("contactId", cId);
                            intent.putExtra("contactName", cName);
                            // contactPhone comes from the display number field, while
                            // contactRealPhone comes from contactTelNo.
                            intent.putExtra("contactPhone", cPhone);
                            intent.putExtra("contactRealPhone", cRealNumber);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            } else {
                // A status of "7" asks the user to log in again. Any other failing status only
                // shows a toast and leaves the dialog open.
                if ("7".equals(joChlid.getString("status"))) {
                    new TokenEnable2Login(ContactSelDialog.this).show();
                } else {
                    Toast.makeText(ContactSelDialog.this, "获取业务联系人数据错误", Toast.LENGTH_LONG)
                            .show();
                }
            }
        } catch (JSONException e) {
            // Logs the parse error before the user sees the generic error toast.
            E6Log.printe("msg", e.getMessage());
            e.printStackTrace();
            Toast.makeText(ContactSelDialog.this, "获取业务联系人数据错误", Toast.LENGTH_LONG)
                    .show();
            finish();
        }


    }

}
