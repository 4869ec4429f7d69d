// Stand-in for the Baidu navigation SDK's IBNaviListener (not served as a jar): guidance events (the stand-in engine sends none while guiding).
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviLocation;

import java.util.List;

public interface IBNaviListener {
    enum Action {
        SHOW, HIDE, UPDATE
    }

    enum MapStateMode {
        NORTH_2D, CAR_3D, FULL_VIEW
    }

    enum DayNightMode {
        DAY, NIGHT
    }

    default void onLocationChange(BNaviLocation location) {
    }

    default void onArrivedWayPoint(int index) {
    }

    default void onStartYawing(String flag) {
    }

    default void onYawingSuccess() {
    }

    default void onArriveDestination() {
    }

    default void onSpeedUpdate(int speed, int speedLimit) {
    }

    default void onOverSpeed(int speed, int speedLimit) {
    }

    default void onMainSideBridgeUpdate(int type) {
    }

    default void onYawingArriveViaPoint(int index) {
    }

    default void onRemainInfoUpdate(int remainDistance, int remainTime) {
    }

    default void onHighWayInfoUpdate(Action action, BNHighwayInfo info) {
    }

    default void onRoadConditionInfoUpdate(double progress, List<BNRoadCondition> items) {
    }

    default void onRoadNameUpdate(String name) {
    }

    default void onFastExitWayInfoUpdate(Action action, String name, int distance, String id) {
    }

    default void onHeavyTraffic() {
    }

    default void onMapStateChange(MapStateMode mode) {
    }

    default void onDayNightChanged(DayNightMode mode) {
    }

    /**
     * The only callback this engine ever sends, and only from forceQuitNaviWithoutDialog, never on
     * arrival.
     */
    default void onNaviGuideEnd() {
    }

    default void onNotificationShow(String msg) {
    }

    default void onPreferChanged(int preference) {
    }
}
