/*
 * Shows one logistics area fetched from the server by id, as text fields plus a circle or polygon
 * overlay on a Baidu map, and lets the user edit, delete or navigate to it. start passes the id
 * and the edit/delete flags as extras, and onCreate reads them before the privacy check gates view
 * setup and the detail request. The parsed AreaListDetailBean is kept in the bean field; later
 * clicks read it for editing and navigation. A successful delete returns the area id to the caller
 * and closes the screen, and a string event equal to TAG_ONRERRESH also closes it.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.AreaListDetailBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.G7CommonPersonalPrivacyCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.IknowCommenDialog;
import com.beldalin.brivaren.ui.dialog.NavBaiduGaodeDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.GPSUtils;
import com.beldalin.brivaren.utils.NavUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.CircleImageView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsAreaDetailActivity extends BaseActivity {

	/**
	 * Event value that makes refreshData finish this screen; it is matched with equals, so the
	 * posted string must be exactly this text.
	 */
	public final static String TAG_ONRERRESH = "tag_onrefresh";

	private final static String TAG = LogisticsAreaDetailActivity.class.getSimpleName();

	@ViewInject(click = "onClick", id = R.id.btn_common_back)
	Button commonbackBtn;
	@ViewInject(click = "onClick", id = R.id.areadetail_deleteTv)  // 删除区域
	TextView deleteTv;
	@ViewInject(click = "onClick", id = R.id.areadetail_editTv)   // 编辑区域
	TextView editTv;
	@ViewInject(click = "onClick", id = R.id.areadetail_navTv)   // 区域导航
	TextView navTv;
	@ViewInject(id = R.id.tv_common_top)
	TextView titleTv;
	@ViewInject(click = "onClick", id = R.id.imv_back)
	ImageView backImv;
	@ViewInject(id = R.id.areadetail_titlelayout)
	RelativeLayout titlelayout;
	@ViewInject(id = R.id.areadetail_iconIv)
	ImageView iconIv;
	@ViewInject(id = R.id.areadetail_nameTv)
	TextView nameTv;
	@ViewInject(id = R.id.areadetail_colorIv)
	CircleImageView colorIv;
	@ViewInject(id = R.id.areadetail_codeTv)
	TextView codeTv;
	@ViewInject(id = R.id.map_area)
	MapView mMapView;
	@ViewInject(id = R.id.areadetail_measureTv)  // 区域面积
	TextView measureTv;
	@ViewInject(id = R.id.areadetail_typeTv)  // 区域类别
	TextView typeTv;
	@ViewInject(id = R.id.areadetail_storeTv)  // 所属网点
	TextView storeTv;
	@ViewInject(id = R.id.areadetail_modelTv)  // 共享类型
	TextView modelTv;
	@ViewInject(id = R.id.areadetail_locationTv)  // 区域位置
	TextView locationTv;
	@ViewInject(id = R.id.areadetail_radiusLayout)  // 范围布局
	LinearLayout radiusLayout;
	@ViewInject(id = R.id.areadetail_radiusTv)  // 覆盖范围
	TextView radiusTv;
	@ViewInject(id = R.id.lay_area_code)
	LinearLayout areaCodeLay;  // 区域编号
	@ViewInject(click = "onClick", id = R.id.img_zoom_in)  // 放大
	ImageView zoomInImv;
	@ViewInject(click = "onClick", id = R.id.img_zoom_out)  // 缩小
	ImageView zoomOutImv;

	/**
	 * Assigned only in initViews, so it stays null until the privacy check has run its success
	 * callback; the zoom handlers guard against that.
	 */
	private BaiduMap mBaiduMap;

	private boolean mod;  // 编辑
	private boolean del;  // 删除

	/**
	 * Defaults to 0 when the launching intent lacks any of the three extras; it is sent as-is in
	 * both the detail and the delete request.
	 */
	private int areaId;

	/**
	 * Null until the detail response has been parsed; onClick passes it unchecked to the edit
	 * screen, while doAreaNav skips navigation when it is null.
	 */
	private AreaListDetailBean bean;

	/**
	 * @param mod      编辑
	 * @param del      删除
	 */
	public static void start(LogisticsAreaListActivity activity, int areaId, boolean mod, boolean del) {
		// The extra keys must match the ones initGetIntent checks, and all three must be present
		// or none of them is read.
		Intent intent = new Intent(activity, LogisticsAreaDetailActivity.class);
		intent.putExtra("areaId", areaId);
		intent.putExtra("mod", mod);
		intent.putExtra("del", del);
		// Request code 1 lets the list screen recognise the result that dealDeleteData sets after
		// a delete.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logisticsareadetail);
		// Extras are read before the privacy check, so areaId, mod and del are already set when
		// the first Runnable runs initViews and initData.
		initGetIntent();
		G7CommonPersonalPrivacyCheckHelper.INSTANCE.checkByMapSDK(
				LogisticsAreaDetailActivity.this,
				new Runnable() {
					@Override
					public void run() {
						initViews();
						initData();
					}
				},
				new Runnable() {
					@Override
					public void run() {
						// Second Runnable: when the check does not pass, the screen backs out
						// without building the map or loading data.
						onBackPressed();
					}
				}
		);
	}

	private void initViews() {
		titleTv.setText(R.string.tv_area_detail);
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titlelayout.setBackgroundResource(R.color.white);
		commonbackBtn.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		commonbackBtn.setCompoundDrawables(drawable, null, null, null);
		// Delete and edit controls show only when the matching flag came in through start; both
		// default to hidden.
		deleteTv.setVisibility(del ? View.VISIBLE : View.GONE);
		editTv.setVisibility(mod ? View.VISIBLE : View.GONE);
		// Registers refreshData by name as the EventBus handler; onDestroy unregisters it.
		EventBus.getDefault().register(this, "refreshData");

		mMapView = (MapView) findViewById(R.id.map_area);
		mBaiduMap = mMapView.getMap();
		// Removes the map view's child at index 2; this assumes the MapView has at least three
		// children at this point.
		mMapView.removeViewAt(2);
	}

	private void initGetIntent() {
		if (getIntent() != null && getIntent().hasExtra("areaId") && getIntent().hasExtra("mod")
				&& getIntent().hasExtra("del")) {
			areaId = getIntent().getIntExtra("areaId", 0);
			mod = getIntent().getBooleanExtra("mod", false);
			del = getIntent().getBooleanExtra("del", false);
		}
	}

	private void initData() {
		// The loading dialog is closed in every exit path: success, failure, and an exception
		// thrown while building or sending the request.
		showLoadingDialog(getString(R.string.loading));
		try {
			AjaxParams params = new AjaxParams();
			params.put("areaId", String.valueOf(areaId));
			HttpUtils.getFinalClinet(this).post(YunUrlHelper.getAreaDetail(), params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String res) {
					E6Log.d(TAG, "onSuccess " + res);
					// dealData runs before stopDialog, so the dialog stays up while the views and
					// overlays are filled in.
					dealData(res);
					stopDialog();
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					ToastUtils.show(LogisticsAreaDetailActivity.this, "网络异常,请稍后再试");
				}
			});
		} catch (Exception e) {
			stopDialog();
			e.printStackTrace();
		}
	}

	private void dealData(String res) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(res);
			// 区域
			jsonObject = jsonObject.optJSONObject("result");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (jsonObject == null) {
			return;
		}
		bean = new Gson().fromJson(jsonObject.toString(), AreaListDetailBean.class);

		nameTv.setText(bean.getAreaName());
		codeTv.setText(bean.getAreaCode());
		// Hides the code row when the area has no code, though codeTv was already given the value.
		if (StringUtils.isNull(bean.getAreaCode())) {
			areaCodeLay.setVisibility(View.GONE);
		}
		measureTv.setText(bean.getAreaAcReage() + "km²");
		typeTv.setText(bean.getCategoryName());
		storeTv.setText(bean.getOrgName());
		modelTv.setText(bean.getShareModeStr());
		locationTv.setText(bean.getPosition());
		radiusTv.setText(bean.getRange() + "M");

		// The radius row is shown only for type ids 0 and 3; other types hide it.
		radiusLayout.setVisibility(bean.getTypeId() == 0 || bean.getTypeId() == 3 ? View.VISIBLE : View.GONE);

		// 标记图标区域：找不到对应图标时使用默认图标
		if (bean.getTypeId() == 3) {
			// Icon names are stored with a ".png" suffix that is stripped to find a mipmap of the
			// same name, e.g. "area_icon_15.png" becomes "area_icon_15"; getIdentifier returns 0
			// when no such resource exists.
			if (getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "mipmap",
					getPackageName()) == 0) {
				// Writing the fallback back into bean matters because the center marker below
				// looks the icon up again from bean.getImgUrl().
				bean.setImgUrl("area_icon_15.png");
			}
			iconIv.setImageResource(getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "mipmap"
					, getPackageName()));
		} else {
			iconIv.setImageResource(R.mipmap.area_mutil_line_44);
		}

		// 区域颜色
		if (TextUtils.isEmpty(bean.getAreaColor())) {
			// A missing color is replaced here, so the circle and polygon helpers always receive a
			// non-empty color from this method.
			bean.setAreaColor("#3295fd");
		}

		StringBuilder color = new StringBuilder(bean.getAreaColor());
		// Inserting "50" after the '#' adds an alpha byte, e.g. "#3295fd" becomes "#503295fd",
		// giving a semi-transparent fill inside an opaque border of the original color.
		color.insert(1, "50");// 颜色加上透明度
		// A color string that Color.parseColor cannot read is caught here and leaves the swatch
		// unchanged; the map overlays below get no such catch.
		try {
			colorIv.setImageDrawable(new ColorDrawable(Color.parseColor(color.toString())));
			colorIv.setBorderColor(Color.parseColor(bean.getAreaColor()));
			colorIv.setBorderWidth(2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LatLng centerPoint = null;
		// 解析区域中心点
		String lonLatCenterBaid = bean.getLonLatCenterBaid();
		if (!StringUtils.isNull(lonLatCenterBaid)) {
			String[] centerArray = lonLatCenterBaid.split(",");
			// The center string is split on commas; the first value is used as latitude and the
			// second as longitude.
			double lat = Double.valueOf(centerArray[0]);
			double lng = Double.valueOf(centerArray[1]);
			centerPoint = new LatLng(lat, lng);
		}

		//区域类型不等于3，画面
		if (bean.getTypeId() == 3 && centerPoint != null) {//圆形区域
			drawCircle(centerPoint, bean.getRange(), bean.getAreaColor());
		} else {
			String areaLonLatBaid = bean.getAreaLonLatBaid(); // 区域经纬度坐标集合
			if (!StringUtils.isNull(areaLonLatBaid)) {
				// 存放一个区域的地图多边形点
				List<LatLng> polygonPointsList = new ArrayList<>();

				// Points are only read when the string holds at least one ';'. A single "lat,lng"
				// pair without a separator leaves the list empty, so no polygon is drawn.
				if (areaLonLatBaid.contains(";")) {
					String[] latlonArray = areaLonLatBaid.split(";");
					for (int k = 0; k < latlonArray.length; k++) {
						String[] the_eachlatlon = latlonArray[k].split(",");
						double the_eachlat = Double.valueOf(the_eachlatlon[0]);
						double the_eachlon = Double.valueOf(the_eachlatlon[1]);
						LatLng pointValue = new LatLng(the_eachlat, the_eachlon);
						polygonPointsList.add(pointValue);
					}
				}

				// 按多边形绘制一个区域
				if (polygonPointsList.size() > 2) // 为多边形
				{
					drawPolygon(polygonPointsList, bean.getAreaColor());
				}
			}
		}

		// The marker and camera move depend only on the center point, so a polygon area without a
		// center is drawn but the map is not moved to it.
		if (centerPoint != null) {
			// 设置中心点标记图标并绘制到地图上
			BitmapDescriptor centerBitmap = null;
			if (bean.getTypeId() == 3) {
				centerBitmap = BitmapDescriptorFactory.fromResource(getResources().getIdentifier(bean.getImgUrl().replace(".png", ""), "mipmap",
						getPackageName()));
			} else {
				centerBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.area_mutil_line_44);
			}
			MarkerOptions centerMarker = new MarkerOptions().position(centerPoint).draggable(false).icon(centerBitmap)
					.zIndex(9).anchor(0.5f, 0.5f);
			mBaiduMap.addOverlay(centerMarker);

			// Zoom level 17 is applied on every load; the zoom buttons then step from this level.
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(centerPoint, 17);
			mBaiduMap.setMapStatus(mapStatusUpdate);
		}
	}

	/**
	 * 绘制多边形区域
	 *
	 * @param polygonPointsList 区域坐标点集合
	 * @param color             区域颜色
	 */
	public void drawPolygon(List<LatLng> polygonPointsList, String color) {
		PolygonOptions ooPolygon = null;
		// Fallback colors apply only when color is null or empty; dealData always passes a filled
		// color.
		String strokeColor = "#6f56ae";
		String fillColor = "#506f56ae";
		if (!StringUtils.isNull(color)) {
			strokeColor = color;
			// The same alpha trick as the swatch: "#6f56ae" becomes "#506f56ae".
			fillColor = strokeColor.replace("#", "#50");
		}

		ooPolygon = new PolygonOptions().points(polygonPointsList)
				.stroke(new Stroke(getResources().getDimensionPixelSize(R.dimen.dim_1), Color.parseColor(strokeColor)))
				.fillColor(Color.parseColor(fillColor));
		mBaiduMap.addOverlay(ooPolygon);
	}

	/**
	 * 绘制圆形区域
	 *
	 * @param centerPoint 中心点
	 * @param radius      半径
	 * @param color       区域颜色
	 */
	public void drawCircle(LatLng centerPoint, int radius, String color) {
		CircleOptions ooCircle = null;
		String strokeColor = "#0090ff";
		String fillColor = "#500090ff";
		if (!StringUtils.isNull(color)) {
			strokeColor = color;
			fillColor = strokeColor.replace("#", "#50");
		}

		ooCircle = new CircleOptions().center(centerPoint).fillColor(Color.parseColor(fillColor))// 填充颜色
				.stroke(new Stroke(getResources().getDimensionPixelSize(R.dimen.dim_1), Color.parseColor(strokeColor)))
				.radius(radius);
		mBaiduMap.addOverlay(ooCircle);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_common_back:  // 返回
			case R.id.imv_back:  // 返回
				finish();
				break;
			case R.id.areadetail_editTv:  // 编辑
				// Hands the loaded bean to the edit screen; if the detail request has not
				// completed, bean is still null here.
				LogisticsAreaEditActivity.start(this, bean, "type_edit");
				break;
			case R.id.areadetail_deleteTv:  // 删除
				// Deletion only starts after the user confirms in this dialog; cancelling leaves
				// the area untouched.
				CommonDialog commonDialog = new CommonDialog(this, "提示", "确定删除此区域?");
				commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						requestDeleteArea();
					}
				});
				commonDialog.show();
				break;
			case R.id.areadetail_navTv:  // 导航
				doAreaNav();
				break;
			case R.id.img_zoom_in:  // 地图放大
				if (mBaiduMap != null) {
					MapStatusUpdate mapStatusMax = MapStatusUpdateFactory.zoomIn();
					mBaiduMap.setMapStatus(mapStatusMax);
				}
				break;
			case R.id.img_zoom_out:  // 地图缩小
				if (mBaiduMap != null) {
					MapStatusUpdate mapStatusMin = MapStatusUpdateFactory.zoomOut();
					mBaiduMap.setMapStatus(mapStatusMin);
				}
				break;
			default:
				break;
		}
	}

	private void doAreaNav() {
		// Navigation needs location services on; otherwise the user gets an explanatory dialog and
		// nothing else happens.
		if (!NavUtils.isLocationEnabled(this)) {
			IknowCommenDialog iknowCommenDialog = new IknowCommenDialog(this, "提示", "检测到当前手机未开启GPS，无法使用导航功能", "知道了");
			iknowCommenDialog.show();
			return;
		}

		// Does nothing when the detail has not loaded or has no center string.
		if (bean != null) {
			String lonLatCenterBaid = bean.getLonLatCenterBaid();
			if (!StringUtils.isNull(lonLatCenterBaid)) {
				String[] centerArray = lonLatCenterBaid.split(",");
				final String locationName = bean.getAreaName();
				final double lat = Double.valueOf(centerArray[0]);
				final double lng = Double.valueOf(centerArray[1]);

				// openBaiduNav receives the original lat/lng, while openGaodeNav receives this
				// converted pair, so each target gets its own coordinates.
				final double[] gdDoubles = GPSUtils.bd09_To_Gcj02(lat, lng);// 百度地图转高德地图经纬度
				// Four branches by installed apps: both installed offers a chooser, exactly one
				// installed opens it directly, and none installed shows a hint dialog.
				if (NavUtils.isAvilible(this, "com.baidu.BaiduMap") &&
						NavUtils.isAvilible(this, "com.autonavi.minimap")) {
					NavBaiduGaodeDialog dialog = new NavBaiduGaodeDialog(this,
							new NavBaiduGaodeDialog.NavItemClickCallBack() {
								@Override
								public void onBaiduClick() {
									NavUtils.openBaiduNav(LogisticsAreaDetailActivity.this,
											lat, lng, locationName);
								}

								@Override
								public void onGaodeClick() {
									NavUtils.openGaodeNav(LogisticsAreaDetailActivity.this,
											gdDoubles[0], gdDoubles[1], locationName);
								}

								@Override
								public void onCancleClick() {
								}
							});
					dialog.show();
				} else if (NavUtils.isAvilible(this, "com.baidu.BaiduMap") &&
						!NavUtils.isAvilible(this, "com.autonavi.minimap")) {
					NavUtils.openBaiduNav(LogisticsAreaDetailActivity.this,
							lat, lng, locationName);
				} else if (!NavUtils.isAvilible(this, "com.baidu.BaiduMap") &&
						NavUtils.isAvilible(this, "com.autonavi.minimap")) {
					NavUtils.openGaodeNav(LogisticsAreaDetailActivity.this,
							gdDoubles[0], gdDoubles[1], locationName);
				} else {
					IknowCommenDialog iknowCommenDialog = new IknowCommenDialog(this, "提示", "请先下载高德地图或百度地图APP，才可使用导航功能", "知道了");
					iknowCommenDialog.show();
				}
			}
		}
	}

	private void requestDeleteArea() {
		showLoadingDialog(getString(R.string.progressing));
		try {
			AjaxParams params = new AjaxParams();
			// The key is "areaIds", and a single id is sent as its value.
			params.put("areaIds", String.valueOf(areaId));
			HttpUtils.getFinalClinet(this).post(YunUrlHelper.delPointArea(), params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String res) {
					dealDeleteData(res);
					stopDialog();
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					ToastUtils.show(LogisticsAreaDetailActivity.this, "网络异常,请稍后再试");
				}
			});
		} catch (Exception e) {
			stopDialog();
			e.printStackTrace();
		}
	}

	private void dealDeleteData(String res) {
		try {
			JSONObject jsonObject = new JSONObject(res);
			// Only code 1 counts as success; any other code or a missing code (optInt gives 0)
			// leaves the screen open with no message.
			int code = jsonObject.optInt("code");
			if (code == 1) {
				Intent intent = new Intent();
				intent.putExtra("areaId", areaId);
				// The result carries the deleted areaId as an extra under the RESULT_CANCELED
				// code; the list screen receives it through request code 1.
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

	public void refreshData(String tag) {
		// Any other string posted on the bus is ignored.
		if (TAG_ONRERRESH.equals(tag)) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mMapView is only non-null here once the layout has been set and injected, so these map
		// lifecycle calls are guarded.
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the refreshData subscription added in initViews, so a destroyed screen
		// receives no more events.
		EventBus.getDefault().unregister(this);
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}
}
