package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.graphics.painter.Painter

/**
 * Equality compares both painter and tag; tag is null when no extra data is given.
 */
data class FioriLogo(val painter: Painter, val tag: Map<String, Any>? = null)
