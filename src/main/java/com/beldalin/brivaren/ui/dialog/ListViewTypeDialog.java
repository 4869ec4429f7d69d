/*
 * Shows a bottom dialog listing card-type entries, with an optional search box and no confirm
 * button. Tapping a row reports its bean to the listener at once. It also marks that bean as the
 * only checked one, which recolours its title, and the dialog stays open. Whenever the window
 * gains focus, it is resized to full screen width with height capped at 60% of the screen. A
 * scroll listener is installed then to re-pin the list where scrolling stopped.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CardTypeBean;

import java.util.List;

public class ListViewTypeDialog extends Dialog {
    private final Context mContext;
    private ListView mListView;
    private TextView titleTv;
    private TextView cancelTv;
    private TextView sureTv;
    private final String type;
    private final List<CardTypeBean.ResultBean> list;
    private int lstViewPosition;
    private int listViewItemTop;
    private int lastPosition;
    private onCheckListener listener;
    private FrameLayout searchLayout;
    private final boolean isSearch;
    private EditText searchEt;


    /**
     * The list is shared with the adapter. Check flags are written onto these beans, so the
     * caller's objects carry the selection afterwards.
     */
    public ListViewTypeDialog(Context mContext, boolean isSearch, String type, List<CardTypeBean.ResultBean> list, onCheckListener listener) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.type = type;
        this.list = list;
        this.listener = listener;
        this.isSearch = isSearch;
        initView();
        initListView();
    }

    private void initView() {
        View localView = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
        mListView = (ListView) localView.findViewById(R.id.dialog_select_areatypeLv);
        titleTv = (TextView) localView.findViewById(R.id.dialog_select_titleTv);
        cancelTv = (TextView) localView.findViewById(R.id.dialog_select_cancelTv);
        sureTv = (TextView) localView.findViewById(R.id.dialog_select_sureTv);
        searchLayout = (FrameLayout) localView.findViewById(R.id.lay_search);
        searchEt = (EditText) localView.findViewById(R.id.et_search);
        titleTv.setText(type);
        sureTv.setVisibility(View.GONE);
        searchLayout.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        // Returning false leaves the editor action to the default handling; typing does not filter
        // the list.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();


            }
        });
        setContentView(localView);

    }

    /**
     * The dialog is not dismissed after a pick; closing is left to the listener or the cancel
     * button.
     */
    private void initListView() {
        DialogListAdapter madapter = new DialogListAdapter(mContext, list, new DialogListAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(CardTypeBean.ResultBean bean) {

                if (listener != null) {
                    listener.onCheck(bean);
                }

            }
        });
        mListView.setAdapter(madapter);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        Window localWindow = getWindow();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        View decorView = localWindow.getDecorView();

        int containerHeight = decorView.getHeight();

        // Example: on a 2000px-tall screen the cap is 1200px; a 1500px decor is cut to 1200, while
        // an 800px decor keeps its own height.
        if (containerHeight >= (int) (metrics.heightPixels * 0.6)) {
            localLayoutParams.height = (int) (metrics.heightPixels * 0.6);

        }

        localLayoutParams.width = metrics.widthPixels;

        localWindow.setAttributes(localLayoutParams);
        localWindow.setGravity(Gravity.BOTTOM);

        // keep the list at the position where scrolling last stopped
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Position is sampled and reapplied only when scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The first child's top goes negative when the row is partly scrolled off, so
                    // reapplying both values keeps that partial offset; with no children the
                    // offset is 0.
                    lstViewPosition = mListView.getFirstVisiblePosition();
                    View v = mListView.getChildAt(0);
                    listViewItemTop = (v == null) ? 0 : v.getTop();
                    mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }


    /**
     * Inflates a fresh row on every getView without recycling, so the title and layout fields only
     * hold the row bound last.
     */
    private static class DialogListAdapter extends BaseAdapter {
        private final Context context;
        private final List<CardTypeBean.ResultBean> list;
        private final onItemViewClickListener listener;
        private TextView title;
        private LinearLayout layout;

        public interface onItemViewClickListener {
            void onItemViewClick(CardTypeBean.ResultBean bean);
        }

        public DialogListAdapter(Context context, List<CardTypeBean.ResultBean> list, onItemViewClickListener listener) {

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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialoglist, null);
            title = (TextView) convertView.findViewById(R.id.item_dialoglist_title);
            layout = (LinearLayout) convertView.findViewById(R.id.item_dialoglist_layout);

            if (!TextUtils.isEmpty(list.get(position).getLabel())) {
                // Labels longer than 30 characters keep the first 6 and the last 4 around "...".
                // Example: length 35 gives replace(6, 31), so 6 + 3 + 4 = 13 characters.
                if (list.get(position).getLabel().length() > 30) {
                    StringBuilder builder = new StringBuilder(list.get(position).getLabel());
                    builder.replace(6, list.get(position).getLabel().length() - 4, "...");
                    title.setText(builder.toString());
                } else {
                    title.setText(list.get(position).getLabel());
                }
            } else {
                title.setText("");
            }

            // Rows whose bean is checked use the R.color.change colour, and all others use the
            // default black.
            title.setTextColor(list.get(position).isCheck() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap does nothing. Otherwise the listener is called before
                    // the flags change, so the picked bean still has its old check state when
                    // reported.
                    if (listener != null) {

                        listener.onItemViewClick(list.get(position));
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(false);
                        }
                        list.get(position).setCheck(true);
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Receives the tapped bean each time a row is clicked, including repeated taps on the same
     * row.
     */
    public interface onCheckListener {
        void onCheck(CardTypeBean.ResultBean bean);
    }

}
