/*
 * Holds one over-temperature alarm setting as a set of plain fields, with a nested common
 * alarm-settings object and a list of nested notice entries. Every field is reached only through
 * its own getter and setter, and no method checks or derives a value, so whatever a caller or
 * deserializer stores is exactly what later reads return. The Gson annotation on the notice entry
 * shows the types are mapped to and from JSON by field name. All three classes implement
 * Serializable and declare no serialVersionUID, so the default identifier comes from each class's
 * structure, and adding, removing or retyping a field breaks reading of earlier serialized forms.
 */
package com.beldalin.brivaren.overtemperature.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so field initializers run whenever an instance is
 * created, including when Gson builds one. Fields not assigned start at Java defaults: 0 for
 * numbers, null for strings, lists and the nested object. The only exception is continueTime.
 */
public class OverTemperatureSettingDetailBean implements Serializable {

    /**
     * Nested common alarm settings; stays null until set, so callers of its getter must handle
     * null before reading its fields.
     */
    private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    /**
     * Kept independently of the alarmSetId inside alCommonAlarmSetPO and of alarmSetIdX in each
     * notice entry; no code here keeps the three in step.
     */
    private int alarmSetId;
    /**
     * Stored as a single string rather than a list; any splitting or joining of several ids is
     * left to the callers.
     */
    private String areaIds;
    private int areaInOut;
    /**
     * The long form of the value; bAlarmDateStr is a separate field, and setting one never updates
     * the other.
     */
    private long bAlarmDate;
    /**
     * Text form paired with bAlarmDate; nothing converts between the two, so they can disagree if
     * only one is set.
     */
    private String bAlarmDateStr;
    private int bAlarmTime;
    /**
     * The only field with a non-zero initial value. When Gson fills an object whose JSON lacks
     * this key, -1 survives, while every numbered continueTime field reads 0 in the same case.
     * There is no continueTime1 field.
     */
    private int continueTime = -1;
    /**
     * The numbered fields are declared in string-sorted order, 10 through 16 before 2 through 9;
     * declaration order has no effect on access, only on reading the source.
     */
    private int continueTime10;
    private int continueTime11;
    private int continueTime12;
    private int continueTime13;
    private int continueTime14;
    private int continueTime15;
    private int continueTime16;
    /**
     * continueTime2 through continueTime16 are plain ints with no range check; a missing value
     * reads as 0.
     */
    private int continueTime2;
    private int continueTime3;
    private int continueTime4;
    private int continueTime5;
    private int continueTime6;
    private int continueTime7;
    private int continueTime8;
    private int continueTime9;
    /**
     * Long form paired with eAlarmDateStr, with the same rule as bAlarmDate: the two are stored
     * apart and never synchronized.
     */
    private long eAlarmDate;
    private String eAlarmDateStr;
    private int eAlarmTime;
    /**
     * Sixteen doubles, ht1 to ht16, in string-sorted order; each defaults to 0.0, so an unset
     * value cannot be told apart from a stored 0.0.
     */
    private double ht1;
    private double ht10;
    private double ht11;
    private double ht12;
    private double ht13;
    private double ht14;
    private double ht15;
    private double ht16;
    private double ht2;
    private double ht3;
    private double ht4;
    private double ht5;
    private double ht6;
    private double ht7;
    private double ht8;
    private double ht9;
    /**
     * Kept as an int rather than a boolean, so any value can be stored; no code here restricts it
     * to particular values.
     */
    private int isPreApply;
    private int isPreTerminalShow;
    /**
     * Any int is accepted; this class gives no meaning to particular values.
     */
    private int judgePattern;
    /**
     * Sixteen doubles, lt1 to lt16, laid out the same way as the ht series and likewise defaulting
     * to 0.0 when unset.
     */
    private double lt1;
    private double lt10;
    private double lt11;
    private double lt12;
    private double lt13;
    private double lt14;
    private double lt15;
    private double lt16;
    private double lt2;
    private double lt3;
    private double lt4;
    private double lt5;
    private double lt6;
    private double lt7;
    private double lt8;
    private double lt9;
    /**
     * Declared as double, unlike the int continueTime fields, so fractional values survive here
     * but would be cut off if copied into one of those ints.
     */
    private double preContinueTime;
    /**
     * A single string, like areaIds; nothing here parses it.
     */
    private String preLinkmanId;
    /**
     * Sixteen doubles, preT1 to preT16, in the same string-sorted layout as the ht and lt series.
     */
    private double preT1;
    private double preT10;
    private double preT11;
    private double preT12;
    private double preT13;
    private double preT14;
    private double preT15;
    private double preT16;
    private double preT2;
    private double preT3;
    private double preT4;
    private double preT5;
    private double preT6;
    private double preT7;
    private double preT8;
    private double preT9;


