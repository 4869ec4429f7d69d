/*
 * Carries one page of records together with the paging and sorting values that describe it, as
 * plain mutable fields with no logic. Each getter returns one field and each setter overwrites one
 * field, so the order of calls does not matter and no value is checked or derived. The outer class
 * holds the page state and a list of DataBean rows, and each row holds numbered groups of Double
 * and int values plus one nested AlCommonAlarmSetPOBean. All three classes implement Serializable,
 * so a whole page can go through Java serialization as one object graph, as long as every list and
 * list element it reaches is serializable too. Nothing is synchronized, so an instance shared
 * between threads needs coordination from outside.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder for a paged result. A new instance has zero in every int field and null in
 * every reference field until setters fill them.
 */
public class OverTemperatureSettingBean implements Serializable{

    /**
     * Page index exactly as supplied; nothing here checks whether it is zero- or one-based,
     * non-negative, or consistent with pageSize and totalRecords.
     */
    private int curPage;
    /**
     * Stored as given even when zero or negative, so any code that divides totalRecords by it must
     * guard against zero itself.
     */
    private int pageSize;
    /**
     * sortDir and sortIndx are free-form strings with no check against a fixed set of values; null
     * stays null.
     */
    private String sortDir;
    private String sortIndx;
    /**
     * Held apart from data: setting data does not update this count, and setting the count does
     * not resize data. A totalRecords of 45 alongside a data list of 20 rows is therefore a state
     * this class allows.
     */
    private int totalRecords;
    /**
     * Null until setData is called, so code that iterates getData() must handle null as well as an
     * empty list.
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

    /**
     * Returns the stored list reference, not a copy, so changes made through it are changes to
     * this bean's rows.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getData; passing null clears the rows.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the page. Its values come in numbered families: ht, lt and preT run 1 to 16,
     * continueTime runs from an unnumbered first field through 16, and the preT High/Low pairs run
     * only 1 to 8. No method relates one family to another or one index to the next, so any
     * ordering or range rule between them is up to callers.
     */
    public static class DataBean implements Serializable{

