/*
 * Lists alarm settings for vehicles, each row showing the vehicle number or an all-vehicles label,
 * whether the alarm is enabled, its time windows and its duration. Time windows arrive as a
 * semicolon-separated string of "start,end" second counts, which getView turns into padded
 * hh:mm:ss ranges. Tapping a row reports that entry's alarm set id to the listener given at
 * construction. setNewList replaces the backing list and setMoreList appends to the current one;
 * both refresh the view.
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
import com.beldalin.brivaren.data.model.CarChangesBean;

import java.util.List;

public class CarChangesAdapter extends BaseAdapter {

    private final Context context;
    private List<CarChangesBean.ResultBean.DataBean> list;
    /**
     * May be null, in which case row taps are ignored.
     */
    private final onItemViewClickListener listener;
    private long startSecond;
    /**
     * Scratch fields that getView reuses for the padded parts of each window; they are overwritten
     * on every loop pass and carry nothing between rows.
     */
    private String startHourData, startMinData, startSecData;
    private String endHourData, endMinData, endSecData;

    /**
     * Callback for row taps; it receives the alarm set id rather than the list position.
     */
    public interface onItemViewClickListener {
        void toDetail(int alarmID);
    }


    public CarChangesAdapter(Context context, List<CarChangesBean.ResultBean.DataBean> list, onItemViewClickListener listener) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carchanges, null);
            holder.carnumberTv = (TextView) convertView.findViewById(R.id.item_carnumberTv);
            holder.callPoliceStatusTv = (TextView) convertView.findViewById(R.id.item_callPoliceStatusTv);
            holder.changeTimeTv = (TextView) convertView.findViewById(R.id.item_changeTimeTv);
            holder.continueTimeTv = (TextView) convertView.findViewById(R.id.item_continueTimeTv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //车牌号
        holder.carnumberTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsOverall() == 1 ? context.getResources().getString(R.string.tv_all_car) : list.get(position).getVehicleNo());
        //报警是否启用
        holder.callPoliceStatusTv.setText(list.get(position).getAlCommonAlarmSetPO().getIsApply() == 1 ? context.getResources().getString(R.string.tv_callpolice_open) : context.getResources().getString(R.string.tv_callpoloce_close));
        // Both text and background follow isApply == 1, so an enabled alarm gets the green label
        // and any other value gets the gray one.
        holder.callPoliceStatusTv.setBackground(list.get(position).getAlCommonAlarmSetPO().getIsApply() == 1 ? context.getResources().getDrawable(R.drawable.bg_green_corner_mini) : context.getResources().getDrawable(R.drawable.bg_gray_label));
        //报警日期
        if (!TextUtils.isEmpty(list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr())) {
            // Each ";" piece is one window, and String.split drops trailing empty pieces, so a
            // trailing ";" adds no window.
            String[] datas = list.get(position).getAlCommonAlarmSetPO().getAlarmTimeStr().split(";");
            String timeStr = "";
            for (int i = 0; i < datas.length; i++) {
                // Each piece must be "start,end" with numeric seconds; Long.valueOf throws
                // NumberFormatException on non-numeric text, and a piece with no comma fails when
                // datas2[1] is read.
                String[] datas2 = datas[i].split(",");

                // The seconds are split into hours, minutes and leftover seconds; for 3725, hour =
                // 1, minute = 125 / 60 = 2 and second = 3725 - 3600 - 120 = 5.
                long startHour = Long.valueOf(datas2[0]) / 60 / 60;
                long startMin = (Long.valueOf(datas2[0]) % (60 * 60)) / 60;
                long startSec = Long.valueOf(datas2[0]) - startHour * 60 * 60 - startMin * 60;

                long endHour = Long.valueOf(datas2[1]) / 60 / 60;
                long endMin = (Long.valueOf(datas2[1]) % (60 * 60)) / 60;
                long endSec = Long.valueOf(datas2[1]) - endHour * 60 * 60 - endMin * 60;
                // Each part is left-padded to two digits, so 3725 becomes "01:02:05"; values of 10
                // or more are printed as they are.
                if (startHour < 10) {
                    startHourData = "0" + startHour;
                } else {
                    startHourData = String.valueOf(startHour);
                }
                if (startMin < 10) {
                    startMinData = "0" + startMin;
                } else {
                    startMinData = String.valueOf(startMin);
                }
                if (startSec < 10) {
                    startSecData = "0" + startSec;
                } else {
                    startSecData = String.valueOf(startSec);
                }

                if (endHour < 10) {
                    endHourData = "0" + endHour;
                } else {
                    endHourData = String.valueOf(endHour);
                }
                if (endMin < 10) {
                    endMinData = "0" + endMin;
                } else {
                    endMinData = String.valueOf(endMin);
                }
                if (endSec < 10) {
                    endSecData = "0" + endSec;
                } else {
                    endSecData = String.valueOf(endSec);
                }

                String startAlarmTime = startHourData + ":" + startMinData + ":" + startSecData;
                String endAlarmTime = endHourData + ":" + endMinData + ":" + endSecData;
                // Each window is start, the range character and end, followed by the full-width
                // separator; start 3725 and end 7200 give "01:02:05", then the range character,
                // then "02:00:00".
                timeStr = timeStr + startAlarmTime + "至" + endAlarmTime + "；";
            }
            // Drops the last separator. The length check matters because a string of only ";"
            // splits to an empty array, which leaves timeStr empty.
            if (timeStr.length() > 0) {
                timeStr = timeStr.substring(0, timeStr.length() - 1);
            }
            holder.changeTimeTv.setText(timeStr);
        } else {
            // An empty or null time string clears the field, which also removes text left on a
            // recycled row.
            holder.changeTimeTv.setText("");
        }

        //报警时长
        holder.continueTimeTv.setText(list.get(position).getContinueTime() + "秒");
        // A new listener is set on every bind so that a recycled row reports the id of the item
        // now shown at this position, not the item it was first inflated for.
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

    class ViewHolder {
        TextView carnumberTv, callPoliceStatusTv, changeTimeTv, continueTimeTv;
        RelativeLayout layout;
    }

    public void setNewList(List<CarChangesBean.ResultBean.DataBean> ndata) {
        // Replaces the reference, so the adapter then reads the caller's list and later appends to
        // it.
        this.list = ndata;
        notifyDataSetChanged();
    }

    public void setMoreList(List<CarChangesBean.ResultBean.DataBean> ndata) {
        // Appends into the current list object itself, so the list passed to the constructor or to
        // setNewList grows too, and that list must support addAll.
        this.list.addAll(ndata);
        notifyDataSetChanged();
    }
}
