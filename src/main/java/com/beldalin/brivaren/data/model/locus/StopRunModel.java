/*
 * Represents stop or driving segments of a track. Each one holds begin and end times both as longs
 * and as display strings, the two places, a duration string, and a numeric type with its name.
 * createByJSONArray fills each entry field by field from JSON. No field is derived from another,
 * so the long and string forms of a time can disagree if the source data does.
 */
package com.beldalin.brivaren.data.model.locus;

import com.beldalin.brivaren.utils.E6Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * StopRunModel
 *
 * 停车/行驶记录实体类
 */
public class StopRunModel {

    /**
     * Raw timestamps are read with optLong, and a missing key gives 0 rather than an error, so 0
     * can stand for an absent value.
     */
    private long    beginTime;
    private long    endTime;
    private String  beginPlace;
    private String  beginTimeStr;
    private String  continueTime;
    private String  endPlace;
    private String  endTimeStr;
    /**
     * The numeric kind of the segment, read with optInt and 0 when absent. typeName is its text
     * and is read separately, so this class does not keep the two in step.
     */
    private int     type;
    private String  typeName;



    /**
     * Reads elements in order, and a null array gives an empty list. A non-object element throws a
     * NullPointerException on its first read, which is caught and ends parsing, so the list holds
     * only the entries before it.
     */
    public static List<StopRunModel> createByJSONArray(JSONArray jsonArray){
        List<StopRunModel> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                StopRunModel stopRunModel = new StopRunModel();
                stopRunModel.setBeginPlace(jsonObject.optString("beginPlace"));
                stopRunModel.setBeginTime(jsonObject.optLong("beginTime"));
                stopRunModel.setBeginTimeStr(jsonObject.optString("beginTimeStr"));
                stopRunModel.setContinueTime(jsonObject.optString("continueTime"));
                stopRunModel.setEndPlace(jsonObject.optString("endPlace"));
                stopRunModel.setEndTime(jsonObject.optLong("endTime"));
                stopRunModel.setEndTimeStr(jsonObject.optString("endTimeStr"));
                stopRunModel.setTypeName(jsonObject.optString("typeName"));
                stopRunModel.setType(jsonObject.optInt("type"));
                list.add(stopRunModel);
            }
        }catch (Exception e){
            E6Log.w("jsonException",e.getMessage());
        }
        return list;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBeginPlace() {
        return beginPlace;
    }

    public void setBeginPlace(String beginPlace) {
        this.beginPlace = beginPlace;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
