/*
 * Builds a wheel picker for year, month, day, hour, minute and second, shows it in a dialog, and
 * reads the chosen values back as a Calendar or as formatted strings. A constructor can preset
 * starting values by parsing a date string. show() inflates the dialog, and getDateTimePicker then
 * creates the six wheels with numeric adapters, applies the preset or calendar values, and hides
 * wheels according to type and showTime. Listeners on the year and month wheels rebuild the day
 * adapter so its length matches the month. The getters read the wheels' current items, so they
 * work only after show() has run.
 */
package com.beldalin.brivaren.widget.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择对话框
 * 
 */
public class DatePickerDialog {
	/**
	 * Supplies the layout inflater, the resources for the text size and the context for the
	 * dialog.
	 */
	private Activity activity;
	/** 对话框实例 */
	private Dialog proDia;
	/**
	 * Each wheel holds an index, not a value: month index 0 is January, day index 0 is day 1, and
	 * the year index is the offset from START_YEAR.
	 */
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	private WheelView wv_secs;
	private WheelView wv_year;
	/** 是否显示小时分钟 */
	private boolean isShowTime;
	/**
	 * Year wheel bounds; item index plus START_YEAR gives the year, e.g. index 124 is 2024.
	 */
	private static int START_YEAR = 1900, END_YEAR = 2100;
	/**
	 * Pixel size copied into every wheel's TEXT_SIZE when the picker is built.
	 */
	private int textSize;
	private String text;
	private String timeStr;
	/**
	 * Preset year from a parsing constructor; 0 means unset, so the calendar passed to show() is
	 * used instead.
	 */
	private int nowYear;
	/** -1 表示未指定月份 */
	private int nowMonth = -1;
	/**
	 * Preset day of month, 1-based; 0 means unset.
	 */
	private int nowDay;
	/**
	 * Preset hour, minute and second; -1 means unset.
	 */
	private int nowHour = -1;
	private int nowMin = -1;
	private int nowSec = -1;
	/**
	 * Decides the seconds wheel only for type 1 and the default type; types 3 and 4 always show it
	 * and type 2 hides it.
	 */
	private boolean showSeconds = true;
	/**
	 * Chooses the visible wheels when showTime is true: 1 shows time only, 2 shows date only, 3
	 * shows seconds and leaves the date wheels as inflated, 4 shows time with seconds, and any
	 * other value shows the date and the time, with seconds per showSeconds.
	 */
	private int type;

	public DatePickerDialog(Activity activity) {
		this.activity = activity;
		setTextSize(0);
	}
	public DatePickerDialog(Activity activity,boolean showSeconds) {
		this.activity = activity;
		this.showSeconds = showSeconds;
		setTextSize(0);
	}
	public DatePickerDialog(Activity activity,int type) {
		this.activity = activity;
		this.type = type;
		setTextSize(0);
	}
	public DatePickerDialog(Activity activity,int type,boolean showSeconds) {
		this.activity = activity;
		this.type = type;
		this.showSeconds = showSeconds;
		setTextSize(0);
	}

