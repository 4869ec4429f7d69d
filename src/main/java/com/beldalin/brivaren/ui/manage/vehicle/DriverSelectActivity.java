/*
 * Shows a searchable driver list, loaded from the server 50 rows per page, and ends with RESULT_OK
 * carrying the id and name of the driver the user taps. Creation, pull-to-refresh and each edit of
 * the search box reset to page 1 and call initData, which posts the page number and filter text.
 * Scrolling to the end calls initData for the next page. A successful reply goes to dealRetData,
 * which either replaces the adapter's rows or appends to them. It also checks rows whose ids are
 * in the incoming "driverIds" extra and adds or removes the footer. currentPage, inputStr,
 * recordCount and hasFoot carry request and paging state between these calls.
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
 * 选择司机
 */
public class DriverSelectActivity extends BaseActivity {

    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton back;//返回

    @ViewInject(click = "toSelCarSure", id = R.id.btn_sure)
    private Button sureBtn;//确定按钮

    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;//全选

    @ViewInject(id = R.id.tv_car_cnt)
    private TextView selCarCntTv;//已选数量

    @ViewInject(click = "toClearSel", id = R.id.tv_clear)
    private TextView clearTv;//清空

    @ViewInject(id = R.id.select_xlistview)
    private XListView listView;
    private MutilDriverAdapter adapter;
    private List<DriverMutilBean.ResultBean.DataBean> allDriverList = new ArrayList<>();

    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;
    private UserMsgSharedPreference userMsg;
    private List<DriverBean> selDriverList = new ArrayList<>();
    private String code = "";
    private String driverIds = "";
    private String[] driveridArr;
    /**
     * One-based page number sent as curPage; set to 1 before every refresh and derived from the
     * loaded row count before a load-more.
     */
    private int currentPage = 1;
    /**
     * Current search filter, sent with each request and compared against the filter captured when
     * a request was made.
     */
    private String inputStr = "";
    /**
     * Tracks whether footView is attached, so it is added at most once and only removed when
     * present.
     */
    private boolean hasFoot;
    private View footView;
    /**
     * Total matching drivers reported by the last successful reply; dividePage stops asking for
     * pages once this many rows are loaded.
     */
    private int recordCount;
    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;
    @ViewInject(id = R.id.driver_bottomLayout)
    LinearLayout bottomLayout;
    @ViewInject(id = R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(id = R.id.lay_error)
    LinearLayout errorLayout;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_select);

        userMsg = new UserMsgSharedPreference(this);
        bottomLayout.setVisibility(View.GONE);
        // One footer instance is inflated here and reused, so addFoot and removeFoot always act on
        // the same view.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

        // The request is asynchronous; dealRetData only touches the list when the adapter field is
        // non-null, and the adapter is assigned just below.
        initData(true);
        textEdit_infor();

        // Tapping a row immediately returns that single driver, with its numeric id as a string,
        // and closes the screen.
        adapter = new MutilDriverAdapter(DriverSelectActivity.this, new ArrayList<DriverMutilBean.ResultBean.DataBean>(), new MutilDriverAdapter.onCheckListener() {
            @Override
            public void onCheck(DriverMutilBean.ResultBean.DataBean driverBean) {
                Intent intent = new Intent();
                intent.putExtra("driverIds", String.valueOf(driverBean.getDriverId()));
                intent.putExtra("driverNames", driverBean.getPeopleName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh restarts at page 1 with the current filter and replaces the
                // whole list.
                currentPage = 1;
                initData(true);
            }

            @Override
            public void dividePage() {
                if (adapter != null && adapter.getCount() < recordCount) {
                    // The next page follows from the rows already loaded, at 50 per page, matching
                    // the pageSize in initData: with 100 rows loaded, 100 / 50 + 1 requests page
                    // 3.
                    currentPage = adapter.getCount() / 50 + 1;
                    initData(false);
                }
            }
        });

    }

