/*
 * Holds a nested, serializable response tree: an integer code and a message beside a result that
 * splits into a paged list of locations and one storage summary. Each location entry carries a
 * list of monitor points, each point holds one label model, and each label model holds a list of
 * route details, so data runs from HouseDetailBean2 to ResultBean, then DataBeanX, DataBean,
 * StorageMonitorPointListBean, LabelModelBean and RouteDetailBean, with StorageBean as a sibling
 * branch under ResultBean. Every class is a plain holder of fields, getters and setters with an
 * implicit no-arg constructor and no validation, so whatever fills it decides every value.
 * Instances share no state and need no call order, but any field never set keeps the Java default
 * of 0, 0.0 or null.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Implementing Serializable is only enough for Java serialization because every
 * nested class it reaches also implements it; a referenced type that did not would make writing
 * the whole tree fail with NotSerializableException. No serialVersionUID is declared, so the JVM
 * computes one from the class shape, and adding, removing or retyping a field changes it and stops
 * previously serialized copies from being read back.
 */
public class HouseDetailBean2 implements Serializable {

    /**
     * Primitive int, so an instance built without a value reads as 0, which a caller cannot tell
     * apart from an explicit 0.
     */
    private int code;
    /**
     * Null until set; callers reading it must handle null, since nothing here supplies a default
     * text.
     */
    private String message;
    /**
     * The only link to the payload; when it is null, every nested getter chain starting at
     * getResult() throws NullPointerException on the next call.
     */
    private ResultBean result;

    /**
     * Returns the stored int as is; no mapping or range check is applied, so any int a caller or
     * mapper set comes back unchanged.
     */
    public int getCode() {
        return code;
    }

    /**
     * Overwrites the previous code with no check, so negative or any other int value is accepted.
     */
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
     * Returns the same ResultBean reference that was stored, not a copy, so changes made through
     * it are visible to every holder of this instance.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the caller's reference directly; the caller and this bean then share one ResultBean,
     * and later edits through either side show up in both.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer HouseDetailBean2 instance; reflective
     * and serialization-based construction relies on that, because an inner (non-static) class
     * would need an enclosing object. It pairs the paged location data with one storage summary
     * and keeps no link between the two beyond being held together.
     */
    public static class ResultBean implements Serializable {

        /**
         * Paged location block; may be null independently of storage, so neither branch can be
         * assumed present because the other is.
         */
        private DataBeanX data;
        /**
         * Single storage summary for the response; unlike the location list it is one object, not
         * a collection.
         */
        private StorageBean storage;

        /**
         * Returns the stored reference; a null here means no paging block was set, not an empty
         * page.
         */
        public DataBeanX getData() {
            return data;
        }

        /**
         * Keeps the given DataBeanX by reference, with no copying and no null check.
         */
        public void setData(DataBeanX data) {
            this.data = data;
        }

        /**
         * Returns the storage summary exactly as stored, or null when never set.
         */
        public StorageBean getStorage() {
            return storage;
        }

        /**
         * Stores the reference as given; passing null clears the storage branch.
         */
        public void setStorage(StorageBean storage) {
            this.storage = storage;
        }

        /**
         * Paging wrapper around the location list. None of its numeric fields is computed from the
         * list: they hold whatever was set, so they can disagree with the list contents.
         */
        public static class DataBeanX implements Serializable {

            /**
             * Not derived from data.size(); for example a bean with three entries in data can
             * report totalRecords 0 when the field was never set.
             */
            private int totalRecords;
            /**
             * Stored int with no bounds check; 0 is both the default and a possible real value.
             */
            private int curPage;
            /**
             * Independent of the actual list length: pageSize 20 with a list of 3 entries is
             * accepted as is, so code paging through results must check the list itself.
             */
            private int pageSize;
            /**
             * Free text with no allowed-value check; null when absent.
             */
            private String sortDir;
            /**
             * Typed as Object, so any value can be stored here; for Java serialization of the tree
             * to succeed, the runtime object placed here must itself be serializable.
             */
            private Object otherObject;
            /**
             * Plain String kept as given; nothing here interprets it.
             */
            private String sortIndx;
            /**
             * Declared as the List interface, which is not Serializable itself; serializing this
             * bean works only when the concrete list stored here (such as ArrayList) is
             * serializable and so are its elements.
             */
            private List<DataBean> data;

