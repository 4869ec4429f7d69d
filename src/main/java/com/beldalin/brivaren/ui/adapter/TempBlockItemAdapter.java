/*
 * Shows a list of block-check results, one collapsible row per TempBlockItemBean. getView fills
 * the summary header with the time area and a pass or fail icon. It also fills the detail section
 * with block time, height, data route, result text, remark and a nested list of hash keys. It then
 * applies the expanded state recorded for that position. Tapping the header toggles the detail
 * section and stores the new state in expandedPositions, which getView reads on the next bind, so
 * expansion survives scrolling and view recycling.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TempBlockItemBean;
import com.beldalin.brivaren.widget.MyListView;

import java.util.List;

public class TempBlockItemAdapter extends BaseAdapter {

    private Context context;

    private List<TempBlockItemBean> blockItemLst;

    /**
     * Holds only expanded positions, and a missing key reads as false, so every row starts
     * collapsed. Keys are list positions, so they match their rows only while no items are
     * inserted or removed ahead of them.
     */
    private SparseBooleanArray expandedPositions = new SparseBooleanArray();

    public TempBlockItemAdapter(Context context,List<TempBlockItemBean> blockItemLst){
        this.context = context;
        this.blockItemLst = blockItemLst;
    }

    @Override
    public int getCount() {
        return blockItemLst.size();
    }

    @Override
    public Object getItem(int position) {
        return blockItemLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        TextView timeAreaTv;// 时间段所在的 标题

        LinearLayout showHiddenLay; //显示/隐藏的按钮

        ImageView chkStatusImv;//鉴定结果的图标

        ImageView arrowImv;//显示/隐藏的图标

        LinearLayout blockItemLay;

        //详细数据
        TextView blockTimeTv;

        TextView blockHeightTv;

        TextView dataRouteTv;

        MyListView hashKeyLstView;

        TextView resultTv;

        TextView resultRkTv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener created below can reach this row's views.
        final ViewHolder holder;

        if(convertView == null){
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_temp_block,null);
            holder.showHiddenLay = (LinearLayout)convertView.findViewById(R.id.lay_show_hidden);
            holder.timeAreaTv = (TextView)convertView.findViewById(R.id.tv_times);
            holder.chkStatusImv = (ImageView)convertView.findViewById(R.id.imv_status);
            holder.arrowImv = (ImageView)convertView.findViewById(R.id.imv_arrow);

            holder.blockItemLay = (LinearLayout)convertView.findViewById(R.id.lay_block_item);
            holder.blockTimeTv = (TextView)convertView.findViewById(R.id.tv_block_time);
            holder.blockHeightTv = (TextView)convertView.findViewById(R.id.tv_block_height);
            holder.dataRouteTv = (TextView)convertView.findViewById(R.id.tv_data_route);

            holder.hashKeyLstView = (MyListView)convertView.findViewById(R.id.lst_hashkey);

            holder.resultTv = (TextView)convertView.findViewById(R.id.tv_resut);
            holder.resultRkTv = (TextView)convertView.findViewById(R.id.tv_result_rk);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.timeAreaTv.setText(blockItemLst.get(position).getTimeArea());
        // Only a status of 1 counts as passed; any other value shows the error icon and red result
        // text.
        if(this.blockItemLst.get(position).getChkStatus() == 1){
            holder.chkStatusImv.setImageResource(R.mipmap.ic_correct);
            holder.resultTv.setTextColor(context.getResources().getColor(R.color.green_light));
        } else {
            holder.chkStatusImv.setImageResource(R.mipmap.ic_error);
            holder.resultTv.setTextColor(context.getResources().getColor(R.color.red_btn_normal));
        }
        holder.blockTimeTv.setText(this.blockItemLst.get(position).getBlockTime());
        holder.blockHeightTv.setText(this.blockItemLst.get(position).getBlockHeight());
        holder.dataRouteTv.setText(this.blockItemLst.get(position).getDataRoute());

        // Uses the same status test as the icon, so icon, colour and text always agree.
        holder.resultTv.setText(this.blockItemLst.get(position).getChkStatus()==1 ? "通过验证" : "未通过验证");
        holder.resultRkTv.setText(this.blockItemLst.get(position).getChkRemark());

        // A new nested adapter is built on every bind, so a recycled row never shows the previous
        // item's hash keys.
        holder.hashKeyLstView.setAdapter(new BlockHashKeyItemAdapter(context,
                this.blockItemLst.get(position).getHashLst()));

        // The expanded state is kept per position and applied on every bind, so a recycled row
        // shows its own state. The arrow is set in the same branch so it stays in step.
        boolean expanded = expandedPositions.get(position);
        holder.blockItemLay.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.arrowImv.setImageResource(expanded ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
        // For example, tapping row 3 stores put(3, true); after it scrolls away and back, get(3)
        // is true and the row is rebuilt expanded with the up arrow.
        holder.showHiddenLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility decides the toggle, and getView has just synced it to
                // expandedPositions, so the two agree. delete is used instead of put(false) so
                // only expanded rows stay in the array.
                if(holder.blockItemLay.getVisibility() == View.VISIBLE){
                    holder.blockItemLay.setVisibility(View.GONE);
                    holder.arrowImv.setImageResource(R.mipmap.ic_arrow_down);
                    expandedPositions.delete(position);
                } else {
                    holder.blockItemLay.setVisibility(View.VISIBLE);
                    holder.arrowImv.setImageResource(R.mipmap.ic_arrow_up);
                    expandedPositions.put(position, true);
                }
            }
        });

        return convertView;
    }
}
