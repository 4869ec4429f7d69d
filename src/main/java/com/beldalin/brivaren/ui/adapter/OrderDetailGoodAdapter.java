/*
 * Renders each GoodNumBean of a signed document as a row numbered from 1. Three summary lines give
 * expected, actual and signed figures for count, weight in tonnes and volume in cubic metres.
 * Below count and weight, the row adds damaged and rejected figures, skipping any that are "0" or
 * "--"; the damaged and rejected volume line is always left empty. All values are strings joined
 * as given, with no parsing.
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
import com.beldalin.brivaren.data.model.GoodNumBean;

import java.util.List;

/**
 * 电子签收-单据详情-货物项
 *
 */
public class OrderDetailGoodAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<GoodNumBean> gnbLst;
    private LayoutInflater inflater;

    public OrderDetailGoodAdapter(Activity mActivity,
                                  List<GoodNumBean> gnbLst) {
        super();
        this.mActivity = mActivity;
        this.gnbLst = gnbLst;
    }

    public int getCount() {
        return gnbLst.size();
    }

    public Object getItem(int position) {
        return gnbLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_order_sign_detail, null);
        } else {
            view = convertView;
        }
        TextView tv_good_no = (TextView) view.findViewById(R.id.tv_good_no);// 货物编号
        TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);// 货物名称
        TextView tv_goodsNums = (TextView) view.findViewById(R.id.tv_goodsNums);// 货物数量
        TextView tv_goodsNumsRk = (TextView) view.findViewById(R.id.tv_goodsNumsRk);// 破损/拒收货物数量
        TextView tv_goodsWeight = (TextView) view.findViewById(R.id.tv_goodsWeight);// 货物重量
        TextView tv_goodsWeightRk = (TextView) view.findViewById(R.id.tv_goodsWeightRk);// 破损/拒收货物重量
        TextView tv_goodsVolumn = (TextView) view.findViewById(R.id.tv_goodsVolumn);// 货物体积
        TextView tv_goodsVolumnRk = (TextView) view.findViewById(R.id.tv_goodsVolumnRk);// 破损/拒收货物体积

        // 设置listView的每个条目显示的内容
        tv_good_no.setText("货物" + (position + 1) + "：");
        tv_goods_name.setText(gnbLst.get(position).getGoodName());
        // Example: expected "10", actual "9" and signed "8" give "预计10,实际9,签收8", shown after the
        // fixed "数量" label and its padding.
        String goodsNums = "预计" + gnbLst.get(position).getGoodNumsYj()
                + ",实际" + gnbLst.get(position).getGoodNumsSj() +
                ",签收" + gnbLst.get(position).getGoodNums();
        tv_goodsNums.setText("数量        " + goodsNums);
        // The weight and volume lines follow the same expected, actual, signed order and append
        // the unit after each figure.
        String goodsWeight = "预计" + gnbLst.get(position).getGoodWeightYj() + "吨"
                + ",实际" + gnbLst.get(position).getGoodWeightSj() + "吨"
                + ",签收" + gnbLst.get(position).getGoodWeight() + "吨";
        tv_goodsWeight.setText("重量        " + goodsWeight);
        String goodsVolumn = "预计" + gnbLst.get(position).getGoodVolumYj() + "m³"
                + ",实际" + gnbLst.get(position).getGoodVolumSj() + "m³"
                + ",签收" + gnbLst.get(position).getGoodVolum() + "m³";
        tv_goodsVolumn.setText("体积        " + goodsVolumn);
        // 货物破损数/拒收数
        String goodsNumsRk = "";
        // "0" and "--" both mean nothing is shown. Damaged "2" with rejected "1" gives "破损2,拒收1",
        // and damaged "0" with rejected "3" gives ",拒收3", starting with the comma. When both are
        // skipped, the text is empty.
        if ("0".equals(gnbLst.get(position).getGoodNumsPS()) || "--".equals(gnbLst.get(position).getGoodNumsPS()))
            goodsNumsRk += "";
        else
            goodsNumsRk += "破损" + gnbLst.get(position).getGoodNumsPS();
        if ("0".equals(gnbLst.get(position).getGoodNumsJS()) || "--".equals(gnbLst.get(position).getGoodNumsJS()))
            goodsNumsRk += "";
        else
            goodsNumsRk += ",拒收" + gnbLst.get(position).getGoodNumsJS();
        tv_goodsNumsRk.setText(goodsNumsRk);
        // 货物破损重量/拒收重量
        String goodsWeightRk = "";
        // Follows the same rule as the count line, with "吨" after each figure; for example,
        // damaged "0.5" with rejected "--" gives "破损0.5吨".
        if ("0".equals(gnbLst.get(position).getGoodWeightPS()) || "--".equals(gnbLst.get(position).getGoodWeightPS()))
            goodsWeightRk += "";
        else
            goodsWeightRk += "破损" + gnbLst.get(position).getGoodWeightPS() + "吨";
        if ("0".equals(gnbLst.get(position).getGoodWeightJS()) || "--".equals(gnbLst.get(position).getGoodWeightJS()))
            goodsWeightRk += "";
        else
            goodsWeightRk += ",拒收" + gnbLst.get(position).getGoodWeightJS() + "吨";
        tv_goodsWeightRk.setText(goodsWeightRk);
        // 货物破损体积/拒收体积不显示
        if (!"0".equals(gnbLst.get(position).getGoodVolumPS()) && !"--".equals(gnbLst.get(position).getGoodVolumPS())) {
            gnbLst.get(position).getGoodVolumPS();
        }
        if (!"0".equals(gnbLst.get(position).getGoodVolumJS()) && !"--".equals(gnbLst.get(position).getGoodVolumJS())) {
            gnbLst.get(position).getGoodVolumJS();
        }
        // Set on every call, so a recycled row never shows earlier text in this field.
        tv_goodsVolumnRk.setText("");


        return view;
    }

}
