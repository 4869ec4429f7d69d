/*
 * A full-width dialog anchored to the bottom of the screen lets the user step a whole-number count
 * up or down and then confirm it. The count is kept only as the text of minTv. Each button click
 * parses that text again through parseCount, so text that is not a number makes the step buttons
 * do nothing and makes confirm show its warning. Confirm passes the text to listener.sure only
 * when the parsed value is above 3. Cancel only calls listener.cancel. Neither button closes the
 * dialog in this code.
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
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.List;

/**
 *  停车时长设置
 */

public class StopcarTimeDialog extends Dialog implements View.OnClickListener {
    private TextView sureTv,cancelTv;
    private EditText contentEt;
    private TextView reduceTv,minTv,addTv;
    private EditText maxEt;
    private ListView listview;
    private View highLayout;
    private int lstViewPosition;  //第一个可见的位置
    private int listViewItemTop; //第一个可见的ITEM距离屏幕顶部的值
    private final Context context;

    private final onItemViewClickListener listener;
    private List<HTLTBean>list;
    /**
     * The starting time text from the caller; initView shows it in minTv unless it is empty or
     * "0".
     */
    private final String content;

    /**
     * The content view is built first, then the window is stretched to the full screen width and
     * pinned to the bottom.
     */
    public StopcarTimeDialog(Context context,String time,onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context=context;
        this.listener=listener;
        this.content=time;
        initView();
        setHeight();
    }

    private void initView() {
        View view=View.inflate(context, R.layout.dialog_stopcar_time,null);
        reduceTv=(TextView)view.findViewById(R.id.dialog_reduceTv);
        minTv=(TextView)view.findViewById(R.id.dialog_minTv);
        addTv=(TextView)view.findViewById(R.id.dialog_addTv);
        sureTv=(TextView)view.findViewById(R.id.dialog_sureTv);
        cancelTv=(TextView)view.findViewById(R.id.dialog_cancelTv);

        // An empty or "0" time falls back to "4". For example, "" shows 4 and "10" shows 10. The
        // text is not checked here, so a non-numeric value is shown as it is and parseCount later
        // returns null for it.
        minTv.setText(TextUtils.isEmpty(content) || "0".equals(content)?"4":content);

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        reduceTv.setOnClickListener(this);
        addTv.setOnClickListener(this);

        setContentView(view);
    }

    private void setHeight() {
        Window win=getWindow();
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams=win.getAttributes();
        layoutParams.width=dm.widthPixels;
        win.setAttributes(layoutParams);
        win.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_reduceTv:
                Integer reduceCount=parseCount();
                if(reduceCount==null){
                    break;
                }
                // The new text is set before the two checks below, because they read minTv to
                // decide the reduce button's look and enabled state. For example, 1 becomes 0,
                // which grays out reduce and disables it.
                minTv.setText((reduceCount-1)+"");
                addTv.setBackground(context.getResources().getDrawable(R.drawable.icon_add_blue));
                reduceTv.setBackground("0".equals(minTv.getText().toString())?context.getResources().getDrawable(R.drawable.icon_reduce_gray):context.getResources().getDrawable(R.drawable.icon_reduce_blue));
                reduceTv.setEnabled("0".equals(minTv.getText().toString())?false:true);
                 break;
            case R.id.dialog_addTv:
                Integer addCount=parseCount();
                if(addCount==null){
                    break;
                }
                // Adding re-enables reduce unless the new text is "0". For example, 0 becomes 1,
                // which turns reduce blue and clickable again.
                minTv.setText((addCount+1)+"");
                reduceTv.setBackground(context.getResources().getDrawable(R.drawable.icon_reduce_blue));
                addTv.setBackground(context.getResources().getDrawable(R.drawable.icon_add_blue));
                reduceTv.setEnabled("0".equals(minTv.getText().toString())?false:true);
                break;
            case R.id.dialog_cancelTv:
                if(listener!=null){
                    listener.cancel();
                }
                break;
            case R.id.dialog_sureTv:
                Integer sureCount=parseCount();
                // Only values above 3 are accepted. For example, 4 calls sure, while 3 or
                // unparseable text shows the toast. The listener gets the text of minTv, not the
                // parsed Integer.
                if(sureCount!=null&&sureCount>3){
                    if(listener!=null){
                        listener.sure(minTv.getText().toString());
                    }
                }else{
                    ToastUtils.show(context,"请选择大于3的整数");
                }
                break;
        }
    }

    /**
     * Returns null instead of throwing when the text is not an integer, such as "4.5" or "". The
     * step buttons treat null as "do nothing", and confirm treats it as invalid.
     */
    private Integer parseCount(){
        try {
            return Integer.valueOf(minTv.getText().toString());
        }catch (NumberFormatException e){
            return null;
        }
    }

    /**
     * The caller's hooks. sure receives the confirmed count as text, and cancel is called by the
     * cancel button.
     */
    public interface onItemViewClickListener{
       void  sure(String time);
       void  cancel();
    }
}
