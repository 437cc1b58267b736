package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.ui.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.generateObjectCardUiState
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/**
 * Object card content using custom text colors.
 */
internal val objectCardContentWithTextColors: @Composable () -> Unit = {
    val cardState = remember { generateObjectCardUiState() }
    ObjectCardContent(
        false,
        cardState,
        textColors = ObjectCardDefaults.textColors(
            MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticCritical,
            MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent4,
            MaterialTheme.fioriHorizonAttributes.sapFioriColorSemanticNegative,
            MaterialTheme.fioriHorizonAttributes.sapFioriColorAccent12
        )
    )
}
