/*
 * Holds a record of driving-time and alarm settings as a plain mutable value. Every field is
 * private and reached only through getter/setter pairs that store and return it unchanged. Nothing
 * is validated, defaulted or derived beyond Java's own defaults: 0 for int, and null for Double,
 * String and List. The outer type keeps the timing and pre-alarm values and points to one nested
 * AlCommonAlarmSetPOBean with the general alarm options. The two are filled separately, and
 * nothing keeps overlapping values such as alarmSetId in step. Both types are Serializable, so an
 * instance can go through Java serialization only if everything it references can too.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value and makes instances serialized before the change fail to
 * deserialize with InvalidClassException.
 */
public class TiredSettingDetailBean implements Serializable{

    /**
     * Null until set. The getter hands back this same reference, so edits made through it change
     * this bean's settings as well.
     */
    private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    private int alarmSetId;
    /**
     * Two accessor pairs act on this one field: getbTimePoint/setbTimePoint and
     * getBTimePoint/setBTimePoint. A write through either spelling is seen by both getters. The
     * text is kept as given, with no format check.
     */
    private String bTimePoint;
    /**
     * Boxed, so it reads null when no value was supplied, while the int minute field below reads 0
     * when unset. No code here converts between the hour and minute forms, so the two can
     * disagree.
     */
    private Double dayContinuousDrivingTime;
    private int dayContinuousDrivingTimeMinute;
    /**
     * Shared by geteTimePoint/seteTimePoint and getETimePoint/setETimePoint in the same way as
     * bTimePoint. Either spelling reads and writes this single field.
     */
    private String eTimePoint;
    /**
     * This flag and the two after it are ints rather than booleans, so any int is accepted and
     * nothing restricts them to 0 or 1. A bean that was never filled reports 0.
     */
    private int isApplyPreSet;
    private int isNotifyPreAlramLinkman;
    private int isPreTerminalShow;
    /**
     * Same split as the day pair: this boxed value is null when unset, while
     * nightContinuousDrivingTimeMinute defaults to 0 and is not derived from it.
     */
    private Double nightContinuousDrivingTime;
    private int nightContinuousDrivingTimeMinute;
    private int preAlarmTime;
    /**
     * One opaque String. Nothing in this class splits or parses it into separate contacts or
     * modes.
     */
    private String preLinkManAndMode;
    private String preTerminalShowText;
    private int resetTime;
    private int sumDrivingTime;
    private String vehicleNo;
    /**
     * This field is left out of toString, like cumulativeDrivingInRangeHour, remindTimes,
     * intervalTime, terminalContinueTime and terminalAlarmNoticeOnlyOne. Output built from
     * toString therefore never shows these six values.
     */
    private int cumulativeDrivingTimeHour;
    private int cumulativeDrivingInRangeHour;
    /**
     * With a wildcard element type, callers can read elements only as Object and can add nothing
     * but null through this type. Serializing the bean also needs the runtime list and its
     * elements to be Serializable.
     */
    private List<?> vehicleIdList;
    private int remindTimes;
    private int intervalTime;
    private int terminalContinueTime;
    private int terminalAlarmNoticeOnlyOne;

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

    public int getCumulativeDrivingInRangeHour() {
        return cumulativeDrivingInRangeHour;
    }

    public void setCumulativeDrivingInRangeHour(int cumulativeDrivingInRangeHour) {
        this.cumulativeDrivingInRangeHour = cumulativeDrivingInRangeHour;
    }

    public int getCumulativeDrivingTimeHour() {
        return cumulativeDrivingTimeHour;
    }

    public void setCumulativeDrivingTimeHour(int cumulativeDrivingTimeHour) {
        this.cumulativeDrivingTimeHour = cumulativeDrivingTimeHour;
    }

