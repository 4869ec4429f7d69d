/*
 * Shared string keys grouped as vehicle, sharing, location, warehouse, user and error fields; each
 * constant holds a lower camel-case key.
 */
package com.beldalin.brivaren.constants;

public interface IntentConstants {

    String AREA_NAME = "areaName";
    String KEY = "key";
    String RIGHT_TOKEN = "rightToken";

    String VEHICLE = "vehicle";
    String ALARM = "alarm";
    String VEHICLE_ID = "vehicleId";
    String CODE = "code";

    String IS_LOCK = "isLock";
    String POWER_STATUS = "powerStatus";

    String IS_SHARE = "isShare";
    String START_TIME = "startTime";
    String END_TIME = "endTime";
    String TIME = "time";
    String SHARE_TYPE = "shareType";
    String LON = "lon";
    String LAT = "lat";
    String LOCATION = "location";

    String USER_ID = "userId";
    String MSG = "msg";

    String NO = "no";
    String TYPE = "type";
    String DT_ID = "dtId";
    String OUT_REGION = "outRegion";
    String VEHICLE_LENGTH = "vehicleLength";
    String VEHICLE_WEIGHT = "vehicleWeight";
    String VEHICLE_TYPE = "vehicleType";
    /**
     * The key is errCode, not errorCode, so code matching on the literal must use errCode.
     */
    String ERROR_CODE = "errCode";

    String WAREHOUSE_ID = "warehouseId";
    String WAREHOUSE_NAME = "warehouseName";
    String URL = "url";
}
