/*
 * Bottom dialog that lists notification templates with a search box. Tapping a row reports its
 * name and closes the dialog; tapping a row's delete icon reports the bean and leaves the dialog
 * open. The dialog holds the full list, the search watcher swaps a filtered copy into the adapter,
 * and setList lets the owner replace the data. The window is sized in the constructor and again
 * each time it gains focus, once the decor view has a real height to compare with 60% of the
 * screen.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationTemperateDialog extends Dialog {
    private TextView titleTv;
    private TextView cancelTv;
    private TextView sureTv;

    private ListView mListView;
    private DialogListAdapter adapter;
    private FrameLayout searchLayout;
    private EditText searchEt;

    private final Context mContext;
    /**
     * The unfiltered source list; filtering always reads from it and never changes it.
     */
    private List<BaseBean> list;
    /**
     * May be null, and a row tap then still closes the dialog.
     */
    private onCheckListener listener;

    public interface onCheckListener {
        void onCheck(String str);
        void onDeleteItem(BaseBean bean);
    }

    /**
     * initView must run before initListView, because initListView gives the adapter to the
     * ListView that initView looks up.
     */
    public NotificationTemperateDialog(Context context, List<BaseBean> list, onCheckListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.list = list;
        this.listener = listener;
        initView();
        initListView();
        setHeight();
    }

    public List<BaseBean> getList() {
        return list;
    }

    /**
     * Replaces the source and shows it unfiltered, and text already in the search box is not
     * reapplied until the next edit. The dialog never removes deleted rows itself, so this is how
     * changed data reaches the list.
     */
    public void setList(List<BaseBean> list) {
        this.list = list;
        if(adapter != null){
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
        mListView = (ListView) view.findViewById(R.id.dialog_select_areatypeLv);
        titleTv = (TextView) view.findViewById(R.id.dialog_select_titleTv);
        cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
        sureTv = (TextView) view.findViewById(R.id.dialog_select_sureTv);
        searchLayout = view.findViewById(R.id.lay_search);
        searchEt = view.findViewById(R.id.et_search);
        titleTv.setText("通知模板");
        // With the confirm button hidden, the dialog closes only through cancel or by picking a
        // row.
        sureTv.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchStr = searchEt.getText().toString();
                // Edits made before initListView creates the adapter are ignored.
                if(adapter == null)return;
                if(!StringUtils.isNull(searchStr)){
                    List<BaseBean> filteredList = new ArrayList<>();
                    for(BaseBean bean : list){
                        // A case-sensitive substring match on the name, e.g. "abc" matches "xabcx"
                        // but not "ABC". The source order is kept.
                        if(bean.getName().contains(searchStr))filteredList.add(bean);
                    }
                    adapter.setList(filteredList);
                }else{
                    // Clearing the search text hands back the source list itself, not a copy.
                    adapter.setList(list);
                }
                adapter.notifyDataSetChanged();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationTemperateDialog.this.dismiss();
            }
        });

        setContentView(view);
    }

    private void initListView() {
        adapter = new DialogListAdapter(mContext, list, new DialogListAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(String str) {
                if(listener != null){
                    listener.onCheck(str);
                }
                // The listener is told about the pick before the dialog closes.
                NotificationTemperateDialog.this.dismiss();
            }

            @Override
            public void onItemDeleteClick(BaseBean bean) {
                // Deleting leaves the dialog open and the list unchanged, and updating the rows is
                // left to the listener through setList.
                if(listener != null){
                    listener.onDeleteItem(bean);
                }
            }
        });

        mListView.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus is ignored; sizing is only redone on gaining focus, when the decor view has
        // been laid out.
        if (hasFocus == false){
            return;
        }
        setHeight();
    }

    private void setHeight(){
        Window win = getWindow();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = win.getAttributes();
        // Before the first layout, as in the constructor call, this is 0, so the cap only takes
        // effect from the focus callback on. Example: heightPixels 2000 gives a cap of 1200, so a
        // 1500-pixel decor view is limited to 1200 while a 900-pixel one keeps its height.
        int Height = win.getDecorView().getHeight();
        if (Height >= (int) (d.heightPixels * 0.6)) {
            p.height = (int) (d.heightPixels * 0.6);
        }
        p.width = d.widthPixels;

        win.setAttributes(p);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.BottomDialog_Animation);

        // Each call replaces the listener from the previous call, so only one is ever active.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Position and top offset are saved and reapplied only when scrolling stops.
                if(scrollState == SCROLL_STATE_IDLE){
                    lstViewPosition = mListView.getFirstVisiblePosition();
                    View v = mListView.getChildAt(0);
                    listViewItemTop = (v == null) ? 0 : v.getTop();
                    mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Both are written only by the scroll listener, when scrolling stops.
     */
    private int lstViewPosition ;
    private int listViewItemTop ;

    /**
     * Adapter over whichever list it was last given, full or filtered. Row positions index that
     * list, so clicks refer to the row as it is displayed.
     */
    private static class DialogListAdapter extends BaseAdapter {

        private final Context context;
        private List<BaseBean> list;
        private final onItemViewClickListener listener;
        /**
         * These three fields are overwritten by every getView call and only hold the most recently
         * built row.
         */
        private TextView title;
        private LinearLayout layout;
        private ImageView deleteImv;

        public interface onItemViewClickListener {
            void onItemViewClick(String str);
            void onItemDeleteClick(BaseBean bean);
        }

        public DialogListAdapter(Context context, List<BaseBean> list, onItemViewClickListener listener) {
            this.context = context;
            this.list = list;
            this.listener = listener;
        }

        public List<BaseBean> getList() {
            return list;
        }

        public void setList(List<BaseBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view argument is not reused.
            View rowView= LayoutInflater.from(context).inflate(R.layout.item_dialoglist_2, null);
            title = (TextView) rowView.findViewById(R.id.item_dialoglist_title);
            layout = (LinearLayout) rowView.findViewById(R.id.item_dialoglist_layout);
            deleteImv = (ImageView) rowView.findViewById(R.id.imv_delete);
            title.setText(list.get(i).getName());
            deleteImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The position i is captured when the row is built and looked up in the
                        // adapter's current list at click time.
                        listener.onItemDeleteClick(list.get(i));
                    }
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemViewClick(list.get(i).getName());
                    }
                }
            });
            return rowView;
        }
    }

}
