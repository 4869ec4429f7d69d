/*
 * Shows a screen-filling popup that holds the given adapter's list. It also flips the anchor
 * TextView's right-hand arrow icon: up when the popup is shown through showAsDropDown, and down
 * again on any dismiss. Tapping the popup's background view or touching outside the popup closes
 * it. The list height is fixed once, from the adapter's item count at construction time.
 */
package com.beldalin.brivaren.dialog;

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
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.jaygoo.widget.Utils;

public class CommonPopupWindow extends PopupWindow {

    private BaseAdapter adapter;
    private Context context;
    /**
     * Its compound drawables are replaced on every show and dismiss, so any left, top or bottom
     * drawable it had is cleared.
     */
    private final TextView textView;
    private Drawable drawable;

    public interface onItemViewClickListener {
        void onItemViewClick(AreaTypeListBean item);
    }

    public CommonPopupWindow(Context context,TextView textView, BaseAdapter baseAdapter) {
        super(context);
        this.adapter = baseAdapter;
        this.context = context;
        this.textView = textView;
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ListPopupWindow.MATCH_PARENT);
        setHeight(ListPopupWindow.MATCH_PARENT);
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform versions.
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
        ListView listView = view.findViewById(R.id.lv);
        listView.setAdapter(adapter);

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The count is read only here, so later changes to the adapter do not resize the list.
        // More than 4 items caps the list at 250dp; 4 or fewer wrap their content.
        int count = adapter.getCount();
        if (count <= 4) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = Utils.dp2px(context, 250);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // intrinsic minimum size first.
        drawable = context.getResources().getDrawable(R.drawable.icon_down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);

    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android N and later, the height is set to the space between the anchor's bottom and
        // the bottom of the visible window. For example, 1800 - 300 gives 1500px. This needs an
        // anchor whose context is an Activity, otherwise the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Activity activity = (Activity) anchor.getContext();

            Rect decorFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorFrame);

            setHeight(decorFrame.bottom - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
        drawable = context.getResources().getDrawable(R.drawable.icon_up_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null,drawable, null);

    }

}
