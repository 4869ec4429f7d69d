/*
 * String tags for log output: an HTTP tag, a JSON exception tag and a push-related tag.
 */
package com.beldalin.brivaren.constants;

public interface TagConstants {

    String HTTP = "httpYun";
    String JSON_EXCEPTION = "jsonException";

    /**
     * 极光相关打印Tag
     */
    String JIGUANG = "jiguang";
}
