/*
 * RecyclerView adapter for a menu editing grid, backed by a list of MenuItemBean that it holds by
 * reference and shares with the caller. Each bound row shows an icon and a title. Depending on the
 * mode flags fixed at construction, a row also shows an add icon, a delete icon or neither.
 * Tapping add or delete removes the bean from the list, refreshes every row and then hands the
 * removed bean to AdapterMenuEditCallBack, so the caller can place it elsewhere. Drag and swipe
 * events arriving through ItemTouchHelperAdapter reorder or remove entries in the same list.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.e6base.menu_helper.ItemTouchHelperAdapter;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.MenuItemBean;
import java.util.List;

public class MenuEditItemAdapter extends RecyclerView.Adapter<MenuEditItemAdapter.ItemViewHolder> implements ItemTouchHelperAdapter{
	private Activity mActivity;
	private List<MenuItemBean> mibLst;
	private AdapterMenuEditCallBack menuEditCallBack;
	private LayoutInflater inflater;
	/**
	 * Mode flags. Binding checks isAdd first, so when both are true the add mode wins and no
	 * delete icon is shown.
	 */
	private boolean isDelete=false;
	private boolean isAdd=false;
	public MenuEditItemAdapter(Activity mActivity, List<MenuItemBean> mibLst,boolean isDelete,boolean isAdd,AdapterMenuEditCallBack menuEditCallBack) {
		super();
		this.mActivity = mActivity;
		this.mibLst = mibLst;
		this.isDelete=isDelete;
		this.isAdd=isAdd;
		this.menuEditCallBack=menuEditCallBack;
	}
	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_menu_edit_item, parent, false);
		
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, final int position) {
		holder.menuIconImg.setImageResource(mibLst.get(position).getIcon());
		holder.menuItenTv.setText(mibLst.get(position).getTitle());
		// Holders are recycled, so both icons and the alpha are reset before the mode-specific
		// state is applied.
		holder.delImv.setVisibility(View.GONE);
		holder.addImv.setVisibility(View.GONE);
		holder.menuLay.setAlpha(1.0f);
		if(isAdd){
			// In add mode only beans with hasPrivate get the add icon; the rest are dimmed to 0.6
			// alpha.
			if(mibLst.get(position).isHasPrivate()){
				holder.addImv.setVisibility(View.VISIBLE);
			}else{
				holder.menuLay.setAlpha(0.6f);
			}
		}else if(isDelete){
			// The delete icon stays hidden while the list holds a single item, so the last entry
			// cannot be removed this way.
			if(getItemCount()>1){
				holder.delImv.setVisibility(View.VISIBLE);
			}
		}
		holder.itemfLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("msg","show-"+position+mibLst.get(position).getTitle());
				// Only beans without hasPrivate are reported through onlyShowMenu; taps on the
				// others do nothing here.
				if(!mibLst.get(position).isHasPrivate()){
					menuEditCallBack.onlyShowMenu(mibLst.get(position));
				}
			}
		});
		//删除功能
		holder.delImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("msg","del-"+position+mibLst.get(position).getTitle());
				// Removes at the position captured at bind time, then rebinds all rows so every
				// listener captures its new position; the callback runs with the list already
				// shortened.
				MenuItemBean delBean=mibLst.remove(position);
				notifyDataSetChanged();
				menuEditCallBack.doDelMenu(delBean);
			}
		});
		
		//增加功能
		holder.addImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("msg","add-"+position+mibLst.get(position).getTitle());
				// Same removal sequence as delete, but the removed bean goes to doAddMenu.
				MenuItemBean delBean=mibLst.remove(position);
				notifyDataSetChanged();
				menuEditCallBack.doAddMenu(delBean);
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return mibLst.size();
	}
	public List<MenuItemBean> getMibLst() {
		return mibLst;
	}
	public void setMibLst(List<MenuItemBean> mibLst) {
		this.mibLst = mibLst;
	}
	
	/**
	 * Appends without notifying; the caller must trigger a refresh for the new row to appear.
	 */
	public void addItem(MenuItemBean mib){
		mibLst.add(mib);
	}
	
	class ItemViewHolder extends RecyclerView.ViewHolder{
		private FrameLayout itemfLay;
		private ImageView menuIconImg;
		private TextView menuItenTv;
		private LinearLayout menuLay;
		private ImageView delImv;
		private ImageView addImv;
		
		public ItemViewHolder(View itemView) {
			super(itemView);
			itemfLay = (FrameLayout) itemView.findViewById(R.id.lay_item);
			
			menuIconImg=(ImageView) itemView.findViewById(R.id.img_menu_icon);
			menuItenTv=(TextView) itemView.findViewById(R.id.tv_menu_item);
			menuLay=(LinearLayout) itemView.findViewById(R.id.lay_menu);
			delImv=(ImageView) itemView.findViewById(R.id.imv_delete);
			addImv=(ImageView) itemView.findViewById(R.id.imv_add);
		}
		
	}
	
	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Moves by removing and reinserting: [A,B,C,D] moved from 0 to 2 becomes [B,C,A,D].
		mibLst.add(toPosition, mibLst.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        // Rebinds every row between the two positions inclusive, here rows 0 to 2, since their
        // captured positions changed; returning true accepts the move.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition-toPosition)+1);
        return true;
	}

	@Override
	public void onItemDismiss(int position) {
		mibLst.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one: with 5 items, removing index 1 leaves 4 and
        // refreshes rows 1 to 3.
        notifyItemRangeChanged(position, mibLst.size()-position);
	};
	
}
