/*
 * Drives a dialog of five LoopView wheels (year, month, day, hour, minute) that edits one endpoint
 * of a start/end time pair and reports both on submit. The constructor binds views, builds the
 * label lists and attaches listeners; initView must then run to pick the endpoint, parse or
 * default its time, position the wheels and show the dialog. Every wheel change goes through
 * createSelectDate, which rebuilds a "yyyy-MM-dd HH:mm" string for the edited endpoint. When the
 * span is negative or over an hour, it recomputes the other endpoint through TimeUtils with a
 * five-minute offset. Tapping the start or end panel re-runs initView for that endpoint.
 */
package com.beldalin.brivaren.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kankan.wheel.loopview.LoopView;
import kankan.wheel.loopview.OnItemSelectedListener;

/**
 * E6自定义日期时间选择  工具类
 */

public class E6DateDialogHelper {

    private Context mContext;
    private Dialog mDialog;
    private IDialogClickListener mListener;
    /**
     * Index into mYearLists of the selected year, not the year itself; mStartMonth, mStartDay,
     * mStartHour and mStartMinute are likewise indexes into their own label lists.
     */
    private int mStartYear = 0;
    private String mCurYearStart;
    private String title;
    private int mStartMonth = 0;
    private String mCurMonthStart;
    private int mStartDay = 0;
    private String mCurDayStart;
    private int mStartHour = 0;
    private int mStartMinute = 0;
    private List<String> mYearLists;
    private List<String> mMonthLists;
    private List<String> mDayLists;
    private List<String> mHourList;
    private List<String> mMinuteList;
    private LoopView mStart_year;
    private LoopView mStart_month;
    private LoopView mStart_day;
    private LoopView mStart_hour;
    private LoopView mStart_mintes;

    private LinearLayout mStartLin;
    private LinearLayout mEndLin;

    /**
     * Year, month and day parts of the edited date, split on "/" or "-".
     */
    private String[] mStartStrs;

    private int mType;
    private TextView mSubmit;
    private TextView mCancle;
    private TextView mTvShowBegin;
    private TextView mTvShowEnd;
    private TextView mTvShowBeginTag;
    private TextView mTvShowEndTag;
    private TextView mShowMinute;

    /**
     * 0 while the start time is being edited, 1 while the end time is; createSelectDate writes the
     * wheel value into the matching field and adjusts the other.
     */
    private int mPosition;
    /**
     * Hour and minute labels with their 时/分 suffixes, set by initView before __setSelectorItem
     * matches them against the wheel lists.
     */
    private String[] mHMStrs;


    /**
     * 记录起始时间
     */
    private String mPreDate;
    /**
     * 记录结束时间
     */
    private String mEndDate;

    /**
     * Views must be found before __initData and setListener, since setListener dereferences every
     * bound view; the wheels stay unpositioned until initView runs.
     */
    public E6DateDialogHelper(Context context, Dialog dialog, IDialogClickListener listener) {
        this.mContext = context;
        this.mDialog = dialog;
        this.mListener = listener;
        __initViews();
        __initData();
        setListener();
    }

