/*
 * Lists the goods of one order, one row per OrderGoodsBean, with name, count, weight in tonnes,
 * volume in cubic metres and any zhb code. A row's bind button appears only for unbound goods that
 * need binding while isLeave is "0". Tapping it opens a DialogMenuSelect: the first item hands
 * orderNo and goodsId to the scan callback, and the second starts ZhbSelectActivity with the same
 * two extras. setCallBack must be called before a user picks the scan item, because the callback
 * field is read only at that moment.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OrderGoodsBean;
import com.beldalin.brivaren.listener.OrderBindZhbScanCallback;
import com.beldalin.brivaren.ui.dialog.DialogMenuSelect;
import com.beldalin.brivaren.ui.manage.goodsorder.ZhbSelectActivity;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * 订单详情-货物列表适配器
 *
 */
public class OrderDetailAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<OrderGoodsBean> ogbLst;
    private LayoutInflater inflater;
    /**
     * Stays null until setCallBack is called; only the scan menu item dereferences it.
     */
    private OrderBindZhbScanCallback callBack;
    /**
     * Fixed at construction and sent with every bind request from this adapter.
     */
    private String orderNo;

    public OrderDetailAdapter(Activity mActivity, List<OrderGoodsBean> ogbLst,
                              String orderNo) {
        super();
        this.mActivity = mActivity;
        this.ogbLst = ogbLst;
        this.orderNo = orderNo;
    }

    public int getCount() {
        return ogbLst.size();
    }

    public Object getItem(int position) {
        return ogbLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_order_detail, null);
        } else {
            view = convertView;
        }

        TextView tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);// 货物名称
        TextView tv_goodsCnt = (TextView) view.findViewById(R.id.tv_goodsCnt);// 货物数量
        TextView tv_goodsWeight = (TextView) view.findViewById(R.id.tv_goodsWeight);// 货物重量
        TextView tv_goodsVolum = (TextView) view.findViewById(R.id.tv_goodsVolum);// 货物体积
        TextView tv_zhb_code = (TextView) view.findViewById(R.id.tv_zhb_code);// 追货宝编号
        Button btn_bindZHB = (Button) view.findViewById(R.id.btn_bindZHB);// 绑定按钮
        TextView tv_zhb_lable = (TextView) view.findViewById(R.id.tv_zhb_lable);

        // 设置listView的每个条目显示的内容
        tv_goodsName.setText(ogbLst.get(position).getGoodsName());
        tv_goodsCnt.setText("x" + ogbLst.get(position).getGoodsCnt());
        tv_goodsWeight.setText(ogbLst.get(position).getGoodsWeight() + "吨");
        tv_goodsVolum.setText(ogbLst.get(position).getGoodsVolum() + "m³");
        // A code that StringUtils.isNull rejects is replaced by an empty string, so a recycled row
        // does not keep another item's code.
        if (!StringUtils.isNull(ogbLst.get(position).getZhbCode())) {
            tv_zhb_code.setText(ogbLst.get(position).getZhbCode());
        } else {
            tv_zhb_code.setText("");
        }
        // zhbId must parse as a long, and any value above zero counts as bound and hides the
        // button. Values such as "0" or "-1" fall through to the need and leave check.
        if (Long.valueOf(ogbLst.get(position).getZhbId()) > 0) { //货物已绑定追货宝
            btn_bindZHB.setVisibility(View.GONE);
        } else {//货物未绑定追货宝
            //需要绑定且isLeave为0时显示绑定按钮
            if ("1".equals(ogbLst.get(position).getNeedZhb()) && "0".equals(ogbLst.get(position).getIsLeave()))
                btn_bindZHB.setVisibility(View.VISIBLE);
            else
                btn_bindZHB.setVisibility(View.GONE);
        }
        btn_bindZHB.setOnClickListener(new View.OnClickListener() {     // 绑定按钮点击事件

            @Override
            public void onClick(View arg0) {
                // goodsId is read when the button is tapped rather than when the row is built, and
                // it is final so the dialog listener can capture it.
                final String goodsId = ogbLst.get(position).getGoodsId();//货物ID
                DialogMenuSelect dialogSelect = new DialogMenuSelect(mActivity, "扫一扫追货宝", "手动选择追货宝");
                dialogSelect.setMenuItemListner(new DialogMenuSelect.MenuItemClickListner() {
                    @Override
                    public void onMenuItem2Click() {
                        Intent intent = new Intent(mActivity, ZhbSelectActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("goodsId", goodsId);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void onMenuItem1Click() {
                        callBack.startScan(orderNo, goodsId);
                    }
                });
                // A new dialog is created on every tap, so each one carries the goodsId of the row
                // that was tapped.
                dialogSelect.show();
            }
        });

        return view;
    }

    public void setCallBack(OrderBindZhbScanCallback callBack) {
        this.callBack = callBack;
    }
}
