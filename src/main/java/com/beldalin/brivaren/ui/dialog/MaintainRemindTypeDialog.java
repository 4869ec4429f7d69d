/*
 * Shows a bottom-anchored dialog that loads maintenance types from the server and lets the user
 * check several of them. The checked items go back through onCheckListener. The constructor binds
 * the views first and then starts the request, so the loading panel exists before it is shown. The
 * response becomes BaseBean items, and items whose id appears in the comma-separated id string
 * passed in start out checked. CommonChkAdapter keeps the check state until the confirm button
 * reads it. An empty result closes the dialog at once.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BaseBean;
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
import org.xutils.x;

public class MaintainRemindTypeDialog extends Dialog {

    private Context context;
    /**
     * Comma-separated ids to check in advance. Each part is compared with an item id as a whole
     * string, with no trimming, so "3, 4" checks id 3 but not id 4.
     */
    private String selMaintainIds;

    private TextView titleTv, cancelTv, sureTv;
    private FrameLayout searchFlay;
    private EditText searchEt;
    private ImageView clearImv;
    private LinearLayout loadingLay;
    private ListView maintainLstView;
    /**
     * Stays null until a response with at least one item arrives, which is why the confirm handler
     * tests it before reading the selection.
     */
    private CommonChkAdapter maintainAdapter;


    private List<BaseBean> mtainLst;
    private onCheckListener listener;
    /**
     * Zero means the request is sent without a keepNo parameter.
     */
    private int mainId=0;

    /**
     * The listener is called with no null check when the user confirms, so it must not be null.
     */
    public MaintainRemindTypeDialog(Context context,int mainId, String selmaintainIds, onCheckListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.selMaintainIds = selmaintainIds;
        this.listener = listener;
        this.mainId = mainId;
        initView();
        // Must run after initView, because it shows loadingLay before sending the request.
        initContactData();

    }


    public void initView() {
        View view = View.inflate(context, R.layout.dialog_listview_select_maintain_type, null);
        titleTv = (TextView) view.findViewById(R.id.dialog_select_titleTv);
        searchFlay = (FrameLayout) view.findViewById(R.id.lay_search);
        searchEt = (EditText) view.findViewById(R.id.et_search);
        clearImv = (ImageView) view.findViewById(R.id.imv_clear);
        loadingLay = (LinearLayout) view.findViewById(R.id.lay_refresh);
        maintainLstView = (ListView) view.findViewById(R.id.lst_maintain_type);
        cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = (TextView) view.findViewById(R.id.dialog_select_sureTv);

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
            public void onClick(View view) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's selection is copied into a new list. With no adapter yet, the list
                // stays empty and the toast below is shown instead.
                List<BaseBean> list = new ArrayList<>();
                if (maintainAdapter != null) {
                    list.addAll(maintainAdapter.getSelLst());
                }

                if(list.size()==0){
                    ToastUtils.show(context,"请选择保养类型");
                    return;
                }

                // The listener runs before dismiss, while the dialog is still showing.
                listener.onCheck(list);
                dismiss();
            }
        });
        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEt.setText("");
                clearImv.setVisibility(View.GONE);

            }
        });

        setContentView(view);

        // Only the first layout pass uses these values. Once data arrives the height is chosen
        // again by item count.
        ViewGroup.LayoutParams layParam = maintainLstView.getLayoutParams();
        layParam.width = context.getResources().getDisplayMetrics().widthPixels;
        layParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 初始化保养类型选项
     */
    public void initContactData() {
        try {
            loadingLay.setVisibility(View.VISIBLE);
            Map<String, Object> params = new HashMap<>();
            if(mainId!=0){
                params.put("keepNo",mainId);
            }
            // The request is asynchronous. onFinished hides the loading panel once more after
            // success, error or cancel.
            x.http().get(HttpUtils.getxUtils3Param(context, YunUrlHelper.getNotSetCarKeepType(), params), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingLay.setVisibility(View.GONE);
                    dealMaintainTypeRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // After a failed request the dialog stays open with an empty list.
                    ToastUtils.show(context, "网络异常,请稍后再试");
                    ex.printStackTrace();

                    loadingLay.setVisibility(android.view.View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    loadingLay.setVisibility(android.view.View.GONE);
                }

                @Override
                public void onFinished() {

                    loadingLay.setVisibility(android.view.View.GONE);
                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request are only logged.
            e.printStackTrace();
        }
    }

    /**
     * 处理保养类型数据
     */
    private void dealMaintainTypeRet(String result) {
        // Only code 1 is read as success, with the items under "result". Any other code shows the
        // server's message and leaves the dialog open. Malformed JSON shows a network error toast,
        // and the list stays empty.
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt("code");
            if (code == 1) {
                JSONArray array = obj.getJSONArray("result");
                if (array.length() > 0) {
                    mtainLst = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        BaseBean mainTainItem = new BaseBean();
                        JSONObject item = array.getJSONObject(i);
                        mainTainItem.setId(item.optString("id"));
                        mainTainItem.setName(item.optString("name"));
                        if (!StringUtils.isNull(selMaintainIds)) {
                            // The id string is split again for every item, and the inner loop
                            // stops at the first match.
                            String[] split = selMaintainIds.split(",");
                            for (int j = 0; j < split.length; j++) {
                                if (split[j].equals(item.optString("id"))) {
                                    mainTainItem.setChecked(true);
                                    break;
                                }
                            }
                        }
                        mtainLst.add(mainTainItem);
                    }

                    // A new adapter is built from this response, carrying the checked flags set
                    // above.
                    maintainAdapter = new CommonChkAdapter(context, mtainLst);
                    maintainLstView.setAdapter(maintainAdapter);

                    ViewGroup.LayoutParams layParam = maintainLstView.getLayoutParams();
                    layParam.width = context.getResources().getDisplayMetrics().widthPixels;
                    // For example, 5 items use wrap content, while 6 items fix the list at 300 dp
                    // so it scrolls inside the dialog.
                    if (mtainLst.size() <= 5) {
                        layParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layParam.height = Utils.dp2px(context, 300);
                    }
                } else {
                    // An empty list closes the dialog right away without calling the listener.
                    ToastUtils.show(context, "暂无未设置提醒的保险类型");
                    dismiss();
                }

            } else {
                ToastUtils.show(context, obj.optString("message"));
            }
        } catch (Exception e) {
            ToastUtils.show(context, "网络异常,请稍后再试");
            e.printStackTrace();
        }
    }

    /**
     * Never receives an empty list, because confirming with nothing checked shows a toast and
     * returns early.
     */
    public interface onCheckListener {
        void onCheck(List<BaseBean> checkList);
    }
}
