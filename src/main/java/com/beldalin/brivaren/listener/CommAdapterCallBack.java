/*
 * Single click callback identifying the row only by its position in the list.
 */
package com.beldalin.brivaren.listener;

public interface CommAdapterCallBack {
	/**子项点击回调**/
	public void doViewClickByPosition(int pos);
}
