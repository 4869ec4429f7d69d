/*
 * Screen where the user collects labels for one gateway and then sends them for binding. Labels
 * come from a QR scan, from a pick in TagsSelectActivity, or from ids passed in the starting
 * Intent. Each label is a row view in selTagsLay, and those rows are the only store: getSelTagsLst
 * reads codes, ids and the typed place road back from the views. A scanned code is checked first
 * against the rows and then against IsBindlabelAjax, and only an existing, unbound label becomes a
 * row. toBindTags joins the rows into comma lists for BindStatusChange, and the screen closes
 * itself when that request posts its success event.
 */
package com.beldalin.brivaren.bind_gateways;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.view.zxing.E6CaptureInterface;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ScanSelTagsBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描列表绑定
 * 校验标签号参数说明：
 * *密文数据：sid={"version", "webgisuserid", "token", "equipcode"}
 * *equipcode:标签号码
 * *   返回数据：status, msg, equipid, labStatus, VehicleID, VehicleNo
 */
public class BindTagScanSelectActivity extends MyBaseActivity {

    /**
     * afinal injects the view by id and names toBindTags as its click handler; the other click
     * attributes work the same way.
     */
    @ViewInject(id = R.id.btn_bind_tags, click = "toBindTags")
    private Button bindTagsBtn;
    @ViewInject(id = R.id.btn_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.lst_bind_tags_scan_select)
    private ListView selTagsLstView;
    @ViewInject(id = R.id.tv_select_tag, click = "toSelectTags")
    private TextView selectTagTv;
    @ViewInject(id = R.id.tv_scan_tag, click = "toScanTag")
    private TextView scanTagTv;
    /**
     * Container of the selected-label rows; addTagItem appends to it and each row's delete icon
     * removes that row.
     */
    @ViewInject(id = R.id.lay_sel_tags)
    private LinearLayout selTagsLay;//选中标签列表布局

    private static final String TAG = "msg";
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Endpoint that checks a scanned code; set in the constructor from the UrlBean prefix.
     */
    private final String url_chk_sancode;//检验扫描或选中的标签号合法性
    /**
     * Gateway the labels are bound to; read from the Intent in initData and sent as vehicleid by
     * toBindTags.
     */
    private String gatewayId;
    /**
     * One LayoutParams shared by every row, with 20-pixel top and bottom margins set in onCreate.
     */
    LinearLayout.LayoutParams layParam;//动态布局布局控件
    /**
     * Request code used to start TagsSelectActivity and matched in onActivityResult.
     */
    public static final int SEL_TAGS = 0x8001;

    public BindTagScanSelectActivity() {
        url_chk_sancode = UrlBean.getUrlPrex() + "/MgtApp/IsBindlabelAjax";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_tags_scan_select_lst);
        ActivityManager.getScreenManager().pushActivity(this);
        // layParam must exist before initData runs, since initData may add rows through
        // addTagItem.
        layParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layParam.setMargins(0, 20, 0, 20);
        initData();
        // Registration pairs with the unregister in onDestroy; while registered, onEvent receives
        // the strings posted on the default bus, including the one from BindStatusChange.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initData() {
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        gatewayId = getIntent().getStringExtra("gatewayId");//魔方id

