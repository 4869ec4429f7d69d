/*
 * Lets the user pick several trailers from a list loaded from the server and hands their ids and
 * labels back to the caller. onCreate reads any preselected ids, wires the views, then starts a
 * GET whose reply handleData parses into dataList, the full list, and shows in the adapter with
 * preselected rows checked. Typing, the search button and a province picked in
 * SelectProvinceActivity all filter dataList into the adapter by label, while choose-all, clear
 * and the check count work on these same rows. The confirm button joins the checked rows of
 * dataList into comma-separated strings and finishes with RESULT_OK.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MutilTrailerBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.ui.adapter.MutilTrailerAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 挂车多选界面
 */

public class MutilTrailerSelectActivity extends BaseActivity {
    /**
     * Used both as the request code for the province picker and as its "type" extra, and matched
     * again in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_PROVINCE = 0;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick",id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(id = R.id.emptyView)
    LinearLayout emptyView;

    /**
     * Loading dialog, built on the first initData call and reused after that.
     */
    private Dialog prodia;
    private MutilTrailerAdapter adapter;
    /**
     * Row count of the last server reply; 0 until handleData runs.
     */
    private int totalRecords;

    @ViewInject(id=R.id.listView)
    XListView listView;

    @ViewInject(click = "onClick", id = R.id.trailer_chooseAllLayout)
    LinearLayout chooseAllLayout;
    @ViewInject(id = R.id.trailer_chooseIv)
    ImageView chooseIv;
    /**
     * Choose-all state; each tap on the choose-all layout flips it, and clear resets it to false.
     */
    private boolean isChooseAll = false;

    @ViewInject(click = "onClick", id = R.id.trailer_clearTv)
    TextView clearTv;
    @ViewInject(id = R.id.tv_car_cnt)
    TextView chooseNumberTv;

    @ViewInject(click = "onClick", id = R.id.trailer_sureBtn)
    Button sureBtn;

    @ViewInject(click = "onClick", id = R.id.btn_set_provinceCode)
    Button provinceBtn;
    @ViewInject(id = R.id.trailer_contentEt)
    EditText contentEt;
    @ViewInject(click = "onClick", id = R.id.trailer_searchBtn)
    Button searchBtn;
    /**
     * Sent to the province picker as its "key" extra.
     */
    private String code="";
    /**
     * Province tag returned by the picker as "RegTag"; each filter also requires it in the label
     * unless it equals "全部".
     */
    private String provinceCode="";

