/*
 * Callback that receives the position of a row whose view was clicked.
 */
package com.beldalin.brivaren.adapter;

public interface CommAdapterCallBack {
	void doViewClickByPosition(int position);
}
