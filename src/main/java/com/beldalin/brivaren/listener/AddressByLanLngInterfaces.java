/*
 * Delivers resolved address text together with the Baidu LatLng it came from.
 */
package com.beldalin.brivaren.listener;

import com.baidu.mapapi.model.LatLng;

public interface AddressByLanLngInterfaces {
	/**
	 * 通过坐标解析出地址
	 */
	public void AddressByLanLngResult(String des, LatLng ll);
}
