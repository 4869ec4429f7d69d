/*
 * Shows a list of choices in a grid inside a dialog and reports the tapped item to a registered
 * listener. The constructor inflates the layout, and only when the list is non-null and non-empty
 * does it build a MyAdapter over the list and wire the click handler. A tap dismisses the dialog
 * first, then hands the adapter's item at that position to the OnItemSelectListener, if one is
 * set. close() hides the soft keyboard using the main layout's window token before dismissing.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import java.util.ArrayList;

public class ModelDialog {

	private Dialog mDialog;
	private GridView mListView;
	private InputMethodManager imm;
	private LinearLayout lay_main;
	private MyAdapter adapter;

	private OnItemSelectListener mItemSelectListener;
	private OnInputListener inputListener;
	/**
	 * The dialog is dismissed before the listener runs, so the listener sees a closed dialog. The
	 * item is read back from the grid's adapter by position, so position 2 yields list.get(2).
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mDialog.dismiss();
			if(mItemSelectListener != null) {
				mItemSelectListener.onItemSelect(mListView.getAdapter().getItem(position));
			}
		}
	};

	/**
	 * The item arrives typed as Object because the list is ArrayList<?>; callers cast it back to
	 * the element type they supplied.
	 */
	public interface OnItemSelectListener {
		void onItemSelect(Object item);
	}
	
	public interface OnInputListener {
		void onInput(String s);
	}

	public ModelDialog(Activity context, ArrayList<?> list) {
		mDialog = new Dialog(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_model, null);
		mDialog.setContentView(view);
		
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		lay_main = (LinearLayout) view.findViewById(R.id.lay_main);
		
		mListView = (GridView) view.findViewById(R.id.gridview);
		// When this guard fails, neither the adapter nor the click listener is set, so a null or
		// empty list shows an empty grid that reacts to no taps.
		if(list != null && !list.isEmpty()){
			adapter = new MyAdapter(context,list);
			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(mOnItemClickListener);
		}
	}

	/**
	 * The click handler reads this field at tap time, so it may be set before or after show(); a
	 * null listener is skipped.
	 */
	public void setOnItemSelectedListener(OnItemSelectListener listener) {
		mItemSelectListener = listener;
	}
	
	public void setInputListener(OnInputListener listener) {
		this.inputListener = listener;
	}

	public void show() {
		mDialog.show();
	}
	
	public void close() {
		// The token comes from lay_main, which sits inside the dialog's view, so the keyboard is
		// hidden while that window still exists; HIDE_NOT_ALWAYS hides it only if the user did not
		// open it explicitly.
		imm.hideSoftInputFromWindow(lay_main.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		mDialog.dismiss();
		mDialog = null;
	}


	/**
	 * Backs the grid with the caller's list reference as given, and uses the list index as the
	 * item id.
	 */
	class MyAdapter extends BaseAdapter {

		private Activity activity;

		private ArrayList<?> list;

		public MyAdapter(Activity activity, ArrayList<?> list) {
			this.activity = activity;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public ArrayList<?> getList() {
			return list;
		}

		/**
		 * Only the reference is swapped; the grid redraws after notifyDataSetChanged is called on
		 * this adapter.
		 */
		public void setList(ArrayList<?> list) {
			this.list = list;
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
		public View getView(int postion, View convertView, ViewGroup parent) {
			// A recycled row is reused when the grid passes one in; otherwise spinner_item is
			// inflated.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.spinner_item, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.tv_spinner_item_name);
			
			// ModelBean elements show their name; any other element shows its toString() followed
			// by a fixed suffix, so an Integer 5 shows as "5" plus that suffix.
			if(list.get(postion) instanceof ModelBean){
				name.setText(((ModelBean) list.get(postion)).getName());
			}else{
				name.setText(list.get(postion).toString() + "米");
			}
			
			
			return convertView;
		}

	}
}
