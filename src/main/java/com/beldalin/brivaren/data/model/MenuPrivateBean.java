/*
 * Holds fixed numeric menu ids and operation ids under the names the rest of the app uses, and
 * answers permission questions from a JSON string of module grants. Both hasOptPrivate overloads
 * parse that string as an array of objects and take the first object whose moduleId equals the one
 * asked for. They then read that object's operationIds array: one overload returns a fixed set of
 * 0/1 flags, the other a single yes or no. getMenuIds joins a chosen subset of the ids into one
 * comma-separated string. Every member is static and all fields are constants, so calls share no
 * state.
 */
package com.beldalin.brivaren.data.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Title:菜单id
 * ==============================================
 */
public class MenuPrivateBean {

    /**
     * Besides being listed in getMenuIds, this id makes the two-argument hasOptPrivate set slot 3
     * whatever the JSON grants, even when parsing fails.
     */
    public static final int 首页看板 = 3120;
    /**
     * 109 is shared by 车辆监控, 车辆导航 and 区域车辆, so the three cannot be told apart by id, and each adds
     * its own 109 to getMenuIds.
     */
    public static final int 车辆监控 = 109;
    public static final int 车辆导航 = 109;
    public static final int 轨迹回放 = 110;
    /**
     * 3037 is shared with 视频回放; both are appended, so this id appears twice in getMenuIds.
     */
    public static final  int 视频监控=3037;
    public static final  int 视频回放=3037;
    public static final int 车辆通知 = 73;
    public static final int 行驶记录 = 35;
    public static final int 里程明细 = 24;
    public static final int 里程日报 = 24;
    public static final int 速度分析 = 42;
    public static final int 油量曲线 = 70;
    public static final int 进出区域 = 30;
    /**
     * 68 is shared by 温度曲线, 湿度曲线 and 车厢温度, so a grant for module 68 holds for all three names.
     */
    public static final int 温度曲线 = 68;
    public static final int 湿度曲线 = 68;
    public static final int 车厢温度 = 68;
    public static final int 冷机分析 = 157;
    public static final int 车温分析 = 4402;
    public static final int 车辆档案 = 119;//车辆档案管理路线菜单id

    public static final int 车队报表=5243;
    public static final int 区域车辆 = 109;
    public static final int 计划监控 = 1844;
    public static final int 司机信息 = 120;
    public static final int 物流区域 = 121;//物流区域路线菜单id
    /**
     * Operation id: a 22 in operationIds sets slot 6 of the two-argument hasOptPrivate result.
     */
    public static final int 开通 = 22;//开通权限id
    public static final int 业务办理 = 150;
    public static final int 闪拍监控 = 65;
    public static final int 设备管理 = 3179;
    public static final int 设备充电提醒 = 3179;
    public static final int 子用户管理 = 127;
    /**
     * Operation id: a 3 in operationIds sets slot 3 of the hasOptPrivate array.
     */
    public static final int 查询 = 3;
    public static final int 证件管理 = 175;//证件管理
    public static final int 保险管理 = 177;//保险管理
    public static final int 保养管理 = 179;//保养管理
    public static final int 证件到期提醒设置=4420;//证件到期提醒设置
    public static final int 保险到期提醒设置=4422;//保险到期提醒设置
    public static final int 保养到期提醒设置=4421;//保养到期提醒设置
    /**
     * 新增, 删除 and 修改 are operation ids that hasOptPrivate maps as 2 to slot 0, 5 to slot 1 and 4 to
     * slot 2.
     */
    public static final int 新增 = 2;
    public static final int 修改 = 4;
    public static final int 删除 = 5;
    /**
     * Same value as 新增; a 2 in operationIds sets slot 0, while getMenuIds appends this 2 as a menu
     * id.
     */
    public static final int 超速报警 = 2;
    public static final int 超温报警 = 83;
    public static final int 疲劳报警 = 9;
    public static final int 停车报警 = 11;
    public static final int 开门报警 = 7;
    public static final int 劫警 = 10;
    public static final int 修改密码 = 15;
    public static final int 车辆报警 = 117;
    public static final int 联系人管理 = 113;

