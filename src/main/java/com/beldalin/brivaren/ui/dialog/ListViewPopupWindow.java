/*
 * Shows a full-screen popup whose list reports the tapped position to an optional listener and
 * then closes; a tap elsewhere on the background also closes it. The list wraps its content for up
 * to four rows and is fixed at 250dp beyond that. On API 24 and later, showAsDropDown first
 * shrinks the popup to the space below the anchor.
 */
package com.beldalin.brivaren.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.CommonUtils;

public class ListViewPopupWindow extends PopupWindow {
    private Context context;
    private onItemViewClickListener listener;
    private BaseAdapter adapter;

    public ListViewPopupWindow(Context context, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable lets a PopupWindow close on outside touches on older Android
        // releases, and an empty ColorDrawable keeps it transparent.
        setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    public void setListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areatype_select, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListViewPopupWindow.this.dismiss();
            }
        });
        setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The count is read only once here, so later changes to the adapter's data do not resize
        // the list.
        if (adapter.getCount() <= 4) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = CommonUtils.dp2px(context, 250.0F);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemViewClick(position);
                }
                ListViewPopupWindow.this.dismiss();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // from API 24 a full-height popup covers the anchor, so limit it to the space below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: on a 2400px screen with the anchor's bottom at 600px, the popup is 1800px
            // high.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * position is the row index in the adapter passed to the constructor.
     */
    public interface onItemViewClickListener {
        void onItemViewClick(int position);
    }
}
