package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * Equality compares both painter and tag; tag is null when no extra data is given.
 */
data class FioriLogo(val painter: Painter, val tag: Map<String, Any>? = null)

/** The logo of the enclosing FioriHorizonTheme; outside one it holds a DummyPainter. */
val LocalFioriLogo = staticCompositionLocalOf { FioriLogo(DummyPainter()) }

/** A painter that draws nothing: marks that no logo was provided. */
class DummyPainter : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified
    override fun DrawScope.onDraw() {}
}
