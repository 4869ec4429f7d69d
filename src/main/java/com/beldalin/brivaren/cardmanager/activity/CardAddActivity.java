/*
 * Creates a new certificate record, or shows and edits an existing one, depending on the isCreate
 * extra. onCreate reads the launch extras and sets up the views, including which fields a user's
 * privileges let them edit. It then fetches the detail (edit mode only) and the certificate-type
 * list over HTTP, and builds the photo grid. The user picks a target object (vehicle, driver or
 * trailer) through selector activities, then a type, start and end times, and photos. Saving first
 * uploads, on a background thread, any photos that only have a local path, then posts the record
 * as JSON. A successful save or delete posts REFRESH_CARD_MANAGER_DATA on EventBus and finishes.
 */
package com.beldalin.brivaren.cardmanager.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterPicAddCallBack;
import com.beldalin.brivaren.adapter.PictureAddAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.model.CardDetailBean;
import com.beldalin.brivaren.data.model.CardManagerBean;
import com.beldalin.brivaren.data.model.CardTypeBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.ListViewTypeDialog;
import com.beldalin.brivaren.dialog.PicSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.media.E6ImageBeanPageActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.DriverSelectActivity;
import com.beldalin.brivaren.vehicle.TrailerSelectActivity;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Description:证件的创建/修改
 */

