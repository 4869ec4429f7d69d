/*
 * Shows a paged, searchable list of drivers fetched from a server and lets the user check several
 * of them, then returns their ids and names to the caller. initData posts the page number, a fixed
 * page size of 50 and the search text. dealRetData parses the reply, pre-checks rows whose ids
 * appear in the launching intent's "driverIds" extra, and either replaces or appends the adapter's
 * rows. Pull-to-refresh and search edits go back to page 1, while dividePage requests the next
 * page. Row clicks, the select-all box and the clear action all change check flags on the list the
 * adapter shows, and the selected-count label is updated after each change.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.data.model.DriverMutilBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class DriverMutilSelectActivity extends MyBaseActivity {

    private List<DriverMutilBean.ResultBean.DataBean> allDriverList = new ArrayList<>();
    private List<DriverBean> selDriverList = new ArrayList<>();

    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;

    //Button----------------------------------------------
    //全选按钮
    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;
    //确定选择按钮
    @ViewInject(click = "toSelCarSure",id = R.id.btn_sure)
    private Button sureBtn;
    @ViewInject(click = "toClearSel",id = R.id.tv_clear)
    private TextView clearTv;
    @ViewInject(click = "toBack",id = R.id.radio_back)
    private RadioButton back;

    //TextEdit---------------------------------------------
    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;
    //LinearLayout----------------------------------------
    @ViewInject(id = R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.lay_error)
    LinearLayout errorLayout;

    //ListView--------------------------------------------
    @ViewInject(id = R.id.select_xlistview)
    private XListView listView;

    //TextView---------------------------------------------------
    @ViewInject(id = R.id.tv_car_cnt)
    private TextView selCarCntTv;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;

    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private MutilDriverAdapter adapter;
    private List<DriverMutilBean.ResultBean.DataBean> list;
    /**
     * Endpoint for the paged driver list, built on the shared URL prefix from UrlBean.
     */
    private final String URL_GET_ALL_DRIVERS = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-DRIVER-WEB/app/driver/getDriverListByPage";

    private String webgisUserId = "";
    private String localVersionCode = "";
    private String code = "";
    private String driverIds = "";
    private InputMethodManager imm;
    private boolean hasFoot;
    private View footView;
    private String[] driveridArr;
    /**
     * 1-based page number sent as curPage. Refresh and search reset it to 1, and dividePage
     * derives it from the number of rows already loaded.
     */
    private int currentPage = 1;
    /**
     * Total number of matching records from the last parsed reply. It is compared with the loaded
     * and checked counts to decide the footer and the select-all state.
     */
    private int recordCount;
    /**
     * Current search text. It is sent with every request and compared with each reply's captured
     * copy so that stale replies are dropped.
     */
    private String inputStr = "";
    /**
     * True while code sets allChk itself. The change listener then returns early instead of
     * setting every row to the box's new state.
     */
    private boolean syncingAllChk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is installed, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driver_select);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);

        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Inflated once and reused by addFoot and removeFoot, so the view that was added is the
        // same one that gets removed.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        initData(true);
        textEdit_infor();

        // The adapter starts empty and its rows are replaced by the first reply.
        adapter = new MutilDriverAdapter(this, new ArrayList<DriverMutilBean.ResultBean.DataBean>(), new MutilDriverAdapter.onCheckListener() {
            @Override
            public void onCheck() {
                //适配器中选车成功后，回调该方法
                //选车后，页面显示新增选择的车辆数量
                int i = 0;
                // Counts checked rows across every loaded page, not only the latest one.
                for (int j = 0; j < adapter.getList().size(); j++) {
                    if(adapter.getList().get(j).isCheck()) {
                        i++;
                    }
                }
                selCarCntTv.setText(i + "");
                syncingAllChk = true;
                // Select-all is shown checked only when the checked rows reach the server total.
                // For example, with 50 of 120 records loaded and all 50 checked, it stays
                // unchecked.
                allChk.setChecked(i >= recordCount);
                syncingAllChk = false;
            }
        });
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to the first page and replaces the list.
                currentPage = 1;
                initData(true);
            }

            @Override
            public void dividePage() {
                if (adapter != null && adapter.getCount() < recordCount) {
                    // The next page is derived from the rows loaded so far at 50 per page. For
                    // example, 100 loaded rows give page 3. This runs only while fewer rows than
                    // recordCount are loaded.
                    currentPage = adapter.getCount() / 50 + 1;
                    initData(false);
                }
            }
        });
    }



    public void textEdit_infor() {
        //全选按钮
        allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes made by code, so syncing the box does not overwrite individual
                // row choices.
                if (syncingAllChk) {
                    return;
                }
                List<DriverMutilBean.ResultBean.DataBean> list = adapter.getList();
                if (adapter != null) {
                    // Sets the flag on every loaded row only. Rows on pages not yet fetched are
                    // unaffected.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(isChecked);
                    }
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }

                if (isChecked) {
                    // Shows the number of loaded rows, which can be lower than recordCount.
                    selCarCntTv.setText(String.valueOf(list.size()));
                } else {
                    selCarCntTv.setText(String.valueOf(0));
                }
            }
        });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String areaName = searchEdit.getText().toString();
                E6Log.printd("areaName:", areaName);
                // Clearing the text on focus loss fires afterTextChanged, which reloads page 1
                // with an empty search.
                if(!hasFocus){
                    searchEdit.setText("");
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each keystroke and clearing the field, starts a new page-1
                // request.
                inputStr = s.toString();
                currentPage = 1;
                initData(true);
            }
        });

    }

    /**
     * Joins the ids and names of checked rows in list order and returns them with RESULT_OK. For
     * example, checked drivers 7 "A" and 9 "B" give "7,9" and "A,B".
     */
    public void toSelCarSure(View view) {
        String carIds = "";
        String carNames = "";

        List<DriverMutilBean.ResultBean.DataBean> adapterList = adapter.getList();
        for (int i = 0; i < adapterList.size(); i++) {
            if(adapterList.get(i).isCheck())
            {
                carIds += adapterList.get(i).getDriverId() + ",";
                carNames += adapterList.get(i).getPeopleName() + ",";
            }
        }
        // Drops the trailing comma. With no rows checked, both strings stay empty and are still
        // returned.
        if (carIds.length() > 0) {
            carIds = carIds.substring(0, carIds.length() - 1);
            carNames = carNames.substring(0, carNames.length() - 1);
        }
        Intent intent = new Intent();
        // The result keys are "driverids" and "driverNames", while the incoming preselection is
        // read from "driverIds".
        intent.putExtra("driverids", carIds);
        intent.putExtra("driverNames", carNames);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unchecks all loaded rows, resets the count and the select-all box, and hides the clear
     * action.
     */
    public void toClearSel(View view) {
        if(adapter!=null){
            List<DriverMutilBean.ResultBean.DataBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
        selCarCntTv.setText("0");
        // This call is not wrapped in syncingAllChk. If the box was checked, its listener also
        // runs, unchecks the rows again and sets the label to 0.
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
    }

    /**
     * isRefresh tells the reply handler whether to replace the list or append to it.
     */
    public void initData(final boolean isRefresh) {
        try {
            JSONObject obj = new JSONObject();
            JSONObject pageParamNewVO = new JSONObject();

            pageParamNewVO.put("curPage", currentPage);
            // The page size must match the divisor of 50 used in dividePage.
            pageParamNewVO.put("pageSize", 50);

            obj.put("pageParamNewVO", pageParamNewVO);
            obj.put("inputStr", inputStr);
            // Captures the search text that this request was made for.
            final String reqInput = inputStr;

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,URL_GET_ALL_DRIVERS,obj), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    // Drops a reply for text that has since changed, so a slower older reply
                    // cannot overwrite newer results. The dialog is hidden before the check.
                    if (!reqInput.equals(inputStr)) {
                        return;
                    }
                    dealRetData(result, isRefresh);
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    ToastUtils.show(DriverMutilSelectActivity.this, "网络异常,请稍后再试");
                    // Ends the pull-to-refresh state only for refresh requests.
                    if (isRefresh) {
                        listView.onRefreshComplete();
                    }
                    // Any failure hides the list and shows the error layout, which holds the
                    // reload action.
                    listView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // onFinished also runs after success, error or cancel, so the dialog is hidden
                    // again. hiddenLoadingDialog checks isShowing first.
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply with Gson and stores the new total before branching, so the footer and
     * select-all checks use the latest count.
     */
    private void dealRetData(String jsonData, boolean isRefresh) {
        Gson gson = new Gson();
        DriverMutilBean driverMutilBean = gson.fromJson(jsonData, DriverMutilBean.class);
        recordCount = driverMutilBean.getResult().getTotalRecords();

        if (adapter != null) {
            if (isRefresh) {
                listView.onRefreshComplete();
                List<DriverMutilBean.ResultBean.DataBean> data = driverMutilBean.getResult().getData();
                if (data != null && driverMutilBean.getResult().getData().size() != 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    int checkNum = 0;
                    //再次打开切换车辆页面时，记住已选的车辆，并显示选车的数量
                    for(int i = 0; i< getIntent().getStringExtra("driverIds").split(",").length;i++){
                        for(int j =0; j<driverMutilBean.getResult().getData().size();j++){
                            if(getIntent().getStringExtra("driverIds").split(",")[i].equals(String.valueOf(driverMutilBean.getResult().getData().get(j).getDriverId()))){
                                driverMutilBean.getResult().getData().get(j).setCheck(true);
                                checkNum ++;
                            }
                        }
                    }
                    selCarCntTv.setText(checkNum+"");
                    syncingAllChk = true;
                    // Same rule as in onCheck: the box is checked only when the checked rows reach
                    // the server total.
                    allChk.setChecked(checkNum >= recordCount);
                    syncingAllChk = false;
                    // The list field and the adapter now hold the same list object, so later
                    // appends by setMoreList also appear in it.
                    list = driverMutilBean.getResult().getData();
                    adapter.setList(driverMutilBean.getResult().getData());
                    // The footer stays while more records remain on the server, for example 50
                    // loaded of 120.
                    if (adapter.getCount() < driverMutilBean.getResult().getTotalRecords()) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                } else {
                    // An empty result gives a fresh empty list, a count of 0 and the empty view.
                    adapter.setList(new ArrayList<DriverMutilBean.ResultBean.DataBean>());
                    selCarCntTv.setText("0");
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }

            } else {
                // Rows matching the incoming driver ids are marked checked on later pages too.
                for (String id : getIntent().getStringExtra("driverIds").split(",")) {
                    for (DriverMutilBean.ResultBean.DataBean d : driverMutilBean.getResult().getData()) {
                        if (id.equals(String.valueOf(d.getDriverId()))) {
                            d.setCheck(true);
                        }
                    }
                }
                adapter.setMoreList(driverMutilBean.getResult().getData());
                // Recounts after the append, so the label and select-all include pre-checked rows
                // from the new page.
                adapter.listener.onCheck();
                // When the loaded count equals the total exactly, paging ends: the footer is
                // removed and an all-loaded toast is shown.
                if (adapter.getCount() == driverMutilBean.getResult().getTotalRecords()) {
                    removeFoot();
                    ToastUtils.show(DriverMutilSelectActivity.this, getResources().getString(R.string.tv_load_all));
                }
            }
        }
    }





    /**
     * The hasFoot flag keeps the same footer from being added twice or removed when it is not
     * attached.
     */
    public void addFoot() {
        if (!hasFoot) {
            listView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            listView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 适配器
     */
    static class MutilDriverAdapter extends BaseAdapter {
        private Activity activity;
        private List<DriverMutilBean.ResultBean.DataBean> list;
        /**
         * Called after every row toggle so the activity can recount the selection.
         */
        private final onCheckListener listener;

        MutilDriverAdapter(Activity activity, List<DriverMutilBean.ResultBean.DataBean> list, onCheckListener listener) {
            this.activity = activity;
            this.list = list;
            this.listener = listener;
        }

        public interface onCheckListener {
            void onCheck();

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled row views through a ViewHolder stored in the view's tag, and
            // inflates only when none is available.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_driver_muilt, null);
                holder.checkIv = (ImageView) view.findViewById(R.id.item_checkIv);
                holder.nameTv = (TextView) view.findViewById(R.id.item_nameTv);
                holder.phoneTv = (TextView) view.findViewById(R.id.item_phoneTv);
                holder.apartmentTv = (TextView) view.findViewById(R.id.item_apartmentTv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The icon is chosen from the row's flag on every bind, because a recycled view may
            // still show another row's state.
            holder.checkIv.setImageResource(list.get(position).isCheck() ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
            holder.nameTv.setText(list.get(position).getPeopleName());
            holder.phoneTv.setText(list.get(position).getPhone());
            holder.apartmentTv.setText("部门："+list.get(position).getOrgNames());
            // The listener is set again on each bind because a recycled view's position changes. A
            // click toggles the row at this position, redraws the list and notifies the activity.
            holder.checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    list.get(position).setCheck(!list.get(position).isCheck());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onCheck();
                    }
                }
            });


            return view;
        }

        static class ViewHolder {
            ImageView checkIv;
            TextView nameTv;
            TextView phoneTv;
            TextView apartmentTv;
        }

        public List<DriverMutilBean.ResultBean.DataBean> getList() {
            return list;
        }

        public void setList(List<DriverMutilBean.ResultBean.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Appends in place to the current list object, which is shared with whatever was last
         * passed to setList.
         */
        public void setMoreList(List<DriverMutilBean.ResultBean.DataBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * Does nothing if no dialog was created or it is already closed, so the repeated calls from
     * the request callbacks have no further effect.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing())
            prodia.cancel();
    }

}
