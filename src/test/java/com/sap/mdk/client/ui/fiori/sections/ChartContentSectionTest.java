/*
 * Shows the charts page, whose first three models carry a line, a bar and a column chart, and
 * checks which chart each section shows. shown reads all three chart views of a section. It
 * asserts that a visible chart is enabled and a hidden one disabled, then joins the names of the
 * visible ones, so a single shown chart gives one word. The redraw test changes ChartType on one
 * JSON object and redraws the same model each time.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.models.ChartContentSectionModel;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ChartContentSection through the example host: each ChartType shows its own chart, also after a redraw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChartContentSectionTest {

    static String shown(View section) {
        // Visible chart names are joined in line, bar, column order, so two visible charts would
        // give "linebar", which no test expects.
        String out = "";
        int[] ids = {R.id.line_chart, R.id.bar_chart, R.id.column_chart};
        String[] names = {"line", "bar", "column"};
        for (int i = 0; i < ids.length; i++) {
            // Each section must hold all three chart views; a missing id fails here with a
            // NullPointerException.
            View chart = section.findViewById(ids[i]);
            if (chart.getVisibility() == View.VISIBLE) {
                assertTrue(names[i] + " shown but disabled", chart.isEnabled());
                out += names[i];
            } else {
                assertFalse(names[i] + " hidden but enabled", chart.isEnabled());
            }
        }
        return out;
    }

    @Test
    public void eachChartTypeShowsItsChartWithSummaries() {
        ExampleHostActivity host = StartExample.show("example/pages/charts.json");
        assertEquals("line", shown((View) host.models[0].getView()));
        assertEquals("bar", shown((View) host.models[1].getView()));
        assertEquals("column", shown((View) host.models[2].getView()));
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "37 k")); // Sum of 10, 12, 15
        assertNotNull(StartExample.find(root, "Tickets"));
    }

    @Test
    public void selectedItemValuesWithoutASummaryViewAreTheSeriesValues() {
        ExampleHostActivity host = StartExample.show("example/pages/charts.json");
        // Model 1, the bar section, reports [5] as its selected values.
        assertEquals("[5]", ((ChartContentSectionModel) host.models[1]).getSelectedItemValues().toString());
    }

    @Test
    public void switchingTheTypeOnRedrawShowsTheNewChart() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/charts.json");
        JSONObject model = new JSONObject("{\"_Name\": \"Line\", \"items\": {\"Title\": \"Revenue\","
                + " \"ChartView\": {\"ChartType\": \"Bar\", \"CategoryTitles\": [\"Jan\"], \"Data\": [[4]]}}}");
        host.models[0].redraw(model);
        assertEquals("bar", shown((View) host.models[0].getView()));
        model.getJSONObject("items").getJSONObject("ChartView").put("ChartType", "Column");
        host.models[0].redraw(model);
        assertEquals("column", shown((View) host.models[0].getView()));
        // An empty ChartType gives the line chart.
        model.getJSONObject("items").getJSONObject("ChartView").put("ChartType", "");
        host.models[0].redraw(model);
        assertEquals("line", shown((View) host.models[0].getView()));
    }

    @Test
    public void aLineChartShowsUnderATurkishDefaultLocale() {
        Locale locale = Locale.getDefault();
        // Turkish case mapping turns "I" into dotless "ı" and "i" into dotted "İ", so this test
        // checks that the line chart is still chosen under that locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ExampleHostActivity host = StartExample.show("example/pages/charts.json");
            assertEquals("line", shown((View) host.models[0].getView()));
        } finally {
            // The default locale is shared by the whole process, so it is restored even when the
            // assertion fails and other tests are not affected.
            Locale.setDefault(locale);
        }
    }
}
