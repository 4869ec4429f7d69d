/*
 * String keys for passing lock result values by name, such as lock state, time, position, vehicle,
 * error code and token.
 */
package com.beldalin.brivaren.blelock.constants;

public interface IntentConstants {
    String IS_LOCK = "isLock";

    String TIME = "time";

    String LAT = "lat";

    String LON = "lon";

    String LOCATION = "location";

    String VEHICLE = "vehicle";

    String NO = "no";

    String ERROR_CODE = "errCode";

    String MSG = "msg";

    String RIGHT_TOKEN = "rightToken";

    String CODE = "code";
}
