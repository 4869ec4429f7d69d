/*
 * Holds a public, mutable static array of sixteen hex colour strings, several of them repeated,
 * that any class can read or change by index.
 */
package com.beldalin.brivaren.report;

public class RouteColorsBean {
    public static String[] colors={
            "#32b8e8",
            "#996aca",
            "#ffaa00",
            "#97c46c",
            "#32b8e8",
            "#996aca",
            "#ffaa00",
            "#97c46c",
            "#ffac5c",
            "#fe4d4d",
            "#4297e3",
            "#00b25b",
            "#ffac5c",
            "#ffac5c",
            "#ffac5c",
            "#ffac5c"
    };

}
