/*
 * Contract for an adapter to handle an item moving between two positions and an item being
 * dismissed at one position.
 */
package com.beldalin.e6base.menu_helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