    /**
     * Builds a one-line description field by field. String fields are wrapped in single quotes, so
     * a null one prints as 'null', while Double fields and the list print a bare null. The nested
     * object is appended through its own toString, which AlCommonAlarmSetPOBean does not override.
     * When non-null it therefore shows as class name and hash code, not its values.
     */
    @Override
    public String toString() {
        return "TiredSettingDetailBean{" +
                "alCommonAlarmSetPO=" + alCommonAlarmSetPO +
                ", alarmSetId=" + alarmSetId +
                ", bTimePoint='" + bTimePoint + '\'' +
                ", dayContinuousDrivingTime=" + dayContinuousDrivingTime +
                ", dayContinuousDrivingTimeMinute=" + dayContinuousDrivingTimeMinute +
                ", eTimePoint='" + eTimePoint + '\'' +
                ", isApplyPreSet=" + isApplyPreSet +
                ", isNotifyPreAlramLinkman=" + isNotifyPreAlramLinkman +
                ", isPreTerminalShow=" + isPreTerminalShow +
                ", nightContinuousDrivingTime=" + nightContinuousDrivingTime +
                ", nightContinuousDrivingTimeMinute=" + nightContinuousDrivingTimeMinute +
                ", preAlarmTime=" + preAlarmTime +
                ", preLinkManAndMode='" + preLinkManAndMode + '\'' +
                ", preTerminalShowText='" + preTerminalShowText + '\'' +
                ", resetTime=" + resetTime +
                ", sumDrivingTime=" + sumDrivingTime +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", vehicleIdList=" + vehicleIdList +
                '}';
    }

    public AlCommonAlarmSetPOBean getAlCommonAlarmSetPO() {
        return alCommonAlarmSetPO;
    }

    public void setAlCommonAlarmSetPO(AlCommonAlarmSetPOBean alCommonAlarmSetPO) {
        this.alCommonAlarmSetPO = alCommonAlarmSetPO;
    }

    /**
     * Lower-case spelling of the begin-point getter. getBTimePoint further down returns the very
     * same field, so the two can never differ.
     */
    public String getbTimePoint() {
        return bTimePoint;
    }

    public void setbTimePoint(String bTimePoint) {
        this.bTimePoint = bTimePoint;
    }

    /**
     * Lower-case spelling of the end-point getter. getETimePoint returns the same field.
     */
    public String geteTimePoint() {
        return eTimePoint;
    }

    public void seteTimePoint(String eTimePoint) {
        this.eTimePoint = eTimePoint;
    }

    public int getRemindTimes() {
        return remindTimes;
    }

