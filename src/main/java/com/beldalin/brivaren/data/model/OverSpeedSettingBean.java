/*
 * Carries an over-speed alarm setting: a vehicle number and id list, two time-point strings, two
 * sets of road-class speed thresholds and durations (h- and l-prefixed), graded percent and
 * duration pairs, terminal display options, and a nested AlCommonAlarmSetPOBean with the general
 * alarm fields. All state sits in private fields behind getter and setter pairs that store and
 * return values unchanged, with no computation, validation or cross-field check. The nested object
 * is reached only through getAlCommonAlarmSetPO, which returns the same reference that was set, so
 * changes made through it show up in the outer object.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested class, so Java computes one for each from
 * its class shape; any field change stops serialized copies made before that change from
 * deserializing.
 */
public class OverSpeedSettingBean implements Serializable {


    /**
     * Holds a reference, not a copy. When this object is serialized, the nested object is written
     * along with it, which works only because AlCommonAlarmSetPOBean is itself Serializable; a
     * null reference is allowed and is written as null.
     */
    private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    /**
     * This alarmSetId is a separate field from the one inside AlCommonAlarmSetPOBean, and no code
     * here keeps the two equal, so callers that compare or send both must set both.
     */
    private int alarmSetId;
    /**
     * bTimePoint and eTimePoint are plain strings; no format is enforced and nothing compares one
     * with the other.
     */
    private String bTimePoint;
    private String eTimePoint;
    /**
     * The int fields are 0 until they are set, so a fresh object reports 0 for every speed,
     * duration and int flag, and a caller cannot tell a 0 set on purpose from a missing value.
     */
    private int hContinueTime;
    private int hDangerSpeed;
    private int hFastRoadSpeed;
    private int hGeneralRoadSpeed;
    private int hHighWaySpeed;
    /**
     * The is-prefixed fields are ints rather than booleans, so any int value is accepted; nothing
     * here limits them to 0 and 1 or reads them as conditions.
     */
    private int isHighSpeed;
    private int isLowSpeed;
    private int isSpecialTimeRang;
    private int isTerminalShowSpeed;
    /**
     * judgePattern is stored as a raw int; this class defines no set of allowed values for it.
     */
    private int judgePattern;
    private int lContinueTime;
    private int lFastRoadSpeed;
    private int lGeneralRoadSpeed;
    private int lHighWaySpeed;
    /**
     * speedPercent and the level percent fields below are plain ints with no range check, so
     * values such as -5 or 250 are stored as given.
     */
    private int speedPercent;
    private int terminalShowSpeed;
    /**
     * vehicleNo, vehicleIdList and the nested vehicleId are three separate fields; setting any one
     * of them leaves the other two unchanged.
     */
    private String vehicleNo;
    /**
     * The wildcard type lets any List be stored, but callers reading it see the elements only as
     * Object and must cast them. For Java serialization the list instance must itself be
     * serializable, as ArrayList is, or writing the object throws NotSerializableException.
     */
    private List<?> vehicleIdList;

    /**
     * The secondLevel, thirdLevel and fourLevel fields come in continue-time and percent pairs,
     * each with its own getter and setter; nothing requires a pair to be set together or checks
     * one level against another.
     */
    private int secondLevelContinueTime;
    private int secondLevelPercent;
    private int thirdLevelContinueTime;
    private int thirdLevelPercent;
    private int fourLevelContinueTime;
    private int fourLevelPercent;
    /**
     * terminalAlarmNoticeOnlyOne is an int like the is-prefixed fields, not a boolean, and it is
     * stored without any check.
     */
    private int terminalAlarmNoticeOnlyOne;
    private int terminalContinueTime;
    /**
     * terminalShowContentLowSpeed is a different field from the nested terminalShowContent; the
     * two strings are set and read separately.
     */
    private String terminalShowContentLowSpeed;

    public int getSecondLevelContinueTime() {
        return secondLevelContinueTime;
    }

    public void setSecondLevelContinueTime(int secondLevelContinueTime) {
        this.secondLevelContinueTime = secondLevelContinueTime;
    }

    public int getSecondLevelPercent() {
        return secondLevelPercent;
    }

    public void setSecondLevelPercent(int secondLevelPercent) {
        this.secondLevelPercent = secondLevelPercent;
    }

    public int getThirdLevelContinueTime() {
        return thirdLevelContinueTime;
    }

