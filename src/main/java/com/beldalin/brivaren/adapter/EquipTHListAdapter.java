/*
 * Binds EquipTHBean readings to horizontally scrollable RecyclerView rows, each with a time label
 * and up to four t and four h value columns. titleLst decides which columns show: every value view
 * is hidden first, then each title that matches one of eight fixed strings turns its own column
 * back on. This keeps rows in line with the header the titles describe. Each bound row registers a
 * scroll listener on the shared SynScrollerLayout passed in and forwards its touch events to it,
 * so scrolling that layout moves the row's own scroller to the same horizontal offset.
 */
package com.beldalin.brivaren.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.widget.SynScrollerLayout;

import java.util.List;

/**
 * Depicted：设备温湿度
 */

public class EquipTHListAdapter extends RecyclerView.Adapter<EquipTHListAdapter.ScrollViewHolder> {
    /**
     * May be null, in which case no value column is shown.
     */
    private List<String> titleLst;
    private List<EquipTHBean> thLst;
    /**
     * Shared scroller whose horizontal offset the rows follow; it also receives each row's touch
     * events together with the row's position.
     */
    private final SynScrollerLayout mSynScrollerview;

    public EquipTHListAdapter(@Nullable List<String> titles, List<EquipTHBean> thLst, SynScrollerLayout mSynScrollerview) {
        this.mSynScrollerview = mSynScrollerview;
        this.thLst = thLst;
        this.titleLst = titles;
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The view type i is only logged and passed to the holder, whose constructor does not use
        // it, so every row gets the same layout.
        View view = View.inflate(parent.getContext(), R.layout.item_scroll_layout2, null);
        E6Log.printd("msg", "i-----"+i);
        ScrollViewHolder viewHolder = new ScrollViewHolder(view, i);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollViewHolder holder, int position) {
        E6Log.printd("msg", "数据===="+thLst.get(position).toString());
        // Drops the first five characters of pickTime, so "abcdefgh" becomes "fgh"; a null string
        // or one shorter than five characters throws.
        holder.mView.setText(thLst.get(position).getPickTime().substring(5));
        holder.t1View.setText(thLst.get(position).getT1());
        holder.t2View.setText(thLst.get(position).getT2());
        holder.t3View.setText(thLst.get(position).getT3());
        holder.t4View.setText(thLst.get(position).getT4());
        holder.h1View.setText(thLst.get(position).getH1());
        holder.h2View.setText(thLst.get(position).getH2());
        holder.h3View.setText(thLst.get(position).getH3());
        holder.h4View.setText(thLst.get(position).getH4());
        holder.pView.setText("位置"+position);

        // Rows are recycled, so every column is hidden before the titles decide which ones to
        // show; without this, a column shown for an earlier binding would stay visible.
        holder.t1View.setVisibility(View.GONE);
        holder.t2View.setVisibility(View.GONE);
        holder.t3View.setVisibility(View.GONE);
        holder.t4View.setVisibility(View.GONE);
        holder.h1View.setVisibility(View.GONE);
        holder.h2View.setVisibility(View.GONE);
        holder.h3View.setVisibility(View.GONE);
        holder.h4View.setVisibility(View.GONE);
        holder.pView.setVisibility(View.GONE);

        // The null check sits in the loop condition, so a null title list ends the loop at once
        // and leaves every column hidden. Titles must match exactly; an unmatched title changes
        // nothing, and a duplicate only sets the same view again.
        for (int i=0;titleLst != null && i<titleLst.size();i++){
            String title = titleLst.get(i);
            if("\u6e29\u5ea61".equals(title)){
                holder.t1View.setVisibility(View.VISIBLE);
            }else if("\u6e29\u5ea62".equals(title)){
                holder.t2View.setVisibility(View.VISIBLE);
            }else if("\u6e29\u5ea63".equals(title)){
                holder.t3View.setVisibility(View.VISIBLE);
            }else if("\u6e29\u5ea64".equals(title)){
                holder.t4View.setVisibility(View.VISIBLE);
            }else if("\u6e7f\u5ea61".equals(title)){
                holder.h1View.setVisibility(View.VISIBLE);
            }else if("\u6e7f\u5ea62".equals(title)){
                holder.h2View.setVisibility(View.VISIBLE);
            }else if("\u6e7f\u5ea63".equals(title)){
                holder.h3View.setVisibility(View.VISIBLE);
            }else if("\u6e7f\u5ea64".equals(title)){
                holder.h4View.setVisibility(View.VISIBLE);
            }
        }

        holder.mSynScrollerLayout.setNomarlColor(Color.WHITE);

        // Only the x offset of the shared layout is copied into this row, and its y is kept at
        // zero.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int scrollX, int scrollY, int oldx, int oldy) {
                holder.mSynScrollerLayout.smoothScrollTo(scrollX, 0);
            }
        });

        // Returning false leaves the event unconsumed, so the row's own views can still handle it
        // after the shared layout has seen it.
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
        return thLst.size();
    }

    /**
     * Caches the row's views, found once when the row is created, so binding only sets text and
     * visibility.
     */
    class ScrollViewHolder extends RecyclerView.ViewHolder {
        public final SynScrollerLayout mSynScrollerLayout;
        public TextView mView;
        public TextView t1View;
        public TextView t2View;
        public TextView t3View;
        public TextView t4View;
        public TextView h1View;
        public TextView h2View;
        public TextView h3View;
        public TextView h4View;
        public TextView pView;
        public int mPosition = 0;
        public final LinearLayout mChildRoot;
        public ScrollViewHolder(@NonNull View itemView, int i) {
            super(itemView);
            mView=itemView.findViewById(R.id.tv);
            t1View=itemView.findViewById(R.id.t1);
            t2View=itemView.findViewById(R.id.t2);
            t3View=itemView.findViewById(R.id.t3);
            t4View=itemView.findViewById(R.id.t4);
            h1View=itemView.findViewById(R.id.h1);
            h2View=itemView.findViewById(R.id.h2);
            h3View=itemView.findViewById(R.id.h3);
            h4View=itemView.findViewById(R.id.h4);
            pView=itemView.findViewById(R.id.p);

            mSynScrollerLayout = itemView.findViewById(R.id.synscrollerview);
            mChildRoot = itemView.findViewById(R.id.ll_child_root);
        }
    }
}
