/*
 * Binds order rows for a RecyclerView table whose first column is a time label and whose eight
 * text columns t1 to t8 sit in a horizontally scrolling SynScrollerLayout inside each row.
 * setHasRouteT decides which of the eight columns show, the same for every row. Each bind
 * registers the row with the shared mSynScrollerview, so a horizontal scroll there is mirrored in
 * the row, and passes the row's touches to it. The flags are read only while binding, so
 * setHasRouteT should come before rows are bound or be followed by a refresh.
 */
package com.beldalin.brivaren.ui.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.DriverOrderLstDataBean;
import com.beldalin.brivaren.widget.SynScrollerLayout;

import java.util.List;

public class DriverOrderLstAdapter extends RecyclerView.Adapter<DriverOrderLstAdapter.ScrollViewHolder> {

    /**
     * One visibility flag per data column. All default to false, so no data column shows until
     * setHasRouteT is called.
     */
    private boolean hasT1 = false;
    private boolean hasT2 = false;
    private boolean hasT3 = false;
    private boolean hasT4 = false;
    private boolean hasT5 = false;
    private boolean hasT6 = false;
    private boolean hasT7 = false;
    private boolean hasT8 = false;

    private List<DriverOrderLstDataBean> dbLst;

    /**
     * Shared scroll layout that drives the horizontal position of every bound row and receives
     * their touch events.
     */
    private final SynScrollerLayout mSynScrollerview;

    public DriverOrderLstAdapter(List<DriverOrderLstDataBean> dbLst, SynScrollerLayout mSynScrollerview) {
        this.dbLst = dbLst;
        this.mSynScrollerview = mSynScrollerview;
    }

    /**
     * Only stores the flags; rows already on screen keep their visibility until they are bound
     * again.
     */
    public void setHasRouteT(boolean hasT1, boolean hasT2, boolean hasT3, boolean hasT4, boolean hasT5,
                             boolean hasT6, boolean hasT7, boolean hasT8){
        this.hasT1 = hasT1;
        this.hasT2 = hasT2;
        this.hasT3 = hasT3;
        this.hasT4 = hasT4;
        this.hasT5 = hasT5;
        this.hasT6 = hasT6;
        this.hasT7 = hasT7;
        this.hasT8 = hasT8;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, inflated with a null parent.
        View view = View.inflate(parent.getContext(), R.layout.item_scroll_layout_tem16_data, null);
        return new ScrollViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ScrollViewHolder holder, final int position) {

        // Drops the first five characters of the time string, so a twelve-character value keeps
        // its last seven. A string shorter than five characters makes substring throw.
        holder.timeView.setText(dbLst.get(position).getTime().substring(5));
        holder.t1View.setText(dbLst.get(position).getT1());
        holder.t2View.setText(dbLst.get(position).getT2());
        holder.t3View.setText(dbLst.get(position).getT3());
        holder.t4View.setText(dbLst.get(position).getT4());
        holder.t5View.setText(dbLst.get(position).getT5());
        holder.t6View.setText(dbLst.get(position).getT6());
        holder.t7View.setText(dbLst.get(position).getT7());
        holder.t8View.setText(dbLst.get(position).getT8());

        // Hiding all columns before re-showing them per flag means a recycled holder never keeps
        // the visibility from an earlier bind.
        holder.t1View.setVisibility(View.GONE);
        holder.t2View.setVisibility(View.GONE);
        holder.t3View.setVisibility(View.GONE);
        holder.t4View.setVisibility(View.GONE);
        holder.t5View.setVisibility(View.GONE);
        holder.t6View.setVisibility(View.GONE);
        holder.t7View.setVisibility(View.GONE);
        holder.t8View.setVisibility(View.GONE);

        if (hasT1) holder.t1View.setVisibility(View.VISIBLE);
        if (hasT2) holder.t2View.setVisibility(View.VISIBLE);
        if (hasT3) holder.t3View.setVisibility(View.VISIBLE);
        if (hasT4) holder.t4View.setVisibility(View.VISIBLE);
        if (hasT5) holder.t5View.setVisibility(View.VISIBLE);
        if (hasT6) holder.t6View.setVisibility(View.VISIBLE);
        if (hasT7) holder.t7View.setVisibility(View.VISIBLE);
        if (hasT8) holder.t8View.setVisibility(View.VISIBLE);

        holder.mSynScrollerLayout.setNomarlColor(Color.WHITE);
        //滚动部分滚动同步
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int t, int oldl, int oldt) {
                // Only the horizontal offset l is followed, and y stays 0 because the row scrolls
                // sideways only.
                holder.mSynScrollerLayout.smoothScrollTo(l, 0);
            }
        });

        // The touch is forwarded with this row's position. Returning false leaves the event
        // unconsumed, so the row's own handling still gets it.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(v, position, event);
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return dbLst.size();
    }

    /**
     * Looks up the time view, the eight column views, the row's scroll layout and its child root
     * once per created view, so binding needs no lookups.
     */
    class ScrollViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView t1View;
        public TextView t2View;
        public TextView t3View;
        public TextView t4View;
        public TextView t5View;
        public TextView t6View;
        public TextView t7View;
        public TextView t8View;
        public final SynScrollerLayout mSynScrollerLayout;
        public final LinearLayout mChildRoot;

        public ScrollViewHolder(View itemView, int viewType) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv);
            t1View = itemView.findViewById(R.id.t1);
            t2View = itemView.findViewById(R.id.t2);
            t3View = itemView.findViewById(R.id.t3);
            t4View = itemView.findViewById(R.id.t4);
            t5View = itemView.findViewById(R.id.t5);
            t6View = itemView.findViewById(R.id.t6);
            t7View = itemView.findViewById(R.id.t7);
            t8View = itemView.findViewById(R.id.t8);
            mSynScrollerLayout = itemView.findViewById(R.id.synscrollerview);
            mChildRoot = itemView.findViewById(R.id.ll_child_root);
        }
    }

    public List<DriverOrderLstDataBean> getDbLst() {
        return dbLst;
    }

    /**
     * Replaces the data without notifying the adapter; the caller must refresh afterwards.
     */
    public void setDbLst(List<DriverOrderLstDataBean> dbLst) {
        this.dbLst = dbLst;
    }
}
