/*
 * Shows a list of AuthListBean choices with a title and a cancel button, anchored to the bottom of
 * the screen. The confirm button is hidden, so tapping a row makes the choice. Entries whose share
 * model equals the one passed in are marked checked, and the list scrolls to that entry whenever
 * the window gains focus. A tap sends the chosen bean to onCheckListener and dismisses the dialog.
 * The height is capped at 60% of the screen.
 */
package com.beldalin.brivaren.ui.dialog;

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

/**
 * Description: ListView选择类型Dialog
 */

public class ListViewAuthDialog extends Dialog {
	private final Context mContext;
	private final String type;
	private final List<AuthListBean> list;
	private TextView titleTv;
	private ListView mListView;
	private onCheckListener listener;
	private int listViewItemTop;//listview的偏移位置
	private int lstViewPosition;//listview的滚动位置
	private final int shareModel;
	/**
	 * Stays 0 when no entry matches, so the list then opens at the top.
	 */
	private int lastPosition;//上次分享模式的位置
	
	public ListViewAuthDialog(Context context, String type, List<AuthListBean> authList, int shareModel, onCheckListener listener) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.type = type; 
		this.listener = listener;
		this.list = authList;
		this.shareModel = shareModel;
		initView();
		initListView();
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null);
		mListView = view.findViewById(R.id.dialog_select_areatypeLv);
		titleTv = view.findViewById(R.id.dialog_select_titleTv);
		titleTv.setText(type);
		TextView cancelTv = (TextView) view.findViewById(R.id.dialog_select_cancelTv);
		TextView sureTv =  view.findViewById(R.id.dialog_select_sureTv);
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		sureTv.setVisibility(View.GONE);
		this.setContentView(view);
	}

	private void initListView() {
		// setChecked(true) is called on the caller's own beans, and no other entries are cleared.
		// If several entries match, lastPosition ends on the last one.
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
				dismiss();
			}
		});
		mListView.setAdapter(adapter);
		Log.d("listauth_position",lastPosition+"");

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {//设置定位Listview的item
		if (!hasFocus) {//窗口显示,其他地方获取焦点时,return
			return;
		}
		// The posted selection runs after this method returns. It therefore comes after the
		// setSelectionFromTop in setHeight, and the list lands on lastPosition each time focus is
		// gained.
		new Handler().post(new Runnable(){
			public void run() {
				mListView.setSelection(lastPosition);
			}
		});
		setHeight();
	}

	private void setHeight() {
		Window window = getWindow();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		WindowManager.LayoutParams wl = window.getAttributes();
		// With heightPixels 2000 the cap is 1200. A 1500 px decor view is cut to 1200 px, and a
		// 900 px one is left as it is.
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
					// An empty list has no child, which gives an offset of 0.
					listViewItemTop = (v == null) ? 0 : v.getTop();
				}
			}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
		mListView.setSelectionFromTop(lstViewPosition, listViewItemTop);
	}
	
	public interface onCheckListener {
		void onCheck(AuthListBean authListBean);
	}
}
