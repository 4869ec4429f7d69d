/*
 * Unbind and bind callbacks, each passing the affected EquipManagerBean to the implementer.
 */
package com.beldalin.brivaren.listener;

import com.beldalin.brivaren.data.model.EquipManagerBean;

public interface AdapterEquipUnbindCallBack {
	public void doUnbind(EquipManagerBean item);

	public void doEquipBind(EquipManagerBean item);

}