    /**
     * May be null when unset; toString prints it quoted, so a null shows as 'null'.
     */
    private String preTerminalShowText;
    private String remark;
    private String vehicleNo;
    /**
     * The wildcard element type means readers get elements only as Object and must cast them. When
     * Gson fills such a list from JSON, elements come back as generic values such as Double,
     * String or map instances rather than any specific class.
     */
    private List<?> vehicleIdList;
    /**
     * These two ints and the notice list below are not printed by toString, so their values never
     * appear in its output.
     */
    private int terminalAlarmNoticeOnlyOne;
    private int terminalContinueOverTempTime;
    /**
     * List of notice entries; null until set. Each entry carries its own alarm set id under the
     * JSON key alarmSetId.
     */
    private List<OverTempNoticeLinkmanPOListBean> overTempNoticeLinkmanPOList;

    /**
     * Builds a one-line text form for logging. It prints fields in declaration order, but leaves
     * out continueTime2 through continueTime16, terminalAlarmNoticeOnlyOne,
     * terminalContinueOverTempTime and overTempNoticeLinkmanPOList, so those values never show in
     * its output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. The nested
        // alCommonAlarmSetPO has no toString of its own, so it prints as Object's class name and
        // hash code, or null. vehicleIdList prints through the list's own toString.
        return "OverTemperatureSettingDetailBean{" +
                "alCommonAlarmSetPO=" + alCommonAlarmSetPO +
                ", alarmSetId=" + alarmSetId +
                ", areaIds='" + areaIds + '\'' +
                ", areaInOut=" + areaInOut +
                ", bAlarmDate=" + bAlarmDate +
                ", bAlarmDateStr='" + bAlarmDateStr + '\'' +
                ", bAlarmTime=" + bAlarmTime +
                ", continueTime=" + continueTime +
                ", eAlarmDate=" + eAlarmDate +
                ", eAlarmDateStr='" + eAlarmDateStr + '\'' +
                ", eAlarmTime=" + eAlarmTime +
                ", ht1=" + ht1 +
                ", ht10=" + ht10 +
                ", ht11=" + ht11 +
                ", ht12=" + ht12 +
                ", ht13=" + ht13 +
                ", ht14=" + ht14 +
                ", ht15=" + ht15 +
                ", ht16=" + ht16 +
                ", ht2=" + ht2 +
                ", ht3=" + ht3 +
                ", ht4=" + ht4 +
                ", ht5=" + ht5 +
                ", ht6=" + ht6 +
                ", ht7=" + ht7 +
                ", ht8=" + ht8 +
                ", ht9=" + ht9 +
                ", isPreApply=" + isPreApply +
                ", isPreTerminalShow=" + isPreTerminalShow +
                ", judgePattern=" + judgePattern +
                ", lt1=" + lt1 +
                ", lt10=" + lt10 +
                ", lt11=" + lt11 +
                ", lt12=" + lt12 +
                ", lt13=" + lt13 +
                ", lt14=" + lt14 +
                ", lt15=" + lt15 +
                ", lt16=" + lt16 +
                ", lt2=" + lt2 +
                ", lt3=" + lt3 +
                ", lt4=" + lt4 +
                ", lt5=" + lt5 +
                ", lt6=" + lt6 +
                ", lt7=" + lt7 +
                ", lt8=" + lt8 +
                ", lt9=" + lt9 +
                ", preContinueTime=" + preContinueTime +
                ", preLinkmanId='" + preLinkmanId + '\'' +
                ", preT1=" + preT1 +
                ", preT10=" + preT10 +
                ", preT11=" + preT11 +
                ", preT12=" + preT12 +
                ", preT13=" + preT13 +
                ", preT14=" + preT14 +
                ", preT15=" + preT15 +
                ", preT16=" + preT16 +
                ", preT2=" + preT2 +
                ", preT3=" + preT3 +
                ", preT4=" + preT4 +
                ", preT5=" + preT5 +
                ", preT6=" + preT6 +
                ", preT7=" + preT7 +
                ", preT8=" + preT8 +
                ", preT9=" + preT9 +
                ", preTerminalShowText='" + preTerminalShowText + '\'' +
                ", remark='" + remark + '\'' +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", vehicleIdList=" + vehicleIdList +
                '}';
    }

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes to the returned
     * object are seen by this bean.
     */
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
     * getBAlarmDate and getbAlarmDate both read the same field. Bean introspection treats them as
     * two properties, BAlarmDate and bAlarmDate, so changes to the field must keep both accessor
     * pairs in step.
     */
    public long getBAlarmDate() {
        return bAlarmDate;
    }

