/*
 * Sends usage statistics for the app to a tracking engine through a static helper. initG7buryPoint
 * must run first: it builds the engine config and pushes app version and user identity into the
 * engine. The config holds an endpoint and site ID picked by environment, plus a page fetcher that
 * skips some screens and maps others to display names and paths. Every later call (page starts,
 * memory callbacks and numbered click events) checks the shared ifInit flag and does nothing until
 * an init has succeeded. Click events are turned from an integer code into a category/action pair
 * before they reach buryEvent.
 */
package com.beldalin.brivaren.utils

import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunCoreHelper
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.model.login.UserModel
import com.beldalin.brivaren.ui.dynamic.MsgSettingActivity
import com.beldalin.brivaren.ui.main.DynamicFragment
import com.beldalin.brivaren.ui.main.HomeFragment
import com.beldalin.brivaren.ui.main.MainActivity
import com.beldalin.brivaren.ui.manage.archives.VechileArchivesMangeActivity
import com.beldalin.brivaren.ui.manage.areavehicle.HomeAreaActivity
import com.beldalin.brivaren.ui.manage.bindgateway.GateWaySelectActivity
import com.beldalin.brivaren.ui.manage.bloock.BloockActivity
import com.beldalin.brivaren.ui.manage.carriagetemp.CarriageTemperatureActivity
import com.beldalin.brivaren.ui.manage.equipmanager.EquipManagerLstActivity
import com.beldalin.brivaren.ui.manage.flicker.FlickerReportActivity
import com.beldalin.brivaren.ui.manage.home.CarRunBoardFragment
import com.beldalin.brivaren.ui.manage.home.ColdBoardFragment
import com.beldalin.brivaren.ui.manage.home.DeviceRunBoardFragment
import com.beldalin.brivaren.ui.manage.housemonitor.HouseMonitorActivity
import com.beldalin.brivaren.ui.manage.location.LocationServiceActivity
import com.beldalin.brivaren.locus.VehicleLocusActivity
import com.beldalin.brivaren.ui.manage.logisticsarea.LogisticsAreaListActivity
import com.beldalin.brivaren.ui.manage.navigation.NavGuideActivity
import com.beldalin.brivaren.ui.manage.security.SecurityListActivity
import com.beldalin.brivaren.ui.manage.store.monitor.StoreMonitorActivity
import com.beldalin.brivaren.ui.manage.vedio.VedioPlaybackSelectActivity
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity
import com.beldalin.brivaren.ui.manage.vehiclenotify.VehicleNotificationActivity
import com.beldalin.brivaren.ui.me.BusinessCooperationCodeActivity
import com.beldalin.brivaren.ui.me.ChangePasswordActivity
import com.beldalin.brivaren.ui.me.ChildUserManageActivity
import com.beldalin.brivaren.ui.me.FeedbackActivity
import com.beldalin.brivaren.ui.me.UAccountManagerActivity
import com.beldalin.brivaren.ui.report.coldanalys.ConditionSelectColdAnalysActivity
import com.beldalin.brivaren.ui.report.condition.ConditionSelectActivity
import com.beldalin.brivaren.ui.report.condition.TempConditionSelectActivity
import com.beldalin.brivaren.ui.report.equiptemp.ConditionSelectEquipThActivity
import com.beldalin.brivaren.ui.report.gateway.HumitureConditionActivity
import com.beldalin.brivaren.ui.report.outarea.ConditionSelectInOutAreaActivity
import com.beldalin.brivaren.ui.report.store.ConditionSelectStoreThActivity
import com.beldalin.brivaren.ui.report.tempprint.PrintTempConditionActivity
import com.beldalin.brivaren.ui.report.tempprint.TaskTemperaturePrintActivity
import com.beldalin.brivaren.ui.report.warehousetemp.ConditionSelectWarehouseThActivity
import com.beldalin.brivaren.ui.splash.SplashActivity
import com.g7.mylibrary.G7BuryConfig
import com.g7.mylibrary.G7BuryEngineHelper
import com.g7.mylibrary.G7BuryStaticsData
import com.g7.mylibrary.listener.DefaultStaticsDataFetch
import com.g7e6.clogin.ui.G7CLoginAct

/**
 * g7数据埋点统计工具
 */

