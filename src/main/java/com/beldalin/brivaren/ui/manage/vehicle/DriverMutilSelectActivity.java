/*
 * Lets the user pick several drivers from a paged, searchable server list and hands the chosen ids
 * and names back to the caller. onCreate wires the adapter and list callbacks and asks for page
 * one; search edits, pull-to-refresh and scrolling to the end all go through initData, whose
 * response reaches dealRetData to replace or extend the adapter's rows. Rows whose ids appear in
 * the launching intent's comma-separated "driverIds" extra come back pre-checked. The fields
 * currentPage, inputStr and recordCount carry paging state between calls, and syncingAllChk keeps
 * programmatic changes to the select-all box from rewriting row checks. Confirming joins the
 * checked rows and finishes with RESULT_OK.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.data.model.DriverMutilBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 选择司机页面
 */
public class DriverMutilSelectActivity extends BaseActivity {

    @ViewInject(id = R.id.select_xlistview)
    private XListView listView;
    @ViewInject(id = R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.lay_error)
    LinearLayout errorLayout;
    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;
    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(click = "onClick",id = R.id.tv_error_reload)
    TextView reloadTv;
    /**
     * Footer row shown under the list while more pages remain; hasFoot records whether it is
     * currently attached so it is never added or removed twice.
     */
    private View footView;
    private boolean hasFoot;
    @ViewInject(click = "toSelCarSure",id = R.id.btn_sure)
    private Button sureBtn;
    @ViewInject(id = R.id.tv_car_cnt)
    private TextView selCarCntTv;
    @ViewInject(click = "toBack",id = R.id.radio_back)
    private RadioButton back;
    @ViewInject(click = "toClearSel",id = R.id.tv_clear)
    private TextView clearTv;
    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;
    private List<DriverMutilBean.ResultBean.DataBean> allDriverList = new ArrayList<>();
    private MutilDriverAdapter adapter;
    private List<DriverMutilBean.ResultBean.DataBean> list;
    private List<DriverBean> selDriverList = new ArrayList<>();
    private UserMsgSharedPreference userMsg;
    /**
     * One-based page number sent as curPage; reset to 1 on refresh or new search, otherwise
     * derived from the number of rows already loaded.
     */
    private int currentPage = 1;
    /**
     * Current search text, sent with every request and also used to drop responses to older
     * searches.
     */
    private String inputStr = "";
    /**
     * Total record count reported by the last response, across all pages, not just the loaded
     * rows.
     */
    private int recordCount;
    /**
     * True only while setAllChkSilently runs, telling the select-all listener to ignore that
     * change.
     */
    private boolean syncingAllChk;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before the content view is set, otherwise the window feature cannot be
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_select);
        userMsg = new UserMsgSharedPreference(this);
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        initData(true);
        textEdit_infor();
        adapter = new MutilDriverAdapter(DriverMutilSelectActivity.this, new ArrayList<DriverMutilBean.ResultBean.DataBean>(), new MutilDriverAdapter.onCheckListener() {
            @Override
            public void onCheck() {
                // Recounts checked rows over every loaded row after any single toggle or append,
                // then updates the counter label.
                int checkCount = 0;
                for (int j = 0; j < adapter.getList().size(); j++) {
                    if (adapter.getList().get(j).isCheck()){
                        checkCount++;
                    }
                }
                selCarCntTv.setText("" + checkCount);
                // The select-all box turns on only when checked rows reach the server total, so
                // with 50 of 120 records loaded it stays off even if all 50 are checked.
                setAllChkSilently(checkCount>=recordCount);
            }
        });
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page one and replaces the list rather than
                // appending.
                currentPage = 1;
                initData(true);
            }

            @Override
            public void dividePage() {
                // Only fetches another page while fewer rows are loaded than the server reported.
                if (adapter != null && adapter.getCount() < recordCount) {
                    // For example 100 loaded rows give 100/50+1 = 3; 73 rows give 73/50+1 = 2, so
                    // a short page is requested again.
                    currentPage = adapter.getCount() / 50 + 1;              //根据已加载条数计算下一页页码
                    initData(false);
                }
            }
        });
    }

    public void toBack(View view) {
        this.onBackPressed();
    }



    /**
     * Attaches the select-all, focus and search listeners; called once from onCreate.
     */
    public void textEdit_infor() {
        allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Ignores changes made through setAllChkSilently so syncing the box does not check
                // or uncheck every row.
                if (syncingAllChk) {
                    return;
                }
                List<DriverMutilBean.ResultBean.DataBean> list = adapter.getList();

                if (adapter != null) {
                    // Applies the new state to loaded rows only; rows on pages not yet fetched are
                    // untouched.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(isChecked);
                    }
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }

                if (isChecked) {
                    // The label shows the loaded row count, not the server total.
                    selCarCntTv.setText(String.valueOf(list.size()));
                } else {
                    selCarCntTv.setText(String.valueOf(0));
                }
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                E6Log.d("areaName:", searchEdit.getText().toString());
                // Clearing the box on focus loss fires the text watcher below, which reloads page
                // one with an empty search.
                if (!hasFocus) {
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
                // Every edit resets to page one and sends a new request; older responses are
                // discarded in initData by comparing search strings.
                inputStr = s.toString();
                currentPage = 1;
                initData(true);
            }

        });
    }

    /**
     * Joins checked rows into comma-separated strings, e.g. ids 3 and 7 become "3,7" with the
     * trailing comma stripped; with nothing checked both extras are empty strings.
     */
    public void toSelCarSure(View v) {
        List<DriverMutilBean.ResultBean.DataBean> list = adapter.getList();
        String ids = "";
        String names = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()){
                ids += list.get(i).getDriverId() + ",";
                names += list.get(i).getPeopleName() + ",";
            }
        }
        // Both strings grow together, so a non-empty id string means names also has a trailing
        // comma to remove.
        if (ids.length() > 0){
            ids = ids.substring(0,ids.length()-1);
            names = names.substring(0,names.length()-1);
        }
        Intent intent = new Intent();
        intent.putExtra("driverids", ids);
        intent.putExtra("driverNames", names);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unchecks every loaded row, zeroes the counter and hides the clear button.
     */
    public void toClearSel(View v) {
        if (adapter != null) {
            List<DriverMutilBean.ResultBean.DataBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
        selCarCntTv.setText("0");
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
    }




    /**
     * Posts {"pageParamNewVO":{"curPage","pageSize":50},"inputStr"} to the driver list endpoint;
     * isRefresh decides whether dealRetData replaces the rows or appends to them.
     */
    public void initData(final boolean isRefresh) {
        try {
            JSONObject js = new JSONObject();
            JSONObject jspage = new JSONObject();
            jspage.put("curPage", currentPage);
            jspage.put("pageSize", 50);
            //搜索框直接传入 inputStr 参数 即可
            js.put("pageParamNewVO", jspage);
            js.put("inputStr", inputStr);
            // Captures the search text this request was sent with so a reply to an outdated search
            // can be recognised.
            final String reqInput = inputStr;
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(DriverMutilSelectActivity.this, YunUrlHelper.getDriverListByPage(), js), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    // If the user typed again before this reply arrived, inputStr has changed and
                    // the stale result is dropped; the dialog is still stopped above.
                    if (!reqInput.equals(inputStr)) {
                        return;
                    }
                    dealRetData(result, isRefresh);
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ToastUtils.show(DriverMutilSelectActivity.this, "网络异常,请稍后再试");
                    // Only a refresh started the pull-to-refresh indicator, so only then is it
                    // completed here.
                    if (isRefresh) {
                        listView.onRefreshComplete();
                    }
                    // Any failure hides the list and shows the error layout, including on a
                    // load-more.
                    listView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            stopDialog();
            e.printStackTrace();
        }

    }


    /**
     * Parses the response, stores the server total, then either replaces the rows (refresh) or
     * appends them (load more), pre-checking rows named in the "driverIds" intent extra.
     */
    private void dealRetData(String result, boolean isRefresh) {
        Gson gson = new Gson();
        DriverMutilBean bean = gson.fromJson(result, DriverMutilBean.class);
        recordCount = bean.getResult().getTotalRecords();
        if (adapter != null) {
            if (isRefresh) {
                listView.onRefreshComplete();
                List<DriverMutilBean.ResultBean.DataBean> list = bean.getResult().getData();
                if (list != null && bean.getResult().getData().size() != 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    int bigCnt = 0;
                    // 将传入的已选司机标记为选中
                    for (int j = 0; j < getIntent().getStringExtra("driverIds").split(",").length; j++) {
                        for (int k = 0; k < bean.getResult().getData().size(); k++) {
                            if (getIntent().getStringExtra("driverIds").split(",")[j].equals(String.valueOf(bean.getResult().getData().get(k).getDriverId()))) {
                                bean.getResult().getData().get(k).setCheck(true);
                                bigCnt++;
                            }
                        }
                    }
                    selCarCntTv.setText(""+bigCnt);
                    // Set silently so the select-all listener does not overwrite the pre-checked
                    // rows.
                    setAllChkSilently(bigCnt>=recordCount);
                    this.list = bean.getResult().getData();

                    adapter.setList(bean.getResult().getData());                           //刷新ListView
                    // Footer stays while loaded rows are fewer than the server total, signalling
                    // more pages.
                    if (adapter.getCount() < bean.getResult().getTotalRecords()) {       //判断ListView数据是否少于总数量
                        addFoot();                                //ListView显示底部
                    } else {
                        removeFoot();                              //ListView不显示底部
                    }
                } else {
                    // An empty or missing result page clears the rows and counter and shows the
                    // empty view.
                    adapter.setList(new ArrayList<DriverMutilBean.ResultBean.DataBean>());
                    selCarCntTv.setText("0");
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }

            } else {
                // Load-more appends to the current list; rows matching the incoming driver ids
                // are marked checked.
                for (String id : getIntent().getStringExtra("driverIds").split(",")) {
                    for (DriverMutilBean.ResultBean.DataBean d : bean.getResult().getData()) {
                        if (id.equals(String.valueOf(d.getDriverId()))) {
                            d.setCheck(true);
                        }
                    }
                }
                adapter.setMoreList(bean.getResult().getData());
                // Calls the adapter's listener directly to recount checks over the whole list,
                // including the newly appended pre-checked rows.
                adapter.listener.onCheck();
                // Equality with the total is the end-of-data signal: footer removed and a toast
                // shown.
                if (adapter.getCount() == bean.getResult().getTotalRecords()) {
                    removeFoot();
                    ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                }
            }
        }

    }

    /**
     * Sets the flag, changes the box, then clears the flag, so only this change is skipped by the
     * listener.
     */
    private void setAllChkSilently(boolean checked) {
        syncingAllChk = true;
        allChk.setChecked(checked);
        syncingAllChk = false;
    }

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
     * Keeps the list reference it is given; getList returns that same list, so the activity's
     * check changes act directly on the displayed rows, and setMoreList appends to it in place.
     */
    static class MutilDriverAdapter extends BaseAdapter {
        private List<DriverMutilBean.ResultBean.DataBean> list;
        private Activity activity;
        private final onCheckListener listener;

        MutilDriverAdapter(Activity activity, List<DriverMutilBean.ResultBean.DataBean> list, onCheckListener listener) {
            this.activity = activity;
            this.list = list;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses the recycled row view and its holder when one is passed in, inflating only
            // for new rows.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_driver_muilt, null);
                holder.checkIv = convertView.findViewById(R.id.item_checkIv);
                holder.nameTv = convertView.findViewById(R.id.item_nameTv);
                holder.phoneTv = convertView.findViewById(R.id.item_phoneTv);
                holder.apartmentTv = convertView.findViewById(R.id.item_apartmentTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The check image reflects the row bean's flag on every bind, so recycled views show
            // the correct state.
            holder.checkIv.setImageResource(list.get(position).isCheck() ? R.mipmap.ic_cb_checked : R.mipmap.ic_cb_unchecked);

            holder.nameTv.setText(list.get(position).getPeopleName());
            holder.phoneTv.setText(list.get(position).getPhone());
            holder.apartmentTv.setText("部门：" + list.get(position).getOrgNames());

            // Tapping the check image flips the bean's flag, redraws, and lets the listener
            // recount the selection.
            holder.checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.get(position).setCheck(!list.get(position).isCheck());
                    notifyDataSetChanged();

                    if (listener != null){
                        listener.onCheck();
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView checkIv;
            TextView nameTv;
            TextView phoneTv;
            TextView apartmentTv;
        }

        public List<DriverMutilBean.ResultBean.DataBean> getList() {
            return list;
        }

        /**
         * Replaces the backing list with the given one and redraws.
         */
        public void setList(List<DriverMutilBean.ResultBean.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public void setMoreList(List<DriverMutilBean.ResultBean.DataBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public interface onCheckListener {
            void onCheck();
        }
    }

}
