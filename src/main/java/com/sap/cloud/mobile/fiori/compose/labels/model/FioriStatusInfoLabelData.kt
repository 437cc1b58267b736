package com.sap.cloud.mobile.fiori.compose.labels.model

import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation

/**
 * The data model for the FioriStatusInfoLabelData.
 *
 * @property orientation the orientation of the labels, default to horizontal.
 * @property items list of type FioriLabelItemData.
 * @property hasSeparator to have separator between each FioriLabel, default is false.
 * @property separator the separator between two FioriLabel, only work when hasSeparator is true.
 */
data class FioriStatusInfoLabelData(
    val orientation: FioriLayoutOrientation = FioriLayoutOrientation.Horizontal,
    val items: List<FioriLabelItemData>,
    val hasSeparator: Boolean = false,
    val separator: String? = null,
)
