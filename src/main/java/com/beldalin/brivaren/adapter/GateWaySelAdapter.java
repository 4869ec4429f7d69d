/*
 * Binds a list of GateWayBean items to rows of the sel_gateway_lst_item layout, showing each
 * gateway's id, number, an optional code split out of the number, and a count. The adapter reads
 * the caller's list directly, so addNewItem and setGwLst change what getCount and getView report.
 * Neither calls notifyDataSetChanged, so the caller must do that before the list view shows the
 * change.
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
import com.beldalin.brivaren.bean.GateWayBean;

import java.util.List;

public class GateWaySelAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<GateWayBean> gwLst;

    private LayoutInflater inflater;

    public GateWaySelAdapter (Activity activity, List<GateWayBean> gwLst){

        this.mActivity = activity;
        this.gwLst  = gwLst;
    }

    @Override
    public int getCount() {
        return gwLst.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return gwLst.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Inflates only when the list view has no recycled row to reuse. A recycled row has all
        // four text fields overwritten below, so it never shows the old gateway.
        if(v == null){
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.sel_gateway_lst_item, null);
        }

        TextView gatewayIdTv = (TextView) v.findViewById(R.id.tv_gateway_id);
        TextView gatewayNoTv = (TextView) v.findViewById(R.id.tv_gateway_no);
        TextView lablesCntTv = (TextView) v.findViewById(R.id.tv_lables_cnt);
        TextView gatewayCodeTv= (TextView) v.findViewById(R.id.tv_gateway_code);

        gatewayIdTv.setText(gwLst.get(position).getGatewayId());
        String gatewayNo=gwLst.get(position).getGatewayNo();
        // A number without "(" is shown whole and the code field is hidden. Otherwise "A12(B7)"
        // becomes "A12,B7)", which splits into "A12" and "B7)". The last character is then cut off
        // to show the code "B7".
        if (!gatewayNo.contains("(")){
            gatewayNoTv.setText(gatewayNo);
            gatewayCodeTv.setText("");
            gatewayCodeTv.setVisibility(View.GONE);
        }else{
            gatewayCodeTv.setVisibility(View.VISIBLE);
            String [] ss=gatewayNo.replace("(",",").split(",");
            gatewayNoTv.setText(ss[0]);
            gatewayCodeTv.setText(ss[1].substring(0,ss[1].length()-1));
        }
        lablesCntTv.setText(gwLst.get(position).getLablesCnt());
        return v;
    }

    public void addNewItem(GateWayBean gwBean){
        gwLst.add(gwBean);
    }

    public List<GateWayBean> getGwLst() {
        return gwLst;
    }

    public void setGwLst(List<GateWayBean> gwLst) {
        this.gwLst = gwLst;
    }
}
