package com.beldalin.brivaren.data.model

import java.io.Serializable

/**
 * 事件详情数据模型
 */
data class EventDetailV2Item(
    /** 报警来源 */
    val alarmSource: Int = 0,

    /** 事件时间 */
    val bAlarmTime: String = "",

    /** 事件时间字符串 */
    val bAlarmTimeStr: String = "",

    /** 纬度 */
    val bLat: Double = 0.0,

    /** 经度 */
    val bLon: Double = 0.0,

    /** 速度 */
    val bSpeed: Int = 0,

    /** 数据终端ID */
    val dataTerminalId: Long = 0,

    /** 司机ID */
    val driverId: Long = 0,

    /** 司机姓名 */
    val driverName: String = "",

    /** 司机电话 */
    val driverPhone: String = "",

    /** 时长 */
    val duration: String = "",

    /** 事件等级 */
    val eventLevel: Int = 0,

    /** 事件名称 */
    val eventName: String = "",

    /** 事件类型 */
    val eventType: String = "",

    /** 扩展字段 */
    val extStr5: String = "",

    /** 处理时间 */
    val handleTime: String? = null,

    /** 处理时间字符串 */
    val handleTimeStr: String = "",

    /** 处理人ID */
    val handleUserId: Long = 0,

    /** 处理人姓名 */
    val handleUserName: String = "",

    /** 处理方式(文本) */
    val handleWay: String = "",

    /** 处理方式(数值) */
    val handleWayValue: Int = 0,

    /** 事件ID */
    val id: Long = 0,

    /** 图片地址 */
    val imageUrls: String = "",

    /** 是否处理 */
    @JvmField
    val isHandled: String = "",

    /** 是否标记 */
    val isMark: String = "",

    /** 是否可操作 */
    val isOpr: String = "0",

    /** 是否评审 */
    @JvmField
    val isReview: Int = 0,

    val isOwn: Int = 0,

    val keyGuid: String = "",

    /** 车牌号 */
    val licensePlate: String = "",

    /** 媒体信息列表 */
    val media: List<MediaChannelItem>? = null,

    /** 地点 */
    val placeName: String = "",

    /** 运行时长 */
    val runDuration: String = "",

    /** 运行时长秒数 */
    val runDurationSeconds: Int = 0,

    /** 事件等级显示 */
    val showEventLevel: String = "",

    /** 子事件类型 */
    val subEventType: Int = 0,

    /** 视频地址 */
    val videoUrls: String = "",

    val wid: String = ""
) : Serializable {
    /**
     * 是否已处理
     */
    fun isHandledEvent(): Boolean = "已处理" == isHandled

    /**
     * 是否可以操作
     */
    fun canOperate(): Boolean = "1" == isOpr
}
