/*
 * Holds the settings of one menu entry in private fields reached through getters and setters, with
 * no validation and no derived values.
 */
package com.beldalin.brivaren.data.model;

public class MenuItemBean {
    private int icon;
    private String indexTag;
    private int moduleId;
    /**
     * redNum is an unchecked int, so zero or negative counts are stored exactly as given.
     */
    private int redNum;
    private String title;
    /**
     * The boolean fields default to false until set; hasPrivate is read through isHasPrivate.
     */
    private boolean hasPrivate;
    private boolean newShow;
    private int sn;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasPrivate() {
        return hasPrivate;
    }

    public void setHasPrivate(boolean hasPrivate) {
        this.hasPrivate = hasPrivate;
    }

    public boolean isNewShow() {
        return newShow;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }
}
