/*
 * One callback asking the implementer to show the chart at a position full screen.
 */
package com.beldalin.brivaren.listener;

public interface ApaterGateChartCallBack {
	/**显示全屏图**/
	public void toFullScreenChart(int pos);
}
