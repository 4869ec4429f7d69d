/*
 * RecyclerView adapter for selectable SelectModel entries. Each row shows a check box set from
 * isSelect, the name, and a delete button. Every ViewHolder sends clicks on any of its three
 * widgets to the one E6OnClickListener given at construction. onBindViewHolder stores the row
 * position as each widget's tag, so the listener can read which row was clicked from the view it
 * receives. The caller's ArrayList is kept as is, so changes to it show only after the usual
 * RecyclerView notify calls.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelectModel;
import com.beldalin.brivaren.listener.E6OnClickListener;

import java.util.ArrayList;

public class VoiceRemindAdapter extends RecyclerView.Adapter<VoiceRemindAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SelectModel> mListData;
    private E6OnClickListener mE6Listener;

    public VoiceRemindAdapter(Context context, ArrayList<SelectModel> listData, E6OnClickListener listener) {
        mContext = context;
        mListData = listData;
        mE6Listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_remind, parent, false), mE6Listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectModel model = mListData.get(position);

        holder.getTv().setText(model.getName());
        holder.getCb().setChecked(model.isSelect());

        // The tags are reset on every bind because a reused holder would otherwise still carry the
        // position of the row it showed before.
        holder.getCb().setTag(position);
        holder.getTv().setTag(position);
        holder.getIbDelete().setTag(position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final CheckBox cb;
        private final TextView tv;
        private final ImageButton ibDelete;
        private E6OnClickListener mListener;

        public ViewHolder(@NonNull View itemView, E6OnClickListener listener) {
            super(itemView);
            cb = itemView.findViewById(R.id.cb_voice_remind);
            tv = itemView.findViewById(R.id.tv_voice_remind);
            ibDelete = itemView.findViewById(R.id.ib_voice_remind);
            // The holder itself listens on all three widgets, so one onClick serves them. The
            // receiver tells them apart by the clicked view and its position tag.
            cb.setOnClickListener(this);
            tv.setOnClickListener(this);
            ibDelete.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        public CheckBox getCb() {
            return cb;
        }

        public TextView getTv() {
            return tv;
        }

        public ImageButton getIbDelete() {
            return ibDelete;
        }
    }
}
