package com.beldalin.brivaren.data.model;

/**
 * An area row of the area edit screen; the code declares a list of these and reads no member.
 */
public class AreaListBean {
}