    public void setRemindTimes(int remindTimes) {
        this.remindTimes = remindTimes;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getAlarmSetId() {
        return alarmSetId;
    }

    public void setAlarmSetId(int alarmSetId) {
        this.alarmSetId = alarmSetId;
    }

    /**
     * Upper-case spelling. It reads and writes the same field as getbTimePoint/setbTimePoint, so a
     * value set through one pair is what the other returns.
     */
    public String getBTimePoint() {
        return bTimePoint;
    }

    public void setBTimePoint(String bTimePoint) {
        this.bTimePoint = bTimePoint;
    }

    /**
     * Returns the boxed value. Assigning it to a primitive double while it is null throws
     * NullPointerException through auto-unboxing.
     */
    public Double getDayContinuousDrivingTime() {
        return dayContinuousDrivingTime;
    }

    public void setDayContinuousDrivingTime(Double dayContinuousDrivingTime) {
        this.dayContinuousDrivingTime = dayContinuousDrivingTime;
    }

    public int getDayContinuousDrivingTimeMinute() {
        return dayContinuousDrivingTimeMinute;
    }

    public void setDayContinuousDrivingTimeMinute(int dayContinuousDrivingTimeMinute) {
        this.dayContinuousDrivingTimeMinute = dayContinuousDrivingTimeMinute;
    }

    /**
     * Upper-case counterpart of geteTimePoint, backed by the same eTimePoint field.
     */
    public String getETimePoint() {
        return eTimePoint;
    }

    public void setETimePoint(String eTimePoint) {
        this.eTimePoint = eTimePoint;
    }

    public int getIsApplyPreSet() {
        return isApplyPreSet;
    }

    public void setIsApplyPreSet(int isApplyPreSet) {
        this.isApplyPreSet = isApplyPreSet;
    }

    public int getIsNotifyPreAlramLinkman() {
        return isNotifyPreAlramLinkman;
    }

    public void setIsNotifyPreAlramLinkman(int isNotifyPreAlramLinkman) {
        this.isNotifyPreAlramLinkman = isNotifyPreAlramLinkman;
    }

    public int getIsPreTerminalShow() {
        return isPreTerminalShow;
    }

    public void setIsPreTerminalShow(int isPreTerminalShow) {
        this.isPreTerminalShow = isPreTerminalShow;
    }

    public Double getNightContinuousDrivingTime() {
        return nightContinuousDrivingTime;
    }

    public void setNightContinuousDrivingTime(Double nightContinuousDrivingTime) {
        this.nightContinuousDrivingTime = nightContinuousDrivingTime;
    }

    public int getNightContinuousDrivingTimeMinute() {
        return nightContinuousDrivingTimeMinute;
    }

    public void setNightContinuousDrivingTimeMinute(int nightContinuousDrivingTimeMinute) {
        this.nightContinuousDrivingTimeMinute = nightContinuousDrivingTimeMinute;
    }

    public int getPreAlarmTime() {
        return preAlarmTime;
    }

    public void setPreAlarmTime(int preAlarmTime) {
        this.preAlarmTime = preAlarmTime;
    }

    public String getPreLinkManAndMode() {
        return preLinkManAndMode;
    }

    public void setPreLinkManAndMode(String preLinkManAndMode) {
        this.preLinkManAndMode = preLinkManAndMode;
    }

    public String getPreTerminalShowText() {
        return preTerminalShowText;
    }

    public void setPreTerminalShowText(String preTerminalShowText) {
        this.preTerminalShowText = preTerminalShowText;
    }

    public int getResetTime() {
        return resetTime;
    }

    public void setResetTime(int resetTime) {
        this.resetTime = resetTime;
    }

    public int getSumDrivingTime() {
        return sumDrivingTime;
    }

    public void setSumDrivingTime(int sumDrivingTime) {
        this.sumDrivingTime = sumDrivingTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it show up in this
     * bean, and the other way round.
     */
    public List<?> getVehicleIdList() {
        return vehicleIdList;
    }

    /**
     * Keeps the caller's list reference as is. Null is accepted and later returned by the getter.
     */
    public void setVehicleIdList(List<?> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
    }

    /**
     * Static, so it holds no reference to an enclosing TiredSettingDetailBean and can be built and
     * serialized on its own. It declares no serialVersionUID, equals or hashCode, so equals
     * compares identity: two instances with equal values are unequal.
     */
    public static class AlCommonAlarmSetPOBean implements Serializable {

        private String alarmTimeStr;
        private int alarmTypeId;
        private String content;
        private int copId;
        private String createdTime;
        private int createdUserId;
        /**
         * The six way flags are primitive booleans, false until set. They are exposed through
         * is-prefixed getters such as isFifthWay rather than get-prefixed ones.
         */
        private boolean fifthWay;
        private boolean firstWay;
        private boolean forthWay;
        /**
         * Kept as a String, unlike the int id fields around it. It is stored and returned
         * unparsed.
         */
        private String linkmanId;
        private int photoNumber;
        private boolean secondWay;
        private boolean sixthWay;
        private String summary;
        private boolean thirdWay;
        private int vehicleId;
        private int videoSeconds;
        /**
         * Like the other is-named ints in this class, it has getIsX/setIsX accessors and accepts
         * any int. It reads 0 when unset.
         */
        private int isTerminalShow;
        private int isAlarmSound;
        private int isPhoto;
        private int photoInterval;
        private int isApply;
        private String modifiedTime;
        private int modifiedUserId;
        private int isUserChangeState;
        private int isPlatformShow;
        private int isValid;
        private int isOverall;
        private String terminalShowContent;
        /**
         * photoRoute and photoRouteList are separate fields. Setting one leaves the other as it
         * was, so callers must fill each one they rely on.
         */
        private String photoRoute;
        /**
         * Elements are boxed Integers, so a null element throws NullPointerException if unboxed to
         * int.
         */
        private List<Integer> photoRouteList;
        /**
         * Independent of the outer bean's alarmSetId. Nothing in either class copies one value
         * into the other.
         */
        private int alarmSetId;
        private int isNotifyLinkman;
        /**
         * The accessors keep the same capital K (getLinKType/setLinKType). Bean introspection
         * derives the property name linKType from them.
         */
        private int linKType;

        public String getTerminalShowContent() {
            return terminalShowContent;
        }

        public void setTerminalShowContent(String terminalShowContent) {
            this.terminalShowContent = terminalShowContent;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this object.
         */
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
