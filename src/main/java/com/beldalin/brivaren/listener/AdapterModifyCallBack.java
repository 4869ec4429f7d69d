/*
 * One callback carrying the GoodNumBean plus a remark and two int codes.
 */
package com.beldalin.brivaren.listener;

import com.beldalin.brivaren.data.model.GoodNumBean;

public interface AdapterModifyCallBack {
	/**修改货值信息*/
	public void modifyGoodNum(GoodNumBean item, String remark, int mobilityStatus, int projectType);
}
