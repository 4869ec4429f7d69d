/*
 * Same startScan(title, type) signature as E6ScanCallBack, but a separate interface type.
 */
package com.beldalin.brivaren.listener;

public interface OrderBindZhbScanCallback {
    public void startScan(String title,String type);
}
