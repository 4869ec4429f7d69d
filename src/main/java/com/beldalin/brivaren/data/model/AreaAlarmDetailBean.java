/*
 * Carries one area alarm detail as mutable plain objects. An envelope holds an int code, a message
 * and one ResultBean, and that ResultBean holds the setting fields plus a list of
 * EarlyAlarmContentVOListBean entries. Every method is either a getter that returns its field as
 * stored or a setter that overwrites it with no check or conversion. Values go in through setters
 * and come out through getters, outer object first and nested object second. Unset object and list
 * fields read null, unset numbers read 0 and unset booleans read false.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

/**
 * Reading any setting takes two calls, getResult() and then a ResultBean getter. The first call
 * yields null until setResult has run, so a caller reading a fresh instance must check it.
 */
public class AreaAlarmDetailBean {

    /**
     * Starts at 0; the class gives no value a meaning and stores whatever int it is handed.
     */
    private int code;
    private String message;
    /**
     * There is one ResultBean per envelope; setResult replaces the reference, and this object
     * keeps nothing of the earlier one.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested type, so it is built with new AreaAlarmDetailBean.ResultBean() and needs no
     * enclosing instance; it holds no reference back to any envelope.
     */
    public static class ResultBean {

        private int alarmSetId;
        private String alarmTimeStr;
        private int areaId;
        private String areaName;
        /**
         * The six ...Way flags are separate booleans, false until set and read through is-prefixed
         * getters; no code here links one flag to another or to photoRouteList.
         */
        private boolean fifthWay;
        private boolean firstWay;
        private boolean fourthWay;
        /**
         * The inArea... and outArea... int fields hold whatever numbers were set, or 0 when unset;
         * no unit or range is enforced here.
         */
        private int inAreaEarlyOverSpeed;
        private String inAreaMsg;
        private int inAreaOpenDoorTime;
        private int inAreaOverSpeed;
        private int inAreaStopTime;
        /**
         * The is... flags are ints, not booleans, so their accessors are named getIs.../setIs....
         * Any int, such as 2 or -1, is kept unchanged, and how a number is read is left to
         * callers.
         */
        private int isAlarmSound;
        private int isApply;
        private int isAreaEarlyAlarm;
        private int isExcessParkingAlarm;
        private int isInArea;
        private int isInAreaOpenDoor;
        private int isInAreaUnloadDust;
        private int isNotifyLinkman;
        private int isOutArea;
        private int isOutAreaOpenDoor;
        private int isOutAreaUnloadDust;
        private int isOverall;
        private int isPhoto;
        private int isPlatformShow;
        private int isTerminalShow;
        private String linkMan;
        private String linkmanNameStr;
        /**
         * Typed Object, unlike every other single-value field in ResultBean, so it may hold a
         * value of any class, or null.
         */
        private Object modifiedTime;
        private int modifiedUserId;
        private String outAreaMsg;
        private int outAreaOpenDoorTime;
        private int outAreaStopTime;
        private int photoInterval;
        private int photoNumber;
        private int photoRoute;
        /**
         * A List of Integer, so its elements are boxed; a null element is allowed, and unboxing
         * that element to int throws NullPointerException.
         */
        private List<Integer> photoRouteList;
        private String regName;
        private boolean secondWay;
        private boolean sixthWay;

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this bean; it is null until setPhotoRouteList runs.
         */
        public List<Integer> getPhotoRouteList() {
            return photoRouteList;
        }

        /**
         * Keeps the caller's reference, so later edits the caller makes to that list are visible
         * through the getter; null is accepted.
         */
        public void setPhotoRouteList(List<Integer> photoRouteList) {
            this.photoRouteList = photoRouteList;
        }

        /**
         * Field declarations resume here after the photoRouteList accessors. Since none of these
         * fields has an initializer, their position among the methods changes nothing.
         */
        private String summary;
        private boolean thirdWay;
        private int vehicleId;
        /**
         * Wildcard list: the setter takes a list of any element type, and readers get elements
         * only as Object. They must cast to whatever type filled the list.
         */
        private List<?> areaIdList;
        /**
         * Typed list, so entries come back as EarlyAlarmContentVOListBean without a cast.
         */
        private List<EarlyAlarmContentVOListBean> earlyAlarmContentVOList;
        /**
         * Same wildcard typing as areaIdList; the single int vehicleId above is a separate field
         * that nothing here keeps in step with this list.
         */
        private List<?> vehicleIdList;

        /**
         * Reads videoSeconds, which is declared just below; a method may use a field declared
         * later in the class, and the value is 0 until setVideoSeconds runs.
         */
        public int getVideoSeconds() {
            return videoSeconds;
        }

        public void setVideoSeconds(int videoSeconds) {
            this.videoSeconds = videoSeconds;
        }

        private int videoSeconds;

