/*
 * Builds banner items from a JSON array and feeds them to the XBanner library through
 * SimpleBannerInfo. Each item keeps an image url, a jump url and a name.
 */
package com.beldalin.brivaren.data.model;

import com.beldalin.brivaren.utils.E6Log;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertisingModel extends SimpleBannerInfo {
    private String url;
    private String urlJump;
    private String name;

    public AdvertisingModel(String url) {
        this.url = url;
    }

    /**
     * optString returns "" for any missing field. If an element is not an object, the exception is
     * logged and the items built so far are returned. A null array fails on length() inside the
     * try, so the result is an empty list.
     */
    public static List<AdvertisingModel> createByJsonArray(JSONArray jsonArray) {
        List<AdvertisingModel> advertisingModelList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                AdvertisingModel model = new AdvertisingModel(jsonObject.optString("url"));
                model.setUrlJump(jsonObject.optString("jumpUrl"));
                model.setName(jsonObject.optString("name"));

                advertisingModelList.add(model);
            }
        } catch (Exception e) {
            E6Log.w("jsonException", e.getMessage());
        }

        return advertisingModelList;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }

    @Override
    public String getXBannerTitle() {
        return "";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlJump() {
        return urlJump;
    }

    public void setUrlJump(String urlJump) {
        this.urlJump = urlJump;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