    /**
     * Comma-separated ids passed in by the caller, used to pre-check rows once data arrives; null
     * when the extra is absent.
     */
    private String trailerIds;
    /**
     * Full reply list, null until handleData runs; the filters build their lists from these same
     * bean objects.
     */
    private List<MutilTrailerBean.ResultBean> dataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiltrailer);
        // Reads the extras before initData, so trailerIds is set by the time the reply reaches
        // handleData.
        initGetIntent();
        initViews();
        initData();
    }

    private void initGetIntent() {
        if (getIntent() != null && getIntent().hasExtra("trailerIds")) {
            trailerIds = getIntent().getStringExtra("trailerIds");
        }
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.tv_choose_trailer));
        // Starts empty; handleData fills it once the request returns.
        adapter = new MutilTrailerAdapter(this,new ArrayList<MutilTrailerBean.ResultBean>());
        adapter.setOnItemViewClickListener(new MutilTrailerAdapter.onItemViewClickListner() {
            @Override
            public void onCheck(int position, MutilTrailerBean.ResultBean entity) {
                // position indexes the displayed list, which may be a filtered subset, not
                // dataList.
                List<MutilTrailerBean.ResultBean> tempList = adapter.getList();
                tempList.get(position).setCheck(!tempList.get(position).isCheck());
                adapter.setNewList(tempList);
                // Counted over all loaded rows, as the confirm button returns them.
                List<MutilTrailerBean.ResultBean> allList = dataList != null ? dataList : adapter.getList();
                int chooseNumber = 0;
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isCheck()) {
                        chooseNumber++;
                    }
                }
                chooseNumberTv.setText("" + chooseNumber);
                // The checked icon shows only when every loaded row is checked, e.g. 3 checked of
                // totalRecords 3; 2 of 3 shows it unchecked.
                chooseIv.setImageResource(chooseNumber < totalRecords ? R.mipmap.ic_cb_unchecked : R.mipmap.ic_cb_checked);
            }
        });
        listView.setAdapter(adapter);
        // Pull-to-refresh is off, so the list is loaded once per screen.
        listView.setRefresh(false);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the reply has arrived dataList is null and typing filters nothing.
                if(adapter!=null && dataList!=null){
                    List<MutilTrailerBean.ResultBean> resultBeanList=new ArrayList<>();
                    for (int i=0;i<dataList.size();i++){
                        // A row stays when its label contains the typed text and either the
                        // province is "全部" or the label also contains provinceCode.
                        if(dataList.get(i).getLabel().contains(s.toString())){
                            if("全部".equals(provinceCode)){
                                resultBeanList.add(dataList.get(i));
                            }else{
                                if(dataList.get(i).getLabel().contains(provinceCode)){
                                    resultBeanList.add(dataList.get(i));
                                }
                            }
                        }
                    }
                    // Only the displayed list is replaced; check flags stay on the beans in
                    // dataList.
                    adapter.setNewList(resultBeanList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.btn_set_provinceCode:
                Intent provinceIntent = new Intent(MutilTrailerSelectActivity.this, SelectProvinceActivity.class);
                provinceIntent.putExtra("type", REQUEST_CODE_SELECT_PROVINCE);
                provinceIntent.putExtra("key", code);
                startActivityForResult(provinceIntent, REQUEST_CODE_SELECT_PROVINCE);
                break;
            case R.id.trailer_chooseAllLayout:
                if (adapter != null) {
                    // Flips the state without looking at the rows, so a second tap unchecks what
                    // the first one checked.
                    isChooseAll = !isChooseAll;
                    // Sets the flag on the displayed rows only; the count below is taken over
                    // dataList, so with 2 of 5 rows shown it counts checked rows among all 5.
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        adapter.getList().get(i).setCheck(isChooseAll);
                    }
                    // Passes the same list back in to redraw the rows with their new flags.
                    List<MutilTrailerBean.ResultBean> temptotalRecordsList0 = adapter.getList();
                    adapter.setNewList(temptotalRecordsList0);
                }
                chooseIv.setImageResource(isChooseAll ? R.mipmap.ic_cb_checked : R.mipmap.ic_cb_unchecked);
                List<MutilTrailerBean.ResultBean> allList = dataList != null ? dataList : adapter.getList();
                int chooseNumber = 0;
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).isCheck()) {
                        chooseNumber++;
                    }
                }
                // Shown as the selected-trailer count.
                chooseNumberTv.setText("" + chooseNumber);
                break;
            case R.id.trailer_clearTv:
                if (adapter != null) {
                    // Clears hidden rows too, as the confirm button returns them.
                    List<MutilTrailerBean.ResultBean> clearList = dataList != null ? dataList : adapter.getList();
                    // Clearing also resets every row of dataList that the filter has hidden.
                    for (int i = 0; i < clearList.size(); i++) {
                        clearList.get(i).setCheck(false);
                    }
                    List<MutilTrailerBean.ResultBean> temptotalRecordsList1 = adapter.getList();
                    adapter.setNewList(temptotalRecordsList1);
                    isChooseAll = false;
                    chooseIv.setImageResource(R.mipmap.ic_cb_unchecked);
                    chooseNumberTv.setText("0");
                }
                break;
            case R.id.trailer_sureBtn: {
                // All loaded rows are collected, so checked trailers hidden by the search or
                // province filter are still returned. This local trailerIds
                // shadows the field.
                List<MutilTrailerBean.ResultBean> resultBeanList=dataList!=null?dataList:adapter.getList();
                String trailerIds="";
                String trailerNames="";
                // Each checked row adds "id," and "label,"; rows 7 and 12 checked give "7,12,".
                for (int i=0;i<resultBeanList.size();i++){
                    if(resultBeanList.get(i).isCheck()){
                        trailerIds+=resultBeanList.get(i).getId()+",";
                        trailerNames+=resultBeanList.get(i).getLabel()+",";
                    }
                }
                // Removes the trailing comma, so "7,12," becomes "7,12"; with nothing checked both
                // extras stay empty strings.
                if(trailerIds.length()>0){
                    trailerIds=trailerIds.substring(0,trailerIds.length()-1);
                    trailerNames=trailerNames.substring(0,trailerNames.length()-1);
                }
                Intent intent=new Intent();
                intent.putExtra("trailerIds",trailerIds);
                intent.putExtra("trailerNames",trailerNames);
                setResult(RESULT_OK,intent);
                finish();
                break;
            }
            case R.id.trailer_searchBtn:
                if(adapter!=null && dataList!=null){
                    List<MutilTrailerBean.ResultBean> resultBeanList=new ArrayList<>();
                    for (int i=0;i<dataList.size();i++){
                        // Same filter as the text watcher, run on demand with the current search
                        // text.
                        if(dataList.get(i).getLabel().contains(contentEt.getText().toString())){
                            if("全部".equals(provinceCode)){
                                resultBeanList.add(dataList.get(i));
                            }else{
                                if(dataList.get(i).getLabel().contains(provinceCode)){
                                    resultBeanList.add(dataList.get(i));
                                }
                            }
                        }
                    }
                    adapter.setNewList(resultBeanList);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves provinceCode and the displayed list as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PROVINCE:
                if (data != null) {
                    provinceCode = data.getStringExtra("RegTag");
                    provinceBtn.setText(provinceCode);
                    // Re-filters with the current search text and the new province, so both
                    // filters still apply together.
                    if(adapter!=null && dataList!=null){
                        List<MutilTrailerBean.ResultBean> resultBeanList=new ArrayList<>();
                        for (int i=0;i<dataList.size();i++){
                            if(dataList.get(i).getLabel().contains(contentEt.getText().toString())){
                                if("全部".equals(provinceCode)){
                                    resultBeanList.add(dataList.get(i));
                                }else{
                                    if(dataList.get(i).getLabel().contains(provinceCode)){
                                        resultBeanList.add(dataList.get(i));
                                    }
                                }
                            }
                        }
                        adapter.setNewList(resultBeanList);
                    }
                }
                break;
        }
    }

    public void initData(){
        try {

            // The trailer list request sends no extra parameters.
            HashMap<String,Object> tparam = new HashMap<String, Object>();
            if(prodia==null)
                prodia = ProgressDialog.createLoadingDialog(this,"正在查询数据,请稍后",true);
            // Shows the dialog only if it isn't already up, so a repeated call doesn't show it
            // twice.
            if(!prodia.isShowing()){
                prodia.show();
            }
            x.http().get(HttpUtils.getxUtils3Param(this, YunUrlHelper.getTrailerList(),tparam), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Closes the dialog before parsing; onFinished closes it again afterwards.
                    prodia.dismiss();
                    handleData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a network error the list stays empty and no empty view is shown.
                    ToastUtils.show(MutilTrailerSelectActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                    prodia.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    prodia.dismiss();
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, so the dialog closes on every outcome.
                    prodia.dismiss();
                }
            });
        }catch(Exception e){
            // Catches exceptions raised while setting up the request, not ones raised in the
            // callbacks.
            Log.e("msg",e.getMessage());
        }
    }

    /**
     * 解析挂车数据
     * @param result
     */
    private void handleData(String result) {
        // Parses the whole reply into one MutilTrailerBean whose getResult list holds the
        // trailers.
        MutilTrailerBean trailerBean = new Gson().fromJson(result, MutilTrailerBean.class);
        // totalRecords is the size of the full unfiltered result. onCheck compares the checked
        // count on all loaded rows against it.
        totalRecords = trailerBean.getResult().size();
        dataList = trailerBean.getResult();
        int chooseNumber = 0;
        if (adapter != null) {
            // Shows the full list; any search text or province already set is not re-applied here.
            adapter.setNewList(dataList);
            // trailerIds is only set when the caller passed preselected trailers
            if (trailerIds != null) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    // Compares each row id with every preselected id as strings; trailerIds "12,7"
                    // against rows 7, 12 and 30 checks two rows, so chooseNumber is 2.
                    for(int k = 0; k < trailerIds.split(",").length; k++) {
                        if (String.valueOf(adapter.getList().get(i).getId()).equals(trailerIds.split(",")[k])) {
                            adapter.getList().get(i).setCheck(true);
                            chooseNumber++;
                        }
                    }
                }
            }
            List<MutilTrailerBean.ResultBean> temptotalRecordsList0;
            temptotalRecordsList0 = adapter.getList();
            adapter.setNewList(temptotalRecordsList0);
            // Sets the checked icon when every row was preselected, e.g. 3 of 3; otherwise the
            // icon is left as it is.
            if (totalRecords == chooseNumber) {
                chooseIv.setImageResource(R.mipmap.ic_cb_checked);
            }
            chooseNumberTv.setText("" + chooseNumber);
        }
        // An empty reply shows the empty view in place of the list.
        if(totalRecords==0){
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
