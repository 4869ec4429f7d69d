/*
 * Lists alarm settings, one row per DataBean, turning each flag that is 1 or not into on or off
 * text for the alarm, platform display, alarm sound and contact notification. Rows are recycled
 * through a ViewHolder, and a tap on a row passes that setting's alarmSetId to the
 * onItemViewClickListener. setNewList replaces the data while setMoreList appends a further page
 * to it.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.RobPoliceBean;

import java.util.List;

public class RobPoliceAdapter extends BaseAdapter {

    private final Context context;
    private List<RobPoliceBean.ResultBean.DataBean> list;
    /**
     * May be null, in which case row taps do nothing.
     */
    private final onItemViewClickListener listener;

    public RobPoliceAdapter(Context context, List<RobPoliceBean.ResultBean.DataBean> list,onItemViewClickListener listener) {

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_robpolice, null);

            holder.carnumberTv = convertView.findViewById(R.id.item_carnumberTv);
            holder.callPoliceStatusTv = convertView.findViewById(R.id.item_callPoliceStatusTv);
            holder.platformShowTv = convertView.findViewById(R.id.item_platformShowTv);
            holder.alarmVoiceTv = convertView.findViewById(R.id.item_alarmVoiceTv);
            holder.notifyPersonTv = convertView.findViewById(R.id.item_notifyPersonTv);
            holder.layout = convertView.findViewById(R.id.item_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //车牌号：1:全部车辆，否则显示车牌
        holder.carnumberTv.setText(list.get(position).getIsOverAll() == 1 ? context.getResources().getString(R.string.tv_all_car) : list.get(position).getRegName());
        //报警状态：1:开启，否则关闭
        holder.callPoliceStatusTv.setText(list.get(position).getIsApply() == 1 ? context.getResources().getString(R.string.tv_callpolice_open) : context.getResources().getString(R.string.tv_callpoloce_close));
        // The background follows the same isApply flag as the text: the green corner label for 1,
        // the gray label otherwise.
        holder.callPoliceStatusTv.setBackground(list.get(position).getIsApply() == 1 ? context.getResources().getDrawable(R.drawable.bg_green_corner_mini) : context.getResources().getDrawable(R.drawable.bg_gray_label));
        //是否平台显示；1:开启，否则关闭
        holder.platformShowTv.setText(list.get(position).getIsPlateformShow() == 1 ? "开启" : "关闭");
        //是否报警声音；1:开启，否则关闭
        holder.alarmVoiceTv.setText(list.get(position).getIsAlarmSound() == 1 ? "开启" : "关闭");
        //是否通知联系人；1:通知，否则不通知
        if (list.get(position).getIsNotifyLinkman() == 1) {
            // Counts comma-separated contact ids; an empty or null id string counts as zero.
            // Example: "3,8,12" gives 3, and "3,8," gives 2 because String.split drops trailing
            // empty strings.
            int length = 0;
            if (!TextUtils.isEmpty(list.get(position).getLinkmanId())) {
                length = list.get(position).getLinkmanId().split(",").length;
            }
            holder.notifyPersonTv.setText("开启（已选"+length+"个联系人）");
        } else {
            holder.notifyPersonTv.setText("关闭");
        }

        // Reset on each bind so the id sent matches the row now shown.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                     listener.toDetail(list.get(position).getAlarmSetId());
                }
            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView carnumberTv;
        TextView callPoliceStatusTv;
        TextView platformShowTv;
        TextView alarmVoiceTv;
        TextView notifyPersonTv;
        RelativeLayout layout;
    }


    public void setNewList(List<RobPoliceBean.ResultBean.DataBean> list) {
        // Replaces the list reference, so later setMoreList calls append to this new list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<RobPoliceBean.ResultBean.DataBean> list) {
        // Appends into the current list object itself, which must therefore be mutable and is
        // shared with whoever supplied it.
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public interface onItemViewClickListener {
        /**
         * Receives the alarmSetId of the tapped row.
         */
        void toDetail(int id);
    }
}
