/*
 * Shows one vehicle's archive record and lets the user open its add, edit and delete actions. The
 * vehicle id and name come from the launching Intent, and the detail is fetched from the server
 * every time the screen resumes. The JSON reply fills the summary text views and rebuilds three
 * lists of CardExpireBean rows from the "certificateList", "carKeepList" and "insuranceList"
 * arrays. Menu privilege data read through UserMsgSharedPreference decides which delete and add
 * controls are shown, and supplies the flag handed to each list adapter. Click handlers are bound
 * by name through ViewInject and start other screens carrying vechileId and vechileName. Deletion
 * asks for confirmation, calls the server, posts an EventBus string on success and closes the
 * screen.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CardExpireBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.CommonAdapterCallBack;
import com.beldalin.brivaren.ui.adapter.CardExpireAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 车辆档案详情页面
 */
public class VechileArchivesDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_percent)
    private TextView percentTv;
    @ViewInject(id = R.id.tv_orgname)
    private TextView orgnameTv;
    @ViewInject(id = R.id.tv_brand)
    private TextView brandTv;
    @ViewInject(id = R.id.tv_length_weight)
    private TextView lengthWeightTv;
    @ViewInject(id = R.id.lst_cards)
    private MyListView cardsLstView;
    @ViewInject(id = R.id.lst_maintains)
    private MyListView maintainLstView;
    @ViewInject(id = R.id.lst_insurances)
    private MyListView insuranceLstView;
    @ViewInject(id = R.id.tv_add_card_lable)
    private TextView addCardLableTv;
    @ViewInject(id = R.id.tv_add_matain_lable)
    private TextView addMatainLableTv;
    @ViewInject(id = R.id.tv_add_insurance_lable)
    private TextView insuranceLableTv;
    @ViewInject(click = "toAddCard", id = R.id.imv_add_card)
    private ImageView addCardImv;
    @ViewInject(click = "toAddMaintain", id = R.id.imv_add_maintain)
    private ImageView addMaintainImv;
    @ViewInject(click = "toAddInsurance", id = R.id.imv_add_insurance)
    private ImageView addInsuranceImv;
    @ViewInject(id = R.id.lay_org)
    private LinearLayout orgLay;
    @ViewInject(id = R.id.lay_brand)
    private LinearLayout brandLay;
    @ViewInject(click = "toArchilesEdit", id = R.id.lay_carinfo)
    private LinearLayout carinfoLay;

    /**
     * Stays as the layout defines it unless the privilege check in initViews makes it visible; no
     * branch here ever hides it.
     */
    @ViewInject(click = "toDelete", id = R.id.tv_delete)
    private TextView deleteTv;

    /**
     * Sent as the "vehicleId" request parameter for both detail and delete, and forwarded as
     * "vechileId" to every child screen started here.
     */
    private String vechileId;

    /**
     * Starts as the Intent extra, but dealDetailRet replaces it with a non-empty "vehicleNo" from
     * the server, so screens opened after a load receive the server's value.
     */
    private String vechileName;

    /**
     * Replaced with a new instance on each reply that has certificate rows; the click callback
     * reads this field when the click happens, so it always indexes the list currently shown.
     */
    private CardExpireAdapter cardAdapter;

    private CardExpireAdapter insuranceAdapter;

    private CardExpireAdapter maintainAdapter;

    /**
     * Created in onCreate before initViews, which reads menu privileges through it; dealDetailRet
     * reads them again for each adapter.
     */
    private UserMsgSharedPreference uspf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechile_archives_detail);
        uspf = new UserMsgSharedPreference(this);
        // Must run before initViews, because the title is set from vechileName.
        getIntentData();
        initViews();
        // Only opens the dialog; the request itself starts in onResume, which follows onCreate,
        // and its callbacks close the dialog.
        showLoadingDialog("正在获取数据,请稍等...");
    }

    private void getIntentData(){
        vechileId = getIntent().getStringExtra("vechileId");
        vechileName = getIntent().getStringExtra("vechileName");
    }

    private void initViews(){
        titleTv.setText(vechileName);
        // hasOptPrivate returns an int array for the stored privileges and an id; only element 1
        // equal to 1 shows the delete text here.
        if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 119)[1] == 1){
            deleteTv.setVisibility(View.VISIBLE);
        }
        // The three add icons check element 0 of their own id, and use INVISIBLE rather than GONE
        // so the hidden icon still keeps its space in the row.
        if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175)[0] == 1){
            addCardImv.setVisibility(View.VISIBLE);
        }else {
            addCardImv.setVisibility(View.INVISIBLE);
        }
        if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[0] == 1){
            addInsuranceImv.setVisibility(View.VISIBLE);
        }else {
            addInsuranceImv.setVisibility(View.INVISIBLE);
        }
        if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[0] == 1){
            addMaintainImv.setVisibility(View.VISIBLE);
        }else {
            addMaintainImv.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sends a GET with the vehicle id; stopDialog is called from every callback, so the loading
     * dialog closes whichever way the request ends.
     */
    private void getArchivesDetail(){
        Map<String,Object> params = new HashMap<>();
        params.put("vehicleId", vechileId);
        RequestParams requestParams = HttpUtils.getxUtils3Param(this, YunUrlHelper.getDetailCarFile(), params);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                stopDialog();
                dealDetailRet(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopDialog();
                ex.printStackTrace();
                // On a network error the lists keep whatever they showed before; only a toast
                // tells the user.
                ToastUtils.show(VechileArchivesDetailActivity.this, "网络异常，请稍后再试！");
            }
            @Override
            public void onCancelled(CancelledException cex) {
                stopDialog();
            }
            @Override
            public void onFinished() {
                stopDialog();
            }
        });
    }

    /**
     * Public and fed the raw reply text; a "code" of 1 means success and anything else shows the
     * server's "message" as a toast.
     */
    public void dealDetailRet(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                // getJSONObject and getJSONArray throw when a key is missing, unlike optString,
                // which returns an empty string; a throw jumps to the catch below and leaves the
                // views set before it with their new values.
                JSONObject retObj = jsonObject.getJSONObject("result");
                percentTv.setText(retObj.optString("vehicleInfoRate"));
                orgnameTv.setText(retObj.optString("departMent"));
                String vechileTitle = retObj.optString("vehicleNo");
                // The title is replaced only when the server sends a non-empty number, so an empty
                // value keeps the name taken from the Intent.
                if(!StringUtils.isNull(vechileTitle)) {
                    vechileName = vechileTitle;
                    titleTv.setText(vechileTitle);
                }
                brandTv.setText(retObj.optString("brand"));
                // Labels and values are built in parallel; for example type "A", capacity "10" and
                // an empty length give "车型|载重: A|10吨".
                String lengthOrWeightStr = "";
                String lengthOrWeightStrLable = "";

                String vechileType = retObj.optString("vehicleTypeGBName");
                // Each part is added only when non-empty, so if the type is empty the label and
                // value both begin with the "|" separator.
                if(!StringUtils.isNull(vechileType)){
                    lengthOrWeightStr += vechileType;
                    lengthOrWeightStrLable += "车型";
                }
                //载重
                String vechileWeight = retObj.optString("carryCapacityDouble");
                if(!StringUtils.isNull(vechileWeight)){
                    lengthOrWeightStrLable += "|载重";
                    lengthOrWeightStr += ("|" + vechileWeight + "吨");
                }
                //车厢内长
                String vechileInsideLength = retObj.optString("insideLengthDouble");
                if(!StringUtils.isNull(vechileInsideLength)){
                    lengthOrWeightStrLable += "|车厢内长";
                    lengthOrWeightStr += ("|" + vechileInsideLength + "米");
                }
                lengthWeightTv.setText(lengthOrWeightStrLable
                        + ": " + lengthOrWeightStr);
                // All three arrays are read before any list is built, so a missing one leaves
                // every list unchanged.
                JSONArray cardArray = retObj.getJSONArray("certificateList");
                JSONArray maintainArray = retObj.getJSONArray("carKeepList");
                JSONArray insuranceArray = retObj.getJSONArray("insuranceList");
                //证件过期数据
                if (cardArray.length() > 0) {
                    List<CardExpireBean> cardLst = new ArrayList<>();
                    // Each row object maps "id", "type", "name" and "expire" onto the bean;
                    // missing keys become empty strings.
                    for (int i = 0; i < cardArray.length(); i++) {
                        CardExpireBean b = new CardExpireBean();
                        JSONObject o = cardArray.getJSONObject(i);
                        b.setId(o.optString("id"));
                        b.setCardType(o.optString("type"));
                        b.setStsName(o.optString("name"));
                        b.setExpireTime(o.optString("expire"));
                        cardLst.add(b);
                    }
                    // Element 2 of the privilege array for id 175 is passed to the adapter as its
                    // third argument.
                    cardAdapter = new CardExpireAdapter(VechileArchivesDetailActivity.this,
                            cardLst, MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175)[2]);
                    cardAdapter.setAdapterCallBack(new CommonAdapterCallBack() {
                        @Override
                        public void onClickCallBack(int position) {
                            // The position indexes the adapter's own list, which is the list built
                            // just above.
                            CardExpireBean b = cardAdapter.getCebLst().get(position);
                            Intent intent = new Intent(VechileArchivesDetailActivity.this, CardAddActivity.class);
                            intent.putExtra("isCreate", false);
                            // certId is sent as an Integer, so the row id must be a decimal string
                            // for Integer.valueOf to accept it.
                            intent.putExtra("certId", Integer.valueOf(b.getId()));
                            intent.putExtra("vechileId", vechileId);
                            intent.putExtra("vechileName", vechileName);
                            startActivity(intent);
                        }
                    });
                    cardsLstView.setAdapter(cardAdapter);
                    addCardLableTv.setVisibility(View.GONE);
                } else {
                    // With an empty array the previous adapter is cleared, and the "add" hint label
                    // is shown instead.
                    cardsLstView.setAdapter(null);
                    addCardLableTv.setVisibility(View.VISIBLE);
                }
                //保养过期数据
                if (maintainArray.length() > 0) {
                    // The maintenance rows use the same JSON keys and bean fields as the
                    // certificate rows.
                    List<CardExpireBean> cardLst = new ArrayList<>();
                    for (int i = 0; i < maintainArray.length(); i++) {
                        CardExpireBean b = new CardExpireBean();
                        JSONObject o = maintainArray.getJSONObject(i);
                        b.setId(o.optString("id"));
                        b.setCardType(o.optString("type"));
                        b.setStsName(o.optString("name"));
                        b.setExpireTime(o.optString("expire"));
                        cardLst.add(b);
                    }
                    // The adapter flag comes from element 2 for id 179, the same id that controls
                    // the maintenance add icon.
                    maintainAdapter = new CardExpireAdapter(VechileArchivesDetailActivity.this,
                            cardLst, MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[2]);
                    maintainAdapter.setAdapterCallBack(new CommonAdapterCallBack() {
                        @Override
                        public void onClickCallBack(int position) {
                            CardExpireBean b = maintainAdapter.getCebLst().get(position);
                            Intent intent = new Intent(VechileArchivesDetailActivity.this, TakecareAddActivity.class);
                            intent.putExtra("isCreate", false);
                            // Unlike certId, keepNo is passed as the raw id string.
                            intent.putExtra("keepNo", b.getId());
                            intent.putExtra("vechileId", vechileId);
                            intent.putExtra("vechileName", vechileName);
                            startActivity(intent);
                        }
                    });
                    maintainLstView.setAdapter(maintainAdapter);
                    addMatainLableTv.setVisibility(View.GONE);
                } else {
                    // With an empty array the previous adapter is cleared, and the "add" hint
                    // label is shown instead.
                    maintainLstView.setAdapter(null);
                    addMatainLableTv.setVisibility(View.VISIBLE);
                }
                //保险过期数据
                if (insuranceArray.length() > 0) {
                    List<CardExpireBean> cardLst = new ArrayList<>();
                    for (int i = 0; i < insuranceArray.length(); i++) {
                        CardExpireBean b = new CardExpireBean();
                        JSONObject o = insuranceArray.getJSONObject(i);
                        b.setId(o.optString("id"));
                        b.setCardType(o.optString("type"));
                        b.setStsName(o.optString("name"));
                        b.setExpireTime(o.optString("expire"));
                        cardLst.add(b);
                    }
                    // The adapter flag comes from element 2 for id 177, the same id that controls
                    // the insurance add icon.
                    insuranceAdapter = new CardExpireAdapter(VechileArchivesDetailActivity.this,
                            cardLst, MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[2]);
                    insuranceAdapter.setAdapterCallBack(new CommonAdapterCallBack() {
                        @Override
                        public void onClickCallBack(int position) {
                            CardExpireBean b = insuranceAdapter.getCebLst().get(position);
                            Intent intent = new Intent(VechileArchivesDetailActivity.this, InsuranceAddActivity.class);
                            // Opening an existing insurance row passes sourceType 2 and only the
                            // insurance id, with no vehicle id or name, while toAddInsurance
                            // passes sourceType 1 with both.
                            intent.putExtra("sourceType", 2);
                            intent.putExtra("insuranceId", Integer.valueOf(b.getId()));
                            startActivity(intent);
                        }
                    });
                    insuranceLstView.setAdapter(insuranceAdapter);
                    insuranceLableTv.setVisibility(View.GONE);
                } else {
                    insuranceLstView.setAdapter(null);
                    insuranceLableTv.setVisibility(View.VISIBLE);
                }

            } else {
                ToastUtils.show(VechileArchivesDetailActivity.this, jsonObject.optString("message"));
            }
        }catch (Exception e){
            // Parse failures are only printed, with no toast, so the user sees the previous
            // contents.
            e.printStackTrace();
        }
    }

    /**
     * Named in the ViewInject click attribute, so renaming it or changing its single View
     * parameter breaks the binding; "isCreate" true marks a new certificate.
     */
    public void toAddCard(View view){
        Intent intent = new Intent(VechileArchivesDetailActivity.this, CardAddActivity.class);
        intent.putExtra("isCreate", true);
        intent.putExtra("vechileId", vechileId);
        intent.putExtra("vechileName", vechileName);
        startActivity(intent);
    }

    /**
     * Bound by name to the maintenance add icon; the same extras as toAddCard, sent to the
     * maintenance screen.
     */
    public void toAddMaintain(View view){
        Intent intent = new Intent(VechileArchivesDetailActivity.this, TakecareAddActivity.class);
        intent.putExtra("isCreate", true);
        intent.putExtra("vechileId", vechileId);
        intent.putExtra("vechileName", vechileName);
        startActivity(intent);
    }

    /**
     * Bound by name to the insurance add icon; the insurance screen is told by sourceType 1 to
     * create rather than open.
     */
    public void toAddInsurance(View view){
        Intent intent = new Intent(VechileArchivesDetailActivity.this, InsuranceAddActivity.class);
        intent.putExtra("sourceType", 1);
        intent.putExtra("vechileId", vechileId);
        intent.putExtra("vechileName", vechileName);
        startActivity(intent);
    }

    /**
     * Bound by name to the vehicle info row; sourceType 2 with the vehicle id is passed to the
     * create/edit screen.
     */
    public void toArchilesEdit(View view){
        Intent intent = new Intent(VechileArchivesDetailActivity.this,
                VechilesArchilesCreateEditActivity.class);
        intent.putExtra("sourceType", 2);
        intent.putExtra("vechileId", vechileId);
        intent.putExtra("vechileName", vechileName);
        startActivity(intent);
    }

    /**
     * Nothing is deleted here; the request runs only if the user presses the dialog's submit
     * button.
     */
    public void toDelete(View view) {
        CommonDialog cd = new CommonDialog(this, "提示", "删除此车辆(将同步删除车辆所属证件)?");
        cd.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                doDeleteArchives();
            }
        });
        cd.show();
    }

    private void doDeleteArchives(){
        try {
            Map<String,Object> params = new HashMap<>();
            params.put("vehicleId", vechileId);
            // The dialog opens before the request is built, so the outer catch can leave it open
            // if building the parameters throws.
            showLoadingDialog("正在删除,请稍等...");
            RequestParams requestParams = HttpUtils.getxUtils3Param(this, YunUrlHelper.deleteCarFile(), params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Closed first so the dialog is gone whether the reply parses or not.
                        stopDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            ToastUtils.show(VechileArchivesDetailActivity.this, "删除成功");
                            // Other screens subscribed on the default EventBus receive this
                            // string; finish then closes this detail page, since the vehicle no
                            // longer exists.
                            EventBus.getDefault().post("archiles.info.save.success");
                            finish();
                        } else {
                            // The screen stays open on a failed delete, and the server's message
                            // is appended to the toast.
                            ToastUtils.show(VechileArchivesDetailActivity.this, "删除失败，失败原因：" + jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ex.printStackTrace();
                    ToastUtils.show(VechileArchivesDetailActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Bound by name to the back button and behaves the same as the system back key.
     */
    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate reloads the detail whenever the user returns from
        // the add, edit or insurance screens, so their changes appear in the lists.
        getArchivesDetail();
        super.onResume();
    }
}
