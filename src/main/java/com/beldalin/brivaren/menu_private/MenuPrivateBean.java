/*
 * Holds the integer IDs of permission operations and menu modules, and two helpers built on them.
 * hasOptPrivate reads a JSON array of module permission entries and turns the operation IDs of one
 * module into a seven-slot array of 0/1 flags. getMenuIds joins a fixed list of module constants
 * into one comma-separated string. Both methods are static and keep no state between calls.
 */
package com.beldalin.brivaren.menu_private;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuPrivateBean {
	/**
	 * Operation IDs, matched against the entries of "operationIds" in hasOptPrivate. The slot each
	 * one sets in the result is not in numeric order: 新增 sets slot 0, 删除 slot 1, 修改 slot 2 and 查询
	 * slot 3.
	 */
	public static final int 新增=2;
	public static final int 查询=3;
	public static final int 修改=4;
	public static final int 删除=5;
	public static final int 开通=22;
	public static final int 施封=460;
	public static final int 解封=461;
	
	/**
	 * Module IDs, compared with "moduleId". Several names share a value: 68 for 车厢温度, 湿度曲线 and
	 * 温度曲线; 109 for 车辆监控, 车辆导航 and 区域车辆; 3037, 106, 24 and 3179 are each shared by two names. A
	 * permission check cannot tell such names apart, and these names cannot appear together as
	 * switch cases.
	 */
	public static final int 超速报警 = 2;
	public static final int 停车报警 = 11;
	public static final int 劫警 = 10;
	public static final int 车厢温度  = 68;
	public static final int 开门报警 = 7;
	public static final int 疲劳报警 = 9;
	public static final int 超温报警 = 83;
	public static final int 湿度曲线  = 68;
	public static final int 温度曲线  = 68;
	public static final int 油量曲线  = 70;
	public static final int 车辆监控 = 109;
	public static final int 车辆导航 = 109;
	public static final int 轨迹回放 = 110;
	public static final int 视频回放 = 3037;
	public static final int 视频监控 = 3037;
	public static final int 行驶记录 = 35;
	public static final int 闪拍监控 = 65;
	public static final int 速度分析 = 42;
	public static final int 车辆报警 = 117;
	public static final int 车辆异动 = 3520;
	public static final int 车辆管理提醒 = 106;
	public static final int 车辆信息 = 106;
	public static final int 车辆档案 = 119;
	public static final int 车辆设备异常 = 595;
	public static final int 订单监控 = 1860; 
	public static final int 计划监控 = 1844;
	public static final int 门店签收 = 1862;
	public static final int 追货订单 = 3122;
	public static final int 安全事件 = 3483;
	public static final int 安全排名 = 3500;
	public static final int 密码电子锁 = 3260;
	public static final int 交警查车 = 3177;
	public static final int 区域报警 = 114;
	public static final int 进出区域 = 30;
	public static final int 里程日报 = 24;
	public static final int 里程明细 = 24;
	public static final int 车温分析 = 4402;
	public static final int 车队报表 = 5243;
	public static final int 人福司机温度打印 = 4062;
	public static final int 温度打印_单 = 5253;
	
	public static final int 门店管理 = 2857;
	public static final int 仓库报警  = 3960;
	public static final int 仓库温湿度 = 3928;
	public static final int 温区温湿度 = 3001;
	public static final int 设备温湿度 = 3244;
	public static final int 魔方温湿度 = 1695;
	public static final int 门店温湿度 = 3665;
	public static final int 设备管理 = 3179;
	public static final int 设备充电提醒 = 3179;
	
	public static final int 司机信息 = 120;
	public static final int 物流区域 = 121;
	public static final int 冷机分析 = 157;
	public static final int 联系人管理 = 113;
	public static final int 修改密码 = 15;
	
	public static final int 区域车辆 = 109;
	public static final int 魔方管理 = 1617;
	public static final int 仓库管理 = 2357;
	public static final int 仓库监控 = 1675;
	public static final int 蓝崶管理 = 3640;
	
	public static final int 门店监控 = 3660;
	public static final int 冷链车辆运行看板 = 4501;
	public static final int 冷链仓店看板 = 4502;
	
	public static final int 首页看板 = 3120;

	public static final int 子用户管理  = 127;
	public static final int 车辆年审  = 4520;

	public static final int 证件管理 = 175;
	public static final int 保险管理 = 177;
	public static final int 保养管理 = 179;
	public static final int 证件到期提醒设置 = 4420;
	public static final int 保养到期提醒设置 = 4421;
	public static final int 保险到期提醒设置 = 4422;

	public static final int 业务办理 = 150;
	
	
	/**
	 * Expects json to be an array of objects, each with "moduleId" and an "operationIds" array.
	 * Result slots are 0 新增, 1 删除, 2 修改, 3 查询, 4 施封, 5 解封, 6 开通. For example, menuId 109 with an
	 * entry {"moduleId":109,"operationIds":[3,5]} returns {0,1,0,1,0,0,0}.
	 */
	public static int[] hasOptPrivate(String json,int menuId){
		// All zeros means no permission. The array is returned unchanged when no entry matches or
		// the JSON cannot be parsed.
		int [] returnData={0,0,0,0,0,0,0};
		JSONArray array;
		try {
			array = new JSONArray(json);
			JSONObject obj;
			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);
				// optInt yields 0 when "moduleId" is absent, so such an entry can only match
				// menuId 0.
				if(menuId==obj.optInt("moduleId")){
					// getJSONArray throws if "operationIds" is missing. The outer catch then ends
					// the search with no flags set.
					JSONArray opts=obj.getJSONArray("operationIds");
					for (int j = 0; j < opts.length(); j++) {
						// IDs not in the switch are ignored, and a repeated ID just sets the same
						// flag again.
						switch (opts.optInt(j)) {
						case 新增:
							returnData[0]=1;
							break;
						case 删除:
							returnData[1]=1;
							break;
						case 修改:
							returnData[2]=1;
							break;
						case 查询:
							returnData[3]=1;
							break;
						case 施封:
							returnData[4]=1;
							break;
						case 解封:
							returnData[5]=1;
							break;
						case 开通:
							returnData[6]=1;
							break;
						}
					}					
					// Only the first entry for the module is used. Later entries with the same
					// moduleId are never read.
					break;
				}
			}
			
		} catch (Exception e) {
			// Parse errors are only logged, so the caller cannot tell a bad document from a module
			// with no rights.
			e.printStackTrace();
		}
		//若模块是首页看板则让其有查询权限
		if(menuId==3120){
			returnData[3]=1;
		}
		return returnData;
	}
	
	
	/**
	 * The order of the appends sets the order of the output. Shared values repeat, so the string
	 * begins "109,109,110,109,35,68,3179". A separator comes before every item but the first, so
	 * the string has no trailing comma.
	 */
	public static String getMenuIds(){
		StringBuffer buf= new StringBuffer();
		buf.append(车辆监控);
		buf.append(",");
		buf.append(车辆导航);
		buf.append(",");
		buf.append(轨迹回放);
		buf.append(",");
		buf.append(区域车辆);
		buf.append(",");
		buf.append(行驶记录);
		buf.append(",");
		buf.append(温度曲线);
		buf.append(",");
		buf.append(设备管理);
		buf.append(",");
		buf.append(闪拍监控);
		buf.append(",");
		buf.append(视频监控);
		buf.append(",");
		buf.append(视频回放);
		buf.append(",");
		buf.append(安全事件);
		buf.append(",");
		buf.append(追货订单);
		buf.append(",");
		buf.append(订单监控);
		buf.append(",");
		buf.append(计划监控);
		buf.append(",");
		buf.append(门店签收);
		buf.append(",");
		buf.append(魔方管理);
		buf.append(",");
		buf.append(仓库管理);
		buf.append(",");
		buf.append(仓库监控);
		buf.append(",");
		buf.append(蓝崶管理);
		buf.append(",");
		buf.append(物流区域);
		buf.append(",");
		buf.append(首页看板);
		buf.append(",");
		buf.append(车辆报警);
		buf.append(",");
		buf.append(车辆设备异常);
		buf.append(",");
		buf.append(车辆管理提醒);
		buf.append(",");
		buf.append(设备充电提醒);
		buf.append(",");
		buf.append(仓库报警);
		buf.append(",");
		buf.append(联系人管理);
		buf.append(",");
		buf.append(修改密码);
		buf.append(",");
		buf.append(车辆信息);
		buf.append(",");
		buf.append(司机信息);
		buf.append(",");
		buf.append(业务办理);
		buf.append(",");
		buf.append(里程日报);
		buf.append(",");
		buf.append(里程明细);
		buf.append(",");
		buf.append(进出区域);
		buf.append(",");
		buf.append(速度分析);
		buf.append(",");
		buf.append(车厢温度);
		buf.append(",");
		buf.append(车温分析);
		buf.append(",");
		buf.append(湿度曲线);
		buf.append(",");
		buf.append(温区温湿度);
		buf.append(",");
		buf.append(设备温湿度);
		buf.append(",");
		buf.append(魔方温湿度);
		buf.append(",");
		buf.append(仓库温湿度);
		buf.append(",");
		buf.append(油量曲线);
		buf.append(",");
		buf.append(安全排名);
		buf.append(",");
		buf.append(密码电子锁);
		buf.append(",");
		buf.append(门店监控);
		buf.append(",");
		buf.append(门店温湿度);
		buf.append(",");
		buf.append(冷机分析);
		buf.append(",");
		buf.append(劫警);
		buf.append(",");
		buf.append(超速报警);
		buf.append(",");
		buf.append(超温报警);
		buf.append(",");
		buf.append(开门报警);
		buf.append(",");
		buf.append(疲劳报警);
		buf.append(",");
		buf.append(停车报警);
		buf.append(",");
		buf.append(人福司机温度打印);
		buf.append(",");
		buf.append(车辆档案);
		buf.append(",");
		buf.append(证件管理);
		buf.append(",");
		buf.append(保险管理);
		buf.append(",");
		buf.append(保养管理);
		buf.append(",");
		buf.append(证件到期提醒设置);
		buf.append(",");
		buf.append(保险到期提醒设置);
		buf.append(",");
		buf.append(保养到期提醒设置);
		buf.append(",");
		buf.append(交警查车);
		buf.append(",");
		buf.append(门店管理);
		buf.append(",");
		buf.append(车队报表);
		buf.append(",");
		buf.append(冷链仓店看板);
		buf.append(",");
		buf.append(冷链车辆运行看板);
		buf.append(",");
		buf.append(温度打印_单);
		buf.append(",");
		buf.append(车辆异动);
		buf.append(",");
		buf.append(区域报警);
		buf.append(",");
		buf.append(车辆年审);
		buf.append(",");
		buf.append(子用户管理);
		// The last item is appended without a separator, so the string ends in "127".
		return buf.toString();
	}

}
