/*
 * Shows a list of KeepTypeBean.ResultBean names anchored to the bottom of the screen, with a
 * title, a cancel button and, when isSearch is true, a search box. Pressing the keyboard's search
 * action replaces the rows with the names that contain the typed text, and clearing the box
 * restores the full list. Tapping a row reports the bean to onCheckListener; the private
 * DialogListAdapter then marks that row checked and redraws, and the dialog stays open. The height
 * is capped at 60% of the screen each time the window gains focus.
 */
package com.beldalin.brivaren.ui.dialog;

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

/**
 * Description: ListView的对话框
 */

public class ListViewCareTypeDialog extends Dialog {
	private final Context mContext;
	private final String type;
	private final List<KeepTypeBean.ResultBean> list;
	private TextView titleTv,cancelTv,sureTv;
	private EditText searchEt;
	private ListView mListView;
	private onCheckListener listener;
	private int listViewItemTop;//listview的偏移位置
	private int lstViewPosition;//listview的滚动位置
	private int lastPosition;
	/**
	 * Created in initListView, which runs after initView has attached the search listeners. Both
	 * listeners therefore test it for null.
	 */
	private DialogListAdapter adapter;
	private FrameLayout searchLayout;
	private final boolean isSearch;

	public ListViewCareTypeDialog(Context context,boolean isSearch, String type, List<KeepTypeBean.ResultBean> list, onCheckListener listener) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.type = type;
		this.list = list;
		this.listener = listener;
		this.isSearch = isSearch;
		initView();
		initListView();
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
		mListView = view.findViewById(R.id.dialog_select_areatypeLv);
		titleTv = view.findViewById(R.id.dialog_select_titleTv);
		cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
		sureTv =  view.findViewById(R.id.dialog_select_sureTv);
		searchLayout = (FrameLayout)view.findViewById(R.id.lay_search);
		searchEt = (EditText) view.findViewById(R.id.et_search);

		titleTv.setText(type);
		sureTv.setVisibility(View.GONE);
		searchLayout.setVisibility(isSearch?View.VISIBLE:View.GONE);

		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only an emptied box resets the rows. Typing without pressing search leaves the
				// current filtered rows on screen.
				if(TextUtils.isEmpty(s.toString())){
					if(adapter!=null)
						adapter.setNewList(list);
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
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					//匹配搜索
					if (adapter != null) {
						// Matching always runs against the full list, not the rows on screen.
						// contains is case-sensitive, and empty text matches every name.
						List<KeepTypeBean.ResultBean> searchList = new ArrayList<>();
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getName().contains(searchEt.getText().toString())) {
								searchList.add(list.get(i));
							}
						}
						adapter.setNewList(searchList);
					}
				// Returning true consumes the search action. Any other action returns false and
				// falls through to default handling.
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
		this.setContentView(view);
	}

	private void initListView() {
		adapter = new DialogListAdapter(mContext, list, new DialogListAdapter.onItemViewClickListener() {
			@Override
			public void onItemViewClick(KeepTypeBean.ResultBean bean) {
				if (listener != null) {
					listener.onCheck(bean);
				}
				// This clears the checked flag on every bean in the full list, including beans
				// hidden by a search filter. The adapter checks the tapped row after this callback
				// returns.
				for (KeepTypeBean.ResultBean item : list) {
					item.setCheck(false);
				}
			}
		});
		mListView.setAdapter(adapter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {//窗口显示,其他地方获取焦点时,return
			return;
		}
		setHeight();
		
	}

	/**
	 * No scroll is applied when this method runs. The idle-scroll callback sets the selection to
	 * the first visible row at its current offset.
	 */
	private void setHeight() {
		Window window = getWindow();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		WindowManager.LayoutParams wl = window.getAttributes();
		// With heightPixels 2000 the limit is 1200. Shorter windows keep their height.
		if (window.getDecorView().getHeight() >= (int) (dm.heightPixels * 0.6)) {
			wl.height = (int) (dm.heightPixels * 0.6);
		}
		wl.width = dm.widthPixels;
		window.setAttributes(wl);
		window.setGravity(Gravity.BOTTOM);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					lstViewPosition = mListView.getFirstVisiblePosition();
					View v = mListView.getChildAt(0);
					listViewItemTop = (v == null) ? 0 : v.getTop();
					mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
				}
			}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
		
	}
	
	public interface onCheckListener {
		void onCheck(KeepTypeBean.ResultBean bean);
	}

	/**
	 * Holds its own reference to the rows, which setNewList swaps for a filtered list. The checked
	 * state lives in the beans, so a bean keeps it across filtering.
	 */
	private static class DialogListAdapter extends BaseAdapter { 
		private final Context context;
		private List<KeepTypeBean.ResultBean> list;
		private TextView title;
		private LinearLayout layout;
		private final onItemViewClickListener listener;

		public DialogListAdapter(Context context, List<KeepTypeBean.ResultBean> list, onItemViewClickListener listener) {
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
			// Each call inflates a new row without using convertView. The title and layout fields
			// only hold the views of the most recently built row.
			View view = LayoutInflater.from(context).inflate(R.layout.item_dialoglist, null);
			title = (TextView) view.findViewById(R.id.item_dialoglist_title);
			layout = (LinearLayout) view.findViewById(R.id.item_dialoglist_layout);
			if (!TextUtils.isEmpty(list.get(position).getName())){
				// Names longer than 30 characters keep their first 6 and last 4 characters with
				// "..." between. For a 35-character name, replace(6, 31, "...") gives 6 + 3 + 4 =
				// 13 characters.
				if(list.get(position).getName().length()>30) {
					StringBuilder stringBuilder = new StringBuilder(list.get(position).getName());
					stringBuilder.replace(6, list.get(position).getName().length() - 4, "...");
					title.setText(stringBuilder.toString());
				}else{
				title.setText(list.get(position).getName());
				}
			}else {
				// Null or empty names are shown as blank text.
				title.setText("");
			}
			// Checked rows use the colour R.color.change and other rows use tx_black_333333.
			title.setTextColor(list.get(position).isCheck() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The listener runs first. Then every item is unchecked, the clicked one is
						// checked, and the rows redraw.
						listener.onItemViewClick(list.get(position));
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setCheck(false);
						}
						// position indexes the adapter's current list, which after a search is the
						// filtered one.
						list.get(position).setCheck(true);
						notifyDataSetChanged();
						
					}
				}
			});
			return view;
		}

		public List<KeepTypeBean.ResultBean> getList(){
			return list;
		}

		/**
		 * The passed list is used as it is, and notifyDataSetChanged makes the ListView rebuild
		 * its rows.
		 */
		public void setNewList(List<KeepTypeBean.ResultBean> list){
			this.list = list;
			notifyDataSetChanged();
		}
		public interface onItemViewClickListener {
			void onItemViewClick(KeepTypeBean.ResultBean bean);
		}
	}
	
}
