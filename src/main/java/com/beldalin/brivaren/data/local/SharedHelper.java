/*
 * Stores app settings and cached data as key-value pairs in one private SharedPreferences file
 * named "BRIVAREN_E6_USER". Typed setSetting/getSetting overloads write and read single values.
 * Every write goes through one shared editor and is committed right away, except removeKey, which
 * opens its own editor. On top of these calls, the class keeps a JSON list of user history entries
 * capped at ten. It also stores two vehicle filter beans, each as five string keys with fixed
 * defaults.
 */
package com.beldalin.brivaren.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldalin.brivaren.data.model.CarMonitorFilterBean;
import com.beldalin.brivaren.data.model.CarrigeTempFilterBean;
import com.beldalin.brivaren.data.model.UserHistoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 轻量级存储
 */

public class SharedHelper {

    /**
     * The stored key is the string value, not the constant name, so changing a value here hides
     * data saved under the old key.
     */
    public static final String IS_FIRST_IN = "isFirstIn";

    public static final String PATH_IMAGE = "mPathImage";
    public static final String HAS_BLUETOOTH_OPEN = "hasBluetoothElockOpen";
    public static final String HAS_BLUETOOTH_CLOSE = "hasBluetoothElockClose";
    public static final String USER_ID = "userID";
    public static final String VERSION_NAME = "versionName";
    public static final String VERSION_CODE = "versionCode";
    public static final String PHONE = "phone";
    public static final String USER_PASSWORD = "userPassword";
    public static final String USER_NAME = "userName";
    public static final String USER_CODE = "userCode";
    public static final String TOKEN = "token";
    public static final String WEBGIS_USER_ID = "webgisUserId";
    public static final String P_WEBGIS_USER_ID = "pWebgisUserId";
    public static final String ORG_ID = "OrgId";
    public static final String ORG_NAME = "OrgName";
    public static final String REGION = "region";
    public static final String MENU_SN_STR = "menuSnStr";
    public static final String MENU_PRIV = "menuPriv";
    /**
     * The stored key is "userLevel_2", not the constant's name, so callers must go through this
     * constant to reach the same entry.
     */
    public static final String USER_LEVEL = "userLevel_2";
    public static final String BLOOCK_GENERATION = "bloockGeneration";
    public static final String OPR_ELOCK_USER_ID = "oprElockUserId";
    public static final String CORP_ID = "CorpID";
    public static final String CORP_NAME = "corpName";
    public static final String IS_CHANGE_CLICK = "isChangeClick";
    public static final String IS_MANAGER_CLICK = "isManagerClick";
    public static final String SECRET = "secret";
    public static final String USER_LIST = "userList";
    public static final String CONFIG_VERSION = "conf_version";
    public static final String HAS_ADD_DRI = "hasAddDri";

    public static final String USER_AREA_RESTRICT = "userAreaRestrict";

    public static final String MANAGE_APP_OPEN_NEED_PIC = "manageAppOpenNeedPic";
    public static final String MANAGE_APP_LOCK_NEED_PIC = "manageAppLockNeedPic";
    /**
     * The string is kept exactly as stored; changing its spelling would stop earlier saved values
     * from being read.
     */
    public static final String privacy_lazy_init_push = "privay_lazy_push";
    public static final String SHOW_TEMP_TIME_SECS = "showTempTimeSecs";


    public static final String EQUIP_FILTER_IDS = "equipFilterIds";//车辆过滤

    public static final String IS_TRY_BIND_PHONE_BY_V3 = "IS_TRY_BIND_PHONE_BY_V3";//尝试绑定
    public static final String MSG_RIGHT_NEW_SHOW = "msgRightNewShow";

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Created once in the constructor and reused by every write method except removeKey, so puts
     * from different calls share one pending batch until the next commit.
     */
    private SharedPreferences.Editor mEditor;

    public SharedHelper(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(
                "BRIVAREN_E6_USER", Context.MODE_PRIVATE);
        // All SharedHelper instances open the same file name, so a value committed through one
        // instance is visible to the others.
        mEditor = mSharedPreferences.edit();//得到存在操作的对象
    }


    /**
     * 存储用户设置
     */
    public void setSetting(String key, String value) {
        mEditor.putString(key, value);
        // commit writes synchronously on the calling thread, and its success result is dropped
        // here.
        mEditor.commit();
    }

