/*
 * Callback with three methods, each receiving one int position.
 */
package com.beldalin.brivaren.adapter;

public interface AdapterPicAddCallBack {
	abstract void doAddPic(int posi);
	abstract void doDelPic(int posi);
	abstract void doLookBigPic(int posi);
}
