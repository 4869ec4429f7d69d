/*
 * Holds one set of fatigue-level settings read from a JSON object. createByJSON fills the five int
 * fields through their setters, and the getters and setters then read or change them freely.
 * Absent keys leave a field at 0, and a parsing failure still yields a model rather than null.
 */
package com.beldalin.brivaren.data.model.alarmset;

import com.beldalin.brivaren.utils.E6Log;

import org.json.JSONObject;

/**
 * FatigueLevelModel
 *
 * 疲劳级别
 */
public class FatigueLevelModel {

    private int     corpId;
    private int     fatigueOneOpen;
    private int     fatigueTwoTime;
    private int     fatigueThreeTime;
    private int     fatigueFourTime;


    /**
     * Each key is read with optInt, so a missing or non-numeric value becomes 0. If jsonObject is
     * null the first call throws, the exception message goes to E6Log.w, and the caller gets a
     * model with every field at 0.
     */
    public static FatigueLevelModel createByJSON(JSONObject jsonObject){
        FatigueLevelModel fatigueLevelModel = new FatigueLevelModel();
        try {
            fatigueLevelModel.setCorpId(jsonObject.optInt("corpId"));
            fatigueLevelModel.setFatigueOneOpen(jsonObject.optInt("fatigueOneOpen"));
            fatigueLevelModel.setFatigueTwoTime(jsonObject.optInt("fatigueTwoTime"));
            fatigueLevelModel.setFatigueThreeTime(jsonObject.optInt("fatigueThreeTime"));
            fatigueLevelModel.setFatigueFourTime(jsonObject.optInt("fatigueFourTime"));
        }catch (Exception e){
            E6Log.w("jsonException", e.getMessage());
        }
        return fatigueLevelModel;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public int getFatigueOneOpen() {
        return fatigueOneOpen;
    }

    public void setFatigueOneOpen(int fatigueOneOpen) {
        this.fatigueOneOpen = fatigueOneOpen;
    }

    public int getFatigueTwoTime() {
        return fatigueTwoTime;
    }

    public void setFatigueTwoTime(int fatigueTwoTime) {
        this.fatigueTwoTime = fatigueTwoTime;
    }

    public int getFatigueThreeTime() {
        return fatigueThreeTime;
    }

    public void setFatigueThreeTime(int fatigueThreeTime) {
        this.fatigueThreeTime = fatigueThreeTime;
    }

    public int getFatigueFourTime() {
        return fatigueFourTime;
    }

    public void setFatigueFourTime(int fatigueFourTime) {
        this.fatigueFourTime = fatigueFourTime;
    }
}
