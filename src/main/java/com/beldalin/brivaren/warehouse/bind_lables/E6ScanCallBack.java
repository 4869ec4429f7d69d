/*
 * Callback contract for starting a scan given an address and an adapter string.
 */
package com.beldalin.brivaren.warehouse.bind_lables;

public interface E6ScanCallBack {
	public void startScan(String address, String adapter);
}
