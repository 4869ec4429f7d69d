/*
 * Edits up to five distance-based reminders for an in-area alarm and returns them to the caller as
 * a JSON array. The starting on/off flag and reminder array come in through the intent, and
 * initViews parses the array into pamLst, which the adapter shows as editable rows. Typed values
 * stay in each row's EditTexts until the add action copies them into the adapter's beans or
 * toSavePreAlarm reads them directly, validates every row and finishes with RESULT_OK. Reminder
 * text templates are fetched once in onCreate into noticeList, and the per-row template chooser
 * depends on that list.
 */
package com.beldalin.brivaren.ui.dynamic.areaalarm;

import android.app.Activity;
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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.InAreaPreAlarmBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.PreAlarmAdapterCallBack;
import com.beldalin.brivaren.ui.adapter.InAreaPreAlarmAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;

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

public class InAreaPreAlarmActivity extends BaseActivity{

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

    /**
     * 1 when the alarm switch is on and 0 otherwise; it is read from the intent, kept in step by
     * the toggle listener and sent back on save.
     */
    private int isAlarmOpen;
    /**
     * Raw JSON array of existing reminders from the caller; null or empty means the screen starts
     * with one blank reminder.
     */
    private String alarmArrStr;
    private List<StringCheckBean> noticeList;
    private ListViewStringDialog noticeDialog;

