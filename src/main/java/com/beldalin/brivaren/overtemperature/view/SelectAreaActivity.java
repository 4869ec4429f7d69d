/*
 * Shows a paged, searchable list of areas fetched from the server, lets the user tick areas one by
 * one or all at once, and returns the ticked areas to the launching activity. onCreate reads the
 * current user and the passed extras, then requests page 1. initData encrypts the query into one
 * sid parameter and posts it. dealRetData parses the reply into SelectAreaBean rows that either
 * replace the adapter's rows on refresh or are appended on load-more. The counter, the check-all
 * icon, the sure button and the clear link are kept in step with the adapter's rows after each
 * load and each tap.
 */
package com.beldalin.brivaren.overtemperature.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.overtemperature.adapter.SelectAreaAdapter;
import com.beldalin.brivaren.overtemperature.bean.SelectAreaBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：区域选择列表
 */

public class SelectAreaActivity extends MyBaseActivity implements XListView.XListViewListener {

    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;// 返回
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;// 标题
    @ViewInject(id = R.id.selectarea_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.selectarea_xlistView)
    XListView xlistView;// 列表
    @ViewInject(id = R.id.selectarea_checkAllIv)
    ImageView checkAllIv;// 全选/全不选图标
    @ViewInject(click = "onClick", id = R.id.selectarea_checkAllLayout)
    LinearLayout checkAllLayout;
    @ViewInject(id = R.id.selectarea_searchEt)
    EditText searchEt;// 搜索框
    @ViewInject(click = "onClick", id = R.id.selectarea_toSearchTv)
    TextView toSearchTv;// 搜索按钮
    @ViewInject(id = R.id.selectarea_numTv)
    TextView numTv;// 选择后 数量
    @ViewInject(click = "onClick", id = R.id.selectarea_clearTv)
    TextView clearTv;// 清除
    @ViewInject(id = R.id.selectarea_emptyView)
    LinearLayout emptyView;
    @ViewInject(click = "onClick", id = R.id.btn_sure)
    Button sureBtn;// 确定
    private List<SelectAreaBean> list;
    private SelectAreaAdapter adapter;
    /**
     * Comma-separated area IDs from the caller; stays null when either extra was missing, which
     * turns off preselection.
     */
    private String ids;
    /**
     * Passed in by the caller and handed back unchanged in the result intent.
     */
    private String source;
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetAreasListForNavigation";
    private String localVersionCode;
    private String webgisUserId;
    /**
     * Rows requested per page; dividePage also uses it to work out the next page number.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
     */
    private boolean hasFoot;
    /**
     * Total number of matching areas as reported by the server's count field; compared with the
     * adapter's row count to decide on the footer and further pages.
     */
    private int recordCount;
    /**
     * Mirrors the check-all icon: true when no loaded row is unchecked.
     */
    private boolean isChecked;

    /**
     * Request code used by start; the caller gets it back in onActivityResult.
     */
    public final static int SEL_AREA = 0;

    //启动界面
    public static void start(Activity activity, String source, String ids) {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("ids", ids);
        // Started for a result so the sure button can return the chosen areas through setResult.
        activity.startActivityForResult(intent, SEL_AREA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectarea);
        // initViews must run first because it loads the user ID and version that initData sends
        // and creates the adapter the reply fills; initGetIntent runs before the request so ids is
        // set when the first reply is processed.
        initViews();
        initGetIntent();
        // Only this first load opens the progress dialog; later refreshes and page loads do not.
        showLoadingDialog();
        initData(currentPage, true);
    }

    private void initGetIntent() {
        // Both extras must be present; if either is missing, neither is read.
        if (getIntent() != null && getIntent().hasExtra("source") && getIntent().hasExtra("ids")) {
            source = getIntent().getStringExtra("source");
            ids = getIntent().getStringExtra("ids");
        }
    }

