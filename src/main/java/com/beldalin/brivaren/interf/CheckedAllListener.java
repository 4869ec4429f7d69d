/*
 * Declares a callback that receives a sparse map of checked ids together with a number.
 */
package com.beldalin.brivaren.interf;

import android.util.SparseBooleanArray;

public interface CheckedAllListener {

	void CheckAll(SparseBooleanArray checkedid,int num);
}
