/*
 * Holds one comma-separated list of numeric ids as a shared string constant.
 */
package com.beldalin.brivaren.location;

public class GeoCorpContanct {

	public static final String geoCorpIds = "173105,194803,96071";

}
