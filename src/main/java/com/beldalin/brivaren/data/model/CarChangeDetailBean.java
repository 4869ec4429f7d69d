/*
 * Mutable holders nested three levels deep: the outer object keeps a status int and message,
 * ResultBean keeps an alarm-set id, a continue time, a vehicle number, a list of vehicle ids and
 * one AlCommonAlarmSetPOBean, and that innermost class keeps the full set of alarm settings. None
 * of the classes validate or convert anything: each getter returns its field as stored and each
 * setter overwrites it. Every field without an initializer starts at the Java default of 0, false
 * or null, and isOverall is the one exception, starting at 1.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper holding code, message and result. This class and its nested classes
 * implement Serializable.
 */
public class CarChangeDetailBean   implements Serializable {


    /**
     * Starts at 0 until set; nothing in this class compares it against any particular value.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers must null-check before reaching the nested
     * settings.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    /**
     * No range check; any int is accepted.
     */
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
     * Static nested class, so it holds no reference to an enclosing CarChangeDetailBean and can be
     * created on its own.
     */
    public static class ResultBean implements Serializable {

        private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
        /**
         * Held both here and inside alCommonAlarmSetPO; the two ints are independent fields, and
         * nothing keeps them equal.
         */
        private int alarmSetId;
        /**
         * Plain int, 0 until set, with no unit or bounds applied by this class.
         */
        private int continueTime;
        private String vehicleNo;
        /**
         * Wildcard list, so the element type is unknown to this class and callers must cast
         * elements when reading them. For the whole object to serialize, the list and its elements
         * must be Serializable too.
         */
        private List<?> vehicleIdList;

        public AlCommonAlarmSetPOBean getAlCommonAlarmSetPO() {
            return alCommonAlarmSetPO;
        }

        public void setAlCommonAlarmSetPO(AlCommonAlarmSetPOBean alCommonAlarmSetPO) {
            this.alCommonAlarmSetPO = alCommonAlarmSetPO;
        }

        public int getAlarmSetId() {
            return alarmSetId;
        }

        public void setAlarmSetId(int alarmSetId) {
            this.alarmSetId = alarmSetId;
        }

        public int getContinueTime() {
            return continueTime;
        }

        public void setContinueTime(int continueTime) {
            this.continueTime = continueTime;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        /**
         * vehicleNo is a String kept apart from vehicleIdList; setting one leaves the other
         * unchanged.
         */
        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<?> getVehicleIdList() {
            return vehicleIdList;
        }

        /**
         * Stores the given list reference; passing null makes getVehicleIdList return null.
         */
        public void setVehicleIdList(List<?> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * Yes/no settings here are kept partly as boolean and partly as int fields, and this class
         * attaches no meaning to the int values.
         */
        public static class AlCommonAlarmSetPOBean implements Serializable {

            private int alarmSetId;
            private String alarmTimeStr;
            private int alarmTypeId;
            private String content;
            private int copId;
            /**
             * Kept as the raw string given; no date parsing happens here.
             */
            private String createdTime;
            private int createdUserId;
            /**
             * The six ordinal-named flags, firstWay through sixthWay, are separate booleans, each
             * false by default.
             */
            private boolean fifthWay;
            private boolean firstWay;
            private boolean forthWay;
            /**
             * The is-prefixed fields from here through isValid are ints, not booleans, so any int
             * value can be stored; their getters use the getIsX form rather than isX.
             */
            private int isAlarmSound;
            private int isApply;
            private int isNotifyLinkman;
            /**
             * The only field with a non-default initial value: a new instance reports 1 here until
             * setIsOverall changes it.
             */
            private int isOverall =1;
            private int isPhoto;
            private int isPlatformShow;
            private int isTerminalShow;
            private int isUserChangeState;
            private int isValid;
            /**
             * The getter and setter keep the field's spelling, getLinKType and setLinKType.
             */
            private int linKType;
            /**
             * Kept as a String, while the other id fields (alarmSetId, copId, createdUserId,
             * modifiedUserId, vehicleId) are ints.
             */
            private String linkmanId;
            private String modifiedTime;
            private int modifiedUserId;
            /**
             * photoInterval and photoNumber are plain ints with no range check, and both start at
             * 0.
             */
            private int photoInterval;
            private int photoNumber;
            /**
             * photoRoute, a String, and photoRouteList, a List of Integer, are separate fields;
             * setting one does not change the other.
             */
            private String photoRoute;
            private boolean secondWay;
            private boolean sixthWay;
            private String summary;
            private boolean thirdWay;
            /**
             * An int here, unlike ResultBean's vehicleIdList, whose element type is left open.
             */
            private int vehicleId;
            /**
             * Plain int with no conversion applied; starts at 0.
             */
            private int videoSeconds;
            /**
             * Null until set, so getPhotoRouteList can return null; the setter stores the caller's
             * list, so later changes the caller makes to it show through.
             */
            private List<Integer> photoRouteList;

            public List<Integer> getPhotoRouteList() {
                return photoRouteList;
            }

            public void setPhotoRouteList(List<Integer> photoRouteList) {
                this.photoRouteList = photoRouteList;
            }

            public int getVideoSeconds() {
                return videoSeconds;
            }

            public void setVideoSeconds(int videoSeconds) {
                this.videoSeconds = videoSeconds;
            }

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

            public int getAlarmTypeId() {
                return alarmTypeId;
            }

            public void setAlarmTypeId(int alarmTypeId) {
                this.alarmTypeId = alarmTypeId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCopId() {
                return copId;
            }

            public void setCopId(int copId) {
                this.copId = copId;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public int getCreatedUserId() {
                return createdUserId;
            }

            public void setCreatedUserId(int createdUserId) {
                this.createdUserId = createdUserId;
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

            public boolean isForthWay() {
                return forthWay;
            }

            public void setForthWay(boolean forthWay) {
                this.forthWay = forthWay;
            }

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

            public int getIsNotifyLinkman() {
                return isNotifyLinkman;
            }

            public void setIsNotifyLinkman(int isNotifyLinkman) {
                this.isNotifyLinkman = isNotifyLinkman;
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

            public int getIsUserChangeState() {
                return isUserChangeState;
            }

            public void setIsUserChangeState(int isUserChangeState) {
                this.isUserChangeState = isUserChangeState;
            }

            public int getIsValid() {
                return isValid;
            }

            public void setIsValid(int isValid) {
                this.isValid = isValid;
            }

            public int getLinKType() {
                return linKType;
            }

            public void setLinKType(int linKType) {
                this.linKType = linKType;
            }

            public String getLinkmanId() {
                return linkmanId;
            }

            public void setLinkmanId(String linkmanId) {
                this.linkmanId = linkmanId;
            }

            public String getModifiedTime() {
                return modifiedTime;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public int getModifiedUserId() {
                return modifiedUserId;
            }

            public void setModifiedUserId(int modifiedUserId) {
                this.modifiedUserId = modifiedUserId;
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

            public String getPhotoRoute() {
                return photoRoute;
            }

            public void setPhotoRoute(String photoRoute) {
                this.photoRoute = photoRoute;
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
        }
    }
}
