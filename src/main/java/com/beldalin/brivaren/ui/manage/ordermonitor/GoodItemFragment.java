/*
 * Builds one read-only card from an equipment record and an order status, both of which the caller
 * sets through the setters before the view is created. onCreateView fills the time range, goods
 * name, device name, charge bar and address from the record, colours the bar by charge level, and
 * hides the charge and position fields for later order states. The scroll callback is stored and
 * exposed through its getter and setter but is not called here.
 */
package com.beldalin.brivaren.ui.manage.ordermonitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldalin.brivaren.data.model.EquipBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;

public class GoodItemFragment extends Fragment {

    /**
     * Record shown by this card; if it is still null when the view is created, the inflated layout
     * is returned with its default contents.
     */
    private EquipBean eb;
    /**
     * Order status held as text and parsed as an integer in onCreateView to decide which fields
     * are visible.
     */
    private String orderSts;

    private PageScrollCallBack pageScrolled;

    public interface PageScrollCallBack {
        void doPageScrolled(EquipBean eb);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the root element's layout attributes are not applied by
        // this call.
        View view = inflater.inflate(R.layout.item_goods_history, null);
        TextView timeTV = (TextView) view.findViewById(R.id.tv_time);
        TextView goodsNameTV = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView equipNameTV = (TextView) view.findViewById(R.id.tv_zhb_name);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        TextView elecTV = (TextView) view.findViewById(R.id.tv_equip_elec);
        TextView positionTV = (TextView) view.findViewById(R.id.tv_position);
        if (eb != null) {
            timeTV.setText(TimeUtils.formatTime(eb.getStartTime()) + "~" + TimeUtils.formatTime(eb.getEndTime()));
            goodsNameTV.setText(eb.getGoodsName());
            String eqName = eb.getEquipName();
            // Falls back to the equipment number when StringUtils.isNull reports the equipment
            // name as missing.
            equipNameTV.setText(StringUtils.isNull(eqName) ? eb.getEquipNo() : eqName);
            // The charge text is parsed as an integer percentage and sets both the bar value and
            // its colour: above 70 is green, below 30 is red, and 30 to 70 inclusive is orange, so
            // 70 gives orange and 71 gives green.
            int electry = Integer.valueOf(eb.getElec());
            progressBar.setProgress(electry);
            if (electry > 70) {
                progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progress_green));
            } else if (electry < 30) {
                progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progress_red));
            } else {
                progressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progress_orange));
            }
            elecTV.setText(eb.getElec() + "%");
            positionTV.setText(eb.getAddress());
            try {
                // Status 4 and above hides the charge bar, charge text and position. A null or
                // non-numeric status throws NumberFormatException, which is only logged, so those
                // fields keep the visibility set by the layout.
                if (Integer.valueOf(orderSts) >= 4) {
                    progressBar.setVisibility(View.GONE);
                    elecTV.setVisibility(View.GONE);
                    positionTV.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    elecTV.setVisibility(View.VISIBLE);
                    positionTV.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    public EquipBean getEb() {
        return eb;
    }

    public void setEb(EquipBean eb) {
        this.eb = eb;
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
