/*
 * Serializable class that declares no fields or methods.
 */
package com.beldalin.brivaren.overtemperature.bean;

import java.io.Serializable;

public class TempAlertBean implements Serializable {
}
