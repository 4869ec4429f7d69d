/*
 * Shows a drop-down filter popup for vehicle, trailer and driver selection and reports taps on
 * each row, and on reset, to a listener. The comma-separated id lists given to the constructor are
 * used only to print how many entries are already chosen in each row. Showing the popup flips the
 * arrow on a caller-supplied header label to point up, and dismissing it flips the arrow back
 * down. The popup height is set to the visible area below the anchor.
 */
package com.beldalin.brivaren.ui.dialog;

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

public class CardManagerFilterPopupWindow extends PopupWindow implements View.OnClickListener {
    private onItemViewClickListener listener;
    private TextView resultCarTv,resultHandCarTv,resultDriverTv,resetTv;
    private LinearLayout chooseCarLayout,chooseHanderCarLayout,chooseDriverLayout;
    private Context context;
    private Drawable drawable;
    /**
     * The header label whose right-hand arrow icon is swapped on show and dismiss. It is
     * dereferenced without a check, so it must not be null.
     */
    private final TextView textView;
    /**
     * Together with the next two fields, these hold comma-separated id lists. They are read only
     * in initView to count entries for the summary labels.
     */
    private final String carIds;
    private final String driverids;
    private final String trailerIds;
    /**
     * When this is false, the driver row is GONE, so chooseDriver cannot be triggered from the
     * popup.
     */
    private final boolean isNeedDriver;
    private LinearLayout panelLay;
    private LinearLayout carFilterLay;
    private TextView selCarsTv;
    private LinearLayout departFilterLay;
    private TextView selDepartsTv;
    private LinearLayout customFilterLay;
    private TextView selCustomsTv;
    private String carInfo;
    private String departInfo;
    private String customInfo;

    public CardManagerFilterPopupWindow(Context context, final TextView textView, String carids, String driverids, String trailerIds, boolean isNeedDriver, onItemViewClickListener listener){
        super(context);
        this.context = context;
        this.listener = listener;
        this.textView=textView;
        this.carIds=carids;
        this.driverids=driverids;
        this.trailerIds=trailerIds;
        this.isNeedDriver=isNeedDriver;
        initView();

    }

    private void initView() {

        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_cardmanager_filter,null);
        panelLay = view.findViewById(R.id.lay_panel);
        chooseCarLayout=view.findViewById(R.id.filter_chooseCarLayout);
        resultCarTv=view.findViewById(R.id.filter_resultCarTv);
        chooseHanderCarLayout=view.findViewById(R.id.filter_chooseHanderCarLayout);
        resultHandCarTv=view.findViewById(R.id.filter_resultHandCarTv);
        chooseDriverLayout=view.findViewById(R.id.filter_chooseDriverLayout);
        resultDriverTv=view.findViewById(R.id.filter_resultDriverTv);
        resetTv=view.findViewById(R.id.filter_resetTv);

        // The outer layout fills the window, so a tap outside the panel's rows dismisses the
        // popup, which also resets the arrow.
        view.findViewById(R.id.filter_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        chooseCarLayout.setOnClickListener(this);
        chooseHanderCarLayout.setOnClickListener(this);
        chooseDriverLayout.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        chooseDriverLayout.setVisibility(isNeedDriver?View.VISIBLE:View.GONE);

        // An empty or null list shows the no-filter string. Otherwise the entries are counted:
        // "12,15,20" splits into 3 and shows 已选3辆车. String.split drops trailing empty entries, so
        // "12,15," counts as 2.
        resultCarTv.setText(TextUtils.isEmpty(carIds)?context.getResources().getString(R.string.tv_no_filter):"已选"+carIds.split(",").length+"辆车");
        resultDriverTv.setText(TextUtils.isEmpty(driverids)?context.getResources().getString(R.string.tv_no_filter):"已选"+driverids.split(",").length+"位司机");
        // Trailer ids are counted the same way and use the same vehicle wording as the car row.
        resultHandCarTv.setText(TextUtils.isEmpty(trailerIds)?context.getResources().getString(R.string.tv_no_filter):"已选"+trailerIds.split(",").length+"辆车");

        setContentView(view);
        // Changes the panel's current layout params in place so the panel wraps its content and
        // leaves the rest of the root as the dismiss area.
        ViewGroup.LayoutParams params = panelLay.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    @Override
    public void onClick(View view) {
        // Every case only forwards to the listener and leaves the popup open, reset included, so
        // closing it after a choice is up to the caller.
        switch (view.getId()){
            case R.id.filter_chooseCarLayout:
                if(listener!=null)listener.chooseCar();
                break;
            case R.id.filter_chooseHanderCarLayout:
                if(listener!=null)listener.chooseHanderCar();
                break;
            case R.id.filter_chooseDriverLayout:
                if(listener!=null)listener.chooseDriver();
                break;
            case R.id.filter_resetTv:
                if(listener!=null)listener.reset();
                break;
        }
    }

    public interface onItemViewClickListener{
        void chooseCar();
        void chooseHanderCar();
        void chooseDriver();
        void reset();
    };

    @Override
    public void dismiss() {
        //dismiss时将箭头换为向下
        super.dismiss();
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable=context.getResources().getDrawable(R.mipmap.ic_arrow_down_drop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //按锚点以下的可见区域计算弹窗高度
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // This cast requires the anchor to belong to an Activity context; any other context
            // throws ClassCastException.
            Activity activity = (Activity) anchor.getContext();
            Rect rectAll = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectAll);
            // The visible display frame leaves out areas covered by system decorations. For
            // example, a frame bottom of 1800 and an anchor bottom of 300 give a popup 1500 px
            // tall.
            int h=rectAll.bottom-rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
        // Runs after the popup is shown and is mirrored by dismiss, which swaps back to the down
        // arrow.
        drawable=context.getResources().getDrawable(R.mipmap.ic_arrow_up_drop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
