/*
 * Callback that reports a check change with the group position, the child position and the new
 * checked state.
 */
package com.beldalin.brivaren.adapter;

public interface AdapterRouteChkCallBack {
	public abstract void onItemChkClicked(int groupPosi, int childPosi, boolean checked);
}
