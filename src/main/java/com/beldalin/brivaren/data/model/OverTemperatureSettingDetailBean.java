/*
 * Holds one over-temperature alarm setting as plain mutable state: scalar fields, numbered groups
 * of int and double fields, a nested common alarm record and a list of notice-contact records.
 * Each field has a plain getter and setter with no validation or copying. Gson, whose annotation
 * the file uses, fills and reads objects through the fields themselves, so a field's name is its
 * JSON key unless it carries a SerializedName annotation. The outer class and both nested classes
 * implement Serializable, so a whole tree can pass through Java serialization together. No call
 * order is required; the only shared state is that two differently cased accessor pairs reach each
 * b- and e-prefixed date field.
 */
package com.beldalin.brivaren.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every object stored in a field must itself be serializable, or Java serialization of an instance
 * throws NotSerializableException on reaching it. For the two list fields this depends on the
 * concrete list class and on each element, not on the declared type.
 */
public class OverTemperatureSettingDetailBean implements Serializable {

    /**
     * Null until a setter or deserializer supplies it. AlCommonAlarmSetPOBean defines no toString,
     * so this class's toString prints it through Object.toString: the nested class name and a
     * hash, not its fields.
     */
    private AlCommonAlarmSetPOBean alCommonAlarmSetPO;
    /**
     * The nested AlCommonAlarmSetPOBean and each OverTempNoticeLinkmanPOListBean also carry an
     * alarm set id. Nothing in this class copies or compares them, so keeping them equal is left
     * to whoever fills the object.
     */
    private int alarmSetId;
    /**
     * Kept as one String rather than a list; no splitting into separate ids happens in this class.
     */
    private String areaIds;
    private int areaInOut;
    /**
     * The b-prefixed date is held as a long, a String and an int time, and none is derived from
     * another here, so setting one leaves the others unchanged.
     */
    private long bAlarmDate;
    private String bAlarmDateStr;
    private int bAlarmTime;
    /**
     * Starts at -1 rather than Java's default 0, unlike continueTime2 through continueTime16. Gson
     * builds an instance through the implicit no-arg constructor when one exists, so this
     * initializer runs. A JSON body without a continueTime key therefore leaves -1, which lets a
     * caller tell an absent value from an explicit 0.
     */
    private int continueTime = -1;
    /**
     * continueTime2 through continueTime16 default to 0. Together with continueTime they form
     * sixteen numbered int slots, matching the sixteen ht and sixteen lt fields below, though no
     * code ties slot n of one group to slot n of another.
     */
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
    /**
     * Same layout as the b-prefixed trio above: long, String and int forms are stored
     * independently, so keeping eAlarmDate and eAlarmDateStr in step is the caller's job.
     */
    private long eAlarmDate;
    private String eAlarmDateStr;
    private int eAlarmTime;
    /**
     * The ht fields are declared in string order (1, then 10 to 16, then 2 to 9), and toString
     * lists them in that same order. Gson matches JSON keys by name, so declaration order has no
     * effect on reading or writing JSON.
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
     * isPreApply and isPreTerminalShow are ints rather than booleans, so any int, not just 0 and
     * 1, survives a set and get unchanged. The nested class's Way flags use boolean instead.
     */
    private int isPreApply;
    private int isPreTerminalShow;
    /**
     * An int code stored exactly as given; no method here checks it against a fixed set of values.
     */
    private int judgePattern;
    /**
     * Same shape and ordering as the ht group: sixteen doubles defaulting to 0.0, with 1 and 10 to
     * 16 declared before 2 to 9.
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
     * Declared double, while continueTime and its numbered siblings are int. A fractional JSON
     * number such as 1.5 is accepted here, but Gson's int reading would reject it for those int
     * fields.
     */
    private double preContinueTime;
    /**
     * Stored as one String, like linkmanId in the nested class; it is not split into separate ids
     * here.
     */
    private String preLinkmanId;
    private String preTerminalShowText;
    private String remark;
    private String vehicleNo;
    /**
     * The wildcard element type gives Gson no element class, so Gson builds generic values
     * (numbers arrive as Double by default). Callers must check or cast each element before use.
     */
    private List<?> vehicleIdList;
    /**
     * These two ints, like the preHt and preLt groups below, are left out of toString, so log
     * output of this object does not show them.
     */
    private int terminalAlarmNoticeOnlyOne;
    private int terminalContinueOverTempTime;

    /**
     * Only eight preHt and eight preLt fields exist, against sixteen ht and lt fields, so slots 9
     * to 16 have no pre-prefixed counterpart.
     */
    private double preHt1;
    private double preHt2;
    private double preHt3;
    private double preHt4;
    private double preHt5;
    private double preHt6;
    private double preHt7;
    private double preHt8;
    private double preLt1;
    private double preLt2;
    private double preLt3;
    private double preLt4;
    private double preLt5;
    private double preLt6;
    private double preLt7;
    private double preLt8;

    /**
     * These accessors interleave each preHtN with preLtN in number order. Like every accessor in
     * this class, they read or assign the field directly: a NaN or infinite double passes through
     * unchanged, and nothing compares a preHt value with its preLt partner.
     */
    public double getPreHt1() {
        return preHt1;
    }

