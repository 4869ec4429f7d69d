/*
 * One click callback keyed by position, the same shape as CommAdapterCallBack's method.
 */
package com.beldalin.brivaren.listener;

public interface CommonAdapterCallBack {
	/**点击回调**/
	public void onClickCallBack(int pos);
}
