/*
 * Builds the home-screen menu entries, each a MenuItemBean with icon, title, tag and module id,
 * and decides which ones the current user may see. Every permission test reads the privilege
 * string from UserMsgSharedPreference.getMenuPriv and passes it with a numeric module id to
 * MenuPrivateBean.hasOptPrivate. A result whose slot 3 equals 1 counts as granted. getShowSnMenu
 * rebuilds a stored, ordered list of tags through getItemBean, while getDefaulMenu produces a
 * fixed-order list from scratch. getHasReportPrivate applies the same test to a separate set of
 * ids.
 */
package com.beldalin.brivaren.menu_private;

import android.content.Context;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuItemBean;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * All members are static and no instance state is kept; every method reads preferences afresh
 * through a new UserMsgSharedPreference, so results follow whatever was last stored there.
 */
public class DefaultHomeMenu {
    /**
     * Each tag's value equals its constant's name. getItemBean switches on these exact strings, so
     * a stored tag that differs in any character falls through to its default branch.
     */
    public static final String INDEX_CLJK = "INDEX_CLJK";
    public static final String INDEX_QYCL = "INDEX_QYCL";
    public static final String INDEX_GJHF = "INDEX_GJHF";
    public static final String INDEX_CLDH = "INDEX_CLDH";
    public static final String INDEX_XSJL = "INDEX_XSJL";
    public static final String INDEX_CXWD = "INDEX_CXWD";
    public static final String INDEX_WLQY = "INDEX_WLQY";
    public static final String INDEX_SBGL = "INDEX_SBGL";
    public static final String INDEX_MFGL = "INDEX_MFGL";
    public static final String INDEX_CKJK = "INDEX_CKJK";
    public static final String INDEX_SPJK = "INDEX_SPJK";
    public static final String INDEX_SPHF = "INDEX_SPHF";
    public static final String INDEX_SPBB = "INDEX_SPBB";
    public static final String INDEX_AQSJ = "INDEX_AQSJ";
    public static final String INDEX_ZHDD = "INDEX_ZHDD";
    public static final String INDEX_DDJK = "INDEX_DDJK";
    public static final String INDEX_JHJK = "INDEX_JHJK";
    public static final String INDEX_MDQS = "INDEX_MDQS";
    /**
     * INDEX_BDZHB, INDEX_CKBMF and INDEX_QWBBQ have no case in getItemBean and no block in
     * getDefaulMenu, so getItemBean handles them in its default branch.
     */
    public static final String INDEX_BDZHB = "INDEX_BDZHB";
    public static final String INDEX_CKBMF = "INDEX_CKBMF";
    public static final String INDEX_QWBBQ = "INDEX_QWBBQ";
    /**
     * INDEX_LFGL is the one entry whose title comes from a string resource rather than a Chinese
     * literal.
     */
    public static final String INDEX_LFGL = "INDEX_LFGL";//蓝牙锁管理
    public static final String INDEX_CLDA = "INDEX_CLDA";//车辆档案
    public static final String INDEX_MDGL = "INDEX_MDGL";//门店管理
    public static final String INDEX_CKGL = "INDEX_CKGL";//仓库管理
    public static final String INDEX_MDJK = "INDEX_MDJK";//门店监控


