/*
 * Builds the absolute addresses the app calls: back-end endpoints, embedded H5 pages and an MQTT
 * broker. The public static ENVIRONMENT value selects one of four host sets: RELEASE, HK, LG or
 * TEST. Private resolvers switch on it to pick a login, msapp, webgis, E3 or H5 base, and most
 * public getters join one such base with a path constant from the nested APIS or HTML interfaces.
 * Nothing is cached, so ENVIRONMENT is read on every call and must be set before URLs are built; a
 * string a caller already holds keeps the host it was built with. The file-upload address and the
 * two policy pages ignore ENVIRONMENT entirely.
 */
package com.beldalin.brivaren.core;

/*
 * 接口类，根据前缀查找接口，变化一个，直接替换Url前缀
 * */
public class YunUrlHelper {
    /**
     * Release login host. Like every base here it has no trailing slash, so APIS paths, which all
     * start with "/", join to it with exactly one separator. getLoginUrl returns it when
     * ENVIRONMENT is RELEASE.
     */
    private static final String URL_RELEASE_LOGIN = "https://mslogin.cloudfleet.example";

    /**
     * Release msapp host. getMsappUrl returns it, and it is the base for most getters in this
     * class, including paths whose first segment names another module, such as /LOGIN or
     * /FUNCTION.
     */
    private static final String URL_RELEASE_MSAPP = "https://msapp.cloudfleet.example";

    /**
     * Webgis bases end with the "/App" segment. A /MgtApp path therefore resolves under release to
     * this host followed by "/App/MgtApp/...", for example "/App/MgtApp/GetWaybillList".
     */
    private static final String URL_RELEASE_WEBGIS = "https://webgis.cloudfleet.example/App";

    /**
     * Release E3 host. getE3Url returns it for RELEASE, and getApplyListAjax is the only getter in
     * this class that builds on getE3Url.
     */
    private static final String URL_RELEASE_E3 = "https://e3service.cloudfleet.example";

    /**
     * Release H5 host. getH5Url and getH5MiniUrl never return it bare; they always append a page
     * path ending in "#" so that HTML routes form a hash fragment.
     */
    private static final String URL_RELEASE_H5 = "https://apppage.cloudfleet.example";

    /**
     * The upload host uses the http scheme and is read only by getFileUploadUrl. That method uses
     * it without consulting ENVIRONMENT, so TEST, HK and LG builds upload to this host as well.
     */
    private static final String URL_RELEASE_FILE = "http://upload.cloudfleet.example";

    /**
     * Test login host. It is also the initial value in getLoginUrl, so any enum constant without a
     * case in that switch ends up here.
     */
    private static final String URL_TEST_LOGIN = "http://mslogin.fleetregion.example"; // 测试版 http

    /**
     * Test msapp host, also the starting value in getMsappUrl before the switch replaces it.
     */
    private static final String URL_TEST_MSAPP = "http://msapp.fleetregion.example";

    /**
     * Test webgis base. It carries the same "/App" suffix as the other webgis bases, so /MgtApp
     * paths keep the same shape in every environment.
     */
    private static final String URL_TEST_WEBGIS = "http://webgis1.fleetregion.example/App";

    /**
     * Test E3 base. getE3Url starts from this value and its TEST case assigns it again.
     */
    private static final String URL_TEST_E3 = "http://e3service.cloudfleet.example";

    /**
     * Test H5 host, including its port. getH5Url and getH5MiniUrl both build on it, but they
     * append different paths under TEST; see the TEST case in getH5Url.
     */
    private static final String URL_TEST_H5 = "http://172.16.56.38:8084"; // 开发版

    /**
     * HK login host. HK mixes schemes: login and msapp use https, while webgis, E3 and H5 use
     * http, so editing one HK constant leaves the scheme of the others unchanged.
     */
    private static final String URL_HK_LOGIN = "https://mslogin.fleetregion.example"; // 正式版(香港) https

    /**
     * HK msapp host, returned by getMsappUrl when ENVIRONMENT is HK, so most HK endpoint URLs
     * start with it.
     */
    private static final String URL_HK_MSAPP = "https://msapp.fleetregion.example";

    /**
     * HK webgis base. It holds the same string as URL_TEST_WEBGIS, so webgis calls under HK and
     * under TEST reach the same host.
     */
    private static final String URL_HK_WEBGIS = "http://webgis1.fleetregion.example/App";

    /**
     * HK E3 base. It holds the same string as URL_TEST_E3, so getApplyListAjax returns the same
     * URL under HK and under TEST.
     */
    private static final String URL_HK_E3 = "http://e3service.cloudfleet.example";

    /**
     * HK H5 host, used by both H5 resolvers with the same page paths as RELEASE and LG.
     */
    private static final String URL_HK_H5 = "http://apppage.fleetregion.example";

    /**
     * The LG hosts all use https and have their own login, msapp, E3, H5 and webgis entries,
     * declared in that order.
     */
    private static final String URL_LG_LOGIN = "https://msloginlg.fleetregion.example";

    /**
     * LG msapp host, returned by getMsappUrl when ENVIRONMENT is LG.
     */
    private static final String URL_LG_MSAPP = "https://msapplg.fleetregion.example";

    /**
     * LG E3 host, used only through getE3Url.
     */
    private static final String URL_LG_E3 = "https://e3servicelg.fleetregion.example";

    /**
     * LG H5 host. Under LG, both H5 resolvers add the same page paths they use under RELEASE and
     * HK.
     */
    private static final String URL_LG_H5 = "https://apppagelg.fleetregion.example";

    /**
     * LG webgis base, again ending in "/App" so /MgtApp paths join the same way as in the other
     * environments.
     */
    private static final String URL_LG_WEBGIS = "https://webgislg.fleetregion.example/App";

    /**
     * The values that ENVIRONMENT can take. Each resolver below has one case per constant. A new
     * constant with no cases would fall through every switch and keep the resolver's initial
     * value, which is the test host in each resolver.
     */
    public enum Environment {
        RELEASE,// 正式版
        HK,// 香港版
        /**
         * LG is the only constant with no inline label. It still has a complete host set and a
         * case in every resolver.
         */
        LG,
        TEST,// 测试版
    }

    /**
     * A mutable global read on every URL request; nothing caches its result. Assign it before
     * building URLs, because strings already stored by callers keep their old host. If it were set
     * to null, every resolver's switch would throw NullPointerException, since Java cannot switch
     * on a null enum.
     */
    public static Environment ENVIRONMENT = Environment.RELEASE;

    /**
     * Returns true for RELEASE only. HK, LG and TEST all give false, even though HK and LG have
     * their own https hosts.
     */
    public static boolean ifProEnv() {
        return ENVIRONMENT == Environment.RELEASE;
    }

    /**
     * All resolvers follow the same pattern: start from a test value, then let the switch replace
     * it for each of the four constants. Because every constant has a case, the initial value
     * survives only for a constant added later without a case.
     */
    private static String getWebgisUrl() {
        String str = URL_TEST_WEBGIS;

        // Switching on a null ENVIRONMENT throws NullPointerException here before any URL is
        // returned.
        switch (ENVIRONMENT) {
            case RELEASE:
                str = URL_RELEASE_WEBGIS;
                break;
            case LG:
                str = URL_LG_WEBGIS;
                break;
            case HK:
                str = URL_HK_WEBGIS;
                break;
            case TEST:
                str = URL_TEST_WEBGIS;
                break;
        }

        return str;
    }

    /**
     * Returns a tcp scheme URI with a port and no path, which suits an MQTT client rather than
     * HTTP concatenation. The initial string equals what LG and TEST assign, so it is also what a
     * constant without a case would get.
     */
    public static String getMqttServerUrl() {
        String str = "tcp://203.0.113.10:1884";

        switch (ENVIRONMENT) {
            // RELEASE has no statements and falls through to the HK line, so both environments
            // share one broker. Adding a break after RELEASE would leave RELEASE on the initial
            // test address.
            case RELEASE:
            case HK:
                str = "tcp://iot.freightiot.example:884";
                break;
            // LG and TEST assign the same address as the initial value, so these two cases change
            // nothing today. They keep each environment explicit if one of the addresses is
            // edited.
            case LG:
                str = "tcp://203.0.113.10:1884";
                break;
            case TEST:
                str = "tcp://203.0.113.10:1884";
                break;
        }

        return str;
    }

    /**
     * Resolves the msapp base, which nearly every endpoint getter in this class uses. For example,
     * with ENVIRONMENT set to LG, getMsappUrl returns URL_LG_MSAPP, and vehicle() appends
     * "/BASIC/app/vehicle/vehicle" to it.
     */
    private static String getMsappUrl() {
        String str = URL_TEST_MSAPP;

        switch (ENVIRONMENT) {
            case RELEASE:
                str = URL_RELEASE_MSAPP;
                break;
            case LG:
                str = URL_LG_MSAPP;
                break;
            case HK:
                str = URL_HK_MSAPP;
                break;
            case TEST:
                str = URL_TEST_MSAPP;
                break;
        }

        return str;
    }

    /**
     * Public access to the private msapp resolver. It returns the bare host, with no trailing
     * slash, so callers append their own "/"-prefixed path, as getCommonAppUrl does.
     */
    public static String getOpenMsappUrl() {
        return getMsappUrl();
    }

    /**
     * Login resolver. In the shown code, getG7CLoginOut and the two deprecated login getters build
     * on it.
     */
    private static String getLoginUrl() {
        String str = URL_TEST_LOGIN;

        switch (ENVIRONMENT) {
            case RELEASE:
                str = URL_RELEASE_LOGIN;
                break;
            case LG:
                str = URL_LG_LOGIN;
                break;
            case HK:
                str = URL_HK_LOGIN;
                break;
            case TEST:
                str = URL_TEST_LOGIN;
                break;
        }

        return str;
    }

    /**
     * Result ends with "#", so HTML paths become a hash route. For example, under RELEASE
     * homeBoardH5 yields the release H5 host followed by "/E6GuanLiH5_App/H5Page/#/homeBoard". The
     * initial value has the same shape but uses the test host.
     */
    private static String getH5Url() {
        String str = URL_TEST_H5 + "/E6GuanLiH5_App/H5Page/#"; // 开发版

        switch (ENVIRONMENT) {
            case RELEASE:
                str = URL_RELEASE_H5 + "/E6GuanLiH5_App/H5Page/#";
                break;
            case LG:
                str = URL_LG_H5 + "/E6GuanLiH5_App/H5Page/#";
                break;
            case HK:
                str = URL_HK_H5 + "/E6GuanLiH5_App/H5Page/#";
                break;
            // TEST drops the app page path and keeps only "/#". Under TEST, homeBoardH5 is
            // therefore the test host followed by "/#/homeBoard", unlike the longer path in the
            // initial value and in the other three cases.
            case TEST:
                str = URL_TEST_H5 + "/#";
                break;
        }

        return str;
    }

    /**
     * Mini-page resolver. Unlike getH5Url, its TEST case keeps the full SelfService path, so
     * maintainApply under TEST gives the test host followed by
     * "/E6GuanLiH5_SmallProgram/SelfService/#/maintainApply".
     */
    private static String getH5MiniUrl() {
        String str = URL_TEST_H5 + "/E6GuanLiH5_SmallProgram/SelfService/#";
        switch (ENVIRONMENT) {
            case RELEASE:
                str = URL_RELEASE_H5 + "/E6GuanLiH5_SmallProgram/SelfService/#";
                break;
            case LG:
                str = URL_LG_H5 + "/E6GuanLiH5_SmallProgram/SelfService/#";
                break;
            case HK:
                str = URL_HK_H5 + "/E6GuanLiH5_SmallProgram/SelfService/#";
                break;
            case TEST:
                str = URL_TEST_H5 + "/E6GuanLiH5_SmallProgram/SelfService/#";
                break;
        }

        return str;
    }

    /**
     * E3 resolver, used only by getApplyListAjax. The HK and TEST cases return the same string,
     * because their constants are equal.
     */
    private static String getE3Url() {
        String str = URL_TEST_E3;

        switch (ENVIRONMENT) {
            case RELEASE:
                str = URL_RELEASE_E3;
                break;
            case LG:
                str = URL_LG_E3;
                break;
            case HK:
                str = URL_HK_E3;
                break;
            case TEST:
                str = URL_TEST_E3;
                break;
        }

        return str;
    }

    //-------------------------   下面是接口地址的前缀 + 接口后缀   ---------------------------
    // 老版本接口
    @Deprecated
    public static String getLogin() {
        // 登录
        return getLoginUrl() + APIS.LOGIN;
    }

    // 老版本接口
    @Deprecated
    public static String getG7CLogin() {
        // Token登录
        return getLoginUrl() + APIS.G7CLOGIN;
    }

    /**
     * Joins the login base with the logout path. This getter is not marked deprecated, while the
     * login getters just above it are.
     */
    public static String getG7CLoginOut() {
        // 新版退出登录
        return getLoginUrl() + APIS.G7CLOGINOUT;
    }


    /**
     * Unread-message check, built on the msapp base like the message getters that follow.
     */
    public static String getIsHaveMessage() {
        return getMsappUrl() + APIS.GET_IS_HAVE_MESSAGE;
    }

    /**
     * Appends apiPath exactly as given, with no check. The path must start with "/": "/BUSINESS/x"
     * gives the msapp host + "/BUSINESS/x", while "BUSINESS/x" would run straight into the host
     * name. A null argument is appended as the text "null".
     */
    public static String getCommonAppUrl(String apiPath) {
        return getMsappUrl() + apiPath;
    }

    /**
     * Builds on the msapp base, even though its path names the BASIC module.
     */
    public static String getBluetoothElockListAll() {
        return getMsappUrl() + APIS.GET_BLUETOOTH_ELOCK_LIST_ALL;
    }

    /**
     * Arrears lookup on the msapp base. Its path sits under /BASIC/app/user, like the user-account
     * getters further down.
     */
    public static String getArrearsInfo() {
        return getMsappUrl() + APIS.GET_ARREARS_INFO;
    }

    /**
     * Uses the webgis base, not msapp, even though it sits among msapp getters. Under RELEASE it
     * resolves to the webgis host followed by "/App/MgtApp/GetStoreSignOrderCountAjax".
     */
    public static String getStoreSignOrderCount() {
        return getWebgisUrl() + APIS.GET_STORE_SIGN_ORDER_COUNT;
    }

    /**
     * The path starts with /LOGIN, but it is joined to the msapp base, not the login host. Under
     * LG it resolves to the LG msapp host plus "/LOGIN/app/softUpgrade/getUpgradeInformation".
     */
    public static String getUpgradeInformation() {
        return getMsappUrl() + APIS.GET_UPGRADE_INFORMATION;
    }

    /**
     * The method name starts with a capital letter and reads FIND_BLUETOOTH_ELOCK_COPRSET, whose
     * path ends in findBluetoothElockCorpSet.
     */
    public static String FindBluetoothElockCorpset() {
        return getMsappUrl() + APIS.FIND_BLUETOOTH_ELOCK_COPRSET;
    }

    /**
     * One of several bluetooth-lock getters whose paths share the
     * /BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage prefix on the msapp base.
     */
    public static String listWaitPictureOprRecord() {
        return getMsappUrl() + APIS.LIST_WAIT_PICTURE_OPR_RECORD;
    }

    public static String getElockUserId() {
        return getMsappUrl() + APIS.GET_ELOCK_USER_ID;
    }

    /**
     * Location check on the msapp base. Its result follows ENVIRONMENT like the other
     * bluetoothManage getters.
     */
    public static String isInUserBindArea() {
        return getMsappUrl() + APIS.IS_IN_USER_BIND_AREA;
    }

    public static String getUserBindArea() {
        return getMsappUrl() + APIS.GET_USER_BIND_AREA;
    }

