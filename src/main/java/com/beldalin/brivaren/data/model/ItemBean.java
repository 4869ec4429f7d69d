/*
 * Holds one name, readable through getName; no setter exists here.
 */
package com.beldalin.brivaren.data.model;

public class ItemBean {
    private String name;

    public String getName() {
        return name;
    }
}
