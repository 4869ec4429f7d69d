/*
 * Calls E6BloockInterface.setLocation with a latitude and a longitude, then reads mlocationModel
 * from the E6BloockCore singleton by reflection to check that each value sits in its own field.
 */
package com.beldalin.library.bloockbusiness.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.beldalin.library.bloockbusiness.core.E6BloockCore;
import com.beldalin.library.bloockbusiness.model.LocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The lock library's entry points as an app calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class E6BloockInterfaceTest {

    @Test
    public void thePositionReachesTheCoreWithLatitudeAndLongitudeInTheirPlaces() {
        E6BloockInterface.setLocation(31.2, 121.5);
        LocationModel stored = ReflectionHelpers.getField(E6BloockCore.the(), "mlocationModel");
        // A delta of 0 demands the exact doubles given, so swapped arguments fail at once.
        assertEquals(31.2, stored.getLat(), 0);
        assertEquals(121.5, stored.getLon(), 0);
    }
}
