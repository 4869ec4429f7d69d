/*
 * Single callback handing the implementer the SecuritBean of the row acted on.
 */
package com.beldalin.brivaren.listener;

import com.beldalin.brivaren.data.model.SecuritBean;

public interface AdapterDealEventCallBack {
	/** 点击跳转到事件处理页面 */
	public void doDealEvent(SecuritBean item);
}
