/*
 * Lists stored user history entries by their account text and passes the tapped UserHistoryModel
 * to the listener given at construction. setNewList swaps the backing list and refreshes the rows
 * in one call.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.UserHistoryModel;

import java.util.List;

public class UserHistoryAdapter extends BaseAdapter {
    private List<UserHistoryModel> list;
    private final Context context;

    /**
     * The listener may be null, and taps are then ignored.
     */
    public UserHistoryAdapter(Context context, List<UserHistoryModel> list, onItemViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    private final onItemViewClickListener listener;

    public interface onItemViewClickListener {
        void onItemViewClick(UserHistoryModel model);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_history, null);
            viewHolder.nameTv = convertView.findViewById(R.id.item_nameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameTv.setText(list.get(position).getAccount());
        // Only the name text reacts to taps. The model is looked up at click time, so after
        // setNewList it is the entry from the new list.
        viewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(list.get(position));
                }
            }
        });

        return convertView;
    }

    /**
     * Also calls notifyDataSetChanged, so the rows redraw right away with the new entries.
     */
    public void setNewList(List<UserHistoryModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView nameTv;
    }
}
