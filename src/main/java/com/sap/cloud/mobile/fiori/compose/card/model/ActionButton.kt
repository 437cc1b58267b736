/*
 * Describes one card action button: label, click callback, primary flag and optional colors.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color

/**
 * Only label and action are required; other fields default to false or null.
 */
data class ActionButton (
    val label: String,
    val action: () -> Unit,
    val isPrimary: Boolean = false,
    val backgroundColor: Color? = null,  // Optional
    val textColor: Color? = null,  // Optional
)
