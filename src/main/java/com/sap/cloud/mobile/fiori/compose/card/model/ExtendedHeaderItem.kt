package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData

/**
 * One item of an extended header row; [type] tells which of the other fields is shown.
 */
data class ExtendedHeaderItem(
    val type: ExtendedHeaderItemType,
    val tags: List<FioriTagData>? = null,
    val rating: ExtendedHeaderRating? = null,
    val labels: FioriStatusInfoLabelData? = null,
    val description: MobileCardDescription? = null,
)
