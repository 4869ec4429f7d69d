/*
 * Lets the user pick one equipment item and its free routes to bind, or to replace an existing
 * binding. The constructor builds the views first and then requests the list of available
 * equipment, so the response handler finds the loading bar and the list already in place. The
 * parsed beans stay in bebLst, which the search filter, the scan handler and the adapter all use.
 * Filtered lists hold the same bean objects, so check flags persist when the filter changes.
 * Confirming reports the chosen bean through SelEquipCallBack, and scanning is handed to the host,
 * which passes the code back through setScanCode.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.SelEquipBindAdapter;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.data.model.EquipRouteBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.jaygoo.widget.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 选择设备绑定
 */
public class SelEquipBindDialog extends Dialog {
    private Context mContext;
    private TextView titleTv;
    private TextView bindEquipTv;

    private EditText searchEt;//搜索设备
    private ImageView clearImv;//清除
    private ImageView scanImv;//扫描

    private LinearLayout loadingLay;
    private ListView equipLstView;//设备列表

    private TextView cancleTv;//取消
    private TextView sureTv;//确定

    private SelEquipBindAdapter equipBindAdapter;
    /**
     * Full equipment list from the last non-empty successful response. It is null until then, and
     * while it is null the search box has no effect.
     */
    private List<BindEquipBean> bebLst;

    /**
     * Queried once per dialog by initEquipData, with no extra parameters.
     */
    private String url_equip = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/getAbleEquipList";

    private SelEquipCallBack selEquipCallBack;//确认设备回调
    /**
     * Null or empty means nothing is bound yet. It decides the title and whether the
     * current-binding line is shown.
     */
    private String bindEquipId;
    private String bindEquipName;

    /**
     * bindEquipName is only displayed when bindEquipId is set. toScanClick receives both the scan
     * request and the confirmed selection.
     */
    public SelEquipBindDialog(Context context, String bindEquipId, String bindEquipName, SelEquipCallBack toScanClick) {
        super(context, R.style.dialog);
        mContext = context;
        this.bindEquipId = bindEquipId;
        this.bindEquipName = bindEquipName;
        selEquipCallBack = toScanClick;
        initViews();
        initEquipData();
    }

