/*
 * Shows editable time ranges from ChangeTimeSettingBean entries, each with a start time, an end
 * time and a delete icon. The adapter never edits the data: taps on start, end or delete call back
 * with the row position. The listener can change the shared list obtained from getList, and the
 * adapter must then be notified to redraw.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ChangeTimeSettingBean;

import java.util.List;

public class ChangeTimeSettingAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Final, so one list object serves the adapter's whole life; changes come only from changing
     * its contents, for example through getList.
     */
    private final List<ChangeTimeSettingBean> list;
    private final onItemViewClickListener listener;

    public interface onItemViewClickListener {
        void chooseStartTime(int position, String startTime);

        void chooseEndTime(int position, String endTime);

        void delete(int position);
    }

    public ChangeTimeSettingAdapter(Context context, List<ChangeTimeSettingBean> list, onItemViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_changetimesetting, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_titleIv);
            holder.startTimeTv=(TextView)convertView.findViewById(R.id.item_startTimeTv);
            holder.endTimeTv = (TextView) convertView.findViewById(R.id.item_endTimeTv);
            holder.deleteIv = (ImageView) convertView.findViewById(R.id.item_deleteIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Empty or null times show the full-day defaults 00:00:00 and 23:59:59 on screen only; the
        // bean keeps its empty value.
        holder.startTimeTv.setText(TextUtils.isEmpty(list.get(position).getStartTime()) ? "00:00:00" : list.get(position).getStartTime());
        holder.endTimeTv.setText(TextUtils.isEmpty(list.get(position).getEndTime()) ? "23:59:59" : list.get(position).getEndTime());
        // With a single row the delete icon is hidden, so this screen cannot remove the last
        // range. The check runs on each bind, so after rows are removed down to one, a redraw is
        // needed before that row loses its icon.
        holder.deleteIv.setVisibility(list.size() == 1 ? View.GONE : View.VISIBLE);

        holder.startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the stored start time, which is empty or null when the row shows the
                    // default, not the text on screen.
                    listener.chooseStartTime(position, list.get(position).getStartTime());
                }
            }
        });

        holder.endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.chooseEndTime(position, list.get(position).getEndTime());
                }
            }
        });

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is sent; the callback decides how the list shrinks.
                    listener.delete(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView titleTv;
        TextView startTimeTv;
        TextView endTimeTv;
        ImageView deleteIv;
    }

    public List<ChangeTimeSettingBean> getList() {
        return list;
    }
}
