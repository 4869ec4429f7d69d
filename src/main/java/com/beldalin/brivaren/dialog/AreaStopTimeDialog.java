/*
 * Shows a full-width dialog pinned to the bottom of the screen for entering a positive
 * whole-number duration. The minus and plus buttons step the value in the field, and the confirm
 * button checks it before handing the text to the listener. The constructor builds the views, so
 * setTimeType can only relabel them after construction. The dialog never dismisses itself, because
 * sure and cancel only notify the listener.
 */
package com.beldalin.brivaren.dialog;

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

public class AreaStopTimeDialog extends Dialog implements View.OnClickListener{

    private final String content;
    private final Context context;
    private final onItemViewClickListener listener;
    private View highLayout;
    private int lstViewPosition;
    private int listViewItemTop;
    private ListView listview;
    private EditText contentEt;
    private TextView sureTv;
    private TextView cancelTv;
    private List<HTLTBean> list;
    private TextView timeLableTv;
    private TextView timeHintTv;
    private TextView reduceTv;
    private TextView addTv;
    private EditText maxEt;
    private int timeType;

    /**
     * The listener may be null, and every callback checks for that. The content is shown as the
     * starting value unless it is "0".
     */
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
        sureTv = view.findViewById(R.id.dialog_sureTv);
        cancelTv = view.findViewById(R.id.dialog_cancelTv);
        timeLableTv= view.findViewById(R.id.tv1);
        timeHintTv= view.findViewById(R.id.tv_time_hint);
        reduceTv= view.findViewById(R.id.tv_reduce);
        addTv= view.findViewById(R.id.tv_add);
        // A stored "0" is shown as an empty field, so the plus button starts counting from 1
        // rather than from 1 above zero.
        contentEt.setText(!"0".equals(content) ? content : "");
        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        reduceTv.setOnClickListener(this);
        addTv.setOnClickListener(this);
        setContentView(view);
    }
    /**
     * Only type 1 changes the label and hint; any other value keeps the layout's texts. The
     * empty-input toast text is also chosen by timeType.
     */
    public void setTimeType(int type){
        this.timeType=type;
        if(timeType==1){
            timeLableTv.setText("开门时长");
            timeHintTv.setText("开门时长需输入大于0的整数");
        }
    }

    /**
     * Despite its name, this sets only the width, to the full screen width in pixels, and pins the
     * window to the bottom; the height stays as the window gives it.
     */
    private void setHeight() {
        Window dialogWindow=getWindow();
        DisplayMetrics d=context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p=dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width=d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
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
                // The empty check runs first, so Integer.valueOf is only reached with non-empty
                // text, and only values above zero get through to sure.
                if(TextUtils.isEmpty(contentEt.getText().toString())){
                    ToastUtils.show(context,timeType==1?"请输入开门时长":"请输入停车时长");
                }else if( Integer.valueOf(contentEt.getText().toString())<=0){
                    ToastUtils.show(context,"请输入大于0的整数");
                }else {
                    if (listener != null) {
                        // The raw field text is passed on, so a value such as "05" reaches the
                        // listener unchanged.
                        listener.sure(contentEt.getText().toString());
                    }
                }
                break;
            case R.id.tv_add:
                toAddNum();
                break;
            case R.id.tv_reduce:
                toReduceNum();
                break;
        }
    }
    /**
     * Only values above 1 are decremented, so 1 is the floor: "5" becomes "4", "1" stays "1", and
     * an empty field is left empty.
     */
    private void toReduceNum() {
        String content=contentEt.getText().toString();
        if(!StringUtils.isNull(content)){
            int num=Integer.valueOf(content);
            if(num>1){
                num=num-1;
                if(num>0){
                    contentEt.setText(String.valueOf(num));
                }
            }
        }
    }
    /**
     * An empty field becomes "1"; otherwise the value is parsed and increased, so "7" becomes "8".
     */
    private void toAddNum(){
        String content=contentEt.getText().toString();
        if(!StringUtils.isNull(content)){
            int num=Integer.valueOf(content);
            num=num+1;
            contentEt.setText(String.valueOf(num));
        }else{
            contentEt.setText("1");
        }

    }


    /**
     * sure receives the text only after it has passed the empty and greater-than-zero checks in
     * onClick.
     */
    public interface onItemViewClickListener{
        void sure(String time);
        void cancel();
    }


}
