/*
 * Row callbacks: two per-item actions pass position and AddRemindItemBean, while removal passes
 * only the position.
 */
package com.beldalin.brivaren.listener;

import com.beldalin.brivaren.data.model.AddRemindItemBean;

public interface AdapterAddRemindCallBack {
	/**关联人操作回调**/
	void linkManItemCall(int pos,AddRemindItemBean linkmanBean);
	/**订阅用户操作回调**/
	void subUserItemCall(int pos,AddRemindItemBean linkmanBean);
	/**关联人点击删除回调**/
	void removeItem(int pos);
}
