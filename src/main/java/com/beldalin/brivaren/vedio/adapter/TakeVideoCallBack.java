/*
 * Row actions that a video-extraction list reports to its host, by row position.
 */
package com.beldalin.brivaren.vedio.adapter;

public interface TakeVideoCallBack {

    void doReTakeVideoClick(int position);

    void doDownLoadClick(int positon);

    void doPlayVideoClick(int positon);

}
