/*
 * A selectable list item with a name, an id and a selected flag, plus a factory that builds items
 * from a JSON array. Items start unselected unless the two-argument constructor sets the flag.
 */
package com.beldalin.brivaren.data.model;

import com.beldalin.brivaren.utils.E6Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectModel {
    private String name;
    private String id;
    private boolean isSelect;

    public SelectModel() {
    }

    public SelectModel(String name) {
        this.name = name;
    }
    public SelectModel(String name,boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    /**
     * Copies each element's content into name and its id into id. getJSONObject throws if an
     * element is not an object, and the catch then returns the items built so far. A null array
     * also lands in the catch, which returns an empty list.
     */
    public static ArrayList<SelectModel> createByJsonArrayInMessage(JSONArray array) {
        ArrayList<SelectModel> data =new ArrayList<>();
        try {
            for (int i=0;i<array.length();i++){
                JSONObject obj=array.getJSONObject(i);
                SelectModel selectModel = new SelectModel(obj.optString("content"));
                selectModel.setId(obj.optString("id"));
                data.add(selectModel);
            }
        }catch (Exception e){
            E6Log.w("jsonException",e.getMessage());
        }
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
