/*
 * Holds one parsed response for the alarm-setting list: a status code and message around a
 * ResultBean, whose data list of DataBean rows is what StopCarAdapter displays. Each DataBean
 * carries row-level settings (time window, stop-time minutes, plate, id) plus a nested
 * AlCommonAlarmSetPOBean with alarm flags; the adapter reads isOverall and isApply from that
 * nested object and alarmSetId from the row. Members are plain fields with getters and setters and
 * no logic, so unset ints stay 0, booleans false and references null.
 */
package com.beldalin.brivaren.stopcar.bean;

import java.io.Serializable;
import java.util.List;

public class StopCarBean implements Serializable {

    /**
     * Status as received; nothing in this class checks it, so callers decide which values mean
     * success.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called or the field is filled from parsed data; getResult does not
     * create one.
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
     * Returns the held reference, so changes made through it show in this response object.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Static, so instances exist without an outer StopCarBean instance.
     */
    public  static class ResultBean {

        /**
         * curPage, pageSize, sortDir, sortIndx and totalRecords are stored as given;
         * StopCarAdapter reads none of them.
         */
        private int curPage;
        /**
         * Typed as Object, so its content is whatever the producer put there and readers must
         * cast.
         */
        private Object otherObject;
        private int pageSize;
        private String sortDir;
        private String sortIndx;
        private int totalRecords;
        /**
         * The rows StopCarAdapter shows; it can be null when absent, and the adapter needs a
         * non-null list.
         */
        private List<DataBean> data;

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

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
         * Returns the live list, not a copy, so if this list is handed to the adapter, its
         * setMoreList appends into this bean's data.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One row of the list view: the adapter takes the row text and the click id from here.
         */
        public static class DataBean {

            /**
             * The adapter dereferences this for every row, so a row without it cannot be bound.
             */
            private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
            /**
             * Passed to onItemViewClickListener.toDetail when the row is tapped.
             */
            private int alarmSetId;
            /**
             * Start and end of the daily window as plain strings; when null or empty the adapter
             * shows 00:00:00 and 23:59:59 instead.
             */
            private String bTimePoint;
            private String eTimePoint;
            /**
             * The adapter does not read this one; it uses only the AccOff and AccOn variants.
             */
            private int stopTime;
            /**
             * Minutes; 0 is displayed as off, any other count is embedded in the stop-alarm label.
             */
            private int stopTimeAccOff;
            /**
             * Minutes for the stopped-but-not-switched-off case; 0 also displays as off, so a
             * missing value reads as off.
             */
            private int stopTimeAccOn;
            /**
             * Shown by the adapter only when the nested isOverall is not 1.
             */
            private String vehicleNo;
            /**
             * Element type left open, so readers must cast each entry.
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
             * Capital B and E in the accessor names although the fields are bTimePoint and
             * eTimePoint; the adapter calls these exact names.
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

            /**
             * Read by the adapter twice per bind, once to test for 0 and once to build the label.
             */
            public int getStopTimeAccOff() {
                return stopTimeAccOff;
            }

            public void setStopTimeAccOff(int stopTimeAccOff) {
                this.stopTimeAccOff = stopTimeAccOff;
            }

            /**
             * Same pattern as getStopTimeAccOff, for the other stop-time label.
             */
            public int getStopTimeAccOn() {
                return stopTimeAccOn;
            }

            public void setStopTimeAccOn(int stopTimeAccOn) {
                this.stopTimeAccOn = stopTimeAccOn;
            }

            /**
             * May be null; the adapter only reads it when isOverall is not 1.
             */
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
             * Alarm options attached to a row; the adapter reads isOverall and isApply, and every
             * other field passes through untouched.
             */
            public static class AlCommonAlarmSetPOBean {

                /**
                 * Separate from the row's own alarmSetId; nothing here keeps the two equal.
                 */
                private int alarmSetId;
                private String alarmTimeStr;
                private int alarmTypeId;
                private String content;
                private int copId;
                /**
                 * Timestamps are kept as raw strings; no parsing or format check happens here.
                 */
                private String createdTime;
                private int createdUserId;
                /**
                 * Six independent boolean flags, firstWay through sixthWay, that stay false unless
                 * set.
                 */
                private boolean fifthWay;
                private boolean firstWay;
                private boolean forthWay;
                /**
                 * The is-prefixed fields are ints, not booleans; the adapter tests isApply and
                 * isOverall against exactly 1, so a value such as 2 counts as not set.
                 */
                private int isAlarmSound;
                /**
                 * 1 gives the open text on a green background, any other value the close text on
                 * gray.
                 */
                private int isApply;
                private int isNotifyLinkman;
                /**
                 * 1 replaces the plate with the all-vehicles label in the adapter.
                 */
                private int isOverall;
                private int isPhoto;
                private int isPlatformShow;
                private int isTerminalShow;
                private int isUserChangeState;
                private int isValid;
                private int linKType;
                /**
                 * A String, while the user id fields beside it are ints.
                 */
                private String linkmanId;
                private String modifiedTime;
                private int modifiedUserId;
                /**
                 * photoInterval and photoNumber are stored as given; nothing here checks their
                 * range.
                 */
                private int photoInterval;
                private int photoNumber;
                private String photoRoute;
                private boolean secondWay;
                private boolean sixthWay;
                private String summary;
                private boolean thirdWay;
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

                /**
                 * The adapter calls this twice per row, once for the text and once for the
                 * background.
                 */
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

                /**
                 * Compared with 1 by the adapter before vehicleNo is even read.
                 */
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
                 * Returns linKType exactly as stored, under the same spelling.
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

                /**
                 * Single id held inside the nested bean, apart from the row's vehicleIdList.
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

    /**
     * Declared after the nested classes but belongs to the outer bean; it fills the field
     * getResult returns.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }
}
