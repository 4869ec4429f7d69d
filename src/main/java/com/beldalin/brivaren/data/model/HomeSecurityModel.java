/*
 * Builds a model of four integer counts and one nested JSONObject from a JSON object via
 * createByJson, then exposes them through plain accessors.
 */
package com.beldalin.brivaren.data.model;

import com.beldalin.brivaren.utils.E6Log;

import org.json.JSONObject;

public class HomeSecurityModel {

    private int distractedDrivingCount;
    private int figureDrivingCount;
    private int phoneCount;
    private int yawningCount;
    /**
     * Holds the actualTimeCount object from the input, or null when that key is missing or not an
     * object.
     */
    private JSONObject obj;

    /**
     * optInt returns 0 for a missing or non-numeric key, so {"phoneCount":3} gives phoneCount 3
     * and the other three counts 0. A null jsonObject makes the first call throw; the catch logs
     * it, and a model with all counts 0 and a null obj is returned.
     */
    public static HomeSecurityModel createByJson(JSONObject jsonObject) {
        HomeSecurityModel dbmodel = new HomeSecurityModel();
        try {
            dbmodel.setDistractedDrivingCount(jsonObject.optInt("distractedDrivingCount"));
            dbmodel.setFigureDrivingCount(jsonObject.optInt("figureDrivingCount"));
            dbmodel.setPhoneCount(jsonObject.optInt("phoneCount"));
            dbmodel.setYawningCount(jsonObject.optInt("yawningCount"));
            dbmodel.setObj(jsonObject.optJSONObject("actualTimeCount"));
        } catch (Exception e) {
            E6Log.w("jsonException", e.getMessage());
        }

        return dbmodel;
    }

    public int getDistractedDrivingCount() {
        return distractedDrivingCount;
    }

    public void setDistractedDrivingCount(int distractedDrivingCount) {
        this.distractedDrivingCount = distractedDrivingCount;
    }

    public int getFigureDrivingCount() {
        return figureDrivingCount;
    }

    public void setFigureDrivingCount(int figureDrivingCount) {
        this.figureDrivingCount = figureDrivingCount;
    }

    public int getPhoneCount() {
        return phoneCount;
    }

    public void setPhoneCount(int phoneCount) {
        this.phoneCount = phoneCount;
    }

    public int getYawningCount() {
        return yawningCount;
    }

    public void setYawningCount(int yawningCount) {
        this.yawningCount = yawningCount;
    }

    public JSONObject getObj() {
        return obj;
    }

    public void setObj(JSONObject obj) {
        this.obj = obj;
    }
}
