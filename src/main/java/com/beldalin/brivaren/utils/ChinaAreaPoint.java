/*
 * Holds one boundary point parsed from a comma-separated record: scaled longitude, scaled
 * latitude, region type and data level.
 */
package com.beldalin.brivaren.utils;

/**
 * <p>
 * 类说明：实体类
 * </p>
 */
public class ChinaAreaPoint{

    public ChinaAreaPoint(String strValue){
        // Expects at least four comma-separated integers, such as "10297,2250,1,2". Fewer fields
        // throw ArrayIndexOutOfBoundsException, and non-integers throw NumberFormatException.
        String[] ary=strValue.split(",");
        lon=Integer.parseInt(ary[0]);
        lat =Integer.parseInt(ary[1]);
        inType=Integer.parseInt(ary[2]);
        dataLevel=Integer.parseInt(ary[3]);
    }

    /*lon、lat 为 经纬度*100 后取整的值，如39.96 * 100 = 3996 */
    public int lon;/*longitude经度*/
    public int lat;/*latitude纬度*/
    public int inType;/*区域类型*/
    public int dataLevel;/*数据等级，按精度分为0,1,2等3级*/

    public int getLon() {
        return lon;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public int getInType() {
        return inType;
    }

    public void setInType(int inType) {
        this.inType = inType;
    }

    public int getDataLevel() {
        return dataLevel;
    }

    public void setDataLevel(int dataLevel) {
        this.dataLevel = dataLevel;
    }
}
