/*
 * Shows a bottom-anchored, full-width dialog that lists the names of StringCheckBean items and
 * reports the name the user taps. The constructor inflates the layout and then attaches an adapter
 * over the caller's list. A row tap goes from the adapter through the inner Alllistener to the
 * caller's onCheckListener, then marks only that bean as checked so its title turns blue. Sizing
 * is applied each time the window gains focus, when the real decor height is known.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StringCheckBean;

import java.util.List;

public class ListViewStringDialog extends Dialog {

    private final Context mContext;
    /**
     * Shared with the adapter by reference, so taps change the check flags on the caller's own
     * beans.
     */
    private final List<StringCheckBean> list;
    private final String type;
    private onCheckListener listener;
    private ListView mListView;
    private TextView titleTv;
    private TextView cancelTv;
    private TextView sureTv;
    private EditText searchEt;
    private FrameLayout searchLayout;
    /**
     * Read by initView to decide whether the search bar is shown, so it is assigned before
     * initView runs.
     */
    private final boolean isSearch;


    /**
     * initView must run before initListView because it assigns mListView, which initListView
     * needs; a null listener only means taps are not reported.
     */
    public ListViewStringDialog(Context mContext,boolean search, String type, List<StringCheckBean> list, onCheckListener listener) {
        super(mContext, R.style.dialogWhite);
        this.mContext = mContext;
        this.type = type;
        this.list = list;
        this.listener = listener;
        this.isSearch=search;
        initView();
        initListView();
    }


    /**
     * Reverses the GONE set in initView so callers can opt in to the confirm button per dialog.
     */
    public void showSureBtn() {
        if (sureTv != null) {
            sureTv.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
        mListView = view.findViewById(R.id.dialog_select_areatypeLv);
        titleTv = view.findViewById(R.id.dialog_select_titleTv);
        cancelTv = view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = view.findViewById(R.id.dialog_select_sureTv);
        searchLayout = view.findViewById(R.id.lay_search);
        searchEt = view.findViewById(R.id.et_search);

        titleTv.setText(type);
        sureTv.setVisibility(View.GONE);

        searchLayout.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return false;
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListViewStringDialog.this.dismiss();
            }
        });

        setContentView(view);
    }

    private void initListView() {
        // Alllistener adapts the adapter's name callback to the caller's onCheckListener.
        DialogListAdapter adapter = new DialogListAdapter(mContext, list, new Alllistener());
        mListView.setAdapter(adapter);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus does nothing; sizing is redone each time focus returns, which also replaces
        // the scroll listener.
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        Window dialogWindow = getWindow();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Height is capped only when content reaches 60% of the screen: on a 2000 px screen the
        // limit is 1200 px, so a 1500 px dialog becomes 1200 while an 800 px one keeps its height.
        if (dialogWindow.getDecorView().getHeight() >= (int) (d.heightPixels * 0.6)) {
            p.height = (int) (d.heightPixels * 0.6);
        }
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The position and offset are saved and restored only when scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE) {
                    lstViewPosition = mListView.getFirstVisiblePosition();
                    View itemView = mListView.getChildAt(0);
                    // With no child at position 0 the offset falls back to 0.
                    listViewItemTop = (itemView == null) ? 0 : itemView.getTop();
                    mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    private class Alllistener implements DialogListAdapter.onItemViewClickListener {

        @Override
        public void onItemViewClick(String string) {
            // The adapter always gets a non-null Alllistener, so checks still update when this
            // listener is null; only the report is skipped.
            if (listener != null) {
                listener.onCheck(string);
            }
        }
    }

    private static class DialogListAdapter extends BaseAdapter {

        private final Context context;
        private final List<StringCheckBean> list;
        private final onItemViewClickListener listener;
        /**
         * Hold only the most recent row's views, since getView reassigns them on each call.
         */
        private TextView title;
        private LinearLayout layout;

        public DialogListAdapter(Context context, List<StringCheckBean> list, onItemViewClickListener listener) {
            this.context = context;
            this.list = list;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position and convertView is not reused, so each row
            // starts from the layout's defaults.
            View view = View.inflate(context, R.layout.item_dialog_list, null);
            title = view.findViewById(R.id.item_dialoglist_title);
            layout = view.findViewById(R.id.item_dialoglist_layout);
            if (!TextUtils.isEmpty(list.get(position).getName())) {
                // Names over 30 characters keep their first 15 and last 8 characters around "...":
                // for a 40-character name, characters 15 to 31 are replaced, giving 15 + 3 + 8 =
                // 26 characters.
                if (list.get(position).getName().length() > 30) {
                    StringBuilder stringBuilder = new StringBuilder(list.get(position).getName());
                    stringBuilder.replace(15,list.get(position).getName().length()-8,"...");
                    title.setText(stringBuilder.toString());
                }else{
                    title.setText(list.get(position).getName());
                }
            } else {
                // A null or empty name shows as a blank row.
                title.setText("");
            }
            title.setTextColor(list.get(position).isCheck() ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black_text_dark));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The caller hears the name before the flags change, so during the
                        // callback the previous selection is still checked.
                        listener.onItemViewClick(list.get(position).getName());
                        // Clearing every flag and then setting the tapped one leaves exactly one
                        // item checked; notifyDataSetChanged redraws the colours.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(false);
                        }
                        list.get(position).setCheck(true);
                        notifyDataSetChanged();
                    }
                }
            });
            return view;
        }

        public interface onItemViewClickListener {
            void onItemViewClick(String name);
        }
    }

    /**
     * Receives the tapped item's name; a tap does not dismiss the dialog.
     */
    public interface onCheckListener {
        void onCheck(String name);
    }

    /**
     * Written by the idle-scroll handler and read straight back to restore the same scroll point.
     */
    private int lstViewPosition;
    private int listViewItemTop;
    private int lastPosition;

}