    /**
     * Writes the same field as setbAlarmDate; whichever of the two is called last wins.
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

    /**
     * Returns -1 until a value is set, unlike the numbered continueTime getters below, which
     * return 0.
     */
    public int getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    /**
     * The numbered continueTime accessors are plain pass-throughs and start at 2, matching the
     * fields.
     */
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
     * Reads the same field as geteAlarmDate; the upper-case and lower-case accessor forms exist
     * for both the b and e date, string and time fields.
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
     * Second accessor for bAlarmDate, in the lower-case form; it returns the same value as
     * getBAlarmDate.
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
     * Second accessor for eAlarmDate; it shares its field with getEAlarmDate, so both always
     * return the same value.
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
     * The sixteen ht accessors are plain pass-throughs with no range or NaN check on the doubles.
     */
    public double getHt1() {
        return ht1;
    }

    public void setHt1(double ht1) {
        this.ht1 = ht1;
    }

    public double getHt10() {
        return ht10;
    }

    public void setHt10(double ht10) {
        this.ht10 = ht10;
    }

    public double getHt11() {
        return ht11;
    }

    public void setHt11(double ht11) {
        this.ht11 = ht11;
    }

    public double getHt12() {
        return ht12;
    }

    public void setHt12(double ht12) {
        this.ht12 = ht12;
    }

    public double getHt13() {
        return ht13;
    }

    public void setHt13(double ht13) {
        this.ht13 = ht13;
    }

    public double getHt14() {
        return ht14;
    }

    public void setHt14(double ht14) {
        this.ht14 = ht14;
    }

    public double getHt15() {
        return ht15;
    }

    public void setHt15(double ht15) {
        this.ht15 = ht15;
    }

    public double getHt16() {
        return ht16;
    }

    public void setHt16(double ht16) {
        this.ht16 = ht16;
    }

    public double getHt2() {
        return ht2;
    }

    public void setHt2(double ht2) {
        this.ht2 = ht2;
    }

    public double getHt3() {
        return ht3;
    }

    public void setHt3(double ht3) {
        this.ht3 = ht3;
    }

    public double getHt4() {
        return ht4;
    }

    public void setHt4(double ht4) {
        this.ht4 = ht4;
    }

    public double getHt5() {
        return ht5;
    }

    public void setHt5(double ht5) {
        this.ht5 = ht5;
    }

    public double getHt6() {
        return ht6;
    }

    public void setHt6(double ht6) {
        this.ht6 = ht6;
    }

    public double getHt7() {
        return ht7;
    }

    public void setHt7(double ht7) {
        this.ht7 = ht7;
    }

    public double getHt8() {
        return ht8;
    }

    public void setHt8(double ht8) {
        this.ht8 = ht8;
    }

    public double getHt9() {
        return ht9;
    }

    public void setHt9(double ht9) {
        this.ht9 = ht9;
    }

    /**
     * Returns the raw int; callers decide which values count as set.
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

    public int getJudgePattern() {
        return judgePattern;
    }

    public void setJudgePattern(int judgePattern) {
        this.judgePattern = judgePattern;
    }

    /**
     * The lt accessors follow the same pattern as the ht ones: no validation, and 0.0 when unset.
     */
    public double getLt1() {
        return lt1;
    }

    public void setLt1(double lt1) {
        this.lt1 = lt1;
    }

    public double getLt10() {
        return lt10;
    }

    public void setLt10(double lt10) {
        this.lt10 = lt10;
    }

    public double getLt11() {
        return lt11;
    }

    public void setLt11(double lt11) {
        this.lt11 = lt11;
    }

    public double getLt12() {
        return lt12;
    }

    public void setLt12(double lt12) {
        this.lt12 = lt12;
    }

    public double getLt13() {
        return lt13;
    }

    public void setLt13(double lt13) {
        this.lt13 = lt13;
    }

    public double getLt14() {
        return lt14;
    }

    public void setLt14(double lt14) {
        this.lt14 = lt14;
    }

    public double getLt15() {
        return lt15;
    }

    public void setLt15(double lt15) {
        this.lt15 = lt15;
    }

    public double getLt16() {
        return lt16;
    }

    public void setLt16(double lt16) {
        this.lt16 = lt16;
    }

    public double getLt2() {
        return lt2;
    }

    public void setLt2(double lt2) {
        this.lt2 = lt2;
    }

    public double getLt3() {
        return lt3;
    }

