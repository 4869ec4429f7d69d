/*
 * Shows one equipment record in a history-item view: a start~end time range, the goods name, an
 * equipment label, a battery bar coloured by level with its percentage, and an address. Callers
 * must set the record and the order status through the setters before the fragment's view is
 * created, because onCreateView reads both fields only once, at that moment.
 */
package com.beldalin.brivaren.order_monitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.brivaren.bean.EquipBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;

public class GoodItemFragment extends Fragment {

    /**
     * Record shown by this fragment; when null, onCreateView returns the inflated layout with no
     * data filled in.
     */
    private EquipBean eb;

    /**
     * Order status as a numeric string, parsed in onCreateView to decide whether the battery and
     * position views are shown.
     */
    private String orderSts;

    private PageScrollCallBack pageScrolled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_goods_history_item,
                null);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_goods_name = (TextView) view
                .findViewById(R.id.tv_goods_name);
        TextView tv_zhb_name = (TextView) view.findViewById(R.id.tv_zhb_name);
        ProgressBar progress_bar = (ProgressBar) view
                .findViewById(R.id.progress_bar);
        TextView tv_equip_elec = (TextView) view
                .findViewById(R.id.tv_equip_elec);
        TextView tv_position = (TextView) view.findViewById(R.id.tv_position);

        if (eb != null) {

            String startTime = TimeBean.formatTime(eb.getStartTime());
            String endTime = TimeBean.formatTime(eb.getEndTime());

            tv_time.setText(startTime + "~" + endTime);
            tv_goods_name.setText(eb.getGoodsName());
            String equipName = eb.getEquipName();
            // Falls back to the equipment number when StringUtils.isNull reports the name as
            // empty.
            tv_zhb_name.setText(StringUtils.isNull(equipName) ? eb.getEquipNo()
                    : equipName);

            int elec = Integer.valueOf(eb.getElec());
            progress_bar.setProgress(elec);
            // Colour bands: 80 uses progressbar_bg, 20 uses progressbar_bg_red, and any value from
            // 30 to 70 inclusive (for example 50 or 70) uses progressbar_bg_orange.
            if (elec > 70) {
                progress_bar.setProgressDrawable(getActivity().getResources()
                        .getDrawable(R.drawable.progressbar_bg));
            } else if (elec < 30) {
                progress_bar.setProgressDrawable(getActivity().getResources()
                        .getDrawable(R.drawable.progressbar_bg_red));
            } else {
                progress_bar.setProgressDrawable(getActivity().getResources()
                        .getDrawable(R.drawable.progressbar_bg_orange));
            }
            tv_equip_elec.setText(eb.getElec() + "%");
            tv_position.setText(eb.getAddress());

            // 订单状态>=4时隐藏电量与位置信息
            try {
                // For example "4" or "5" hides the three views and "3" shows them; a null or
                // non-numeric value throws NumberFormatException, which is caught, so the views
                // keep the visibility set in the layout.
                if(Integer.valueOf(orderSts)>=4){
                    progress_bar.setVisibility(View.GONE);
                    tv_equip_elec.setVisibility(View.GONE);
                    tv_position.setVisibility(View.GONE);
                }else{
                    progress_bar.setVisibility(View.VISIBLE);
                    tv_equip_elec.setVisibility(View.VISIBLE);
                    tv_position.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }

        }

        return view;
    }

    public EquipBean getEb() {
        return eb;
    }

    /**
     * Must be called before onCreateView runs; changing it afterwards does not update a view that
     * already exists.
     */
    public void setEb(EquipBean eb) {
        this.eb = eb;
    }

    public interface PageScrollCallBack {
        void doPageScrolled(EquipBean eb);
    }

    public String getOrderSts() {
        return orderSts;
    }

    public void setOrderSts(String orderSts) {
        this.orderSts = orderSts;
    }

    public PageScrollCallBack getPageScrolled() {
        return pageScrolled;
    }

    public void setPageScrolled(PageScrollCallBack pageScrolled) {
        this.pageScrolled = pageScrolled;
    }
}
