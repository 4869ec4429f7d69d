/*
 * Mutable data holder for one device record: callers fill it field by field through setters and
 * read it back through getters, and no setter checks or converts its argument. The only derived
 * reads are getMac, which turns a null or empty mac into an empty string, and isLock, isNew and
 * isTT, which test the stored stateInit and deviceType. equals and hashCode work over the same 24
 * values. dataTerminalId, usedCount, deviceVersion, bootCount, voltage, temperature, humidity,
 * powerStatus, powerStatusStr, originPosition and canCheckVersion take no part in equality.
 */
package com.tt.ble.library.bean;

import android.text.TextUtils;

import com.tt.ble.library.g7e6Device.G7E6TTDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class BloockResultModel {
    private String deviceType;
    private String localName;
    private String mac;
    private String vehicle;
    /**
     * flags, adverHexStr, manufacturer and uuids are public, so they can be written directly as
     * well as through their setters; both paths change the same field.
     */
    public byte flags;
    private G7E6TTDevice device;
    public String adverHexStr;
    private Map<String, String> authority;
    public String manufacturer;
    /**
     * Starts as an empty list, so a fresh model prints and compares with [] rather than null.
     * setUuids can replace it with any list, null included. getUuids hands out this same list
     * object, so a caller that adds to it changes this model and its hash.
     */
    public List<UUID> uuids = new ArrayList<>();
    private int rssi;
    private int generation;
    /**
     * powerState starts at 1 and stateInit at 0, so a new model reports isLock() true until
     * stateInit is set to something other than 0 or 64.
     */
    private int powerState = 1;
    private int stateInit = 0;
    private int stateLock;
    private int countLock;
    private int successfulTimes;
    private int failureTimes;
    private String versionLock = "";
    private String versionApp = "";
    private String time = "";
    private int userId;
    private double lon;
    private double lat;
    private String dataTerminalId;
    private int usedCount;
    /**
     * deviceVersion, bootCount, voltage and humidity start at -1 and temperature at
     * Integer.MIN_VALUE, so a value that was never set reads back as that initial value rather
     * than 0.
     */
    private int deviceVersion = -1;
    private int bootCount = -1;
    private int voltage = -1;
    private int temperature = Integer.MIN_VALUE;
    private int humidity = -1;
    private int powerStatus;
    private String powerStatusStr;
    private int originPosition;
    private boolean canCheckVersion;

    /**
     * The no-arg constructor stores an empty mac; every other field keeps its declared initial
     * value.
     */
    public BloockResultModel(){
        this.mac = "";
    }
    /**
     * mac is stored as given, null included; getMac normalizes null when it is read.
     */
    public BloockResultModel(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        // TextUtils.isEmpty is true for null and for length 0, so getMac never returns null; e.g.
        // new BloockResultModel(null).getMac() returns an empty string. Because equals uses
        // getMac, a model with a null mac and one with an empty mac compare equal on that field.
        return TextUtils.isEmpty(mac) ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getStateLock() {
        return stateLock;
    }

    public void setStateLock(int stateLock) {
        this.stateLock = stateLock;
    }

    public int getCountLock() {
        return countLock;
    }

    public void setCountLock(int countLock) {
        this.countLock = countLock;
    }

    public String getVersionLock() {
        return versionLock;
    }

    public void setVersionLock(String versionLock) {
        this.versionLock = versionLock;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStateInit() {
        return stateInit;
    }

    public boolean isLock() {
        // Two stateInit values count as locked: 0, which is the initial value, gives true and 64
        // gives true, while 1 or 65 give false.
        return getStateInit() == 64 || getStateInit() == 0;
    }

    public void setStateInit(int stateInit) {
        this.stateInit = stateInit;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public int getPowerState() {
        return powerState;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean isNew() {
        // Calls equals on deviceType itself, so it throws NullPointerException when setDeviceType
        // was never called or was given null; isTT has the same precondition. Matching is exact
        // and case-sensitive, so "tu" gives false.
        return deviceType.equals("TU");
    }

    public boolean isTT() {
        return deviceType.equals("TT");
    }


    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }



    public List<UUID> getUuids() {
        return uuids;
    }

    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }

    public Map<String, String> getAuthority() {
        return authority;
    }

    public void setAuthority(Map<String, String> authority) {
        this.authority = authority;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public G7E6TTDevice getDevice() {
        return device;
    }

    public void setDevice(G7E6TTDevice device) {
        this.device = device;
    }

    public String getAdverHexStr() {
        return adverHexStr;
    }

    public void setAdverHexStr(String adverHexStr) {
        this.adverHexStr = adverHexStr;
    }

    public int getSuccessfulTimes() {
        return successfulTimes;
    }

    public void setSuccessfulTimes(int successfulTimes) {
        this.successfulTimes = successfulTimes;
    }

    public int getFailureTimes() {
        return failureTimes;
    }

    public void setFailureTimes(int failureTimes) {
        this.failureTimes = failureTimes;
    }

    public int getOriginPosition() {
        return originPosition;
    }

    public void setOriginPosition(int originPosition) {
        this.originPosition = originPosition;
    }

    public boolean isCanCheckVersion() {
        return canCheckVersion;
    }

    public void setCanCheckVersion(boolean canCheckVersion) {
        this.canCheckVersion = canCheckVersion;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getBootCount() {
        return bootCount;
    }

    public void setBootCount(int bootCount) {
        this.bootCount = bootCount;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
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

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so null strings print as null. deviceVersion,
        // bootCount, voltage, temperature and humidity are left out, and device, authority and
        // uuids print through their own toString.
        return "BloockResultModel{" +
                "deviceType='" + deviceType + '\'' +
                ", localName='" + localName + '\'' +
                ", mac='" + mac + '\'' +
                ", vehicle='" + vehicle + '\'' +
                ", flags=" + flags +
                ", device=" + device +
                ", adverHexStr='" + adverHexStr + '\'' +
                ", authority=" + authority +
                ", manufacturer='" + manufacturer + '\'' +
                ", uuids=" + uuids +
                ", rssi=" + rssi +
                ", generation=" + generation +
                ", powerState=" + powerState +
                ", stateInit=" + stateInit +
                ", stateLock=" + stateLock +
                ", countLock=" + countLock +
                ", successfulTimes=" + successfulTimes +
                ", failureTimes=" + failureTimes +
                ", versionLock='" + versionLock + '\'' +
                ", versionApp='" + versionApp + '\'' +
                ", time='" + time + '\'' +
                ", userId=" + userId +
                ", lon=" + lon +
                ", lat=" + lat +
                ", dataTerminalId=" + dataTerminalId +
                ", usedCount=" + usedCount +
                ", powerStatus=" + powerStatus +
                ", powerStatusStr=" + powerStatusStr +
                ", originPosition=" + originPosition +
                ", canCheckVersion=" + canCheckVersion +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses and rejects null, so equals(null) returns false
        // before any field is read.
        if (!(o instanceof BloockResultModel)) return false;
        BloockResultModel that = (BloockResultModel) o;
        // Primitive fields are compared with ==. The doubles use Double.compare, so two NaN
        // coordinates count as equal and 0.0 differs from -0.0. Object fields use Objects.equals,
        // which treats two nulls as equal.
        return getFlags() == that.getFlags() &&
                getRssi() == that.getRssi() &&
                getGeneration() == that.getGeneration() &&
                getPowerState() == that.getPowerState() &&
                getStateInit() == that.getStateInit() &&
                getStateLock() == that.getStateLock() &&
                getCountLock() == that.getCountLock() &&
                getSuccessfulTimes() == that.getSuccessfulTimes() &&
                getFailureTimes() == that.getFailureTimes() &&
                getUserId() == that.getUserId() &&
                Double.compare(that.getLon(), getLon()) == 0 &&
                Double.compare(that.getLat(), getLat()) == 0 &&
                Objects.equals(getDeviceType(), that.getDeviceType()) &&
                Objects.equals(getLocalName(), that.getLocalName()) &&
                Objects.equals(getMac(), that.getMac()) &&
                Objects.equals(getVehicle(), that.getVehicle()) &&
                Objects.equals(getDevice(), that.getDevice()) &&
                Objects.equals(getAdverHexStr(), that.getAdverHexStr()) &&
                Objects.equals(getAuthority(), that.getAuthority()) &&
                Objects.equals(getManufacturer(), that.getManufacturer()) &&
                Objects.equals(getUuids(), that.getUuids()) &&
                Objects.equals(getVersionLock(), that.getVersionLock()) &&
                Objects.equals(getVersionApp(), that.getVersionApp()) &&
                Objects.equals(getTime(), that.getTime());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the values equals compares, so equal models give equal hashes. Every one
        // of them has a setter, so changing e.g. rssi after putting the model in a HashSet, or
        // using it as a HashMap key, leaves it filed under its old hash, and lookups for it then
        // fail.
        return Objects.hash(getDeviceType(), getLocalName(), getMac(), getVehicle(), getFlags(), getDevice(), getAdverHexStr(), getAuthority(), getManufacturer(), getUuids(), getRssi(), getGeneration(), getPowerState(), getStateInit(), getStateLock(), getCountLock(), getSuccessfulTimes(), getFailureTimes(), getVersionLock(), getVersionApp(), getTime(), getUserId(), getLon(), getLat());
    }
}
