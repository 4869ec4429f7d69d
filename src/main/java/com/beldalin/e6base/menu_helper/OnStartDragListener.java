package com.beldalin.e6base.menu_helper;

import android.support.v7.widget.RecyclerView;

/**
 * Listener for manual initiation of a drag.
 */
public interface OnStartDragListener {

    /**
     * Called with the view holder that should begin dragging right away.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
