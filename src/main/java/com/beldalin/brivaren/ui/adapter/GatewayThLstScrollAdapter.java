/*
 * Binds reading rows into a RecyclerView in which each row's value columns sit in a horizontally
 * scrolling layout that follows a shared header layout. Every bind registers a scroll listener on
 * the header that smooth-scrolls this row to the header's x offset with y held at 0, and forwards
 * the row's touches to the header together with the position. setHasTHData picks which of the four
 * value columns are visible; every flag starts false, which hides all of them.
 */
package com.beldalin.brivaren.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GatewayTHbean;
import com.beldalin.brivaren.widget.SynScrollerLayout;

import java.util.List;

public class GatewayThLstScrollAdapter extends RecyclerView.Adapter<GatewayThLstScrollAdapter.ScrollViewHolder> {

    private final SynScrollerLayout mSynScrollerview;
    private List<GatewayTHbean> thLst;
    /**
     * The header layout is shared by all rows and fixed for the adapter's life; the reading list
     * is used as given and can be replaced through setThLst.
     */
    public GatewayThLstScrollAdapter( List<GatewayTHbean> thLst, SynScrollerLayout synScrollerview){
        this.mSynScrollerview = synScrollerview;
        this.thLst = thLst;
    }

    private boolean hasWd = false;
    private boolean hasHd = false;
    private boolean hasT1 = false;
    private boolean hasT2 = false;
    private boolean hasH1 = false;
    private boolean hasH2 = false;
    /**
     * A column shows only when both its group flag (hasWd for temperatures, hasHd for humidities)
     * and its own flag are true; e.g. hasWd true, hasT1 true and hasT2 false show just the first
     * temperature.
     */
    public void setHasTHData(boolean hasWd, boolean hasHd, boolean hasT1, boolean hasT2, boolean hasH1, boolean hasH2){
        this.hasWd = hasWd;
        this.hasHd = hasHd;
        this.hasT1 = hasT1;
        this.hasT2 = hasT2;
        this.hasH1 = hasH1;
        this.hasH2 = hasH2;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.item_scroll_layout_gateway_data, null);
        return new ScrollViewHolder(root, viewType);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {

        holder.timeView.setText(thLst.get(position).getTime().substring(5));//去掉年份
        String st1 = thLst.get(position).getT();
        String st2 = thLst.get(position).getT2();
        String sh1 = thLst.get(position).getH();
        String sh2 = thLst.get(position).getH2();
        // Temperatures are shown exactly as given, with no check for a marker value.
        holder.t1View.setText(st1);
        holder.t2View.setText(st2);

        // Only the exact text "-1" is blanked, so "-1.0" would still show; an empty or null
        // humidity also shows blank.
        if(TextUtils.isEmpty(sh1) || sh1.equals("-1")){
            holder.h1View.setText("");
        }else{
            holder.h1View.setText(sh1);
        }
        if(TextUtils.isEmpty(sh2) || sh2.equals("-1")){
            holder.h2View.setText("");
        }else{
            holder.h2View.setText(sh2);
        }

        // Every column is hidden first because a recycled holder may still have columns made
        // visible by an earlier bind.
        holder.t1View.setVisibility(View.GONE);
        holder.t2View.setVisibility(View.GONE);
        holder.h1View.setVisibility(View.GONE);
        holder.h2View.setVisibility(View.GONE);

        if(hasWd){
            if(hasT1){
                holder.t1View.setVisibility(View.VISIBLE);
            }
            if(hasT2){
                holder.t2View.setVisibility(View.VISIBLE);
            }
        }

        if(hasHd){
            if(hasH1){
                holder.h1View.setVisibility(View.VISIBLE);
            }
            if(hasH2){
                holder.h2View.setVisibility(View.VISIBLE);
            }
        }

        holder.mSynScrollerLayout.setNomarlColor(Color.WHITE);

        /**
         * 使用此设置滚动到指定的位置用来同步其他View的位置
         */
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int scrollx, int scrolly, int oldx, int oldy) {
                /**
                 * 此处需要滚动的View的Y坐标一直0就好，"position"不需要和它匹配
                 */
                holder.mSynScrollerLayout.smoothScrollTo(scrollx, 0);
            }
        });
        // Returning false leaves the touch unconsumed, so the row still handles it after the
        // header has been told.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /**
                 * 出发点击事件，让头部View作出反应
                 */
                mSynScrollerview.onTouchEvent(v, position, event);
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return thLst.size();
    }

    public List<GatewayTHbean> getThLst() {
        return thLst;
    }

    public void setThLst(List<GatewayTHbean> thLst) {
        this.thLst = thLst;
    }

    /**
     * Looks up the time view, the four value views and the row's scrolling layout once for each
     * created view.
     */
    class ScrollViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout mChildRoot;
        public final SynScrollerLayout mSynScrollerLayout;
        public TextView timeView, t1View, t2View, h1View, h2View;

        public ScrollViewHolder(View itemView, int type) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv);
            t1View = itemView.findViewById(R.id.t1);
            t2View = itemView.findViewById(R.id.t2);
            h1View = itemView.findViewById(R.id.h1);
            h2View = itemView.findViewById(R.id.h2);
            mSynScrollerLayout = itemView.findViewById(R.id.synscrollerview);
            mChildRoot = (LinearLayout) itemView.findViewById(R.id.ll_child_root);
        }
    }

}
