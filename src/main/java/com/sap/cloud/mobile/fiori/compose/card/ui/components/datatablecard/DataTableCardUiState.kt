package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData

/**
 * Derived UI flags of a data table card.
 */
class DataTableCardUiState(val data: DataTableCardData) {
    val hasTitle: Boolean get() = !data.title.isNullOrEmpty()
    val hasSubtitle: Boolean get() = !data.subtitle.isNullOrEmpty()
    val hasTimestamp: Boolean get() = !data.timestamp.isNullOrEmpty()
    val hasTrend: Boolean get() = data.trendLabel != null
    val hasImage: Boolean get() = data.imagethumbnail != null

    /** The empty state replaces the rows. */
    val isEmpty: Boolean get() = data.emptyState != null

    /** The empty state replaces the whole card, header included. */
    val isFullScreenEmpty: Boolean get() = data.emptyState?.isFullScreen == true
    val hasHeader: Boolean get() = !isFullScreenEmpty && (hasTitle || hasSubtitle || hasTimestamp || hasTrend || hasImage)
}

/**
 * Rebuilt only when data changes.
 */
@Composable
fun rememberDataTableCardUiState(data: DataTableCardData): DataTableCardUiState =
    remember(data) { DataTableCardUiState(data) }
