/*
 * Two no-argument hooks a row holder implements, for being selected and for being cleared.
 */
package com.beldalin.brivaren.listener;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