        public int getAlarmSetId() {
            return alarmSetId;
        }

        public void setAlarmSetId(int alarmSetId) {
            this.alarmSetId = alarmSetId;
        }

        public String getAlarmTimeStr() {
            return alarmTimeStr;
        }

        public void setAlarmTimeStr(String alarmTimeStr) {
            this.alarmTimeStr = alarmTimeStr;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public boolean isFifthWay() {
            return fifthWay;
        }

        public void setFifthWay(boolean fifthWay) {
            this.fifthWay = fifthWay;
        }

        public boolean isFirstWay() {
            return firstWay;
        }

        public void setFirstWay(boolean firstWay) {
            this.firstWay = firstWay;
        }

        public boolean isFourthWay() {
            return fourthWay;
        }

        public void setFourthWay(boolean fourthWay) {
            this.fourthWay = fourthWay;
        }

        public int getInAreaEarlyOverSpeed() {
            return inAreaEarlyOverSpeed;
        }

        public void setInAreaEarlyOverSpeed(int inAreaEarlyOverSpeed) {
            this.inAreaEarlyOverSpeed = inAreaEarlyOverSpeed;
        }

        public String getInAreaMsg() {
            return inAreaMsg;
        }

        public void setInAreaMsg(String inAreaMsg) {
            this.inAreaMsg = inAreaMsg;
        }

        public int getInAreaOpenDoorTime() {
            return inAreaOpenDoorTime;
        }

        public void setInAreaOpenDoorTime(int inAreaOpenDoorTime) {
            this.inAreaOpenDoorTime = inAreaOpenDoorTime;
        }

        public int getInAreaOverSpeed() {
            return inAreaOverSpeed;
        }

        public void setInAreaOverSpeed(int inAreaOverSpeed) {
            this.inAreaOverSpeed = inAreaOverSpeed;
        }

        public int getInAreaStopTime() {
            return inAreaStopTime;
        }

        public void setInAreaStopTime(int inAreaStopTime) {
            this.inAreaStopTime = inAreaStopTime;
        }

        /**
         * Returns the raw int, not a boolean; a stored 3 comes back as 3.
         */
        public int getIsAlarmSound() {
            return isAlarmSound;
        }

        public void setIsAlarmSound(int isAlarmSound) {
            this.isAlarmSound = isAlarmSound;
        }

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        public int getIsAreaEarlyAlarm() {
            return isAreaEarlyAlarm;
        }

        public void setIsAreaEarlyAlarm(int isAreaEarlyAlarm) {
            this.isAreaEarlyAlarm = isAreaEarlyAlarm;
        }

        public int getIsExcessParkingAlarm() {
            return isExcessParkingAlarm;
        }

        public void setIsExcessParkingAlarm(int isExcessParkingAlarm) {
            this.isExcessParkingAlarm = isExcessParkingAlarm;
        }

        public int getIsInArea() {
            return isInArea;
        }

        public void setIsInArea(int isInArea) {
            this.isInArea = isInArea;
        }

        public int getIsInAreaOpenDoor() {
            return isInAreaOpenDoor;
        }

        public void setIsInAreaOpenDoor(int isInAreaOpenDoor) {
            this.isInAreaOpenDoor = isInAreaOpenDoor;
        }

        public int getIsInAreaUnloadDust() {
            return isInAreaUnloadDust;
        }

        public void setIsInAreaUnloadDust(int isInAreaUnloadDust) {
            this.isInAreaUnloadDust = isInAreaUnloadDust;
        }

        public int getIsNotifyLinkman() {
            return isNotifyLinkman;
        }

        public void setIsNotifyLinkman(int isNotifyLinkman) {
            this.isNotifyLinkman = isNotifyLinkman;
        }

        public int getIsOutArea() {
            return isOutArea;
        }

        public void setIsOutArea(int isOutArea) {
            this.isOutArea = isOutArea;
        }

        public int getIsOutAreaOpenDoor() {
            return isOutAreaOpenDoor;
        }

        public void setIsOutAreaOpenDoor(int isOutAreaOpenDoor) {
            this.isOutAreaOpenDoor = isOutAreaOpenDoor;
        }

        public int getIsOutAreaUnloadDust() {
            return isOutAreaUnloadDust;
        }

        public void setIsOutAreaUnloadDust(int isOutAreaUnloadDust) {
            this.isOutAreaUnloadDust = isOutAreaUnloadDust;
        }

        public int getIsOverall() {
            return isOverall;
        }

        public void setIsOverall(int isOverall) {
            this.isOverall = isOverall;
        }

        public int getIsPhoto() {
            return isPhoto;
        }

        public void setIsPhoto(int isPhoto) {
            this.isPhoto = isPhoto;
        }

        public int getIsPlatformShow() {
            return isPlatformShow;
        }

        public void setIsPlatformShow(int isPlatformShow) {
            this.isPlatformShow = isPlatformShow;
        }

        public int getIsTerminalShow() {
            return isTerminalShow;
        }

        public void setIsTerminalShow(int isTerminalShow) {
            this.isTerminalShow = isTerminalShow;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getLinkmanNameStr() {
            return linkmanNameStr;
        }

        public void setLinkmanNameStr(String linkmanNameStr) {
            this.linkmanNameStr = linkmanNameStr;
        }

        /**
         * Returns the stored object with its runtime class unchanged. A caller expecting a
         * particular type must test it with instanceof before casting, or a ClassCastException
         * follows.
         */
        public Object getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(Object modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public int getModifiedUserId() {
            return modifiedUserId;
        }

        public void setModifiedUserId(int modifiedUserId) {
            this.modifiedUserId = modifiedUserId;
        }

        public String getOutAreaMsg() {
            return outAreaMsg;
        }

        public void setOutAreaMsg(String outAreaMsg) {
            this.outAreaMsg = outAreaMsg;
        }

        public int getOutAreaOpenDoorTime() {
            return outAreaOpenDoorTime;
        }

        public void setOutAreaOpenDoorTime(int outAreaOpenDoorTime) {
            this.outAreaOpenDoorTime = outAreaOpenDoorTime;
        }

        public int getOutAreaStopTime() {
            return outAreaStopTime;
        }

        public void setOutAreaStopTime(int outAreaStopTime) {
            this.outAreaStopTime = outAreaStopTime;
        }

        public int getPhotoInterval() {
            return photoInterval;
        }

        public void setPhotoInterval(int photoInterval) {
            this.photoInterval = photoInterval;
        }

        public int getPhotoNumber() {
            return photoNumber;
        }

        public void setPhotoNumber(int photoNumber) {
            this.photoNumber = photoNumber;
        }

        public int getPhotoRoute() {
            return photoRoute;
        }

        public void setPhotoRoute(int photoRoute) {
            this.photoRoute = photoRoute;
        }

        public String getRegName() {
            return regName;
        }

        public void setRegName(String regName) {
            this.regName = regName;
        }

        public boolean isSecondWay() {
            return secondWay;
        }

        public void setSecondWay(boolean secondWay) {
            this.secondWay = secondWay;
        }

        public boolean isSixthWay() {
            return sixthWay;
        }

        public void setSixthWay(boolean sixthWay) {
            this.sixthWay = sixthWay;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public boolean isThirdWay() {
            return thirdWay;
        }

        public void setThirdWay(boolean thirdWay) {
            this.thirdWay = thirdWay;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        /**
         * Through List<?> a caller can read elements as Object, but the compiler allows no add
         * except null; the returned list is the stored one, not a copy.
         */
        public List<?> getAreaIdList() {
            return areaIdList;
        }

        public void setAreaIdList(List<?> areaIdList) {
            this.areaIdList = areaIdList;
        }

        /**
         * Returns the stored list, so edits through it change this bean's entries directly.
         */
        public List<EarlyAlarmContentVOListBean> getEarlyAlarmContentVOList() {
            return earlyAlarmContentVOList;
        }

        public void setEarlyAlarmContentVOList(List<EarlyAlarmContentVOListBean> earlyAlarmContentVOList) {
            this.earlyAlarmContentVOList = earlyAlarmContentVOList;
        }

        public List<?> getVehicleIdList() {
            return vehicleIdList;
        }

        public void setVehicleIdList(List<?> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * Static nested entry type for earlyAlarmContentVOList; it can be created without a
         * ResultBean and keeps no reference to one.
         */
        public static class EarlyAlarmContentVOListBean {

            /**
             * A separate alarmSetId; nothing in this code copies it from, or compares it with, the
             * alarmSetId of the ResultBean whose list holds this entry.
             */
            private int alarmSetId;
            private int id;
            private String warningContent;
            /**
             * Plain int with no range check; unset it reads 0, and negative values are stored as
             * given.
             */
            private int warningDistance;
            private int warningFn;

            public int getAlarmSetId() {
                return alarmSetId;
            }

            public void setAlarmSetId(int alarmSetId) {
                this.alarmSetId = alarmSetId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getWarningContent() {
                return warningContent;
            }

            public void setWarningContent(String warningContent) {
                this.warningContent = warningContent;
            }

            public int getWarningDistance() {
                return warningDistance;
            }

            public void setWarningDistance(int warningDistance) {
                this.warningDistance = warningDistance;
            }

            public int getWarningFn() {
                return warningFn;
            }

            /**
             * Last accessor in this class; like every one before it, it stores the argument
             * unchanged.
             */
            public void setWarningFn(int warningFn) {
                this.warningFn = warningFn;
            }
        }
    }
}
