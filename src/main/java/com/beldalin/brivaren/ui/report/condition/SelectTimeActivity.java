/*
 * Shows a grid of time-range labels for a report query and returns the chosen label to the caller
 * as an activity result. The intent's "type" extra picks the label list, and only type 0 is
 * handled; within it, the "isWhat" extra chooses between two string arrays. A tap on a cell reads
 * the label from timeArray by position, turns it into a number through setTimeId, and finishes
 * with both values. The close view, the back key and most touches also finish the activity, and
 * the resume and pause hooks report the page to the Umeng analytics agent.
 */
package com.beldalin.brivaren.ui.report.condition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class SelectTimeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private int type;  //选择窗口类型
	/**
	 * Last value computed by setTimeId; it starts at 0 and is kept between calls.
	 */
	private int timeId;
    private String[] timeArray; //时间选择数组
    
    @ViewInject(id = R.id.title_activity_select_time)
    TextView tv_title;
    @ViewInject(click = "toClose", id = R.id.tv_close)
    TextView closeTv;
    @ViewInject(id = R.id.gridview_select_time)
    GridView gridView;
    private String isWhat = ""; //存放跳转的哪里

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);
        
        // -1 is the default when the extra is missing, and it skips building the grid entirely.
        this.type = getIntent().getIntExtra("type", -1);
        //获取判断是否是轨迹跳转过来的intent
        isWhat = getIntent().getStringExtra("isWhat");

        if (type != -1) {
        	int resId = 0;
        	switch(type){
        	case 0:{
        		// The two locus callers get the time_interval array; every other caller, including
        		// one with no isWhat extra, gets time_interval_more. Putting the literal first
        		// keeps a null extra from throwing.
        		if ("isLocus".equals(isWhat) || "isNoLocus".equals(isWhat)) {
                    resId = R.array.time_interval;
                } else {
                    resId = R.array.time_interval_more;
                }
        		tv_title.setText(getString(R.string.query_duration));
            	break;
        	}
        	}
            
            // Kept in a field because onItemClick maps the tapped position back to its label
            // through this array.
            timeArray = getResources().getStringArray(resId);

            // Each label becomes a one-entry map under the key "time", which the SimpleAdapter
            // binds to tv_time_item in item_select_time.
            List<Map<String, String>> data = new ArrayList<>();
            for (String time : timeArray) {
                Map<String, String> map = new HashMap<>();
                map.put("time", time);
                data.add(map);
            }
            SimpleAdapter adapter = new SimpleAdapter(
                    this,
                    data,
                    R.layout.item_select_time,
                    new String[]{"time"},
                    new int[]{R.id.tv_time_item}
            );
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }
    }

    /**
     * Called by name from the click attribute of the ViewInject annotation on closeTv.
     */
    @SuppressWarnings("unused")
	public void toClose(View v) {
        finish();
    }
    
    /**
     * 根据时间文本设置时间编号
     * @param regTime 时间文本
     * @return 时间编号
     */
    public int setTimeId(String regTime){
    	// Maps the five known labels to 0 through 4 in the order listed, so the third label gives
    	// 2. Text that matches none of them leaves timeId unchanged, so the previous result is
    	// returned, or 0 on the first call.
    	if ("今天".equals(regTime)) {
    		timeId = 0;
    	} else if ("昨天".equals(regTime)) {
    		timeId = 1;
    	} else if ("3天内".equals(regTime)) {
			timeId = 2;
		} else if ("7天内".equals(regTime)) {
			timeId = 3;
		} else if ("自定义".equals(regTime)) {
			timeId = 4;
		}
    	
    	return timeId;
    }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	Intent intent = new Intent();
        	// The grid position equals the index in timeArray because the adapter data was built
        	// in the same order.
        	String regTime = timeArray[position];
        	intent.putExtra("RegTime", regTime);
        	intent.putExtra("timeId", setTimeId(regTime));
        	// The caller reads the label from "RegTime" and the number from "timeId".
        	setResult(Activity.RESULT_OK, intent);
        	finish();
        }

    /**
     * 判断点击返回
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down event beyond the window edges plus the touch slop goes to the default
        // handler. Every other event, inside the window or not, finishes the activity and is
        // reported as consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(SelectTimeActivity.this, event)) {
                return super.onTouchEvent(event);
            }
        }
        finish();
        return true;
    }

    /**
     * 判断点击位置
     *
     * @param context
     * @param event
     * @return
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The slop widens the window by a few pixels on each side, so a touch just past an edge
        // still counts as inside. For example, with slop 8 and width 400, x = 405 is inside and x
        // = 409 is outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing here does not consume the key, so the event still goes on to the default
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectTimeActivity");         // 保持和 onResume 方法中的页面名称一致
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectTimeActivity");        // 页面名称可自定义
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
