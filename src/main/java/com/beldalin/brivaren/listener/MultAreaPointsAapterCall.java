/*
 * Argument-less refresh request; the implementer recounts selections from its own state.
 */
package com.beldalin.brivaren.listener;

public interface MultAreaPointsAapterCall {
    /**刷新组选中个数**/
    public void refreshSelectCnt();
}
