/*
 * Offers the same grid multi-select as a full-size PopupWindow built on GridMutilChkAdapter. The
 * constructor sets the touch and focus flags and the size, creates the adapter and then builds the
 * content. Cancel clears every check and keeps the popup open, while sure passes the checked
 * beans, possibly none, to the callback and dismisses. On API 24 and later, showAsDropDown first
 * shrinks the popup to the space below the anchor.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.adapter.GridMutilChkAdapter;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;

import java.util.ArrayList;
import java.util.List;

public class GridMutilSelPopupWindow extends PopupWindow {

    private Activity activity;
    private List<ModelBean> mbLst;
    private GridMutilChkAdapter mutilChkAdapter;
    private OnclickCallBack onclickCallBack;

    public GridMutilSelPopupWindow(Activity activity, List<ModelBean> mbLst, OnclickCallBack onclickCallBack) {
        super();
        this.activity = activity;
        this.mbLst = mbLst;
        this.onclickCallBack = onclickCallBack;
        // A non-null background drawable is set together with the outside-touch flag so that
        // touches outside the content and the back key can dismiss the popup.
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // Both dimensions start as MATCH_PARENT; on API 24 and later, showAsDropDown replaces the
        // height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        mutilChkAdapter = new GridMutilChkAdapter(activity, mbLst);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_grid_mutil_chk, null);
        // A tap on the content root that no child consumes closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        GridView modelGridView = (GridView) contentView.findViewById(R.id.gv);
        TextView cancleTv = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView sureTv = (TextView) contentView.findViewById(R.id.tv_sure);

        ViewGroup.LayoutParams lp = modelGridView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Up to 15 items wrap their content; more items get a fixed 250 dp height so that the grid
        // scrolls.
        if (mutilChkAdapter.getCount() <= 15) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = Utils.dp2px(activity, 250.0F);
        }
        modelGridView.setAdapter(mutilChkAdapter);

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel here does not close the popup; it unchecks every bean and refreshes the
                // grid.
                if (mutilChkAdapter != null) {
                    for (int i = 0; i < mutilChkAdapter.getMbLst().size(); i++) {
                        mutilChkAdapter.getMbLst().get(i).setChecked(false);
                    }
                    mutilChkAdapter.notifyDataSetChanged();
                }
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickCallBack != null) {
                    // Unlike the dialog version, an empty selection is still passed to the
                    // callback, and the popup then closes.
                    List<ModelBean> selLst = new ArrayList<>();
                    for (int i = 0; i < mutilChkAdapter.getMbLst().size(); i++) {
                        if (mutilChkAdapter.getMbLst().get(i).isChecked()) {
                            selLst.add(mutilChkAdapter.getMbLst().get(i));
                        }
                    }
                    onclickCallBack.clickSure(selLst);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24, the height becomes the screen height minus the anchor's global bottom; for
        // example, a 2000 px screen and an anchor ending at 300 px give 1700 px. Earlier versions
        // keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public interface OnclickCallBack {

        void clickSure(List<ModelBean> selModel);
    }

}
