/*
 * Models a single-record response: a code and message wrap one ResultBean, which may reference one
 * AlCommonAlarmSetPOBean. Its shape mirrors StopCarBean's DataBean, but it adds defaults for the
 * time window and isOverall, a checkedSpecialSpot flag, an Integer id list, a photoRouteList and a
 * videoSeconds field. All three types only store values through getters and setters and implement
 * Serializable; nothing validates or converts.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

public class StopCarDetailBean implements Serializable {

    /**
     * Defaults to 0 and is stored as given; no value is interpreted here.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers must check it before reading nested fields.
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
     * Unlike StopCarBean, this result holds one record directly rather than a paged list.
     */
    public static class ResultBean implements Serializable{

        /**
         * Null until set; on a new instance getAlCommonAlarmSetPO() returns null, so creating the
         * settings object is the caller's job.
         */
        private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
        private int alarmSetId;
        /**
         * Defaults make an unset window run from 00:00:00 to 23:59:59, the whole day in
         * hour:minute:second form; setting either string replaces it as given, with no format
         * check.
         */
        private String bTimePoint = "00:00:00";
        private String eTimePoint = "23:59:59";

        private int stopTime;
        private int stopTimeAccOff;
        private int stopTimeAccOn;
        private String vehicleNo;
        /**
         * Typed List<Integer> here, while the getter returns List<?>; a caller reading ids back
         * must cast elements to Integer.
         */
        private List<Integer> vehicleIdList;
        /**
         * Public int with no accessors, defaulting to 0; code reads and writes it directly.
         */
        public int checkedSpecialSpot;//是否选中了重点区域

        /**
         * Also public fields without accessors; no accessor applies them to stopTimeAccOn or
         * stopTimeAccOff, so for example stopTimeAccOn 30 with unit 1 is kept and returned as 30.
         */
        public int stopTimeAccOnUnit;// stopTimeAccOn的时间单位 0小时、1分、2秒
        public int stopTimeAccOffUnit;// stopTimeAccOff的时间单位 0小时、1分、2秒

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
         * getbTimePoint/setbTimePoint and getBTimePoint/setBTimePoint read and write the same
         * field, so a value set through either pair is seen by both getters; the same holds for
         * the eTimePoint pairs below.
         */
        public String getbTimePoint() {
            return bTimePoint;
        }

        public void setbTimePoint(String bTimePoint) {
            this.bTimePoint = bTimePoint;
        }

        public String geteTimePoint() {
            return eTimePoint;
        }

        public void seteTimePoint(String eTimePoint) {
            this.eTimePoint = eTimePoint;
        }

        public String getBTimePoint() {
            return bTimePoint;
        }

        public void setBTimePoint(String bTimePoint) {
            this.bTimePoint = bTimePoint;
        }

        public String getETimePoint() {
            return eTimePoint;
        }

        public void setETimePoint(String eTimePoint) {
            this.eTimePoint = eTimePoint;
        }

        /**
         * Stored as given; no unit field belongs to stopTime, and none of the three durations is
         * checked for a negative or zero value.
         */
        public int getStopTime() {
            return stopTime;
        }

        public void setStopTime(int stopTime) {
            this.stopTime = stopTime;
        }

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
         * Returns the stored list itself under a wildcard type; adding elements through the
         * returned reference is not possible without a cast, but setVehicleIdList replaces the
         * whole list.
         */
        public List<?> getVehicleIdList() {
            return vehicleIdList;
        }

        /**
         * Stores the given reference, not a copy, so later changes by the caller appear in this
         * bean; null is accepted.
         */
        public void setVehicleIdList(List<Integer> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * Same fields as the settings type in StopCarBean, plus photoRouteList and videoSeconds;
         * isOverall here starts at 1, not 0.
         */
        public static class AlCommonAlarmSetPOBean implements Serializable {

            private int alarmSetId;
            private String alarmTimeStr;
            private int alarmTypeId;
            private String content;
            private int copId;
            private String createdTime;
            private int createdUserId;
            private boolean firstWay;
            private boolean secondWay;
            private boolean thirdWay;
            private boolean forthWay;
            private boolean fifthWay;
            private boolean sixthWay;
            private int isAlarmSound;
            private int isApply;
            private int isNotifyLinkman;
            /**
             * Starts at 1, so a fresh settings object returns 1 from getIsOverall until a setter
             * changes it; every other int flag starts at 0.
             */
            private int isOverall = 1;
            private int isPhoto;
            private int isPlatformShow;
            private int isTerminalShow;
            private int isUserChangeState;
            private int isValid;
            private int linKType;
            private String linkmanId;
            private String modifiedTime;
            private int modifiedUserId;
            private int photoInterval;
            private int photoNumber;
            /**
             * photoRoute and photoRouteList are separate fields; setting one does not update the
             * other, so a caller that fills both must keep them in step.
             */
            private String photoRoute;
            private List<Integer> photoRouteList;
            private String summary;
            private int vehicleId;
            private int videoSeconds;//报警视频录制时长(秒）

            /**
             * Null until setPhotoRouteList runs; returns the stored list itself, not a copy.
             */
            public List<Integer> getPhotoRouteList() {
                return photoRouteList;
            }

            public void setPhotoRouteList(List<Integer> photoRouteList) {
                this.photoRouteList = photoRouteList;
            }

            /**
             * Returns 0 on a fresh object; no default is set here, unlike SplashData's videoTimes
             * of 10.
             */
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

            /**
             * These six booleans default to false and are independent of each other; none is set
             * by another setter.
             */
            public boolean isFirstWay() {
                return firstWay;
            }

            public void setFirstWay(boolean firstWay) {
                this.firstWay = firstWay;
            }

            public boolean isSecondWay() {
                return secondWay;
            }

            public void setSecondWay(boolean secondWay) {
                this.secondWay = secondWay;
            }

            public boolean isThirdWay() {
                return thirdWay;
            }

            public void setThirdWay(boolean thirdWay) {
                this.thirdWay = thirdWay;
            }

            public boolean isForthWay() {
                return forthWay;
            }

            public void setForthWay(boolean forthWay) {
                this.forthWay = forthWay;
            }

            public boolean isFifthWay() {
                return fifthWay;
            }

            public void setFifthWay(boolean fifthWay) {
                this.fifthWay = fifthWay;
            }

            public boolean isSixthWay() {
                return sixthWay;
            }

            public void setSixthWay(boolean sixthWay) {
                this.sixthWay = sixthWay;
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

            /**
             * Spelled with a capital K in both field and accessors; refer to it by this exact
             * name.
             */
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

            /**
             * photoInterval and photoNumber default to 0 and accept any int, including negatives.
             */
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

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            /**
             * Returns 0 when never set, the same as an explicit id of 0.
             */
            public int getVehicleId() {
                return vehicleId;
            }

            public void setVehicleId(int vehicleId) {
                this.vehicleId = vehicleId;
            }
        }
    }
}