        /**
         * Null until set; no getter on this row creates the nested object on demand.
         */
        private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
        /**
         * Area ids arrive as a single String rather than a list; any splitting happens outside
         * this class.
         */
        private String areaIds;
        private int areaInOut;
        /**
         * Numeric and text date fields are separate: bAlarmDate and bAlarmDateStr, like eAlarmDate
         * and eAlarmDateStr below, are never kept in step by this class, so setting one leaves the
         * other unchanged.
         */
        private long bAlarmDate;
        private String bAlarmDateStr;
        private int bAlarmTime;
        /**
         * continueTime and continueTime2 to continueTime16 are primitive ints, so an unset entry
         * reads as 0 and cannot be told apart from an explicit 0. The first member has no 1
         * suffix, so any code that builds names from a prefix and an index needs that case.
         */
        private int continueTime;
        private int continueTime2;
        private int continueTime3;
        private int continueTime4;
        private int continueTime5;
        private int continueTime6;
        private int continueTime7;
        private int continueTime8;
        private int continueTime9;
        private int continueTime10;
        private int continueTime11;
        private int continueTime12;
        private int continueTime13;
        private int continueTime14;
        private int continueTime15;
        private int continueTime16;
        private long eAlarmDate;
        private String eAlarmDateStr;
        private int eAlarmTime;
        /**
         * ht1 to ht16 are boxed Doubles that start null, which lets an unset value differ from
         * 0.0; unboxing a null one into a double throws NullPointerException.
         */
        private Double ht1;
        private Double ht2;
        private Double ht3;
        private Double ht4;
        private Double ht5;
        private Double ht6;
        private Double ht7;
        private Double ht8;
        private Double ht9;
        private Double ht10;
        private Double ht11;
        private Double ht12;
        private Double ht13;
        private Double ht14;
        private Double ht15;
        private Double ht16;
        /**
         * isPreApply, isPreTerminalShow and judgePattern are ints, not booleans, so any int value
         * is accepted and stored.
         */
        private int isPreApply;
        private int isPreTerminalShow;
        private int judgePattern;
        /**
         * lt1 to lt16 mirror ht1 to ht16: boxed, null until set, with setters that accept null.
         */
        private Double lt1;
        private Double lt2;
        private Double lt3;
        private Double lt4;
        private Double lt5;
        private Double lt6;
        private Double lt7;
        private Double lt8;
        private Double lt9;
        private Double lt10;
        private Double lt11;
        private Double lt12;
        private Double lt13;
        private Double lt14;
        private Double lt15;
        private Double lt16;
        /**
         * Primitive int, 0 by default, and kept separate from the continueTime family.
         */
        private int preContinueTime;
        /**
         * Held as a String, not a number, with no format check.
         */
        private String preLinkmanId;
        /**
         * preT1 to preT16 are boxed Doubles, null by default, and their setters take Double, so
         * null can be written back.
         */
        private Double preT1;
        private Double preT2;
        private Double preT3;
        private Double preT4;
        private Double preT5;
        private Double preT6;
        private Double preT7;
        private Double preT8;
        private Double preT9;
        private Double preT10;
        private Double preT11;
        private Double preT12;
        private Double preT13;
        private Double preT14;
        private Double preT15;
        private Double preT16;
        /**
         * preT1High to preT8Low exist only for indexes 1 to 8, unlike the 16-member families.
         * Their getters return Double but their setters take double, which changes how null
         * behaves; see setPreT1High.
         */
        private Double preT1High;
        private Double preT1Low;
        private Double preT2High;
        private Double preT2Low;
        private Double preT3High;
        private Double preT3Low;
        private Double preT4High;
        private Double preT4Low;
        private Double preT5High;
        private Double preT5Low;
        private Double preT6High;
        private Double preT6Low;
        private Double preT7High;
        private Double preT7Low;
        private Double preT8High;
        private Double preT8Low;
        /**
         * preTerminalShowText and remark are free text, with no length or content check here.
         */
        private String preTerminalShowText;
        private String remark;
        /**
         * One String, while vehicleIdList holds any number of entries; nothing here keeps the two
         * consistent.
         */
        private String vehicleNo;
        /**
         * The wildcard type means code using the getter can read elements only as Object and can
         * add nothing but null. The elements must also be serializable for the row to serialize.
         */
        private List<?> vehicleIdList;

        /**
         * Returns null until a value has been set, because the field starts null, so callers that
         * unbox it must check first.
         */
        public Double getPreT1High() {
            return preT1High;
        }

        /**
         * Takes a primitive double, which is boxed into the field, so once set the field cannot go
         * back to null through this setter. A null Double argument fails with NullPointerException
         * during unboxing, before the field changes. Every High and Low setter down to setPreT8Low
         * works the same way.
         */
        public void setPreT1High(double preT1High) {
            this.preT1High = preT1High;
        }

        public Double getPreT1Low() {
            return preT1Low;
        }

        public void setPreT1Low(double preT1Low) {
            this.preT1Low = preT1Low;
        }

        public Double getPreT2High() {
            return preT2High;
        }

        public void setPreT2High(double preT2High) {
            this.preT2High = preT2High;
        }

        public Double getPreT2Low() {
            return preT2Low;
        }

        public void setPreT2Low(double preT2Low) {
            this.preT2Low = preT2Low;
        }

        public Double getPreT3High() {
            return preT3High;
        }

        public void setPreT3High(double preT3High) {
            this.preT3High = preT3High;
        }

        public Double getPreT3Low() {
            return preT3Low;
        }

        public void setPreT3Low(double preT3Low) {
            this.preT3Low = preT3Low;
        }

        public Double getPreT4High() {
            return preT4High;
        }

        public void setPreT4High(double preT4High) {
            this.preT4High = preT4High;
        }

