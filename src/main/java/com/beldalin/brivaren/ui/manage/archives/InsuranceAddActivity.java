/*
 * An Android screen for adding an insurance record, or viewing and editing an existing one, for a
 * vehicle or a trailer. With sourceType 1 it starts as an empty form; otherwise it loads the
 * record by insuranceId and lets menu privileges decide whether the record may be edited or
 * deleted. Clicks open dialogs or selection screens, whose results come back through
 * onActivityResult. Pictures from the camera or the album go into pabLst, which the grid adapter
 * shares. Saving checks the fields, uploads local pictures on a worker thread into picUrls, then
 * posts the record. Success broadcasts an EventBus string and closes the screen.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterPicAddCallBack;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.PictureAddAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ListViewStringDialog;
import com.beldalin.brivaren.ui.dialog.PicSelDialog;
import com.beldalin.brivaren.vehicle.TrailerSelectActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.media.E6ImageBeanPageActivity;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.InputFilterMinMax;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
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
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Form state is kept in fields across callbacks: carids and insuranceObj name the insured object,
 * insuranceTypeId the kind, and picUrls the joined picture URLs sent as attachment.
 */
public class InsuranceAddActivity extends BaseActivity {

    /** 照相*/
    private static final int PHOTO_GRAPH = 8449;
    /** 从相册选择*/
    private static final int PHOTO_ALBUM = 8450;

    /**
     * The afinal ViewInject annotations bind each field to a layout view by id. The click
     * attribute names onClick, the public handler below that switches on the view id.
     */
    @ViewInject(id =R.id.tv_common_top)
    TextView titleTv;
    //返回按钮
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;
    /**
     * Shows the chosen vehicle or trailer name. Names longer than 21 characters are shortened here
     * and in onActivityResult and dealDetailRet.
     */
    @ViewInject(id = R.id.add_objectTv, click = "onClick")
    TextView objectTv;
    @ViewInject(id = R.id.add_typeTv, click = "onClick")
    TextView typeTv;
    /**
     * Holds the start date text. toSaveData requires it, and requestSave sends it with " 00:00:00"
     * appended.
     */
    @ViewInject(id = R.id.add_startTimeTv, click = "onClick")
    TextView startTimeTv;
    /**
     * Holds the end date text. requestSave sends it with " 23:59:59" appended, so the period
     * covers the whole last day.
     */
    @ViewInject(id = R.id.add_endTimeTv, click = "onClick")
    TextView endTimeTv;
    /**
     * In both modes initViews limits input to the range 0 to 100000000000. A loaded amount is
     * written through BigDecimal.toPlainString.
     */
    @ViewInject(id = R.id.add_moneyEt)
    EditText moneyEt;
    @ViewInject(id = R.id.add_insuredEt)
    EditText insuredEt;
    @ViewInject(id = R.id.add_companyEt)
    EditText companyEt;
    @ViewInject(id = R.id.add_codeEt)
    EditText codeEt;
    /**
     * In edit mode initViews shows this button only when the edit privilege flag is 1.
     */
    @ViewInject(click ="onClick",id = R.id.add_sureBtn)
    Button sureBtn;
    /**
     * Hidden unless edit mode is on and the delete privilege flag is 1.
     */
    @ViewInject(click ="onClick",id = R.id.tv_delete)
    TextView deleteTv;

    /**
     * Holds the picture count as plain digits. The delete handler parses it with Integer.valueOf,
     * so it must always contain a number.
     */
    @ViewInject(id = R.id.tv_pic_cnt)
    private TextView picCntTv;
    @ViewInject(id = R.id.grd_pics)
    private MyGridView picGrdView;
    /**
     * Wraps pabLst. setPabLst and notifyDataSetChanged are called after each change to the list so
     * the grid redraws.
     */
    private PictureAddAdapter addPicAdapter;

    private ListViewStringDialog objectDialog;
    private ListViewStringDialog typeDialog;
    /**
     * Gives access to the stored menu privileges that initViews checks.
     */
    private UserMsgSharedPreference uspf;
    /**
     * Path of the picture currently being added. addPic2Lay reads it after a camera or album
     * result.
     */
    private String mPathImage;
    /**
     * Picture entries: a set picUrl means already uploaded, a set picLocPath means a local file
     * still to upload, and isAddImv 1 marks the add tile.
     */
    private List<PictureAddBean>pabLst=new ArrayList<PictureAddBean>();

