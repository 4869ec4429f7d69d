/*
 * Takes no arguments, so the implementer must compute any update from its own state.
 */
package com.beldalin.brivaren.listener;

public interface AdapterCallBack {
	/**设置选择的车辆数**/
	public void setSelCnt();
}