        public Double getPreT4Low() {
            return preT4Low;
        }

        public void setPreT4Low(double preT4Low) {
            this.preT4Low = preT4Low;
        }

        public Double getPreT5High() {
            return preT5High;
        }

        public void setPreT5High(double preT5High) {
            this.preT5High = preT5High;
        }

        public Double getPreT5Low() {
            return preT5Low;
        }

        public void setPreT5Low(double preT5Low) {
            this.preT5Low = preT5Low;
        }

        public Double getPreT6High() {
            return preT6High;
        }

        public void setPreT6High(double preT6High) {
            this.preT6High = preT6High;
        }

        public Double getPreT6Low() {
            return preT6Low;
        }

        public void setPreT6Low(double preT6Low) {
            this.preT6Low = preT6Low;
        }

        public Double getPreT7High() {
            return preT7High;
        }

        public void setPreT7High(double preT7High) {
            this.preT7High = preT7High;
        }

        public Double getPreT7Low() {
            return preT7Low;
        }

        public void setPreT7Low(double preT7Low) {
            this.preT7Low = preT7Low;
        }

        public Double getPreT8High() {
            return preT8High;
        }

        public void setPreT8High(double preT8High) {
            this.preT8High = preT8High;
        }

        public Double getPreT8Low() {
            return preT8Low;
        }

        public void setPreT8Low(double preT8Low) {
            this.preT8Low = preT8Low;
        }

        /**
         * Returns the nested object itself, so edits made through it change this row.
         */
        public AlCommonAlarmSetPOBean getAlCommonAlarmSetPO() {
            return alCommonAlarmSetPO;
        }

        /**
         * Stores the reference given, so one nested object passed to several rows is shared by all
         * of them.
         */
        public void setAlCommonAlarmSetPO(AlCommonAlarmSetPOBean alCommonAlarmSetPO) {
            this.alCommonAlarmSetPO = alCommonAlarmSetPO;
        }

        /**
         * Reads the row-level alarmSetId declared below these accessors. That field is separate
         * from alarmSetId inside AlCommonAlarmSetPOBean, and no code here copies one into the
         * other.
         */
        public int getAlarmSetId() {
            return alarmSetId;
        }

        public void setAlarmSetId(int alarmSetId) {
            this.alarmSetId = alarmSetId;
        }

        /**
         * Declared after its accessors, which Java permits; like the other int fields it defaults
         * to 0.
         */
        private int alarmSetId;

        public String getAreaIds() {
            return areaIds;
        }

        public void setAreaIds(String areaIds) {
            this.areaIds = areaIds;
        }

        public int getAreaInOut() {
            return areaInOut;
        }

        public void setAreaInOut(int areaInOut) {
            this.areaInOut = areaInOut;
        }

        /**
         * Under JavaBeans naming this getter yields the property name BAlarmDate, because a name
         * whose first two letters are capitals keeps its case, while getbAlarmDate further down
         * yields bAlarmDate. Both pairs read and write the same field, so a value set through
         * either one is seen through the other.
         */
        public long getBAlarmDate() {
            return bAlarmDate;
        }

        /**
         * Writes the same field as setbAlarmDate, so when both are called the one that ran last
         * wins.
         */
        public void setBAlarmDate(long bAlarmDate) {
            this.bAlarmDate = bAlarmDate;
        }

        public String getBAlarmDateStr() {
            return bAlarmDateStr;
        }

        public void setBAlarmDateStr(String bAlarmDateStr) {
            this.bAlarmDateStr = bAlarmDateStr;
        }

        public int getBAlarmTime() {
            return bAlarmTime;
        }

        public void setBAlarmTime(int bAlarmTime) {
            this.bAlarmTime = bAlarmTime;
        }

        public int getContinueTime() {
            return continueTime;
        }

        public void setContinueTime(int continueTime) {
            this.continueTime = continueTime;
        }

