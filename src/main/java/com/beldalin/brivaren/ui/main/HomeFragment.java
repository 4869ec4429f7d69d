/*
 * Runs the home screen: a paged board of dashboard fragments with dot indicators, a grid of
 * feature menu entries built from stored menu privileges, an advertising banner and product links,
 * each opening another activity when tapped. On creation it reads stored settings, builds the
 * views and fires several server requests whose callbacks write results into shared settings or
 * into fields of this class. The Bluetooth lock entry is a chain: permission check, then the
 * bind-area permission (mBloockPermission), then the location-in-area check, then a pending-photo
 * check, then a wait for the lock list to reach the local database, then the offline-operation
 * check. The lock list handshake uses mInsertionCompleted and mWaitingForInsert, and offline rules
 * use mHasRefreshOffLineAuth. A REFRESH_MENU string posted on EventBus makes eventRefresh rebuild
 * the menu and reload lock data.
 */
package com.beldalin.brivaren.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.constants.DefaultHomeMenu;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.AdvertisingModel;
import com.beldalin.brivaren.data.model.BleLockModel;
import com.beldalin.brivaren.data.model.BleLockModelDao;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.MenuItemAdapter;
import com.beldalin.brivaren.ui.adapter.MyFragmentPagerAdapter;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.ui.dialog.UpgradeDialog;
import com.beldalin.brivaren.ui.manage.MenuEditManagerActivity;
import com.beldalin.brivaren.ui.manage.archives.VechileArchivesMangeActivity;
import com.beldalin.brivaren.ui.manage.areavehicle.HomeAreaActivity;
import com.beldalin.brivaren.ui.manage.bindgateway.GateWaySelectActivity;
import com.beldalin.brivaren.ui.manage.bindzhb.OderBindZhbActivity;
import com.beldalin.brivaren.ui.manage.bloock.BloockActivity;
import com.beldalin.brivaren.ui.manage.bloock.LockStatusWithPhotoActivity;
import com.beldalin.brivaren.ui.manage.bloock.TTBlockActivity;
import com.beldalin.brivaren.ui.manage.carriagetemp.CarriageTemperatureActivity;
import com.beldalin.brivaren.ui.manage.equipmanager.EquipManagerLstActivity;
import com.beldalin.brivaren.ui.manage.flicker.FlickerReportActivity;
import com.beldalin.brivaren.ui.manage.goodsorder.FollowGoodsOrderActivity;
import com.beldalin.brivaren.ui.manage.home.CarRunBoardFragment;
import com.beldalin.brivaren.ui.manage.home.ColdBoardFragment;
import com.beldalin.brivaren.ui.manage.home.DeviceRunBoardFragment;
import com.beldalin.brivaren.ui.manage.home.SecurityEventFragment;
import com.beldalin.brivaren.ui.manage.housemonitor.HouseMonitorActivity;
import com.beldalin.brivaren.ui.manage.location.LocationServiceActivity;
import com.beldalin.brivaren.ui.manage.location.VehicleDetailActivity;
import com.beldalin.brivaren.locus.VehicleLocusActivity;
import com.beldalin.brivaren.ui.manage.logisticsarea.LogisticsAreaListActivity;
import com.beldalin.brivaren.ui.manage.navigation.NavGuideActivity;
import com.beldalin.brivaren.ui.manage.ordermonitor.OrderMonitorActivity;
import com.beldalin.brivaren.ui.manage.record.CarRunRecordsLstActivity;
import com.beldalin.brivaren.ui.manage.scanlock.ElecLockScanActivity;
import com.beldalin.brivaren.ui.manage.security.SecurityListActivity;
import com.beldalin.brivaren.ui.manage.store.manage.StoreSelectActivity;
import com.beldalin.brivaren.ui.manage.store.monitor.StoreMonitorActivity;
import com.beldalin.brivaren.ui.manage.store.sign.OrderSignActivity;
import com.beldalin.brivaren.ui.manage.transplan.TransPlanMonitorActivity;
import com.beldalin.brivaren.ui.manage.vedio.VedioMonitorActivity;
import com.beldalin.brivaren.ui.manage.vedio.VedioPlaybackSelectActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.manage.vehiclenotify.VehicleNotificationActivity;
import com.beldalin.brivaren.ui.manage.warehouse.manage.WarehouseManageActivity;
import com.beldalin.brivaren.ui.sharecenter.ShareCenterIndexActivity;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.DeviceLocationUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.TsUtils;
import com.beldalin.brivaren.utils.ZSLProcessPermissionUtil;
import com.beldalin.brivaren.utils.bwl.BleConnectionManager;
import com.beldalin.brivaren.utils.bwl.Bwl500Helper;
import com.beldalin.brivaren.widget.AutoScrollViewPager;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.SlideHolderScrollView;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class HomeFragment extends BaseFragment{
	
	private static final String TAG = "HomeFragment";

	public static final String RUN_INDEX ="com.brivaren.run.index.click";//车辆运营
	
	public static final String ALARM_INDEX ="com.brivaren.run.alarm.click";//预警

	public static final String EXCEPTION_INDEX ="com.brivaren.run.exception.click";//运营异常
	
	public static final String STOP_INDEX ="com.brivaren.run.stop.click";//车辆停靠

	
	/**
	 * Request code for picking a vehicle whose detail page is opened afterwards; it must differ
	 * from the other two request codes so onActivityResult routes each result to the right branch.
	 */
	private static final int SEL_REGNAME = 1;
	
	/**
	 * Request code for picking a vehicle whose driving records are opened afterwards.
	 */
	private static final int SEL_REGNAME_DRIVER_RECORD = 33;
	
	//创建msgWhat ,刷新菜单
	public static final String REFRESH_MENU = "com.refresh.init.menu";

	//管理菜单标记
	public static final String INDEX_MANAGER = "INDEX_MANAGER";

	/**
	 * Pages of the top board; index 0 is always a CarRunBoardFragment, which onActivityCreated
	 * relies on when it casts the first element.
	 */
	private ArrayList<Fragment> mListFragment;//header
	private MyFragmentPagerAdapter fragmentAdapter;
	/**
	 * One indicator dot per board page, in the same order as mListFragment, so a page position is
	 * also a dot index.
	 */
	private ImageView[] imgViews;

	//红点标识
    public static final String REFRESH_ALARM_CNT = "com.refresh.car.alarm.cnt";

	private AutoScrollViewPager boardVpager;

	private LinearLayout pointsLay;
	
	private ImageView scanLockImv;
	private TextView selRegnameImv;

	/**
	 * Grid showing mibLst; the click listener maps a grid position straight to the mibLst entry at
	 * that index.
	 */
	private MyGridView menuGrd;
	/**
	 * Stays null until initMenu builds it, which is why initRedNum checks it before refreshing.
	 */
	private MenuItemAdapter menuItem;
	
	private LinearLayout lableLay,lockLay,gatewayLay;
	private LinearLayout mLlCodeChain;

	private XBanner topBanner;
	private SlideHolderScrollView panelScrollview;
	private LinearLayout topsearchLay;

	/**
	 * Fetched again from the search bar on every scroll, because onPageScrollStateChanged replaces
	 * that background with other drawables.
	 */
	private TransitionDrawable colorTrans;
	/**
	 * Tracks which end of the colour transition the search bar is at, so each direction of the
	 * transition starts only once per crossing of the threshold instead of on every scroll event.
	 */
	private boolean isTopBgBlue = true;

	private String webgisUserId = "";
	private String localVersionCode = "";
	private boolean initMuneAfterLogin = false;
	/**
	 * Backing list of the menu grid; initMenu replaces it before creating the adapter, and
	 * initRedNum updates counts on its entries in place.
	 */
	private List<MenuItemBean> mibLst = new ArrayList<MenuItemBean>();
	
	/**
	 * Filled by requestAdvertising; banner clicks index into it by position, which lines up
	 * because the same list is passed to setBannerData.
	 */
	private List<AdvertisingModel> mListAdvertising;


	// -1 未获取，1 需判断操作区域，2 可直接操作
	private int mBloockPermission = -1;

	/**
	 * Set by initDao, which onActivityCreated calls before requestQueryEquip so that the delete
	 * and insert in that callback have a DAO.
	 */
	private BleLockModelDao mDaoLock;

	/**
	 * True once the server lock list has been stored locally, whether by a finished insert, an
	 * empty list or a failed request.
	 */
	private boolean mInsertionCompleted;

	/**
	 * Set when the lock entry is tapped before the lock list is stored; setmInsertionCompleted
	 * then finishes the navigation.
	 */
	private boolean mWaitingForInsert;

	//if get or refresh offline guth
	private boolean mHasRefreshOffLineAuth = false;

	/**
	 * Request code matched in onActivityResult; its branch opens video monitoring for the returned
	 * vehicle.
	 */
	int REQUEST_VEHICLE_SELECT = 257;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Only inflates; view lookups wait for onActivityCreated, where getView() already returns
		// this layout.
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Read before any request so that later calls that send the user id and version have them.
		webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
		localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");

		// initViews must run before initTopBoardViews and initMenu, because both use boardVpager,
		// pointsLay and topsearchLay found here.
		initViews();
		
		initTopBoardViews();

		// With no stored menu privileges the grid is left unbuilt here; a later REFRESH_MENU event
		// builds it through eventRefresh.
		String localmenu = mCore.getShareHelper().getSetting("menuPriv", "");
		if(!TextUtils.isEmpty(localmenu)){
			initMenu(localmenu);
		}else{
			initMuneAfterLogin = true;
		}

		// The DAO must exist before requestQueryEquip's callback deletes and inserts lock rows.
		initDao();
		requestAppVersion();
		requestElockUserId();
		requestQueryEquip();
		requestGetUserBindArea(true);
		requestBloockSet();
		// Apart from the app-version check, each of these requests stores its answer for later use
		// (settings, mBloockPermission, lock database, banner) without leaving this screen.
		requestAdvertising();

		((CarRunBoardFragment)mListFragment.get(0)).setIsGetToken();

		//更新锁离线锁权限
		requestOfflineAuth(true);

		// The guard avoids registering twice if the activity is created again for the same
		// instance; eventRefresh is named as the subscriber method.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this,"eventRefresh");
		}
	}

	@Override
	public void onResume() {
		// Refetches the lock settings on every return to this screen, so the photo flags read by
		// toBleLock reflect the latest server values.
		super.onResume();
		//刷新锁设置
		requestBloockSet();
	}

	@Override
	public void onDestroy(){
		// Unregisters from the bus that onActivityCreated registered with, so events stop reaching
		// a destroyed fragment.
		super.onDestroy();
		//注销事件总线
		EventBus.getDefault().unregister(this);
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; each branch reads extras from data without a null
        // check.
        if (Activity.RESULT_OK == resultCode) {
            //返回数据
            if (SEL_REGNAME == requestCode) {
            	// Forwards the picked vehicle's id, name, type, weight and length unchanged to the
            	// vehicle detail page.
            	String vehicleId=data.getExtras().getString("vehicleId"); 
    		       
		       	String vehicleName=data.getExtras().getString("vehicleName");
		       	
		       	Intent intent=new Intent(getLifecycleActivity(),VehicleDetailActivity.class);
				
				Bundle mBundle = new Bundle();
				mBundle.putString("vehicleId", vehicleId);
				mBundle.putString("vehicleName", vehicleName);
				mBundle.putString("vehicleType", data.getExtras().getString("vehicleType"));
				mBundle.putString("vehicleWeight", data.getExtras().getString("vehicleWeight"));
				mBundle.putString("vehicleLength", data.getExtras().getString("vehicleLength"));
				intent.putExtras(mBundle);

				startActivity(intent); 				
			 }else if(SEL_REGNAME_DRIVER_RECORD == requestCode){
				 // The records page expects the keys spelled "vechileId" and "vechileName", so the
				 // picked values are copied under those names.
				 Intent intent=new Intent(getLifecycleActivity(),CarRunRecordsLstActivity.class);
				 	intent.putExtra("vechileId", data.getExtras().getString("vehicleId"));
				 	intent.putExtra("vechileName", data.getExtras().getString("vehicleName"));
			       startActivity(intent);
			 }else if(REQUEST_VEHICLE_SELECT == requestCode){
				 String vehicleId=data.getExtras().getString("vehicleId"); 
			     String centerId =data.getExtras().getString("centerId"); 
		       	 String vehicleName=data.getExtras().getString("vehicleName");
	
		       	 String onlineSts = data.getExtras().getString("onlineSts");
		       	 String accSts =data.getExtras().getString("accSts");
				String channel =data.getExtras().getString("channel");
				// The video page reads every value under an m-prefixed key, except channel.
				Intent intent=new Intent(getLifecycleActivity(),VedioMonitorActivity.class);
				intent.putExtra("mVehcileId", vehicleId);
				intent.putExtra("mCenterId", centerId);
				intent.putExtra("mVehicleName", vehicleName);
				intent.putExtra("mVehicleOnline", onlineSts);
				intent.putExtra("mVehicleAcc", accSts);
				intent.putExtra("channel", channel);
				startActivity(intent);
		     }
        }
        // Called after the branches, so the base class sees every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Rebuilds the menu grid from the privilege string. Menu source example: stored menuSnStr
	 * "[...]" with one or more items gives getShowSnMenu, an empty array "[]" or no value gives
	 * getDefaulMenu, and a parse error leaves mibLst as the cleared empty list, so the grid then
	 * shows only the Manage entry.
	 */
	public void initMenu(String  muneStr){

		// Uses the fourth element of the array returned for code 3120; when it is not 1 the board
		// is hidden, so the search bar and scan icon switch to the white style and the white bar
		// colour is posted on the bus.
		if( MenuPrivateBean.hasOptPrivate(muneStr, 3120)[3] == 1 ){
			boardVpager.setVisibility(View.VISIBLE);
		}else{
			boardVpager.setVisibility(View.GONE);
			topsearchLay.setBackgroundColor(getResources().getColor(R.color.white));
			scanLockImv.setImageResource(R.mipmap.ic_scan_black);
			EventBus.getDefault().post("com.change.bar.color.white");
		}
		 
		mibLst.clear();
		//第一步取出后台的状态
		String menuSnStr = mCore.getShareHelper().getSetting("menuSnStr", "");
		if (!StringUtils.isNull(menuSnStr)) {
			try {
				JSONArray jsonArray = new JSONArray(menuSnStr);
				if (jsonArray.length() > 0) {
					mibLst = DefaultHomeMenu.getShowSnMenu(getLifecycleActivity());
				} else {
					mibLst = DefaultHomeMenu.getDefaulMenu(getLifecycleActivity());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			mibLst = DefaultHomeMenu.getDefaulMenu(getLifecycleActivity());
		}
		MenuItemBean bean = new MenuItemBean();
		bean.setIcon(R.mipmap.ic_menu_manager);
		bean.setTitle("管理");
		bean.setIndexTag(INDEX_MANAGER);
		bean.setHasPrivate(true);
		// The Manage entry is always appended last, so it is the final grid cell whatever menu
		// source was used.
		mibLst.add(bean);
		if (mibLst.size() > 0) {
			//有模块109的权限时显示选车按钮
			for (int i = 0; i < mibLst.size(); i ++){
				// The vehicle picker button is only ever made visible here, never hidden, so once
				// a privileged module 109 entry is found it stays shown across menu refreshes.
				if (109 == mibLst.get(i).getModuleId() && mibLst.get(i).isHasPrivate()){
					selRegnameImv.setVisibility(View.VISIBLE);
				}
			}
			menuItem = new MenuItemAdapter(getLifecycleActivity(),mibLst);
			menuGrd.setAdapter(menuItem);
			//MenuItemBean中的index唯一标记这个button的含义
			menuGrd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
					// Each menu entry carries a unique index tag; the chain of independent checks
					// below compares it with every known tag, and a tag matching none of them does
					// nothing.
					String index = mibLst.get(position).getIndexTag();		
	
					if ("INDEX_CLJK".equals(index)){
						toCarMt();
					}		
					if ("INDEX_QYCL".equals(index)){
						toAreaCar();
					}		
		
					if ("INDEX_GJHF".equals(index)){
						toHistory();
					}		
					if ("INDEX_CLDH".equals(index)){
						toGuide();
					}	
					if ("INDEX_XSJL".equals(index)){
						toDriverRecord();
					}	
					if ("INDEX_CXWD".equals(index)){
						toCarriageTemp();
					}
					if ("INDEX_SBGL".equals(index)){
						toEquipManager();
					}
					if ("INDEX_ZHDD".equals(index)){
						toFollowGoodsOrder();
					}
					if ("INDEX_JHJK".equals(index)){
						toTransFocus();
					}
					if ("INDEX_DDJK".equals(index)){
						toOrderMonitor();
					}			
					if ("INDEX_MFGL".equals(index)){
						toGateWayBdLables();
					}
					if ("INDEX_BDZHB".equals(index)){
						toFocusGoods();
					}	
					if ("INDEX_MDQS".equals(index)){
						toStoreSign();
					}	
					if ("INDEX_CKJK".equals(index)){
						toHouseMonitor();
					}	
					if ("INDEX_SPJK".equals(index)){
						toVedioMonitor();
					}	
					if ("INDEX_SPHF".equals(index)){
						toVedioPlayback();
					}	
					if ("INDEX_LFGL".equals(index)){
					    // The lock entry first passes the shared lock-operation permission helper,
					    // which then continues with checkLocationPermission for the regular lock
					    // flow.
					    CommonPermissionCheckHelper.INSTANCE.checkPermission2OperateLock(getLifecycleActivity(), () -> checkLocationPermission(true,false));
					}	
					if ("INDEX_AQSJ".equals(index)){
						toSecurit();
					}		
					if ("INDEX_SPBB".equals(index)){
						toPlickerReport();
					}		
					if ("INDEX_WLQY".equals(index)){
						toLogisticsArea();
					}		
					if ("INDEX_MDJK".equals(index)){
						toStoreMonitor();
					}		
					if ("INDEX_CLDA".equals(index)){
						toVechileArchives();
					}
					if ("INDEX_CKGL".equals(index)){
						toWarehouseManger();
					}
					if ("INDEX_MDGL".equals(index)){
						toStoreManager();
					}
					if ("INDEX_CLTZ".equals(index)){
						toCarNotification();
					}
					if (INDEX_MANAGER.equals(index)){
						startActivity(new Intent(getLifecycleActivity(), MenuEditManagerActivity.class));
					}
					if ("INDEX_GXZX".equals(index)){
						startActivity(new Intent(getLifecycleActivity(), ShareCenterIndexActivity.class));
					}

					if ("INDEX_YQFGL".equals(index)) {
						// Same path as the regular lock entry but through the BWL500 helper, with
						// isBwl500 true so the permission step continues into the BWL500 flow.
						CommonPermissionCheckHelper.INSTANCE.checkPermission2OperateBwl500Lock(requireActivity(), () -> checkLocationPermission(true, true));
					}
				}
			});
		}
		 
	}

	
	public void initViews() {
		
		// Relies on getView() being non-null, so this must not run before onCreateView has
		// returned.
		boardVpager = (AutoScrollViewPager) getView().findViewById(R.id.vp_board);
		// Keeps up to three pages on each side alive; the board has at most four pages, so none of
		// them is destroyed while auto-scrolling.
		boardVpager.setOffscreenPageLimit(3);
		
		pointsLay = (LinearLayout) getView().findViewById(R.id.lay_view_group);
		
		scanLockImv = (ImageView) getView().findViewById(R.id.imv_scan_lock);
		scanLockImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toScanElecLock();
			}
		});
		
		selRegnameImv = (TextView) getView().findViewById(R.id.imv_sel_regname);
		selRegnameImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toSelRegname();
			}
		});
		
		menuGrd = (MyGridView) getView().findViewById(R.id.grd_menu);
		
		lableLay = (LinearLayout) getView().findViewById(R.id.lay_equip_label);
		lockLay = (LinearLayout) getView().findViewById(R.id.lay_equip_lock);
		gatewayLay = (LinearLayout) getView().findViewById(R.id.lay_equip_gate);
		mLlCodeChain = getView().findViewById(R.id.ll_home_code_chain);

		topBanner = (XBanner) getView().findViewById(R.id.banner_top);
		panelScrollview=getView().findViewById(R.id.scroll_panel);
		topsearchLay=getView().findViewById(R.id.lay_top_search);
		
		lableLay.setOnClickListener(productClick);
		lockLay.setOnClickListener(productClick);
		gatewayLay.setOnClickListener(productClick);
		mLlCodeChain.setOnClickListener(productClick);

		// Switches the search bar between blue and white styles as the panel scrolls past the
		// board.
		panelScrollview.setScrollViewListener(new SlideHolderScrollView.ScrollViewListener() {

			@Override
			public void onScrollChanged(SlideHolderScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {

				String localmenu = mCore.getShareHelper().getSetting("menuPriv", "");

				// With the board hidden there is no colour change to make, since initMenu already
				// set the bar white.
				if( MenuPrivateBean.hasOptPrivate(localmenu, 3120)[3] != 1 ){
					return;
				}

				// Threshold example: a board 600 px high and a search bar 150 px high give dHeight
				// 450, so the bar turns white once the scroll y passes 450.
				int bannerHeight = boardVpager.getMeasuredHeight();
				int searchBarHeight = topsearchLay.getMeasuredHeight();
				int dHeight = bannerHeight-searchBarHeight;
				
				colorTrans =  (TransitionDrawable) topsearchLay.getBackground();
				if(y > dHeight){
					if(isTopBgBlue){
						// Turning white also stops auto-scrolling of the now-hidden board; the
						// reverse branch restarts it.
						colorTrans.startTransition(100);
						scanLockImv.setImageResource(R.mipmap.ic_scan_black);
						EventBus.getDefault().post("com.change.bar.color.white");
						if (boardVpager!=null) {
							boardVpager.stopAutoScroll();
						}
						isTopBgBlue = false;
					}
				} else {
					if(!isTopBgBlue){
						colorTrans.reverseTransition(100);
						scanLockImv.setImageResource(R.mipmap.ic_scan_white);
						EventBus.getDefault().post("com.change.bar.color.blue");
						if (boardVpager!=null) {
							boardVpager.startAutoScroll();
						}
						isTopBgBlue = true;
					}
				}
			}
		});
	}
	
	/**
	 * Shared by the four product layouts; each layout id maps to one web URL opened through
	 * toProductShow.
	 */
	private View.OnClickListener productClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lay_equip_lock:
				toProductShow(YunUrlHelper.productBloockH5());
				break;
			case R.id.lay_equip_label:
				toProductShow(YunUrlHelper.productLableH5());
				break;
			case R.id.lay_equip_gate:
				toProductShow(YunUrlHelper.productGatewayH5());
				break;
			case R.id.ll_home_code_chain:
				toProductShow(YunUrlHelper.codeChain());
				break;
			}
		}
	};
	
	/**
	 * Builds the board pages from the stored privileges: the car run board always, then cold
	 * chain, device and security pages only when the fourth element for their codes equals 1.
	 */
	private void initTopBoardViews() {
		mListFragment = new ArrayList<>();
		mListFragment.add(new CarRunBoardFragment());
		
		String muneAll = mCore.getShareHelper().getSetting("menuPriv", "");
		//添加冷链看板
		if(MenuPrivateBean.hasOptPrivate( muneAll, 4501)[3]== 1||
				MenuPrivateBean.hasOptPrivate( muneAll, 4502)[3]== 1){
			mListFragment.add(new ColdBoardFragment());
		}
		//添加设备物联网看板
		if(MenuPrivateBean.hasOptPrivate( muneAll, 6065)[3]== 1){
			mListFragment.add(new DeviceRunBoardFragment());
		}
		//添加告警事件
		if( MenuPrivateBean.hasOptPrivate(muneAll,3500)[3]== 1||
				MenuPrivateBean.hasOptPrivate(muneAll,3500)[3]== 1){
			mListFragment.add(new SecurityEventFragment());
		}

		int len = mListFragment.size();
		
		// Dot size comes from a dimension resource; the margins below are raw pixels.
		int iconSize = getResources().getDimensionPixelOffset(R.dimen.size_home_dot);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
		params.setMargins(10, 5, 10, 5);
		imgViews = new ImageView[len];
		for (int i = 0; i < len; i++) {
			ImageView imgView = new ImageView(getLifecycleActivity());
			imgView.setLayoutParams(params);
			imgViews[i] = imgView;
			// Page 0 starts selected, so only the first dot is white.
			if (i == 0) {
				imgViews[i].setBackgroundResource(R.drawable.icon_circle_white);
			} else {
				imgViews[i].setBackgroundResource(R.drawable.icon_circle_gray_dark);
			}
			pointsLay.addView(imgViews[i]);
		}

		// With a single page the dots are hidden, since there is nothing to page through.
		if(len>1){
			pointsLay.setVisibility(View.VISIBLE);
		}else{
			pointsLay.setVisibility(View.GONE);
		}
	
		// Uses the hosting activity's fragment manager for the pages.
		fragmentAdapter = new MyFragmentPagerAdapter(getLifecycleActivity().getSupportFragmentManager(), mListFragment);
		boardVpager.setAdapter(fragmentAdapter);
		// Auto-advances one page every 30000 ms, i.e. every 30 seconds.
		boardVpager.setInterval(30000L);
		boardVpager.startAutoScroll();
		boardVpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Log.i("msg", "onPageSelected..."+position);
				// Marks the selected position's dot white and every other dot dark grey.
				for (int i = 0; i < imgViews.length; i++) {
					imgViews[position].setBackgroundResource(R.drawable.icon_circle_white);
					if (position != i) {
						imgViews[i].setBackgroundResource(R.drawable.icon_circle_gray_dark);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int status) {
				Log.i("msg", "onPageScrollStateChanged..."+status);
				// While the pager is being dragged or settling the search bar uses a transparent
				// background; when idle it goes back to the blue style.
				if(status != ViewPager.SCROLL_STATE_IDLE) {
					topsearchLay.setBackgroundResource(R.drawable.bg_transparent_white);
				}else {
					topsearchLay.setBackgroundResource(R.drawable.bg_blue_white);
				}
			}
		
		});

	}
	private void initDao(){
		// The DAO comes from the session held by mCore; it is used by both the delete and the
		// insert of lock rows.
		mDaoLock = mCore.getDaoSession().getBleLockModelDao();
	}
	/**
	 * Sets click and image-loading handlers on the banner; it must run before setBannerData so
	 * both are in place for the first images.
	 */
	private void initBanner(XBanner topBanner) {

		topBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, Object model, View view, int position) {
				// 跳转
				String name = mListAdvertising.get(position).getName();
				String urlJump = mListAdvertising.get(position).getUrlJump();
				// Both name and link are required to open the page; two specific banner names also
				// report click events 2 and 3 first.
				if (!StringUtils.isNull(name) && !StringUtils.isNull(urlJump)){
					if (name.equals("安全E管家服务")){
						G7BuryPointUtils.G7EventClick(2);
					} else if (name.equals("4G主动安全终端")){
						G7BuryPointUtils.G7EventClick(3);
					}
					Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
					intent.putExtra("title", name);
					intent.putExtra("url", urlJump);
					intent.putExtra("hasTiltle",false);
					startActivity(intent);
				}
			}
		});
		topBanner.loadImage(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				// Each image is loaded from the model's URL, resized to 1024 by 768 pixels and put
				// into the banner view.
				Picasso.with(view.getContext()).load(((AdvertisingModel) model).getUrl()).resize(1024,768).into((ImageView) view);
			}
		});
	}

	/**
	 * Only REFRESH_MENU is handled: ids and menu are reloaded and lock data requested again, but
	 * the board pages built in initTopBoardViews are not rebuilt.
	 */
	public void eventRefresh(String message){
		if(REFRESH_MENU.equals(message)){
			E6Log.d(TAG, "首页刷新");
			webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
			localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
			String menupriv = mCore.getShareHelper().getSetting("menuPriv", "");
			initMenu(menupriv);
			requestElockUserId();
			requestQueryEquip();
			requestBloockSet();
		}
	}

	/**
	 * 跳转web
	 */
	private void toProductShow(String url) {
		// Opens the page with an empty title and the title bar turned off, showing only the web
		// content.
		Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
		intent.putExtra("title", "");
		intent.putExtra("url", url);
		intent.putExtra("hasTiltle",false);
		startActivity(intent);
	}
	
	private void toLogisticsArea() {
		startActivity(new Intent(getLifecycleActivity(),LogisticsAreaListActivity.class));
	}
	
	public void toPlickerReport() {
		startActivity(new Intent(getLifecycleActivity(),FlickerReportActivity.class));
	}
	
	public void toCarMt() {
		startActivity(new Intent(getLifecycleActivity(),LocationServiceActivity.class));
	}
	
	public void toFocusGoods() {
		// 修改为车货绑定
		startActivity(new Intent(getLifecycleActivity(), OderBindZhbActivity.class));
	}	
	
	public void toHistory() {
		// Opens the track page with no vehicle or time range preselected; isWhat "isNoLocus" and
		// vehicleType "0" are passed as fixed values.
		Intent intent=new Intent(getLifecycleActivity(),VehicleLocusActivity.class);
		
		Bundle mBundle = new Bundle();
		mBundle.putString("vehicleId", "");
		mBundle.putString("vehicleName", "");
		mBundle.putString("startTime", "");
		mBundle.putString("endTime", "");
		mBundle.putString("isWhat", "isNoLocus");
		mBundle.putString("vehicleType", "0");
		intent.putExtras(mBundle);

		startActivity(intent); 
	}	
	
	public void toAreaCar() {
		startActivity(new Intent(getLifecycleActivity(),HomeAreaActivity.class));
	}	
	
	public void toCarriageTemp() {
		startActivity(new Intent(getLifecycleActivity(),CarriageTemperatureActivity.class));
	}
	public void toSecurit(){
		startActivity(new Intent(getLifecycleActivity(), SecurityListActivity.class));
	}

	public void toGateWayBdLables() {
		startActivity(new Intent(getLifecycleActivity(), GateWaySelectActivity.class));
	}
	
	public void toHouseMonitor() {
		startActivity(new Intent(getLifecycleActivity(),HouseMonitorActivity.class));
	}
	
	public void toTransFocus() {
		startActivity(new Intent(getLifecycleActivity(),TransPlanMonitorActivity.class));
	}
	
	public void toOrderMonitor() {
		startActivity(new Intent(getLifecycleActivity(),OrderMonitorActivity.class));
	}
	public void toStoreSign() {
		startActivity(new Intent(getLifecycleActivity(),OrderSignActivity.class));
	}
	
	public void toStoreMonitor() {
		startActivity(new Intent(getLifecycleActivity(),StoreMonitorActivity.class));
	}	
	public void toVechileArchives() {
		startActivity(new Intent(getLifecycleActivity(),VechileArchivesMangeActivity.class));
	}
	public void toWarehouseManger() {
		startActivity(new Intent(getLifecycleActivity(),WarehouseManageActivity.class));
	}
	public void toStoreManager() {
		startActivity(new Intent(getLifecycleActivity(),StoreSelectActivity.class));
	}
	
	public void toCarNotification() {
		startActivity(new Intent(getLifecycleActivity(),VehicleNotificationActivity.class));
	}	
	
	public void toVedioMonitor() {
		// Opens the vehicle picker with vehicleType "21" and startActivity, so no result comes
		// back to this fragment.
		Intent intent=new Intent(getLifecycleActivity(),VehicleSelectActivity.class);
		
		Bundle mBundle = new Bundle();
		mBundle.putString("vehicleStr", "");
		mBundle.putString("vehicleType", "21");
		intent.putExtras(mBundle);
		startActivity(intent); 
	}
	
	public void toVedioPlayback() {
		
		startActivity(new Intent(getLifecycleActivity(),VedioPlaybackSelectActivity.class));
	}

    /**
     * Last step before a lock page. With offline auth already fetched, entry is allowed when
     * offline operation is enabled, the network is up, or pWebgisUserId is 0; bloockGeneration 4
     * chooses TTBlockActivity, any other value BloockActivity. Example: pWebgisUserId 5, offline
     * disabled, no network gives the no-permission toast. Without fetched auth, only pWebgisUserId
     * 0 enters directly; otherwise requestOfflineAuth(false) fetches it and applies the same rule
     * in its callback.
     */
    private void navigateToBloockActivity() {
        int pWebgisUserId = mCore.getShareHelper().getSetting("pWebgisUserId", 0);
        int bloockGeneration = mCore.getShareHelper().getSetting("bloockGeneration", 0);

        if (mHasRefreshOffLineAuth){
            if (mCore.getShareHelper().getOfflineOperate("enableOffline", false) || isNetworkConnected()
                    || pWebgisUserId == 0) {
                if (bloockGeneration == 4) {
                    //跳转天铁锁
                    navigateToBloock4Activity();
                } else {
                    //跳转二代锁
                    navigateToBloock2Activity();
                }
            } else {
                ToastUtils.show(getLifecycleActivity(), "您没有离线操作权限");
            }
        }else {
            if (pWebgisUserId == 0) {
                if (bloockGeneration == 4) {
                    navigateToBloock4Activity();
                } else {
                    navigateToBloock2Activity();
                }
            } else {
                requestOfflineAuth(false);
            }
        }
    }
	//跳转二代蓝牙锁页面
	private void navigateToBloock2Activity() {
		startActivity(new Intent(getLifecycleActivity(), BloockActivity.class));
	}

	//跳转天铁蓝牙锁页面
	private void navigateToBloock4Activity() {
		startActivity(new Intent(getLifecycleActivity(), TTBlockActivity.class));

	}
	/**
	 * If either photo setting is on, pending photo records are checked first; otherwise entry
	 * waits until the lock list is stored locally.
	 */
	public void toBleLock() {
		E6Log.i(TAG, "toBleLock");

		//判断去锁页面之前获取管理员设置的参数
		if (mCore.getShareHelper().getSetting("manageAppOpenNeedPic", false) ||
				mCore.getShareHelper().getSetting("manageAppLockNeedPic", false)) {
			requestBloockListWaitPicture();
		}else {
			//更新完锁数据才能跳转
			if (mInsertionCompleted) {
			    navigateToBloockActivity();
			} else {
				// The loading dialog stays up until setmInsertionCompleted(true) closes it and
				// continues the navigation.
				showLoadingDialog();
				mWaitingForInsert = true;
			}
		}
		
	}
	public void toSelRegname() {
		
		// vehicleType "0" with the SEL_REGNAME request code, so the picked vehicle comes back to
		// onActivityResult and opens its detail page.
		Intent intent = new Intent(getLifecycleActivity(), VehicleSelectActivity.class);
		
		Bundle mBundle = new Bundle();
		mBundle.putString("vehicleStr", "");
		mBundle.putString("vehicleType", "0");
		intent.putExtras(mBundle);

		startActivityForResult(intent, SEL_REGNAME); 
	}	
	
	public void toDriverRecord() {
		
		Intent intent = new Intent(getLifecycleActivity(), VehicleSelectActivity.class);
		
		Bundle mBundle = new Bundle();
		mBundle.putString("vehicleStr", "");
		mBundle.putString("vehicleType", "0");
		// Same picker as toSelRegname, plus driverRecord "1", and a different request code so the
		// result opens driving records instead.
		mBundle.putString("driverRecord", "1");
		intent.putExtras(mBundle);

		startActivityForResult(intent, SEL_REGNAME_DRIVER_RECORD); 
	}	
	
	public void toScanElecLock() {
		startActivity(new Intent(getLifecycleActivity(),ElecLockScanActivity.class));
	}	
	
	public void toGuide() {
		startActivity(new Intent(getLifecycleActivity(),NavGuideActivity.class));
	}	
	
	public void toEquipManager() {
		startActivity(new Intent(getLifecycleActivity(),EquipManagerLstActivity.class));
	}	
	
	public void toFollowGoodsOrder() {
		startActivity(new Intent(getLifecycleActivity(),FollowGoodsOrderActivity.class));
	}	
	
	private void setBanner() {
		// Called only when at least one advertisement was returned.
		topBanner.setVisibility(View.VISIBLE);
		initBanner(topBanner);
		topBanner.setAutoPlayAble(true);
		topBanner.setBannerData(mListAdvertising);
	}
	/**
	 * Acts on mBloockPermission: -1 (not fetched) shows a failure toast, 2 enters the lock flow
	 * directly, and 1 requires an active network and then a server check of the current location
	 * against the user's areas.
	 */
	private void judgeBloockPermission() {
		// Restarts location first so the area check that may follow can use a recent fix.
		mCore.getmLocationClient().restart();
		DeviceLocationUtils.getInstance().getLocations(mCore.getContext());
		if (mBloockPermission == -1){
			showToast(getString(R.string.get_bloock_permission_fail));
		} else if (mBloockPermission == 2){
			toBleLock();
		} else {
			ConnectivityManager systemService = (ConnectivityManager) getLifecycleActivity().getSystemService(
					Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
			// A null active network means no connection, so the area check cannot run and an error
			// toast is shown instead.
			if (activeNetworkInfo != null && mBloockPermission == 1) {
				requestJudgeInUserBindArea();
			} else {
				showToast(getString(R.string.network_error_judge_area_fail));
			}
		}
	}

	/*
			setmInsertionCompleted 已更新锁列表，
			setmWaitingForInsert 点击了开锁按钮等待更新锁列表
			满足两个条件就跳转到锁页面
		 */
	private void setmInsertionCompleted(boolean insertCompleted){
		E6Log.i(TAG, "setmInsertionCompleted");
		mInsertionCompleted = insertCompleted;
		if (mWaitingForInsert){
			// 点击了开关按钮等待更新，现在跳转至锁页面
            mWaitingForInsert = false;
            stopDialog();
            if (isVisible()) {
                navigateToBloockActivity();
            }
		}
	}
	private void inserLockModel(ArrayList<BleLockModel> list){
		Log.i(TAG, "inserLockModel");
		// Inserts all rows in one transaction; called from ThreadInsertBloock so the write stays
		// off the main thread.
		mDaoLock.insertInTx(list);
	}
	private void deleteAllModel(){
		Log.i(TAG, "deleteAllModel");
		// Runs on the main thread inside the lock-list callback, before the new rows are inserted.
		mDaoLock.deleteAll();
	}
	// 查询待签收订单数量，更新门店签收菜单的红点
	private void initRedNum(){
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", mCore.getShareHelper().getSetting("token", ""));
			DES3 des = new DES3();
			String str = des.encrypt(obj.toString()).replace("+","%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", str);

			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getStoreSignOrderCount(), params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String data) {
					try {
						JSONObject obj = new JSONObject(data);
						if (obj.has("status") && "1".equals(obj.getString("status"))) {
							int redNum = obj.optInt("waitSignCount", 0);
							for (int i = 0; i < mibLst.size(); i++) {
								if ("INDEX_MDQS".equals(mibLst.get(i).getIndexTag())) {
									mibLst.get(i).setRedNum(redNum);
									break;
								}
							}
							if (menuItem != null) {
								menuItem.setMibLst(mibLst);
								menuItem.notifyDataSetChanged();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // 请求蓝牙锁待拍照列表，根据返回列表判断是否需要跳转到拍照界面，不需要再跳转到锁列表页面
    private void requestBloockListWaitPicture() {
        // The dialog is closed on every outcome of the request.
        showLoadingDialog();
        mCore.getHttpClient().request(YunUrlHelper.listWaitPictureOprRecord(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                stopDialog();
                JSONArray array = result.optJSONArray("result");
                // Only the first pending record is used; operateType 1 means isLock true, any
                // other value false.
                if (array != null && array.length() > 0) {
                    JSONObject jsonObject = array.optJSONObject(0);
                    //装载 向拍照界面 传递的数据
                    boolean lockState;
                    int operateType = jsonObject.optInt("operateType");
                    lockState = operateType == 1;
                    String Id = jsonObject.optString("rightToken");
                    String idNo = jsonObject.optString("equipCode");
                    String vehicleNo = jsonObject.optString("vehicleNo");
                    String dateTime = jsonObject.optString("operateTime");
                    String location = jsonObject.optString("location");
                    //跳转 拍照界面
                    Intent intent = new Intent(getLifecycleActivity(), LockStatusWithPhotoActivity.class);
                    intent.putExtra("isLock", lockState);
                    intent.putExtra("id", Id);
                    intent.putExtra("equipNo", idNo);
                    intent.putExtra("vehicleName", vehicleNo);
                    intent.putExtra("dateTime", dateTime);
                    intent.putExtra("location", location);
                    startActivity(intent);
                } else {
                    // No pending photo record, so the flow continues to the offline check and the
                    // lock page.
                    navigateToBloockActivity();
                }
            }

            @Override
            public void onError(String errMsg) {
                if (getLifecycleActivity() != null) {
                    showToast(errMsg);
                    stopDialog();
                }
            }

            @Override
            public void onFailure() {
                if (getLifecycleActivity() != null) {
                    showToast(R.string.internet_error);
                    stopDialog();
                }
            }
        });
    }

	private void requestAppVersion(){

			// Stays 0 if the package lookup fails, so the server is then asked with versionNumber
			// 0.
			int versionCode = 0;
			try {
				versionCode = getContext().getPackageManager().getPackageInfo(
						getContext().getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				E6Log.w(TAG, e.toString());
			}
			// terminalType is always 0 and versionNumber is the installed version code, appended
			// as query parameters.
			String url =  YunUrlHelper.getUpgradeInformation()+"?terminalType=0&versionNumber="+versionCode;
			mCore.getHttpClient().request(url, null, new EHttpClient.HttpCallBack() {
				@Override
				public void onSuccess(JSONObject result) {
					JSONObject res = result.optJSONObject("result");

					boolean update = res.optBoolean("update");
					boolean forceUpdate = res.optBoolean("forceUpdate");
					String updateContent = res.optString("updateContent");
					String downloadLink = res.optString("downloadLink");
					String newestVersionName = res.optString("newestVersionName");

					if(update){
						// The dialog cannot be dismissed by cancelling; forceUpdate is passed on
						// to the dialog as returned by the server.
						UpgradeDialog dialog = new UpgradeDialog(getLifecycleActivity(),updateContent,downloadLink,newestVersionName,"立即升级","稍后升级");
						dialog.setCancleAble(false);
						dialog.setForceUpdate(forceUpdate);
						dialog.show();
					}
				}

				@Override
				public void onError(String errMsg) {
				}

				@Override
				public void onFailure() {
				}
			});

	}

	/**
	 * 判断用户是否有位置锁权限
	 * @param isInit 如果是首页加载，则此请求不需要弹出对话框，也不跳转至位置锁列表界面
	 */
	private void requestGetUserBindArea(boolean isInit) {
		// Fetches the user's bound areas and records the outcome in mBloockPermission; with isInit
		// true there is no dialog and no follow-up step.
		if (!isInit) {
			showLoadingDialog();
		}
		mCore.getHttpClient().request(YunUrlHelper.getUserBindArea(), null, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject result) {
				stopDialog();
				JSONArray array = result.optJSONArray("result");
				// An empty list means no area restriction (2, operate directly); any entry means
				// the location must be checked (1).
				if (array.length() == 0) {
					//没有位置锁权限
					mBloockPermission = 2;
				} else {
					//有位置锁权限
					mBloockPermission = 1;
				}
				if (isInit) {
					return;
				}
				// On a user tap, the just-fetched permission continues straight into
				// judgeBloockPermission.
				judgeBloockPermission();
			}

			@Override
			public void onError(String errMsg) {
				stopDialog();
				showToast(errMsg);
			}

			@Override
			public void onFailure() {
				stopDialog();
				showToast(getString(R.string.get_bloock_permission_fail));
			}
		});
	}

	//获取当前位置是否在允许操作范围内
	private void requestJudgeInUserBindArea(){
		// Without a successful location fix no request is sent, only a toast is shown.
		if (!TsUtils.isLocationSuccess(mCore.getBDLocation())) {
			showToast("未获取到位置，请稍后再试");
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// dataTerminalId and rightToken are sent empty and locationLimitType as "0"; only the
			// coordinates vary.
			jsonObject.put("dataTerminalId", "");
			jsonObject.put("lat", TsUtils.isLocationSuccess(
					mCore.getBDLocation()) ? mCore.getBDLocation().getLatitude() : 0);
			jsonObject.put("locationLimitType", "0");
			jsonObject.put("lon", TsUtils.isLocationSuccess(
					mCore.getBDLocation()) ? mCore.getBDLocation().getLongitude() : 0);
			jsonObject.put("rightToken", "");
		} catch (JSONException e) {
			E6Log.w(TAG, e.toString());
		}
		mCore.getHttpClient().request(YunUrlHelper.isInUserBindArea(), jsonObject, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject result) {
				JSONObject res = result.optJSONObject("result");
				JSONArray lonLatInUserBindAreaList = res.optJSONArray("lonLatInUserBindAreaList");
				JSONArray userBindAreaList = res.optJSONArray("userBindAreaList");
				// Entry is allowed when both lists are empty or both are non-empty; example: 2
				// bound areas but none containing the position gives the not-in-area toast.
				if ((lonLatInUserBindAreaList.length() == 0 && userBindAreaList.length() == 0)
				|| (lonLatInUserBindAreaList.length() > 0 && userBindAreaList.length() > 0)){
					toBleLock();
				}else{
					showToast(getString(R.string.you_are_not_in_operation_area));
				}
			}
			@Override
			public void onError(String errMsg) {
				showToast(errMsg);
			}

			@Override
			public void onFailure() {
			}
		});
	}

    private void requestAdvertising() {
        mCore.getHttpClient().requestByGet(YunUrlHelper.getAdvertisementList(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray array = result.optJSONArray("result");
                // The banner is set up only for a non-empty list; with none it is left as the
                // layout defines it.
                mListAdvertising = AdvertisingModel.createByJsonArray(array);
                if (mListAdvertising.size() > 0){
                    setBanner();
                }
            }

            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onFailure() {
            }
        });
    }
	
    //获取锁在app上开锁的设置
	private void requestBloockSet() {
		// Stores the lock settings in shared settings: each photo flag is false for 0 (also the
		// default when missing) and true for any other number; userAreaRestrict is stored as the
		// raw int.
		mCore.getHttpClient().request(YunUrlHelper.FindBluetoothElockCorpset(), null,
				new EHttpClient.HttpCallBack() {
					@Override
					public void onSuccess(JSONObject result) {
						JSONObject res = result.optJSONObject("result");
						mCore.getShareHelper().setSetting("manageAppOpenNeedPic",
								res.optInt("manageAppOpenNeedPic", 0) == 0 ? false: true);
						mCore.getShareHelper().setSetting("manageAppLockNeedPic",
								res.optInt("manageAppLockNeedPic", 0) == 0 ? false: true);
						mCore.getShareHelper().setSetting("userAreaRestrict",
								res.optInt("userAreaRestrict", 0));
					}

					@Override
					public void onError(String errMsg) {}

					@Override
					public void onFailure() {}
				});
	}
	
	private void requestQueryEquip(){
       
		// Replaces the stored lock list with the server list and hands the same list to
		// BleConnectionManager.
		mCore.getHttpClient().request(YunUrlHelper.getBluetoothElockListAll(), null, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject result) {
				JSONArray array = result.optJSONArray("result");
                Log.i("\u84dd\u5d36", "\u53ef\u64cd\u4f5c\u7684\u84dd\u8451\u5217\u8868" + array.toString());
				ArrayList<BleLockModel> list = BleLockModel.createByJsonArray(array);
				BleConnectionManager.INSTANCE.setServerLockList(list);
				// Reset before the asynchronous insert, so a lock tap during the write waits
				// instead of reading a half-filled table.
				mInsertionCompleted = false;
				// Old rows are removed first so that locks no longer on the server list do not
				// remain.
				deleteAllModel();
				if (list.size() > 0) {
					//子线程写入数据库
					new ThreadInsertBloock(list).start();
				} else {
                    //列表为空时，仍然视为更新完成
                    setmInsertionCompleted(true);
                }
			}

			@Override
			public void onError(String errMsg) {
                // A failed request still counts as finished, so a user waiting on the loading
                // dialog is released.
                setmInsertionCompleted(true);
			}

			@Override
			public void onFailure() {
                setmInsertionCompleted(true);
			}
		});
	}

	/**
	 * Fetches offline lock permission. mHasRefreshOffLineAuth is set as soon as any response
	 * arrives, even if code is not 1 or parsing fails. With isInit true it only stores
	 * enableOffline; otherwise it opens the lock page by the same rule as
	 * navigateToBloockActivity. Errors are toasted only for user-triggered calls.
	 */
	public void requestOfflineAuth(final boolean isInit) {

		JSONObject j = new JSONObject();
		x.http().get(HttpUtils.getSSLxUtils3JsonParam(getLifecycleActivity(), YunUrlHelper.getLockUnlineAuth(), j), new Callback.CommonCallback<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (!isInit && getLifecycleActivity() != null) {
					showToast(R.string.internet_error);
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String res) {
				try {
                    mHasRefreshOffLineAuth = true;
					JSONObject jo = new JSONObject(res);
					int code = jo.optInt("code");
					if (1 == code) {
						JSONObject rs = jo.optJSONObject("result");
						boolean enableOffline = rs.optBoolean("enableOffline", false);
						mCore.getShareHelper().setOfflineOperate("enableOffline", enableOffline);
						if (isInit) {
							return;
                        }
						int pWebgisUserId = mCore.getShareHelper().getSetting("pWebgisUserId", 0);
						if (enableOffline || isNetworkConnected() || pWebgisUserId == 0) {
                            Intent intent = new Intent(getLifecycleActivity(),
                                    mCore.getShareHelper().getSetting("bloockGeneration", 0) == 4 ? TTBlockActivity.class : BloockActivity.class);
                            startActivity(intent);
                        } else {
							ToastUtils.show(getLifecycleActivity(), "您没有离线操作权限");
						}
						E6Log.d(TAG, "requestReportCache success");
					} else {
						E6Log.w(TAG, "requestReportCache failure");
					}
				} catch (JSONException e) {
					E6Log.w(TAG, e.toString());
				}
			}
		});
	}

	/**
	 * Stores the numeric result as oprElockUserId; optInt gives 0 when the value is missing or not
	 * a number.
	 */
	private void requestElockUserId() {
		mCore.getHttpClient().requestByGet(YunUrlHelper.getElockUserId(), null, new EHttpClient.HttpCallBack() {
			@Override
			public void onSuccess(JSONObject result) {
				int elockUserId = result.optInt("result");
				mCore.getShareHelper().setSetting("oprElockUserId", elockUserId);
			}
			@Override
			public void onError(String errMsg) {}
			@Override
			public void onFailure() {}
		});
	}

    /**
     * Writes the lock list off the main thread, then posts the completion back to the main looper,
     * because setmInsertionCompleted touches the dialog and starts activities.
     */
    private class ThreadInsertBloock extends Thread{
		ArrayList<BleLockModel> list;
		public ThreadInsertBloock(ArrayList<BleLockModel> list){
			this.list = list;
		}
		@Override
		public void run() {
			super.run();
            inserLockModel(list);
			new Handler(Looper.getMainLooper()).post(() -> setmInsertionCompleted(true));
		}
	}

	/**
	 * Remembers which lock flow started a permission request, so onRequestPermissionsResult
	 * continues the same flow.
	 */
	private boolean mCurrentBlockIsBwl500 = false;

	/**
	 * 检查位置权限
	 *
	 * @param requestPermission 是否相应权限
	 */
	protected boolean checkLocationPermission(boolean requestPermission, boolean isBwl500) {
		mCurrentBlockIsBwl500 = isBwl500;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			String[] permission = new String[]{
					Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE
			};
			ArrayList<String> needPermissions = new ArrayList<>();
			for (String s : permission) {
				if (ContextCompat.checkSelfPermission(getLifecycleActivity(), s) != PackageManager.PERMISSION_GRANTED) {
					needPermissions.add(s);
				}
			}

			// Sized to the missing list so toArray fills this array rather than allocating one.
			String[] permissionArr =  new String[needPermissions.size()];
			boolean permListEmpty = needPermissions.isEmpty();
			if (!permListEmpty){
				if (requestPermission) {
					ActivityCompat.requestPermissions(getLifecycleActivity(), needPermissions.toArray(permissionArr), 100);
				}
			} else {
				if (isBwl500) {
					//重新定位
					mCore.getmLocationClient().restart();
					DeviceLocationUtils.getInstance().getLocations(mCore.getContext());
				    Bwl500Helper.Companion.judgeBlockToBwl500(requireContext());
				} else {
					if (mBloockPermission == -1) {
						requestGetUserBindArea(false);
					} else {
						judgeBloockPermission();
					}
				}
			}
			return permListEmpty;
		}else {
			if (isBwl500) {
				Bwl500Helper.Companion.judgeBlockToBwl500(requireContext());
			} else {
				if (mBloockPermission == -1){
					requestGetUserBindArea(false);
				} else {
					judgeBloockPermission();
				}
			}
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Handles only request code 100; grantResults[0], for the first permission that was
		// missing, decides the outcome.
		if (requestCode == 100) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//重新定位
				mCore.getmLocationClient().restart();
				DeviceLocationUtils.getInstance().getLocations(mCore.getContext());
				if (mCurrentBlockIsBwl500) {
					Bwl500Helper.Companion.judgeBlockToBwl500(requireContext());
				} else {
					if (mBloockPermission == -1) {
						requestGetUserBindArea(false);
					} else {
						judgeBloockPermission();
					}
				}
			} else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
				// On denial a dialog from ZSLProcessPermissionUtil is shown with the permission
				// label and the app's package name.
				ZSLProcessPermissionUtil checkPermissionum = new ZSLProcessPermissionUtil(getLifecycleActivity());
				checkPermissionum.showDialog("位置或相机或手机存储", getLifecycleActivity().getPackageName());
			}
		}
	}
}
