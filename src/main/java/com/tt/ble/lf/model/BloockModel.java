/*
 * Mutable record for one device: MAC, operation permission, type, equipment codes and power and
 * usage figures. createListByJson builds these records from a JSON array, either taking every
 * element or keeping only those whose "commids" equals the MAC of one of the given machines.
 * createBean maps one JSON object to a record.
 */
package com.tt.ble.lf.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc:设备mac、编号类
 */
public class BloockModel {
    /**
     * May be null internally; getMac turns null or empty into "".
     */
    private String mac;

    //操作权限
    private BusinessConstants.BLEPermission operatePermission;
    //是否禁止低电量的锁
    private boolean forbidLockLowBattery;
    //类型，默认lf
    private String type = "lf";

    /**
     * Starts as "" while the other string fields start as null.
     */
    private String vechicleNo = "";
    //设备编号
    private String equipCode;
    //数据终端编号
    private String dataTerminalId;
    //电源状态
    private int powerStatus;
    //累计次数
    private int usedCount;
    //设备的电量
    private String powerStatusStr;

    /**
     * Grants full permission by default.
     */
    public BloockModel(String mac) {
        this.mac = mac;
        this.operatePermission = BusinessConstants.BLEPermission.ALL;
    }

    public BloockModel(String mac, BusinessConstants.BLEPermission operate) {
        this.mac = mac;
        this.operatePermission = operate;
    }

    /**
     * Leaves mac and permission null, so getMac returns "" and getOperatePermission returns null.
     */
    public BloockModel(String _type, String _equipCode) {
        this.type = _type;
        this.equipCode = _equipCode;
    }


    public String getMac() {
        return TextUtils.isEmpty(mac) ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public BusinessConstants.BLEPermission getOperatePermission() {
        return operatePermission;
    }

    public void setOperatePermission(BusinessConstants.BLEPermission operatePermission) {
        this.operatePermission = operatePermission;
    }

    public boolean isForbidLockLowBattery() {
        return forbidLockLowBattery;
    }

    public void setForbidLockLowBattery(boolean forbidLockLowBattery) {
        this.forbidLockLowBattery = forbidLockLowBattery;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getVechicleNo() {
        return vechicleNo;
    }

    public void setVechicleNo(String vechicleNo) {
        this.vechicleNo = vechicleNo;
    }

    public String getDataTerminalId() {
        return dataTerminalId;
    }

    public void setDataTerminalId(String dataTerminalId) {
        this.dataTerminalId = dataTerminalId;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public String getPowerStatusStr() {
        return powerStatusStr;
    }

    public void setPowerStatusStr(String powerStatusStr) {
        this.powerStatusStr = powerStatusStr;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * Prints the raw mac field, which can be null, unlike getMac.
     */
    @Override
    public String toString() {
        return "BloockModel{" +
                "mac='" + mac + '\'' +
                ", type='" + type + '\'' +
                ", vechicleNo='" + vechicleNo + '\'' +
                ", equipCode='" + equipCode + '\'' +
                ", operatePermission=" + operatePermission +
                ", dataTerminalId=" + dataTerminalId +
                ", powerStatus=" + powerStatus +
                ", usedCount=" + usedCount +
                ", powerStatusStr=" + powerStatusStr +
                ", forbidLockLowBattery=" + forbidLockLowBattery +
                '}';
    }

    /**
     * With no filter list, every element is converted. Otherwise the loops run machines first,
     * then the array, so the result follows the machines' order: machines [A, B] against array [b,
     * a] gives [a, b]. An element matched by two machines with the same MAC is added twice.
     */
    public static List<BloockModel> createListByJson(JSONArray jsonArray, ArrayList<BloockModel> machines) {
        List<BloockModel> list = new ArrayList<>();
        try {
            boolean isAllNull = machines == null || machines.size() == 0;
            if (isAllNull) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(BloockModel.createBean(jsonArray.optJSONObject(i)));
                }
            } else {
                for (int j = 0; j < machines.size(); j++) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject returns null for a non-object element, and the resulting
                        // exception ends both loops; the catch below then returns what was built
                        // so far.
                        JSONObject item = jsonArray.optJSONObject(i);
                        String commids = item.optString("commids");

                        // Null machines are skipped. A machine with no MAC compares as "", which
                        // matches elements that lack "commids", since optString returns "" for
                        // them.
                        if (machines.get(j) != null && commids.equals(machines.get(j).getMac())) {
                            list.add(BloockModel.createBean(jsonArray.optJSONObject(i)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 解析失败时返回已解析的部分
        }
        return list;
    }

    private static BloockModel createBean(JSONObject json) {
        // Every field is read with opt getters, so missing keys become "" or 0 instead of
        // throwing.
        BloockModel machine = new BloockModel(json.optString("commids"));
        machine.setMac(json.optString("commids"));
        machine.setOperatePermission(BusinessConstants.BLEPermission.ALL);
        // Removes every "884A" occurrence from the code, e.g. "884A0012" gives "0012".
        machine.setEquipCode(json.optString("equipCode").replaceAll("884A", ""));
        machine.setDataTerminalId(json.optString("dataTerminalId"));
        machine.setPowerStatus(json.optInt("powerStatus"));
        machine.setUsedCount(json.optInt("usedCount"));
        machine.setPowerStatusStr(json.optString("powerStatusStr"));
        return machine;
    }
}
