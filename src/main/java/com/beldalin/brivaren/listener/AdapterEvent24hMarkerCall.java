/*
 * Single callback passing one EventDetailItemBean for the implementer to show on a map.
 */
package com.beldalin.brivaren.listener;

import com.beldalin.brivaren.data.model.EventDetailItemBean;

public interface AdapterEvent24hMarkerCall {
    /**地图查看某一个事件位置**/
    public void doMarkerOneEvent(EventDetailItemBean item);
}