    /**
     * Writes the home menu setting through a /FUNCTION path on msapp. selCommonSet reads the same
     * setting group.
     */
    public static String updateHomePageMenu() {
        return getMsappUrl() + APIS.UPDATE_HOME_PAGE_MENU;
    }

    /**
     * The message list comes from a /COMMON-MESSAGE-PUSH-CENTER path, but it is still joined to
     * the msapp base.
     */
    public static String listLastMsg() {
        return getMsappUrl() + APIS.LIST_LAST_MSG;
    }

    public static String allMsgMarkRead() {
        return getMsappUrl() + APIS.ALL_MSG_MARK_READ;
    }

    public static String getMessageSet() {
        return getMsappUrl() + APIS.GET_MESSAGE_SET;
    }

    /**
     * Message reminder setting. It and getMessageSet use /BUSINESS/app paths, while
     * updateMessageSetStatus uses /BUSINESS/app/commonAlarm.
     */
    public static String setMessageRemind() {
        return getMsappUrl() + APIS.SET_MESSAGE_REMIND;
    }

    public static String updateMessageSetStatus() {
        return getMsappUrl() + APIS.UPDATE_MESSAGE_SET_STATUS;
    }

    public static String getStoreTemHum() {
        return getMsappUrl() + APIS.GET_STORE_TEM_HUM;
    }

    /**
     * The only getter that uses getE3Url. Under RELEASE it gives the release E3 host followed by
     * "/BUSINESS/GetApplyListAjax".
     */
    public static String getApplyListAjax() {
        return getE3Url() + APIS.GET_APPLY_LIST;
    }

    /**
     * Another /LOGIN path that is joined to msapp rather than to the login host.
     */
    public static String ideaFeedback() {
        return getMsappUrl() + APIS.IDEA_FEEDBACK;
    }

    /**
     * Sub-account paging. This and the user-management getters below all use /BASIC/app/user paths
     * on msapp.
     */
    public static String userFindPage() {
        return getMsappUrl() + APIS.USER_FIND_PAGE;
    }

    /**
     * The method name says WeChat, but the URL is simply the msapp base plus the
     * SEND_WECHAT_BIND_SMS path.
     */
    public static String sendWechatBindSms() {
        return getMsappUrl() + APIS.SEND_WECHAT_BIND_SMS;
    }

    public static String getModifyPasswordInfo() {
        return getMsappUrl() + APIS.GET_MODIFY_PASSWORD_INFO;
    }

    public static String modifySubUserPassWord() {
        return getMsappUrl() + APIS.MODIFY_SUB_USER_PASSWORD;
    }

    public static String cancelBind() {
        return getMsappUrl() + APIS.CANCEL_BIND;
    }

    public static String getUserDetail() {
        return getMsappUrl() + APIS.GET_USER_DETAIL;
    }

    public static String saveUser() {
        return getMsappUrl() + APIS.SAVE_USER;
    }

    public static String getUserAllRole() {
        return getMsappUrl() + APIS.GET_USER_ALL_ROLE;
    }

    public static String enableUser() {
        return getMsappUrl() + APIS.ENABLE_USER;
    }

    public static String deleteUser() {
        return getMsappUrl() + APIS.DELETE_USER;
    }

    public static String getUserList() {
        return getMsappUrl() + APIS.GET_USER_LIST;
    }

    /**
     * Account password change. modifySubUserPassWord, above, targets a separate path for
     * sub-accounts.
     */
    public static String modifyPassword() {
        return getMsappUrl() + APIS.MODIFY_PASSWORD;
    }

    public static String getTempDetails() {
        return getMsappUrl() + APIS.GET_TEMP_DETAILS;
    }

    /**
     * Calls the constant UPDATE_PRINT_CORP_INFO, whose path ends in updPrintCorpInfo, matching the
     * method name.
     */
    public static String updPrintCorpInfo() {
        return getMsappUrl() + APIS.UPDATE_PRINT_CORP_INFO;
    }

    /**
     * Reads the personalised menu from a /FUNCTION path on the msapp base.
     */
    public static String selCommonSet() {
        return getMsappUrl() + APIS.SEL_COMMON_SET;
    }

    public static String getVehicleNoListWithPropertyByTerminalType() {
        return getMsappUrl() + APIS.GET_VEHICLE_NO_LIST_WITH_PROPERTY_BY_TERMINAL_TYPE;
    }

    public static String getVehicleNoListWithStatusByTerminalType() {
        return getMsappUrl() + APIS.GET_VEHICLE_NO_LIST_WITH_STATUS_BY_TERMINAL_TYPE;
    }

    /**
     * Reads GET_VEHICLE_RETRIEVAL_HISTORY; the path ends in getVehicleRetrievalHistoryInfo,
     * matching the method name.
     */
    public static String getVehicleRetrievalHistoryInfo() {
        return getMsappUrl() + APIS.GET_VEHICLE_RETRIEVAL_HISTORY;
    }

    /**
     * The path starts with /E6-CUSTOMER-WEB. Like the other customer-web paths below, it is still
     * joined to msapp.
     */
    public static String getTransportTaskList() {
        return getMsappUrl() + APIS.GET_TRANSPORT_TASK_LIST;
    }

    public static String getPlaceAndAreaByLonlat() {
        return getMsappUrl() + APIS.GET_PLACE_AND_AREA_BY_LON_LAT;
    }

    /**
     * Block-chain query. This and queryBlockChainInfo share the cold-chain temperDetail prefix on
     * msapp.
     */
    public static String queryBlockChainResult() {
        return getMsappUrl() + APIS.QUERY_BLOCK_CHAIN_RESULT;
    }

    public static String queryBlockChainInfo() {
        return getMsappUrl() + APIS.QUERY_BLOCK_CHAIN_INFO;
    }

    public static String findStatisticsInfo() {
        return getMsappUrl() + APIS.FIND_STATISTICS_INFO;
    }

    /**
     * The method is spelled Hydrumatic, while the constant and path are spelled hydraumatic; the
     * URL uses the path spelling.
     */
    public static String findByPageHydrumatic() {
        return getMsappUrl() + APIS.FIND_BY_PAGE_HYDRAUMATIC;
    }

    public static String getTempHumDetails() {
        return getMsappUrl() + APIS.GET_TEMP_HUM_DETAILS;
    }

    public static String getStoreFreezer() {
        return getMsappUrl() + APIS.GET_STORE_FREEZER;
    }

    public static String getFreezerStoreList() {
        return getMsappUrl() + APIS.GET_FREEZER_STORE_LIST;
    }

    public static String getGatewayThDetails() {
        return getMsappUrl() + APIS.GET_GATEWAY_TH_DETAILS;
    }

    /**
     * The method name says sel, but it reads SET_IN_OUT_AREA_DATA, whose path is
     * /BUSINESS/app/selInOutAreaData.
     */
    public static String selInOutAreaData() {
        return getMsappUrl() + APIS.SET_IN_OUT_AREA_DATA;
    }

    public static String getExportAreaOutAndInDetail() {
        return getMsappUrl() + APIS.GET_EXPORT_AREA_OUT_AND_IN_DETAIL;
    }

    public static String getStorageLocationAndPoint() {
        return getMsappUrl() + APIS.GET_STORAGE_LOCATION_AND_POINT;
    }

    public static String getStorageTemHum() {
        return getMsappUrl() + APIS.GET_STORAGE_TEM_HUM;
    }

    public static String getLocationStorageList() {
        return getMsappUrl() + APIS.GET_LOCATION_STORAGE_LIST;
    }

    public static String getMyLocationStorageList() {
        return getMsappUrl() + APIS.GET_MY_LOCATION_STORAGE_LIST;
    }

    public static String queryStorageInfoList() {
        return getMsappUrl() + APIS.QUERY_STORAGE_INFO_LIST;
    }

    public static String queryStorageDetail() {
        return getMsappUrl() + APIS.QUERY_STORAGE_DETAIL;
    }

    /**
     * The storage bind and unbind getters use the cold/storage prefix. The similarly named
     * updBindEquip and unbindEquip further down use cold/storeManage.
     */
    public static String updBindEquipStorage() {
        return getMsappUrl() + APIS.UPD_BIND_EQUIP_STORAGE;
    }

    public static String unbindEquipStorage() {
        return getMsappUrl() + APIS.UNBIND_EQUIP_STORAGE;
    }

    /**
     * Uses the cold/store path. queryEquipCode, further down, uses cold/storeManage, so the two
     * resolve to different URLs.
     */
    public static String queryEquipCodeStorage() {
        return getMsappUrl() + APIS.QUERY_EQUIP_CODE_STORAGE;
    }

    public static String queryEquip() {
        return getMsappUrl() + APIS.QUERY_EQUIP;
    }

    public static String getDeviceTemperatureAndHumidity() {
        return getMsappUrl() + APIS.GET_DEVICE_TEMPERATURE_AND_HUMIDITY;
    }

    public static String getTempAreaTempHumList() {
        return getMsappUrl() + APIS.GET_TEMP_AREA_TEMP_HUM_LIST;
    }

    public static String getTemperDetailList() {
        return getMsappUrl() + APIS.GET_TEMPER_DETAIL_LIST;
    }

    /**
     * Download of the temperature detail list. It shares the /E6-CUSTOMER-WEB/app/renfu/temp
     * prefix with getTemperDetailList.
     */
    public static String downloadTemperDetailList() {
        return getMsappUrl() + APIS.DOWNLOAD_TEMPER_DETAIL_LIST;
    }

    public static String getTemperaturePrintMissionByMissionCode() {
        return getMsappUrl() + APIS.GET_TEMPERATURE_PRINT_MISSION_BY_MISSION_CODE;
    }

    public static String getOdometerDetails() {
        return getMsappUrl() + APIS.GET_ODOMETER_DETAILS;
    }

    /**
     * The export path sits directly under /BUSINESS/app on the msapp base.
     */
    public static String getExportOdoCollect() {
        return getMsappUrl() + APIS.GET_EXPORT_ODO_COLLECT;
    }

    /**
     * Active-safety getters from here on use /BL-MODULE-ACTIVE-SAFETY-WEB paths joined to msapp.
     */
    public static String getActiveSafeHomeEvent() {
        return getMsappUrl() + APIS.GET_ACTIVE_SAFE_HOME_EVENT;
    }

    public static String queryActiveSafetyCount() {
        return getMsappUrl() + APIS.QUERY_ACTIVE_SAFETY_COUNT;
    }

    /**
     * Named after the constant POST_reviewEvent. The v2 review path is appended to msapp.
     */
    public static String POST_reviewEvent() {
        return getMsappUrl() + APIS.POST_reviewEvent;
    }

    public static String sendVoiceAlerts() {
        return getMsappUrl() + APIS.SEND_VOICE_ALERTS;
    }

    public static String updateMarkEventResult() {
        return getMsappUrl() + APIS.UPDATE_MARK_EVENT_RESULT;
    }

    /**
     * Event marking, version 2, under /app/event/v2. updateMarkEventResult above uses the older
     * activeApp path.
     */
    public static String markEventV2() {
        return getMsappUrl() + APIS.MARK_EVENT_V2;
    }

    public static String queryActiveSafetyEvents() {
        return getMsappUrl() + APIS.QUERY_ACTIVE_SAFETY_EVENTS;
    }

    /**
     * Paged events, version 2. The path ends in "/page" rather than a verb.
     */
    public static String queryEventPageV2() {
        return getMsappUrl() + APIS.QUERY_EVENT_PAGE_V2;
    }

    public static String getEventTypeTree() {
        return getMsappUrl() + APIS.GET_EVENT_TYPE_TREE;
    }

    public static String getActiveSafetyDetail() {
        return getMsappUrl() + APIS.GET_ACTIVE_SAFETY_DETAIL;
    }

    public static String getEventDetailV2() {
        return getMsappUrl() + APIS.GET_EVENT_DETAIL_V2;
    }

    /**
     * Returns an H5 page, with the vehicle id as a query inside the hash. Under RELEASE with vid
     * "V1" the result is the H5 base followed by
     * "/E6GuanLiH5_App/H5Page/#/truckInterveneNotice?truckId=V1". Because that query sits after
     * "#", it stays in the fragment, which browsers do not send to the server.
     */
    public static String getNotifyH5Url(String vid) {
        return getH5Url() + "/truckInterveneNotice?truckId=" + vid;
    }

    /**
     * Appends the four values verbatim in a fixed order: truckId, balarmTime, eventType, keyGuid.
     * They are not percent-encoded, and a null value appears as the text "null". For example, vid
     * "V1", time "T", eventType "E" and keyGuid "K" give the base +
     * "/truckInterveneNotice?truckId=V1&balarmTime=T&eventType=E&keyGuid=K".
     */
    public static String getInterveneH5Url(String vid, String time, String eventType, String keyGuid) {
        return getH5Url() + "/truckInterveneNotice?truckId=" + vid +
                "&balarmTime=" + time + "&eventType=" + eventType + "&keyGuid=" + keyGuid;
    }

    /**
     * The one-argument overload produces exactly the same string as getNotifyH5Url for the same
     * vid.
     */
    @Deprecated
    public static String getInterveneH5Url(String vid) {
        return getH5Url() + "/truckInterveneNotice?truckId=" + vid;
    }

    /**
     * The next group of getters uses the webgis base and /MgtApp paths. Under RELEASE this one
     * gives the webgis host + "/App/MgtApp/TrsptMonitListAjax".
     */
    public static String trsptMonitListAjax() {
        return getWebgisUrl() + APIS.TRSPT_MONIT_LIST_AJAX;
    }

    public static String trsptLineListAjax() {
        return getWebgisUrl() + APIS.TRSPT_LINE_LIST_AJAX;
    }

    /**
     * Webgis getter. Under HK and TEST it resolves to the same URL, because URL_HK_WEBGIS and
     * URL_TEST_WEBGIS are equal.
     */
    public static String getTrsptScheAlarmTrackLineAjax() {
        return getWebgisUrl() + APIS.GET_TRSPT_SCHE_ALARM_TRACK_LINE_AJAX;
    }

    public static String getTrsptScheTrackLinePageListAjax() {
        return getWebgisUrl() + APIS.GET_TRSPT_SCHE_TRACK_LINE_PAGE_LIST_AJAX;
    }

    public static String queryTrackWaybillNewAjax() {
        return getWebgisUrl() + APIS.QUERY_TRACK_WAYBULL_NEW_AJAX;
    }

    /**
     * Webgis track lookup, joined the same way as its neighbours.
     */
    public static String queryTrackByZHBIDAjax() {
        return getWebgisUrl() + APIS.QUERY_TRACK_BY_ZHB_ID_AJAX;
    }

    public static String vehicleByWaybillNoAjax() {
        return getWebgisUrl() + APIS.VEHICLE_BY_WAYBILL_NO_AJAX;
    }

    public static String getTrackTablePageListAjax() {
        return getWebgisUrl() + APIS.GET_TRACK_TABLE_PAGE_LIST_AJAX;
    }

    public static String getWaybillListCountAjax() {
        return getWebgisUrl() + APIS.GET_WAYBILL_LIST_COUNT_AJAX;
    }

    /**
     * Last getter of this webgis group. The getters after it return to the msapp base.
     */
    public static String selWaybillNewListAjax() {
        return getWebgisUrl() + APIS.SEL_WAYBILL_NEW_LIST_AJAX;
    }

    /**
     * Cold-chain storeManage path on msapp. getAbleEquipList below uses cold/storage instead.
     */
    public static String getAbleEquipListManage() {
        return getMsappUrl() + APIS.GET_ABLE_EQUIP_LIST_MANAGE;
    }

    public static String appStoreMonitorDetail() {
        return getMsappUrl() + APIS.APP_STORE_MONITOR_DETAIL;
    }

    public static String appStoreMonitorList() {
        return getMsappUrl() + APIS.APP_STORE_MONITOR_LIST;
    }

    public static String getAbleEquipList() {
        return getMsappUrl() + APIS.GET_ABLE_EQUIP_LIST;
    }

