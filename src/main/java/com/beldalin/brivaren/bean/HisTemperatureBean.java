/*
 * Holds one route's temperature summary as four strings, which HisTemperatureAdapter displays
 * as-is with a suffix, so any number format stored here is exactly what the row shows.
 */
package com.beldalin.brivaren.bean;

public class HisTemperatureBean {
	private String route;//路线;
	private String maxTemp;//最高温度
	private String avgeTemp;//平均温度
	private String minTemp;//最低温度
	
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public String getMaxTemp() {
		return maxTemp;
	}
	public void setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
	}
	public String getAvgeTemp() {
		return avgeTemp;
	}
	public void setAvgeTemp(String avgeTemp) {
		this.avgeTemp = avgeTemp;
	}
	public String getMinTemp() {
		return minTemp;
	}
	public void setMinTemp(String minTemp) {
		this.minTemp = minTemp;
	}

}
