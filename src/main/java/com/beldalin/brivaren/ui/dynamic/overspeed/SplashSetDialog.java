/*
 * Shows a bottom-anchored dialog where the user picks among routes 1 to 10 and sets either photo
 * parameters (count and minutes) or video parameters (video times and happen times), depending on
 * type. The edited SplashData goes back through SplashSetCallBack. The constructor copies the
 * incoming route selection into a fresh ten-entry list, then builds the views, the route grid
 * adapter and the listeners. Each +/- button clamps its counter and greys the button that sits at
 * a bound. Confirm writes the current type's fields and the checked routes into the same
 * SplashData that was passed in, then dismisses and calls onSureClick; cancel dismisses and calls
 * onCancleClick.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.RouteBean;
import com.beldalin.brivaren.data.model.SplashData;
import com.beldalin.brivaren.ui.adapter.RouteSettingAdapter;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashSetDialog extends Dialog{

	private Context mContext;
	/**
	 * Only the value 1 selects the photo panel and a four-route limit; every other value selects
	 * the video panel and a three-route limit.
	 */
	private int type;		//类型（1为拍照，2为，视频）
	/**
	 * Read for the initial values and changed in place on confirm; the same instance is passed to
	 * onSureClick. It must be non-null, because the constructor reads it directly.
	 */
	private SplashData selData;
	private SplashSetCallBack splashSetCallBack;
	
	private TextView mTvRoute;
	private CheckBox allChk;
	private GridView routeGrdView;		//路线选择View
	TextView addCntTv,tkCntTv,delCntTv;		//张数部分
	TextView addMinuteTv,tkMinuteTv,delMinuteTv;	//分钟部分
	TextView cancelTv,sureTv;
	
	LinearLayout videoLay;		//视频拍摄参数
	TextView addTimesTv,videoTimesTv,delTimesTv;

	TextView mTvHappenAdd;
	TextView mTvHappenTimes;
	TextView mTvHappenReduce;

	LinearLayout photoLay;		//拍照对象参数
	
	RouteSettingAdapter routeAdapter;
	/**
	 * Always ten entries with route numbers 1 to 10, built from selData in the constructor and
	 * handed to the route adapter.
	 */
	List<RouteBean> routLst;		//路线激活数据

	/**
	 * initBaseParams has to run before initView, because initView hands routLst to the adapter and
	 * reads its checked flags.
	 */
	public SplashSetDialog(Context context, int type, SplashData selData,SplashSetCallBack splashSetCallBack){
		super(context, R.style.dialog);
		this.mContext = context;
		this.type = type;
		this.selData = selData;
		this.splashSetCallBack = splashSetCallBack;
		initBaseParams();
		initView();
	}

	/*
	 *初始化基础参数 
	 */
	private void initBaseParams(){
		routLst=new ArrayList<RouteBean>();
		
		// Slot i maps to route number i+1, and a slot is checked only if selData holds a checked
		// bean with that number. Example: selData routes {3 checked, 5 unchecked, 12 checked} give
		// route 3 checked and route 5 unchecked; route 12 is dropped because only 1 to 10 are
		// built.
		for (int i = 0; i < 10; i++) {
			boolean isChecked = false;
			if(selData.getRouteLst()!=null&&selData.getRouteLst().size()>0){
				for (RouteBean bean : selData.getRouteLst()) {
					if(bean.getRouteNo()==i+1&&bean.isChecked()){
						isChecked = true;
						break;
					}
				}
			}
			routLst.add(new RouteBean(i+1, (i+1)+"路", isChecked));
		}
	}

	/*
	 * 界面初始化 
	 */
	private void initView(){
		View contextView = View.inflate(mContext, R.layout.dialog_splash_set, null);
		LinearLayout mLayContainer = (LinearLayout) contextView.findViewById(R.id.lay_splash_set);
		mTvRoute = (TextView) contextView.findViewById(R.id.tv_dialog_splash_route);
		allChk = (CheckBox) contextView.findViewById(R.id.chk_all);
		routeGrdView = (GridView) contextView.findViewById(R.id.grd_route);
		photoLay = (LinearLayout) contextView.findViewById(R.id.lay_photo);
		addCntTv = (TextView) contextView.findViewById(R.id.tv_add_cnt);
		tkCntTv = (TextView) contextView.findViewById(R.id.tv_tk_cnt);
		delCntTv = (TextView) contextView.findViewById(R.id.tv_reduce_cnt);
		addMinuteTv = (TextView) contextView.findViewById(R.id.tv_add_minute);
		tkMinuteTv = (TextView) contextView.findViewById(R.id.tv_tk_minute);
		delMinuteTv = (TextView) contextView.findViewById(R.id.tv_reduce_minute);
		cancelTv = (TextView) contextView.findViewById(R.id.dialog_select_cancelTv);
		sureTv = (TextView) contextView.findViewById(R.id.dialog_select_sureTv);
		
		videoLay = (LinearLayout) contextView.findViewById(R.id.lay_video);
		mTvHappenAdd = (TextView) contextView.findViewById(R.id.tv_dialog_splash_video_add_times);
		mTvHappenTimes = (TextView) contextView.findViewById(R.id.tv_dialog_splash_video_times);
		mTvHappenReduce = (TextView) contextView.findViewById(R.id.tv_dialog_splash_video_reduce_times);
		
		addTimesTv = (TextView) contextView.findViewById(R.id.tv_add_times);
		videoTimesTv = (TextView) contextView.findViewById(R.id.tv_video_times);
		delTimesTv = (TextView) contextView.findViewById(R.id.tv_reduce_times);
		
		//拉取对话框页面
		setContentView(contextView);
		//拉伸页面宽度
		ViewGroup.LayoutParams layoutParams = mLayContainer.getLayoutParams();
		layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//对话框固定在底部
		getWindow().setGravity(Gravity.BOTTOM);
		
		// The limit goes only to the adapter; this dialog does not compare the number of checked
		// routes against it on confirm.
		int maxRouteCount = 0;		//最大路线数
		if(type==1){
			maxRouteCount = 4;
			mTvRoute.setText(R.string.select_route_max_four);
			photoLay.setVisibility(View.VISIBLE);
			videoLay.setVisibility(View.GONE);
		}else{
			maxRouteCount = 3;
			mTvRoute.setText(R.string.select_route_max_three);
			photoLay.setVisibility(View.GONE);
			videoLay.setVisibility(View.VISIBLE);
		}
		if(routLst!=null){
			// Select-all starts checked only when all ten routes are checked; nine of ten checked
			// leaves it unchecked.
			boolean isAll = true;
			for (RouteBean bean : routLst) {
				if(!bean.isChecked()){
					isAll = false;
				}
			}
			if(isAll){
				allChk.setChecked(true);
			}else{
				allChk.setChecked(false);
			}
		}
		routeAdapter = new RouteSettingAdapter(mContext, routLst, maxRouteCount);
		
		routeGrdView.setAdapter(routeAdapter);
		// Select-all follows the routes. Unchecking one route turns it off with its listener
		// detached, so the other routes stay as they are.
		routeAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				boolean isAll = true;
				// The state is recomputed from the adapter's list on every change, so select-all
				// turns checked again as soon as the last unchecked route is checked.
				for (RouteBean bean : routeAdapter.getRouteLst()) {
					if (!bean.isChecked()) {
						isAll = false;
					}
				}
				allChk.setOnCheckedChangeListener(null);
				allChk.setChecked(isAll);
				allChk.setOnCheckedChangeListener(myChkedListener);
			}
		});
		// The stored values are shown as they are, with no clamping; the bounds below only decide
		// button colours and later presses.
		tkCntTv.setText(String.valueOf(selData.getTakePhotoCnt()));
		tkMinuteTv.setText(String.valueOf(selData.getTakePhotoMinute()));
		videoTimesTv.setText(String.valueOf(selData.getVideoTimes()));
		mTvHappenTimes.setText(String.valueOf(selData.getHappenTimes()));
		//设置“+-”号颜色
		addCntTv.setBackground("5".equals(tkCntTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
		delCntTv.setBackground("1".equals(tkCntTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
		addMinuteTv.setBackground("9".equals(tkMinuteTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
		delMinuteTv.setBackground("1".equals(tkMinuteTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));

		mTvHappenAdd.setBackground("5".equals(mTvHappenTimes.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
		mTvHappenReduce.setBackground(Integer.valueOf(mTvHappenTimes.getText().toString())<=0?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));

		addTimesTv.setBackground("10".equals(videoTimesTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
		delTimesTv.setBackground(Integer.valueOf(videoTimesTv.getText().toString())<=5?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));

		// Listeners are attached last so the setChecked calls above do not reach setAllChecked and
		// overwrite the route states that were restored from selData.
		allChk.setOnCheckedChangeListener(myChkedListener);
		addCntTv.setOnClickListener(myClickListener);
		delCntTv.setOnClickListener(myClickListener);
		addMinuteTv.setOnClickListener(myClickListener);
		delMinuteTv.setOnClickListener(myClickListener);
		addTimesTv.setOnClickListener(myClickListener);
		delTimesTv.setOnClickListener(myClickListener);

		mTvHappenAdd.setOnClickListener(myClickListener);
		mTvHappenReduce.setOnClickListener(myClickListener);

		cancelTv.setOnClickListener(myClickListener);
		sureTv.setOnClickListener(myClickListener);
	}

	/**
	 * Field initializers run before the constructor body, so this listener and myClickListener are
	 * already assigned when initView attaches them. Checking or unchecking select-all passes the
	 * new state to every route through setAllChecked.
	 */
	private CompoundButton.OnCheckedChangeListener myChkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.chk_all:
				allChk.setChecked(isChecked);
				if(routeAdapter!=null){
					routeAdapter.setAllChecked(isChecked);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The counters are parsed back from their TextViews, so the shown text is their only state.
	 * Any exception in here, such as a parse failure, is printed and swallowed, and the dialog
	 * stays open.
	 */
	private View.OnClickListener myClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.tv_add_cnt:	//拍照张数加
					int cntNum = Integer.valueOf(tkCntTv.getText().toString());
					// Example: count 2 becomes 3 and both buttons are blue; at 5 the count stays 5
					// and plus turns grey. Minus is set blue unconditionally, because after a plus
					// press the count is above its floor of 1.
					if(cntNum<5){
						cntNum++;
						tkCntTv.setText(String.valueOf(cntNum));
					}
					delCntTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					addCntTv.setBackground("5".equals(tkCntTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					break;
				case R.id.tv_reduce_cnt:	//拍照张数减
					int delCntNum = Integer.valueOf(tkCntTv.getText().toString());
					if(delCntNum>1){
						delCntNum--;
						tkCntTv.setText(String.valueOf(delCntNum));
					}
					addCntTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					delCntTv.setBackground("1".equals(tkCntTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					break;
				case R.id.tv_add_minute:	//拍照分钟加
					int addMinuteNum = Integer.valueOf(tkMinuteTv.getText().toString());
					if(addMinuteNum<9){
						addMinuteNum++;
						tkMinuteTv.setText(String.valueOf(addMinuteNum));
					}
					delMinuteTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					addMinuteTv.setBackground("9".equals(tkMinuteTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					break;
				case R.id.tv_reduce_minute:	//拍照分钟减
					int delMinuteNum = Integer.valueOf(tkMinuteTv.getText().toString());
					if(delMinuteNum>1){
						delMinuteNum--;
						tkMinuteTv.setText(String.valueOf(delMinuteNum));;
					}
					addMinuteTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					delMinuteTv.setBackground("1".equals(tkMinuteTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					break;

				case R.id.tv_add_times:		//视频拍摄加
					int videoTimesNum = Integer.valueOf(videoTimesTv.getText().toString());
					if(videoTimesNum<10){
						videoTimesNum++;
						videoTimesTv.setText(String.valueOf(videoTimesNum));
					}
					delTimesTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					addTimesTv.setBackground("10".equals(videoTimesTv.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					break;
				case R.id.tv_reduce_times:	//视频拍摄减
					int delVideoTimesNum = Integer.valueOf(videoTimesTv.getText().toString());
					// The floor is 5, the same minimum that confirm checks before storing video
					// times.
					if(delVideoTimesNum>5){
						delVideoTimesNum--;
						videoTimesTv.setText(String.valueOf(delVideoTimesNum));
					}
					addTimesTv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					delTimesTv.setBackground(Integer.valueOf(videoTimesTv.getText().toString())<=5?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					break;
				case R.id.tv_dialog_splash_video_add_times:
					int mVideoTimesHappen = Integer.valueOf(mTvHappenTimes.getText().toString());
					if(mVideoTimesHappen<5){
                        mVideoTimesHappen++;
						mTvHappenTimes.setText(String.valueOf(mVideoTimesHappen));
					}
					mTvHappenReduce.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					mTvHappenAdd.setBackground("5".equals(mTvHappenTimes.getText().toString())?mContext.getResources().getDrawable(R.mipmap.ic_add_gray):mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					break;
				case R.id.tv_dialog_splash_video_reduce_times:
					int mVideoTimesHappenD = Integer.valueOf(mTvHappenTimes.getText().toString());
					// Happen times can go down to 0, unlike the other counters, whose floor is 1
					// or 5.
					if(mVideoTimesHappenD>0){
						mVideoTimesHappenD--;
						mTvHappenTimes.setText(String.valueOf(mVideoTimesHappenD));
					}
					mTvHappenAdd.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_add_blue));
					mTvHappenReduce.setBackground(Integer.valueOf(mTvHappenTimes.getText().toString())<=0?mContext.getResources().getDrawable(R.mipmap.ic_reduce_gray):mContext.getResources().getDrawable(R.mipmap.ic_reduce_blue));
					break;
					
				case R.id.dialog_select_cancelTv:
					// On both cancel and confirm the dialog is dismissed before the callback runs.
					dismiss();
					splashSetCallBack.onCancleClick();
					break;
				case R.id.dialog_select_sureTv:
					// Only checked beans are collected. If none are checked, a toast appears,
					// nothing is stored and the dialog stays open.
					int num=0;
					List<RouteBean> resLst = new ArrayList<RouteBean>();
					List<RouteBean> routeLst=routeAdapter.getRouteLst();
					for (RouteBean bean : routeLst) {
						if(bean.isChecked()){
							num++;
							resLst.add(bean);
						}
					}
					if(num<=0){		//判断是否选择了路段
						ToastUtils.show(mContext, mContext.getResources().getString(R.string.str_sel_route));
						return;
					}
					// Only the current type's fields are written; the other type's values in
					// selData keep whatever they held.
					if(type==1){
						String cnt = tkCntTv.getText().toString();
						String minute = tkMinuteTv.getText().toString();
						selData.setTakePhotoCnt(Integer.valueOf(cnt));
						selData.setTakePhotoMinute(Integer.valueOf(minute));
					}else{
						int videoTime = Integer.valueOf(videoTimesTv.getText().toString());
						// A value below 5 shows a toast and returns without calling onSureClick.
						// The dialog stays open and the route list is not stored.
						if (videoTime >= 5) {
							selData.setVideoTimes(videoTime);
						} else {
							ToastUtils.show(mContext,"请输入5-10之前的整数");
							return;
						}
						int mVideoHappenTime = Integer.valueOf(mTvHappenTimes.getText().toString());
						selData.setHappenTimes(mVideoHappenTime);
					}
					// The route list is replaced only after every check has passed, and unchecked
					// routes are left out of it.
					selData.setRouteLst(resLst);
					dismiss();
					splashSetCallBack.onSureClick(type, selData);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * onSureClick receives the SplashData given to the constructor, now holding the edited values.
	 */
	public interface SplashSetCallBack{
		void onCancleClick();
		void onSureClick(int type,SplashData model);
	}

}