        public int getContinueTime2() {
            return continueTime2;
        }

        public void setContinueTime2(int continueTime2) {
            this.continueTime2 = continueTime2;
        }

        public int getContinueTime3() {
            return continueTime3;
        }

        public void setContinueTime3(int continueTime3) {
            this.continueTime3 = continueTime3;
        }

        public int getContinueTime4() {
            return continueTime4;
        }

        public void setContinueTime4(int continueTime4) {
            this.continueTime4 = continueTime4;
        }

        public int getContinueTime5() {
            return continueTime5;
        }

        public void setContinueTime5(int continueTime5) {
            this.continueTime5 = continueTime5;
        }

        public int getContinueTime6() {
            return continueTime6;
        }

        public void setContinueTime6(int continueTime6) {
            this.continueTime6 = continueTime6;
        }

        public int getContinueTime7() {
            return continueTime7;
        }

        public void setContinueTime7(int continueTime7) {
            this.continueTime7 = continueTime7;
        }

        public int getContinueTime8() {
            return continueTime8;
        }

        public void setContinueTime8(int continueTime8) {
            this.continueTime8 = continueTime8;
        }

        public int getContinueTime9() {
            return continueTime9;
        }

        public void setContinueTime9(int continueTime9) {
            this.continueTime9 = continueTime9;
        }

        public int getContinueTime10() {
            return continueTime10;
        }

        public void setContinueTime10(int continueTime10) {
            this.continueTime10 = continueTime10;
        }

        public int getContinueTime11() {
            return continueTime11;
        }

        public void setContinueTime11(int continueTime11) {
            this.continueTime11 = continueTime11;
        }

        public int getContinueTime12() {
            return continueTime12;
        }

        public void setContinueTime12(int continueTime12) {
            this.continueTime12 = continueTime12;
        }

        public int getContinueTime13() {
            return continueTime13;
        }

        public void setContinueTime13(int continueTime13) {
            this.continueTime13 = continueTime13;
        }

        public int getContinueTime14() {
            return continueTime14;
        }

        public void setContinueTime14(int continueTime14) {
            this.continueTime14 = continueTime14;
        }

        public int getContinueTime15() {
            return continueTime15;
        }

        public void setContinueTime15(int continueTime15) {
            this.continueTime15 = continueTime15;
        }

        public int getContinueTime16() {
            return continueTime16;
        }

        public void setContinueTime16(int continueTime16) {
            this.continueTime16 = continueTime16;
        }

        /**
         * Same two-name arrangement as the b-prefixed accessors: this pair maps to property
         * EAlarmDate and the geteAlarmDate pair to eAlarmDate, and both share one field.
         */
        public long getEAlarmDate() {
            return eAlarmDate;
        }

        public void setEAlarmDate(long eAlarmDate) {
            this.eAlarmDate = eAlarmDate;
        }

        public String getEAlarmDateStr() {
            return eAlarmDateStr;
        }

        public void setEAlarmDateStr(String eAlarmDateStr) {
            this.eAlarmDateStr = eAlarmDateStr;
        }

        public int getEAlarmTime() {
            return eAlarmTime;
        }

        public void setEAlarmTime(int eAlarmTime) {
            this.eAlarmTime = eAlarmTime;
        }

        /**
         * Second accessor pair for bAlarmDate, with the same effect as getBAlarmDate and
         * setBAlarmDate above; the Str and Time pairs below follow the same pattern.
         */
        public long getbAlarmDate() {
            return bAlarmDate;
        }

        public void setbAlarmDate(long bAlarmDate) {
            this.bAlarmDate = bAlarmDate;
        }

        public String getbAlarmDateStr() {
            return bAlarmDateStr;
        }

        public void setbAlarmDateStr(String bAlarmDateStr) {
            this.bAlarmDateStr = bAlarmDateStr;
        }

        public int getbAlarmTime() {
            return bAlarmTime;
        }

