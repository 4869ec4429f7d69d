// Stand-in for the Baidu navigation SDK's IBNaviViewListener (not served as a jar): clicks on the guidance screen.
package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {
    enum Action {
        ContinueNavi, OpenSetting
    }

    default void onBottomBarClick(Action action) {
    }

    default void onNaviTurnClick() {
    }

    default void onFullViewButtonClick(boolean isFullView) {
    }

    default void onFullViewWindowClick(boolean isFullView) {
    }

    default void onMainInfoPanCLick() {
    }

    default void onRefreshBtnClick() {
    }

    default void onNaviSettingClick() {
    }

    default void onNaviBackClick() {
    }

    default void onMapMoved() {
    }

    default void onZoomLevelChange(int level) {
    }

    default void onFloatViewClicked() {
    }

    default void onMapClicked(double x, double y) {
    }
}
