/*
 * Shows a bottom-anchored dialog that loads the equipment available for binding, lets the user
 * filter it by text or by a scanned code, expand one entry to choose a route, and hands the chosen
 * entry back through SelEquipCallBack. The constructor builds the views, creates empty lists, then
 * starts the list request. dealEquipRet fills bebLst (everything loaded) and mListShow (what the
 * adapter shows) with the same bean objects and creates the adapter. Tapping an item either
 * fetches its routes through requestEquipRoute or makes it the only expanded item. The expanded
 * item (isShowRoute true) is what both the search filter and the confirm button treat as the
 * current selection.
 */
package com.beldalin.brivaren.ui.dialog;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BindEquipBean;
import com.beldalin.brivaren.data.model.EquipRouteBean;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.WarehouseSelEquipBindAdapter;
import com.beldalin.brivaren.utils.E6Log;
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
import org.xutils.x;

/**
 * 选择设备绑定
 */
public class WarehouseSelEquipBindDialog extends Dialog {
    /**
     * Log tag used by E6Log calls for both network requests.
     */
    private static final String TAG = "WarehouseSelEquipBindDialog";
    
    /**
     * Context the dialog was built with; used to inflate the layout, show toasts, read resources
     * and build request parameters.
     */
    private Context mContext;
    /**
     * Id and name of the equipment already bound; an id that StringUtils.isNull accepts puts the
     * dialog in bind mode rather than replace mode.
     */
    private String bindEquipId, bindEquipName;
    /**
     * Receives scan requests and the final selection; it is called without a null check.
     */
    private SelEquipCallBack selEquipCallBack;

    private TextView titleTv, bindEquipTv, cancleTv, sureTv;
    private EditText searchEt;
    private ImageView clearImv, scanImv;
    private ListView equipLstView;
    private LinearLayout loadingLay;

    /**
     * bebLst keeps every item from the last successful load, while mListShow is the subset handed
     * to the adapter, and click positions index into mListShow. Both hold the same bean objects,
     * so route state set through one list is seen through the other.
     */
    private List<BindEquipBean> bebLst,mListShow;
    /**
     * Null until a non-empty list arrives, and set back to null when the list is empty or parsing
     * fails; the confirm button checks this.
     */
    private WarehouseSelEquipBindAdapter equipBindAdapter;
    
