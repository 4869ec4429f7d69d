/*
 * Drives one screen for creating or viewing and editing a vehicle maintenance record. In create
 * mode it loads the maintenance types and builds a blank form. In edit mode it fetches the record
 * by keepNo and fills the form. Who may delete or edit comes from menu privilege flags. Pictures
 * are listed in a grid ending in an add tile, and saving first uploads any new local images on a
 * worker thread. Only then does it post the whole form as JSON to the insert or update endpoint,
 * then broadcast a refresh string over EventBus and finish.
 */
package com.beldalin.brivaren.takecare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterPicAddCallBack;
import com.beldalin.brivaren.adapter.PictureAddAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ListViewCareTypeDialog;
import com.beldalin.brivaren.dialog.PicSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.ui.media.E6ImageBeanPageActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.takecare.adapter.TakecareAddAdapter;
import com.beldalin.brivaren.data.model.KeepTypeBean;
import com.beldalin.brivaren.data.model.TakecareAddBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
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
 * 保养新增/详情
 */
public class TakecareAddActivity extends MyBaseActivity {

	@ViewInject(id = R.id.tv_common_top)
	TextView titleTv;
	@ViewInject(click = "onClick", id = R.id.btn_common_back)
	Button backBtn;
	/**
	 * Shows the vehicle name, shortened with "..." when longer than 21 characters. Its text is
	 * also what the save check treats as "vehicle chosen".
	 */
	@ViewInject(click = "onClick", id = R.id.add_chooseCarTv)
	TextView chooseCarTv;
	@ViewInject(click = "onClick", id = R.id.add_typeTv)
	TextView typeTv;
	@ViewInject(click = "onClick", id = R.id.add_takecareTimeTv)
	TextView takecareTimeTv;
	@ViewInject(id = R.id.add_moneyEt)
	EditText moneyEt;
	@ViewInject(id = R.id.add_meterEt)
	EditText meterEt;
	@ViewInject(id = R.id.add_circleEt)
	EditText circleEt;
	/**
	 * Holds the maintenance cycle number; whether it counts months or days depends on isMonth.
	 */
	@ViewInject(id = R.id.add_dateEt)
	EditText dateEt;
	/**
	 * monthTv and dayTv act as a two-way toggle: the selected one gets the blue background and
	 * white text, the other plain black text.
	 */
	@ViewInject(click = "onClick", id = R.id.add_monthTv)
	TextView monthTv;
	@ViewInject(click = "onClick", id = R.id.add_dayTv)
	TextView dayTv;
	@ViewInject(id = R.id.add_remarkEt)
	EditText remarkEt;
	/**
	 * Shows the trimmed remark length against 32, updated by the TextWatcher in initViews.
	 */
	@ViewInject(id = R.id.add_remarkNumberTv)
	TextView remarkNumberTv;
	/**
	 * Shows only when there are detail rows; a tap expands or collapses all of them at once.
	 */
	@ViewInject(click = "onClick", id = R.id.add_arrowIv)
	ImageView arrowIv;
	/**
	 * Appends a new detail row dated today; hidden in edit mode without the edit privilege.
	 */
	@ViewInject(click = "onClick", id = R.id.add_addTv)
	TextView addTv;
	@ViewInject(click = "onClick", id = R.id.add_sureBtn)
	Button sureBtn;
	@ViewInject(click = "onClick", id = R.id.tv_delete)
	TextView deleteTv;
	@ViewInject(id = R.id.add_listview)
	MyListView listView;
 
    /**启动扫描照片页面相机**/
    private static final int PHOTO_GRAPH        = 0x2101; 
    /**启动扫描照片页面相册**/
    private static final int PHOTO_ALBUM        = 0x2102;
     
     /** 图片 GridView**/
    @ViewInject(id=R.id.grd_pics)
    private MyGridView picGrdView;
    /** 图片 Adapter**/
    private PictureAddAdapter addPicAdapter;
    /** 图片 Bean**/
    private List<PictureAddBean> pabLst = new ArrayList<PictureAddBean>();
    
    /** 图片 数量  **/
    @ViewInject(id=R.id.tv_pic_cnt)
    private TextView picCntTv;

    /**
     * Created in initViews and read for the menu privileges there and in handleDetailData. That is
     * why initViews must run before any detail data is handled.
     */
    private UserMsgSharedPreference  uspf;

