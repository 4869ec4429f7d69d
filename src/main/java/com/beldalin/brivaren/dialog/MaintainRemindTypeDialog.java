/*
 * Lets the user pick one or more maintenance types from a list that is fetched from the server and
 * shown at the bottom of the screen. The constructor builds the views first and then starts an
 * asynchronous GET request. The JSON response is turned into BaseBean items, pre-checked against
 * the comma-separated selMaintainIds, and bound to a CommonChkAdapter. The confirm button gathers
 * the adapter's checked items and passes them to onCheckListener before dismissing.
 * maintainAdapter stays null until a non-empty response arrives, so tapping confirm earlier only
 * shows the "choose a type" toast.
 */
package com.beldalin.brivaren.dialog;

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
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CommonChkAdapter;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.url.UrlBean;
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
import org.xutils.x;

/**
 * 保养类型选择界面
 */
public class MaintainRemindTypeDialog extends Dialog {
    private TextView titleTv, sureTv, cancelTv;
    private FrameLayout searchFlay;
    private LinearLayout loadingLay;
    private ImageView clearImv;
    private EditText searchEt;
    private Context context;
    private ListView maintainLstView;
    private onCheckListener listener;
    private CommonChkAdapter maintainAdapter;
    /**
     * Comma-separated ids, matched by exact string equality against each fetched item's id; when
     * StringUtils.isNull reports it empty, nothing starts checked.
     */
    private String selMaintainIds;
    private List<BaseBean> mtainLst;
    /**
     * Zero means the request carries no keepNo parameter.
     */
    private int mainId = 0;
    private String url_maintain_type = UrlBean.urlJavaPrex+"/BL-TMS-OTHER-WEB/app/carKeep/getNotSetCarKeepType";

    /**
     * initView must run before initContactData, because the request callbacks use loadingLay and
     * maintainLstView, which initView assigns.
     */
    public MaintainRemindTypeDialog(Context context, int mainId, String selMaintainIds, onCheckListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.selMaintainIds = selMaintainIds;
        this.listener = listener;
        this.mainId = mainId;
        initView();
        initContactData();
    }

    public void initView(){
        View view = View.inflate(context, R.layout.dialog_listview_select_maintain_type, null);
        titleTv = view.findViewById(R.id.dialog_select_titleTv);
        searchFlay = view.findViewById(R.id.lay_search);
        searchEt = view.findViewById(R.id.et_search);
        clearImv = view.findViewById(R.id.imv_clear);
        loadingLay = view.findViewById(R.id.lay_refresh);
        maintainLstView = view.findViewById(R.id.lst_maintain_type);
        cancelTv = view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = view.findViewById(R.id.dialog_select_sureTv);
        titleTv.setText("保养类型");
        searchFlay.setVisibility(View.GONE);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = searchEt.getText().toString();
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
                // A fresh list is filled, so the listener gets its own ArrayList rather than the
                // adapter's list object.
                ArrayList<BaseBean> selLst = new ArrayList<>();
                if(maintainAdapter != null){
                    selLst.addAll(maintainAdapter.getSelLst());
                }
                // An empty selection keeps the dialog open, so the listener is only ever called
                // with at least one item.
                if(selLst.size() == 0){
                    ToastUtils.show(context,"请选择保养类型");
                    return;
                }
                // The listener is used without a null check, so callers must pass a non-null one.
                listener.onCheck(selLst);
                dismiss();
            }
        });

        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空输入框
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);
            }
        });

        setContentView(view);
        ViewGroup.LayoutParams params = maintainLstView.getLayoutParams();
        // The width is set to the full screen width here and again once data arrives; the window
        // itself is anchored to the bottom.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void initContactData(){
        try {
            // The loading overlay stays visible until a callback runs; onFinished hides it again
            // on every path.
            loadingLay.setVisibility(View.VISIBLE);
            Map<String, Object> map = new HashMap<>();
            // For example, mainId 12 sends keepNo=12, while mainId 0 sends no parameters beyond
            // what HttpUtils adds.
            if(mainId != 0) {
                map.put("keepNo", mainId);
            }
            x.http().get(HttpUtils.getxUtils3Param(context,url_maintain_type, map), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    dealMaintainTypeRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void dealMaintainTypeRet(String result){
        try{
            JSONObject jsResultLst = new JSONObject(result);
            // optInt returns 0 when "code" is missing, so such a response takes the else branch,
            // and optString shows an empty message if "message" is absent.
            if (jsResultLst.optInt("code") == 1){
                // getJSONArray throws when "result" is missing or not an array, which lands in the
                // catch below and shows the network toast.
                JSONArray ary = jsResultLst.getJSONArray("result");
                if(ary.length() > 0){
                    mtainLst = new ArrayList<>();
                    for (int i = 0; i < ary.length(); i++) {
                        BaseBean baseBean = new BaseBean();
                        JSONObject obj = ary.getJSONObject(i);
                        baseBean.setId(obj.optString("id"));
                        baseBean.setName(obj.optString("name"));
                        // 已选中的类型默认勾选
                        if(!StringUtils.isNull(selMaintainIds)){
                            String[] ids = selMaintainIds.split(",");
                            for(int j = 0; j < ids.length; j ++){
                                if(ids[j].equals(obj.optString("id"))){
                                    baseBean.setChecked(true);
                                    break;
                                }
                            }
                        }
                        mtainLst.add(baseBean);
                    }

                    maintainAdapter = new CommonChkAdapter(context, mtainLst);
                    maintainLstView.setAdapter(maintainAdapter);
                    ViewGroup.LayoutParams params = maintainLstView.getLayoutParams();
                    params.width = context.getResources().getDisplayMetrics().widthPixels;
                    // Up to five rows wrap their content; six or more get a fixed height of 300dp,
                    // so the list scrolls inside that space.
                    if(mtainLst.size() <= 5) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else{
                        params.height = Utils.dp2px(context,300);
                    }
                } else{
                    // An empty result array closes the dialog after the toast, so the user never
                    // sees an empty list.
                    ToastUtils.show(context, "暂无未设置提醒的保险类型");
                    dismiss();
                }
            }
            else{
                ToastUtils.show(context, jsResultLst.optString("message"));
            }
        }
        catch (Exception e){
            ToastUtils.show(context, "网络异常,请稍后再试");
            e.printStackTrace();
        }
    }

    /**
     * 选择保养类型监听事件
     */
    public interface onCheckListener{
        /**
         * Receives the checked items in the adapter's order; the list always holds at least one
         * element.
         */
        void onCheck(List<BaseBean> selLst);
    }
}