    public void setThirdLevelContinueTime(int thirdLevelContinueTime) {
        this.thirdLevelContinueTime = thirdLevelContinueTime;
    }

    public int getThirdLevelPercent() {
        return thirdLevelPercent;
    }

    public void setThirdLevelPercent(int thirdLevelPercent) {
        this.thirdLevelPercent = thirdLevelPercent;
    }

    public int getFourLevelContinueTime() {
        return fourLevelContinueTime;
    }

    public void setFourLevelContinueTime(int fourLevelContinueTime) {
        this.fourLevelContinueTime = fourLevelContinueTime;
    }

    public int getFourLevelPercent() {
        return fourLevelPercent;
    }

    public void setFourLevelPercent(int fourLevelPercent) {
        this.fourLevelPercent = fourLevelPercent;
    }

    public int getTerminalAlarmNoticeOnlyOne() {
        return terminalAlarmNoticeOnlyOne;
    }

    public void setTerminalAlarmNoticeOnlyOne(int terminalAlarmNoticeOnlyOne) {
        this.terminalAlarmNoticeOnlyOne = terminalAlarmNoticeOnlyOne;
    }

    public int getTerminalContinueTime() {
        return terminalContinueTime;
    }

    public void setTerminalContinueTime(int terminalContinueTime) {
        this.terminalContinueTime = terminalContinueTime;
    }

    public String getTerminalShowContentLowSpeed() {
        return terminalShowContentLowSpeed;
    }

