/*
 * Shows a bottom-anchored dialog that lists ModelBean items in a grid where each item can be
 * checked. The constructor builds a GridMutilChkAdapter over the given list and then lays out the
 * window, capping its height when the content is tall. The sure button collects the checked beans
 * and passes them to the callback only when at least one is selected. The cancel button and a tap
 * on the content root close the dialog without reporting anything.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.adapter.GridMutilChkAdapter;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出网格多选弹窗
 */
public class GridMutilSelDialog extends Dialog {

    private Context context;
    private List<ModelBean> mbLst;
    private GridMutilChkAdapter mutilChkAdapter;
    private OnclickCallBack onclickCallBack;
    private TextView titleTv;
    private GridView grdView;
    private String cancleStr, sureStr;

    /**
     * The adapter is created before initView because initView attaches it to the grid; non-empty
     * cancleStr and sureStr replace the layout's button labels.
     */
    public GridMutilSelDialog(Context context, List<ModelBean> mbLst, String cancleStr, String sureStr, OnclickCallBack onclickCallBack) {
        super(context, R.style.dialogCommon);
        this.context = context;
        this.mbLst = mbLst;
        this.cancleStr = cancleStr;
        this.sureStr = sureStr;
        this.onclickCallBack = onclickCallBack;
        mutilChkAdapter = new GridMutilChkAdapter(context, mbLst);
        initView();
    }

    /**
     * Works only after construction, since initView assigns titleTv; a null or empty title keeps
     * the layout's current text.
     */
    public void setTitleShow(boolean isShow, String title) {
        if (isShow) {
            titleTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isNull(title)) {
                titleTv.setText(title);
            }
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called after construction to change the column count of the grid built in initView.
     */
    public void setGridItemNum(int columnNum) {
        if (grdView != null) {
            grdView.setNumColumns(columnNum);
        }
    }

    private void initView() {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_grid_mutil_chk, null);
        // A tap on the content root outside any child that consumes the click dismisses the
        // dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content view must be set before the findViewById calls below, because the dialog
        // looks ids up in its content.
        setContentView(contentView);
        grdView = (GridView) findViewById(R.id.gv);
        titleTv = (TextView) findViewById(R.id.tv_title);
        TextView cancleTv = (TextView) findViewById(R.id.tv_cancle);
        TextView sureTv = (TextView) findViewById(R.id.tv_sure);

        grdView.setAdapter(mutilChkAdapter);

        //获取Dialog的window
        Window window = getWindow();
        DisplayMetrics dis = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The height is capped at 60% of the screen only when the decor view, measured at the
        // screen width, is at least that tall. On a 2000 px screen the cap is 1200 px.
        View decorView = window.getDecorView();
        decorView.measure(View.MeasureSpec.makeMeasureSpec(dis.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dis.heightPixels, View.MeasureSpec.AT_MOST));
        int dialogHeight = decorView.getMeasuredHeight();
        if (dialogHeight >= (int) (dis.heightPixels * 0.6)) {
            wl.height = (int) (dis.heightPixels * 0.6);   //高度最多为手机屏幕的0.6
        }
        // The window spans the full screen width and is anchored to the bottom edge.
        wl.width = dis.widthPixels; //宽度为手机屏幕的宽度
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        if (!StringUtils.isNull(cancleStr)) {
            cancleTv.setText(cancleStr);
        }
        if (!StringUtils.isNull(sureStr)) {
            sureTv.setText(sureStr);
        }
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the sure button does nothing and the dialog stays open.
                if (onclickCallBack != null) {
                    List<ModelBean> selLst = new ArrayList<>();
                    // Selection is read from each bean's checked flag in the adapter's list; the
                    // selected beans are the same objects, not copies.
                    for (int i = 0; i < mutilChkAdapter.getMbLst().size(); i++) {
                        if (mutilChkAdapter.getMbLst().get(i).isChecked()) {
                            selLst.add(mutilChkAdapter.getMbLst().get(i));
                        }
                    }
                    // The callback receives only a non-empty list and runs before the dismiss; an
                    // empty selection shows a toast and keeps the dialog open.
                    if (selLst.size() > 0) {
                        onclickCallBack.clickSure(selLst);
                        dismiss();
                    } else {
                        ToastUtils.show(context, "请选择至少一项");
                    }
                }
            }
        });
    }


    public interface OnclickCallBack {

        void clickSure(List<ModelBean> selLst);
    }

}
