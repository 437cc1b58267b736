package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A utility object that defines the behavior of the graphics layer of the label for a single
 * grid attachment item. It sets the alpha value of the graphics layer to `0.99` instead of `1`.
 */
internal object LabelGraphicsLayerBlock {
    operator fun invoke(graphicsLayerScope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        // This keeps the label layer just below full opacity.
        graphicsLayerScope.alpha = 0.99F
    }
}
