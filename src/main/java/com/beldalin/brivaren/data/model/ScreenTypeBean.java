/*
 * Pairs a name with a list of CardTypeBean.ResultBean entries, both supplied through the only
 * constructor, so no no-argument form exists. The list is stored and returned as the same
 * reference, and toString prints both fields.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;
import java.util.List;

public class ScreenTypeBean implements Serializable {


     private String name;

     private List<CardTypeBean.ResultBean> list;

    @Override
    public String toString() {
        return "ScreenTypeBean{" +
                "name='" + name + '\'' +
                ", list=" + list +
                '}';
    }

    public ScreenTypeBean(String name, List<CardTypeBean.ResultBean> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public List<CardTypeBean.ResultBean> getList() {
        return list;
    }

    public void setList(List<CardTypeBean.ResultBean> list) {
        this.list = list;
    }


}
