/*
 * Backs a list of orders in which each row shows the order number, a selection checkbox, a link
 * that opens ResumeSignActivity for that order, and a nested MyListView of the order's goods
 * lines. Row checkboxes write into each GoodBean's checked flag and then call
 * adapterCall.setSelCnt so the host can recount selections. The modify callback mdCall is handed
 * to a fresh GoodNumsAdapter for every bound row, together with the row's position, so an edit
 * inside a nested list reaches the host with both the order index and the goods index.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GoodBean;
import com.beldalin.brivaren.listener.AdapterCallBack;
import com.beldalin.brivaren.listener.AdapterModifyCallBack;
import com.beldalin.brivaren.ui.manage.store.sign.ResumeSignActivity;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class GoodAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GoodBean> gbLst;
    private LayoutInflater inflater;
    /**
     * Optional; when it is null, checkbox changes still update the beans but nothing is told to
     * recount.
     */
    private AdapterCallBack adapterCall;
    /**
     * Not called by this adapter itself; it is forwarded to each nested GoodNumsAdapter when a row
     * is bound, so it must be set before rows are drawn, or the list refreshed afterwards, for
     * nested edits to report back.
     */
    private AdapterModifyCallBack mdCall;

    public GoodAdapter(Activity activity,List<GoodBean> lst){
        mActivity = activity;
        gbLst = lst;
    }


    @Override
    public int getCount() {
        return gbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list changes and do not stay with an
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_do_good_sign, null);
        }
        CheckBox chkSelectView = (CheckBox) convertView.findViewById(R.id.chk_select);
        TextView tvGoodsNoView = (TextView) convertView.findViewById(R.id.tv_goods_no);
        TextView tvResumeView = (TextView) convertView.findViewById(R.id.tv_resume);

        MyListView goodListView = (MyListView) convertView.findViewById(R.id.lst_goods);

        // Detach the listener first: a recycled row still holds the listener of the position it
        // showed before, and setChecked below would otherwise flip that other order's bean and
        // trigger setSelCnt.
        chkSelectView.setOnCheckedChangeListener(null);
        if(gbLst.get(position).isChecked()){
            chkSelectView.setChecked(true);
        }else {
            chkSelectView.setChecked(false);
        }

        // The listener captures this row's final position, so it writes to whichever bean sits at
        // that index when the box is toggled.
        chkSelectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    gbLst.get(position).setChecked(true);
                }else {
                    gbLst.get(position).setChecked(false);
                }

                if (adapterCall != null){
                    adapterCall.setSelCnt();
                }
            }
        });



        tvGoodsNoView.setText(gbLst.get(position).getOrderNo());
        tvResumeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId = gbLst.get(position).getOrderId();
                String orderNo = gbLst.get(position).getOrderNo();

                // Only the order id travels in the Intent, under the key "orderId", and the screen
                // is started from the host activity.
                Intent mIntent = new Intent(mActivity, ResumeSignActivity.class);
                mIntent.putExtra("orderId",orderId);
                mActivity.startActivity(mIntent);
            }
        });

        // A new nested adapter is built on every bind, wrapping this order's goods list and order
        // number; the parent position lets the modify callback tell which order the goods line
        // belongs to.
        GoodNumsAdapter mAdapter = new GoodNumsAdapter(mActivity,gbLst.get(position).getGnbLst(),gbLst.get(position).getOrderNo());
        mAdapter.setMdCall(mdCall);
        mAdapter.setParentPosition(position);
        goodListView.setAdapter(mAdapter);
        return convertView;
    }

    public List<GoodBean> getGbLst() {
        return gbLst;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setGbLst(List<GoodBean> gbLst) {
        this.gbLst = gbLst;
    }

    public AdapterCallBack getAdapterCall() {
        return adapterCall;
    }

    public void setAdapterCall(AdapterCallBack adapterCall) {
        this.adapterCall = adapterCall;
    }

    public AdapterModifyCallBack getMdCall() {
        return mdCall;
    }

    public void setMdCall(AdapterModifyCallBack mdCall) {
        this.mdCall = mdCall;
    }
}
