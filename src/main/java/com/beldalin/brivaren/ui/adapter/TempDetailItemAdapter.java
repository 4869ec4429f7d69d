/*
 * Lists temperature readings, one row per THBean, each showing a shortened time and four readings.
 * Each bind looks up its five TextViews again rather than caching them. A cell is left blank when
 * its reading is the -999 marker or when any of the four readings fails to parse.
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
import com.beldalin.brivaren.data.model.THBean;

import java.util.List;

public class TempDetailItemAdapter extends BaseAdapter {
    /**
     * Used only to reach the layout inflater service.
     */
    private Activity mActivity;
    private LayoutInflater inflater;

    private List<THBean> thbLst;

    public TempDetailItemAdapter(
            Activity mActivity,
            List<THBean> thbLst) {
        this.mActivity = mActivity;

        this.thbLst = thbLst;
    }


    @Override
    public int getCount() {
        return thbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return thbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // The inflater is fetched only when a new row is inflated.
            inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_temprature_detail,null);
        }
        // No holder is cached, so these lookups run on every bind, for recycled rows as well as
        // new ones.
        TextView timeTv = (TextView)convertView.findViewById(R.id.tv_time);
        TextView t1Tv = (TextView)convertView.findViewById(R.id.tv_t1);
        TextView t2Tv = (TextView)convertView.findViewById(R.id.tv_t2);
        TextView t3Tv = (TextView)convertView.findViewById(R.id.tv_t3);
        TextView t4Tv = (TextView)convertView.findViewById(R.id.tv_t4);

        try {
            // substring(5) drops the first five characters of the time string, so the string must
            // be at least five characters long.
            timeTv.setText(this.thbLst.get(position).getTime().substring(5));
            // Each Float is unboxed and -999 is widened to float for the comparison, so "-999",
            // "-999.0" and "-9.99E2" all match and show as blank.
            String th1,th2,th3,th4;
            // -999 marks a missing reading
            th1 = (Float.valueOf(this.thbLst.get(position).getTh1()) == -999 ? "" :
                          this.thbLst.get(position).getTh1());
            th2 = (Float.valueOf(this.thbLst.get(position).getTh2()) == -999 ? "" :
                              this.thbLst.get(position).getTh2());
            th3 = (Float.valueOf(this.thbLst.get(position).getTh3()) == -999 ? "" :
                              this.thbLst.get(position).getTh3());
            th4 = (Float.valueOf(this.thbLst.get(position).getTh4()) == -999 ? "" :
                              this.thbLst.get(position).getTh4());
            // All four readings are parsed before any cell is set. If one is not a number, all four
            // cells are cleared on this bind.
            t1Tv.setText(th1);
            t2Tv.setText(th2);
            t3Tv.setText(th3);
            t4Tv.setText(th4);
        } catch (NumberFormatException e) {
            // The time cell is set before parsing starts, so it keeps its value while the readings
            // are cleared.
            t1Tv.setText("");
            t2Tv.setText("");
            t3Tv.setText("");
            t4Tv.setText("");
            e.printStackTrace();
        }

        return convertView;
    }
}
