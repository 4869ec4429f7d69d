package com.beldalin.brivaren.overtemperature.adapter;

/**
 * Callback from a list row to its host. Each method gets the position of the row that asked.
 */
public interface AdapterSelContactCall {
    /**
     * 移除条目
     *
     * @param position
     */
    void toRemoveItem(int position);

    /**
     * 选择联系人页面
     *
     * @param position
     */
    void toSelContact(int position);
}
