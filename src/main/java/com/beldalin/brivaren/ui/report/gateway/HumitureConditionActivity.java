/*
 * Builds the query form for a gateway temperature and humidity report and, once the form passes
 * validation, opens GateWayTHDetailActivity with the chosen values as intent extras. The gateway,
 * its labels and a preset time range are picked in other activities started for a result, and
 * onActivityResult writes their answers into hidden and visible text views. setStartEndTime turns
 * the shared timeId field into start and end date-time strings, and it is called from onCreate,
 * from the radio group and after a time selection returns. The query button later reads every
 * value back from the views rather than from fields.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.bindgateway.GateWaySelectActivity;
import com.beldalin.brivaren.ui.report.condition.SelectTimeActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 描述：魔方温湿度报表，查询条件设置
 */

public class HumitureConditionActivity extends BaseActivity {
    /**
     * Serves both as the log tag and as the page name reported to the analytics agent in onPause
     * and onResume.
     */
    private static final String TAG = "HumitureConditionActivity";
    private static final int DATE_DIALOG = 0;
    private static final int TIME_DIALOG = DATE_DIALOG + 1;
    // 选择魔方请求码
    private static final int REQUEST_CODE_SELECT_GATEWAY = 0;
    // 选择标签的请求码
    private static final int REQUEST_CODE_SELECT_LABEL = REQUEST_CODE_SELECT_GATEWAY + 1;
    // 选择查询时间码
    private static final int REQUEST_CODE_SELECT_TIME = REQUEST_CODE_SELECT_GATEWAY + 2;

    /**
     * Holds the selected gateway id. It stays empty until a gateway result arrives, and both the
     * query button and the label picker treat empty as no gateway chosen.
     */
    @ViewInject(id = R.id.tv_gatewayId)
    private TextView tv_gatewayId;
    @ViewInject(id = R.id.lay_defineTime)
    private LinearLayout lay_defineTime;
    @ViewInject(id = R.id.lay_line)
    private FrameLayout tLineLay;
    @ViewInject(id = R.id.lay_line_h)
    private LinearLayout hLineLay;

    /**
     * Holds the comma-separated label ids returned by the label picker. The label name view shows
     * only their count, found by splitting this text on commas.
     */
    @ViewInject(id = R.id.tv_lable_ids)
    private TextView lableIdsTv;
    @ViewInject(id = R.id.tv_routes)
    private TextView routesTv;
    @ViewInject(id = R.id.tv_label)
    private TextView lableNameTv;

    private Calendar c = null;
    private int timeEditNo = -1;
    // 传给时间选择界面
    private String isWhat = "";

    @ViewInject(id = R.id.startTime)
    private TextView startTimeEditText;
    @ViewInject(id = R.id.endTime)
    private TextView endTimeEditText;
    /**
     * Both are overwritten by setStartEndTime with full date-time strings, and by the time view
     * click handlers with only their first 16 characters.
     */
    private String startTime = "";
    private String endTime = "";
    private String selTime = "";
    /**
     * The radio group only ever sets 0, 2, 3 or 4. The value 1 can arrive only in the result from
     * SelectTimeActivity.
     */
    private int timeId = 0;//0:今天	1:昨天	2:3天内	3:7天内 4:自定义

    @ViewInject(id = R.id.tv_gateway)
    private TextView tv_gateway;
    @ViewInject(id = R.id.et_line)
    private EditText lineEt;
    @ViewInject(id = R.id.et_line_h)
    private EditText hlineEt;
    @ViewInject(id = R.id.queryBtn)
    private Button queryBtn;
    @ViewInject(id = R.id.chk_w)
    private CheckBox wdChk;
    @ViewInject(id = R.id.chk_h)
    private CheckBox hdChk;
    private String tempHStr = "";