        public void setbAlarmTime(int bAlarmTime) {
            this.bAlarmTime = bAlarmTime;
        }

        /**
         * Second accessor pair for eAlarmDate, sharing the field with getEAlarmDate; the Str and
         * Time pairs below repeat this.
         */
        public long geteAlarmDate() {
            return eAlarmDate;
        }

        public void seteAlarmDate(long eAlarmDate) {
            this.eAlarmDate = eAlarmDate;
        }

        public String geteAlarmDateStr() {
            return eAlarmDateStr;
        }

        public void seteAlarmDateStr(String eAlarmDateStr) {
            this.eAlarmDateStr = eAlarmDateStr;
        }

        public int geteAlarmTime() {
            return eAlarmTime;
        }

        public void seteAlarmTime(int eAlarmTime) {
            this.eAlarmTime = eAlarmTime;
        }

        /**
         * Returns the boxed field directly, or null if it was never set, in which case an
         * assignment such as double x = getHt1() throws NullPointerException.
         */
        public Double getHt1() {
            return ht1;
        }

        /**
         * Accepts null, unlike the preT High/Low setters, so the value can be cleared back to
         * unset.
         */
        public void setHt1(Double ht1) {
            this.ht1 = ht1;
        }

        public Double getHt2() {
            return ht2;
        }

        public void setHt2(Double ht2) {
            this.ht2 = ht2;
        }

        public Double getHt3() {
            return ht3;
        }

        public void setHt3(Double ht3) {
            this.ht3 = ht3;
        }

        public Double getHt4() {
            return ht4;
        }

        public void setHt4(Double ht4) {
            this.ht4 = ht4;
        }

        public Double getHt5() {
            return ht5;
        }

        public void setHt5(Double ht5) {
            this.ht5 = ht5;
        }

        public Double getHt6() {
            return ht6;
        }

        public void setHt6(Double ht6) {
            this.ht6 = ht6;
        }

        public Double getHt7() {
            return ht7;
        }

        public void setHt7(Double ht7) {
            this.ht7 = ht7;
        }

        public Double getHt8() {
            return ht8;
        }

        public void setHt8(Double ht8) {
            this.ht8 = ht8;
        }

        public Double getHt9() {
            return ht9;
        }

        public void setHt9(Double ht9) {
            this.ht9 = ht9;
        }

        public Double getHt10() {
            return ht10;
        }

        public void setHt10(Double ht10) {
            this.ht10 = ht10;
        }

        public Double getHt11() {
            return ht11;
        }

        public void setHt11(Double ht11) {
            this.ht11 = ht11;
        }

        public Double getHt12() {
            return ht12;
        }

        public void setHt12(Double ht12) {
            this.ht12 = ht12;
        }

        public Double getHt13() {
            return ht13;
        }

        public void setHt13(Double ht13) {
            this.ht13 = ht13;
        }

        public Double getHt14() {
            return ht14;
        }

        public void setHt14(Double ht14) {
            this.ht14 = ht14;
        }

        public Double getHt15() {
            return ht15;
        }

        public void setHt15(Double ht15) {
            this.ht15 = ht15;
        }

        public Double getHt16() {
            return ht16;
        }

        public void setHt16(Double ht16) {
            this.ht16 = ht16;
        }

        /**
         * Returns the int as stored; how its values are read is left to callers.
         */
        public int getIsPreApply() {
            return isPreApply;
        }

        public void setIsPreApply(int isPreApply) {
            this.isPreApply = isPreApply;
        }

        public int getIsPreTerminalShow() {
            return isPreTerminalShow;
        }

        public void setIsPreTerminalShow(int isPreTerminalShow) {
            this.isPreTerminalShow = isPreTerminalShow;
        }

        /**
         * Any int can be stored; this class defines no set of allowed values.
         */
        public int getJudgePattern() {
            return judgePattern;
        }

        public void setJudgePattern(int judgePattern) {
            this.judgePattern = judgePattern;
        }

