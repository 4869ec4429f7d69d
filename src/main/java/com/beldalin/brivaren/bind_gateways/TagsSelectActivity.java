/*
 * Lets the user pick tags from a paged server list, optionally narrowed by a typed label code, and
 * hand the chosen IDs and codes onward. onCreate reads the session values and intent extras, then
 * initData posts an encrypted page request whose reply dealTagRet parses. dealTagRet drops IDs
 * already bound, merges the result into tbLst and shows it through TagSelectAdapter. selTagsLst
 * carries checked tags across a new search, and recordCount with fetchedCount drive paging through
 * dividePage. toTagsOk either opens BindTagScanSelectActivity or returns a result, depending on
 * the "type" extra.
 */
package com.beldalin.brivaren.bind_gateways;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterCallBack;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.TagSelectAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TagSelBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签选择界面
 */
public class TagsSelectActivity extends MyBaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.lay_refresh)
    private LinearLayout refreshLay;

    @ViewInject(id = R.id.et_tag)
    private EditText tagEt;

    @ViewInject(id = R.id.lst_tags_sel)
    private XListView selTagsLstView;

    @ViewInject(id = R.id.tv_max_tips)
    private TextView maxTipsTv;

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(click = "toClearSel", id = R.id.tv_clear)
    private TextView clearTv;

    @ViewInject(click = "toSearch", id = R.id.btn_search)
    private Button searchBtn;

    @ViewInject(id = R.id.tv_area_cnt)
    private TextView selAreaCntTv;

    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;

    @ViewInject(click = "toTagsOk", id = R.id.btn_tags_ok)
    private Button tagOkBtn;

    private String webgisUserId = "";
    private UserMsgSharedPreference userMsg;
    private String localVersionCode = "";
    private int pageSize = 20;// 分页大小
    private int currentPage = 1;// 当前页码
    /**
     * Tracks whether footView is attached, so addFoot never adds it twice and removeFoot never
     * removes a footer that is absent.
     */
    private Boolean hasFoot = false;
    private TagSelectAdapter tagSelAdapter;
    private View footView;
    private List<TagSelBean> tbLst = new ArrayList<>();
    private List<TagSelBean> selTagsLst = new ArrayList<>();
    /**
     * recordCount is the server's total "cnt"; fetchedCount counts raw rows received since the
     * last first-page load, before already-bound IDs are filtered out.
     */
    private int recordCount, fetchedCount;
    private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetUnbindLabelListAjax";
    private String gatewayId, type;
    /**
     * Null when the caller passed no "hasEquipIds" extra; dealTagRet checks for that before
     * filtering.
     */
    private String[] hasEquipIds;// 已经被绑定的标签ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_tags_lst);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        type = this.getIntent().getStringExtra("type");
        gatewayId = this.getIntent().getStringExtra("gatewayId");
        hasEquipIds = this.getIntent().getStringArrayExtra("hasEquipIds");

        // Inflated once and reused, because addFoot and removeFoot attach and detach this same
        // view instance.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        refreshLay.setVisibility(View.VISIBLE);
        initData(false);

        // Pull-to-refresh reaches onRefresh and scrolling to the end reaches dividePage through
        // this listener.
        selTagsLstView.setXListViewListener(this);
    }

    /**
     * 初始化数据
     */
    public void initData(final boolean isMore) {
        try {
            String labelCode = tagEt.getText().toString();
            // All request fields go into one JSON object, which is serialized and encrypted as a
            // whole into the single "sid" form parameter.
            JSONObject params = new JSONObject();
            params.put("version", localVersionCode);// 版本号
            params.put("webgisuserid", webgisUserId);// 用户ID
            params.put("token", userMsg.getToken());// token
            params.put("curpage", currentPage);
            params.put("pagesize", pageSize);
            params.put("labcode", labelCode);
            // Each plus sign in the ciphertext is escaped as %2B before posting, so form decoding
            // does not turn it into a space.
            String sid = new DES3().encrypt(params.toString()).replace("+", "%2B");
            AjaxParams mParams = new AjaxParams();
            mParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url, mParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // Both callbacks hide the loading layer and end the list refresh, so neither a
                    // good nor a failed reply leaves the spinner showing.
                    refreshLay.setVisibility(View.GONE);
                    selTagsLstView.onRefreshComplete();
                    // isMore tells the parser whether to append to the current rows or replace
                    // them.
                    dealTagRet(isMore, t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(TagsSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    refreshLay.setVisibility(View.GONE);
                    selTagsLstView.onRefreshComplete();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载标签数据
     *
     * @param isMore
     * @param obj
     */
    public void dealTagRet(boolean isMore, String obj) {
        try {
            JSONObject jb = new JSONObject(obj);
            // Only status "1" is parsed; any other reply just shows the server's "msg" text.
            if (jb.has("status") && "1".equals(jb.getString("status"))) {
                recordCount = jb.getInt("cnt");
                JSONArray jsonArry = jb.getJSONArray("labelArr");
                int nArrLen = jsonArry.length();
                // Resetting on a first-page load makes fetchedCount count only rows of the current
                // search, which dividePage uses to pick the next page.
                if (!isMore) {
                    fetchedCount = 0;
                }
                fetchedCount += nArrLen;
                if (nArrLen > 0) {
                    // In more-mode tbLst is kept, so the new rows are appended after those already
                    // shown and the whole list is filtered again below.
                    if (!isMore) {
                        tbLst.clear();
                    }
                    TagSelBean ts;
                    for (int i = 0; i < nArrLen; i++) {
                        JSONObject data = jsonArry.getJSONObject(i);
                        String tagEquipId = data.getString("EquipID");//标签的设备ID
                        String tagEquipCode = data.getString("EquipCode");//标签的设备编码
                        ts = new TagSelBean();
                        ts.setChecked(false);
                        ts.setTagEquipCode(tagEquipCode);
                        ts.setTagEquipId(tagEquipId);
                        tbLst.add(ts);
                    }
                    // ******筛除相同ID数据
                    //1. 从服务器返回的数据中筛选掉和本地相同ID的数据
                    int len = tbLst.size();
                    List<TagSelBean> tempTbLst = new ArrayList<TagSelBean>();
                    // Example: hasEquipIds {"7"} with rows 5 and 7 keeps only row 5; with no bound
                    // IDs every row is kept.
                    if (hasEquipIds != null && hasEquipIds.length > 0) {
                        for (int i = 0; i < len; i++) {
                            String tempSEquipId = tbLst.get(i).getTagEquipId();
                            boolean isSame = false;
                            //筛选重复ID
                            for (int j = 0; j < hasEquipIds.length; j++) {
                                if (hasEquipIds[j].equals(tempSEquipId)) {
                                    isSame = true;
                                }
                            }
                            if (!isSame) {//如果没有重复
                                tempTbLst.add(tbLst.get(i));
                            }
                        }
                    } else {
                        tempTbLst.addAll(tbLst);
                    }

                    // tbLst is rebuilt from scratch so the adapter's list holds only the
                    // remembered selections and the filtered rows.
                    tbLst.clear();
                    //2. 从本地再次添加选中过的旧数据
                    if (!isMore && selTagsLst.size() > 0) {
                        // Saved selections are put in front only on a first-page load; in
                        // more-mode they are already inside tbLst and pass through the filter with
                        // the rest.
                        tbLst.addAll(selTagsLst);
                    }
                    //3. 添加筛选过后的服务器数据
                    tbLst.addAll(tempTbLst);
                    //******筛除相同ID结束

                    if (!isMore) {
                        // A fresh adapter is built for each first-page load; its callback recounts
                        // checked rows whenever a row's check state changes.
                        this.tagSelAdapter = new TagSelectAdapter(TagsSelectActivity.this,
                                tbLst);
                        this.tagSelAdapter.setAdapterCallBack(new AdapterCallBack() {
                            @Override
                            public void setSelCnt() {
                                // Counts checked rows across the adapter; for example, three
                                // checked show "3" and the clear link, while none show "0" and
                                // hide it.
                                int cnt = 0;
                                for (int i = 0; i < tagSelAdapter.getCount(); i++) {
                                    TagSelBean gb = tagSelAdapter.getTbLst().get(i);
                                    if (gb.isChecked()) {
                                        cnt++;
                                    }
                                }
                                if (cnt > 0) {
                                    selAreaCntTv.setText(String
                                            .valueOf(cnt));
                                    clearTv.setVisibility(View.VISIBLE);
                                    maxTipsTv.setVisibility(View.GONE);
                                } else {
                                    selAreaCntTv.setText(String
                                            .valueOf(0));
                                    clearTv.setVisibility(View.INVISIBLE);
                                    maxTipsTv.setVisibility(View.GONE);
                                }
                            }
                        });
                        selTagsLstView
                                .setAdapter(tagSelAdapter);
                        if (currentPage > 1
                                && tagSelAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        // Example: with pageSize 20 and only 12 rows, or rows equal to
                        // recordCount, nothing more can load, so the footer is dropped.
                        if (tagSelAdapter.getCount() < pageSize
                                || tagSelAdapter.getCount() == recordCount) {
                            removeFoot();
                        }
                        this.tagSelAdapter.notifyDataSetChanged();
                    } else {
                        // More-mode keeps the existing adapter and only swaps in the grown list.
                        if (tagSelAdapter != null) {
                            tagSelAdapter.setTbLst(tbLst);
                            tagSelAdapter.notifyDataSetChanged();
                            // Once the shown rows reach recordCount the footer goes away and an
                            // all-loaded toast appears.
                            if (tagSelAdapter.getCount() == recordCount) {
                                removeFoot();
                                Toast.makeText(TagsSelectActivity.this, "全部数据加载完成",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else if (isMore && tagSelAdapter != null) {
                    removeFoot();
                } else {
                    // An empty first page replaces the list with a one-row placeholder adapter.
                    List<String> noDateLst = new ArrayList<String>();
                    noDateLst.add("暂无数据");
                    NoDataAdapter adt = new NoDataAdapter(TagsSelectActivity.this,
                            noDateLst);
                    selTagsLstView.setAdapter(adt);
                    adt.notifyDataSetChanged();
                    removeFoot();
                }
            } else {
                ToastUtils.show(this, jb.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回
     *
     * @param v
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 清除选择
     *
     * @param v
     */
    public void toClearSel(View v) {
        // Unchecks every row the adapter holds, then resets the count, the select-all box and the
        // clear link even when no adapter exists yet.
        if (tagSelAdapter != null) {
            List<TagSelBean> gpLst = tagSelAdapter.getTbLst();
            for (int i = 0; i < gpLst.size(); i++) {
                gpLst.get(i).setChecked(false);
            }
            tagSelAdapter.setTbLst(gpLst);
            tagSelAdapter.notifyDataSetChanged();
        }
        selAreaCntTv.setText(String.valueOf(0));
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
        maxTipsTv.setVisibility(View.GONE);
    }

    /**
     * 确定
     *
     * @param v
     */
    public void toTagsOk(View v) {
        if (tagSelAdapter != null) {
            int size = tagSelAdapter.getTbLst().size();
            String equipID = "";
            String equipCode = "";
            String places = "";
            // IDs and codes of checked rows are joined with a trailing comma each, which is
            // trimmed below.
            for (int i = 0; i < size; i++) {
                TagSelBean bean = tagSelAdapter.getTbLst().get(i);
                if (bean.isChecked()) {
                    equipID += bean.getTagEquipId() + ",";
                    equipCode += bean.getTagEquipCode() + ",";
                    places = places + ",";
                }
            }
            if (equipID.length() > 0 && equipCode.length() > 0) {
                // Example: checked IDs 5 and 9 build "5,9," and become "5,9"; places gets one
                // comma per checked row, so two rows give "," after trimming.
                String equipIDNew = equipID.substring(0, equipID.length() - 1);
                String equipCodeNew = equipCode.substring(0, equipCode.length() - 1);
                String placesNew = places.substring(0, places.length() - 1);
                // "TAG_SEL" forwards the selection with gatewayId to the scan screen; any other
                // type returns it to the caller as an activity result.
                if ("TAG_SEL".equals(type)) {//选择标签
                    Intent i = new Intent(this, BindTagScanSelectActivity.class);
                    i.putExtra("gatewayId", gatewayId);
                    i.putExtra("equipid", equipIDNew);
                    i.putExtra("equipcode", equipCodeNew);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent();
                    i.putExtra("tagIds", equipIDNew);
                    i.putExtra("tagCodes", equipCodeNew);
                    i.putExtra("places", placesNew);
                    setResult(RESULT_OK, i);
                    finish();
                }
            } else {
                // Reached when no row is checked, since both joined strings then stay empty.
                ToastUtils.show(this, "请选择标签");
            }

        }
    }


    /**
     * 根据条件搜索标签
     *
     * @param v
     */
    public void toSearch(View v) {
        // Checked rows are saved first because the first-page load clears tbLst; dealTagRet then
        // puts them back at the top of the new result.
        selTagsLst.clear();
        //1.获取选中的数据
        int size = tbLst.size();
        for (int i = 0; i < size; i++) {
            if (tbLst.get(i).isChecked()) {
                selTagsLst.add(tbLst.get(i));
            }
        }
        refreshLay.setVisibility(View.VISIBLE);
        // A new search always starts again from the first page.
        currentPage = 1;
        initData(false);
    }


    /**
     * 添加加载中
     */
    public void addFoot() {
        // Guarded by hasFoot so repeated calls attach the footer only once.
        if (!hasFoot) {
            selTagsLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除加载中
     */
    public void removeFoot() {
        // Guarded by hasFoot so the footer is removed only while attached.
        if (hasFoot) {
            selTagsLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the first page; selTagsLst is not rebuilt here, so the selections saved by the
        // last search are put in front again.
        currentPage = 1;
        initData(false);
    }


    @Override
    public void dividePage() {
        // Loads more only once an adapter exists and fewer rows have arrived than the server's
        // total.
        if (tagSelAdapter != null
                && fetchedCount < recordCount) {
            // Example: fetchedCount 40 with pageSize 20 requests page 3.
            currentPage = fetchedCount / pageSize
                    + 1;
            initData(true);
        }
    }
}
