/*
 * Holds the response for one alarm setting with the same nesting as the list response: a code and
 * message around a ResultBean that wraps an AlCommonAlarmSetPOBean. Unlike the list beans, some
 * fields start with values: the time window defaults to 00:00:00 through 23:59:59 and isOverall to
 * 1, so a newly constructed object already has an all-day window and the flag StopCarAdapter
 * labels as all vehicles. Each time field is reachable through two accessor pairs that share it.
 * vehicleIdList is typed as Integer on the way in but returned as an untyped list.
 */
package com.beldalin.brivaren.stopcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail form of a single alarm setting. This class and its nested beans are Serializable.
 */
public class StopCarDetailBean implements Serializable {

    /**
     * Status passed through as received; this class does not interpret it.
     */
    private int code;
    private String message;
    /**
     * Null until setResult runs or the field is filled from parsed data.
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
     * Serializable like the outer class, so a whole detail object can go where a Serializable is
     * required.
     */
    public static class ResultBean implements Serializable {
        /**
         * The same fallbacks the list adapter shows for an empty window, set here at construction;
         * any setter call with null or an empty string replaces them, since no setter checks its
         * argument.
         */
        private String bTimePoint="00:00:00";
        private String eTimePoint="23:59:59";
        /**
         * Null until set; unlike the time fields it gets no starting object.
         */
        private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
        /**
         * Separate from the nested bean's alarmSetId; nothing here keeps them in step.
         */
        private int alarmSetId;
        private int stopTime;
        private int stopTimeAccOff;
        private int stopTimeAccOn;
        private String vehicleNo;
        /**
         * Stored as List<Integer>, but getVehicleIdList returns it as List<?>, so readers must
         * cast elements back to Integer.
         */
        private List<Integer> vehicleIdList;

        /**
         * Lower-case b variant; reads the same field as getBTimePoint, so either getter sees a
         * change made through either setter.
         */
        public String getbTimePoint() {
            return bTimePoint;
        }

        public void setbTimePoint(String bTimePoint) {
            this.bTimePoint = bTimePoint;
        }

        /**
         * Lower-case e variant, paired with getETimePoint and setETimePoint on the same field.
         */
        public String geteTimePoint() {
            return eTimePoint;
        }

        public void seteTimePoint(String eTimePoint) {
            this.eTimePoint = eTimePoint;
        }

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

        /**
         * Capital-B name matching the list bean's accessor for the same value.
         */
        public String getBTimePoint() {
            return bTimePoint;
        }

        public void setBTimePoint(String bTimePoint) {
            this.bTimePoint = bTimePoint;
        }

        /**
         * Capital-E name matching the list bean's accessor for the same value.
         */
        public String getETimePoint() {
            return eTimePoint;
        }

        public void setETimePoint(String eTimePoint) {
            this.eTimePoint = eTimePoint;
        }

        public int getStopTime() {
            return stopTime;
        }

        public void setStopTime(int stopTime) {
            this.stopTime = stopTime;
        }

        /**
         * Stays 0 unless set, which the list adapter would display as off.
         */
        public int getStopTimeAccOff() {
            return stopTimeAccOff;
        }

        public void setStopTimeAccOff(int stopTimeAccOff) {
            this.stopTimeAccOff = stopTimeAccOff;
        }

        public int getStopTimeAccOn() {
            return stopTimeAccOn;
        }

        public void setStopTimeAccOn(int stopTimeAccOn) {
            this.stopTimeAccOn = stopTimeAccOn;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        /**
         * Returns the stored reference, not a copy.
         */
        public List<?> getVehicleIdList() {
            return vehicleIdList;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through this bean.
         */
        public void setVehicleIdList(List<Integer> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * Same fields as the list response's nested bean; only isOverall is given a starting
         * value.
         */
        public static class AlCommonAlarmSetPOBean implements Serializable {

            private int alarmSetId;
            private String alarmTimeStr;
            private int alarmTypeId;
            private String content;
            private int copId;
            private String createdTime;
            private int createdUserId;
            /**
             * Six boolean flags, firstWay through sixthWay, that start false.
             */
            private boolean fifthWay;
            private boolean firstWay;
            private boolean forthWay;
            /**
             * int flags; the list adapter treats its equivalents as set only when exactly 1, so 0
             * and any other value both read as not set.
             */
            private int isAlarmSound;
            private int isApply;
            private int isNotifyLinkman;
            /**
             * Starts at 1 rather than 0, so a fresh detail object is in the state the list adapter
             * labels as all vehicles; setIsOverall(0) clears it.
             */
            private int isOverall=1;
            private int isPhoto;
            private int isPlatformShow;
            private int isTerminalShow;
            private int isUserChangeState;
            private int isValid;
            private int linKType;
            private String linkmanId;
            /**
             * Timestamps stay as raw strings with no parsing.
             */
            private String modifiedTime;
            private int modifiedUserId;
            private int photoInterval;
            private int photoNumber;
            private String photoRoute;
            private boolean secondWay;
            private boolean sixthWay;
            private String summary;
            private boolean thirdWay;
            /**
             * A single int here, alongside the outer ResultBean's vehicleIdList.
             */
            private int vehicleId;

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

            /**
             * No range check, so any int is stored and only exactly 1 matches the default's
             * meaning.
             */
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

            /**
             * Plain store like every setter here; no check against the outer vehicleIdList.
             */
            public void setVehicleId(int vehicleId) {
                this.vehicleId = vehicleId;
            }
        }
    }
}