        String equipid = getIntent().getStringExtra("equipid");//标签id
        String equipcode = getIntent().getStringExtra("equipcode");//标签编码
        String labStatus = getIntent().getStringExtra("labStatus");
        //初始标签列表
        if (!StringUtils.isNull(equipid) && !StringUtils.isNull(equipcode)) {
            // Rows are prefilled only when both extras are present. The loop runs over the parts
            // of the equipid extra and indexes the parts of the equipcode extra with the same i,
            // so both need the same number of parts.
            String equipid_s[] = equipcode.split(",");
            String equipcode_s[] = equipid.split(",");
            for (int i = 0; i < equipcode_s.length; i++) {
                ScanSelTagsBean scanSelTagsBean = new ScanSelTagsBean();
                scanSelTagsBean.setEquipcode(equipid_s[i]);
                scanSelTagsBean.setEquipid(equipcode_s[i]);
                scanSelTagsBean.setPlaceroad("");
                addTagItem(scanSelTagsBean);
            }
        }

    }

    //添加列表选项
    public void addTagItem(ScanSelTagsBean bean) {
        // Inflating with a null parent drops the root's XML layout params, so addView below passes
        // layParam.
        final View v = getLayoutInflater().inflate(R.layout.bind_tags_scan_select_lst_item, null);
        TextView tvCode = (TextView) v.findViewById(R.id.tv_equipcode);
        TextView tvID = (TextView) v.findViewById(R.id.tv_equipid);
        ImageView deltag = (ImageView) v.findViewById(R.id.img_delete_item);
        tvCode.setText(bean.getEquipcode());
        tvID.setText(bean.getEquipid());
        deltag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row removes only its own view; because getSelTagsLst reads the views, the
                // label is also gone from the next bind or duplicate check.
                selTagsLay.removeView(v);
            }
        });
        selTagsLay.addView(v, layParam);
    }

    /**
     * 从选中列表中解析数据放入对象中
     */
    public List<ScanSelTagsBean> getSelTagsLst() {
        // A fresh list is built on each call from the current rows, in display order; with no rows
        // it is empty.
        List<ScanSelTagsBean> scanSelTagsBeanLst = new ArrayList<ScanSelTagsBean>();
        int count = selTagsLay.getChildCount();
        for (int j = 0; j < count; j++) {
            View view = selTagsLay.getChildAt(j);
            ScanSelTagsBean scanSelTagsBean = new ScanSelTagsBean();
            scanSelTagsBean.setEquipcode(((TextView) view.findViewById(R.id.tv_equipcode)).getText().toString());
            scanSelTagsBean.setEquipid(((TextView) view.findViewById(R.id.tv_equipid)).getText().toString());
            // Every row layout must contain et_placeroad; its typed text is the place name later
            // sent for that label.
            scanSelTagsBean.setPlaceroad(((EditText) view.findViewById(R.id.et_placeroad)).getText().toString());
            scanSelTagsBeanLst.add(scanSelTagsBean);
        }
        return scanSelTagsBeanLst;
    }

    //指令下发成功后将activity关闭
    public void onEvent(String msg) {
        // Only the success event closes the screen; any other string posted on the bus is ignored.
        if (BindStatusChange.BIND_STATUS_CHANGE_OK.equals(msg)) {
            finish();
        }
    }

    /**
     * 处理扫描结果与标签选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE && resultCode == RESULT_OK) {
            // The scanner returns the code in the qrCode extra; it becomes a row only after
            // checkScanGateCode's local and server checks.
            String qrCode = data.getStringExtra("qrCode");
            Log.i(TAG, "扫描二维码： " + qrCode);

            //判断当前扫描编码是否已经存在选中列表中,如果存在,提示重新扫描，不往列表添加
            checkScanGateCode(qrCode);
        } else if (requestCode == SEL_TAGS && resultCode == RESULT_OK) {
            String tagIds = data.getStringExtra("tagIds");
            String tagCodes = data.getStringExtra("tagCodes");
            // The count comes from tagIds, and each code is taken from the same index of tagCodes.
            // For example, tagIds "5,7" with tagCodes "A1,B2" adds rows (A1, 5) and (B2, 7).
            int poz = tagIds.split(",").length;
            for (int i = 0; i < poz; i++) {
                ScanSelTagsBean scanSelTagsBean = new ScanSelTagsBean();
                scanSelTagsBean.setEquipcode(tagCodes.split(",")[i]);
                scanSelTagsBean.setEquipid(tagIds.split(",")[i]);
                scanSelTagsBean.setPlaceroad("");
                addTagItem(scanSelTagsBean);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 校验扫描到的标签号
     * labStatus：0未绑定（加入列表） 3绑定失败  -1不属于当前公司  其他为已与魔方绑定
     */
    public void checkScanGateCode(final String equipcode) {
        try {
            /**先判断是否已经在选中列表已经存在*/
            int selTagsCnt = getSelTagsLst().size();
            // The scanned code is compared with each row's equipcode text; on a match nothing is
            // sent to the server.
            if (selTagsCnt > 0) {
                boolean hasScan = false;
                for (int i = 0; i < selTagsCnt; i++) {
                    if (equipcode.equals(getSelTagsLst().get(i).getEquipcode())) {
                        hasScan = true;
                        break;
                    }
                }
                if (hasScan) {
                    ToastUtils.show(this, "该标签已经扫描，请换个标签");
                    return;
                }
            }

            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("equipcode", equipcode);
            DES3 des = new DES3();
            // Uses the same request shape as BindStatusChange: JSON encrypted with DES3, plus
            // signs escaped, sent as the sid field.
            String sid = des.encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
                    "正在校验扫描标签号,请稍等...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(url_chk_sancode, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                prodia.dismiss();
                                JSONObject json = new JSONObject(jsonObject);
                                if (json.has("status") && "1".equals(json.getString("status"))) {
                                    String equipid = json.getString("equipid");
                                    String labStatus = json.getString("labStatus");
                                    // equipid must parse as an integer above zero for the label to
                                    // count as existing. A non-numeric value throws
                                    // NumberFormatException, which is caught below after the
                                    // dialog has already been dismissed.
                                    if (Integer.valueOf(equipid) > 0) {
                                        // labStatus picks the case: "0" adds the row, "3" and "-1"
                                        // only toast, and any other value offers to open the
                                        // gateway the label is bound to.
                                        if ("0".equals(labStatus)) {
                                            //校验成功未绑定才执行下面
                                            ScanSelTagsBean bean = new ScanSelTagsBean();
                                            bean.setEquipcode(equipcode);
                                            bean.setEquipid(equipid);
                                            bean.setPlaceroad("");
                                            addTagItem(bean);
                                        } else if ("3".equals(labStatus)) {
                                            ToastUtils.show(BindTagScanSelectActivity.this, "该标签处于绑定失败状态，请在绑定列表重新绑定");
                                        } else if ("-1".equals(labStatus)) {
                                            ToastUtils.show(BindTagScanSelectActivity.this, "该标签不属于当前公司，请换个标签扫描");
                                        } else {
                                            // optString gives an empty string when a field is
                                            // absent, so the dialog and the next screen still
                                            // open.
                                            final String VehicleId = json.optString("VehicleID");//当前绑定的魔方ID
                                            final String VehicleNo = json.optString("VehicleNo");//当前绑定的魔方编号
                                            CommonAlertDialog dialog = new CommonAlertDialog(BindTagScanSelectActivity.this, "提示", "该标签与魔方[" + VehicleNo + "]存在绑定关系,是否去查看?!");
                                            dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                                                @Override
                                                public void onSubmitClick() {
                                                    Intent intent = new Intent(BindTagScanSelectActivity.this, GateBindsTagsActivity.class);
                                                    // GateBindsTagsActivity is opened for the gateway
                                                    // returned by the server, not for this screen's
                                                    // gatewayId.
                                                    intent.putExtra("gatewayId", VehicleId);
                                                    intent.putExtra("gatewayNo", VehicleNo);
                                                    startActivity(intent);
                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else {
                                        ToastUtils.show(BindTagScanSelectActivity.this, "该标签不存在，请确认后再试");
                                    }

                                } else {
                                    Toast.makeText(BindTagScanSelectActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            prodia.dismiss();
                            Toast.makeText(BindTagScanSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * 绑定标签
     *
     * @param view
     */
    public void toBindTags(View view) {
        //获取选中列表的数据,如果为空提示选择
        if (getSelTagsLst().size() <= 0) {
            // An empty list stops here, so BindStatusChange never receives empty id lists from
            // this screen.
            Toast.makeText(this, "请扫描或选择标签", Toast.LENGTH_LONG).show();
            return;
        }
        //获取选中列表的数据
        String equipid = "";
        String equipcode = "";
        String placename = "";
        List<ScanSelTagsBean> scanSelTagsBeanLst = getSelTagsLst();
        int size = scanSelTagsBeanLst.size();
        for (int i = 0; i < size; i++) {
            ScanSelTagsBean bean = scanSelTagsBeanLst.get(i);
            // Each row adds one entry to all three lists, even when its place road is blank, so
            // the lists stay aligned by position.
            equipid += bean.getEquipid() + ",";
            equipcode += bean.getEquipcode() + ",";
            placename += bean.getPlaceroad() + ",";
        }
        // Drops the trailing comma. Two rows with blank place roads give placename ",", which
        // BindStatusChange splits with limit -1 into two empty names.
        if (equipid.length() > 0) {
            equipid = equipid.substring(0, equipid.length() - 1);
            equipcode = equipcode.substring(0, equipcode.length() - 1);
            placename = placename.substring(0, placename.length() - 1);
        }
        /**标签绑定*/
        new BindStatusChange().doStatusChange(BindTagScanSelectActivity.this, "1", gatewayId, equipid, equipcode, placename);
    }

    /**
     * 扫描标签,调用扫描组件
     *
     * @param view
     */
    public void toScanTag(View view) {
        // Starts the scanner; its result arrives in onActivityResult under
        // ACTIVITY_RESULT_CAPTURE.
        E6CaptureInterface.init(BindTagScanSelectActivity.this);
    }

    /**
     * 选择标签
     *
     * @param view
     */
    public void toSelectTags(View view) {
        List<ScanSelTagsBean> scanSelTagsBeanLst = getSelTagsLst();
        int size = scanSelTagsBeanLst.size();
        // Ids already in the list are passed to the picker as a String array under hasEquipIds.
        String hasEquipIds[] = new String[size];
        for (int i = 0; i < size; i++) {
            ScanSelTagsBean bean = scanSelTagsBeanLst.get(i);
            hasEquipIds[i] = bean.getEquipid();
        }
        Intent intent = new Intent(BindTagScanSelectActivity.this, TagsSelectActivity.class);
        intent.putExtra("hasEquipIds", hasEquipIds);
        // The chosen labels come back as the comma lists tagIds and tagCodes under request code
        // SEL_TAGS.
        startActivityForResult(intent, SEL_TAGS);
    }
}
