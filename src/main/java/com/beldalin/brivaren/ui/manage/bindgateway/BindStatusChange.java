/*
 * Sends a command that binds one or more labels to a gateway, in two variants. doStatusChange
 * posts a plain JSON body through the application's shared HTTP client. doStatusChangeAbandon adds
 * user data read from preferences, encrypts the body with DES3 and posts it as a form field. Both
 * show a loading dialog before the request and dismiss it in the callbacks, and on success post
 * BIND_STATUS_CHANGE_OK on the default EventBus. Each instance should drive one request at a time,
 * since every callback dismisses whatever dialog the shared prodia field holds when it runs.
 */
package com.beldalin.brivaren.ui.manage.bindgateway;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindStatusChange {
    /**
     * Event payload posted after a successful bind; subscribers match on this exact string.
     */
    public final static String BIND_STATUS_CHANGE_OK = "bind.status.change.success";
    /**
     * Shared by both methods and their callbacks, which read it when the response arrives rather
     * than when the request is made.
     */
    private  Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    //在线状态改变--下发绑定指令(可绑定多个标签)
    public void doStatusChange(final Activity activity,String type,String vehicleId,String idArr,String codeArr, String oldVehicleid){
        prodia = ProgressDialog.createLoadingDialog(activity, activity.getString(R.string.submitting_wait), true);
        prodia.show();

        org.json.JSONObject postObj = new org.json.JSONObject();
        try {
            postObj.put("gatewayId",vehicleId);
            postObj.put("oprType",type);

            // Ids and codes are paired by position, so codeArr must hold at least as many
            // comma-separated entries as idArr; for example "11,12" with "A,B" gives two labels,
            // 11 with A and 12 with B. An empty idArr still yields one label with empty strings,
            // because split returns a single empty element.
            String[] idx = idArr.split(",");
            String[] codex = codeArr.split(",");
            JSONArray labelList = new JSONArray();
            for (int i = 0,len = idx.length; i < len; i++){
                JSONObject o = new JSONObject();
                o.put("labelId", idx[i]);
                o.put("labelCode", codex[i]);
                labelList.put(o);
            }
            postObj.put("labelList", labelList);
        } catch (JSONException e) {
            // A JSON failure is only logged; the request below still goes out with whatever fields
            // were set before it.
            E6Log.w("jsonException", e.toString());
        }
        YunApplication.getInstance().getCore().getHttpClient().request(YunUrlHelper.manyLabelsBindGateway(), postObj, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                // The dialog is dismissed on every outcome: success, server error and network
                // failure.
                prodia.dismiss();
                Toast.makeText(activity, "指令下发成功", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(BIND_STATUS_CHANGE_OK);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                prodia.dismiss();
            }

            @Override
            public void onFailure() {
                prodia.dismiss();
                Toast.makeText(activity, activity.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            }

        });

    }



    //在线状态改变--下发绑定指令(可绑定多个标签)
    public void doStatusChangeAbandon(final Activity activity, String type, String vehicleId, String idArr, String codeArr, String oldVehicleid) {
        try {
            // Version, user id and token are read fresh from preferences on each call and kept in
            // fields.
            userMsg = new UserMsgSharedPreference(activity);
            webgisUserId = userMsg.getWebgisUserId();
            localVersionCode = userMsg.getVersionCode();
            DES3 des3 = new DES3();
            org.json.JSONObject postdata = new org.json.JSONObject();
            postdata.put("version", localVersionCode);
            postdata.put("webgisuserid", webgisUserId);
            postdata.put("token", userMsg.getToken());
            postdata.put("type", type);
            postdata.put("vehicleid", vehicleId);

            /*
            * 标签参数为标签ID与编码数组
            * */
            String[] idx = idArr.split(",");
            String[] codex = codeArr.split(",");
            JSONArray labelList = new JSONArray();
            // Same positional pairing as in doStatusChange, but with EquipID and EquipCode keys
            // and an empty PlaceName for each label.
            for (int i = 0,len = idx.length; i < len; i++){
                JSONObject o = new JSONObject();
                o.put("EquipID", idx[i]);
                o.put("EquipCode", codex[i]);
                o.put("PlaceName","");
                labelList.put(o);
            }
            postdata.put("labelArr",labelList);

			/*
			 * des3加密
			 */
            String sid = des3.encrypt(postdata.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // The dialog is shown only after encryption succeeds, so an exception above leaves no
            // dialog open.
            prodia = ProgressDialog.createLoadingDialog(activity, "正在提交数据，请稍候", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.manyLabelsBindGateway(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        prodia.dismiss();
                        JSONObject resObj = new JSONObject(t);
                        // Success requires a status field equal to the string "1"; any other reply
                        // shows the server's msg text.
                        if (resObj.has("status") && "1".equals(resObj.getString("status"))) {
                            Toast.makeText(activity, "指令下发成功", Toast.LENGTH_LONG).show();
                            EventBus.getDefault().post(BIND_STATUS_CHANGE_OK);
                        } else {
                            Toast.makeText(activity, resObj.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // Reached when the reply is not JSON or lacks msg; the dialog was already
                        // dismissed above.
                        e.printStackTrace();
                        Toast.makeText(activity, activity.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(activity, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            // A failure while building or encrypting is only printed; no request is sent and the
            // user sees no message.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
