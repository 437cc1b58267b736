package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * A data class that defines the multi sort criterion and order.
 *
 * @property [id] A unique identifier for the sort criterion. This is used to identify selected sort criterion.
 * @property [criterionLabel] A label/text string, to be displayed as sort criterion.
 * @property [isSelected] A boolean, that specifies whether this criterion is selected or not.
 * @property [isAscendingOrder] A boolean, that specifies whether the direction of the criterion is sorted in ascending order or descending order.
 * @property [ascendingOrderLabel] A label/text string, to be displayed as ascending order text.
 * @property [descendingOrderLabel] A label/text string, to be displayed as descending order text.
 */
@Parcelize
data class FioriMultiSortData(
    val id: String = UUID.randomUUID().toString(),
    var criterionLabel: String,
    var isSelected: Boolean = false,
    var isAscendingOrder: Boolean = true,
    var ascendingOrderLabel: String,
    var descendingOrderLabel: String
): Parcelable
