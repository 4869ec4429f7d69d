/*
 * Shows a grid of GridBean items built by DialogGridAdapter, with a title and a cancel button, in
 * a full-width dialog anchored to the bottom of the screen. Tapping a grid item passes the
 * adapter's string to onCheckListener and then dismisses the dialog. Each time the window gains
 * focus, setHeight caps the height at 60% of the screen and jumps the grid back to the position
 * and offset recorded when scrolling last came to rest.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GridBean;
import com.beldalin.brivaren.ui.adapter.DialogGridAdapter;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;

import java.util.List;

/**
 * Description: GridView选择类型Dialog
 */
public class GridViewDialog extends Dialog {
	private final Context mContext;
	private final String type;
	private final List<GridBean> list;
	private TextView titleTv;
	private GridView mGridview;
	private onCheckListener listener;
	private int position;//gridview的滚动位置
	private int scrolledY ;
	private int paddingOffset;
	private final String color;
	private String selectedColor;
	
	/**
	 * Both init steps run in the constructor, so the views and the adapter exist before show.
	 * initView must run first because initGridView uses mGridview.
	 */
	public GridViewDialog(Context context, String type, List<GridBean> list, String color, onCheckListener listener) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.type = type;
		this.list = list;
		this.listener = listener;
		this.color = color;
		initView();
		initGridView();
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.dialog_gridview_select_areatype, null);
		mGridview = view.findViewById(R.id.dialog_select_areatypeGv);
		TextView cancelTv = view.findViewById(R.id.dialog_select_cancelTv);
		titleTv = view.findViewById(R.id.dialog_select_titleTv);
		titleTv.setText(type);
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setContentView(view);
	}

	private void initGridView() {
		DialogGridAdapter adapter = new DialogGridAdapter(mContext, list, type,color);
		adapter.setOnItemViewClickListener(new DialogGridAdapter.onItemViewClickListener() {
			@Override
			public void onItemViewClick(String type) {
				// The adapter's string is kept in selectedColor and forwarded to the listener
				// before the dialog closes.
				selectedColor = type;
				if (listener != null) {
					listener.onCheck(selectedColor);
				}
				dismiss();
			}
		});
		mGridview.setAdapter(adapter);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {//窗口显示,其他地方获取焦点时,return
			return;
		}
		setHeight();
	}
	/**
	 * The height is capped only when the decor view is already at least 60% of the screen. With
	 * heightPixels 2000 the limit is 1200, so a 1500 px window becomes 1200 px and a 900 px window
	 * keeps its height.
	 */
	private void setHeight() {
		Window window = getWindow();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		WindowManager.LayoutParams wl = window.getAttributes();
		if (window.getDecorView().getHeight() >= (int) (dm.heightPixels * 0.6)) {
			wl.height = (int) (dm.heightPixels * 0.6);
		}
		wl.width = dm.widthPixels;
		window.setAttributes(wl);
		window.setGravity(Gravity.BOTTOM);
		mGridview.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					position = mGridview.getFirstVisiblePosition();
					View v = mGridview.getChildAt(0);
					// The first child's top is zero or negative once that row is partly scrolled
					// off the top. An empty grid has no child, which gives 0.
					scrolledY = (v == null) ? 0 : v.getTop();
				}
			}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
		// Before any idle scroll, position and scrolledY are both 0, so the grid goes to the first
		// item with no offset. Otherwise the saved offset is shifted a further 20dp (converted to
		// pixels by Utils.dp2px), and the duration of 0 makes the jump immediate.
		if(scrolledY == 0) {
			paddingOffset = 0;
		}else {
			paddingOffset = Utils.dp2px(getContext(), 20.0F);
		}
		mGridview.smoothScrollToPositionFromTop(position, scrolledY - paddingOffset, 0);
	}
	
	public interface onCheckListener {
		void onCheck(String type);
	}
	
}
