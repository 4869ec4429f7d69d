/*
 * Binds a list of checkable channels, each shown as a checkbox labelled with its name. A user
 * toggle writes the new state back into the matching model in the adapter's data list. setCanStop
 * switches whether the checkboxes respond to taps, taking effect on the next bind.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;
import com.ruffian.library.widget.RCheckBox;
import com.wzp.recyclerview.common.WZPRecyclerViewCommonAdapter;
import com.wzp.recyclerview.common.WZPRecyclerViewHolder;

import java.util.List;

public class E6ChannelAdapter extends WZPRecyclerViewCommonAdapter<ModelBean> {


    private boolean mCanClick = true;

    public E6ChannelAdapter(Context mContext, List<ModelBean> mData) {
        super(mContext, mData, R.layout.item_chanel_checked);
    }

    /**
     * Only stores the flag; rows already on screen keep their clickability until they are bound
     * again.
     */
    public void setCanStop(boolean canStop){
        mCanClick = canStop;
    }

    @Override
    protected void convert(WZPRecyclerViewHolder holder, ModelBean modelBean, int position) {
        RCheckBox bg = (RCheckBox) holder.getView(R.id.chenel_bg);
        bg.setText(modelBean.getName());
        // The checked state is set before the new listener is attached, so the listener left from
        // the previous bind may still fire here.
        bg.setChecked(modelBean.isChecked());
        bg.setClickable(mCanClick);
        bg.setTag(position);
        bg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The pressed check restricts write-backs to real taps, so programmatic setChecked
                // calls during binding do not overwrite model state. The row index comes from the
                // tag rather than the captured position, matching the current bind.
                if (buttonView.isPressed()) {
                    int position = (int) buttonView.getTag();
                    mData.get(position).setChecked(isChecked);
                }
            }
        });
    }
}
