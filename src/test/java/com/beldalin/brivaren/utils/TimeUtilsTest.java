package com.beldalin.brivaren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The range checks of the report screens: start after end is refused, then the span in days. */
public class TimeUtilsTest {

    @Test
    public void daysBetweenCountsAcrossMonthEndsAndTheShorterPickerForms() {
        assertEquals(1.5, TimeUtils.daysBetween("2024-02-28 12:00:00", "2024-03-01 00:00:00"), 1e-9);
        assertEquals(0.5, TimeUtils.daysBetween("2023-01-31 12:00", "2023-02-01"), 1e-9);
        assertEquals(-1.0, TimeUtils.daysBetween("2023-03-01", "2023-02-28"), 1e-9);
    }

    @Test
    public void startAfterEndIsFoundWhateverFormEachSideHas() {
        assertTrue(TimeUtils.compareDateTime("2024-03-01 10:30", "2024-03-01 10:29:59"));
        assertFalse(TimeUtils.compareDateTime("2024-02-29", "2024-03-01 00:00:00"));
        // Unreadable text is compared as it stands.
        assertTrue(TimeUtils.compareDateTime("b", "a"));
    }
}
