/*
 * A full-width dialog at the bottom of the screen for setting a feature time period: a start time,
 * an end time and a driving duration in hours. The constructor takes the initial values and a
 * listener, builds the view and sizes the window. Taps on the start or end time go to the listener
 * along with the TextView, so the caller can fill it in. Cancel and confirm go to the listener
 * with the duration text; confirm goes only after validation passes. No code here dismisses the
 * dialog.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 特征时间段选择
 *
 */

public class SpecialTimeDialog extends Dialog implements View.OnClickListener {


    /**
     * Used to inflate the layout, read the display metrics and load the toast strings.
     */
    private Context context;    //上下文

    private TextView cancelTv;  //取消
    private TextView sureTv;    //确定

    private LinearLayout drivetimeLayout;   //点击参数设置（行驶时长）
    private EditText drivetimeEt;           //行驶时长输入框
    private LinearLayout setspeedLayout;    //点击参数设置（车速比例）

    private EditText speedPercentEt;        //车速比例输入框

    private TextView chooseStartTimeTv;  //选择开始时间
    private TextView chooseEndTimeTv;    //选择结束时间
    /**
     * Holds the last parsed duration; only the decimal-place check reads it.
     */
    private BigDecimal bd;
    private String startTime;   //开始时间
    private String endTime; //结束时间
    private String driveTime;   //行驶时长

    /**
     * May be null; every callback checks for that first.
     */
    private onItemViewClickListener listener;

    public SpecialTimeDialog(Context context, String startTime, String endTime,String driveTime, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        // The fields are assigned before initView, which reads them to fill the views.
        this.startTime = startTime;
        this.endTime = endTime;
        this.driveTime = driveTime;
        initView();
        setHeight();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_special_time, null);
        cancelTv = view.findViewById(R.id.specialtime_cancelTv);
        sureTv = view.findViewById(R.id.specialtime_sureTv);
        drivetimeEt = view.findViewById(R.id.specialtime_drivetimeEt);
        chooseStartTimeTv = view.findViewById(R.id.specialtime_chooseStartTimeTv);
        chooseEndTimeTv = view.findViewById(R.id.specialtime_chooseEndTimeTv);
        drivetimeLayout = view.findViewById(R.id.specialtime_drivetimeLayout);
        setspeedLayout = view.findViewById(R.id.specialtime_setspeedLayout);

        // An empty or null time keeps the layout's default text.
        if (!TextUtils.isEmpty(startTime)) {
            chooseStartTimeTv.setText(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            chooseEndTimeTv.setText(endTime);
        }

        // Only the driving-time row is used; the speed-ratio row stays hidden.
        drivetimeLayout.setVisibility(View.VISIBLE);
        setspeedLayout.setVisibility(View.GONE);

        drivetimeEt.setText(driveTime);
        drivetimeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        chooseStartTimeTv.setOnClickListener(this);
        chooseEndTimeTv.setOnClickListener(this);

        //将布局设置给Dialog
        setContentView(view);
    }

    /**
     * 设置Dialog的宽度和位置
     */
    private void setHeight() {
        Window dialogWindow = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is the full screen width, paired with bottom gravity.
        p.width = d.widthPixels; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.specialtime_cancelTv:
                if (listener != null) {
                    // Cancel is reported with no TextView and the current duration text.
                    listener.onItemViewClick(R.id.specialtime_cancelTv, null, drivetimeEt.getText().toString());
                }
                break;
            case R.id.specialtime_sureTv:
                // A lone "." or empty text is not parsed, since BigDecimal would reject it; the
                // first two branches below catch both cases before bd is read.
                if (!".".equals(drivetimeEt.getText().toString()) && !TextUtils.isEmpty(drivetimeEt.getText().toString())) {
                    bd = new BigDecimal(drivetimeEt.getText().toString());
                }

                if (TextUtils.isEmpty(drivetimeEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_drive_time_not_null));
                } else if (drivetimeEt.getText().toString().startsWith(".") || ".".equals(drivetimeEt.getText().toString().substring(drivetimeEt.getText().toString().length() - 1))) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_drive_time_form_error));
                } else if (Double.valueOf(drivetimeEt.getText().toString()) == 0) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_drive_time_not_zero));
                } else if (Double.valueOf(drivetimeEt.getText().toString()) > 24) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_drive_time_max));
                } else if (bd.scale() > 1) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_drive_time_max_length));
                } else if (chooseStartTimeTv.getText().toString().equals(chooseEndTimeTv.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_starttime_endtime_not_equals));
                } else {
                    if (listener != null) {
                        // Confirm is reported only here, after every check has passed.
                        listener.onItemViewClick(R.id.specialtime_sureTv, null, drivetimeEt.getText().toString());
                    }
                }
                break;
            case R.id.specialtime_chooseStartTimeTv:
                if (listener != null) {
                    // The start TextView is passed so the listener can write the picked time into
                    // it.
                    listener.onItemViewClick(R.id.specialtime_chooseStartTimeTv, chooseStartTimeTv, drivetimeEt.getText().toString());
                }
                break;
            case R.id.specialtime_chooseEndTimeTv:
                if (listener != null) {
                    listener.onItemViewClick(R.id.specialtime_chooseEndTimeTv, chooseEndTimeTv, drivetimeEt.getText().toString());
                }
                break;
        }
    }

    /**
     * 选项卡的点击事件回调接口
     */
    public interface onItemViewClickListener {
        /**
         * type is the id of the clicked view; tv is the time TextView, or null for cancel and
         * confirm; s is the current duration text.
         */
        void onItemViewClick(int type, TextView tv, String s);
    }

}
