/*
 * Holds a tag equipment id, code and owning department as text, plus a selection flag, all behind
 * plain get/set pairs.
 */
package com.beldalin.brivaren.data.model;

public class TagSelBean {
    private String tagEquipId;

    public String getTagEquipId() {
        return tagEquipId;
    }

    public void setTagEquipId(String tagEquipId) {
        this.tagEquipId = tagEquipId;
    }

    public String getTagEquipCode() {
        return tagEquipCode;
    }

    public void setTagEquipCode(String tagEquipCode) {
        this.tagEquipCode = tagEquipCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getOwnDepart() {
        return ownDepart;
    }

    public void setOwnDepart(String ownDepart) {
        this.ownDepart = ownDepart;
    }

    private String tagEquipCode;
    /**
     * A primitive flag that starts false. isChecked/setChecked expose it as the JavaBeans property
     * checked.
     */
    private boolean isChecked;

    private String ownDepart;
}
