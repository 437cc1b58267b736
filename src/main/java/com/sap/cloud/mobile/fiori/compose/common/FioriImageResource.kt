package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * An image the Fiori components can draw: a [FioriIcon] or a [FioriImage].
 */
abstract class FioriImageResource {
    /** A painter that draws this image. */
    @Composable
    abstract fun toPainter(): Painter
}