    /**
     * initViews must run before initEquipData, whose request toggles loadingLay and fills
     * equipLstView. The lists from initData exist before any text change or response can reach
     * them.
     */
    public WarehouseSelEquipBindDialog(Context mContext, String nowEquipId, String nowEquipName, SelEquipCallBack selEquipCallBack) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.bindEquipId = nowEquipId;
        this.bindEquipName = nowEquipName;
        this.selEquipCallBack = selEquipCallBack;
        initViews();
        initData();
        initEquipData();
    }

    /**
     * Empty lists let the text watcher's size check pass harmlessly before data arrives.
     */
    private void initData() {
        mListShow = new ArrayList<>();
        bebLst = new ArrayList<>();
    }

    /**
     * Inflates the layout, caches the views, picks the title, wires every listener, installs the
     * layout as content and anchors the window to the bottom.
     */
    public void initViews() {
        View mView = View.inflate(mContext, R.layout.dialog_equip_select_bind, null);
        titleTv = (TextView) mView.findViewById(R.id.tv_title);
        bindEquipTv = (TextView) mView.findViewById(R.id.tv_has_bind_equip);
        searchEt = (EditText) mView.findViewById(R.id.et_search);
        clearImv = (ImageView) mView.findViewById(R.id.imv_clear);
        scanImv = (ImageView) mView.findViewById(R.id.imv_scan);
        loadingLay = (LinearLayout) mView.findViewById(R.id.lay_refresh);
        equipLstView = (ListView) mView.findViewById(R.id.lst_equips);
        cancleTv = (TextView) mView.findViewById(R.id.tv_cancle);
        sureTv = (TextView) mView.findViewById(R.id.tv_sure);
        // With no bound id the title is "绑定设备" and the label is hidden; otherwise the title is
        // "更换设备" and the label shows the bound name.
        if (StringUtils.isNull(bindEquipId)) {
            titleTv.setText("绑定设备");
            bindEquipTv.setVisibility(View.GONE);
        } else {
            titleTv.setText("更换设备");
            bindEquipTv.setText("当前绑定设备" + bindEquipName);
            bindEquipTv.setVisibility(View.VISIBLE);
        }

        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which restores the full list.
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Results are rebuilt from bebLst on each edit, not from the previous results, so
                // deleting characters widens the match again. Nothing happens until a non-empty
                // list has loaded.
                String txtContent = searchEt.getText().toString();
                if (bebLst.size()>0){
                    if (!StringUtils.isNull(txtContent)) {
                        clearImv.setVisibility(View.VISIBLE);
                        List<BindEquipBean> searchLst = new ArrayList<>();
                        BindEquipBean selBeb = null;
                        // The expanded item is taken from the current display list and kept at the
                        // head of the results whether or not it matches the text.
                        for (int i = 0; i < mListShow.size(); i++) {
                            //重新选择后 设备信息也在list里面只不过位置在最前，这里重新过滤后处理一下
                            if (mListShow.get(i).isShowRoute()) {
                                selBeb = mListShow.get(i);
                                searchLst.add(selBeb);
                                break;
                            }
                        }
                        for (int i = 0; i < bebLst.size(); i++) {
                            BindEquipBean beb = bebLst.get(i);
                            //过滤掉原有list里面包含选中的设备
                            if (selBeb == null || !selBeb.getEquipId().equals(beb.getEquipId())) {
                                if (beb.getTypeName().contains(txtContent) ||
                                        beb.getEquipName().contains(txtContent) ||
                                        beb.getEquipCode().contains(txtContent)){
                                    searchLst.add(beb);
                                }
                            }
                        }

                        // A new list replaces mListShow and the adapter gets that same reference,
                        // so later click positions looked up in mListShow match what is shown.
                        mListShow.clear();
                        mListShow = new ArrayList<>(searchLst);
                        equipBindAdapter.setBebLst(mListShow);
                    } else {
                        // Empty text restores the full loaded list.
                        clearImv.setVisibility(View.GONE);
                        mListShow.clear();
                        mListShow = new ArrayList<>(bebLst);
                        equipBindAdapter.setBebLst(mListShow);
                    }
                    // The adapter is reattached each time because a previous empty result swapped
                    // in a NoDataAdapter.
                    if (equipBindAdapter.getCount() > 0) {
                        equipLstView.setAdapter(equipBindAdapter);
                    } else {
                        List<String> noLst = new ArrayList<>();
                        noLst.add("无搜索结果");
                        equipLstView.setAdapter(new NoDataAdapter(mContext, noLst));
                    }
                }
            }
        });
        scanImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning is left to the caller, which returns the code through setScanCode.
                selEquipCallBack.toScanEquip();
            }
        });
        //取消
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //绑定
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No adapter means no list was loaded, so there is nothing to confirm.
                if (equipBindAdapter == null) {
                    return;
                }
                boolean isHasCheck = false;
                BindEquipBean bindEquipBean = null;
                List<BindEquipBean> equipBindLst = equipBindAdapter.getBebLst();
                // Only the first expanded item counts; among its routes the last checked one wins,
                // and 0 is kept if none is checked. For example, routes 1, 2, 3 with 2 checked
                // gives setRouteValue(2).
                for (int i = 0; i < equipBindLst.size(); i++) {
                    if (equipBindLst.get(i).isShowRoute()) {
                        int check = 0;
                        for (int j = 0; j < equipBindLst.get(i).getRouteLst().size(); j++) {
                            if (equipBindLst.get(i).getRouteLst().get(j).isChecked()) {
                                check = equipBindLst.get(i).getRouteLst().get(j).getRoute();
                            }
                        }
                        isHasCheck = true;
                        bindEquipBean = equipBindLst.get(i);
                        bindEquipBean.setRouteValue(check);
                        break;
                    }
                }
                // The dialog stays open after a selection; closing it is left to the callback or
                // the cancel button.
                if (isHasCheck && bindEquipBean != null) {
                    selEquipCallBack.doSelEquip(bindEquipBean);
                } else {
                    ToastUtils.show(mContext, "请选择设备");
                }
            }
        });

        //将布局设置给Dialog
        setContentView(mView);
        // The list spans the full screen width and wraps its height; dealEquipRet later caps the
        // height once the item count is known.
        ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //获取Dialog所在的窗体
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 扫码后设置编号
     * @param equipCode
     */
    public void setScanCode(String equipCode) {
        // Setting the text runs the text watcher, so a scanned code filters the list at once.
        searchEt.setText(equipCode);
    }

    /**
     * Shows the loading indicator, requests the equipment list and passes the body to
     * dealEquipRet. The indicator is hidden on success, error and cancel, and again in onFinished.
     * Exceptions while building the request are only printed.
     */
    public void initEquipData() {
        try {
            loadingLay.setVisibility(View.VISIBLE);
            x.http().get(HttpUtils.getxUtils3Param(mContext, YunUrlHelper.getAbleEquipList(), null), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    E6Log.d(TAG, "onSuccess:" + s);
                    loadingLay.setVisibility(View.GONE);
                    dealEquipRet(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.show(mContext, "网络异常,请稍后再试");
                    throwable.printStackTrace();
                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException e) {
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

    /**
     * Expects a JSON object whose "code" is 1 and whose "result" is an array of items; any other
     * code shows the server's "message" and leaves the current lists untouched.
     */
    private void dealEquipRet(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (1 == jsonObject.optInt("code")) {
                JSONArray equipArray = jsonObject.getJSONArray("result");
                if (equipArray.length() > 0) {
                    // Both lists are rebuilt; mListShow is a copy of bebLst, so filtering it never
                    // removes items from bebLst.
                    bebLst = new ArrayList<>();
                    for (int i = 0; i < equipArray.length(); i++) {
                        JSONObject item = equipArray.getJSONObject(i);
                        BindEquipBean beb = new BindEquipBean();
                        beb.setEquipId(item.optString("equipId"));
                        beb.setDataTerminalId(item.optString("dataTerminalId"));
                        beb.setEquipCode(item.optString(""));
                        beb.setEquipName(item.optString("showName"));
                        beb.setTypeName(item.optString(""));
                        bebLst.add(beb);
                    }
                    mListShow = new ArrayList<>(bebLst);

                    equipBindAdapter = new WarehouseSelEquipBindAdapter(mContext, mListShow, mListener);
                    equipLstView.setAdapter(equipBindAdapter);
                    ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
                    // Up to four items the list wraps its content; with five or more it is fixed
                    // at 250dp converted to pixels, so the dialog does not grow with the list.
                    if (equipBindAdapter.getCount()<=4){
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }else {
                        layoutParams.height = Utils.dp2px(mContext,250);
                    }
                } else {
                    List<String> noLst = new ArrayList<>();
                    noLst.add("暂无设备");
                    equipLstView.setAdapter(new NoDataAdapter(mContext, noLst));
                    // A null adapter makes the confirm button return early.
                    equipBindAdapter = null;
                }
            } else {
                ToastUtils.show(mContext, jsonObject.optString("message"));
            }
        } catch (Exception ex) {
            // Any parsing failure resets to an empty state showing "暂无设备" and a toast.
            ex.printStackTrace();
            bebLst = new ArrayList<>();
            equipBindAdapter = null;
            List<String> noLst = new ArrayList<>();
            noLst.add("暂无设备");
            equipLstView.setAdapter(new NoDataAdapter(mContext, noLst));
            ToastUtils.show(mContext, "数据异常,请稍后再试");
        }

    }

    /**
     * 根据equipId和dataTerminalId 请求车辆绑定的路线
     * @param position
     */
    public void requestEquipRoute(final int position) {
        try {
            // The bean is resolved now and captured, so the response updates this object even if
            // filtering replaces mListShow meanwhile.
            final BindEquipBean reqBeb = mListShow.get(position);
            Map<String, String> map = new HashMap<>();
            map.put("equipId", reqBeb.getEquipId());
            map.put("dataTerminalId", reqBeb.getDataTerminalId());

            E6Log.d(TAG, "url:" + YunUrlHelper.queryEquipRouteDes());
            E6Log.d(TAG, "params:" + map.toString());
            x.http().get(HttpUtils.getxUtils3Param(mContext, YunUrlHelper.queryEquipRouteDes(), map), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "onSuccess:" + result);
                    HttpResponseModel model = new HttpResponseModel(result);
                    if (model.isSuccess()) {
                        JSONObject responeResult = model.getData().optJSONObject("result");
                        JSONArray routerArray = responeResult.optJSONArray("routerList");
                        JSONArray usedArray = responeResult.optJSONArray("usedRouterList");
                        // The first entry of usedRouterList is the route in use; with none it
                        // stays 0.
                        int selIndex = 0;
                        if (usedArray.length() > 0) {
                            selIndex = usedArray.optInt(0);
                        }

                        List<EquipRouteBean> eqLst = new ArrayList<>();
                        if (routerArray.length() > 0) {
                            for (int i = 0; i < routerArray.length(); i++) {
                                EquipRouteBean erb = new EquipRouteBean();
                                erb.setRoute(routerArray.optInt(i));
                                erb.setRouteName(routerArray.optInt(i) + mContext.getString(R.string.route));
                                // For example routerList [1, 2, 4] with usedRouterList [2] checks
                                // route 2 only.
                                erb.setChecked(selIndex == routerArray.optInt(i));
                                eqLst.add(erb);
                            }
                            // With no used route the first route is preselected. If the used route
                            // is not in routerList, nothing is checked and confirming sends route
                            // 0.
                            if (!eqLst.get(0).isChecked() && usedArray.length() == 0) {
                                eqLst.get(0).setChecked(true);
                            }
                        } else {
                            //默认显示一路
                            EquipRouteBean equipRouteBean = new EquipRouteBean();
                            // With no routes from the server a single checked route 1 is offered.
                            equipRouteBean.setRoute(1);
                            equipRouteBean.setRouteName("1" + mContext.getString(R.string.route));
                            equipRouteBean.setChecked(true);
                            eqLst.add(equipRouteBean);
                        }
                        reqBeb.setRouteLst(eqLst);
                        reqBeb.setShowRoute(true);
                        //显示了就将其它不显示
                        for (int i = 0; i < bebLst.size(); i++) {
                            if (bebLst.get(i) != reqBeb) {
                                bebLst.get(i).setShowRoute(false);
                            }
                        }
                        // Redraws so the expanded item shows its routes and the others collapse.
                        equipBindAdapter.notifyDataSetChanged();
                    } else {
                        // A failed response leaves the item collapsed with no routes, so the next
                        // tap requests again.
                        ToastUtils.show(mContext, model.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    E6Log.w(TAG, "onError:" + throwable.getMessage());
                    ToastUtils.show(mContext, mContext.getString(R.string.internet_error));
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            E6Log.w(TAG, "Exception:" + ex.toString());
        }
    }

    /**
     * Handed to the adapter; each clicked view carries its position in mListShow as its tag.
     */
    private E6OnClickListener mListener = new E6OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            switch (v.getId()) {
                //选择路线
                case R.id.lay_item:
                    // Routes not yet loaded are fetched, and the item expands on success.
                    // Otherwise it expands locally with no request while the others collapse, and
                    // tapping an already expanded item does nothing.
                    if (mListShow.get(position).getRouteLst().size() == 0) {
                        requestEquipRoute(position);
                    } else {
                        if (!mListShow.get(position).isShowRoute()) {
                            for (int i = 0; i < mListShow.size(); i++) {
                                if (i == position) {
                                    mListShow.get(i).setShowRoute(true);
                                } else {
                                    mListShow.get(i).setShowRoute(false);
                                }
                            }
                            equipBindAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Implemented by the code that opens the dialog.
     */
    public interface SelEquipCallBack {
        //去扫码界面
        void toScanEquip();

        //选择了设备后绑定
        void doSelEquip(BindEquipBean beb);
    }
}
