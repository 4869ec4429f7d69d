/*
 * Lists the areas the user can pick and returns the choice to the calling screen through
 * setResult. onCreate shows a loading dialog and requests the area list in one page. dealRetData
 * turns the reply into BaseBean id/name pairs, keeps the full list in allbbLst and shows it.
 * Typing in the name box filters that full list by substring into the adapter, and tapping a row
 * finishes with that row's id and name, while the all-areas link finishes with an empty id.
 * allbbLst and adapter are set only when the reply holds at least one area, so filtering does
 * nothing before such a load.
 */
package com.beldalin.brivaren.ui.report.outarea;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.ui.adapter.MyCommBaseAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询进出区域
 */
public class InoutAreaSelectActivity extends BaseActivity {

    /**
     * ViewInject binds this click to toBack by method name.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.et_areaname)
    private EditText areanameEt;//区域名称

    /**
     * Bound by name to toSelAll.
     */
    @ViewInject(click = "toSelAll", id = R.id.tv_all_area)
    private TextView allAreaTv;

    @ViewInject(id = R.id.lst_area)
    private XListView areaLstView;

    /**
     * Created in dealRetData. It stays null until a non-empty reply arrives, which the text
     * watcher checks before use.
     */
    private MyCommBaseAdapter adapter;

    /**
     * Holds the unfiltered areas from the reply. Both filter branches start from this list, so
     * deleting characters brings items back.
     */
    private List<BaseBean> allbbLst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_area_select);

        initViews();

        showLoadingDialog(R.string.loading_wait);
        requestData();
    }

    public void initViews() {
        titleTv.setText("选择区域名称");
        backBtn.setVisibility(View.VISIBLE);

        areaLstView.setRefresh(false);
        areaLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                BaseBean bean = adapter.getBbLst().get(position - 1);
                // The bean comes from the adapter's current, possibly filtered list, so the
                // returned id and name match the row that was tapped.
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                // The caller reads the "id" and "name" extras from this RESULT_OK intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        areanameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-sensitive substring test through String.contains. Typing
                // "North" keeps "North Gate" but not "north yard".
                String areaNameStr = areanameEt.getText().toString();
                if (!StringUtils.isNull(areaNameStr)) {
                    List<BaseBean> tempLst = new ArrayList<BaseBean>();
                    if (allbbLst != null) {
                        for (int i = 0; i < allbbLst.size(); i++) {
                            if (allbbLst.get(i).getName().contains(areaNameStr)) {
                                tempLst.add(allbbLst.get(i));
                            }
                        }
                        if (adapter != null) {
                            adapter.setBbLst(tempLst);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Empty text restores the full list. If no areas loaded, allbbLst is null
                    // here, but adapter is then null as well, so nothing is set.
                    if (adapter != null) {
                        adapter.setBbLst(allbbLst);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Picking all areas returns an empty id with the label 全部区域, so the caller gets no specific
     * area.
     */
    public void toSelAll(View v) {
        Intent intent = new Intent();
        intent.putExtra("id", "");
        intent.putExtra("name", "全部区域");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * Sends an empty content value and a single page of Integer.MAX_VALUE rows, so the whole area
     * list fits one reply.
     */
    private void requestData() {
        JSONObject obJson = new JSONObject();
        try {
            obJson.put("content", "");
            JSONObject pageParamJson = new JSONObject();
            pageParamJson.put("curPage", 1);
            pageParamJson.put("pageSize", Integer.MAX_VALUE);
            obJson.put("pageParamNewVO", pageParamJson);

        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getAreaList(), obJson, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject responseInfo) {
                // Here dealRetData runs before the dialog closes.
                JSONObject retJson = responseInfo.optJSONObject("result");
                dealRetData(retJson);
                stopDialog();
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * Each item's areaId and areaName become a BaseBean. An empty data array shows a single 暂无数据
     * row and leaves allbbLst and adapter unset.
     */
    public void dealRetData(JSONObject retJson) {
        JSONArray dataArr = retJson.optJSONArray("data");

        int n = dataArr.length();
        if (n > 0) {
            List<BaseBean> lstRecords = new ArrayList<BaseBean>();
            for (int i = 0; i < n; i++) {
                JSONObject itemJson = dataArr.optJSONObject(i);
                BaseBean bean = new BaseBean();
                bean.setId(itemJson.optString("areaId"));
                bean.setName(itemJson.optString("areaName"));
                lstRecords.add(bean);
                adapter = new MyCommBaseAdapter(this, lstRecords);
                areaLstView.setAdapter(adapter);
            }
            // Stored only after the loop, so the filter sees the complete list.
            allbbLst = lstRecords;
        } else {
            List<String> dataLst = new ArrayList<String>();
            dataLst.add("暂无数据");
            NoDataAdapter noDataAdapter = new NoDataAdapter(this, dataLst);
            areaLstView.setAdapter(noDataAdapter);
            noDataAdapter.notifyDataSetChanged();
        }
    }
}
