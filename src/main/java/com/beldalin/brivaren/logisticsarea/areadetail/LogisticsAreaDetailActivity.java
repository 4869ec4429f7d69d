/*
 * Shows one logistics area: it loads the area's details by id, fills the text rows and icon, draws
 * its shape on a Baidu map and offers edit, delete and navigation. onCreate reads the extras, sets
 * up views and the map, then posts the detail request; the response is parsed into the shared bean
 * field that the edit, navigate and delete actions later read. Deletion asks for confirmation,
 * posts the id and closes the screen with the id in the result intent. An EventBus String event
 * equal to TAG_ONRERRESH also closes it.
 */
package com.beldalin.brivaren.logisticsarea.areadetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.bean.AreaListDetailBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.ui.dialog.IknowCommenDialog;
import com.beldalin.brivaren.dialog.NavBaiduGaodeDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.logisticsarea.arealist.LogisticsAreaListActivity;
import com.beldalin.brivaren.logisticsarea.newarea.LogisticsAreaEditActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.GPSUtils;
import com.beldalin.brivaren.utils.NavUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.CircleImageView;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsAreaDetailActivity extends MyBaseActivity {

	/**
	 * EventBus payload that, when posted, makes refreshData close this screen.
	 */
	public static final String TAG_ONRERRESH = "tag_onrefresh";
	@ViewInject(id = R.id.tv_common_top)
	TextView titleTv;
	@ViewInject(click = "onClick", id = R.id.btn_common_back)
	Button commonbackBtn;
	@ViewInject(id = R.id.areadetail_titlelayout)
	RelativeLayout titlelayout;
	@ViewInject(id = R.id.areadetail_colorIv)
	CircleImageView colorIv;
	@ViewInject(id = R.id.areadetail_iconIv)
	ImageView iconIv;
	@ViewInject(id = R.id.areadetail_nameTv)
	TextView nameTv;
	@ViewInject(id = R.id.areadetail_codeTv)
	TextView codeTv;
	@ViewInject(id = R.id.areadetail_measureTv)
	TextView measureTv;
	@ViewInject(id = R.id.areadetail_typeTv)
	TextView typeTv;
	@ViewInject(id = R.id.areadetail_storeTv)
	TextView storeTv;
	@ViewInject(id = R.id.areadetail_modelTv)
	TextView modelTv;
	@ViewInject(id = R.id.areadetail_locationTv)
	TextView locationTv;
	@ViewInject(click = "onClick", id = R.id.areadetail_editTv)
	TextView editTv;
	@ViewInject(click = "onClick", id = R.id.areadetail_navTv)
	TextView navTv;
	@ViewInject(click = "onClick", id = R.id.areadetail_deleteTv)
	TextView deleteTv;
	@ViewInject(id = R.id.areadetail_radiusTv)
	TextView radiusTv;
	@ViewInject(id = R.id.areadetail_radiusLayout)
	LinearLayout radiusLayout;
	
	/**
	 * Only the most recent loading dialog is tracked, since each showLoadingDialog call replaces
	 * this reference.
	 */
	private Dialog prodia;
	// 返回按钮
	@ViewInject(click = "onClick", id = R.id.imv_back)
	ImageView backImv;
	// 放大缩小
	@ViewInject(click = "onClick", id = R.id.img_zoom_in)
	ImageView zoomInImv;
	@ViewInject(click = "onClick", id = R.id.img_zoom_out)
	ImageView zoomOutImv;
	// mapview
	@ViewInject(id = R.id.map_area)
	MapView mMapView;
	/**
	 * Taken from mMapView in initViews; every overlay, marker and zoom change goes through it.
	 */
	private BaiduMap mBaiduMap;

	/**
	 * Stays 0 when the launching intent lacks any of the three extras; it is sent as-is in both
	 * requests.
	 */
	private int areaId;
	/**
	 * Permission flags from the caller; they only decide whether the edit and delete buttons are
	 * visible.
	 */
	private boolean mod;
	private boolean del;
	
	@ViewInject(id=R.id.lay_area_code)
	LinearLayout areaCodeLay;
	
	/**
	 * Null until the detail response is parsed; the edit, navigate and delete handlers rely on it
	 * or on areaId.
	 */
	private AreaListDetailBean bean;

	/**
	 * Uses request code 1, so the list screen receives this screen's result, including the deleted
	 * area id.
	 */
	public static void start(LogisticsAreaListActivity activity, int areaId,boolean mod,boolean del) {
		Intent intent = new Intent(activity, LogisticsAreaDetailActivity.class);
		intent.putExtra("areaId", areaId);
		intent.putExtra("mod", mod);
		intent.putExtra("del", del);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logisticsareadetail);
		// Order matters: the extras must be read before initViews applies mod and del, and the
		// views and map must exist before initData's response writes into them.
		initGetIntent();
		initViews();
		initData();
	}

	private void initViews() {
		titleTv.setText(R.string.tv_area_detail);
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titlelayout.setBackgroundResource(R.color.white);
		commonbackBtn.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
		drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
		commonbackBtn.setCompoundDrawables(drawable, null, null, null);
		
		// Without the matching flag the edit or delete action is removed from the layout entirely.
		deleteTv.setVisibility(del ? View.VISIBLE : View.GONE);
		editTv.setVisibility(mod ? View.VISIBLE : View.GONE);
		
		// Registers refreshData by name as the handler for String events; onDestroy unregisters
		// it.
		EventBus.getDefault().register(this, "refreshData");

		mMapView = (MapView) this.findViewById(R.id.map_area);
		mBaiduMap = mMapView.getMap();
		// Removes the map view's child at index 2 before any overlay is drawn.
		mMapView.removeViewAt(2);

	}

	private void initGetIntent() {
		// All three extras must be present; if any is missing, none are read and the defaults
		// hold.
		if(getIntent()!=null&&getIntent().hasExtra("areaId")&&getIntent().hasExtra("mod")&&getIntent().hasExtra("del")){
			areaId = getIntent().getIntExtra("areaId", 0);
			mod = getIntent().getBooleanExtra("mod", false);
			del = getIntent().getBooleanExtra("del", false);
		}
	}

	// 请求详情
	private final String areaDetailUrl = UrlBean.urlJavaPrex
			+ "/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/getAreaDetail";
	/**
	 * The delete endpoint takes an "areaIds" field, while the detail endpoint takes "areaId".
	 */
	private final String areaDeleteUrl = UrlBean.urlJavaPrex
			+ "/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/delPointArea";

	private void initData() {
		// 请求区域详情
		showLoadingDialog();
		try {
			AjaxParams params = new AjaxParams();
			params.put("areaId", String.valueOf(areaId));
			HttpUtils.getFinalClinet(this).post(areaDetailUrl, params, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							// The views are filled before the dialog is hidden, so the user never
							// sees an empty detail screen without the spinner.
							dealData(t);
							hiddenLoadingDialog();
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							hiddenLoadingDialog();
							ToastUtils.show(LogisticsAreaDetailActivity.this,"网络异常,请稍后再试");
						}
					});

		} catch (Exception e) {
			hiddenLoadingDialog();
			e.printStackTrace();
		}
	}

	@SuppressLint("ResourceType")
	private void dealData(String t) {
		JSONObject json = null;
		JSONObject result = null;
		// A body that is not JSON, or has no "result" object, leaves result null and the screen
		// stays unfilled with no message.
		try {
			json = new JSONObject(t);
			result = json.optJSONObject("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (result == null) {
			return;
		}

		Gson gson = new Gson();
		// The whole result object is mapped onto AreaListDetailBean; the later branches all read
		// from this bean.
		bean = gson.fromJson(result.toString(), AreaListDetailBean.class);

		nameTv.setText(bean.getAreaName());
		codeTv.setText(bean.getAreaCode());
		// The code row is hidden when the code is empty, while the name and other rows always stay
		// visible.
		if(StringUtils.isNull(bean.getAreaCode())){
			areaCodeLay.setVisibility(View.GONE);
		}
		// Area is shown in square kilometres, for example 1.5 becomes "1.5km²"; the radius below
		// is shown with an "M" suffix.
		measureTv.setText(bean.getAreaAcReage() + "km\u00b2");
		typeTv.setText(bean.getCategoryName());
		storeTv.setText(bean.getOrgName());
		modelTv.setText(bean.getShareModeStr());
		locationTv.setText(bean.getPosition());
		radiusTv.setText(bean.getRange()+"M");
		// The radius row appears only for type 0 or 3; every other type hides it.
		radiusLayout.setVisibility(bean.getTypeId()==0 || bean.getTypeId() == 3 ? View.VISIBLE :View.GONE);
		
		if(bean.getTypeId() == 3){
			// For type 3 the image name is turned into a drawable name, for example
			// "area_icon_3.png" looks up "area_icon_3"; an id of 0 means no such drawable, so
			// area_icon_15 is used instead.
			int id = getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "drawable", getPackageName());
			if(id == 0){
				bean.setImgUrl("area_icon_15.png");
			}
			iconIv.setImageResource(getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "drawable", getPackageName()));
		}else{
			// Every type other than 3 uses the same multi-line icon.
			iconIv.setImageResource(R.drawable.area_mutil_line_44);
		}

		// A missing color falls back to a blue default, so both the swatch and the map overlays
		// always have a color string.
		if(TextUtils.isEmpty(bean.getAreaColor())){
			bean.setAreaColor("#3295fd");
		}
		StringBuilder sb = new StringBuilder(bean.getAreaColor());
		// Inserting "50" right after the '#' turns an RRGGBB string into AARRGGBB with alpha 0x50,
		// so "#3295fd" becomes "#503295fd", a see-through fill with a solid border.
		sb.insert(1, "50");
		// A color string that Color.parseColor rejects only leaves the swatch unchanged; the rest
		// of the screen still fills.
		try {
			ColorDrawable drawable = new ColorDrawable(Color.parseColor(sb.toString()));
			colorIv.setImageDrawable(drawable);
			colorIv.setBorderColor(Color.parseColor(bean.getAreaColor()));
			colorIv.setBorderWidth(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//中心点
		LatLng firstPoint = null;
		// The center string is "lat,lng", so "30.1,120.2" gives latitude 30.1 and longitude 120.2.
		String lonLatCenter = bean.getLonLatCenterBaid();
		if(!StringUtils.isNull(lonLatCenter)){
			String[] str = lonLatCenter.split(",");
			double lat = Double.valueOf(str[0]);
			double lng = Double.valueOf(str[1]);
			firstPoint = new LatLng(lat, lng);
		}
		// A circle is drawn only for type 3 with a known center; any other case, including type 3
		// with no center, falls through to the polygon path.
		if(bean.getTypeId() == 3 && firstPoint != null){
			drawCircle(firstPoint, bean.getRange(), bean.getAreaColor());
		}else{
			//画多边形
			String areaLonLat = bean.getAreaLonLatBaid();
			List<LatLng> linePoints = new ArrayList<LatLng>();
			if(!StringUtils.isNull(areaLonLat)){
				// Points are separated by ';' and each is a "lat,lng" pair; a string without ';'
				// yields no points and so no polygon.
				if(areaLonLat.contains(";")){
						String[] strPoints = areaLonLat.split(";");
						LatLng ll;
						for(int i=0;i<strPoints.length;i++){
									double lat = Double.valueOf(strPoints[i].split(",")[0]);  
						            double lng = Double.valueOf(strPoints[i].split(",")[1]); 
						            ll = new LatLng(lat, lng);  
						        	linePoints.add(ll);
						}
				}
				// At least three points are required, for example
				// "30.1,120.2;30.2,120.3;30.3,120.1" gives three and is drawn, while two points
				// are skipped.
				if(linePoints.size() > 2){
					drawPolygon(linePoints, bean.getAreaColor());
				}
			}
		}
		
		// Without a center point no marker is placed and the camera is not moved, even if a
		// polygon was drawn.
		if(firstPoint != null){
			// The marker uses the same icon choice as the header: the type 3 image, which may have
			// been replaced by the fallback above, or the multi-line icon.
			int id = bean.getTypeId() == 3 ?  getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "drawable", getPackageName()) : R.drawable.area_mutil_line_44;
			 BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(id);
		    MarkerOptions ooA0 = new MarkerOptions().position(firstPoint).draggable(false).icon(bitmap).zIndex(9).anchor(0.5f, 0.5f);
		    mBaiduMap.addOverlay(ooA0);
			// Centers the map on the area's center point at zoom level 17.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(firstPoint, 17.0f));
		}
	}
	
	/**
	 * 画多边形
	 * @param list 点集合
	 * @param areaColor 颜色
	 */
	public void drawPolygon(List<LatLng> list,String areaColor){
		// With no color given, the outline uses a default purple and the fill uses the same purple
		// at alpha 0x50.
		String fillColorStr = "#506f56ae";
		if(!StringUtils.isNull(areaColor)){
			// Replacing '#' with "#50" adds the alpha byte, so "#ff0000" fills with "#50ff0000"
			// while the outline stays fully opaque.
			fillColorStr = areaColor.replace("#", "#50");
		}else{
			areaColor = "#6f56ae";
		}
		PolygonOptions polygonOption = new PolygonOptions().points(list)
		.stroke(new Stroke(getResources().getDimensionPixelSize(R.dimen.dim_1), Color.parseColor(areaColor)))
		.fillColor(Color.parseColor(fillColorStr));
		mBaiduMap.addOverlay(polygonOption);
	}
	
	/**
	 * 画圆
	 * @param points 中心点
	 * @param radius 半径（米）
	 * @param areaColor 颜色
	 */
	public void drawCircle(LatLng points,int radius,String areaColor){
		// Same coloring rule as drawPolygon but with a blue default; the outline width comes from
		// the dim_1 resource.
		String fillColorStr = "#500090ff";
		if(!StringUtils.isNull(areaColor)){
			fillColorStr = areaColor.replace("#", "#50");
		}else{
			areaColor = "#0090ff";
		}
		CircleOptions ooCircle = new CircleOptions().center(points)
		.fillColor(Color.parseColor(fillColorStr))
		.stroke(new Stroke(getResources().getDimensionPixelSize(R.dimen.dim_1), Color.parseColor(areaColor)))
		.radius(radius);
		mBaiduMap.addOverlay(ooCircle);
	}

	/**
	 * Bound through the click attribute of the injected views; the header back button and the map
	 * back image both just close the screen.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_common_back:
		case R.id.imv_back:
			finish();
			break;
		case R.id.areadetail_deleteTv:
			// The delete request is sent only after the user confirms in the dialog.
			CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "确定删除此区域?");
			dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
				@Override
				public void onSubmitClick() {
					requestDeleteArea();
				}
			});
			dialog.show();
			break;
		case R.id.areadetail_editTv:
			// Hands the loaded bean to the editor in edit mode.
			LogisticsAreaEditActivity.start(this, bean, "type_edit");
			break;
		case R.id.areadetail_navTv:
			doAreaNav();
			break;
		case R.id.img_zoom_in:
			if (mBaiduMap != null)
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			break;
		case R.id.img_zoom_out:
			if (mBaiduMap != null)
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
			break;
		}
	}
	
	/**
	 * The GPS check comes first, so a device with location off gets a message even before the area
	 * is loaded.
	 */
	private void doAreaNav() {
		boolean gpsStatus = NavUtils.isLocationEnabled(this);
		if(!gpsStatus){
			new IknowCommenDialog(this, "提示", "检测到当前手机未开启GPS，无法使用导航功能", "知道了").show();
			return;
		}
		// If the details or center point have not loaded, the tap does nothing.
		if(bean==null){
			return;
		}
		String lonLatCenter = bean.getLonLatCenterBaid();
		if(StringUtils.isNull(lonLatCenter)){
			return;
		}
		String[] points = lonLatCenter.split(",");
		final String areaName = bean.getAreaName();
		final double lat = Double.valueOf(points[0]);
		final double lon = Double.valueOf(points[1]);
		// Baidu coordinates are converted for the Gaode app, while the Baidu app gets the original
		// values.
		final double[] gdLl = GPSUtils.bd09_To_Gcj02(lat, lon);
		// With both map apps installed, the user picks one in a dialog; cancelling does nothing.
		if(NavUtils.isAvilible(this, "com.baidu.BaiduMap")&&NavUtils.isAvilible(this, "com.autonavi.minimap")){
			NavBaiduGaodeDialog navdialog = new NavBaiduGaodeDialog(this, new NavBaiduGaodeDialog.NavItemClickCallBack() {
				
				@Override
				public void onGaodeClick() {
					NavUtils.openGaodeNav(LogisticsAreaDetailActivity.this, gdLl[0],gdLl[1], areaName);
				}
				
				@Override
				public void onCancleClick() {
					
				}
				
				@Override
				public void onBaiduClick() {
					NavUtils.openBaiduNav(LogisticsAreaDetailActivity.this, lat,lon, areaName);
				}
			});
			navdialog.show();
		}else if(NavUtils.isAvilible(this, "com.baidu.BaiduMap")&&!NavUtils.isAvilible(this, "com.autonavi.minimap")){
			NavUtils.openBaiduNav(LogisticsAreaDetailActivity.this, lat,lon, areaName);
		}else if(!NavUtils.isAvilible(this, "com.baidu.BaiduMap")&&NavUtils.isAvilible(this, "com.autonavi.minimap")){
			NavUtils.openGaodeNav(this, gdLl[0],gdLl[1], areaName);
		}else{
			new IknowCommenDialog(this, "提示", "请先下载高德地图或百度地图APP，才可使用导航功能", "知道了").show();
		}
	}
	
	/**
	 * Shares the loading dialog and network-error toast with the detail request.
	 */
	private void requestDeleteArea() {
		showLoadingDialog();
		try {
			AjaxParams params = new AjaxParams();
			params.put("areaIds", String.valueOf(areaId));
			HttpUtils.getFinalClinet(this).post(areaDeleteUrl, params, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							dealDeleteData(t);
							hiddenLoadingDialog();
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							hiddenLoadingDialog();
							ToastUtils.show(LogisticsAreaDetailActivity.this,"网络异常,请稍后再试");
						}
					});
		} catch (Exception e) {
			hiddenLoadingDialog();
			e.printStackTrace();
		}
	}

	/**
	 * Only code 1 counts as success; any other code, or a body that does not parse, leaves the
	 * screen open with no message.
	 */
	private void dealDeleteData(String t) {
		JSONObject json = null;
		try {
			json = new JSONObject(t);
			int code = json.optInt("code");
			if(code==1){//成功
				Intent intent = new Intent();
				intent.putExtra("areaId", areaId);
				// The deleted area's id is returned so the list screen that started this one can
				// use it.
				setResult(RESULT_CANCELED, intent);
				ToastUtils.show(this, "删除成功");
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each call builds and shows a new dialog; a dialog from an earlier call that is still showing
	 * is no longer referenced and will not be hidden.
	 */
	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		// Safe to call when no dialog was ever shown or it is already closed.
		if (null != prodia && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * Any other String posted on the default bus is ignored here.
	 */
	public void refreshData(String tag) {
		if (TAG_ONRERRESH.equals(tag)) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view is paused, resumed and destroyed along with the activity's lifecycle.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the bus so a later refresh event does not reach a destroyed screen.
		EventBus.getDefault().unregister(this);
		mMapView.onDestroy();
	}
}
