/*
 * Shows a bottom dialog where the user picks certificate types, in three groups: vehicle head,
 * driver and trailer. The constructor builds the views first and then starts one GET request,
 * because the response handler fills lists and adapters that the views must already hold. Until
 * the response arrives, the three lists and adapters stay null, so the search watcher and the
 * confirm button skip any group without an adapter. The response builds one list and one adapter
 * per group, pre-checks ids from selCardIds, and sizes the panel. Confirm gathers what the
 * adapters report as selected, passes it to the listener and closes.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CommonChkAdapter;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.jaygoo.widget.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CardRemindTypeDialog extends Dialog{

    /**
     * Used for inflating, resources, toasts and adapters; it must be an Android Context that can
     * host a Dialog.
     */
    private Context context;
    /**
     * 选中数据监听
     */
    private onCheckListener listener;
    private TextView titleTv;
    private FrameLayout searchFlay;
    private EditText searchEt;
    private ImageView clearImv;
    private LinearLayout loadingLay;
    private ScrollView panelSrView;
    /**
     * 车头证件类型
     */
    private TextView vHearderTv;
    /**
     * Full vehicle-head list from the response; kept so an empty search can restore it after
     * filtering. The same applies to dcardLst and tcardLst.
     */
    private List<BaseBean> vcardLst;
    private MyListView vechileCardLstView;
    /**
     * Stays null when the response has no group with id -1, and every use checks for that.
     */
    private CommonChkAdapter vChkAdapter;
    /**
     * 司机证件
     */
    private TextView dHearderTv;
    private List<BaseBean> dcardLst;
    private MyListView driverCardLstView;
    private CommonChkAdapter dChkAdapter;
    /**
     * 车尾证件
     */
    private TextView tHearderTv;
    private List<BaseBean> tcardLst;
    private MyListView trailerCardLstView;
    private CommonChkAdapter tChkAdapter;

    private TextView cancelTv;
    private TextView sureTv;
    /**
     * 已经选中的证件id
     */
    private String selCardIds;
    /**
     * Sent to the server only when it is not 0, so 0 means no owner filter.
     */
    private int mainId = 0;//归属id

    /**
     * 无数据显示
     */
    private TextView noDataTv;
    /**
     * 请求证件类型
     */
    private String url_card_type = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/getRemindObjTypes";

    /**
     * initView must run before initContactData, because the request callbacks touch loadingLay,
     * the lists' views and noDataTv.
     */
    public CardRemindTypeDialog(Context context, int mainId, String selCardIds, onCheckListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.selCardIds = selCardIds;
        this.listener = listener;
        this.mainId = mainId;
        initView();
        initContactData();
    }

    public void initView() {
        final View view = View.inflate(context, R.layout.dialog_listview_select_card_type, null);
        titleTv = view.findViewById(R.id.dialog_select_titleTv);
        searchFlay = view.findViewById(R.id.lay_search);
        searchEt = view.findViewById(R.id.et_search);
        clearImv = view.findViewById(R.id.imv_clear);
        loadingLay = view.findViewById(R.id.lay_refresh);
        panelSrView = view.findViewById(R.id.scrview_panel);
        //车头证件
        vHearderTv = view.findViewById(R.id.tv_header_vechile);
        vechileCardLstView = view.findViewById(R.id.lst_vehicle_card);
        //司机证件
        dHearderTv = view.findViewById(R.id.tv_header_driver);
        driverCardLstView = view.findViewById(R.id.lst_driver_card);
        //车尾证件
        tHearderTv = view.findViewById(R.id.tv_header_trailer);
        trailerCardLstView = view.findViewById(R.id.lst_trailer_card);
        noDataTv = view.findViewById(R.id.tv_nodata);

        cancelTv = view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = view.findViewById(R.id.dialog_select_sureTv);
        titleTv.setText("证件类型");
        searchFlay.setVisibility(View.VISIBLE);
        // Filtering runs after each edit and rebuilds each group's visible list from its full
        // list.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = searchEt.getText().toString();
                // A non-empty keyword keeps items that are checked or whose name contains the
                // keyword, so a selection never disappears while searching. The match is
                // case-sensitive. For example, with names "X行驶证" (checked) and "Y驾驶证" and keyword
                // "Y", both stay visible.
                if (!StringUtils.isNull(text)){
                    //处理车头证件类型
                    if (vChkAdapter != null){
                        List<BaseBean> baseBeanLst = new ArrayList<>();
                        for (int i=0; i<vcardLst.size(); i++){
                            //选中或包含搜索为关键词
                            if (vcardLst.get(i).isChecked() || vcardLst.get(i).getName().contains(text)){
                                baseBeanLst.add(vcardLst.get(i));
                            }
                        }
                        vChkAdapter.setBbLst(baseBeanLst);
                        vChkAdapter.notifyDataSetChanged();
                        // A group's header is hidden when nothing in that group is left to show.
                        if (baseBeanLst.size() > 0){
                            vHearderTv.setVisibility(View.VISIBLE);
                        }else {
                            vHearderTv.setVisibility(View.GONE);
                        }
                    }
                    //司机证件
                    if (dChkAdapter != null){
                        List<BaseBean> baseBeanLst = new ArrayList<>();
                        for (int i=0; i<dcardLst.size(); i++){
                            //选中或包含搜索为关键词
                            if (dcardLst.get(i).isChecked() || dcardLst.get(i).getName().contains(text)){
                                baseBeanLst.add(dcardLst.get(i));
                            }
                        }
                        dChkAdapter.setBbLst(baseBeanLst);
                        dChkAdapter.notifyDataSetChanged();
                        if (baseBeanLst.size() > 0){
                            dHearderTv.setVisibility(View.VISIBLE);
                        }else {
                            dHearderTv.setVisibility(View.GONE);
                        }
                    }
                    //车尾证件
                    if (tChkAdapter != null){
                        List<BaseBean> baseBeanLst = new ArrayList<>();
                        for (int i=0; i<tcardLst.size(); i++){
                            //选中或包含搜索为关键词
                            if (tcardLst.get(i).isChecked() || tcardLst.get(i).getName().contains(text)){
                                baseBeanLst.add(tcardLst.get(i));
                            }
                        }
                        tChkAdapter.setBbLst(baseBeanLst);
                        tChkAdapter.notifyDataSetChanged();
                        if (baseBeanLst.size() > 0){
                            tHearderTv.setVisibility(View.VISIBLE);
                        }else {
                            tHearderTv.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // An empty keyword restores the full lists and shows the header of every
                    // non-empty group that has an adapter.
                    if (vChkAdapter != null){
                        vHearderTv.setVisibility(vcardLst.size() > 0 ? View.VISIBLE : View.GONE);
                        vChkAdapter.setBbLst(vcardLst);
                        vChkAdapter.notifyDataSetChanged();
                    }
                    if (dChkAdapter != null){
                        dHearderTv.setVisibility(dcardLst.size() > 0 ? View.VISIBLE : View.GONE);
                        dChkAdapter.setBbLst(dcardLst);
                        dChkAdapter.notifyDataSetChanged();
                    }
                    if (tChkAdapter != null){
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
                List<BaseBean> checkLst = new ArrayList<>();
                if (vChkAdapter != null){
                    // Selections are added in a fixed order: vehicle, driver, then trailer.
                    checkLst.addAll(vChkAdapter.getSelLst());
                }
                if (dChkAdapter != null){
                    checkLst.addAll(dChkAdapter.getSelLst());
                }
                if (tChkAdapter != null){
                    checkLst.addAll(tChkAdapter.getSelLst());
                }
                // With nothing selected the dialog stays open and only shows a toast.
                if (checkLst.size() == 0){
                    ToastUtils.show(context, "请选择证件类型");
                }else {
                    listener.onCheck(checkLst);
                    dismiss();
                }
            }
        });
        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which restores the full lists.
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);
            }
        });

        setContentView(view);
        // The panel is stretched to the full screen width and the window sits at the bottom of the
        // screen.
        ViewGroup.LayoutParams layoutParams = panelSrView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 获取证件类型
     */
    public void initContactData(){
        // Exceptions are caught here so a failure while building the request cannot escape from
        // the constructor.
        try {
            loadingLay.setVisibility(View.VISIBLE);
            Map<String, Object> paramsMap = new HashMap<>();
            // The request always sends notSet=1, remindType=1 and isTree=1, and sends mainId only
            // when it is non-zero.
            paramsMap.put("notSet", 1);
            if (mainId != 0){
                paramsMap.put("mainId", mainId);
            }
            paramsMap.put("remindType", 1);
            paramsMap.put("isTree", 1);//是否树形数据

            RequestParams params = HttpUtils.getxUtils3Param(context,
                    url_card_type, paramsMap);
            // xUtils delivers these callbacks on the main thread, so they can touch views. The
            // loading layout is hidden on every outcome, and onFinished hides it again after
            // success or error.
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    //处理返回结果
                    dealCardTypeRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a network error the dialog stays open with empty lists, so confirm only
                    // shows the selection toast.
                    ToastUtils.show(context, "网络异常,请稍后再试");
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
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    private void dealCardTypeRet(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only code 1 counts as success. Any other code shows the server's message and leaves
            // the dialog open.
            if (jsonObject.optInt("code") == 1){
                JSONArray resultArr = jsonObject.getJSONArray("result");
                if (resultArr.length() > 0){
                    // The lists are created only when the result array is non-empty, so they stay
                    // null for both an empty result and an error code.
                    vcardLst = new ArrayList<>();
                    dcardLst = new ArrayList<>();
                    tcardLst = new ArrayList<>();
                    // Only the first root node is read. Its children are group nodes, told apart
                    // by id: -1 vehicle head, -2 driver, -3 trailer. Any other id, including a
                    // missing id that optInt reads as 0, is ignored.
                    JSONObject itemObject = resultArr.getJSONObject(0);
                    JSONArray childrenArr = itemObject.getJSONArray("children");
                    for (int i=0; i<childrenArr.length(); i++){
                        JSONObject childObject = childrenArr.getJSONObject(i);
                        //车头----- 此处硬编码处理  -1 车头证件类型
                        if (childObject.optInt("id") == -1){
                            JSONArray vcardArray = childObject.getJSONArray("children");
                            for (int j=0; j<vcardArray.length(); j++){
                                JSONObject cardItemObject = vcardArray.getJSONObject(j);
                                BaseBean baseBean = new BaseBean();
                                // A missing id or label becomes an empty string through optString.
                                String cardId = cardItemObject.optString("id");
                                baseBean.setId(cardId);
                                baseBean.setName(cardItemObject.optString("label"));
                                //已选中的id
                                if (!StringUtils.isNull(selCardIds)){
                                    // selCardIds is split again for each card. Ids are matched
                                    // with equals and no trimming, so "12, 15" would not match the
                                    // id "15".
                                    String[] cardIdArry = selCardIds.split(",");
                                    for (int k=0; k<cardIdArry.length; k++){
                                        if (cardId.equals(cardIdArry[k])){
                                            baseBean.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                                vcardLst.add(baseBean);
                            }
                            // The adapter is given the full list object, which the search watcher
                            // later swaps out for filtered copies.
                            vChkAdapter = new CommonChkAdapter(context, vcardLst);
                            vechileCardLstView.setAdapter(vChkAdapter);
                        }else if (childObject.optInt("id") == -2){
                            //司机----  -2司机证件类型
                            JSONArray dcardArray = childObject.getJSONArray("children");
                            for (int j=0; j<dcardArray.length(); j++){
                                JSONObject cardItemObject = dcardArray.getJSONObject(j);
                                BaseBean baseBean = new BaseBean();
                                String cardId = cardItemObject.optString("id");
                                baseBean.setId(cardId);
                                baseBean.setName(cardItemObject.optString("label"));
                                //已选中的id
                                if (!StringUtils.isNull(selCardIds)){
                                    String[] cardIdArry = selCardIds.split(",");
                                    for (int k=0; k<cardIdArry.length; k++){
                                        if (cardId.equals(cardIdArry[k])){
                                            baseBean.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                                dcardLst.add(baseBean);
                            }
                            dChkAdapter = new CommonChkAdapter(context, dcardLst);
                            driverCardLstView.setAdapter(dChkAdapter);
                        }else if (childObject.optInt("id") == -3){
                            //车尾----  -3车尾证件类型
                            JSONArray tcardArray = childObject.getJSONArray("children");
                            for (int j=0; j<tcardArray.length(); j++){
                                JSONObject cardItemObject = tcardArray.getJSONObject(j);
                                BaseBean baseBean = new BaseBean();
                                String cardId = cardItemObject.optString("id");
                                baseBean.setId(cardId);
                                baseBean.setName(cardItemObject.optString("label"));
                                //已选中的id
                                if (!StringUtils.isNull(selCardIds)){
                                    String[] cardIdArry = selCardIds.split(",");
                                    for (int k=0; k<cardIdArry.length; k++){
                                        if (cardId.equals(cardIdArry[k])){
                                            baseBean.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                                tcardLst.add(baseBean);
                            }
                            tChkAdapter = new CommonChkAdapter(context, tcardLst);
                            trailerCardLstView.setAdapter(tChkAdapter);
                        }
                    }
                    // A group absent from the response keeps an empty list, and its header is
                    // hidden.
                    if (vcardLst.size() == 0){
                        vHearderTv.setVisibility(View.GONE);
                    }
                    if (tcardLst.size() == 0){
                        tHearderTv.setVisibility(View.GONE);
                    }
                    if (dcardLst.size() == 0){
                        dHearderTv.setVisibility(View.GONE);
                    }
                    // With all three groups empty, the no-data text replaces the whole panel.
                    if (vcardLst.size() == 0 && dcardLst.size() == 0 && tcardLst.size() == 0){
                        noDataTv.setVisibility(View.VISIBLE);
                        panelSrView.setVisibility(View.GONE);
                        noDataTv.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
                    }
                    //超过5条时限制列表高度为300dp
                    ViewGroup.LayoutParams layoutParams = panelSrView.getLayoutParams();
                    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                    // For example, 3 + 2 + 1 = 6 items is more than 5, so the panel is fixed at
                    // 300dp and scrolls; 5 items or fewer wrap their content.
                    int totalSize = vcardLst.size() + dcardLst.size() + tcardLst.size();
                    if (totalSize <= 5){
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }else {
                        layoutParams.height = Utils.dp2px(context, 300);
                    }
                }else {
                    // An empty result means there is nothing to offer, so the dialog closes right
                    // after the toast.
                    ToastUtils.show(context, "暂无未设置提醒的证件类型");
                    dismiss();
                }
            }else {
                ToastUtils.show(context, jsonObject.optString("message"));
            }
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Receives the combined selection, which is never empty because confirm only calls it when at
     * least one item is selected.
     */
    public interface onCheckListener{
        void onCheck(List<BaseBean> selLst);
    }
}
