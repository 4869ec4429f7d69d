/*
 * Binds a list of BloockResultModel into rows showing the local name, the vehicle, a coloured
 * status badge chosen from the state value, and a single-choice selection mark. setSelectPos
 * records the selected position and refreshes only the old and new rows. convert then paints the
 * selected row in blue with a checked radio icon, and every other row with an unchecked icon on
 * alternating white and grey stripes.
 */
package com.beldalin.brivaren.ui.manage.bloock.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.ruffian.library.widget.RTextView;
import com.tt.ble.library.bean.BloockResultModel;
import com.wzp.recyclerview.common.WZPRecyclerViewCommonAdapter;
import com.wzp.recyclerview.common.WZPRecyclerViewHolder;

import java.util.List;

public class TTBlockAdapter extends WZPRecyclerViewCommonAdapter<BloockResultModel> {

    /**
     * -1 means no row is selected; mPrePos holds the last highlighted row so it can be repainted
     * when the selection moves.
     */
    private int mSelectPos = -1;
    private int mPrePos = -1;


    public TTBlockAdapter(Context context, List<BloockResultModel> data) {
        super(context, data, R.layout.item_bloock);
    }

    public void setSelectPos(int pos){
        // Example: selecting 3 and then 5 first refreshes only row 3, then refreshes row 3 (now
        // unselected) and row 5.
        if (mPrePos > -1) {
            notifyItemChanged(mPrePos);
        }
        mSelectPos = pos;
        notifyItemChanged(mSelectPos);
        mPrePos = mSelectPos;
    }

    @Override
    protected void convert(WZPRecyclerViewHolder holder, BloockResultModel item, int position) {
        // Parity picks the stripe for unselected rows: position 0 is white, 1 is grey, 2 is white
        // again.
        int i = position % 2;
        LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.item_wrap);
        TextView equipCode = (TextView) holder.getView(R.id.equipcode);
        TextView vehicle = (TextView) holder.getView(R.id.vehicle);
        // A null local name is shown as empty text; the vehicle is passed as is.
        equipCode.setText(item.getLocalName() == null ? "" : item.getLocalName());
        vehicle.setText(item.getVehicle());
        // The state maps to a label: -1 is "未知"; 0 and 0x40 are "施封"; 1, 0x10, 0x20 and 0x60 are
        // "解封". Any other value is shown the same as -1.
        int status = item.getStateInit();
        RTextView rtStatus = (RTextView) holder.getView(R.id.tv_status);
        // The "施封" cases use the blue colours, the "解封" cases use orange, and the unknown case
        // uses grey with dark text.
        switch (status) {
            case -1:
            default:
                rtStatus.setText("未知");
                rtStatus.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.head_portrait_bg));
                rtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black_666666));
                break;
            case 0:
                rtStatus.setText("施封");
                rtStatus.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_203984fe));
                rtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_3984fe));
                break;
            case 1:
            case 0x10:
            case 0x20:
                rtStatus.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_20ff8400));
                rtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8400));
                rtStatus.setText("解封");
                break;
            case 0x40:
                rtStatus.setText("施封");
                rtStatus.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_203984fe));
                rtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_3984fe));
                break;
            case 0x60:
                rtStatus.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_20ff8400));
                rtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8400));
                rtStatus.setText("解封");
                break;
        }
        ImageView imageView = (ImageView) holder.getView(R.id.select_icon);
        // Each branch sets the icon, both text colours and the background, so a recycled row keeps
        // nothing from its previous binding.
        if (mSelectPos == position) {
            imageView.setImageResource(R.mipmap.tt_ble_radio_s);
            equipCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_3984fe));
            vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.color_3984fe));
            itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_103984fe));
        } else {
            imageView.setImageResource(R.mipmap.tt_ble_radio);
            equipCode.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black_333333));
            vehicle.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black_333333));
            if (i == 0) {
                itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f3f4f6));
            }
        }
    }
}
