/*
 * Callback that hands over a GoodNumBean together with a number string and two int indexes.
 */
package com.beldalin.brivaren.adapter;

import com.beldalin.brivaren.data.model.GoodNumBean;

public interface AdapterModifyCallBack {
	void modifyGoodNum(GoodNumBean item, String num, int idx, int posi);
}
