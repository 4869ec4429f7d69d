/*
 * Lets the user pick one or more certificate types from three groups (vehicle, driver, trailer)
 * that have no reminder set yet. The constructor builds the views and then requests the type tree
 * from the server. The response fills three lists, checking items whose ids appear in the incoming
 * selection, and gives each group its own CommonChkAdapter. Typing a query filters all three
 * groups at once. Confirming gathers the checked items from every adapter and hands them to the
 * listener. The lists and adapters stay null for any group that was never received, so every
 * handler checks the adapter first.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.adapter.CommonChkAdapter;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;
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
 * Description: 证件类型提醒对话框
 */

public class CardRemindTypeDialog extends Dialog {
    /**
     * Overlay shown while the request is in flight; every request callback hides it again.
     */
    private LinearLayout loadingLay;
    private TextView titleTv, cancelTv, sureTv;
    private Context context;
    private onCheckListener listener;
    private FrameLayout searchFlay;
    private ImageView clearImv;
    private EditText searchEt;
    /**
     * Full parsed lists for each group, null until a successful response contains that data; the
     * search watcher reads a list only after its adapter is non-null, which implies the list was
     * built.
     */
    private List<BaseBean> vcardLst, dcardLst, tcardLst;
    private ScrollView panelSrView;
    private TextView vHearderTv, dHearderTv, tHearderTv, noDataTv;
    private MyListView vechileCardLstView, driverCardLstView, trailerCardLstView;
    private CommonChkAdapter vChkAdapter, dChkAdapter, tChkAdapter;
    /**
     * Comma-separated ids of already chosen types; parsing marks matching items as checked.
     */
    private String selCardIds;
    /**主体ID*/
    private int mainId = 0;

    /**
     * initView must run before initContactData, because the request callbacks and the parsing code
     * use views that initView looks up.
     */
    public CardRemindTypeDialog(Context context,int mainId, String selCardIds, onCheckListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.selCardIds = selCardIds;
        this.listener = listener;
        this.mainId = mainId;
        initView();
        initContactData();
    }

