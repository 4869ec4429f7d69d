/*
 * Holds a nested monitoring snapshot. The top-level object pairs a DataBean with a StatisticsBean
 * of totals kept as strings. The DataBean's list holds one DataBeanX per storage, each with its
 * location counts, status flags and a list of StorageMonitorLocationListBean entries, one per
 * location. Every type here is a plain mutable holder with no validation, so fields stay null or 0
 * until their setters run, and nothing checks that the counts agree with the lists. All classes
 * implement Serializable, so the whole graph can go through Java serialization as long as every
 * List set into it is itself serializable.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder whose two fields both start null. Callers fill it by setting a DataBean and a
 * StatisticsBean built separately.
 */
public class HouseMonitorBean2 implements Serializable {

    /**
     * Wrapper around the per-storage list rather than the list itself, so reaching the storages
     * takes getData().getData().
     */
    private DataBean data;
    private StatisticsBean statistics;

    /**
     * Builds text by calling the nested beans' own toString, so a null field prints as null. The
     * output grows with every storage and location in the lists.
     */
    @Override
    public String toString() {
        return "HouseMonitorBean2{" +
                "data=" + data +
                ", statistics=" + statistics +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    /**
     * Static nested class, so it can be created without any HouseMonitorBean2 instance.
     */
    public static class DataBean implements Serializable {
        /**
         * One entry per storage. The same list reference is stored and returned with no copy, so
         * changes made through the list returned by getData show up in this bean.
         */
        private List<DataBeanX> data;

        @Override
        public String toString() {
            // Prints the list through List.toString, which in turn calls DataBeanX.toString on
            // each element.
            return "DateBean{" +
                    "data=" + data +
                    '}';
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        /**
         * Per-storage record: counts of locations in each state, the storage's own flags held as
         * ints, its id and name, and the list of its locations.
         */
        public static class DataBeanX implements Serializable {

            /**
             * The count fields are independent ints written only by their setters. Nothing here
             * derives one from another or checks, for example, that locationCount equals the size
             * of storageMonitorLocationList.
             */
            private int locationCount;
            private int warnLocCount;
            private String storageName;
            /**
             * The flag fields are ints rather than booleans, so callers compare them against
             * numbers themselves. Each defaults to 0 until set.
             */
            private int isMigrant;
            private int isAlarm;
            private int offlineLocCount;
            private int alarmLocCount;
            private int monitorPointCount;
            private int isOffline;
            private int isWarn;
            private int normalLocCount;
            private int migrantLocCount;
            /**
             * Defaults to 0 when never set, so a 0 here cannot be told apart from an unset id.
             */
            private int storageId;
            /**
             * Stored and returned as the same reference; null until setStorageMonitorLocationList
             * runs.
             */
            private List<StorageMonitorLocationListBean> storageMonitorLocationList;

            @Override
            public String toString() {
                // Includes the whole nested location list, so one storage with many locations
                // gives a long string.
                return "DataBeanX{" +
                        "locationCount=" + locationCount +
                        ", warnLocCount=" + warnLocCount +
                        ", storageName='" + storageName + '\'' +
                        ", isMigrant=" + isMigrant +
                        ", isAlarm=" + isAlarm +
                        ", offlineLocCount=" + offlineLocCount +
                        ", alarmLocCount=" + alarmLocCount +
                        ", monitorPointCount=" + monitorPointCount +
                        ", isOffline=" + isOffline +
                        ", isWarn=" + isWarn +
                        ", normalLocCount=" + normalLocCount +
                        ", migrantLocCount=" + migrantLocCount +
                        ", storageId=" + storageId +
                        ", storageMonitorLocationList=" + storageMonitorLocationList +
                        '}';
            }

            public int getLocationCount() {
                return locationCount;
            }

            public void setLocationCount(int locationCount) {
                this.locationCount = locationCount;
            }

            public int getWarnLocCount() {
                return warnLocCount;
            }

            public void setWarnLocCount(int warnLocCount) {
                this.warnLocCount = warnLocCount;
            }

            public String getStorageName() {
                return storageName;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }

            public int getIsMigrant() {
                return isMigrant;
            }

            public void setIsMigrant(int isMigrant) {
                this.isMigrant = isMigrant;
            }

            public int getIsAlarm() {
                return isAlarm;
            }

            public void setIsAlarm(int isAlarm) {
                this.isAlarm = isAlarm;
            }

            public int getOfflineLocCount() {
                return offlineLocCount;
            }

            public void setOfflineLocCount(int offlineLocCount) {
                this.offlineLocCount = offlineLocCount;
            }

            public int getAlarmLocCount() {
                return alarmLocCount;
            }

            public void setAlarmLocCount(int alarmLocCount) {
                this.alarmLocCount = alarmLocCount;
            }

            public int getMonitorPointCount() {
                return monitorPointCount;
            }

            public void setMonitorPointCount(int monitorPointCount) {
                this.monitorPointCount = monitorPointCount;
            }

            public int getIsOffline() {
                return isOffline;
            }

            public void setIsOffline(int isOffline) {
                this.isOffline = isOffline;
            }

            public int getIsWarn() {
                return isWarn;
            }

            public void setIsWarn(int isWarn) {
                this.isWarn = isWarn;
            }

            public int getNormalLocCount() {
                return normalLocCount;
            }

            public void setNormalLocCount(int normalLocCount) {
                this.normalLocCount = normalLocCount;
            }

            public int getMigrantLocCount() {
                return migrantLocCount;
            }

            public void setMigrantLocCount(int migrantLocCount) {
                this.migrantLocCount = migrantLocCount;
            }

            public int getStorageId() {
                return storageId;
            }

            public void setStorageId(int storageId) {
                this.storageId = storageId;
            }

            /**
             * Returns the stored list itself, so callers that add or remove entries change this
             * storage's list.
             */
            public List<StorageMonitorLocationListBean> getStorageMonitorLocationList() {
                return storageMonitorLocationList;
            }

            public void setStorageMonitorLocationList(List<StorageMonitorLocationListBean> storageMonitorLocationList) {
                this.storageMonitorLocationList = storageMonitorLocationList;
            }

            /**
             * Per-location entry inside a storage: its id and name plus int flags, including
             * isBindLabel and isUpload.
             */
            public static class StorageMonitorLocationListBean implements Serializable {

                private int isMigrant;
                private String locationName;
                private int isAlarm;
                private int locationId;
                private int isOffline;
                private int isWarn;
                private int isBindLabel;
                private int isUpload;

                @Override
                public String toString() {
                    // Leaves out isBindLabel and isUpload, so logged output of an entry does not
                    // show those two values.
                    return "StorageMonitorLocationListBean{" +
                            "isMigrant=" + isMigrant +
                            ", locationName='" + locationName + '\'' +
                            ", isAlarm=" + isAlarm +
                            ", locationId=" + locationId +
                            ", isOffline=" + isOffline +
                            ", isWarn=" + isWarn +
                            '}';
                }

                public int getIsBindLabel() {
                    return isBindLabel;
                }

                public void setIsBindLabel(int isBindLabel) {
                    this.isBindLabel = isBindLabel;
                }

                public int getIsUpload() {
                    return isUpload;
                }

                public void setIsUpload(int isUpload) {
                    this.isUpload = isUpload;
                }

                public int getIsMigrant() {
                    return isMigrant;
                }

                public void setIsMigrant(int isMigrant) {
                    this.isMigrant = isMigrant;
                }

                public String getLocationName() {
                    return locationName;
                }

                public void setLocationName(String locationName) {
                    this.locationName = locationName;
                }

                public int getIsAlarm() {
                    return isAlarm;
                }

                public void setIsAlarm(int isAlarm) {
                    this.isAlarm = isAlarm;
                }

                public int getLocationId() {
                    return locationId;
                }

                public void setLocationId(int locationId) {
                    this.locationId = locationId;
                }

                public int getIsOffline() {
                    return isOffline;
                }

                public void setIsOffline(int isOffline) {
                    this.isOffline = isOffline;
                }

                public int getIsWarn() {
                    return isWarn;
                }

                public void setIsWarn(int isWarn) {
                    this.isWarn = isWarn;
                }
            }
        }
    }

    /**
     * Declared without static, unlike DataBean, so each instance holds a reference to an enclosing
     * HouseMonitorBean2. Creating one outside the class therefore needs the outer.new
     * StatisticsBean() form.
     */
    public class StatisticsBean implements Serializable {

        /**
         * All totals are Strings, not ints, so callers must parse them before any arithmetic. A
         * total that was never set stays null and would fail parsing.
         */
        private String alarmCount;
        private String migrantCount;
        private String normalCount;
        private String preAlarmCount;
        private String allCount;
        private String offLineCount;

        @Override
        public String toString() {
            // Wraps each value in quotes, so an unset total prints as 'null' inside the quotes.
            return "StatisticsBean{" +
                    "alarmCount='" + alarmCount + '\'' +
                    ", migrantCount='" + migrantCount + '\'' +
                    ", normalCount='" + normalCount + '\'' +
                    ", preAlarmCount='" + preAlarmCount + '\'' +
                    ", allCount='" + allCount + '\'' +
                    ", offLineCount='" + offLineCount + '\'' +
                    '}';
        }

        public String getAlarmCount() {
            return alarmCount;
        }

        public void setAlarmCount(String alarmCount) {
            this.alarmCount = alarmCount;
        }

        public String getMigrantCount() {
            return migrantCount;
        }

        public void setMigrantCount(String migrantCount) {
            this.migrantCount = migrantCount;
        }

        public String getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(String normalCount) {
            this.normalCount = normalCount;
        }

        public String getPreAlarmCount() {
            return preAlarmCount;
        }

        public void setPreAlarmCount(String preAlarmCount) {
            this.preAlarmCount = preAlarmCount;
        }

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getOffLineCount() {
            return offLineCount;
        }

        public void setOffLineCount(String offLineCount) {
            this.offLineCount = offLineCount;
        }
    }
}
