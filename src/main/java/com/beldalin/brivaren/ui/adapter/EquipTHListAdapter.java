/*
 * Binds a list of EquipTHBean readings to RecyclerView rows, each holding a time label, four t
 * cells, four h cells and its own SynScrollerLayout. On every bind all value cells are first
 * hidden, and then only the cells whose label appears in the title list are shown again. Every row
 * follows one SynScrollerLayout supplied by the caller. Each bind gives that shared scroller a
 * listener that scrolls the row to the same horizontal offset. The row's touch events, with its
 * position, are passed back to the same scroller.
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
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.widget.SynScrollerLayout;

import java.util.List;

public class EquipTHListAdapter extends RecyclerView.Adapter<EquipTHListAdapter.ScrollViewHolder> {

    /**
     * Shared scroller owned by the caller; the adapter only registers listeners on it and forwards
     * touches to it.
     */
    private final SynScrollerLayout mSynScrollerview;
    private List<EquipTHBean> thLst;
    /**
     * Labels of the columns to show, compared by exact string equality against eight fixed labels;
     * unknown labels are ignored and duplicates change nothing.
     */
    private List<String> titleLst;

    public EquipTHListAdapter(List<String> titleLst,List<EquipTHBean> thLst, SynScrollerLayout scrollView) {
        this.mSynScrollerview = scrollView;
        this.thLst = thLst;
        this.titleLst = titleLst;
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null root means the layout_ attributes on the item's root view are not
        // resolved against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_equip_th_list, null);

        E6Log.d("msg","i-----"+i);

        return new ScrollViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(ScrollViewHolder holder, final int position) {

        E6Log.d("msg","数据===="+thLst.get(position).toString());

        // Drops the first five characters of the pick time, so the time must be non-null and at
        // least five characters long or substring throws.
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


        // Holders are recycled, so every value cell and the position label are reset to GONE
        // first; visibility then depends only on the current title list.
        holder.t1View.setVisibility(View.GONE);
        holder.t2View.setVisibility(View.GONE);
        holder.t3View.setVisibility(View.GONE);
        holder.t4View.setVisibility(View.GONE);

        holder.h1View.setVisibility(View.GONE);
        holder.h2View.setVisibility(View.GONE);
        holder.h3View.setVisibility(View.GONE);
        holder.h4View.setVisibility(View.GONE);

        holder.pView.setVisibility(View.GONE);

        // show only the columns named in the title list
        for(int i=0;i<titleLst.size();i++){
            // Example: a title list with the first t label and the third h label shows only t1View
            // and h3View, leaving the other six hidden; pView is never shown again.
            String str=titleLst.get(i);
            if("温度1".equals(str)){
                holder.t1View.setVisibility(View.VISIBLE);
            }else if("温度2".equals(str)){
                holder.t2View.setVisibility(View.VISIBLE);
            }else if("温度3".equals(str)){
                holder.t3View.setVisibility(View.VISIBLE);
            }else if("温度4".equals(str)){
                holder.t4View.setVisibility(View.VISIBLE);
            }else if("湿度1".equals(str)){
                holder.h1View.setVisibility(View.VISIBLE);
            }else if("湿度2".equals(str)){
                holder.h2View.setVisibility(View.VISIBLE);
            }else if("湿度3".equals(str)){
                holder.h3View.setVisibility(View.VISIBLE);
            }else if("湿度4".equals(str)){
                holder.h4View.setVisibility(View.VISIBLE);
            }
        }

        holder.mSynScrollerLayout.setNomarlColor(Color.WHITE);
        // Each bind passes a new listener to the shared scroller; on scroll it moves this row's
        // layout to horizontal offset l and keeps the vertical offset at 0.
        mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int t, int oldl, int oldt) {
                holder.mSynScrollerLayout.smoothScrollTo(l, 0);
            }


        });
        // Forwards each touch with the bound position to the shared scroller; returning false
        // leaves the event unconsumed, so the row's own handling still runs.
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
     * Looks up every child view by id once per inflated row; the fields are public so
     * onBindViewHolder writes to them directly.
     */
    class ScrollViewHolder extends RecyclerView.ViewHolder {
        public TextView mView, t1View, t2View, t3View,t4View,h1View,h2View,h3View,h4View,pView;
        public final SynScrollerLayout mSynScrollerLayout;
        public final LinearLayout mChildRoot;
        public int mPosition = 0;

        public ScrollViewHolder(View itemView, int pos) {
            super(itemView);
            mView = (TextView) itemView.findViewById(R.id.tv);
            t1View = (TextView) itemView.findViewById(R.id.t1);
            t2View = (TextView) itemView.findViewById(R.id.t2);
            t3View = (TextView) itemView.findViewById(R.id.t3);
            t4View = (TextView) itemView.findViewById(R.id.t4);

            h1View = (TextView) itemView.findViewById(R.id.h1);
            h2View = (TextView) itemView.findViewById(R.id.h2);
            h3View = (TextView) itemView.findViewById(R.id.h3);
            h4View = (TextView) itemView.findViewById(R.id.h4);

            pView = (TextView) itemView.findViewById(R.id.p);
            mSynScrollerLayout = (SynScrollerLayout) itemView.findViewById(R.id.synscrollerview);
            mChildRoot = (LinearLayout) itemView.findViewById(R.id.ll_child_root);

        }
    }
}
