/*
 * Passes both the row position and its RouteCheckedBean when a check is clicked.
 */
package com.beldalin.brivaren.listener;

import com.beldalin.brivaren.data.model.RouteCheckedBean;

public interface RouteCheckedCallBack {
    public void doChkClick(int pos, RouteCheckedBean bean);
}