    /**
     * The banner list is served from an active-safety path, not a BUSINESS one.
     */
    public static String getAdvertisementList() {
        return getMsappUrl() + APIS.GET_ADVERTISEMENT_LIST;
    }

    public static String vehicleRunningBoard() {
        return getMsappUrl() + APIS.VEHICLE_RUNNING_BOARD;
    }

    /**
     * Reads EQUIP_USING_RUNNING_BOARD, whose path is /BUSINESS/app/equipUsingBoard.
     */
    public static String equipUsingBoard() {
        return getMsappUrl() + APIS.EQUIP_USING_RUNNING_BOARD;
    }

    /**
     * The video getters that follow all use /BUSINESS/app/video paths on msapp, some with a
     * /download segment and some without.
     */
    public static String getVideoFilesRequest() {
        return getMsappUrl() + APIS.GET_VIDEO_FILES_REQUEST;
    }

    /**
     * Reads GET_VIDEO_FILES; the method and constant names differ.
     */
    public static String queryVideoFiles() {
        return getMsappUrl() + APIS.GET_VIDEO_FILES;
    }

    /**
     * Reads GET_OPEN_VIDEO, whose path ends in getOpenReviewVideoDirect under /download.
     */
    public static String queryOpenVideo() {
        return getMsappUrl() + APIS.GET_OPEN_VIDEO;
    }

    /**
     * Reads GET_OPEN_VIDEO_RENEW_URL. The renew path is under /download, unlike getRenewVideo's
     * path.
     */
    public static String queryVideoRenewUrl() {
        return getMsappUrl() + APIS.GET_OPEN_VIDEO_RENEW_URL;
    }

    public static String getCloseReviewVideo() {
        return getMsappUrl() + APIS.GET_CLOSE_REVIEW_VIDEO;
    }

    public static String getFixedMessages() {
        return getMsappUrl() + APIS.GET_FIXED_MESSAGES;
    }

    public static String deleteFixedMessages() {
        return getMsappUrl() + APIS.DELETE_FIXED_MESSAGES;
    }

    public static String shortMessage() {
        return getMsappUrl() + APIS.SHORT_MESSAGE;
    }

    /**
     * Live video open. This path lacks the /download segment that the review-video paths carry.
     */
    public static String openVideo() {
        return getMsappUrl() + APIS.OPEN_VIDEO;
    }

    public static String getRenewVideo() {
        return getMsappUrl() + APIS.GET_RENEW_VIDEO;
    }

    public static String getCloseVideo() {
        return getMsappUrl() + APIS.GET_CLOSE_VIDEO;
    }

    public static String getVehicleRealTimeData() {
        return getMsappUrl() + APIS.GET_VEHICLE_REAL_TIME_DATA;
    }

    /**
     * The audio getters below use /BL-MODULE-ACTIVE-SAFETY-WEB/app/audio paths, not the /BUSINESS
     * video paths.
     */
    public static String openAudio() {
        return getMsappUrl() + APIS.OPEN_AUDIO;
    }

    public static String getAudioUrl() {
        return getMsappUrl() + APIS.GET_AUDIO_URL;
    }

    public static String getRenewAudio() {
        return getMsappUrl() + APIS.GET_RENEW_AUDIO;
    }

    public static String getCloseAudio() {
        return getMsappUrl() + APIS.GET_CLOSE_AUDIO;
    }

    public static String getSuccessVideoCount() {
        return getMsappUrl() + APIS.GET_SUCCESS_VIDEO_COUNT;
    }

    public static String getRequestVideoBatchDownDirective() {
        return getMsappUrl() + APIS.GET_REQUEST_VIDEO_BATCH_DOWN_DIRECTIVE;
    }

    /**
     * Track by time uses a /MONITOR path. getTrackInfoList, next, uses /IOT-TRACK, so the two
     * differ in both module and host path.
     */
    public static String getTrackByTime() {
        return getMsappUrl() + APIS.GET_TRACK_BY_TIME;
    }

    public static String getTrackInfoList() {
        return getMsappUrl() + APIS.GET_TRACK_INFO_LIST;
    }

    /**
     * Switches the live video tab through a /BUSINESS/app/video path.
     */
    public static String tabVideo() {
        return getMsappUrl() + APIS.TAB_VIDEO;
    }

    public static String findForPage() {
        return getMsappUrl() + APIS.FIND_FOR_PAGE;
    }

    public static String getRequestVideoDownDirective() {
        return getMsappUrl() + APIS.GET_REQUEST_VIDEO_DOWN_DIRECTIVE;
    }

    public static String findVideoCount() {
        return getMsappUrl() + APIS.FIND_VIDEO_COUNT;
    }

    /**
     * The flash-picture getters share the /BUSINESS/app/media prefix on msapp.
     */
    public static String getFlashPicturePage() {
        return getMsappUrl() + APIS.GET_FLASH_PICTURE_PAGE;
    }

    public static String getFlashStat() {
        return getMsappUrl() + APIS.GET_FLASH_STAT;
    }

    public static String getTrackPictureType() {
        return getMsappUrl() + APIS.GET_TRACK_PICTURE_TYPE;
    }

    public static String getFlashRanking() {
        return getMsappUrl() + APIS.GET_FLASH_RANKING;
    }

    public static String getFlashStatForEvent() {
        return getMsappUrl() + APIS.GET_FLASH_STAT_FOR_EVENT;
    }

    /**
     * Reads GET_VEHICLE_ACC_STATUS_ONLINE. The path is appended exactly as stored.
     */
    public static String getVehicleACCStatusAndOnLineStatus() {
        return getMsappUrl() + APIS.GET_VEHICLE_ACC_STATUS_ONLINE;
    }

    /**
     * This path has no /app segment after the module name, unlike most cold-chain paths, but it
     * still goes on the msapp base.
     */
    public static String queryEquipRouteDes() {
        return getMsappUrl() + APIS.QUERY_EQUIP_ROUTE_DES;
    }

    /**
     * The method is spelled Deatil; it reads QUERY_STORE_DETAIL, whose path keeps the
     * queryStoreDeatil spelling.
     */
    public static String queryStoreDeatil() {
        return getMsappUrl() + APIS.QUERY_STORE_DETAIL;
    }

    /**
     * storeManage bind. Compare with updBindEquipStorage, which uses the cold/storage path.
     */
    public static String updBindEquip() {
        return getMsappUrl() + APIS.UPD_BIND_EQUIP;
    }

    public static String unbindEquip() {
        return getMsappUrl() + APIS.UNBIND_EQUIP;
    }

    public static String queryEquipCode() {
        return getMsappUrl() + APIS.QUERY_EQUIP_CODE;
    }

    public static String queryStorePageList() {
        return getMsappUrl() + APIS.QUERY_STORE_PAGE_LIST;
    }

    public static String getVideoVehicleList() {
        return getMsappUrl() + APIS.GET_VIDEO_VEHICLE_LIST;
    }

    /**
     * Stop-run details under /BUSINESS/app/stopRun, on msapp.
     */
    public static String findStopRun() {
        return getMsappUrl() + APIS.FIND_STOP_RUN;
    }

    public static String findReplayData() {
        return getMsappUrl() + APIS.FIND_REPLAY_DATA;
    }

    /**
     * Event type counts come from the active-safety module, although the neighbouring getters are
     * BUSINESS paths.
     */
    public static String findEventTypeCountList() {
        return getMsappUrl() + APIS.FIND_EVENT_TYPE_COUNT_LIST;
    }

    public static String getAlarmByPage() {
        return getMsappUrl() + APIS.GET_ALARM_BY_PAGE;
    }

    /**
     * Geofence lookup by coordinates uses the /BASIC/app/element/mapLine prefix shared by the area
     * getters below.
     */
    public static String getElectricFenceInfoByLonLat() {
        return getMsappUrl() + APIS.GET_ELECTRIC_FENCE_INFO_BY_LON_LAT;
    }

    public static String listVehicleDynamicState() {
        return getMsappUrl() + APIS.LIST_VEHICLE_DYNAMIC_STATE;
    }

    public static String getVehicleAlarmCount() {
        return getMsappUrl() + APIS.GET_VEHICLE_ALARM_COUNT;
    }

    public static String getTemperatureInfo() {
        return getMsappUrl() + APIS.GET_TEMPERATURE_INFO;
    }

    public static String getTemperatureDetailInfo() {
        return getMsappUrl() + APIS.GET_TEMPERATURE_DETAIL_INFO;
    }

    public static String getTemperatureChangeInfo() {
        return getMsappUrl() + APIS.GET_TEMPERATURE_CHANGE_INFO;
    }

    /**
     * Area getters from here to getPermissoinMap share the mapLine prefix on msapp.
     */
    public static String getAreaList() {
        return getMsappUrl() + APIS.GET_AREA_LIST;
    }

    public static String saveOrEditArea() {
        return getMsappUrl() + APIS.SAVE_OR_EDIT_AREA;
    }

    public static String getAreaCategoryList() {
        return getMsappUrl() + APIS.GET_AREA_CATEGORY_LIST;
    }

    public static String getBigDataRecommendAreaInfo() {
        return getMsappUrl() + APIS.GET_BIG_DATA_RECOMMEND_AREA_INFO;
    }

    /**
     * Reads GET_PERMISSION_MAP, whose path keeps the getPermissoin spelling used in the method
     * name.
     */
    public static String getPermissoinMap() {
        return getMsappUrl() + APIS.GET_PERMISSION_MAP;
    }

    /**
     * The terminalTrack getters, for sharing and equipment records, use /BASIC/app/terminalTrack
     * on msapp.
     */
    public static String equipInfoApp() {
        return getMsappUrl() + APIS.EQUIP_INFO_APP;
    }

    public static String equipments() {
        return getMsappUrl() + APIS.EQUIPMENTS;
    }

    public static String updateEquipName() {
        return getMsappUrl() + APIS.UPDATE_EQUIP_NAME;
    }

    public static String getTerminalStatusCountApp() {
        return getMsappUrl() + APIS.GET_TERMINAL_STATUS_COUNT_APP;
    }

    /**
     * terminalBase binding getters, on the same msapp base as queryEquip and queryEquipByPage.
     */
    public static String updUnBindProtEquip() {
        return getMsappUrl() + APIS.UPD_UNBIND_PROT_EQUIP;
    }

    public static String updFastBindVehicle() {
        return getMsappUrl() + APIS.UPD_FAST_BIND_VEHICLE;
    }

    public static String getEquipTypeListByUser() {
        return getMsappUrl() + APIS.GET_EQUIP_TYPE_LIST_BY_USER;
    }

    public static String queryEquipByPage() {
        return getMsappUrl() + APIS.QUERY_EQUIP_BY_PAGE;
    }

    public static String equipmentRecords() {
        return getMsappUrl() + APIS.EQUIPMENT_RECORDS;
    }

    public static String saveShareTime() {
        return getMsappUrl() + APIS.SAVE_SHARE_TIME;
    }

    /**
     * /IOT-TRACK path on the msapp base. The track getters that follow use the same module.
     */
    public static String getTrackLinePageList() {
        return getMsappUrl() + APIS.GET_TRACK_LINE_PAGE_LIST;
    }

    /**
     * Despite the Ajax suffix, this goes on the msapp base with an /IOT-TRACK path, not on webgis
     * like the /MgtApp Ajax getters.
     */
    public static String getCarStopListAjax() {
        return getMsappUrl() + APIS.GET_CAR_STOP_LIST_AJAX;
    }

    public static String getTrackPlayList() {
        return getMsappUrl() + APIS.GET_TRACK_PLAY_LIST;
    }

    public static String getPlaceNameByLonLat() {
        return getMsappUrl() + APIS.GET_PLACE_NAME_BY_LON_LAT;
    }

    /**
     * Temperature details for track replay, from the /IOT-TRACK mgtApp/replay path on msapp.
     */
    public static String getTempDetailsForTrack() {
        return getMsappUrl() + APIS.GET_TEMP_DETAILS_FOR_TRACK;
    }

    /**
     * The path is /BUSINESS/alarm/fatiguedDriver with no /app segment. saveFatigueLevelSet uses
     * the same prefix.
     */
    public static String getFatigueLevelSet() {
        return getMsappUrl() + APIS.GET_FATIGUE_LEVEL_SET;
    }

    public static String findPageFatigued() {
        return getMsappUrl() + APIS.FIND_PAGE_FATIGUED;
    }

    public static String saveFatigueLevelSet() {
        return getMsappUrl() + APIS.SAVE_FATIGUE_LEVEL_SET;
    }

    /**
     * Fatigued-driver settings use /BUSINESS/app/fatiguedDriverSet, a different prefix from the
     * level-set pair above.
     */
    public static String getFatiguedDriverSet() {
        return getMsappUrl() + APIS.GET_FATIGUED_DRIVER_SET;
    }

    public static String updateFatigueDriverSet() {
        return getMsappUrl() + APIS.UPDATE_FATIGUED_DRIVER_SET;
    }

    public static String saveFatigueDriverSet() {
        return getMsappUrl() + APIS.SAVE_FATIGUED_DRIVER_SET;
    }

    /**
     * The abnormal-run group offers find, get, update and save paths under
     * /BUSINESS/app/abnormalRun.
     */
    public static String findPageAbnormalRun() {
        return getMsappUrl() + APIS.FIND_PAGE_ABNORMAL_RUN;
    }

    public static String getAbnormalRunAlarmSet() {
        return getMsappUrl() + APIS.GET_ABNORMAL_RUN_ALARM_SET;
    }

    public static String updateAbnormalRunAlarmSet() {
        return getMsappUrl() + APIS.UPDATE_ABNORMAL_RUN_ALARM_SET;
    }

    public static String saveAbnormalRunAlarmSet() {
        return getMsappUrl() + APIS.SAVE_ABNORMAL_RUN_ALARM_SET;
    }

    /**
     * Deletes common alarm settings through a /BUSINESS/app/commonAlarm path.
     */
    public static String deleteAlarmCommonSetById() {
        return getMsappUrl() + APIS.DELETE_ALARM_COMMON_SET_BY_ID;
    }

    /**
     * Contact paging uses a /BASIC path, even though it sits among BUSINESS alarm getters.
     */
    public static String findByPageLinkman() {
        return getMsappUrl() + APIS.FIND_BY_PAGE_LINKMAN;
    }

    /**
     * The over-speed group offers find, get, update and save paths under overSpeedSet.
     */
    public static String findPageOverSpeed() {
        return getMsappUrl() + APIS.FIND_PAGE_OVER_SPEED;
    }

    public static String getOverSpeedAlarmSet() {
        return getMsappUrl() + APIS.GET_OVER_SPEED_ALARM_SET;
    }

    public static String updateOverSpeedAlarmSet() {
        return getMsappUrl() + APIS.UPDATE_OVER_SPEED_ALARM_SET;
    }

    public static String saveOverSpeedAlarmSet() {
        return getMsappUrl() + APIS.SAVE_OVER_SPEED_ALARM_SET;
    }

    /**
     * The over-temperature group, together with deleteNoticeLinkman, uses the overTempSet prefix.
     */
    public static String findPageOverTemp() {
        return getMsappUrl() + APIS.FIND_PAGE_OVER_TEMP;
    }

    public static String getOverTempAlarmSet() {
        return getMsappUrl() + APIS.GET_OVER_TEMP_ALARM_SET;
    }

    public static String updateOverTempAlarmSet() {
        return getMsappUrl() + APIS.UPDATE_OVER_TEMP_ALARM_SET;
    }

    public static String saveOverTempAlarmSet() {
        return getMsappUrl() + APIS.SAVE_OVER_TEMP_ALARM_SET;
    }

    public static String deleteNoticeLinkman() {
        return getMsappUrl() + APIS.DELETE_NOTICE_LINKMAN;
    }

