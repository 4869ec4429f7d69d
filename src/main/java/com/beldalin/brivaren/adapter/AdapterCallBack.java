/*
 * Callback with one no-argument method, setSelCnt, for implementers to react to.
 */
package com.beldalin.brivaren.adapter;

public interface AdapterCallBack {
	void setSelCnt();
}
