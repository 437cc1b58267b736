package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData

/**
 * Extended header of a mobile card: rows of tags, ratings, labels and descriptions, and an
 * optional numeric KPI beside them.
 */
data class MobileCardExtendedHeaderData(
    val rows: List<MobileCardExtendedHeaderRowData> = emptyList(),
    val numericKpi: FioriNumericKpiData? = null,
)