    /**
     * The robbing alarm group: find, get, save and update.
     */
    public static String findPageRobbing() {
        return getMsappUrl() + APIS.FIND_PAGE_ROBBING;
    }

    public static String getRobbingAlarmSet() {
        return getMsappUrl() + APIS.GET_ROBBING_ALARM_SET;
    }

    public static String saveRobbingAlarmSet() {
        return getMsappUrl() + APIS.SAVE_ROBBING_ALARM_SET;
    }

    public static String updateRobbingAlarmSet() {
        return getMsappUrl() + APIS.UPDATE_ROBBING_ALARM_SET;
    }

    /**
     * The stop alarm group under /BUSINESS/app/stop.
     */
    public static String findPageStop() {
        return getMsappUrl() + APIS.FIND_PAGE_STOP;
    }

    public static String getStopCarAlarmSet() {
        return getMsappUrl() + APIS.GET_STOP_CAR_ALARM_SET;
    }

    public static String saveStopCarAlarmSet() {
        return getMsappUrl() + APIS.SAVE_STOP_CAR_ALARM_SET;
    }

    public static String updateStopCarAlarmSet() {
        return getMsappUrl() + APIS.UPDATE_STOP_CAR_ALARM_SET;
    }

    /**
     * The index board getters below mix /BUSINESS paths with cold-chain IndexBoard paths, all on
     * msapp.
     */
    public static String getVehicleUsingBoard() {
        return getMsappUrl() + APIS.GET_VEHICLE_USING_BOARD;
    }

    public static String vehicleBoard() {
        return getMsappUrl() + APIS.VEHICLE_BOARD;
    }

    /**
     * Cold-chain IndexBoard path; vehicleBoard and storageBoard share it.
     */
    public static String storeBoard() {
        return getMsappUrl() + APIS.STORE_BOARD;
    }

    public static String storageBoard() {
        return getMsappUrl() + APIS.STORAGE_BOARD;
    }

    /**
     * Status counts for the current account, on the msapp base.
     */
    public static String getIndexStatInfo() {
        return getMsappUrl() + APIS.GET_INDEX_STAT_INFO;
    }

    public static String getIndexAreaStatInfo() {
        return getMsappUrl() + APIS.GET_INDEX_AREA_STAT_INFO;
    }

    public static String getAreaDetail() {
        return getMsappUrl() + APIS.GET_AREA_DETAIL;
    }

    public static String delPointArea() {
        return getMsappUrl() + APIS.DEL_POINT_AREA;
    }

    /**
     * Organisation tree under /BASIC/app/organization. getGroupTreeList, next, uses the user path.
     */
    public static String getOrganizationTree() {
        return getMsappUrl() + APIS.GET_ORGANIZATION_TREE;
    }

    public static String getGroupTreeList() {
        return getMsappUrl() + APIS.GET_GROUP_TREE_LIST;
    }

    public static String getVehicleListForNavigation() {
        return getMsappUrl() + APIS.GET_VEHICLE_LIST_FOR_NAVIGATION;
    }

    /**
     * Reads GET_GATEWAY_SET_LIST, whose path ends in getGatewaySelList, matching the method name.
     */
    public static String getGatewaySelList() {
        return getMsappUrl() + APIS.GET_GATEWAY_SET_LIST;
    }

    public static String getLabelListByVehicleId() {
        return getMsappUrl() + APIS.GET_LABEL_LIST_BY_VEHICLE_ID;
    }

    /**
     * The gateway label getters use the /app/gateway prefix of the cold-chain module.
     */
    public static String getLabelBindInfoScan() {
        return getMsappUrl() + APIS.GET_LABEL_BIND_INFO_SCAN;
    }

    public static String getAbleBindLabelList() {
        return getMsappUrl() + APIS.GET_ABLE_BIND_LABEL_LIST;
    }

    public static String manyLabelsBindGateway() {
        return getMsappUrl() + APIS.MANY_LABELS_BIND_GATEWAY;
    }

    /**
     * Storage monitor list and detail use the cold/storagemonitor prefix. The store monitor
     * getters above use cold/storemonitor.
     */
    public static String appStorageMonitorList() {
        return getMsappUrl() + APIS.APP_STORAGE_MONITOR_LIST;
    }

    public static String appStorageMonitorDetail() {
        return getMsappUrl() + APIS.APP_STORAGE_MONITOR_DETAIL;
    }

    /**
     * Signing getters here use the webgis base with /MgtApp paths. Under LG, for example, this
     * gives the LG webgis host + "/App/MgtApp/GetSigningOrderListAjax".
     */
    public static String getSigningOrderListAjax() {
        return getWebgisUrl() + APIS.GET_SIGNING_ORDER_LIST_AJAX;
    }

    public static String orderSignAjax() {
        return getWebgisUrl() + APIS.ORDER_SIGN_AJAX;
    }

    public static String getStoreSignOrderListAjax() {
        return getWebgisUrl() + APIS.GET_STORE_SIGN_ORDER_LIST_AJAX;
    }

    public static String getOrderDetailsAjax() {
        return getWebgisUrl() + APIS.GET_ORDER_DETAILS_AJAX;
    }

    public static String getStoreSignHistoryOrderAjax() {
        return getWebgisUrl() + APIS.GET_STORE_SIGN_HISTORY_ORDER_AJAX;
    }

    /**
     * Returns a webgis /MgtApp upload address. This is separate from getFileUploadUrl, which uses
     * the fixed release file host.
     */
    public static String uploadFile() {
        return getWebgisUrl() + APIS.UPLOAD_FILE;
    }

    public static String orderDenySignAjax() {
        return getWebgisUrl() + APIS.ORDER_DENY_SIGN_AJAX;
    }

    /**
     * Back to msapp for the bluetooth-lock record getters.
     */
    public static String saveBluetoothElockOperRecord() {
        return getMsappUrl() + APIS.SAVE_BLUETOOTH_ELOCK_OPER_RECORD;
    }

    /**
     * Reads OUTLINE_LOCK_AUTH, whose path ends in bluetoothElockApplet/query.
     */
    public static String getLockUnlineAuth() {
        return getMsappUrl() + APIS.OUTLINE_LOCK_AUTH;
    }

    /**
     * Reads the lower-camel-case constant findLastEnableRightToken on the same applet prefix.
     */
    public static String findLastEnableRightToken() {
        return getMsappUrl() + APIS.findLastEnableRightToken;
    }

    public static String saveBluetoothleLockErrorOprRecord() {
        return getMsappUrl() + APIS.SAVE_BLUETOOTH_ELOCK_ERROR_OPR_RECORD;
    }

    public static String listBluetoothleLockOprRecord() {
        return getMsappUrl() + APIS.LIST_BLUETOOTH_ELOCK_OPR_RECORD;
    }

    public static String saveHardwareRecord() {
        return getMsappUrl() + APIS.SAVE_HARDWARE_RECORD;
    }

    /**
     * V2 record path; saveHardwareRecord keeps the original path, and each getter returns its own
     * URL.
     */
    public static String saveHardwareRecordV2() {
        return getMsappUrl() + APIS.SAVE_HARDWARE_RECORD_V2;
    }

    public static String uploadVoucher() {
        return getMsappUrl() + APIS.UPLOAD_VOUCHER;
    }

    public static String operateLogRemark() {
        return getMsappUrl() + APIS.OPERATE_LOG_REMARK;
    }

    /**
     * Alarm check under /trace/bluetoothElockEquip of the smart-trace module.
     */
    public static String checkAlarm() {
        return getMsappUrl() + APIS.CHECK_ALARM;
    }

    /**
     * Waybill getters from here to getEquipAjax use the webgis base and /MgtApp paths.
     */
    public static String getWaybillList() {
        return getWebgisUrl() + APIS.GET_WAYBILL_LIST;
    }

    public static String bindWaybillEquip() {
        return getWebgisUrl() + APIS.BIND_WAYBILL_EQUIP;
    }

    public static String getWaybillDetail() {
        return getWebgisUrl() + APIS.GET_WAYBILL_DETAIL;
    }

    public static String scanBindWaybillEquip() {
        return getWebgisUrl() + APIS.SCAN_BIND_WAYBILL_EQUIP;
    }

    public static String getEquipTrackLineAjax() {
        return getWebgisUrl() + APIS.GET_EQUIP_TRACK_LINE_AJAX;
    }

    public static String getEventForMapAjax() {
        return getWebgisUrl() + APIS.GET_EVENT_FOR_MAP_AJAX;
    }

    public static String getWaybillEventList() {
        return getWebgisUrl() + APIS.GET_WAYBILL_EVENT_LIST;
    }

    public static String getEquipAjax() {
        return getWebgisUrl() + APIS.GET_EQUIP_AJAX;
    }

    /**
     * Instruction history returns to the msapp base.
     */
    public static String getInstructionHistoryList() {
        return getMsappUrl() + APIS.GET_INSTRUCTION_HISTORY_LIST;
    }

    /**
     * The path starts with /FUNCTION/instruction and has no /app segment. It is joined to msapp
     * like the others.
     */
    public static String sendLcdDirectiveForVehicleNotice() {
        return getMsappUrl() + APIS.SEND_LC_DIRECTIVE_FOR_VEHCILE_NOTICE;
    }

    public static String getConCommonMsgPage() {
        return getMsappUrl() + APIS.GET_CON_COMMON_MSG_PAGE;
    }

    public static String deleteConCommonMsg() {
        return getMsappUrl() + APIS.DELETE_CON_COMMON_MSG;
    }

    /**
     * Reads GET_GATEWAY_TH_EQUIP_IDS, a cold-chain gatewayTempHum path.
     */
    public static String getGatewayThByEquipIds() {
        return getMsappUrl() + APIS.GET_GATEWAY_TH_EQUIP_IDS;
    }

    public static String getPrintCorpList() {
        return getMsappUrl() + APIS.GET_PRINT_CORP_LIST;
    }

    /**
     * Reads GET_EXPORT_TEMP_DETAILS, whose path ends in exportTempDetails.
     */
    public static String exportTempHumDetails() {
        return getMsappUrl() + APIS.GET_EXPORT_TEMP_DETAILS;
    }

    public static String getCountNumber() {
        return getMsappUrl() + APIS.GET_COUNT_NUMBER;
    }

    /**
     * Vehicle file getters use /BUSINESS/app/carFile paths.
     */
    public static String findByPageCarFile() {
        return getMsappUrl() + APIS.FIND_BY_PAGE_CAR_FILE;
    }

    public static String getDetailCarFile() {
        return getMsappUrl() + APIS.GET_DETAIL_CAR_FILE;
    }

    public static String deleteCarFile() {
        return getMsappUrl() + APIS.DELETE_CAR_FILE;
    }

    /**
     * The certificate getters, together with the remind-set getters below, share
     * /BUSINESS/app/certificateApp.
     */
    public static String findDetailCertificate() {
        return getMsappUrl() + APIS.FIND_DETAIL_CERTIFICATE;
    }

    public static String findByPageCertificate() {
        return getMsappUrl() + APIS.FIND_BY_PAGE_CERTIFICATE;
    }

    public static String saveCertificate() {
        return getMsappUrl() + APIS.SAVE_CERTIFICATE;
    }

    public static String batchDeleteCertificate() {
        return getMsappUrl() + APIS.BATCH_DELETE_CERTIFICATE;
    }

    public static String getRemindObjTypes() {
        return getMsappUrl() + APIS.GET_REMIND_OBJ_TYPES;
    }

    /**
     * The car-keep group. Most use /BUSINESS/app/carKeep, but getCarKeepType's path is
     * /BUSINESS/carKeep without /app.
     */
    public static String findByPageCarKeep() {
        return getMsappUrl() + APIS.FIND_BY_PAGE_CAR_KEEEP;
    }

    public static String findDetailCarKeep() {
        return getMsappUrl() + APIS.FIND_DETAIL_CAR_KEEEP;
    }

    public static String insertCarKeep() {
        return getMsappUrl() + APIS.INSERT_CAR_KEEP;
    }

    public static String updateCarKeep() {
        return getMsappUrl() + APIS.UPDATE_CAR_KEEP;
    }

    /**
     * This path has no /app segment, unlike the other carKeep paths around it.
     */
    public static String getCarKeepType() {
        return getMsappUrl() + APIS.GET_CAR_KEEP_TYPE;
    }

    public static String deleteCarKeep() {
        return getMsappUrl() + APIS.DELETE_CAR_KEEP;
    }

    /**
     * The insurance getters use /BUSINESS/insurance with no /app segment.
     */
    public static String addInsurance() {
        return getMsappUrl() + APIS.ADD_INSURANCE;
    }

    public static String updateInsuranceByInsuranceId() {
        return getMsappUrl() + APIS.UPDATE_INSURANCE_BY_INSURANCE_ID;
    }

    public static String getInsuranceDetailsByInsuranceId() {
        return getMsappUrl() + APIS.GET_INSURANCE_DETAIL_BY_INSURANCE_ID;
    }

    public static String delInsuranceByInsuranceId() {
        return getMsappUrl() + APIS.DEL_INSURANCE_BY_INSURANCE_ID;
    }

    public static String getInsuranceByPage() {
        return getMsappUrl() + APIS.GET_INSURANCE_BY_PAGE;
    }

    /**
     * Remind settings under the certificateApp prefix.
     */
    public static String saveRemindSet() {
        return getMsappUrl() + APIS.SAVE_REMIND_SET;
    }

    public static String getSetDetail() {
        return getMsappUrl() + APIS.GET_SET_DETAIL;
    }

    public static String delRemindSet() {
        return getMsappUrl() + APIS.DEL_REMIND_SET;
    }

    public static String getSetList() {
        return getMsappUrl() + APIS.GET_SET_LIST;
    }

    /**
     * Dictionary types come from a /FUNCTION/app path on msapp.
     */
    public static String dictionaryTypeList() {
        return getMsappUrl() + APIS.DICTIONARY_TYPE_LIST;
    }

    public static String getNotSetCarKeepType() {
        return getMsappUrl() + APIS.GET_NOT_SET_CAR_KEEP_TYPE;
    }

    /**
     * The waybill, ZHB and storage-gateway getters here use the webgis base with /MgtApp paths.
     */
    public static String selWaybillListAjax() {
        return getWebgisUrl() + APIS.SEL_WAYBILL_LIST_AJAX;
    }

    public static String selWaybillGoodsListAjax() {
        return getWebgisUrl() + APIS.SEL_WAYBILL_GOODS_LIST_AJAX;
    }

    public static String selZHBInfoAjax() {
        return getWebgisUrl() + APIS.SEL_ZHB_INFO_AJAX;
    }

    public static String goodBindZHbBAjax() {
        return getWebgisUrl() + APIS.GOOD_BIND_ZHB_B_AJAX;
    }

    /**
     * Unused gateway and label list from the webgis base. Under RELEASE it is the webgis host +
     * "/App/MgtApp/SelUnUseGateWayLableListAjax".
     */
    public static String selUnUseGateWayLableListAjax() {
        return getWebgisUrl() + APIS.SEL_UNUSE_GATEWAY_LABLE_LIST_AJAX;
    }

    public static String updStorageBindGWAjax() {
        return getWebgisUrl() + APIS.UPD_STORAGE_BIND_GW_AJAX;
    }

    public static String getGateWayListByCkIDAjax() {
        return getWebgisUrl() + APIS.GET_GATEWAY_LIST_BY_CKID_AJAX;
    }

    public static String updLocationLableOprAjax() {
        return getWebgisUrl() + APIS.UPD_LOCATION_LABLE_OPR_AJAX;
    }

    public static String selLinkManListByStorageIDAjax() {
        return getWebgisUrl() + APIS.SEL_LINKMAN_LIST_BY_STORAGE_ID_AJAX;
    }

    public static String selWbUserListByStorageIDAjax() {
        return getWebgisUrl() + APIS.SEL_WB_USER_LIST_BY_STORAGE_ID_AJAX;
    }

