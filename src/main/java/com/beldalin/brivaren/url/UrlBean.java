package com.beldalin.brivaren.url;

import com.beldalin.brivaren.core.YunUrlHelper;

/**
 * Server address prefixes of the older screens. They come from {@link YunUrlHelper}, so both
 * generations of screens talk to the same hosts and follow its environment switch:
 * getUrlPrex is the webgis host (the /MgtApp/ endpoints), urlJavaPrex and getJavaGateUrlPrex the
 * gateway of the module services, getGunliPrex the H5 pages, getOnlinePrex the self-service H5
 * pages, urlLoginPrex the login host, urlE3Prex the business approval host and urlOssFileUpload
 * the file upload endpoint. The fields are read when this class is first used.
 */
public class UrlBean {
    public static String urlJavaPrex = YunUrlHelper.getOpenMsappUrl();
    public static String urlLoginPrex = hostOf(YunUrlHelper.getLogin(), YunUrlHelper.APIS.LOGIN);
    public static String urlE3Prex = hostOf(YunUrlHelper.getApplyListAjax(), YunUrlHelper.APIS.GET_APPLY_LIST);
    public static String urlOssFileUpload = YunUrlHelper.getFileUploadUrl();

    /** Webgis base, ending in "/App"; old endpoints add "/MgtApp/...". */
    public static String getUrlPrex() {
        return hostOf(YunUrlHelper.getStoreSignOrderCount(), YunUrlHelper.APIS.GET_STORE_SIGN_ORDER_COUNT);
    }

    /** Gateway of the module services ("/COMMON-MODULE-.../app/..."). */
    public static String getJavaGateUrlPrex() {
        return YunUrlHelper.getOpenMsappUrl();
    }

    /** Base of the H5 management pages, e.g. + "/homeBoard". */
    public static String getGunliPrex() {
        return hostOf(YunUrlHelper.homeBoardH5(), "/homeBoard");
    }

    /** Base of the self-service H5 pages, e.g. + "/maintainApply". */
    public static String getOnlinePrex() {
        return hostOf(YunUrlHelper.maintainApply(), "/maintainApply");
    }

    /** The url without its trailing path, i.e. the base the helper joined that path to. */
    private static String hostOf(String url, String path) {
        if (url != null && path != null && url.endsWith(path)) {
            return url.substring(0, url.length() - path.length());
        }
        return url;
    }
}