    public void initView() {
        View view = View.inflate(context, R.layout.dialog_listview_select_card_type, null);
        titleTv = view.findViewById(R.id.dialog_select_titleTv);
        searchFlay = view.findViewById(R.id.lay_search);
        searchEt = view.findViewById(R.id.et_search);
        clearImv = view.findViewById(R.id.imv_clear);
        loadingLay = view.findViewById(R.id.lay_refresh);
        panelSrView = view.findViewById(R.id.scrview_panel);
        vHearderTv = view.findViewById(R.id.tv_header_vechile);
        vechileCardLstView = view.findViewById(R.id.lst_vehicle_card);
        dHearderTv = view.findViewById(R.id.tv_header_driver);
        driverCardLstView = view.findViewById(R.id.lst_driver_card);
        tHearderTv = view.findViewById(R.id.tv_header_trailer);
        trailerCardLstView = view.findViewById(R.id.lst_trailer_card);
        noDataTv = view.findViewById(R.id.tv_nodata);
        cancelTv = view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = view.findViewById(R.id.dialog_select_sureTv);

        titleTv.setText("证件类型");
        searchFlay.setVisibility(View.VISIBLE);

        //搜索监听
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic clear from clearImv, so an empty
                // query always restores the unfiltered lists.
                String content = searchEt.getText().toString();
                if (!StringUtils.isNull(content)) {
                    if (vChkAdapter != null) {
                        List<BaseBean> vcardSearchLst = new ArrayList<>();
                        for (int i = 0; i < vcardLst.size(); i++) {
                            // Checked items are always kept so a selection never disappears while
                            // filtering; the match is a case-sensitive substring test, so query
                            // "ab" keeps "xaby" but not "AB".
                            if (vcardLst.get(i).isChecked() || vcardLst.get(i).getName().contains(content)) {
                                vcardSearchLst.add(vcardLst.get(i));
                            }
                        }
                        // The adapter gets a new list holding the same BaseBean objects, so
                        // checking an item while filtered also changes it in the full list.
                        vChkAdapter.setBbLst(vcardSearchLst);
                        vChkAdapter.notifyDataSetChanged();
                        // A group whose filtered list is empty hides its header so no empty
                        // section label remains.
                        if (vcardSearchLst.size() > 0) {
                            vHearderTv.setVisibility(View.VISIBLE);
                        } else {
                            vHearderTv.setVisibility(View.GONE);
                        }
                    }
                    if (dChkAdapter != null) {
                        List<BaseBean> dcardSearchLst = new ArrayList<>();
                        for (int i = 0; i < dcardLst.size(); i++) {
                            if (dcardLst.get(i).isChecked() || dcardLst.get(i).getName().contains(content)) {
                                dcardSearchLst.add(dcardLst.get(i));
                            }
                        }
                        dChkAdapter.setBbLst(dcardSearchLst);
                        dChkAdapter.notifyDataSetChanged();
                        if (dcardSearchLst.size() > 0) {
                            dHearderTv.setVisibility(View.VISIBLE);
                        } else {
                            dHearderTv.setVisibility(View.GONE);
                        }
                    }
                    if (tChkAdapter != null) {
                        List<BaseBean> tcardSearchLst = new ArrayList<>();
                        for (int i = 0; i < tcardLst.size(); i++) {
                            if (tcardLst.get(i).isChecked() || tcardLst.get(i).getName().contains(content)) {
                                tcardSearchLst.add(tcardLst.get(i));
                            }
                        }
                        tChkAdapter.setBbLst(tcardSearchLst);
                        tChkAdapter.notifyDataSetChanged();
                        if (tcardSearchLst.size() > 0) {
                            tHearderTv.setVisibility(View.VISIBLE);
                        } else {
                            tHearderTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Clearing the query shows the header of every non-empty group that has an
                    // adapter and rebinds its full list.
                    if (vChkAdapter != null) {
                        vHearderTv.setVisibility(vcardLst.size() > 0 ? View.VISIBLE : View.GONE);
                        vChkAdapter.setBbLst(vcardLst);
                        vChkAdapter.notifyDataSetChanged();
                    }
                    if (dChkAdapter != null) {
                        dHearderTv.setVisibility(dcardLst.size() > 0 ? View.VISIBLE : View.GONE);
                        dChkAdapter.setBbLst(dcardLst);
                        dChkAdapter.notifyDataSetChanged();
                    }
                    if (tChkAdapter != null) {
                        tHearderTv.setVisibility(tcardLst.size() > 0 ? View.VISIBLE : View.GONE);
                        tChkAdapter.setBbLst(tcardLst);
                        tChkAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections are joined in vehicle, driver, trailer order, skipping any group that
                // never got an adapter.
                List<BaseBean> selLst = new ArrayList<>();
                if (vChkAdapter != null) {
                    selLst.addAll(vChkAdapter.getSelLst());
                }
                if (dChkAdapter != null) {
                    selLst.addAll(dChkAdapter.getSelLst());
                }
                if (tChkAdapter != null) {
                    selLst.addAll(tChkAdapter.getSelLst());
                }
                // An empty selection shows a prompt and keeps the dialog open; the listener is
                // only ever called with at least one item.
                if (selLst.size() == 0) {
                    ToastUtils.show(context, "请选择证件类型");
                    return;
                }
                listener.onCheck(selLst);
                dismiss();
            }
        });

        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher with an empty query, which rebinds the full
                // lists.
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);
            }
        });

        setContentView(view);
        // The panel is sized to the full screen width, and the window is anchored to the bottom so
        // the dialog appears as a bottom sheet.
        ViewGroup.LayoutParams params = panelSrView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setGravity(Gravity.BOTTOM);
    }

    //加载未设置提醒的证件类型
    public void initContactData() {
        try {
            loadingLay.setVisibility(View.VISIBLE);
            // notSet=1 asks only for types without a reminder; mainId is sent only when non-zero,
            // so 0 means no subject filter.
            Map<String, Object> params = new HashMap<>();
            params.put("notSet", 1);
            if (mainId != 0){
                params.put("mainId", mainId);
            }
            params.put("remindType", 1);//证件类型提醒
            params.put("isTree", 1);//树结构

            org.xutils.http.RequestParams uParams = HttpUtils.getxUtils3Param(context, YunUrlHelper.getRemindObjTypes(), params);

            // Asynchronous xUtils GET; the result is parsed in dealCardTypeRet once onSuccess
            // fires.
            x.http().get(uParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    dealCardTypeRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(context, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    loadingLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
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

    //解析证件类型，匹配已经选择的证件
    private void dealCardTypeRet(String result) {
        // Expects {code, result:[root]} where root.children are groups, each with an id and
        // children of {id, label}; only the first root node is read.
        try {
            JSONObject object = new JSONObject(result);
            // Any code other than 1 shows the server's message and leaves the dialog open with
            // nothing listed.
            if (object.optInt("code") == 1) {
                JSONArray jsonArray = object.getJSONArray("result");
                if (jsonArray.length() > 0) {
                    // All three lists are created before any group is read, so the size checks
                    // below never see null even when a group is absent.
                    vcardLst = new ArrayList<BaseBean>();
                    dcardLst = new ArrayList<BaseBean>();
                    tcardLst = new ArrayList<BaseBean>();
                    JSONArray listArray = jsonArray.getJSONObject(0).getJSONArray("children");
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject group = listArray.getJSONObject(i);
                        // Group ids -1, -2 and -3 pick the vehicle, driver and trailer sections; a
                        // group with any other id is skipped.
                        if (group.optInt("id") == -1) {
                            //车辆证件
                            JSONArray vcardArray = group.getJSONArray("children");
                            for (int j = 0; j < vcardArray.length(); j++) {
                                JSONObject childObject = vcardArray.getJSONObject(j);
                                BaseBean bBean = new BaseBean();
                                String cardId = childObject.optString("id");
                                bBean.setId(cardId);
                                bBean.setName(childObject.optString("label"));
                                // Ids are compared by exact string equality after splitting on
                                // commas, e.g. selCardIds "3,7" checks the child with id "7" but
                                // not one with id "37", and " 7" with a space would not match.
                                if (!StringUtils.isNull(selCardIds)) {
                                    String[] cardIdArr = selCardIds.split(",");
                                    for (int idx = 0; idx < cardIdArr.length; idx++) {
                                        if (cardId.equals(cardIdArr[idx])) {
                                            bBean.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                                vcardLst.add(bBean);
                            }

                            // The adapter exists only when this group was present in the response;
                            // an absent group leaves it null, which the search and confirm
                            // handlers rely on.
                            vChkAdapter = new CommonChkAdapter(context, vcardLst);
                            vechileCardLstView.setAdapter(vChkAdapter);

                        } else if (group.optInt("id") == -2) {
                            //驾驶员证件
                            JSONArray dcardArray = group.getJSONArray("children");
                            for (int j = 0; j < dcardArray.length(); j++) {
                                JSONObject childObject = dcardArray.getJSONObject(j);
                                BaseBean bBean = new BaseBean();
                                String cardId = childObject.optString("id");
                                bBean.setId(cardId);
                                bBean.setName(childObject.optString("label"));
                                if (!StringUtils.isNull(selCardIds)) {
                                    String[] cardIdArr = selCardIds.split(",");
                                    for (int idx = 0; idx < cardIdArr.length; idx++) {
                                        if (cardId.equals(cardIdArr[idx])) {
                                            bBean.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                                dcardLst.add(bBean);
                            }

                            dChkAdapter = new CommonChkAdapter(context, dcardLst);
                            driverCardLstView.setAdapter(dChkAdapter);

                        } else if (group.optInt("id") == -3) {
                            //挂车证件
                            JSONArray tcardArray = group.getJSONArray("children");
                            for (int j = 0; j < tcardArray.length(); j++) {
                                JSONObject childObject = tcardArray.getJSONObject(j);
                                BaseBean bBean = new BaseBean();
                                String cardId = childObject.optString("id");
                                bBean.setId(cardId);
                                bBean.setName(childObject.optString("label"));
                                if (!StringUtils.isNull(selCardIds)) {
                                    String[] cardIdArr = selCardIds.split(",");
                                    for (int idx = 0; idx < cardIdArr.length; idx++) {
                                        if (cardId.equals(cardIdArr[idx])) {
                                            bBean.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                                tcardLst.add(bBean);
                            }

                            tChkAdapter = new CommonChkAdapter(context, tcardLst);
                            trailerCardLstView.setAdapter(tChkAdapter);
                        }
                    }
                    // Headers of empty groups are hidden so no section label appears without rows.
                    if (vcardLst.size() == 0) {
                        vHearderTv.setVisibility(View.GONE);
                    }
                    if (tcardLst.size() == 0) {
                        tHearderTv.setVisibility(View.GONE);
                    }
                    if (dcardLst.size() == 0) {
                        dHearderTv.setVisibility(View.GONE);
                    }
                    // With all three groups empty, the scroll panel is replaced by the no-data
                    // text.
                    if (vcardLst.size() == 0 && dcardLst.size() == 0 && tcardLst.size() == 0) {
                        noDataTv.setVisibility(View.VISIBLE);
                        panelSrView.setVisibility(View.GONE);
                        ViewGroup.LayoutParams params = noDataTv.getLayoutParams();
                        params.width = context.getResources().getDisplayMetrics().widthPixels;
                    }
                    ViewGroup.LayoutParams params = panelSrView.getLayoutParams();
                    params.width = context.getResources().getDisplayMetrics().widthPixels;
                    // Five or fewer rows in total let the panel wrap its content; more cap it at
                    // 300dp so it scrolls, e.g. 3+2+1=6 rows gives the fixed height.
                    if (vcardLst.size() + dcardLst.size() + tcardLst.size() <= 5) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        params.height = Utils.dp2px(context, 300);
                    }
                } else {
                    ToastUtils.show(context, "暂无未设置提醒的证件类型");
                    dismiss();
                }
            } else {
                ToastUtils.show(context, object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the combined selection from all groups; never called with an empty list.
     */
    public interface onCheckListener {
        void onCheck(List<BaseBean> selList);
    }
}
