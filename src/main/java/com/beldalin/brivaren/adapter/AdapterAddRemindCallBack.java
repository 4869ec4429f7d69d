/*
 * Callback AddRemindItemAdapter uses for row events: both names taps pass position and bean, while
 * removal passes only the position.
 */
package com.beldalin.brivaren.adapter;

import com.beldalin.brivaren.bean.AddRemindItemBean;

public interface AdapterAddRemindCallBack {
	abstract void linkManItemCall(int posi, AddRemindItemBean myIB);
	abstract void subUserItemCall(int posi, AddRemindItemBean myIB);
	abstract void removeItem(int posi);
}
