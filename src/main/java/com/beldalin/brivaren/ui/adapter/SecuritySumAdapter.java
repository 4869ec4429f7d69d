/*
 * Lists summary rows of a name and a value using a recycled-view holder: the first inflation
 * builds the holder and stores it as the tag, and later calls reuse it.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SecuritySumModel;

import java.util.ArrayList;

public class SecuritySumAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SecuritySumModel> mListData;
    private LayoutInflater mInflater;

    public SecuritySumAdapter(Context mContext, ArrayList<SecuritySumModel> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        // Created once here so that getView does not look up the inflater for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    /**
     * Narrows the return type so that getView reads the model without a cast.
     */
    @Override
    public SecuritySumModel getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (null == convertView) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // without adding it; the list adds the row itself.
            convertView = mInflater.inflate(R.layout.item_security_sum, parent, false);

            vh = new ViewHolder();
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_item_security_name);
            vh.tvValue = (TextView) convertView.findViewById(R.id.tv_item_security_value);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        SecuritySumModel ssm = getItem(position);
        vh.tvName.setText(ssm.getName());
        vh.tvValue.setText(ssm.getNum());
        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
        TextView tvValue;
    }
}
