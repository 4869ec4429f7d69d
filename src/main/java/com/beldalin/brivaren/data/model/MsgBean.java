/*
 * Carries one message's fields (id, title, content, read state, reader, type and time, plus a
 * count and a reminder flag) through plain getters and setters with no checks or conversions. All
 * text values, including the read state and the time, are Strings stored exactly as given, and the
 * String fields stay null until set.
 */
package com.beldalin.brivaren.data.model;

public class MsgBean {

    /**
     * 消息ID
     */
    private String MsgID;
    /**
     * 消息标题
     */
    private String MsgTitle;
    /**
     * 消息内容
     */
    private String MsgContent;
    /**
     * 消息是否已读
     */
    private String IsRead;
    /**
     * 读取者
     */
    private String ReadName;
    /**
     * 消息类型
     */
    private String msgType;
    /**
     * 消息时间
     */
    private String msgTime;
    /**
     * The only field with an initializer; 0 is also the int default, so the count reads 0 until
     * setNumCnt is called.
     */
    private int numCnt=0;
    // 是否需要提醒
    private int openRemind;

    public String getMsgID() {
        return MsgID;
    }

    public void setMsgID(String msgID) {
        MsgID = msgID;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        MsgTitle = msgTitle;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    /**
     * Read state is a String, not a boolean; whatever text setIsRead stored comes back unchanged,
     * or null if never set.
     */
    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getReadName() {
        return ReadName;
    }

    public void setReadName(String readName) {
        ReadName = readName;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public int getNumCnt() {
        return numCnt;
    }

    public void setNumCnt(int numCnt) {
        this.numCnt = numCnt;
    }

    /**
     * An int flag that is 0 until set; no range of values is enforced.
     */
    public int getOpenRemind() {
        return openRemind;
    }

    public void setOpenRemind(int openRemind) {
        this.openRemind = openRemind;
    }
}
