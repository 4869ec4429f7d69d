/*
 * Lets the user tick several areas from a paged, searchable list and returns the ticked ones to
 * the caller. start launches it for a result with a source tag and a comma-separated string of ids
 * to pre-tick; onCreate builds the views, reads those extras and requests page 1. requestData
 * posts the current search text and page. dealRetData parses the rows with Gson, replaces or
 * appends them in the adapter, re-ticks rows whose areaId appears in ids, and refreshes the
 * select-all icon and ticked count. isChecked, the count text and the sure button's state are kept
 * in step by the adapter's item callback, the select-all and clear actions, and each response.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.SelectAreaBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.SelectAreaAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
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

public class SelectMultiAreaActivity extends BaseActivity implements XListView.XListViewListener {
    /**
     * Request code passed by start; the caller receives the result under this code.
     */
    public static final int SEL_AREA = 0;

    private String webgisUserId;
    private String localVersionCode;
    /**
     * Mirrors the select-all icon: true when every loaded row is ticked, which includes the case
     * where no rows are loaded.
     */
    private boolean isChecked;
    private String source; //赋值的标签
    private String ids; //已选择id
    /**
     * Holds only the rows parsed from the latest response and is replaced on every response.
     */
    private List<SelectAreaBean> list;
    private int pageSize = 20;
    private int currentPage = 1;
    //是否有底部
    private boolean hasFoot;
    /**
     * totalRecords from the latest response, compared with the adapter's count to decide paging.
     */
    private int recordCount;
    private View footView;
    private Dialog prodia;

    @ViewInject(id = R.id.selectarea_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;

    @ViewInject(id = R.id.selectarea_searchEt)
    EditText searchEt;
    @ViewInject(click = "onClick", id = R.id.selectarea_toSearchTv)
    TextView toSearchTv;
    @ViewInject(id = R.id.selectarea_xlistView)
    XListView xlistView;
    private SelectAreaAdapter adapter;
    @ViewInject(id = R.id.selectarea_emptyView)
    LinearLayout emptyView;
    @ViewInject(click = "onClick", id = R.id.selectarea_checkAllLayout)
    LinearLayout checkAllLayout;
    @ViewInject(id = R.id.selectarea_checkAllIv)
    ImageView checkAllIv;
    @ViewInject(click = "onClick", id = R.id.selectarea_clearTv)
    TextView clearTv;
    @ViewInject(id = R.id.selectarea_numTv)
    TextView numTv;
    @ViewInject(click = "onClick", id = R.id.btn_sure)
    Button sureBtn;


    /**
     * initGetIntent reads either extra only if both are present. source is handed back unchanged
     * in the result, and ids is compared with each row's areaId as text.
     */
    public static void start(Activity activity, String source, String ids){
        Intent intent = new Intent(activity, SelectMultiAreaActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("ids", ids);
        activity.startActivityForResult(intent, SEL_AREA);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectarea);
        initViews();
        // ids is read after the views are built but before any response can arrive, so the first
        // dealRetData can pre-tick rows.
        initGetIntent();
        this.showLoadingDialog(R.string.loading);
        requestData(currentPage,true);
    }

    private void initGetIntent() {
        // If either extra is missing, both fields stay null. A null ids means nothing is
        // pre-ticked, and the result then carries a null source.
        if (getIntent() != null && getIntent().hasExtra("source") && getIntent().hasExtra("ids")) {
            source = getIntent().getStringExtra("source");
            ids = getIntent().getStringExtra("ids");
        }
    }

    private void initViews() {
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
        //初始化标题等样式
        titleTv.setText(R.string.title_activity_select_county);
        titleTv.setTextColor(getResources().getColor(R.color.black_text_dark));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        //返回箭头
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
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
                // Emptying the search box reloads page 1 unfiltered at once, because requestData
                // reads the box text when called. Typing text does nothing until search is tapped.
                if (TextUtils.isEmpty(s.toString())){
                    onRefresh();
                }
            }
        });

        adapter = new SelectAreaAdapter(this, new ArrayList<SelectAreaBean>());
        adapter.setOnItemViewClickListener(new SelectAreaAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(List<SelectAreaBean> list) {
                // check starts true and becomes false at the first unticked row, so an empty list
                // counts as all ticked.
                boolean check = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck() == false) {
                        check = false;
                    }
                }
                numTv.setText(getAllNum(list) + "");
                isChecked = check;
                checkAllIv.setImageResource(check ? R.mipmap.ic_cb_checked : R.mipmap.ic_cb_unchecked);
                // The sure button and clear link are enabled only while the ticked count is above
                // zero. For example, ticking one row of ten shows 1 and enables both.
                if (StringUtils.isNull(getAllNum(list)) || (!StringUtils.isNull(getAllNum(list)) && Integer.valueOf(getAllNum(list)) <= 0)) {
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
        footView = this.getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

    }

    /**
     * Counts ticked rows by adding one per ticked item and returns the total as a decimal string.
     * Three ticked rows give "3", and an empty list gives "0".
     */
    public String getAllNum(List<SelectAreaBean> list) {
        BigDecimal z = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            //选中的都加起来
            if (list.get(i).isCheck()) {
                BigDecimal of = new BigDecimal("1");
                z = z.add(BigDecimal.valueOf(of.intValue()));
            }
        }
        return z.toString();
    }

    @Override
    public void onRefresh() {
        // Refresh and search both reload page 1 in replace mode, using the text currently in the
        // box.
        currentPage = 1;
        requestData(1,true);
    }

    @Override
    public void dividePage() {
        if (adapter != null && adapter.getCount() < recordCount) {
            // Requests the page after the loaded rows: 40 rows at pageSize 20 asks for page 3. No
            // request is made once recordCount rows are shown.
            currentPage = (adapter.getCount() / pageSize) + 1;
            requestData(currentPage,false);
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            xlistView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * Only detaches the loading footer and adds no end marker.
     */
    public void removeFoot() {
        if (hasFoot) {
            xlistView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;

            case R.id.selectarea_toSearchTv:// 搜索
                onRefresh();
                break;

            case R.id.selectarea_checkAllLayout://全选

                // Select-all flips isChecked and applies it to every row loaded so far; rows on
                // pages not yet loaded are not affected. The count then shows the number of loaded
                // rows, or 0.
                isChecked = !isChecked;
                Log.d("fantasyhg_check", isChecked + "");
                checkAllIv.setImageResource(isChecked ? R.mipmap.ic_cb_checked : R.mipmap.ic_cb_unchecked);
                numTv.setText(isChecked ? adapter.getList().size() + "" : "0");
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setCheck(isChecked ? true : false);
                    adapter.notifyDataSetChanged();
                }
                boolean isStatus = isChecked ? true : false;
                if (isStatus) {
                    sureBtn.setEnabled(true);
                    clearTv.setVisibility(View.VISIBLE);
                } else {
                    sureBtn.setEnabled(false);
                    clearTv.setVisibility(View.GONE);
                }
                break;

            case R.id.selectarea_clearTv://清空
                checkAllIv.setImageResource(R.mipmap.ic_cb_unchecked);
                numTv.setText("0");
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setCheck(false);
                    adapter.notifyDataSetChanged();
                }
                sureBtn.setEnabled(false);
                clearTv.setVisibility(View.GONE);
                break;

            case R.id.btn_sure:
                if (adapter != null) {
                    // isStatus1 stays true only if no row is ticked. In that case a toast asks for
                    // an area and the screen stays open.
                    boolean isStatus1 = true;
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (adapter.getList().get(i).isCheck() == true) {
                            isStatus1 = false;
                        }
                    }
                    if (isStatus1) {
                        ToastUtils.show(this, getResources().getString(R.string.tv_area_not_null));
                    } else {
                        Intent intent = new Intent();
                        // Returns the adapter's selected rows as a Serializable extra along with
                        // the source tag. The cast holds only if the list from getSelectList is
                        // Serializable.
                        intent.putExtra("arealist", (Serializable) adapter.getSelectList());
                        intent.putExtra("source", source);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * index is the page to load, and beClear chooses replace (true) or append (false). The search
     * text is read at call time, so a load-more uses whatever is in the box at that moment. On
     * success the refresh animation is ended only in dealRetData's replace branch, while the error
     * callbacks end it directly.
     */
    private void requestData(final int index,final boolean beClear){
        JSONObject obj = new JSONObject();
        try {
            obj.put("content", searchEt.getText().toString());
            JSONObject pageInfo = new JSONObject();
            pageInfo.put("curPage", index);
            pageInfo.put("pageSize", pageSize);
            obj.put("pageParamNewVO", pageInfo);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getAreaList(), obj, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject result = json.optJSONObject("result");
                dealRetData(result,beClear);
                stopDialog();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                stopDialog();
                xlistView.onRefreshComplete();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
                xlistView.onRefreshComplete();
            }
        });
    }

    public void initDataAbadon(final int pageIndex,final boolean beClear) {
        try {
            JSONObject params = new JSONObject();
            params.put("version", localVersionCode);
            params.put("webgisuserid", webgisUserId);
            params.put("token", mCore.getShareHelper().getSetting("token", ""));
            params.put("pageindex", pageIndex);
            params.put("pagesize", pageSize);
            params.put("areaname", searchEt.getText().toString());
            //sid
            DES3 des3 = new DES3();
            String entity = des3.encrypt(params.toString());
            entity = entity.replace("+", "%2B");
            //sid
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", entity);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getAreaList(), ajaxParams,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            Toast.makeText(SelectMultiAreaActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealRetData(JSONObject result,boolean beClear){
        // A missing data array leaves list empty, because the loop checks for null before reading
        // its length.
        JSONArray array = result.optJSONArray("data");
        recordCount = result.optInt("totalRecords");
        Gson gson = new Gson();
        list = new ArrayList<>();
        //解析实体赋值
        for (int i = 0; array != null && i < array.length(); i++) {
            // Gson maps each row's JSON fields onto SelectAreaBean by name.
            SelectAreaBean model = gson.fromJson(array.optJSONObject(i).toString(), SelectAreaBean.class);
            list.add(model);
        }
        boolean checkStatus = true;  //选中的状态,默认是全部选中
        //刷新
        if (beClear) {
            // An empty first page hides the list, empties its rows and shows the empty view instead.
            if (list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                xlistView.setVisibility(View.GONE);
                xlistView.onRefreshComplete();
                adapter.setNewList(list);
            } else {
                emptyView.setVisibility(View.GONE);
                xlistView.setVisibility(View.VISIBLE);
                xlistView.onRefreshComplete();
                adapter.setNewList(list);
                // The loading footer stays while fewer than recordCount rows are shown, which lets
                // dividePage fetch more.
                if (adapter.getCount() < recordCount) {
                    addFoot();
                } else {
                    removeFoot();
                }

                //赋值选择后的id
                if (!TextUtils.isEmpty(ids)) {
                    // Pre-ticks rows whose areaId, as text, equals one of the comma-separated ids;
                    // ids "3,7" ticks the rows with areaId 3 and 7 and leaves the others as
                    // parsed. Entries are compared exactly, so a space after a comma would not
                    // match.
                    String[] newIds = ids.split(",");
                    for (int i = 0; i < newIds.length; i++) {
                        for (int j = 0; j < adapter.getList().size(); j++) {
                            String id = String.valueOf(adapter.getList().get(j).getAreaId());
                            if (newIds[i].equals(id)) {
                                adapter.getList().get(j).setCheck(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {//加载更多
            // New rows are ticked from ids before they are appended, so pre-selection also covers
            // pages loaded later.
            if (!TextUtils.isEmpty(ids)) {
                String[] newIds = ids.split(",");
                for (SelectAreaBean bean : list) {
                    for (String newId : newIds) {
                        if (newId.equals(String.valueOf(bean.getAreaId()))) {
                            bean.setCheck(true);
                        }
                    }
                }
            }
            adapter.setMoreList(list);
            // Only an exact match with recordCount removes the footer and shows the all-loaded
            // toast.
            if (adapter.getCount() == recordCount) {
                removeFoot();
                showToast(getString(R.string.tv_load_all));
            }
        }
        //设置顶部全选
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).isCheck() == false) {
                checkStatus = false;
            }
        }
        numTv.setText(getAllNum(adapter.getList()) + "");
        isChecked = checkStatus;
        checkAllIv.setImageResource(checkStatus ? R.mipmap.ic_cb_checked : R.mipmap.ic_cb_unchecked);

    }

}
