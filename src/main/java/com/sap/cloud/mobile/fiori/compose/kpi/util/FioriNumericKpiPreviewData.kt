/*
 * Builds fixed FioriNumericKpiData samples. Most variants are derived with copy from three base
 * KPIs, so each variant differs from its base only in the fields it names, and a change to a base
 * carries into all of its variants.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.util

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiLabel
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrend
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType

// Sample KPIs of the FioriNumericKpi previews: each size with a trend, with an icon, and the
// variants without label or intrinsic width.

private val upTrend = FioriNumericKpiTrend(FioriNumericKpiTrendType.UP, FioriSemanticColors.POSITIVE, "Trending up")
/**
 * This one icon is shared by every WithIcon variant.
 */
private val kpiIcon = FioriIcon(R.drawable.ic_sap_icon_favorite, contentDescription = "Favorite")

val smallKpi = FioriNumericKpiData(
    value = "12.5", size = FioriNumericKpiSize.SMALL, prefix = "$", suffix = "K",
    label = FioriNumericKpiLabel("Revenue"), trend = upTrend
)
/**
 * Clearing the trend when adding the icon leaves the icon as the only marker before the value.
 */
val smallKpiWithIcon = smallKpi.copy(trend = null, icon = kpiIcon)
/**
 * Keeps the value, prefix, suffix and trend of smallKpi. Only the intrinsic width is turned off
 * and the label becomes longer and end-aligned.
 */
val smallKpiNonintrinsic = smallKpi.copy(
    useIntrinsicSize = false,
    label = FioriNumericKpiLabel("Revenue of the current quarter", FioriNumericKpiAlignment.END)
)
/**
 * Derived from the non-intrinsic variant, so it keeps useIntrinsicSize false and changes only the
 * label alignment to START.
 */
val smallKpiNonintrinsicLeft = smallKpiNonintrinsic.copy(
    label = FioriNumericKpiLabel("Revenue of the current quarter", FioriNumericKpiAlignment.START)
)
val mediumKpi = FioriNumericKpiData(
    value = "97", size = FioriNumericKpiSize.MEDIUM, suffix = "%",
    label = FioriNumericKpiLabel("Completion", FioriNumericKpiAlignment.CENTER), trend = upTrend
)
val mediumKpiWithIcon = mediumKpi.copy(trend = null, icon = kpiIcon)
val mediumKpiNoLabel = mediumKpi.copy(label = null)
/**
 * The large sample sets valueBeforePrefix without any prefix, and it is the only base with a DOWN
 * trend in a negative color.
 */
val largeKpi = FioriNumericKpiData(
    value = "1,024", size = FioriNumericKpiSize.LARGE, valueBeforePrefix = "~", suffix = "h",
    label = FioriNumericKpiLabel("Hours logged"),
    trend = FioriNumericKpiTrend(FioriNumericKpiTrendType.DOWN, FioriSemanticColors.NEGATIVE, "Trending down")
)
val largeKpiWithIcon = largeKpi.copy(trend = null, icon = kpiIcon)