    private int insuranceId;//保险id
    private int insuranceObj;//保险对象：1车辆，2挂车
    /**
     * Id of the chosen vehicle or trailer. requestSave sends it as vehicleId whichever object type
     * is chosen.
     */
    private String carids="";
    private String driverids="";
    /**
     * Semicolon-joined picture URLs. uploadImagesAndSave rebuilds it and UploadRunnable appends to
     * it; each path trims the trailing semicolon before the save.
     */
    private String picUrls;//保存后的照片网址
    private int sourceType;//页面类型：1新增，2编辑
    /**
     * Request code for VehicleSelectActivity. onActivityResult reads vehicleId and vehicleName for
     * it.
     */
    private final int SEL_MUTIL_CAR=1;

    /**
     * Request code for TrailerSelectActivity. onActivityResult reads trailerId and trailerName for
     * it.
     */
    private final int SEL_HAND_CAR=2;
    private String carnames = "";
    private String drivernames = "";
    /**
     * Only the date picker's confirm button sets these two fields. toSaveData and requestSave read
     * the text views through locals of the same names.
     */
    private String startTime;
    private String endTime;
    /**
     * Defaults to 1, which matches the first type option that the type dialog shows as checked.
     */
    private int insuranceTypeId=1;//保险类型

    /**
     * Opens the screen in add mode. No insuranceId or vehicle extras are passed, so the user picks
     * the object.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,InsuranceAddActivity.class);
        intent.putExtra("sourceType",1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before initViews, which branches on sourceType and the vehicle
        // extras. The detail response arrives later through a callback, and dealDetailRet also
        // checks the adapter for null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insuranceadd);
        uspf=new UserMsgSharedPreference(this);
        getIntentData();
        initViews();
        initAddPicViews();
    }

    /**
     * Starts the grid with one add tile. The callbacks below handle delete, add and full-size
     * viewing for the grid items.
     */
    private void initAddPicViews(){
        pabLst.clear();
        PictureAddBean pab = new PictureAddBean();
        pab.setIsAddImv(1);
        pabLst.add(pab);
        addPicAdapter=new PictureAddAdapter(this, pabLst, new AdapterPicAddCallBack() {
            @Override
            public void doDelPic(final int position) {
                CommonDialog cd=new CommonDialog(InsuranceAddActivity.this,"删除","确定删除这张照片吗？");
                cd.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        // Removes the entry and lowers the shown count. When the count falls from
                        // 5 to 4, the add tile is appended again. Example: five pictures with no
                        // tile, delete one, and the result is four pictures plus the add tile.
                        pabLst.remove(position);
                        int cnt = Integer.valueOf(picCntTv.getText().toString());
                        picCntTv.setText(String.valueOf(cnt - 1));
                        if (cnt - 1 == 4) {
                            PictureAddBean pab = new PictureAddBean();
                            pab.setIsAddImv(1);
                            pabLst.add(pab);
                        }
                        addPicAdapter.setPabLst(pabLst);
                        addPicAdapter.notifyDataSetChanged();
                    }
                });
                cd.show();
            }

            @Override
            public void doAddPic(int position) {
                // The picker opens only when checkPhotoPermission returns true. Otherwise this tap
                // ends once the permission request has been handed off.
                if (checkPhotoPermission()) {
                    addImageClick();
                }
            }

