/*
 * Lets the user pick vehicles, write or pick a text message, and post it as a vehicle
 * notification, with an option to save the text as a reusable template. Vehicle choice comes back
 * from a separate selection screen as a comma-separated id string in carIds, which the send step
 * splits into a JSON array. Templates are fetched when the screen is created and again after a
 * save or delete, and stored in temperateLst. If the template dialog has already been built, each
 * fetch pushes the new list into it. The radio group fixes how the retry checkbox behaves, and
 * that checkbox is sent as a flag.
 */
package com.beldalin.brivaren.ui.manage.vehiclenotify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.NotificationTemperateDialog;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectOnlineStatusActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class VehicleNotificationActivity extends BaseActivity {
    private static final String TAG = "VehicleNotificationActivity";

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(click = "toNotificationHistory", id = R.id.tv_delete)
    private TextView historyTv;

    /**
     * 车辆选择相关
     */
    @ViewInject(click = "toSelCar", id = R.id.tv_sel_car)
    private TextView selCarTv;
    /**
     * Request code for the vehicle selection screen, matched again in onActivityResult.
     */
    private static final int SEL_MULTI_CARS = 0x1001;
    /**
     * Comma-separated vehicle ids, for example "12,34". An empty value means nothing is selected
     * and blocks sending. It is reset to empty after a successful send.
     */
    private String carIds = "";
    /**
     * Filled from the selection result and cleared after a successful send, alongside carIds.
     */
    private String carNames = "";

    @ViewInject(id = R.id.rgp_type_sel)
    private RadioGroup typeGroup;

    @ViewInject(id = R.id.rad_all)
    private RadioButton allRad;

    @ViewInject(id = R.id.rad_online)
    private RadioButton onlineRad;

    @ViewInject(id = R.id.rad_offline)
    private RadioButton offlineRad;


    @ViewInject(id = R.id.lay_retry)
    private LinearLayout retryLay;

    @ViewInject(id = R.id.chk_retry_send)
    private CheckBox retrySendChk;


    /**
     * 通知模板相关
     */
    NotificationTemperateDialog temperateDialog;
    /**
     * Tapping this opens the template picker, but only once temperateLst holds at least one entry.
     * The dialog field above is kept so later template fetches can refresh an open picker.
     */
    @ViewInject(click = "toSelTemplate", id = R.id.tv_use_template)
    private TextView useTemperateTv;

    /**
     * Stays null until the first successful template fetch. Each fetch replaces it with a new
     * list, and each BaseBean holds a template id and its message text.
     */
    private List<BaseBean> temperateLst;

    @ViewInject(id = R.id.et_content)
    private EditText contentEt;

    @ViewInject(id = R.id.tv_cnt)
    private TextView cntTv;

    @ViewInject(id = R.id.chk_save_temperate)
    private CheckBox saveTemperateChk;

    @ViewInject(click = "toSendNotification", id = R.id.btn_send_notification)
    private Button sendNotificationBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_notification);
        initViews();
        getNotifyTemperateData();
    }

    private void initViews() {
        titleTv.setText("车辆通知");
        historyTv.setText("历史记录");
        historyTv.setVisibility(View.VISIBLE);
        // Each scope sets the retry option differently. "All" shows it and leaves it to the user.
        // "Online" hides it and forces it off. "Offline" shows it but forces it on and locks it.
        // Whatever the checkbox ends up as is sent as isSendOverTime.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_all:
                        retryLay.setVisibility(View.VISIBLE);
                        retrySendChk.setClickable(true);
                        break;
                    case R.id.rad_online:
                        retryLay.setVisibility(View.GONE);
                        retrySendChk.setClickable(false);
                        retrySendChk.setChecked(false);
                        break;
                    case R.id.rad_offline:
                        retryLay.setVisibility(View.VISIBLE);
                        retrySendChk.setChecked(true);
                        retrySendChk.setClickable(false);
                        break;
                }
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole current text as UTF-16 chars against a shown limit of 100, so
                // "hello" displays "5/100". Clearing the field after a send brings it back to
                // "0/100".
                String string = contentEt.getText().toString();
                cntTv.setText(string.length() + "/100");
            }
        });
    }

    /**
     * Posts msgType 1 with an empty message to the template page endpoint. Only a response with
     * code 1 is used, and network errors and other codes are ignored silently.
     */
    public void getNotifyTemperateData() {
        try {
            JSONObject param = new JSONObject();
            param.put("msgType", 1);
            param.put("message", "");
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getConCommonMsgPage(), param), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("code") == 1) {
                            JSONArray resultArr = jsonObject.optJSONArray("result");
                            // A new list is built rather than the old one cleared, so the open
                            // dialog gets the fresh data through setList below.
                            temperateLst = new ArrayList<BaseBean>();
                            if (resultArr.length() > 0) {
                                for (int i = 0; i < resultArr.length(); i++) {
                                    BaseBean vn = new BaseBean();
                                    vn.setId(resultArr.getJSONObject(i).optString("id"));
                                    vn.setName(resultArr.getJSONObject(i).optString("message"));
                                    temperateLst.add(vn);
                                }
                            }
                            // The dialog only exists after the user has opened the picker once.
                            // This keeps it in step after a delete or a save.
                            if (temperateDialog != null) {
                                temperateDialog.setList(temperateLst);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (JSONException e) {
            Log.e("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks vehicles first and content second, stopping at the first gap with a toast, then
     * builds the JSON payload and posts it.
     */
    public void toSendNotification(View view) {
        E6Log.i(TAG, "toSendNotification");
        if (StringUtils.isNull(carIds)) {
            ToastUtils.show(this, "请选择车辆");
            return;
        }
        // For example "12,34" becomes ["12","34"], and these are sent as strings in vehicleIdList.
        final String[] subCarIds = carIds.split(",");
        final String content = contentEt.getText().toString();
        if (StringUtils.isNull(content)) {
            ToastUtils.show(this, "请选择或输入通知模板");
            return;
        }
        try {
            JSONObject params = new JSONObject();
            JSONArray proArr = new JSONArray();
            for (int i = 0; i < subCarIds.length; i++) {
                proArr.put(subCarIds[i]);
            }
            params.put("vehicleIdList", proArr);
            params.put("isSendOverTime", retrySendChk.isChecked() ? 1 : 0);
            params.put("content", content);
            // Scope 1 means online only and 0 means offline only. For "all", org.json's put with a
            // null value removes the key, so "scope" is left out of the request.
            if (onlineRad.isChecked()) {
                params.put("scope", 1);
            } else if (offlineRad.isChecked()) {
                params.put("scope", 0);
            } else {
                params.put("scope", null);
            }
            // When set, this asks the server to keep the content as a template. On success the
            // template list is fetched again.
            params.put("template", saveTemperateChk.isChecked() ? 1 : 0);
            E6Log.d(TAG, "params:" + params.toString());
            showLoadingDialog("正在提交数据，请稍候...");
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.sendLcdDirectiveForVehicleNotice(), params), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "onSuccess:" + result);
                    try {
                        // The loading dialog is dismissed before parsing. onFinished dismisses it
                        // again, so a parse failure does not leave it showing.
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("code") == 1) {
                            ToastUtils.show(VehicleNotificationActivity.this, jsonObject.optString("message", "通知已下发"));
                            // After a successful send, the selection and the text are cleared so
                            // the same notice is not sent twice by accident. The save-template
                            // checkbox is left as it was.
                            carIds = "";
                            carNames = "";
                            selCarTv.setText("");
                            contentEt.setText("");
                            // The checkbox is read at response time, so it still reflects the
                            // choice made when sending.
                            if (saveTemperateChk.isChecked()) {
                                getNotifyTemperateData();
                            }
                        } else {// 错误信息过滤，code不同
                            // Any code other than 1 is passed to the shared filter along with the
                            // server message.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                        E6Log.w(TAG, "Exception:" + e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    E6Log.w(TAG, "onError:" + ex.toString());
                    ToastUtils.show(VehicleNotificationActivity.this, getString(R.string.internet_error));
                    stopDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    E6Log.d(TAG, "onCancelled");
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    E6Log.d(TAG, "onFinished");
                    stopDialog();
                }
            });
        } catch (Exception e) {
            E6Log.w(TAG, "Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Deletes a template by passing its id as the msgId query parameter on a GET. On code 1 the
     * list is fetched again, and that fetch refreshes the open dialog.
     */
    private void doDeleteTemplate(String msgId) {
        String url = YunUrlHelper.deleteConCommonMsg() + "?msgId=" + msgId;
        showLoadingDialog("正在删除数据，请稍候...");
        x.http().get(HttpUtils.getxUtils3Param(this, url, null), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    stopDialog();
                    JSONObject jo = new JSONObject(result);
                    if (jo.optInt("code") == 1) {
                        ToastUtils.show(VehicleNotificationActivity.this, "删除成功");
                        getNotifyTemperateData();
                    } else {// 错误信息过滤，code不同
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), jo.optInt("code"), jo.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(VehicleNotificationActivity.this, "网络异常,请稍后再试");

                stopDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                stopDialog();
            }
        });
    }

    /**
     * The dialog is rebuilt from the current list on every tap. Picking a template replaces the
     * whole content field with its text, and deleting one starts doDeleteTemplate.
     */
    public void toSelTemplate(View view) {
        if (temperateLst != null && temperateLst.size() > 0) {
            temperateDialog = new NotificationTemperateDialog(this, temperateLst, new NotificationTemperateDialog.onCheckListener() {
                @Override
                public void onCheck(String templateStr) {
                    contentEt.setText(templateStr);
                }

                @Override
                public void onDeleteItem(BaseBean dataItem) {
                    doDeleteTemplate(dataItem.getId());
                }
            });
            temperateDialog.show();
        } else {
            ToastUtils.show(this, "未获取到通知模板");
        }
    }

    /**
     * Passes the current ids so the selection screen can start from the existing choice. The
     * result arrives in onActivityResult.
     */
    public void toSelCar(View view) {
        Intent intent = new Intent(this, MutilVehicleSelectOnlineStatusActivity.class);
        intent.putExtra("carIds", carIds);
        startActivityForResult(intent, SEL_MULTI_CARS);
    }

    public void toNotificationHistory(View view) {
        Intent intent = new Intent(this, VehicleNotificationListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK keeps the previous selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SEL_MULTI_CARS) {
                carIds = data.getStringExtra("carIds");
                carNames = data.getStringExtra("carNames");
                // The label uses the "size" extra, which defaults to 0, rather than counting the
                // ids in carIds.
                int carCnt = data.getIntExtra("size", 0);
                selCarTv.setText("已选择" + carCnt + "辆");
            }
        }
    }

    public void toBack(View view) {
        finish();
    }

}
