/*
 * Loads the equipment records of the type given in the "type" extra from a remote query, lists
 * them, and returns the tapped record's code, name, id and type name to the caller as the activity
 * result. onCreate builds the views, shows a loading dialog and starts the request. The callback
 * closes the dialog and passes the reply text to dealRetData, which fills bbLst and gives the
 * adapter a separate copy. Search replaces only the adapter's list, so bbLst keeps the full set.
 * Taps read the adapter's current list, so they follow the filtered rows.
 */
package com.beldalin.brivaren.ui.manage.equipmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.EquipSelectAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备查询选择
 */
public class EquipSelectQueryActivity extends BaseActivity {

    private static final String TAG = "EquipSelectQueryActivity";

    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImg;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lst_equip)
    private ListView equipLstView;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;

    @ViewInject(click = "toClearSearch", id = R.id.imv_clear)
    private ImageView clearImv;

    /**
     * Stays null until a reply with at least one record arrives, which keeps taps and search inert
     * on an empty or failed load.
     */
    private EquipSelectAdapter eAdapter;
    /**
     * Full unfiltered result, used as the source for every search.
     */
    private List<EquipBean> bbLst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_select_lst);
        initViews();

        // Shown before initData because both request callbacks are where stopDialog closes it.
        showLoadingDialog(R.string.loading);
        initData();
    }

    public void initViews() {
        titleTv.setText("查询设备");
        titleTv.setTextColor(getResources().getColor(R.color.black_text_dark));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
        // The list icon is set but kept hidden, so the right slot takes up space without showing
        // anything.
        rightImg.setVisibility(View.INVISIBLE);
        rightImg.setImageResource(R.mipmap.ic_list);
        backBtn.setVisibility(View.VISIBLE);

        equipLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After an empty first load the list holds the placeholder adapter and eAdapter is
                // still null, so tapping the placeholder row does nothing.
                if (eAdapter != null) {
                    // The position indexes the adapter's current list. After a search for "01"
                    // that keeps only the third record, position 0 returns that record and not
                    // bbLst's first.
                    EquipBean bean = eAdapter.getBbLst().get(position);

                    Intent intent = new Intent();
                    intent.putExtra("equipCode", bean.getEquipCode());
                    intent.putExtra("equipName", bean.getEquipName());
                    // Holds the dataTerminalId value read in dealRetData.
                    intent.putExtra("equipId", bean.getEquipId());
                    intent.putExtra("equipType", bean.getEquipTypeName());
                    EquipSelectQueryActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    public void initData() {

        String equipType = getIntent().getStringExtra("type");
        try {
            AjaxParams params = new AjaxParams();
            // An empty keyword with a page size of 9999 asks for the whole set in one page, so
            // filtering can be done locally.
            params.put("keyword", "");
            params.put("pageSize", "9999");
            params.put("equipTypes", equipType);
            HttpUtils.getFinalClinet(EquipSelectQueryActivity.this).post(YunUrlHelper.queryEquip(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String o) {
                    stopDialog();
                    dealRetData(o);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    // On failure the list stays empty and nothing retries.
                    Toast.makeText(EquipSelectQueryActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dealRetData(String retData) {
        Log.d("msg", "设备列表返回：" + retData);
        try {
            JSONObject obj = new JSONObject(retData);
            // getString turns a numeric code into text, so both 1 and "1" count as success.
            if (obj.has("code") && "1".equals(obj.getString("code"))) {
                //成功

                JSONArray lst = obj.getJSONArray("result");
                if (lst.length() > 0) {
                    bbLst = new ArrayList<>();
                    for (int i = 0; i < lst.length(); i++) {
                        EquipBean eq = new EquipBean();
                        JSONObject temp = lst.getJSONObject(i);
                        // optString gives "" for absent keys, so the name and code compared in
                        // onClickSearch are never null.
                        eq.setEquipCode(temp.optString("equipCode"));
                        eq.setEquipId(temp.optString("dataTerminalId"));
                        eq.setEquipName(temp.optString("equipName"));
                        eq.setEquipTypeName(temp.optString("deviceTypeName"));
                        eq.setEquipTypeId(temp.optString("deviceType"));
                        bbLst.add(eq);
                    }
                    // The copy keeps the adapter's list apart from bbLst, so a later setBbLst
                    // cannot change the master list.
                    List<EquipBean> tempList = new ArrayList<>();
                    tempList.addAll(bbLst);
                    eAdapter = new EquipSelectAdapter(this, tempList);
                    equipLstView.setAdapter(eAdapter);
                } else {

                    // A single text row stands in for the empty list.
                    List<String> sites = new ArrayList<>();
                    sites.add("暂无数据");
                    NoDataAdapter noAdapter = new NoDataAdapter(this, sites);
                    equipLstView.setAdapter(noAdapter);
                    noAdapter.notifyDataSetChanged();
                }

            } else {
                // An absent "msg" key gives an empty toast.
                ToastUtils.show(this, obj.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void toClearSearch(View v) {
        // Only the text is cleared. The list stays filtered until onClickSearch runs again with
        // the empty key.
        searchEt.setText("");
    }

    /**
     * Does nothing until a non-empty load has set bbLst and eAdapter. The match is a case-sensitive
     * substring test on name or code, and an empty key restores the full list.
     */
    public void onClickSearch(View v) {

        if (bbLst == null || eAdapter == null) {
            return;
        }
        String searchKey = searchEt.getText().toString();
        List<EquipBean> tempVeh = new ArrayList<>();
        if (TextUtils.isEmpty(searchKey)) {
            tempVeh.addAll(bbLst);
        } else {
            for (int i = 0; i < bbLst.size(); i++) {
                if (bbLst.get(i).getEquipName().contains(searchKey) || bbLst.get(i).getEquipCode().contains(searchKey)) {
                    tempVeh.add(bbLst.get(i));
                }
            }
        }
        eAdapter.setBbLst(tempVeh);
        eAdapter.notifyDataSetChanged();

        // The clicked view's window token identifies which window's keyboard to hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void toBack(View v) {
        this.onBackPressed();
    }
}
