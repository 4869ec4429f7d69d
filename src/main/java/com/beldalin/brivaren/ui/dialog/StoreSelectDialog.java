/*
 * Shows a bottom-anchored dialog that lets the user pick a store from a list fetched from the
 * server. The constructor builds the views and at once posts a request with an empty parameter
 * map, and a frame animation stays visible while it runs. A reply whose code is "1" is turned into
 * id/name beans that feed a list adapter, and tapping a row hands that row's bean to the caller's
 * callback. Other codes go to a shared response-code filter, and network errors or parse failures
 * end in a toast.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.MyCommBaseAdapter;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @ClassName: StoreSelectDialog
 * @PackageName: com.beldalin.brivaren.ui.dialog
 * @Description: 门店选择弹框
 */
public class StoreSelectDialog extends Dialog {

    private Context mContext;

    private LinearLayout loadingLay;
    private ImageView loadingAnimImv;
    private TextView titleTv;
    private ListView storeLstView;
    private TextView cancleTv;

    private OnStoreItemClick onStoreItemClick;

    /**
     * Built only when the reply holds a non-empty array, so it stays null for an empty or failed
     * reply.
     */
    private List<BaseBean> bbLst;
    private MyCommBaseAdapter baseAdapter;

    /**
     * 初始化
     */
    public StoreSelectDialog(Context context, OnStoreItemClick onStoreItemClick) {
        super(context, R.style.dialog);

        this.mContext = context;
        this.onStoreItemClick = onStoreItemClick;

        // initViews must run first, because initStoreData and its callbacks use loadingLay and
        // storeLstView, which are only found there.
        initViews();
        initStoreData();
    }

    /**
     * 初始化布局控件 并添加事件
     */
    private void initViews() {
        View menuView = View.inflate(mContext, R.layout.dialog_store_select, null);

        loadingLay = menuView.findViewById(R.id.lay_refresh);
        loadingAnimImv = menuView.findViewById(R.id.imv_loading_anim);
        titleTv = menuView.findViewById(R.id.tv_title);
        storeLstView = menuView.findViewById(R.id.lst_store);
        cancleTv = menuView.findViewById(R.id.tv_cancle);

        cancleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                StoreSelectDialog.this.dismiss();
            }
        });

        storeLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                // Until a reply has been parsed there is no adapter, so taps are ignored; position
                // i indexes the adapter's own bean list.
                if (null != baseAdapter && null != onStoreItemClick) {
                    onStoreItemClick.onItemClick(baseAdapter.getBbLst().get(i));
                }
            }
        });

        /*
         * 将布局设置给Dialog
         */
        StoreSelectDialog.this.setContentView(menuView);

        loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
        AnimationDrawable loadingAnim = (AnimationDrawable) loadingAnimImv.getDrawable();
        loadingAnim.start();

        /*
         * 获取当前Dialog所在的窗体
         */
        Window dialogWindow = StoreSelectDialog.this.getWindow();
        // Only the list's params are changed, to the full screen width; the dialog window itself
        // is only moved to the bottom.
        ViewGroup.LayoutParams layoutParams = storeLstView.getLayoutParams();
        /*
         * 将列表的宽度指定为屏幕的宽度
         */
        layoutParams.width = mContext.getResources()
                .getDisplayMetrics().widthPixels;
        /*
         * 将列表的高度看内容适应
         */
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM); // 可以指定显示的位置
    }

    /**
     * 初始化门店列表
     */
    private void initStoreData() {
        try {
            loadingLay.setVisibility(View.VISIBLE);
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            // The body map stays empty, so the endpoint from the URL helper alone decides which
            // stores come back.
            RequestParams rParams = HttpUtils.getxUtils3Param(mContext, YunUrlHelper.getFreezerStoreList(), stringObjectHashMap);
            x.http().post(rParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // onFinished hides the loading layout again after every outcome, so hiding it
                    // here only makes it disappear before parsing.
                    loadingLay.setVisibility(View.GONE);
                    dealStoreRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(mContext, "网络异常,请稍后再试");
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

    private void dealStoreRet(String retStr){
        try {
            JSONObject jso = new JSONObject(retStr);
            String code = jso.optString("code");
            // Only the string "1" counts as success; any other code is read again as an int and
            // passed with the server message to the shared filter.
            if("1".equals(code)){
                // A missing "result" array throws a JSONException, which is reported below.
                JSONArray jsArray = jso.getJSONArray("result");
                if(jsArray.length() > 0){
                    bbLst = new ArrayList<>();
                    for (int i = 0; i < jsArray.length(); i++) {
                        BaseBean bb = new BaseBean();

                        JSONObject jo = jsArray.getJSONObject(i);
                        // optString leaves the field empty for a missing key instead of throwing,
                        // so one incomplete entry does not discard the whole list.
                        bb.setId(jo.optString("storeId"));
                        bb.setName(jo.optString("storeName"));
                        bbLst.add(bb);
                    }
                    // The adapter is created only here, once data exists, which is what enables
                    // row taps.
                    initListView();
                }else{
                    ToastUtils.show(mContext, "暂无门店");
                }
            }else {
                HttpRespCodeFilter.doCodeFilter(mContext, jso.optInt("code"), jso.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show(mContext, "网络异常,请稍后再试");
        }
    }

    private void initListView(){
        baseAdapter = new MyCommBaseAdapter(mContext, bbLst);
        storeLstView.setAdapter(baseAdapter);

        // 动态修正listView布局
        ViewGroup.LayoutParams layoutParams = storeLstView.getLayoutParams();
        // For example, 3 stores wrap to their content, while 10 stores get a fixed 250 dp height
        // so the list scrolls inside the dialog.
        if (baseAdapter.getCount() <= 4) { // 项目条小于等于4 自适应高度
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = Utils.dp2px(mContext, 250);
        }
    }

    /**
     * 门店选择点击回调接口
     */
    public interface OnStoreItemClick{

        /**
         * Receives the tapped bean, whose id holds storeId and whose name holds storeName.
         */
        void onItemClick(BaseBean baseBean);
    }
}