	/**
	 * Presets only the date, using the fixed yyyy-MM-dd pattern; on ParseException the presets
	 * stay unset and show() falls back to its calendar.
	 */
	public DatePickerDialog(Activity activity, String timeStr) {
		this.activity = activity;
		this.timeStr = timeStr;
		SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdt.parse(timeStr);

			Calendar calendar = Calendar.getInstance();	
			calendar.setTime(date);

			nowYear = calendar.get(Calendar.YEAR);
			nowMonth = calendar.get(Calendar.MONTH);
			nowDay = calendar.get(Calendar.DAY_OF_MONTH);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		setTextSize(0);
	}
	/**
	 * Presets all six fields with the caller's pattern; if the pattern has no time part the parsed
	 * Date is midnight, so the time wheels start at 00:00:00 instead of the time from show()'s
	 * calendar.
	 */
	public DatePickerDialog(Activity activity, int type,String timeStr,String pattern) {
		this.activity = activity;
		this.timeStr = timeStr;
		this.type = type;
		SimpleDateFormat sdt = new SimpleDateFormat(pattern);
		try {
			Date date = sdt.parse(timeStr);
			
			Calendar calendar = Calendar.getInstance();	
			calendar.setTime(date);
			
			nowYear = calendar.get(Calendar.YEAR);
			nowMonth = calendar.get(Calendar.MONTH);
			nowDay = calendar.get(Calendar.DAY_OF_MONTH);
			nowHour = calendar.get(Calendar.HOUR_OF_DAY);
			nowMin = calendar.get(Calendar.MINUTE);
			nowSec = calendar.get(Calendar.SECOND);
			Log.d("fa_sss",nowHour+"---"+nowMin);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		setTextSize(0);
	}

	/**
	 * Shows a cancelable dialog with the given header, then adds the picker to its addLayout
	 * container; a null cal starts from the current time. Returns the dialog's root layout, not
	 * the picker view.
	 */
	public View show(Calendar cal, boolean showTime, String title) {
		View layout = activity.getLayoutInflater().inflate(R.layout.dialog_date, null);
		proDia = DialogBuilder.createDialogByView(activity, layout, true);
		proDia.show();

		LinearLayout ll = (LinearLayout) layout.findViewById(R.id.addLayout);

		TextView tv_header = (TextView) layout.findViewById(R.id.tv_header);
		tv_header.setText(title);

		ll.addView(getDateTimePicker(cal, showTime));
		return layout;
	}

	public int getTextSize() {
		return textSize;
	}

	/**
	 * Stores the pixel size of R.dimen.text_normal.
	 */
	public void setTextSize(int textSize) {
		this.textSize = activity.getResources().getDimensionPixelSize(R.dimen.text_normal);
	}

	/**
	 * 关闭当前的对话框
	 */
	public void dismiss() {
		// proDia is null until show() runs, so calling dismiss() before that does nothing.
		if (proDia != null) {
			proDia.dismiss();
		}
	}

	/**
	 * Converts indexes back to Calendar fields: year index plus START_YEAR, day index plus 1, and
	 * the month index used directly because Calendar months are 0-based.
	 */
	public Calendar getCalendar()
	{
		Calendar cal = Calendar.getInstance();
		
		int year = wv_year.getCurrentItem() + START_YEAR ;
		int month = wv_month.getCurrentItem() ;
		int day = wv_day.getCurrentItem() + 1 ;
		int hour = wv_hours.getCurrentItem() ;
		int minute = wv_mins.getCurrentItem() ;
		int second = wv_secs.getCurrentItem() ;
		if (month == 12){
			year--;
		}
		// Date-only mode sets just year, month and day, so the time fields keep the moment
		// getInstance() ran; in both modes the milliseconds keep that moment as well.
		if (!isShowTime)
			cal.set(year, month, day);
		else
			cal.set(year, month, day, hour, minute,second);

		return cal;
	}
	/**
	 * Builds yyyy-MM-dd, plus " HH:mm:ss" when time is shown; the "00" format pads to two digits,
	 * so month index 2 and day index 4 give "-03-05".
	 */
	public String getDateTime()
	{
		DecimalFormat df = new DecimalFormat("00");  
		String time_customized = null ;


		if (!isShowTime)
			time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
					+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
					+ df.format(wv_day.getCurrentItem() + 1) ;
		else
			time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
			+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
			+ df.format(wv_day.getCurrentItem() + 1) + " "
			+ df.format( wv_hours.getCurrentItem()) + ":"
			+ df.format(wv_mins.getCurrentItem()) + ":"
			+ df.format(wv_secs.getCurrentItem()) ;


		return time_customized;

	}
	/**
	 * Always returns yyyy-MM-dd, whatever showTime is.
	 */
	public String getStaticsDateTime()
	{
		DecimalFormat df = new DecimalFormat("00");  
		String time_customized = null ;
		time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
				+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
				+ df.format(wv_day.getCurrentItem() + 1) ;
		return time_customized;
	}

	public String getYearMonthDay()
	{
		DecimalFormat df = new DecimalFormat("00");  
		String time_customized = null ;
		time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
				+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
				+ df.format(wv_day.getCurrentItem() + 1) ;
		return time_customized;
	}

	/**
	 * Always includes hours and minutes, whatever showTime is, e.g. "2024-03-05 09:07".
	 */
	public String getYearMonthDayHourMin()
	{
		DecimalFormat df = new DecimalFormat("00");  
		String time_customized = null ;
		time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
				+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
				+ df.format(wv_day.getCurrentItem() + 1) + " "
				+ df.format( wv_hours.getCurrentItem()) + ":"
				+ df.format(wv_mins.getCurrentItem());
		return time_customized;
	}

	public String getYearMonthDayHourMinSec(){
		DecimalFormat df = new DecimalFormat("00");  
		String time_customized = null ;
		time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
				+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
				+ df.format(wv_day.getCurrentItem() + 1) + " "
				+ df.format( wv_hours.getCurrentItem()) + ":"
				+ df.format(wv_mins.getCurrentItem()) + ":"
				+df.format(wv_secs.getCurrentItem());
		return time_customized;
	}

	/**
	 * Returns "HH:mm" when time is shown, otherwise the yyyy-MM-dd date.
	 */
	public String getHourMin()
	{
		DecimalFormat df = new DecimalFormat("00");  
		String time_customized = null ;
		if (!isShowTime)
			time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
					+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
					+ df.format(wv_day.getCurrentItem() + 1) ;
		else
			time_customized = df.format( wv_hours.getCurrentItem()) + ":"
			+ df.format(wv_mins.getCurrentItem()) ;


		return time_customized;
	}
	/**
	 * Same fallback as getHourMin, with seconds added when time is shown.
	 */
	public String getHourMinSec()
	{
		DecimalFormat df = new DecimalFormat("00");  
		String time_customized = null ;
		if (!isShowTime)
			time_customized = wv_year.getCurrentItem() + START_YEAR + "-"
					+ df.format((wv_month.getCurrentItem() + 1) ) + "-"
					+ df.format(wv_day.getCurrentItem() + 1) ;
		else
			time_customized = df.format( wv_hours.getCurrentItem()) + ":"
			+ df.format(wv_mins.getCurrentItem()) + ":"
			+ df.format(wv_secs.getCurrentItem());


		return time_customized;
	}

	/**
	 * Starting values come from caldr or, when it is null, from now; each constructor preset that
	 * is set overrides its field. Also records isShowTime, which the getters use.
	 */
	private View getDateTimePicker(Calendar caldr, boolean isShowTime) {
		this.isShowTime = isShowTime;
		int year, month, day,hour,min,sec;
		if (caldr != null) {
			year = caldr.get(Calendar.YEAR);
			month = caldr.get(Calendar.MONTH);
			day = caldr.get(Calendar.DAY_OF_MONTH);
			hour=caldr.get(Calendar.HOUR_OF_DAY);
			min=caldr.get(Calendar.MINUTE);
			sec=caldr.get(Calendar.SECOND);
		} else {
			Calendar cal = Calendar.getInstance();
			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH);
			day = cal.get(Calendar.DAY_OF_MONTH);
			hour=cal.get(Calendar.HOUR_OF_DAY);
			min=cal.get(Calendar.MINUTE);
			sec=cal.get(Calendar.SECOND);
		}

		// Month numbers, as strings, that have 31 and 30 days; a month in neither list is
		// February.
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String months_little[] = { "4", "6", "9", "11" };

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_time, null);