    /**
     * These are inclusive bounds for the optional temperature baseline. The error toast spells out
     * -50 and 80 itself, so any change here must also be made to that message.
     */
    private int MIN_MARK = -50;
    private int MAX_MARK = 80;
    @ViewInject(id = R.id.et_condition_interval)
    EditText mEtInterval;//时间间隔
    @ViewInject(click = "toAddNum",id = R.id.tv_add)
    private TextView  addTv;
    @ViewInject(click = "toReduceNum",id = R.id.tv_reduce)
    private TextView reduceTv;
    @ViewInject(id = R.id.tv_selTime)
    private TextView tv_selTime;//查询时间点
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton rb_back;
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(id = R.id.ll_condition_interval)
    LinearLayout mLlInterval;
    @ViewInject(id = R.id.rad_custom)
    private RadioButton customRad;
    @ViewInject(id = R.id.rgp_date_sel)
    private RadioGroup dateSelRgp;
    @ViewInject(id = R.id.rad_today)
    private RadioButton todayRad;
    @ViewInject(id = R.id.rad_seven_day)
    private RadioButton sevenDayRad;
    @ViewInject(id = R.id.rad_third_day)
    private RadioButton thirdDayRad;
    /**
     * Both values are passed straight to DatePickerDialog.show, so every picker opened here asks
     * for a date and a time.
     */
    private Boolean hasTime = true;//设置要设置日期与时间
    private String hasTimeStr = "日期与时间选择";

    /**
     * The back key goes through onBackPressed and returns false. Every other key is left to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * setStartEndTime runs before initViews with timeId still 0, so the form opens showing today's
     * full day before any listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_humiture_condition_select);
        tv_title.setText("魔方温湿度报表");
        setStartEndTime();
        initViews();

    }

    /**
     * Wired through the click attribute of the radio_back injection, not through a listener set in
     * code.
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * The interval only decreases while it is above 1, so this button can never take it below 1.
     * Empty text is left alone.
     */
    public void toReduceNum(View v) {
        String temp = mEtInterval.getText().toString();
        if (StringUtils.isNull(temp))
            return;
        int num = Integer.valueOf(temp);
        if (num > 1)
            mEtInterval.setText(String.valueOf(num - 1));
    }

    /**
     * There is no upper limit, so each click adds one, for example 5 becomes 6.
     */
    public void toAddNum(View v) {
        String temp = mEtInterval.getText().toString();
        if (StringUtils.isNull(temp))
            return;
        int num = Integer.valueOf(temp);
        mEtInterval.setText(String.valueOf(num + 1));
    }

