package com.beldalin.brivaren.adapter;

/**
 * Callback interface declaring a single no-argument method, refreshSelectCnt.
 */
public interface MultAreaPointsAapterCall {
	public void refreshSelectCnt();
}
