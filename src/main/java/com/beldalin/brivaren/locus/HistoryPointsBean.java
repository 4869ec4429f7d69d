/*
 * Plain holder for one run of history track points: an integer speed level paired with the ordered
 * list of map coordinates, exposed through getLl and setLl.
 */
package com.beldalin.brivaren.locus;

import com.baidu.mapapi.model.LatLng;

import java.util.LinkedList;

/** 
 * 历史轨迹点对象实体
 *
 */
public class HistoryPointsBean {
	
	/** 速度等级 **/
	private int speedLevel;
	/** 轨迹点集合 **/
	private LinkedList<LatLng> points;
	
	public int getSpeedLevel() {
		return speedLevel;
	}
	public void setSpeedLevel(int speedLevel) {
		this.speedLevel = speedLevel;
	}
	public LinkedList<LatLng> getLl() {
		return points;
	}
	public void setLl(LinkedList<LatLng> ll) {
		this.points = ll;
	}
	
}
