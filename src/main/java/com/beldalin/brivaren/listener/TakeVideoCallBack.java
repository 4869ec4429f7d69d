/*
 * Three position-keyed video actions handled by the implementer: play, record again and download.
 */
package com.beldalin.brivaren.listener;

public interface TakeVideoCallBack {
	/**播放**/
	public void doPlayVideoClick(int pos);
	/**重新录制**/
	public void doReTakeVideoClick(int pos);
	/**下载**/
	public void doDownLoadClick(int pos);
}
