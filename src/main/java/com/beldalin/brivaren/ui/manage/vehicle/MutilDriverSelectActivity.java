/*
 * A screen where the user picks several drivers from a list fetched from the server, filters it by
 * name, and returns the chosen ids and names to the caller. onCreate reads the comma-separated
 * preselected ids from the intent. textEdit_infor then wires the select-all box and the search
 * field and starts requestData. handleVehicleData fills allDriverList, checks the preselected
 * entries and hands the list to the inner adapter. The adapter shows either allDriverList itself
 * or a filtered list holding the same DriverBean objects, so a check made in one is seen by the
 * count label, the filter and toSelCarSure.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MutilDriverSelectActivity extends BaseActivity {

    @ViewInject(id = R.id.listView)
    private ListView listView;

    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;

    private MutilDriverAdapter adapter;
    /**
     * Set around the programmatic allChk.setChecked(false) in the search watcher, so the
     * select-all listener does not uncheck every shown driver when the filter is emptied.
     */
    private boolean resettingAllChk = false;

    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton back;
    @ViewInject(id = R.id.tv_car_cnt)
    private TextView selCarCntTv;

    @ViewInject(id = R.id.tv_clear, click = "toClearSel")
    private TextView clearTv;

    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;

    @ViewInject(id = R.id.btn_sure, click = "toSelCarSure")
    private Button sureBtn;

    /**
     * Every driver from the response, in server order. The adapter's list is either this object or
     * a filtered list of the same DriverBean instances, so check state set through either shows in
     * both.
     */
    private List<DriverBean> allDriverList = new ArrayList<DriverBean>();
    /**
     * Result of getNewData: on empty text it becomes allDriverList itself, otherwise matches are
     * appended to its current contents.
     */
    private List<DriverBean> selDriverList = new ArrayList<DriverBean>();


    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String driverIds = "";
    /**
     * Preselected ids, or null when the extra is empty, in which case handleVehicleData checks
     * nothing; "7,12" gives ["7","12"] and a count of 2.
     */
    private String[] driveridArr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature is requested before setContentView, which the platform requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_mutil_select_list);

        driverIds = getIntent().getStringExtra("driverIds");
        if (driverIds.length() > 0) {
            driveridArr = driverIds.split(",");
            // The count comes from the caller's ids before the server list arrives, so it counts
            // ids even if some are absent from the response.
            selCarCntTv.setText(String.valueOf(driveridArr.length));
            clearTv.setVisibility(View.VISIBLE);
        }

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        // These two values are read only by initDataAbadon.
        localVersionCode = userMsg.getVersionCode();

        textEdit_infor();

    }
    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;
    @ViewInject(id = R.id.dialog_deleteIv,click ="toDelete")
    ImageView deleleIv;
    /**
     * Emptying the text fires afterTextChanged, which restores the full list and hides this icon.
     */
    public void toDelete(View v){
        searchEdit.setText("");
    }

    public void textEdit_infor() {
        // Select-all acts on the list currently shown, so with a filter active only the visible
        // drivers change; since allDriverList holds the same objects, they change there too.
        allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the reset triggered from the search watcher so checks made while filtering
                // survive.
                if (resettingAllChk) {
                    return;
                }
                if (adapter != null) {
                    List<DriverBean> list = adapter.getList();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(isChecked);
                    }
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }
                if (isChecked) {

                    // With a filter showing 3 drivers, checking select-all checks those 3 and
                    // shows 3; the clear link's visibility is left as it was.
                    selCarCntTv.setText(String.valueOf(adapter != null ? adapter.getList().size() : 0));

                } else {
                    selCarCntTv.setText(String.valueOf(0));

                }

            }
        });

        // The request is asynchronous, so the search listeners below are attached before any data
        // exists and do nothing until the adapter is set.
        requestData();
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                E6Log.d("areaName:",searchEdit.getText().toString());
                // Losing focus empties the field, which through the watcher below restores the
                // full list.
                if(hasFocus == false){
                    searchEdit.setText("");
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses String.contains, so it is a case-sensitive substring test on the
                // cleaned name; with "Li" typed, "Lisi" and any checked driver stay shown.
                String newText = searchEdit.getText().toString();

                if (adapter != null) {
                    List<DriverBean> serchList = new ArrayList<DriverBean>();

                    if (StringUtils.isNull(newText)) {
                        // The master list is restored as the same object, so checks made while
                        // filtering remain.
                        adapter.setList(allDriverList);
                        resettingAllChk = true;
                        allChk.setChecked(false);
                        resettingAllChk = false;
                    } else if (allDriverList != null) {
                        // checked drivers stay visible while filtering by name
                        for (int i = 0; i < allDriverList.size(); i++) {
                            if (allDriverList.get(i).isChecked()
                                    || allDriverList.get(i).getDriverName().contains(newText)) {

                                serchList.add(allDriverList.get(i));
                            }
                        }
                        // From here the adapter holds a separate list, which is why the row
                        // listener copies each check back into allDriverList.
                        adapter.setList(serchList);
                    }
                    adapter.notifyDataSetChanged();
                }
                // The delete icon is visible only while the field holds text.
                deleleIv.setVisibility(TextUtils.isEmpty(s.toString())? View.GONE:View.VISIBLE);
            }
        });
    }

    public void toSelCarSure(View v) {

        // When the label reads 0, empty id and name strings are returned without scanning the
        // rows.
        int count = Integer.valueOf(selCarCntTv.getText().toString());
        String driverids = "";
        String driverNames = "";

        if (count != 0 && adapter != null) {
            // Only the shown list is scanned; since the filter keeps every checked driver visible,
            // it still holds all checked rows.
            List<DriverBean> list = adapter.getList();
            StringBuilder driverIdsBuilder = new StringBuilder("");
            StringBuilder driverNamesBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    driverIdsBuilder.append(list.get(i).getDriverId()+",");
                    driverNamesBuilder.append(list.get(i).getDriverName()+",");
                }
            }
            // Both builders grow together, so one length test covers trimming the trailing comma
            // from each; ids 7 and 12 named A and B give "7,12" and "A,B".
            if (driverIdsBuilder.length() > 0) {
                driverids = driverIdsBuilder.substring(0, driverIdsBuilder.length() - 1);
                driverNames = driverNamesBuilder.substring(0, driverNamesBuilder.length() - 1);
            }

        }
        Intent data = new Intent();
        // The result key is "driverids", spelled differently from the "driverIds" extra read in
        // onCreate.
        data.putExtra("driverids", driverids);
        data.putExtra("driverNames", driverNames);

        setResult(RESULT_OK, data);
        finish();

    }

    /**
     * Unchecks the shown list only; the unguarded allChk.setChecked(false) below also runs the
     * select-all listener, which sets the count to 0 again.
     */
    public void toClearSel(View v) {
        if (adapter != null) {
            List<DriverBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(false);
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();

        }
        selCarCntTv.setText("0");
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
    }


    /**
     * Same filter as the search watcher but matched on vehicle name, collecting into
     * selDriverList.
     */
    public List<DriverBean> getNewData(String newText) {
        if (StringUtils.isNull(newText)) {
            selDriverList = allDriverList;
        } else if (allDriverList != null) {
            for (int i = 0; i < allDriverList.size(); i++) {
                if (allDriverList.get(i).isChecked()
                        || allDriverList.get(i).getVehicleName().contains(newText)) {

                    selDriverList.add(allDriverList.get(i));
                }
            }
        }
        return selDriverList;
    }

    public void toBack(View v) {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page end and pause are reported under the page name given here; onResume
        // starts the same name.
        MobclickAgent.onPageEnd("VehicleSelectActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VehicleSelectActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key goes to onBackPressed and returns false instead of passing to the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            this.onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 数据请求
     */
    private void requestData() {
        // The loading dialog is dismissed in each of the three callbacks.
        showLoadingDialog(R.string.loading_wait);
        mCore.getHttpClient().requestByGet(YunUrlHelper.getDriverList(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The list is built before the dialog closes, so the rows are in place when it
                // disappears.
                handleVehicleData(data);
                stopDialog();

            }

            @Override
            public void onError(String msg) {
                // Both error paths hide the list and show the query-failure view.
                stopDialog();
                showToast(msg);
                queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
                queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the "result" array; an empty array shows the failure view. Each entry's "id" and
     * "label" become a DriverBean, checked when its id is among the preselected ones, and the
     * adapter is created over allDriverList itself.
     */
    public void handleVehicleData(JSONObject object) {
        JSONArray result = object.optJSONArray("result");
        int size = result.length();
        if(size ==0){
            queryfail.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = result.optJSONObject(i);
                String d_id = jsonObject.optString("id");
                DriverBean driver = new DriverBean();
                driver.setChecked(false);
                if (driveridArr != null) {
                    // No break is taken, so each id is compared with every preselected id; a
                    // duplicate match just sets true again.
                    for (int j = 0; j < driveridArr.length; j++) {
                        if (d_id.equals(driveridArr[j])) {
                            driver.setChecked(true);
                        }
                    }
                }
                // The label is trimmed, all whitespace removed and hyphens dropped: "  Li - Ming "
                // becomes "LiMing"; the search matches against this cleaned form.
                driver.setDriverName(jsonObject.optString("label").trim().replaceAll("\\s*", "").replaceAll("-", ""));
                driver.setDriverId(d_id);
                allDriverList.add(driver);
            }
            queryfail.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            adapter = new MutilDriverAdapter(this, allDriverList);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Builds a JSON of version, webgis user id and token, encrypts it with DES3, and posts it as
     * "sid" to the driver-list URL; the success callback only closes the dialog.
     */
    public void initDataAbadon() {
        String sid;
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token",userMsg.getToken());
            sid = new DES3().encrypt(json.toString());
            // Replaces '+' in the encrypted text with its percent-encoded form, since a bare '+'
            // in form data decodes as a space.
            sid = sid.replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            showLoadingDialog(R.string.querying_wait);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getDriverList(), ajaxParams, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(MutilDriverSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            Log.e("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps a reference to the list it is given, not a copy; getList returns that same object, so
     * callers change rows in place and then call notifyDataSetChanged.
     */
    class MutilDriverAdapter extends BaseAdapter {

        private Activity activity;
        private List<DriverBean> list;

        MutilDriverAdapter(Activity a, List<DriverBean> driverList) {
            activity = a;
            list = driverList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id, so ids change when the shown list is filtered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled, so each binding below must reset the listener and check state of
            // the reused view.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_driver_mutil_select, null);
            }

            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.lay_driver_item);
            final TextView driverName = (TextView) convertView.findViewById(R.id.driver_name);
            final TextView driverId = (TextView) convertView.findViewById(R.id.driver_id);
            final CheckBox selCarChk = (CheckBox) convertView.findViewById(R.id.chk_sel_driver);

            // Captured per binding so the listener syncs the driver shown at this position, not an
            // earlier one.
            final String deriverId = list.get(position).getDriverId();

            driverName.setText(list.get(position).getDriverName());
            driverId.setText(deriverId);

            // A new listener replaces the one from the recycled view before the check state is set
            // at the end; otherwise setting it would write into the row bound earlier.
            selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The shown row is updated first, then its twin in allDriverList, found by id,
                    // since a filtered list is a separate object.
                    list.get(position).setChecked(isChecked);

                    selCarChk.setChecked(isChecked);

                    // keep the unfiltered list in sync with the shown one
                    for (int i = 0; i < allDriverList.size(); i++) {
                        if (allDriverList.get(i).getDriverId().equals(deriverId)) {
                            allDriverList.get(i).setChecked(isChecked);
                            break;
                        }
                    }

                    // Counts checked rows in the shown list; with a filter active this still
                    // covers every checked driver, because checked drivers are never filtered out.
                    int selCnt = 0;
                    int size = getCount();
                    for (int i = 0; i < size; i++) {
                        if (list.get(i).isChecked()) {
                            selCnt++;
                        }
                    }
                    if (selCnt > 0) {
                        selCarCntTv.setText(String.valueOf(selCnt));
                        clearTv.setVisibility(View.VISIBLE);
                    } else {
                        selCarCntTv.setText(String.valueOf(0));
                        clearTv.setVisibility(View.INVISIBLE);
                    }

                }
            });

            // Clicking anywhere in the row toggles the checkbox, which runs the listener above.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selCarChk.isChecked()) {
                        selCarChk.setChecked(false);
                    } else {
                        selCarChk.setChecked(true);
                    }

                }
            });
            // Restores the row's check state; the listener fires only when this changes the box,
            // and then writes the same value back and recounts.
            if (list.get(position).isChecked()) {
                selCarChk.setChecked(true);
            } else {
                selCarChk.setChecked(false);
            }

            return convertView;
        }

        public List<DriverBean> getList() {
            return list;
        }

        public void setList(List<DriverBean> list) {
            this.list = list;
        }

    }
}
