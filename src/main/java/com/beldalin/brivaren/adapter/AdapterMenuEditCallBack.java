/*
 * Callback with three methods, each receiving one MenuItemBean item for the implementer to act on.
 */
package com.beldalin.brivaren.adapter;

import com.beldalin.brivaren.data.model.MenuItemBean;
public interface AdapterMenuEditCallBack {
	
	abstract void doAddMenu(MenuItemBean item);
	abstract void doDelMenu(MenuItemBean item);
	abstract void onlyShowMenu(MenuItemBean item);
}
