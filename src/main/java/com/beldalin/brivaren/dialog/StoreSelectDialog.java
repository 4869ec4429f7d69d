/*
 * Shows a list of stores fetched from the server, anchored to the bottom of the screen. The
 * constructor builds the views, starts a loading animation and posts a request with no parameters
 * through xUtils, all before the dialog is shown. On success, dealStoreRet parses the JSON reply
 * into BaseBean items, and initListView binds them to a MyCommBaseAdapter and sizes the list.
 * Tapping a row hands that row's bean to the OnStoreItemClick callback. The row click itself does
 * not dismiss the dialog; only the cancel label does that here.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.MyCommBaseAdapter;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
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

/**
 * 选择门店对话框
 */
public class StoreSelectDialog extends Dialog {

    // 门店数据地址
    private final String url_store = UrlBean.urlJavaPrex+"/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getFreezerStoreList";
    /**
     * Used to inflate the layout, read resources, build the request parameters and show toasts.
     */
    private Context mContext;

    private ListView storeLstView;
    private TextView titleTv,cancleTv;
    private MyCommBaseAdapter baseAdapter;
    /**
     * Null until the first successful non-empty reply, and replaced by a new list on each such
     * reply.
     */
    private List<BaseBean> bbLst;

    private LinearLayout loadingLay;
    private ImageView loadingAnimImv;

    public interface OnStoreItemClick{
        void onItemClick(BaseBean bean);
    }
    /**
     * Receives the bean of the tapped row; it may be null, in which case taps are ignored.
     */
    private OnStoreItemClick onStoreItemClick;


    /**
     * initViews must run before initStoreData, because the request callbacks show and hide
     * loadingLay, which is found in initViews.
     */
    public StoreSelectDialog(Context context ,OnStoreItemClick onStoreItemClick) {
        super(context, R.style.dialog);
        mContext = context;

        this.onStoreItemClick = onStoreItemClick;

        initViews();
        initStoreData();
    }

    private void initViews(){
        View view = View.inflate(mContext, R.layout.dialog_store_select,null);
        loadingLay = (LinearLayout) view.findViewById(R.id.lay_refresh);
        loadingAnimImv = (ImageView) view.findViewById(R.id.imv_loading_anim);
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        storeLstView = (ListView) view.findViewById(R.id.lst_store);

        cancleTv = (TextView) view.findViewById(R.id.tv_cancle);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        storeLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before the data is loaded are ignored, because baseAdapter
                // stays null until initListView runs. The position is used as a direct index into
                // the adapter's list.
                if(baseAdapter != null){
                    if(onStoreItemClick != null){
                        onStoreItemClick.onItemClick(baseAdapter.getBbLst().get(position));
                    }
                }
            }
        });

        setContentView(view);

        // The loading image is set to an animation drawable and started once. The cast requires
        // the drawable to be an AnimationDrawable.
        loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
        AnimationDrawable animationDrawable = (AnimationDrawable)loadingAnimImv.getDrawable();
        animationDrawable.start();

        // Before any data arrives, the list's layout params are set to the screen width and to
        // content height.
        ViewGroup.LayoutParams layoutParams = storeLstView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initStoreData(){
        try{
            // The loading layout stays visible until one of the request callbacks hides it.
            loadingLay.setVisibility(View.VISIBLE);
            Map<String,Object>params = new HashMap<>();

            RequestParams post = HttpUtils.getxUtils3Param(mContext, url_store, params);
            x.http().post(post, new Callback.CommonCallback<String>(){
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    dealStoreRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Request failures show a network-error toast and print the stack trace.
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
                    // Each callback path hides the loading layout, so it is hidden whatever the
                    // outcome.
                    loadingLay.setVisibility(View.GONE);
                }
            });


        }catch (Exception e){
            // Exceptions thrown while building or posting the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Expects a reply such as {"code":"1","result":[{"storeId":"7","storeName":"A"}]}. Because
     * optString turns a numeric code 1 into "1", both the string and the number count as success.
     */
    private void dealStoreRet(String result){
        try{
            JSONObject obj = new JSONObject(result);
            String code = obj.optString("code");
            if("1".equals(code)){

                // getJSONArray throws when "result" is absent; the catch below reports it.
                JSONArray storeArr = obj.getJSONArray("result");
                // An empty array shows a "no stores" toast and leaves the list without an adapter.
                if(storeArr.length() > 0){

                    bbLst = new ArrayList<>();
                    for(int i=0;i<storeArr.length();i++){
                        BaseBean bb = new BaseBean();
                        JSONObject object = storeArr.getJSONObject(i);

                        // optString gives "" when storeId or storeName is missing, so such a store
                        // still gets a row.
                        bb.setId(object.optString("storeId"));
                        bb.setName(object.optString("storeName"));

                        bbLst.add(bb);
                    }

                    initListView();

                }else{
                    ToastUtils.show(mContext,"暂无门店");
                }

            }else{
                // Any other code is passed to HttpRespCodeFilter as an int. optInt gives 0 when
                // the code is not numeric.
                HttpRespCodeFilter.doCodeFilter(mContext,obj.optInt("code"),obj.optString("message"));
            }

        }catch (Exception e){
            // Bad JSON, a missing "result" array or an item that is not an object all end here and
            // show the same toast as a failed request.
            e.printStackTrace();
            ToastUtils.show(mContext,"网络异常,请稍后再试");
        }
    }

    private void initListView(){
        baseAdapter = new MyCommBaseAdapter(mContext,bbLst);
        storeLstView.setAdapter(baseAdapter);

        ViewGroup.LayoutParams layoutParams = storeLstView.getLayoutParams();
        // Up to four stores keep the list at content height; five or more cap it at 250dp so it
        // scrolls. For example, 3 stores wrap and 6 stores get 250dp.
        if(baseAdapter.getCount() <= 4){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            layoutParams.height = Utils.dp2px(mContext,250.0F);
        }
    }
}
