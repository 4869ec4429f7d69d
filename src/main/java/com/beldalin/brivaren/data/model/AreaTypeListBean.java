/*
 * Holds one area category, made of an int id and a name, plus a checked flag that lists toggle.
 */
package com.beldalin.brivaren.data.model;

public class AreaTypeListBean {
    private int categoryId;
    private String categoryName;
    /**
     * Starts false under both constructors, and only setChecked changes it.
     */
    private boolean checked;

    /**
     * Leaves categoryId at 0 and the name null, so an id of 0 cannot be told apart from an unset
     * one.
     */
    public AreaTypeListBean() {
    }

    public AreaTypeListBean(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
