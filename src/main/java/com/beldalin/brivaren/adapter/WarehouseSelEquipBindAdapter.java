/*
 * Feeds a ListView from an equipment list it shares with its caller and makes the rows a single
 * choice. getView draws each row from a BindEquipBean and its whChecked flag. A tap rewrites that
 * flag across the whole list, then redraws. The list is held by reference, so the caller reads the
 * choice from the same BindEquipBean objects that getBebLst returns.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BindEquipBean;

import java.util.List;

/**
 * Equipment to bind to a warehouse point, one row each. Tapping a row makes it the only checked
 * one (whChecked) and shows its check mark; the dialog reads the choice from getBebLst.
 */
public class WarehouseSelEquipBindAdapter extends BaseAdapter {
    private Context context;
    private List<BindEquipBean> bebLst;

    public WarehouseSelEquipBindAdapter(Context context, List<BindEquipBean> bebLst) {
        this.context = context;
        this.bebLst = bebLst;
    }

    @Override
    public int getCount() {
        return bebLst.size();
    }

    @Override
    public Object getItem(int i) {
        return bebLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and looks up the views only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_equip_select_bind, null);
            holder.itemLay = (LinearLayout) view.findViewById(R.id.lay_item);
            holder.equipNameTv = (TextView) view.findViewById(R.id.tv_equip_name);
            holder.chkImv = (ImageView) view.findViewById(R.id.imv_check);
            // The route grid in the row layout is hidden once, when the row is inflated. Recycled
            // rows keep it hidden because nothing in this adapter shows it again.
            view.findViewById(R.id.grd_route).setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.equipNameTv.setText(bebLst.get(position).getEquipName());
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
        // shift when the choice moves.
        holder.chkImv.setVisibility(bebLst.get(position).isWhChecked() ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind, so the captured position matches the item the row
        // shows now, even after the view is recycled.
        holder.itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the tapped item and clears all others. For example, tapping position 2 of 4
                // leaves only item 2 checked. Tapping a row that is already checked leaves it
                // checked.
                for (int i = 0; i < bebLst.size(); i++) {
                    bebLst.get(i).setWhChecked(i == position);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        LinearLayout itemLay;
        TextView equipNameTv;
        ImageView chkImv;
    }

    public List<BindEquipBean> getBebLst() {
        return bebLst;
    }

    /**
     * Replaces the list without redrawing, so call notifyDataSetChanged afterwards.
     */
    public void setBebLst(List<BindEquipBean> bebLst) {
        this.bebLst = bebLst;
    }
}
