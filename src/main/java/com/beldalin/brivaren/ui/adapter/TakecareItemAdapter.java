/*
 * Binds a vehicle's maintenance items as rows showing a shortened name, an expiry date and a
 * mileage value. The mileage and expiry labels are coloured by how close each item is to being
 * due. getView reads every field from the bean at the given position and sends taps on the row to
 * an onItemViewClickListener as that item's keepNo. TakecareManagerAdapter builds one of these for
 * each vehicle row.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TakecareManagerBean;
import com.beldalin.brivaren.utils.TimeUtils;

import java.util.List;

public class TakecareItemAdapter extends BaseAdapter {
    private final Context context;
    private List<TakecareManagerBean.ResultBean.DataBean.AppCarKeepVOListBean> list;
    private onItemViewClickListener listener;

    public TakecareItemAdapter(Context context, List<TakecareManagerBean.ResultBean.DataBean.AppCarKeepVOListBean> list) {
        this.context = context;
        this.list = list;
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

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and cache the child views only for a new row. A recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_takecareitem, null);
            holder.nameTv = convertView.findViewById(R.id.item_nameTv);
            holder.endTimeTv = convertView.findViewById(R.id.item_endTimeTv);
            holder.meterTv = convertView.findViewById(R.id.item_meterTv);
            holder.layout = convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(list.get(position).getCarKeepName())) {
            // Long names keep their first 10 and last 10 characters with ... between them. A
            // 30-character name replaces characters 10 to 19, giving 23 characters. Names of 21
            // characters or fewer are shown whole.
            if (list.get(position).getCarKeepName().length() > 21) {
                StringBuilder builder = new StringBuilder(list.get(position).getCarKeepName());
                builder.replace(10, list.get(position).getCarKeepName().length() - 10, "...");
                holder.nameTv.setText(builder.toString());
            } else {
                holder.nameTv.setText(list.get(position).getCarKeepName());
            }
        } else {
            holder.nameTv.setText("---");
        }
        holder.endTimeTv.setText(list.get(position).getExprie());
        // The odometer value arrives as a string and is parsed to decide which case applies. A
        // nonzero value such as 1500 shows as 1500KM.
        if (Double.valueOf(list.get(position).getCarKeepOdometer()) != 0) {
            holder.meterTv.setText(list.get(position).getCarKeepOdometer() + "KM");
        } else {
            // A zero reading is hidden only when the item has no mileage period, no entered
            // reading, no time value and no day cycle. If any of these is set, the zero is shown
            // with its KM suffix.
            if ((list.get(position).getOdomKeepPeriod() == 0) && (list.get(position).getCarKeepOdometerInput() == 0)
                    && (list.get(position).getRbTime() == 0) && (list.get(position).getCycleByDay() == 0)){
                holder.meterTv.setText("");
            }else {
                holder.meterTv.setText(list.get(position).getCarKeepOdometer() + "KM");
            }
        }
        // A negative remaining mileage is drawn in the warning colour, and zero or positive values
        // in grey.
        holder.meterTv.setTextColor(Double.parseDouble(list.get(position).getCarKeepOdometer()) < 0 ? context.getResources().getColor(R.color.color_f56c6c)
                : context.getResources().getColor(R.color.tx_black_666666));
        // The days from today to the end time choose the colour: overdue is red, under 30 days is
        // orange, and anything else is grey.
        if (TimeUtils.daysBetween(TimeUtils.getCurrentDate2(), list.get(position).getEndTime()) < 0) {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_f56c6c));//超过0即为超期
        } else if (TimeUtils.daysBetween(TimeUtils.getCurrentDate2(), list.get(position).getEndTime()) < 30) {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.color_e6a23c));
        } else {
            holder.endTimeTv.setTextColor(context.getResources().getColor(R.color.tx_black_666666));
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The click reports the item's keepNo rather than its position, so the
                    // receiver does not need this adapter's list.
                    listener.onItemViewClick(list.get(position).getKeepNo());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        TextView endTimeTv;
        TextView meterTv;
        LinearLayout layout;
    }

    public interface onItemViewClickListener {
        void onItemViewClick(String keepNo);
    }
}
