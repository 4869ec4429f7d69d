/*
 * Lets the user edit a list of up to five pre-alarm reminders, each a distance and a message, and
 * returns them to the calling screen. Intent extras supply the on/off flag and a JSON array of
 * saved rows, which initViews turns into beans in pamLst for the list adapter. Adding a row first
 * writes each visible row's typed values into the adapter, then appends a blank row. Saving checks
 * every visible row and returns the flag plus a rebuilt JSON array as the activity result.
 * Templates fetched at start-up feed the dialog that fills a row's message.
 */
package com.beldalin.brivaren.area_alarm_set.views;

import android.content.Intent;
import android.os.Bundle;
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
import com.beldalin.brivaren.ui.adapter.InAreaPreAlarmAdapter;
import com.beldalin.brivaren.listener.PreAlarmAdapterCallBack;
import com.beldalin.brivaren.data.model.InAreaPreAlarmBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.widget.MyListView;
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
 * @描述 -------进入电子围栏区域预警设置
 */
public class InAreaPreAlarmActivity extends MyBaseActivity {
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toMyViewClick", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tbtn_alarm_status)
    private ToggleButton alarmStsTbtn;
    @ViewInject(id = R.id.lay_prealarm)
    private LinearLayout preAlarmPanelLay;
    @ViewInject(id = R.id.lst_prealarm)
    private MyListView preAlarmLstView;
    @ViewInject(click = "toMyViewClick", id = R.id.tv_add_notify)
    private TextView addNoticeTv;

    @ViewInject(click = "toMyViewClick", id = R.id.btn_sure)
    private Button sureBtn;

    private InAreaPreAlarmAdapter preAlarmAdapter;
    /**
     * Handed to the adapter at creation; onDeleteItem removes from this list and passes it back
     * through setPamLst.
     */
    private List<InAreaPreAlarmBean> pamLst = new ArrayList<>();
    /**
     * 1 when the alarm is on, 0 when off; read from the intent, kept in step with the toggle and
     * returned on save.
     */
    private int isAlarmOpen;
    /**
     * JSON array of saved rows as received; when StringUtils.isNull holds for it, a single blank
     * row is shown instead.
     */
    private String alarmArrStr;
    /**
     * Message templates from the server; stays null until a response with code 1 and at least one
     * entry arrives, which toChooseTemperate checks.
     */
    private List<StringCheckBean> noticeList;

    private ListViewStringDialog noticeDialog;