    public static final int 报警统计 = 169;

    /*****
     * 魔方
     */
    public static final int 魔方管理 = 1617;
    public static final int 魔方温湿度 = 1695;
    public static final int 车辆异动 = 3520;

    /**
     * 其它
     */
    public static final int 云铅封显示 = 5388;
    /**
     * 施封 (460) and 解封 (461) are operation ids read into slots 4 and 5.
     */
    public static final int 施封 =460;
    public static final int 解封 =461;
    public static final  int 云铅封=6184;

    public static final int 车辆管理提醒=106;
    public static final int 车辆信息=106;
    public static final int 车辆设备异常=595;
    /***冷链管理**/
    public static final int 冷链车辆运行看板 = 4501;
    public static final int 冷链仓店看板 = 4502;
    public static final  int 车辆年审=4520;

    public static final int 任务温度打印 = 1096;
    public static final int 人福司机温度打印 = 4062;
    public static final int 温度打印_单 = 5253;


    public static final int 共享中心 = 5413;


    /**
     * 仓库
     */
    public static final int 仓库管理 = 2357;
    public static final int 仓库监控 = 1675;
    public static final int 仓库报警 = 3960;
    public static final int 仓库温湿度 = 3928;
    public static final int 密码电子锁 = 3260;

    /**
     * 门店
     */
    public static final int 门店管理 = 2857;
    public static final int 门店监控 = 3660;
    public static final int 门店温湿度 = 3665;

    /*蓝崶*/
    public static final int 蓝崶管理 = 3640;

    public static final  int 设备温湿度=3244;

    /**
     * 安全
     */
    public static final  int 安全事件=3483;
    public static final  int 安全排名=3500;

    /**
     * 电子运单
     */
    public static final  int 追货订单=3122;

    /**
     * 物流通知单
     */
    public static final  int 门店签收=1862;
    public static final  int 订单监控=1860;


    /**
     * 冷链车队
     */
    public static final int 区域报警=114;
    public static final int 温区温湿度=3001;//温区温湿度
    public static final int 交警查车 = 3177;



