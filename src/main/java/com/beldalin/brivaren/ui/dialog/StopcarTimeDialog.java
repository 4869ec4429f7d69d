/*
 * Presents a bottom-anchored, screen-wide stepper for a stop-time value, with a unit that can
 * switch between minutes and seconds. The number starts at the given content, or at 4 when that is
 * empty or "0", and the unit label starts at oldUnit's text. The minus and plus views change the
 * number by one, and the unit label opens a popup listing both unit names. Confirm checks a lower
 * bound for the current unit before calling sure on the listener. Neither cancel nor confirm
 * dismisses the dialog here.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.data.model.HTLTBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.CommonPopUpWindowHost;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class StopcarTimeDialog extends Dialog implements View.OnClickListener {
    private final Activity context;
    private TextView cancelTv;
    private TextView sureTv;
    private TextView addTv;
    private TextView reduceTv;
    private TextView tv_unit;
    public enum StopTimeUnit {
        /**
         * The labels are read from the application's resources when the enum is first used, so
         * YunApplication.getInstance() must already return an instance by then.
         */
        MINUTE(YunApplication.getInstance().getResources().getString(R.string.str_label_pure_minute), 1),
        SECOND(YunApplication.getInstance().getResources().getString(R.string.str_label_pure_second), 2);
        public String iValue = "";
        public int key = 0;

        StopTimeUnit(String value, int key) {
            this.iValue = value;
            this.key = key;
        }

        /**
         * Any key other than 1 maps to SECOND; for example, 0 and 5 both return SECOND.
         */
        public static StopTimeUnit getByKey(int key) {
            if (MINUTE.key == key) {
                return MINUTE;
            } else {
                return SECOND;
            }
        }
    }
    private EditText minTv;
    StopTimeUnit oldUnit = StopTimeUnit.MINUTE;
    private EditText contentEt;
    private List<HTLTBean> list;
    private ListView listview;
    private int listViewItemTop;
    private int lstViewPosition;
    private View highLayout;
    private EditText maxEt;
    private final onItemViewClickListener listener;
    private final String content;

    public StopcarTimeDialog(Activity context,String content,StopTimeUnit oldUnit, StopcarTimeDialog.onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.oldUnit = oldUnit;
        this.context = context;
        this.listener = listener;
        this.content = content;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_stopcar_time, null);
        reduceTv = view.findViewById(R.id.dialog_reduceTv);
        minTv = view.findViewById(R.id.dialog_minTv);
        addTv = view.findViewById(R.id.dialog_addTv);
        sureTv = view.findViewById(R.id.dialog_sureTv);
        cancelTv = view.findViewById(R.id.dialog_cancelTv);
        tv_unit = view.findViewById(R.id.tv_unit);
        // This label, not oldUnit, later decides which unit confirm reports.
        tv_unit.setText(oldUnit.iValue);
        // Null, empty or "0" content shows 4, which is the smallest minute value that confirm
        // accepts.
        if (TextUtils.isEmpty(content) || "0".equals(content)) {
            minTv.setText("4");
        } else {
            minTv.setText(content);
        }
        tv_unit.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        reduceTv.setOnClickListener(this);
        addTv.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * 设置对话框高度及其显示位置
     */
    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams wlParams = window.getAttributes();
        wlParams.width = displayMetrics.widthPixels;
        window.setAttributes(wlParams);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_reduceTv:
                // Unparseable text, such as empty or non-integer input, makes the step a no-op.
                Integer reduceCount = parseCount();
                if (reduceCount == null) {
                    break;
                }
                minTv.setText(""+(reduceCount-1));
                addTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_add_blue));
                // Reaching "0" turns the minus icon gray and disables it; for example, "1" becomes
                // "0" and minus stops responding.
                reduceTv.setBackground(minTv.getText().toString().equals("0") ?context.getResources().getDrawable(R.mipmap.ic_reduce_gray) :context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                reduceTv.setEnabled(!"0".equals(minTv.getText().toString()));
                break;
            case R.id.dialog_addTv:
                Integer addCount = parseCount();
                if (addCount == null) {
                    break;
                }
                minTv.setText(""+(addCount+1));
                // Any increment restores the blue minus icon, and minus is re-enabled unless the
                // result is "0".
                reduceTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_reduce_blue));
                addTv.setBackground(context.getResources().getDrawable(R.mipmap.ic_add_blue));
                reduceTv.setEnabled(!"0".equals(minTv.getText().toString()));
                break;

            case R.id.tv_unit:
                CommonPopUpWindowHost host = new CommonPopUpWindowHost(context);
                ArrayList<String> orderList = new ArrayList<>();
                orderList.add(StopTimeUnit.MINUTE.iValue);
                orderList.add(StopTimeUnit.SECOND.iValue);
                // The chosen string becomes the label; the index argument is ignored.
                host.startInit(tv_unit, orderList, new Function2<String, Integer, Unit>() {
                    @Override
                    public Unit invoke(String s, Integer integer) {
                        tv_unit.setText(s);
                        return null;
                    }
                });
                break;
            case R.id.dialog_cancelTv:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.dialog_sureTv:
                Integer sureCount = parseCount();
                // The unit is decided by matching the label against the minute name, so any other
                // label is treated as seconds.
                if (tv_unit.getText().equals(StopTimeUnit.MINUTE.iValue)){
                    //分钟
                    if (sureCount != null && sureCount>3){
                        if (listener != null) {
                            // The raw text is sent rather than the parsed number, so "04" passes
                            // the check as 4 but arrives at the listener as "04".
                            listener.sure(StopTimeUnit.MINUTE,minTv.getText().toString());
                        }
                    }else{
                        ToastUtils.show(context,"请选择大于3的整数");
                    }
                }else{
                    //秒钟
                    if (sureCount != null && sureCount>180){
                        if (listener != null) {
                            listener.sure(StopTimeUnit.SECOND,minTv.getText().toString());
                        }
                    }else{
                        ToastUtils.show(context,"请选择大于180的整数");
                    }
                }
                break;
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException for empty text, decimals such as "2.5", or
     * values beyond the int range; each of these becomes null.
     */
    private Integer parseCount() {
        try {
            return Integer.valueOf(minTv.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * sure receives the unit chosen on confirm and the number exactly as displayed; cancel carries
     * no data.
     */
    public interface onItemViewClickListener {
        void sure(StopTimeUnit stopTimeUnit,String minite);
        void cancel();
    }
}
