package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardMinimumUiState

/**
 * Object card content with the minimum state.
 */
internal val objectCardContentMinimum: @Composable () -> Unit = {
    val cardState = remember { generateObjectCardMinimumUiState() }
    ObjectCardContent(false, cardState)
}
