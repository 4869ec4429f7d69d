package com.beldalin.brivaren.widget.wheelview;

/**
 * WheelView的适配器
 * 
 */
public interface WheelAdapter {

    /**
     * 获取WheelView项索引对应的项值
     * 
     * @param index
     *            WheelView项索引
     * @return 项值
     */
    public String getItem(int index);

    /** 获取WheelView的项数目 */
    public int getItemsCount();

    /** 获取项的最大长度（如最大字符长度） */
    public int getMaximumLength();
}
