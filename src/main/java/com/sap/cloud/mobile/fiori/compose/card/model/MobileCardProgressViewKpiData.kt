package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize

/**
 * A progress view KPI of a mobile card's body: the ring's progress with a numeric KPI inside.
 */
data class MobileCardProgressViewKpiData(
    val progress: Float,
    val numericKpiData: FioriNumericKpiData,
    val title: String? = null,
    val size: FioriProgressViewKpiSize = FioriProgressViewKpiSize.LARGE,
    val modifier: Modifier = Modifier,
)