    public void setTerminalShowContentLowSpeed(String terminalShowContentLowSpeed) {
        this.terminalShowContentLowSpeed = terminalShowContentLowSpeed;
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
     * The accessor names capitalise the one-letter prefix (getBTimePoint for bTimePoint,
     * getHContinueTime for hContinueTime). Under JavaBeans naming such a getter maps to a property
     * named BTimePoint, not bTimePoint, so code that binds by accessor and code that binds by
     * field see different names.
     */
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

    public int getHContinueTime() {
        return hContinueTime;
    }

    public void setHContinueTime(int hContinueTime) {
        this.hContinueTime = hContinueTime;
    }

    public int getHDangerSpeed() {
        return hDangerSpeed;
    }

    public void setHDangerSpeed(int hDangerSpeed) {
        this.hDangerSpeed = hDangerSpeed;
    }

    public int getHFastRoadSpeed() {
        return hFastRoadSpeed;
    }

    public void setHFastRoadSpeed(int hFastRoadSpeed) {
        this.hFastRoadSpeed = hFastRoadSpeed;
    }

    public int getHGeneralRoadSpeed() {
        return hGeneralRoadSpeed;
    }

    public void setHGeneralRoadSpeed(int hGeneralRoadSpeed) {
        this.hGeneralRoadSpeed = hGeneralRoadSpeed;
    }

    public int getHHighWaySpeed() {
        return hHighWaySpeed;
    }

    public void setHHighWaySpeed(int hHighWaySpeed) {
        this.hHighWaySpeed = hHighWaySpeed;
    }

    /**
     * Returns the stored int unchanged; a value other than 0 or 1 comes back as it was set,
     * because the setter does not normalise it.
     */
    public int getIsHighSpeed() {
        return isHighSpeed;
    }

    public void setIsHighSpeed(int isHighSpeed) {
        this.isHighSpeed = isHighSpeed;
    }

    public int getIsLowSpeed() {
        return isLowSpeed;
    }

    public void setIsLowSpeed(int isLowSpeed) {
        this.isLowSpeed = isLowSpeed;
    }

    public int getIsSpecialTimeRang() {
        return isSpecialTimeRang;
    }

    public void setIsSpecialTimeRang(int isSpecialTimeRang) {
        this.isSpecialTimeRang = isSpecialTimeRang;
    }

    public int getIsTerminalShowSpeed() {
        return isTerminalShowSpeed;
    }

    public void setIsTerminalShowSpeed(int isTerminalShowSpeed) {
        this.isTerminalShowSpeed = isTerminalShowSpeed;
    }

    public int getJudgePattern() {
        return judgePattern;
    }

    public void setJudgePattern(int judgePattern) {
        this.judgePattern = judgePattern;
    }

    public int getLContinueTime() {
        return lContinueTime;
    }

    public void setLContinueTime(int lContinueTime) {
        this.lContinueTime = lContinueTime;
    }

    public int getLFastRoadSpeed() {
        return lFastRoadSpeed;
    }

    public void setLFastRoadSpeed(int lFastRoadSpeed) {
        this.lFastRoadSpeed = lFastRoadSpeed;
    }

    public int getLGeneralRoadSpeed() {
        return lGeneralRoadSpeed;
    }

    public void setLGeneralRoadSpeed(int lGeneralRoadSpeed) {
        this.lGeneralRoadSpeed = lGeneralRoadSpeed;
    }

    public int getLHighWaySpeed() {
        return lHighWaySpeed;
    }

    public void setLHighWaySpeed(int lHighWaySpeed) {
        this.lHighWaySpeed = lHighWaySpeed;
    }

    public int getSpeedPercent() {
        return speedPercent;
    }

    public void setSpeedPercent(int speedPercent) {
        this.speedPercent = speedPercent;
    }

    public int getTerminalShowSpeed() {
        return terminalShowSpeed;
    }

    public void setTerminalShowSpeed(int terminalShowSpeed) {
        this.terminalShowSpeed = terminalShowSpeed;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * Returns the stored reference itself, so clearing or removing from the returned list changes
     * this object's list; the result is null if no list was set.
     */
    public List<?> getVehicleIdList() {
        return vehicleIdList;
    }

    public void setVehicleIdList(List<?> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
    }

    /**
     * A static nested class, so it holds no reference to an outer OverSpeedSettingBean and can be
     * created and serialized on its own.
     */
    public static class AlCommonAlarmSetPOBean implements Serializable {
        public String getTerminalShowContent() {
            return terminalShowContent;
        }

        public void setTerminalShowContent(String terminalShowContent) {
            this.terminalShowContent = terminalShowContent;
        }

        private String terminalShowContent;
        private int alarmSetId;
        private String alarmTimeStr;
        private int alarmTypeId;
        /**
         * beforeSeconds and videoSeconds are plain ints that are 0 until set; nothing rejects
         * negative values.
         */
        private int beforeSeconds;
        private String content;
        private int copId;
        private String createdTime;
        private int createdUserId;
        /**
         * The six way flags, firstWay to sixthWay, are real booleans that start false and are read
         * through is-prefixed getters such as isFirstWay, whereas the int is-fields use get.
         */
        private boolean fifthWay;
        private boolean firstWay;
        private boolean forthWay;
        private int isAlarmSound;
        private int isApply;
        private int isNotifyLinkman;
        private int isOverall;
        private int isPhoto;
        private int isPlatformShow;
        private int isTerminalShow;
        private int isUserChangeState;
        private int isValid;
        /**
         * linKType keeps its mixed capitalisation in its accessors, getLinKType and setLinKType;
         * renaming only one of them breaks the getter and setter pairing that JavaBeans property
         * lookup relies on.
         */
        private int linKType;
        /**
         * linkmanId is a String while the other ids here are ints, so it is never parsed or
         * checked as a number.
         */
        private String linkmanId;
        private String modifiedTime;
        private int modifiedUserId;
        private int photoInterval;
        private int photoNumber;
        /**
         * photoRoute and photoRouteList are separate fields; setting one does not parse, build or
         * clear the other, so a caller that uses both must keep them consistent.
         */
        private String photoRoute;
        /**
         * The list reference is stored and returned as given, so later changes to it from either
         * side show in this object, and for serialization it must hold a serializable list type.
         */
        private List<Integer> photoRouteList;
        private boolean secondWay;
        private boolean sixthWay;
        private String summary;
        private boolean thirdWay;
        private int vehicleId;
        private int videoSeconds;

        public int getVideoSeconds() {
            return videoSeconds;
        }

        public void setVideoSeconds(int videoSeconds) {
            this.videoSeconds = videoSeconds;
        }

        public int getBeforeSeconds() {
            return beforeSeconds;
        }

        public void setBeforeSeconds(int beforeSeconds) {
            this.beforeSeconds = beforeSeconds;
        }

        /**
         * Returns the live list, or null when none was set, so a caller that iterates it should
         * check for null first.
         */
        public List<Integer> getPhotoRouteList() {
            return photoRouteList;
        }

        public void setPhotoRouteList(List<Integer> photoRouteList) {
            this.photoRouteList = photoRouteList;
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
