/*
 * A full-screen popup holding a panel with car, department and custom filter rows and a reset
 * button. Taps that reach the root view dismiss it. The filter rows only notify the listener,
 * while reset dismisses first and then notifies. setSelInfo shows at most one selection at a time.
 * showAsDropDown limits the height to the space below the anchor on newer platform versions.
 */
package com.beldalin.brivaren.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;

/**
 * 车辆监控-筛选
 */

public class CarMonitorFilterPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Called without a null check in every click handler, so it must be non-null.
     */
    private onItemViewClickListener listener;
    private LinearLayout panelLay;
    private TextView selCarsTv,selDepartsTv,selCustomsTv;
    private LinearLayout carFilterLay,departFilterLay,customFilterLay;
    private TextView resetTv;
    private String carInfo;
    private String departInfo;
    private String customInfo;

    public CarMonitorFilterPopupWindow(Context context,onItemViewClickListener listener){
        super(context);
        this.context=context;
        this.listener=listener;

        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty ColorDrawable gives the popup a background; on older platform versions
        // PopupWindow needs one before outside touches can dismiss it.
        this.setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    /**
     * The checks run in order car, department, custom, and each non-empty value blanks the other
     * two fields to two spaces. If both department and custom are non-empty, custom is shown and
     * the rest are blanked. If all three are empty, the text views keep their previous values.
     */
    public void setSelInfo(String carInfo,String departInfo,String customInfo){
        this.carInfo=carInfo;
        this.departInfo=departInfo;
        this.customInfo=customInfo;
        if(!StringUtils.isNull(carInfo)){
            selCarsTv.setText(carInfo);
            selDepartsTv.setText("  ");
            selCustomsTv.setText("  ");
        }
        if(!StringUtils.isNull(departInfo)){
            selCarsTv.setText("  ");
            selDepartsTv.setText(departInfo);
            selCustomsTv.setText("  ");
        }
        if(!StringUtils.isNull(customInfo)){
            selCarsTv.setText("  ");
            selDepartsTv.setText("  ");
            selCustomsTv.setText(customInfo);
        }
    }

    private void initView(){
        View v= LayoutInflater.from(context).inflate(R.layout.dialog_car_monitor_filter,null);
        panelLay=v.findViewById(R.id.lay_panel);
        carFilterLay=v.findViewById(R.id.lay_car_filter);
        selCarsTv=v.findViewById(R.id.tv_sel_cars);
        departFilterLay=v.findViewById(R.id.lay_depart_filter);
        selDepartsTv=v.findViewById(R.id.tv_sel_departs);
        customFilterLay=v.findViewById(R.id.lay_custom_filter);
        selCustomsTv=v.findViewById(R.id.tv_sel_customs);
        resetTv=v.findViewById(R.id.tv_reset);

        // The root view covers the whole popup, so taps outside the rows and the reset button
        // close it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
        carFilterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The popup stays open here; the listener decides what happens next.
                 listener.onDoCarFilter();
            }
        });

        departFilterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDoDepartFilter();
            }
        });

        customFilterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDoCustomFilter();
            }
        });

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the listener is notified, so the reset handler
                // runs with the popup already closed.
                dismiss();
                listener.onDoResetFilter();
            }
        });


        setContentView(v);
        // Run after setContentView. The panel fills the width and wraps its content, leaving the
        // rest of the full-height popup as the tap-to-dismiss backdrop.
        ViewGroup.LayoutParams layoutParams=panelLay.getLayoutParams();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height becomes the display height minus the anchor's bottom
        // edge on screen. For example, a 2340 px display with the anchor ending at 400 gives 1940
        // px. On older versions the MATCH_PARENT height from the constructor is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight( height);
        }
        super.showAsDropDown(anchor);
    }


    /**
     * Each method fires on the matching row or on reset, with no arguments; the selection texts
     * come back through setSelInfo.
     */
    public interface onItemViewClickListener{
        void onDoCarFilter();
        void onDoDepartFilter();
        void onDoCustomFilter();
        void onDoResetFilter();
    }
}
