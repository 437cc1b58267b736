/*
 * Shows the calendar example page with the default zone set to UTC. It checks that tapping a day
 * records exactly one onSelectedDateChange carrying the page's start and end dates and the tapped
 * day, each as a UTC midnight.
 */
package com.sap.mdk.client.ui.fiorijc;

import static org.junit.Assert.assertEquals;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarSectionTest {
    @Test
    public void datePressReachesTheCallback() {
        // The page's dates are UTC midnights; the calendar's days are the default zone's.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ExampleHostActivity host = StartExample.show("example/pages/calendar.json");
        // Taps the day cell labelled 12; the callback reports the range bounds together with the
        // chosen day.
        StartExample.tap(host, "12");
        assertEquals("[onSelectedDateChange(0, {startDate=2026-01-01T00:00:00Z, endDate=2026-12-31T00:00:00Z, selectedDate=2026-03-12T00:00:00Z})]",
                host.calls.toString());
    }
}
