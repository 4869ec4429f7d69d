/*
 * Shows a selectable list of ModelBean names. Checked entries show a check icon and blue text;
 * unchecked entries hide the icon and use dark text. A row click passes only the position to the
 * listener, and the listener decides what to change. updateItemChecked and setGcbLst change data
 * without calling notifyDataSetChanged, so the caller must trigger the redraw.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ModelBean;

import java.util.List;

public class InsuranceSelAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;

    private List<ModelBean> gcbLst;
    private onItemViewClickListener listener;

    public InsuranceSelAdapter(Activity activity, List<ModelBean> gcbLst) {
        this.activity = activity;
        this.gcbLst = gcbLst;
    }

    @Override
    public int getCount() {
        return gcbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gcbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface onItemViewClickListener {
        void onItemViewClick(int position);
    }

    /**
     * Only flips the flag; the row shows the new state after the next notifyDataSetChanged or
     * redraw.
     */
    public void updateItemChecked(int position, boolean isChecked) {
        gcbLst.get(position).setChecked(isChecked);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_area_select, null);
        }

        final TextView areaNameTv = (TextView) view.findViewById(R.id.tv_areaname);
        final ImageView checkedImv = (ImageView) view.findViewById(R.id.imv_check);
        final LinearLayout itemLayout = (LinearLayout)view.findViewById(R.id.item_layout);
        // The listener field is read at click time, and nothing happens while it is null.
        itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(position);
                }
            }
        });
        areaNameTv.setText(gcbLst.get(position).getName());
        // Both branches reset the icon and the color, because recycled rows keep the previous
        // row's state. INVISIBLE keeps the icon's space, so the row width does not shift.
        if (gcbLst.get(position).isChecked()) {
            checkedImv.setVisibility(View.VISIBLE);
            areaNameTv.setTextColor(activity.getResources().getColor(
                    R.color.blue_text));
        }
        else {
            checkedImv.setVisibility(View.INVISIBLE);
            areaNameTv.setTextColor(activity.getResources().getColor(
                    R.color.black_text_dark));
        }
        return view;
    }

    public List<ModelBean> getGcbLst() {
        return gcbLst;
    }

    public void setGcbLst(List<ModelBean> gcbLst) {
        this.gcbLst = gcbLst;
    }
    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

}
