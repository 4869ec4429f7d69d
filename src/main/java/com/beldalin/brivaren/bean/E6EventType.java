package com.beldalin.brivaren.bean;

/**
 * Inserting a constant mid-list shifts ordinal() for every constant after it.
 */
public enum E6EventType {
	 APP_DEFAULT,//app更新完成；
	 MSG_GET_LOCATION_FAILURE, //定位失败；
	 MSG_GET_LOCATION, //定位成功；
	 EVENT_REPORTED,//事件上报成功
	 MSG_UPDATE,//消息管理页面消息提示红点变化刷新
	 EVENT_COUNT_UPDATE,//首页事件后的更新数目
}
