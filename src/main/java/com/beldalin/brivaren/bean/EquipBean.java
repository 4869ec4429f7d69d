/*
 * Holds one device's data for list display: identity and type fields, a checked flag for
 * selection, temperature and humidity statistics, and three lists of readings. A second group of
 * fields, declared after setChecked, holds location, battery, time range, goods and positioning
 * time. Every field is set independently through its setter, and none is derived from another. For
 * example, minT, maxT and avgT are not recomputed from equipTLst, so they match that list only if
 * the caller fills them together.
 */
package com.beldalin.brivaren.bean;

import com.beldalin.brivaren.data.model.EquipHBean;
import com.beldalin.brivaren.data.model.EquipTBean;
import com.beldalin.brivaren.data.model.EquipTHBean;
import java.util.List;

public class EquipBean {
    private String equipId;//设备id
    private String equipCode;//设备编码
    private String equipName;//设备名称
    private String equipTypeId;//设备类型id
    private String equipTypeName;//设备类型名
    /**
     * Starts false for every new instance and changes only through setChecked.
     */
    private boolean isChecked = false;//当前item是否选中状态
    /**
     * Stored as a String like the statistics below, so a caller doing arithmetic must parse it and
     * handle null or non-numeric text.
     */
    private String num;//下载数量
    private String minT;//min温度
    private String maxT;//max温度
    private String avgT;//avg温度
    private String minH;//min湿度
    private String maxH;//max湿度
    private String avgH;//avg湿度
    private String placeName;//地点名称
    private String pickTime;//拾取时间
	/**
	 * The three reading lists start null; a bean whose list setters were never called returns null
	 * from these getters, not an empty list.
	 */
	private List<EquipTBean> equipTLst;
	private List<EquipHBean> equipHLst;
	private List<EquipTHBean> equipTHLst;

	
	

	public List<EquipTBean> getEquipTLst() {
		return equipTLst;
	}

	public void setEquipTLst(List<EquipTBean> equipTLst) {
		this.equipTLst = equipTLst;
	}

	public List<EquipHBean> getEquipHLst() {
		return equipHLst;
	}

	public void setEquipHLst(List<EquipHBean> equipHLst) {
		this.equipHLst = equipHLst;
	}

	public List<EquipTHBean> getEquipTHLst() {
		return equipTHLst;
	}

	public void setEquipTHLst(List<EquipTHBean> equipTHLst) {
		this.equipTHLst = equipTHLst;
	}

	public String getPickTime() {
		return pickTime;
	}

	public void setPickTime(String pickTime) {
		this.pickTime = pickTime;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public String getAvgT() {
		return avgT;
	}

	public void setAvgT(String avgT) {
		this.avgT = avgT;
	}

	public String getAvgH() {
		return avgH;
	}

	public void setAvgH(String avgH) {
		this.avgH = avgH;
	}

	public String getMaxT() {
		return maxT;
	}

	public void setMaxT(String maxT) {
		this.maxT = maxT;
	}

	public String getMaxH() {
		return maxH;
	}

	public void setMaxH(String maxH) {
		this.maxH = maxH;
	}

	public String getMinT() {
		return minT;
	}

	public void setMinT(String minT) {
		this.minT = minT;
	}

	public String getMinH() {
		return minH;
	}

	public void setMinH(String minH) {
		this.minH = minH;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getEquipName() {
		return equipName;
	}

	public void setEquipName(String equipName) {
		this.equipName = equipName;
	}

	public String getEquipCode() {
		return equipCode;
	}

	public void setEquipCode(String equipCode) {
		this.equipCode = equipCode;
	}

	public String getEquipId() {
		return equipId;
	}

	public void setEquipId(String equipId) {
		this.equipId = equipId;
	}

	public String getEquipTypeName() {
		return equipTypeName;
	}

	public void setEquipTypeName(String equipTypeName) {
		this.equipTypeName = equipTypeName;
	}

	public String getEquipTypeId() {
		return equipTypeId;
	}

	public void setEquipTypeId(String equipTypeId) {
		this.equipTypeId = equipTypeId;
	}

	/**
	 * The field is named isChecked, but JavaBeans introspection sees the property as checked,
	 * because the accessors are isChecked and setChecked; a serializer that reads fields directly
	 * uses the field name instead.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * This second field group follows the same rule as the first: each field starts null and is
	 * set only through its own setter.
	 */
	private String address;//地点
	private String elec;//电量
	/**
	 * Both times are plain strings with no format enforced here, and nothing checks that startTime
	 * comes before endTime.
	 */
	private String startTime;//开始时间
	private String endTime;//结束时间
	private String equipNo;//设备编号
	private String equipType;//设备类型
	private String goodsName;//货物信息
	private String gpsTime;//定位时间

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getElec() {
		return elec;
	}

	public void setElec(String elec) {
		this.elec = elec;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEquipNo() {
		return equipNo;
	}

	public void setEquipNo(String equipNo) {
		this.equipNo = equipNo;
	}

	public String getEquipType() {
		return equipType;
	}

	public void setEquipType(String equipType) {
		this.equipType = equipType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}
}