    /**
     * Attaches every listener on the form. The date radio group listener must be attached before
     * todayRad is checked, so that the check can reach setStartEndTime.
     */
    public void initViews() {
        //timeId 0:今天	1:昨天	2:3天内	3:7天内 4:自定义
        tv_selTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //时间选择/
                Intent intent = new Intent(HumitureConditionActivity.this, SelectTimeActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("isWhat", isWhat);
                startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
            }
        });
        // Each radio button sets timeId and then recomputes the range immediately. The custom
        // choice also shows the editable start and end views.
        dateSelRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_today:
                        timeId = 0;//今天
                        setStartEndTime();
                        break;
                    case R.id.rad_custom:
                        timeId = 4;//自定义
                        setStartEndTime();
                        break;
                    case R.id.rad_seven_day:
                        timeId = 3;//最近7天
                        setStartEndTime();
                        break;
                    case R.id.rad_third_day:
                        timeId = 2;//最近3天
                        setStartEndTime();
                        break;
                    default:
                        break;
                }

            }
        });
        // Selects today as the starting preset once the listener is in place.
        todayRad.setChecked(true);
        // The temperature baseline input is shown only while temperature is checked. The humidity
        // checkbox below does the same for its own baseline input.
        wdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton arg0, boolean isChe) {
                if (isChe) { // 选中温度复选框显示温度基准线编辑框
                    tLineLay.setVisibility(View.VISIBLE);
                } else { // 如果未选中温度复选框，则隐藏 温度基准线编辑框
                    tLineLay.setVisibility(View.GONE);
                }

            }
        });
		
		/* 设置 湿度复选框 响应事件 */

        hdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton arg0, boolean isChe) {
                if (isChe) { // 选中湿度复选框显示湿度基准线编辑框
                    hLineLay.setVisibility(View.VISIBLE);
                } else { // 如果未选中湿度复选框，则隐藏 湿度基准线编辑框
                    hLineLay.setVisibility(View.GONE);
                }

            }
        });
		
		/*设置 查询按钮响应事件  */

        queryBtn.setOnClickListener(new View.OnClickListener() {

            // The checks run in order and only the first failure shows a toast, so nothing is sent
            // until all of them pass. gatewayId and gatewayIds come from the same view, so the
            // first two checks test the same text.
            public void onClick(View arg0) {

                //获取 魔方id
                String gatewayId = tv_gatewayId.getText().toString();

                // 查询开始日期时间
                String stTime = startTimeEditText.getText().toString();
                // 查询结束日期时间
                String edTime = endTimeEditText.getText().toString();
				
				/* 获取魔方名称、id,标签id,标签路数 */
                String gatewayName = tv_gateway.getText().toString();
                //魔方ID
                String gatewayIds = tv_gatewayId.getText().toString();
                //标签ID
                String lableIds = lableIdsTv.getText().toString();
                //路数
                String routes = routesTv.getText().toString();
                //是否显示温度曲线
                boolean hasWd = wdChk.isChecked();
                //是否显示湿度曲线
                boolean hasHd = hdChk.isChecked();
                // Both baselines are optional, and empty text skips their checks. A value must
                // match an optional sign and one to nine digits, which keeps Integer.valueOf
                // within int range. It must then fall in range: "+81" matches the pattern but
                // fails the temperature bound of 80, and "96" fails the humidity bound of 95.
                String baseline = lineEt.getText().toString();
                String hline = hlineEt.getText().toString();

				/* 对参数合法性进行验证  */

                if ("".equals(gatewayId)) {

                    Toast.makeText(HumitureConditionActivity.this,
                            "请选择魔方", Toast.LENGTH_LONG).show();

                } else if ("".equals(gatewayIds)) {

                    Toast.makeText(HumitureConditionActivity.this,
                            "请选择魔方", Toast.LENGTH_LONG).show();
                } else if (StringUtils.isNull(lableIds)) {
                    Toast.makeText(HumitureConditionActivity.this,
                            "请选择标签", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(mEtInterval.getText().toString())) {
                    Toast.makeText(HumitureConditionActivity.this,
                            getString(R.string.input_temperature_interval), Toast.LENGTH_SHORT).show();
                    return;
                } else if ("0".equals(mEtInterval.getText().toString())) {
                    Toast.makeText(HumitureConditionActivity.this,
                            getString(R.string.input_correct_interval), Toast.LENGTH_SHORT).show();
                    return;
                } else if (TimeUtils.compareDateTime(stTime, edTime)) {
                    Toast.makeText(HumitureConditionActivity.this,
                            "开始时间不应在结束时间之后", Toast.LENGTH_LONG).show();
                } else if (!hasWd && !hasHd) {
                    Toast.makeText(HumitureConditionActivity.this,
                            "请选择查询类型", Toast.LENGTH_LONG).show();

                } else if (!StringUtils.isNull(baseline) && (!baseline.matches("[-+]?\\d{1,9}") || Integer.valueOf(baseline) < MIN_MARK || Integer.valueOf(baseline) > MAX_MARK)) {
                    Toast.makeText(HumitureConditionActivity.this,
                            "温度基准线数值范围在-50至80之间",
                            Toast.LENGTH_LONG).show();
                } else if (!StringUtils.isNull(hline) && (!hline.matches("[-+]?\\d{1,9}") || Integer.valueOf(hline) < 0 || Integer.valueOf(hline) > 95)) {
                    Toast.makeText(HumitureConditionActivity.this,
                            "湿度基准线数值范围在0至95之间",
                            Toast.LENGTH_LONG).show();
                } else {
					/* 将温湿度查询选项值传递给温湿度报表Activity */
                    Intent intent = new Intent(HumitureConditionActivity.this, GateWayTHDetailActivity.class);
                    // Everything is passed as the text shown in the form, the interval included.
                    // selTime is the label of the chosen preset, not a time value.
                    intent.putExtra("gatewayName", gatewayName);
                    intent.putExtra("gatewayId", gatewayIds);
                    intent.putExtra("lableIds", lableIds);
                    intent.putExtra("routes", routes);
                    intent.putExtra("startTime", stTime);
                    intent.putExtra("endTime", edTime);
                    intent.putExtra("selTime", tv_selTime.getText().toString());
                    intent.putExtra("interval", mEtInterval.getText().toString());
                    intent.putExtra("hasWd", hasWd);
                    intent.putExtra("hasHd", hasHd);
                    intent.putExtra("baseline", baseline);
                    intent.putExtra("hline", hline);

                    // A plain startActivity is used, so this form stays on the back stack with its
                    // values kept for another query.
                    startActivity(intent);
                }
            }
        });
		/* 选择魔方 */
        tv_gateway.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The "HUMITURE_SEL" type is sent to GateWaySelectActivity. Its reply sets
                // tv_gateway and tv_gatewayId in onActivityResult.
                Intent intent = new Intent();
                intent.setClass(HumitureConditionActivity.this,
                        GateWaySelectActivity.class);
                intent.putExtra("type", "HUMITURE_SEL");
                // 此处的是指 选择魔方的请求码为 REQUEST_CODE_SELECT_GATEWAY
                startActivityForResult(intent, REQUEST_CODE_SELECT_GATEWAY);
            }
        });
        lableNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Labels belong to a gateway, so the picker refuses to open until one is chosen.
                // The current label ids are passed along with the gateway id.
                String gatewayId = tv_gatewayId.getText().toString();
                String lableIds = lableIdsTv.getText().toString();

                if (StringUtils.isNull(gatewayId)) {
                    ToastUtils.show(HumitureConditionActivity.this,
                            "请先选择魔方");
                    return;
                }

                Intent intent = new Intent(
                        HumitureConditionActivity.this,
                        SelectMultiLabelActivity.class);
                intent.putExtra("gatewayId", gatewayId);
                intent.putExtra("lableIds", lableIds);
                startActivityForResult(intent, REQUEST_CODE_SELECT_LABEL);
            }
        });

        startTimeEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Keeps the first 16 characters, the ten-character date plus hours and minutes,
                // before the picker opens on this view.
                startTime = startTimeEditText.getText().toString().substring(0, 16);
                showDialog(startTimeEditText);
            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                endTime = endTimeEditText.getText().toString().substring(0, 16);
                showDialog(endTimeEditText);
            }
        });
    }

    private DatePickerDialog dDialog;
    private Calendar calendar;

    /**
     * The picker starts from the view's text only when that text is 19 characters long, the length
     * setStartEndTime produces. Otherwise it reuses the calendar field, which is shared by the
     * start and end pickers and is null until the first parse or confirmation.
     */
    public void showDialog(final TextView textView) {
        dDialog = new DatePickerDialog(this, 3);

        String date = textView.getText().toString();
        if (!StringUtils.isNull(date)) {
            if (date.length() == 19) {
                calendar = TimeUtils.converCalendar(date);
            }
        }
        View v = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sure = (Button) v.findViewById(R.id.btn_datetime_sure);
        Button cancel = (Button) v.findViewById(R.id.btn_datetime_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores the picked calendar for the next dialog and writes the
                // dialog's formatted date-time into the view that opened it. Cancel leaves the
                // view unchanged.
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * Results are used only when the result is RESULT_OK and both the intent and its extras are
     * present. Anything else is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (null == data) {
            return;
        }

		/*
         * 判断 请求选择魔方结果 bundle对象不为null 则跟新选择的魔方名称和id
		 */
        Bundle SelGatewayData = data.getExtras();
        if (null == SelGatewayData) {
            return;
        }

		/*
        * 根据不同的请求码获取data对应的数据
		*/
        switch (requestCode) {
            // A new gateway clears the label ids, the label count and the routes, because labels
            // picked for the previous gateway no longer apply.
            case REQUEST_CODE_SELECT_GATEWAY:
                String gatewayId = SelGatewayData.getString("id");
                String gatewayName = SelGatewayData.getString("name");
                tv_gateway.setText(gatewayName);
                tv_gatewayId.setText(gatewayId);

                // 选择魔方后，清空标签选择框
                lableIdsTv.setText("");
                lableNameTv.setText("");
                routesTv.setText("");
                break;
            case REQUEST_CODE_SELECT_LABEL: {
                // The count shown is the number of comma-separated parts, so "a,b,c" shows three
                // labels.
                String lableIds = data.getStringExtra("lableIds");
                String[] arr = lableIds.split(",");
                lableIdsTv.setText(lableIds);
                lableNameTv.setText("已选" + arr.length + "个标签");
                routesTv.setText(data.getStringExtra("routes"));
            }
            break;
            case REQUEST_CODE_SELECT_TIME: {
                //获取到 查询时间数据
                timeId = data.getIntExtra("timeId", 0);
                // setStartEndTime overwrites selTime for timeId 0 to 3. The RegTime text is kept
                // only for the custom choice, 4, and for any other value.
                selTime = data.getStringExtra("RegTime");
                E6Log.d(TAG, "timeId====" + timeId);
                if (4 == timeId) {
                    lay_defineTime.setVisibility(View.VISIBLE);
                } else {
                    lay_defineTime.setVisibility(View.GONE);
                }
                setStartEndTime();
            }
            break;
            default:
                break;
        }
        // The superclass is called only for results that passed the checks above. The early
        // returns skip it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 设置开始结束时间
    public void setStartEndTime() {
        // The custom range area is visible only for timeId 4. The code then fills startTime,
        // endTime and selTime and writes all three to their views.
        if (4 == timeId) {
            lay_defineTime.setVisibility(View.VISIBLE);
        } else {
            lay_defineTime.setVisibility(View.GONE);
        }
        String dateStr = TimeUtils.getCurrentDate();
        // Adding zero minutes gives the current date in the same format as dateStr2. It supplies
        // today's date as the end of the multi-day ranges.
        String dateStr1 = TimeUtils.addMinuteRetFormat(dateStr, 0);
        int addMinutes = 0;
        if (timeId == 0) {
            addMinutes = 0;
            selTime = "今天";
        } else if (timeId == 1) {
            // timeId为1时 ，当前时间减去一天的时间（即：1440分钟）
            addMinutes = -1440;
            selTime = "昨天";
        } else if (timeId == 2) {
            // 当前时间减去两天时间
            addMinutes = -2880;
            selTime = "3天内";
        } else if (timeId == 3) {
            // 当前时间减去6天时间
            addMinutes = -8640;
            selTime = "7天内";
        }

        // Moves back by whole days: 1440 minutes is one day, 2880 is two and 8640 is six. The date
        // part of the result then starts the range.
        String dateStr2 = TimeUtils.addMinuteRetFormat(dateStr, addMinutes);

        // With timeId 2, the range runs from 00:00:00 two days ago to 23:59:59 today, which covers
        // three calendar days. With timeId 3, it runs from six days back and covers seven calendar
        // days.
        if (timeId == 0) {
            // 查询今天 00:00:00 至 23:59:59
            startTime = dateStr2.substring(0, 10) + " 00:00:00";
            endTime = dateStr2.substring(0, 10) + " 23:59:59";
        } else if (timeId == 1) {
            // 查询当前开始时间  时间段减去一天时间 例如：2015-03-20 10:10  则设置为 2015-03-19 00:00:00
            startTime = dateStr2.substring(0, 10) + " 00:00:00";
            // 查询当期结束时间  时间段减去一天时间 例如：2015-03-20 10:10  则设置为 2015-03-19 23:59:59
            endTime = dateStr2.substring(0, 10) + " 23:59:59";
        } else if (timeId == 4) {
            //设置为今天
            startTime = TimeUtils.getCurrentTime().substring(0, 10) + " 00:00:00";
            endTime = TimeUtils.getCurrentTime().substring(0, 10) + " 23:59:59";
        } else {
            // 查询开始时间为减去相应天数后那天的 00:00:00
            startTime = dateStr2.substring(0, 10) + " 00:00:00";
            // 查询结束时间为今天 23:59:59
            endTime = dateStr1.substring(0, 10) + " 23:59:59";
        }
        // Logs the computed range before it is shown, so it can be compared with what the views
        // display.
        E6Log.d("seTime:", "startTime=" + startTime + "==endTime==" + endTime);
        tv_selTime.setText(selTime);
        startTimeEditText.setText(startTime);
        endTimeEditText.setText(endTime);
    }

    /**
     * The page end and pause calls pair with the page start and resume calls in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        // 友盟统计
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 友盟统计
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

}
