/*
 * A full-screen filter popup with rows for choosing cars, hand cars and drivers, plus a reset
 * button. Each row's summary is built from a comma-separated id string passed to the constructor,
 * and the driver row is hidden unless isNeedDriver is true. The popup is tied to an outside
 * TextView: showing it swaps that view's right arrow to the up icon, and dismissing swaps it back
 * to the down icon. Row clicks and reset only notify the listener and leave the popup open. Taps
 * on the outer filter layout dismiss it.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 名片筛选框
 */

public class CardManagerFilterPopupWindow extends PopupWindow implements View.OnClickListener{
    private Context context;
    private onItemViewClickListener listener;
    private LinearLayout panelLay;
    private LinearLayout chooseCarLayout;
    private TextView resultCarTv;
    private LinearLayout chooseHanderCarLayout;
    private TextView resultHandCarTv;
    private LinearLayout chooseDriverLayout;
    private TextView resultDriverTv;
    private TextView resetTv;
    /**
     * The caller's TextView whose right compound drawable shows the open or closed state; it must
     * be non-null, because both dismiss and showAsDropDown use it.
     */
    private final TextView textView;
    private Drawable drawable;
    private final String driverids;
    private final String carIds;
    private final String trailerIds;
    private final boolean isNeedDriver;
    private LinearLayout carFilterLay;
    private String carInfo;
    private LinearLayout customFilterLay;
    private String customInfo;
    private LinearLayout departFilterLay;
    private String departInfo;
    private TextView selCarsTv;
    private TextView selCustomsTv;
    private TextView selDepartsTv;

    /**
     * The ids and flags are stored before initView runs, since initView reads them to build the
     * summaries and to hide the driver row.
     */
    public CardManagerFilterPopupWindow(Context context, TextView textView,String carIds,String driverids,String trailerIds,boolean isNeedDriver,onItemViewClickListener listener){
        super(context);
        this.context=context;
        this.listener=listener;
        this.textView=textView;
        this.carIds=carIds;
        this.driverids=driverids;
        this.trailerIds=trailerIds;
        this.isNeedDriver = isNeedDriver;
        initView();

    }

    private void initView() {
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty ColorDrawable gives the popup a background; on older platform versions
        // PopupWindow needs one before outside touches can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable());
        View v= LayoutInflater.from(context).inflate(R.layout.dialog_cardmanager_filter,null);
        panelLay=v.findViewById(R.id.lay_panel);
        chooseCarLayout=v.findViewById(R.id.filter_chooseCarLayout);
        resultCarTv=v.findViewById(R.id.filter_resultCarTv);
        chooseHanderCarLayout=v.findViewById(R.id.filter_chooseHanderCarLayout);
        resultHandCarTv=v.findViewById(R.id.filter_resultHandCarTv);
        chooseDriverLayout=v.findViewById(R.id.filter_chooseDriverLayout);
        resultDriverTv=v.findViewById(R.id.filter_resultDriverTv);
        resetTv=v.findViewById(R.id.filter_resetTv);
        // Tapping the outer layout goes through the overridden dismiss, so the caller's arrow is
        // reset as well.
        v.findViewById(R.id.filter_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dismiss();
            }
        });
        chooseCarLayout.setOnClickListener(this);
        chooseHanderCarLayout.setOnClickListener(this);
        chooseDriverLayout.setOnClickListener(this);
        resetTv.setOnClickListener(this);

        chooseDriverLayout.setVisibility(isNeedDriver?View.VISIBLE:View.GONE);

        // The count is the number of comma-separated pieces, so "12,15,20" shows 3. String.split
        // drops trailing empty pieces, so "12,15," shows 2. A null or empty string shows the
        // no-filter text instead.
        resultCarTv.setText(TextUtils.isEmpty(carIds)?context.getResources().getString(R.string.tv_no_filter):"已选"+carIds.split(",").length+"辆车");
        resultDriverTv.setText(TextUtils.isEmpty(driverids)?context.getResources().getString(R.string.tv_no_filter):"已选"+driverids.split(",").length+"位司机");
        resultHandCarTv.setText(TextUtils.isEmpty(trailerIds)?context.getResources().getString(R.string.tv_no_filter):"已选"+trailerIds.split(",").length+"辆车");

        setContentView(v);
        // The panel spans the width and wraps its content, so the rest of the popup's height is
        // the dismissing backdrop.
        ViewGroup.LayoutParams layoutParams=panelLay.getLayoutParams();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.filter_chooseCarLayout:
                if(listener!=null){
                    listener.chooseCar();
                }
                break;
            case R.id.filter_chooseHanderCarLayout:
                if(listener!=null){
                    listener.chooseHanderCar();
                }
                break;
            case R.id.filter_chooseDriverLayout:
                if(listener!=null){
                    listener.chooseDriver();
                }
                break;
            // Reset only notifies the listener; the popup is not closed and the summaries are not
            // rewritten here.
            case R.id.filter_resetTv:
                if(listener!=null){
                    listener.reset();
                }
                break;
        }
    }

    /**
     * Every dismissal, whether from a tap, the backdrop or outside touch, restores the down arrow.
     * A new drawable is loaded each time.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        drawable=context.getResources().getDrawable(R.drawable.icon_down_arrow);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first or the icon would not show correctly.
        drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable,null);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is the bottom of the window's visible display frame
        // minus the anchor's bottom edge on screen. For example, a frame ending at 2200 with the
        // anchor ending at 350 gives 1850 px. The anchor's context is cast to Activity, so the
        // anchor must belong to an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //获取视图的显示大小
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Activity activity = (Activity) anchor.getContext();
            Rect appFrame = new Rect();
            //获取屏幕的显示大小
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(appFrame);
            int screenHeight = appFrame.bottom;
            //屏幕高度减去已显示部分的高度
            int height = screenHeight - visibleFrame.bottom;
            //设置popupwindow的高度
            setHeight(height);
        }
        super.showAsDropDown(anchor);
        // The arrow flips to up only after super.showAsDropDown has run, and dismiss flips it
        // back, keeping the icon in step with the popup's state.
        drawable=context.getResources().getDrawable(R.drawable.icon_up_arrow);
        drawable.setBounds(0, 0,drawable.getMinimumWidth(),  drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable,null);
    }


    /**
     * None of these methods receives the current ids; the popup only reports which row or button
     * was tapped.
     */
    public interface onItemViewClickListener{
        void chooseCar();
        void chooseHanderCar();
        void chooseDriver();
        void reset();
    }
}
