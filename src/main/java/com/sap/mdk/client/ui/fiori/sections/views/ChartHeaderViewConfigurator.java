package com.sap.mdk.client.ui.fiori.sections.views;

import android.graphics.Typeface;

import com.sap.cloud.mobile.fiori.chartcard.ChartCardDataModel;
import com.sap.cloud.mobile.fiori.chartheader.ChartHeaderView;
import com.sap.mdk.client.ui.data.sections.ChartContentData;
import com.sap.mdk.client.ui.styling.NoDataTextStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class responsible for generating the @see ChartHeaderView
 */
public class ChartHeaderViewConfigurator {
	/**
	 * Configure and bind the model properties to the chart header view.
	 *
	 * @param chartHeaderView: Returns type @see {@link ChartHeaderView} the chartHeaderView of chartcard component which will displays chart post bindings
	 * @param data: Renderer specific data model.
	 * @param styleJSON: JSON structure of styles as specified in the page definition and client side styling
	 */
	public void configureChartHeaderView(ChartHeaderView chartHeaderView, ChartContentData data, JSONObject styleJSON) {
		// The plot type is resolved from the chart type string, and LINE is used when it is
		// missing or unrecognized.
		chartHeaderView.setPlotType(getPlotType(data));
		chartHeaderView.setTitle(data.getTitle());
		chartHeaderView.setSummaryLabel(data.getSubtitle());
		chartHeaderView.setTrendLabel(data.getTrendTitle());
		Map<Integer, Object> seriesMap = getPlotDataSet(data);
		// Plot data is set only when at least one series is non-empty. Otherwise the view keeps
		// whatever plot data it already had.
		if (seriesMap != null && seriesMap.size() > 0) {
			chartHeaderView.setChartPlotData(seriesMap);
		}
		chartHeaderView.setXLabels(data.getXLabels());
		NoDataTextStyle noDataTextStyle = new NoDataTextStyle(styleJSON);
		// Only font size and color come from styles; the typeface is always Typeface.DEFAULT.
		chartHeaderView.setNoDataText(new ChartCardDataModel.ChartCardNoDataText(data.getNoChartDataPlaceholderText(), noDataTextStyle.getNoDataTextFontSize(), Typeface.DEFAULT, noDataTextStyle.getNoDataTextFontColor()));
	}

	/**
	 * Returns the plot type for chart header view
	 *
	 * @param data: Renderer specific data model.
	 */
	private ChartHeaderView.PlotType getPlotType(ChartContentData data) {
		ChartHeaderView.PlotType plotType = ChartHeaderView.PlotType.LINE;
		if (data != null && data.getChartType() != null && !data.getChartType().isEmpty()) {
			// Matching ignores case, so "BAR" and "Bar" both select BAR. Any other value,
			// including "line", gives LINE.
			switch (data.getChartType().toLowerCase(Locale.getDefault())) {
				case "bar":
					plotType = ChartHeaderView.PlotType.BAR;
					break;
				case "column":
					plotType = ChartHeaderView.PlotType.COLUMN;
					break;
				case "line":
				default:
					plotType = ChartHeaderView.PlotType.LINE;
					break;
			}
		}
		return plotType;
	}

	/**
	 * Returns the data series for chart header view
	 *
	 * @param data: Renderer specific data model.
	 */
	private Map<Integer, Object> getPlotDataSet(ChartContentData data) {
		// Keys are the original series indices, so empty series leave gaps. Series 0 and 2 with an
		// empty series 1 give keys 0 and 2.
		Map<Integer, Object> seriesMap = new HashMap<>();
		List<float[]> dataSet = data.getDataSeries();
		for (int dataIndex = 0; dataIndex < dataSet.size(); dataIndex++) {
			if (dataSet.get(dataIndex).length > 0) {
				seriesMap.put(dataIndex, dataSet.get(dataIndex));
			}
		}
		return seriesMap;
	}
}
