package com.beldalin.brivaren.util;

import com.beldalin.brivaren.utils.MD5Utils;

/**
 * Older name of {@link MD5Utils}, kept for the screens that still import it. str2MD5 is
 * inherited and gives the same 32-character lowercase hex digest.
 */
public class MD5Util extends MD5Utils {
}
