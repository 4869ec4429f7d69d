/*
 * Shows a bottom sheet with a single-choice list of categories. It marks the entry whose
 * categoryId matches the given one as checked, and a tap on any row reports that bean to the
 * listener and closes the dialog. An optional search bar filters the rows by category name. When
 * the window gains focus, it scrolls once to the preselected row, afterwards to the last saved
 * scroll spot, and caps the window at 60% of the screen height.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaTypeListBean;
import com.beldalin.brivaren.ui.adapter.DialogListAdapter;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ListViewDialog extends Dialog {

	private final Context mContext;
	private ListView mListView;
	private TextView titleTv;
	private EditText searchEt;
	private ImageView clearImv;
	private final List<AreaTypeListBean> list;
	private onCheckListener listener;
	private final String type;
	private final int categoryId;
	private DialogListAdapter adapter;
	private int lstViewPosition;
	private int listViewItemTop;
	private int lastPosition;

	private FrameLayout searchFlay;
	private boolean hasSearch = false ;

	public ListViewDialog(Context context, String type, List<AreaTypeListBean> list, int categoryId, onCheckListener listener) {
		super(context, R.style.dialog);
		mContext = context;
		this.type = type;
		this.listener = listener;
		this.list = list;
		this.categoryId = categoryId;
		initView();
		initListView();
	}

	public boolean isHasSearch() {
		return hasSearch;
	}

	/**
	 * The constructor runs initView while hasSearch is still false, so this setter is what shows
	 * the search bar; passing false never hides it again.
	 */
	public void setHasSearch(boolean hasSearch) {
		this.hasSearch = hasSearch;
		if(searchFlay!=null&&hasSearch){
			searchFlay.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
		searchFlay = (FrameLayout)view.findViewById(R.id.lay_search);
		searchEt = (EditText) view.findViewById(R.id.et_search);
		clearImv = (ImageView) view.findViewById(R.id.imv_clear);
		mListView = (ListView) view.findViewById(R.id.dialog_select_areatypeLv);
		titleTv = (TextView) view.findViewById(R.id.dialog_select_titleTv);
		titleTv.setText(type);
		TextView cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
		TextView sureTv = (TextView) view.findViewById(R.id.dialog_select_sureTv);
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		// There is no confirm step; choosing a row closes the dialog.
		sureTv.setVisibility(View.GONE);
		
		if(hasSearch){
			searchFlay.setVisibility(View.VISIBLE);
		}

		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = searchEt.getText().toString();
				if (StringUtils.isNull(text)) {
					// The watcher is registered before initListView creates the adapter, hence the
					// null checks.
					if(adapter!=null){
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				} else {
					List<AreaTypeListBean> filteredList = new ArrayList<>();
					for (int i = 0; i < list.size(); i++) {
						// Case-sensitive substring match on the name; when nothing matches, an
						// empty list is shown.
						if (list.get(i).getCategoryName().contains(text)) {
							filteredList.add(list.get(i));
						}
					}
					if(adapter!=null){
						adapter.setList(filteredList);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		clearImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchEt.setText("");
			}
		});

		setContentView(view);
	}

	private void initListView() {
		// Every match is checked on the caller's own beans, and lastPosition ends at the last
		// matching index; with no match it stays 0.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getCategoryId() == categoryId) {
				list.get(i).setChecked(true);
				lastPosition = i;
			}
		}
		adapter = new DialogListAdapter(mContext, list);
		adapter.setOnItemViewClickListener(new DialogListAdapter.onItemViewClickListener() {
			@Override
			public void onItemViewClick(AreaTypeListBean bean) {
				if (listener != null) {
					listener.onCheck(bean);
				}
				dismiss();
			}
		});
		mListView.setAdapter(adapter);
		Log.d("listdialog_positio","" + lastPosition);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			return;
		}
		// A lastPosition of 0 means no pending jump, and a preselected first row looks the same.
		// The scroll spot saved by the scroll listener is restored instead, which is the top
		// before any scrolling.
		if (lastPosition == 0) {
			mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
		} else {
			// Posted so that the selection runs after the list has laid out. Resetting
			// lastPosition makes later focus gains restore the user's scroll spot instead of
			// jumping back.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					mListView.setSelection(lastPosition);
					lastPosition = 0;
				}
			});
		}
		setHeight();
	}

	private void setHeight() {
		Window window = getWindow();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Example: on a 2000px-high screen the cap is 1200px, so a 1500px decor view is cut to
		// 1200px and a 900px one keeps its own height.
		if (window.getDecorView().getHeight() >= (int) (dm.heightPixels * 0.6)) {
			wl.height = (int) (dm.heightPixels * 0.6);
		}
		wl.width = dm.widthPixels;
		window.setAttributes(wl);
		window.setGravity(Gravity.BOTTOM);
		// Whenever scrolling stops, records the first visible row and its top offset for
		// onWindowFocusChanged to restore.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					lstViewPosition = mListView.getFirstVisiblePosition();
					View v = mListView.getChildAt(0);
					listViewItemTop = v == null ? 0 : v.getTop();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public interface onCheckListener {
		void onCheck(AreaTypeListBean bean);
	}
}
