/*
 * Holds a page of setting rows. The outer bean carries paging and sort values plus a list of
 * DataBean rows, and each DataBean carries per-vehicle time settings and one nested
 * AlCommonAlarmSetPOBean. All three classes are plain getter/setter beans with no validation or
 * derived values, and all implement Serializable so the tree can go through Java serialization,
 * provided the lists it holds and their elements are serializable too. Object fields start as null
 * and primitives as 0 or false, so callers see an unset value and a zero the same way.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so Java serialization computes one
 * from the class structure. Adding, removing or retyping a field changes that value and makes
 * previously serialized instances fail to read back.
 */
public class TiredSettingBean  implements Serializable{

    /**
     * Paging and sort values are stored as given. Nothing here checks that curPage, pageSize or
     * totalRecords are positive or consistent with the size of data.
     */
    private int curPage;
    private int pageSize;
    private String sortDir;
    private String sortIndx;
    private int totalRecords;
    /**
     * Not initialized, so getData returns null until setData is called. The stored list must
     * itself be serializable, with serializable elements, for this bean to serialize.
     */
    private List<DataBean> data;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortDir() {
        return sortDir;
    }

    public void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }

    public String getSortIndx() {
        return sortIndx;
    }

    public void setSortIndx(String sortIndx) {
        this.sortIndx = sortIndx;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it holds no reference to an enclosing TiredSettingBean and can be
     * created and serialized on its own. It must be Serializable because the outer data list
     * carries these rows.
     */
    public static class DataBean implements Serializable {

        private String vehicleNo;
        /**
         * alarmSetId also appears in the nested AlCommonAlarmSetPOBean. The two are separate
         * fields, and no setter copies one into the other.
         */
        private int alarmSetId;
        /**
         * sumDrivingTime and preAlarmTime are ints with no range check, so negative values are
         * accepted.
         */
        private int sumDrivingTime;
        private int preAlarmTime;
        private String preLinkManAndMode;
        private int resetTime;
        /**
         * Each driving-time value and its Minute counterpart are separate ints. Neither setter
         * changes the other, so callers set each one on its own.
         */
        private int dayContinuousDrivingTime;
        private int dayContinuousDrivingTimeMinute;
        private int nightContinuousDrivingTime;
        private int nightContinuousDrivingTimeMinute;
        /**
         * Plain strings that the bean does not parse or compare.
         */
        private String bTimePoint;
        private String eTimePoint;
        /**
         * Null until setAlCommonAlarmSetPO is called, so callers must check it before reading its
         * fields.
         */
        private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
        /**
         * Flag-like values are kept as int, not boolean, and any int is accepted.
         */
        private int isApplyPreSet;
        private int isPreTerminalShow;
        private String preTerminalShowText;
        /**
         * The element type is a wildcard, so the bean gives the ids no type and readers must cast
         * each element. Serialization needs both the list and its elements to be serializable.
         */
        private List<?> vehicleIdList;

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public int getAlarmSetId() {
            return alarmSetId;
        }

        public void setAlarmSetId(int alarmSetId) {
            this.alarmSetId = alarmSetId;
        }

        public int getSumDrivingTime() {
            return sumDrivingTime;
        }

        public void setSumDrivingTime(int sumDrivingTime) {
            this.sumDrivingTime = sumDrivingTime;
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

        public int getResetTime() {
            return resetTime;
        }

        public void setResetTime(int resetTime) {
            this.resetTime = resetTime;
        }

        public int getDayContinuousDrivingTime() {
            return dayContinuousDrivingTime;
        }

        public void setDayContinuousDrivingTime(int dayContinuousDrivingTime) {
            this.dayContinuousDrivingTime = dayContinuousDrivingTime;
        }

        public int getDayContinuousDrivingTimeMinute() {
            return dayContinuousDrivingTimeMinute;
        }

        public void setDayContinuousDrivingTimeMinute(int dayContinuousDrivingTimeMinute) {
            this.dayContinuousDrivingTimeMinute = dayContinuousDrivingTimeMinute;
        }

        public int getNightContinuousDrivingTime() {
            return nightContinuousDrivingTime;
        }

        public void setNightContinuousDrivingTime(int nightContinuousDrivingTime) {
            this.nightContinuousDrivingTime = nightContinuousDrivingTime;
        }

        public int getNightContinuousDrivingTimeMinute() {
            return nightContinuousDrivingTimeMinute;
        }

        public void setNightContinuousDrivingTimeMinute(int nightContinuousDrivingTimeMinute) {
            this.nightContinuousDrivingTimeMinute = nightContinuousDrivingTimeMinute;
        }

        /**
         * The accessors for bTimePoint and eTimePoint are named getBTimePoint and getETimePoint.
         * Under the JavaBeans decapitalization rule, the property names derived from them are
         * BTimePoint and ETimePoint, while the fields are bTimePoint and eTimePoint, so tools that
         * map by accessor and tools that map by field see different names.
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

        public AlCommonAlarmSetPOBean getAlCommonAlarmSetPO() {
            return alCommonAlarmSetPO;
        }

        public void setAlCommonAlarmSetPO(AlCommonAlarmSetPOBean alCommonAlarmSetPO) {
            this.alCommonAlarmSetPO = alCommonAlarmSetPO;
        }

        public int getIsApplyPreSet() {
            return isApplyPreSet;
        }

        public void setIsApplyPreSet(int isApplyPreSet) {
            this.isApplyPreSet = isApplyPreSet;
        }

        public int getIsPreTerminalShow() {
            return isPreTerminalShow;
        }

        public void setIsPreTerminalShow(int isPreTerminalShow) {
            this.isPreTerminalShow = isPreTerminalShow;
        }

        public String getPreTerminalShowText() {
            return preTerminalShowText;
        }

        public void setPreTerminalShowText(String preTerminalShowText) {
            this.preTerminalShowText = preTerminalShowText;
        }

        /**
         * Returns the stored list itself, which may be null. setVehicleIdList stores the given
         * reference without copying.
         */
        public List<?> getVehicleIdList() {
            return vehicleIdList;
        }

        public void setVehicleIdList(List<?> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * Also static and Serializable, for the same reason as DataBean: it is reached through
         * DataBean's alCommonAlarmSetPO field, so it must serialize for the outer bean to
         * serialize.
         */
        public static class AlCommonAlarmSetPOBean implements Serializable {

            /**
             * vehicleId here is an int, while DataBean identifies its vehicle by the string
             * vehicleNo and an untyped id list. Nothing here links them.
             */
            private int alarmSetId;
            private int vehicleId;
            private int alarmTypeId;
            /**
             * The is-prefixed fields are ints, so their accessors are getIsApply and so on, and
             * their JavaBeans property names keep the is prefix.
             */
            private int isApply;
            private int isAlarmSound;
            private int isNotifyLinkman;
            /**
             * linkmanId is a String while the other ids here are ints, and the bean does not parse
             * it.
             */
            private String linkmanId;
            private String summary;
            private int isTerminalShow;
            private int isPlatformShow;
            private String content;
            /**
             * The name keeps its capital K in the field, getter and setter, so the derived
             * property name is linKType. A mapper keyed on a different spelling will not match it.
             */
            private int linKType;
            private int isPhoto;
            private int photoInterval;
            /**
             * photoInterval and photoNumber are independent ints. Nothing checks them against
             * isPhoto, so both can hold values while isPhoto is 0.
             */
            private int photoNumber;
            private int isUserChangeState;
            private int isOverall;
            /**
             * Six independent boolean flags that stay false until set. Their getters use the is
             * prefix, so the derived property names are firstWay through sixthWay.
             */
            private boolean firstWay;
            private boolean secondWay;
            private boolean thirdWay;
            private boolean forthWay;
            private boolean fifthWay;
            private boolean sixthWay;
            /**
             * Time values here, like createdTime and modifiedTime, are strings stored as given,
             * with no parsing or format check.
             */
            private String alarmTimeStr;
            /**
             * copId, isValid and the created and modified user ids are stored as given; the bean
             * never fills them itself.
             */
            private int copId;
            private int isValid;
            private int createdUserId;
            private int modifiedUserId;
            private String createdTime;
            private String modifiedTime;
            private String photoRoute;

            public int getAlarmSetId() {
                return alarmSetId;
            }

            public void setAlarmSetId(int alarmSetId) {
                this.alarmSetId = alarmSetId;
            }

            public int getVehicleId() {
                return vehicleId;
            }

            public void setVehicleId(int vehicleId) {
                this.vehicleId = vehicleId;
            }

            public int getAlarmTypeId() {
                return alarmTypeId;
            }

            public void setAlarmTypeId(int alarmTypeId) {
                this.alarmTypeId = alarmTypeId;
            }

            public int getIsApply() {
                return isApply;
            }

            public void setIsApply(int isApply) {
                this.isApply = isApply;
            }

            public int getIsAlarmSound() {
                return isAlarmSound;
            }

            public void setIsAlarmSound(int isAlarmSound) {
                this.isAlarmSound = isAlarmSound;
            }

            public int getIsNotifyLinkman() {
                return isNotifyLinkman;
            }

            public void setIsNotifyLinkman(int isNotifyLinkman) {
                this.isNotifyLinkman = isNotifyLinkman;
            }

            public String getLinkmanId() {
                return linkmanId;
            }

            public void setLinkmanId(String linkmanId) {
                this.linkmanId = linkmanId;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getIsTerminalShow() {
                return isTerminalShow;
            }

            public void setIsTerminalShow(int isTerminalShow) {
                this.isTerminalShow = isTerminalShow;
            }

            public int getIsPlatformShow() {
                return isPlatformShow;
            }

            public void setIsPlatformShow(int isPlatformShow) {
                this.isPlatformShow = isPlatformShow;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getLinKType() {
                return linKType;
            }

            public void setLinKType(int linKType) {
                this.linKType = linKType;
            }

            public int getIsPhoto() {
                return isPhoto;
            }

            public void setIsPhoto(int isPhoto) {
                this.isPhoto = isPhoto;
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

            public int getIsUserChangeState() {
                return isUserChangeState;
            }

            public void setIsUserChangeState(int isUserChangeState) {
                this.isUserChangeState = isUserChangeState;
            }

            public int getIsOverall() {
                return isOverall;
            }

            public void setIsOverall(int isOverall) {
                this.isOverall = isOverall;
            }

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

            public String getAlarmTimeStr() {
                return alarmTimeStr;
            }

            public void setAlarmTimeStr(String alarmTimeStr) {
                this.alarmTimeStr = alarmTimeStr;
            }

            public int getCopId() {
                return copId;
            }

            public void setCopId(int copId) {
                this.copId = copId;
            }

            public int getIsValid() {
                return isValid;
            }

            public void setIsValid(int isValid) {
                this.isValid = isValid;
            }

            public int getCreatedUserId() {
                return createdUserId;
            }

            public void setCreatedUserId(int createdUserId) {
                this.createdUserId = createdUserId;
            }

            public int getModifiedUserId() {
                return modifiedUserId;
            }

            public void setModifiedUserId(int modifiedUserId) {
                this.modifiedUserId = modifiedUserId;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getModifiedTime() {
                return modifiedTime;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public String getPhotoRoute() {
                return photoRoute;
            }

            public void setPhotoRoute(String photoRoute) {
                this.photoRoute = photoRoute;
            }
        }
    }
}
