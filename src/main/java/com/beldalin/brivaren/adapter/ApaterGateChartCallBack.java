/*
 * Callback with one method that receives an int position.
 */
package com.beldalin.brivaren.adapter;

public interface ApaterGateChartCallBack {
	void toFullScreenChart(int posi);
}
