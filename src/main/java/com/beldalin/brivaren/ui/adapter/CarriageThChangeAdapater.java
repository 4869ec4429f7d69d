/*
 * Renders each CarriageTHchangeBean as a row with a status arrow, a remark, an optional way line
 * and a shortened time. Rows are inflated only when no recycled view is given, and each child view
 * is looked up again on every bind.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CarriageTHchangeBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class CarriageThChangeAdapater extends BaseAdapter {
    private Activity activity;
    private List<CarriageTHchangeBean> changeLst;
    private LayoutInflater inflater;

    public CarriageThChangeAdapater(Activity activity, List<CarriageTHchangeBean> changeLst) {
        this.activity = activity;
        this.changeLst = changeLst;
    }

    @Override
    public int getCount() {
        return changeLst.size();
    }

    @Override
    public Object getItem(int position) {
        return changeLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_carriage_th_change, null);
        }

        ImageView imv_arrow_sts = (ImageView) convertView.findViewById(R.id.imv_arrow_sts);
        TextView tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
        TextView tv_way = (TextView) convertView.findViewById(R.id.tv_way);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        // Status "1" picks dd_shang and "-1" picks dd_xia. Any other value, null included, clears
        // the image so a recycled row does not keep the arrow of an earlier item.
        if ("1".equals(changeLst.get(position).getStatus())) {
            imv_arrow_sts.setImageResource(R.mipmap.dd_shang);
        } else if ("-1".equals(changeLst.get(position).getStatus())) {
            imv_arrow_sts.setImageResource(R.mipmap.dd_xia);
        } else {
            imv_arrow_sts.setImageDrawable(null);
        }

        tv_remark.setText(changeLst.get(position).getRemark());
        tv_way.setText(changeLst.get(position).getWay());

        // The way line is gone whenever StringUtils.isNull is true for it, so rows without one
        // take no space.
        if (!StringUtils.isNull(changeLst.get(position).getWay())) {
            tv_way.setVisibility(View.VISIBLE);
        } else {
            tv_way.setVisibility(View.GONE);
        }

        String time = "";
        // Times longer than 16 characters show characters 11 to 15; for a value laid out as
        // yyyy-MM-dd HH:mm:ss that is the HH:mm part. A time of 16 characters or fewer shows an
        // empty label.
        if (changeLst.get(position).getTime().length() > 16) {
            time = changeLst.get(position).getTime().substring(11, 16);
        }

        tv_time.setText(time);
        return convertView;
    }
}
