/*
 * Holds a response made of a code, a message and a list of ResultBean entries, each a flat record
 * of one item's numeric flags, ids and nested lists. Both classes implement Serializable, so a
 * whole bean, list included, can go through Java serialization. That only succeeds if the list and
 * every object placed in the Object and List<?> fields are serializable too. Every accessor reads
 * or writes a field directly, with no copying or validation.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming fields changes it, and older serialized forms will then fail to deserialize.
 */
public class MutilTrailerBean implements Serializable {

    /**
     * An int, so it reads 0 when never set; no meaning is attached to particular values here.
     */
    private int code;
    private String message;
    /**
     * Stays null until setResult runs, and getResult hands back whatever is stored.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so instances need no enclosing MutilTrailerBean; it must stay Serializable
     * for the outer result list to serialize.
     */
    public static class ResultBean implements Serializable {
        /**
         * False by default; its accessors are isCheck and setCheck, following the boolean property
         * pattern.
         */
        private boolean isCheck;//区分是否选中车辆
        private int accStatus;
        private int cameraChannel;
        private String commids;
        private int cutOilElectricity;
        private int deviceType;
        /**
         * Typed Object, so any value can be held; callers must check its runtime type before use.
         */
        private Object disabled;

        /**
         * This and every int field below read 0 until their setter runs, so a 0 cannot be told
         * apart from a value that was never set.
         */
        private int ds;
        private int eqSourceId;
        private int h;
        private int id;
        private int isAdas;
        private int isCamera;
        private int isDriverIcCard;
        private int isHaveLock;
        private int isHumidity;
        private int isLcd;
        private int isMonitor;
        private int isOil;
        private int isRobbed;
        private int isTemp;
        private int isTrailer;
        private int isVideo;
        private String label;
        private int onlineStatus;
        private int photoResolution;
        private int picNum;
        private int picNumSet;
        /**
         * Like disabled, any runtime type or null can be stored here.
         */
        private Object pid;
        private int sel;
        private int t;
        private int type;
        /**
         * Element types are unknown at compile time: reading yields Object, and through a List<?>
         * reference only null can be added.
         */
        private List<?> channelList;
        private List<?> children;

        /**
         * The only boolean field; it stays false until setCheck(true) is called.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getAccStatus() {
            return accStatus;
        }

        public void setAccStatus(int accStatus) {
            this.accStatus = accStatus;
        }

        public int getCameraChannel() {
            return cameraChannel;
        }

        public void setCameraChannel(int cameraChannel) {
            this.cameraChannel = cameraChannel;
        }

        public String getCommids() {
            return commids;
        }

        public void setCommids(String commids) {
            this.commids = commids;
        }

        public int getCutOilElectricity() {
            return cutOilElectricity;
        }

        public void setCutOilElectricity(int cutOilElectricity) {
            this.cutOilElectricity = cutOilElectricity;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * Returns the raw Object with no cast or conversion.
         */
        public Object getDisabled() {
            return disabled;
        }

        /**
         * Accepts any object; a non-serializable one makes serializing the bean throw
         * NotSerializableException.
         */
        public void setDisabled(Object disabled) {
            this.disabled = disabled;
        }

        public int getDs() {
            return ds;
        }

        public void setDs(int ds) {
            this.ds = ds;
        }

        public int getEqSourceId() {
            return eqSourceId;
        }

        public void setEqSourceId(int eqSourceId) {
            this.eqSourceId = eqSourceId;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAdas() {
            return isAdas;
        }

        public void setIsAdas(int isAdas) {
            this.isAdas = isAdas;
        }

        public int getIsCamera() {
            return isCamera;
        }

        public void setIsCamera(int isCamera) {
            this.isCamera = isCamera;
        }

        public int getIsDriverIcCard() {
            return isDriverIcCard;
        }

        public void setIsDriverIcCard(int isDriverIcCard) {
            this.isDriverIcCard = isDriverIcCard;
        }

        public int getIsHaveLock() {
            return isHaveLock;
        }

        public void setIsHaveLock(int isHaveLock) {
            this.isHaveLock = isHaveLock;
        }

        public int getIsHumidity() {
            return isHumidity;
        }

        public void setIsHumidity(int isHumidity) {
            this.isHumidity = isHumidity;
        }

        public int getIsLcd() {
            return isLcd;
        }

        public void setIsLcd(int isLcd) {
            this.isLcd = isLcd;
        }

        public int getIsMonitor() {
            return isMonitor;
        }

        public void setIsMonitor(int isMonitor) {
            this.isMonitor = isMonitor;
        }

        public int getIsOil() {
            return isOil;
        }

        public void setIsOil(int isOil) {
            this.isOil = isOil;
        }

        public int getIsRobbed() {
            return isRobbed;
        }

        public void setIsRobbed(int isRobbed) {
            this.isRobbed = isRobbed;
        }

        public int getIsTemp() {
            return isTemp;
        }

        public void setIsTemp(int isTemp) {
            this.isTemp = isTemp;
        }

        public int getIsTrailer() {
            return isTrailer;
        }

        public void setIsTrailer(int isTrailer) {
            this.isTrailer = isTrailer;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getPhotoResolution() {
            return photoResolution;
        }

        public void setPhotoResolution(int photoResolution) {
            this.photoResolution = photoResolution;
        }

        public int getPicNum() {
            return picNum;
        }

        public void setPicNum(int picNum) {
            this.picNum = picNum;
        }

        public int getPicNumSet() {
            return picNumSet;
        }

        public void setPicNumSet(int picNumSet) {
            this.picNumSet = picNumSet;
        }

        /**
         * Returns the stored Object, or null if setPid was never called.
         */
        public Object getPid() {
            return pid;
        }

        /**
         * Same rule as setDisabled: the value must be serializable for the bean to serialize.
         */
        public void setPid(Object pid) {
            this.pid = pid;
        }

        public int getSel() {
            return sel;
        }

        public void setSel(int sel) {
            this.sel = sel;
        }

        public int getT() {
            return t;
        }

        public void setT(int t) {
            this.t = t;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the same list reference, untyped, so callers cast elements themselves.
         */
        public List<?> getChannelList() {
            return channelList;
        }

        /**
         * Stores the reference as given; later changes to the caller's list show through this
         * bean.
         */
        public void setChannelList(List<?> channelList) {
            this.channelList = channelList;
        }

        /**
         * Like getChannelList, returns the stored List<?> itself, possibly null.
         */
        public List<?> getChildren() {
            return children;
        }

        /**
         * Keeps the caller's reference, so the nested children list is shared, not copied.
         */
        public void setChildren(List<?> children) {
            this.children = children;
        }
    }
}
