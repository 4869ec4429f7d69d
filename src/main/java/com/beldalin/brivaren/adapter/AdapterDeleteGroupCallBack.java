/*
 * Callback with two methods, each receiving one int position, either a group position or a child
 * position.
 */
package com.beldalin.brivaren.adapter;

public interface AdapterDeleteGroupCallBack {
	void doDeleteGroup(int groupPosi);
	void doDeleteCar(int childPosi);
}
