/*
 * Shows a bottom-aligned dialog listing KeepTypeBean.ResultBean entries, with an optional search
 * box. A private adapter draws the rows and colours checked entries. On a row tap, the adapter
 * calls back into the dialog, which forwards the entry to the listener, and then the adapter
 * leaves only that row checked. Filtering runs when the keyboard's search action is pressed, and
 * clearing the text brings the full list back. Choosing an entry does not close the dialog; the
 * cancel button does.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.KeepTypeBean;
import java.util.ArrayList;
import java.util.List;

public class ListViewCareTypeDialog extends Dialog {


    private final Context mContext;
    private final String type;
    private ListView mListView;
    private TextView titleTv, cancelTv, sureTv;
    private final List<KeepTypeBean.ResultBean> list;
    private onCheckListener listener;
    private int lstViewPosition;
    private int listViewItemTop;
    private int lastPosition; // 滑动位置
    /**
     * Only decides whether the search layout is visible; the text and editor listeners are
     * attached either way.
     */
    private final boolean isSearch;
    private EditText searchEt;
    private FrameLayout searchLayout;
    /**
     * Assigned in initListView(), which runs after initView() has attached the listeners that use
     * it, so those listeners check it for null.
     */
    private DialogListAdapter adapter;


    public ListViewCareTypeDialog(Context context, boolean isSearch, String title, List<KeepTypeBean.ResultBean> list, onCheckListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.type = title;
        this.list = list;
        this.listener = listener;
        this.isSearch = isSearch;
        initView();
        initListView();

    }

    public interface onCheckListener {
        void onCheck(KeepTypeBean.ResultBean result);
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
        mListView = (ListView) view.findViewById(R.id.dialog_select_areatypeLv);
        titleTv = (TextView) view.findViewById(R.id.dialog_select_titleTv);
        cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = (TextView) view.findViewById(R.id.dialog_select_sureTv);
        searchLayout = (FrameLayout) view.findViewById(R.id.lay_search);
        searchEt = (EditText) view.findViewById(R.id.et_search);
        titleTv.setText(type);
        sureTv.setVisibility(View.GONE);
        searchLayout.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty box changes the list: typing "oil" leaves the current list until
                // search is pressed, while deleting all text restores the full list at once.
                if (TextUtils.isEmpty(s.toString())) {
                    if (adapter != null) {
                        adapter.setNewList(list);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The soft keyboard is hidden before filtering so that the results are not
                    // covered.
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    if (adapter != null) {
                        List<KeepTypeBean.ResultBean> cueNotesBeans = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // This is a case-sensitive substring test, and because every string
                            // contains "", searching with an empty box copies every entry.
                            if (list.get(i).getName().contains(searchEt.getText().toString())) {
                                cueNotesBeans.add(list.get(i));
                            }
                        }
                        // The filtered list holds the same bean objects as the full list, so check
                        // flags set on it also show in the full list.
                        adapter.setNewList(cueNotesBeans);
                    }

                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    private void initListView() {
        adapter = new DialogListAdapter(mContext, list, new DialogListAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(KeepTypeBean.ResultBean authListBean) {
                if (listener != null) {
                    listener.onCheck(authListBean);
                }
                // This clears checks in the full list, which includes entries hidden by the
                // current filter; after this returns, the adapter checks the tapped row.
                for (KeepTypeBean.ResultBean bean : list) {
                    bean.setCheck(false);
                }
            }
        });

        mListView.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams wl = window.getAttributes();
        int height = window.getDecorView().getHeight();
        // The cap works as in the auth dialog: on a 2000px screen, a decor view of at least 1200px
        // is set to 1200px, and a shorter one is left as it is.
        if (height >= (int) (0.6 * dm.heightPixels)) {
            wl.height = (int) (dm.heightPixels * 0.6); // 高度设置为屏幕的0.6
        }
        wl.width = dm.widthPixels;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);  //可以根据需要改变显示的位置
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // When scrolling stops, the first visible row and its offset are saved and
                // reapplied with setSelectionFromTop().
                if (scrollState == SCROLL_STATE_IDLE) {
                    lstViewPosition = mListView.getFirstVisiblePosition();
                    View firstItemView = mListView.getChildAt(0);
                    if (firstItemView != null) {
                        listViewItemTop = firstItemView.getTop();
                    } else {
                        listViewItemTop = 0;
                    }
                    mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * The adapter's list is whatever setNewList last stored, either the full list or a filtered
     * copy; positions index into that list.
     */
    private static class DialogListAdapter extends BaseAdapter {

        private final Context context;
        private List<KeepTypeBean.ResultBean> list;
        private final onItemViewClickListener listener;
        /**
         * The title and layout fields are overwritten on every getView call, so they refer only to
         * the row built most recently.
         */
        private TextView title;
        private LinearLayout layout;

        public interface onItemViewClickListener {
            void onItemViewClick(KeepTypeBean.ResultBean resultBean);
        }


        public DialogListAdapter(Context context, List<KeepTypeBean.ResultBean> list, DialogListAdapter.onItemViewClickListener listener) {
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

        public List<KeepTypeBean.ResultBean> getList() {
            return list;
        }

        /**
         * The reference is stored without copying, and the refresh is triggered here, so callers
         * do not notify the adapter themselves.
         */
        public void setNewList(List<KeepTypeBean.ResultBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so no state carries over
            // from recycled rows.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialoglist, null);
            title = itemView.findViewById(R.id.item_dialoglist_title);
            layout = itemView.findViewById(R.id.item_dialoglist_layout);
            if (!TextUtils.isEmpty(list.get(position).getName())) {
                if (list.get(position).getName().length() > 30) {
                    // 过长的名称只保留首尾,中间用省略号代替
                    StringBuilder name = new StringBuilder(list.get(position).getName());
                    // The first 6 and last 4 characters are kept; for example, a 35-character name
                    // becomes 6 + "..." + 4 = 13 characters.
                    name.replace(6, list.get(position).getName().length() - 4, "...");
                    title.setText(name.toString());
                } else {
                    title.setText(list.get(position).getName());
                }
            } else {
                title.setText("");
            }

            title.setTextColor(list.get(position).isCheck() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
            // The click is bound to the row's inner layout, not through the ListView, and position
            // is captured for this row.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, a tap does nothing at all, not even changing which row is
                    // checked.
                    if (listener != null) {
                        // The callback sees the check flags as they were before this click.
                        // Afterwards, only this row stays checked, in the full list too.
                        listener.onItemViewClick(list.get(position));
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(false);
                        }
                        list.get(position).setCheck(true);
                        notifyDataSetChanged();
                    }
                }
            });
            return itemView;
        }
    }
}
