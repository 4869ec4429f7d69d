/*
 * Turns a summary JSON object into a list of label-and-count pairs. Four fixed entries take their
 * labels from string resources through the application instance, followed by one entry per element
 * of the eventTypeCount array. Counts are read with optString and kept as Strings, so a missing
 * count key does not throw.
 */
package com.beldalin.brivaren.data.model;

import android.content.Context;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.utils.E6Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecuritySumModel {
    private String num;
    private String name;
    /**
     * Takes name first and num second; because both are Strings, swapping them compiles and
     * mislabels the entry.
     */
    public SecuritySumModel(String name, String num) {
        this.num = num;
        this.name = name;
    }
    /**
     * Errors inside the try are caught and logged, and the list built so far is returned, so a
     * failure partway through gives a partial list. For example, if eventTypeCount is absent,
     * optJSONArray returns null, the length call throws, and the caller gets only the four fixed
     * entries.
     */
    public static ArrayList<SecuritySumModel> createByJson(JSONObject json){
        ArrayList<SecuritySumModel> list=new ArrayList<>();
        Context ctx = YunApplication.getInstance();
        try {
            list.add(new SecuritySumModel(ctx.getString(R.string.high_danger_event),json.optString("highDangerCount")));
            list.add(new SecuritySumModel(ctx.getString(R.string.moderate_danger_event),json.optString("middleDangerCount")));
            list.add(new SecuritySumModel(ctx.getString(R.string.low_danger_event),json.optString("lowDangerCount")));
            list.add(new SecuritySumModel(ctx.getString(R.string.vehicle_average_event),json.optString("averageVehicleEventCount")));
            JSONArray jsonArray = json.optJSONArray("eventTypeCount");
            for (int i =0;i<jsonArray.length();i++){
                JSONObject object = jsonArray.optJSONObject(i);
                list.add(new SecuritySumModel(object.optString("name"),object.optString("value")));
            }
        }catch (Exception e){
            E6Log.w("jsonException",e.getMessage());
        }
        return list;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
