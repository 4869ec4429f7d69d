/*
 * Draws a horizontal bar chart of event counts, one row per event type, with its name, its count
 * and a bar whose width is scaled against a reference count. The caller passes maxCnt, the count
 * that should fill maxWidth pixels, when creating the adapter. Both values stay fixed afterwards,
 * even when the list is replaced through setEvtLst or extended through addNewItem.
 */
package com.beldalin.brivaren.ui.adapter;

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

public class FlickerEventTotalAdapter extends BaseAdapter{

    private Activity mActivity;
    private List<FlickerEventTypeBean> evtLst;
    private LayoutInflater inflater;
    /**
     * The reference count for the bars; it must be positive, since it divides the width formula.
     */
    private int maxCnt = 0;
    /**
     * Bar width in pixels for an event count equal to maxCnt.
     */
    private int maxWidth = 0;

    public FlickerEventTotalAdapter(Activity mActivity, List<FlickerEventTypeBean> evtLst, int maxCnt, int maxWidth) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            inflater  = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_flicker_safe_event, null);
        }

        TextView tvEvtName = (TextView) convertView.findViewById(R.id.tv_event_name);
        TextView tvEvtBg = (TextView) convertView.findViewById(R.id.tv_event_bg);
        TextView tvEvtValue = (TextView) convertView.findViewById(R.id.tv_event_value);

        tvEvtName.setText(evtLst.get(position).getEventTypeName());
        // The count shown here also sizes the bar below: with maxWidth 300 and maxCnt 40, a count
        // of 10 gives 10 * 300 / 40 = 75 pixels, and multiplying before dividing keeps counts
        // below maxCnt from rounding to 0.
        tvEvtValue.setText(String.valueOf(evtLst.get(position).getEventCnt()));

        // 条形宽度按事件数占最大数的比例计算
        LinearLayout.LayoutParams bgPar = new LinearLayout.LayoutParams(
                evtLst.get(position).getEventCnt() * maxWidth / maxCnt, mActivity.getResources().getDimensionPixelSize(R.dimen.dim_10));
        // The margins of 20 are raw pixels, not dp, and are applied on both sides of the bar.
        bgPar.setMargins(20, 0, 20 ,0);
        // A new params object is set on every bind, so a recycled row's bar is resized to the
        // current count.
        tvEvtBg.setLayoutParams(bgPar);

        return convertView;
    }

    public List<FlickerEventTypeBean> getEvtLst() {
        return evtLst;
    }

    public void setEvtLst(List<FlickerEventTypeBean> evtLst) {
        // Swaps the list without touching maxCnt or maxWidth, so the new counts use the old scale.
        this.evtLst = evtLst;
    }

    public void addNewItem(FlickerEventTypeBean entity) {
        evtLst.add(entity);
    }

}
