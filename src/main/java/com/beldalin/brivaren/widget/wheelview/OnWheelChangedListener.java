package com.beldalin.brivaren.widget.wheelview;

/**
 * 滚轮数据滚动事件
 * 
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel
     *            the wheel view whose state has changed
     * @param oldValue
     *            the old value of current item
     * @param newValue
     *            the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
