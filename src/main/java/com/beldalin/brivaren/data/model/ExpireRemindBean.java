/*
 * Holds one reminder entry as five strings: its content, a count, an id, a type code and that
 * type's display name.
 */
package com.beldalin.brivaren.data.model;

public class ExpireRemindBean {
    private String content;
    /**
     * remindCnt is text even though it names a count, so summing or comparing counts needs parsing
     * and a guard against null or non-numeric values.
     */
    private String remindCnt;
    private String remindId;
    private String remindType;
    private String remindTypeName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemindCnt() {
        return remindCnt;
    }

    public void setRemindCnt(String remindCnt) {
        this.remindCnt = remindCnt;
    }

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public String getRemindTypeName() {
        return remindTypeName;
    }

    public void setRemindTypeName(String remindTypeName) {
        this.remindTypeName = remindTypeName;
    }
}
