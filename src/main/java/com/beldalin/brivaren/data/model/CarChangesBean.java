/*
 * Holds a three-level response: a top-level code and message, a ResultBean with paging and sorting
 * fields plus a list of DataBean rows, and inside each row an AlCommonAlarmSetPOBean with
 * alarm-setting fields. Each level is a plain mutable bean. Its getters return the stored field as
 * is and its setters overwrite it without checks, so callers fill the tree from the top down and
 * read it by chaining getResult, getData and getAlCommonAlarmSetPO. All four classes implement
 * Serializable, so the whole tree can go through Java serialization only if the objects held in
 * its Object and List fields are serializable too.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's structure, and adding or removing members changes it for previously serialized
 * instances.
 */
public class CarChangesBean implements Serializable {


    /**
     * Stays 0 until set; since nothing is validated, an unset code and a received 0 look the same
     * to readers.
     */
    private int code;
    private String message;
    /**
     * Null until set, so callers chaining getResult().getData() must check it first or hit a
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
     * Static nested, so it can be created and serialized without an outer CarChangesBean and holds
     * no reference to one.
     */
    public static class ResultBean  implements Serializable{

        /**
         * The paging fields are stored exactly as given; nothing here relates curPage, pageSize
         * and totalRecords to each other or to the size of data.
         */
        private int curPage;
        /**
         * Typed as Object, so any value fits and readers must cast; Java serialization of this
         * bean throws NotSerializableException if the stored object is not serializable.
         */
        private Object otherObject;
        private int pageSize;
        /**
         * Free strings, like sortIndx below; no set of allowed values is enforced.
         */
        private String sortDir;
        private String sortIndx;
        private int totalRecords;
        /**
         * Null until set; getData returns this same list, so changes made through the returned
         * list change this bean.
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

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Stores the reference passed in, null included, without copying it.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nested and Serializable like its parent; one instance per element of ResultBean's
         * data list.
         */
        public static class DataBean implements Serializable{

            /**
             * Null until set; nothing links this object's own alarmSetId and vehicleId to the
             * alarmSetId field beside it or to vehicleIdList.
             */
            private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
            private int alarmSetId;
            /**
             * Plain int; this class applies no unit or range to it.
             */
            private int continueTime;
            private String vehicleNo;
            /**
             * Wildcard element type: elements can only be read as Object and nothing but null can
             * be added through this reference, so callers build a typed list and pass it to
             * setVehicleIdList.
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
             * Deepest level of the tree. Every field is an int, boolean or String, so unlike the
             * outer levels its serialization does not depend on runtime content.
             */
            public static class AlCommonAlarmSetPOBean implements Serializable {

                private int alarmSetId;
                /**
                 * All times here, including createdTime and modifiedTime, are kept as Strings; no
                 * parsing or format check happens in this class.
                 */
                private String alarmTimeStr;
                private int alarmTypeId;
                private String content;
                private int copId;
                private String createdTime;
                private int createdUserId;
                /**
                 * The six way flags are real booleans defaulting to false and read through
                 * is-prefixed accessors such as isFirstWay, while the is-prefixed fields below are
                 * ints defaulting to 0 and read through getters such as getIsApply.
                 */
                private boolean fifthWay;
                private boolean firstWay;
                private boolean forthWay;
                /**
                 * These int flags accept any value; nothing restricts them to 0 and 1.
                 */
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
                 * Field and accessors keep the capital K, so under JavaBean naming the property
                 * read through getLinKType is linKType, not linkType.
                 */
                private int linKType;
                /**
                 * Stored as a String, while the other ids in this class are ints.
                 */
                private String linkmanId;
                private String modifiedTime;
                private int modifiedUserId;
                private int photoInterval;
                /**
                 * Stored independently of isPhoto; nothing here resets photoNumber or
                 * photoInterval when isPhoto is 0.
                 */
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

                /**
                 * Spelled forth to match the field; renaming only the accessor would change the
                 * bean property name seen by introspection.
                 */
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
}
