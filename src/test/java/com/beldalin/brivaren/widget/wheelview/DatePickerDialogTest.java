package com.beldalin.brivaren.widget.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The date wheels of the archive forms (card, insurance), opened on the field's date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class DatePickerDialogTest {

    @Test
    public void theFieldsDateOnThe31stStaysWhenTheWheelsOpenInAShorterMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerDialog dialog = new DatePickerDialog(activity, "2024-01-31");
        Calendar february = Calendar.getInstance();
        february.set(2024, Calendar.FEBRUARY, 10);
        dialog.show(february, false, "选择时间");
        assertEquals("2024-01-31", dialog.getDateTime());
    }
}
