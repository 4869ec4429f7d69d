/*
 * Edits the on/off flag and message text for an enter-area or leave-area alarm and returns them to
 * the caller. The "source" extra picks the title, the remark text and the template set to fetch,
 * with dataType 1 for entering and 2 for leaving. The toggle shows or hides the message panel, and
 * a counter tracks the text length. Choosing a template replaces the text, and confirming returns
 * the flag and text as the activity result.
 */
package com.beldalin.brivaren.area_alarm_set.views;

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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @描述 -------进/出电子围栏区域报警设置
 */
public class InOutAreaAlarmActivity extends MyBaseActivity{
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toMyViewClick", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_alarm_rk)
    private TextView alarmRkTv;
    @ViewInject(id = R.id.tbtn_alarm_status)
    private ToggleButton alarmStsTbtn;
    @ViewInject(click = "toMyViewClick", id = R.id.tv_choose_temperate)
    private TextView chooseTmpTv;
    @ViewInject(id = R.id.et_content)
    private EditText alarmCtcEt;
    @ViewInject(id = R.id.tv_input_cnt)
    private TextView inputCntTv;
    @ViewInject(id = R.id.lay_content_panel)
    private LinearLayout contentPanelLay;

    @ViewInject(click = "toMyViewClick", id = R.id.btn_sure)
    private Button sureBtn;

    /**
     * 1 (type_in) for entering the area, 2 (type_out) for leaving; other values leave the title
     * and remark as laid out.
     */
    private int source;
    private final int type_in = 1;
    private final int type_out = 2;
    /**
     * 1 when on, 0 when off; returned unchanged if the toggle is never touched.
     */
    private int isAlarmOpen;
    private String alarmContent;
    /**
     * Stays null until a response with code 1 and at least one template arrives.
     */
    private List<StringCheckBean> noticeList;

    private ListViewStringDialog noticeDialog;

    private final String url_temperate = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/areaAlarm/findTemplateList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_area_alarm);
        ActivityManager.getScreenManager().pushActivity(this);
        getIntentData();
        initViews();
        initNoticeTempData();
    }

    private void getIntentData(){
        isAlarmOpen = getIntent().getIntExtra("isAlarmOpen", 0);
        // A missing extra counts as entering the area.
        source = getIntent().getIntExtra("source", type_in);
        alarmContent = getIntent().getStringExtra("alarmContent");
    }

    private void initViews(){
        if(source == type_in){
            titleTv.setText(getResources().getString(R.string.str_title_inarea_alarm));
            alarmRkTv.setText(getResources().getString(R.string.str_in_area_alarm_rk));
        }else if(source == type_out){
            titleTv.setText(getResources().getString(R.string.str_title_outarea_alarm));
            alarmRkTv.setText(getResources().getString(R.string.str_out_area_alarm_rk));
        }

        // The state is set before the listener is attached, so contentPanelLay is set to match it
        // here.
        alarmStsTbtn.setChecked(isAlarmOpen == 1 ? true : false);
        contentPanelLay.setVisibility(isAlarmOpen == 1 ? View.VISIBLE : View.GONE);
        alarmStsTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                contentPanelLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                isAlarmOpen = isChecked ? 1 : 0;
            }
        });
        // The text is set before the watcher is attached, so the counter is set for the
        // initial content here.
        alarmCtcEt.setText(alarmContent);
        // Android shows a null text as empty, so a missing alarmContent gives a count of 0.
        inputCntTv.setText(String.valueOf(alarmCtcEt.getText().length()));
        alarmCtcEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text: "hello" shows 5, empty shows 0.
                String content = alarmCtcEt.getText().toString();
                if(!StringUtils.isNull(content)){
                    inputCntTv.setText(String.valueOf(content.length()));
                }else {
                    inputCntTv.setText("0");
                }
            }
        });
    }

    /**
     * Click handler bound through the ViewInject click attribute on the back button, the template
     * link and the confirm button.
     */
    public void toMyViewClick(View view){
        switch (view.getId()){
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.tv_choose_temperate:
                toChooseTemperate();
                break;
            case R.id.btn_sure:
                toSureAreaAlarm();
                break;
        }
    }

    private void initNoticeTempData(){
        Map<String, Object> map = new HashMap<>();
        // A source other than 1 or 2 sends the request with no dataType.
        if(source == type_in){
            map.put("dataType", 1);
        }else if(source == type_out){
            map.put("dataType", 2);
        }

        x.http().get(HttpUtils.getxUtils3Param(this, url_temperate, map), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jObj = new JSONObject(result);
                    if(jObj.optInt("code") == 1){
                        JSONArray array = jObj.optJSONArray("result");
                        // An empty result leaves noticeList null, so the template link only shows
                        // the no-data toast.
                        if(array.length() > 0){
                            noticeList = new ArrayList<>();
                            for(int i = 0; i < array.length(); i++){
                                JSONObject obj = array.optJSONObject(i);
                                noticeList.add(new StringCheckBean(obj.optString("templateMsg")));
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void toChooseTemperate(){
        if(noticeList == null){
            ToastUtils.show(this, getResources().getString(R.string.str_notice_nodata));
            return;
        }
        // Built on the first tap and reused on later taps.
        if(noticeDialog == null){
            noticeDialog = new ListViewStringDialog(this, false
                    , getResources().getString(R.string.str_dialog_title_notice), noticeList, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String value) {
                    // setText fires the text watcher, so the character counter follows the chosen
                    // template.
                    alarmCtcEt.setText(value);
                    noticeDialog.dismiss();
                }
            });
        }
        noticeDialog.show();
    }

    private void toSureAreaAlarm(){
        Intent intent = new Intent();
        intent.putExtra("isAlarmOpen", isAlarmOpen);
        // The text is returned as typed, possibly empty, under "alarmCtc" rather than the
        // "alarmContent" key it arrived under.
        intent.putExtra("alarmCtc", alarmCtcEt.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
