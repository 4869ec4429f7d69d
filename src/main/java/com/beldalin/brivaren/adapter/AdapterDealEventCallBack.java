/*
 * Callback with one method that hands a SecuritBean item to its implementer.
 */
package com.beldalin.brivaren.adapter;

import com.beldalin.brivaren.securit.SecuritBean;

public interface AdapterDealEventCallBack {
	void doDealEvent(SecuritBean item);
}
