/*
 * Lets the user switch an enter-area or leave-area alarm on or off and set its message, then
 * returns both to the caller. The source extra picks the wording and which template set is
 * fetched. The toggle shows or hides the content panel, and a text watcher keeps a live character
 * count. Templates load asynchronously into noticeList, which the chooser dialog reads, and the
 * save button returns the current switch state and text with RESULT_OK.
 */
package com.beldalin.brivaren.ui.dynamic.areaalarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InOutAreaAlarmActivity extends BaseActivity{

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toMyViewClick", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tbtn_alarm_status)
    private ToggleButton alarmStsTbtn;
    @ViewInject(id = R.id.tv_alarm_rk)
    private TextView alarmRkTv;
    @ViewInject(id = R.id.lay_content_panel)
    private LinearLayout contentPanelLay;
    @ViewInject(click = "toMyViewClick", id = R.id.tv_choose_temperate)
    private TextView chooseTmpTv;
    @ViewInject(id = R.id.et_content)
    private EditText alarmCtcEt;
    @ViewInject(id = R.id.tv_input_cnt)
    private TextView inputCntTv;
    @ViewInject(click = "toMyViewClick", id = R.id.btn_sure)
    private Button sureBtn;

    /**
     * 1 when on and 0 when off; it is read from the intent and kept in step by the toggle
     * listener.
     */
    private int isAlarmOpen;
    private String alarmContent;
    /**
     * 1 for entering the area and 2 for leaving it, matching type_in and type_out; a missing extra
     * defaults to 1.
     */
    private int source;
    private final int type_in = 1,type_out = 2;
    private List<StringCheckBean> noticeList;
    private ListViewStringDialog noticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_area_alarm);
        getIntentData();
        initViews();

        initNoticeTempData();
    }

    private void getIntentData(){
        isAlarmOpen = getIntent().getIntExtra("isAlarmOpen",0);
        source = getIntent().getIntExtra("source",1);
        alarmContent = getIntent().getStringExtra("alarmContent");
    }

    private void initViews(){
        // A source other than 1 or 2 leaves the title and remark at their layout text.
        switch (source){
            case type_in:
                titleTv.setText(getResources().getString(R.string.str_title_inarea_alarm));
                alarmRkTv.setText(getResources().getString(R.string.str_in_area_alarm_rk));
                break;
            case type_out:
                titleTv.setText(getResources().getString(R.string.str_title_outarea_alarm));
                alarmRkTv.setText(getResources().getString(R.string.str_out_area_alarm_rk));
                break;
        }

        // Here setChecked runs before the listener is attached, so the starting state does not
        // pass through it. contentPanelLay is set to match it here.
        alarmStsTbtn.setChecked(isAlarmOpen == 1);
        contentPanelLay.setVisibility(isAlarmOpen == 1 ? View.VISIBLE : View.GONE);
        alarmStsTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                contentPanelLay.setVisibility(isChecked?View.VISIBLE:View.GONE);
                isAlarmOpen = isChecked?1:0;
            }
        });

        // The counter is set here for the incoming text because the watcher is attached afterwards
        // and does not see this setText. A null alarmContent shows an empty field and a count of
        // 0.
        alarmCtcEt.setText(alarmContent);
        String inputCnt = alarmCtcEt.getText().toString();
        if (!StringUtils.isNull(inputCnt)) {
            inputCntTv.setText(String.valueOf(inputCnt.length()));
        } else {
            inputCntTv.setText("0");
        }
        alarmCtcEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole field after each edit, so a 12-character
                // message shows 12. Text filled in from a chosen template is counted here too.
                String inputCnt = alarmCtcEt.getText().toString();
                if (!StringUtils.isNull(inputCnt)) {
                    inputCntTv.setText(String.valueOf(inputCnt.length()));
                } else {
                    inputCntTv.setText("0");
                }
            }
        });
    }

    public void toMyViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.btn_sure:
                toSureAreaAlarm();
                break;

            case R.id.tv_choose_temperate:
                toChooseTemperate();
                break;
        }
    }

    private void initNoticeTempData(){
        String url = YunUrlHelper.findTemplateList();
        Map<String, Object> params = new HashMap<String, Object>();
        // dataType follows source: 1 for entering and 2 for leaving. Any other source sends no
        // dataType.
        switch (source){
            case type_in:
                params.put("dataType", 1);//模板类型
                break;
            case type_out:
                params.put("dataType", 2);//模板类型
                break;
        }
        RequestParams rp = HttpUtils.getxUtils3Param(InOutAreaAlarmActivity.this,url,params);
        x.http().get(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // noticeList is only created when code is 1 and the result array is non-empty,
                    // so a failed or empty load makes the chooser show the no-data toast.
                    if (jsonObject.optInt("code") == 1){
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        if (jsonArray.length() > 0){
                            noticeList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                noticeList.add(new StringCheckBean(jsonArray.optJSONObject(i).optString("templateMsg")));
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void toChooseTemperate(){
        if (noticeList == null){
            ToastUtils.show(this,getResources().getString(R.string.str_notice_nodata));
            return;
        }
        // The dialog is built once and reused because it holds no per-row state. Picking a
        // template replaces the whole text field, which also updates the counter through the
        // watcher.
        if (noticeDialog == null){
            noticeDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.str_dialog_title_notice), noticeList, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String result) {
                    alarmCtcEt.setText(result);
                    noticeDialog.dismiss();
                }
            });
        }
        noticeDialog.show();
    }

    /**
     * Returns the text under the key alarmCtc, not under the alarmContent key the screen was
     * started with, together with isAlarmOpen. The text is sent even when the switch is off.
     */
    private void toSureAreaAlarm(){
        Intent intent = new Intent();
        intent.putExtra("isAlarmOpen",isAlarmOpen);
        intent.putExtra("alarmCtc", alarmCtcEt.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
