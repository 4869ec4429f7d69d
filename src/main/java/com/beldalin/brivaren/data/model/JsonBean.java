/*
 * Describes a province holding a list of cities, each of which holds a list of area names.
 */
package com.beldalin.brivaren.data.model;

import java.util.ArrayList;
import java.util.List;

public class JsonBean {
    private ArrayList<CityBean> cityList;
    private String name;

    /** Text the picker shows for this province. */
    public String getPickerViewText() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityBean> cityList) {
        this.cityList = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * CityBean has no setters and no constructor arguments, so its name and area list stay null
     * unless filled from outside the class.
     */
    public static class CityBean {
        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }
    }
}