            public int getTotalRecords() {
                return totalRecords;
            }

            public void setTotalRecords(int totalRecords) {
                this.totalRecords = totalRecords;
            }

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

            public Object getOtherObject() {
                return otherObject;
            }

            public void setOtherObject(Object otherObject) {
                this.otherObject = otherObject;
            }

            public String getSortIndx() {
                return sortIndx;
            }

            public void setSortIndx(String sortIndx) {
                this.sortIndx = sortIndx;
            }

            /**
             * Returns the live list reference; adding or removing entries through it changes this
             * bean, and a null return means the list was never set, which differs from an empty
             * list.
             */
            public List<DataBean> getData() {
                return data;
            }

            /**
             * Stores the list as given without copying, so the caller keeps a shared handle to it.
             */
            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One location entry in the page. It holds location-level status ints and a list of
             * monitor points; the status values are stored, not computed from the points, so they
             * are not kept in step with the list.
             */
            public static class DataBean implements Serializable {

                /**
                 * Primitive int defaulting to 0; this class does not compare it against the
                 * points' migrantState values.
                 */
                private int isMigrant;
                private String locationName;
                /**
                 * Typed as Object here, while StorageMonitorPointListBean declares a field of the
                 * same name as int, so code reading this one must cast or test the runtime type
                 * rather than assume an int.
                 */
                private Object isBindLabel;
                /**
                 * Stored as given; no rule here ties it to isWarn or isOffline.
                 */
                private int isAlarm;
                /**
                 * Primitive int; the monitor points carry their own locationId field, and nothing
                 * here keeps the two equal.
                 */
                private int locationId;
                private int isOffline;
                private int isWarn;
                /**
                 * Object-typed, unlike the int fields isUpload1, isUpload2 and isUpload3 on each
                 * point; a value here can be of any runtime type or null.
                 */
                private Object isUpload;
                private String locationCode;
                /**
                 * Declared through the List interface; the same serialization rule as for the page
                 * list applies, since each element is a StorageMonitorPointListBean and the list
                 * implementation must itself be serializable.
                 */
                private List<StorageMonitorPointListBean> storageMonitorPointList;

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

                /**
                 * Returns the raw Object; callers must check its type before using it as a number
                 * or flag.
                 */
                public Object getIsBindLabel() {
                    return isBindLabel;
                }

