/*
 * String constants that serve as message keys. Each is a dotted lowercase string, so two keys
 * match only when their text is exactly the same. The comment above each value gives its meaning.
 */
package com.beldalin.brivaren.eventbus;

public class ConstantKey {
    //主页数据刷新
    public final static String REFRESH_HOME_DATA = "refresh.home.data";
    //主页待审核数量刷新
    public final static String REFRESH_HOME_WAIT_SIGN_CNT = "refresh.home.wait.sign.cnt";
    //待审核列表刷新
    public final static String REFRESH_WAIT_SIGN_LST = "refresh.wait.sign.lst";
    //系统消息
    public final static String HAS_NEW_SYS_MESSAGE = "has.new.sys.message";
    //告警消息
    public final static String HAS_NEW_ALARM_MESSAGE = "has.new.alarm.message";
    //异常消息
    public final static String HAS_NEW_EXCEPTION_MESSAGE = "has.new.exception.message";

    public final static String HIDDEN_MENU_TOP_RED_POINT = "hidden.menu.top.red.point";
}
