package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.sort.model.FioriMultiSortData
import kotlinx.parcelize.Parcelize

/**
 * The value of a multi-sort component: its sort criteria, in their display order, each with its
 * selection and sort direction.
 *
 * @property criteria The sort criteria.
 */
@Parcelize
data class FioriMultiSortValue(
    val criteria: List<FioriMultiSortData>
) : Parcelable
