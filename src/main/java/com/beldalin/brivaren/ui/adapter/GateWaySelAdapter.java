/*
 * Fills a gateway selection list, each row showing the gateway id, its number, a separate code and
 * a tag count. The number field may carry the code in brackets, which getView splits across two
 * text views. The adapter keeps the caller's list by reference, and neither addNewItem nor
 * setGwLst notifies the list view.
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
import com.beldalin.brivaren.data.model.GateWayBean;

import java.util.List;

public class GateWaySelAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<GateWayBean> gwLst;
    private LayoutInflater inflater;

    public GateWaySelAdapter(Activity mActivity, List<GateWayBean> gwLst) {
        this.mActivity = mActivity;
        this.gwLst = gwLst;
    }

    @Override
    public int getCount() {
        return gwLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gwLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled row is given, so each call below rewrites every view,
        // including the code view's visibility.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_sel_gateway, null);
        }

        TextView tvGatewayId = (TextView) convertView.findViewById(R.id.tv_gateway_id);
        TextView tvGatewayNo = (TextView) convertView.findViewById(R.id.tv_gateway_no);
        TextView tvLablesCnt = (TextView) convertView.findViewById(R.id.tv_lables_cnt);
        TextView tvGatewayCode = (TextView) convertView.findViewById(R.id.tv_gateway_code);
        tvGatewayId.setText(gwLst.get(position).getGatewayId());
        String str = gwLst.get(position).getGatewayNo();
        // Without a bracket the whole value is the number and the code view is hidden; its text is
        // also cleared so a recycled row drops its old code.
        if(!str.contains("(")){
            tvGatewayNo.setText(str);
            tvGatewayCode.setText("");
            tvGatewayCode.setVisibility(View.GONE);
        }else{
            // "no(code)": show the number and the code without the closing bracket
            tvGatewayCode.setVisibility(View.VISIBLE);
            // For "GW01(A7)": the bracket becomes a comma, giving "GW01,A7)", which splits into
            // "GW01" and "A7)", and dropping the last character yields the code "A7". The split is
            // on every comma, so parts[0] ends at the first comma.
            String gwno = str.replace("(",",");
            String[] parts = gwno.split(",");
            tvGatewayNo.setText(parts[0]);
            tvGatewayCode.setText(parts[1].substring(0,parts[1].length()-1));
        }
        tvLablesCnt.setText(gwLst.get(position).getLablesCnt());

        return convertView;
    }

    public void addNewItem(GateWayBean gateWayBean) {
        gwLst.add(gateWayBean);
    }

    public List<GateWayBean> getGwLst() {
        return gwLst;
    }

    public void setGwLst(List<GateWayBean> gwLst) {
        // Swaps the list reference only; the caller must call notifyDataSetChanged for the new
        // list to show.
        this.gwLst = gwLst;
    }

}