            @Override
            public void doLookBigPic(int position) {
                Intent intent = new Intent(InsuranceAddActivity.this, E6ImageBeanPageActivity.class);
                intent.putExtra("position", position);
                // The viewer gets the adapter's current list and the tapped position, so it pages
                // through the same entries the grid shows.
                intent.putParcelableArrayListExtra("picBeanLst",addPicAdapter.getPabLst());
                startActivity(intent);
            }
        });
        picGrdView.setAdapter(addPicAdapter);
    }

    /**
     * Request code passed to requestPermissions for the camera and storage permissions.
     */
    private final static int REQUEST_PERMISSIONS_PHOTO = 101;
    /**
     * 先校验权限
     */
    private boolean checkPhotoPermission() {
        // Below Android M, permissions are granted at install time, so the method falls through
        // and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            ArrayList<String> toApplyList = new ArrayList<>();

            for (String perm : permissions) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                    toApplyList.add(perm);
                    //进入到这里代表没有权限.

                }
            }
            // Sized to the missing permissions and used as the target array for toArray, so the
            // request names only the permissions not yet granted.
            String[] tmpList = new String[toApplyList.size()];
            if (!toApplyList.isEmpty()) {
                // The actual request runs inside the Runnable given to the helper. The method
                // returns false at once whatever the helper does next.
                CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByUploadPhoto(this, new Runnable() {
                    @Override
                    public void run() {
                        ActivityCompat.requestPermissions(InsuranceAddActivity.this, toApplyList.toArray(tmpList), REQUEST_PERMISSIONS_PHOTO);
                    }
                });
                return false;
            }

        }
        return true;
    }



    /**
     * sourceType defaults to 1 (add) and insuranceId to 0. The vehicle extras may be absent, which
     * leaves carids and carnames null; initViews tests them with StringUtils.isNull.
     */
    private void getIntentData(){
        sourceType=getIntent().getIntExtra("sourceType",1);
        insuranceId=getIntent().getIntExtra("insuranceId",0);
        carids=getIntent().getStringExtra("vechileId");
        carnames=getIntent().getStringExtra("vechileName");
    }

    /**
     * Add mode may preset and lock the object from the extras. Any other sourceType sets read-only
     * object and type fields, applies privileges, and loads the record.
     */
    private void initViews(){
        if(sourceType==1){
            titleTv.setText(getResources().getString(R.string.tv_add_insurance));
            if(!StringUtils.isNull(carids)&&!StringUtils.isNull(carnames)){
                insuranceObj=1;
                if(carnames.length()>21){
                    StringBuilder sb=new StringBuilder(carnames);
                    // Keeps the first and last 10 characters around "...". Example: a 30-character
                    // name becomes 10 + 3 + 10 = 23 characters, because indices 10 through 19 are
                    // replaced.
                    sb.replace(10,carnames.length()-10,"...");
                    objectTv.setText(sb.toString());
                }else{
                    objectTv.setText(carnames);
                }

                objectTv.setEnabled(false);
            }
            // Only add mode shows arrow icons on the selectable object and type fields. Edit mode
            // clears them below.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_right);
            objectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            objectTv.setCompoundDrawablePadding(10);
            typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            typeTv.setCompoundDrawablePadding(10);
            typeTv.setEnabled(true);
        }else{
            objectTv.setEnabled(false);
            typeTv.setEnabled(false);
            titleTv.setText(getResources().getString(R.string.tv_detail_insurance));
            objectTv.setCompoundDrawables(null, null, null, null);
            typeTv.setCompoundDrawables(null, null, null, null);
            // hasOptPrivate returns flags for menu 177. Index 1 controls delete and index 2
            // controls whether the save button and date, money and text fields are usable.
            if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[1]==1){
               deleteTv.setVisibility(View.VISIBLE);
            }
            if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[2]==1){
               sureBtn.setVisibility(View.VISIBLE);
               startTimeTv.setEnabled(true);
               endTimeTv.setEnabled(true);
               moneyEt.setEnabled(true);
               insuredEt.setEnabled(true);
               companyEt.setEnabled(true);
               codeEt.setEnabled(true);

            }else{
                sureBtn.setVisibility(View.GONE);
                startTimeTv.setEnabled(false);
                endTimeTv.setEnabled(false);
                moneyEt.setEnabled(false);
                insuredEt.setEnabled(false);
                companyEt.setEnabled(false);
                codeEt.setEnabled(false);
            }
            // The request callbacks close this dialog on every outcome.
            showLoadingDialog("正在获取数据,请稍等...");
            getDetailData();
        }
        moneyEt.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100000000000f)});
    }

    /**
     * 获取保险信息
     */
    public void getDetailData(){
        Map<String,Object> params = new HashMap<>();
        params.put("InsuranceId",insuranceId);
        RequestParams entity = HttpUtils.getxUtils3Param(this, YunUrlHelper.getInsuranceDetailsByInsuranceId(), params);
        x.http().get(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                stopDialog();
                dealDetailRet(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                stopDialog();
                throwable.printStackTrace();
                ToastUtils.show(InsuranceAddActivity.this,"网络异常，请稍后再试！");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                stopDialog();
            }
        });
    }

    /**
     * 处理保险信息
     * @param result
     */
    public void dealDetailRet(String result){
        try {
            JSONObject retJson = new JSONObject(result);
            if(retJson.optInt("code")==1){
                JSONObject resultJson = retJson.getJSONObject("result");
                // insuranceObj and carids are taken from the record so that a later save sends
                // them back unchanged.
                insuranceObj = resultJson.optInt("insuranceObj");
                carids = resultJson.optString("vehicleId");
                if(resultJson.optString("vehicleNo").length()>21){
                    StringBuilder sb=new StringBuilder(resultJson.optString("vehicleNo"));
                    sb.replace(10,resultJson.optString("vehicleNo").length()-10,"...");
                    objectTv.setText(sb.toString());
                }else{
                    objectTv.setText(resultJson.optString("vehicleNo"));
                }


                insuranceTypeId = resultJson.optInt("insuranceKind");
                typeTv.setText(resultJson.optString("insuranceKindStr"));
                startTimeTv.setText(resultJson.optString("btimeStr"));
                endTimeTv.setText(resultJson.optString("etimeStr"));
                // BigDecimal turns forms such as "1E+5" into "100000". An empty or non-numeric
                // value throws here, and the catch then skips the insured, company, code and
                // picture fields.
                BigDecimal bd = new BigDecimal(resultJson.optString("insuranceCountMoney"));
                moneyEt.setText(bd.toPlainString());
                insuredEt.setText(resultJson.optString("insurancePeople"));
                companyEt.setText(resultJson.optString("insuranceCrop"));
                codeEt.setText(resultJson.optString("insuranceNo"));
                String attachment = resultJson.optString("attachment");
                // An empty attachment leaves the starting add tile. Otherwise it is split on ';'.
                // Example: "a;b" gives two uploaded entries, a count of 2, and an add tile because
                // 2 is less than 5.
                if (attachment.length()>0){
                   String picUrls[] = attachment.split(";");
                    picCntTv.setText(String.valueOf(picUrls.length));
                    pabLst.clear();
                    for (int i =0;i<picUrls.length;i++){
                        PictureAddBean pab = new PictureAddBean();
                        pab.setPicUrl(picUrls[i]);
                        pabLst.add(pab);
                    }
                    if (picUrls.length<5) {
                        PictureAddBean pab = new PictureAddBean();
                        pab.setIsAddImv(1);
                        pabLst.add(pab);
                    }
                    if (addPicAdapter!=null){
                        addPicAdapter.setPabLst(pabLst);
                        addPicAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.show(this,retJson.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除保险信息
     */
    public void toDeleteInsurance(){
        try {
            Map<String,Object> params = new HashMap<>();
            params.put("InsuranceId",insuranceId);
            showLoadingDialog("正在删除,请稍等...");
            RequestParams entity = HttpUtils.getxUtils3Param(this, YunUrlHelper.delInsuranceByInsuranceId(), params);
            x.http().get(entity, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        stopDialog();
                        JSONObject retJson = new JSONObject(s);
                        if(retJson.optInt("code")==1){
                            ToastUtils.show(InsuranceAddActivity.this,"删除成功");
                            EventBus.getDefault().post("insurance_manage_save_success");
                            InsuranceAddActivity.this.finish();
                        } else {
                            ToastUtils.show(InsuranceAddActivity.this,"删除失败，失败原因："+retJson.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    stopDialog();
                    throwable.printStackTrace();
                    ToastUtils.show(InsuranceAddActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every view whose annotation names onClick, dispatching on the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_objectTv:
                List<StringCheckBean> lst = new ArrayList<>();
                // With a known object, its option is shown checked and the other option asks for a
                // choice. With no name, both options ask for a choice.
                if(!TextUtils.isEmpty(carnames)){
                    if(insuranceObj==1){//是车辆
                        lst.add(new StringCheckBean(getResources().getString(R.string.tv_car)+"（"+carnames+"）",true));
                        lst.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
                    }else if(insuranceObj==2){//是挂车
                        lst.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                        lst.add(new StringCheckBean(getResources().getString(R.string.tv_handcar)+"（"+carnames+"）",true));
                    }
                }else{
                    lst.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_car)));
                    lst.add(new StringCheckBean(getResources().getString(R.string.tv_need_choose_handcar)));
                }
                objectDialog = new ListViewStringDialog(this,false,getResources().getString(R.string.tv_insurance_object),lst, new ListViewStringDialog.onCheckListener() {
                    @Override
                    public void onCheck(String result) {
                        // Matching uses contains and checks the vehicle label first, so any option
                        // text containing that label opens the vehicle picker. The selection
                        // screens reply through onActivityResult.
                        if(result.contains(getResources().getString(R.string.tv_car))){
                            Intent intent = new Intent(InsuranceAddActivity.this, VehicleSelectActivity.class);
                            Bundle bundle = new Bundle();//创建Bundle对象
                            // The vehicle picker is opened with an empty vehicleStr and
                            // vehicleType "0".
                            bundle.putString("vehicleStr","");
                            bundle.putString("vehicleType","0");//车辆
                            intent.putExtras(bundle);//装入Intent中
                            startActivityForResult(intent, SEL_MUTIL_CAR);
                        }else if(result.contains(getResources().getString(R.string.tv_handcar))){
                            Intent intent = new Intent(InsuranceAddActivity.this, TrailerSelectActivity.class);
                            startActivityForResult(intent, SEL_HAND_CAR);
                        }
                    }
                });
                objectDialog.show();
                break;
            case R.id.add_typeTv://保险类型
                // The type dialog is built once and reused. Its first item starts checked,
                // matching insuranceTypeId's default of 1.
                if(typeDialog==null){
                    List<StringCheckBean>typeLst=new ArrayList<>();
                    typeLst.add(new StringCheckBean(getResources().getString(R.string.tv_compulsory_insurance),true));//交强险
                    typeLst.add(new StringCheckBean(getResources().getString(R.string.tv_business_insurance)));//	商业保险
                    typeLst.add(new StringCheckBean(getResources().getString(R.string.tv_personliable_insurance)));//	人货保险
                    typeDialog=new ListViewStringDialog(InsuranceAddActivity.this,false,getResources().getString(R.string.tv_insurance_type),typeLst, new ListViewStringDialog.onCheckListener() {
                        @Override
                        public void onCheck(String result) {
                            typeDialog.dismiss();
                            // Maps the chosen label to the kind id sent as insuranceKind:
                            // compulsory 1, business 2, person-liability 3.
                            if(result.contains(getResources().getString(R.string.tv_compulsory_insurance))){
                                insuranceTypeId=1;
                                typeTv.setText(getResources().getString(R.string.tv_compulsory_insurance));
                            }else if(result.contains(getResources().getString(R.string.tv_business_insurance))){
                                insuranceTypeId=2;
                                typeTv.setText(getResources().getString(R.string.tv_business_insurance));
                            }else if(result.contains(getResources().getString(R.string.tv_personliable_insurance))){
                                insuranceTypeId=3;
                                typeTv.setText(getResources().getString(R.string.tv_personliable_insurance));
                            }
                        }
                    });
                }
                typeDialog.show();
                break;
            case R.id.add_startTimeTv:
                showTimeDialog(startTimeTv);
                break;
            case R.id.add_endTimeTv:
                showTimeDialog(endTimeTv);
                break;
            case R.id.btn_common_back:
                InsuranceAddActivity.this.finish();
                break;
            case R.id.add_sureBtn:
                toSaveData();
                break;
            case R.id.tv_delete://删除
                // Asks for confirmation first. toDeleteInsurance runs only from the submit button.
                CommonDialog cd=new CommonDialog(this,"提示","删除此保险?");
                cd.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        toDeleteInsurance();
                    }
                });
                cd.show();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the object, start, end, money and insured person in that order and toasts the first
     * one that is empty. The company, policy number and type are not checked.
     */
    public void toSaveData(){
        try {
            String startTime = startTimeTv.getText().toString();
            String endTime = endTimeTv.getText().toString();
            String moneyStr = moneyEt.getText().toString();
            String peopleStr = insuredEt.getText().toString();

            if(TextUtils.isEmpty(objectTv.getText().toString())){
                ToastUtils.show(this,getResources().getString(R.string.tip_please_choose_insurance_object));
            }else if(TextUtils.isEmpty(startTime)){
                ToastUtils.show(this, getResources().getString(R.string.tip_choose_starttime2));

            }else if(TextUtils.isEmpty(endTime)){
                ToastUtils.show(this, getResources().getString(R.string.tip_choose_endtime2));
            }else if(TextUtils.isEmpty(moneyStr)){
                ToastUtils.show(this, getResources().getString(R.string.tip_please_input_insurance_money));
            }else if(TextUtils.isEmpty(peopleStr)){
                ToastUtils.show(this,getResources().getString(R.string.tip_please_input_insurance_personname));
            }else {
               uploadImagesAndSave();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片并保存
     */
    private void uploadImagesAndSave(){
        // Rebuilds picUrls from already uploaded entries. It marks that an upload is needed when
        // an entry has a local path but no URL; entries with neither are skipped.
        showLoadingDialog("正在提交数据,请稍等...");
        picUrls = "";
        boolean needUpload=false;
        if (addPicAdapter!=null&&addPicAdapter.getPabLst().size()>0){
            for (int i =0;i<addPicAdapter.getPabLst().size();i++){
                PictureAddBean pb = addPicAdapter.getPabLst().get(i);
                if (!StringUtils.isNull(pb.getPicUrl())){
                    picUrls+=pb.getPicUrl()+";";
                } else if (!StringUtils.isNull(pb.getPicLocPath())){
                    needUpload=true;
                }
            }
        }
        if (!needUpload){
            // Example: "u1;u2;" becomes "u1;u2" before the save.
            if(picUrls.length()>0){
                picUrls = picUrls.substring(0, picUrls.length() - 1);
            }
            requestSave();
        } else {
            // postSync blocks, so uploads run off the main thread. The worker reports through
            // uploadHandler, which calls requestSave or shows a failure.
            Thread t = new Thread(new UploadRunnable());
            t.start();
        }
    }

    /**
     * sourceType 2 posts to the update URL with insuranceId. Any other value posts to the add URL.
     * The loading dialog opened in uploadImagesAndSave is closed by these callbacks.
     */
    private void requestSave(){
        try {

            String startTime = startTimeTv.getText().toString();
            String endTime = endTimeTv.getText().toString();
            String moneyStr = moneyEt.getText().toString();
            String peopleStr = insuredEt.getText().toString();
            JSONObject skDataJson = new JSONObject();
            String requestUrl = "";
            if(sourceType==2){//编辑
                requestUrl=YunUrlHelper.updateInsuranceByInsuranceId();
                skDataJson.put("insuranceId",insuranceId);
            }else{
                requestUrl= YunUrlHelper.addInsurance();
            }

            skDataJson.put("insuranceObj", insuranceObj);
            skDataJson.put("insuranceKind", insuranceTypeId);
            skDataJson.put("vehicleId",carids);
            // Dates are sent as "<date> 00:00:00" for the start and "<date> 23:59:59" for the end.
            // The money is sent as the entered string.
            skDataJson.put("btime", startTime + " 00:00:00");
            skDataJson.put("etime", endTime + " 23:59:59");
            skDataJson.put("insuranceCountMoney", moneyStr);
            skDataJson.put("insurancePeople", peopleStr);
            skDataJson.put("insuranceCrop", companyEt.getText().toString());
            skDataJson.put("insuranceNo", codeEt.getText().toString());
            skDataJson.put("attachment", picUrls);

            RequestParams entity = HttpUtils.getSSLxUtils3JsonParam(this, requestUrl, skDataJson);
            x.http().post(entity, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        stopDialog();
                        JSONObject retJson = new JSONObject(s);
                        if(retJson.optInt("code")==1){
                            ToastUtils.show(InsuranceAddActivity.this,"保存成功");
                            EventBus.getDefault().post("insurance_manage_save_success");
                            InsuranceAddActivity.this.finish();
                        }else{
                            // Codes other than 1 go to HttpRespCodeFilter with the server message,
                            // and the screen stays open.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), retJson.optInt("code"), retJson.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    stopDialog();
                    ToastUtils.show(InsuranceAddActivity.this,"网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击添加图片
     */
    public void addImageClick(){
        // PicSelDialog calls back into picSelCallBack, which opens the camera or the album.
        new PicSelDialog(this, picSelCallBack).show();
    }

    /**
     * 照相
     */
    public void enterPhotoGraph() {

        // The target path is also stored in preferences, so onActivityResult can read it back even
        // if the activity instance was recreated while the camera ran.
        mPathImage = getImagePath() + getImageFileName();
        UserMsgSharedPreference uspf = new UserMsgSharedPreference(this);
        uspf.setmPathImage(mPathImage);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the picture to mPathImage. The result handler reads
        // that file path and ignores the returned Intent's data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(mPathImage));
        startActivityForResult(cameraIntent, PHOTO_GRAPH);
    }

    /**
     * 拍照回调
     */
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
     * 进入相册
     */
    public void enterAlbumSel() {
        // An ACTION_PICK on external images. The chosen item's URI is turned into a file path in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }

    /**
     * Uses the external cache directory, or a "cache" folder beside the external files directory
     * when that is null. It creates the folder if needed and returns the path with a trailing "/".
     */
    public String getImagePath() {
        File path = getExternalCacheDir();
        if (path == null) {
            path = new File(getExternalFilesDir("").getParentFile(), "cache");
        }
        if (path != null && !path.exists())
            path.mkdirs();
        String pathString = path.getPath();
        pathString += "/";
        return pathString;
    }

    /**
     * Builds a name from the current time down to the "SS" fraction of a second, in the form
     * yyyy-MM-dd_HH-mm-ss_SS.jpg, so repeated shots get distinct files.
     */
    public String getImageFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd_HH-mm-ss_SS");
        String date = dateFormat.format(new Timestamp(System
                .currentTimeMillis()));
        String key = date + ".jpg";

        return key;
    }

    public Uri getImageFileUri(String fileName) {
        Uri imageFileUri;
        // 获取文件
        File mUserIconFile = new File(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileProvider创建一个content类型的Uri
            imageFileUri = FileProvider.getUriForFile(InsuranceAddActivity.this, getPackageName()+".e6FileProvider", mUserIconFile);
        } else {
            imageFileUri = Uri.fromFile(mUserIconFile);
        }
        return imageFileUri;
    }

    /**
     * Adds mPathImage as a local entry through the adapter. The shown count comes from the grid's
     * current child views, not from the list.
     */
    public void addPic2Lay(){
        try {
            if(StringUtils.isNull(mPathImage)){
                ToastUtils.show(this,"图片为空");
                return;
            }
            if(addPicAdapter!=null){
                PictureAddBean pb = new PictureAddBean();
                pb.setPicLocPath(mPathImage);
                addPicAdapter.addNewItem(pb);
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
        // Only RESULT_OK results are handled, so a cancelled pick leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {
                // Stores the vehicle id and name, marks the object as a vehicle (1), and shortens
                // the shown name using the same 21/10 rule. An empty name clears the field.
                carids = data.getStringExtra("vehicleId");
                carnames = data.getStringExtra("vehicleName");
                insuranceObj = 1;
                if (!TextUtils.isEmpty(carnames)){
                    if(carnames.length()>21){
                        StringBuilder sb=new StringBuilder(carnames);
                        sb.replace(10,carnames.length()-10,"...");
                        objectTv.setText(sb.toString());
                    }else{
                        objectTv.setText(carnames);
                    }
                }else{
                    objectTv.setText("");
                }
            }else if(requestCode==SEL_HAND_CAR){
                // Same as the vehicle branch, but it reads the trailer extras and sets
                // insuranceObj to 2.
                carids = data.getStringExtra("trailerId");
                carnames = data.getStringExtra("trailerName");
                insuranceObj = 2;
                if (!TextUtils.isEmpty(carnames)){
                    if(carnames.length()>21){
                        StringBuilder sb=new StringBuilder(carnames);
                        sb.replace(10,carnames.length()-10,"...");
                        objectTv.setText(sb.toString());
                    }else{
                        objectTv.setText(carnames);
                    }
                }else{
                    objectTv.setText("");
                }
            } else if (requestCode == PHOTO_GRAPH) {
                // Reads the camera path back from preferences, where enterPhotoGraph stored it.
                mPathImage = new UserMsgSharedPreference(this).getmPathImage();
                addPic2Lay();
            } else if (requestCode == PHOTO_ALBUM) {
                // Queries the DATA column of the picked image to get a file path for upload. A
                // null cursor ends with a failure toast.
                Uri originalUri = ImageUtil.geturi(InsuranceAddActivity.this, data);
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor actualimagecursor = managedQuery(originalUri, proj, null,
                        null, null);

                if (actualimagecursor == null) {
                    ToastUtils.show(this,"选择照片失败");
                    return;
                }

                int actual_image_column_index = actualimagecursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                actualimagecursor.moveToFirst();
                mPathImage = actualimagecursor
                        .getString(actual_image_column_index);
                addPic2Lay();
            }

            // Closes the object dialog after any successful result, including picture results.
            if(objectDialog!=null){
                objectDialog.dismiss();
            }
        }
    }

    private DatePickerDialog dialog;
    /**
     * A new picker is built on each call. The calendar is parsed from the field only when its text
     * is 19 characters long; otherwise the last parsed calendar, or null, is passed to show.
     */
    public void showTimeDialog(final TextView textView){
        dialog = new DatePickerDialog(this,textView.getText().toString());
        String time = textView.getText().toString();
        if(!StringUtils.isNull(time)&&time.length()==19){
            calendar = TimeUtils.converCalendar(time);
        }
        final View pickerView = dialog.show(calendar,false,getResources().getString(R.string.tv_choose_time));
        Button btnSure = (Button)pickerView.findViewById(R.id.btn_datetime_sure);
        Button btnCancel = (Button)pickerView.findViewById(R.id.btn_datetime_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked value and the other field's shown date are stored before the
                // comparison, so the check sees the new start/end pair. The text view only
                // changes, and the dialog only closes, when the check passes.
                if(textView==startTimeTv){
                    startTime = dialog.getDateTime();
                    endTime = TextUtils.isEmpty(endTimeTv.getText()) ? null : endTimeTv.getText().toString();
                }else if(textView==endTimeTv){
                    endTime = dialog.getDateTime();
                    startTime = TextUtils.isEmpty(startTimeTv.getText()) ? null : startTimeTv.getText().toString();
                }
                // The other field's value is null when it is empty. When compareDateTime1 returns
                // true, a toast rejects the pair and the dialog stays open.
                if (TimeUtils.compareDateTime1(startTime, endTime)) {
                    ToastUtils.show(InsuranceAddActivity.this, getResources().getString(R.string.tip_endtime_starttime_not_delay));
                } else {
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
    /**
     * Shared between both date fields, so a picker opened on an empty field starts from whatever
     * date was last parsed.
     */
    private Calendar calendar;
    /**
     * The Message what value the upload worker uses to report completion.
     */
    private final int upload_finished= 4103;
    /**
     * Created on the main thread, so handleMessage runs there. arg1 1 stops the dialog and shows a
     * failure, and any other value continues with requestSave.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == upload_finished) {
                if (msg.arg1 == 1) {
                    stopDialog();
                    ToastUtils.show(InsuranceAddActivity.this, "图片上传失败，请稍后再试！");
                } else {
                    requestSave();
                }
            }
        }
    };

    /**
     * 添加上传图片的请求
     *
     */
    private class UploadRunnable implements Runnable {

        public UploadRunnable() {
        }

        public void run() {
            if (addPicAdapter != null) {
                boolean uploadFailed = false;
                try {
                    List<PictureAddBean> pbLst = addPicAdapter.getPabLst();
                    for (int i = 0; i < pbLst.size(); i++){
                        if (StringUtils.isNull(pbLst.get(i).getPicUrl()) && !StringUtils.isNull(pbLst.get(i).getPicLocPath())) {
                            // Each file gets a client with a five-minute timeout. The image is
                            // compressed through ImageUtil with 768 and 1024 as the size
                            // arguments.
                            FinalHttp finalHttp = HttpUtils.getFinalClinet(InsuranceAddActivity.this);
                            finalHttp.configTimeout(5 * 60 * 1000);
                            AjaxParams params = new AjaxParams();
                            params.put("customerId", "CUSTOMER_ID_PLACEHOLDER");
                            params.put("busibessJoin", "");
                            params.put("businessTypeKey", "insurance");
                            params.put("isReturnUrl", "1");
                            // The upload name is the text after the last "/". Example:
                            // "/cache/a.jpg" is sent as "a.jpg".
                            String keyStr = pbLst.get(i).getPicLocPath().substring(pbLst.get(i).getPicLocPath().lastIndexOf("/") + 1);
                            InputStream bai= ImageUtil.getCmpImg2Stream(pbLst.get(i).getPicLocPath(), 768f, 1024f);
                            params.put("files", bai, keyStr);
                            String retPostJson = finalHttp.postSync(YunUrlHelper.getFileUploadUrl(), params).toString();
                            JSONObject retJson = new JSONObject(retPostJson);
                            JSONArray resultArr = retJson.optJSONArray("result");
                            // Accepted only when code is 1 and result is a non-empty array.
                            if (retJson.optInt("code") == 1 && resultArr != null && resultArr.length() > 0) {
                                JSONObject onlyObj = resultArr.optJSONObject(0);
                                // Only the first entry of the result array is used. A picture
                                // whose upload fails or returns no result stops the uploads, and
                                // the save does not go ahead.
                                picUrls += onlyObj.optString("fileUrl") + ";";
                            } else {
                                uploadFailed = true;
                                break;
                            }
                        }
                    }

                    // Removes the trailing semicolon left by the last append.
                    if (picUrls.length() > 0) {
                        picUrls = picUrls.substring(0, picUrls.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadFailed = true;
                } finally {
                    // This block runs after every upload loop, even one that threw, and posts the
                    // result to the main thread; a failed upload or an upload exception stops the
                    // save.
                    Message msg = new Message();
                    msg.what = upload_finished;
                    msg.arg1 = uploadFailed ? 1 : 0;
                    uploadHandler.sendMessage(msg);
                }
            }
        }

    }

}
