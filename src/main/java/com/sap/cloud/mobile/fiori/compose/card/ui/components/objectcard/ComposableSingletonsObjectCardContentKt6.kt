package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardTitleOnlyUiState

/**
 * Object card content with only a title.
 */
internal val objectCardContentTitleOnly: @Composable () -> Unit = {
    val cardState = remember { generateObjectCardTitleOnlyUiState() }
    ObjectCardContent(false, cardState)
}