    public void setPreHt1(double preHt1) {
        this.preHt1 = preHt1;
    }

    public double getPreLt1() {
        return preLt1;
    }

    public void setPreLt1(double preLt1) {
        this.preLt1 = preLt1;
    }

    public double getPreHt2() {
        return preHt2;
    }

    public void setPreHt2(double preHt2) {
        this.preHt2 = preHt2;
    }

    public double getPreLt2() {
        return preLt2;
    }

    public void setPreLt2(double preLt2) {
        this.preLt2 = preLt2;
    }

    public double getPreHt3() {
        return preHt3;
    }

    public void setPreHt3(double preHt3) {
        this.preHt3 = preHt3;
    }

    public double getPreLt3() {
        return preLt3;
    }

    public void setPreLt3(double preLt3) {
        this.preLt3 = preLt3;
    }

    public double getPreHt4() {
        return preHt4;
    }

    public void setPreHt4(double preHt4) {
        this.preHt4 = preHt4;
    }

    public double getPreLt4() {
        return preLt4;
    }

    public void setPreLt4(double preLt4) {
        this.preLt4 = preLt4;
    }

    public double getPreHt5() {
        return preHt5;
    }

    public void setPreHt5(double preHt5) {
        this.preHt5 = preHt5;
    }

    public double getPreLt5() {
        return preLt5;
    }

    public void setPreLt5(double preLt5) {
        this.preLt5 = preLt5;
    }

    public double getPreHt6() {
        return preHt6;
    }

    public void setPreHt6(double preHt6) {
        this.preHt6 = preHt6;
    }

    public double getPreLt6() {
        return preLt6;
    }

    public void setPreLt6(double preLt6) {
        this.preLt6 = preLt6;
    }

    public double getPreHt7() {
        return preHt7;
    }

    public void setPreHt7(double preHt7) {
        this.preHt7 = preHt7;
    }

    public double getPreLt7() {
        return preLt7;
    }

    public void setPreLt7(double preLt7) {
        this.preLt7 = preLt7;
    }

    public double getPreHt8() {
        return preHt8;
    }

    public void setPreHt8(double preHt8) {
        this.preHt8 = preHt8;
    }

    public double getPreLt8() {
        return preLt8;
    }

    public void setPreLt8(double preLt8) {
        this.preLt8 = preLt8;
    }


    /**
     * 报警设置提醒人列表
     */
    private List<OverTempNoticeLinkmanPOListBean> overTempNoticeLinkmanPOList;

    /**
     * Builds a one-line dump by string concatenation. A null String field prints inside its
     * quotes, so a null areaIds shows as areaIds='null' and cannot be told apart from the text
     * null. continueTime2 to continueTime16, the pre-prefixed doubles, the two terminal ints and
     * overTempNoticeLinkmanPOList are not included.
     */
    @Override
    public String toString() {
        // A null list prints as vehicleIdList=null; a non-null list prints through its own
        // toString. For example, a Gson-built list holding 3 and 5 prints as [3.0, 5.0].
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
                ", preTerminalShowText='" + preTerminalShowText + '\'' +
                ", remark='" + remark + '\'' +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", vehicleIdList=" + vehicleIdList +
                '}';
    }

    /**
     * Returns the stored reference itself, so changes made to the returned object appear in this
     * one and in any later serialization of it.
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
     * This pair and getbAlarmDate/setbAlarmDate further down read and write the same bAlarmDate
     * field. To java.beans introspection they are two properties, BAlarmDate and bAlarmDate,
     * because a name whose first two letters are capitals is not decapitalized. Gson ignores both
     * pairs and uses the field.
     */
    public long getBAlarmDate() {
        return bAlarmDate;
    }

    public void setBAlarmDate(long bAlarmDate) {
        this.bAlarmDate = bAlarmDate;
    }

    /**
     * Shares bAlarmDateStr with getbAlarmDateStr, so a write through either setter is seen by both
     * getters.
     */
    public String getBAlarmDateStr() {
        return bAlarmDateStr;
    }

    public void setBAlarmDateStr(String bAlarmDateStr) {
        this.bAlarmDateStr = bAlarmDateStr;
    }

    /**
     * Shares bAlarmTime with getbAlarmTime and setbAlarmTime below.
     */
    public int getBAlarmTime() {
        return bAlarmTime;
    }

    public void setBAlarmTime(int bAlarmTime) {
        this.bAlarmTime = bAlarmTime;
    }

