/*
 * Holds one terminal record (mac, id, equipment code) and builds a list of such records from a
 * JSON array, reading the keys commids, dataTerminalId and equipCode from each element in array
 * order.
 */
package com.beldalin.library.bloockbusiness.model;

import android.text.TextUtils;

import com.beldalin.library.bloockbusiness.core.E6BloockCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class E6BloockModel {
    private String mac;
    private String id;
    private String equipCode;

    public E6BloockModel() {
    }

    /**
     * optString gives an empty string for a missing key. A null array or a non-object element
     * throws inside the try, so the error is logged through E6BloockCore and only the models built
     * before it are returned.
     */
    public static List<E6BloockModel> createListByJson(JSONArray jsonArray, ArrayList<String> filter) {
        List<E6BloockModel> list = new ArrayList<>();
        int count = filter != null ? filter.size() : 0;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                E6BloockModel model = new E6BloockModel();
                JSONObject object = jsonArray.optJSONObject(i);
                model.setMac(object.optString("commids"));
                model.setId(object.optString("dataTerminalId"));//车载终端id
                model.setEquipCode(object.optString("equipCode"));//车载终端设备编号
                list.add(model);
            }
        } catch (Exception e) {
            E6BloockCore.the().printw(e.getMessage());
        }


        return list;
    }

    public String getMac() {
        // A null or empty mac both come back as "", so this getter never returns null.
        return TextUtils.isEmpty(mac) ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }
}
