/*
 * Backs a checkbox list of video channels, where each row shows a model's name and a checkbox
 * drawn from that model's own select flag. A user tap writes the new state into the model and into
 * a static array keyed by position, then passes that array and the position to an optional
 * listener. The constructor creates a fresh array and fills it with false, so each new adapter
 * replaces the array that earlier instances shared. The static accessors let other code read or
 * swap that array directly.
 */
package com.beldalin.brivaren.vedio.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.interf.CheckedAllListener;
import com.beldalin.brivaren.data.model.VedioModel;
import java.util.ArrayList;

/**
 * 描述：视频通道选择列表
 */
public class ChannelSelectAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<VedioModel> mListData;
    private LayoutInflater mInflater;
    private CheckedAllListener checkedAllListener;
    private static SparseBooleanArray selectedArray;

    /**
     * 将数据全部设或者消除，
     *
     * @param isflag
     */
    public void initData(boolean isflag) {
        // Writes keys 0 to size-1; for a 3-item list, initData(true) gives {0:true, 1:true,
        // 2:true}. Keys past the current size, left over from a longer list, keep their old
        // values. The models' own select flags are not touched, so the checkboxes on screen do not
        // change.
        for (int i = 0; i < mListData.size(); i++) {
            getSelectedArray().put(i, isflag);
        }
    }

    public static SparseBooleanArray getSelectedArray() {
        return selectedArray;
    }

    public static void setSelectedArray(SparseBooleanArray selectedArray) {
        ChannelSelectAdapter.selectedArray = selectedArray;
    }

    public ChannelSelectAdapter(Context context, ArrayList<VedioModel> listData, CheckedAllListener checkedAllListener) {
        super();
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(context);
        this.checkedAllListener=checkedAllListener;
        Log.d("msg","订单大小===="+listData.size());
        // Must run before initData, which reads the array through getSelectedArray and would fail
        // on a null field on the first construction.
        selectedArray=new SparseBooleanArray();
        initData(false);

    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public VedioModel getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_vedio_select, null);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_item_vedio);
            holder.iv = (CheckBox) convertView.findViewById(R.id.iv_item_vedio_select);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item_vedio);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        processItemData(position, holder);
        return convertView;
    }

    private void processItemData(final int position, Holder holder) {
        holder.rl.setTag(position);
        holder.tv.setText(mListData.get(position).getName());
        // The listener is replaced on every bind because rows are recycled; each new listener
        // captures this bind's position.
        holder.iv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked below also fires this listener during a rebind. The isPressed
                    // check limits updates to real user touches, so a redraw cannot overwrite the
                    // stored state.
                    if(buttonView.isPressed()){
                        selectedArray.put(position, isChecked);
                        mListData.get(position).setSelect(isChecked);
                        // Receives the whole selection array plus the position that changed, and
                        // may undo the change in both.
                        if (checkedAllListener != null) {
                            checkedAllListener.CheckAll(selectedArray, position);
                        }
                    }
                }
            });

        // Shows the item's own flag, which callers preset and read back as the selection.
        holder.iv.setChecked(mListData.get(position).isSelect());
    }

    /**
     * Returns the held list itself, so callers read the final selection from each model's select
     * flag.
     */
    public ArrayList<VedioModel> getList() {
        return mListData;
    }

    /**
     * selectedArray is not resized here, so new positions have no entry in it.
     */
    public void setList(ArrayList<VedioModel> listData) {
        // Nothing here refreshes the view, so the caller has to call notifyDataSetChanged after
        // swapping the list.
        mListData = listData;
    }

    public class Holder {
        CheckBox iv;
        TextView tv;
        RelativeLayout rl;
    }
}