    private final String url_temperate = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/areaAlarm/findTemplateList";
    /**
     * Delete endpoint, called as soon as a saved row is removed, not on save.
     */
    private final String url_delete = UrlBean.urlJavaPrex+"/COMMON-MODULE-ALARM-WEB/app/areaAlarm/deleteWarning";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_area_prealarm);
        ActivityManager.getScreenManager().pushActivity(this);
        // Must run before initViews, which reads isAlarmOpen and alarmArrStr.
        getIntentData();
        initViews();
        // Asynchronous; until it succeeds, choosing a template only shows the no-data toast.
        initNoticeTempData();
    }

    private void getIntentData(){
        isAlarmOpen = getIntent().getIntExtra("isAlarmOpen", 0);
        alarmArrStr = getIntent().getStringExtra("alarmArrStr");
    }

    private void initViews(){
        titleTv.setText(getResources().getString(R.string.str_title_inarea_pre_alarm));

        // Attached before the setChecked below, so applying the saved state runs this listener
        // whenever that call changes the state.
        alarmStsTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preAlarmPanelLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                isAlarmOpen = isChecked ? 1 : 0;
            }
        });

        alarmStsTbtn.setChecked(isAlarmOpen == 1 ? true : false);
        try{
            pamLst.clear();
            if(!StringUtils.isNull(alarmArrStr)){
                JSONArray array = new JSONArray(alarmArrStr);
                for(int i = 0; i < array.length(); i++){
                    JSONObject jObj = array.getJSONObject(i);
                    InAreaPreAlarmBean bean = new InAreaPreAlarmBean();
                    // Rows are numbered from their position, 1-based: the third object gets 3.
                    // optInt gives 0 for a missing id, which onDeleteItem treats as never saved.
                    bean.setWarningFn(i + 1);
                    bean.setId(jObj.optInt("id"));
                    bean.setAlarmSetId(jObj.optInt("alarmSetId"));
                    bean.setWarningContent(jObj.optString("warningContent"));
                    bean.setWarningDistance(jObj.optInt("warningDistance"));
                    pamLst.add(bean);
                }
            }else {//第一次默认展示一条
                InAreaPreAlarmBean bean = new InAreaPreAlarmBean();
                bean.setWarningFn(1);
                pamLst.add(bean);
            }
            preAlarmAdapter = new InAreaPreAlarmAdapter(this, pamLst, new PreAlarmAdapterCallBack() {
                @Override
                public void onChooseTemperate(int pos) {
                    toChooseTemperate(pos);
                }

                @Override
                public void onDeleteItem(int pos) {
                    // Only rows with a server id above 0 are deleted remotely; new rows are just
                    // dropped from the list.
                    if(pamLst.get(pos).getId() > 0){
                        toDeletePreAlarm(pamLst.get(pos).getId());
                    }
                    pamLst.remove(pos);
                    preAlarmAdapter.setPamLst(pamLst);
                    preAlarmAdapter.notifyDataSetChanged();
                    // After a removal fewer than five rows remain, so adding is offered again.
                    addNoticeTv.setVisibility(View.VISIBLE);
                }
            });
            preAlarmLstView.setAdapter(preAlarmAdapter);

            // Five rows is the limit: the add link is hidden from five on.
            if(preAlarmAdapter.getCount() >= 5){
                addNoticeTv.setVisibility(View.GONE);
            }else {
                addNoticeTv.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Click handler bound through the ViewInject click attribute on the back button, the add link
     * and the confirm button.
     */
    public void toMyViewClick(View view){
        switch (view.getId()){
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.btn_sure:
                toSavePreAlarm();
                break;
            case R.id.tv_add_notify:
                if(preAlarmAdapter != null){
                    // Typed text lives in the row views, so each visible row's distance and
                    // message are written back into the adapter's beans before a row is added.
                    int childCount = preAlarmLstView.getChildCount();
                    for(int i = 0; i < childCount; i++){
                        View view2 = preAlarmLstView.getChildAt(i);
                        EditText distanceEt = view2.findViewById(R.id.et_distance);
                        String distanceStr = distanceEt.getText().toString();
                        EditText contentEt = view2.findViewById(R.id.et_content);
                        String content = contentEt.getText().toString();
                        // A distance that is empty or not an int, such as "abc", stores only the
                        // message for that row.
                        if(!StringUtils.isNull(distanceStr)){
                            try{
                                preAlarmAdapter.updateItemAlarmContent(i, Integer.valueOf(distanceStr), content);
                            }catch (NumberFormatException e){
                                preAlarmAdapter.updateItemAlarmContent(i, content);
                            }
                        }else {
                            preAlarmAdapter.updateItemAlarmContent(i, content);
                        }
                    }
                    InAreaPreAlarmBean bean = new InAreaPreAlarmBean();

                    // The new row is numbered after the existing ones: with 2 rows it gets 3.
                    bean.setWarningFn(preAlarmAdapter.getCount() + 1);
                    preAlarmAdapter.addNewItem(bean);
                }
                if(preAlarmAdapter.getCount() >= 5){
                    addNoticeTv.setVisibility(View.GONE);
                }else {
                    addNoticeTv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void toSavePreAlarm(){
        try{
            // Every on-screen row must pass, or nothing is returned. A distance that is not an int
            // throws NumberFormatException, which the catch below answers with the range message.
            int childCount = preAlarmLstView.getChildCount();
            JSONArray mArray = new JSONArray();
            // 0 means no earlier row; since every accepted distance is at least 50, it is 0 only
            // for the first row.
            int preDistance = 0;
            for(int i = 0; i < childCount; i++){
                View view2 = preAlarmLstView.getChildAt(i);
                EditText distanceEt = view2.findViewById(R.id.et_distance);
                String distanceStr = distanceEt.getText().toString();
                EditText contentEt = view2.findViewById(R.id.et_content);
                String content = contentEt.getText().toString();
                if(!StringUtils.isNull(distanceStr)){
                    if(Integer.valueOf(distanceStr) < 50
                            || Integer.valueOf(distanceStr) > 10000){
                        ToastUtils.show(this, "预警距离请输入50~10000的整数");
                        return;
                    }else if(preDistance != 0
                            && Integer.valueOf(distanceStr) >= preDistance){//第二次及以后的距离必须小于上一次
                        // i is zero-based, so ii is this row's 1-based number and i the previous
                        // row's: at i = 1 the message names rows 2 and 1.
                        int ii = i;
                        ii++;
                        ToastUtils.show(this, "第" + ii + "次提醒距离需小于第" + i + "次");
                        return;
                    }

                    // The bean at the same index supplies id and alarmSetId, so existing rows keep
                    // their server ids; distance and message come from the views and warningFn is
                    // renumbered by position.
                    InAreaPreAlarmBean bean = preAlarmAdapter.getPamLst().get(i);
                    JSONObject mObj = new JSONObject();
                    mObj.put("alarmSetId", bean.getAlarmSetId());
                    mObj.put("id", bean.getId());
                    mObj.put("warningContent", content);
                    mObj.put("warningDistance", Integer.valueOf(distanceStr));
                    mObj.put("warningFn", i + 1);
                    mArray.put(mObj);
                    preDistance = Integer.valueOf(distanceStr);
                }else {
                    ToastUtils.show(this, "请输入预警距离");
                    return;
                }
            }

            // Reached only when every row passed.
            Intent intent = new Intent();
            intent.putExtra("isAlarmOpen", isAlarmOpen);
            intent.putExtra("alarmArrStr", mArray.toString());
            setResult(RESULT_OK, intent);
            finish();
        }catch (NumberFormatException e){
            ToastUtils.show(this, "预警距离请输入50~10000的整数");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a JSON array holding the single id. The result is not checked, and the row is removed
     * locally whatever the outcome.
     */
    private void toDeletePreAlarm(int id){
        JSONArray jArray = new JSONArray();
        jArray.put(id);
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_delete, jArray), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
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

    private void initNoticeTempData(){
        Map<String, Object> map = new HashMap<>();
        // This screen sends dataType 3; the in/out alarm screen sends 1 or 2.
        map.put("dataType", 3);

        x.http().get(HttpUtils.getxUtils3Param(this, url_temperate, map), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jObj = new JSONObject(result);
                    if(jObj.optInt("code") == 1){
                        JSONArray array = jObj.optJSONArray("result");
                        // An empty result leaves noticeList as it was, so with no earlier entries
                        // the no-data toast is shown.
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

    /**
     * position is captured so the chosen template goes into the row that asked for it; the dialog
     * is rebuilt on each call.
     */
    private void toChooseTemperate(final int position){
        if(noticeList == null){
            ToastUtils.show(this, getResources().getString(R.string.str_notice_nodata));
            return;
        }
            noticeDialog = new ListViewStringDialog(this, false
                    , getResources().getString(R.string.str_dialog_title_notice), noticeList, new ListViewStringDialog.onCheckListener() {
                @Override
                public void onCheck(String value) {
                    preAlarmAdapter.updateItemAlarmContent(position, value);
                    noticeDialog.dismiss();
                }
            });
        noticeDialog.show();
    }
}