    public void setLt3(double lt3) {
        this.lt3 = lt3;
    }

    public double getLt4() {
        return lt4;
    }

    public void setLt4(double lt4) {
        this.lt4 = lt4;
    }

    public double getLt5() {
        return lt5;
    }

    public void setLt5(double lt5) {
        this.lt5 = lt5;
    }

    public double getLt6() {
        return lt6;
    }

    public void setLt6(double lt6) {
        this.lt6 = lt6;
    }

    public double getLt7() {
        return lt7;
    }

    public void setLt7(double lt7) {
        this.lt7 = lt7;
    }

    public double getLt8() {
        return lt8;
    }

    public void setLt8(double lt8) {
        this.lt8 = lt8;
    }

    public double getLt9() {
        return lt9;
    }

    public void setLt9(double lt9) {
        this.lt9 = lt9;
    }

    /**
     * Returns a double; convert it explicitly if it has to be compared with the int continueTime
     * values.
     */
    public double getPreContinueTime() {
        return preContinueTime;
    }

    public void setPreContinueTime(double preContinueTime) {
        this.preContinueTime = preContinueTime;
    }

    public String getPreLinkmanId() {
        return preLinkmanId;
    }

    public void setPreLinkmanId(String preLinkmanId) {
        this.preLinkmanId = preLinkmanId;
    }

    /**
     * The preT accessors are pass-throughs and, like ht and lt, are not indexed by number, so code
     * looping over 1 to 16 must call each one by name.
     */
    public double getPreT1() {
        return preT1;
    }

    public void setPreT1(double preT1) {
        this.preT1 = preT1;
    }

    public double getPreT10() {
        return preT10;
    }

    public void setPreT10(double preT10) {
        this.preT10 = preT10;
    }

    public double getPreT11() {
        return preT11;
    }

    public void setPreT11(double preT11) {
        this.preT11 = preT11;
    }

    public double getPreT12() {
        return preT12;
    }

    public void setPreT12(double preT12) {
        this.preT12 = preT12;
    }

    public double getPreT13() {
        return preT13;
    }

    public void setPreT13(double preT13) {
        this.preT13 = preT13;
    }

    public double getPreT14() {
        return preT14;
    }

    public void setPreT14(double preT14) {
        this.preT14 = preT14;
    }

    public double getPreT15() {
        return preT15;
    }

    public void setPreT15(double preT15) {
        this.preT15 = preT15;
    }

    public double getPreT16() {
        return preT16;
    }

    public void setPreT16(double preT16) {
        this.preT16 = preT16;
    }

    public double getPreT2() {
        return preT2;
    }

    public void setPreT2(double preT2) {
        this.preT2 = preT2;
    }

    public double getPreT3() {
        return preT3;
    }

    public void setPreT3(double preT3) {
        this.preT3 = preT3;
    }

    public double getPreT4() {
        return preT4;
    }

    public void setPreT4(double preT4) {
        this.preT4 = preT4;
    }

    public double getPreT5() {
        return preT5;
    }

    public void setPreT5(double preT5) {
        this.preT5 = preT5;
    }

    public double getPreT6() {
        return preT6;
    }

    public void setPreT6(double preT6) {
        this.preT6 = preT6;
    }

    public double getPreT7() {
        return preT7;
    }

    public void setPreT7(double preT7) {
        this.preT7 = preT7;
    }

    public double getPreT8() {
        return preT8;
    }

    public void setPreT8(double preT8) {
        this.preT8 = preT8;
    }

    public double getPreT9() {
        return preT9;
    }

