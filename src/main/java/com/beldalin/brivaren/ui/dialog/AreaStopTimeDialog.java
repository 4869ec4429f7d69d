/*
 * Shows a full-width, bottom-anchored dialog for a duration entered as a positive integer. By
 * default the text refers to parking time; setTimeType(1) relabels the field for door-open time.
 * Plus and minus buttons step the value by one without going below 1. Confirm checks that the text
 * is non-empty and above zero, then passes it to the listener as a string.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.beldalin.brivaren.data.model.HTLTBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.List;

public class AreaStopTimeDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final onItemViewClickListener listener;
    private final String content;
    private TextView sureTv;
    private TextView cancelTv;
    private EditText contentEt;
    private TextView timeLableTv;
    private View highLayout;
    private int listViewItemTop;
    private int lstViewPosition;
    private EditText maxEt;
    private ListView listview;
    private List<HTLTBean> list;

    private TextView timeHintTv;
    private TextView reduceTv;
    private TextView addTv;

    /**
     * Written only by setTimeType; the default 0 makes the empty-field message refer to parking
     * time.
     */
    private int timeType;//1开门时长 其他为停车时长

    //构造方法 主要是创建view 同时设置显示的位置和大小
    public AreaStopTimeDialog(Context context, String content, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
        initView();
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_area_stop_time, null);
        contentEt = view.findViewById(R.id.dialog_contentEt);
        sureTv = (TextView) view.findViewById(R.id.dialog_sureTv);
        cancelTv = (TextView) view.findViewById(R.id.dialog_cancelTv);

        timeLableTv = view.findViewById(R.id.tv1);
        timeHintTv = view.findViewById(R.id.tv_time_hint);
        reduceTv = view.findViewById(R.id.tv_reduce);
        addTv = view.findViewById(R.id.tv_add);

        // A value of "0" shows an empty field, so the user must enter something before confirming.
        contentEt.setText("0".equals(content) ? "" : content);
        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        reduceTv.setOnClickListener(this);
        addTv.setOnClickListener(this);

        setContentView(view);
    }

    /**
     * Views already exist when this is called, because the constructor builds them. Only type 1
     * changes the labels; any other type keeps the layout's texts.
     */
    public void setTimeType(int type) {
        this.timeType = type;
        if (type == 1) {
            timeLableTv.setText("开门时长");
            timeHintTv.setText("开门时长需输入大于0的整数");
        }
    }

    private void setHeight() {
        Window window = getWindow();
        //获得屏幕的宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽为全屏
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancelTv:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.dialog_sureTv:
                if (TextUtils.isEmpty(contentEt.getText().toString())) {
                    ToastUtils.show(context, timeType == 1 ? "请输入开门时长" : "请输入停车时长");
                } else if (Integer.valueOf(contentEt.getText().toString()) <= 0) {
                    ToastUtils.show(context, "请输入大于0的整数");
                } else if (listener != null) {
                    listener.sure(contentEt.getText().toString());
                }
                break;
            case R.id.tv_add:
                toAddNum();
                break;
            case R.id.tv_reduce:
                toReduceNum();
                break;
            default:
                break;
        }
    }

    /**
     * Decrements only values above 1: "3" becomes "2", while "1" and an empty field stay as they
     * are.
     */
    private void toReduceNum() {
        String num = contentEt.getText().toString();
        if (!StringUtils.isNull(num)) {
            int numInt = Integer.valueOf(num);
            if (numInt > 1) {
                numInt--;
                if (numInt > 0) {
                    contentEt.setText(String.valueOf(numInt));
                }
            }
        }
    }

    /**
     * An empty field becomes "1"; otherwise the value goes up by one, for example "9" becomes
     * "10".
     */
    private void toAddNum() {
        String num = contentEt.getText().toString();
        if (!StringUtils.isNull(num)) {
            int numInt = Integer.valueOf(num);
            numInt++;
            contentEt.setText(String.valueOf(numInt));
        } else {
            contentEt.setText("1");
        }
    }

    /**
     * sure receives the raw validated text; cancel is called only from the cancel button.
     */
    public interface onItemViewClickListener {
        void sure(String time);

        void cancel();
    }

}
