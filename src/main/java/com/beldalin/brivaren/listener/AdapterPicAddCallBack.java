/*
 * Three position-keyed picture callbacks for add, delete and large view; positions index the
 * implementer's list.
 */
package com.beldalin.brivaren.listener;

public interface AdapterPicAddCallBack {
	/**添加图片回调**/
	public void doAddPic(int position);
	/**删除图片回调**/
	public void doDelPic(int position);
	/**查看大图**/
	public void doLookBigPic(int position);
}
