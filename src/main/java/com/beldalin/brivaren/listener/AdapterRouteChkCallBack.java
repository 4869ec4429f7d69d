/*
 * Reports a check change by group and child position plus the new state.
 */
package com.beldalin.brivaren.listener;

public interface AdapterRouteChkCallBack {
	/** 条目被点击时调用 **/
	public void onItemChkClicked(int groupPosition, int childPosition, boolean isChk);
}
