/*
 * Lets the user pick one area, or all areas, from the server's area list, and hands the choice
 * back through setResult as the extras "id" and "name". onCreate loads the user values, sets up
 * the views and calls initData(false), which posts an encrypted request. dealRetData fills the
 * list and keeps the items it loaded in allbbLst. Text typed in areanameEt filters allbbLst by
 * substring into the shared adapter, and clearing the box restores the full list. The
 * XListViewListener callbacks dividePage and onRefresh call initData again, with isMore set to
 * true or false.
 */
package com.beldalin.brivaren.report.in_out_area;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.MyCommBaseAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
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

public class InoutAreaSelectActivity extends MyBaseActivity implements XListView.XListViewListener {

    @ViewInject(click = "toSelAll",id = R.id.tv_all_area)
    private TextView allAreaTv;
    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id =R.id.tv_common_top )
    private TextView titleTv;
    @ViewInject(id = R.id.et_areaname)
    private EditText areanameEt;
    @ViewInject(id = R.id.lst_area)
    private XListView areaLstView;

    private MyCommBaseAdapter adapter;
    /**
     * The unfiltered result of the last load. The text filter always works from this list, never
     * from the adapter's current, possibly filtered, contents.
     */
    private List<BaseBean> allbbLst;
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String url = UrlBean.getUrlPrex()+"/MgtApp/AreaListSel";
    private View footView;
    /**
     * recordCount is compared with adapter.getCount() to decide whether the footer is shown and
     * whether dividePage loads more.
     */
    private int recordCount;
    private int pageSize = 20;
    private int currentPage = 1;
    /**
     * Tracks whether footView is attached, so that addFoot and removeFoot each change the list at
     * most once.
     */
    private Boolean hasFoot = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_area_select);
        ActivityManager.getScreenManager().pushActivity(this);
        //获取数据存储类，得到webgisuserId和versionCode
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        showLoadingDialog();
        initData(false);
    }

    public void initViews(){
        titleTv.setText("选择区域名称");
        backBtn.setVisibility(View.VISIBLE);
        areaLstView.setRefresh(false);
        areaLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one higher than the adapter index, so row position 1
                // returns item 0 of the list the adapter currently shows, whether filtered or
                // full.
                BaseBean b = adapter.getBbLst().get(position-1);
                Intent it = new Intent();
                it.putExtra("id",b.getId());
                it.putExtra("name",b.getName());
                setResult(RESULT_OK,it);
                finish();
            }
        });

        areanameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses String.contains, so it is case-sensitive. With names "East Gate"
                // and "West Yard", typing "Gate" keeps only the first. While allbbLst is still
                // null, typing changes nothing.
                String serName = areanameEt.getText().toString();
                if (!StringUtils.isNull(serName)){
                    List<BaseBean> bbLst = new ArrayList<BaseBean>();
                    if (allbbLst != null){
                        for (int i = 0; i < allbbLst.size(); i++) {
                            if (allbbLst.get(i).getName().contains(serName)){
                                bbLst.add(allbbLst.get(i));
                            }
                        }
                        if (adapter != null){
                            adapter.setBbLst(bbLst);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // An empty box puts the full list back into the adapter.
                    if (adapter != null){
                        adapter.setBbLst(allbbLst);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * The request carries only the version, the user id and the token; isMore is passed on to
     * dealRetData to choose between replacing the list and appending to it.
     */
    public void initData(final boolean isMore){
        try {
            // 封装json串
            JSONObject o = new JSONObject();
            o.put("version", localVersionCode);
            o.put("webgisuserid",webgisUserId);
            o.put("token", userMsg.getToken());
            // 加密后转义+号
            String jsonStr = new DES3().encrypt(o.toString());
            jsonStr = jsonStr.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", jsonStr);

            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    hiddenLoadingDialog();
                    // Both callbacks end the list's refresh state, so the list is released whether
                    // the request succeeds or fails.
                    areaLstView.onRefreshComplete();
                    dealRetData(t,isMore);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    areaLstView.onRefreshComplete();
                    Toast.makeText(InoutAreaSelectActivity.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            // json异常
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the areas from "areaArr" when the status is "1". Any other status does nothing, with
     * no toast, and a parse error only prints its stack trace.
     */
    public void dealRetData(String t,boolean isMore) {
        try {
            JSONObject retObj = new JSONObject(t);
            if (retObj.has("status")&&"1".equals(retObj.getString("status"))){
                JSONArray retArr = retObj.getJSONArray("areaArr");
                if (retArr.length()>0){
                    List<BaseBean> bbLst = new ArrayList<>();

                    for (int i = 0; i < retArr.length(); i++) {
                        JSONObject o = retArr.getJSONObject(i);
                        BaseBean b = new BaseBean();
                        b.setId(o.optString("AreaID"));
                        b.setName(o.optString("AreaName"));

                        //根据是否加载更多异步数据添加数据源
                        if (!isMore) {
                            bbLst.add(b);
                        } else if (adapter != null) {
                            adapter.addNewItem(b);
                        }
                        if (!isMore) {
                            // This runs on every pass through the loop over the same bbLst, so the
                            // adapter set last holds every item.
                            adapter = new MyCommBaseAdapter(InoutAreaSelectActivity.this,bbLst);
                            areaLstView.setAdapter(adapter);
                            // Example: with recordCount 45 and 20 items loaded, the footer is
                            // added; at 45 of 45 it is removed.
                            if (adapter.getCount() < recordCount) {
                                addFoot();
                            } else {
                                removeFoot();
                            }
                            adapter.notifyDataSetChanged();
                        } else if (adapter!=null){
                            // The end-of-data toast appears only when the count reaches
                            // recordCount exactly.
                            if (adapter.getCount() == recordCount) {
                                removeFoot();
                                Toast.makeText(InoutAreaSelectActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }

                    // The list built in this call becomes the base for the text filter.
                    allbbLst = bbLst;
                }else {
                    // An empty area list shows a single placeholder row and drops the footer.
                    List<String> emptyLst = new ArrayList<String>();
                    emptyLst.add("暂无数据");
                    NoDataAdapter nda = new NoDataAdapter(InoutAreaSelectActivity.this, emptyLst);
                    areaLstView.setAdapter(nda);
                    nda.notifyDataSetChanged();
                    removeFoot();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            areaLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            areaLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }


    /**
     * Returns an empty id with the all-areas label instead of a chosen area.
     */
    public void toSelAll(View view){
        Intent it = new Intent();
        it.putExtra("id","");
        it.putExtra("name","全部区域");
        setResult(RESULT_OK,it);
        finish();
    }
    public void toBack(View view){
        this.onBackPressed();
    }

    public void showLoadingDialog(){
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
                InoutAreaSelectActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();

    }
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();

        }
    }

    @Override
    public void dividePage() {
        if (adapter!=null) {
            if (adapter.getCount() < recordCount) {
                // The next page follows from the number of items already loaded: 40 items at 20
                // per page gives 40/20+1 = 3, and 45 items also gives 3 because of integer
                // division.
                currentPage = adapter.getCount()/pageSize + 1;
                initData(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 and replaces the list through the first-load path.
        currentPage = 1;
        initData(false);
    }
}