    /**
     * 返回
     */
    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * 监听
     */
    public void textEdit_infor() {
        allChk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<DriverMutilBean.ResultBean.DataBean> driverList = adapter.getList();
                if (adapter != null) {
                    // Marks every row currently in the adapter, which means only the pages loaded
                    // so far, not all recordCount drivers.
                    for (int i = 0; i < driverList.size(); i++) {
                        driverList.get(i).setCheck(isChecked);
                    }
                    adapter.setList(driverList);
                    adapter.notifyDataSetChanged();
                }
                // The count shows the number of loaded rows when checking and 0 when unchecking.
                if (isChecked) {
                    selCarCntTv.setText(String.valueOf(driverList.size()));
                } else {
                    selCarCntTv.setText(String.valueOf(0));
                }

            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                E6Log.d("areaName:", searchEdit.getText().toString());
                // Clearing the box also fires the text watcher below, so the list reloads page 1
                // with an empty filter.
                if (!hasFocus) {//输入框失去焦点后，清除输入的内容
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
                // Each edit restarts paging with the new filter; replies to older filters are
                // discarded in initData.
                inputStr = s.toString();

                currentPage = 1;
                initData(true);
            }
        });
    }

    /**
     * 清空
     */
    public void toClearSel(View view) {
        if (adapter != null) {
            List<DriverMutilBean.ResultBean.DataBean> driverList = adapter.getList();
            // Unchecks every loaded row in place before the adapter is handed the same list back.
            for (int i = 0; i < driverList.size(); i++) {
                driverList.get(i).setCheck(false);
            }
            adapter.setList(driverList);
            adapter.notifyDataSetChanged();
        }
        selCarCntTv.setText("0");
        // Unchecking the select-all box fires its listener, which also writes 0 to the count.
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);

    }

    /**
     * 加载数据
     */
    public void initData(final boolean isRefresh) {
        try {
            JSONObject jobj = new JSONObject();
            JSONObject pageInfo = new JSONObject();
            // Request body is {"pageParamNewVO":{"curPage":n,"pageSize":50},"inputStr":filter}.
            pageInfo.put("curPage", currentPage);
            pageInfo.put("pageSize", 50);
            jobj.put("pageParamNewVO", pageInfo);

            jobj.put("inputStr", inputStr);
            // The filter is captured here so a reply can be matched to the text it was requested
            // for.
            final String reqInput = inputStr;

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,
                            YunUrlHelper.getDriverListByPage(), jobj),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {

                            stopDialog();
                            // If the user typed again before this reply arrived, the reply belongs
                            // to an older filter and is dropped, so the newer request's reply
                            // decides the list.
                            if (!reqInput.equals(inputStr)) {
                                return;
                            }
                            dealRetData(result, isRefresh);

                            errorLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable ex, boolean b) {
                            stopDialog();

                            ToastUtils.show(DriverSelectActivity.this, "网络异常,请稍后再试");
                            // Only a refresh starts the pull-to-refresh animation, so only then
                            // does it need stopping.
                            if (isRefresh) {
                                listView.onRefreshComplete();
                            }
                            // On failure the list is hidden behind the error layout; a later
                            // successful refresh with rows makes it visible again in dealRetData.
                            listView.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            ex.printStackTrace();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException ex) {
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
     * 处理返回数据
     */
    private void dealRetData(String result, boolean isRefresh) {

        Gson gson = new Gson();
        DriverMutilBean pageBean = gson.fromJson(result, DriverMutilBean.class);
        // Stored before any branch so dividePage can compare the loaded count with the server's
        // total.
        recordCount = pageBean.getResult().getTotalRecords();
        if (adapter != null) {
            if (isRefresh) {
                listView.onRefreshComplete();
                // A refresh with no rows shows the empty view instead of the list.
                if (pageBean.getResult().getData() == null || pageBean.getResult().getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);

                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    //选中数据
                    for (int i = 0; i < getIntent().getStringExtra("driverIds").split(",").length; i++) {
                        // For each id in the comma-separated "driverIds" extra, every row on this
                        // page with a matching driverId is checked: with "12,40", a row whose
                        // driverId is 40 matches because String.valueOf(40) equals "40".
                        for (int j = 0; j < pageBean.getResult().getData().size(); j++) {
                            if (getIntent().getStringExtra("driverIds").split(",")[i].equals(String.valueOf(pageBean.getResult().getData().get(j).getDriverId()))) {
                                pageBean.getResult().getData().get(j).setCheck(true);
                            }
                        }
                    }


                    // The parsed page list becomes the adapter's own list, so later load-more
                    // pages are appended into it.
                    adapter.setList(pageBean.getResult().getData());

                    // The footer stays while more remain: 50 rows loaded of 120 total keeps it.
                    if (adapter.getCount() < pageBean.getResult().getTotalRecords()) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                }
            } else {
                // Load-more appends the page without preselecting ids or changing the empty view.
                adapter.setMoreList(pageBean.getResult().getData());
                // When the appended rows reach exactly the server total, the footer goes and an
                // all-loaded toast is shown.
                if (adapter.getCount() == pageBean.getResult().getTotalRecords()) {
                    removeFoot();
                    ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                }
            }
        }

    }

    /**
     * 加载更多
     */
    public void addFoot() {
        // Guarded so repeated refreshes never attach the same footer twice.
        if (!hasFoot) {
            listView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除加载更多
     */
    public void removeFoot() {
        // Guarded so a footer that was never added is not removed.
        if (hasFoot) {
            listView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 司机列表适配器
     */
    static class MutilDriverAdapter extends BaseAdapter {

        /**
         * The activity is used only to get a LayoutInflater for row views.
         */
        private Activity activity;
        private List<DriverMutilBean.ResultBean.DataBean> list;
        private final onCheckListener listener;

        /**
         * The list passed in is kept by reference, not copied; the activity starts it with an
         * empty list.
         */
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
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they change whenever the list is replaced or rows
            // are inserted.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in their tag instead of looking up their
            // views again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_driver_muilt, null);
                holder.checkIv = convertView.findViewById(R.id.item_checkIv);
                holder.nameTv = convertView.findViewById(R.id.item_nameTv);
                holder.phoneTv = convertView.findViewById(R.id.item_phoneTv);
                holder.apartmentTv = convertView.findViewById(R.id.item_apartmentTv);
                holder.layout = convertView.findViewById(R.id.layout);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.checkIv.setImageResource(list.get(position).isCheck() ? R.mipmap.ic_cb_checked : R.mipmap.ic_cb_unchecked);
            // The check icon reflects the row's flag but is then hidden, so selection marks are
            // not visible in rows.
            holder.checkIv.setVisibility(View.GONE);
            holder.nameTv.setText(list.get(position).getPeopleName());
            holder.phoneTv.setText(list.get(position).getPhone());
            holder.apartmentTv.setText("部门：" + list.get(position).getOrgNames());
            // The listener is rebound on every bind, so a recycled row reports the item at its
            // current position.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCheck(list.get(position));
                    }
                }
            });

            return convertView;
        }

        public List<DriverMutilBean.ResultBean.DataBean> getList() {
            return list;
        }

        /**
         * Replaces the adapter's list with the caller's list instance and redraws.
         */
        public void setList(List<DriverMutilBean.ResultBean.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Appends into whatever list is current, which after a refresh is the parsed reply list.
         */
        public void setMoreList(List<DriverMutilBean.ResultBean.DataBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();

        }

        /**
         * Called with the tapped row's bean; the activity's implementation finishes with that
         * driver as the result.
         */
        public interface onCheckListener {
            void onCheck(DriverMutilBean.ResultBean.DataBean driverBean);
        }

        /**
         * Caches the row's child views so getView does not look them up on each bind.
         */
        class ViewHolder {
            LinearLayout layout;
            ImageView checkIv;
            TextView nameTv;
            TextView phoneTv;
            TextView apartmentTv;
        }
    }
}
