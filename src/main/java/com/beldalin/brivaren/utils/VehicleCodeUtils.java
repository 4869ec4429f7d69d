/*
 * Maps the single-character prefix of a vehicle plate to a two-digit numeric string, held in a
 * static map filled once when the class loads. Both lookup methods read the same map,
 * attributesCode, and return an empty string for any prefix not in it.
 */
package com.beldalin.brivaren.utils;

import java.util.HashMap;

public class VehicleCodeUtils {

    /**
     * Keys are single characters, so lookups need exactly the prefix character; passing a whole
     * plate such as "粤B" finds nothing.
     */
    private static HashMap<String, String> attributesCode = new HashMap<String, String>();
    private static HashMap<String, String> attributesShort = new HashMap<String, String>();

    static {
        attributesCode.put("京", "11");
        attributesCode.put("津", "12");
        attributesCode.put("冀", "13");
        attributesCode.put("晋", "14");
        attributesCode.put("蒙", "15");
        attributesCode.put("辽", "21");
        attributesCode.put("吉", "22");
        attributesCode.put("黑", "23");
        attributesCode.put("沪", "31");
        attributesCode.put("苏", "32");
        attributesCode.put("浙", "33");
        attributesCode.put("皖", "34");
        attributesCode.put("闽", "35");
        attributesCode.put("赣", "36");
        attributesCode.put("鲁", "37");
        attributesCode.put("豫", "41");
        attributesCode.put("鄂", "42");
        attributesCode.put("湘", "43");
        attributesCode.put("粤", "44");
        attributesCode.put("桂", "45");
        attributesCode.put("琼", "46");
        attributesCode.put("渝", "50");
        attributesCode.put("川", "51");
        attributesCode.put("贵", "52");
        attributesCode.put("滇", "53");
        attributesCode.put("藏", "54");
        attributesCode.put("陕", "61");
        attributesCode.put("甘", "62");
        attributesCode.put("青", "63");
        attributesCode.put("宁", "64");
        attributesCode.put("新", "65");

        attributesShort.put("", "");

    }

    /**
     * 根据车牌号的前缀获取车辆前缀的数字代码
     *
     * @return
     */

    public static String lookupCode(String code) {
        // For example, "粤" gives "44". A null or unknown key makes get return null, which becomes
        // "", so callers need not check for null.
        String key = attributesCode.get(code);
        if (key == null)
            return "";
        return key;
    }

    /**
     * 根据车牌号的前缀文字获取车辆前缀的数字代码
     *
     * @return
     */

    public static String lookupShort(String code) {
        // Looks up attributesCode, the same map as lookupCode, so both methods give the same
        // result for every input.
        String key = attributesCode.get(code);
        if (key == null)
            return "";
        return key;
    }
}
