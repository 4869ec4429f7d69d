/*
 * Shows a paged, searchable list of labels that can be bound, leaves out those whose ids come in
 * the "hasEquipIds" extra, and returns the checked ones to the caller. requestData sends the code
 * filter and page, and dealTagRet parses the reply into tbLst, filters it and either builds a new
 * TagSelectAdapter with a selection-count callback or gives the grown list to the existing one.
 * tbLst, selTagsLst, fetchedCount, recordCount and currentPage are shared by search, refresh,
 * paging and parsing. toTagsOk joins the checked ids and codes into comma-separated strings and
 * finishes with RESULT_OK.
 */
package com.beldalin.brivaren.ui.manage.bindgateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TagSelBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterCallBack;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.TagSelectAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;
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
 * 选择标签界面
 */

public class TagsSelectActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * Hidden each time the selection count changes or is cleared.
     */
    @ViewInject(id = R.id.tv_max_tips)
    private TextView maxTipsTv;

    @ViewInject(click = "toClearSel", id = R.id.tv_clear)
    private TextView clearTv;

    /**
     * Shows how many rows are checked; the adapter callback keeps it current and toClearSel sets
     * it to "0".
     */
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView selAreaCntTv;

    @ViewInject(id = R.id.et_tag)
    private EditText tagEt;

    @ViewInject(id = R.id.lst_tags_sel)
    private XListView selTagsLstView;

    @ViewInject(click = "toTagsOk", id = R.id.btn_tags_ok)
    private Button tagOkBtn;

    @ViewInject(id = R.id.lay_refresh)
    private LinearLayout refreshLay;

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(click = "toSearch", id = R.id.btn_search)
    private Button searchBtn;

    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;

    private UserMsgSharedPreference userMsg;
    /**
     * hasEquipIds holds ids the caller already has, which dealTagRet leaves out; null or empty
     * means nothing is left out.
     */
    private String webgisUserId = "", type, gatewayId,hasEquipIds[];
    private String localVersionCode = "";
    private int pageSize = 20;
    /**
     * fetchedCount counts rows received since the last fresh load, before filtering, so paging
     * follows the server's pages rather than the rows shown; recordCount comes from
     * "totalRecords".
     */
    private int currentPage = 1,recordCount,fetchedCount;
    private View footView;
    private Boolean hasFoot = false;
    private TagSelectAdapter tagSelAdapter;
    /**
     * Rows behind the list, rebuilt by dealTagRet on every non-empty reply and handed to the
     * adapter.
     */
    private  List<TagSelBean> tbLst = new ArrayList<>();
    /**
     * Checked labels saved by toSearch, put at the top of the next fresh list so a new search
     * keeps earlier picks.
     */
    private  List<TagSelBean> selTagsLst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_tags_lst);
        // 获取本地保存信息对象
        userMsg = new UserMsgSharedPreference(TagsSelectActivity.this);

        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        type = getIntent().getStringExtra("type");
        gatewayId = getIntent().getStringExtra("gatewayId");
        // May be null when the caller sends no ids; dealTagRet checks for that.
        hasEquipIds = getIntent().getStringArrayExtra("hasEquipIds");
        footView = this.getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        refreshLay.setVisibility(View.VISIBLE);
        requestData(false);
        selTagsLstView.setXListViewListener(this);
    }

    /**
    * 返回
    */
   public void toBack(View v) {
       TagsSelectActivity.this.onBackPressed();
   }

    /**
     * 清除已选标签
     */
    public void toClearSel(View v) {
        // Unchecks every row of the adapter's list and redraws it; with no adapter yet, only the
        // count, check-all box and buttons are reset.
        if (tagSelAdapter != null) {
            List<TagSelBean> tbLst = tagSelAdapter.getTbLst();
            for (int i = 0; i < tbLst.size(); i++) {
                TagSelBean ta = tbLst.get(i);
                ta.setChecked(false);
            }
            tagSelAdapter.setTbLst(tbLst);
            tagSelAdapter.notifyDataSetChanged();
        }
        selAreaCntTv.setText("0");
        allChk.setChecked(false);
        // INVISIBLE rather than GONE, so the layout keeps its space.
        clearTv.setVisibility(View.INVISIBLE);
        maxTipsTv.setVisibility(View.GONE);
    }

    /**
    * 确认选择的标签
    */
   public void toTagsOk(View v) {
       if (tagSelAdapter != null) {
           // With no adapter (nothing loaded yet) the tap does nothing.
           int selCnt = tagSelAdapter.getTbLst().size();
           String tagIds = "";
           String tagCodes = "";
           String places = "";
           // Each checked row adds its id and code plus a comma, and places gets one comma per
           // checked row.
           for (int i = 0; i < selCnt; i++) {
               TagSelBean ta = tagSelAdapter.getTbLst().get(i);
               if (ta.isChecked()) {
                   tagIds += ta.getTagEquipId() + ",";
                   tagCodes += ta.getTagEquipCode()+",";
                   places += ",";
               }
           }
           // Example: checked ids "7" and "9" give tagIds "7,9" and places ","; with a single pick
           // places becomes "". With nothing checked, a toast asks for a label and the screen
           // stays open.
           if (tagIds.length() > 0&&tagCodes.length()>0) {
               tagIds = tagIds.substring(0, tagIds.length() - 1);
               tagCodes = tagCodes.substring(0, tagCodes.length() - 1);
               places = places.substring(0, places.length() - 1);
               Intent intent = new Intent();
               intent.putExtra("tagIds", tagIds);
               intent.putExtra("tagCodes",tagCodes);
               intent.putExtra("places",places);
               setResult(RESULT_OK, intent);
               finish();
           } else {
               ToastUtils.show(TagsSelectActivity.this, "请选择标签");
           }
       }

   }

    /**
    * 查询
    */
   public void toSearch(View v) {
       // Saves the checked rows before the new reply replaces tbLst, so dealTagRet can put them
       // back first.
       selTagsLst.clear();
       int count = tbLst.size();
       for (int i = 0; i < count; i++) {
           if (tbLst.get(i).isChecked()) {
               selTagsLst.add(tbLst.get(i));
           }
       }
       refreshLay.setVisibility(View.VISIBLE);
       // Page 1 with play false makes the search rebuild the list rather than extend it.
       currentPage = 1;
       requestData(false);
   }

    /**
     * 添加列表底部视图
     */
    public void addFoot() {
        if (!hasFoot) {
            selTagsLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除列表底部视图
     */
    public void removeFoot() {
        if (hasFoot) {
            selTagsLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull-down reloads from page 1; unlike toSearch it saves no checked rows, so only the
        // picks already in selTagsLst come back.
        currentPage = 1;
        requestData(false);
    }

    /**
     * 分页
     */
    @Override
    public void dividePage() {
        if (tagSelAdapter != null) {
            // Paging stops once the rows fetched reach the server total, however many were
            // filtered out.
            if (fetchedCount < recordCount) {
                // Same page arithmetic as the gateway list, on the rows fetched from the server
                // (not the rows shown); for example, 20 rows with pageSize 20 asks for page 2.
                currentPage = fetchedCount/pageSize+1;
                requestData(true);
            }

        }
    }

    /**
     * 请求可绑定的标签列表
     */
    private void requestData(final boolean play) {
        // The filter goes as "equipCode", with page number and size nested in "pageParamNewVO".
        String labName = tagEt.getText().toString();
        JSONObject jo = new JSONObject();
        try {
            jo.put("equipCode",labName);
            JSONObject jop = new JSONObject();
            jop.put("curPage", currentPage);
            jop.put("pageSize", pageSize);
            jo.put("pageParamNewVO",jop);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }

        // play is passed through to dealTagRet so the reply either rebuilds or extends the list.
        mCore.getHttpClient().request(YunUrlHelper.getAbleBindLabelList(), jo, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                // The overlay and refresh state are cleared before parsing, so they end even if
                // parsing fails.
                JSONObject jObject = result.optJSONObject("result");
                refreshLay.setVisibility(View.GONE);
                selTagsLstView.onRefreshComplete();
                dealTagRet(play,jObject);
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
                refreshLay.setVisibility(View.GONE);
                selTagsLstView.onRefreshComplete();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                refreshLay.setVisibility(View.GONE);
                selTagsLstView.onRefreshComplete();
            }
        });
    }
    /**
     * 初始化数据(网络)
     */
    public void initDataAbandon(final boolean play) {
        // Builds a request holding version, user id, token, page, page size and "labcode",
        // encrypts it with DES3 and posts it as "sid" to the bindable label address; success hides
        // the overlay and ends the refresh, and failure shows a network toast.
        try {
            String labName = tagEt.getText().toString();
            JSONObject jo = new JSONObject();
            jo.put("version", localVersionCode);
            jo.put("webgisuserid", webgisUserId);
            jo.put("token", userMsg.getToken());

            jo.put("curpage", currentPage);
            jo.put("pagesize", pageSize);
            jo.put("labcode",labName);

            DES3 des = new DES3();
            String sid = des.encrypt(jo.toString());
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getAbleBindLabelList(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLay.setVisibility(View.GONE);
                    selTagsLstView.onRefreshComplete();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(TagsSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    refreshLay.setVisibility(View.GONE);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses a reply's "totalRecords" and "data" into rows, which the reply must hold as an array
     * since length() is called on it. A fresh load (play false) rebuilds the adapter; a later page
     * adds to the shown rows.
     */
    public void dealTagRet(boolean play, JSONObject result) {
        recordCount = result.optInt("totalRecords");
        JSONArray tagArray = result.optJSONArray("data");
        int count = tagArray.length();
        if (!play) {
            // Fresh loads start the count again, then each page adds its raw row count; pages of
            // 20 and 20 give 40 even if some rows are later filtered.
            fetchedCount = 0;
        }
        fetchedCount += count;
        // An empty first page shows the "暂无数据" row and removes the footer; an empty later page
        // only removes the footer and keeps the rows already shown.
        if (count > 0) {
            if (!play) {
                // A fresh load drops the old rows; a later page keeps them and adds the new ones
                // after them.
                tbLst.clear();
            }
            for (int i = 0; i < count; i++) {
                JSONObject obj = tagArray.optJSONObject(i);
                String tagEquipId = obj.optString("equipID");
                String tagEquipCode = obj.optString("EquipCode");
                TagSelBean ta = new TagSelBean();
                // Every new row starts unchecked; earlier picks come back only through selTagsLst.
                ta.setChecked(false);
                ta.setTagEquipCode(tagEquipCode);
                ta.setTagEquipId(tagEquipId);
                tbLst.add(ta);
            }
            // 过滤掉已绑定的标签
            int dataCount=tbLst.size();
            List<TagSelBean> lst=new ArrayList<>();
            // A row stays only when its id matches none of hasEquipIds, for example ids 1, 3, 5
            // with hasEquipIds {"3"} keep 1 and 5. On a later page earlier rows pass the filter
            // again and stay.
            if(hasEquipIds!=null&&hasEquipIds.length>0){
                for(int k=0;k<dataCount;k++){
                    String equipId=tbLst.get(k).getTagEquipId();
                    boolean hasItem=false;
                    for(int m=0;m<hasEquipIds.length;m++){
                        if(hasEquipIds[m].equals(equipId)){
                            hasItem=true;
                        }
                    }
                    if(!hasItem){
                        lst.add(tbLst.get(k));
                    }
                }
            }else{
                lst.addAll(tbLst);
            }
            // The list is rebuilt as the tags kept from the last search followed by the filtered
            // rows, so those selections stay checked and come first; a later page holds them
            // already.
            tbLst.clear();
            if(!play&&selTagsLst.size()>0){
                tbLst.addAll(selTagsLst);
            }
            tbLst.addAll(lst);
            if (!play) {
                tagSelAdapter = new TagSelectAdapter(TagsSelectActivity.this, tbLst);
                // On each checkbox change it counts the checked rows and updates the count and
                // clear button, hiding the clear button at zero.
                tagSelAdapter.setAdapterCallBack(new AdapterCallBack() {

                    @Override
                    public void setSelCnt() {
                        int cnt = 0;
                        for (int i = 0; i < tagSelAdapter.getCount(); i++) {
                            TagSelBean ta = tagSelAdapter.getTbLst().get(i);
                            if (ta.isChecked()) {
                                cnt++;
                            }
                        }
                        if (cnt > 0) {
                            selAreaCntTv.setText(String.valueOf(cnt));
                            clearTv.setVisibility(View.VISIBLE);
                            maxTipsTv.setVisibility(View.GONE);
                        } else {
                            selAreaCntTv.setText(String.valueOf(0));
                            clearTv.setVisibility(View.INVISIBLE);
                            maxTipsTv.setVisibility(View.GONE);
                        }
                    }
                });
                selTagsLstView.setAdapter(tagSelAdapter);
                if (currentPage > 1 && tagSelAdapter.getCount() < recordCount) {
                    addFoot();
                } else {
                    removeFoot();
                }
                // Counts here are of shown rows, which include saved picks and leave out filtered
                // ones, so they can differ from fetchedCount. Example: 8 shown rows with pageSize
                // 20 removes the footer, as the page is short.
                if (tagSelAdapter.getCount() < pageSize||tagSelAdapter.getCount() == recordCount) {
                    removeFoot();
                }
                tagSelAdapter.notifyDataSetChanged();
            } else {
                if (tagSelAdapter != null) {
                    // The grown list is handed to the adapter before redrawing; once the shown
                    // count equals recordCount, the footer goes and the all-loaded toast shows.
                    tagSelAdapter.setTbLst(tbLst);
                    tagSelAdapter.notifyDataSetChanged();
                    if (tagSelAdapter.getCount() == recordCount) {
                        removeFoot();
                        Toast.makeText(TagsSelectActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (play && tagSelAdapter != null) {
            removeFoot();
        } else {
            List<String> nodatalst = new ArrayList<String>();
            nodatalst.add("暂无数据");
            NoDataAdapter nodataAdapter = new NoDataAdapter(TagsSelectActivity.this, nodatalst);
            selTagsLstView.setAdapter(nodataAdapter);
            nodataAdapter.notifyDataSetChanged();
            removeFoot();
        }
    }
}
