/*
 * Shows a RecyclerView list of drivers by short name, with selected ones in a different text
 * color. Each row's clickable container carries its adapter position as a tag. Clicks are
 * forwarded to the shared E6OnClickListener, which can read the position back from the clicked
 * view.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.drivingrecord.DrivingRecordModel;
import com.beldalin.brivaren.databinding.ItemDriverSelectBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;

import java.util.List;

public class DriverSelectAdapter extends RecyclerView.Adapter<DriverSelectAdapter.ViewHolder> {

    private Context mContext;
    private List<DrivingRecordModel> mListData;
    private E6OnClickListener mE6Listener;

    public DriverSelectAdapter(Context context, List<DrivingRecordModel> listData, E6OnClickListener e6Listener) {
        mContext = context;
        mListData = listData;
        mE6Listener = e6Listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated against the parent without attaching, as RecyclerView requires,
        // and each holder receives the same listener.
        ItemDriverSelectBinding viewBinding = ItemDriverSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(viewBinding, mE6Listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DrivingRecordModel model = mListData.get(position);
        holder.viewBinding.tvItemDriverSelect.setText(model.getDriverShortName());
        // Both branches set a color, so a recycled holder never keeps the previous row's selection
        // color.
        if (model.isSelect()) {
            holder.viewBinding.tvItemDriverSelect.setTextColor(mContext.getResources().getColor(R.color.blue_text));
        }else {
            holder.viewBinding.tvItemDriverSelect.setTextColor(mContext.getResources().getColor(R.color.black_text));
        }
        // The position is refreshed on every bind because holders are reused for different rows.
        // The listener depends on this tag to know which item was clicked.
        holder.viewBinding.clItemDriverSelect.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Registers itself as the container's click handler once at creation and passes every click
     * straight to the adapter's listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ItemDriverSelectBinding viewBinding;
        private E6OnClickListener mListener;

        public ViewHolder(ItemDriverSelectBinding binding, E6OnClickListener listener) {
            super(binding.getRoot());
            viewBinding = binding;
            viewBinding.clItemDriverSelect.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }
}
