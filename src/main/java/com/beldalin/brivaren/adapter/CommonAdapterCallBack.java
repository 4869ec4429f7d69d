/*
 * Single-method callback that passes an int id on a click.
 */
package com.beldalin.brivaren.adapter;

public interface CommonAdapterCallBack {
	void onClickCallBack(int id);
}
