/*
 * A bottom-anchored filter dialog where the user ticks entries in a grid of ModelBean items, picks
 * start, end and create date-times, and adjusts two numeric intervals with minus and plus buttons.
 * The constructor stores the caller's values and builds the grid adapter, then initView inflates
 * the layout, fills the fields, sizes the window and wires every listener. Pressing the confirm
 * view gathers the checked items from the adapter and validates them and both intervals. It then
 * hands everything to OnclickCallBack.clickSure and dismisses; cancel only dismisses. All three
 * time fields share one calendar field through showDialog.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.adapter.GridMutilChkAdapter;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TempDownloadFilterDialog extends Dialog {

    private Context context;
    private GridView grdView;

    /**
     * The adapter is built over this list, and the confirm handler reads the items back through
     * mutilChkAdapter.getMbLst(), not through this field.
     */
    private List<ModelBean> mbLst;

    private String cancleStr, sureStr;

    private OnclickCallBack onclickCallBack;
    private GridMutilChkAdapter mutilChkAdapter;

    /**
     * Initial text for the first interval field; it is applied only when non-empty, so the
     * layout's own text stays otherwise.
     */
    EditText et_condition_interval;
    private String interval;

    EditText et_condition_interval1;
    private String interval1;

    TextView tvCreateTime, tvEndTime, tvStartTime;

    private Calendar calendar;
    /**
     * Replaced on every showDialog call; the picker's button listeners read this field, so they
     * act on the picker opened last.
     */
    private DatePickerDialog dDialog;

    private String startTime,endTime;

    /**
     * Order matters: the adapter and both interval values must be assigned before initView, which
     * sets the adapter on the grid and reads the intervals.
     */
    public TempDownloadFilterDialog(Context context, List<ModelBean> mbLst, String cancleStr, String sureStr, String startTime,String endTime,String interval,String interval1, OnclickCallBack onclickCallBack) {
        super(context, R.style.dialogCommon);
        this.context = context;
        this.mbLst = mbLst;
        this.cancleStr = cancleStr;
        this.sureStr = sureStr;
        this.onclickCallBack = onclickCallBack;
        this.startTime = startTime;
        this.endTime = endTime;

        mutilChkAdapter = new GridMutilChkAdapter(context, mbLst);

        this.interval = interval;
        this.interval1 = interval1;

        initView();
    }


    /**
     * The argument is used directly as the grid's column count, so 3 lays the items out in three
     * columns.
     */
    public void setGridItemNum(int type) {
        if (this.grdView != null) {
            grdView.setNumColumns(type);
        }
    }

    //间隔减一，最小为1
    public void toReduceNum(EditText et){
        // Empty text is left alone; other text is parsed with Integer.valueOf, so it must hold a
        // plain integer. Only values above 1 are lowered, so "3" becomes "2" while "1" stays "1".
        String temp = et.getText().toString();
        if (!StringUtils.isNull(temp)) {
            int num = Integer.valueOf(temp);
            if (num > 1) {
                num--;
                if (num > 0) {
                    et.setText(String.valueOf(num));
                }
            }
        }
    }

    //间隔加一
    public void toAddNum(EditText et){
        // Empty text is left unchanged; otherwise the parsed value is raised by one, so "5"
        // becomes "6".
        String temp = et.getText().toString();
        if (!StringUtils.isNull(temp)) {
            int num = Integer.valueOf(temp);
            num++;
            et.setText(String.valueOf(num));
        }
    }

    //设置时间
    public void showDialog(final TextView textView) {
        // The constructor context is cast to Activity here, so this dialog must be created with an
        // Activity context before any time field is tapped.
        dDialog = new DatePickerDialog((Activity) context, 3);
        String time = textView.getText().toString();
        if (!StringUtils.isNull(time)) {
            // Only text of exactly 19 characters is converted; otherwise the calendar from the
            // previous pick, or null before any pick, is passed to the picker.
            if (time.length() == 19) {
                calendar = TimeUtils.converCalendar(time);
            }
        }
        // show returns the picker's view, in which the confirm and cancel buttons are looked up by
        // id.
        View builder = dDialog.show(calendar, true, "日期与时间选择");
        Button sureBtn = (Button) builder.findViewById(R.id.btn_datetime_sure);
        Button cancelBtn = (Button) builder.findViewById(R.id.btn_datetime_cancel);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Keeping the chosen calendar makes the next picker, for any of the three fields,
                // start from this date when that field's text is not 19 characters.
                calendar = dDialog.getCalendar();
                textView.setText(dDialog.getDateTime());
                dDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dDialog.dismiss();
            }
        });
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_temp_download_filter, null);
        setContentView(view);

        grdView = view.findViewById(R.id.gv);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        TextView tv_reduce = view.findViewById(R.id.tv_reduce);
        TextView tv_add = view.findViewById(R.id.tv_add);

        TextView tv_reduce1 = view.findViewById(R.id.tv_reduce1);
        TextView tv_add1 = view.findViewById(R.id.tv_add1);

        et_condition_interval = view.findViewById(R.id.et_condition_interval);
        et_condition_interval1 = view.findViewById(R.id.et_condition_interval1);

        tvCreateTime = view.findViewById(R.id.createTime);

        tvEndTime = view.findViewById(R.id.endTime);

        tvStartTime = view.findViewById(R.id.startTime);

        if(!TextUtils.isEmpty(interval)){
            et_condition_interval.setText(interval);
        }
        if(!TextUtils.isEmpty(interval1)){
            et_condition_interval1.setText(interval1);
        }
        // The start and end fields fall back to the current time formatted by DateUtils; the
        // create-time field gets no initial text, so it can reach the callback empty.
        if (!TextUtils.isEmpty(startTime)) {
            tvStartTime.setText(startTime);
        } else {
            tvStartTime.setText(DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        }
        if (!TextUtils.isEmpty(endTime)) {
            tvEndTime.setText(endTime);
        } else {
            tvEndTime.setText(DateUtils.getDateYYYYMMDDHHMMSS(System.currentTimeMillis()));
        }

        tvCreateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempDownloadFilterDialog.this.showDialog(tvCreateTime);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempDownloadFilterDialog.this.showDialog(tvEndTime);
            }
        });

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempDownloadFilterDialog.this.showDialog(tvStartTime);
            }
        });

        // Each minus and plus pair acts only on its own interval field: tv_reduce and tv_add on
        // the first, tv_reduce1 and tv_add1 on the second.
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReduceNum(et_condition_interval);
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddNum(et_condition_interval);
            }
        });

        tv_reduce1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReduceNum(et_condition_interval1);
            }
        });
        tv_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddNum(et_condition_interval1);
            }
        });

        grdView.setAdapter(mutilChkAdapter);

        //设置弹框的位置和宽高
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Height is capped at 60% of the screen only when the content view measures at least that
        // tall. For example, a 2000 px screen gives a 1200 px cap. Width always spans the full
        // screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(d.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(d.heightPixels, View.MeasureSpec.AT_MOST));
        if (view.getMeasuredHeight() >= (int) (d.heightPixels * 0.6)) {
            lp.height = (int) (d.heightPixels * 0.6);
        }
        lp.width = (d.widthPixels);
        dialogWindow.setAttributes(lp);
        // Together with the full-screen width this makes the dialog a sheet along the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);

        // The button labels are replaced only when a non-empty string was passed to the
        // constructor.
        if (!StringUtils.isNull(cancleStr)) {
            tvCancle.setText(cancleStr);
        }

        if (!StringUtils.isNull(sureStr)) {
            tvSure.setText(sureStr);
        }
        
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempDownloadFilterDialog.this.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the confirm view does nothing, not even dismiss.
                if (onclickCallBack != null) {
                    List<ModelBean> modelBeans = new ArrayList<>();
                    // Checked items are collected in adapter order, which is the order the
                    // callback receives.
                    for (int i = 0; i < mutilChkAdapter.getMbLst().size(); i++) {
                        if (mutilChkAdapter.getMbLst().get(i).isChecked()) {
                            modelBeans.add(mutilChkAdapter.getMbLst().get(i));
                        }
                    }
                    // With nothing ticked a toast is shown and the dialog stays open with its
                    // inputs intact.
                    if (modelBeans.size() <= 0) {
                        ToastUtils.show(context, "请选择至少一项");
                        return;
                    }
                    String interval_key1 = et_condition_interval1.getText().toString().trim();
                    String interval_key = et_condition_interval.getText().toString().trim();
                    // The startTime and endTime fields are overwritten with the shown text, so
                    // they hold the values submitted last.
                    startTime = tvStartTime.getText().toString().trim();
                    endTime = tvEndTime.getText().toString().trim();
                    String createTime = tvCreateTime.getText().toString().trim();

                    // Both intervals are required; either one being empty after trimming stops the
                    // submit.
                    if (StringUtils.isNull(interval_key1) || StringUtils.isNull(interval_key)) {
                        ToastUtils.show(context, "请输入时间间隔");
                        return;
                    }
                    // The comparison is on text, so exactly "0" in either field is rejected and
                    // the dialog stays open.
                    if ("0".equals(interval_key1) || "0".equals(interval_key)) {
                        ToastUtils.show(context, context.getString(R.string.input_correct_interval));
                        return;
                    }
                    // The intervals are passed as the raw trimmed strings, first field then
                    // second, and the dialog is dismissed only after clickSure returns.
                    onclickCallBack.clickSure(modelBeans,startTime,endTime,createTime,interval_key,interval_key1);
                    TempDownloadFilterDialog.this.dismiss();
                }
            }
        });

    }

    /**
     * Implemented by the caller to receive the confirmed selection, the three time texts and both
     * interval texts in one call.
     */
    public interface OnclickCallBack {
        
        void clickSure(List<ModelBean> modelBeans, String startTime, String endTime,String createTime,String interval, String interval1);
        
    }

}