		// 年
		wv_year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(START_YEAR, END_YEAR);
		wv_year.setAdapter(numericWheelAdapter1);
		wv_year.setCyclic(true);// 可循环滚动
		wv_year.setLabel("年");// 添加文字
		// A preset year also replaces the local year, so the February length check below uses it.
		if(nowYear!=0){
			year = nowYear;
			wv_year.setCurrentItem(nowYear - START_YEAR);//初始化时显示的数据
		}else{
			wv_year.setCurrentItem(year - START_YEAR);
		}


		// 月
		wv_month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
		wv_month.setAdapter(numericWheelAdapter2);
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		// A preset month likewise replaces the local month, so the initial day adapter matches it.
		if(nowMonth!=-1){
			month = nowMonth;
			wv_month.setCurrentItem(nowMonth);
		}else{
			wv_month.setCurrentItem(month);
		}

		// 日
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_day.setCyclic(true);
		// Day count for the starting month, e.g. month index 1 in 2000 gives 29 days (divisible by
		// 400), while in 1900 it gives 28 (divisible by 100 but not by 400).
		if (list_big.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 29));
			} else {
				wv_day.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
		wv_day.setLabel("日");
		// The preset day is 1-based, so it is shifted down by one to get the item index.
		if(nowDay!=0){
			wv_day.setCurrentItem(nowDay-1);
		}else{
			wv_day.setCurrentItem(day - 1);
		}

		// 时
		wv_hours=(WheelView) view.findViewById(R.id.hour);
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCyclic(true);
		if(nowHour!=-1){
			wv_hours.setCurrentItem(nowHour);
		}else{
			wv_hours.setCurrentItem(hour);
		}
		//分钟
		wv_mins=(WheelView) view.findViewById(R.id.mins);
		// Minutes and seconds use "%02d", so values below 10 show with a leading zero.
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
		wv_mins.setCyclic(true);
		if(nowMin!=-1){
			wv_mins.setCurrentItem(nowMin);
		}else{
			wv_mins.setCurrentItem(min);
		}

		//秒
		wv_secs=(WheelView) view.findViewById(R.id.secs);
		wv_secs.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
		wv_secs.setCyclic(true);
		if(nowSec!=-1){
			wv_secs.setCurrentItem(nowSec);
		}else{
			wv_secs.setCurrentItem(sec);
		}

		// When showTime is false, all three time wheels are hidden, whatever type is.
		if (isShowTime) {
			wv_hours.setVisibility(View.VISIBLE);
			wv_mins.setVisibility(View.VISIBLE);
			if (type == 1){
				wv_secs.setVisibility(showSeconds?View.VISIBLE:View.GONE);
				wv_year.setVisibility(View.GONE);
				wv_month.setVisibility(View.GONE);
				wv_day.setVisibility(View.GONE);
			}else if (type == 2){
				wv_hours.setVisibility(View.GONE);
				wv_mins.setVisibility(View.GONE);
				wv_secs.setVisibility(View.GONE);
			}else if (type == 3)
			{
				wv_secs.setVisibility(View.VISIBLE);
			}else if(type==4){
				wv_secs.setVisibility(View.VISIBLE);
				wv_year.setVisibility(View.GONE);
				wv_month.setVisibility(View.GONE);
				wv_day.setVisibility(View.GONE);
			}else{
				wv_secs.setVisibility(showSeconds?View.VISIBLE:View.GONE);
				wv_year.setVisibility(View.VISIBLE);
				wv_month.setVisibility(View.VISIBLE);
				wv_day.setVisibility(View.VISIBLE);
			}
		} else {
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
			wv_secs.setVisibility(View.GONE);
		}

		// 添加"年"监听
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			// Rebuilds the day adapter for the newly selected year and the month on the month
			// wheel, so February switches between 28 and 29 days.
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int year_num = newValue + START_YEAR;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 30));
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
						wv_day.setAdapter(new NumericWheelAdapter(1, 29));
					else
						wv_day.setAdapter(new NumericWheelAdapter(1, 28));
				}
			}
		};
		// 添加"月"监听
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is 0-based, so adding 1 matches the string lists; February's length
				// uses the year now on the year wheel.
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (list_little.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 30));
				} else {
					if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
							.getCurrentItem() + START_YEAR)
							% 100 != 0)
							|| (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
						wv_day.setAdapter(new NumericWheelAdapter(1, 29));
					else
						wv_day.setAdapter(new NumericWheelAdapter(1, 28));
				}
			}
		};

		// The listeners are registered after the initial setCurrentItem calls, so setting the
		// starting values cannot trigger them.
		wv_year.addChangingListener(wheelListener_year);
		wv_month.addChangingListener(wheelListener_month);

		// 根据屏幕密度来指定选择器字体的大小
		wv_day.TEXT_SIZE = textSize;
		wv_hours.TEXT_SIZE = textSize;
		wv_mins.TEXT_SIZE = textSize;
		wv_secs.TEXT_SIZE = textSize;
		wv_month.TEXT_SIZE = textSize;
		wv_year.TEXT_SIZE = textSize;


		return view;
	}

}
