/*
 * Shows a bottom dialog for choosing one equipment item to bind, or to replace a current binding,
 * from a list fetched over HTTP. The constructor builds the views and then starts an xUtils GET
 * request. A successful, non-empty response is parsed into bebLst, which backs a
 * WarehouseSelEquipBindAdapter. Typing filters bebLst into a temporary list shown by the same
 * adapter, and an exact name match marks that item checked. setScanCode clears all checks and
 * feeds a scanned code into the search box, so it reuses the same filter. Confirm hands the first
 * checked item in the adapter's current list to SelEquipCallBack.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import com.beldalin.brivaren.adapter.WarehouseSelEquipBindAdapter;
import com.beldalin.brivaren.data.model.BindEquipBean;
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

public class WarehouseSelEquipBindDialog extends Dialog {

    private Context mContext;
    private EditText searchEt;
    private ImageView clearImv,scanImv;
    private LinearLayout loadingLay;
    private ListView equipLstView;
    private TextView cancleTv,sureTv,titleTv,bindEquipTv;
    private WarehouseSelEquipBindAdapter equipBindAdapter;
    /**
     * This endpoint is built once per dialog from the shared URL prefix.
     */
    private String url_equip = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/getAbleEquipList";
    /**
     * An empty bindEquipId selects bind mode, and a non-empty one selects replace mode.
     */
    private String bindEquipName,bindEquipId;
    private SelEquipCallBack selEquipCallBack;
    /**
     * This is the full, unfiltered result. Filtered lists hold the same objects, so check flags
     * set in either list show in both.
     */
    private List<BindEquipBean> bebLst;

    /**
     * selEquipCallBack must be non-null, because the scan and confirm handlers call it without a
     * check.
     */
    public WarehouseSelEquipBindDialog(Context context,String bindEquipId,String bindEquipName,SelEquipCallBack selEquipCallBack){
        super(context, R.style.dialog);
        mContext = context;
        this.bindEquipId = bindEquipId;
        this.bindEquipName = bindEquipName;
        this.selEquipCallBack = selEquipCallBack;
        initViews();
        initEquipData();
    }

    public void initViews(){
        View decorView = View.inflate(mContext, R.layout.dialog_equip_select_bind, null);
        titleTv = decorView.findViewById(R.id.tv_title);
        bindEquipTv = decorView.findViewById(R.id.tv_has_bind_equip);
        searchEt = decorView.findViewById(R.id.et_search);
        clearImv = decorView.findViewById(R.id.imv_clear);
        scanImv = decorView.findViewById(R.id.imv_scan);
        loadingLay = decorView.findViewById(R.id.lay_refresh);
        equipLstView = decorView.findViewById(R.id.lst_equips);
        cancleTv = decorView.findViewById(R.id.tv_cancle);
        sureTv = decorView.findViewById(R.id.tv_sure);
        //更换设别需求
        if (StringUtils.isNull(bindEquipId)){
            titleTv.setText("绑定设备");
            bindEquipTv.setVisibility(View.GONE);
        }else {
            titleTv.setText("更换设备");
            bindEquipTv.setText("当前绑定设备"+bindEquipName);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = searchEt.getText().toString();
                // Before a successful load, bebLst is null, so typing neither filters nor toggles
                // the clear icon.
                if (bebLst!=null){
                    if (!StringUtils.isNull(value)){
                        clearImv.setVisibility(View.VISIBLE);
                    }else {
                        clearImv.setVisibility(View.GONE);
                    }
                    List<BindEquipBean> tmpBebLst = new ArrayList<>();
                    if (!StringUtils.isNull(value)){
                        for (int i=0;i<bebLst.size();i++){
                            BindEquipBean bindEquipBean = bebLst.get(i);
                            // An item stays if it is already checked, or if its type, name or code
                            // contains the text, so a checked item never disappears from a
                            // filtered list. For example, searching "A1" over names "A1" and "A12"
                            // keeps both.
                            if (bindEquipBean.isWhChecked() || bindEquipBean.getTypeName().contains(value)
                                    || bindEquipBean.getEquipName().contains(value)
                                    || bindEquipBean.getEquipCode().contains(value)) {
                                // Only an exact name match sets the flag; in the "A1" example only
                                // "A1" is checked. The flag persists across later searches,
                                // because only setScanCode clears it.
                                if (value.equals(bindEquipBean.getEquipName())){
                                    bindEquipBean.setWhChecked(true);
                                    tmpBebLst.add(bindEquipBean);
                                }else {
                                    tmpBebLst.add(bindEquipBean);
                                }
                            }

                        }
                        equipBindAdapter.setBebLst(tmpBebLst);
                    }else {
                        equipBindAdapter.setBebLst(bebLst);
                    }
                    equipBindAdapter.notifyDataSetChanged();
                    // When nothing matches, a placeholder adapter replaces the list;
                    // equipBindAdapter is set back as soon as a later search matches.
                    if (equipBindAdapter.getCount()>0){
                        equipLstView.setAdapter(equipBindAdapter);
                    }else {
                        List<String> nodatalst = new ArrayList<>();
                        nodatalst.add("无搜索结果");
                        NoDataAdapter noDataAdapter = new NoDataAdapter(mContext,nodatalst);
                        equipLstView.setAdapter(noDataAdapter);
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
                // Confirm does nothing before a successful load. It searches the adapter's current
                // list, filtered or full, and the first checked item wins. The dialog stays open,
                // so closing it is left to the callback.
                if (equipBindAdapter!=null){
                    boolean isChecked = false;
                    BindEquipBean chooseEquipBean = null;
                    List<BindEquipBean> checkBebLst = equipBindAdapter.getBebLst();
                    for (int i=0;i<checkBebLst.size();i++){
                        if (checkBebLst.get(i).isWhChecked()){
                            chooseEquipBean = checkBebLst.get(i);
                            isChecked = true;
                            break;
                        }
                    }
                    if (isChecked && chooseEquipBean!=null){
                            selEquipCallBack.doSelEquip(chooseEquipBean);
                    }else {
                        ToastUtils.show(mContext,"请选择设备");
                        return;
                    }

                }
            }
        });
        setContentView(decorView);
        //规整Dialog位置
        Window window = getWindow();
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // These are the ListView's layout params, not the window's: width is set to the screen
        // width and height to wrap content. Only the window's gravity is set.
        ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
        layoutParams.width = m.widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * All check flags are cleared first. Setting the text then runs the filter, so a code that
     * exactly equals an equipment name leaves that one item checked.
     */
    public void setScanCode(String code){
        if (bebLst!=null){
            for (int i=0;i<bebLst.size();i++){
                bebLst.get(i).setWhChecked(false);
            }
            equipBindAdapter.notifyDataSetChanged();
        }
        searchEt.setText(code);
    }

    //获取设备列表
    public void initEquipData(){
        try {
            // onFinished also hides the loading view, so it is hidden after success, error and
            // cancel. The try block only covers building and sending the request, not the
            // callbacks.
            loadingLay.setVisibility(View.VISIBLE);
            x.http().get(HttpUtils.getxUtils3Param(mContext,url_equip,null), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    dealEquipRet(result);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(mContext,"网络异常,请稍后再试");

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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void dealEquipRet(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // Only code 1 counts as success. Any other code shows the server's "message" and
            // leaves the current list and adapter unchanged.
            if (1 == code){
                // A missing "result" array throws here, which sends control to the catch block.
                JSONArray dataJary = jsonObject.getJSONArray("result");
                if (dataJary.length()>0){
                    bebLst = new ArrayList<>();
                    for (int i = 0;i<dataJary.length();i++){
                        JSONObject eachObject = dataJary.getJSONObject(i);
                        BindEquipBean bindEquipBean = new BindEquipBean();
                        bindEquipBean.setEquipId(eachObject.optString("equipId"));
                        bindEquipBean.setDataTerminalId(eachObject.optString("dataTerminalId"));
                        bindEquipBean.setEquipCode(eachObject.optString(""));
                        bindEquipBean.setEquipName(eachObject.optString("showName"));
                        bindEquipBean.setTypeName(eachObject.optString(""));
                        bebLst.add(bindEquipBean);
                    }
                    equipBindAdapter = new WarehouseSelEquipBindAdapter(mContext,bebLst);
                    equipLstView.setAdapter(equipBindAdapter);
                    ViewGroup.LayoutParams layoutParams = equipLstView.getLayoutParams();
                    // Four or fewer items wrap their content; five or more get a fixed 250dp
                    // height, so 10 items scroll within 250dp.
                    if (equipBindAdapter.getCount() <= 4){
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }else {
                        layoutParams.height = Utils.dp2px(mContext,250);
                    }
                }else {
                    List<String> nodatalst = new ArrayList<>();
                    nodatalst.add("暂无设备");
                    NoDataAdapter noDataAdapter = new NoDataAdapter(mContext,nodatalst);
                    equipLstView.setAdapter(noDataAdapter);
                    // An empty result nulls the adapter, which makes confirm a no-op, and shows a
                    // placeholder instead.
                    equipBindAdapter = null;
                }
            }else {
                ToastUtils.show(mContext,jsonObject.optString("message"));
            }
        }catch (Exception e){
            // Any parse failure nulls both bebLst and the adapter, so searching and confirming do
            // nothing until a new successful load.
            e.printStackTrace();
            bebLst = null;
            equipBindAdapter = null;
            List<String> nodatalst = new ArrayList<>();
            nodatalst.add("暂无设备");
            equipLstView.setAdapter(new NoDataAdapter(mContext,nodatalst));
            ToastUtils.show(mContext,"数据异常,请稍后再试");
        }
    }

    public interface SelEquipCallBack{
        void doSelEquip(BindEquipBean bindEquipBean);
        void toScanEquip();
    }
}
