/*
 * Backs a RecyclerView in a menu editing screen, where each tile can be removed, added or just
 * reported, and tiles can be dragged or swiped through the ItemTouchHelperAdapter methods. Two
 * flags fixed at construction choose the mode. In add mode, tiles with hasPrivate set show an add
 * icon and the others are dimmed. Otherwise, with delete on, a delete icon shows while more than
 * one tile remains. A tile taken out of the list is handed to AdapterMenuEditCallBack, which must
 * be non-null since the clicks call it without a null check.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.listener.AdapterMenuEditCallBack;
import com.beldalin.brivaren.listener.ItemTouchHelperAdapter;

import java.util.List;

public class MenuEditItemAdapter extends RecyclerView.Adapter<MenuEditItemAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {


    private boolean isDelete = false;
    private boolean isAdd = false;
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<MenuItemBean> mibLst;  //菜单名录
    private AdapterMenuEditCallBack menuEditCallBack;

    public MenuEditItemAdapter(Activity act, List<MenuItemBean> mibLst, boolean isDel, boolean isAdd, AdapterMenuEditCallBack menuEditCallBack) {
        mActivity = act;
        this.mibLst = mibLst;
        this.isDelete = isDel;
        this.isAdd = isAdd;
        this.menuEditCallBack = menuEditCallBack;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext())
                .inflate(R.layout.item_menu_edit, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        holder.menuIconImg.setImageResource(mibLst.get(position).getIcon());
        holder.menuItenTv.setText(mibLst.get(position).getTitle());
        
        // Both icons are hidden and alpha is restored first, because a recycled holder may still
        // show another tile's state.
        holder.delImv.setVisibility(View.GONE);
        holder.addImv.setVisibility(View.GONE);
        holder.menuLay.setAlpha(1.0f);
        // Add mode is checked first, so the delete icon never appears while isAdd is true.
        if (isAdd){
            if (mibLst.get(position).isHasPrivate()){
                holder.addImv.setVisibility(View.VISIBLE);
            }else{
                holder.menuLay.setAlpha(0.6f);
            }
        }else{
            // With one tile left the delete icon stays hidden, so deleting cannot empty the list.
            if (isDelete&&getItemCount()>1){
                holder.delImv.setVisibility(View.VISIBLE);
            }
        }

        holder.itemfLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("msg","show-"+position+mibLst.get(position).getTitle());
                // Only tiles without hasPrivate are passed to onlyShowMenu; taps on the others are
                // ignored.
                if (!mibLst.get(position).isHasPrivate()){
                    menuEditCallBack.onlyShowMenu(mibLst.get(position));
                }
            }
        });

        holder.delImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("msg","del-"+position+mibLst.get(position).getTitle());
                // The position was captured at bind time; notifyDataSetChanged rebinds every row,
                // so the remaining listeners capture their new positions before the next click.
                MenuItemBean mib= mibLst.remove(position);
                notifyDataSetChanged();
                menuEditCallBack.doDelMenu(mib);
            }
        });

        holder.addImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("msg","add-"+position+mibLst.get(position).getTitle());
                MenuItemBean mib= mibLst.remove(position);
                notifyDataSetChanged();
                menuEditCallBack.doAddMenu(mib);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mibLst.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView menuIconImg,delImv,addImv;
        private TextView menuItenTv;
        private LinearLayout menuLay;
        private FrameLayout itemfLay;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemfLay = itemView.findViewById(R.id.lay_item);
            menuIconImg = itemView.findViewById(R.id.img_menu_icon);
            menuItenTv = itemView.findViewById(R.id.tv_menu_item);
            menuLay = itemView.findViewById(R.id.lay_menu);
            delImv = itemView.findViewById(R.id.imv_delete);
            addImv = itemView.findViewById(R.id.imv_add);
        }

    }

    public List<MenuItemBean> getMibLst() {
        return mibLst;
    }

    public void setMibLst(List<MenuItemBean> mibLst) {
        this.mibLst = mibLst;
    }

    public void addItem(MenuItemBean mib) {
        mibLst.add(mib);
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves by removing and then inserting: moving 1 to 3 in [A,B,C,D,E] gives [A,C,D,B,E].
        mibLst.add(toPosition, mibLst.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        // Rebinds every row between the two ends, three rows (1 to 3) in that example, so their
        // click listeners pick up the shifted positions.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        mibLst.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the gap: with five items, dismissing 2 leaves four and refreshes
        // indices 2 and 3.
        notifyItemRangeChanged(position, mibLst.size() - position);
    }
}