    public void initView(String preDate, String endDate, int position) {
        mPreDate = preDate;
        mEndDate = endDate;
        mPosition = position;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Position 1 loads the end time; any other value loads the start time.
        String time = position == 1 ? endDate : preDate;

        // With no time given, falls back to the current date and time, zero-padded to match the
        // list labels, e.g. day 5 of month 3 at 9:07 gives "03", "05", "09时" and "07分".
        if (time == null || time.equals("")) {
            int arriveYear = getCurrentYear();
            int arriveMonth = getCurrentMonth();
            int arriveDay = getCurrentDay();
            String arriveDayStr;
            int arriveHour = getCurrentHour();
            int arriveMinute = getCurrentMinute();

            //补充0的日期
            if (arriveDay < 10) {
                arriveDayStr = "0" + arriveDay;
            } else {
                arriveDayStr = arriveDay + "";
            }

            String monthStr;
            if (arriveMonth < 10) {
                monthStr = "0" + arriveMonth;
            } else {
                monthStr = arriveMonth + "";
            }

            time = arriveYear + "/" + monthStr + "/" + arriveDayStr;
            mHMStrs = new String[2];
            mHMStrs[0] = (arriveHour < 10 ? "0" + arriveHour : arriveHour) + "时";
            mHMStrs[1] = (arriveMinute < 10 ? "0" + arriveMinute : arriveMinute) + "分";
        } else {
            // A given time must be "date HH:mm" with one space; the date part may use "/" or "-",
            // because __setSelectorItem splits it again on whichever separator it contains.
            mHMStrs = time.split(" ")[1].split(":");
            mHMStrs[0] = mHMStrs[0] + "时";
            mHMStrs[1] = mHMStrs[1] + "分";
            time = time.split(" ")[0];
        }
        mStartStrs = time.split("/");
        // Indexes are computed before __setData because it hands them to setInitPosition.
        __setSelectorItem(time);
        __setData();

        mDialog.show();
    }

    private void __initViews() {
        mSubmit = (TextView) mDialog.findViewById(R.id.submit);
        mCancle = (TextView) mDialog.findViewById(R.id.cancle_time);
        mShowMinute = (TextView) mDialog.findViewById(R.id.minute);

        mStart_year = (LoopView) mDialog.findViewById(R.id.loop_year);
        mStart_month = (LoopView) mDialog.findViewById(R.id.loop_month);
        mStart_day = (LoopView) mDialog.findViewById(R.id.loop_day);

        mStart_hour = (LoopView) mDialog.findViewById(R.id.loop_hour);
        mStart_mintes = (LoopView) mDialog.findViewById(R.id.loop_minutes);

        mStartLin = (LinearLayout) mDialog.findViewById(R.id.lin_start);
        mEndLin = (LinearLayout) mDialog.findViewById(R.id.lin_end);
        mTvShowBegin = (TextView) mDialog.findViewById(R.id.tv_b_date);
        mTvShowEnd = (TextView) mDialog.findViewById(R.id.tv_e_date);
        mTvShowBeginTag = (TextView) mDialog.findViewById(R.id.tv_begin_tag);
        mTvShowEndTag = (TextView) mDialog.findViewById(R.id.tv_end_tag);
    }

    private void setListener() {
        mStart_year.setListener(sYloopListener);
        mStart_month.setListener(sMloopListener);
        mStart_day.setListener(sDloopListener);

        mStart_hour.setListener(sHloopListener);
        mStart_mintes.setListener(sMinloopListener);

        mSubmit.setOnClickListener(clickListener);
        mCancle.setOnClickListener(clickListener);
        mStartLin.setOnClickListener(clickListener);
        mEndLin.setOnClickListener(clickListener);
    }

    /**
     * Configures the year wheel here; the other four wheels go through their update methods, which
     * reapply the current list and index.
     */
    private void __setData() {
        mStart_year.setNotLoop();
        mStart_year.setPercent(false);
        mStart_year.setFirst(false);
        mStart_year.setItems(mYearLists);
        mStart_year.setInitPosition(mStartYear);
        mStart_year.setTextSize(15);
        mCurYearStart = mYearLists.get(mStartYear);

        __updateStartMonthList();
        __updateStartDayList();
        __updateHourList();
        __updateMintesList();
    }

    private void __updateStartMonthList() {
        mStart_month.setNotLoop();
        mStart_month.setPercent(false);
        mStart_month.setFirst(false);
        mStart_month.setItems(mMonthLists);
        mStart_month.setInitPosition(mStartMonth);
        mStart_month.setTextSize(15);
    }

    private void __updateStartDayList() {
        mStart_day.setNotLoop();
        mStart_day.setPercent(false);
        mStart_day.setFirst(false);
        // Must be reapplied after every __updateDayListByYearMonth, which replaces mDayLists with
        // a new list rather than refilling the old one.
        mStart_day.setItems(mDayLists);
        mStart_day.setInitPosition(mStartDay);
        mStart_day.setTextSize(15);
    }