    public static String selAbleLocationLabelListAjax() {
        return getWebgisUrl() + APIS.SEL_ABLE_LOCATION_LABEL_LIST_AJAX;
    }

    /**
     * Last webgis getter of this group before the vehicle getters return to msapp.
     */
    public static String getLableListByGWIDAjax() {
        return getWebgisUrl() + APIS.GET_LABLE_LIST_BY_GWID_AJAX;
    }

    /**
     * The vehicle tree uses /BASIC/app/vehicle/vehicle on msapp.
     */
    public static String vehicle() {
        return getMsappUrl() + APIS.VEHICLE;
    }

    public static String getVehicleDetail() {
        return getMsappUrl() + APIS.GET_VEHICLE_DETAIL;
    }

    /**
     * The trailer path is /MONITOR/monitor/trailer, with no /app segment, on msapp.
     */
    public static String getTrailerList() {
        return getMsappUrl() + APIS.GET_TRAILER_LIST;
    }

    /**
     * Group settings use /BASIC/app/groupSetting; insert, update, list and delete each have their
     * own path.
     */
    public static String insGroupAjax() {
        return getMsappUrl() + APIS.INS_GROUP_AJAX;
    }

    public static String updGroupAjax() {
        return getMsappUrl() + APIS.UPD_GROUP_AJAX;
    }

    public static String getGroupInfo() {
        return getMsappUrl() + APIS.GET_GROUP_INFO;
    }

    public static String deleteGroupInfo() {
        return getMsappUrl() + APIS.DELETE_GROUP_INFO;
    }

    /**
     * Scan and door-check getters use the webgis base with /MgtApp paths.
     */
    public static String scanCode() {
        return getWebgisUrl() + APIS.SCAN_CODE;
    }

    public static String checkIsOpenSuc() {
        return getWebgisUrl() + APIS.CHECK_IS_OPEN_SUC;
    }

    /**
     * Vehicle monitor getters mix /MONITOR and cold-chain vehicle paths, all on msapp.
     */
    public static String getCarsMonitData() {
        return getMsappUrl() + APIS.GET_CARS_MONIT_DATA;
    }

    public static String getVehicleMonitDetail() {
        return getMsappUrl() + APIS.GET_VEHICLE_MONIT_DETAIL;
    }

    public static String getMapMonitDataForApp() {
        return getMsappUrl() + APIS.GET_MAP_MONIT_DATA_FOR_APP;
    }

    public static String getFlickerPicDetail() {
        return getMsappUrl() + APIS.GET_FLICKER_PIC_DETAIL;
    }

    public static String getFlickerPicList() {
        return getMsappUrl() + APIS.GET_FLICKER_PIC_LIST;
    }

    /**
     * Temperature alarm setting on the cold/vehicle path.
     */
    public static String getTempAlarmSet() {
        return getMsappUrl() + APIS.GET_TEMP_ALARM_SET;
    }

    public static String getElectricFenceInfo() {
        return getMsappUrl() + APIS.GET_ELECTRIC_FENCE_INFO;
    }

    /**
     * Picture instruction under /MONITOR/app/monitor/instruction, shared with shortMessage and the
     * fixed-message getters.
     */
    public static String pictureInstruction() {
        return getMsappUrl() + APIS.PICTURE_INSTRUCTION;
    }

    public static String getSingleVehicleUsing() {
        return getMsappUrl() + APIS.GET_SINGLE_VEHICLE_USING;
    }

    public static String getPointEquipInfoByCarId() {
        return getMsappUrl() + APIS.GET_POINT_EQUIP_INFO_BY_CAR_ID;
    }

    public static String addSharingInfo() {
        return getMsappUrl() + APIS.ADD_SHARING_INFO;
    }

    /**
     * Driver getters use /BASIC/app/driver paths.
     */
    public static String getSimDriverListByCarId() {
        return getMsappUrl() + APIS.GET_SIM_DRIVER_LIST_CAR_ID;
    }

    public static String updVehicleDriverCon() {
        return getMsappUrl() + APIS.UPD_VEHICLE_DRIVER_CON;
    }

    public static String insDriverInfo() {
        return getMsappUrl() + APIS.INS_DRIVER_INFO;
    }

    public static String updDriverInfo() {
        return getMsappUrl() + APIS.UPD_DRIVER_INFO;
    }

    public static String getDriverListByPage() {
        return getMsappUrl() + APIS.GET_DRIVER_LIST_BY_PAGE;
    }

    public static String getDriverList() {
        return getMsappUrl() + APIS.GET_DRIVER_LIST;
    }

    /**
     * Area alarm getters use /BUSINESS/app/areaAlarm, including findTemplateList and
     * deleteWarning.
     */
    public static String getAreaAlarmDetail() {
        return getMsappUrl() + APIS.GET_AREA_ALARM_DETAIL;
    }

    public static String updateAreaAlarmDetail() {
        return getMsappUrl() + APIS.UPDATE_AREA_ALARM_DETAIL;
    }

    public static String saveAreaAlarmDetail() {
        return getMsappUrl() + APIS.SAVE_AREA_ALARM_DETAIL;
    }

    public static String batchDeleteAreaAlarmDetail() {
        return getMsappUrl() + APIS.BATCH_DELETE_AREA_ALARM_DETAIL;
    }

    public static String findPageArea() {
        return getMsappUrl() + APIS.FIND_PAGE_AREA;
    }

    public static String findTemplateList() {
        return getMsappUrl() + APIS.FIND_TEMPLATE_LIST;
    }

    public static String deleteWarning() {
        return getMsappUrl() + APIS.DELETE_WARNING;
    }

    /**
     * Alarm summary reports under /BUSINESS/app/alarm.
     */
    public static String vehicleAlarmSummaryReport() {
        return getMsappUrl() + APIS.VEHICLE_ALARM_SUMMARY_REPORT;
    }

    public static String vehicleEventAlarmSummaryReport() {
        return getMsappUrl() + APIS.VEHICLE_EVENT_ALARM_SUMMARY_REPORT;
    }

    public static String vehicleOverSpeedSumAndFatigueSum() {
        return getMsappUrl() + APIS.VEHICLE_OVER_SPEED_SUM_AND_FATIGUE_SUM;
    }

    /**
     * H5 page getters join getH5Url with an HTML route. Under RELEASE this gives the H5 host +
     * "/E6GuanLiH5_App/H5Page/#/productLable"; under TEST it gives the test host +
     * "/#/productLable".
     */
    public static String productLableH5() {
        return getH5Url() + HTML.PRODUCT_LABLE;
    }

    public static String homeBoardH5() {
        return getH5Url() + HTML.HOME_BOARD;
    }

    public static String coldChainBoardH5() {
        return getH5Url() + HTML.COLD_CHAIN_BOARD;
    }

    public static String productBloockH5() {
        return getH5Url() + HTML.PRODUCT_BLOOCK;
    }

    /**
     * Reads PRODUCT_GATEEAY, whose value is "/productGateway".
     */
    public static String productGatewayH5() {
        return getH5Url() + HTML.PRODUCT_GATEEAY;
    }

    /**
     * Reads CODE_CHAIN, whose value is "/coldchain".
     */
    public static String codeChain() {
        return getH5Url() + HTML.CODE_CHAIN;
    }

    public static String orgTree() {
        return getH5Url() + HTML.ORG_TREE;
    }

    public static String oilAnalyse() {
        return getH5Url() + HTML.OIL_ANALYSE;
    }

    public static String speedAnalyseH5() {
        return getH5Url() + HTML.SPEED_ANALYSE;
    }

    public static String storeAlarm() {
        return getH5Url() + HTML.STORE_ALARM;
    }

    public static String deviceException() {
        return getH5Url() + HTML.DEVICE_EXCEPTION;
    }

    public static String deviceElectric() {
        return getH5Url() + HTML.DEVICE_ELECTRIC;
    }

    public static String warehouseAlarm() {
        return getH5Url() + HTML.WAREHOUSE_ALARM;
    }

    public static String vehicleManageWarn() {
        return getH5Url() + HTML.VEHICLE_MANAGE_WARN;
    }

    public static String linkManManage() {
        return getH5Url() + HTML.LINKMAN_MANAGE;
    }

    public static String systemRemind() {
        return getH5Url() + HTML.SYSTEM_REMIND;
    }

    public static String vehicleAlarm() {
        return getH5Url() + HTML.VEHICLE_ALARM;
    }

    public static String vehicleTempQuery() {
        return getH5Url() + HTML.VEHICLE_TEMP_QUERY;
    }

    public static String securityRanking() {
        return getH5Url() + HTML.SECURITY_RANKING;
    }

    public static String vehicleTeam() {
        return getH5Url() + HTML.VEHICLE_TEAM;
    }

    /**
     * Vehicle analysis pages: speed, oil and odometer routes on the same H5 base.
     */
    public static String speedAnalyseVehicle() {
        return getH5Url() + HTML.SPEED_ANALYSE_VEHICLE;
    }

    public static String oilAnalyseVehicle() {
        return getH5Url() + HTML.OIL_ANALYSE_VEHICLE;
    }

    public static String odometerAnalyseVehicle() {
        return getH5Url() + HTML.ODOMETER_ANALYSE_VEHICLE;
    }

    /**
     * The mini pages from here use getH5MiniUrl, so even under TEST they keep the SelfService
     * path, for example the test host + "/E6GuanLiH5_SmallProgram/SelfService/#/maintainApply".
     */
    public static String maintainApply() {
        return getH5MiniUrl() + HTML.MAINTAIN_APPLY;
    }

    public static String checkLinkIndex() {
        return getH5MiniUrl() + HTML.CHECK_LINK_INDEX;
    }

    public static String reinstallApply() {
        return getH5MiniUrl() + HTML.REINSTALL_APPLY;
    }

    public static String modifyRegName() {
        return getH5MiniUrl() + HTML.MODIFY_REGNAME;
    }

    /**
     * Last mini page. The getters after it return to msapp endpoints.
     */
    public static String serviceRecords() {
        return getH5MiniUrl() + HTML.SERVICE_RECORDS;
    }

    /**
     * The cloud e-lock getters use smart-trace paths. This one uses a /common segment, and the
     * others use /app.
     */
    public static String getResendCount() {
        return getMsappUrl() + APIS.GET_RESEND_COUNT;
    }

    /**
     * Reads GET_LOCK_COUNT, whose path ends in getRemainingLockCount.
     */
    public static String getLockCount() {
        return getMsappUrl() + APIS.GET_LOCK_COUNT;
    }

    public static String getGenerateUnlockSignature() {
        return getMsappUrl() + APIS.GENERATE_UNLOCK_SIGNATURE;
    }

    public static String getCheckRemainingCount() {
        return getMsappUrl() + APIS.CHECK_REMAINING_COUNT;
    }

    /**
     * OTA upgrade task and status report share the bluetoothElock/ota prefix.
     */
    public static String getUpgradeTask() {
        return getMsappUrl() + APIS.GET_UPGRADE_TASK;
    }

    public static String getReportUpgradeStatus() {
        return getMsappUrl() + APIS.GET_REPORT_UPGRADE_STATUS;
    }

    /**
     * Never consults ENVIRONMENT: every environment gets the release file host followed by
     * "/api/upload/fildUploadPublicByInputStream".
     */
    public static String getFileUploadUrl() {
        return URL_RELEASE_FILE + APIS.FILD_UPLOAD_PUBLIC_BY_INPUTSTREAM; // 正式版上传文件地址
    }

    /**
     * Returns a fixed absolute URL, the same in every environment.
     */
    public static String getPrivacyH5() {
        return "https://static.cdnhost.example/fe-cdn/micro-privacy/android-app-policy/index.html";
    }

    /**
     * Fixed absolute URL as well, unaffected by ENVIRONMENT.
     */
    public static String getUserAbstractH5() {
        return "https://static.cdnhost.example/fe-cdn/micro-privacy/android-app-abstract/index.html";
    }

    /*
    * 存放接口
    * */
    public interface APIS {
        /**
         * Every constant in this interface is a relative path starting with "/" and carries no
         * host. Interface fields are implicitly public static final, so they can be read but never
         * reassigned. The getters above choose the host for each one.
         */
        String ADD_INSURANCE = "/BUSINESS/insurance/addInsurance"; // 新增保险单

        String ADD_SHARING_INFO = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/addSharingInfo"; // 添加温度分享

        String ALL_MSG_MARK_READ = "/BUSINESS/app/message/allMsgMarkRead"; // 消息全部已读

        String APP_STORAGE_MONITOR_DETAIL = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storagemonitor/appStorageMonitorDetail"; // app端获取仓库详情

        String APP_STORAGE_MONITOR_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storagemonitor/appStorageMonitorList"; // app端获取仓库列表

        String APP_STORE_MONITOR_DETAIL = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorDetail"; // app端获取网点仓库详情

        String APP_STORE_MONITOR_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorList"; // app端获取网点列表

        String BATCH_DELETE_AREA_ALARM_DETAIL = "/BUSINESS/app/areaAlarm/batchDeleteAreaAlarmSet"; // 批量删除区域告警

        String BATCH_DELETE_CERTIFICATE = "/BUSINESS/app/certificateApp/batchDelete"; // 批量删除证件牌照

        /**
         * /MgtApp paths such as this one are joined only to the webgis base, so they resolve under
         * its "/App" segment.
         */
        String BIND_WAYBILL_EQUIP = "/MgtApp/BindWaybillEquip"; // 绑定设备或标签(按运单)

        String CANCEL_BIND = "/BASIC/app/user/cancelBind"; // 取消绑定

        String CHECK_ALARM = "/BL-MODULE-SMART-TRACE-WEB/trace/bluetoothElockEquip/check/alarm"; // 蓝牙异常停留报警检测

        String CHECK_IS_OPEN_SUC = "/MgtApp/CheckIsOpenSuc"; // 扫码成功后检测柜门是否已打开

        String CHECK_REMAINING_COUNT = "/BL-MODULE-SMART-TRACE-WEB/trace/cloudElock/app/checkRemainingCount"; // 验证离线开锁剩余开锁次数

        String DELETE_ALARM_COMMON_SET_BY_ID = "/BUSINESS/app/commonAlarm/deleteAlarmCommonSetById"; // 根据多个消息名称删除消息

        String DELETE_CAR_FILE = "/BUSINESS/app/carFile/deleteCarFile"; // 根据id删除车辆档案信息

        String DELETE_CAR_KEEP = "/BUSINESS/app/carKeep/delete"; // 根据id删除车牌保养

        String DELETE_CON_COMMON_MSG = "/BUSINESS/app/instruction/deleteConCommonMsg"; // 删除调度消息

        String DELETE_FIXED_MESSAGES = "/MONITOR/app/monitor/instruction/deleteFixedMessages"; // 删除固定短信

        String DELETE_GROUP_INFO = "/BASIC/app/groupSetting/deleteGroupInfo"; // 根据id删除车辆所在组

        String DELETE_NOTICE_LINKMAN = "/BUSINESS/app/overTempSet/deleteNoticeLinkman"; // 温超编辑报警删除关联联系人

        String DELETE_USER = "/BASIC/app/user/deleteUser"; // 删除子账号

        String DELETE_WARNING = "/BUSINESS/app/areaAlarm/deleteWarning"; // 根据ID删除区域设置(设置列表点击X进行的删除)

        String DEL_INSURANCE_BY_INSURANCE_ID = "/BUSINESS/insurance/delInsuranceByInsuranceId"; // 根据保险单ID删除所选单据

        String DEL_POINT_AREA = "/BASIC/app/element/mapLine/delPointArea"; // 地理围栏编辑删除

        String DEL_REMIND_SET = "/BUSINESS/app/certificateApp/delRemindSet"; // 删除提醒明细

        String DICTIONARY_TYPE_LIST = "/FUNCTION/app/dictionary/dictionaryTypeList"; // 获取字典类型自定义信息