        /**
         * Same null behavior as getHt1: null until set.
         */
        public Double getLt1() {
            return lt1;
        }

        public void setLt1(Double lt1) {
            this.lt1 = lt1;
        }

        public Double getLt2() {
            return lt2;
        }

        public void setLt2(Double lt2) {
            this.lt2 = lt2;
        }

        public Double getLt3() {
            return lt3;
        }

        public void setLt3(Double lt3) {
            this.lt3 = lt3;
        }

        public Double getLt4() {
            return lt4;
        }

        public void setLt4(Double lt4) {
            this.lt4 = lt4;
        }

        public Double getLt5() {
            return lt5;
        }

        public void setLt5(Double lt5) {
            this.lt5 = lt5;
        }

        public Double getLt6() {
            return lt6;
        }

        public void setLt6(Double lt6) {
            this.lt6 = lt6;
        }

        public Double getLt7() {
            return lt7;
        }

        public void setLt7(Double lt7) {
            this.lt7 = lt7;
        }

        public Double getLt8() {
            return lt8;
        }

        public void setLt8(Double lt8) {
            this.lt8 = lt8;
        }

        public Double getLt9() {
            return lt9;
        }

        public void setLt9(Double lt9) {
            this.lt9 = lt9;
        }

        public Double getLt10() {
            return lt10;
        }

        public void setLt10(Double lt10) {
            this.lt10 = lt10;
        }

        public Double getLt11() {
            return lt11;
        }

        public void setLt11(Double lt11) {
            this.lt11 = lt11;
        }

        public Double getLt12() {
            return lt12;
        }

        public void setLt12(Double lt12) {
            this.lt12 = lt12;
        }

        public Double getLt13() {
            return lt13;
        }

        public void setLt13(Double lt13) {
            this.lt13 = lt13;
        }

        public Double getLt14() {
            return lt14;
        }

        public void setLt14(Double lt14) {
            this.lt14 = lt14;
        }

        public Double getLt15() {
            return lt15;
        }

        public void setLt15(Double lt15) {
            this.lt15 = lt15;
        }

        public Double getLt16() {
            return lt16;
        }

        public void setLt16(Double lt16) {
            this.lt16 = lt16;
        }

        public int getPreContinueTime() {
            return preContinueTime;
        }

        public void setPreContinueTime(int preContinueTime) {
            this.preContinueTime = preContinueTime;
        }

        public String getPreLinkmanId() {
            return preLinkmanId;
        }

        public void setPreLinkmanId(String preLinkmanId) {
            this.preLinkmanId = preLinkmanId;
        }

        /**
         * Boxed like ht and lt, so null means never set. Compare getPreT1High, whose setter cannot
         * restore null.
         */
        public Double getPreT1() {
            return preT1;
        }

        /**
         * Takes a Double, so null is accepted here.
         */
        public void setPreT1(Double preT1) {
            this.preT1 = preT1;
        }

        public Double getPreT2() {
            return preT2;
        }

        public void setPreT2(Double preT2) {
            this.preT2 = preT2;
        }

        public Double getPreT3() {
            return preT3;
        }

        public void setPreT3(Double preT3) {
            this.preT3 = preT3;
        }

        public Double getPreT4() {
            return preT4;
        }

        public void setPreT4(Double preT4) {
            this.preT4 = preT4;
        }

        public Double getPreT5() {
            return preT5;
        }

        public void setPreT5(Double preT5) {
            this.preT5 = preT5;
        }

        public Double getPreT6() {
            return preT6;
        }

        public void setPreT6(Double preT6) {
            this.preT6 = preT6;
        }

        public Double getPreT7() {
            return preT7;
        }

        public void setPreT7(Double preT7) {
            this.preT7 = preT7;
        }

        public Double getPreT8() {
            return preT8;
        }

        public void setPreT8(Double preT8) {
            this.preT8 = preT8;
        }

        public Double getPreT9() {
            return preT9;
        }

