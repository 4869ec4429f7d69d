/*
 * Binds temperature and humidity samples to table rows that show the time and two readings of each
 * quantity. setHasWH decides whether the temperature and humidity columns show values; until it is
 * called both are off and only the time appears. setThLst swaps the backing list without notifying
 * the list view, so the caller must refresh it.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import java.util.List;

public class GatewayThLstAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GatewayTHbean> thLst;

    private LayoutInflater inflater;

    public GatewayThLstAdapter(Activity activity, List<GatewayTHbean> thLst){

        this.mActivity = activity;
        this.thLst = thLst;
    }
    private boolean hasWd=false;
    private boolean hasHd=false;
    public void setHasWH(boolean hasWd,boolean hasHd){
        this.hasWd = hasWd;
        this.hasHd = hasHd;
    }
    @Override
    public int getCount() {
        return thLst.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return thLst.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Inflates only when the list view has no recycled row to reuse.
        if(v == null){
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.activity_gateway_th_lst_data_item, null);
        }

        TextView timeTv = (TextView) v.findViewById(R.id.tv_time);
        TextView t1Tv = (TextView) v.findViewById(R.id.tv_t1);
        TextView t2Tv = (TextView) v.findViewById(R.id.tv_t2);
        TextView h1Tv = (TextView) v.findViewById(R.id.tv_h1);
        TextView h2Tv= (TextView) v.findViewById(R.id.tv_h2);
        // Cells are blanked first because a recycled row keeps its old text. If parsing fails
        // below, the remaining cells stay blank instead of showing another sample's values.
        timeTv.setText("");
        t1Tv.setText("");
        t2Tv.setText("");
        h1Tv.setText("");
        h2Tv.setText("");

        try{
            String time=thLst.get(position).getTime();
            // Times longer than five characters drop their first five; for example, a 16-character
            // time shows its last 11. Shorter times are shown whole.
            if (time.length()>5){
                time=time.substring(5);
            }
            timeTv.setText(time);
            String t1=thLst.get(position).getT();
            String t2=thLst.get(position).getT2();
            String h1=thLst.get(position).getH();
            String h2=thLst.get(position).getH2();
            // A cell is blank when its reading is the missing marker (-999 for temperature, -1 for
            // humidity) or when that quantity is switched off. A value Float.valueOf cannot parse
            // leaves that cell and the rest of this row blank.
            t1Tv.setText(Float.valueOf(t1)==-999||!hasWd ? "":t1);
            t2Tv.setText(Float.valueOf(t2)==-999||!hasWd ? "":t2);
            h1Tv.setText(Float.valueOf(h1)==-1||!hasHd ? "":h1);
            h2Tv.setText(Float.valueOf(h2)==-1||!hasHd ? "":h2);
        }catch (Exception e){
            e.printStackTrace();
        }

        return v;
    }

    public List<GatewayTHbean> getThLst() {
        return thLst;
    }

    public void setThLst(List<GatewayTHbean> thLst) {
        this.thLst = thLst;
    }
}