    /**
     * 获取用户设置
     */
    public String getSetting(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * 存储用户设置
     */
    public void setSetting(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }


    public boolean getSetting(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Writes into the same store as setSetting, so an offline flag and a setting with the same key
     * overwrite each other.
     */
    public void setOfflineOperate(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }


    public boolean getOfflineOperate(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void setSetting(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    /**
     * If the key holds a non-int value, getInt throws and the value is parsed as a string instead.
     * A stored "42" returns 42, while a stored "abc" or a boolean falls through both catches and
     * returns defaultValue.
     */
    public int getSetting(String key, int defaultValue) {
        int value = defaultValue;
        try {
            value = mSharedPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            // the value may have been stored as a string
            try {
                value = Integer.parseInt(mSharedPreferences.getString(key, ""));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return value;
    }

    public void setSetting(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public long getSetting(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * False until setUpTryBindPhone runs. After that it stays true, because no method here clears
     * it except removeKey.
     */
    public boolean ifTryBindPhone(){
        return mSharedPreferences.getBoolean(IS_TRY_BIND_PHONE_BY_V3,false);
    }

    public void setUpTryBindPhone(){
        mEditor.putBoolean(IS_TRY_BIND_PHONE_BY_V3,true);
        mEditor.commit();
    }

    /**
     * All entries are put first and then committed once, so the whole map lands in a single write.
     */
    public void setSetting(Map<String, String> settings) {

        for (Map.Entry<String, String> entry : settings.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            mEditor.putString(key, val);
        }
        mEditor.commit();
    }


    /**
     * Uses a fresh editor rather than mEditor and returns whether the removal commit succeeded.
     */
    public boolean removeKey(String key) {
        return mSharedPreferences.edit().remove(key).commit();
    }

    public List<UserHistoryModel> getUserList() {
        String json = getSetting(SharedHelper.USER_LIST, "");
        Gson gson = new Gson();
        // An empty stored string makes Gson return null rather than an empty list, which the check
        // below replaces.
        List<UserHistoryModel> userList = gson.fromJson(json,
                new TypeToken<List<UserHistoryModel>>() {
                }.getType());
        if (userList == null) {
            userList = new ArrayList<>();
        }
        return userList;
    }

    public void setUserList(UserHistoryModel model) {
        List<UserHistoryModel> userList = getUserList();

        // Trimming happens only when the list holds exactly 10 entries. Adding an 11th removes the
        // oldest entry at index 9 before the new one is inserted at index 0, so the newest entry
        // comes first.
        if (userList.size() == 10) {
            userList.remove(9);
        }
        // No duplicate check is made, so saving the same model twice stores it twice.
        userList.add(0, model);
        setSetting(SharedHelper.USER_LIST, new Gson().toJson(userList));

    }

    /**
     * Writes to the same "userList" key as USER_LIST and replaces the whole list without the
     * 10-entry cap.
     */
    public void setUserList2(List<UserHistoryModel> userList) {
        String userListJson = new Gson().toJson(userList);
        mEditor.putString("userList", userListJson);
        mEditor.commit();
    }
    /**
     * 获取车辆监控过滤条件对象
     */
    public CarMonitorFilterBean getCarFilterBean() {
        // Missing keys give "" for car IDs and names and "0" for group and org IDs.
        CarMonitorFilterBean filterBean = new CarMonitorFilterBean();
        filterBean.setCarFilterIds(mSharedPreferences.getString("carFilterIds", ""));
        filterBean.setGroupFilterId(mSharedPreferences.getString("groupFilterId", "0"));
        filterBean.setGroupFilterName(mSharedPreferences.getString("groupFilterName", ""));
        filterBean.setOrgFilterId(mSharedPreferences.getString("orgFilterId", "0"));
        filterBean.setOrgFilterName(mSharedPreferences.getString("orgFilterName", ""));

        return filterBean;
    }

    /**
     * 设置车辆监控过滤条件对象
     */
    public void setCarFilterBean(CarMonitorFilterBean filterBean) {
        if (filterBean != null) {
            mEditor.putString("carFilterIds", filterBean.getCarFilterIds());
            mEditor.putString("groupFilterId", filterBean.getGroupFilterId());
            mEditor.putString("groupFilterName", filterBean.getGroupFilterName());
            mEditor.putString("orgFilterId", filterBean.getOrgFilterId());
            mEditor.putString("orgFilterName", filterBean.getOrgFilterName());
        } else {
            mEditor.putString("carFilterIds", "");
            mEditor.putString("groupFilterId", "0");
            mEditor.putString("groupFilterName", "");
            mEditor.putString("orgFilterId", "0");
            mEditor.putString("orgFilterName", "");
        }

        mEditor.commit();
    }


    /**
     * 货物载体过滤条件对象
     */
    public CarrigeTempFilterBean getCarrigeTempFilterBean() {
        // The "carrige"-prefixed keys keep this filter apart from the car monitor filter, and the
        // defaults are the same as there.
        CarrigeTempFilterBean filterBean = new CarrigeTempFilterBean();
        filterBean.setCarFilterIds(mSharedPreferences.getString("carrigeCarFilterIds", ""));
        filterBean.setGroupFilterId(mSharedPreferences.getString("carrigeGroupFilterId", "0"));
        filterBean.setGroupFilterName(mSharedPreferences.getString("carrigeGroupFilterName", ""));
        filterBean.setOrgFilterId(mSharedPreferences.getString("carrigeOrgFilterId", "0"));
        filterBean.setOrgFilterName(mSharedPreferences.getString("carrigeOrgFilterName", ""));

        return filterBean;
    }

    /**
     * 货物载体过滤条件对象
     */
    public void setCarrigeTempFilterBean(CarrigeTempFilterBean filterBean) {
        if (filterBean != null) {
            mEditor.putString("carrigeCarFilterIds", filterBean.getCarFilterIds());
            mEditor.putString("carrigeGroupFilterId", filterBean.getGroupFilterId());
            mEditor.putString("carrigeGroupFilterName", filterBean.getGroupFilterName());
            mEditor.putString("carrigeOrgFilterId", filterBean.getOrgFilterId());
            mEditor.putString("carrigeOrgFilterName", filterBean.getOrgFilterName());
        } else {
            mEditor.putString("carrigeCarFilterIds", "");
            mEditor.putString("carrigeGroupFilterId", "0");
            mEditor.putString("carrigeGroupFilterName", "");
            mEditor.putString("carrigeOrgFilterId", "0");
            mEditor.putString("carrigeOrgFilterName", "");
        }

        mEditor.commit();
    }
}
