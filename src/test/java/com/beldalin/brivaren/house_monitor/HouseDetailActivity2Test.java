package com.beldalin.brivaren.house_monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.PubParamsApplication;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.warehouse.bind_lables.AreaBindLablesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older warehouse monitor detail: its settings open the label binding of the warehouse shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PubParamsApplication.class) // the application the older screens read their settings from
public class HouseDetailActivity2Test {

    @Test
    public void theSettingsOpenTheLabelBindingOfTheWarehouseShown() throws Exception {
        backend.BackendStandIn.start(); // the app's requests are trusted only once its certificate is made
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity2.class).putExtra("storageId", 301).putExtra("childPosition", 0); // as HouseMonitorAdapter2 puts
        HouseDetailActivity2 screen = Robolectric.buildActivity(HouseDetailActivity2.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_house_name);
        Screens.settle("the warehouse", () -> "浦东冷库".contentEquals(name.getText()));

        screen.findViewById(R.id.ib_common_other).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(AreaBindLablesActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("浦东冷库", settings.getStringExtra("warehouseName"));
        assertEquals("301", settings.getStringExtra("warehouseCode"));
    }
}
