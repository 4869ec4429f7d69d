/*
 * Contract for a view holder to react when it is selected and when that selection is cleared.
 */
package com.beldalin.e6base.menu_helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
