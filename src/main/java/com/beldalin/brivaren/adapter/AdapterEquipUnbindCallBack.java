/*
 * Callback with two methods, each handing one EquipManagerBean to its implementer.
 */
package com.beldalin.brivaren.adapter;

import com.beldalin.brivaren.data.model.EquipManagerBean;
public interface AdapterEquipUnbindCallBack {
	abstract void doUnbind(EquipManagerBean emb);
	abstract void doEquipBind(EquipManagerBean emb);
}
