/*
 * Holds one category's id, name and five int flags as a mutable bean with no logic beyond getters
 * and setters; like SplashData and unlike the stop-car beans, it does not implement Serializable.
 */
package com.beldalin.brivaren.data.model;

public class StoreCategoryBean {
    /**
     * Null until setCategoryId runs; kept as a String, so no numeric parsing happens here.
     */
    private String categoryId;
    private String categoryName;

    /**
     * Each flag starts at 0 and accepts any int; no 0/1 range is enforced, and isBindLable keeps
     * that spelling in its accessors.
     */
    private int isBindLable;
    private int isUpload;
    private int isAlarm;
    private int isWarn;
    private int isOffLine;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getIsBindLable() {
        return isBindLable;
    }

    public void setIsBindLable(int isBindLable) {
        this.isBindLable = isBindLable;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(int isAlarm) {
        this.isAlarm = isAlarm;
    }

    public int getIsWarn() {
        return isWarn;
    }

    public void setIsWarn(int isWarn) {
        this.isWarn = isWarn;
    }

    public int getIsOffLine() {
        return isOffLine;
    }

    public void setIsOffLine(int isOffLine) {
        this.isOffLine = isOffLine;
    }
}
