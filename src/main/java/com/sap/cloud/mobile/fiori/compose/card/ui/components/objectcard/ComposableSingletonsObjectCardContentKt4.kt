package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardUiState

/**
 * Object card content with its first flag set.
 */
internal val objectCardContentWithFlagSet: @Composable () -> Unit = {
    val cardState = remember { generateObjectCardUiState() }
    ObjectCardContent(true, cardState)
}
