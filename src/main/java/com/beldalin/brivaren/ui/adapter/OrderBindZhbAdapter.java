/*
 * Shows one row per order bean with its number, id, company, shipping dates and addresses. It
 * picks the bind button's label and style, and the history button's visibility, from the bound
 * count, the total count and the isLeave flag. The bind button opens OrderDetailActivity and the
 * history button opens OrderGoodsHistoryActivity, and each passes the order number. The history
 * button also passes a status group derived from the order status code. setOrzbLst can swap the
 * list, and rows read it again each time they are drawn or clicked.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OrderZhbBean;
import com.beldalin.brivaren.ui.manage.bindzhb.OrderDetailActivity;
import com.beldalin.brivaren.ui.manage.ordermonitor.OrderGoodsHistoryActivity;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * 订单-绑定-运单状态
 *
 */
public class OrderBindZhbAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<OrderZhbBean> orzbLst;
    private LayoutInflater inflater;

    public OrderBindZhbAdapter(Activity mActivity, List<OrderZhbBean> orzbLst) {
        super();
        this.mActivity = mActivity;
        this.orzbLst = orzbLst;
    }


    public List<OrderZhbBean> getOrzbLst() {
        return orzbLst;
    }


    /**
     * Replaces only the backing list reference; the adapter still needs notifyDataSetChanged for
     * the ListView to redraw.
     */
    public void setOrzbLst(List<OrderZhbBean> orzbLst) {
        this.orzbLst = orzbLst;
    }


    public int getCount() {
        return orzbLst.size();
    }

    public Object getItem(int position) {
        return orzbLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_activity_order_bind_zhb, null);
        } else {
            view = convertView;
        }
        TextView tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);// 订单号
        TextView tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);// 订单ID
        TextView tv_company = (TextView) view.findViewById(R.id.tv_company);// 委托公司
        TextView tv_transTime = (TextView) view.findViewById(R.id.tv_transTime);//托运起止日期
        TextView tv_sendAddrss = (TextView) view.findViewById(R.id.tv_sendAddrss);//起始地
        TextView tv_recvAddrss = (TextView) view.findViewById(R.id.tv_recvAddrss);// 目的地
        TextView tv_bd_desc = (TextView) view.findViewById(R.id.tv_bd_desc);// 绑定描述
        Button btn_bind_zhb = (Button) view.findViewById(R.id.btn_bind_zhb);// 绑定追货宝
        Button btn_goods_history = (Button) view.findViewById(R.id.btn_goods_history);// 绑定明细

        // 设置listView的每个条目显示的内容
        tv_order_no.setText(orzbLst.get(position).getOrderNo());// 订单号
        tv_order_id.setText(orzbLst.get(position).getOrderId());//订单ID
        tv_company.setText(orzbLst.get(position).getCompanyName());// 委托公司
        //托运日期
        String str_transTime = "";
        // The date text is built from whichever ends are present: send "A" and receive "B" give
        // "A至B", a receive time alone gives "至B", and neither gives an empty string.
        if (!StringUtils.isNull(orzbLst.get(position).getSendTime()))
            str_transTime = orzbLst.get(position).getSendTime();
        if (!StringUtils.isNull(orzbLst.get(position).getRecvTime()))
            str_transTime += "至" + orzbLst.get(position).getRecvTime();
        tv_transTime.setText(str_transTime);//托运起止日期
        tv_sendAddrss.setText(orzbLst.get(position).getSendAddrss());//起始地
        tv_recvAddrss.setText(orzbLst.get(position).getRecvAddrss());// 目的地
        // Counts arrive as strings and must parse as integers, because Integer.valueOf throws
        // NumberFormatException here and getView does not catch it. When the bound count reaches
        // or exceeds the total, the row is treated as fully bound, for example bindCnt "5" with
        // allCnt "5".
        if (Integer.valueOf(orzbLst.get(position).getBindCnt()).intValue() >= Integer.valueOf(orzbLst.get(position).getAllCnt())) {
            // A zero bound count reaches this branch only when the total is zero or below, so the
            // description is left blank.
            if (Integer.valueOf(orzbLst.get(position).getBindCnt()) == 0) {//订单无货物
                tv_bd_desc.setText("");
            } else {
                tv_bd_desc.setText(orzbLst.get(position).getBindCnt() + "个货物已绑定追货宝");
            }
            // Every branch sets text, background, color and visibility explicitly, because a
            // recycled view still carries the previous row's state.
            btn_bind_zhb.setText("查看货物");
            btn_bind_zhb.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_gray_border));
            btn_bind_zhb.setTextColor(mActivity.getResources().getColor(R.color.tx_grey_888888));
            //isLeave为1时才显示绑定明细
            if ("1".equals(orzbLst.get(position).getIsLeave())) {
                btn_goods_history.setVisibility(View.VISIBLE);
            } else {
                btn_goods_history.setVisibility(View.GONE);
            }
        } else {//未全部绑定
            // Example: bindCnt "0" and allCnt "4" with isLeave not "1" give a green button
            // labelled "绑定追货宝(0/4)". With isLeave "1", the same counts give the grey "查看货物" button
            // and a description line.
            if (Integer.valueOf(orzbLst.get(position).getBindCnt()) <= 0) {// 已经绑定货物数量<=0
                btn_bind_zhb.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_green));
                btn_bind_zhb.setTextColor(mActivity.getResources().getColor(R.color.white));
                //车辆未离开时可继续绑定，已离开则只能查看货物
                if (!"1".equals(orzbLst.get(position).getIsLeave())) {
                    tv_bd_desc.setText("");
                    btn_bind_zhb.setText("绑定追货宝" + "(" + orzbLst.get(position).getBindCnt() + "/" + orzbLst.get(position).getAllCnt() + ")");
                } else {
                    tv_bd_desc.setText("未完成绑定,车辆已离开");
                    btn_bind_zhb.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_gray_border));
                    btn_bind_zhb.setTextColor(mActivity.getResources().getColor(R.color.tx_grey_888888));
                    btn_bind_zhb.setText("查看货物");
                }

                btn_goods_history.setVisibility(View.GONE);
            } else {
                // A partly bound order, for example bindCnt "2" with allCnt "4", keeps the green
                // "绑定追货宝(2/4)" button whatever isLeave holds.
                btn_bind_zhb.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_green));
                btn_bind_zhb.setTextColor(mActivity.getResources().getColor(R.color.white));
                tv_bd_desc.setText("");
                btn_bind_zhb.setText("绑定追货宝" + "(" + orzbLst.get(position).getBindCnt() + "/" + orzbLst.get(position).getAllCnt() + ")");
                btn_goods_history.setVisibility(View.GONE);
            }
        }
        // Listeners are reattached on every getView call, so a recycled button reads the list at
        // its current position and not the one it was first built for.
        btn_bind_zhb.setOnClickListener(new View.OnClickListener() { // 点击绑定追货宝按钮

            @Override
            public void onClick(View v) {
                String orderNo = orzbLst.get(position).getOrderNo();//订单编号
                Log.i("msg", orderNo);
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                mActivity.startActivity(intent);
            }
        });
        //绑定明细
        btn_goods_history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, OrderGoodsHistoryActivity.class);
                intent.putExtra("orderNo", orzbLst.get(position).getOrderNo());
                // orderSts stays "0" when the status code does not parse, and the default group
                // "4" catches every numeric code not listed.
                String orderSts = "0";
                try {
                    int intType = Integer.valueOf(orzbLst.get(position).getOrderSts());
                    // 按订单状态码分组
                    switch (intType) {
                        case 1600:
                        case 1000:
                        case 1400:
                            orderSts = "1";
                            break;
                        case 1700:
                        case 1710:
                            orderSts = "2";
                            break;
                        case 1720:
                        case 1800:
                        case 1900:
                        case 2000:
                        case 2010:
                        case 2100:
                        case 2200:
                        case 2020:
                            orderSts = "3";
                            break;
                        default:
                            orderSts = "4";
                            break;
                    }
                } catch (NumberFormatException e) {
                    orderSts = "0";
                    e.printStackTrace();
                }
                intent.putExtra("orderSts", orderSts);//订单状态
                mActivity.startActivity(intent);
            }
        });


        return view;
    }

}
