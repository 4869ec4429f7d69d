/*
 * Draws one horizontal bar per event type, showing the type name, its count and a bar whose width
 * grows with the count. maxCnt and maxWidth are fixed when the adapter is built, and a row whose
 * count equals maxCnt gets a bar exactly maxWidth wide.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.FlickerEventTypeBean;

import java.util.List;

/**
 * 闪客-安全事件分类型总计适配器
 */
public class FlickerEventTotalAdapter extends BaseAdapter {
    
    private List<FlickerEventTypeBean> evtLst;

    private Activity mActivity;

    private LayoutInflater inflater= null;

    private int maxCnt;
    private int maxWidth;

    public FlickerEventTotalAdapter(Activity mActivity, List<FlickerEventTypeBean> evtLst, int maxCnt, int maxWidth) {
        super();
        this.maxCnt = maxCnt;
        this.mActivity = mActivity;
        this.evtLst = evtLst;
        this.maxWidth = maxWidth;
    }

    @Override
    public int getCount() {
        return evtLst.size();
    }

    @Override
    public Object getItem(int position) {
        return evtLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View v;
        if(convertView==null) {
            inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.activity_flicker_safe_event_item, null);
        } else
            v = convertView;

        TextView tvEventName = v.findViewById(R.id.tv_event_name);
        TextView tvEventBg = v.findViewById(R.id.tv_event_bg);
        TextView tvEventValue = v.findViewById(R.id.tv_event_value);

        tvEventName.setText(evtLst.get(position).getEventTypeName());
        tvEventValue.setText(String.valueOf(evtLst.get(position).getEventCnt()));

        // 条形宽度按事件数占最大数的比例计算
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(evtLst.get(position).getEventCnt() * maxWidth / maxCnt, mActivity.getResources().getDimensionPixelSize(R.dimen.dim_10));
        // The margins are raw pixels, 20 on the left and 20 on the right, and are not scaled by
        // screen density.
        layoutParams.setMargins(20, 0, 20, 0);
        tvEventBg.setLayoutParams(layoutParams);

        return v;
    }

    public List<FlickerEventTypeBean> getEvtLst() {
        return evtLst;
    }

    public void setEvtLst(List<FlickerEventTypeBean> evtLst) {
        this.evtLst = evtLst;
    }

    public void addNewItem(FlickerEventTypeBean bean) {
        evtLst.add(bean);
    }
}