        String DOWNLOAD_TEMPER_DETAIL_LIST = "/E6-CUSTOMER-WEB/app/renfu/temp/downloadTemperDetailList"; // 下载温度明细列表

        String ENABLE_USER = "/BASIC/app/user/enableUser"; // 使子账号可用

        String EQUIPMENTS = "/BASIC/app/terminalTrack/equipments"; // 位置共享

        String EQUIPMENT_RECORDS = "/BASIC/app/terminalTrack/equipmentRecords"; // 获取共享的数据

        String EQUIP_INFO_APP = "/BASIC/app/terminalTrack/equipInfoApp"; // 选车共享时，获取车辆信息

        String EQUIP_USING_RUNNING_BOARD = "/BUSINESS/app/equipUsingBoard"; // 设备概况（设备管理首页）

        String EXPORT_TEMP_HUM_DETAILS = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/exportTempHumDetails"; // 导出

        /**
         * Joined only to URL_RELEASE_FILE by getFileUploadUrl, never to an ENVIRONMENT-selected
         * host.
         */
        String FILD_UPLOAD_PUBLIC_BY_INPUTSTREAM = "/api/upload/fildUploadPublicByInputStream"; // 上传文件

        String FIND_BLUETOOTH_ELOCK_COPRSET = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/findBluetoothElockCorpSet"; // 检查蓝牙锁的申请配置，是否可操作

        String FIND_BY_PAGE_CAR_FILE = "/BUSINESS/app/carFile/findByPage"; // 分页获取车辆档案信息

        String FIND_BY_PAGE_CAR_KEEEP = "/BUSINESS/app/carKeep/findByPage"; // 分页获取车牌保养

        String FIND_BY_PAGE_CERTIFICATE = "/BUSINESS/app/certificateApp/findByPage"; // 分页获得证件牌照

        String FIND_BY_PAGE_HYDRAUMATIC = "/BUSINESS/app/report/hydraumaticDetail/findByPage"; // 液压升降明细分页

        String FIND_BY_PAGE_LINKMAN = "/BASIC/app/linkman/findByPage"; // 查询联系人管理

        String FIND_DETAIL_CAR_KEEEP = "/BUSINESS/app/carKeep/findDetail"; // 根据车牌保养id获取车牌保养的详细信息

        String FIND_DETAIL_CERTIFICATE = "/BUSINESS/app/certificateApp/findDetail"; // 根据证件id获取证件详细信息

        String FIND_EVENT_TYPE_COUNT_LIST = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/findEventTypeCountList"; // 根据车牌获取事件类型数量列表

        String FIND_FOR_PAGE = "/BUSINESS/app/video/download/findForPage"; // 查询请求下载分页视频文件

        String FIND_PAGE_ABNORMAL_RUN = "/BUSINESS/app/abnormalRun/findPage"; // 查询异常行驶列表

        String FIND_PAGE_AREA = "/BUSINESS/app/areaAlarm/findPage"; // 查询区域告警报警网点

        String FIND_PAGE_FATIGUED = "/BUSINESS/app/fatiguedDriverSet/findPage"; // 查询疲劳驾驶列表

        String FIND_PAGE_OVER_SPEED = "/BUSINESS/app/overSpeedSet/findPage"; // 查询超速报警列表

        String FIND_PAGE_OVER_TEMP = "/BUSINESS/app/overTempSet/findPage"; // 查询温度超标报警列表

        String FIND_PAGE_ROBBING = "/BUSINESS/app/robbing/findPage"; // 查询劫警报警列表

        String FIND_PAGE_STOP = "/BUSINESS/app/stop/findPage"; // 查询停车报警列表

        String FIND_REPLAY_DATA = "/BUSINESS/app/report/findReplayData"; // 根据车辆ID、日期查询轨迹回放数据

        String FIND_STATISTICS_INFO = "/BUSINESS/app/report/hydraumaticDetail/findStatisticsInfo"; // 液压升降模块查询统计数据

        String FIND_STOP_RUN = "/BUSINESS/app/stopRun/findStopRun"; // 停车未转明细分页

        String FIND_TEMPLATE_LIST = "/BUSINESS/app/areaAlarm/findTemplateList"; // 根据车辆ID获取部分区域模板列表

        String FIND_VIDEO_COUNT = "/BUSINESS/app/video/download/findVideoCount"; // 查询各种下载状态的视频数量

        /**
         * Joined to the login base by the deprecated token-login getter, not to msapp.
         */
        String G7CLOGIN = "/app/usercenter/checkAppToken";// 用户登录

        /**
         * Joined to the login base by getG7CLoginOut.
         */
        String G7CLOGINOUT = "/app/signOut"; // 用户退出登录

        String G7QueryUserCenter = "/BASIC/app/user/queryUserCenter"; // 获取用户中心信息

        String G7directInviteSMS = "/BASIC/app/user/directInviteSMS"; // 新版邀请（绑定）子账号

        String G7getInviteState = "/BASIC/app/user/getInviteState"; // 新版 获取子账号邀请状态

        String G7resendInviteSMS = "/BASIC/app/user/resendInviteSMS"; // 新版 重新邀请子账号

        String GENERATE_UNLOCK_SIGNATURE = "/BL-MODULE-SMART-TRACE-WEB/trace/cloudElock/app/generateUnlockSignature"; // 蓝牙锁生成解锁的签名信息

        String GET_ABLE_BIND_LABEL_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/gateway/getAbleBindLabelList"; // 获取可绑定的标签列表

        String GET_ABLE_EQUIP_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/getAbleEquipList"; // 根据车牌获取可绑定设备

        String GET_ABLE_EQUIP_LIST_MANAGE = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/getAbleEquipList"; // 获取当前终端信息的位置列表

        String GET_ABNORMAL_RUN_ALARM_SET = "/BUSINESS/app/abnormalRun/getAbnormalRunAlarmSet"; // 获取异常行驶详情

        String GET_ACTIVE_SAFETY_DETAIL = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/getActiveSafetyDetail"; // 车辆主动安全详情

        String GET_ACTIVE_SAFE_HOME_EVENT = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/getActiveSafeHomeEvent"; // 根据车牌获取安全监控首页信息

        String GET_ADVERTISEMENT_LIST = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/getAdvertisementList"; // Banner广告列表展示

        String GET_ALARM_BY_PAGE = "/BUSINESS/app/alarm/getAlarmByPage"; // 分页查询报警(查询某个时间段)

        /**
         * The one path joined to the E3 base, through getApplyListAjax.
         */
        String GET_APPLY_LIST = "/BUSINESS/GetApplyListAjax"; // 获取审批列表

        String GET_AREA_ALARM_DETAIL = "/BUSINESS/app/areaAlarm/getAreaAlarmDetail"; // 根据ID获取区域设置中明细(编辑区域告警时的数据展示)

        String GET_AREA_CATEGORY_LIST = "/BASIC/app/element/mapLine/getAreaCategoryList"; // 获取区域分类列表

        String GET_AREA_DETAIL = "/BASIC/app/element/mapLine/getAreaDetail"; // 地理围栏编辑查询

        String GET_AREA_LIST = "/BASIC/app/element/mapLine/getAreaList"; // 获取地理围栏列表 地理围栏列表

        String GET_ARREARS_INFO = "/BASIC/app/user/getArrearsInfo"; // 费用查询

        String GET_AUDIO_URL = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getAudioUrl"; // 获取已打开音频文件

        String GET_BIG_DATA_RECOMMEND_AREA_INFO = "/BASIC/app/element/mapLine/getBigDataRecommendAreaInfo"; // 大数据推荐网点信息

        String GET_BLUETOOTH_ELOCK_LIST_ALL = "/BASIC/app/bluetoothEblock/getBluetoothElockListAll"; // 车辆详情->获取设备信息

        String GET_CARS_MONIT_DATA = "/MONITOR/app/vehicleMonitor/getCarsMonitData"; // 监控的车列表

        String GET_CAR_KEEP_TYPE = "/BUSINESS/carKeep/getCarKeepType"; // 获取车牌保养设置类型

        /**
         * An /IOT-TRACK path, yet getCarStopListAjax joins it to msapp despite the Ajax-style
         * name.
         */
        String GET_CAR_STOP_LIST_AJAX = "/IOT-TRACK/mgtApp/replay/getCarStopListAjax"; // 运单异常所有节点滑动轴停留阶段图

        String GET_CLOSE_AUDIO = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getCloseAudio"; // 关闭取证

        String GET_CLOSE_REVIEW_VIDEO = "/BUSINESS/app/video/download/getCloseReviewVideo"; // 关闭下载视频

        String GET_CLOSE_VIDEO = "/BUSINESS/app/video/getCloseVideo"; // 关闭APP视频请求

        String GET_CON_COMMON_MSG_PAGE = "/BUSINESS/app/instruction/getConCommonMsgPage"; // 获取调度消息

        String GET_COUNT_NUMBER = "/BUSINESS/app/carFile/getCountNumber"; // 查询车辆档案信息中各种类型档案信息的数量

        String GET_DETAIL_CAR_FILE = "/BUSINESS/app/carFile/getDetail"; // 根据id获取车辆档案信息详情

        String GET_DEVICE_TEMPERATURE_AND_HUMIDITY = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/device/temperatureAndHumidity/getDeviceTemperatureAndHumidity"; // 设备管理的温湿度信息

        String GET_DRIVER_LIST = "/BASIC/app/driver/getDriverList"; // 获取车辆的所有驾驶员

        String GET_DRIVER_LIST_BY_PAGE = "/BASIC/app/driver/getDriverListByPage"; // 分页获取企业下的所有驾驶员

        String GET_ELECTRIC_FENCE_INFO = "/BASIC/app/element/mapLine/getElectricFenceInfo"; // 获取某个区域的电子围栏格点信息

        String GET_ELECTRIC_FENCE_INFO_BY_LON_LAT = "/BASIC/app/element/mapLine/getElectricFenceInfoByLonLat"; // 间隔距离计算区域

        String GET_ELOCK_USER_ID = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/getElockUserId"; // 查询用户绑定的设备

        String GET_EQUIP_AJAX = "/MgtApp/GetEquipAjax"; // 改签单根据运单号获取绑定设备

        String GET_EQUIP_TRACK_LINE_AJAX = "/MgtApp/GetEquipTrackLineAjax"; // 单个定位设备轨迹信息集合

        String GET_EQUIP_TYPE_LIST_BY_USER = "/BASIC/app/terminalBase/getEquipTypeListByUser"; // 获取企业已维护的设备类型

        String GET_EVENT_DETAIL_V2 = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/event/v2/getEventDetail"; // 获取事件详情

        String GET_EVENT_FOR_MAP_AJAX = "/MgtApp/GetEventForMapAjax"; // 获取待签收的事件

        String GET_EVENT_TYPE_TREE = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/event/v2/getEventTypeTree"; // 获取事件类型树

        String GET_EXPORT_AREA_OUT_AND_IN_DETAIL = "/BUSINESS/app/getExportAreaOutAndInDetail"; // 上下货数据报表导出

        String GET_EXPORT_ODO_COLLECT = "/BUSINESS/app/getExportOdoCollect"; // 获取里程汇总导出URL

        /**
         * Read by exportTempHumDetails.
         */
        String GET_EXPORT_TEMP_DETAILS = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/exportTempDetails"; // 导出

        String GET_FATIGUED_DRIVER_SET = "/BUSINESS/app/fatiguedDriverSet/getFatiguedDriverSet"; // 获取疲劳驾驶设置

        String GET_FATIGUE_LEVEL_SET = "/BUSINESS/alarm/fatiguedDriver/getFatigueLevelSet"; // 获取疲劳驾驶明细设置

        String GET_FIXED_MESSAGES = "/MONITOR/app/monitor/instruction/getFixedMessages"; // 获取固定短信

        String GET_FLASH_PICTURE_PAGE = "/BUSINESS/app/media/getFlashPicturePage"; // 查询报警信息视频列表接口

        String GET_FLASH_RANKING = "/BUSINESS/app/media/getFlashRanking"; // 查询指示车牌报警相片排名接口

        String GET_FLASH_STAT = "/BUSINESS/app/media/getFlashStat"; // 查询轨迹回放相片统计接口

        String GET_FLASH_STAT_FOR_EVENT = "/BUSINESS/app/media/getFlashStatForEvent"; // 查询报警信息相片统计接口

        String GET_FLICKER_PIC_DETAIL = "/BUSINESS/app/vehicle/getFlickerPicDetail"; // 电子围栏和sos闪图列表相片详细信息

        String GET_FLICKER_PIC_LIST = "/BUSINESS/app/vehicle/getFlickerPicList"; // 电子围栏和sos闪图列表

        String GET_FREEZER_STORE_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getFreezerStoreList"; // app端获取配货额和出货量

        String GET_GATEWAY_LIST_BY_CKID_AJAX = "/MgtApp/GetGateWayListByCkIDAjax"; // 获取仓库绑定的网关ID

        String GET_GATEWAY_SET_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/gatewayTempHum/getGatewaySelList"; // 获取网关列表

        String GET_GATEWAY_TH_DETAILS = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/gatewayTempHum/getGatewayThDetails"; // app端网关温度详情

        String GET_GATEWAY_TH_EQUIP_IDS = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/gatewayTempHum/getGatewayThByEquipIds"; // app端获取网关信息

        String GET_GROUP_INFO = "/BASIC/app/groupSetting/getGroupInfo"; // 根据企业id获取所有车辆组

        String GET_GROUP_TREE_LIST = "/BASIC/app/user/getGroupTreeList"; // 获取车辆分组树状列表

        String GET_INDEX_AREA_STAT_INFO = "/BUSINESS/app/getIndexAreaStatInfo"; // 获取车辆账号下在某些区域的统计信息

        String GET_INDEX_STAT_INFO = "/BUSINESS/app/getIndexStatInfo"; // 获取车辆账号下某些状态的统计信息(某个页面筛选状态顶部的数量展示)

        String GET_INSTRUCTION_HISTORY_LIST = "/BUSINESS/app/instruction/getInstructionHistoryList"; // 获取指令跟踪

        String GET_INSURANCE_BY_PAGE = "/BUSINESS/insurance/getInsuranceByPage"; // 根据当前负责人ID，分页查询保险单

        String GET_INSURANCE_DETAIL_BY_INSURANCE_ID = "/BUSINESS/insurance/getInsuranceDetailsByInsuranceId"; // 根据保险单ID查询保险单详情

        String GET_IS_HAVE_MESSAGE = "/BUSINESS/app/getIsHaveMessage"; // 是否有未读消息(底部消息图标红点处理)

        String GET_LABEL_BIND_INFO_SCAN = "/BL-MODULE-COLD-CHAIN-WEB/app/gateway/getLabelBindInfoScan"; // 扫一扫无车牌标签信息查询

        String GET_LABEL_LIST_BY_VEHICLE_ID = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/gatewayTempHum/getLabelListByVehicleId"; // app端获取网关下的标签

        String GET_LABLE_LIST_BY_GWID_AJAX = "/MgtApp/GetLableListByGWIDAjax"; // 获取网关绑定的标签

        String GET_LOCATION_STORAGE_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getLocationStorageList"; // app端获取我的位置，选址页面获取经纬度

        String GET_LOCK_COUNT = "/BL-MODULE-SMART-TRACE-WEB/trace/cloudElock/app/getRemainingLockCount"; // 获取剩余开锁次数

        String GET_MAP_MONIT_DATA_FOR_APP = "/MONITOR/app/vehicleMonitor/getMapMonitDataForApp"; // 监控的车监控数据

        String GET_MESSAGE_SET = "/BUSINESS/app/getMessageSet"; // 获取消息设置

        String GET_MODIFY_PASSWORD_INFO = "/BASIC/app/user/getModifyPasswordInfo"; // 获取忘记密码修改信息

