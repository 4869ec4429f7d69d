/*
 * A screen-wide dialog pinned to the bottom edge that edits a terminal reminder and hands the
 * result back through onItemViewClickListener. The reminder has a message, a repeat count and an
 * interval. The constructor stores its arguments and applies defaults. It then calls initView,
 * which inflates and wires the views, and then setHeight, which sizes the window. After setup, the
 * two number TextViews hold the current count and interval, not the int fields: onClick reads and
 * rewrites them on each plus or minus tap and parses them again on confirm. The interval arrives
 * and leaves in seconds but is shown and stepped in whole minutes.
 */
package com.beldalin.brivaren.ui.dynamic.tiredsetting;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * 终端提醒
 */
public class TiredTerminalAlertSettingDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView cancelTv, sureTv, reduceCntTv, remindCntTv, addCntTv, reduceMinuteTv, remindMinuteTv,
            addMinuteTv, chooseStartTimeTv;
    /**
     * These are starting values only. Once initView has written them into remindCntTv and
     * remindMinuteTv, onClick never reads or updates these fields.
     */
    int remindCnt = 0, remindMinute = 0;
    private EditText contentEt;
    private onItemViewClickListener listener;
    /**
     * type selects how content is loaded in initView and returned in onClick; "type_tired" and
     * "type_temp" are the two values matched.
     */
    private String terminalContent, type;

    public TiredTerminalAlertSettingDialog(String type, int cnt, int minute, Context context, String content, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.terminalContent = content;
        this.listener = listener;
        this.type = type;
        // Values of zero or less fall back to defaults: a cnt of 0 gives 4, and a minute of 0
        // gives 300 seconds, which initView shows as 5.
        this.remindCnt = cnt <= 0 ? 4 : cnt;
        this.remindMinute = minute <= 0 ? 300 : minute;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_terminal_alert_tired, null);
        cancelTv = view.findViewById(R.id.terminalAlert_cancelTv);
        sureTv = view.findViewById(R.id.terminalAlert_sureTv);
        contentEt = view.findViewById(R.id.terminalAlert_contentEt);
        reduceCntTv = view.findViewById(R.id.tv_reduce_cnt);
        remindCntTv = view.findViewById(R.id.tv_remind_cnt);
        addCntTv = view.findViewById(R.id.tv_add_cnt);
        reduceMinuteTv = view.findViewById(R.id.tv_reduce_minute);
        remindMinuteTv = view.findViewById(R.id.tv_remind_minute);
        addMinuteTv = view.findViewById(R.id.tv_add_minute);
        remindCntTv.setText(String.valueOf(remindCnt));
        // Integer division drops leftover seconds, so 330 seconds shows as 5, and confirming
        // without a change returns 300.
        remindMinuteTv.setText(String.valueOf(remindMinute / 60));
        // Each plus or minus icon turns gray only when the shown text exactly equals its bound
        // (count 1 to 10, minutes 3 to 30). The bounds themselves are enforced by the checks in
        // onClick, not by these icons.
        addCntTv.setBackground("10".equals(remindCntTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_add_gray) : context.getResources().getDrawable(R.mipmap.ic_add_blue));
        reduceCntTv.setBackground("1".equals(remindCntTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_reduce_gray) : context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
        addMinuteTv.setBackground("30".equals(remindMinuteTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_add_gray) : context.getResources().getDrawable(R.mipmap.ic_add_blue));
        reduceMinuteTv.setBackground("3".equals(remindMinuteTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_reduce_gray) : context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        addCntTv.setOnClickListener(this);
        reduceCntTv.setOnClickListener(this);
        addMinuteTv.setOnClickListener(this);
        reduceMinuteTv.setOnClickListener(this);
        setContentView(view);
        // Any other type leaves the text field as it was inflated from the layout.
        switch (type) {
            case "type_tired":
                // skip the fixed prefix that is prepended on confirm
                if (!TextUtils.isEmpty(terminalContent) && terminalContent.length() > 13) {
                    contentEt.setText(terminalContent.substring(13));
                }
                break;
            case "type_temp":
                contentEt.setText(TextUtils.isEmpty(terminalContent) ? context.getResources().getString(R.string.tip_terminal_time_temp) :
                        terminalContent);
                break;
        }


    }

    private void setHeight() {
        Window dialogWindow = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Full screen width plus bottom gravity makes the dialog sit as a sheet along the bottom
        // of the screen.
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel reports null content and zero for the count and the interval. Neither button
            // dismisses the dialog inside this class, so closing it is left to the listener.
            case R.id.terminalAlert_cancelTv:
                if (listener != null) listener.onItemViewClick(R.id.terminalAlert_cancelTv, null, 0, 0);
                break;
            case R.id.terminalAlert_sureTv:
                // An empty message shows a toast and returns before the listener is called.
                if (TextUtils.isEmpty(contentEt.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_terminal_content_not_null));
                    return;
                }
                // Only "type_tired" gets the resource prefix; any other type passes the text back
                // exactly as typed.
                String str = "type_tired".equals(type) ? context.getString(R.string.after_xx_minutes_you_will_enter_fatigue_driving) + contentEt.getText().toString() : contentEt.getText().toString();
                // The interval is sent back in seconds, so a shown 7 is reported as 420.
                if (listener != null)
                    listener.onItemViewClick(R.id.terminalAlert_sureTv,
                            str,
                            Integer.valueOf(remindCntTv.getText().toString()),
                            Integer.valueOf(remindMinuteTv.getText().toString()) * 60);
                break;
            case R.id.tv_reduce_cnt://减少提醒次数
                int reduceCnt = Integer.valueOf(remindCntTv.getText().toString());
                // This guard keeps the count at 1 or more. A reduce always leaves room to add, so
                // the add icon is set blue without a check.
                if (reduceCnt > 1)
                    remindCntTv.setText(String.valueOf(reduceCnt - 1));
                addCntTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_add_blue));
                reduceCntTv.setBackground("1".equals(remindCntTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_reduce_gray) : context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                break;
            case R.id.tv_add_cnt://增加提醒次数
                int addCnt = Integer.valueOf(remindCntTv.getText().toString());
                // Counts stop at 10, and after any add tap the reduce icon is blue again.
                if (addCnt < 10)
                    remindCntTv.setText(String.valueOf(addCnt + 1));
                reduceCntTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                addCntTv.setBackground("10".equals(remindCntTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_add_gray) : context.getResources().getDrawable(R.mipmap.ic_add_blue));
                break;
            case R.id.tv_add_minute://增加提醒时间
                int addMinute = Integer.valueOf(remindMinuteTv.getText().toString());
                // Minutes stop at 30, and after any add tap the reduce icon is blue again.
                if (addMinute < 30)
                    remindMinuteTv.setText(String.valueOf(addMinute + 1));
                reduceMinuteTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                addMinuteTv.setBackground("30".equals(remindMinuteTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_add_gray) : context.getResources().getDrawable(R.mipmap.ic_add_blue));
                break;
            case R.id.tv_reduce_minute://减少提醒时间
                int reduceMinute = Integer.valueOf(remindMinuteTv.getText().toString());
                // Minutes stop at 3, and after any reduce tap the add icon is blue again.
                if (reduceMinute > 3)
                    remindMinuteTv.setText(String.valueOf(reduceMinute - 1));
                addMinuteTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_add_blue));
                reduceMinuteTv.setBackground("3".equals(remindMinuteTv.getText().toString()) ? context.getResources().getDrawable(R.mipmap.ic_reduce_gray) : context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                break;
        }
    }

    /**
     * viewId tells cancel from confirm. On confirm remindMinute is in seconds; on cancel it is 0
     * and content is null.
     */
    public interface onItemViewClickListener {
        void onItemViewClick(int viewId, String content, int remindCnt, int remindMinute);
    }
}
