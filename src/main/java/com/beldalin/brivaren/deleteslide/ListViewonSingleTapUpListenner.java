package com.beldalin.brivaren.deleteslide;

/**
 * ListView中每个Item的单击后松开时的监听器
 */
public interface ListViewonSingleTapUpListenner {
 /**
  * Item单击后松开时的监听器
  */
 void onSingleTapUp();
}
