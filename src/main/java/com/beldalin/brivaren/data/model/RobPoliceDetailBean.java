/*
 * Holds the reply of a detail request as plain data: a numeric code and a message at the top, and
 * one ResultBean that carries an alarm setting's flags, photo options, user ids, vehicle data and
 * timestamps. ResultBean embeds an AlCommonAlarmSetPOBean, which repeats most of the same fields
 * with a few differences in type and extent. No method computes anything; each accessor reads or
 * writes one field, so whatever fills the object decides what its values mean. All three classes
 * implement Serializable, so the whole tree can be written out with Java serialization as long as
 * every object it references can be too.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized before the change can no longer
 * be read.
 */
public class RobPoliceDetailBean implements Serializable {

    /**
     * Stays 0 when never set, because int fields default to 0; nothing in this class gives any
     * value a meaning or checks it.
     */
    private int code;
    /**
     * Null until set; nothing here checks it against code.
     */
    private String message;
    /**
     * Null until set, so a caller that reads result fields without checking this first gets a
     * NullPointerException.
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
     * Static, so an instance can be built on its own without an enclosing RobPoliceDetailBean. It
     * must be Serializable because the outer bean holds it in a non-transient field; serializing
     * the outer bean would otherwise throw NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        /**
         * The int flags below, such as isNotifyLinkman and isAlarmSound, accept any int; nothing
         * here limits them to 0 or 1 or checks them against each other.
         */
        private int alarmTypeId;
        private int isNotifyLinkman;
        private int isAlarmSound;
        private int isOverall;
        /**
         * The six way flags are booleans rather than ints and default to false when never set.
         * They are declared out of order (second, first, third here, then forth, fifth and sixth
         * further down), which has no effect because field order carries no meaning for these
         * accessors.
         */
        private boolean secondWay;
        private boolean firstWay;
        private boolean thirdWay;
        /**
         * Plain counters with no range check; zero or negative values are stored exactly as given.
         */
        private int photoNumber;
        private int photoInterval;
        private int createdUserId;
        private int copId;
        /**
         * A String while the other ids are int, so it can hold any text; nothing here parses it as
         * a number.
         */
        private String linkmanId;
        private int isApply;
        private String content;
        private int isUserChangeState;
        private int isPlatformShow;
        private int isTerminalShow;
        private String summary;
        private int alarmSetId;
        private String photoRoute;
        private int isPhoto;
        private boolean forthWay;
        private boolean fifthWay;
        private boolean sixthWay;
        private String alarmTimeStr;
        /**
         * Typed Object, unlike the String timestamps in AlCommonAlarmSetPOBean, so it takes any
         * value; when the bean is serialized, that value must itself be serializable or writing
         * fails.
         */
        private Object createdTime;
        private int isValid;
        /**
         * Spelled with a capital K, and getLinKType and setLinKType follow that spelling, so
         * renaming the field means renaming both accessors and every caller with it.
         */
        private int linKType;
        private Object modifiedTime;
        private int modifiedUserId;
        private int vehicleId;
        /**
         * A wildcard list: the elements are not type-checked, so readers must cast each one, and a
         * null list stays null until the setter runs.
         */
        private List<?> vehicleIdList;
        private String vehicleNo;

        /**
         * Returns the embedded setting object, which is null until setAlCommonAlarmSetPO is
         * called; the field is declared below these accessors, which Java allows for instance
         * fields.
         */
        public AlCommonAlarmSetPOBean getAlCommonAlarmSetPO() {
            return alCommonAlarmSetPO;
        }

        public void setAlCommonAlarmSetPO(AlCommonAlarmSetPOBean alCommonAlarmSetPO) {
            this.alCommonAlarmSetPO = alCommonAlarmSetPO;
        }

        /**
         * Holds a second copy of most ResultBean fields, and nothing keeps the two in step: a
         * value set on this object is not reflected in the outer one, and the reverse is also
         * true.
         */
        private AlCommonAlarmSetPOBean alCommonAlarmSetPO;

        public int getAlarmTypeId() {
            return alarmTypeId;
        }

        public void setAlarmTypeId(int alarmTypeId) {
            this.alarmTypeId = alarmTypeId;
        }

        public int getIsNotifyLinkman() {
            return isNotifyLinkman;
        }

        public void setIsNotifyLinkman(int isNotifyLinkman) {
            this.isNotifyLinkman = isNotifyLinkman;
        }

        public int getIsAlarmSound() {
            return isAlarmSound;
        }

