/*
 * Two delete callbacks keyed only by position; the implementer maps position to data.
 */
package com.beldalin.brivaren.listener;

public interface AdapterDeleteGroupCallBack {
	/**删除组**/
	public void doDeleteGroup(int position);
	/**删除车辆**/
	public void doDeleteCar(int position);

}
