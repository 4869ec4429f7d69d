/*
 * Two position-keyed callbacks: choose a temperature for a row, or delete that row.
 */
package com.beldalin.brivaren.listener;

public interface PreAlarmAdapterCallBack {
    /**选择温度回调**/
    public void onChooseTemperate(int pos);
    /**删除预报警配置**/
    public void onDeleteItem(int pos);
}