public class CardAddActivity extends MyBaseActivity {
    /**
     * Plain String event posted on EventBus after a successful save or delete; it is an EventBus
     * payload, not an Intent action.
     */
    public static final String REFRESH_CARD_MANAGER_DATA = "com.refresh.card.manager.data";
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.card_layout)
    LinearLayout layout;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.add_chooseCardTypeTv)
    TextView chooseCardTypeTv;
    @ViewInject(click = "onClick", id = R.id.add_chooseObjectTv)
    TextView chooseObjectTv;
    @ViewInject(click = "onClick", id = R.id.add_cardCodeEt)
    EditText cardCodeEt;
    @ViewInject(click = "onClick", id = R.id.add_startTimeTv)
    TextView startTimeTv;
    @ViewInject(click = "onClick", id = R.id.add_endTimeTv)
    TextView endTimeTv;
    @ViewInject(click = "onClick", id = R.id.add_cardStaffEt)
    EditText cardStaffEt;
    @ViewInject(id = R.id.add_remarkEt)
    EditText remarkEt;
    @ViewInject(id = R.id.add_remarkNumberTv)
    TextView remarkNumberTv;
    @ViewInject(click = "onClick", id = R.id.add_sureBtn)
    Button sureBtn;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView deleteTv;
    /**
     * Preference store whose menu privilege data decides, in initViews, which edit controls an
     * existing record gets.
     */
    private UserMsgSharedPreference uspf;



    /**
     * Adapter over pabLst. An entry with isAddImv 1 is the add tile; any other entry carries
     * either a server picUrl or a local picLocPath.
     */
    private PictureAddAdapter addPicAdapter;
    /**
     * The same list instance is given to the adapter, so clearing or editing it here changes the
     * grid once notifyDataSetChanged runs.
     */
    private List<PictureAddBean> pabLst = new ArrayList<>();

    /**
     * True for a new record; false opens the detail of certId for editing. Read once in
     * initGetIntent, it picks the title, the enabled views and the save payload.
     */
    private boolean isCreate;
    /**
     * All certificate types from getCardType, replaced on each successful response; initScreenList
     * filters it by pid.
     */
    private List<CardTypeBean.ResultBean> cardTypeList = new ArrayList<>();
    private List<CardTypeBean.ResultBean> screenTypeList;
    /**
     * Payload of the save request: a fresh bean when creating, the fetched detail bean when
     * editing.
     */
    private CardDetailBean.ResultBean resultBean;
    /**
     * Record id from the launch intent; 0 when the overload without certId was used.
     */
    private int certId;
    private ListViewStringDialog objectDialog;
    /**
     * Kind of target object: 1 vehicle, 2 driver, 3 trailer, as set in onActivityResult and mapped
     * in requestSave. With 0, initScreenList lists every type.
     */
    private int firstType;
    /**
     * Id of the chosen certificate type, sent only with a new record.
     */
    private int secondType;
    private DatePickerDialog dialog;
    /**
     * Chosen times as strings. requestSave reads these fields, not the TextViews, and
     * showTimeDialog updates them only when the new pair passes its order check.
     */
    private String startTime;
    private String endTime;
    /**
     * Initial value for the date picker. It is replaced only when the tapped field holds a
     * 19-character text; otherwise the last value is reused.
     */
    private Calendar calendar;
    private ListViewTypeDialog typeDialog;
    /**
     * Ids of the chosen object as strings; requestSave parses the one matching firstType with
     * Integer.parseInt. Choosing one kind clears the other two in onActivityResult.
     */
    private String carids = "";
    private String driverids = "";
    /**
     * Request codes for the three object selectors; onActivityResult tells the results apart by
     * these.
     */
    private final int SEL_MUTIL_CAR = 1;
    private final int SEL_MUTIL_DRIVER = 2;
    private final int SEL_MUTIL_TRAILER = 3;
    private String carnames = "";
    private String drivernames = "";
    /**
     * certId is appended to this as a path segment in requestDetail.
     */
    private String cardDetailUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/findDetail";
    private CardDetailBean detailBean;
    private String cardSaveUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/save";
    private String cardDeleteUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/batchDelete";
    private String url_card_type = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/getRemindObjTypes";
    private CommonAlertDialog deleteDialog;
    private String trailerIds = "";
    private String trailerNames = "";
    /**
     * Most recent loading dialog, shared by the detail, delete, upload and save flows, so a single
     * hide call closes whichever one is shown.
     */
    private Dialog prodia;
    private CardManagerBean.ResultBean.DataBean.CertsListBean certsListBean;

    //    ---------------------------------------图片上传----------------------------------------------
    private static final int PHOTO_GRAPH = 8449;            // 拍照
    private static final int PHOTO_ALBUM = 8450;            // 相册选择
    /**
     * Local path of the newest photo; it is also copied into the user preference before the camera
     * starts.
     */
    private String mPathImage;
    private final static int upload_finished = 0x00001007;  // 用于异步上传图片时发送信息的消息
    /**
     * Semicolon-joined server URLs built during a save; rebuilt from empty on each attempt.
     */
    private String picUrls;
    @ViewInject(id = R.id.tv_pic_cnt)
    private TextView picCntTv;
    @ViewInject(id = R.id.grd_pics)
    private MyGridView picGrdView;



    /**
     * Receives the upload thread's result on the thread that owns this handler. arg1 1 hides the
     * loading dialog and shows a toast; any other value goes on to requestSave, with picUrls
     * already complete. The loading dialog shown in uploadImagesAndSave stays up through the
     * upload, and requestSave does not open another.
     */
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case upload_finished:
                    if (msg.arg1 == 1) {
                        hiddenLoadingDialog();
                        ToastUtils.show(CardAddActivity.this, "图片上传失败，请稍后再试！");
                    } else {
                        requestSave();
                    }
                    break;
            }
        }
    };

    /**
     * Starts without a certId, so initGetIntent falls back to 0.
     */
    public static void start(Context context, boolean isCreate) {
        Intent intent = new Intent(context, CardAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        context.startActivity(intent);
    }

    /**
     * Passes the record id that requestDetail fetches and requestDelete sends.
     */
    public static void start(Context context, boolean isCreate, int certId) {
        Intent intent = new Intent(context, CardAddActivity.class);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("certId", certId);
        context.startActivity(intent);
    }

    /**
     * initGetIntent has to run first, because initViews and initData branch on isCreate and on the
     * preset vehicle name. getCardType and requestDetail only start requests; their results are
     * applied later in callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcard);
        initGetIntent();
        initViews();
        initData();
        getCardType();
        initAddPicViews();
    }

    /**
     * Resets the photo list to a single add tile and wires the adapter callbacks. Delete asks for
     * confirmation, add opens the camera/album chooser, and tapping a photo opens the full-screen
     * pager at that position.
     */
    private void initAddPicViews() {
        pabLst.clear();
        PictureAddBean pab = new PictureAddBean();
        pab.setIsAddImv(1);
        pabLst.add(pab);
        addPicAdapter = new PictureAddAdapter(CardAddActivity.this, pabLst, new AdapterPicAddCallBack() {
            @Override
            public void doDelPic(final int pos) {
                CommonAlertDialog dialog = new CommonAlertDialog(CardAddActivity.this, "删除",
                        "确定删除这张照片吗？");
                dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        // Removes by the position captured when delete was tapped, then lowers the
                        // count parsed back from picCntTv's text.
                        pabLst.remove(pos);
                        int cnt = Integer.valueOf(picCntTv.getText()
                                .toString());
                        picCntTv.setText(String.valueOf(--cnt));
                        // 此种情况为：原来是5张图片，删除一张后只剩4张，
                        if (cnt == 4) {
                            // 添加一个添加按钮
                            PictureAddBean pab = new PictureAddBean();
                            pab.setIsAddImv(1);
                            pabLst.add(pab);
                        }
                        addPicAdapter.setPabLst(pabLst);
                        addPicAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }

            @Override
            public void doAddPic(int pos) {
                addImageClick();
            }

            @Override
            public void doLookBigPic(int pos) {
                Intent intent = new Intent(CardAddActivity.this, E6ImageBeanPageActivity.class);
                intent.putExtra("position", pos);
                // pos indexes the adapter's list, which may also hold the add tile entry.
                intent.putParcelableArrayListExtra("picBeanLst", addPicAdapter.getPabLst());
                startActivity(intent);
            }
        });

        picGrdView.setAdapter(addPicAdapter);
    }

    /**
     * Fetches the certificate types with fixed query values (notSet 0, remindType 1, isTree 0) and
     * hands a success to getCardTypeSuccess. A network error only shows a toast and leaves
     * cardTypeList as it was, so the type picker can end up with nothing to show.
     */
    private void getCardType() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("notSet", 0);
            params.put("remindType", 1);
            params.put("isTree", 0);
            RequestParams requestParams = HttpUtils.getxUtils3Param(CardAddActivity.this, url_card_type, params);

            x.http().get(requestParams, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    getCardTypeSuccess(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(CardAddActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces cardTypeList with the parsed result and preselects the type labelled 营运证 under pid
     * 1, storing its id in secondType as the default for a new record. If several entries match,
     * all are checked and secondType keeps the last one's id.
     */
    private void getCardTypeSuccess(String result) {
        Gson gson = new Gson();
        CardTypeBean cardTypeBean = gson.fromJson(result, CardTypeBean.class);
        cardTypeList = new ArrayList<>();
        cardTypeList.addAll(cardTypeBean.getResult());

        //数据初始化
        for (int i = 0; i < cardTypeList.size(); i++) {
            //找到营运证
            if ("营运证".equals(cardTypeList.get(i).getLabel()) && cardTypeList.get(i).getPid() == 1) {
                cardTypeList.get(i).setCheck(true);
                secondType = cardTypeList.get(i).getId();
            }
        }
    }

    /**
     * Only edit mode needs the server detail; a new record starts empty.
     */
    private void initData() {
        if (!isCreate){
            requestDetail();
        }
    }

    /**
     * Besides the start extras, reads an optional vehicle id and name. A non-empty name makes
     * initViews lock the object field to that vehicle.
     */
    private void initGetIntent() {
        if (null != getIntent()) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            certId = getIntent().getIntExtra("certId", 0);
            carids = getIntent().getStringExtra("vechileId");
            carnames = getIntent().getStringExtra("vechileName");


        }
    }

    private void initViews() {
        uspf = new UserMsgSharedPreference(this);
        // Registers by method name, so toRefreshData must keep that exact name; onDestroy
        // unregisters.
        EventBus.getDefault().register(this, "toRefreshData");

        titleTv.setText(isCreate ? getResources().getString(R.string.tv_add_card) : getResources().getString(R.string.tv_card_detail));
        deleteTv.setVisibility(isCreate ? View.GONE : View.VISIBLE);


        // New record: the object and type fields show an arrow and can be tapped. Existing record:
        // both are fixed, and the privilege flags decide whether delete shows and whether the
        // other fields can be edited.
        if (isCreate) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
            chooseObjectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            chooseObjectTv.setCompoundDrawablePadding(10);
            //如果有传值，处理出车的入口
            if (!TextUtils.isEmpty(carnames)) {
                chooseObjectTv.setEnabled(false);
                // A long name is cut down to its first and last 10 characters around an ellipsis.
                // For 25 characters, replace(10, 15, "...") leaves 23 characters shown.
                if (carnames.length() > 21) {
                    StringBuilder builder = new StringBuilder(carnames);
                    builder.replace(10, carnames.length() - 10, "...");
                    chooseObjectTv.setText(builder.toString());
                } else {
                    chooseObjectTv.setText(carnames);
                }
                // A preset vehicle fixes the object kind to vehicle, which also limits the type
                // picker to pid 1.
                firstType = 1;
            } else {
                chooseObjectTv.setEnabled(true);
            }

            chooseCardTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            chooseCardTypeTv.setCompoundDrawablePadding(10);
            chooseCardTypeTv.setEnabled(true);
        } else {
            chooseObjectTv.setCompoundDrawables(null, null, null, null);
            chooseCardTypeTv.setCompoundDrawables(null, null, null, null);
            chooseObjectTv.setEnabled(false);
            chooseCardTypeTv.setEnabled(false);

            //修改、删除
            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175)[1] == 1) {
                deleteTv.setVisibility(View.VISIBLE);
            }else {
                deleteTv.setVisibility(View.GONE);
            }

            //保存
            if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 175)[2] == 1) {
                sureBtn.setVisibility(View.VISIBLE);

                cardCodeEt.setEnabled(true);
                startTimeTv.setEnabled(true);
                endTimeTv.setEnabled(true);
                cardStaffEt.setEnabled(true);
                remarkEt.setEnabled(true);
            }else {
                sureBtn.setVisibility(View.GONE);
                //修改权限
                cardCodeEt.setEnabled(false);
                startTimeTv.setEnabled(false);
                endTimeTv.setEnabled(false);
                cardStaffEt.setEnabled(false);
                remarkEt.setEnabled(false);
            }
        }


        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Counts the trimmed text, so leading and trailing spaces do not add to the shown
                // count.
                remarkNumberTv.setText(charSequence.toString().trim().length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 创建显示加载框
     */
    public void showLoadingDialog(String sContent) {
        // Each call creates a new dialog and overwrites prodia, so hiddenLoadingDialog reaches
        // only the latest one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, sContent, true);
        prodia.show();
    }

    /**
     * 创建隐藏加载框
     */
    public void hiddenLoadingDialog() {
        // The null and isShowing checks let several callbacks of one request (onSuccess and
        // onFinished, for example) each call this without extra effect.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    // 1.获取详情
    public void requestDetail() {
        // GETs the detail with certId as a path segment. A success fills the form through
        // handleDetailData, and onFinished hides the loading dialog whatever the outcome.
        showLoadingDialog("正在获取数据，请稍等...");
        RequestParams params = HttpUtils.getxUtils3Param(CardAddActivity.this, cardDetailUrl+"/"+certId, null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    handleDetailData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hiddenLoadingDialog();
                ex.printStackTrace();
                ToastUtils.show(CardAddActivity.this, "网络异常，请稍后再试！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                hiddenLoadingDialog();
            }

            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });
    }

    /**
     * Copies the server detail into the form, and its times into startTime/endTime, which
     * requestSave later sends. A negative certCost shows as an empty field. The attachment is
     * split on ';' into photo entries with server URLs: for "a;b" the list becomes a, b and an add
     * tile, and the counter shows 2. With five or more URLs no add tile is appended, and an empty
     * attachment keeps the list set up by initAddPicViews.
     */
    private void handleDetailData(String result) {
        Gson gson = new Gson();
        detailBean = gson.fromJson(result,CardDetailBean.class);
        if (detailBean.getResult().getObjectName().length()>21){
            StringBuilder builder = new StringBuilder(detailBean.getResult().getObjectName());
            builder.replace(10, detailBean.getResult().getObjectName().length() - 10, "...");
            chooseObjectTv.setText(builder.toString());
        }else {
            chooseObjectTv.setText(detailBean.getResult().getObjectName());
        }
        chooseCardTypeTv.setText(detailBean.getResult().getSecondTypeName());
        cardCodeEt.setText(detailBean.getResult().getCertCode());
        startTimeTv.setText(detailBean.getResult().getBeginTimeStr());
        endTimeTv.setText(detailBean.getResult().getEndTimeStr());
        cardStaffEt.setText(detailBean.getResult().getCertCost()<0?"":detailBean.getResult().getCertCost()+"");
        remarkEt.setText(detailBean.getResult().getRemark());

        startTime = detailBean.getResult().getBeginTimeStr();
        endTime = detailBean.getResult().getEndTimeStr();

        String attachment = detailBean.getResult().getAttachment();
        if (attachment.length()>0){
            String[] split = attachment.split(";");
            pabLst.clear();
            picCntTv.setText(String.valueOf(split.length));
            for (int i = 0; i < split.length; i++) {
                PictureAddBean pab = new PictureAddBean();
                pab.setPicUrl(split[i]);
                pabLst.add(pab);
            }

            if (split.length < 5) {
                PictureAddBean pab = new PictureAddBean();
                pab.setIsAddImv(1);//表示加号
                pabLst.add(pab);
            }

            // Guards against a response arriving before initAddPicViews has created the adapter.
            if (addPicAdapter != null) {
                addPicAdapter.setPabLst(pabLst);
                addPicAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Shared handler for every view annotated with click = "onClick". Views without a case here,
     * such as the code and cost fields, do nothing on click.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_chooseCardTypeTv:
                // The type list is filtered to the current object kind first. If no types are
                // loaded, or none belong to that kind, a toast is shown instead of the picker.
                initScreenList();
                if (screenTypeList==null||screenTypeList.size()==0){
                    ToastUtils.show(this,getResources().getString(R.string.tip_cardtype_null));
                    return;
                }
                typeDialog = new ListViewTypeDialog(CardAddActivity.this, false, getResources().getString(R.string.tv_card_type),
                        screenTypeList, new ListViewTypeDialog.onCheckListener() {
                    @Override
                    public void onCheck(CardTypeBean.ResultBean carTypeBean) {
                        // Only secondType and the label change; firstType stays as the object
                        // selection set it.
                        secondType = carTypeBean.getId();
                        typeDialog.dismiss();
                        typeDialog = null;
                        chooseCardTypeTv.setText(carTypeBean.getLabel());
                    }
                });
                typeDialog.show();
                break;
            case R.id.add_chooseObjectTv:
                // Builds three fixed options in car, driver, trailer order. The kind that already
                // has a selection is shown checked, with its names in parentheses. At most one
                // kind is non-empty, because onActivityResult clears the others.
                List<StringCheckBean> checkBeans = new ArrayList<>();
                if (!TextUtils.isEmpty(carnames)) {
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_car)+"（"+carnames+"）",true));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_driver)));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));

                } else if (!TextUtils.isEmpty(drivernames)) {
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_driver)+"（"+drivernames+"）",true));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
                } else if (!TextUtils.isEmpty(trailerNames)) {
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_driver)));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_handcar)+"（"+trailerNames+"）",true));

                } else {
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_driver)));
                    checkBeans.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
                }


                objectDialog = new ListViewStringDialog(CardAddActivity.this, false, getResources().getString(R.string.tv_card_object),
                        checkBeans, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String str) {
                        // The chosen text is matched by substring against the car, driver and
                        // trailer labels in that order. The first match opens that selector and
                        // waits for its result.
                        if (str.contains(getResources().getString(R.string.tv_car))) {//车辆
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleStr", "");
                            bundle.putString("vehicleType", "0");
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(CardAddActivity.this, VehicleSelectActivity.class);
                            startActivityForResult(intent, SEL_MUTIL_CAR);
                        }else if (str.contains(getResources().getString(R.string.tv_driver))) {//司机
                            Intent intent = new Intent(CardAddActivity.this, DriverSelectActivity.class);
                            intent.putExtra("driverIds",driverids);
                            startActivityForResult(intent,SEL_MUTIL_DRIVER);
                        }else if (str.contains(getResources().getString(R.string.tv_handcar))) {//挂车
                            Intent intent = new Intent(CardAddActivity.this, TrailerSelectActivity.class);
                            startActivityForResult(intent, SEL_MUTIL_TRAILER);
                        }
                    }
                });
                objectDialog.show();

                break;
            case R.id.add_startTimeTv:
                showTimeDialog(startTimeTv);
                break;
            case R.id.add_endTimeTv:
                showTimeDialog(endTimeTv);
                break;
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.add_sureBtn:
                // Only the object and both times are required; type, code and cost are not
                // checked. If the checks pass, the photos are uploaded and then the record is
                // saved.
                if (TextUtils.isEmpty(chooseObjectTv.getText().toString())){
                    ToastUtils.show(this,getResources().getString(R.string.tip_choose_cardobject));
                }else if (TextUtils.isEmpty(startTimeTv.getText().toString())){
                    ToastUtils.show(this,getResources().getString(R.string.tip_choose_starttime));
                }else if (TextUtils.isEmpty(endTimeTv.getText().toString())){
                    ToastUtils.show(this,getResources().getString(R.string.tip_choose_endtime));

                }else {
                    uploadImagesAndSave();
                }

                break;
            case R.id.tv_delete:
                // Confirm hides the dialog and runs requestDelete; cancel only hides it.
                deleteDialog = new CommonAlertDialog(this,"提示","删除此证件？","确定","取消");
                deleteDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        deleteDialog.hidden();
                        requestDelete();
                    }
                });
                deleteDialog.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
                    @Override
                    public void onCancleClick() {
                        deleteDialog.hidden();
                    }
                });
                deleteDialog.show();

                break;
        }
    }

    /**
     * Rebuilds screenTypeList from cardTypeList. With firstType 0 every type is listed; otherwise
     * only those whose pid equals firstType, so firstType 2 keeps only pid 2 types.
     */
    private void initScreenList() {
        screenTypeList = new ArrayList<>();
        for (int i = 0; cardTypeList != null && i < cardTypeList.size(); i++) {
            if (firstType!=0){
                if (cardTypeList.get(i).getPid() == firstType) {
                    screenTypeList.add(cardTypeList.get(i));
                }
            }else {
                screenTypeList.add(cardTypeList.get(i));
            }
        }
    }

    /**
     * Posts {"certIds":[certId]} as JSON. Code "1" shows the server message, posts the refresh
     * event and closes the screen; any other code goes to HttpRespCodeFilter with its message.
     */
    private void requestDelete() {
        showLoadingDialog("正在提交数据,请稍等...");
        JSONObject object = new JSONObject();
        JSONArray arr = new JSONArray();
        arr.put(certId);
        try {
            object.put("certIds",arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,cardDeleteUrl,object), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    JSONObject object = new JSONObject(result);
                    if ("1".equals(object.optString("code"))){
                        ToastUtils.show(CardAddActivity.this,object.optString("message"));
                        EventBus.getDefault().post(REFRESH_CARD_MANAGER_DATA);
                        finish();
                    }else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(CardAddActivity.this, "网络异常,请稍后再试");
                ex.printStackTrace();
                hiddenLoadingDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                hiddenLoadingDialog();

            }

            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });
    }

    /**
     * Builds picUrls from the adapter list. Entries with a server URL are appended with a trailing
     * ';', entries with only a local path mark that an upload is needed, and the add tile adds
     * nothing. Without uploads the last ';' is cut and requestSave runs at once, so URLs u1 and u2
     * give "u1;u2". With uploads the trailing ';' is left for UploadRunnable to extend.
     */
    private void uploadImagesAndSave(){
        showLoadingDialog("正在提交数据,请稍等...");
        boolean uploadPic = false;
        // 照片：
        picUrls = "";
        if (addPicAdapter != null && addPicAdapter.getPabLst().size() > 0) {
            for (int i = 0; i < addPicAdapter.getPabLst().size(); i++) {
                PictureAddBean pab = addPicAdapter.getPabLst().get(i);
                if (!StringUtils.isNull(pab.getPicUrl())) {
                    picUrls += pab.getPicUrl() + ";";
                } else if (!StringUtils.isNull(pab.getPicLocPath())) {
                    uploadPic = true;
                }
            }
        }

        if (!uploadPic) {
            if (picUrls.length() > 0) {
                picUrls = picUrls.substring(0, picUrls.length() - 1);
            }
            requestSave();
        } else {
            Thread thread = new Thread(new UploadRunnable());
            thread.start();
        }
    }

    /**
     * Fills the payload and posts it. For a new record, the object id comes from the string field
     * matching firstType, parsed as an int. For an existing record the fetched detail bean is
     * reused, so its ids and types go back unchanged while the form values below overwrite the
     * other fields.
     */
    private void requestSave() {

        if (isCreate) {
            resultBean = new CardDetailBean.ResultBean();
            //以下四个值在创建的时候有
            resultBean.setFirstType(firstType);
            resultBean.setSecondType(secondType);
            resultBean.setObjectName(chooseObjectTv.getText().toString());
            // firstType 0 matches no case, so no object id is set.
            switch (firstType){
                case 1:
                    resultBean.setFirstTypeName("车辆");
                    resultBean.setVehicleId(Integer.parseInt(carids));
                    break;
                case 2:
                    resultBean.setFirstTypeName("司机");
                    resultBean.setDriverId(Integer.parseInt(driverids));
                    break;
                case 3:
                    resultBean.setFirstTypeName("挂车");
                    resultBean.setVehicleId(Integer.parseInt(trailerIds));
                    break;
            }
        }else {
            resultBean = detailBean.getResult();
        }


        resultBean.setAttachment(picUrls);//图片编码，每个图片“;”分割
        // Form values are read at save time. The cost goes as text in certCostStr, and both times
        // come from startTime/endTime, with TimeBean also converting them to dates.
        resultBean.setCertCode(cardCodeEt.getText().toString());
        resultBean.setBeginTimeStr(startTime);
        resultBean.setEndTimeStr(endTime);
        resultBean.setBeginTime(TimeBean.getStringToDate(startTime));
        resultBean.setEndTime(TimeBean.getStringToDate(endTime));
        resultBean.setCertCostStr(cardStaffEt.getText().toString());
        resultBean.setRemark(remarkEt.getText().toString());


        // serializeNulls makes each null field appear as JSON null, so the full bean shape is
        // sent. For a new record the certId key is then removed from the object.
        String json = new GsonBuilder().serializeNulls().create().toJson(resultBean);
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isCreate) {//如果是创建，不需要传此参数
            object.remove("certId");
        }

        // Handles the response the same way requestDelete does: code "1" posts the refresh event
        // and closes the screen.
        x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, cardSaveUrl,object), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    JSONObject object = new JSONObject(result);
                    if ("1".equals(object.optString("code"))){
                        ToastUtils.show(CardAddActivity.this,object.optString("message"));
                        EventBus.getDefault().post(REFRESH_CARD_MANAGER_DATA);
                        finish();
                    }else {
                        HttpRespCodeFilter.doCodeFilter(getBaseContext(), object.optInt("code"), object.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(CardAddActivity.this, "网络异常,请稍后再试");
                ex.printStackTrace();
                hiddenLoadingDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                hiddenLoadingDialog();

            }

            @Override
            public void onFinished() {
                hiddenLoadingDialog();
            }
        });

    }

    /**
     * 显示添加图片对话框
     */
    public void addImageClick() {
        // The chooser's callbacks lead to enterPhotoGraph or enterAlbumSel.
        PicSelDialog builder = new PicSelDialog(this, picSelCallBack);
        builder.show();
    }

    private PicSelDialog.PicSelCallback picSelCallBack = new PicSelDialog.PicSelCallback() {

        @Override
        public void toPhotoGraph() {
            enterPhotoGraph();
        }

        @Override
        public void toAlbumSel() {
            enterAlbumSel();
        }
    };

    /**
     * 开始拍照
     */
    public void enterPhotoGraph() {
        // The target path is kept both in mPathImage and in the user preference. onActivityResult
        // reads it back from the preference, so the path is still known if this activity instance
        // was recreated while the camera was open.
        mPathImage = getImagePath() + getImageFileName();
        new UserMsgSharedPreference(CardAddActivity.this).setmPathImage(mPathImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(mPathImage));
        startActivityForResult(intent, PHOTO_GRAPH);
    }

    /**
     * 开始相册
     */
    public void enterAlbumSel() {
        // The pick result arrives under PHOTO_ALBUM and is resolved to a file path in
        // onActivityResult.
        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        getAlbum.setType("image/*");

        startActivityForResult(getAlbum, PHOTO_ALBUM);

    }

    /**
     * 图片缓存路径
     */
    public String getImagePath() {
        // Prefers the external cache directory, falling back to a cache folder beside the external
        // files directory. The returned path always ends with '/', so a file name can be appended
        // directly.
        File cache = getExternalCacheDir();
        if (cache == null) {
            cache = new File(getExternalFilesDir("").getParentFile(), "cache");
        }
        if (cache != null) {
            if (!cache.exists()) {
                cache.mkdirs();
            }
        }
        return cache.getPath() + "/";

    }

    /**
     * 图片的名称
     */
    public String getImageFileName() {
        // Adds the milliseconds field to the seconds-level timestamp, so names differ for photos
        // taken within the same second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
        String date = dateFormat.format(new Timestamp(System.currentTimeMillis()));

        return date + ".jpg";
    }

    /**
     * 获取图片Uri
     */
    public Uri getImageFileUri(String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0
            return FileProvider.getUriForFile(CardAddActivity.this, getPackageName() + ".e6FileProvider", file);
        } else {//brivaren 7.0之前版本：
            return Uri.fromFile(file);
        }

    }

    /**
     * 添加图片到界面
     */
    public void addPic2Lay() {
        // Appends an entry holding only mPathImage's local path, so the next save uploads it. The
        // counter is then set from the grid's child view count rather than from pabLst.
        try {
            if (StringUtils.isNull(mPathImage)) {
                ToastUtils.show(this, "图片为空");
                return;
            }

            if (addPicAdapter != null) {
                PictureAddBean pab = new PictureAddBean();
                pab.setPicLocPath(mPathImage);
                addPicAdapter.addNewItem(pab);
                int cnt = picGrdView.getChildCount();
                picCntTv.setText(String.valueOf(cnt));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled selector, camera or album leaves all state
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {//车辆
                // Choosing vehicles clears any driver or trailer choice, so only one object kind
                // is kept.
                carids = data.getStringExtra("vehicleId");
                carnames = data.getStringExtra("vehicleName");

                driverids = "";
                drivernames = "";

                trailerIds = "";
                trailerNames = "";
                if (!TextUtils.isEmpty(carnames)) {
                    if (carnames.length() > 21) {
                        StringBuilder builder = new StringBuilder(carnames);
                        builder.replace(10, carnames.length() - 10, "...");
                        chooseObjectTv.setText(builder.toString());
                    } else {
                        chooseObjectTv.setText(carnames);
                    }

                    //找到营运证
                    firstType = 1;
                    // Every type is unchecked first, so only the default type for the new kind
                    // stays checked. The type field shows 营运证 even when no entry matches.
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        cardTypeList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        //找到营运证
                        if ("营运证".equals(cardTypeList.get(i).getLabel()) && cardTypeList.get(i).getPid() == 1) {
                            cardTypeList.get(i).setCheck(true);
                            secondType = cardTypeList.get(i).getId();
                        }
                    }
                    chooseCardTypeTv.setText("营运证");



                } else {
                    chooseObjectTv.setText(getResources().getString(R.string.tv_choose_card_object));
                }
            }else if (requestCode == SEL_MUTIL_DRIVER) {//司机
                driverids = data.getStringExtra("driverIds");
                drivernames = data.getStringExtra("driverNames");

                carids = "";
                carnames = "";

                trailerIds = "";
                trailerNames = "";
                if (!TextUtils.isEmpty(drivernames)) {
                    // Driver and trailer names use a longer limit: above 30 characters only the
                    // first and last 4 are kept. For 35 characters, replace(4, 31, "...") leaves
                    // 11 shown.
                    if (drivernames.length() > 30) {
                        StringBuilder builder = new StringBuilder(drivernames);
                        builder.replace(4, drivernames.length() - 4, "...");
                        chooseObjectTv.setText(builder.toString());
                    } else {
                        chooseObjectTv.setText(drivernames);
                    }

                    //找到驾驶证
                    firstType = 2;
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        cardTypeList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        //找到驾驶证
                        if ("驾驶证".equals(cardTypeList.get(i).getLabel()) && cardTypeList.get(i).getPid() == 2) {
                            cardTypeList.get(i).setCheck(true);
                            secondType = cardTypeList.get(i).getId();
                        }
                    }
                    chooseCardTypeTv.setText("驾驶证");
                } else {
                    chooseObjectTv.setText(getResources().getString(R.string.tv_choose_card_object));
                }

            }else if (requestCode == SEL_MUTIL_TRAILER) {//挂车
                carids = "";
                carnames = "";

                driverids = "";
                drivernames = "";

                trailerIds = data.getStringExtra("trailerId");
                trailerNames = data.getStringExtra("trailerName");
                if (!TextUtils.isEmpty(trailerNames)) {
                    if (trailerNames.length() > 30) {
                        StringBuilder builder = new StringBuilder(trailerNames);
                        builder.replace(4, trailerNames.length() - 4, "...");
                        chooseObjectTv.setText(builder.toString());
                    } else {
                        chooseObjectTv.setText(trailerNames);
                    }

                    //找到营运证
                    firstType = 3;
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        cardTypeList.get(i).setCheck(false);
                    }
                    for (int i = 0; i < cardTypeList.size(); i++) {
                        //找到营运证
                        if ("营运证".equals(cardTypeList.get(i).getLabel()) && cardTypeList.get(i).getPid() == 3) {
                            cardTypeList.get(i).setCheck(true);
                            secondType = cardTypeList.get(i).getId();
                        }
                    }
                    chooseCardTypeTv.setText("营运证");
                } else {
                    chooseObjectTv.setText(getResources().getString(R.string.tv_choose_card_object));
                }

            }  else if (requestCode == PHOTO_GRAPH) {
                // Path read from the preference written in enterPhotoGraph.
                mPathImage = new UserMsgSharedPreference(CardAddActivity.this).getmPathImage();
                addPic2Lay();
            } else if (requestCode == PHOTO_ALBUM) {
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Uri uri = ImageUtil.geturi(this, data);
                // Queries the DATA column of the picked image and takes the first row as its file
                // path. A null cursor shows a toast and nothing is added.
                Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
                if (cursor == null) {
                    ToastUtils.show(this, "选择照片失败");
                    return;
                }
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                mPathImage = cursor.getString(column_index);
                addPic2Lay();
            }

            // Any successful result, photos included, also closes the object chooser if one was
            // created.
            if (objectDialog != null) {
                objectDialog.dismiss();
            }

        }
    }

    /**
     * Opens the picker for either time field. On confirm only the edited side of the pair is
     * replaced, and the pair is checked with TimeBean.compareDateTime1. If that reports a
     * conflict, a toast is shown and the picker stays open with both fields unchanged. Otherwise
     * both time fields and the tapped TextView are updated and the picker closes.
     */
    public void showTimeDialog(final TextView textView) {
        dialog = new DatePickerDialog(CardAddActivity.this, textView.getText().toString());
        String str = textView.getText().toString();
        // Only a 19-character text is turned into a calendar. Empty or other-length text leaves
        // calendar as it was, which is null on first use.
        if (!StringUtils.isNull(str) && str.length() == 19) {
            calendar = TimeBean.converCalendar(str);
        }
        View dateView = dialog.show(calendar, false, getResources().getString(R.string.tv_choose_time));

        // The sure and cancel buttons are looked up in the view returned by show, so the picker
        // layout must keep these ids.
        Button btnSure = (Button) dateView.findViewById(R.id.btn_datetime_sure);
        Button btnCancel = (Button) dateView.findViewById(R.id.btn_datetime_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 点击确定
                String newStart = startTime;
                String newEnd = endTime;
                if (textView == startTimeTv) {
                    newStart = dialog.getDateTime();
                } else if (textView == endTimeTv) {
                    newEnd = dialog.getDateTime();
                }
                if (TimeBean.compareDateTime1(newStart, newEnd)) {
                    ToastUtils.show(CardAddActivity.this,getResources().getString(R.string.tip_endtime_starttime_not_delay));
                }else {
                    startTime = newStart;
                    endTime = newEnd;
                    textView.setText(dialog.getDateTime());
                    dialog.dismiss();
                }


            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // EventBus 按方法名注册的事件回调
    public void toRefreshData(String str) {
    }

    /**
     * Runs off the main thread because postSync blocks until each upload finishes. It walks the
     * adapter list and uploads each entry that has a local path but no server URL. Each returned
     * URL is appended to picUrls in list order, after the URLs already known.
     */
    private class UploadRunnable implements Runnable {

        @Override
        public void run() {
            if (addPicAdapter != null) {
                boolean uploadFailed = false;
                try {

                    List<PictureAddBean> pabLst = addPicAdapter.getPabLst();
                    for (int i = 0; i < pabLst.size(); i++) {
                        PictureAddBean pab = pabLst.get(i);
                        if (StringUtils.isNull(pab.getPicUrl())
                                && !StringUtils.isNull(pab.getPicLocPath())) {
                            FinalHttp finalClinet = HttpUtils.getFinalClinet(CardAddActivity.this);
                            // 300 * 1000 gives a 300000 ms timeout, set on the client fetched for
                            // each upload.
                            finalClinet.configTimeout(300 * 1000);// 5分钟交易超时
                            AjaxParams ajaxParams = new AjaxParams();
                            ajaxParams.put("customerId", "brivaren");
                            ajaxParams.put("busibessJoin", "");
                            ajaxParams.put("businessTypeKey", "certificate");
                            ajaxParams.put("isReturnUrl","1");
                            // The file name is the text after the last '/' of the local path. The
                            // image is sent as the stream ImageUtil.getCmpImg2Stream returns for
                            // arguments 768 and 1024.
                            String fileName = pabLst.get(i).getPicLocPath().substring(pabLst.get(i).getPicLocPath().lastIndexOf("/") + 1);
                            ajaxParams.put("files",
                                    ImageUtil.getCmpImg2Stream(pabLst.get(i).getPicLocPath(), 768, 1024), fileName);

                            Object obj = finalClinet.postSync(UrlBean.urlOssFileUpload, ajaxParams);
                            JSONObject jsonObj = new JSONObject(obj.toString());
                            // Only code 1 counts as success, and only the first fileUrl of the
                            // result is used. Any other response stops the uploads, and the save
                            // does not go ahead.
                            JSONArray jsonArray = jsonObj.optJSONArray("result");
                            if (jsonObj.optInt("code") == 1 && jsonArray != null && jsonArray.length() > 0) {
                                picUrls += jsonArray.optJSONObject(0).optString("fileUrl") + ";";
                            } else {
                                uploadFailed = true;
                                break;
                            }
                        }
                    }
                    // Cuts the one trailing ';'. With "u1;" already known and u2 uploaded, picUrls
                    // goes from "u1;u2;" to "u1;u2".
                    if (picUrls.length() > 0) {
                        picUrls = picUrls.substring(0, picUrls.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadFailed = true;
                } finally {
                    // This finally block runs whether or not an upload threw; a failed upload or
                    // an upload exception stops the save.
                    Message msg = new Message();
                    msg.what = upload_finished;
                    msg.arg1 = uploadFailed ? 1 : 0;
                    // The message is sent through sendMessage, so requestSave runs on the thread
                    // that owns uploadHandler, not on this upload thread.
                    uploadHandler.sendMessage(msg);
                }

            }
        }
    }
}
