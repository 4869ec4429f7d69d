/*
 * Callback with one method that hands an EventDetailItemBean to its implementer.
 */
package com.beldalin.brivaren.adapter;

import com.beldalin.brivaren.data.model.EventDetailItemBean;
public interface AdapterEvent24hMarkerCall {

	void doMarkerOneEvent(EventDetailItemBean item);

}
