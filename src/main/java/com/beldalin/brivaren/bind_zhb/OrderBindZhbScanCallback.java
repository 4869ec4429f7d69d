package com.beldalin.brivaren.bind_zhb;

/**
 * 启动扫描二维码接口
 */
public interface OrderBindZhbScanCallback {

	/**
	 * 启动扫描二维码
	 * 
	 * @param orderNo 订单号
	 * @param goodsId 货物id
	 */
	public void startScan(String orderNo, String goodsId);
}