                /**
                 * Accepts any object, including null, without conversion.
                 */
                public void setIsBindLabel(Object isBindLabel) {
                    this.isBindLabel = isBindLabel;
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

                public Object getIsUpload() {
                    return isUpload;
                }

                public void setIsUpload(Object isUpload) {
                    this.isUpload = isUpload;
                }

                public String getLocationCode() {
                    return locationCode;
                }

                public void setLocationCode(String locationCode) {
                    this.locationCode = locationCode;
                }

                /**
                 * Returns the stored list reference, shared with whoever set it; null when unset.
                 */
                public List<StorageMonitorPointListBean> getStorageMonitorPointList() {
                    return storageMonitorPointList;
                }

                /**
                 * Keeps the given list without copying or validating its elements, so null
                 * elements are allowed.
                 */
                public void setStorageMonitorPointList(List<StorageMonitorPointListBean> storageMonitorPointList) {
                    this.storageMonitorPointList = storageMonitorPointList;
                }

                /**
                 * One monitor point under a location. It mixes identifiers, names, coordinates and
                 * three numbered sets of status ints, and it links to one LabelModelBean. Nothing
                 * here checks that the numbered groups are filled together, so a caller can set
                 * isDropLine1 without its 2 and 3 counterparts.
                 */
                public static class StorageMonitorPointListBean implements Serializable {

                    /**
                     * Int with default 0; no value range is enforced.
                     */
                    private int migrantState;
                    private String equipName;
                    private String pointName;
                    /**
                     * Double coordinate defaulting to 0.0 when unset, so a reading of 0.0 alone
                     * cannot show that the value was missing.
                     */
                    private double lon;
                    /**
                     * Repeats a name also held on StorageBean; the two copies are separate fields
                     * and are not synchronised.
                     */
                    private String storageName;
                    /**
                     * Declared int here, while DataBean's field of the same name is Object, so
                     * values moved between the two levels need conversion.
                     */
                    private int isBindLabel;
                    private int isDropLine2;
                    /**
                     * Object-typed, unlike LabelModelBean.labelId, which is an int; comparing the
                     * two needs an explicit conversion.
                     */
                    private Object labelId;
                    private int pointId;
                    /**
                     * The isDropLine fields are three independent ints; the numbering carries no
                     * ordering or dependency in this class.
                     */
                    private int isDropLine1;
                    /**
                     * Repeats the parent location's id; kept as a separate copy that can differ
                     * from DataBean.locationId.
                     */
                    private int locationId;
                    private int isDropLine3;
                    /**
                     * warnStatus1 and warnStatus2 are ints, while warnStatus3 is Object, so the
                     * three cannot be handled by one typed loop without casting.
                     */
                    private int warnStatus2;
                    /**
                     * Object-typed member of the numbered group; may hold null or a non-numeric
                     * value, and must be serializable for the tree to serialize.
                     */
                    private Object warnStatus3;
                    /**
                     * Object, so any runtime type may appear; there is no parsing or formatting
                     * here.
                     */
                    private Object sn;
                    private int warnStatus1;
                    private int pointStatus;
                    /**
                     * Double coordinate, default 0.0; see lon for the unset case.
                     */
                    private double lat;
                    private int storageId;
                    private int equipId;
                    /**
                     * Field is eId, but its accessors are getEId and setEId; tools that derive
                     * property names from accessors under the JavaBeans rule see a property named
                     * EId, while field-based mappers see eId, so the two mapping styles disagree
                     * on this name.
                     */
                    private Object eId;
                    private String locationName;
                    /**
                     * isUpload1, isUpload2 and isUpload3 are ints declared out of order; the order
                     * of fields has no effect on behaviour.
                     */
                    private int isUpload3;
                    private int isUpload1;
                    private String equipCode;
                    private int isUpload2;
                    private String storageCode;
                    /**
                     * alarmStatus1, alarmStatus2 and alarmStatus3 are all ints, unlike the mixed
                     * types of the warnStatus group.
                     */
                    private int alarmStatus3;
                    private int isDisplay;
                    private int alarmStatus2;
                    private int alarmStatus1;
                    private int areaId;
                    /**
                     * Int copy; RouteDetailBean also carries a route field, and nothing here links
                     * a point's route to the route details below its label.
                     */
                    private int route;
                    private int terRoute;
                    /**
                     * Single nested label object, or null when absent; chained calls such as
                     * getLabelModel().getTem1() throw NullPointerException in that case.
                     */
                    private LabelModelBean labelModel;
                    /**
                     * Int with default 0; no lookup or check is done here.
                     */
                    private int dataTerminalId;

                    public int getMigrantState() {
                        return migrantState;
                    }

                    public void setMigrantState(int migrantState) {
                        this.migrantState = migrantState;
                    }

                    public String getEquipName() {
                        return equipName;
                    }

                    public void setEquipName(String equipName) {
                        this.equipName = equipName;
                    }

                    public String getPointName() {
                        return pointName;
                    }

                    public void setPointName(String pointName) {
                        this.pointName = pointName;
                    }

                    /**
                     * Returns 0.0 when never set, the same as an explicit 0.0.
                     */
                    public double getLon() {
                        return lon;
                    }

                    public void setLon(double lon) {
                        this.lon = lon;
                    }

                    public String getStorageName() {
                        return storageName;
                    }

                    public void setStorageName(String storageName) {
                        this.storageName = storageName;
                    }

                    /**
                     * Returns a primitive, so there is no null case here, unlike
                     * DataBean.getIsBindLabel.
                     */
                    public int getIsBindLabel() {
                        return isBindLabel;
                    }

                    public void setIsBindLabel(int isBindLabel) {
                        this.isBindLabel = isBindLabel;
                    }

                    public int getIsDropLine2() {
                        return isDropLine2;
                    }

                    public void setIsDropLine2(int isDropLine2) {
                        this.isDropLine2 = isDropLine2;
                    }

                    /**
                     * Returns the raw Object stored, which may be null or any type.
                     */
                    public Object getLabelId() {
                        return labelId;
                    }

                    public void setLabelId(Object labelId) {
                        this.labelId = labelId;
                    }

                    public int getPointId() {
                        return pointId;
                    }

                    public void setPointId(int pointId) {
                        this.pointId = pointId;
                    }

                    public int getIsDropLine1() {
                        return isDropLine1;
                    }

                    public void setIsDropLine1(int isDropLine1) {
                        this.isDropLine1 = isDropLine1;
                    }

                    public int getLocationId() {
                        return locationId;
                    }

                    public void setLocationId(int locationId) {
                        this.locationId = locationId;
                    }

                    public int getIsDropLine3() {
                        return isDropLine3;
                    }

                    public void setIsDropLine3(int isDropLine3) {
                        this.isDropLine3 = isDropLine3;
                    }

                    public int getWarnStatus2() {
                        return warnStatus2;
                    }

                    public void setWarnStatus2(int warnStatus2) {
                        this.warnStatus2 = warnStatus2;
                    }

                    /**
                     * Returns Object while the sibling getters for warnStatus1 and warnStatus2
                     * return int.
                     */
                    public Object getWarnStatus3() {
                        return warnStatus3;
                    }

                    public void setWarnStatus3(Object warnStatus3) {
                        this.warnStatus3 = warnStatus3;
                    }

                    /**
                     * Returns the stored Object unchanged; callers decide how to read it.
                     */
                    public Object getSn() {
                        return sn;
                    }

                    public void setSn(Object sn) {
                        this.sn = sn;
                    }

                    public int getWarnStatus1() {
                        return warnStatus1;
                    }

                    public void setWarnStatus1(int warnStatus1) {
                        this.warnStatus1 = warnStatus1;
                    }

                    public int getPointStatus() {
                        return pointStatus;
                    }

                    public void setPointStatus(int pointStatus) {
                        this.pointStatus = pointStatus;
                    }

                    public double getLat() {
                        return lat;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public int getStorageId() {
                        return storageId;
                    }

                    public void setStorageId(int storageId) {
                        this.storageId = storageId;
                    }

                    public int getEquipId() {
                        return equipId;
                    }

                    public void setEquipId(int equipId) {
                        this.equipId = equipId;
                    }

                    /**
                     * Accessor name keeps both capitals; see the eId field for how that affects
                     * name-based mapping.
                     */
                    public Object getEId() {
                        return eId;
                    }

                    /**
                     * Sets the field eId; the setter name is matched by JavaBeans tools to the
                     * property EId, not eId.
                     */
                    public void setEId(Object eId) {
                        this.eId = eId;
                    }

                    public String getLocationName() {
                        return locationName;
                    }

                    public void setLocationName(String locationName) {
                        this.locationName = locationName;
                    }

                    public int getIsUpload3() {
                        return isUpload3;
                    }

                    public void setIsUpload3(int isUpload3) {
                        this.isUpload3 = isUpload3;
                    }

                    public int getIsUpload1() {
                        return isUpload1;
                    }

                    public void setIsUpload1(int isUpload1) {
                        this.isUpload1 = isUpload1;
                    }

                    public String getEquipCode() {
                        return equipCode;
                    }

                    public void setEquipCode(String equipCode) {
                        this.equipCode = equipCode;
                    }

                    public int getIsUpload2() {
                        return isUpload2;
                    }

                    public void setIsUpload2(int isUpload2) {
                        this.isUpload2 = isUpload2;
                    }

                    public String getStorageCode() {
                        return storageCode;
                    }

                    public void setStorageCode(String storageCode) {
                        this.storageCode = storageCode;
                    }

                    public int getAlarmStatus3() {
                        return alarmStatus3;
                    }

                    public void setAlarmStatus3(int alarmStatus3) {
                        this.alarmStatus3 = alarmStatus3;
                    }

                    public int getIsDisplay() {
                        return isDisplay;
                    }

                    public void setIsDisplay(int isDisplay) {
                        this.isDisplay = isDisplay;
                    }

                    public int getAlarmStatus2() {
                        return alarmStatus2;
                    }

                    public void setAlarmStatus2(int alarmStatus2) {
                        this.alarmStatus2 = alarmStatus2;
                    }

                    public int getAlarmStatus1() {
                        return alarmStatus1;
                    }

                    public void setAlarmStatus1(int alarmStatus1) {
                        this.alarmStatus1 = alarmStatus1;
                    }

                    public int getAreaId() {
                        return areaId;
                    }

                    public void setAreaId(int areaId) {
                        this.areaId = areaId;
                    }

                    public int getRoute() {
                        return route;
                    }

                    public void setRoute(int route) {
                        this.route = route;
                    }

                    public int getTerRoute() {
                        return terRoute;
                    }

                    public void setTerRoute(int terRoute) {
                        this.terRoute = terRoute;
                    }

                    /**
                     * Returns the shared LabelModelBean reference, not a copy.
                     */
                    public LabelModelBean getLabelModel() {
                        return labelModel;
                    }

                    /**
                     * Stores the label reference as given; the same label object may be set on
                     * several points, and edits through one are then seen by all.
                     */
                    public void setLabelModel(LabelModelBean labelModel) {
                        this.labelModel = labelModel;
                    }

                    public int getDataTerminalId() {
                        return dataTerminalId;
                    }

                    public void setDataTerminalId(int dataTerminalId) {
                        this.dataTerminalId = dataTerminalId;
                    }

                    /**
                     * Label model held by a monitor point. It keeps three numbered sets of
                     * readings, times, trends and alarm fields plus device-level ints and a list
                     * of route details; the numbered sets are independent fields and nothing here
                     * keeps them consistent with each other or with routeDetail.
                     */
                    public static class LabelModelBean implements Serializable {

                        /**
                         * hum1, hum2 and hum3 are ints, while tem1, tem2 and tem3 are doubles, so
                         * the two groups round differently when set.
                         */
                        private int hum1;
                        /**
                         * Int defaulting to 0; no range check.
                         */
                        private int elecValue;
                        /**
                         * The h and t alarm status and level fields are all Object-typed, so each
                         * may be null or any type and needs a type check before numeric use.
                         */
                        private Object h3AlarmStatus;
                        private int hum3;
                        private int hum2;
                        /**
                         * Object-typed, whereas RouteDetailBean.tempTrend is an int; values copied
                         * between them need conversion.
                         */
                        private Object temp3Trend;
                        /**
                         * Each numbered group has two String time fields, such as t3Time and
                         * t3TimeStr; they are separate and not derived from each other here.
                         */
                        private String t3Time;
                        private Object t2AlarmStatus;
                        private Object h2AlarmLevel;
                        private Object t1AlarmLevel;
                        private Object h2AlarmStatus;
                        private Object temp1Trend;
                        /**
                         * Int here, while the point's labelId is Object; equality checks across
                         * the two need conversion.
                         */
                        private int labelId;
                        private Object temp2Trend;
                        private Object t3AlarmLevel;
                        private Object t3AlarmStatus;
                        private String t3TimeStr;
                        /**
                         * Double default 0.0; see hum1 for how it differs from the int group.
                         */
                        private double tem2;
                        private double tem3;
                        private String t2TimeStr;
                        private double tem1;
                        private String t1TimeStr;
                        private String t1Time;
                        private Object h3AlarmLevel;
                        /**
                         * wifiSignal and signalValue are separate ints; no relation between them
                         * is enforced.
                         */
                        private int wifiSignal;
                        /**
                         * Object-typed; may be null.
                         */
                        private Object labelStatus;
                        /**
                         * Plain String, stored without parsing, so no date format is checked.
                         */
                        private String gpsTime;
                        private Object h1AlarmStatus;
                        private Object h1AlarmLevel;
                        private String t2Time;
                        private Object t2AlarmLevel;
                        /**
                         * isRemove and isCharge are ints, while isPower is Object, so the three
                         * flags are not of one type.
                         */
                        private int isRemove;
                        private int isCharge;
                        private Object isPower;
                        private Object t1AlarmStatus;
                        private int signalValue;
                        /**
                         * Declared through the List interface; each element must be serializable
                         * and so must the list implementation for the tree to serialize.
                         */
                        private List<RouteDetailBean> routeDetail;

                        public int getHum1() {
                            return hum1;
                        }

                        public void setHum1(int hum1) {
                            this.hum1 = hum1;
                        }

                        public int getElecValue() {
                            return elecValue;
                        }

                        public void setElecValue(int elecValue) {
                            this.elecValue = elecValue;
                        }

                        /**
                         * Returns the stored Object as is; null when never set.
                         */
                        public Object getH3AlarmStatus() {
                            return h3AlarmStatus;
                        }

                        public void setH3AlarmStatus(Object h3AlarmStatus) {
                            this.h3AlarmStatus = h3AlarmStatus;
                        }

                        public int getHum3() {
                            return hum3;
                        }

                        public void setHum3(int hum3) {
                            this.hum3 = hum3;
                        }

                        public int getHum2() {
                            return hum2;
                        }

                        public void setHum2(int hum2) {
                            this.hum2 = hum2;
                        }

                        public Object getTemp3Trend() {
                            return temp3Trend;
                        }

                        public void setTemp3Trend(Object temp3Trend) {
                            this.temp3Trend = temp3Trend;
                        }

                        public String getT3Time() {
                            return t3Time;
                        }

                        public void setT3Time(String t3Time) {
                            this.t3Time = t3Time;
                        }

                        public Object getT2AlarmStatus() {
                            return t2AlarmStatus;
                        }

                        public void setT2AlarmStatus(Object t2AlarmStatus) {
                            this.t2AlarmStatus = t2AlarmStatus;
                        }

                        public Object getH2AlarmLevel() {
                            return h2AlarmLevel;
                        }

                        public void setH2AlarmLevel(Object h2AlarmLevel) {
                            this.h2AlarmLevel = h2AlarmLevel;
                        }

                        public Object getT1AlarmLevel() {
                            return t1AlarmLevel;
                        }

                        public void setT1AlarmLevel(Object t1AlarmLevel) {
                            this.t1AlarmLevel = t1AlarmLevel;
                        }

                        public Object getH2AlarmStatus() {
                            return h2AlarmStatus;
                        }

                        public void setH2AlarmStatus(Object h2AlarmStatus) {
                            this.h2AlarmStatus = h2AlarmStatus;
                        }

                        public Object getTemp1Trend() {
                            return temp1Trend;
                        }

                        public void setTemp1Trend(Object temp1Trend) {
                            this.temp1Trend = temp1Trend;
                        }

                        public int getLabelId() {
                            return labelId;
                        }

                        public void setLabelId(int labelId) {
                            this.labelId = labelId;
                        }

                        public Object getTemp2Trend() {
                            return temp2Trend;
                        }

                        public void setTemp2Trend(Object temp2Trend) {
                            this.temp2Trend = temp2Trend;
                        }

                        public Object getT3AlarmLevel() {
                            return t3AlarmLevel;
                        }

                        public void setT3AlarmLevel(Object t3AlarmLevel) {
                            this.t3AlarmLevel = t3AlarmLevel;
                        }

                        public Object getT3AlarmStatus() {
                            return t3AlarmStatus;
                        }

                        public void setT3AlarmStatus(Object t3AlarmStatus) {
                            this.t3AlarmStatus = t3AlarmStatus;
                        }

                        public String getT3TimeStr() {
                            return t3TimeStr;
                        }

                        public void setT3TimeStr(String t3TimeStr) {
                            this.t3TimeStr = t3TimeStr;
                        }

                        /**
                         * Returns the stored double; 0.0 covers both unset and an explicit zero.
                         */
                        public double getTem2() {
                            return tem2;
                        }

                        public void setTem2(double tem2) {
                            this.tem2 = tem2;
                        }

                        public double getTem3() {
                            return tem3;
                        }

                        public void setTem3(double tem3) {
                            this.tem3 = tem3;
                        }

                        public String getT2TimeStr() {
                            return t2TimeStr;
                        }

                        public void setT2TimeStr(String t2TimeStr) {
                            this.t2TimeStr = t2TimeStr;
                        }

                        public double getTem1() {
                            return tem1;
                        }

                        public void setTem1(double tem1) {
                            this.tem1 = tem1;
                        }

                        public String getT1TimeStr() {
                            return t1TimeStr;
                        }

                        public void setT1TimeStr(String t1TimeStr) {
                            this.t1TimeStr = t1TimeStr;
                        }

                        public String getT1Time() {
                            return t1Time;
                        }

                        public void setT1Time(String t1Time) {
                            this.t1Time = t1Time;
                        }

                        public Object getH3AlarmLevel() {
                            return h3AlarmLevel;
                        }

                        public void setH3AlarmLevel(Object h3AlarmLevel) {
                            this.h3AlarmLevel = h3AlarmLevel;
                        }

                        /**
                         * Returns the int as stored, with no scaling.
                         */
                        public int getWifiSignal() {
                            return wifiSignal;
                        }

                        public void setWifiSignal(int wifiSignal) {
                            this.wifiSignal = wifiSignal;
                        }

                        public Object getLabelStatus() {
                            return labelStatus;
                        }

                        public void setLabelStatus(Object labelStatus) {
                            this.labelStatus = labelStatus;
                        }

                        public String getGpsTime() {
                            return gpsTime;
                        }

                        public void setGpsTime(String gpsTime) {
                            this.gpsTime = gpsTime;
                        }

                        public Object getH1AlarmStatus() {
                            return h1AlarmStatus;
                        }

                        public void setH1AlarmStatus(Object h1AlarmStatus) {
                            this.h1AlarmStatus = h1AlarmStatus;
                        }

                        public Object getH1AlarmLevel() {
                            return h1AlarmLevel;
                        }

                        public void setH1AlarmLevel(Object h1AlarmLevel) {
                            this.h1AlarmLevel = h1AlarmLevel;
                        }

                        public String getT2Time() {
                            return t2Time;
                        }

                        public void setT2Time(String t2Time) {
                            this.t2Time = t2Time;
                        }

                        public Object getT2AlarmLevel() {
                            return t2AlarmLevel;
                        }

                        public void setT2AlarmLevel(Object t2AlarmLevel) {
                            this.t2AlarmLevel = t2AlarmLevel;
                        }

                        public int getIsRemove() {
                            return isRemove;
                        }

                        public void setIsRemove(int isRemove) {
                            this.isRemove = isRemove;
                        }

                        public int getIsCharge() {
                            return isCharge;
                        }

                        public void setIsCharge(int isCharge) {
                            this.isCharge = isCharge;
                        }

                        /**
                         * Returns Object, unlike the int getters for isRemove and isCharge.
                         */
                        public Object getIsPower() {
                            return isPower;
                        }

                        public void setIsPower(Object isPower) {
                            this.isPower = isPower;
                        }

                        public Object getT1AlarmStatus() {
                            return t1AlarmStatus;
                        }

                        public void setT1AlarmStatus(Object t1AlarmStatus) {
                            this.t1AlarmStatus = t1AlarmStatus;
                        }

                        public int getSignalValue() {
                            return signalValue;
                        }

                        public void setSignalValue(int signalValue) {
                            this.signalValue = signalValue;
                        }

                        /**
                         * Returns the live list; null means unset, distinct from an empty list.
                         */
                        public List<RouteDetailBean> getRouteDetail() {
                            return routeDetail;
                        }

                        /**
                         * Stores the list reference without copying, so it stays shared with the
                         * caller.
                         */
                        public void setRouteDetail(List<RouteDetailBean> routeDetail) {
                            this.routeDetail = routeDetail;
                        }

                        /**
                         * One route detail entry under a label. Unlike LabelModelBean, its alarm
                         * and trend fields are all ints, so no casting is needed, but an unset one
                         * reads 0, the same as an explicit 0.
                         */
                        public static class RouteDetailBean implements Serializable {

                            /**
                             * String kept as given; nothing here parses or sorts by it, so list
                             * order is whatever the filler used.
                             */
                            private String date;
                            /**
                             * Int, while tem is a double, matching the int and double split in
                             * LabelModelBean.
                             */
                            private int hum;
                            /**
                             * Int copy; not checked against the point's route or terRoute.
                             */
                            private int route;
                            private int humAlarmLevel;
                            /**
                             * Int, repeating the label's id; not checked against
                             * LabelModelBean.labelId.
                             */
                            private int labelId;
                            private int tempAlarmStatus;
                            private int humAlarmStatus;
                            private int tempAlarmLevel;
                            private int routeStatus;
                            /**
                             * Double default 0.0.
                             */
                            private double tem;
                            /**
                             * Int here, while LabelModelBean's temp trend fields are Object.
                             */
                            private int tempTrend;

                            public String getDate() {
                                return date;
                            }

                            public void setDate(String date) {
                                this.date = date;
                            }

                            public int getHum() {
                                return hum;
                            }

                            public void setHum(int hum) {
                                this.hum = hum;
                            }

                            public int getRoute() {
                                return route;
                            }

                            public void setRoute(int route) {
                                this.route = route;
                            }

                            public int getHumAlarmLevel() {
                                return humAlarmLevel;
                            }

                            public void setHumAlarmLevel(int humAlarmLevel) {
                                this.humAlarmLevel = humAlarmLevel;
                            }

                            public int getLabelId() {
                                return labelId;
                            }

                            public void setLabelId(int labelId) {
                                this.labelId = labelId;
                            }

                            public int getTempAlarmStatus() {
                                return tempAlarmStatus;
                            }

                            public void setTempAlarmStatus(int tempAlarmStatus) {
                                this.tempAlarmStatus = tempAlarmStatus;
                            }

                            public int getHumAlarmStatus() {
                                return humAlarmStatus;
                            }

                            public void setHumAlarmStatus(int humAlarmStatus) {
                                this.humAlarmStatus = humAlarmStatus;
                            }

                            public int getTempAlarmLevel() {
                                return tempAlarmLevel;
                            }

                            public void setTempAlarmLevel(int tempAlarmLevel) {
                                this.tempAlarmLevel = tempAlarmLevel;
                            }

                            public int getRouteStatus() {
                                return routeStatus;
                            }

                            public void setRouteStatus(int routeStatus) {
                                this.routeStatus = routeStatus;
                            }

                            public double getTem() {
                                return tem;
                            }

                            public void setTem(double tem) {
                                this.tem = tem;
                            }

                            public int getTempTrend() {
                                return tempTrend;
                            }

                            public void setTempTrend(int tempTrend) {
                                this.tempTrend = tempTrend;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Storage-level summary. Its counters are stored values, not sums of the location list, so
         * a maintainer cannot assume, for example, that normalLocCount plus warnLocCount plus
         * alarmLocCount equals locationCount; nothing here checks it.
         */
        public static class StorageBean implements Serializable {

            private int isMigrant;
            private String storageName;
            private int isAlarm;
            private int isOffline;
            /**
             * Int counter with default 0; not recomputed from DataBean entries.
             */
            private int alarmLocCount;
            /**
             * Not derived from the monitor point lists; for example it can read 0 while DataBean
             * entries hold points.
             */
            private int monitorPointCount;
            private int isWarn;
            private double lon;
            /**
             * Independent of DataBeanX.totalRecords and of the list length; the two can differ.
             */
            private int locationCount;
            /**
             * Int flag stored as given, alongside shareUrl but not checked against it.
             */
            private int isShare;
            private String storageCode;
            private int warnLocCount;
            private int migrantLocCount;
            private int normalLocCount;
            private int offlineLocCount;
            /**
             * Object-typed; any runtime type or null is accepted.
             */
            private Object shareUrl;
            /**
             * Object-typed, unlike the typed List of monitor points on DataBean; its runtime type
             * is whatever was set and must be serializable for the tree to serialize.
             */
            private Object storageMonitorLocationList;
            /**
             * Double default 0.0, as for lon.
             */
            private double lat;
            /**
             * Int; the points carry their own storageId copies, which are not kept equal to this
             * one.
             */
            private int storageId;

            public int getLocationCount() {
                return locationCount;
            }

            public void setLocationCount(int locationCount) {
                this.locationCount = locationCount;
            }

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public String getStorageCode() {
                return storageCode;
            }

            public void setStorageCode(String storageCode) {
                this.storageCode = storageCode;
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

            /**
             * Returns the raw Object; callers must check its runtime type before treating it as a
             * list.
             */
            public Object getStorageMonitorLocationList() {
                return storageMonitorLocationList;
            }

            /**
             * Accepts any object, including null, with no conversion.
             */
            public void setStorageMonitorLocationList(Object storageMonitorLocationList) {
                this.storageMonitorLocationList = storageMonitorLocationList;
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

            public int getIsShare() {
                return isShare;
            }

            public void setIsShare(int isShare) {
                this.isShare = isShare;
            }

            public int getNormalLocCount() {
                return normalLocCount;
            }

            public void setNormalLocCount(int normalLocCount) {
                this.normalLocCount = normalLocCount;
            }

            /**
             * Returns the stored Object unchanged; null when unset.
             */
            public Object getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(Object shareUrl) {
                this.shareUrl = shareUrl;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public int getMigrantLocCount() {
                return migrantLocCount;
            }

            public void setMigrantLocCount(int migrantLocCount) {
                this.migrantLocCount = migrantLocCount;
            }

            /**
             * Returns the stored int; 0 both when unset and when set to 0.
             */
            public int getStorageId() {
                return storageId;
            }

            public void setStorageId(int storageId) {
                this.storageId = storageId;
            }
        }
    }
}