    private void initViews() {
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        titleTv.setText(R.string.title_activity_select_county);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);// 返回图标
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search box reloads page 1 with no area-name filter, so the full
                // list comes back without pressing search.
                if (TextUtils.isEmpty(s.toString())) {
                    onRefresh();
                }
            }
        });
        adapter = new SelectAreaAdapter(this, new ArrayList<SelectAreaBean>());
        adapter.setOnItemViewClickListener(new SelectAreaAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(List<SelectAreaBean> list) {
                // flag stays true only if every row in the adapter's list is checked.
                boolean flag = true;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isCheck()) {
                        flag = false;
                    }
                }
                numTv.setText(getAllNum(list) + "");
                isChecked = flag;
                checkAllIv.setImageResource(isChecked ? R.drawable.xuanzhong : R.drawable.weixuanzhong);

                // The sure button is enabled and the clear link shown only while at least one row
                // is checked.
                if (StringUtils.isNull(getAllNum(list)) || Integer.valueOf(getAllNum(list)) <= 0) {
                    sureBtn.setEnabled(false);
                    clearTv.setVisibility(View.GONE);
                } else {
                    sureBtn.setEnabled(true);
                    clearTv.setVisibility(View.VISIBLE);
                }
            }
        });
        xlistView.setAdapter(adapter);
        xlistView.setXListViewListener(this);
        // Inflated once without a parent and reused by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
    }

    /**
     * Counts checked rows by adding one per checked entry and returns the count as text, e.g.
     * three checked rows give "3".
     */
    public String getAllNum(List<SelectAreaBean> list) {
        BigDecimal b1 = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                b1 = b1.add(BigDecimal.valueOf(new BigDecimal("1").intValue()));
            }
        }
        return b1.toString();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.selectarea_checkAllLayout:
                // Toggles select-all: every loaded row takes the new state, the counter shows
                // either the number of loaded rows or 0, and the sure button and clear link
                // follow.
                isChecked = !isChecked;
                Log.d("fantasyhg_check",  isChecked+"");
                checkAllIv.setImageResource(isChecked ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
                numTv.setText(isChecked ? adapter.getList().size() + "" : 0 + "");
                for (int i = 0; i < adapter.getList().size(); i++) {
                    List<SelectAreaBean> list = adapter.getList();
                    list.get(i).setCheck(isChecked);
                    adapter.notifyDataSetChanged();
                }
                if (isChecked) {
                    sureBtn.setEnabled(true);
                    clearTv.setVisibility(View.VISIBLE);
                } else {
                    sureBtn.setEnabled(false);
                    clearTv.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_sure:
                if(adapter != null) {
                    // arg stays true only when no row is checked; in that case a toast asks for an
                    // area instead of returning.
                    boolean arg = true;
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        List<SelectAreaBean> list = adapter.getList();
                        if(list.get(i).isCheck()) {
                            arg = false;
                        }
                    }
                    if(arg) {
                        ToastUtils.show(this, getResources().getString(R.string.tv_area_not_null));
                    } else {
                        Intent intent = new Intent();
                        // The caller receives the checked areas under arealist, together with its
                        // own source value.
                        intent.putExtra("arealist", (Serializable) adapter.getSelectList());
                        intent.putExtra("source", source);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.selectarea_toSearchTv:
                // Search reloads from page 1 using whatever is typed in searchEt as the area name.
                onRefresh();
                break;
            case R.id.selectarea_clearTv:
                // Unticks every loaded row and resets the counter, icon, sure button and clear
                // link to the nothing-selected state.
                checkAllIv.setImageResource(R.drawable.weixuanzhong);
                numTv.setText(0 + "");
                for (int i = 0; i < adapter.getList().size(); i++) {
                    List<SelectAreaBean> list = adapter.getList();
                    list.get(i).setCheck(false);
                    adapter.notifyDataSetChanged();
                }
                sureBtn.setEnabled(false);
                clearTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts one page request; isRefresh is carried into the callback so the reply replaces the
     * rows when true and appends them when false.
     */
    public void initData(int pageIndex, final boolean isRefresh) {
        try {
            JSONObject parm = new JSONObject();
            parm.put("version", localVersionCode);
            parm.put("webgisuserid", webgisUserId);
            parm.put("token", userMsg.getToken());
            parm.put("pageindex",  pageIndex);
            parm.put("pagesize", pageSize);
            // The current search text is sent on every request, including page loads, so later
            // pages are filtered the same way.
            parm.put("areaname", searchEt.getText().toString());

            //加密
            DES3 des = new DES3();
            // The whole JSON query is encrypted into a single string, every + in it is sent as the
            // literal text %2B, and the result travels as the sid form parameter.
            String encrypt = des.encrypt(parm.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", encrypt);

            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                public void onSuccess(String strResult) {
                    hiddenLoadingDialog();
                    dealRetData(strResult, isRefresh);
                }

                // On failure the loading dialog is hidden and the refresh state ended; rows
                // already shown are kept.
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    xlistView.onRefreshComplete();
                    Toast.makeText(SelectAreaActivity.this, getResources().getString(R.string.network_anomalies), Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealRetData(String strResult,boolean isRefresh) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(strResult);
            JSONArray array = jsonObject.optJSONArray("areaArr");
            // optInt yields 0 when count is absent.
            recordCount = jsonObject.optInt("count");
            Gson gson = new Gson();
            list = new ArrayList<>();
            // A missing areaArr leaves the page empty instead of throwing.
            for (int i = 0; array != null && i < array.length(); i++) {
                SelectAreaBean bean = gson.fromJson(array.optJSONObject(i).toString(), SelectAreaBean.class);
                list.add(bean);
            }
            if(isRefresh) {
                // An empty refresh swaps in the empty view and clears the adapter's previous rows,
                // so the counters below read an empty list.
                if(list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xlistView.setVisibility(View.GONE);
                    xlistView.onRefreshComplete();
                    adapter.setNewList(list);
                } else {
                    emptyView.setVisibility(View.GONE);
                    xlistView.setVisibility(View.VISIBLE);
                    xlistView.onRefreshComplete();
                    adapter.setNewList(list);
                    // The footer appears only while fewer rows are loaded than the server's total,
                    // e.g. 20 of 57.
                    if (adapter.getCount() < recordCount) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                    Log.d("fantasychong_ids", ids + "");
                    // Each caller-supplied ID is compared as text with each loaded row's area ID,
                    // so with ids "3,7" the rows whose ID prints as 3 or 7 are ticked; IDs not
                    // among the loaded rows are skipped.
                    if (!TextUtils.isEmpty(ids)) {
                        String[] idS = ids.split(",");
                        for (int m = 0; m < idS.length; m++) {
                            for (int n = 0; n < adapter.getList().size(); n++) {
                                List<SelectAreaBean> list = adapter.getList();
                                if (idS[m].equals(String.valueOf(list.get(n).getAreaID()))) {
                                    list.get(n).setCheck(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            } else {
                adapter.setMoreList(list);
                // The footer is dropped and the loaded-all toast shown only when the row count
                // equals the server total exactly.
                if (adapter.getCount() == recordCount) {
                    removeFoot();
                    showMessage(getResources().getString(R.string.tv_load_all));
                }
            }
            // Recomputes the counter and check-all state from the adapter after either kind of
            // load, so appended unchecked rows turn the check-all icon off.
            boolean flag = true;
            for (int i = 0; i < adapter.getList().size(); i++) {
                if(!adapter.getList().get(i).isCheck()) {
                    flag = false;
                }
            }
            numTv.setText(getAllNum(adapter.getList()) + "");
            isChecked = flag;
            checkAllIv.setImageResource(isChecked ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String strMsg) {
        Toast.makeText(SelectAreaActivity.this, strMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1; the reply replaces the adapter's rows.
        currentPage = 1;
        initData(currentPage, true);
    }

    @Override
    public void dividePage() {
        // Requests more only while rows are fewer than the total; the next page number follows
        // from the rows already loaded, e.g. 40 rows with pageSize 20 gives 40 / 20 + 1 = page 3.
        if (adapter != null && adapter.getCount() < recordCount) {
            currentPage = adapter.getCount() / pageSize + 1;
            initData(currentPage, false);
        }
    }

    public void addFoot() {
        if (!(hasFoot)) {
            xlistView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            xlistView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 加载dialog
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, getResources().getString(R.string.tip_loading), true);
        prodia.show();
    }

    /**
     * 取消dialog
     */
    public void hiddenLoadingDialog() {
        // Guards against calls when the dialog was never created or is already closed, since both
        // request callbacks call this on every reply.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }
}