    /**
     * Returns -1 if nothing has set the field since construction, per its initializer.
     */
    public int getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    /**
     * From here to setContinueTime16, each pair maps one-to-one onto its numbered field and
     * returns 0 for any slot never set.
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
     * Shares eAlarmDate with geteAlarmDate and seteAlarmDate below, in the same way as the
     * b-prefixed pairs.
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
     * Lower-case twin of getBAlarmDate over the same field, so either setter overwrites what the
     * other stored. For example, setBAlarmDate(5) followed by getbAlarmDate() returns 5.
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
     * Twin of getEAlarmDate. A value set through setEAlarmDate is read back here, and the reverse
     * also holds.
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
     * The ht accessors follow the field order, with 1 and 10 to 16 before 2 to 9; each is a direct
     * read or write of its own field.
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
     * Returns the raw int. The class itself does not define which values count as set; callers
     * decide that.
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
     * Same pattern as the ht accessors: one direct pair per lt field, in the same string order.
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
     * Returns a double. Storing it in an int needs a cast, which truncates toward zero: 2.9
     * becomes 2.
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
     * Returns the stored list itself, not a copy, so adding to it changes this object's state.
     */
    public List<?> getVehicleIdList() {
        return vehicleIdList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here too.
     */
    public void setVehicleIdList(List<?> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
    }

    /**
     * Stored and returned as a plain int with no range check; it defaults to 0 when never set.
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
     * Returns null until set or filled from JSON, because the field has no initializer. An absent
     * key leaves it null rather than an empty list, so callers iterating it need a null check.
     */
    public List<OverTempNoticeLinkmanPOListBean> getOverTempNoticeLinkmanPOList() {
        return overTempNoticeLinkmanPOList;
    }

    public void setOverTempNoticeLinkmanPOList(List<OverTempNoticeLinkmanPOListBean> overTempNoticeLinkmanPOList) {
        this.overTempNoticeLinkmanPOList = overTempNoticeLinkmanPOList;
    }

    /**
     * Static, so an instance holds no hidden reference to an enclosing object and can be built,
     * deserialized or serialized on its own.
     */
    public static class AlCommonAlarmSetPOBean implements Serializable {

        private int alarmSetId;
        /**
         * Times in this class are Strings (alarmTimeStr, createdTime, modifiedTime), unlike the
         * outer class's long dates, so no parsing or time-zone handling happens here.
         */
        private String alarmTimeStr;
        private int alarmTypeId;
        private String content;
        private int copId;
        private String createdTime;
        private int createdUserId;
        /**
         * The six Way flags are booleans, declared alphabetically rather than in numeric order.
         * Gson's boolean reading accepts a JSON boolean but rejects a number such as 1.
         */
        private boolean fifthWay;
        private boolean firstWay;
        private boolean forthWay;
        /**
         * These is-prefixed fields are ints, not booleans, so their getters are named getIsX
         * rather than isX, and any int value passes through unchanged.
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
         * The capital K carries into getLinKType, setLinKType and the JSON key Gson uses, so
         * renaming the field changes that key.
         */
        private int linKType;
        private String linkmanId;
        private String modifiedTime;
        private int modifiedUserId;
        /**
         * No unit or range is enforced on photoInterval or photoNumber; zero or negative values
         * are stored as given.
         */
        private int photoInterval;
        private int photoNumber;
        /**
         * photoRoute, a String, and photoRouteList, a List<Integer>, are separate fields; setting
         * one leaves the other as it was.
         */
        private String photoRoute;
        private boolean secondWay;
        private boolean sixthWay;
        private String summary;
        private boolean thirdWay;
        /**
         * A single int here, while the outer class holds vehicleNo and vehicleIdList; nothing in
         * the code links them.
         */
        private int vehicleId;
        private String terminalShowContent; // 终端文本显示内容（下发终端的显示内容）
        private int videoSeconds; // 视频秒数
        private List<Integer> photoRouteList; // 选定的摄像头id
        /**
         * Returns the stored list reference. Gson fills it with Integer elements because the
         * element type is declared, unlike the outer List<?>.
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
         * Because the getter uses the is prefix, JavaBeans tools see properties named fifthWay,
         * firstWay and so on, matching the field names.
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

    /**
     * One entry of the outer overTempNoticeLinkmanPOList. It is static and Serializable for the
     * same reasons as the other nested class, since Java serialization of the outer list reaches
     * each element.
     */
    public static class OverTempNoticeLinkmanPOListBean implements Serializable {

        private int id;
        /**
         * Gson reads and writes this field under the JSON key alarmSetId, so the key stays fixed
         * whatever the Java field is named; the accessors keep the X suffix.
         */
        @SerializedName("alarmSetId")
        private int alarmSetIdX;
        /**
         * Kept as a single String; whatever format it carries is not parsed in this class.
         */
        private String noticeLinkmanAndWay;
        /**
         * noticeContinueTime and noticeFn default to 0 when absent. An entry from JSON without
         * them therefore cannot be told apart from one with explicit zeros, unlike the outer
         * continueTime with its -1 start.
         */
        private int noticeContinueTime;
        private int noticeFn;

        /**
         * Reads the field that Gson fills from the alarmSetId key; nothing here compares it with
         * the outer alarmSetId.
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
         * Returns the stored String as is, which is null if the JSON omitted it or nothing set it.
         */
        public String getNoticeLinkmanAndWay() {
            return noticeLinkmanAndWay;
        }

        public void setNoticeLinkmanAndWay(String noticeLinkmanAndWay) {
            this.noticeLinkmanAndWay = noticeLinkmanAndWay;
        }
    }
}
