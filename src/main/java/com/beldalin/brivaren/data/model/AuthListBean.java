/*
 * Mutable holder pairing a String with an int and a checked flag. The checked flag starts false
 * because the constructor sets only the other two fields, and the class is Serializable for Java
 * object serialization.
 */
package com.beldalin.brivaren.data.model;

import java.io.Serializable;

public class AuthListBean implements Serializable {

    private boolean isChecked;
    private int shareModel;
    private String shareModelStr;

    /**
     * Argument order is string first, then int.
     */
    public AuthListBean(String shareModelStr,int shareModel){
        this.shareModel = shareModel;
        this.shareModelStr = shareModelStr;

    }
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }



    public int getShareModel() {
        return shareModel;
    }

    public void setShareModel(int shareModel) {
        this.shareModel = shareModel;
    }

    public String getShareModelStr() {
        return shareModelStr;
    }

    public void setShareModelStr(String shareModelStr) {
        this.shareModelStr = shareModelStr;
    }
}