    private void __updateHourList() {
        mStart_hour.setNotLoop();
        mStart_hour.setPercent(false);
        mStart_hour.setFirst(false);
        mStart_hour.setItems(mHourList);
        mStart_hour.setInitPosition(mStartHour);
        mStart_hour.setTextSize(15);
    }

    private void __updateMintesList() {
        mStart_mintes.setNotLoop();
        mStart_mintes.setPercent(false);
        mStart_mintes.setFirst(false);
        mStart_mintes.setItems(mMinuteList);
        mStart_mintes.setInitPosition(mStartMinute);
        mStart_mintes.setTextSize(15);
    }

    /**
     * Builds the edited endpoint from the five selected labels by swapping the Chinese suffixes
     * for separators, e.g. labels "03月", "05日", "09时", "07分" after the year label yield
     * "<year>-03-05 09:07".
     */
    private void createSelectDate() {
        String year = mYearLists.get(mStartYear);
        String month = mMonthLists.get(mStartMonth);
        String day = mDayLists.get(mStartDay);
        String hour = mHourList.get(mStartHour);
        String minute = mMinuteList.get(mStartMinute);
        String showTime = year + month + day + " " + hour + minute;
        showTime = showTime.replace("年", "-");
        showTime = showTime.replace("月", "-");
        showTime = showTime.replace("日", "");
        showTime = showTime.replace("时", ":");
        showTime = showTime.replace("分", "");

        // Offset in minutes handed to TimeUtils for the other endpoint: +5 when the start was
        // edited, -5 when the end was.
        int add = 0;
        if (mPosition == 0) {
            add = 5;
            mPreDate = showTime;
        } else {
            add = -5;
            mEndDate = showTime;
        }
        long diffTime = compareDate();
        // Digits only, in yyyyMMddHHmm order; two zeros are appended as seconds before the offset
        // call, and the last three characters of its result are dropped.
        String dateStr = showTime.replace("-", "").replace(":", "").replace(" ", "");
        // The pair is kept only when the end is 0 to 60 minutes after the start, 60 * 60 * 1000
        // being one hour in milliseconds. A parse failure in compareDate returns 0 and so keeps
        // the pair.
        if (diffTime < 0 || diffTime > 60 * 60 * 1000) {
            String result = TimeUtils.addMinuteRetFormat(dateStr + "00", add);
            if (mPosition == 0) {
                mEndDate = result.substring(0, result.length() - 3);
            } else {
                mPreDate = result.substring(0, result.length() - 3);
            }
        }
        String currentDateStart = TimeUtils.getCurrentDate2();

        String minutesText = TimeUtils.minutesBetween(mPreDate, mEndDate);
        mShowMinute.setText(minutesText);

        // Only the start is checked against today's prefix. When it matches, both labels show "今天"
        // plus the time part after the space.
        if(mPreDate.startsWith(currentDateStart)){

            String beginTime = "今天"+mPreDate.split(" ")[1];
            String endTime = "今天"+mEndDate.split(" ")[1];
            mTvShowBegin.setText(beginTime);
            mTvShowEnd.setText(endTime);
        }else{
            mTvShowBegin.setText(mPreDate);
            mTvShowEnd.setText(mEndDate);
        }

    }

