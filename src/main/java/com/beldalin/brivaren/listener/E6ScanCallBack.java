/*
 * Asks the implementer to start a scan, passing a title and a type string.
 */
package com.beldalin.brivaren.listener;

public interface E6ScanCallBack {
     public void startScan(String title,String type);
}
