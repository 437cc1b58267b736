package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardUiState

/**
 * Object card content with the default appearance.
 */
internal val objectCardContentDefault: @Composable () -> Unit = {
    val cardState = remember { generateObjectCardUiState() }
    ObjectCardContent(false, cardState)
}