    //获取当前用户显示一级菜单的列表
    public static List<MenuItemBean> getShowSnMenu(Context context) {
        // The result keeps the order of the stored array, not the order of the cases in
        // getItemBean. It holds only the items whose permission test passed.
        List<MenuItemBean> data = new ArrayList<>();
        UserMsgSharedPreference preference = new UserMsgSharedPreference(context);
        // The stored string should be a JSON array of objects with moduleId, indexTag and sn keys.
        // If it does not parse as a JSON array, the constructor throws, the catch below swallows
        // it and an empty list is returned.
        String strjson = preference.getMenuSnStr();
        try {
            JSONArray jsarry = new JSONArray(strjson);
            for (int i = 0; i < jsarry.length(); i++) {
                // optInt yields 0 and optString yields an empty string when a key is missing, and
                // an empty tag matches no case in getItemBean. If element i is not a JSON object,
                // optJSONObject returns null, the call throws and the loop stops, keeping the
                // items gathered before it.
                int moduleId = jsarry.optJSONObject(i).optInt("moduleId");
                String indexTag = jsarry.optJSONObject(i).optString("indexTag");
                int sn = jsarry.optJSONObject(i).optInt("sn");
                // getItemBean stores the moduleId read from storage but tests permission with the
                // id fixed in its own switch, so the two can differ. Example:
                // {"moduleId":109,"indexTag":"INDEX_QYCL","sn":2} yields the 区域车辆 item with
                // moduleId 109 and sn 2. It is kept only if hasOptPrivate(uiid, 109)[3] is 1.
                MenuItemBean item = getItemBean(context, indexTag, moduleId);
                // sn is copied from storage as is and is not used for ordering here; the list
                // follows array position.
                item.setSn(sn);
                // Items the user lacks permission for are dropped rather than shown disabled, so
                // withdrawing a module's permission removes its entry from this output.
                if (item.isHasPrivate()) {
                    data.add(item);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a single malformed element, ends processing. Items
            // already added stay in the returned list.
            e.printStackTrace();
        }


        return data;
    }


    /**
     * 根据菜单标识获取对应的菜单项及其权限
     */
    public static MenuItemBean getItemBean(Context context, String imenu, int moduleId) {
        UserMsgSharedPreference preference = new UserMsgSharedPreference(context);
        // Read on every call. getShowSnMenu calls this method once per stored element, so the
        // preference is reread each time.
        String uiid = preference.getMenuPriv();
        // A fresh item is made per call, so a caller may change it (getShowSnMenu sets sn) without
        // affecting any other item.
        MenuItemBean item = new MenuItemBean();
        item.setModuleId(moduleId);
        // A switch on a String throws NullPointerException if imenu is null. getShowSnMenu passes
        // the result of optString, which is not null.
        switch (imenu) {
            case INDEX_CLJK://车辆监控
                item.setIcon(R.drawable.cheliangjiankong);
                item.setTitle("车辆监控");
                item.setIndexTag(INDEX_CLJK);
                // INDEX_CLJK, INDEX_QYCL and INDEX_CLDH all test module 109, so one permission
                // shows or hides all three together.
                if (MenuPrivateBean.hasOptPrivate(uiid, 109)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_QYCL://区域车辆
                item.setIcon(R.drawable.quyucheliang);
                item.setTitle("区域车辆");
                item.setIndexTag(INDEX_QYCL);
                if (MenuPrivateBean.hasOptPrivate(uiid, 109)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_GJHF://轨迹回放
                item.setIcon(R.drawable.guijihuifang);
                item.setTitle("轨迹回放");
                item.setIndexTag(INDEX_GJHF);
                // 轨迹回放 tests module 110 rather than 109, so it can be granted or withheld apart
                // from the three entries that share 109.
                if (MenuPrivateBean.hasOptPrivate(uiid, 110)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_CLDH://车辆导航
                item.setIcon(R.drawable.cheliangdaohang);
                item.setTitle("车辆导航");
                item.setIndexTag(INDEX_CLDH);
                if (MenuPrivateBean.hasOptPrivate(uiid, 109)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_XSJL://行驶记录
                item.setIcon(R.drawable.xingshijilu);
                item.setTitle("行驶记录");
                item.setIndexTag(INDEX_XSJL);
                // 行驶记录 tests module 35. The ids in these cases must match those in getDefaulMenu,
                // or the two lists would disagree for the same user.
                if (MenuPrivateBean.hasOptPrivate(uiid, 35)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_CXWD://车厢温度
                item.setIcon(R.drawable.icon_carriage_temp);
                item.setTitle("车厢温度");
                item.setIndexTag(INDEX_CXWD);
                // Module 68 here is also one of the ids in getHasReportPrivate, so granting it
                // opens both this entry and the report check.
                if (MenuPrivateBean.hasOptPrivate(uiid, 68)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_WLQY://物流区域
                item.setIcon(R.drawable.icon_area);
                item.setTitle("物流区域");
                item.setIndexTag(INDEX_WLQY);
                if (MenuPrivateBean.hasOptPrivate(uiid, 121)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_SBGL://设备管理
                item.setIcon(R.drawable.shebeiguanli_fw);
                item.setTitle("设备管理");
                item.setIndexTag(INDEX_SBGL);
                if (MenuPrivateBean.hasOptPrivate(uiid, 3179)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_MFGL://魔方管理
                item.setIcon(R.drawable.mofang);
                item.setTitle("魔方管理");
                item.setIndexTag(INDEX_MFGL);
                if (MenuPrivateBean.hasOptPrivate(uiid, 1617)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_CKJK://仓库监控
                item.setIcon(R.drawable.cangkujiankong);
                item.setTitle("仓库监控");
                item.setIndexTag(INDEX_CKJK);
                if (MenuPrivateBean.hasOptPrivate(uiid, 1675)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_SPJK://视频监控
                item.setIcon(R.drawable.index_monitor);
                item.setTitle("视频监控");
                item.setIndexTag(INDEX_SPJK);
                // INDEX_SPJK and INDEX_SPHF share module 3037. getDefaulMenu likewise adds both
                // entries under a single test.
                if (MenuPrivateBean.hasOptPrivate(uiid, 3037)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_SPHF://视频回放
                item.setIcon(R.drawable.index_playback);
                item.setTitle("视频回放");
                item.setIndexTag(INDEX_SPHF);
                if (MenuPrivateBean.hasOptPrivate(uiid, 3037)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_SPBB://闪拍监控
                item.setIcon(R.drawable.shanpai);
                item.setTitle("闪拍监控");
                item.setIndexTag(INDEX_SPBB);
                if (MenuPrivateBean.hasOptPrivate(uiid, 65)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_AQSJ://安全事件
                item.setIcon(R.drawable.index_security);
                item.setTitle("安全事件");
                item.setIndexTag(INDEX_AQSJ);
                if (MenuPrivateBean.hasOptPrivate(uiid, 3483)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_ZHDD://追货订单
                item.setIcon(R.drawable.zhuihuodingdan_fw);
                item.setTitle("追货订单");
                item.setIndexTag(INDEX_ZHDD);
                if (MenuPrivateBean.hasOptPrivate(uiid, 3122)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_DDJK://订单监控
                item.setIcon(R.drawable.dingdanjiankong);
                item.setTitle("订单监控");
                item.setIndexTag(INDEX_DDJK);
                if (MenuPrivateBean.hasOptPrivate(uiid, 1860)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;

            case INDEX_JHJK://计划监控
                item.setIcon(R.drawable.jihuajiankong);
                item.setTitle("计划监控");
                item.setIndexTag(INDEX_JHJK);
                if (MenuPrivateBean.hasOptPrivate(uiid, 1844)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_MDQS://门店签收
                item.setIcon(R.drawable.mendianqianshou);
                item.setTitle("门店签收");
                item.setIndexTag(INDEX_MDQS);
                if (MenuPrivateBean.hasOptPrivate(uiid, 1862)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_LFGL://蓝牙锁管理
                item.setIcon(R.drawable.ic_ble_lock_menu);
                // Resolved through the Context on each call, so the title follows the app's string
                // resources instead of a fixed literal.
                item.setTitle(context.getString(R.string.bluetooth_lock));
                item.setIndexTag(INDEX_LFGL);
                if (MenuPrivateBean.hasOptPrivate(uiid, 3640)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_MDJK://门店监控
                item.setIcon(R.drawable.store_monitoring);
                item.setTitle("门店监控");
                item.setIndexTag(INDEX_MDJK);
                if (MenuPrivateBean.hasOptPrivate(uiid, 3660)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_CLDA://车辆档案
                item.setIcon(R.drawable.traffic_police_check);
                item.setTitle("车辆档案");
                item.setIndexTag(INDEX_CLDA);
                if (MenuPrivateBean.hasOptPrivate(uiid, 119)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_CKGL://仓库管理
                item.setIcon(R.drawable.icon_warehouse_manger);
                item.setTitle("仓库管理");
                item.setIndexTag(INDEX_CKGL);
                if (MenuPrivateBean.hasOptPrivate(uiid, 2357)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            case INDEX_MDGL://门店管理
                item.setIcon(R.drawable.icon_store_manager);
                item.setTitle("门店管理");
                item.setIndexTag(INDEX_MDGL);
                if (MenuPrivateBean.hasOptPrivate(uiid, 2857)[3] == 1) {
                    item.setHasPrivate(true);
                } else {
                    item.setHasPrivate(false);
                }
                break;
            // An unknown or empty tag sets only moduleId. Icon, title, tag and hasPrivate stay at
            // MenuItemBean's defaults, so whether getShowSnMenu keeps such an item depends on the
            // default of hasPrivate.
            default:

                break;
        }
        // An item is returned in every case, so callers decide visibility with isHasPrivate, not a
        // null check.
        return item;
    }


    /**
     * 获取默认下标所有菜单图标
     */
    public static List<MenuItemBean> getDefaulMenu(Context context) {
        // The fixed order of the blocks below is the order of the returned list. Each entry is
        // added only when its module passes, so hasPrivate is set to true without a further check.
        List<MenuItemBean> mndata = new ArrayList<>();
        UserMsgSharedPreference preference = new UserMsgSharedPreference(context);
        // Read once and reused for every test below, unlike getShowSnMenu, which rereads it for
        // each element.
        String uiid = preference.getMenuPriv();


        //车辆监控
        if (MenuPrivateBean.hasOptPrivate(uiid, 109)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            // Here moduleId always equals the tested id, whereas getShowSnMenu takes it from
            // storage.
            item.setModuleId(109);
            item.setIcon(R.drawable.cheliangjiankong);
            item.setTitle("车辆监控");
            item.setIndexTag(INDEX_CLJK);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //区域车辆
        if (MenuPrivateBean.hasOptPrivate(uiid, 109)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(109);
            item.setIcon(R.drawable.quyucheliang);
            item.setTitle("区域车辆");
            item.setIndexTag(INDEX_QYCL);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //轨迹回放
        if (MenuPrivateBean.hasOptPrivate(uiid, 110)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(110);
            item.setIcon(R.drawable.guijihuifang);
            item.setTitle("轨迹回放");
            item.setIndexTag(INDEX_GJHF);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //车辆导航
        if (MenuPrivateBean.hasOptPrivate(uiid, 109)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(109);
            item.setIcon(R.drawable.cheliangdaohang);
            item.setTitle("车辆导航");
            item.setIndexTag(INDEX_CLDH);
            item.setHasPrivate(true);
            mndata.add(item);
        }

        //行驶记录
        if (MenuPrivateBean.hasOptPrivate(uiid, 35)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(35);
            item.setIcon(R.drawable.xingshijilu);
            item.setTitle("行驶记录");
            item.setIndexTag(INDEX_XSJL);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //车厢温度
        if (MenuPrivateBean.hasOptPrivate(uiid, 68)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(68);
            item.setIcon(R.drawable.icon_carriage_temp);
            item.setTitle("车厢温度");
            item.setIndexTag(INDEX_CXWD);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //物流区域
        if (MenuPrivateBean.hasOptPrivate(uiid, 121)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(121);
            item.setIcon(R.drawable.icon_area);
            item.setTitle("物流区域");
            item.setIndexTag(INDEX_WLQY);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //设备管理
        if (MenuPrivateBean.hasOptPrivate(uiid, 3179)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(3179);
            item.setIcon(R.drawable.shebeiguanli_fw);
            item.setTitle("设备管理");
            item.setIndexTag(INDEX_SBGL);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //魔方管理
        if (MenuPrivateBean.hasOptPrivate(uiid, 1617)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(1617);
            item.setIcon(R.drawable.mofang);
            item.setTitle("魔方管理");
            item.setIndexTag(INDEX_MFGL);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //仓库监控
        if (MenuPrivateBean.hasOptPrivate(uiid, 1675)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(1675);
            item.setIcon(R.drawable.cangkujiankong);
            item.setTitle("仓库监控");
            item.setIndexTag(INDEX_CKJK);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //视频监控
        if (MenuPrivateBean.hasOptPrivate(uiid, 3037)[3] == 1 || MenuPrivateBean.hasOptPrivate(uiid, 3037)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(3037);
            item.setIcon(R.drawable.index_monitor);
            item.setTitle("视频监控");
            item.setIndexTag(INDEX_SPJK);
            item.setHasPrivate(true);
            mndata.add(item);

            //视频回放
            MenuItemBean item1 = new MenuItemBean();
            item1.setModuleId(3037);
            item1.setIcon(R.drawable.index_playback);
            item1.setTitle("视频回放");
            item1.setIndexTag(INDEX_SPHF);
            item1.setHasPrivate(true);
            mndata.add(item1);
        }
        //闪拍监控
        if (MenuPrivateBean.hasOptPrivate(uiid, 65)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(65);
            item.setIcon(R.drawable.shanpai);
            item.setTitle("闪拍监控");
            item.setIndexTag(INDEX_SPBB);
            item.setHasPrivate(true);
            mndata.add(item);
        }

        //安全事件
        if (MenuPrivateBean.hasOptPrivate(uiid, 3483)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(3483);
            item.setIcon(R.drawable.index_security);
            item.setTitle("安全事件");
            item.setIndexTag(INDEX_AQSJ);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //追货订单
        if (MenuPrivateBean.hasOptPrivate(uiid, 3122)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(3122);
            item.setIcon(R.drawable.zhuihuodingdan_fw);
            item.setTitle("追货订单");
            item.setIndexTag(INDEX_ZHDD);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //订单监控
        if (MenuPrivateBean.hasOptPrivate(uiid, 1860)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(1860);
            item.setIcon(R.drawable.dingdanjiankong);
            item.setTitle("订单监控");
            item.setIndexTag(INDEX_DDJK);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //计划监控
        if (MenuPrivateBean.hasOptPrivate(uiid, 1844)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(1844);
            item.setIcon(R.drawable.jihuajiankong);
            item.setTitle("计划监控");
            item.setIndexTag(INDEX_JHJK);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //门店签收
        if (MenuPrivateBean.hasOptPrivate(uiid, 1862)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(1862);
            item.setIcon(R.drawable.mendianqianshou);
            item.setTitle("门店签收");
            item.setIndexTag(INDEX_MDQS);
            item.setHasPrivate(true);
            mndata.add(item);
        }

        //蓝牙锁管理
        if (MenuPrivateBean.hasOptPrivate(uiid, 3640)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(3640);
            item.setIcon(R.drawable.ic_ble_lock_menu);
            // As in getItemBean, the title is resolved from the string resource through the
            // Context, so both builders produce the same text.
            item.setTitle(context.getString(R.string.bluetooth_lock));
            item.setIndexTag(INDEX_LFGL);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //门店监控
        if (MenuPrivateBean.hasOptPrivate(uiid, 3660)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(3660);
            item.setIcon(R.drawable.store_monitoring);
            item.setTitle("门店监控");
            item.setIndexTag(INDEX_MDJK);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //车辆档案
        if (MenuPrivateBean.hasOptPrivate(uiid, 119)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(119);
            item.setIcon(R.drawable.traffic_police_check);
            item.setTitle("车辆档案");
            item.setIndexTag(INDEX_CLDA);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //仓库管理
        if (MenuPrivateBean.hasOptPrivate(uiid, 2357)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(2357);
            item.setIcon(R.drawable.icon_warehouse_manger);
            item.setTitle("仓库管理");
            item.setIndexTag(INDEX_CKGL);
            item.setHasPrivate(true);
            mndata.add(item);
        }
        //门店管理
        if (MenuPrivateBean.hasOptPrivate(uiid, 2857)[3] == 1) {
            MenuItemBean item = new MenuItemBean();
            item.setModuleId(2857);
            item.setIcon(R.drawable.icon_store_manager);
            item.setTitle("门店管理");
            item.setIndexTag(INDEX_MDGL);
            item.setHasPrivate(true);
            mndata.add(item);
        }

        // Empty when no module passes; a list is returned in every case.
        return mndata;
    }

    /*
    是否有报表权限
     */
    public static boolean getHasReportPrivate(Context context){
        // Builds its own preference object, so this result follows the stored privilege string at
        // the moment of the call and is not cached.
        UserMsgSharedPreference preference = new UserMsgSharedPreference(context);
        String uiid = preference.getMenuPriv();
        // Returns true if any listed module id passes the slot-3 test. The chain short-circuits,
        // so evaluation stops at the first passing id and later ids are not queried. Ids checked:
        // 24, 30, 42, 68, 4402, 157, 3001, 3244, 1695, 3928, 70, 3500, 3665, 4062, 5243 and 5253.
        // Example: a user granted only 3928 gets true once the earlier ids fail; a user granted
        // none of them gets false.
        return MenuPrivateBean.hasOptPrivate(uiid, 24)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 24)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 30)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 42)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 68)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 68)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 4402)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 157)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 3001)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 3244)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 1695)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 3928)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 70)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 3500)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 3665)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 4062)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 5243)[3] == 1
                || MenuPrivateBean.hasOptPrivate(uiid, 5253)[3] == 1;
    }
}
