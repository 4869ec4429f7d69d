/*
 * Lists single gateway readings as rows of a time, two temperatures and two humidities, with no
 * chart. Values are shown as received, except that the -999 and -1 markers and any column switched
 * off by setHasWH are left blank. Both switches start false, so every value column is blank until
 * setHasWH is called.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class GatewayThLstAdapter extends BaseAdapter {

    private List<GatewayTHbean> thLst;
    private Activity mActivity;
    private LayoutInflater inflater;

    public GatewayThLstAdapter(Activity mActivity, List<GatewayTHbean> gatewayTHbeanLst){
        this.mActivity = mActivity;
        this.thLst = gatewayTHbeanLst;
    }

    private boolean hasWd = false;
    private boolean hasHd = false;

    public void setHasWH(boolean hasWd, boolean hasHd){
        this.hasWd = hasWd;
        this.hasHd = hasHd;
    }

    @Override
    public int getCount() {
        return thLst.size();
    }

    @Override
    public Object getItem(int position) {
        return thLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows keep no holder, so the five views are looked up again on every bind.
        if(convertView == null){
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_gateway_th_lst_data, null);
        }
        TextView mTVTimeView = (TextView) convertView.findViewById(R.id.tv_time);
        TextView mTVTemperature1 = (TextView) convertView.findViewById(R.id.tv_t1);
        TextView mTVTemperature2 = (TextView) convertView.findViewById(R.id.tv_t2);
        TextView mTVHunidity1 = (TextView) convertView.findViewById(R.id.tv_h1);
        TextView mTVHunidity2 = (TextView) convertView.findViewById(R.id.tv_h2);
        // A recycled row still shows its previous values; clearing first means any field the try
        // below does not reach stays blank rather than stale.
        mTVTimeView.setText("");
        mTVTemperature1.setText("");
        mTVTemperature2.setText("");
        mTVHunidity1.setText("");
        mTVHunidity2.setText("");

        try {
            // A null time throws here, and the catch then leaves every field of this row blank.
            String time = thLst.get(position).getTime();
            //获取第5个字符后的字符串
            mTVTimeView.setText(time.length() > 5 ? time.substring(5) : time);
            String t1 = thLst.get(position).getT();
            // Blank when the value is -999 or temperatures are switched off; an empty value is
            // shown as is. Non-numeric text throws in Float.valueOf, and the catch leaves the
            // remaining fields of this row blank.
            mTVTemperature1.setText((StringUtils.isNotEmpty(t1) && Float.valueOf(t1) == -999) || !hasWd ? "" : t1);

            String t2 = thLst.get(position).getT2();
            // Both "-999" and "-999.0" parse to -999 and show blank, while "23.4" is shown
            // unchanged.
            mTVTemperature2.setText((StringUtils.isNotEmpty(t2) && Float.valueOf(t2) == -999) || !hasWd ? "" : t2);

            String h1 = thLst.get(position).getH();
            // Humidity uses -1 as its marker and follows the humidity switch instead of the
            // temperature one.
            mTVHunidity1.setText((StringUtils.isNotEmpty(h1) && Float.valueOf(h1) == -1) || !hasHd ? "" : h1);

            String h2 = thLst.get(position).getH2();
            mTVHunidity2.setText((StringUtils.isNotEmpty(h2) && Float.valueOf(h2) == -1) || !hasHd ? "" : h2);

        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    public List<GatewayTHbean> getThLst() {
        return thLst;
    }

    public void setThLst(List<GatewayTHbean> thLst) {
        this.thLst = thLst;
    }
}
