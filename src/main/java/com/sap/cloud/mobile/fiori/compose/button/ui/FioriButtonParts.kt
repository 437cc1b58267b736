package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** Text style of a button's label. */
interface FioriButtonFont {
    @Composable
    fun labelFont(): State<TextStyle>
}

/** Outline of a button's container. */
interface FioriButtonShape {
    @Composable
    fun buttonShape(): State<CornerBasedShape>
}

/** The theme's button text appearance. */
@Composable
fun defaultFioriButtonFont(): TextStyle = MaterialTheme.fioriHorizonAttributes.textAppearanceButton

/** Paddings and sizes of a [FioriFilledButton] (and of a [FioriTonalButton]). */
@Immutable
class FioriFilledButtonStyles(
    val startPadding: Dp,
    val endPadding: Dp,
    val iconStartPadding: Dp,
    val iconEndPadding: Dp,
    val iconSpacing: Dp,
    val minHeight: Dp,
    val topPadding: Dp,
    val bottomPadding: Dp,
)

/** Paddings and sizes of a [FioriTextButton]. */
@Immutable
class FioriTextButtonStyles(
    val contentPadding: Dp,
    val footButtonHeight: Dp,
    val horizontalPadding: Dp,
    val iconPressedScale: Float,
    val iconSpacing: Dp,
    val innerPadding: Dp,
    val itemPadding: Dp,
)
