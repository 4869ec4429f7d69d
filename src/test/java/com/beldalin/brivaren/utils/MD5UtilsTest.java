/*
 * Checks that MD5Utils.str2MD5 gives the 32-character lower-case hex MD5 of a string's UTF-8
 * bytes, for ASCII and Chinese text, and that null hashes the same as the empty string.
 */
package com.beldalin.brivaren.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The password digest LoginActivity sends as userPassword. */
public class MD5UtilsTest {

    @Test
    public void passwordIsSentAsLowerCaseHexWithLeadingZerosAndUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.str2MD5("123456"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5Utils.str2MD5("中文"));
        assertEquals(MD5Utils.str2MD5(""), MD5Utils.str2MD5(null));
    }
}
