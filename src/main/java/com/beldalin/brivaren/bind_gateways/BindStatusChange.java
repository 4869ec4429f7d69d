/*
 * Sends a bind-status change request for one vehicle and a comma-separated set of labels. The
 * request is built as JSON, encrypted with DES3 and posted as the single form field sid to the
 * UpdLabelDirective endpoint. A loading dialog is shown before the post and dismissed in both
 * callbacks. When the response status is "1", BIND_STATUS_CHANGE_OK is posted on the default
 * EventBus; otherwise the server's msg or a network message is toasted.
 */
package com.beldalin.brivaren.bind_gateways;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签绑定状态变更指令下发
 * <p/>
 * 参数说明：
 * sid= {version,webgisuserid,token,type,vehicleid,labelArr:[{EquipID,EquipCode,PlaceName},]}（DES3 加密）
 * vehicleid:车辆编码
 * equipid:标签编码
 * equipcode:标签字码
 */
public class BindStatusChange {

    /**
     * Loading dialog of the most recent doStatusChange call; the callbacks read this field, not a
     * local, when they dismiss it.
     */
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String url;

    public BindStatusChange() {
        // The endpoint is fixed when the object is created, from whatever prefix UrlBean returns
        // at that moment.
        url = UrlBean.getUrlPrex() + "/MgtApp/UpdLabelDirective";
    }

    /**
     * Event string posted on success; subscribers compare against this exact value, as
     * BindTagScanSelectActivity.onEvent does.
     */
    public static final String BIND_STATUS_CHANGE_OK = "bind.status.change.success";

    /**
     * type is sent as given; equipid, equipcode and placename are parallel comma-separated lists
     * with one entry per label.
     */
    public void doStatusChange(final Activity activity, String type, String vehicleid, String equipid, String equipcode, String placename) {
        try {
            userMsg = new UserMsgSharedPreference(activity);
            webgisUserId = userMsg.getWebgisUserId();
            localVersionCode = userMsg.getVersionCode();

            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("type", type);
            obj.put("vehicleid", vehicleid);

            // The number of label entries comes from equipids; equipcodes is indexed with the same
            // i, so it needs at least as many parts.
            String[] equipids = equipid.split(",");
            String[] equipcodes = equipcode.split(",");

            // Limit -1 keeps trailing empty names, so "A,," gives "A", "" and "". A null placename
            // gives no parts, and every label then gets an empty PlaceName.
            String[] placenames = placename == null ? new String[0] : placename.split(",", -1);

            JSONArray jArr = new JSONArray();
            int eqLen = equipids.length;
            for (int i = 0; i < eqLen; i++) {
                JSONObject jo = new JSONObject();
                jo.put("EquipID", equipids[i]);
                jo.put("EquipCode", equipcodes[i]);
                jo.put("PlaceName", i < placenames.length ? placenames[i] : "");
                jArr.put(jo);
            }

            obj.put("labelArr", jArr);

            DES3 des3 = new DES3();
            // A plus sign in the ciphertext is replaced by its percent-escape so that it is not
            // read as a space when the form field is decoded.
            String sid = des3.encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(activity, "正在提交数据，请稍候", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(url, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                prodia.dismiss();
                                JSONObject json = new JSONObject(jsonObject);
                                // Success needs a status field equal to the string "1". Any other
                                // reply shows its msg, and a reply without msg throws
                                // JSONException and ends in the network-error toast.
                                if (json.has("status") && "1".equals(json.getString("status"))) {
                                    Toast.makeText(activity, "指令下发成功", Toast.LENGTH_LONG).show();
                                    EventBus.getDefault().post(BIND_STATUS_CHANGE_OK);
                                } else {
                                    Toast.makeText(activity,json.getString("msg"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            prodia.dismiss();
                            Toast.makeText(activity, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });

        } catch (JSONException e1) {
            // Failures while building the request are only printed; the user sees no message.
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