    /**
     * Returns end minus start in milliseconds. Each "/" is turned into "-" so that strings from
     * initView and from createSelectDate both parse.
     */
    private long compareDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("zh", "CN"));
        try {
            Date start = format.parse(mPreDate.replace("/", "-"));
            Date end = format.parse(mEndDate.replace("/", "-"));
            long startTime = start.getTime();
            long endTime = end.getTime();
            return endTime - startTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The only year choices are last year and this year. The day list starts at the current
     * month's length and is rebuilt whenever a date is loaded or the year or month wheel moves.
     */
    private void __initData() {
        mYearLists = new ArrayList<String>();
        mMonthLists = new ArrayList<String>();
        mDayLists = new ArrayList<String>();
        mHourList = new ArrayList<String>();
        mMinuteList = new ArrayList<String>();

        int currentYear = getCurrentYear();
        int currentMonth = getCurrentMonth();
        mYearLists.add((currentYear - 1) + "年");
        mYearLists.add((currentYear) + "年");

        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                mMonthLists.add("0" + i + "月");
            } else {
                mMonthLists.add(i + "月");
            }

        }

        __updateDayListByYearMonth(currentYear, currentMonth);

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                mHourList.add("0" + i + "时");
            } else {
                mHourList.add(i + "时");
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mMinuteList.add("0" + i + "分");
            } else {
                mMinuteList.add(i + "分");
            }
        }
    }

    private void __updateDayListByYearMonth(int year, int month) {
        mDayLists = new ArrayList<>();

        int maxDays = __getDaysInMonth(year, month);

        for (int i = 1; i <= maxDays; i++) {
            if (i < 10) {
                mDayLists.add("0" + i + "日");
            } else {
                mDayLists.add(i + "日");
            }
        }
    }

    /**
     * Gregorian month length: years divisible by 4 are leap except centuries not divisible by 400,
     * so 1900 gives February 28 days and 2000 gives 29. Month numbers outside 1..12 get 30.
     */
    private int __getDaysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 30;
        }
    }

    /**
     * Resets the date indexes to 0, so a year, month or day with no matching label selects the
     * first entry. Hour and minute indexes are not reset and keep their previous value when
     * nothing matches.
     */
    private void __setSelectorItem(String time) {
        mStartYear = 0;
        mStartMonth = 0;
        mStartDay = 0;
        if (TextUtils.isEmpty(time)) {
            return;
        }
        if (time.contains("/")) {
            mStartStrs = time.split("/");
        } else if (time.contains("-")) {
            mStartStrs = time.split("-");
        } else {
            return;
        }
        if (mYearLists != null) {
            for (int i = 0; i < mYearLists.size(); i++) {
                if ((mStartStrs[0] + "年").equals(mYearLists.get(i))) {
                    mStartYear = i;
                    break;
                }
            }
        }
        for (int i = 0; i < mMonthLists.size(); i++) {
            if ((mStartStrs[1] + "月").equals(mMonthLists.get(i))) {
                mStartMonth = i;
                break;
            }
        }

        // The day list depends on year and month, so it is rebuilt before the day is matched;
        // mStartMonth + 1 turns the zero-based index into a month number.
        __updateDayListByYearMonth(Integer.parseInt(mYearLists.get(mStartYear).replace("年", "")), mStartMonth + 1);
        for (int i = 0; i < mDayLists.size(); i++) {
            if ((mStartStrs[2] + "日").equals(mDayLists.get(i))) {
                mStartDay = i;
                break;
            }
        }
        // There is no break, so the last matching label wins; with unique labels that is the
        // single match.
        for (int i = 0; i < mHourList.size(); i++) {
            if (mHMStrs[0].equals(mHourList.get(i))) {
                mStartHour = i;
            }
        }

        for (int i = 0; i < mMinuteList.size(); i++) {
            if (mHMStrs[1].equals(mMinuteList.get(i))) {
                mStartMinute = i;
            }
        }
    }


    /**
     * Panel taps only act when switching to the other endpoint. They reload the wheels from the
     * stored pair through initView and swap the highlight colours.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancle_time:
                    mDialog.dismiss();
                    break;
                case R.id.submit:
                    if (mListener != null) {
                        // Both strings are reported as last built by createSelectDate, or as
                        // passed to initView if no wheel moved.
                        mListener.onSubmit(mPreDate, mEndDate);
                    }
                    mDialog.dismiss();
                    break;
                case R.id.lin_start:
                    if (mPosition == 1) {
                        initView(mPreDate, mEndDate, 0);
                        mStartLin.setBackgroundColor(mContext.getResources().getColor(R.color.blue_text));
                        mEndLin.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3f4f5));
                        mTvShowBegin.setTextColor(Color.WHITE);
                        mTvShowBeginTag.setTextColor(Color.WHITE);
                        mTvShowEnd.setTextColor(mContext.getResources().getColor(R.color.black_text_dark));
                        mTvShowEndTag.setTextColor(mContext.getResources().getColor(R.color.black_text_dark));
                    }
                    break;
                case R.id.lin_end:
                    if (mPosition == 0) {
                        initView(mPreDate, mEndDate, 1);
                        mEndLin.setBackgroundColor(mContext.getResources().getColor(R.color.blue_text));
                        mStartLin.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3f4f5));
                        mTvShowEnd.setTextColor(Color.WHITE);
                        mTvShowEndTag.setTextColor(Color.WHITE);
                        mTvShowBegin.setTextColor(mContext.getResources().getColor(R.color.black_text_dark));
                        mTvShowBeginTag.setTextColor(mContext.getResources().getColor(R.color.black_text_dark));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 滑动监听器
     */
    private OnItemSelectedListener sYloopListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index, View view) {
            mStartYear = index;
            // A year or month change rebuilds the day list and clamps the day, e.g. day index 30
            // (31日) against a 28-day February becomes 27 (28日).
            int year = Integer.parseInt(mYearLists.get(index).replace("年", ""));
            int month = mStartMonth;
            int day = mStartDay;
            __updateDayListByYearMonth(year, month + 1);
            if (day >= mDayLists.size()) {
                day = mDayLists.size() - 1;
                mStartDay = day;
            } else {
                mStartDay = day;
            }
            __updateStartDayList();
            createSelectDate();
        }
    };

    private OnItemSelectedListener sMloopListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index, View view) {
            mStartMonth = index;
            int year = Integer.parseInt(mYearLists.get(mStartYear).replace("年", ""));
            int preDay = mStartDay;
            // Same clamping as the year wheel, using the newly selected month and the current year
            // index.
            __updateDayListByYearMonth(year, index + 1);
            if (preDay >= mDayLists.size()) {
                preDay = mDayLists.size() - 1;
                mStartDay = preDay;
            } else {
                mStartDay = preDay;
            }
            __updateStartDayList();
            createSelectDate();
        }
    };

    private OnItemSelectedListener sDloopListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index, View view) {
            mStartDay = index;
            createSelectDate();
        }
    };

    private OnItemSelectedListener sHloopListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index, View view) {
            mStartHour = index;
            createSelectDate();
        }
    };

    private OnItemSelectedListener sMinloopListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index, View view) {
            mStartMinute = index;
            createSelectDate();
        }
    };

    /**
     * Null gives 0; any other non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int __parseInteger(String strNumber) {
        int number = 0;
        if (strNumber != null) {
            number = Integer.parseInt(strNumber);
        }

        return number;
    }

    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();//当前时间

        return c.get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     * c.get(Calendar.MONTH) + 1;
     */
    public static int getCurrentMonth() {
        Calendar c = Calendar.getInstance();//当前时间

        return c.get(Calendar.MONTH) + 1;
    }


    /**
     * Day of month, starting at 1, read in the device's default time zone.
     */
    public int getCurrentDay() {
        Calendar c = Calendar.getInstance();//当前时间

        return c.get(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentHour() {
        Calendar c = Calendar.getInstance();//当前时间
        // HOUR_OF_DAY is the 24-hour value 0..23, matching the 00时..23时 wheel labels.
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public int getCurrentMinute() {
        Calendar c = Calendar.getInstance();//当前时间
        return c.get(Calendar.MINUTE);
    }

    /**
     * Called with the current start and end strings when submit is tapped, before the dialog is
     * dismissed.
     */
    public interface IDialogClickListener {
        void onSubmit(String startTime, String endTime);

    }
}