        public void setPreT9(Double preT9) {
            this.preT9 = preT9;
        }

        public Double getPreT10() {
            return preT10;
        }

        public void setPreT10(Double preT10) {
            this.preT10 = preT10;
        }

        public Double getPreT11() {
            return preT11;
        }

        public void setPreT11(Double preT11) {
            this.preT11 = preT11;
        }

        public Double getPreT12() {
            return preT12;
        }

        public void setPreT12(Double preT12) {
            this.preT12 = preT12;
        }

        public Double getPreT13() {
            return preT13;
        }

        public void setPreT13(Double preT13) {
            this.preT13 = preT13;
        }

        public Double getPreT14() {
            return preT14;
        }

        public void setPreT14(Double preT14) {
            this.preT14 = preT14;
        }

        public Double getPreT15() {
            return preT15;
        }

        public void setPreT15(Double preT15) {
            this.preT15 = preT15;
        }

        public Double getPreT16() {
            return preT16;
        }

        public void setPreT16(Double preT16) {
            this.preT16 = preT16;
        }

        public String getPreTerminalShowText() {
            return preTerminalShowText;
        }

        public void setPreTerminalShowText(String preTerminalShowText) {
            this.preTerminalShowText = preTerminalShowText;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        /**
         * Returns the list reference itself, typed with a wildcard, so callers can read elements
         * only as Object.
         */
        public List<?> getVehicleIdList() {
            return vehicleIdList;
        }

        /**
         * Accepts a list of any element type and stores it by reference, without copying or
         * checking it.
         */
        public void setVehicleIdList(List<?> vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
        }

        /**
         * Nested settings record held in DataBean.alCommonAlarmSetPO. It carries six boolean
         * switches whose names end in Way, plus int fields with an is prefix. The booleans default
         * to false and the ints to 0, and nothing converts between the two styles.
         */
        public static class AlCommonAlarmSetPOBean implements Serializable{

            /**
             * Independent of DataBean.alarmSetId; nothing keeps the two equal.
             */
            private int alarmSetId;
            /**
             * alarmTimeStr, createdTime and modifiedTime are Strings, and no parsing or format
             * check happens here, so any text or null is stored as given.
             */
            private String alarmTimeStr;
            private int alarmTypeId;
            private String content;
            /**
             * copId, createdUserId and modifiedUserId are primitive ints, so a missing value reads
             * as 0.
             */
            private int copId;
            private String createdTime;
            private int createdUserId;
            private boolean fifthWay;
            private boolean firstWay;
            private boolean forthWay;
            /**
             * The is-prefixed fields are ints, not booleans. Their getters use get, so getIsApply
             * maps under JavaBeans naming to a property named isApply, and any int value is
             * stored.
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
             * The accessors repeat this field's capital K, so JavaBeans naming reports the
             * property as linKType.
             */
            private int linKType;
            private String linkmanId;
            private String modifiedTime;
            private int modifiedUserId;
            /**
             * photoInterval and photoNumber have no range check; zero or negative values are
             * stored as given.
             */
            private int photoInterval;
            private int photoNumber;
            private boolean secondWay;
            private boolean sixthWay;
            private String summary;
            private boolean thirdWay;
            /**
             * A single int id, while DataBean uses vehicleNo and vehicleIdList; no code here
             * relates them.
             */
            private int vehicleId;
            private String photoRoute;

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

            /**
             * Boolean getters use the is prefix, which JavaBeans accepts for primitive boolean,
             * giving the property fifthWay; the other five switches follow the same pattern.
             */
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

            /**
             * An int like the other is-prefixed fields; nothing here ties it to photoInterval or
             * photoNumber.
             */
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

            /**
             * Last field of the nested record; it stays null until set and is stored as given.
             */
            public String getPhotoRoute() {
                return photoRoute;
            }

            public void setPhotoRoute(String photoRoute) {
                this.photoRoute = photoRoute;
            }
        }
    }
}
