/*
 * Runs a bottom-anchored dialog that loads a store's freezers from the server and lets the user
 * check between one and four of them. The constructor builds the views and immediately posts the
 * request, so loading starts before the dialog is shown. The JSON response becomes a list of
 * BaseBean items, which are pre-checked against the comma-separated chkIds, and the list is bound
 * to a CommonChkAdapter. The sure button collects the checked ids into a comma-joined string,
 * dismisses the dialog and passes the string and the count to the callback.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.adapter.CommonChkAdapter;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 冷柜选择
 */
public class FreezerSelectDialog extends Dialog {


    private Context mContext;
    private String storeId;
    /**
     * A comma-separated list of freezer ids to pre-check; null or empty means nothing is
     * pre-checked.
     */
    private String chkIds;
    private List<BaseBean> bbLst;
    private CommonChkAdapter chkAdapter;
    private OnFreezerSelectCallBack selCallBack;
    private LinearLayout loadingLay;
    private ListView freezerLstView;
    private TextView cancleTv, sureTv;


    /**
     * Views must exist before initFreezerData runs, because that method shows loadingLay and its
     * response callbacks fill freezerLstView.
     */
    public FreezerSelectDialog(Context context, String storeId, String chkIds, OnFreezerSelectCallBack selCallBack) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.storeId = storeId;
        this.chkIds = chkIds;
        this.selCallBack = selCallBack;
        initViews();
        initFreezerData();
    }

    private void initViews() {
        setContentView(View.inflate(mContext, R.layout.dialog_freezer_select, null));

        loadingLay = (LinearLayout) findViewById(R.id.lay_refresh);
        freezerLstView = (ListView) findViewById(R.id.lst_freezer);
        cancleTv = (TextView) findViewById(R.id.tv_cancle);
        sureTv = (TextView) findViewById(R.id.tv_sure);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a non-empty response has created the adapter, pressing sure does nothing
                // and the dialog stays open.
                if (chkAdapter != null) {
                    String freezerIds = "";
                    int freezerNum = 0;
                    // Counts the checked items and appends each checked id followed by a comma.
                    for (int i = 0; i < chkAdapter.getCount(); i++) {
                        BaseBean bb = chkAdapter.getBbLst().get(i);
                        if (bb.isChecked()) {
                            freezerNum = freezerNum + 1;
                            freezerIds += bb.getId() + ",";
                        }
                    }
                    // A valid selection has one to four freezers; zero or more than four only
                    // shows a toast and keeps the dialog open.
                    if (freezerNum <= 0) {
                        ToastUtils.show(mContext, "请选择冷柜");
                    } else if (freezerNum > 4) {
                        ToastUtils.show(mContext, "最多选择4个冷柜");
                    } else {
                        if (freezerIds.length() > 0) {
                            // Drops the trailing comma, so "a,b," becomes "a,b".
                            freezerIds = freezerIds.substring(0, freezerIds.length() - 1);
                        }
                        // The dialog is dismissed before the callback runs, so the callback sees
                        // it already closed.
                        dismiss();
                        //返回调用
                        selCallBack.onSureClick(freezerIds, freezerNum);
                    }
                }
            }
        });

        // The list's existing params are changed in place before the first layout pass, giving it
        // the full screen width; the window itself is pinned to the bottom.
        ViewGroup.LayoutParams lp = freezerLstView.getLayoutParams();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initFreezerData() {

        try {
            // The loading layout stays visible until a callback hides it; onFinished hides it
            // again whatever the outcome.
            loadingLay.setVisibility(View.VISIBLE);
            Map<String, Object> bizMap = new HashMap<>();
            bizMap.put("storeId", storeId);
            // The only business parameter is storeId; HttpUtils builds the full request for the
            // store freezer URL.
            RequestParams params = HttpUtils.getxUtils3Param(mContext, YunUrlHelper.getStoreFreezer(), bizMap);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    // Parsing runs in the success callback, which xUtils delivers on the main
                    // thread, so the list can be updated directly.
                    dealFreezerRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only shows a toast and logs the error; nothing is retried.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dealFreezerRet(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // The code is compared as the string "1"; any other code goes to HttpRespCodeFilter as
            // an int together with the server message.
            if ("1".equals(code)) {
                //请求成功
                JSONArray jsonArr = json.getJSONArray("result");
                // An empty result only shows a toast and never creates the adapter, so the sure
                // button stays inactive.
                if (jsonArr.length() > 0) {
                    bbLst = new ArrayList<>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        BaseBean bb = new BaseBean();
                        JSONObject item = jsonArr.getJSONObject(i);
                        String freezerId = item.optString("freezerId");
                        bb.setId(freezerId);
                        bb.setName(item.optString("freezerName"));
                        // Each freezer id is compared with every entry of the split chkIds; for
                        // example, with chkIds "3,7", the freezer with id "7" starts checked.
                        if (!StringUtils.isNull(chkIds)) {
                            String[] chkIdArr = chkIds.split(",");
                            for (int index = 0; index < chkIdArr.length; index++) {
                                if (freezerId.equals(chkIdArr[index])) {
                                    bb.setChecked(true);
                                }
                            }
                        }
                        bbLst.add(bb);
                    }
                    initListView();
                } else {
                    ToastUtils.show(mContext, "暂无门店");
                }

            } else {
                // Codes other than "1" go to the shared filter with the server's message.
                HttpRespCodeFilter.doCodeFilter(mContext, json.optInt("code"), json.optString("message"));
            }
        } catch (Exception ex) {
            // Malformed JSON or a missing "result" array is only logged, and the list stays empty.
            ex.printStackTrace();
        }
    }

    private void initListView() {
        chkAdapter = new CommonChkAdapter(mContext, bbLst);
        freezerLstView.setAdapter(chkAdapter);
        ViewGroup.LayoutParams lp = freezerLstView.getLayoutParams();
        // Up to four rows wrap their content; more rows get a fixed 250 dp height so that the list
        // scrolls.
        if (chkAdapter.getCount() <= 4) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = Utils.dp2px(mContext, 250.0F);
        }
    }


    public interface OnFreezerSelectCallBack {

        /**
         * freezerIds holds one to four ids joined by commas with no trailing comma, and freezerNum
         * is their count.
         */
        void onSureClick(String freezerIds, int freezerNum);
    }

}
