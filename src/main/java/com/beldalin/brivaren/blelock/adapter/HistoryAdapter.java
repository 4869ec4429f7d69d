/*
 * Feeds a RecyclerView with lock history rows. onCreateViewHolder inflates one item layout per
 * holder, the ViewHolder looks up its five TextViews once, and onBindViewHolder fills them from
 * the LockStateModel at the given position. The list given to the constructor is read directly, so
 * its size and contents at bind time decide what is shown.
 */
package com.beldalin.brivaren.blelock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.LockStateModel;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private static final String TAG = "HistoryAdapter";

    private Context mContext;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must not be null, and later changes by the caller are what the next bind sees.
     */
    private List<LockStateModel> mListData;

    public HistoryAdapter(Context context, List<LockStateModel> listData){
        this.mListData = listData;
        this.mContext = context;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view to the parent
     * itself. The parent is still passed so the item layout's params are resolved against it.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建新View，被LayoutManager所调用
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blelock_history,
                parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.d(TAG, "Element " + position + " set.");

        //绑定View，被LayoutManager所调用
        LockStateModel model = mListData.get(position);
        // 绑定数据
        holder.getTvDate().setText(mListData.get(position).getTime());
        // Only the flag text depends on the lock state; the Context from the constructor resolves
        // the lock or unlock string.
        if (model.getIsLock()) {
            holder.getTvFlag().setText(mContext.getString(R.string.lock));
        } else {
            holder.getTvFlag().setText(mContext.getString(R.string.unlock));
        }
        holder.getTvVehicle().setText(model.getVehicle());
        holder.getTvEquipment().setText(model.getNo());
        holder.getTvLocation().setText(model.getLocation());
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        //自定义的ViewHolder，持有每个Item的的所有界面元素
        private final TextView tvDate;
        private final TextView tvFlag;
        private final TextView tvVehicle;
        private final TextView tvEquipment;
        private final TextView tvLocation;

        public ViewHolder(View view){
            super(view);
            //Item的点击事件，这里只设置了点击后Log日志
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) if the click lands while the
                    // item is being removed or its update is not yet laid out.
                    Log.d(TAG, "Element " + getAdapterPosition() + " clicked.");
                }
            });

            // Looked up once here, so each bind only sets text instead of searching the view tree
            // again.
            tvDate = (TextView) view.findViewById(R.id.tv_item_history_date);
            tvFlag = (TextView) view.findViewById(R.id.tv_item_history_flag);
            tvVehicle = (TextView) view.findViewById(R.id.tv_item_history_vehicle);
            tvEquipment = (TextView) view.findViewById(R.id.tv_item_history_equipment);
            tvLocation = (TextView) view.findViewById(R.id.tv_item_history_location);
        }

        public TextView getTvDate() {
            return tvDate;
        }

        public TextView getTvFlag() {
            return tvFlag;
        }

        public TextView getTvVehicle() {
            return tvVehicle;
        }

        public TextView getTvEquipment() {
            return tvEquipment;
        }

        public TextView getTvLocation() {
            return tvLocation;
        }
    }
}
