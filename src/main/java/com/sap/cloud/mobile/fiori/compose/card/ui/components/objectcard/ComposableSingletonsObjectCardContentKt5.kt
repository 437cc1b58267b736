package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardImageAsCircleUiState

/**
 * Object card content with the image shown as a circle.
 */
internal val objectCardContentImageAsCircle: @Composable () -> Unit = {
    val cardState = remember { generateObjectCardImageAsCircleUiState() }
    ObjectCardContent(false, cardState)
}
