/*
 * Shows a full-width drop-down popup that lists adapter items under an anchor. It also flips the
 * arrow icon at the end of a given TextView: up while the popup is shown, down once it is
 * dismissed. The constructor sets the touch and focus flags and a ColorDrawable background before
 * building the list, so a tap outside the popup closes it. The list wraps its height for four or
 * fewer items and is fixed at 250 dp for more. Tapping the popup's root view also dismisses it.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;

public class CommonPopupWindow extends PopupWindow {

    private final TextView textView;
    private Drawable drawable;
    private Context context;
    private BaseAdapter adapter;

    /**
     * adapter must be non-null and already hold its items, because initView reads getCount() once
     * here; later changes to the count do not resize the list.
     */
    public CommonPopupWindow(Context context, TextView textView, BaseAdapter adapter) {
        super(context);

        this.adapter = adapter;
        this.context = context;
        this.textView = textView;

        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        // 设置弹窗的宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置SelectPopupWindow弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areatype_select, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: 3 items give a wrapped height, while 5 items fix the list at 250 dp, converted
        // to pixels by Utils.dp2px.
        if (adapter.getCount() <= 4) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int height = Utils.dp2px(context, 250);
            layoutParams.height = height;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, whether from an outside touch, the back key or the root view tap, sets
        // the TextView arrow back to pointing down.
        drawable = context.getResources().getDrawable(R.mipmap.ic_arrow_down_drop);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later, the height is the space below the anchor in the visible display
        // frame, computed before showing, and replaces MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The anchor's context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) anchor.getContext();
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Example: a display frame bottom of 2200 and an anchor bottom of 600 give a 1600 px
            // popup that ends at the visible bottom edge.
            int h = rect.bottom - visibleFrame.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
        drawable = context.getResources().getDrawable(R.mipmap.ic_arrow_up_drop);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    public interface onItemViewClickListener {
        void onItemViewClick(AreaTypeListBean bean);
    }


}