    /**
     * Semicolon-joined URLs of all pictures to save, rebuilt on each save. Uploaded pictures are
     * appended by UploadRunnable, and the trailing ";" is removed before requestSave reads it.
     */
    private String  picUrls ;
	private TakecareAddAdapter adapter;
	private DatePickerDialog dialog;
	private Calendar calendar;
	/**
	 * True means dateEt is sent as rbTime (months), false means it is sent as cycleByDay (days).
	 * The other field is always sent as 0.
	 */
	private boolean isMonth = true;
	/**
	 * Last expand state applied by the arrow toggle; decides whether the up or down arrow image is
	 * shown.
	 */
	private boolean isExpand = true;
	/**
	 * Read from the launching intent; false (the extra's default) means detail/edit mode for
	 * keepNo.
	 */
	private boolean isCreate;
	private String takecareDetailUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/carKeep/findDetail";
	private String takecareInsertUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/carKeep/insertCarKeep";
	private String takecareUpdateUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/carKeep/updateCarKeep";
	private String keepTypeUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/carKeep/getCarKeepType";
	/**
	 * Server detail for edit mode. requestSave edits its result object in place, so fields the
	 * form does not touch are sent back as loaded.
	 */
	private TakecareAddBean detailBean;
	private String keepNo;
	/**
	 * Id of the selected maintenance type; stays 0 if the type list comes back empty.
	 */
	private int keepType;
	/**
	 * Built on the first tap of typeTv and reused afterwards, so it keeps the typeList it was
	 * given then.
	 */
	private ListViewCareTypeDialog typeDialog; 
	private List<KeepTypeBean.ResultBean> typeList; 
	private TakecareAddBean.ResultBean resultBean;
	/**
	 * Only the latest loading dialog is kept here, since each showLoadingDialog call replaces it.
	 */
	private Dialog prodia;
	private String takecareDeleteUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/carKeep/delete";
	private CommonAlertDialog deleteDialog;
	/**
	 * Today's date, with month made 1-based in initViews. Used for the default time and for new
	 * detail rows.
	 */
	private int year,month,day;
	private Calendar c; 
	private String vehicleId;
	private String vehicleName;
	private String keepTypeName;
	/**
	 * String posted on EventBus after a successful save or delete so listeners can reload their
	 * maintenance data.
	 */
	public static final String REFRESH_TAKECARE_MANAGER_DATA = "com.refresh.takecare.manager.data";
	/**
	 * Launches this screen with the two extras initGetIntent reads. It sets no vehicle extras, so
	 * a create started this way leaves the vehicle picker enabled.
	 */
	public static void start(Context context,boolean isCreate,String keepNo){
		Intent starter = new Intent(context, TakecareAddActivity.class);
		starter.putExtra("isCreate", isCreate);
		starter.putExtra("keepNo",keepNo);
		context.startActivity(starter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initGetIntent must run first, because initViews reads isCreate and vehicleName.
		// initViews then creates uspf and adapter, which the detail response in initData depends
		// on.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takecareadd);
		initGetIntent();
		initViews();
		initData();
		if(isCreate){
			// Only create mode needs the type list, because edit mode shows the stored type name
			// with typeTv disabled.
			getCardType();
		}
		// Resets the picture grid to just the add tile; handleDetailData later replaces pabLst
		// once the detail arrives.
		initAddPicViews();
	}
	
	 /**
	  * 初始化添加图片视图
	  */
    private void initAddPicViews() {
    	// A bean with isAddImv set to 1 is the add-picture tile, so the grid starts with that tile
    	// and no photos.
    	pabLst.clear();
        PictureAddBean pab = new PictureAddBean();
        pab.setIsAddImv(1);
        pabLst.add(pab);

        addPicAdapter = new PictureAddAdapter(TakecareAddActivity.this, 
                pabLst,
                new AdapterPicAddCallBack() {

                    @Override
                    public void doDelPic(final int position) {
                        CommonAlertDialog cad = new CommonAlertDialog(TakecareAddActivity.this,
                                "删除","确定删除这张照片吗？");
                        cad.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

                            @Override
                            public void onSubmitClick() {
                                pabLst.remove(position);
                                // The count label is the running picture count, so it is parsed
                                // back and lowered by one.
                                int cnt = Integer.valueOf(picCntTv.getText().toString());
                                picCntTv.setText(String.valueOf(cnt - 1));
                                
                                // handleDetailData adds the add tile only when there are fewer
                                // than five pictures. So when a delete leaves four, e.g. 5 to 4,
                                // the tile is appended again.
                                if((cnt-1) == 4)
                                {
                                    PictureAddBean pab2 = new PictureAddBean();
                                    pab2.setIsAddImv(1);
                                    pabLst.add(pab2);
                                }
                                // Hands the edited list back to the adapter before refreshing the
                                // grid.
                                addPicAdapter.setPabLst(pabLst);
                                addPicAdapter.notifyDataSetChanged();
                            }
                        });
                        cad.show();

                    }

                    @Override
                    public void doAddPic(int position) {
                        addImageClick();
                    }

                    @Override
                    public void doLookBigPic(int position) {
                        // 查看大图
                        Intent i = new Intent(TakecareAddActivity.this,E6ImageBeanPageActivity.class);
                        // The viewer gets the tapped position plus the adapter's whole list so it
                        // can page between pictures.
                        i.putExtra("position", position);
                        i.putParcelableArrayListExtra("picBeanLst", addPicAdapter.getPabLst());
                        startActivity(i);
                    }
                });
        picGrdView.setAdapter(addPicAdapter);
    }
	
	/**
	 * 获取保养分类
	 */
	private void getCardType() {
		try {
			// Empty map: the request carries only what HttpUtils.getxUtils3Param adds on its own.
			HashMap<String, Object> params = new HashMap<>();
			x.http().get(HttpUtils.getxUtils3Param(this, keepTypeUrl, params), new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					getCardTypeSuccess(result);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					ToastUtils.show(TakecareAddActivity.this, "网络异常,请稍后再试");
					ex.printStackTrace();
				}

				@Override
				public void onCancelled(CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void getCardTypeSuccess(String result) {
		// Parses the KeepTypeBean response and keeps its result list for the type dialog.
		KeepTypeBean keepTypeBean = new Gson().fromJson(result,KeepTypeBean.class);
		typeList = keepTypeBean.getResult();
		// Preselects the first type, its name and id, so a new record always has a type unless the
		// list is empty. In that case typeTv shows a tip instead of a dialog.
		if(typeList.size() > 0){
			typeTv.setText(typeList.get(0).getName());
			keepType = typeList.get(0).getId();
			// Marks the first entry checked so the type dialog opens with it selected.
			typeList.get(0).setCheck(true);
			keepTypeName = typeList.get(0).getName();
		}
	}

	private void initData() {
		if(!isCreate){
			getDetail();
		}
	}

	private void getDetail() {
		// Every callback below hides the dialog. The repeat in onFinished is harmless because
		// hiddenLoadingDialog cancels only while it is showing.
		showLoadingDialog("正在获取数据，请稍等...");
		RequestParams params = HttpUtils.getxUtils3Param(this, takecareDetailUrl, null);
		// keepNo from the intent identifies which record to fetch.
		params.addBodyParameter("keepNo",keepNo);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					hiddenLoadingDialog();
					handleDetailData(result);
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hiddenLoadingDialog();
				ex.printStackTrace();
				ToastUtils.show(TakecareAddActivity.this, "网络异常，请稍后再试！");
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

	private void handleDetailData(String result) {
		detailBean = new Gson().fromJson(result,TakecareAddBean.class);
		// The expand arrow shows only when the record has detail rows.
		arrowIv.setVisibility(detailBean.getResult().getCarsKeepDetailPOList().size()>0?View.VISIBLE:View.INVISIBLE);
		// Keeps the first and last 10 characters around "...". E.g. a 25-character number loses
		// indices 10 to 14 and becomes 23 characters.
		if(detailBean.getResult().getVehicleNo().length() > 21) {
			StringBuilder sb = new StringBuilder(detailBean.getResult().getVehicleNo());
			sb.replace(10, detailBean.getResult().getVehicleNo().length()-10, "...");
			chooseCarTv.setText(sb.toString());
		}else {
			chooseCarTv.setText(detailBean.getResult().getVehicleNo());
		}
		typeTv.setText(detailBean.getResult().getKeepTypeName());
		takecareTimeTv.setText(detailBean.getResult().getInDate());
		moneyEt.setText(detailBean.getResult().getKeeMoney());
		// Zero values (e.g. "0" or "0.00" parse to 0) are shown as empty fields, and an empty
		// field is sent back as an empty string on save.
		meterEt.setText(Double.valueOf(detailBean.getResult().getKeepCarOdometerStr()) == 0?"":detailBean.getResult().getKeepCarOdometerStr());
		circleEt.setText(Double.valueOf(detailBean.getResult().getOdomKeepPeriod()) == 0?"":detailBean.getResult().getOdomKeepPeriod());
		// Days take precedence: a positive cycleByDay selects the day toggle. Otherwise a positive
		// rbTime selects months, and if neither is positive the toggle stays as it was.
		if(detailBean.getResult().getCycleByDay() > 0){
			dateEt.setText(detailBean.getResult().getCycleByDay()+"");
			isMonth = false;
			monthTv.setBackground(null);
			monthTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
			dayTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_3dp));
			dayTv.setTextColor(getResources().getColor(R.color.white));
		}else if(detailBean.getResult().getRbTime() > 0){
			dateEt.setText(detailBean.getResult().getRbTime()+"");
			isMonth = true;
			monthTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_3dp));
			monthTv.setTextColor(getResources().getColor(R.color.white));
			dayTv.setBackground(null);
			dayTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		}
		remarkEt.setText(detailBean.getResult().getKeepFactory());
		// Every loaded row starts expanded, and each is editable only when privilege flag index 2
		// for menu 179 equals 1.
		for(int i = 0;i < detailBean.getResult().getCarsKeepDetailPOList().size();i++){
			detailBean.getResult().getCarsKeepDetailPOList().get(i).setExpand(true);
			detailBean.getResult().getCarsKeepDetailPOList().get(i).setEditable(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[2] == 1);
		}
		// adapter is created in initViews, which onCreate runs before the detail request is made.
		if(adapter != null){
			adapter.setNewList(detailBean.getResult().getCarsKeepDetailPOList());
		}
		// attachment is a ";"-separated list of URLs. E.g. "a;b;c" sets the count to 3 and builds
		// three picture beans plus the add tile.
		String attachment = detailBean.getResult().getAttachment();
		if(attachment.length() > 0){
			String[] strImg = attachment.split(";");
			picCntTv.setText(String.valueOf(strImg.length));
			pabLst.clear();
			for(int index=0;index<strImg.length; index++)
			{
				PictureAddBean pabb = new PictureAddBean();
				pabb.setPicUrl(strImg[index]);
				pabLst.add(pabb);
			}
			
			// The add tile is appended only below five pictures, which matches the re-add rule in
			// the delete callback.
			if(pabLst.size()< 5){
				PictureAddBean pab = new PictureAddBean();
		        pab.setIsAddImv(1);
		        pabLst.add(pab);
			}
			if(addPicAdapter !=null){
				addPicAdapter.setPabLst(pabLst);
				addPicAdapter.notifyDataSetChanged();

			}
		}
	}

	private void initGetIntent() {
		if(getIntent() != null){
			isCreate = getIntent().getBooleanExtra("isCreate",false);
			keepNo = getIntent().getStringExtra("keepNo");
			// These two extras are read under the keys "vechileId" and "vechileName"; start() does
			// not supply them.
			vehicleId = getIntent().getStringExtra("vechileId");
			vehicleName = getIntent().getStringExtra("vechileName");
		}
	}

	public void showLoadingDialog(String msg) {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(TakecareAddActivity.this,
				msg, true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	private void initViews() {
		uspf = new UserMsgSharedPreference(this);
		// Registers toRefreshData by name as the String event handler; onDestroy unregisters it.
		EventBus.getDefault().register(this, "toRefreshData");
		titleTv.setText(isCreate?getResources().getString(R.string.tv_takecare_add):
				getResources().getString(R.string.tv_takecare_detail));

		// Hidden in create mode. In edit mode the privilege check below decides, overriding this
		// value.
		deleteTv.setVisibility(isCreate?View.GONE:View.VISIBLE);

         c = Calendar.getInstance();  
        year = c.get(Calendar.YEAR);  
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month number.
        month = c.get(Calendar.MONTH) + 1;  
        day = c.get(Calendar.DAY_OF_MONTH);
		if(isCreate){
			Drawable drawable= getResources().getDrawable(R.drawable.ic_arrow_right);
			chooseCarTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
			chooseCarTv.setCompoundDrawablePadding(10);
			// A vehicle passed in by the caller is fixed: the picker is disabled and only the name
			// is shown.
			if(!TextUtils.isEmpty(vehicleName)){
				chooseCarTv.setEnabled(false);
				if(vehicleName.length() > 21) {
					StringBuilder sb = new StringBuilder(vehicleName);
					sb.replace(10, vehicleName.length()-10, "...");
					chooseCarTv.setText(sb.toString());
				}else {
					chooseCarTv.setText(vehicleName);
				}
			}else{
				chooseCarTv.setEnabled(true);
			}
			typeTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
			typeTv.setCompoundDrawablePadding(10);
			typeTv.setEnabled(true);
			// Default maintenance time is today at 08:00 with two-digit month and day, e.g. month
			// 3 and day 5 give "...-03-05 08:00".
			takecareTimeTv.setText(year+"-"
                    + (month < 10?("0"+month):month)+"-"
                    + (day < 10?("0"+day):day) +" 08:00" );
		}else{
			// Edit mode fixes vehicle and type: the arrows are removed and both views disabled.
			chooseCarTv.setCompoundDrawables(null,null,null,null);
			typeTv.setCompoundDrawables(null,null,null,null);
			chooseCarTv.setEnabled(false);
			typeTv.setEnabled(false);
			// Privilege flags for menu 179: index 1 equal to 1 shows delete, and index 2 equal to
			// 1 enables the form, save and add-row controls.
			if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[1] == 1){
				deleteTv.setVisibility(View.VISIBLE);
			}else{
				deleteTv.setVisibility(View.GONE);
			}
			if(MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[2] == 1){
				sureBtn.setVisibility(View.VISIBLE);
				addTv.setVisibility(View.VISIBLE);
				takecareTimeTv.setEnabled(true);
				moneyEt.setEnabled(true);
				meterEt.setEnabled(true);
				circleEt.setEnabled(true);
				dateEt.setEnabled(true);
				monthTv.setEnabled(true);
				dayTv.setEnabled(true);
				remarkEt.setEnabled(true);
			}else {
				sureBtn.setVisibility(View.GONE);
				addTv.setVisibility(View.GONE);
				takecareTimeTv.setEnabled(false);
				moneyEt.setEnabled(false);
				meterEt.setEnabled(false);
				circleEt.setEnabled(false);
				dateEt.setEnabled(false);
				monthTv.setEnabled(false);
				dayTv.setEnabled(false);
				remarkEt.setEnabled(false);
			}
		}
		// Starts with an empty detail list, filled later by handleDetailData or the add-row
		// button.
		adapter = new TakecareAddAdapter(this,new ArrayList<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean>());
		adapter.setOnItemViewClickListener(new TakecareAddAdapter.onItemViewClickListener() {

			@Override
			public void delete(int position) {
				List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> carsKeepDetailPOList = adapter.getList();
				// Removes the row from the adapter's list and resets it. The arrow is hidden once
				// no rows remain.
				carsKeepDetailPOList.remove(position);
				adapter.setNewList(carsKeepDetailPOList);
				if(carsKeepDetailPOList.size() == 0){
					arrowIv.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void chooseTime(final int position) {
				// Each row's date picker writes its result into that row's detailInDate only when
				// confirmed.
				dialog = new DatePickerDialog(TakecareAddActivity.this);
				View view = dialog.show(calendar, false, getResources().getString(R.string.tv_choose_time));
				Button sureButton = (Button) view.findViewById(R.id.btn_datetime_sure);
				Button cancelButton = (Button) view.findViewById(R.id.btn_datetime_cancel);
				sureButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> carsKeepDetailPOList = adapter.getList();
						carsKeepDetailPOList.get(position).setDetailInDate(dialog.getDateTime());
						adapter.setNewList(carsKeepDetailPOList);
						dialog.dismiss();
					}
				});
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

			}
		});
		listView.setAdapter(adapter);

		remarkEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Counts trimmed characters, so leading and trailing spaces are not counted.
				remarkNumberTv.setText(s.toString().trim().length()+"/32");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onClick(View v) {
		// Click handler named in the ViewInject annotations above. Views not listed here are
		// ignored.
		switch (v.getId()){
			case R.id.btn_common_back:
				finish();
				break;
			case R.id.add_chooseCarTv:
					// Opens vehicle selection; the chosen id and name come back in
					// onActivityResult under SEL_VECHILE.
					Bundle bundle = new Bundle();
					bundle.putString("vehicleStr", "");
					bundle.putString("vehicleType", "0");
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(this, VehicleSelectActivity.class);
					startActivityForResult(intent, SEL_VECHILE);
				break;
			case R.id.add_typeTv:
				if(typeList == null || typeList.size() == 0){
					ToastUtils.show(this,getResources().getString(R.string.tip_cardtype_null));
				}else{
					// The dialog's callback updates the shown name, keepType and keepTypeName
					// together, then closes the dialog.
					if(typeDialog == null){
						typeDialog = new ListViewCareTypeDialog(TakecareAddActivity.this, true,
								getResources().getString(R.string.tv_takecare_type), typeList,
								new ListViewCareTypeDialog.onCheckListener() {
									@Override
									public void onCheck(KeepTypeBean.ResultBean bean) {
										typeTv.setText(bean.getName());
										keepType = bean.getId();
										keepTypeName = bean.getName();
										typeDialog.dismiss();
									}
								});
					}
					typeDialog.show();
				}

				break;
			case R.id.add_takecareTimeTv:
				// The picker is seeded with the current text parsed with the "yyyy-MM-dd HH:mm"
				// pattern, and a confirm writes the picked date and time back.
				final DatePickerDialog dateDialog = new DatePickerDialog(this,
						3,
						takecareTimeTv.getText().toString(), "yyyy-MM-dd HH:mm");
				View view = dateDialog.show(calendar, true, getResources().getString(R.string.time_select));
				Button sureButton = (Button) view.findViewById(R.id.btn_datetime_sure);
				Button cancelButton = (Button) view.findViewById(R.id.btn_datetime_cancel);
				sureButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						takecareTimeTv.setText(dateDialog.getYearMonthDayHourMin());
						dateDialog.dismiss();
					}
				});
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dateDialog.dismiss();
					}
				});
				break;
			case R.id.add_monthTv:
				// The toggle only changes styling and isMonth. requestSave reads isMonth to decide
				// which field gets dateEt.
				isMonth = true;
				monthTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_3dp));
				monthTv.setTextColor(getResources().getColor(R.color.white));
				dayTv.setBackground(null);
				dayTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
				break;
			case R.id.add_dayTv:
				isMonth = false;
				monthTv.setBackground(null);
				monthTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
				dayTv.setBackground(getResources().getDrawable(R.drawable.bg_blue_3dp));
				dayTv.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.add_arrowIv:
				if(adapter != null){
					List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> carsKeepDetailPOList = adapter.getList();
					// If any row is collapsed, all rows are expanded, otherwise all are collapsed.
					// E.g. three rows with one collapsed become all expanded with the up arrow.
					// Tapping again collapses all and shows the down arrow.
					boolean isHas = false;
					for(int i = 0; i < carsKeepDetailPOList.size(); i++){
						if(!carsKeepDetailPOList.get(i).isExpand()){
							isHas = true;
						}
					}
					for(int i = 0; i < carsKeepDetailPOList.size(); i++){
						if(isHas){
							carsKeepDetailPOList.get(i).setExpand(true);
							isExpand = true;
						}else {
							carsKeepDetailPOList.get(i).setExpand(false);
							isExpand = false;
						}
					}
					arrowIv.setImageResource(isExpand?R.drawable.ic_arrow_up:
							R.drawable.ic_arrow_down);
					adapter.setNewList(carsKeepDetailPOList);
				}
				break;
			case R.id.add_addTv:
				// A new row is dated today (no time) with amount 0.00 and appended through
				// setMoreList; the arrow is shown pointing up.
				List<TakecareAddBean.ResultBean.CarsKeepDetailPOListBean> carsKeepDetailPOList = new ArrayList<>();
				carsKeepDetailPOList.add(new TakecareAddBean.ResultBean.
						CarsKeepDetailPOListBean(year+"-"
						+ (month < 10?("0"+month):month)+"-"
						+ (day < 10?("0"+day):day),
						0.00));
				if(adapter != null){
					adapter.setMoreList(carsKeepDetailPOList);
				}
				arrowIv.setVisibility(View.VISIBLE);
				arrowIv.setImageResource(R.drawable.ic_arrow_up);
				break;
			case R.id.add_sureBtn://保存
				// Checks run in order and stop at the first failure. Meter, cycle and date may be
				// empty, but a filled value that parses to 0, e.g. "0.0", is rejected with its own
				// tip.
				if(TextUtils.isEmpty(chooseCarTv.getText().toString())){
					ToastUtils.show(this,getResources().getString(R.string.tip_choose_car_number));
				}else if(TextUtils.isEmpty(moneyEt.getText().toString())){
					ToastUtils.show(this,getResources().getString(R.string.tip_takecare_money_not_null));
				}else if(!TextUtils.isEmpty(meterEt.getText().toString()) && Double.valueOf(meterEt.getText().toString()) == 0){
					ToastUtils.show(this,getResources().getString(R.string.tip_meter_not_0));
				}else if(!TextUtils.isEmpty(circleEt.getText().toString()) && Double.valueOf(circleEt.getText().toString()) == 0){
					ToastUtils.show(this,getResources().getString(R.string.tip_circle_not_0));
				}else if(!TextUtils.isEmpty(dateEt.getText().toString()) && Double.valueOf(dateEt.getText().toString()) == 0){
					ToastUtils.show(this,getResources().getString(R.string.tip_date_not_0));
				}else {
					if(adapter!= null){
						// Every detail row needs a non-empty item name before anything is uploaded
						// or saved.
						if(adapter.getList().size()>0){
							boolean isHas = false;
							for(int i = 0; i < adapter.getList().size(); i++){
								if(TextUtils.isEmpty(adapter.getList().get(i).getKeeDetailItem())){
									isHas = true;
								}
							}
							if(isHas){
								ToastUtils.show(this,getResources().getString(R.string.tip_other_project_not_null));
							}else{
								// 先上传新添加的图片，再调接口
								uploadImagesAndSave();
							}
						}else{
							// 先上传新添加的图片，再调接口
							uploadImagesAndSave();
						}
					}
				}
				break;
			case R.id.tv_delete:
				// Deleting needs confirmation; both buttons hide the dialog, and only submit sends
				// the request.
				deleteDialog = new CommonAlertDialog(this, "提示", "删除此保养？",
						"确定", "取消");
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

	private void requestDelete() {
		showLoadingDialog("正在提交数据,请稍等...");
		Map<String,Object> params =new HashMap<>();
		// The record is deleted by keepNo.
		params.put("keepNo",keepNo);
		RequestParams params2 = HttpUtils.getxUtils3Param(this, takecareDeleteUrl, params);
		x.http().get(params2, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					hiddenLoadingDialog();
					JSONObject jsonObject = new JSONObject(result);
					// Only code 1 counts as deleted. Listeners are then told to refresh and the
					// screen closes; otherwise the server message is shown.
					if(jsonObject.optInt("code") == 1){
						ToastUtils.show(TakecareAddActivity.this,"删除成功");
						EventBus.getDefault().post(REFRESH_TAKECARE_MANAGER_DATA);
						finish();
					}else{
						ToastUtils.show(TakecareAddActivity.this,"删除失败，失败原因：" + jsonObject.optString("message"));
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hiddenLoadingDialog();
				ex.printStackTrace();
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
     * 先处理图片，如果有新添加的图片就先上传，获取图片地址等上传图片成功后，调用提交方法
     */
    private void uploadImagesAndSave() {
        showLoadingDialog("正在提交数据,请稍等...");
        // Reset so a repeated save does not append URLs to the ones built last time.
        picUrls = "";// 清空图片 URL 地址
        boolean hasNewImageToUpload = false;
        if(addPicAdapter!=null)
        {
            if(addPicAdapter.getPabLst().size() >0)
            {
                for(int i=0; i<addPicAdapter.getPabLst().size(); i++)
                {
                    PictureAddBean phab = addPicAdapter.getPabLst().get(i);
                    // Pictures that already have a URL go straight into picUrls. A picture with
                    // only a local path marks that an upload is needed.
                    if(!StringUtils.isNull(phab.getPicUrl()))
                    {
                    	picUrls +=phab.getPicUrl() + ";";
                    }
                    else
                    {
                        if(!StringUtils.isNull(phab.getPicLocPath()))
                        {
                            // 有新添加图片
                            hasNewImageToUpload = true;
                        }
                    }
                }
            }
        }
        // The upload uses a blocking post, so it runs on its own thread and hands back to the main
        // thread through uploadHandler.
        if(hasNewImageToUpload)
        {
            // 有新图片要上传
             Thread uploadTh = new Thread(new UploadRunnable());
            uploadTh.start();
        }
        else
        {
        	// Removes the trailing separator, e.g. "u1;u2;" becomes "u1;u2".
        	if(picUrls.length()>0) {
				picUrls = picUrls.substring(0,picUrls.length()-1);
			}
            requestSave();
        }
    }

    /**
     * Message id the upload thread sends to uploadHandler when it is done.
     */
    private final int upload_finished  = 0x1007;// 上传完成标识

    /**
     * 上传图片 线程
     */
    private class UploadRunnable implements Runnable
    {
        @SuppressWarnings("deprecation")
        @Override
        public void run()
        {
            // Without an adapter nothing is uploaded and no message is sent, so requestSave is not
            // reached from here.
            if(addPicAdapter==null) return ;
            try
            {
                List<PictureAddBean> phbList = addPicAdapter.getPabLst();

                for(int i=0; i<phbList.size(); i++)
                {
                    // Only pictures with a local path and no URL yet are uploaded; picUrls already
                    // holds the existing URLs from uploadImagesAndSave.
                    if(StringUtils.isNull(phbList.get(i).getPicUrl())
                            && (!StringUtils.isNull(phbList.get(i).getPicLocPath())))
                    {
                        FinalHttp fhttp = HttpUtils.getFinalClinet(TakecareAddActivity.this);
                        // 5 * 60 * 1000 = 300000 ms, a five-minute timeout per upload.
                        fhttp.configTimeout(5*60*1000);
                        AjaxParams ap = new AjaxParams();
                        ap.put("customerId", "brivaren");
                        ap.put("busibessJoin", "");
                        ap.put("businessTypeKey", "maintenance");
                        ap.put("isReturnUrl", "1");
	                    // File name is the text after the last "/", e.g. ".../cache/a.jpg" gives
	                    // "a.jpg".
	                    String file_name = phbList.get(i).getPicLocPath().substring(phbList.get(i).getPicLocPath().lastIndexOf("/") + 1);
                        ap.put("files", ImageUtil.getCmpImg2Stream(phbList.get(i).getPicLocPath(),768f, 1024f), file_name);
                        String upResultStr = fhttp.postSync(UrlBean.urlOssFileUpload, ap).toString();
                        JSONObject jb = new JSONObject(upResultStr);
                        // Only code 1 with a non-empty result array adds a URL, taken from the
                        // first entry's fileUrl. An upload that fails leaves no entry in picUrls.
                        if (jb.optInt("code") == 1) {
                            JSONArray jsonArray = jb.optJSONArray("result");
                            if (jsonArray.length() > 0) {
                                picUrls += jsonArray.optJSONObject(0).optString("fileUrl") + ";";

                            }
                        }
                    }
                }
				if(picUrls.length()>0) {
					picUrls = picUrls.substring(0,picUrls.length()-1);
				}
            }catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Sent from finally, so the save still runs after an exception, using whatever
                // URLs were collected.
                Message msg = new Message();
                msg.what = upload_finished;
                uploadHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 上传图片 消息处理 句柄
     */
    private Handler uploadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg.what == upload_finished)
            {
                requestSave();
            }
        }
    };
    
    /**
     * 提交
     */
	private void requestSave() {
		// Create mode builds a new bean from the chosen type and vehicle. Edit mode reuses the
		// loaded detail so unedited fields go back unchanged.
		if(isCreate){
			resultBean = new TakecareAddBean.ResultBean();
			resultBean.setKeepType(keepType);
			resultBean.setCarKeepName(keepTypeName);
			// vehicleId comes from the intent or from vehicle selection and is parsed as an
			// integer for both the single id and the id list.
			resultBean.setVehicleId(Integer.parseInt(vehicleId));
			List<Integer> vehicleIdList = new ArrayList<>();
			vehicleIdList.add(Integer.valueOf(vehicleId));
			resultBean.setVehicleIdList(vehicleIdList);
			resultBean.setVehicleNo(vehicleName);
		}else{
			resultBean = detailBean.getResult();
		}
		resultBean.setAttachment(picUrls);
		resultBean.setInDate(takecareTimeTv.getText().toString());
		resultBean.setKeeMoneyStr(moneyEt.getText().toString());
		resultBean.setKeeMoney(moneyEt.getText().toString());
		resultBean.setKeepCarOdometerStr(meterEt.getText().toString());
		resultBean.setKeepCarOdometer(meterEt.getText().toString());
		resultBean.setOdomKeepPeriodStr(circleEt.getText().toString());
		resultBean.setOdomKeepPeriod(circleEt.getText().toString());
		// E.g. dateEt "6" with months selected sends rbTime 6 and cycleByDay 0; with days selected
		// it sends rbTime 0 and cycleByDay 6. An empty field sends 0.
		if(isMonth){
			resultBean.setRbTime(TextUtils.isEmpty(dateEt.getText().toString())?0:
					Double.valueOf(dateEt.getText().toString()));
			resultBean.setCycleByDay(0);
		}else {
			resultBean.setRbTime(0);
			resultBean.setCycleByDay(TextUtils.isEmpty(dateEt.getText().toString())?0:
					Double.valueOf(dateEt.getText().toString()));
		}
		resultBean.setKeepFactory(remarkEt.getText().toString());
		if(adapter != null){
			resultBean.setCarsKeepDetailPOList(adapter.getList());
		}
		// serializeNulls keeps null fields in the JSON as explicit nulls. The Gson output is
		// reparsed into a JSONObject for the request builder, and json stays null if that parse
		// fails.
		String str = new GsonBuilder().serializeNulls().create().toJson(resultBean);
		JSONObject json = null;
		try {
			json = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The same form posts to insert in create mode and to update in edit mode.
		final String url = isCreate?takecareInsertUrl:takecareUpdateUrl;
		x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, json), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					hiddenLoadingDialog();
					JSONObject jsonObject = new JSONObject(result);
					// Code "1" means saved: the server message is shown, listeners are told to
					// refresh, and the screen closes.
					if ("1".equals(jsonObject.optString("code"))) {
						ToastUtils.show(TakecareAddActivity.this, jsonObject.optString("message"));
						EventBus.getDefault().post(REFRESH_TAKECARE_MANAGER_DATA);
						finish();
					} else {
						// Any other code is passed with its message to HttpRespCodeFilter.
						HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.show(TakecareAddActivity.this, "网络异常,请稍后再试");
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


	private static final int SEL_VECHILE = 0x1001;
	
	/**
	 * Path of the picture being added, shared by the camera and album flows and read by
	 * addPic2Lay.
	 */
	private String                  mPathImage;
	
    /**
     * 添加图片按钮点击事件
     */
    public void addImageClick()
    {
        PicSelDialog psd = new PicSelDialog(this, picSelCallBack);
        psd.show();
    }
    
    /** 图片从相册选择  **/
    public void enterAlbumSel()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_ALBUM);
    }
    
    /** 图片本次拍摄  **/
    public void enterPhotoGraph()
    {
        // Target file for the camera: the cache folder plus a timestamped name.
        mPathImage = getImagePath() + getImageFileName();
        
        // 记录图片地址，在情况大量数据的情况下会被回收
        new UserMsgSharedPreference(TakecareAddActivity.this).setmPathImage(mPathImage);
        
        // The camera writes the photo to the EXTRA_OUTPUT URI, so the result intent is not read
        // for the PHOTO_GRAPH case.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri tempUri = getImageFileUri(mPathImage);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, PHOTO_GRAPH);
    }
    
    /**
     * 设置保存图片的文件夹
     */
    public String getImagePath()
    {
        // Uses the app's external cache folder. If that is null, it falls back to a "cache" folder
        // beside the external files folder, creating it when missing.
        File file = getExternalCacheDir();
        if (file == null) {
            file = new File(getExternalFilesDir("").getParentFile(), "cache");
        }
        
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        // Ends with "/" so getImageFileName can be appended directly.
        return file.getPath() + "/";
    }
    
    /**
     * 拍照的照片的文件名
     */
    public String getImageFileName()
    {
        long time = System.currentTimeMillis();  
        // SS is the millisecond field, so photos taken within the same second still get different
        // names.
        String curTime = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS").format(new Timestamp(time));
        curTime = curTime + ".jpg";
        return curTime;
    }

    /**
     * 获取拍照照片的uri，Android7.0及以上通过FileProvider获取
     */
    public Uri getImageFileUri(String photoCacheFilePath)
    {
        File file = new File(photoCacheFilePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".e6FileProvider", file);
            return fileUri;
        }
        return Uri.fromFile(file);
    }
    
    /**
     * 将图片添加到image布局中,并更新图片数量
     */
    public void addPic2Lay()
    {
         try
         {
             // An empty path means no picture was obtained, so the user is told and nothing is
             // added.
             if(StringUtils.isNull(mPathImage))
             {
                 ToastUtils.show(TakecareAddActivity.this, "图片为空");
                 return;
             }
             
             if(addPicAdapter !=null)
             {
                PictureAddBean pab2 = new PictureAddBean();
                pab2.setPicLocPath(mPathImage);
                
                // The count label is set from the grid's current child count after the new item is
                // added.
                addPicAdapter.addNewItem(pab2);
                int nCount = picGrdView.getChildCount();
                picCntTv.setText(String.valueOf(nCount));
             }
         }
         catch(Exception e)
         {
             e.printStackTrace();
         }
    }

	private PicSelDialog.PicSelCallback picSelCallBack = new PicSelDialog.PicSelCallback()
	{

		@Override
		public void toPhotoGraph()
		{
			enterPhotoGraph();
		}

		@Override
		public void toAlbumSel()
		{
			enterAlbumSel();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results are ignored, so the form keeps its previous vehicle and
		// pictures.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case SEL_VECHILE:
				// Stores the chosen vehicle for requestSave and shows its name, shortened the same
				// way as in initViews.
				vehicleId = data.getExtras().getString("vehicleId");
				vehicleName = data.getExtras().getString("vehicleName");
				if(vehicleName.length() > 21) {
					StringBuilder sb = new StringBuilder(vehicleName);
					sb.replace(10, vehicleName.length()-10, "...");
					chooseCarTv.setText(sb.toString());
				}else {
					chooseCarTv.setText(vehicleName);
				}
				break;
				 case PHOTO_ALBUM:   // 从相册获取照片
	                {
	                    Uri selectedImage = ImageUtil.geturi(this,data);
	                    
	                    // Looks up the picked image's file path through its MediaStore DATA
	                    // column; only the first row is read.
	                    Cursor cursor = managedQuery(selectedImage, new String[] { MediaStore.Images.Media.DATA }, null, null,
	                            null);
	                    
	                    if (cursor != null)
	                    {
	                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	                        cursor.moveToFirst();
	                        mPathImage = cursor.getString(column_index);
	                        addPic2Lay();
	                    }
	                    else
	                    {
	                        ToastUtils.show(TakecareAddActivity.this, "选择照片失败");
	                        return;
	                    }
	                }
	                break;
	            case PHOTO_GRAPH:   // 从本次拍摄照片
	                {
	                    // Reads the path back from the preference saved in enterPhotoGraph instead
	                    // of trusting the field.
	                    mPathImage = new UserMsgSharedPreference(TakecareAddActivity.this).getmPathImage();
	                    addPic2Lay();
	                }
	                break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Named in the EventBus register call in initViews, so String events posted to the bus are
	 * delivered here.
	 */
	public void toRefreshData(String msg){

	}
}
