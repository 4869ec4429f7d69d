/*
 * Plain holder for a version, mac, device number and status, with a status check and a JSON-shaped
 * toString.
 */
package com.tt.ble.library.bean;

public class DeviceInfo {
    public String version;
    public String mac;
    public String deviceNo;
    public int status;
    public DeviceInfo() {
    }
    public DeviceInfo(String version, String mac, String deviceNo, int status) {
        this.version = version;
        this.mac = mac;
        this.deviceNo = deviceNo;
        this.status = status;
    }
    // 状态为1表示开锁
    public boolean isOpenLock(){
        return status == 1;
    }
    @Override
    public String toString() {
        // Values are concatenated without escaping, so a null version prints as "null" in quotes,
        // and a quote character inside a value is copied as is.
        return "{" +
                "\"version\":" +"\""+ version +"\""+ "," +
                "\"mac\":" +"\""+ mac +"\""+ "," +
                "\"deviceNo\":" +"\""+ deviceNo +"\""+ "," +
                "\"status\":" + status +
                '}';
    }

}
