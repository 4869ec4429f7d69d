/*
 * Shows a bottom-aligned dialog with a title and a cancel button, listing AuthListBean options;
 * its confirm button is hidden. At construction, entries whose share model equals the given
 * shareModel are marked checked, and the index of the last such entry is kept. Each time the
 * window gains focus, the window is resized and the list jumps to that index. Tapping an entry
 * passes it to the listener and dismisses the dialog.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AuthListBean;
import com.beldalin.brivaren.ui.adapter.DialogListAuthAdapter;

import java.util.List;

public class ListViewAuthDialog extends Dialog {


    private final Context mContext;
    private final String type;
    private ListView mListView;
    private TextView titleTv;
    private final List<AuthListBean> list;
    private final int shareModel;
    private onCheckListener listener;
    /**
     * Together with listViewItemTop, this holds the first visible row and its pixel offset, saved
     * when scrolling stops and reapplied by setHeight().
     */
    private int lstViewPosition;
    private int listViewItemTop;
    /**
     * Stays 0 when no entry matches shareModel, so in that case the list is shown from the top.
     */
    private int lastPosition; // 滑动位置


    /**
     * Both init methods run in the constructor, so the list must be non-null and the view is built
     * before show().
     */
    public ListViewAuthDialog(Context context, String title, List<AuthListBean> list, int shareModel, onCheckListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.type = title;
        this.listener = listener;
        this.list = list;
        this.shareModel = shareModel;
        initView();
        initListView();
    }

    public interface onCheckListener {
        void onCheck(AuthListBean authListBean);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
        mListView = (ListView) view.findViewById(R.id.dialog_select_areatypeLv);
        titleTv = (TextView) view.findViewById(R.id.dialog_select_titleTv);
        titleTv.setText(type);
        TextView cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
        TextView sureTv = view.findViewById(R.id.dialog_select_sureTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureTv.setVisibility(View.GONE);
        setContentView(view);
    }

    private void initListView() {
        // Only matching entries are set checked and none are cleared; if entries 1 and 4 match,
        // both show as checked and lastPosition ends at 4.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getShareModel() == shareModel) {
                list.get(i).setChecked(true);
                lastPosition = i;
            }
        }
        DialogListAuthAdapter adapter = new DialogListAuthAdapter(mContext, list);
        adapter.setOnItemViewClickListener(new DialogListAuthAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(AuthListBean authListBean) {
                if (listener != null) {
                    listener.onCheck(authListBean);
                }
                // The dialog closes even when no listener was given.
                dismiss();
            }
        });
        mListView.setAdapter(adapter);
        Log.d("fantasychong_positio", lastPosition + "");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every gain of focus, for example when a window on top closes, so the jump
        // to lastPosition repeats each time.
        if (!hasFocus) {
            return;
        }
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                mListView.setSelection(lastPosition);
            }
        };
        // The posted setSelection runs after setHeight() has returned, so its jump to lastPosition
        // overrides the position that setHeight() restores.
        handler.post(r);
        setHeight();


    }

    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams wl = window.getAttributes();
        int height = window.getDecorView().getHeight();
        // The height is capped only when the decor view already reaches 60% of the screen; on a
        // 2000px screen, a 1500px decor becomes 1200px, while a 900px decor is left as it is.
        if (height >= (int) (0.6 * dm.heightPixels)) {
            wl.height = (int) (dm.heightPixels * 0.6); // 高度设置为屏幕的0.6
        }
        wl.width = dm.widthPixels;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);  //可以根据需要改变显示的位置
        // A new listener replaces the previous one on each focus gain, and all of them write the
        // same two fields.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == SCROLL_STATE_IDLE) {
                    lstViewPosition = mListView.getFirstVisiblePosition();
                    View firstItemView = mListView.getChildAt(0);
                    if (firstItemView != null) {
                        // The top of the first child may be negative when that row is partly
                        // scrolled off, which keeps the exact offset for setSelectionFromTop.
                        listViewItemTop = firstItemView.getTop();
                    } else {
                        listViewItemTop = 0;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
    }
}
