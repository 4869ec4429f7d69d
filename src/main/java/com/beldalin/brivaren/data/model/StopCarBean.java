/*
 * Models a paged response: a status code and message wrap a ResultBean, whose data list holds
 * DataBean entries, each of which may reference one AlCommonAlarmSetPOBean. Every class here only
 * stores values through plain getters and setters; none validates, converts or derives anything.
 * All four types implement Serializable, so the whole tree can be written by Java serialization as
 * long as the objects held in the Object and wildcard-list fields are serializable too. Unset
 * numbers read as 0, unset flags as false and unset references as null.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

public class StopCarBean implements Serializable{

    /**
     * Status number kept beside message; this class attaches no meaning to any value and it
     * defaults to 0.
     */
    private int code;
    private String message;
    /**
     * Null until setResult runs; callers reading nested data must check it before calling
     * getResult().getData().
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


    /**
     * Returns the held reference, so changes made through it change this response.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so instances can be created without an enclosing StopCarBean.
     */
    public static class ResultBean implements Serializable{

        /**
         * Page fields are stored exactly as set; nothing here checks curPage, pageSize and
         * totalRecords against each other or against the size of data.
         */
        private int curPage;
        /**
         * Typed as Object, so any value fits; for Java serialization the stored object must itself
         * be serializable or writing fails with NotSerializableException.
         */
        private Object otherObject;
        private int pageSize;
        /**
         * Sort direction and sort column are free strings with no allowed set enforced here.
         */
        private String sortDir;
        private String sortIndx;
        private int totalRecords;
        /**
         * Null until setData runs, which differs from an empty list; a loop over getData() must
         * guard against null.
         */
        private List<DataBean> data;

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        /**
         * Callers must cast the returned value to its real type; a wrong cast throws
         * ClassCastException.
         */
        public Object getOtherObject() {
            return otherObject;
        }

        public void setOtherObject(Object otherObject) {
            this.otherObject = otherObject;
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries changes this
         * result.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry of the data list; its time points are unparsed strings, and of its three stop
         * durations only stopTimeAccOn and stopTimeAccOff have unit fields beside them, while
         * stopTime has none.
         */
        public static class DataBean implements Serializable{

            private int alarmSetId;
            /**
             * Kept as raw strings; no format is checked and no parsing happens here, so any
             * comparison of these times must be done by the caller.
             */
            private String bTimePoint;
            private String eTimePoint;
            private int stopTime;
            /**
             * Raw numbers; the matching unit fields below are not applied by any accessor, so
             * stopTimeAccOff 5 with stopTimeAccOffUnit 1 is still returned as 5 and the caller
             * must scale it.
             */
            private int stopTimeAccOff;
            private int stopTimeAccOn;
            private String vehicleNo;
            /**
             * Wildcard element type, so code holding the getter's result can read elements only as
             * Object and cannot add any element except null.
             */
            private List<?> vehicleIdList;

            /**
             * Null when the entry carries no settings object; read it through
             * getAlCommonAlarmSetPO and check for null first.
             */
            private AlCommonAlarmSetPOBean alCommonAlarmSetPO;

            /**
             * Public fields with no accessors, so code reads and writes them directly; both
             * default to 0.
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
             * Accessor names use an uppercase B and E after get and set, while the fields
             * themselves start with lowercase b and e.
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
             * Returns the same list reference that was set, or null if none was.
             */
            public List<?> getVehicleIdList() {
                return vehicleIdList;
            }

            public void setVehicleIdList(List<?> vehicleIdList) {
                this.vehicleIdList = vehicleIdList;
            }

            /**
             * Flat holder of values; every field is independent and none is derived from another,
             * so setting photoNumber, photoInterval or isPhoto does not change the others.
             */
            public static class AlCommonAlarmSetPOBean implements Serializable{

                /**
                 * Separate from DataBean.alarmSetId; nothing here keeps the two ids equal, so a
                 * caller that needs them to match must set both.
                 */
                private int alarmSetId;
                private String alarmTimeStr;
                private int alarmTypeId;
                private String content;
                private int copId;
                private String createdTime;
                private int createdUserId;
                /**
                 * Six independent booleans, all false by default; their getters use the is prefix
                 * while the int flags below use getIs.
                 */
                private boolean firstWay;
                private boolean secondWay;
                private boolean thirdWay;
                private boolean forthWay;
                private boolean fifthWay;
                private boolean sixthWay;
                /**
                 * These int flags are stored as any int; no 0/1 range is enforced, so other values
                 * pass through unchanged.
                 */
                private int isAlarmSound;
                private int isApply;
                private int isNotifyLinkman;
                private int isOverall;
                private int isPhoto;
                private int isPlatformShow;
                private int isTerminalShow;
                /**
                 * Kept as a String, unlike the int ids around it.
                 */
                private String linkmanId;
                private int isUserChangeState;
                private int isValid;
                /**
                 * Note the capital K in linKType and its accessors; code that refers to it by name
                 * must use this exact spelling.
                 */
                private int linKType;
                private String modifiedTime;
                private int modifiedUserId;
                /**
                 * photoInterval and photoNumber default to 0 here, unlike the defaults of 1 for
                 * photo count and interval in SplashData.
                 */
                private int photoInterval;
                private int photoNumber;
                /**
                 * A single string in this class; StopCarDetailBean's settings type also has a
                 * photoRouteList of Integer ids beside it.
                 */
                private String photoRoute;
                private String summary;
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

                public String getLinkmanId() {
                    return linkmanId;
                }

                public void setLinkmanId(String linkmanId) {
                    this.linkmanId = linkmanId;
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

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                /**
                 * Returns 0 when never set, which callers cannot tell apart from a real id of 0.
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
}
