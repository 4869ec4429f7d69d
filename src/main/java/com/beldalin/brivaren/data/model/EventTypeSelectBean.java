/*
 * Groups a list of FlickerEventTypeBean entries under one typeName; the list is stored and
 * returned by reference and stays null until set.
 */
package com.beldalin.brivaren.data.model;

import java.util.List;

public class EventTypeSelectBean {
    private List<FlickerEventTypeBean> evtLst;
    private String typeName;

    public List<FlickerEventTypeBean> getEvtLst() {
        return evtLst;
    }

    public void setEvtLst(List<FlickerEventTypeBean> evtLst) {
        this.evtLst = evtLst;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
