/*
 * Lists video extraction jobs, one row per TakeVideoDownBean, showing vehicle name, channel, times
 * and a status badge. The badge's colour and the visible buttons depend on the bean's status code.
 * Rows reuse a ViewHolder cached in the view tag. The retake, play and download buttons pass their
 * row position to the TakeVideoCallBack given at construction, which is called without a null
 * check. updateItemDataByPosition changes a status and refreshes the list, while addNewItem and
 * setTakeVideoLst change data without notifying.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.TakeVideoDownBean;
import com.beldalin.brivaren.listener.TakeVideoCallBack;

import java.util.List;

public class TakeVideoDownAdapter extends BaseAdapter {

    private Context                 context;

    private List<TakeVideoDownBean> takeVideoLst;

    /**
     * Receives button clicks by row position; it must be non-null, since the click handlers call
     * it directly.
     */
    private TakeVideoCallBack       takeVideoCallBack;

    public TakeVideoDownAdapter(Context context, List<TakeVideoDownBean> takeVideoLst, TakeVideoCallBack takeVideoCallBack) {
        this.context = context;
        this.takeVideoLst = takeVideoLst;
        this.takeVideoCallBack = takeVideoCallBack;
    }

    @Override
    public int getCount() {
        return takeVideoLst.size();
    }

    @Override
    public Object getItem(int position) {
        return takeVideoLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TextView regNameTv, routeTv, takeStatusTv, takeTimeTv, rangeTimeTv, takeRemarkTv;
        Button reTakeBtn, playBtn, downBtn;
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.activity_vedio_take_item, null);
            regNameTv = (TextView) view.findViewById(R.id.tv_reg_name);
            routeTv = (TextView) view.findViewById(R.id.tv_route);
            takeStatusTv = (TextView) view.findViewById(R.id.tv_take_status);
            takeTimeTv = (TextView) view.findViewById(R.id.tv_take_time);
            rangeTimeTv = (TextView) view.findViewById(R.id.tv_range_time);
            takeRemarkTv = (TextView) view.findViewById(R.id.tv_take_remark);
            reTakeBtn = (Button) view.findViewById(R.id.btn_retake);
            playBtn = (Button) view.findViewById(R.id.btn_play);
            downBtn = (Button) view.findViewById(R.id.btn_down);

            viewHolder.regNameTv = regNameTv;
            viewHolder.routeTv = routeTv;
            viewHolder.takeStatusTv = takeStatusTv;
            viewHolder.takeTimeTv = takeTimeTv;
            viewHolder.rangeTimeTv = rangeTimeTv;
            viewHolder.takeRemarkTv = takeRemarkTv;
            viewHolder.reTakeBtn = reTakeBtn;
            viewHolder.playBtn = playBtn;
            viewHolder.downBtn = downBtn;

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            regNameTv = viewHolder.regNameTv;
            routeTv = viewHolder.routeTv;
            takeStatusTv = viewHolder.takeStatusTv;
            takeTimeTv = viewHolder.takeTimeTv;
            rangeTimeTv = viewHolder.rangeTimeTv;
            takeRemarkTv = viewHolder.takeRemarkTv;
            reTakeBtn = viewHolder.reTakeBtn;
            playBtn = viewHolder.playBtn;
            downBtn = viewHolder.downBtn;
        }

        regNameTv.setText(takeVideoLst.get(position).getVehicleName());
        // The channel text from getRouteStr is wrapped in full-width parentheses after a fixed
        // label.
        routeTv.setText("通道（" + takeVideoLst.get(position).getRouteStr() + "）");
        takeTimeTv.setText(takeVideoLst.get(position).getTakeTime());
        rangeTimeTv.setText(takeVideoLst.get(position).getRangeTime());

        // Every optional control is hidden first, because a recycled row keeps the visibility set
        // for its previous item. For example, a view reused from a status-3 item for a status-2
        // item would otherwise still show play and download. The remark uses INVISIBLE, so it
        // keeps its layout space, while the buttons use GONE.
        takeRemarkTv.setVisibility(View.INVISIBLE);
        reTakeBtn.setVisibility(View.GONE);
        playBtn.setVisibility(View.GONE);
        downBtn.setVisibility(View.GONE);

        // Status 3 shows download and play on a green badge, and status 2 shows only retake on a
        // red badge. Any other value is treated as in progress, with a blue badge and the remark
        // made visible.
        if (takeVideoLst.get(position).getTakeStatus() == 3) {
            downBtn.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);
            takeStatusTv.setText("提取成功");
            takeStatusTv.setBackgroundResource(R.drawable.bg_green);
        } else if (takeVideoLst.get(position).getTakeStatus() == 2) {
            reTakeBtn.setVisibility(View.VISIBLE);
            takeStatusTv.setText("提取失败");
            takeStatusTv.setBackgroundResource(R.drawable.bg_red);
        } else {
            takeStatusTv.setText("提取中");
            takeRemarkTv.setText(takeVideoLst.get(position).getTakeRemark());
            takeRemarkTv.setVisibility(View.VISIBLE);
            takeStatusTv.setBackgroundResource(R.drawable.bg_blue);
        }
        // Listeners are set on every bind so each button reports this row's position, not that of
        // an earlier item that used the same view.
        reTakeBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takeVideoCallBack.doReTakeVideoClick(position);
                    }
                }
        );
        downBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takeVideoCallBack.doDownLoadClick(position);
                    }
                }
        );
        playBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takeVideoCallBack.doPlayVideoClick(position);
                    }
                }
        );

        return view;

    }

    class ViewHolder {
        TextView regNameTv, routeTv, takeStatusTv, takeTimeTv, rangeTimeTv, takeRemarkTv;
        Button reTakeBtn, playBtn, downBtn;
    }

    /**
     * Appends without notifying, so the row appears only after a later notifyDataSetChanged, such
     * as the one in updateItemDataByPosition.
     */
    public void addNewItem(TakeVideoDownBean bean) {
        takeVideoLst.add(bean);
    }

    /**
     * Sets the bean's status and calls notifyDataSetChanged, so getView rebinds and the row's
     * badge and buttons follow the new code; e.g. setting 3 reveals play and download. The
     * position must be inside the list, or get throws IndexOutOfBoundsException.
     */
    public void updateItemDataByPosition(int position, int status) {
        takeVideoLst.get(position).setTakeStatus(status);
        notifyDataSetChanged();
    }

    public List<TakeVideoDownBean> getTakeVideoLst() {
        return takeVideoLst;
    }

    /**
     * Swaps the backing list without notifying, so rows keep showing the old data until the
     * adapter is next notified.
     */
    public void setTakeVideoLst(List<TakeVideoDownBean> takeVideoLst) {
        this.takeVideoLst = takeVideoLst;
    }
}
