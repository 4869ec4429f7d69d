/*
 * A bottom-anchored dialog that loads the equipment available for binding and lets the user filter
 * it by typed or scanned text. The user expands one entry to load and pick its route, and the
 * chosen bean goes back through SelEquipCallBack. The constructor builds the views and empty
 * lists, then starts the list request; dealEquipRet fills bebLst and a display copy, mListShow,
 * and creates the adapter. Both lists hold the same bean objects, so the showRoute and route flags
 * set by item taps, requestEquipRoute and the filter are seen through either list. The confirm
 * button reads the adapter's current list and sends the first expanded bean with its checked
 * route.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.beldalin.brivaren.ui.adapter.SelEquipBindAdapter;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelEquipBindDialog extends Dialog {

    public static final String TAG = "SelEquipBindDialog";
    private Context mContext;
    private String bindEquipId;  //车辆已绑定id
    private String bindEquipName;
    private TextView titleTv, bindEquipTv, cancleTv, sureTv;
    private EditText searchEt;
    private ImageView clearImv, scanImv;
    private LinearLayout loadingLay;
    private ListView equipLstView;
    /**
     * Receives the confirmed bean and scan requests; it is called without a null check, so the
     * constructor must be given a non-null callback.
     */
    private SelEquipCallBack selEquipCallBack;

    /**
     * Implemented by the host: doSelEquip receives the bean with routeValue already set by the
     * confirm button, and toScanEquip is called from the scan icon, whose result the host can pass
     * back through setScanCode.
     */
    public interface SelEquipCallBack {
        void doSelEquip(BindEquipBean bindEquipBean);

        void toScanEquip();
    }

    /**
     * bebLst holds every bean from the last successful list response; mListShow is what item taps
     * index into, either a copy of bebLst or the current filter result.
     */
    private List<BindEquipBean> mListShow, bebLst;
    private SelEquipBindAdapter equipBindAdapter;

    /**
     * Order matters: initViews creates loadingLay and the list view that requestEquipData and its
     * callback use, and initData creates bebLst before the asynchronous response appends to it.
     */
    public SelEquipBindDialog(Context context, String bindEquipId, String bindEquipName, SelEquipCallBack scanCallBack) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.bindEquipId = bindEquipId;
        this.bindEquipName = bindEquipName;
        this.selEquipCallBack = scanCallBack;
        initViews();
        initData();
        requestEquipData();
    }

    private void initData() {
        mListShow = new ArrayList<>();
        bebLst = new ArrayList<>();
    }

    /**
     * Inflates the layout, chooses the title and current-device label from bindEquipId, wires
     * every listener and places the window at the bottom of the screen.
     */
    public void initViews() {
        View view = View.inflate(mContext, R.layout.dialog_equip_select_bind, null);
        titleTv = view.findViewById(R.id.tv_title);
        bindEquipTv = view.findViewById(R.id.tv_has_bind_equip);
        searchEt = view.findViewById(R.id.et_search);
        clearImv = view.findViewById(R.id.imv_clear);
        scanImv = view.findViewById(R.id.imv_scan);
        loadingLay = view.findViewById(R.id.lay_refresh);
        equipLstView = view.findViewById(R.id.lst_equips);
        cancleTv = view.findViewById(R.id.tv_cancle);
        sureTv = view.findViewById(R.id.tv_sure);
        // An empty bindEquipId means a first binding, so the current-device line is hidden;
        // otherwise the dialog replaces a device and shows bindEquipName.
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
                // Clearing the text fires afterTextChanged, which restores the full list.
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

            @Override
            public void afterTextChanged(Editable s) {
                String sSearch = searchEt.getText().toString();
                // Filtering runs only once the list has loaded; before that bebLst is empty and
                // typing changes nothing.
                if (bebLst.size() > 0) {
                    if (!StringUtils.isNull(sSearch)) {
                        clearImv.setVisibility(View.VISIBLE);
                        // Example: if bean A is expanded and the text is "ab", the result starts
                        // with A, followed by every other bean whose type name, name or code
                        // contains "ab" (case-sensitive). A is skipped in the second loop by
                        // equipId, so it is not listed twice.
                        List<BindEquipBean> mList = new ArrayList<>();
                        BindEquipBean bindEquipBean = null;
                        // Only the first expanded bean in the current view is kept, so a pending
                        // selection survives any filter text.
                        for (int h = 0; h < mListShow.size(); h++) {
                            if (mListShow.get(h).isShowRoute()) {
                                bindEquipBean = mListShow.get(h);
                                mList.add(bindEquipBean);
                                break;
                            }
                        }
                        for (int i = 0; i < bebLst.size(); i++) {
                            BindEquipBean bindSignalBean = bebLst.get(i);
                            if (bindEquipBean != null && bindEquipBean.getEquipId().equals(bindSignalBean.getEquipId())) {
                                continue;
                            }
                            if (bindSignalBean.getTypeName().contains(sSearch)
                                    || bindSignalBean.getEquipName().contains(sSearch)
                                    || bindSignalBean.getEquipCode().contains(sSearch)) {
                                mList.add(bindSignalBean);
                            }
                        }
                        // In both branches the adapter shows the same items in the same order as
                        // mListShow, so positions read in mListener match the rows on screen.
                        mListShow.clear();
                        mListShow = new ArrayList<>(mList);
                        equipBindAdapter.setBebLst(mListShow);
                    } else {
                        clearImv.setVisibility(View.GONE);
                        mListShow.clear();
                        mListShow = new ArrayList<>(bebLst);
                        equipBindAdapter.setBebLst(bebLst);
                    }
                    // A filter with no match swaps in a NoDataAdapter with a no-results row; the
                    // next change that yields matches sets equipBindAdapter back on the list.
                    if (equipBindAdapter.getCount() > 0) {
                        equipLstView.setAdapter(equipBindAdapter);
                    } else {
                        List<String> mList = new ArrayList<>();
                        mList.add("无搜索结果");
                        equipLstView.setAdapter(new NoDataAdapter(mContext, mList));
                    }
                }

            }
        });

        scanImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning is left to the host, which can feed the code back through setScanCode.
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
                // equipBindAdapter is null until the list loads and after an empty result, so
                // confirming then does nothing.
                if (null != equipBindAdapter) {
                    boolean isRouteChecked = false;
                    BindEquipBean checkBean = null;
                    List<BindEquipBean> bebLst = equipBindAdapter.getBebLst();   //传入本地的集合当默认展示的集合
                    // Takes the first expanded bean; within its routes the last checked one wins,
                    // and the route stays 0 if none is checked.
                    for (int i = 0; i < bebLst.size(); i++) {
                        if (bebLst.get(i).isShowRoute()) {
                            int checkedRoute = 0;
                            for (int j = 0; j < bebLst.get(i).getRouteLst().size(); j++) {
                                if (bebLst.get(i).getRouteLst().get(j).isChecked()) {
                                    checkedRoute = bebLst.get(i).getRouteLst().get(j).getRoute();
                                }
                            }
                            checkBean = bebLst.get(i);
                            checkBean.setRouteValue(checkedRoute);
                            isRouteChecked = true;
                            break;
                        }
                    }
                    // No bean is expanded until an item has been tapped and its routes loaded, so
                    // confirming before that shows a prompt instead.
                    if (!isRouteChecked || checkBean == null) {
                        ToastUtils.show(mContext, "请选择设备");
                    } else {
                        // The dialog stays open after the callback; dismissing it is up to the
                        // host.
                        selEquipCallBack.doSelEquip(checkBean);
                    }
                }
            }
        });

        // The layout params are changed after setContentView: the list takes the full screen width
        // and wraps its height until dealEquipRet caps it.
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Setting the text runs the same filter as typing, so a scanned code narrows the list to
     * matching items.
     */
    public void setScanCode(String scanCode) {
        searchEt.setText(scanCode);
    }

    /**
     * Row tap handler passed to the adapter; each row's tag must hold its position in mListShow.
     */
    private E6OnClickListener mListener = new E6OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.lay_item:
                    // The first tap on a bean with no routes fetches them, and requestEquipRoute
                    // expands the bean once they arrive. Later taps only expand that bean and
                    // collapse all others, and a tap on the bean that is already expanded changes
                    // nothing.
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
     * Fetches the equipment that can be bound. The loading panel is shown here and hidden on
     * success, error, cancel and finish, and a successful body is passed to dealEquipRet.
     */
    public void requestEquipData() {
        try {
            loadingLay.setVisibility(View.VISIBLE);
            RequestParams params = HttpUtils.getxUtils3Param(mContext, YunUrlHelper.getAbleEquipListManage(), null);
            x.http().get(params, new Callback.CommonCallback<String>() {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the list response: code 1 means success, and each result object becomes a
     * BindEquipBean appended to bebLst.
     */
    private void dealEquipRet(String s) {
        try {
            JSONObject retObj = new JSONObject(s);
            int code = retObj.optInt("code");
            if (1 == code) {
                JSONArray resultArray = retObj.getJSONArray("result");
                if (resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject signalObj = resultArray.getJSONObject(i);
                        BindEquipBean bindEquipBean = new BindEquipBean();
                        bindEquipBean.setEquipId(signalObj.optString("equipId"));
                        bindEquipBean.setDataTerminalId(signalObj.optString("dataTerminalId"));
                        bindEquipBean.setEquipCode(signalObj.optString(""));
                        bindEquipBean.setEquipName(signalObj.optString("showName"));
                        bindEquipBean.setTypeName(signalObj.optString(""));
                        bebLst.add(bindEquipBean);
                    }
                    // The display list is a new list holding the same beans, so flags set through
                    // either list are seen by both.
                    mListShow = new ArrayList<>(bebLst);
                    equipBindAdapter = new SelEquipBindAdapter(mContext, mListShow, mListener);
                    equipLstView.setAdapter(equipBindAdapter);
                    ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
                    // With up to four rows the list wraps its content; from five rows on, its
                    // height is fixed at 250dp and it scrolls.
                    if (equipBindAdapter.getCount() <= 4) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.height = Utils.dp2px(mContext, 250F);
                    }
                } else {
                    // An empty result shows a placeholder row and clears the adapter, which makes
                    // the confirm button do nothing.
                    List<String> mList = new ArrayList<>();
                    mList.add("暂无设备");
                    equipLstView.setAdapter(new NoDataAdapter(mContext, mList));
                    equipBindAdapter = null;
                }
            } else {
                // Any other code shows the server message and leaves bebLst unchanged.
                ToastUtils.show(mContext, retObj.optString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the routes of the bean at position in mListShow and builds its EquipRouteBean list
     * with one route checked, then expands that bean and collapses the rest.
     */
    public void requestEquipRoute(final int position) {
        try {
            Map<String, String> params = new HashMap<>();
            // The bean is captured before the request, so the routes are stored on it even if the
            // filter replaces mListShow before the response arrives.
            final BindEquipBean routeBean = mListShow.get(position);
            params.put("equipId", mListShow.get(position).getEquipId());
            params.put("dataTerminalId", mListShow.get(position).getDataTerminalId());
            E6Log.d(TAG, "url:" + YunUrlHelper.queryEquipRouteDes());
            E6Log.d(TAG, "params:" + params.toString());
            RequestParams requestParams = HttpUtils.getxUtils3Param(mContext, YunUrlHelper.queryEquipRouteDes(), params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    E6Log.d(TAG, "onSuccess:" + s);
                    HttpResponseModel responseModel = new HttpResponseModel(s);
                    if (responseModel.isSuccess()) {
                        JSONObject resultObj = responseModel.getData().optJSONObject("result");
                        JSONArray routeListArray = resultObj.optJSONArray("routerList");
                        JSONArray usedRouteArray = resultObj.optJSONArray("usedRouterList");

                        // the first used route is preselected
                        int checkedRoute = 0;
                        if (usedRouteArray.length() > 0) {
                            checkedRoute = usedRouteArray.optInt(0);
                        }
                        // Example: routerList [1, 2, 3] with usedRouterList [2] checks route 2;
                        // with usedRouterList empty no route equals 0, so the fix-up below checks
                        // route 1.
                        List<EquipRouteBean> routeLst = new ArrayList<>();
                        if (routeListArray.length() > 0) {
                            for (int i = 0; i < routeListArray.length(); i++) {
                                EquipRouteBean equipRouteBean = new EquipRouteBean();
                                equipRouteBean.setRoute(routeListArray.optInt(i));
                                // The display name is the route number followed by the route
                                // string resource.
                                equipRouteBean.setRouteName(routeListArray.optInt(i) + mContext.getString(R.string.route));
                                equipRouteBean.setChecked(checkedRoute == routeListArray.optInt(i) ? true : false);
                                routeLst.add(equipRouteBean);
                            }
                            // The first route is checked by default only when no route is in use;
                            // if the used route is missing from routerList, no route is checked.
                            if (!routeLst.get(0).isChecked() && usedRouteArray.length() == 0) {
                                routeLst.get(0).setChecked(true);
                            }
                        } else {
                            // An empty routerList is treated as a single route 1, already checked.
                            EquipRouteBean equipRouteBean = new EquipRouteBean();
                            equipRouteBean.setRoute(1);
                            equipRouteBean.setRouteName(1 + mContext.getString(R.string.route));
                            equipRouteBean.setChecked(true);
                            routeLst.add(equipRouteBean);
                        }
                        routeBean.setRouteLst(routeLst);
                        routeBean.setShowRoute(true);
                        // Collapses every other bean; because mListShow shares these beans, the
                        // list on screen follows.
                        for (int i = 0; i < bebLst.size(); i++) {
                            if (bebLst.get(i) != routeBean) {
                                bebLst.get(i).setShowRoute(false);
                            }
                        }
                        equipBindAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(mContext, responseModel.getMessage());
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    E6Log.w(TAG, "onError:" + throwable.getMessage());
                    // On failure the bean's route list is left unchanged.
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
        } catch (Exception e) {
            e.printStackTrace();
            E6Log.w(TAG, "Exception:" + e.toString());
        }
    }

}
