package com.beldalin.brivaren.listener;

import android.util.SparseBooleanArray;

/**
 * mCheckedCount is passed separately, so implementers need not count the true entries in mChecked.
 */
public interface CheckedAllListener {

	/**
	 * ListView子项被选择中or取消后回调
	 *
	 * @param mChecked
	 *            ListView子项Item被选中整体map的引用
	 * @param mCheckedCount
	 *            ListView子项Item被选中的checkbox个数
	 */
	public abstract void CheckAll(SparseBooleanArray mChecked, int mCheckedCount);
}