    public void initViews() {
        View dialog_view = View.inflate(mContext, R.layout.dialog_equip_select_bind, null);

        titleTv = (TextView) dialog_view.findViewById(R.id.tv_title);
        bindEquipTv = (TextView) dialog_view.findViewById(R.id.tv_has_bind_equip);

        searchEt = (EditText) dialog_view.findViewById(R.id.et_search);
        clearImv = (ImageView) dialog_view.findViewById(R.id.imv_clear);
        scanImv = (ImageView) dialog_view.findViewById(R.id.imv_scan);

        loadingLay = (LinearLayout) dialog_view.findViewById(R.id.lay_refresh);
        equipLstView = (ListView) dialog_view.findViewById(R.id.lst_equips);

        cancleTv = (TextView) dialog_view.findViewById(R.id.tv_cancle);
        sureTv = (TextView) dialog_view.findViewById(R.id.tv_sure);


        if (StringUtils.isNull(bindEquipId)) {
            titleTv.setText("绑定设备");
            bindEquipTv.setVisibility(View.GONE);
        } else {
            titleTv.setText("更换设备");
            bindEquipTv.setText("当前绑定设备" + bindEquipName);
            bindEquipTv.setVisibility(View.VISIBLE);
        }

        // Clearing the text fires afterTextChanged, which restores the full list.
        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);
            }
        });


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            // Runs after every edit, including the programmatic ones made by the clear button and
            // setScanCode.
            @Override
            public void afterTextChanged(Editable s) {
                String filterStr = searchEt.getText().toString();
                // Before data arrives, or when the server returned no equipment, edits change
                // nothing.
                if (bebLst != null) {
                    if (!StringUtils.isNull(filterStr)) {
                        clearImv.setVisibility(View.VISIBLE);

                        List<BindEquipBean> filterBebLst = new ArrayList<>();
                        for (int i = 0; i < bebLst.size(); i++) {
                            BindEquipBean oriBean = bebLst.get(i);

                            // 已勾选未使用路数的设备始终保留
                            boolean hasChecked = false;
                            for (int m = 0; m < oriBean.getRouteLst().size(); m++) {
                                if (!oriBean.getRouteLst().get(m).isHasUsed()) {
                                    if (oriBean.getRouteLst().get(m).isChecked()) {
                                        hasChecked = true;
                                        break;
                                    }
                                }
                            }

                            // A bean is kept if it has a pending check, or if its type, name or
                            // code contains the filter as a case-sensitive substring. For example,
                            // the filter "A1" keeps a bean named "Box A1-2".
                            if (hasChecked || oriBean.getTypeName().contains(filterStr) || oriBean.getEquipName().contains(filterStr) || oriBean.getEquipCode().contains(filterStr)) {
                                // An exact name match, such as a scanned code equal to the name,
                                // auto-checks the first unused route so that confirm works without
                                // another tap. Routes that are already checked stay checked.
                                if (filterStr.equals(oriBean.getEquipName())) {

                                    for (int m = 0; m < oriBean.getRouteLst().size(); m++) {
                                        if (!oriBean.getRouteLst().get(m).isHasUsed()) {
                                            oriBean.getRouteLst().get(m).setChecked(true);
                                            break;
                                        }
                                    }
                                    filterBebLst.add(oriBean);
                                } else {
                                    filterBebLst.add(oriBean);
                                }
                            }

                        }

                        // The adapter now shows only the matches. Confirm reads this same list, so
                        // beans that are filtered out cannot be confirmed.
                        equipBindAdapter.setBebLst(filterBebLst);
                    } else {
                        clearImv.setVisibility(View.GONE);

                        equipBindAdapter.setBebLst(bebLst);
                    }

                    equipBindAdapter.notifyDataSetChanged();
                    // An empty result swaps in a one-row placeholder. The next non-empty result
                    // puts equipBindAdapter back.
                    if (equipBindAdapter.getCount() > 0) {
                        equipLstView.setAdapter(equipBindAdapter);
                    } else {
                        List<String> notifyLst = new ArrayList<>();
                        notifyLst.add("无搜索结果");

                        equipLstView.setAdapter(new NoDataAdapter(mContext, notifyLst));
                    }

                }
            }
        });


        scanImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selEquipCallBack.toScanEquip();
            }
        });

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is null when no equipment came back, and confirm then does nothing.
                if (equipBindAdapter != null) {
                    BindEquipBean bindEquipBean = null;
                    int routeValue = 0;

                    boolean hasChecked = false;

                    List<BindEquipBean> checkedEquips = equipBindAdapter.getBebLst();

                    // Scans beans in display order and stops at the first one with a checked
                    // unused route. Used routes are skipped even though they start checked.
                    // routeValue sums that bean's checked route numbers; for example, routes 1 and
                    // 4 checked give 5.
                    for (int m = 0; m < checkedEquips.size(); m++) {
                        for (int i = 0; i < checkedEquips.get(m).getRouteLst().size(); i++) {
                            if (!checkedEquips.get(m).getRouteLst().get(i).isHasUsed()) {
                                if (checkedEquips.get(m).getRouteLst().get(i).isChecked()) {
                                    hasChecked = true;
                                    routeValue += checkedEquips.get(m).getRouteLst().get(i).getRoute();
                                }
                            }
                        }
                        if (hasChecked) {
                            bindEquipBean = checkedEquips.get(m);
                            bindEquipBean.setRouteValue(routeValue);
                            break;
                        }
                    }

                    // With nothing checked, a toast is shown and the dialog stays open.
                    if (!hasChecked || bindEquipBean == null) {
                        ToastUtils.show(mContext, "请选择设备");
                        return;
                    }

                    // The dialog stays open after the callback, so the host decides when to
                    // dismiss it.
                    selEquipCallBack.doSelEquip(bindEquipBean);
                }
            }
        });

        setContentView(dialog_view);

        // Makes the list as wide as the display. dealEquipRet later sets its height from the item
        // count.
        android.view.ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * Applies a scan result. It first unchecks every free route on all beans, so at most the
     * scanned bean can end up checked. It then sets the search text, which runs the filter and, on
     * an exact name match, checks that bean's first free route.
     */
    public void setScanCode(String scanCode) {
        if (bebLst != null) {
            for (int i = 0; i < bebLst.size(); i++) {
                for (int m = 0; m < bebLst.get(i).getRouteLst().size(); m++) {
                    if (!bebLst.get(i).getRouteLst().get(m).isHasUsed()) {
                        bebLst.get(i).getRouteLst().get(m).setChecked(false);
                    }
                }
            }

            // bebLst is set in the same block that creates the adapter in dealEquipRet.
            equipBindAdapter.notifyDataSetChanged();
        }

        searchEt.setText(scanCode);
    }


    /**
     * Shows the loading bar and sends one GET. Every outcome hides the bar again, and only a
     * successful reply is parsed.
     */
    public void initEquipData() {
        try {

            loadingLay.setVisibility(View.VISIBLE);

            x.http().get(HttpUtils.getxUtils3Param(mContext, url_equip, null), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);

                    dealEquipRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(mContext, "网络异常,请稍后再试");
                    ex.printStackTrace();

                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    loadingLay.setVisibility(View.GONE);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects a JSON object whose code is 1 on success and whose result is an array of equipment,
     * each with a routeList array. Any parse error is only printed.
     */
    private void dealEquipRet(String responseString) {
        try {

            JSONObject jsonObject = new JSONObject(responseString);

            // Any other code shows the server's message as a toast.
            if (1 == jsonObject.optInt("code")) {
                JSONArray equipArr = jsonObject.getJSONArray("result");

                if (equipArr.length() > 0) {
                    // Only a non-empty array replaces bebLst and builds the adapter.
                    bebLst = new ArrayList<>();

                    for (int i = 0; i < equipArr.length(); i++) {
                        JSONObject equipObj = equipArr.getJSONObject(i);

                        BindEquipBean bean = new BindEquipBean();
                        bean.setEquipId(equipObj.optString("equipId"));
                        bean.setDataTerminalId(equipObj.optString("dataTerminalId"));
                        bean.setEquipCode(equipObj.optString(""));
                        bean.setEquipName(equipObj.optString("showName"));
                        bean.setTypeName(equipObj.optString(""));

                        JSONArray routeArr = equipObj.getJSONArray("routeList");
                        List<EquipRouteBean> routeLst = new ArrayList<>();
                        for (int m = 0; m < routeArr.length(); m++) {
                            EquipRouteBean nEquipNum = new EquipRouteBean();

                            JSONObject mRouteObj = routeArr.getJSONObject(m);
                            nEquipNum.setRoute(mRouteObj.optInt("route"));
                            nEquipNum.setRouteName(mRouteObj.optString("routeName"));
                            // Used routes start both flagged and checked. Filtering and confirm
                            // skip them by the hasUsed flag.
                            nEquipNum.setHasUsed(1 == mRouteObj.optInt("isUsed"));
                            nEquipNum.setChecked(1 == mRouteObj.optInt("isUsed"));

                            routeLst.add(nEquipNum);
                        }

                        bean.setRouteLst(routeLst);

                        bebLst.add(bean);
                    }

                    equipBindAdapter = new SelEquipBindAdapter(mContext, bebLst);
                    equipLstView.setAdapter(equipBindAdapter);

                    android.view.ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
                    // With up to four rows the list wraps its content; with more rows its height
                    // is capped at 250dp and it scrolls.
                    if (equipBindAdapter.getCount() <= 4) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.height = Utils.dp2px(mContext, 250);
                    }
                } else {
                    // An empty array shows a single placeholder row and clears the adapter, so
                    // confirm does nothing.
                    List<String> notifyLst = new ArrayList<>();
                    notifyLst.add("暂无设备");
                    equipLstView.setAdapter(new NoDataAdapter(mContext, notifyLst));

                    equipBindAdapter = null;
                }
            } else {
                ToastUtils.show(mContext, jsonObject.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * toScanEquip asks the host to start a scan. doSelEquip receives the chosen bean with
     * routeValue already set.
     */
    public interface SelEquipCallBack {
        void toScanEquip();

        void doSelEquip(BindEquipBean bindEquipBean);
    }
}