        public void setIsAlarmSound(int isAlarmSound) {
            this.isAlarmSound = isAlarmSound;
        }

        public int getIsOverall() {
            return isOverall;
        }

        public void setIsOverall(int isOverall) {
            this.isOverall = isOverall;
        }

        /**
         * Boolean fields use the isX getter form, while int flags use getIsX, so the accessor
         * naming pattern depends on the field type.
         */
        public boolean isSecondWay() {
            return secondWay;
        }

        public void setSecondWay(boolean secondWay) {
            this.secondWay = secondWay;
        }

        public boolean isFirstWay() {
            return firstWay;
        }

        public void setFirstWay(boolean firstWay) {
            this.firstWay = firstWay;
        }

        public boolean isThirdWay() {
            return thirdWay;
        }

        public void setThirdWay(boolean thirdWay) {
            this.thirdWay = thirdWay;
        }

        public int getPhotoNumber() {
            return photoNumber;
        }

        public void setPhotoNumber(int photoNumber) {
            this.photoNumber = photoNumber;
        }

        public int getPhotoInterval() {
            return photoInterval;
        }

        public void setPhotoInterval(int photoInterval) {
            this.photoInterval = photoInterval;
        }

        public int getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(int createdUserId) {
            this.createdUserId = createdUserId;
        }

        public int getCopId() {
            return copId;
        }

        public void setCopId(int copId) {
            this.copId = copId;
        }

        public String getLinkmanId() {
            return linkmanId;
        }

        public void setLinkmanId(String linkmanId) {
            this.linkmanId = linkmanId;
        }

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsUserChangeState() {
            return isUserChangeState;
        }