    public void setPreT9(double preT9) {
        this.preT9 = preT9;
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
     * Returns the stored list reference, so additions or removals by the caller change this bean's
     * list.
     */
    public List<?> getVehicleIdList() {
        return vehicleIdList;
    }

    /**
     * Stores the caller's list as it is, without copying; later changes to that list show up here.
     */
    public void setVehicleIdList(List<?> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
    }

    /**
     * These getters and setters are plain pass-throughs for fields that toString does not print.
     */
    public int getTerminalAlarmNoticeOnlyOne() {
        return terminalAlarmNoticeOnlyOne;
    }

    public void setTerminalAlarmNoticeOnlyOne(int terminalAlarmNoticeOnlyOne) {
        this.terminalAlarmNoticeOnlyOne = terminalAlarmNoticeOnlyOne;
    }

    public int getTerminalContinueOverTempTime() {
        return terminalContinueOverTempTime;
    }

    public void setTerminalContinueOverTempTime(int terminalContinueOverTempTime) {
        this.terminalContinueOverTempTime = terminalContinueOverTempTime;
    }

    /**
     * Returns the stored list, or null if none was set; it is not copied, so changes to the list
     * are shared with this bean.
     */
    public List<OverTempNoticeLinkmanPOListBean> getOverTempNoticeLinkmanPOList() {
        return overTempNoticeLinkmanPOList;
    }

    public void setOverTempNoticeLinkmanPOList(List<OverTempNoticeLinkmanPOListBean> overTempNoticeLinkmanPOList) {
        this.overTempNoticeLinkmanPOList = overTempNoticeLinkmanPOList;
    }

    /**
     * Declared static, so it can be created without an enclosing instance, which Gson needs to
     * build it from JSON. It has no toString, so the outer toString shows only its identity.
     */
    public static class AlCommonAlarmSetPOBean implements Serializable {

        /**
         * The six Way booleans, firstWay through sixthWay, default to false and use is-prefixed
         * getters. The fourth is spelled forthWay, and that spelling is the JSON key matched by
         * field name.
         */
        private boolean fifthWay;
        /**
         * Both modifiedTime and createdTime are kept as strings, not parsed dates, so any format
         * comparison or parsing happens outside this class.
         */
        private String modifiedTime;
        /**
         * Separate from the outer bean's alarmSetId; setting one does not change the other.
         */
        private int alarmSetId;
        private boolean firstWay;
        private boolean secondWay;
        private int photoNumber;
        private boolean thirdWay;
        /**
         * A string, like the outer preLinkmanId; the two are distinct fields, and nothing here
         * links them.
         */
        private String linkmanId;
        private int isAlarmSound;
        private int isUserChangeState;
        private String summary;
        private String createdTime;
        private int isNotifyLinkman;
        private int isPhoto;
        private int isApply;
        private boolean forthWay;
        private int isOverall;
        private String terminalShowContent;
        private int modifiedUserId;
        private String photoRoute;
        private int createdUserId;
        private int copId;
        private int isTerminalShow;
        private String alarmTimeStr;
        private int photoInterval;
        private int isPlatformShow;
        private int vehicleId;
        private int alarmTypeId;
        private String content;
        /**
         * The name's odd capital K is kept in both the field and its accessors; renaming it would
         * change the key Gson matches for this field.
         */
        private int linKType;
        private boolean sixthWay;
        private int isValid;


        public String getTerminalShowContent() {
            return terminalShowContent;
        }

        public void setTerminalShowContent(String terminalShowContent) {
            this.terminalShowContent = terminalShowContent;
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

        /**
         * Boolean getters here use the is prefix, so bean introspection sees properties named
         * fifthWay and so on.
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

        /**
         * Accessor names follow the field's forthWay spelling; a rename must change field, getter
         * and setter together.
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

        /**
         * Accessor for linKType; the name keeps the same capital K as the field.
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

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }
    }

    /**
     * Static nested, like AlCommonAlarmSetPOBean, so Gson can build instances on its own. One
     * entry per element of overTempNoticeLinkmanPOList.
     */
    public static class OverTempNoticeLinkmanPOListBean implements Serializable {

        private int noticeFn;
        /**
         * The annotation makes Gson read and write this field under the JSON key alarmSetId, even
         * though the Java name is alarmSetIdX. Renaming the Java field is harmless for JSON, but
         * changing the annotation string stops the key from matching, and the value would then
         * stay 0.
         */
        @SerializedName("alarmSetId")
        private int alarmSetIdX;
        /**
         * The plain int defaults to 0 when the JSON omits it.
         */
        private int id;
        private int noticeContinueTime;
        private String noticeLinkmanAndWay;

        /**
         * Accessor names follow the Java field name alarmSetIdX, not the JSON key.
         */
        public int getAlarmSetIdX() {
            return alarmSetIdX;
        }

        public void setAlarmSetIdX(int alarmSetIdX) {
            this.alarmSetIdX = alarmSetIdX;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNoticeContinueTime() {
            return noticeContinueTime;
        }

        public void setNoticeContinueTime(int noticeContinueTime) {
            this.noticeContinueTime = noticeContinueTime;
        }

        public int getNoticeFn() {
            return noticeFn;
        }

        public void setNoticeFn(int noticeFn) {
            this.noticeFn = noticeFn;
        }

        /**
         * A single string; any splitting into separate parts is done by callers.
         */
        public String getNoticeLinkmanAndWay() {
            return noticeLinkmanAndWay;
        }

        public void setNoticeLinkmanAndWay(String noticeLinkmanAndWay) {
            this.noticeLinkmanAndWay = noticeLinkmanAndWay;
        }
    }
}
