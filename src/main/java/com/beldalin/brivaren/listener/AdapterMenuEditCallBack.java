/*
 * Three callbacks, each receiving the MenuItemBean concerned; what adding, deleting or showing
 * changes is left to the implementer.
 */
package com.beldalin.brivaren.listener;

import com.beldalin.brivaren.data.model.MenuItemBean;

public interface AdapterMenuEditCallBack {
	/**添加常用菜单**/
	public void doAddMenu(MenuItemBean bean);
	/**删除常用菜单**/
	public void doDelMenu(MenuItemBean bean);
	/**只显示菜单但不做修改**/
	public void onlyShowMenu(MenuItemBean bean);

}
