/*
 * Declares no fields, so it is a Serializable type with no data of its own.
 */
package com.beldalin.brivaren.bean;

import java.io.Serializable;

public class HouseDetailListBean implements Serializable {

}
