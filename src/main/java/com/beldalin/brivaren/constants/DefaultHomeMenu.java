/*
 * Builds the home-screen menu entries and keeps each one only if the stored "menuPriv" permission
 * string grants its module. getItemBean turns one tag and module id into a filled MenuItemBean.
 * getDefaulMenu builds the full default list in a fixed order. getShowSnMenu rebuilds a
 * user-arranged list from the stored "menuSnStr" JSON by passing each element through getItemBean
 * and dropping entries without permission. getHasReportPrivate checks a set of report module ids.
 * The methods share no fields: each re-reads the settings through the application's share helper
 * on every call, and the security-event entry also writes its flag to DefaultHomeMenuHelper.
 */
package com.beldalin.brivaren.constants;

import android.content.Context;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DefaultHomeMenu {
    /**
     * Each tag's value equals its own name. getItemBean switches on these values, and
     * getShowSnMenu matches indexTag strings read back from stored JSON against them, so changing
     * a value would stop previously stored entries from matching any case.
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
    public static final String INDEX_LFGL = "INDEX_LFGL";
    public static final String INDEX_MDJK = "INDEX_MDJK";
    public static final String INDEX_CLDA = "INDEX_CLDA";
    public static final String INDEX_CKGL = "INDEX_CKGL";
    public static final String INDEX_MDGL = "INDEX_MDGL";
    public static final String INDEX_CLTZ = "INDEX_CLTZ";
    public static final String INDEX_GXZX = "INDEX_GXZX";
    public static final String INDEX_YQFGL = "INDEX_YQFGL";
    /**
     * The last three tags have no case in getItemBean and no block in getDefaulMenu, so
     * getItemBean returns a bean for them with only the module id set.
     */
    public static final String INDEX_BDZHB = "INDEX_BDZHB";
    public static final String INDEX_CKBMF = "INDEX_CKBMF";
    public static final String INDEX_QWBBQ = "INDEX_QWBBQ";

    /**
     * The moduleId argument is copied onto the bean as given, while the permission check uses the
     * module id fixed in each case. For example, getItemBean(ctx, INDEX_GJHF, 5) returns moduleId
     * 5 but checks module 110. The switch on a String throws NullPointerException for a null
     * indexTag. A tag that matches no case leaves the bean with only its module id set.
     */
    public static MenuItemBean getItemBean(Context context, String indexTag, int moduleId) {
        // The permission string is re-read on every call, so getShowSnMenu's loop reads the
        // setting once per array element. The default value is passed straight to hasOptPrivate
        // when the setting is absent.
        String menuPriv = YunApplication.getInstance().getCore().getShareHelper().getSetting("menuPriv", "");
        MenuItemBean bean = new MenuItemBean();
        bean.setModuleId(moduleId);

        switch (indexTag) {
            case DefaultHomeMenu.INDEX_CLJK:
                bean.setIcon(R.mipmap.ic_menu_vehicle_monitor);
                bean.setTitle("车辆监控");
                bean.setIndexTag(DefaultHomeMenu.INDEX_CLJK);
                // The permission test used throughout is: the element at index 3 of the array
                // hasOptPrivate returns for the module id must equal 1. The vehicle monitor, area
                // vehicle and navigation tags all share module 109, so they are granted or denied
                // together.
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 109)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_QYCL:
                bean.setIcon(R.mipmap.ic_menu_area_vehicle);
                bean.setTitle("区域车辆");
                bean.setIndexTag(DefaultHomeMenu.INDEX_QYCL);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 109)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_CLDH:
                bean.setIcon(R.mipmap.ic_menu_vehicle_navigation);
                bean.setTitle("车辆导航");
                bean.setIndexTag(DefaultHomeMenu.INDEX_CLDH);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 109)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_GJHF:
                bean.setIcon(R.mipmap.ic_menu_track_playback);
                bean.setTitle("轨迹回放");
                bean.setIndexTag(DefaultHomeMenu.INDEX_GJHF);
                // Track playback is checked against module 110, not the 109 used by the three
                // entries above it.
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 110)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_XSJL:
                bean.setIcon(R.mipmap.ic_menu_driving_record);
                bean.setTitle("行驶记录");
                bean.setIndexTag(DefaultHomeMenu.INDEX_XSJL);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 35)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_CXWD:
                bean.setIcon(R.mipmap.ic_menu_carriage_temperature);
                bean.setTitle("车厢温度");
                bean.setIndexTag(DefaultHomeMenu.INDEX_CXWD);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 68)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_WLQY:
                bean.setIcon(R.mipmap.ic_menu_logistics_area);
                bean.setTitle("物流区域");
                bean.setIndexTag(DefaultHomeMenu.INDEX_WLQY);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 121)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_SBGL://设备管理
                bean.setIcon(R.mipmap.ic_menu_equip_manage);
                bean.setTitle("设备管理");
                bean.setIndexTag(DefaultHomeMenu.INDEX_SBGL);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 3179)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_AQSJ:
                bean.setIcon(R.mipmap.ic_menu_security_event);
                bean.setTitle("安全事件");
                bean.setIndexTag(DefaultHomeMenu.INDEX_AQSJ);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 3483)[3] == 1);
                // Only this case has a side effect. It records the computed flag, granted or not,
                // under the tag through DefaultHomeMenuHelper, so every call for this tag
                // overwrites the saved value.
                DefaultHomeMenuHelper.INSTANCE.saveModule(indexTag, bean.isHasPrivate());
                break;
            case DefaultHomeMenu.INDEX_MFGL:
                bean.setIcon(R.mipmap.ic_menu_mofang_manage);
                bean.setTitle("魔方管理");
                bean.setIndexTag(DefaultHomeMenu.INDEX_MFGL);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 1617)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_CKJK:
                bean.setIcon(R.mipmap.ic_menu_warehouse_monitor);
                bean.setTitle("仓库监控");
                bean.setIndexTag(DefaultHomeMenu.INDEX_CKJK);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 1675)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_SPJK:
                bean.setIcon(R.mipmap.ic_menu_vedio_monitor);
                bean.setTitle("视频监控");
                bean.setIndexTag(DefaultHomeMenu.INDEX_SPJK);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 3037)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_SPHF:
                bean.setIcon(R.mipmap.ic_menu_vedio_playback);
                bean.setTitle("视频回放");
                bean.setIndexTag(DefaultHomeMenu.INDEX_SPHF);
                // Video playback is gated by the same module 3037 as video monitor, so both
                // entries always agree on permission.
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 3037)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_SPBB:
                bean.setIcon(R.mipmap.ic_menu_short_photo);
                bean.setTitle("闪拍监控");
                bean.setIndexTag(DefaultHomeMenu.INDEX_SPBB);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 65)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_ZHDD:
                bean.setIcon(R.mipmap.ic_menu_trace_goods_order);
                bean.setTitle("追货订单");
                bean.setIndexTag(DefaultHomeMenu.INDEX_ZHDD);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 3122)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_DDJK:
                bean.setIcon(R.mipmap.ic_menu_order_monitor);
                bean.setTitle("订单监控");
                bean.setIndexTag(DefaultHomeMenu.INDEX_DDJK);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 1860)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_JHJK:
                bean.setIcon(R.mipmap.ic_menu_plan_monitor);
                bean.setTitle("计划监控");
                bean.setIndexTag(DefaultHomeMenu.INDEX_JHJK);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 1844)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_MDQS:
                bean.setIcon(R.mipmap.ic_menu_store_sign);
                bean.setTitle("门店签收");
                bean.setIndexTag(DefaultHomeMenu.INDEX_MDQS);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 1862)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_LFGL:
                bean.setIcon(R.mipmap.ic_menu_bloock);
                // The Bluetooth lock title comes from a string resource, which is why this method
                // needs a Context; every other title is a literal.
                bean.setTitle(context.getString(R.string.bluetooth_lock));
                bean.setIndexTag(DefaultHomeMenu.INDEX_LFGL);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 3640)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_MDJK:
                bean.setIcon(R.mipmap.ic_menu_store_monitor);
                bean.setTitle("门店监控");
                bean.setIndexTag(DefaultHomeMenu.INDEX_MDJK);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 3660)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_CLDA:
                bean.setIcon(R.mipmap.ic_menu_vehicle_archives);
                bean.setTitle("车辆档案");
                bean.setIndexTag(DefaultHomeMenu.INDEX_CLDA);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 119)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_CKGL:
                bean.setIcon(R.mipmap.ic_menu_warehouse_manger);
                bean.setTitle("仓库管理");
                bean.setIndexTag(DefaultHomeMenu.INDEX_CKGL);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 2357)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_MDGL:
                bean.setIcon(R.mipmap.ic_menu_store_manager);
                bean.setTitle("门店管理");
                bean.setIndexTag(DefaultHomeMenu.INDEX_MDGL);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 2857)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_CLTZ:
                bean.setIcon(R.mipmap.ic_menu_vehicle_notification);
                bean.setTitle("车辆通知");
                bean.setIndexTag(DefaultHomeMenu.INDEX_CLTZ);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 73)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_GXZX:
                bean.setIcon(R.mipmap.index_share_center);
                bean.setTitle("共享中心");
                bean.setIndexTag(DefaultHomeMenu.INDEX_GXZX);
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 5413)[3] == 1);
                break;
            case DefaultHomeMenu.INDEX_YQFGL:
                bean.setIcon(R.mipmap.index_block_yqfgl);
                bean.setTitle("云铅封");
                bean.setIndexTag(DefaultHomeMenu.INDEX_YQFGL);
                // Unlike every other case, this entry tests the element at index 7 of the returned
                // array for module 6184, not index 3.
                bean.setHasPrivate(MenuPrivateBean.hasOptPrivate(menuPriv, 6184)[7] == 1);
                break;
        }

        // The bean is returned whether or not permission was granted, so callers must check
        // isHasPrivate themselves, as getShowSnMenu does.
        return bean;
    }

    /**
     * Each block below tests one module and appends an entry only when it passes, so the list
     * order is fixed by block order. If only module 109 passes, the list holds exactly three
     * entries: vehicle monitor, area vehicle, then vehicle navigation. The navigation entry comes
     * after track playback here, unlike the case order in getItemBean. An absent or unpermitted
     * setting yields an empty list.
     */
    public static List<MenuItemBean> getDefaulMenu(Context context) {
        List<MenuItemBean> bottomMenuBeans = new ArrayList<>();
        // The string is read once and reused by every block below, unlike getItemBean, which reads
        // it on each call.
        String menuPriv = YunApplication.getInstance().getCore().getShareHelper().getSetting("menuPriv", "");
        //车辆监控
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 109)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(109);
            bean.setIcon(R.mipmap.ic_menu_vehicle_monitor);
            bean.setTitle("车辆监控");
            bean.setIndexTag(DefaultHomeMenu.INDEX_CLJK);
            // The flag is set to true directly because the enclosing test has already passed;
            // entries that fail are never created.
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //区域车辆
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 109)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(109);
            bean.setIcon(R.mipmap.ic_menu_area_vehicle);
            bean.setTitle("区域车辆");
            bean.setIndexTag(DefaultHomeMenu.INDEX_QYCL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //轨迹回放
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 110)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(110);
            bean.setIcon(R.mipmap.ic_menu_track_playback);
            bean.setTitle("轨迹回放");
            bean.setIndexTag(DefaultHomeMenu.INDEX_GJHF);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //车辆导航
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 109)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(109);
            bean.setIcon(R.mipmap.ic_menu_vehicle_navigation);
            bean.setTitle("车辆导航");
            bean.setIndexTag(DefaultHomeMenu.INDEX_CLDH);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //行驶记录
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 35)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(35);
            bean.setIcon(R.mipmap.ic_menu_driving_record);
            bean.setTitle("行驶记录");
            bean.setIndexTag(DefaultHomeMenu.INDEX_XSJL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //车厢温度
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 68)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(68);
            bean.setIcon(R.mipmap.ic_menu_carriage_temperature);
            bean.setTitle("车厢温度");
            bean.setIndexTag(DefaultHomeMenu.INDEX_CXWD);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //物流区域
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 121)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(121);
            bean.setIcon(R.mipmap.ic_menu_logistics_area);
            bean.setTitle("物流区域");
            bean.setIndexTag(DefaultHomeMenu.INDEX_WLQY);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //设备管理
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3179)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(3179);
            bean.setIcon(R.mipmap.ic_menu_equip_manage);
            bean.setTitle("设备管理");
            bean.setIndexTag(DefaultHomeMenu.INDEX_SBGL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 魔方管理
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 1617)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(1617);
            bean.setIcon(R.mipmap.ic_menu_mofang_manage);
            bean.setTitle("魔方管理");
            bean.setIndexTag(DefaultHomeMenu.INDEX_MFGL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 仓库监控
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 1675)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(1675);
            bean.setIcon(R.mipmap.ic_menu_warehouse_monitor);
            bean.setTitle("仓库监控");
            bean.setIndexTag(DefaultHomeMenu.INDEX_CKJK);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 视频监控
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3037)[3] == 1
                || MenuPrivateBean.hasOptPrivate(menuPriv, 3037)[3] == 1) {
            // One passing check for module 3037 adds two entries, video monitor followed by video
            // playback, each with its own icon and tag.
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(3037);
            bean.setIcon(R.mipmap.ic_menu_vedio_monitor);
            bean.setTitle("视频监控");
            bean.setIndexTag(DefaultHomeMenu.INDEX_SPJK);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);

            MenuItemBean bean1 = new MenuItemBean();
            bean1.setModuleId(3037);
            bean1.setIcon(R.mipmap.ic_menu_vedio_playback);
            bean1.setTitle("视频回放");
            bean1.setIndexTag(DefaultHomeMenu.INDEX_SPHF);
            bean1.setHasPrivate(true);
            bottomMenuBeans.add(bean1);
        }

        // 闪拍监控
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 65)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(65);
            bean.setIcon(R.mipmap.ic_menu_short_photo);
            bean.setTitle("闪拍监控");
            bean.setIndexTag(DefaultHomeMenu.INDEX_SPBB);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 安全事件
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3483)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(3483);
            bean.setIcon(R.mipmap.ic_menu_security_event);
            bean.setTitle("安全事件");
            bean.setIndexTag(DefaultHomeMenu.INDEX_AQSJ);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
            // The helper is only written here when permission is granted, so this method never
            // saves a false value for the security-event tag, whereas getItemBean does.
            DefaultHomeMenuHelper.INSTANCE.saveModule(INDEX_AQSJ ,bean.isHasPrivate());
        }

        // 追货订单
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3122)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(3122);
            bean.setIcon(R.mipmap.ic_menu_trace_goods_order);
            bean.setTitle("追货订单");
            bean.setIndexTag(DefaultHomeMenu.INDEX_ZHDD);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 订单监控
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 1860)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(1860);
            bean.setIcon(R.mipmap.ic_menu_order_monitor);
            bean.setTitle("订单监控");
            bean.setIndexTag(DefaultHomeMenu.INDEX_DDJK);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 计划监控
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 1844)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(1844);
            bean.setIcon(R.mipmap.ic_menu_plan_monitor);
            bean.setTitle("计划监控");
            bean.setIndexTag(DefaultHomeMenu.INDEX_JHJK);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 门店签收
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 1862)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(1862);
            bean.setIcon(R.mipmap.ic_menu_store_sign);
            bean.setTitle("门店签收");
            bean.setIndexTag(DefaultHomeMenu.INDEX_MDQS);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //蓝牙锁管理
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3640)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(3640);
            bean.setIcon(R.mipmap.ic_menu_bloock);
            // This is the only use of the context parameter in this method: the title is resolved
            // from a string resource.
            bean.setTitle(context.getString(R.string.bluetooth_lock));
            bean.setIndexTag(DefaultHomeMenu.INDEX_LFGL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 门店监控
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3660)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(3660);
            bean.setIcon(R.mipmap.ic_menu_store_monitor);
            bean.setTitle("门店监控");
            bean.setIndexTag(DefaultHomeMenu.INDEX_MDJK);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //车辆档案
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 119)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(119);
            bean.setIcon(R.mipmap.ic_menu_vehicle_archives);
            bean.setTitle("车辆档案");
            bean.setIndexTag(DefaultHomeMenu.INDEX_CLDA);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //仓库管理
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 2357)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(2357);
            bean.setIcon(R.mipmap.ic_menu_warehouse_manger);
            bean.setTitle("仓库管理");
            bean.setIndexTag(DefaultHomeMenu.INDEX_CKGL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //门店管理
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 2857)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(2857);
            bean.setIcon(R.mipmap.ic_menu_store_manager);
            bean.setTitle("门店管理");
            bean.setIndexTag(DefaultHomeMenu.INDEX_MDGL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //车辆通知
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 73)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(73);
            bean.setIcon(R.mipmap.ic_menu_vehicle_notification);
            bean.setTitle("车辆通知");
            bean.setIndexTag(DefaultHomeMenu.INDEX_CLTZ);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        // 共享中心
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 5413)[3] == 1) {
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(5413);
            bean.setIcon(R.mipmap.index_share_center);
            bean.setTitle("共享中心");
            bean.setIndexTag(DefaultHomeMenu.INDEX_GXZX);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }

        //云铅封
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 6184)[7] == 1) {
            // As in getItemBean, the cloud seal entry tests index 7 of the returned array for
            // module 6184 rather than index 3.
            MenuItemBean bean = new MenuItemBean();
            bean.setModuleId(6184);
            bean.setIcon(R.mipmap.index_block_yqfgl);
            bean.setTitle("云铅封");
            bean.setIndexTag(DefaultHomeMenu.INDEX_YQFGL);
            bean.setHasPrivate(true);
            bottomMenuBeans.add(bean);
        }
        // The caller receives a new list on each call, built from the permission string read at
        // the start of this call.
        return bottomMenuBeans;
    }

    /**
     * Each element of the stored array is expected to be a JSON object with moduleId, indexTag and
     * sn. The result keeps the array's order and is not sorted by sn. For example, with
     * [{moduleId:109, indexTag:"INDEX_CLJK", sn:2}, {moduleId:3037, indexTag:"INDEX_SPHF", sn:1}]
     * and only module 109 granted, the list holds one bean with sn 2.
     */
    public static List<MenuItemBean> getShowSnMenu(Context context){
        List<MenuItemBean> bottomMenuBeans = new ArrayList<>();
        // If the setting is absent, its default cannot be parsed as a JSON array. The constructor
        // then throws, the catch runs, and the method returns an empty list.
        String menuStr = YunApplication.getInstance().getCore().getShareHelper().getSetting("menuSnStr", "");
        try {
            // Any exception inside the loop also jumps to the catch. Entries added before the
            // failure are kept and the rest of the array is skipped.
            JSONArray array = new JSONArray(menuStr);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null when an element is not an object, and the chained
                // optInt then throws NullPointerException, ending the loop through the catch. A
                // missing moduleId or sn reads as 0, and a missing indexTag reads as an empty
                // string.
                int modid = array.optJSONObject(i).optInt("moduleId");
                String indexTag = array.optJSONObject(i).optString("indexTag");
                int sn = array.optJSONObject(i).optInt("sn");
                // getItemBean decides permission from the tag's fixed module id, not from the
                // stored moduleId, which is only copied onto the bean.
                MenuItemBean bean = getItemBean(context, indexTag, modid);
                // The sn is set before the permission check, but only beans that pass are added,
                // so sn values of dropped entries are simply lost.
                bean.setSn(sn);
                // This filter is needed because getItemBean returns denied and unknown-tag beans
                // as well. Stored entries for modules the user no longer holds disappear from the
                // list.
                if (bean.isHasPrivate()) {
                    bottomMenuBeans.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bottomMenuBeans;
    }

    /**
     * 判断当前用户是否有报表的权限
     *
     * @return 有报表权限则返回true
     */
    public static boolean getHasReportPrivate(Context context) {
        // The context parameter is not read. The result depends only on the stored permission
        // string.
        String menuPriv = YunApplication.getInstance().getCore().getShareHelper().getSetting("menuPriv", "");
        // The result is true as soon as any listed module passes the index-3 test. Because ||
        // short-circuits, later lookups are skipped once one passes, and all of them run only when
        // the answer is false.
        return (MenuPrivateBean.hasOptPrivate(menuPriv, 24)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 24)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 30)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 42)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 68)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 68)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 4402)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 157)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 3001)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 3244)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 1695)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 3928)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 70)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 3500)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 3665)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 4062)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 5243)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 1096)[3] == 1 ||
                MenuPrivateBean.hasOptPrivate(menuPriv, 5253)[3] == 1);
    }
}
