/*
 * Holds one warehouse's monitoring status as string fields: an id and a name, alarm and exception
 * flags, several coded states, and two location counts. The states are String codes such as "0",
 * "1" or "2" rather than enums or booleans, so callers compare text, and any other value passes
 * through unchecked.
 */
package com.beldalin.brivaren.bean;

/**
 * 仓库监控Bean
 */
public class HouseMonitorBean {
	private String houseId;//仓库Id
	private String houseName;//仓库名称

	private String isTemperatureAlarm;//是否温度报警
	private String isHumidityAlarm;//是否湿度报警
	private String isException;//是否服务异常(1/0---是/否)
	/**
	 * This field and the capitalized fields after it are read and written through accessors in the
	 * usual style, so bean introspection reports names such as isAlarm and isMigrat, while a
	 * serializer that reads fields directly uses the capitalized names.
	 */
	private String IsAlarm;//2/1/0---超标/预警/正常
	private String IsMigrat;//2/1/0---移库/移位预警/正常
	private String IsNormal;//0/1---离线否/在线是
	private String IsWarn;//0/1---预警正常/预警
	/**
	 * Both counts are Strings, so deriving a figure from them needs parsing first; for example,
	 * LocationCount "40" and NoEquipCount "5" give 40 - 5 = 35 locations that have devices.
	 */
	private String LocationCount;//库位总数
	private String NoEquipCount;//未上设备库位数
	private String IsException;

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getIsTemperatureAlarm() {
		return isTemperatureAlarm;
	}

	public void setIsTemperatureAlarm(String isTemperatureAlarm) {
		this.isTemperatureAlarm = isTemperatureAlarm;
	}

	public String getIsHumidityAlarm() {
		return isHumidityAlarm;
	}

	public void setIsHumidityAlarm(String isHumidityAlarm) {
		this.isHumidityAlarm = isHumidityAlarm;
	}
	public String getIsException() {
		return isException;
	}

	public void setIsException(String isException) {
		this.isException = isException;
	}
	public String getIsAlarm() {
		return IsAlarm;
	}


	public void setIsAlarm(String isAlarm) {
		this.IsAlarm = isAlarm;
	}

	public String getIsMigrat() {
		return IsMigrat;
	}

	public void setIsMigrat(String isMigrat) {
		this.IsMigrat = isMigrat;
	}

	public String getIsNormal() {
		return IsNormal;
	}

	public void setIsNormal(String isNormal) {
		this.IsNormal = isNormal;
	}

	public String getIsWarn() {
		return IsWarn;
	}

	public void setIsWarn(String isWarn) {
		this.IsWarn = isWarn;
	}

	public String getLocationCount() {
		return LocationCount;
	}

	public void setLocationCount(String locationCount) {
		this.LocationCount = locationCount;
	}

	public String getNoEquipCount() {
		return NoEquipCount;
	}

	public void setNoEquipCount(String noEquipCount) {
		this.NoEquipCount = noEquipCount;
	}

}
