package com.beldalin.brivaren.util;

import com.beldalin.brivaren.utils.DateUtils;

/**
 * Older name of {@link DateUtils}, kept for the video playback screens that still import it;
 * getTime and getDuration are inherited unchanged.
 */
public class DateUtil extends DateUtils {
}