        public void setIsUserChangeState(int isUserChangeState) {
            this.isUserChangeState = isUserChangeState;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getAlarmSetId() {
            return alarmSetId;
        }

        public void setAlarmSetId(int alarmSetId) {
            this.alarmSetId = alarmSetId;
        }

        public String getPhotoRoute() {
            return photoRoute;
        }

        public void setPhotoRoute(String photoRoute) {
            this.photoRoute = photoRoute;
        }

        public String getAlarmTimeStr() {
            return alarmTimeStr;
        }

        public void setAlarmTimeStr(String alarmTimeStr) {
            this.alarmTimeStr = alarmTimeStr;
        }

        /**
         * Returns the stored Object unchanged; callers must know its runtime type before they can
         * use it.
         */
        public Object getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(Object createdTime) {
            this.createdTime = createdTime;
        }

        public boolean isFifthWay() {
            return fifthWay;
        }

        public void setFifthWay(boolean fifthWay) {
            this.fifthWay = fifthWay;
        }

        public boolean isForthWay() {
            return forthWay;
        }

        public void setForthWay(boolean forthWay) {
            this.forthWay = forthWay;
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

        public boolean isSixthWay() {
            return sixthWay;
        }

        public void setSixthWay(boolean sixthWay) {
            this.sixthWay = sixthWay;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        /**
         * Returns the stored reference, not a copy, so edits made through it change the bean.
         */
        public List<?> getVehicleIdList() {
            return vehicleIdList;
        }

        /**
         * Stores the caller's list as it is, so later changes the caller makes to that list show
         * through this bean.
         */
        public void setVehicleIdList(List<?> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * Also static and Serializable. Compared with ResultBean it holds String timestamps, a
         * videoSeconds count and a photoRouteList of Integer, and it has no vehicleNo or
         * vehicleIdList.
         */
        public static class AlCommonAlarmSetPOBean implements Serializable {

            private int alarmTypeId;
            private int isNotifyLinkman;
            private int isAlarmSound;
            private int isOverall;
            private boolean secondWay;
            private boolean firstWay;
            private boolean thirdWay;
            private int photoNumber;
            private int photoInterval;
            private int createdUserId;
            private int copId;
            private String linkmanId;
            private int isApply;
            private String content;
            private int isUserChangeState;
            private int isPlatformShow;
            private int isTerminalShow;
            private String summary;
            private int alarmSetId;
            /**
             * A String here but an Object in ResultBean, so copying ResultBean's createdTime into
             * this field needs a cast or conversion, while copying in the other direction does
             * not.
             */
            private String createdTime;
            private String modifiedTime;
            private int modifiedUserId;
            private int isValid;
            private int vehicleId;
            /**
             * Kept next to photoRouteList, but the two are set separately, and nothing here
             * derives one from the other.
             */
            private String photoRoute;
            private int isPhoto;
            /**
             * Defaults to 0 and has no range check.
             */
            private int videoSeconds;
            private boolean forthWay;
            private boolean fifthWay;
            private boolean sixthWay;
            private String alarmTimeStr;
            private int linKType;

            /**
             * Returns the live list, which is null until setPhotoRouteList is called.
             */
            public List<Integer> getPhotoRouteList() {
                return photoRouteList;
            }

            public void setPhotoRouteList(List<Integer> photoRouteList) {
                this.photoRouteList = photoRouteList;
            }

            /**
             * Declared after its accessors, which is legal for instance fields. Integer elements
             * may be null, so unboxing such an entry to int throws a NullPointerException.
             */
            private List<Integer> photoRouteList;

            public int getVideoSeconds() {
                return videoSeconds;
            }

            public void setVideoSeconds(int videoSeconds) {
                this.videoSeconds = videoSeconds;
            }


            public int getAlarmTypeId() {
                return alarmTypeId;
            }

            public void setAlarmTypeId(int alarmTypeId) {
                this.alarmTypeId = alarmTypeId;
            }

            public int getIsNotifyLinkman() {
                return isNotifyLinkman;
            }

            public void setIsNotifyLinkman(int isNotifyLinkman) {
                this.isNotifyLinkman = isNotifyLinkman;
            }

            public int getIsAlarmSound() {
                return isAlarmSound;
            }

            public void setIsAlarmSound(int isAlarmSound) {
                this.isAlarmSound = isAlarmSound;
            }

            public int getIsOverall() {
                return isOverall;
            }

            public void setIsOverall(int isOverall) {
                this.isOverall = isOverall;
            }

            public boolean isSecondWay() {
                return secondWay;
            }

            public void setSecondWay(boolean secondWay) {
                this.secondWay = secondWay;
            }

            public boolean isFirstWay() {
                return firstWay;
            }

            public void setFirstWay(boolean firstWay) {
                this.firstWay = firstWay;
            }

            public boolean isThirdWay() {
                return thirdWay;
            }

            public void setThirdWay(boolean thirdWay) {
                this.thirdWay = thirdWay;
            }

            public int getPhotoNumber() {
                return photoNumber;
            }

            public void setPhotoNumber(int photoNumber) {
                this.photoNumber = photoNumber;
            }

            public int getPhotoInterval() {
                return photoInterval;
            }

            public void setPhotoInterval(int photoInterval) {
                this.photoInterval = photoInterval;
            }

            public int getCreatedUserId() {
                return createdUserId;
            }

            public void setCreatedUserId(int createdUserId) {
                this.createdUserId = createdUserId;
            }

            public int getCopId() {
                return copId;
            }

            public void setCopId(int copId) {
                this.copId = copId;
            }

            public String getLinkmanId() {
                return linkmanId;
            }

            public void setLinkmanId(String linkmanId) {
                this.linkmanId = linkmanId;
            }

            public int getIsApply() {
                return isApply;
            }

            public void setIsApply(int isApply) {
                this.isApply = isApply;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIsUserChangeState() {
                return isUserChangeState;
            }

            public void setIsUserChangeState(int isUserChangeState) {
                this.isUserChangeState = isUserChangeState;
            }

            public String getSummary() {
                return summary;
            }
            /**
             * Placed between the summary getter and setter; member order has no effect on
             * behavior.
             */
            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getAlarmSetId() {
                return alarmSetId;
            }

            public void setAlarmSetId(int alarmSetId) {
                this.alarmSetId = alarmSetId;
            }

            public String getPhotoRoute() {
                return photoRoute;
            }

            public void setPhotoRoute(String photoRoute) {
                this.photoRoute = photoRoute;
            }

            public String getAlarmTimeStr() {
                return alarmTimeStr;
            }

            public void setAlarmTimeStr(String alarmTimeStr) {
                this.alarmTimeStr = alarmTimeStr;
            }

            public boolean isFifthWay() {
                return fifthWay;
            }

            public void setFifthWay(boolean fifthWay) {
                this.fifthWay = fifthWay;
            }

            public boolean isForthWay() {
                return forthWay;
            }

            public void setForthWay(boolean forthWay) {
                this.forthWay = forthWay;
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

            public boolean isSixthWay() {
                return sixthWay;
            }

            public void setSixthWay(boolean sixthWay) {
                this.sixthWay = sixthWay;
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