        String GET_MY_LOCATION_STORAGE_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getMyLocationStorageList"; // app端获取我的仓库，选址页获取仓库数据

        String GET_NOT_SET_CAR_KEEP_TYPE = "/BUSINESS/app/carKeep/getNotSetCarKeepType"; // 获取未设置过的车牌保养类型

        String GET_ODOMETER_DETAILS = "/BUSINESS/app/getOdometerDetails"; // app端获取里程汇总

        String GET_OPEN_VIDEO = "/BUSINESS/app/video/download/getOpenReviewVideoDirect"; // 打开视频文件（调度安全审核）

        String GET_OPEN_VIDEO_RENEW_URL = "/BUSINESS/app/video/download/getRenewReviewVideo"; // 审核管理-获取下载文件的续播URL

        String GET_ORDER_DETAILS_AJAX = "/MgtApp/GetOrderDetailsAjax"; // 显示运单基本信息以及运单详单

        String GET_ORGANIZATION_TREE = "/BASIC/app/organization/getOrganizationTree"; // 通过获取组织结构树

        String GET_OVER_SPEED_ALARM_SET = "/BUSINESS/app/overSpeedSet/getOverSpeedAlarmSet"; // 获取超速报警详情

        String GET_OVER_TEMP_ALARM_SET = "/BUSINESS/app/overTempSet/getOverTempAlarmSet"; // 获取温超报警详情

        String GET_PERMISSION_MAP = "/BASIC/app/element/mapLine/getPermissoinMap"; // 查看或编辑地理围栏基础数据

        String GET_PLACE_AND_AREA_BY_LON_LAT = "/BUSINESS/app/getPlaceAndAreaByLonlat"; // 根据经纬度获取地址和区域的集合

        String GET_PLACE_NAME_BY_LON_LAT = "/IOT-TRACK/app/track/getPlaceNameByLonLat"; // 根据经纬度获取地址名称

        String GET_POINT_EQUIP_INFO_BY_CAR_ID = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/pointEquip/getPointEquipInfoByCarId"; //根据车牌获取车辆、盯车终端统计数据

        String GET_PRINT_CORP_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getPrintCorpList"; // 获取打印单位界面数据

        String GET_REMIND_OBJ_TYPES = "/BUSINESS/app/certificateApp/getRemindObjTypes"; // 获取提醒对象类型

        String GET_RENEW_AUDIO = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/getRenewAudio"; // 续播已打开音频

        String GET_RENEW_VIDEO = "/BUSINESS/app/video/getRenewVideo"; // 获取视频续播

        String GET_REPORT_UPGRADE_STATUS = "/BL-MODULE-SMART-TRACE-WEB/app/trace/bluetoothElock/ota/reportUpgradeStatus"; // 上报升级状态

        String GET_REQUEST_VIDEO_BATCH_DOWN_DIRECTIVE = "/BUSINESS/app/video/download/getRequestVideoBatchDownDirective"; // 发送指令批量下载视频

        String GET_REQUEST_VIDEO_DOWN_DIRECTIVE = "/BUSINESS/app/video/download/getRequestVideoDownDirective"; // 发送指令下载视频

        String GET_RESEND_COUNT = "/BL-MODULE-SMART-TRACE-WEB/trace/cloudElock/common/getResendCount"; // 获取离线开锁需要重传的次数

        String GET_ROBBING_ALARM_SET = "/BUSINESS/app/robbing/getRobbingAlarmSet"; // 获取劫警详情

        String GET_SET_DETAIL = "/BUSINESS/app/certificateApp/getSetDetail"; // 获取提醒明细详情

        String GET_SET_LIST = "/BUSINESS/app/certificateApp/getSetList"; // 根据关联方类型，过滤车牌来获取提醒设置

        String GET_SIGNING_ORDER_LIST_AJAX = "/MgtApp/GetSigningOrderListAjax"; // 获取司机签收订单信息

        String GET_SIM_DRIVER_LIST_CAR_ID = "/BASIC/app/driver/getSimDriverListByCarId"; // 获取车辆对应的驾驶员

        String GET_SINGLE_VEHICLE_USING = "/BUSINESS/app/getSingleVehicleUsing"; // 车辆概况（点击车牌小箭头）

        String GET_STOP_CAR_ALARM_SET = "/BUSINESS/app/stop/getStopCarAlarmSet"; // 获取停车报警详情

        String GET_STORAGE_LOCATION_AND_POINT = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStorageLocationAndPoint"; // app端获取点位信息

        String GET_STORAGE_TEM_HUM = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStorageTemHum"; // app端获取仓库温湿度

        String GET_STORE_FREEZER = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStoreFreezer"; // app端获取化冻重和实时报价

        String GET_STORE_SIGN_HISTORY_ORDER_AJAX = "/MgtApp/GetStoreSignHistoryOrderAjax"; // 仓库获取历史签收状态

        String GET_STORE_SIGN_ORDER_COUNT = "/MgtApp/GetStoreSignOrderCountAjax"; // 仓库根据签收状态获取签收和拒绝的总数

        String GET_STORE_SIGN_ORDER_LIST_AJAX = "/MgtApp/GetStoreSignOrderListAjax"; // 仓库获取待签收信息

        String GET_STORE_TEM_HUM = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getStoreTemHum"; // app端获取仓库地址

        String GET_SUCCESS_VIDEO_COUNT = "/BUSINESS/app/video/download/getSuccessVideoCount"; // 查询批量下载完成的数量

        String GET_TEMPERATURE_CHANGE_INFO = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTemperatureChangeInfo"; // 获取温度变化明细数据

        String GET_TEMPERATURE_DETAIL_INFO = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTemperatureDetailInfo"; // 获取温度查询数据

        String GET_TEMPERATURE_INFO = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTemperatureInfo"; // 获取车辆的最新冷链数据

        String GET_TEMPERATURE_PRINT_MISSION_BY_MISSION_CODE = "/E6-CUSTOMER-WEB/app/VehicleTemperaturePrintMission/getTemperaturePrintMissionByMissionCode"; // 获取打印单位-app端登录后（调度安全审核）

        String GET_TEMPER_DETAIL_LIST = "/E6-CUSTOMER-WEB/app/renfu/temp/getTemperDetailList"; // 获取某个温度检测单据详情（调度安全审核）

        String GET_TEMP_ALARM_SET = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getTempAlarmSet"; // 获取温度超标警告设置

        String GET_TEMP_AREA_TEMP_HUM_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getTempAreaTempHumList"; // 获取打印单位

        String GET_TEMP_DETAILS = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getTempDetails"; // app端冷链温度详情主页

        String GET_TEMP_DETAILS_FOR_TRACK = "/IOT-TRACK/mgtApp/replay/getTempDetailsForTrack"; // 温度详情

        String GET_TEMP_HUM_DETAILS = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/getTempHumDetails"; // app端统计温度详情

        String GET_TERMINAL_STATUS_COUNT_APP = "/BASIC/app/terminalTrack/getTerminalStatusCountApp"; // 定位设备统计

        String GET_TRACK_BY_TIME = "/MONITOR/app/timePoint/getTrackByTime"; // 老版本轨迹查询

        String GET_TRACK_INFO_LIST = "/IOT-TRACK/app/repay/trajectory/getTrackInfoList"; // 轨迹查询

        String GET_TRACK_LINE_PAGE_LIST = "/IOT-TRACK/app/track/getTrackLinePageList"; //历史轨迹查询接口

        String GET_TRACK_PICTURE_TYPE = "/BUSINESS/app/media/getTrackPictureType"; // 根据车牌获取有相片统计的时间

        String GET_TRACK_PLAY_LIST = "/IOT-TRACK/app/track/getTrackPlayList"; // 历史轨迹播放接口(播放状态下，没播放一个数据的请求)

        String GET_TRACK_TABLE_PAGE_LIST_AJAX = "/MgtApp/GetTrackTablePageListAjax"; // 根据运单号获取运单的轨迹状态

        String GET_TRAILER_LIST = "/MONITOR/monitor/trailer/getTrailerList"; // 获取所挂车辆

        String GET_TRANSPORT_TASK_LIST = "/E6-CUSTOMER-WEB/app/renfu/temp/getTransportTaskList"; // 获取单据检测记录（调度安全审核）

        String GET_TRSPT_SCHE_ALARM_TRACK_LINE_AJAX = "/MgtApp/GetTrsptScheAlarmTrackLineAjax"; // 根据运单ID获取所有节点 及 异常阶段

        String GET_TRSPT_SCHE_TRACK_LINE_PAGE_LIST_AJAX = "/MgtApp/GetTrsptScheTrackLinePageListAjax"; // 运单详情异常节点

        /**
         * A /LOGIN-prefixed path that getUpgradeInformation joins to msapp.
         */
        String GET_UPGRADE_INFORMATION = "/LOGIN/app/softUpgrade/getUpgradeInformation"; // 获取版本更新信息

        String GET_UPGRADE_TASK = "/BL-MODULE-SMART-TRACE-WEB/app/trace/bluetoothElock/ota/getUpgradeTask"; // 获取蓝牙锁升级任务

        String GET_USER_ALL_ROLE = "/BASIC/app/user/getUserAllRole"; // 获取企业所有角色

        String GET_USER_BIND_AREA = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/getUserBindArea"; // 获取蓝牙锁使用终端绑定的区域id，查询用户绑定区域（单个

        String GET_USER_DETAIL = "/BASIC/app/user/getUserDetail"; // 账号编辑及子账号权限更改

        String GET_USER_LIST = "/BASIC/app/user/getUserList"; // 获取子账户列表

        String GET_VEHICLE_ACC_STATUS_ONLINE = "/BUSINESS/app//video/download/getVehicleACCStatusAndOnLineStatus"; // 根据车牌号获取车辆在线状态和ACC状态

        String GET_VEHICLE_ALARM_COUNT = "/BUSINESS/app/alarm/getVehicleAlarmCount"; // 根据模块和车牌获取各个报警的数量(车辆消息，底部" ± "、头部的车状态)  和 高级统计合并到这里，暂用

        String GET_VEHICLE_DETAIL = "/BASIC/app/vehicle/getVehicleDetail"; // 获取车辆详细配置信息

        String GET_VEHICLE_LIST_FOR_NAVIGATION = "/MONITOR/app/vehicleMonitor/getVehicleListForNavigation"; // 导航时获取车辆列表

        String GET_VEHICLE_MONIT_DETAIL = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/vehicle/getVehicleMonitDetail"; // 监控的车中选中车的所有参数信息

        String GET_VEHICLE_NO_LIST_WITH_PROPERTY_BY_TERMINAL_TYPE = "/BASIC/app/vehicle/getVehicleNoListWithPropertyByTerminalType"; // 车辆选择器，根据终端类型及当前登录人查询可看车辆（带车主）

        String GET_VEHICLE_NO_LIST_WITH_STATUS_BY_TERMINAL_TYPE = "/BASIC/app/vehicle/getVehicleNoListWithStatusByTerminalType"; // 根据终端类型及当前登录人查询可看车辆（带车当前状态）

        String GET_VEHICLE_REAL_TIME_DATA = "/MONITOR/app/vehicleMonitor/getVehicleRealTimeData"; // 获取视频车当前选中车实时参数信息

        String GET_VEHICLE_RETRIEVAL_HISTORY = "/BASIC/app/vehicle/getVehicleRetrievalHistoryInfo"; // 查询回收站车牌号信息

        String GET_VEHICLE_USING_BOARD = "/BUSINESS/app/getVehicleUsingBoard"; // 车辆概况分页（首页）

        String GET_VIDEO_FILES = "/BUSINESS/app/video/download/getVideoFiles"; // 获取视频文件

        String GET_VIDEO_FILES_REQUEST = "/BUSINESS/app/video/download/getVideoFilesRequest"; // 查询指定车辆在线状态是否在线

        String GET_VIDEO_VEHICLE_LIST = "/BASIC/app/vehicle/getVideoVehicleList"; // 查询可看视频车辆账号tree列表

        String GET_WAYBILL_DETAIL = "/MgtApp/GetWaybillDetail"; // 获取运单详情（改签单）

        String GET_WAYBILL_EVENT_LIST = "/MgtApp/GetWaybillEventList"; // 获取异常情报

        String GET_WAYBILL_LIST = "/MgtApp/GetWaybillList"; // 获取运单列表

        String GET_WAYBILL_LIST_COUNT_AJAX = "/MgtApp/GetWaybillListCountAjax"; // 根据运单状态统计各个形态的运单数量

        String GOOD_BIND_ZHB_B_AJAX = "/MgtApp/GoodBindZHbBAjax"; // 绑定综合包和运单信息

        String IDEA_FEEDBACK = "/LOGIN/app/personal/module/ideaFeedback"; // 意见反馈添加

        String INSERT_CAR_KEEP = "/BUSINESS/app/carKeep/insertCarKeep"; // 新增车牌保养

        String INS_DRIVER_INFO = "/BASIC/app/driver/insDriverInfo"; // 新增驾驶员信息

        String INS_GROUP_AJAX = "/BASIC/app/groupSetting/insGroupAjax"; // 新增车辆所在组

        String IS_IN_USER_BIND_AREA = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/isInUserBindArea"; // 位置合法性验证

        String LIST_BLUETOOTH_ELOCK_OPR_RECORD = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/listBluetoothleLockOprRecord"; // 获取蓝牙锁临时记录

        String LIST_LAST_MSG = "/COMMON-MESSAGE-PUSH-CENTER/app/message/push/listLastMsg"; // 消息(消息列表)

        String LIST_VEHICLE_DYNAMIC_STATE = "/BUSINESS/app/listVehicleDynamicState"; // 根据车辆信息获取车辆的里程和地址信息

        String LIST_WAIT_PICTURE_OPR_RECORD = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/listWaitPictureOprRecord"; // 蓝牙合法性验证失败返回的临时记录

        /**
         * Joined to the login base by the deprecated plain login getter.
         */
        String LOGIN = "/app/login";// 用户登录

        String MANY_LABELS_BIND_GATEWAY = "/BL-MODULE-COLD-CHAIN-WEB/app/gateway/manyLabelsBindGateway"; // 多标签绑定网关

        String MARK_EVENT_V2 = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/event/v2/markEvent"; // 标记事件

        String MODIFY_PASSWORD = "/BASIC/app/user/modifyPassword"; // 修改密码

        String MODIFY_SUB_USER_PASSWORD = "/BASIC/app/user/modifySubUserPassWord"; // 子账号细节修改密码

        String OPEN_AUDIO = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/audio/openAudio"; // 打开取证

        String OPEN_VIDEO = "/BUSINESS/app/video/openVideo"; // 打开视频文件

        String OPERATE_LOG_REMARK = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothElock/operateLogRemark"; // 更新蓝牙锁备注

        String ORDER_DENY_SIGN_AJAX = "/MgtApp/OrderDenySignAjax"; // 仓库拒绝签收

        String ORDER_SIGN_AJAX = "/MgtApp/OrderSignAjax"; // 仓库签收

        String OUTLINE_LOCK_AUTH = "/BL-MODULE-SMART-TRACE-WEB/app/trace/bluetoothElockApplet/query"; // 校验蓝牙锁使用的合法性

        String PICTURE_INSTRUCTION = "/MONITOR/app/monitor/instruction/picture"; // 图片指令

        /**
         * Mixed-case constant name, read by POST_reviewEvent.
         */
        String POST_reviewEvent = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/event/v2/reviewEvent"; // 视频复核接口

        String QUERY_ACTIVE_SAFETY_COUNT = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/queryActiveSafetyCount"; // 根据车牌获取安全监控以及其他的信息，首页车辆账号信息接口

        String QUERY_ACTIVE_SAFETY_EVENTS = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/queryActiveSafetyEvents"; // 安全监控事件查询列表（搜索框为车牌）

