/*
 * Pairs an int type with a url, both set once by the constructor and only read afterwards.
 */
package com.beldalin.brivaren.data.model;

public class MediaModel {
    private int type;
    private String url;

    public MediaModel(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