    private InAreaPreAlarmAdapter preAlarmAdapter;
    /**
     * Backing list shared with the adapter; row i of the list view is paired with element i here,
     * which the delete, add and save paths rely on.
     */
    private List<InAreaPreAlarmBean> pamLst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_area_prealarm);
        getIntentData();
        initViews();

        initNoticeTempData();
    }

    /**
     * Missing extras give isAlarmOpen 0 and a null alarmArrStr.
     */
    private void getIntentData(){
        isAlarmOpen = getIntent().getIntExtra("isAlarmOpen",0);
        alarmArrStr = getIntent().getStringExtra("alarmArrStr");
    }

    private void initViews(){
        titleTv.setText(getResources().getString(R.string.str_title_inarea_pre_alarm));

        // The listener is attached before setChecked, so an opening value of 1 reaches it and
        // shows the panel.
        alarmStsTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preAlarmPanelLay.setVisibility(isChecked?View.VISIBLE:View.GONE);
                isAlarmOpen = isChecked?1:0;
            }
        });
        alarmStsTbtn.setChecked(isAlarmOpen == 1);

        try {
            pamLst.clear();
            if (!StringUtils.isNull(alarmArrStr)){
                // Each JSON object becomes one bean, and warningFn is its 1-based order, so the
                // third element gets 3. Missing fields fall back to optInt's 0 or optString's
                // empty string, and an id of 0 is what onDeleteItem treats as nothing to delete
                // remotely.
                JSONArray jsonArray = new JSONArray(alarmArrStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    InAreaPreAlarmBean bean = new InAreaPreAlarmBean();
                    bean.setWarningFn(i+1);
                    bean.setId(jsonObject.optInt("id"));
                    bean.setAlarmSetId(jsonObject.optInt("alarmSetId"));
                    bean.setWarningContent(jsonObject.optString("warningContent"));
                    bean.setWarningDistance(jsonObject.optInt("warningDistance"));
                    pamLst.add(bean);
                }
            }else {
                //不传默认给1条
                InAreaPreAlarmBean bean = new InAreaPreAlarmBean();
                bean.setWarningFn(1);
                pamLst.add(bean);
            }

            preAlarmAdapter = new InAreaPreAlarmAdapter(this, pamLst, new PreAlarmAdapterCallBack() {
                @Override
                public void onChooseTemperate(int position) {
                    toChooseTemperate(position);
                }

                @Override
                public void onDeleteItem(int position) {
                    // A reminder with a server id is deleted remotely at once, before any save,
                    // while a new one is only dropped from the list. A delete always brings the
                    // count under five, so the add link is shown again.
                    if (pamLst.get(position).getId() > 0){
                        toDeletePreAlarm(pamLst.get(position).getId());
                    }
                    pamLst.remove(position);
                    preAlarmAdapter.setPamLst(pamLst);
                    preAlarmAdapter.notifyDataSetChanged();
                    addNoticeTv.setVisibility(View.VISIBLE);
                }
            });
            preAlarmLstView.setAdapter(preAlarmAdapter);

            // Five reminders is the cap, so the add link hides once the list reaches it.
            if (preAlarmAdapter.getCount() >= 5){
                addNoticeTv.setVisibility(View.GONE);
            }else {
                addNoticeTv.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a one-element JSON array of ids to the delete endpoint. The response is not checked
     * and errors are only logged, so the local row is removed either way.
     */
    private void toDeletePreAlarm(int id){
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(id);
        String url = YunUrlHelper.deleteWarning();
        RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this,url,jsonArray);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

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

    /**
     * Receives the clicks bound through the ViewInject annotations on the back, save and add
     * views.
     */
    public void toMyViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.btn_sure:
                toSavePreAlarm();
                break;

            case R.id.tv_add_notify:
                if (preAlarmAdapter != null){
                    // Before a row is added, the text typed into each visible row is copied into
                    // its bean, so entered values are held in the beans when the adapter redraws.
                    // A distance that is empty or not an integer, such as 12a, leaves the bean's
                    // distance as it was and updates only the content.
                    int count = preAlarmLstView.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = preAlarmLstView.getChildAt(i);
                        String distance = ((EditText)(view.findViewById(R.id.et_distance))).getText().toString();
                        String alarmContent = ((EditText)(view.findViewById(R.id.et_content))).getText().toString();
                        if (!StringUtils.isNull(distance)){
                            try {
                                preAlarmAdapter.updateItemAlarmContent(i,Integer.valueOf(distance),alarmContent);
                            }catch (NumberFormatException e){
                                preAlarmAdapter.updateItemAlarmContent(i,alarmContent);
                            }
                        }else {
                            preAlarmAdapter.updateItemAlarmContent(i,alarmContent);
                        }
                    }
                    // The new bean is numbered after the current count, so 3 rows give warningFn
                    // 4.
                    InAreaPreAlarmBean bean = new InAreaPreAlarmBean();
                    bean.setWarningFn(preAlarmAdapter.getCount() + 1);
                    preAlarmAdapter.addNewItem(bean);
                }
                // The same five-row cap as in initViews is checked again after the add.
                if (preAlarmAdapter.getCount() >= 5){
                    addNoticeTv.setVisibility(View.GONE);
                }else {
                    addNoticeTv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 保存设置
     */
    public void toSavePreAlarm(){
        // Values are read straight from the row views, not the beans, so the text currently shown
        // is what gets validated and sent.
        try {
            JSONArray jsonArray = new JSONArray();
            // Rules per row: distance 50 to 10000, and smaller than the row above. For example,
            // 2000, 1000, 500 passes, but 1000 then 1000 stops at row 2.
            int preDistance = 0;
            // Rows are checked in order, and the first failing row shows a toast and returns,
            // leaving the screen open. Validation runs even when the switch is off.
            int count = preAlarmLstView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = preAlarmLstView.getChildAt(i);
                String distance = ((EditText)(view.findViewById(R.id.et_distance))).getText().toString();
                String alarmContent = ((EditText)(view.findViewById(R.id.et_content))).getText().toString();
                if (StringUtils.isNull(distance)){
                    ToastUtils.show(this,"请输入预警距离");
                    return;
                }else if (Integer.valueOf(distance) < 50 || Integer.valueOf(distance) > 10000){
                    ToastUtils.show(this,"预警距离请输入50~10000的整数");
                    return;
                }else if (preDistance == 0){

                }else if (Integer.valueOf(distance) >= preDistance){
                    ToastUtils.show(this,"第"+(i+1)+"次提醒距离需小于第"+i+"次");
                    return;
                }

                // Row i is paired with adapter item i to carry over each reminder's id and
                // alarmSetId.
                InAreaPreAlarmBean bean = preAlarmAdapter.getPamLst().get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("alarmSetId",bean.getAlarmSetId());
                jsonObject.put("id",bean.getId());
                jsonObject.put("warningContent",alarmContent);
                jsonObject.put("warningDistance",Integer.valueOf(distance));
                // warningFn is renumbered from the row position, so after the first of three
                // reminders is deleted the remaining two go out as 1 and 2.
                jsonObject.put("warningFn",i+1);
                jsonArray.put(jsonObject);
                preDistance = Integer.valueOf(distance);
            }

            // The caller gets the switch state and the array under alarmArrStr, the same key and
            // shape this screen reads on start, with warningFn added.
            Intent intent = new Intent();
            intent.putExtra("isAlarmOpen",isAlarmOpen);
            intent.putExtra("alarmArrStr", jsonArray.toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }catch (NumberFormatException e){
            ToastUtils.show(this,"预警距离请输入50~10000的整数");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取提醒内容
     */
    private void initNoticeTempData(){
        // Runs once per onCreate, and the chooser stays unavailable until it succeeds.
        String url = YunUrlHelper.findTemplateList();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("dataType", 3);//模板类型
        RequestParams rp = HttpUtils.getxUtils3Param(InAreaPreAlarmActivity.this,url,params);
        x.http().get(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // noticeList is only created when code is 1 and the result array is non-empty.
                    // Otherwise, and on any parse error, it stays null, and toChooseTemperate then
                    // shows the no-data toast.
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
    /**
     * 选择提醒内容
     * @param position
     */
    private void toChooseTemperate(final int position){
        if (noticeList == null){
            ToastUtils.show(this,getResources().getString(R.string.str_notice_nodata));
            return;
        }
        // A new dialog is built on each call because its listener captures position. Picking a
        // template writes it into that row's bean and closes the dialog.
        noticeDialog = new ListViewStringDialog(this, false, getResources().getString(R.string.str_dialog_title_notice), noticeList, new ListViewStringDialog.onCheckListener() {
            @Override
            public void onCheck(String result) {
                preAlarmAdapter.updateItemAlarmContent(position,result);
                noticeDialog.dismiss();
            }
        });
        noticeDialog.show();
    }
}
