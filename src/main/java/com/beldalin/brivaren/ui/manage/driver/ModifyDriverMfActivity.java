/*
 * Lists the user's drivers, narrows the list by name as text is typed, and hands the tapped driver
 * back to the calling screen. onCreate reads the tagId, isMain and title extras, then initViews
 * sets up the title bar, search watcher and click listener before requestData loads the list. Each
 * load stores the full list in dbLst and wraps it in a new DriverModifyAdapter. The watcher swaps
 * the adapter's rows for a subset of dbLst, and the click listener reads from those rows.
 * initDataNet with dealRetData is a second loader that fills the same fields from a differently
 * keyed, DES3-encrypted exchange.
 */
package com.beldalin.brivaren.ui.manage.driver;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.DriverModifyAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换司机的搜索界面
 */
public class ModifyDriverMfActivity extends BaseActivity {

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "", localVersionCode = "";
    private Dialog prodia;
    /**
     * These caller extras are returned unchanged with the chosen driver, so the caller gets back
     * the same values it supplied.
     */
    private String tagId, isMain;
    @ViewInject(id = R.id.lst_driver)
    private ListView driverLstView;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(click = "addDriver", id = R.id.ib_common_other)
    private ImageView rightImg;
    /**
     * Holds the full list from the last successful load, while the adapter may hold a filtered
     * subset of it. Both stay null until a load succeeds.
     */
    private List<DriverBean> dbLst;
    private DriverModifyAdapter driverModifyAdapter;
    private String title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_driver);
        userMsg = new UserMsgSharedPreference(this);

        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        tagId = this.getIntent().getStringExtra("tagId");
        isMain = this.getIntent().getStringExtra("isMain");
        title = this.getIntent().getStringExtra("title");
        this.initViews();
        this.requestData();
    }

    public void initViews() {
        if (StringUtils.isNull(title)) {
            titleTv.setText("更改司机");
        } else {
            titleTv.setText(title);
        }
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable delImg = getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
        // first set to the drawable's own minimum size.
        delImg.setBounds(0, 0, delImg.getMinimumWidth(),
                delImg.getMinimumHeight());
        backBtn.setCompoundDrawables(delImg, null, null, null);

        rightImg.setImageResource(R.mipmap.ic_add_light);
        rightImg.setVisibility(View.INVISIBLE);

        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // 列表尚未加载时不做过滤
                if (null == driverModifyAdapter) {
                    return;
                }
                String content = searchEt.getText().toString();
                // An empty query restores the full dbLst. Otherwise a new list is built, so dbLst
                // itself is never altered by searching.
                if (StringUtils.isNull(content)) {
                    driverModifyAdapter.setDbLst(dbLst);
                    driverModifyAdapter.notifyDataSetChanged();
                } else {
                    List<DriverBean> searchLst = new ArrayList<DriverBean>();
                    for (int i = 0; i < dbLst.size(); i++) {
                        // This is a case-sensitive substring match on the name. For names 'aa1',
                        // 'ab2' and 'ba3', typing 'a' keeps all three and 'ab' keeps only 'ab2'.
                        if (dbLst.get(i).getDriverName().contains(content)) {
                            searchLst.add(dbLst.get(i));
                        }
                    }

                    driverModifyAdapter.setDbLst(searchLst);
                    driverModifyAdapter.notifyDataSetChanged();
                }

            }
        });

        driverLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (null != driverModifyAdapter) {
                    // Reads from the adapter's current list, not dbLst, because after filtering
                    // the position refers to the filtered rows. With 'ab' typed, position 0 is
                    // 'ab2', even though it is index 1 in dbLst.
                    DriverBean info = driverModifyAdapter.getDbLst().get(
                            position);
                    Intent intent = new Intent();
                    intent.putExtra("driverId", info.getDriverId());
                    intent.putExtra("driverName", info.getDriverName());
                    intent.putExtra("driverPhone", info.getDriverPhone());
                    intent.putExtra("tagId", tagId);
                    intent.putExtra("isMain", isMain);
                    // RESULT_OK with this intent reaches the caller's onActivityResult if it
                    // started this screen for a result, and finish then closes the search screen.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * 添加新司机
     *
     * @param view
     */
    public void addDriver(View view) {
        // Opens the driver editor in add mode, with driverId "0", empty phone, name and vehicle
        // fields, and the type extra marking the new-driver case. It is started without a result,
        // so this list is not reloaded when that screen closes.
        Intent i = new Intent(this, AlterDriverMsgActivity.class);// 修改司机信息页面
        // 传递司机信息
        Bundle b = new Bundle();
        i.putExtra("type", "车辆添加新司机");// 标记新添加司机
        i.putExtra("driverId", "0");
        i.putExtra("tellPhone", "");
        i.putExtra("driverName", "");
        b.putString("vehicleName", "");
        i.putExtra("vehicleId", "");
        i.putExtras(b);
        this.startActivity(i);
    }

    /**
     * This is its own progress dialog, separate from the base-class one used by requestData;
     * hiddenLoadingDialog closes it.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialog.createLoadingDialog(this, "正在获取数据，请稍候...",
                true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Does nothing when the dialog was never created or is already closed, so initDataNet's
        // callbacks can call it even though that method never shows the dialog.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * 网络请求数据
     */
    private void initDataNet() {
        try {
            // Sends only the version, user id and token, DES3-encrypted with '+' escaped as %2B,
            // in the single form field sid. No search values are included, so the reply alone
            // decides which drivers appear.
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", this.webgisUserId);
            obj.put("token", userMsg.getToken());

            DES3 des3 = new DES3();
            String paramsJson = obj.toString();
            paramsJson = des3.encrypt(paramsJson);
            paramsJson = paramsJson.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", paramsJson);

            FinalHttp fh = HttpUtils.getSSLFinalClinet();
            // 跳转查询接口
            fh.post("", params, new AjaxCallBack<String>() {
                public void onSuccess(String data) {
                    // 停止加载数据
                    ModifyDriverMfActivity.this.hiddenLoadingDialog();

                    // 处理返回数据
                    ModifyDriverMfActivity.this.dealRetData(data);

                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    ModifyDriverMfActivity.this.hiddenLoadingDialog();
                    Toast.makeText(ModifyDriverMfActivity.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealRetData(String data) {
        try {
            // Reads a status/driArr reply. Only status "1" fills the list; any other status leaves
            // the previous list and adapter as they were.
            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.has("status") && "1".equals(jsonObj.optString("status"))) {
                // A missing driArr throws JSONException, which is only printed.
                JSONArray jsonArr = jsonObj.getJSONArray("driArr");
                dbLst = new ArrayList<DriverBean>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    DriverBean db = new DriverBean();
                    JSONObject obj = jsonArr.getJSONObject(i);
                    // Entries use the keys Name, ID and Phone. optString gives an empty string
                    // rather than null for a missing key.
                    db.setDriverName(obj.optString("Name"));
                    db.setDriverId(obj.optString("ID"));
                    db.setDriverPhone(obj.optString("Phone"));
                    dbLst.add(db);
                }
                driverModifyAdapter = new DriverModifyAdapter(this, dbLst);
                driverLstView.setAdapter(driverModifyAdapter);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询司机详单
     */
    private void requestData() {
        // This is the base-class dialog, and each of the three callbacks below closes it with
        // stopDialog.
        showLoadingDialog(R.string.loading_wait);

        HashMap<String, String> params = new HashMap<>();
        params.put("vehicleId", "");

        mCore.getHttpClient().requestByGet(YunUrlHelper.getSimDriverListByCarId(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                // This reply uses a result array with the keys peopleName, id and phone, unlike
                // the Name, ID and Phone of dealRetData. Both fill the same DriverBean fields.
                JSONArray jsonArr = result.optJSONArray("result");
                dbLst = new ArrayList<>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    DriverBean db = new DriverBean();
                    JSONObject obj = jsonArr.optJSONObject(i);
                    db.setDriverName(obj.optString("peopleName"));
                    db.setDriverId(obj.optString("id"));
                    db.setDriverPhone(obj.optString("phone"));
                    dbLst.add(db);
                }
                // A new adapter replaces any earlier one and shows the full list. Text already in
                // the search box is not applied again until it changes.
                driverModifyAdapter = new DriverModifyAdapter(ModifyDriverMfActivity.this, dbLst);
                driverLstView.setAdapter(driverModifyAdapter);
                stopDialog();
            }

            @Override
            public void onError(String desc) {
                stopDialog();
                showToast(desc);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });
    }

}
