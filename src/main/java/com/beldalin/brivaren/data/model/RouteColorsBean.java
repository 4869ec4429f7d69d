package com.beldalin.brivaren.data.model;

/**
 * Entries 4–7 repeat 0–3, and 12–15 equal entry 8. Any caller can edit or replace this public,
 * non-final array.
 */
public class RouteColorsBean {

    /**
     蓝色	#32b8e8
     紫色	#996aca
     橙色	#ffaa00
     绿色	#97c46c
     蓝色	#32b8e8
     紫色	#996aca
     橙色	#ffaa00
     绿色	#97c46c
     橙色	#ffac5c
     红色	#fe4d4d
     天蓝色	#4297e3
     绿色	#00b25b
     橙色	#ffac5c
     橙色	#ffac5c
     橙色	#ffac5c
     橙色	#ffac5c
     */
    public static String[] colors=new String[]{"#32b8e8","#996aca","#ffaa00","#97c46c",
            "#32b8e8","#996aca","#ffaa00","#97c46c","#ffac5c","#fe4d4d",
            "#4297e3","#00b25b","#ffac5c","#ffac5c","#ffac5c","#ffac5c"};
}
