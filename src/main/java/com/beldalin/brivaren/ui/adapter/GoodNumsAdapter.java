/*
 * Draws the goods lines of one order inside a parent order row. Each line shows a 1-based label,
 * the name, and the count, weight and volume, each followed by an optional remark that lists
 * damaged (破损) and rejected (拒收) amounts. The modify icon hands the line's bean, the parent order
 * number given at construction, the parent row index and the line's own index to mdCall.
 * GoodAdapter supplies both mdCall and the parent position right after building this adapter.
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
import com.beldalin.brivaren.data.model.GoodNumBean;
import com.beldalin.brivaren.listener.AdapterModifyCallBack;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class GoodNumsAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GoodNumBean> gnbLst;
    private LayoutInflater inflater;
    /**
     * Order number of the parent row, passed unchanged to the modify callback.
     */
    private String goodsNo;
    private AdapterModifyCallBack mdCall;
    /**
     * Index of the parent row in the outer list; it is 0 until setParentPosition is called, and it
     * is read when the icon is clicked, not when the row is bound.
     */
    private int parentPosition;

    public GoodNumsAdapter(Activity activity,List<GoodNumBean> lst,String goodsNo){
        mActivity = activity;
        gnbLst = lst;
        this.goodsNo = goodsNo;
    }

    @Override
    public int getCount() {
        return gnbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gnbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only a fresh row inflates the layout; recycled rows reuse it, and every text,
            // visibility and listener below is set again, so nothing from an earlier goods line is
            // left behind.
            convertView = inflater.inflate(R.layout.item_do_good_sign_ttem, null);
        }
        TextView tvGoodNo = (TextView) convertView.findViewById(R.id.tv_good_no);
        TextView tvGoodName = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView tvGoodNums = (TextView) convertView.findViewById(R.id.tv_goodsNums);
        TextView tvGoodNumsRk = (TextView) convertView.findViewById(R.id.tv_goodsNumsRk);
        TextView tvGoodWeight = (TextView) convertView.findViewById(R.id.tv_goodsWeight);
        TextView tvGoodWeightRk = (TextView) convertView.findViewById(R.id.tv_goodsWeightRk);
        TextView tvGoodVolumn = (TextView) convertView.findViewById(R.id.tv_goodsVolumn);
        TextView tvGoodVolumnRk = (TextView) convertView.findViewById(R.id.tv_goodsVolumnRk);
        ImageView imgGoodModify = (ImageView)convertView.findViewById(R.id.img_modify);
        TextView tvGoodReMark = (TextView) convertView.findViewById(R.id.tv_goods_remark);

        // Position 0 shows as "货物1：", so labels count from one.
        tvGoodNo.setText("货物"+(position+1)+"：");
        tvGoodName.setText(gnbLst.get(position).getGoodName());
        tvGoodNums.setText("数量"+gnbLst.get(position).getGoodNums());
        // Weight gets the 吨 suffix and volume the m³ suffix; a weight of "2.5" shows as "重量2.5吨".
        tvGoodWeight.setText("重量"+gnbLst.get(position).getGoodWeight()+"吨");
        tvGoodVolumn.setText("体积"+gnbLst.get(position).getGoodVolum()+"m³");
        // Each of the three remarks is built in its own string that starts empty, so a line with
        // no damaged or rejected amounts leaves that remark text empty.
        String  rkStr = "";
        String rkNums = "";
        String rkWeight = "";
        // Each PS/JS value is "--", empty (null or "null" included) or numeric text. A value of
        // "--", empty or zero adds nothing to the remark. Example: PS "2" and JS "1" give
        // "破损2,拒收1".
        if ((!"--".equals(gnbLst.get(position).getGoodNumsPS())) && !StringUtils.isNull(gnbLst.get(position).getGoodNumsPS()) && (0 != Float.valueOf(gnbLst.get(position).getGoodNumsPS()))){
            rkNums += "破损"+gnbLst.get(position).getGoodNumsPS();
        }
        if ((!"--".equals(gnbLst.get(position).getGoodNumsJS())) && !StringUtils.isNull(gnbLst.get(position).getGoodNumsJS()) && (0 != Float.valueOf(gnbLst.get(position).getGoodNumsJS()))){
            rkNums += ",拒收"+gnbLst.get(position).getGoodNumsJS();
        }
        rkStr = rkNums;
        tvGoodNumsRk.setText(rkStr);
        // Weight remarks follow the same rule as counts but add 吨 to each amount: PS "0.5" with JS
        // "--" gives "破损0.5吨".
        if ((!"--".equals(gnbLst.get(position).getGoodWeightPS())) && !StringUtils.isNull(gnbLst.get(position).getGoodWeightPS()) && (0 != Float.valueOf(gnbLst.get(position).getGoodWeightPS()))){
            rkWeight += "破损"+gnbLst.get(position).getGoodWeightPS()+"吨";
        }

        if ((!"--".equals(gnbLst.get(position).getGoodWeightJS())) && !StringUtils.isNull(gnbLst.get(position).getGoodWeightJS()) && (0 != Float.valueOf(gnbLst.get(position).getGoodWeightJS()))){
            rkWeight += ",拒收"+gnbLst.get(position).getGoodWeightJS()+"吨";
        }
        rkStr = rkWeight;
        tvGoodWeightRk.setText(rkStr);

        String rkVolumn = "";
        // Volume remarks follow the same rule with no unit suffix.
        if ((!"--".equals(gnbLst.get(position).getGoodVolumPS())) && !StringUtils.isNull(gnbLst.get(position).getGoodVolumPS()) && (0 != Float.valueOf(gnbLst.get(position).getGoodVolumPS()))){
            rkVolumn += "破损"+gnbLst.get(position).getGoodVolumPS();
        }
        if ((!"--".equals(gnbLst.get(position).getGoodVolumJS())) && !StringUtils.isNull(gnbLst.get(position).getGoodVolumJS()) && (0 != Float.valueOf(gnbLst.get(position).getGoodVolumJS()))){
            rkVolumn += ",拒收"+gnbLst.get(position).getGoodVolumJS();
        }

        rkStr = rkVolumn;
        tvGoodVolumnRk.setText(rkStr);

        tvGoodReMark.setText(gnbLst.get(position).getGoodRemark());

        // Visibility looks only at StringUtils.isNull, not at the "--" or zero checks: a remark is
        // hidden when both of its values are empty, but a value of "--" or "0" keeps the view
        // visible with empty text.
        if(StringUtils.isNull(gnbLst.get(position).getGoodNumsPS()) && StringUtils.isNull(gnbLst.get(position).getGoodNumsJS())){
            tvGoodNumsRk.setVisibility(View.GONE);
        }else {
            tvGoodNumsRk.setVisibility(View.VISIBLE);
        }

        if(StringUtils.isNull(gnbLst.get(position).getGoodWeightPS()) && StringUtils.isNull(gnbLst.get(position).getGoodWeightJS())){
            tvGoodWeightRk.setVisibility(View.GONE);
        }else {
            tvGoodWeightRk.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNull(gnbLst.get(position).getGoodVolumPS()) && StringUtils.isNull(gnbLst.get(position).getGoodVolumJS())){
            tvGoodVolumnRk.setVisibility(View.GONE);
        }else {
            tvGoodVolumnRk.setVisibility(View.VISIBLE);
        }

        // The listener reads mdCall and parentPosition at click time, so values set after binding
        // still apply; with no callback a tap does nothing.
        imgGoodModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdCall != null){
                    mdCall.modifyGoodNum(gnbLst.get(position),goodsNo,parentPosition,position);
                }
            }
        });
        return convertView;
    }

    public AdapterModifyCallBack getMdCall() {
        return mdCall;
    }

    public void setMdCall(AdapterModifyCallBack mdCall) {
        this.mdCall = mdCall;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