        String QUERY_BLOCK_CHAIN_INFO = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/queryBlockChainInfo"; // 获取一码一链的信息

        String QUERY_BLOCK_CHAIN_RESULT = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/queryBlockChainResult"; // 查询一码一链

        String QUERY_EQUIP = "/BASIC/app/terminalBase/queryEquip"; // 获取企业下定位设备

        String QUERY_EQUIP_BY_PAGE = "/BASIC/app/terminalBase/queryEquipByPage"; // 根据条件分页查询定位设备

        String QUERY_EQUIP_CODE = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/queryEquipCode"; // 获取仓库下的设备和标签编号

        String QUERY_EQUIP_CODE_STORAGE = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/store/queryEquipCode"; // 获取仓库下的设备和标签编号

        String QUERY_EQUIP_ROUTE_DES = "/BL-MODULE-COLD-CHAIN-WEB/cold/store/queryEquipRouteDes"; // 获取点位设备对应的回显数据

        String QUERY_EVENT_PAGE_V2 = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/event/v2/page"; // 事件的分页接口

        String QUERY_STORAGE_DETAIL = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/queryStorageDetail"; // app端获取仓库详情

        String QUERY_STORAGE_INFO_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/queryStorageInfoList"; // app端获取仓库信息列表

        String QUERY_STORE_DETAIL = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/queryStoreDeatil"; // 获取点位详情终端数据

        String QUERY_STORE_PAGE_LIST = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/queryStorePageList"; // 获取当前运单对应的位置管理列表

        String QUERY_TRACK_BY_ZHB_ID_AJAX = "/MgtApp/QueryTrackByZHBIDAjax"; // 根据综合包id获取轨迹

        String QUERY_TRACK_WAYBULL_NEW_AJAX = "/MgtApp/QueryTrackWaybillNewAjax"; // 根据运单号获取运单的轨迹

        String SAVE_ABNORMAL_RUN_ALARM_SET = "/BUSINESS/app/abnormalRun/saveAbnormalRunAlarmSet"; // 新增异常行驶

        String SAVE_AREA_ALARM_DETAIL = "/BUSINESS/app/areaAlarm/saveAreaAlarmSet"; // 新增区域设置告警

        String SAVE_BLUETOOTH_ELOCK_ERROR_OPR_RECORD = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothleLockErrorOprRecord"; // 保存蓝牙锁失败临时记录(验证锁的合法性和去开锁)

        String SAVE_BLUETOOTH_ELOCK_OPER_RECORD = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/saveBluetoothElockOperRecord"; // 保存蓝牙锁操作记录(开关锁成功上传头像，没有传头像时的调用)

        String SAVE_CERTIFICATE = "/BUSINESS/app/certificateApp/save"; // 新增证件牌照

        String SAVE_FATIGUED_DRIVER_SET = "/BUSINESS/app/fatiguedDriverSet/saveFatigueDriverSet"; // 新增疲劳驾驶

        String SAVE_FATIGUE_LEVEL_SET = "/BUSINESS/alarm/fatiguedDriver/saveFatigueLevelSet"; // 保存疲劳驾驶设置

        String SAVE_HARDWARE_RECORD = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothElock/saveHardwareRecord"; // 保存出入柜操作记录

        String SAVE_HARDWARE_RECORD_V2 = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothElock/saveHardwareRecordV2"; // 保存开关锁操作记录（V2）

        String SAVE_OR_EDIT_AREA = "/BASIC/app/element/mapLine/saveOrEditArea"; // 地理围栏编辑保存

        String SAVE_OVER_SPEED_ALARM_SET = "/BUSINESS/app/overSpeedSet/saveOverSpeedAlarmSet"; // 新增超速报警

        String SAVE_OVER_TEMP_ALARM_SET = "/BUSINESS/app/overTempSet/saveOverTempAlarmSet"; // 新增温超报警

        String SAVE_REMIND_SET = "/BUSINESS/app/certificateApp/saveRemindSet"; // 保存证件牌照提醒设置

        String SAVE_ROBBING_ALARM_SET = "/BUSINESS/app/robbing/saveRobbingAlarmSet"; // 新增劫警

        String SAVE_SHARE_TIME = "/BASIC/app/terminalTrack/saveShareTime"; // 点击分享按钮

        String SAVE_STOP_CAR_ALARM_SET = "/BUSINESS/app/stop/saveStopCarAlarmSet"; // 新增停车报警

        String SAVE_USER = "/BASIC/app/user/saveUser"; // 保存子账号

        String SCAN_BIND_WAYBILL_EQUIP = "/MgtApp/ScanBindWaybillEquip"; // 扫码绑定

        String SCAN_CODE = "/MgtApp/ScanCode"; // 绑定仓库仓门与设备信息

        String SEL_ABLE_LOCATION_LABEL_LIST_AJAX = "/MgtApp/SelAbleLocationLabelListAjax"; // 获取可选的绑定位置标签的列表

        String SEL_COMMON_SET = "/FUNCTION/app/personalize/setting/selCommonSet"; // 获取常用功能菜单

        String SEL_LINKMAN_LIST_BY_STORAGE_ID_AJAX = "/MgtApp/SelLinkManListByStorageIDAjax"; // 根据仓库ID获取仓库可用的联系人

        String SEL_UNUSE_GATEWAY_LABLE_LIST_AJAX = "/MgtApp/SelUnUseGateWayLableListAjax"; // 获取未使用的网关和标签

        String SEL_WAYBILL_GOODS_LIST_AJAX = "/MgtApp/SelWaybillGoodsListAjax"; // 根据运单查询所有停靠点相同的包裹

        String SEL_WAYBILL_LIST_AJAX = "/MgtApp/SelWaybillListAjax"; // 根据运单查询所有停靠点

        String SEL_WAYBILL_NEW_LIST_AJAX = "/MgtApp/SelWaybillNewListAjax"; // 获取包裹或者综合包列表

        String SEL_WB_USER_LIST_BY_STORAGE_ID_AJAX = "/MgtApp/SelWbUserListByStorageIDAjax"; // 根据仓库ID获取仓库可用的商户账号

        String SEL_ZHB_INFO_AJAX = "/MgtApp/SelZHBInfoAjax"; // 根据综合包号获取综合包信息

        String SEND_LC_DIRECTIVE_FOR_VEHCILE_NOTICE = "/FUNCTION/instruction/sendLcdDirectiveForVehicleNotice"; // 发送调度消息

        String SEND_VOICE_ALERTS = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/sendVoiceAlerts"; // 发送语音信息给硬件

        String SEND_WECHAT_BIND_SMS = "/BASIC/app/user/sendWeChatBindSMS"; // 忘记密码获取验证码

        String SET_IN_OUT_AREA_DATA = "/BUSINESS/app/selInOutAreaData"; // 查询上下货数据

        String SET_MESSAGE_REMIND = "/BUSINESS/app/setMessageRemind"; // 设置消息是否需要提醒

        String SHORT_MESSAGE = "/MONITOR/app/monitor/instruction/shortMessage"; // 发送短信

        String STORAGE_BOARD = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/IndexBoard/storageBoard"; // 仓库概况分页（首页）

        String STORE_BOARD = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/IndexBoard/storeBoard"; // 网点概况分页（首页）

        String TAB_VIDEO = "/BUSINESS/app/video/tabVideo"; // 打开指定APP视频

        String TRSPT_LINE_LIST_AJAX = "/MgtApp/TrsptLineListAjax"; // 根据车牌号查询运单列表

        String TRSPT_MONIT_LIST_AJAX = "/MgtApp/TrsptMonitListAjax"; // 根据车牌号查询车牌列表

        String UNBIND_EQUIP = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/unbindEquip"; // 网点解绑设备

        String UNBIND_EQUIP_STORAGE = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/unbindEquip"; // 仓库解绑设备

        String UPDATE_ABNORMAL_RUN_ALARM_SET = "/BUSINESS/app/abnormalRun/updateAbnormalRunAlarmSet"; // 编辑异常行驶

        String UPDATE_AREA_ALARM_DETAIL = "/BUSINESS/app/areaAlarm/updateAreaAlarmSet"; // 编辑区域设置告警

        String UPDATE_CAR_KEEP = "/BUSINESS/app/carKeep/updateCarKeep"; // 编辑车牌保养

        String UPDATE_EQUIP_NAME = "/BASIC/app/terminalTrack/updateEquipName"; // 更改定位设备名称

        String UPDATE_FATIGUED_DRIVER_SET = "/BUSINESS/app/fatiguedDriverSet/updateFatigueDriverSet"; // 编辑疲劳驾驶

        String UPDATE_HOME_PAGE_MENU = "/FUNCTION/app/personalize/setting/updateHomePageMenu"; // 设置常用功能菜单

        String UPDATE_INSURANCE_BY_INSURANCE_ID = "/BUSINESS/insurance/updateInsuranceByInsuranceId"; // 根据保险单ID修改保险单信息

        String UPDATE_MARK_EVENT_RESULT = "/BL-MODULE-ACTIVE-SAFETY-WEB/app/activeApp/updateMarkEventResult"; // 安全事件标记

        String UPDATE_MESSAGE_SET_STATUS = "/BUSINESS/app/commonAlarm/updateMessageSetStatus"; // 设置消息是否在消息列表显示

        String UPDATE_OVER_SPEED_ALARM_SET = "/BUSINESS/app/overSpeedSet/updateOverSpeedAlarmSet"; // 编辑超速报警

        String UPDATE_OVER_TEMP_ALARM_SET = "/BUSINESS/app/overTempSet/updateOverTempAlarmSet"; // 编辑温超报警

        String UPDATE_PRINT_CORP_INFO = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/updPrintCorpInfo"; // 打印单位主页

        String UPDATE_ROBBING_ALARM_SET = "/BUSINESS/app/robbing/updateRobbingAlarmSet"; // 编辑劫警

        String UPDATE_STOP_CAR_ALARM_SET = "/BUSINESS/app/stop/updateStopCarAlarmSet"; // 编辑停车报警

        String UPD_BIND_EQUIP = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/updBindEquip"; // 网点绑定设备

        String UPD_BIND_EQUIP_STORAGE = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/updBindEquip"; // 仓库绑定设备

        String UPD_DRIVER_INFO = "/BASIC/app/driver/updDriverInfo"; // 编辑驾驶员信息

        String UPD_FAST_BIND_VEHICLE = "/BASIC/app/terminalBase/updFastBindVehicle"; // 定位设备快速绑定车牌

        String UPD_GROUP_AJAX = "/BASIC/app/groupSetting/updGroupAjax"; // 编辑车辆所在组

        String UPD_LOCATION_LABLE_OPR_AJAX = "/MgtApp/UpdLocationLableOprAjax"; // 绑定标签和位置信息

        String UPD_STORAGE_BIND_GW_AJAX = "/MgtApp/UpdStorageBindGWAjax"; // 仓库绑定综合包

        String UPD_UNBIND_PROT_EQUIP = "/BASIC/app/terminalBase/updUnBindProtEquip"; // 定位设备解绑

        String UPD_VEHICLE_DRIVER_CON = "/BASIC/app/driver/updVehicleDriverCon"; // 绑定车辆与驾驶员

        /**
         * Joined to the webgis base by uploadFile.
         */
        String UPLOAD_FILE = "/MgtApp/UploadFile"; // 上传签收图片

        String UPLOAD_VOUCHER = "/BL-MODULE-SMART-TRACE-WEB/app/bluetoothManage/uploadVoucher"; // 图片上传接口

        String USER_FIND_PAGE = "/BASIC/app/user/findByPage"; //子账号列表查询

        String VEHICLE = "/BASIC/app/vehicle/vehicle"; // 获取车辆组信息树

        String VEHICLE_ALARM_SUMMARY_REPORT = "/BUSINESS/app/alarm/vehicleAlarmSummaryReport"; // 安全分析-异常情况（报警统计）

        String VEHICLE_BOARD = "/BL-MODULE-COLD-CHAIN-WEB/app/cold/IndexBoard/vehicleBoard"; // 车辆概况分页（首页）

        String VEHICLE_BY_WAYBILL_NO_AJAX = "/MgtApp/VehicleByWaybillNoAjax"; // 根据运单号获取车辆信息

        String VEHICLE_EVENT_ALARM_SUMMARY_REPORT = "/BUSINESS/app/alarm/vehicleEventAlarmSummaryReport"; // 安全分析-车辆&事件（报警统计）

        String VEHICLE_OVER_SPEED_SUM_AND_FATIGUE_SUM = "/BUSINESS/app/alarm/vehicleOverSpeedSumAndFatigueSum"; // 疲劳驾驶&超速统计

        String VEHICLE_RUNNING_BOARD = "/BUSINESS/app/vehicleRunningBoard"; // 企业车辆正常、行驶、停驶总数(首页统计)

        /**
         * Lower-camel-case constant, read by findLastEnableRightToken on the msapp base.
         */
        String findLastEnableRightToken = "/BL-MODULE-SMART-TRACE-WEB/app/trace/bluetoothElockApplet/findLastEnableRightToken"; // 获取最新合法Token信息
    }

    /**
     * Package-private, so only code in com.beldalin.brivaren.core can name it. Each value is a
     * hash route appended after the "#" that getH5Url or getH5MiniUrl ends with.
     */
    interface HTML {
        String VEHICLE_MANAGE_WARN = "/vehicleManageWarn"; // 车辆报警
        String LINKMAN_MANAGE = "/linkManManage"; // 联系人管理
        String SYSTEM_REMIND = "/systemRemind"; // 系统提醒
        String VEHICLE_ALARM = "/vehicleAlarm"; // 车辆报警 -h5
        String VEHICLE_TEMP_QUERY = "/vehicleTempQuery"; // 温度查询
        String SECURITY_RANKING = "/securityRanking"; // 安全排名 -h5
        String VEHICLE_TEAM = "/vehicleTeam"; // 车辆编组
        String SPEED_ANALYSE_VEHICLE = "/speedAnalyseVehicle"; // 车速分析 -h5
        String OIL_ANALYSE_VEHICLE = "/oilAnalyseVehicle"; // 油量分析 - h5
        String ODOMETER_ANALYSE_VEHICLE = "/odometerAnalyseVehicle"; // 里程汇总 - h5
        String PRODUCT_LABLE = "/productLable"; // 商品标签
        String HOME_BOARD = "/homeBoard"; // 首页h5仪表盘 -h5
        String COLD_CHAIN_BOARD = "/coldChainBoard"; // 首页h5仪表盘 -h5
        String PRODUCT_GATEEAY = "/productGateway"; // 商品网关
        String PRODUCT_BLOOCK = "/productBloock";
        String CODE_CHAIN = "/coldchain"; // uhf逻辑
        String ORG_TREE = "/orgTree"; // 组织架构
        String OIL_ANALYSE = "/oilAnalyse"; // 首页顶部分析 - h5
        String SPEED_ANALYSE = "/speedAnalyse"; // 首页顶部分析 - h5
        String STORE_ALARM = "/storeAlarm"; // 网点报警告管理 - h5
        String DEVICE_EXCEPTION = "/deviceException"; // 设备异常 - h5
        String DEVICE_ELECTRIC = "/deviceElectric"; // 设备低电量 - h5
        String WAREHOUSE_ALARM = "/warehouseAlarm";  // 仓库报警管理 - h5
        /**
         * This route and the four below it are used with getH5MiniUrl, not getH5Url, so they sit
         * under the SelfService path in every environment.
         */
        String MAINTAIN_APPLY = "/maintainApply"; // 维修申请首页
        String CHECK_LINK_INDEX = "/checkLinkIndex"; // 维修联系
        String REINSTALL_APPLY = "/reinstallApply"; // 设备维修
        String MODIFY_REGNAME = "/modifyRegName"; // 修改注册地址
        String SERVICE_RECORDS = "/serviceRecords"; // 维修记录
        String PRIVACY = "/privacy.html";  // 隐私协议
    }
}
