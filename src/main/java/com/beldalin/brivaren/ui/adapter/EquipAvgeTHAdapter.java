/*
 * Shows one row per equipment channel with average, maximum and minimum readings in two groups, t
 * and h. Flags set through setHasWH decide which groups are visible. Every group is hidden first
 * and then re-shown by flag, so recycled rows always match the current flags. Missing readings, as
 * judged by StringUtils.isNull, display as empty text.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class EquipAvgeTHAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private boolean hasWd = false;
    private boolean hasHd = false;
    private List<EquipBean> tabLst;


    public EquipAvgeTHAdapter(Activity activity, List<EquipBean> tabLst) {
        this.activity = activity;
        this.tabLst = tabLst;

    }

    /**
     * Only stores the flags, without notifying the list, so they take effect on the next getView
     * call.
     */
    public void setHasWH(boolean hasWd,boolean hasHd) {
        this.hasWd = hasWd;
        this.hasHd = hasHd;
    }

    public int getCount() {
        return this.tabLst.size();
    }

    public Object getItem(int position) {
        return tabLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        if (view == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_equip_th_avge, null);
        }

        TextView tv_area_name = (TextView) view.findViewById(R.id.tv_area_name);
        TextView tv_t = (TextView) view.findViewById(R.id.tv_t);
        TextView tv_h = (TextView) view.findViewById(R.id.tv_h);
        TextView tv_maxt = (TextView) view.findViewById(R.id.tv_maxt);
        TextView tv_maxh = (TextView) view.findViewById(R.id.tv_maxh);
        TextView tv_mint = (TextView) view.findViewById(R.id.tv_mint);
        TextView tv_minh = (TextView) view.findViewById(R.id.tv_minh);


        LinearLayout lay_avg_t = (LinearLayout) view.findViewById(R.id.lay_avg_t);
        LinearLayout lay_avg_h = (LinearLayout) view.findViewById(R.id.lay_avg_h);
        LinearLayout lay_max_t = (LinearLayout) view.findViewById(R.id.lay_max_t);
        LinearLayout lay_max_h = (LinearLayout) view.findViewById(R.id.lay_max_h);
        LinearLayout lay_min_t = (LinearLayout) view.findViewById(R.id.lay_min_t);
        LinearLayout lay_min_h = (LinearLayout) view.findViewById(R.id.lay_min_h);

        // The row label is the bean's number followed by a suffix character.
        tv_area_name.setText(tabLst.get(position).getNum() + "路");
        tv_t.setText(!StringUtils.isNull(tabLst.get(position).getAvgT()) ? tabLst.get(position).getAvgT() : "");
        // Only h values get a percent sign, so an average of "65" shows as "65%", while t values
        // are shown unchanged.
        tv_h.setText(!StringUtils.isNull(tabLst.get(position).getAvgH()) ? tabLst.get(position).getAvgH()+"%" : "");


        tv_maxh.setText(!StringUtils.isNull(tabLst.get(position).getMaxH()) ? tabLst.get(position).getMaxH()+"%" : "");
        tv_maxt.setText(!StringUtils.isNull(tabLst.get(position).getMaxT()) ? tabLst.get(position).getMaxT() : "");
        tv_minh.setText(!StringUtils.isNull(tabLst.get(position).getMinH()) ? tabLst.get(position).getMinH()+"%" : "");
        tv_mint.setText(!StringUtils.isNull(tabLst.get(position).getMinT()) ? tabLst.get(position).getMinT() : "");


        // Resets all six sections to gone before applying the flags. Without this, a recycled view
        // could keep a section visible after its flag has been turned off.
        lay_avg_t.setVisibility(View.GONE);
        lay_avg_h.setVisibility(View.GONE);
        lay_max_t.setVisibility(View.GONE);
        lay_max_h.setVisibility(View.GONE);
        lay_min_t.setVisibility(View.GONE);
        lay_min_h.setVisibility(View.GONE);

        if (hasWd){
            lay_avg_t.setVisibility(View.VISIBLE);
            lay_max_t.setVisibility(View.VISIBLE);
            lay_min_t.setVisibility(View.VISIBLE);
        }
        if (hasHd){
            lay_avg_h.setVisibility(View.VISIBLE);
            lay_max_h.setVisibility(View.VISIBLE);
            lay_min_h.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
