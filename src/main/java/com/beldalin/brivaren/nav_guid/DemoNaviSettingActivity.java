/*
 * Builds a settings screen in code with two check boxes in a vertical layout; each box starts from
 * a static flag and, when toggled, writes the new value both to that flag and to the matching
 * navigation SDK setting manager.
 */
package com.beldalin.brivaren.nav_guid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

/**
 * Navigation settings: the two engine switches NavGuideActivity turns on when it initialises the
 * engine (several routes, route sorting), each handed to the navigation SDK when toggled.
 */
public class DemoNaviSettingActivity extends Activity {

    /**
     * Static, so the choices outlive this activity and reopening the screen shows the last values;
     * both start as true.
     */
    private static boolean sMultiRouteEnabled = true;
    private static boolean sRouteSortEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        CheckBox multiRouteChk = new CheckBox(this);
        multiRouteChk.setText("多路线");
        // Set before the listener is attached, so restoring the saved state does not call the SDK
        // again.
        multiRouteChk.setChecked(sMultiRouteEnabled);
        multiRouteChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sMultiRouteEnabled = isChecked;
                // The shown code passes this setting to the SDK only here, on a change made in
                // this screen.
                BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(isChecked);
            }
        });
        CheckBox routeSortChk = new CheckBox(this);
        routeSortChk.setText("路线排序");
        routeSortChk.setChecked(sRouteSortEnabled);
        routeSortChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sRouteSortEnabled = isChecked;
                BaiduNaviManagerFactory.getProfessionalNaviSettingManager().enableRouteSort(isChecked);
            }
        });
        layout.addView(multiRouteChk);
        layout.addView(routeSortChk);
        setContentView(layout);
    }
}
