/*
 * Checks how slimDownDataSet trims chart series. Column charts cut more points as series are
 * added, line charts keep twelve points and shorten the label list with them, and scatter data
 * comes back as the same map.
 */
package com.sap.cloud.mobile.fiori.chartutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    /**
     * Builds count series named S0, S1 and so on, kept in insertion order, each holding points
     * values s*100+i; for example, S1 with 20 points runs from 100 to 119.
     */
    private static Map<String, Object> series(int count, int points) {
        Map<String, Object> set = new LinkedHashMap<>();
        for (int s = 0; s < count; s++) {
            float[] values = new float[points];
            for (int i = 0; i < points; i++) values[i] = s * 100 + i;
            set.put("S" + s, values);
        }
        return set;
    }

    @Test
    public void columnChartCapTightensWithTheSeriesCount() {
        Map<String, Object> one = Utility.Companion.slimDownDataSet(Utility.PlotType.COLUMN.getValue(), series(1, 20), null);
        assertArrayEquals(new float[]{0, 1, 2, 3, 4, 5}, (float[]) one.get("S0"), 0f);
        Map<String, Object> two = Utility.Companion.slimDownDataSet(Utility.PlotType.COLUMN.getValue(), series(2, 20), null);
        // With a second series the cap drops from six to three, checked here on S1.
        assertEquals(3, ((float[]) two.get("S1")).length);
    }

    @Test
    public void lineChartKeepsTwelvePointsAndScatterIsLeftAlone() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 20; i++) labels.add("L" + i);
        Map<String, Object> line = Utility.Companion.slimDownDataSet(Utility.PlotType.LINE.getValue(), series(1, 20), labels);
        assertEquals(12, ((float[]) line.get("S0")).length);
        // The labels list passed in is itself shortened, so the method changes the list it is
        // given.
        assertEquals(12, labels.size());
        Map<String, Object> scatter = series(1, 20);
        assertSame(scatter, Utility.Companion.slimDownDataSet(Utility.PlotType.SCATTER.getValue(), scatter, null));
    }
}
