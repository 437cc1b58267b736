/*
 * Fills and styles Fiori KPI views from KPIItemData and JSON style objects. configureKpiView
 * chooses a layout from the number of metric items. One item shows a metric with leading and
 * trailing units and can switch on progress. Two or more items show the first two side by side. It
 * may shrink the headline font through configureKpiViewFontSize, and it loads an icon
 * asynchronously, tinted with the color stored by setKPIHeaderHeadlineFilterColor, so that setter
 * must run before configureKpiView to affect the icon. isKPIItemDataValid decides whether the data
 * has anything to show, and the two styling methods push style class names into the view's paints
 * and child views.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.kpi.KpiView;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.data.sections.KPIItemData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.styling.StylingHelper;

import org.json.JSONObject;

public class KPIViewConfigurator
{
    /**
     * Tint for the asynchronously loaded KPI icon; it stays null until set and is passed as is to
     * ImageUtil.getImageDrawableAsynch.
     */
    private Integer _kpiHeaderHeadlineFilterColor;

    public void setKPIHeaderHeadlineFilterColor(Integer color) { _kpiHeaderHeadlineFilterColor = color; }

    // Binary search for the largest headline font size whose text fits into maxWidth
    public void configureKpiViewFontSize(KpiView view, String longestText, int maxWidth) {
        if(view.getHeadlinePaint() != null) {
            // The current size is the upper bound, so the search can only keep or shrink the font,
            // never enlarge it.
            int currentFontSize = (int) (view.getHeadlinePaint().getTextSize());
            int start = 0;
            int end = currentFontSize;
            int fontSize = currentFontSize;
            // Example: current size 40 with text that fits at sizes up to 25. Mid 20 fits (start
            // 21), 30 is too wide (end 29), 25 fits (start 26), then 27 and 26 are too wide, and
            // the loop ends with fontSize 25. This relies on the measured width growing with the
            // text size.
            while (start <= end) {
                int mid = (start + end) / 2;
                view.getHeadlinePaint().setTextSize(mid);
                float labelTextSize = view.getHeadlinePaint().measureText(longestText);
                // The comparison is strict, so a size whose text exactly fills maxWidth is
                // rejected.
                if (labelTextSize < maxWidth) {
                    start = mid + 1;
                    fontSize = mid;
                } else {
                    end = mid - 1;
                }
            }
            // If no size fits, for example when maxWidth is 0 or less, fontSize still holds the
            // original size, so the paint is restored to it rather than left at the last probed
            // size.
            view.getHeadlinePaint().setTextSize(fontSize);
        }
    }

    //<editor-fold desc="KPI Section Configuration">
    public void configureKpiView(final Context context, KPIItemData kpiItemData, final KpiView mKpiView, int maxWidth)
    {
        // With zero items all metric setup is skipped, but the icon, label and max width steps
        // below still run.
        int values = kpiItemData.metricItemsArrayLength();
        if (values > 0)
        {
            if (values == 1) //1 Metric
            {
                final JSONObject item = kpiItemData.getMetricItem(0);
                final String metric = kpiItemData.getMetricValue(item);
                final String unit = kpiItemData.getLeadingUnit(item);
                final String trailing = kpiItemData.getTrailingUnit(item);

                // Progress needs both the flag and a non-null metric. A "/" in the metric turns it
                // into a left/right fraction; otherwise only a "%" trailing unit switches progress
                // on.
                if (kpiItemData.showProgress() && metric != null)
                {
                    if (metric.contains("/"))
                    {
                        // The -1 limit keeps trailing empty parts, so "3/" gives left "3" and
                        // right "". With "1/2/3" only parts 0 and 1 are read, so the third part is
                        // dropped.
                        String leftMetric = metric.split("/", -1)[0]; //get left side of metric value
                        String rightMetric = metric.split("/", -1)[1]; //get right side of metric value

                        mKpiView.setLeftMetric(leftMetric);
                        mKpiView.setLeftUnit("/");
                        mKpiView.setMetric(rightMetric);
                        mKpiView.setIsProgressEnabled(true);

                        // The whole fraction text, such as "3/10", must fit inside the progress
                        // circle, so its width limit is the progress value width minus the
                        // circle's stroke width.
                        String text = (String) mKpiView.getLeftMetric() + (String) mKpiView.getLeftUnit() + (String) mKpiView.getMetric();
                        configureKpiViewFontSize(mKpiView, text, (int) mKpiView.getResources().getDimension(R.dimen.kpi_progress_value_max_width) - (int) mKpiView.getResources().getDimension(R.dimen.kpi_circle_stroke_width));
                    }
                    else
                    {
                        if ("%".equals(trailing)) //right side
                        {
                            mKpiView.setLeftUnit(unit);
                            mKpiView.setMetric(metric);
                            mKpiView.setRightUnit(trailing);
                            mKpiView.setIsProgressEnabled(true);
                        }
                        else //not a percentage, no progress
                        {
                            // Same values as the percentage branch, but progress is not switched
                            // on here.
                            mKpiView.setLeftUnit(unit);
                            mKpiView.setMetric(metric);
                            mKpiView.setRightUnit(trailing);
                        }
                    }
                }
                else
                {
                    // Without progress, each part is set only when non-null, so a null field
                    // leaves whatever the view already showed.
                    if (metric != null)
                    {
                        mKpiView.setMetric(metric);
                    }

                    if (unit != null)
                    {
                        mKpiView.setLeftUnit(unit);
                    }

                    if (trailing != null)
                    {
                        mKpiView.setRightUnit(trailing);
                    }
                }
            }
            else //MultiCard (other values for input)
            {
                // Only the first two items are read and any further items are ignored. Leading
                // units are not used in this layout: the first item fills the left metric and
                // unit, the second fills the main metric and right unit.
                final JSONObject leftItem = kpiItemData.getMetricItem(0);
                final JSONObject rightItem = kpiItemData.getMetricItem(1);

                final String leftMetric = kpiItemData.getMetricValue(leftItem);
                final String leftTrailing = kpiItemData.getTrailingUnit(leftItem);
                final String rightMetric = kpiItemData.getMetricValue(rightItem);
                final String rightTrailing = kpiItemData.getTrailingUnit(rightItem);

                mKpiView.setLeftMetric(leftMetric);
                mKpiView.setLeftUnit(leftTrailing);
                mKpiView.setMetric(rightMetric);
                mKpiView.setRightUnit(rightTrailing);
            }
        }

        // The icon is requested only for zero or one metric item; multi-item cards never get one.
        if (kpiItemData.hasIcon() && values <= 1)
        {
            // The handler runs after loading finishes, so the icon may appear after this method
            // has returned; a null drawable or bitmap leaves the view without an icon.
            ImageUtil.getImageDrawableAsynch(kpiItemData.getIcon(), context, true, _kpiHeaderHeadlineFilterColor, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable bm, String... args) {
                    if ((bm != null) && (bm.getBitmap() != null))
                    {
                        mKpiView.setIcon(bm);
                        mKpiView.setImageOutlineShape(0);
                        ImageUtil.updateImageViewScaleType(mKpiView.getDetailImageView(), kpiItemData.getIcon());
                    }
                }
            });
        }

        String label = kpiItemData.captionLabel();
        mKpiView.setLabel(label);

        // The max width is applied only when it is positive and progress is off, so progress KPIs
        // are not capped here.
        if ((maxWidth > 0) && (!mKpiView.getIsProgressEnabled())) {
            mKpiView.setMaxWidth(maxWidth);
        }
    }

    /**
     * Data is valid when the caption label is non-empty, or when metric items exist and hold some
     * non-empty metric or unit. An empty label with no items returns false. The getters are
     * expected to return non-null strings, since isEmpty is called on them directly.
     */
    public boolean isKPIItemDataValid(KPIItemData kpiItemData) {
        String label = kpiItemData.captionLabel();
        if (!label.isEmpty()) {
            return true;
        } else {
            int values = kpiItemData.metricItemsArrayLength();
            if (values > 0) {
                if (values == 1) { //1 Metric
                    final JSONObject item = kpiItemData.getMetricItem(0);
                    final String metric = kpiItemData.getMetricValue(item);
                    final String unit = kpiItemData.getLeadingUnit(item);
                    final String trailing = kpiItemData.getTrailingUnit(item);
                    if (metric.isEmpty() && unit.isEmpty() && trailing.isEmpty()) {
                        return false;
                    }
                } else { //MultiCard (other values for input)
                    // Mirrors configureKpiView: only the first two items and their trailing units
                    // count, so a multi-item card whose only content is a leading unit is judged
                    // empty.
                    final JSONObject leftItem = kpiItemData.getMetricItem(0);
                    final JSONObject rightItem = kpiItemData.getMetricItem(1);

                    final String leftMetric = kpiItemData.getMetricValue(leftItem);
                    final String leftTrailing = kpiItemData.getTrailingUnit(leftItem);
                    final String rightMetric = kpiItemData.getMetricValue(rightItem);
                    final String rightTrailing = kpiItemData.getTrailingUnit(rightItem);
                    if (leftMetric.isEmpty() && leftTrailing.isEmpty() && rightMetric.isEmpty() && rightTrailing.isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The headline style drives every metric and unit paint, and the label style drives the
     * subheadline paint. The active paint color follows the headline style's color only when that
     * style defines one.
     */
    public void configureKpiViewTextStyles(KpiView view, String headline, String label) {
        StylingHelper.updateTextPaint(view.getLeftMetricPaint(), headline);
        StylingHelper.updateTextPaint(view.getLeftUnitPaint(), headline);
        StylingHelper.updateTextPaint(view.getHeadlinePaint(), headline);
        StylingHelper.updateTextPaint(view.getRightUnitPaint(), headline);
        StylingHelper.updateTextPaint(view.getSubheadlinePaint(), label);
        Integer color = StylingHelper.getColor(headline);
        if (color != null)
            view.setActivePaintColor(color);
    }

    /**
     * Null or empty arguments leave the matching part of the view unchanged rather than clearing
     * it, so a reused view keeps its earlier text for those parts.
     */
    public void configureNewKpiItemView(ObjectHeader.KpiItemView headlineView, JSONObject styleObject, String leftMetric, String leftUnit, String rightMetric, String rightUnit, String label) {
        if (headlineView == null) {
            return;
        }
        if (leftMetric != null && !leftMetric.isEmpty()) {
            headlineView.setLeftMetric(leftMetric);
        }

        if (leftUnit != null && !leftUnit.isEmpty()) {
            headlineView.setLeftUnit(leftUnit);
        }

        if (rightMetric != null && !rightMetric.isEmpty()) {
            headlineView.setMetric(rightMetric);
        }

        if (rightUnit != null && !rightUnit.isEmpty()) {
            headlineView.setRightUnit(rightUnit);
        }

        if (label != null && !label.isEmpty()) {
            headlineView.setLabel(label);
        }

        // Each key of styleObject names a style class for one part, and optString with a null
        // fallback makes a missing key skip that part. Each style goes to both the child view and
        // its paint, and a part whose view is null is skipped.
        if (styleObject != null && styleObject.length() != 0) {
            String leftMetricStyle = styleObject.optString("LeftMetric", null);
            String leftUnitStyle = styleObject.optString("LeftUnit", null);
            String rightMetricStyle = styleObject.optString("RightMetric", null);
            String rightUnitStyle = styleObject.optString("RightUnit", null);
            String labelStyle = styleObject.optString("Label", null);

            if (leftMetricStyle != null && headlineView.getLeftMetricView() != null) {
                StylingHelper.applyStyle(headlineView.getLeftMetricView(), leftMetricStyle);
                StylingHelper.updateTextPaint(headlineView.getLeftMetricPaint(), leftMetricStyle);
            }
            if (leftUnitStyle != null && headlineView.getLeftUnitView() != null) {
                StylingHelper.applyStyle(headlineView.getLeftUnitView(), leftUnitStyle);
                StylingHelper.updateTextPaint(headlineView.getLeftUnitPaint(), leftUnitStyle);
            }
            if (rightMetricStyle != null && headlineView.getMetricView() != null) {
                StylingHelper.applyStyle(headlineView.getMetricView(), rightMetricStyle);
                // The right metric is drawn with the headline paint, matching configureKpiView,
                // which puts the main value in the metric slot.
                StylingHelper.updateTextPaint(headlineView.getHeadlinePaint(), rightMetricStyle);
            }
            if (rightUnitStyle != null && headlineView.getRightUnitView() != null) {
                StylingHelper.applyStyle(headlineView.getRightUnitView(), rightUnitStyle);
                StylingHelper.updateTextPaint(headlineView.getRightUnitPaint(), rightUnitStyle);
            }
            if (labelStyle != null && headlineView.getSubheadlineView() != null) {
                StylingHelper.applyStyle(headlineView.getSubheadlineView(), labelStyle);
                StylingHelper.updateTextPaint(headlineView.getSubheadlinePaint(), labelStyle);
            }
        }
    }
    //</editor-fold>
}