    /**
     * Returns eight 0/1 flags for moduleId; slots 0 to 7 stand for operation ids 2, 5, 4, 3, 460,
     * 461, 22 and 5388. Only the first entry with a matching moduleId is read; other operation ids
     * are ignored, and repeats set the same slot again. optInt yields 0 for a missing moduleId, so
     * asking for module 0 matches such entries. Example: [{"moduleId":35,"operationIds":[3,2,99]}]
     * with moduleId 35 gives [1,0,0,1,0,0,0,0].
     */
    public static int[] hasOptPrivate(String option, int moduleId) {
        // Starts all zero, so any flag not found, or not reached before an exception, reads as 0.
        int[] result = new int[]{0, 0, 0, 0, 0, 0, 0,0};
        try {
            JSONArray json = new JSONArray(option);
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                if (moduleId == jsonObject.optInt("moduleId")) {
                    JSONArray key = jsonObject.getJSONArray("operationIds");
                    for (int j = 0; j < key.length(); j++) {
                        int status = key.optInt(j);
                        switch (status) {
                            case 2:
                                result[0] = 1;
                                break;
                            case 5:
                                result[1] = 1;
                                break;
                            case 4:
                                result[2] = 1;
                                break;
                            case 3:
                                result[3] = 1;
                                break;
                            case 460:
                                result[4] = 1;
                                break;
                            case 461:
                                result[5] = 1;
                                break;
                            case 22:
                                result[6] = 1;
                                break;
                            case 5388:
                                result[7] = 1;
                                break;
                        }
                    }
                    // Stops after the first matching module, so a later duplicate entry cannot add
                    // flags.
                    break;
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a non-object element or a missing operationIds array ends the scan
            // here; flags already set are kept and returned.
            e.printStackTrace();
        }
        // Runs after the try, so the home-dashboard module has the slot-3 flag even with empty or
        // unparseable input.
        if (moduleId == 首页看板) {
            result[3] = 1;
        }
        return result;
    }


    /**
     * Reports whether operationId is listed for moduleId, again using only the first entry whose
     * moduleId matches. It returns false when no entry matches, when the list lacks the id, or
     * when parsing throws; unlike the array overload, it grants nothing extra for 首页看板. Example:
     * with [{"moduleId":3179,"operationIds":[4,5]}], asking for (3179, 5) gives true and (3179, 2)
     * gives false.
     */
    public static boolean hasOptPrivate(String option, int moduleId, int operationId) {
        try {
            boolean hasOpt = false;
            JSONArray json = new JSONArray(option);
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                if (moduleId == jsonObject.optInt("moduleId")) {
                    JSONArray key = jsonObject.getJSONArray("operationIds");
                    for (int j = 0; j < key.length(); j++) {
                        int status = key.optInt(j);
                        if (operationId == status) {
                            hasOpt = true;
                            break;
                        }
                    }
                    // Leaves the outer loop whether or not the id was found, so later entries for
                    // the same module are never consulted.
                    break;
                }
            }
            return hasOpt;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Builds a comma-separated list with no trailing comma, starting "6065,109,109,110,109,35,68,"
     * and ending in 6184. Ids shared by several names appear once per name, so the list holds
     * repeats, and the order follows the append chain, not numeric order. A new StringBuffer is
     * built on each call.
     */
    public static String getMenuIds() {
        // 6065: 设备数据统计
        return new StringBuffer().append(6065).append(",").append(车辆监控).append(",").append(车辆导航).append(",").append(轨迹回放).append(",").
                append(区域车辆).append(",").append(行驶记录).append(",").append(车厢温度).append(",").append(设备管理).append(",").
                append(闪拍监控).append(",").append(视频监控).append(",").append(视频回放).append(",").append(安全事件).append(",").
                append(追货订单).append(",").append(订单监控).append(",").append(计划监控).append(",").append(门店签收).append(",").
                append(魔方管理).append(",").append(仓库管理).append(",").append(仓库监控).append(",").append(蓝崶管理).append(",").
                append(物流区域).append(",").append(首页看板).append(",").append(车辆报警).append(",").
                append(车辆设备异常).append(",").append(车辆管理提醒).append(",").append(设备充电提醒).append(",").append(仓库报警).append(",").
                append(联系人管理).append(",").append(修改密码).append(",").append(车辆信息).append(",").append(司机信息).append(",").
                append(业务办理).append(",").append(里程明细).append(",").append(里程日报).append(",").append(进出区域).append(",").
                append(报警统计).append(",").append(速度分析).append(",").append(温度曲线).append(",").append(车温分析).append(",").
                append(湿度曲线).append(",").append(温区温湿度).append(",").append(设备温湿度).append(",").append(魔方温湿度).append(",").
                append(仓库温湿度).append(",").append(油量曲线).append(",").append(安全排名).append(",").append(密码电子锁).append(",").
                append(门店监控).append(",").append(门店温湿度).append(",").append(冷机分析).append(",").append(劫警).append(",").
                append(超速报警).append(",").append(超温报警).append(",").append(开门报警).append(",").append(疲劳报警).append(",").
                append(停车报警).append(",").append(人福司机温度打印).append(",").append(车辆档案).append(",").append(证件管理).append(",").
                append(保险管理).append(",").append(保养管理).append(",").append(证件到期提醒设置).append(",").append(保险到期提醒设置).append(",").
                append(保养到期提醒设置).append(",").append(交警查车).append(",").append(门店管理).append(",").append(车队报表).append(",").
                append(冷链仓店看板).append(",").append(冷链车辆运行看板).append(",").append(温度打印_单).append(",").append(车辆异动).append(",").
                append(区域报警).append(",").append(车辆年审).append(",").append(子用户管理).append(",").append(车辆通知).append(",").
                append(任务温度打印).append(",").append(共享中心).append(",").append(云铅封).toString();

    }


}
