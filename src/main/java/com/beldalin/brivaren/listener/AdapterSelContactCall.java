/*
 * Two position-keyed callbacks: pick a contact for a row, or remove that row.
 */
package com.beldalin.brivaren.listener;

public interface AdapterSelContactCall {
	/**选择联系人回调**/
	public void toSelContact(int pos);
	/**删除联系人回调**/
	public void toRemoveItem(int pos);

}
