package com.sap.cloud.mobile.fiori.compose.kpi.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors

/**
 * Size of a numeric KPI; it picks the default text styles and dimensions.
 */
enum class FioriNumericKpiSize {
    SMALL,
    MEDIUM,
    LARGE,
}

/**
 * Alignment of a numeric KPI's label, and with it of the value line.
 */
enum class FioriNumericKpiAlignment {
    START,
    CENTER,
    END,
}

/**
 * Direction of a numeric KPI's trend triangle.
 */
enum class FioriNumericKpiTrendType {
    UP,
    DOWN,
}

/**
 * Size of a progress view KPI: the radius of its ring.
 */
enum class FioriProgressViewKpiSize(val radius: Dp) {
    LARGE(60.dp),
}

/**
 * Label under a numeric KPI's value, with an optional semantic color.
 */
data class FioriNumericKpiLabel(
    val text: String,
    val alignment: FioriNumericKpiAlignment = FioriNumericKpiAlignment.START,
    val color: FioriSemanticColors? = null,
)

/**
 * Trend triangle before a numeric KPI's value.
 *
 * @param type up or down
 * @param color semantic color of the triangle
 * @param contentDescription what a screen reader says for the trend
 */
data class FioriNumericKpiTrend(
    val type: FioriNumericKpiTrendType,
    val color: FioriSemanticColors = FioriSemanticColors.NEUTRAL,
    val contentDescription: String = "",
)

/**
 * Content of a numeric KPI: `valueBeforePrefix prefix value suffix`, an optional icon or trend
 * before it and an optional label under it.
 *
 * @param value the value
 * @param size size of the KPI
 * @param useIntrinsicSize true makes the KPI as wide as its value line
 * @param label optional label
 * @param icon optional icon before the value (drawn instead of the trend)
 * @param trend optional trend triangle before the value
 * @param valueBeforePrefix optional text before the prefix, in the value's style
 * @param prefix optional prefix, e.g. a currency
 * @param suffix optional suffix, e.g. a unit
 * @param color optional semantic color of the value
 */
data class FioriNumericKpiData(
    val value: String,
    val size: FioriNumericKpiSize = FioriNumericKpiSize.MEDIUM,
    val useIntrinsicSize: Boolean = true,
    val label: FioriNumericKpiLabel? = null,
    val icon: FioriIcon? = null,
    val trend: FioriNumericKpiTrend? = null,
    val valueBeforePrefix: String? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val color: FioriSemanticColors? = null,
)
