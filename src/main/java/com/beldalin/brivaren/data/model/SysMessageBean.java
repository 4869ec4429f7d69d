/*
 * Holds one message's content, publish time and type name as strings, each with a plain getter and
 * setter and null until set.
 */
package com.beldalin.brivaren.data.model;

public class SysMessageBean {
    private String content;
    private String pubTime;
    private String typeName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * pubTime stays text; no date parsing happens here.
     */
    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
