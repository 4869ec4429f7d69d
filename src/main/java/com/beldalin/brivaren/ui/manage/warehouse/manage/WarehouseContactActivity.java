/*
 * Shows a warehouse's contacts from two JSON strings handed over in the launching Intent. onCreate
 * reads the extras into fields and sets the title. dealContactRet then parses one array of
 * pre-alarm contacts and an object holding three alarm tiers under "first", "second" and "third".
 * It binds each of the four groups to its own list through the same adapter type, then picks which
 * lists or empty labels are visible, or swaps the whole panel for a no-data message. A separate
 * pair of methods shows and cancels a loading dialog held in one field.
 */
package com.beldalin.brivaren.ui.manage.warehouse.manage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.WarehouseDetailContatctBean;
import com.beldalin.brivaren.ui.adapter.WarehouseDetailContatctAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;

public class WarehouseContactActivity extends BaseActivity {

    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lst_pre_alarm_person)
    private MyListView preAlarmPersonLstView;
    @ViewInject(id = R.id.tv_no_pre_alarm)
    private TextView noPreAlarmTv;
    @ViewInject(id = R.id.lst_alarm_person)
    private MyListView alarmPersonLstView;
    @ViewInject(id = R.id.tv_no_alarm)
    private TextView noAlarmTv;
    @ViewInject(id = R.id.lay_contact_panel)
    private ScrollView ctcPanelSrview;
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    @ViewInject(id = R.id.tv_nodata)
    private TextView nodataTv;
    /**
     * Raw JSON object text holding the "first", "second" and "third" alarm tier arrays; filled by
     * getIntentData.
     */
    private String alarmLinkManStr;
    /**
     * Raw JSON array text of pre-alarm contacts; filled by getIntentData.
     */
    private String preLinkManStr;
    /**
     * Loading dialog from showLoadingDialog; it stays null until that method is first called,
     * which hiddenLoadingDialog checks.
     */
    private Dialog prodia;
    @ViewInject(id = R.id.lst_alarm_person2)
    private MyListView alarmPersonLstView2;
    @ViewInject(id = R.id.tv_no_alarm2)
    private TextView noAlarmTv2;
    @ViewInject(id = R.id.lst_alarm_person3)
    private MyListView alarmPersonLstView3;
    @ViewInject(id = R.id.tv_no_alarm3)
    private TextView noAlarmTv3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_detail_contact);
        // Must run before dealContactRet, which parses the two fields this fills; an absent extra
        // leaves its field null and the parse then fails into the catch there.
        getIntentData();
        // Runs after setContentView so the title view exists in the loaded layout.
        initViews();
        dealContactRet(preLinkManStr, alarmLinkManStr);
    }

    /**
     * 获取传递过来的数据
     */
    private void getIntentData() {
        alarmLinkManStr = getIntent().getStringExtra("alarmLinkManStr");
        preLinkManStr = getIntent().getStringExtra("preLinkManStr");
    }


    private void initViews() {
        titleTv.setText("仓库联系人");
    }

    /**
     * preLinkManJson must be a JSON array and alarmLinkManJson an object with all three tier
     * arrays. getJSONArray throws if a tier key is missing, and the catch then stops the method,
     * so lists already given adapters keep them while the visibility steps never run.
     */
    private void dealContactRet(String preLinkManJson, String alarmLinkManJson) {
        try {
            JSONArray preLinkManArr = new JSONArray(preLinkManJson);
            JSONObject alarmLinkManObj = new JSONObject(alarmLinkManJson);
            List<WarehouseDetailContatctBean> data = new ArrayList<>();
            for (int i = 0; i < preLinkManArr.length(); i++) {
                JSONObject contactObj = preLinkManArr.getJSONObject(i);
                WarehouseDetailContatctBean contactBean = new WarehouseDetailContatctBean();
                // optString yields an empty string for an absent key, so a contact with missing
                // fields still gets a row rather than being skipped.
                contactBean.setContactType(contactObj.optString("contactInfoName"));

                contactBean.setContactName(contactObj.optString("linkmanName"));

                contactBean.setContactPhone(contactObj.optString("linkPhone"));
                data.add(contactBean);
            }
            preAlarmPersonLstView.setAdapter(new WarehouseDetailContatctAdapter(WarehouseContactActivity.this, data));
            List<WarehouseDetailContatctBean> data2 = new ArrayList<>();
            // Tier arrays fill the alarm lists in order: "first" goes to alarmPersonLstView,
            // "second" to alarmPersonLstView2 and "third" to alarmPersonLstView3.
            JSONArray first = alarmLinkManObj.getJSONArray("first");
            for (int i = 0; i < first.length(); i++) {
                JSONObject contactObj = first.getJSONObject(i);
                WarehouseDetailContatctBean contactBean = new WarehouseDetailContatctBean();
                contactBean.setContactType(contactObj.optString("contactInfoName"));
                contactBean.setContactName(contactObj.optString("linkmanName"));
                contactBean.setContactPhone(contactObj.optString("linkPhone"));
                data2.add(contactBean);
            }
            alarmPersonLstView.setAdapter(new WarehouseDetailContatctAdapter(WarehouseContactActivity.this, data2));
            List<WarehouseDetailContatctBean> data3 = new ArrayList<>();
            JSONArray second = alarmLinkManObj.getJSONArray("second");
            for (int i = 0; i < second.length(); i++) {
                JSONObject contactObj = second.getJSONObject(i);
                WarehouseDetailContatctBean contactBean = new WarehouseDetailContatctBean();
                contactBean.setContactType(contactObj.optString("contactInfoName"));
                contactBean.setContactName(contactObj.optString("linkmanName"));
                contactBean.setContactPhone(contactObj.optString("linkPhone"));
                data3.add(contactBean);
            }
            alarmPersonLstView2.setAdapter(new WarehouseDetailContatctAdapter(WarehouseContactActivity.this, data3));
            List<WarehouseDetailContatctBean> data4 = new ArrayList<>();
            JSONArray third = alarmLinkManObj.getJSONArray("third");
            for (int i = 0; i < third.length(); i++) {
                JSONObject contactObj = third.getJSONObject(i);
                WarehouseDetailContatctBean contactBean = new WarehouseDetailContatctBean();
                contactBean.setContactType(contactObj.optString("contactInfoName"));
                contactBean.setContactName(contactObj.optString("linkmanName"));
                contactBean.setContactPhone(contactObj.optString("linkPhone"));
                data4.add(contactBean);
            }
            alarmPersonLstView3.setAdapter(new WarehouseDetailContatctAdapter(WarehouseContactActivity.this, data4));
            // Only when all four lists are empty does the scroll panel give way to the no-data
            // layout; otherwise each list is shown or replaced by its own empty label. Example:
            // two pre-alarm contacts and three empty tiers show preAlarmPersonLstView plus
            // noAlarmTv, noAlarmTv2 and noAlarmTv3.
            if (data.size() == 0 && data2.size() == 0 && data3.size() == 0 && data4.size() == 0) {
                ctcPanelSrview.setVisibility(View.GONE);
                nodataLay.setVisibility(View.VISIBLE);
                nodataTv.setText("暂未设置联系人");
            } else {
                ctcPanelSrview.setVisibility(View.VISIBLE);
                nodataLay.setVisibility(View.GONE);
                if (data.size() > 0) {
                    preAlarmPersonLstView.setVisibility(View.VISIBLE);
                    noPreAlarmTv.setVisibility(View.GONE);
                } else {
                    preAlarmPersonLstView.setVisibility(View.GONE);
                    noPreAlarmTv.setVisibility(View.VISIBLE);
                }
                if (data2.size() > 0) {
                    alarmPersonLstView.setVisibility(View.VISIBLE);
                    noAlarmTv.setVisibility(View.GONE);
                } else {
                    alarmPersonLstView.setVisibility(View.GONE);
                    noAlarmTv.setVisibility(View.VISIBLE);
                }
                if (data3.size() > 0) {
                    alarmPersonLstView2.setVisibility(View.VISIBLE);
                    noAlarmTv2.setVisibility(View.GONE);
                } else {
                    alarmPersonLstView2.setVisibility(View.GONE);
                    noAlarmTv2.setVisibility(View.VISIBLE);
                }
                if (data4.size() > 0) {
                    alarmPersonLstView3.setVisibility(View.VISIBLE);
                    noAlarmTv3.setVisibility(View.GONE);
                } else {
                    alarmPersonLstView3.setVisibility(View.GONE);
                    noAlarmTv3.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any parse or view failure is only logged; the screen keeps whatever state the layout
            // and earlier steps left.
            e.printStackTrace();
        }
    }


    @Override
    public void showLoadingDialog(String str) {
        // Each call stores a new dialog in prodia, and hiddenLoadingDialog cancels only the one
        // stored last.
        prodia = ProgressDialog.createLoadingDialog(WarehouseContactActivity.this, str, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null check covers calls made before showLoadingDialog ever ran; cancel is skipped
        // when the dialog is already hidden.
        if (prodia != null) {
            if (prodia.isShowing()) {
                prodia.cancel();
            }
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        // This method is named in the click attribute of backBtn's ViewInject annotation, so the
        // back button ends up here and acts like the system back key.
        onBackPressed();
    }


}
