/*
 * Holds overspeed alarm settings as plain fields: the outer class carries per-vehicle speed
 * values, a time window and flags, and nests one AlCommonAlarmSetPOBean with the shared alarm
 * options. Every field is reached through a getter and setter that stores or returns it with no
 * checks, so unset fields stay at Java defaults (0, false, null). Neither class declares
 * serialVersionUID, so Java computes one from the class shape, and adding or removing a field
 * makes earlier serialized copies fail to load with InvalidClassException.
 */
package com.beldalin.brivaren.overspeed.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Overspeed settings for one vehicle or for all vehicles, as shown by OverSpeedSettingAdapter.
 * Most flags are ints, and the adapter treats only 1 as on, so an unset value (0) reads as off.
 * The class implements Serializable, and so does AlCommonAlarmSetPOBean. Java serialization of
 * this object succeeds only if every element of vehicleIdList is itself serializable.
 */
public class OverSpeedSettingBean implements Serializable {

    /**
     * Never set by the class itself; OverSpeedSettingAdapter dereferences it for every row, so a
     * bean bound to that adapter needs a non-null value here.
     */
    private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    private int alarmSetId;
    /**
     * Read by the adapter only when isSpecialTimeRang is 1, and then cut to all but its last three
     * characters, so "22:30:00" shows as "22:30"; in that case it must be non-null and at least
     * three characters long.
     */
    private String bTimePoint;
    /**
     * Same rule as bTimePoint; the adapter shows the two as the start and end of one range.
     */
    private String eTimePoint;
    /**
     * This field through hHighWaySpeed, and isTerminalShowSpeed, the l-prefixed fields,
     * speedPercent and terminalShowSpeed below, are only stored and returned;
     * OverSpeedSettingAdapter reads none of them.
     */
    private int hContinueTime;
    private int hDangerSpeed;
    private int hFastRoadSpeed;
    private int hGeneralRoadSpeed;
    private int hHighWaySpeed;
    /**
     * In the adapter, 1 shows the high-speed check as on and lets judgePattern choose its text;
     * any other value shows it closed.
     */
    private int isHighSpeed;
    private int isLowSpeed;
    /**
     * 1 makes the adapter show the open text with the bTimePoint to eTimePoint range; any other
     * value shows it closed and leaves both time strings unread.
     */
    private int isSpecialTimeRang;
    private int isTerminalShowSpeed;
    /**
     * Only matters to the adapter while isHighSpeed is 1: the value 1 selects
     * tv_open_road_set_speed, and every other value, 0 included, selects tv_open_custom_set_speed.
     */
    private int judgePattern;
    private int lContinueTime;
    private int lFastRoadSpeed;
    private int lGeneralRoadSpeed;
    private int lHighWaySpeed;
    private int speedPercent;
    private int terminalShowSpeed;
    /**
     * Shown as the row title only when alCommonAlarmSetPO.isOverall is not 1.
     */
    private String vehicleNo;
    /**
     * The wildcard lets a list of any element type be stored; the getter returns the same
     * reference the setter received, so changes made through either side are seen by both.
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

    /**
     * JavaBeans introspection keeps the property name BTimePoint for this getter, because its
     * first two letters are upper case, so a mapper working from getters sees a name different
     * from the field bTimePoint; the same holds for getETimePoint and the other h- and l-prefixed
     * pairs.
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

    /**
     * No range check: setJudgePattern(2) or setJudgePattern(-1) is stored as given, and the
     * adapter then shows the custom-speed text.
     */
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

    public List<?> getVehicleIdList() {
        return vehicleIdList;
    }

    public void setVehicleIdList(List<?> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
    }

    /**
     * Shared alarm settings attached to each OverSpeedSettingBean. Of its fields, the adapter
     * reads only isOverall and isApply. It implements Serializable.
     */
    public static class AlCommonAlarmSetPOBean implements Serializable {

        private int alarmSetId;
        private String alarmTimeStr;
        private int alarmTypeId;
        private String content;
        private int copId;
        /**
         * createdTime and modifiedTime are kept as strings and never parsed here, so any format
         * given to the setters is returned unchanged.
         */
        private String createdTime;
        private int createdUserId;
        /**
         * The six way flags are booleans, unlike the int flags around them, and default to false;
         * their getters use the is prefix, so bean introspection names them fifthWay, firstWay and
         * so on.
         */
        private boolean fifthWay;
        private boolean firstWay;
        private boolean forthWay;
        private int isAlarmSound;
        /**
         * The adapter compares this with 1 only: 1 shows tv_callpolice_open on bg_green, and 0 or
         * any other value shows tv_callpoloce_close on bg_gray.
         */
        private int isApply;
        private int isNotifyLinkman;
        /**
         * 1 makes the adapter title the row with tv_all_car and ignore the outer vehicleNo; any
         * other value shows vehicleNo instead.
         */
        private int isOverall;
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
        private String photoRoute;
        private boolean secondWay;
        private boolean sixthWay;
        private String summary;
        private boolean thirdWay;
        /**
         * An int defaulting to 0, kept apart from the outer vehicleNo string and vehicleIdList;
         * nothing in these classes ties the three together.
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
