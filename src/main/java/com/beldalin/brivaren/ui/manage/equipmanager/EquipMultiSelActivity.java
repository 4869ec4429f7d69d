/*
 * Shows a paged, searchable list of devices where the user ticks several and returns their ids to
 * the calling screen. onCreate reads earlier selections and the all-types flag from the intent.
 * initData then posts the keyword, type ids and page to the server, and dealRetData builds the
 * list, marks previously chosen ids and manages the load-more footer. The select-all checkbox, the
 * adapter callback and the clear action keep the ticked rows, the count label and the confirm
 * button in step; isSyncingAllChk lets setSelCnt untick the checkbox without its listener clearing
 * every row. The confirm button joins the ticked ids with commas, stores them in preferences and
 * returns them under "equipIds", while reset returns an empty string.
 */
package com.beldalin.brivaren.ui.manage.equipmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterCallBack;
import com.beldalin.brivaren.ui.adapter.EquipMultiSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.GridMutilSelDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * <p>
 *
 * @Desc 设备列表查询
 */
public class EquipMultiSelActivity extends BaseActivity implements XListView.XListViewListener{
    /**
     * Loaded from the stored user preferences in onCreate.
     */
    private String webgisUserId = "", localVersionCode = "";

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "resetFilter", id = R.id.tv_modify)
    private TextView resetFilterTv;
    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImg;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(click = "toSearch", id = R.id.searchBtn)
    private Button searchBtn;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(click = "toClearSearch", id = R.id.imv_clear)
    private ImageView clearImv;
    @ViewInject(click = "toFilterEquipType", id = R.id.tv_equip_type)
    private TextView equipTypeTv;

    @ViewInject(id = R.id.lst_equip)
    private XListView equipLstView;

    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;
    @ViewInject(click = "toClearSel", id = R.id.tv_clear)
    private TextView clearTv;
    @ViewInject(id = R.id.tv_car_cnt)
    private TextView selCarCntTv;
    @ViewInject(click = "toSelEquipSure", id = R.id.btn_sure)
    private Button sureBtn;

    /**
     * Rows of the first page, rebuilt in dealRetData and passed to a new adapter; the select-all
     * listener ticks the rows of this list.
     */
    private List<EquipBean> bbLst;
    private UserMsgSharedPreference userMsg;

    /**
     * One request fetches up to 300 rows, and dividePage derives the next page number from this
     * size.
     */
    private int pageSize = 300;
    private int currentPage = 1;
    /**
     * recordCount holds totalRecords from the latest response and decides whether the footer and
     * the select-all checkbox are shown.
     */
    private int recordCount, totalPage;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
     */
    private Boolean hasFoot = false;

    private List<ModelBean> mbLst;
    private boolean isAllEquipType = false;  // true则可以查询所有设备类型的设备
    /**
     * Set only while setSelCnt unticks allChk, so the checkbox listener returns early instead of
     * unticking every row.
     */
    private boolean isSyncingAllChk = false;
    private String equipids;   // 已选择的设备id字符串 用英文逗号分隔
    private InputMethodManager imm;
    /**
     * Carries delayRunnable; the text watcher removes any pending post on each edit.
     */
    private Handler etHandler = new Handler();

    /**
     * Runs 500 ms after toSearch unless the text changes first. It hides the keyboard, restarts
     * from page 1 and replaces the list.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
            showLoadingDialog(getString(R.string.loading));
            currentPage = 1;
            initData(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_multi_lst);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId =  userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Both extras are optional: a missing flag means false, so the type filter falls back to
        // its default, and missing equipids means null, so no row starts ticked.
        isAllEquipType = getIntent().getBooleanExtra("isAllEquipType", false);
        equipids = getIntent().getStringExtra("equipids");

        initViews();
        showLoadingDialog(getString(R.string.loading));
        // The device list and the type list are requested independently; the filter dialog opens
        // only after initEquipTypes has filled mbLst.
        initData(false);
        initEquipTypes();
    }

    public void initViews() {
        titleTv.setText("查询设备");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        resetFilterTv.setVisibility(View.VISIBLE);
        resetFilterTv.setText("重置");
        resetFilterTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        backBtn.setVisibility(View.VISIBLE);
        Drawable nav_up = getResources().getDrawable(R.mipmap.ic_back);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        backBtn.setCompoundDrawables(nav_up, null, null, null);

        rightImg.setVisibility(View.INVISIBLE);
        rightImg.setImageResource(R.mipmap.ic_list);
        backBtn.setVisibility(View.VISIBLE);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit cancels a search queued by toSearch, so a search runs only for text
                // left unchanged since the button press.
                if (delayRunnable != null) {
                    etHandler.removeCallbacks(delayRunnable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Returns during a programmatic untick from setSelCnt and before the first page
                // has created the adapter.
                if (isSyncingAllChk || bbLst == null || eAdapter == null) {
                    return;
                }
                // Ticks or unticks only the rows held in bbLst, so the count shown is
                // bbLst.size(), e.g. 42 for a 42-row page.
                for (int i = 0; i < bbLst.size(); i++) {
                    bbLst.get(i).setChecked(isChecked);
                }
                eAdapter.setBbLst(bbLst);
                eAdapter.notifyDataSetChanged();
                if (isChecked) {
                    selCarCntTv.setText(String.valueOf(bbLst.size()));
                    clearTv.setVisibility(View.VISIBLE);
                    sureBtn.setEnabled(true);
                } else {
                    selCarCntTv.setText(String.valueOf(0));
                    clearTv.setVisibility(View.INVISIBLE);
                    sureBtn.setEnabled(false);
                }
            }
        });

        equipLstView.setXListViewListener(this);
        // Pull-to-refresh is off, so onRefresh stays empty and only scrolling to the end reaches
        // dividePage.
        equipLstView.setRefresh(false);
        // Inflated once and reused by addFoot and removeFoot.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
    }

    public void toSearch(View v) {
        if (StringUtils.isNull(searchEt.getText().toString())) {
            clearImv.setVisibility(View.GONE);
        } else {
            clearImv.setVisibility(View.VISIBLE);
        }
        // The search is deferred by 500 ms through delayRunnable instead of querying at once.
        etHandler.postDelayed(delayRunnable, 500);
    }

    /**
     * isMore false rebuilds the list from the response, and true appends rows to the current
     * adapter; callers set currentPage before the call.
     */
    public void initData(final boolean isMore) {
        try {
            JSONObject param = new JSONObject();
            param.put("keyword", searchEt.getText().toString());
            // Unless the caller passed isAllEquipType, an empty type filter defaults to
            // 101,102,103. A selection stored by toFilterEquipType is kept.
            if (!isAllEquipType && StringUtils.isNull(equipTypes)) {
                equipTypes = "101,102,103";
            }
            JSONArray equiptypeArr = new JSONArray();
            // Each comma-separated id must parse as an integer, or the exception is caught below
            // and no request is sent. With isAllEquipType and no selection, the array stays empty.
            if (!StringUtils.isNull(equipTypes)) {
                String[] typeArr = equipTypes.split(",");
                for (int i = 0; i < typeArr.length; i++){
                    equiptypeArr.put(Integer.valueOf(typeArr[i]));
                }
            }
            param.put("equipTypes", equiptypeArr);
            JSONObject pageobj = new JSONObject();
            pageobj.put("curPage", currentPage);
            pageobj.put("pageSize", pageSize);
            param.put("pageParamVO", pageobj);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryEquipByPage(), param),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // onFinished repeats these steps, so the refresh state and the dialog
                            // end on every outcome.
                            equipLstView.onRefreshComplete();
                            stopDialog();
                            dealRetData(isMore, result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            equipLstView.onRefreshComplete();
                            stopDialog();
                            Toast.makeText(EquipMultiSelActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                            equipLstView.onRefreshComplete();
                            stopDialog();
                        }

                        @Override
                        public void onFinished() {
                            equipLstView.onRefreshComplete();
                            stopDialog();
                        }
                    });
        } catch (Exception e) {
            // Errors while building the parameters are only printed, and no callback runs then.
            e.printStackTrace();
        }
    }

    /**
     * 处理设备列表返回的数据
     *
     * @param isMore
     * @param result
     */
    public void dealRetData(boolean isMore, String result) {
        Log.d("msg", "设备列表返回：" + result);
        try {
            // The response is parsed as a JSON object with code, message and result.
            JSONObject obj = new JSONObject(result);
            // The code is compared as the string "1" here; any other code goes to
            // HttpRespCodeFilter.
            if (obj.has("code") && "1".equals(obj.getString("code"))) {
                JSONObject resultObj = obj.getJSONObject("result");
                recordCount = resultObj.getInt("totalRecords");
                // Hides select-all when totalRecords exceeds 300, the same number as pageSize,
                // which means the result spans more than one page.
                if (recordCount > 300){
                    allChk.setVisibility(View.INVISIBLE);
                }else{
                    allChk.setVisibility(View.VISIBLE);
                }
                JSONArray dataarr = resultObj.getJSONArray("data");
                if (dataarr.length() > 0) {
                    // A fresh list is made on every non-empty response; on load-more it stays
                    // empty because the rows go to the adapter instead.
                    bbLst = new ArrayList<>();
                    for (int i = 0; i < dataarr.length(); i++) {
                        EquipBean equip = new EquipBean();
                        JSONObject o = dataarr.getJSONObject(i);
                        String equipId = o.optString("dataTerminalId");
                        equip.setEquipCode(o.optString("equipCode"));
                        equip.setEquipId(equipId);
                        equip.setEquipName(o.optString("equipName"));
                        equip.setEquipTypeName(o.optString("deviceTypeName"));
                        equip.setEquipTypeId(o.optString("deviceType"));
                        // The preselected ids are split again for every row, and a row is ticked
                        // when its dataTerminalId equals any of them; equipids "7,9" ticks the
                        // rows with id 7 or 9.
                        if (!StringUtils.isNull(equipids)) {  // 设置已经存在的选择
                            String[] equipidArr = equipids.split(",");
                            for (int j = 0; j < equipidArr.length; j++) {
                                if (equipidArr[j].equals(equipId)) {
                                    equip.setChecked(true);
                                    break;
                                }
                            }
                        }

                        if (!isMore) {
                            bbLst.add(equip);
                        } else if (eAdapter != null){
                            eAdapter.addNewItem(equip); // 列表滚动到底部，加载更多数据
                        }
                    }
                    if (!isMore) {
                        eAdapter = new EquipMultiSelAdapter(this, bbLst, callBack);
                        equipLstView.setAdapter(eAdapter);
                        // The footer stays while fewer rows are loaded than totalRecords, e.g. 300
                        // of 450 keeps it.
                        if (eAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                    } else if (eAdapter != null){
                        // Only an exact match with totalRecords removes the footer and shows the
                        // all-loaded toast.
                        if (eAdapter.getCount() == recordCount) {
                            removeFoot();
                            ToastUtils.show(this, "全部数据加载完成");
                        }
                        eAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page replaces the list with a single placeholder row, while bbLst
                    // and eAdapter keep their earlier values.
                    List<String> reslst = new ArrayList<>();
                    reslst.add("暂无数据");
                    NoDataAdapter adapter = new NoDataAdapter(EquipMultiSelActivity.this, reslst);
                    equipLstView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Comma-separated type ids for the query filter, empty until toFilterEquipType or the default
     * in initData sets it.
     */
    String equipTypes = "";   // 101 102 103
    // 获取设备类型列表
    private void initEquipTypes() {
        // Fetches the types this user may filter by. A failure, a non-1 code or an empty array
        // leaves mbLst null, and toFilterEquipType then shows a toast instead of the dialog.
        HashMap<String, Object> param = new HashMap<>();
        x.http().get(HttpUtils.getxUtils3Param(this, YunUrlHelper.getEquipTypeListByUser(), param),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (1 == obj.optInt("code")) {
                                JSONArray array = obj.getJSONArray("result");
                                if (array.length() > 0) {
                                    mbLst = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        ModelBean modelBean = new ModelBean();
                                        modelBean.setId(jsonObject.optString("id"));
                                        modelBean.setName(jsonObject.optString("name"));
                                        mbLst.add(modelBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * Builds a fixed list of nine id and name pairs, independent of the server.
     */
    private List<ModelBean> getEquipTypes() {
        List<ModelBean> lst = new ArrayList<>();
        ModelBean mb = new ModelBean();
        mb.setId("2");
        mb.setName("便携定位终端");
        lst.add(mb);
        ModelBean mb1 = new ModelBean();
        mb1.setId("3");
        mb1.setName("电子锁");
        lst.add(mb1);
        ModelBean mb2 = new ModelBean();
        mb2.setId("4");
        mb2.setName("追货宝");
        lst.add(mb2);
        ModelBean mb3 = new ModelBean();
        mb3.setId("5");
        mb3.setName("标签");
        lst.add(mb3);
        ModelBean mb4 = new ModelBean();
        mb4.setId("6");
        mb4.setName("魔方");
        lst.add(mb4);
        ModelBean mb5 = new ModelBean();
        mb5.setId("7");
        mb5.setName("IC卡");
        lst.add(mb5);
        ModelBean mb6 = new ModelBean();
        mb6.setId("101");
        mb6.setName("便携测温仪");
        lst.add(mb6);
        ModelBean mb7 = new ModelBean();
        mb7.setId("102");
        mb7.setName("便携温湿度仪");
        lst.add(mb7);
        ModelBean mb8 = new ModelBean();
        mb8.setId("103");
        mb8.setName("便携测湿仪");
        lst.add(mb8);
        return lst;
    }

    public void toFilterEquipType(View v) {
        if (mbLst != null && mbLst.size() >= 1) {
            GridMutilSelDialog gridMutilSelDialog = new GridMutilSelDialog(this, mbLst,"取消", "确定",
                    new GridMutilSelDialog.OnclickCallBack() {
                        @Override
                        public void clickSure(List<ModelBean> selectList) {
                            // Rebuilds the filter from the dialog's picks: ids 101 and 103 give
                            // "101,103," and the trim below leaves "101,103". An empty pick gives
                            // "", which initData turns back into the default unless isAllEquipType
                            // is set.
                            equipTypes = "";
                            for (int i = 0; i < selectList.size(); i++) {
                                equipTypes += selectList.get(i).getId() + ",";
                            }
                            if (equipTypes.length() > 0) {
                                equipTypes = equipTypes.substring(0, equipTypes.length() - 1);
                            }
                            // One pick shows its name; any other count shows the number picked,
                            // including zero.
                            if (selectList.size() == 1) {
                                equipTypeTv.setText(selectList.get(0).getName());
                            } else {
                                equipTypeTv.setText("已选" + selectList.size() + "项");
                            }
                            showLoadingDialog(getString(R.string.loading));
                            // A new filter always reloads from page 1 and replaces the list.
                            currentPage = 1;
                            initData(false);
                        }
                    });
            gridMutilSelDialog.setTitleShow(true, "选择设备类型");
            gridMutilSelDialog.show();
        } else {
            ToastUtils.show(this, "未获取到设备类型");
        }
    }

    public void toClearSel(View v) {
        if (eAdapter != null) {
            // This local list is the adapter's own list and hides the field of the same name.
            List<EquipBean> bbLst = eAdapter.getBbLst();
            for (int i = 0; i < bbLst.size(); i++) {
                bbLst.get(i).setChecked(false);
            }
            eAdapter.setBbLst(bbLst);
            eAdapter.notifyDataSetChanged();
        }
        selEquipList.clear();
        selCarCntTv.setText("0");
        // Unticking allChk fires its listener only if it was ticked, and that listener also
        // disables the confirm button.
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
    }
    /**
     * The adapter created in dealRetData calls setSelCnt. It recounts the ticked rows up to
     * getCount, rebuilds selEquipList and updates the label, the clear link and the confirm
     * button.
     */
    private AdapterCallBack callBack = new AdapterCallBack() {
        @Override
        public void setSelCnt() {
            try {
                if (eAdapter != null) {
                    selEquipList.clear();
                    int selNum = 0;
                    List<EquipBean> blst = eAdapter.getBbLst();
                    for (int i = 0; i < eAdapter.getCount(); i++) {
                        if (blst.get(i).isChecked()) { // 获取所选设备个数
                            selEquipList.add(blst.get(i));
                            selNum++;
                        }
                    }
                    if (selNum > 0) {
                        selCarCntTv.setText(String.valueOf(selNum));
                        clearTv.setVisibility(View.VISIBLE);
                        // Unticks select-all under isSyncingAllChk so the listener leaves the
                        // other ticks alone, e.g. when 41 of 42 rows stay ticked.
                        if (selNum != blst.size() && allChk.isChecked()) {
                            isSyncingAllChk = true;
                            allChk.setChecked(false);
                            isSyncingAllChk = false;
                        }
                        sureBtn.setEnabled(true);
                    } else {
                        selCarCntTv.setText(String.valueOf(0));
                        clearTv.setVisibility(View.INVISIBLE);
                        // This untick has no sync flag, so if allChk was ticked its listener runs
                        // and unticks rows that are already all unticked.
                        allChk.setChecked(false);
                        sureBtn.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private EquipMultiSelAdapter eAdapter;
    /**
     * Ticked rows as collected by setSelCnt, emptied by toClearSel.
     */
    private List<EquipBean> selEquipList = new ArrayList<>();
    /**
     * 选择设备 确定按钮
     * @param v
     */
    public void toSelEquipSure(View v) {
        // The count label decides whether ids are collected. It changes only through setSelCnt,
        // the select-all listener and toClearSel.
        int selchecked = Integer.valueOf(selCarCntTv.getText().toString());
        String equipids = "";
        if (selchecked != 0) {
            List<EquipBean> blst = eAdapter.getBbLst();
            for (int i = 0; i < blst.size(); i++) {
                if (blst.get(i).isChecked()) { // 获取所选设备id
                    // Ids are joined in list order, so ticked "a" and "b" give "a,b,", and the
                    // trim below leaves "a,b".
                    equipids += blst.get(i).getEquipId() + ",";
                }
            }
        }
        if (equipids.length() > 0) {
            equipids = equipids.substring(0, equipids.length() - 1);
        }
        // Stored in preferences and also returned as the result extra.
        userMsg.setEquipFilterIds(equipids);
        Intent intent = new Intent();
        intent.putExtra("equipIds", equipids);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void resetFilter(View v) {
        // Clears the stored filter and returns an empty id string with RESULT_OK, so the caller
        // gets a reset rather than a cancel.
        userMsg.setEquipFilterIds("");
        Intent intent = new Intent();
        intent.putExtra("equipIds", "");
        setResult(RESULT_OK, intent);
        finish();
    }
    public void toClearSearch(View v) {
        // Only clears the text: the edit cancels any pending search but starts none.
        searchEt.setText("");
    }

    public void toBack(View v) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void dividePage() {
        if (eAdapter != null && eAdapter.getCount() < recordCount) {
            // Next page = loaded rows / pageSize + 1, so 300 rows ask for page 2 and 600 rows for
            // page 3.
            currentPage = eAdapter.getCount() / pageSize + 1;
            initData(true); // 加载更多数据
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            // Attached only once while more rows remain.
            equipLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            // Detached once all rows are loaded, and re-added by a later first-page load that is
            // still short of the total.
            equipLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

}
