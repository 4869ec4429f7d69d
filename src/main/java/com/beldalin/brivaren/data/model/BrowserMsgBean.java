/*
 * Groups file details (name, size, url) with a message, a status, a sign, and org ids and names.
 * All of them are plain strings filled through setters. fileSize and status are text, so the
 * reader must parse any number or code in them, and a field that was never set stays null.
 */
package com.beldalin.brivaren.data.model;

public class BrowserMsgBean {
    private String fileName;
    private String fileSize;
    private String msg;
    /**
     * orgIds and orgNames are one string each, so several orgs would have to be packed into the
     * text, and this class does no splitting.
     */
    private String orgIds;
    private String orgNames;
    private String sign;
    private String status;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public String getOrgNames() {
        return orgNames;
    }

    public void setOrgNames(String orgNames) {
        this.orgNames = orgNames;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
