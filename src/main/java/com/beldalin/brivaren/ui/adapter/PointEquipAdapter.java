/*
 * Lists the points of one outer item, identified by freezerPosition, with the equipment bound to
 * each and bind, unbind and change buttons. In normal mode each button's visibility follows the
 * bean's bound and permission flags, and its click reports both freezerPosition and the row
 * position to FreezerPointEquipCallBack; in share mode all buttons are hidden and only the bound
 * equipment name is shown.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PointBindEquipBean;
import com.beldalin.brivaren.listener.FreezerPointEquipCallBack;

import java.util.List;

public class PointEquipAdapter extends BaseAdapter {

    private Context    context;
    private List<PointBindEquipBean> pbbLst;
    /**
     * Index of the outer item this list belongs to, passed unchanged as the first argument of
     * every callback.
     */
    private int freezerPosition;
    private FreezerPointEquipCallBack freezerPointEquipCallBack;
    /**
     * Only set by the five-argument constructor; the four-argument one leaves it false.
     */
    private boolean mIsShare;

    /**
     * Leaves mIsShare false, so rows show whichever editing buttons their flags allow.
     */
    public PointEquipAdapter( Context context, List<PointBindEquipBean> pbbLst, int freezerPosition, FreezerPointEquipCallBack freezerPointEquipCallBack) {
        this.context    = context;
        this.pbbLst     = pbbLst;
        this.freezerPosition    = freezerPosition;
        this.freezerPointEquipCallBack = freezerPointEquipCallBack;
    }

    public PointEquipAdapter( Context context, List<PointBindEquipBean> pbbLst, int freezerPosition,boolean isShare, FreezerPointEquipCallBack freezerPointEquipCallBack) {
        this.context    = context;
        this.pbbLst     = pbbLst;
        this.freezerPosition    = freezerPosition;
        this.freezerPointEquipCallBack = freezerPointEquipCallBack;
        this.mIsShare = isShare;
    }

    @Override
    public int getCount() {
        return pbbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return pbbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {

            viewHolder  = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_store_point_equip, null);

            viewHolder.pointNameTv  = convertView.findViewById(R.id.tv_point_name);
            viewHolder.bindBtn      = convertView.findViewById(R.id.btn_bind);
            viewHolder.unbindBtn    = convertView.findViewById(R.id.btn_unbing);
            viewHolder.changeBtn    = convertView.findViewById(R.id.btn_change);
            viewHolder.equipNameTv  = convertView.findViewById(R.id.tv_equip_name);

            convertView.setTag(viewHolder);

        } else {

            viewHolder  = (ViewHolder) convertView.getTag();
        }

        viewHolder.pointNameTv.setText(pbbLst.get(position).getPointName());

        if(!mIsShare){
            // Each branch sets the visibility of all three buttons and the equipment text, since a
            // recycled row may still carry another point's state.
            if (1 == pbbLst.get(position).getHasBindEquip()) {

                // Bound: bind is hidden, unbind shows only when canUnbindEquip is 1 and change
                // only when canChangeEqup is 1.
                viewHolder.equipNameTv.setText("已绑定" + pbbLst.get(position).getEquipName());
                viewHolder.bindBtn.setVisibility(View.GONE);
                if (pbbLst.get(position).getCanUnbindEquip() == 1) {

                    viewHolder.unbindBtn.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.unbindBtn.setVisibility(View.GONE);
                }


                if (pbbLst.get(position).getCanChangeEqup() == 1) {

                    viewHolder.changeBtn.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.changeBtn.setVisibility(View.GONE);
                }

            } else {

                // Unbound: the name is cleared, bind shows only when canBindEquip is 1, and unbind
                // and change stay hidden.
                viewHolder.equipNameTv.setText("");
                if (pbbLst.get(position).getCanBindEquip() == 1) {

                    viewHolder.bindBtn.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.bindBtn.setVisibility(View.GONE);
                }

                viewHolder.unbindBtn.setVisibility(View.GONE);
                viewHolder.changeBtn.setVisibility(View.GONE);

            }

            // Called without a null check, so the callback must be non-null whenever mIsShare is
            // false. Listeners are reset on every bind so the captured position matches the row
            // shown.
            viewHolder.bindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    freezerPointEquipCallBack.doBindEquip(freezerPosition, position);
                }
            });

            viewHolder.unbindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    freezerPointEquipCallBack.doUnBindEquip(freezerPosition, position);
                }
            });

            viewHolder.changeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    freezerPointEquipCallBack.doChangeEquip(freezerPosition, position);
                }
            });

        }else {
            // No click listeners are attached in share mode, and all three buttons stay hidden
            // whatever the flags say.
            viewHolder.bindBtn.setVisibility(View.GONE);
            viewHolder.unbindBtn.setVisibility(View.GONE);
            viewHolder.changeBtn.setVisibility(View.GONE);
            if (1 == pbbLst.get(position).getHasBindEquip()) {

                viewHolder.equipNameTv.setText("已绑定" + pbbLst.get(position).getEquipName());
            }else {
                viewHolder.equipNameTv.setText("");
            }


        }
        return convertView;
    }

    public List<PointBindEquipBean> getPbbLst() {
        return pbbLst;
    }

    public void setPbbLst(List<PointBindEquipBean> pbbLst) {
        // The caller must call notifyDataSetChanged afterwards for the list to redraw.
        this.pbbLst = pbbLst;
    }


    class ViewHolder {

        TextView pointNameTv;
        TextView equipNameTv;
        Button   bindBtn;
        Button   unbindBtn;
        Button   changeBtn;
    }
}
