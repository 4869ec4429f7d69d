/*
 * Carries the data for one driver order detail view: a list of order rows, a list of average
 * records, and eight independent flags, one for each event kind listed above hasT1. Each flag
 * starts false and changes only through its own setter. Nothing here derives the flags from the
 * lists, so a caller that fills dbLst or avgLst must also set the matching flags itself.
 */
package com.beldalin.brivaren.bean;

import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.DriverOrderLstDataBean;
import java.util.List;

public class DriverOrderDetailBean {
	/**
	 * Both lists start null, and each getter returns the stored list itself, so any change made
	 * through a returned list also changes this bean.
	 */
	private List<DriverOrderLstDataBean> dbLst;
	private List<AvgeBean> avgLst;
	
	// T1 停车, T2 等待, T3 温度超运输, T4 温度低运输,
	// T5 温度指标超, T6 温度指标低, T7 湿度指标超, T8 湿度指标低
	private boolean hasT1 = false;
	private boolean hasT2 = false;
	private boolean hasT3 = false;
	private boolean hasT4 = false;
	private boolean hasT5 = false;
	private boolean hasT6 = false;
	private boolean hasT7 = false;
	private boolean hasT8 = false;

	public List<DriverOrderLstDataBean> getDbLst() {
		return dbLst;
	}

	public void setDbLst(List<DriverOrderLstDataBean> dbLst) {
		this.dbLst = dbLst;
	}

	public List<AvgeBean> getAvgLst() {
		return avgLst;
	}

	public void setAvgLst(List<AvgeBean> avgLst) {
		this.avgLst = avgLst;
	}

	public boolean isHasT1() {
		return hasT1;
	}

	public void setHasT1(boolean hasT1) {
		this.hasT1 = hasT1;
	}

	public boolean isHasT2() {
		return hasT2;
	}

	public void setHasT2(boolean hasT2) {
		this.hasT2 = hasT2;
	}

	public boolean isHasT3() {
		return hasT3;
	}

	public void setHasT3(boolean hasT3) {
		this.hasT3 = hasT3;
	}

	public boolean isHasT4() {
		return hasT4;
	}

	public void setHasT4(boolean hasT4) {
		this.hasT4 = hasT4;
	}

	public boolean isHasT5() {
		return hasT5;
	}

	public void setHasT5(boolean hasT5) {
		this.hasT5 = hasT5;
	}

	public boolean isHasT6() {
		return hasT6;
	}

	public void setHasT6(boolean hasT6) {
		this.hasT6 = hasT6;
	}

	public boolean isHasT7() {
		return hasT7;
	}

	public void setHasT7(boolean hasT7) {
		this.hasT7 = hasT7;
	}

	public boolean isHasT8() {
		return hasT8;
	}

	public void setHasT8(boolean hasT8) {
		this.hasT8 = hasT8;
	}
	
	
}
