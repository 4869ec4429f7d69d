/*
 * Hooks for dismissing or moving a row by position; onItemMove returns a boolean to its caller.
 */
package com.beldalin.brivaren.listener;

public interface ItemTouchHelperAdapter {
    /**删除**/
    void onItemDismiss(int position);
    /**移动**/
    boolean onItemMove(int fromPosition, int toPosition);
}
