/*
 * Builds a full-screen drop-down popup that summarizes the current car, department and custom
 * filter choices and passes taps on each row to a caller-supplied listener. The constructor sets
 * up the window and inflates the layout once. setSelInfo then fills the three summary labels, and
 * showAsDropDown sizes the window to the screen space below the anchor before showing it. Tapping
 * the surrounding area dismisses the popup, and the reset label dismisses it first and then
 * notifies the listener.
 */
package com.beldalin.brivaren.ui.dialog;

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

public class CarMonitorFilterPopupWindow extends PopupWindow {

    private Context context;
    /**
     * The row click handlers call this without a null check, so the constructor must receive a
     * non-null listener.
     */
    private onItemViewClickListener listener;

    private LinearLayout panelLay;
    private LinearLayout carFilterLay;
    private TextView selCarsTv;
    private LinearLayout departFilterLay;
    private TextView selDepartsTv;
    private LinearLayout customFilterLay;
    private TextView selCustomsTv;
    private TextView resetTv;

    private String carInfo;
    private String departInfo;
    private String customInfo;

    public CarMonitorFilterPopupWindow(Context context, onItemViewClickListener listener) {
        super(context);
        // Must be stored before initView runs, because the layout is inflated from this context.
        this.context = context;
        this.listener = listener;
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty ColorDrawable gives the window a transparent, non-null background, which
        // outside-touch dismissal depends on in older platform versions.
        setBackgroundDrawable(new ColorDrawable());

        initView();
    }

    /**
     * Only one label keeps text: each argument that StringUtils.isNull does not flag blanks the
     * other two labels. The checks run car, then depart, then custom, so the last argument that
     * passes wins; if car and custom both pass, only the custom label shows text. If none pass,
     * the labels keep whatever text they had before.
     */
    public void setSelInfo(String car, String depart, String custom) {
        this.carInfo = car;
        this.departInfo = depart;
        this.customInfo = custom;
        if (!StringUtils.isNull(carInfo)) {
            selCarsTv.setText(carInfo);
            selDepartsTv.setText("  ");
            selCustomsTv.setText("  ");
        }
        if (!StringUtils.isNull(departInfo)) {
            selCarsTv.setText("  ");
            selDepartsTv.setText(departInfo);
            selCustomsTv.setText("  ");
        }
        if (!StringUtils.isNull(customInfo)) {
            selCarsTv.setText("  ");
            selDepartsTv.setText("  ");
            selCustomsTv.setText(customInfo);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_monitor_filter, null);
        panelLay = view.findViewById(R.id.lay_panel);
        carFilterLay = view.findViewById(R.id.lay_car_filter);
        selCarsTv = view.findViewById(R.id.tv_sel_cars);
        departFilterLay = view.findViewById(R.id.lay_depart_filter);
        selDepartsTv = view.findViewById(R.id.tv_sel_departs);
        customFilterLay = view.findViewById(R.id.lay_custom_filter);
        selCustomsTv = view.findViewById(R.id.tv_sel_customs);
        resetTv = view.findViewById(R.id.tv_reset);

        // The root fills the whole window, so a tap anywhere outside the panel's clickable rows
        // closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        carFilterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDoCarFilter();
            }
        });
        departFilterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDoDepartFilter();
            }
        });
        customFilterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDoCustomFilter();
            }
        });
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDoResetFilter();
            }
        });

        setContentView(view);
        // Changes the panel's existing layout params in place so it spans the width but only takes
        // its content's height. The rest of the root then stays as the tap-to-dismiss area.
        ViewGroup.LayoutParams params = panelLay.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface onItemViewClickListener {
        void onDoCarFilter();
        void onDoDepartFilter();
        void onDoCustomFilter();
        void onDoResetFilter();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The anchor-based height applies only from API 24 on; older versions keep the
        // MATCH_PARENT height set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //高度限制为锚点下方的剩余屏幕空间
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 1920 px display with the anchor's bottom at 300 gives a height of
            // 1620, which fills exactly the space below the anchor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

}
