/*
 * Shows BaseBean items as rows of a single name, inflating item_inout_area_select and filling its
 * tv_areaname text. The list is held by reference: setBbLst replaces it and addNewItem appends to
 * it. Neither redraws, so the caller must call notifyDataSetChanged afterwards.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BaseBean;

import java.util.List;

public class MyCommBaseAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<BaseBean> bbLst;

    public MyCommBaseAdapter(Context mContext, List<BaseBean> areaList) {
        this.mContext = mContext;
        this.bbLst = areaList;
    }

    @Override
    public int getCount() {
        return bbLst.size();
    }

    @Override
    public Object getItem(int position) {

        return bbLst.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when none is offered for reuse; recycled rows just get their
        // text replaced.
        if (convertView == null) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_inout_area_select, null);
        }

        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_areaname);

        tv_name.setText(bbLst.get(position).getName());

        return convertView;
    }

    public List<BaseBean> getBbLst() {
        return bbLst;
    }

    public void setBbLst(List<BaseBean> bbLst) {
        this.bbLst = bbLst;
    }

    /**
     * Appends to the list passed in at construction or through setBbLst, which must therefore
     * accept additions.
     */
    public void addNewItem(BaseBean bb) {
        bbLst.add(bb);
    }
}