class G7BuryPointUtils {
    companion object {
        //线上环境的url
        private const val API_RELEASE_URL = "https://usertracking.release.example/product/usertracking/piwik.php"
        //测试环境的url
        private const val API_DEBUG_URL = "https://usertracking.demo.example/piwik.php"
        //线上环境的网站id
        private const val SITE_RELEASE_ID = 1
        //测试环境的网站id
        private const val SITE_DEBUG_ID = 2
        //统计页面名称前缀
        private const val FRONT_NAME = "易流云APP-"

        /**
         * Last user pushed into the engine. It starts as an empty UserModel rather than null, so
         * the first call with any user, or with null, differs from it and triggers an init.
         */
        private var mModelUser: UserModel? = UserModel()
        /**
         * Becomes true once an init pass ends without an exception; every public entry point
         * returns early while it is false.
         */
        private var ifInit:Boolean = false

        /**
         * Re-initializes only when the user differs from the cached one or no init has succeeded
         * yet. Example: init(A) from a fresh start runs and caches A, a second init(A) is skipped,
         * and init(B) runs again and caches B. A null user still initializes the engine but sets
         * no identity fields.
         */
        fun initG7buryPoint(modelUser: UserModel?) {
            try {
                // != calls UserModel's equals, so two distinct objects that compare equal count as
                // the same user and skip re-init.
                if (mModelUser != modelUser || !ifInit){
                    // The config is rebuilt on each pass, so the environment check and page
                    // mappings are evaluated again whenever the engine is re-initialized.
                    G7BuryEngineHelper.init(initBuryConfig(),1)
                    //设置App版本
                    G7BuryEngineHelper.setUpAppVersion("8.9.3")
                    // Identity fields are sent only when a user is present; the user name gets a
                    // suffix holding the WebView version string from YunCoreHelper.
                    modelUser?.let {
                        //设置登录名
                        G7BuryEngineHelper.setUpLoginName(it.getUserCode())
                        //设置用户名
                        G7BuryEngineHelper.setUpUserName(it.getUserName()+"_内核版本"+ YunCoreHelper.obtainWebViewVerStr())
                        //设置用户ID
                        G7BuryEngineHelper.updateUserId(it.getUserId())
                    }
                    // The user is cached only after the engine calls return normally; if one
                    // throws, the previous user stays cached.
                    mModelUser = modelUser
                }
                // Also reached when the check above was false, so a skipped call leaves the flag
                // true.
                ifInit = true
            }catch (e:Exception){
                e.printStackTrace()
                // Any exception turns tracking off: later page and event calls become no-ops, and
                // the next initG7buryPoint call retries because the flag is false.
                ifInit= false
            }
        }

        /**
         * 初始化配置，设置参数
         */
        private fun initBuryConfig():G7BuryConfig{
            // The config is tied to the application-wide instance, not to any screen.
            val application = YunApplication.getInstance()
            // A production environment selects the release endpoint with site ID 1; any other
            // environment selects the demo endpoint with site ID 2.
            val apiUrl = if(YunUrlHelper.ifProEnv()) API_RELEASE_URL else API_DEBUG_URL
            val siteId:Int = if(YunUrlHelper.ifProEnv()) SITE_RELEASE_ID else SITE_DEBUG_ID
            val config = G7BuryConfig(application,apiUrl,siteId)
            // The library's debug mode stays off in both environments.
            config.debug = false

            // The fetcher is keyed by fully qualified class name. addDisableStatic marks a screen
            // to be ignored, and registerKV maps a screen to a page name prefixed with FRONT_NAME
            // and a tab-style path such as 首页-车辆监控.
            val l_dataFetch = DefaultStaticsDataFetch()
            //不需要监控的页面可以这样排除
            l_dataFetch.addDisableStatic(HomeFragment::class.java.name)//首页
            l_dataFetch.addDisableStatic(DynamicFragment::class.java.name)//动态页面
            l_dataFetch.addDisableStatic(CarRunBoardFragment::class.java.name)//车辆看板
            l_dataFetch.addDisableStatic(G7CLoginAct::class.java.name)//登录页面
            l_dataFetch.addDisableStatic(ColdBoardFragment::class.java.name)//冷机看板
            l_dataFetch.addDisableStatic(DeviceRunBoardFragment::class.java.name)//设备监控看板
            l_dataFetch.addDisableStatic(SplashActivity::class.java.name)//启动页
            l_dataFetch.addDisableStatic(MainActivity::class.java.name)//底部tab页
            //车辆监控页
            l_dataFetch.registerKV(LocationServiceActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"车辆监控","首页-车辆监控"))
            //区域车辆监控页
            l_dataFetch.registerKV(HomeAreaActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"区域车辆","首页-区域车辆"))
            //车辆导航
            l_dataFetch.registerKV(NavGuideActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"车辆导航","首页-车辆导航"))
            //物流区域
            l_dataFetch.registerKV(LogisticsAreaListActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"物流区域","首页-物流区域"))
            //轨迹回放
            l_dataFetch.registerKV(VehicleLocusActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"轨迹回放","首页-轨迹回放"))
            //行驶记录
            l_dataFetch.registerKV(VehicleSelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"行驶记录","首页-行驶记录"))
            //视频监控
            l_dataFetch.registerKV(VehicleSelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"视频监控","首页-视频监控"))
            //视频回放
            l_dataFetch.registerKV(VedioPlaybackSelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"视频回放","首页-视频回放"))
            //闪拍监控
            l_dataFetch.registerKV(FlickerReportActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"闪拍监控","首页-闪拍监控"))
            //安全事件
            l_dataFetch.registerKV(SecurityListActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"安全事件","首页-安全事件"))
            //车辆通知
            l_dataFetch.registerKV(VehicleNotificationActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"车辆通知","首页-车辆通知"))
            //车辆档案
            l_dataFetch.registerKV(VechileArchivesMangeActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"车辆档案","首页-车辆档案"))
            //车厢温度
            l_dataFetch.registerKV(CarriageTemperatureActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"车厢温度","首页-车厢温度"))
            //仓库监控
            l_dataFetch.registerKV(HouseMonitorActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"仓库监控","首页-仓库监控"))
            //门店监控
            l_dataFetch.registerKV(StoreMonitorActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"门店监控","首页-门店监控"))
            //蓝崶管理
            l_dataFetch.registerKV(BloockActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"\u84dd\u5d36\u7ba1\u7406","首页-\u84dd\u5d36\u7ba1\u7406"))
            //设备管理
            l_dataFetch.registerKV(EquipManagerLstActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"设备管理","首页-设备管理"))
            //魔方管理
            l_dataFetch.registerKV(GateWaySelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"魔方管理","首页-魔方管理"))
            //报警设置
            l_dataFetch.registerKV(MsgSettingActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"报警设置","动态-报警设置"))
            //里程明细
            l_dataFetch.registerKV(ConditionSelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"里程明细","报表-里程明细"))
            //进出区域
            l_dataFetch.registerKV(ConditionSelectInOutAreaActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"进出区域","报表-进出区域"))
            //温度曲线
            l_dataFetch.registerKV(TempConditionSelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"温度曲线","报表-温度曲线"))
            //湿度曲线
            l_dataFetch.registerKV(ConditionSelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"湿度曲线","报表-湿度曲线"))
            //冷机分析
            l_dataFetch.registerKV(ConditionSelectColdAnalysActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"冷机分析","报表-冷机分析"))
            //温区温湿度
            l_dataFetch.registerKV(ConditionSelectActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"温区温湿度","报表-温区温湿度"))
            //设备温湿度
            l_dataFetch.registerKV(ConditionSelectEquipThActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"设备温湿度","报表-设备温湿度"))
            //魔方温湿度
            l_dataFetch.registerKV(HumitureConditionActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"魔方温湿度","报表-魔方温湿度"))
            //仓库温湿度
            l_dataFetch.registerKV(ConditionSelectWarehouseThActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"仓库温湿度","报表-仓库温湿度"))
            //门店温湿度
            l_dataFetch.registerKV(ConditionSelectStoreThActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"门店温湿度","报表-门店温湿度"))
            //温度打印
            l_dataFetch.registerKV(PrintTempConditionActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"温度打印","报表-温度打印"))
            //任务温度打印
            l_dataFetch.registerKV(TaskTemperaturePrintActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"任务温度打印","报表-任务温度打印"))
            //意见反馈
            l_dataFetch.registerKV(FeedbackActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"意见反馈","我-意见反馈"))
            //账号管理
            l_dataFetch.registerKV(UAccountManagerActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"账号管理","我-账号管理"))
            //子用户管理
            l_dataFetch.registerKV(ChildUserManageActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"子用户管理","我-子用户管理"))
            //企业合作码
            l_dataFetch.registerKV(BusinessCooperationCodeActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"企业合作码","我-企业合作码"))
            //修改密码
            l_dataFetch.registerKV(ChangePasswordActivity::class.java.name,
                G7BuryStaticsData(FRONT_NAME+"修改密码","我-修改密码"))
            // The exclusions and names take effect only once the fetcher is attached here. Keys
            // come from class literals, so a renamed screen keeps its entry, while a screen not
            // listed has no name or path from this fetcher.
            config.ig7BuryDataFetch = l_dataFetch
            return config
        }
        /**
         * Reports a manually named page through the engine's onPageResume. The title gets
         * FRONT_NAME prepended, so onPageStart("报表", p) is sent as 易流云APP-报表 with path p.
         */
        @JvmStatic
        fun onPageStart(title:String,path:String){
            if (!ifInit){return}
            G7BuryEngineHelper.onPageResume(FRONT_NAME+title,path)
        }

        /**
         * Forwards the system low-memory callback to the engine, but only after a successful init.
         */
        fun onLowMemory(){
            if (!ifInit){return}
            G7BuryEngineHelper.onLowMemory()
        }

        /**
         * Passes the system trim level through unchanged, and only after a successful init.
         */
        fun onTrimMemory(level:Int){
            if (!ifInit){return}
            G7BuryEngineHelper.onTrimMemory(level)
        }

        /**
         * 事件统计
         *
         */
        @JvmStatic
        fun G7EventClick(type:Int){
            // Maps a numeric event code to fixed strings; codes 1 to 19 are handled, and any other
            // value sends nothing.
            if (!ifInit){return}
            when(type){
                //风险看板
                1 ->{
                    // The third argument is only a description; G7Event reports just the category
                    // and action.
                    G7Event("易流云APP首页-风险看板","滑动首页看板","APP首页滑动查看风险看板的次数")
                }
                //安全E管家介绍
                2 ->{
                    G7Event("安全E管家介绍","点击查看安全E管家介绍","APP查看安全E管家介绍的次数")
                }
                //4G主动安全终端介绍
                3 ->{
                    G7Event("4G主动安全终端介绍","点击查看4G主动安全终端介绍","APP查看主动安全终端介绍的次数")
                }
                //开始监控
                4 ->{
                    G7Event("易流云APP-视频监控","点击开始监控","APP视频监控的次数")
                }
                //对讲按钮
                5 ->{
                    G7Event("易流云APP-视频监控","点击对讲按钮","APP视频监控中进行对讲的次数")
                }
                //语音按钮
                6 ->{
                    G7Event("易流云APP-视频监控","点击语音按钮，并在弹框点击发送","APP视频监控中下发TTS的次数")
                }
                //查询按钮
                7 ->{
                    G7Event("易流云APP-视频回放","点击查询按钮，成功进入车辆视频回放页面","APP视频回放查看的次数")
                }
                //下载按钮
                8 ->{
                    G7Event("易流云APP-视频回放","视频回放页面中，点击下载按钮并确定","APP视频回放中下载视频的次数")
                }
                //时间选择
                9 ->{
                    G7Event("易流云APP-视频回放","视频回放页面中，点击时间选择并确定","APP视频回放中切换时间的次数")
                }
                //闪拍统计
                10 ->{
                    G7Event("易流云APP-闪拍监控","点击闪拍统计","APP查看闪拍统计的次数")
                }
                //闪拍信息
                11 ->{
                    G7Event("易流云APP-闪拍监控","点击闪拍信息，进入闪拍详情弹框","APP查看闪拍详情的次数")
                }
                //事件信息
                12 ->{
                    G7Event("易流云APP-安全事件","点击事件信息，进入安全事件详情页面","APP查看安全事件详情的次数")
                }
                //事件筛选
                13 ->{
                    G7Event("易流云APP-安全事件","点击右上角事件筛选，并确定","APP筛选安全事件的次数")
                }
                //风险等级筛选
                14 ->{
                    G7Event("易流云APP-安全事件","点击风险等级筛选，并确定","APP筛选安全事件的风险等级的次数")
                }
                //处理状态筛选
                15 ->{
                    G7Event("易流云APP-安全事件","点击处理状态筛选，并确定","APP筛选安全事件的处理状态的次数")
                }
                //时间筛选
                16 ->{
                    G7Event("易流云APP-安全事件","点击时间筛选，并确定","APP筛选安全事件的时间次数")
                }
                //处理
                17 ->{
                    G7Event("易流云APP-安全事件","点击处理，并确定","APP处理安全事件的次数")
                }
                //语音提示处理
                18 ->{
                    G7Event("易流云APP-安全事件","点击处理，点击并输入语音提示，并确定","APP进行TTS干预安全事件的次数")
                }
                //语音对讲处理
                19 ->{
                    G7Event("易流云APP-安全事件","点击处理，点击语音对讲按钮，并确定","APP进行对讲干预安全事件的次数")
                }
            }
        }

        /**
         * 蓝崶设备相关事件统计
         * @param category:分类
         * @param action:操作
         */
        @JvmStatic
        fun G7EventClick(type:Int,category:String = "",action:String = ""){
            // This overload builds the category from the caller's text for codes 20 and 21. Kotlin
            // resolves a call that passes only the type to the single-parameter overload, so these
            // codes reach this branch only when at least a category is passed.
            if (!ifInit){return}
            when(type){
                 20 ->{
                     // The category becomes 易流云APP- plus the caller's category, the action appends
                     // the caller's action to a fixed escaped prefix, and the description is
                     // empty.
                     G7Event("易流云APP-"+category,"\u84dd\u8451\u8fde\u63a5\u84dd\u7259"+action,"")
                 }
                21 ->{
                    // Same shape as code 20, with a different fixed action prefix.
                    G7Event("易流云APP-"+category,"\u84dd\u8451\u8bbe\u5907"+action,"")
                }
            }
        }

        /**
         * 事件统计处理
         * @param category:分类
         * @param action:行为
         * @param name:名称（未上报）
         */
        private fun G7Event(category:String,action:String,name:String){
            if (!ifInit){return}
            // The event goes to the engine as a category/action pair.
            G7BuryEngineHelper.buryEvent(category,action)
        }
    }
}
