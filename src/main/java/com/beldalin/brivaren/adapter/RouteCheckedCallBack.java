/*
 * Callback contract used when a route check box changes; it is given the row position and its
 * updated bean.
 */
package com.beldalin.brivaren.adapter;

import com.beldalin.brivaren.data.model.RouteCheckedBean;
public interface RouteCheckedCallBack {

    /**
     * 点击checkBox回调
     * @param position
     * @param bean
     */
    public void doChkClick(int position, RouteCheckedBean bean);
}
