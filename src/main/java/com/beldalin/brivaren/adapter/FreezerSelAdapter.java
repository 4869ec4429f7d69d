/*
 * Shows StoreChartBean freezers by name, with a check mark on each selected one. The check state
 * lives in the beans themselves: updateItemChecked sets it in the model, and getView reads it back
 * on the next draw. The adapter keeps no selection state of its own.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.StoreChartBean;
import java.util.List;

/**
 * Selection list of freezers; checked items show a check mark.
 */
public class FreezerSelAdapter extends BaseAdapter {
    private List<StoreChartBean> gcbLst;
    private Activity activity;
    private LayoutInflater inflater;


    public FreezerSelAdapter(Activity activity, List<StoreChartBean> freezeLst) {
        super();
        this.activity = activity;
        this.gcbLst = freezeLst;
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

    /**
     * Both branches set the visibility explicitly because rows are recycled; INVISIBLE rather than
     * GONE keeps the mark's space, so the names stay aligned.
     */
    @Override
    public View getView(final int posotion, View convertView, ViewGroup group) {
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_lst_area_sel_item,
                    null);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.tv_areaname);
        ImageView checkImv = (ImageView) convertView.findViewById(R.id.imv_check);
        nameTv.setText(gcbLst.get(posotion).getFreezerName());
        if (gcbLst.get(posotion).isChecked()) {
            checkImv.setVisibility(View.VISIBLE);
        } else {
            checkImv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Changes only the bean, so nothing redraws until the caller notifies the adapter; an
     * out-of-range position throws from List.get.
     */
    public void updateItemChecked(int position, boolean checked) {
        gcbLst.get(position).setChecked(checked);
    }

    public List<StoreChartBean> getGcbLst() {
        return gcbLst;
    }

    public void setGcbLst(List<StoreChartBean> gcbLst) {
        this.gcbLst = gcbLst;
    }

}
